/*
 * Loads and saves a member's business profile as a BusinessDto through JSON endpoints. The same
 * Gson, with its fixed date pattern, both decodes the loaded profile and encodes the saved one.
 */
package com.taltalia.biz;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.util.CYLog;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import org.json.JSONObject;

public class MerchantsBasicSetup {
	MemberDto memberDto = new MemberDto();
	/**
	 * Last loaded profile. getCompanysetUp returns it, so an empty reply or an error returns the
	 * previous value, or null.
	 */
	BusinessDto businessDto;

	Gson gson = new GsonBuilder().setDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

	public BusinessDto getCompanysetUp(String memberId) {
		try {
			String hString = "http://www.autotrade.example/service/memberRest/findBusinessByMember"
					+  "?memberId="+memberId;
			String Resultbusiness = ResponseGet.loginOfGet(hString, "");
			if(!TextUtils.isEmpty(Resultbusiness)){
				JSONObject object=new JSONObject(Resultbusiness);
				// The DTO is read from the result field. optString gives "" when that field is
				// absent, and Gson returns null for empty input.
				String result=object.optString("result");
				businessDto=gson.fromJson(result, BusinessDto.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return businessDto;
	}

	/**
	 * The parameter shadows the field of the same name; the field is not changed.
	 */
	public String SetCompanysetUp(BusinessDto businessDto)  {
		
		try {
			CYLog.i("MyHTTP","保存商家信息："+ gson.toJson(businessDto));
			// The DTO is posted as JSON text; calling toString on a String returns the same text.
			String SaveSerStr = Responsesss.SaveC("http://www.autotrade.example/service/memberRest/saveBusiness", gson.toJson(businessDto).toString());
			if(!TextUtils.isEmpty(SaveSerStr)){
				Log.i("", "xString1111="+SaveSerStr);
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
