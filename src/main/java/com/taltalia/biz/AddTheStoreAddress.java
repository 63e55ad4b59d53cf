/*
 * Builds a store-address record from an area code, a full area name and a detailed address. It
 * links the record to the logged-in business through the id stored in the "myloginid" preferences,
 * then sends it as JSON to the saveBusinessMddz endpoint. The method returns "0" when the reply's
 * code is "0", and "1" for any other code, an empty reply or any exception.
 */
package com.taltalia.biz;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessMddzDto;

import org.json.JSONObject;

public class AddTheStoreAddress {
BusinessMddzDto businessMddzDto;
BusinessDto businessDto;
Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
public String AddStoreAddress(String qy,String qyfullname,String xxdz) {
		try {

			businessMddzDto=new BusinessMddzDto();
			businessDto=new BusinessDto();
			businessMddzDto.setQy(qy);
			businessMddzDto.setQyfullname(qyfullname);
			// If no "Id" has been saved, the business id sent is the empty string.
			String id = MainApplication.context.getSharedPreferences("myloginid", Context.MODE_PRIVATE).getString("Id","");
			businessDto.setId(id);
			businessMddzDto.setBusiness(businessDto);
			businessMddzDto.setXxdz(xxdz);
			
			String  saveBusinessMddz=Responsesss.SaveC("http://www.carportal.example/qqcym/memberRest/saveBusinessMddz" , gson.toJson(businessMddzDto));
			Log.i("", "saveBusinessMddz="+saveBusinessMddz);
			// An empty or null reply skips parsing and falls through to the final "1".
			if (!TextUtils.isEmpty(saveBusinessMddz)) {
			JSONObject jsonObject;
			jsonObject = new JSONObject(saveBusinessMddz);
			String PersonApplyJoinM=jsonObject.optString("code");
			if (PersonApplyJoinM.equals("0")) {
				return PersonApplyJoinM;
			}else {
				return "1";
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "1";

}		
}
