/*
 * Loads and saves a member's personal profile as a PersonDto. Loading is a GET by member id that
 * decodes the result field with Gson, and saving is a POST of the DTO encoded by the same Gson.
 */
package com.taltalia.biz;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.util.CYLog;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;

import org.json.JSONObject;

public class PersonalBasicSetup {
	MemberDto memberDto=new MemberDto();
	/**
	 * Last loaded profile. After an empty reply or an error, getPersonsetUp returns the previous
	 * value, or null.
	 */
	PersonDto personDto;

	Gson gson = new GsonBuilder().setDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
	public PersonDto getPersonsetUp(String memberId){
		try {
			String hString = "http://www.autotrade.example/service/memberRest/findPersonByMember"
					+  "?memberId="+memberId;
			String ResultPersonSerStr = ResponseGet.loginOfGet(hString, "");
			
			if(!TextUtils.isEmpty(ResultPersonSerStr)){
				
				JSONObject object=new JSONObject(ResultPersonSerStr);
				String result=object.optString("result");
				// Gson returns null for the "" that optString gives when result is missing.
				personDto=gson.fromJson(result, PersonDto.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return personDto;

	}
	/**
	 * The parameter shadows the field of the same name; the field is not changed.
	 */
	public String SetPersonsetUp(PersonDto personDto) {	
		
		
		try {
			// The request is sent before the two log lines, which serialize the DTO again.
			String SaveSerStr = Responsesss.SaveC("http://www.autotrade.example/service/memberRest/savePerson",gson.toJson(personDto));
			System.out.println("result2112222="+gson.toJson(personDto));
			CYLog.i("INFO", "会员信息："+gson.toJson(personDto));
			if(!TextUtils.isEmpty(SaveSerStr)){
				JSONObject object=new JSONObject(SaveSerStr);
				String result=object.optString("result");
				// Success is judged only by a non-empty result field. An empty reply or an
				// exception also ends in "1".
				if(!TextUtils.isEmpty(result)){
					return "0";
				} else {
					return "1";
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "1";
	}

}
