/*
 * Fetches one page of 15 approved members, filtered by a fixed business-type value and by member
 * type, and turns each row into a CAPBean. Each row needs extra calls: FindCapPic for a picture
 * URL, getNxBs for the member's sign, and PersonalBasicSetup for the nickname on non-business
 * rows. A page of n rows therefore costs up to 3n more requests. The result list is a field
 * rebuilt on each call, and an exception mid-loop returns the rows built so far.
 */
package com.taltalia.biz;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.model.CAPBean;
import com.taltalia.model.PersonSignDto;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.common.Constants;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Appraisement_Respon {
	/**
	 * Reassigned on every getAppraisement_Business call, so two calls on one instance must not
	 * overlap.
	 */
	ArrayList<CAPBean> mArrayList;
	CAPBean cOrPerson;
	Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
			.create();
	PersonSignDto personSignDto;
	public ArrayList<CAPBean> getAppraisement_Business(String page, int mts) {
		try {
			mArrayList = new ArrayList<CAPBean>();
			JSONObject request = new JSONObject();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("EQ_zyyw.yw", "ZYYW-ESC-JDPG-YES");
			jsonObject.put("EQ_zyyw.zt", Constants.KeyValueEnum.APPROVED.getKey());

			// mts 0 asks for person members, and any other value asks for business members.
			if (mts == 0) {
				jsonObject.put("EQ_zyyw.member.mt", "member_person");
			} else {
				jsonObject.put("EQ_zyyw.member.mt", "member_business");
			}
			request.put("params", jsonObject);
			request.put("page", page);
			request.put("size", 15);
			
			
			// The reply's "result" string is parsed as an array below. A reply without it gives ""
			// from optString, the JSONArray constructor throws, and the list stays empty.
			String Business=Responsesss.SaveC("http://www.carportal.example/qqcym/memberRest/findZyywMemberByFilter" , request.toString());
			JSONObject jsonObject1 = new JSONObject(Business);
			String result=jsonObject1.optString("result");
			LogUtil.out("result--------"+result);
			 JSONArray jsonArray1 = new JSONArray(result);
			 for (int i = 0; i < jsonArray1.length(); i++) {
				 cOrPerson = new CAPBean();
				 JSONObject json = jsonArray1.getJSONObject(i);
				 String QyName=json.optString("hymc");
				 String LoginName=json.optString("loginName");
				 String gsPh=json.optString("sjhm");
				 String mt=json.optString("mt");
				 String idString=json.optString("id");
				 String qytbs=json.optString("qytbs");
				 String xxdz=json.optString("xxdz");
				 String qyfullname=json.optString("qyfullname");
				 String urlString=new FindCapPic().getPicUrl(mt, idString);
				 // Business rows show hymc and fall back to loginName when it is empty. Only this
				 // branch also sets the detailed address.
				 if (mt.equals("member_business")) {
					 if (!TextUtils.isEmpty(QyName)) {
						 cOrPerson.setName(QyName);
					}else {
						cOrPerson.setName(LoginName);
					}
					 String Dj=getNxBs(idString);
					 cOrPerson.setDj(Dj);
					 cOrPerson.setQytbs(qytbs);
					 cOrPerson.setUrl(urlString);
					 cOrPerson.setId(idString);
					 cOrPerson.setLxrph(gsPh);
					 cOrPerson.setType(mt);
					 cOrPerson.setXxdz(xxdz);
					 cOrPerson.setQyname(qyfullname);
					 mArrayList.add(cOrPerson);
				}else {
					// Any mt other than member_business, including an empty one, is handled as a
					// person and costs one more request for the nickname.
					PersonDto pers = new PersonalBasicSetup().getPersonsetUp(idString);
					String nc = pers.getNc();
					if (!TextUtils.isEmpty(nc)) {
						cOrPerson.setName(nc);
					}else {
						cOrPerson.setName(LoginName);
					}
					 String Dj=getNxBs(idString);
					 cOrPerson.setDj(Dj);
					 cOrPerson.setQytbs(qytbs);
					 cOrPerson.setUrl(urlString);
					 cOrPerson.setId(idString);
					 cOrPerson.setLxrph(gsPh);
					 cOrPerson.setType(mt);
					 cOrPerson.setQyname(qyfullname);
					 mArrayList.add(cOrPerson);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mArrayList;
	
	}
	/**
	 * Reads the member's sign through a GET and Gson. On any exception, such as an unparsable
	 * reply or a null DTO, it returns the empty string.
	 */
	public String getNxBs(String id) {
		String bsBs="";
		try {
			String mdd=ResponseGet.loginOfGet("http://www.carportal.example/qqcym/memberRest/getMemberSign?memberId="+id , "");
			 personSignDto= gson.fromJson(mdd,PersonSignDto.class);
			 bsBs=personSignDto.getSign();
		} catch (Exception e) {
			return bsBs;
		}
		return bsBs;
	}	

}
