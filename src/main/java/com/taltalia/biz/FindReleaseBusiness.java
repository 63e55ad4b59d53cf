/*
 * Builds a paged filter for member_business members, narrowed by a business code chosen from type,
 * and adds the stored BusinessId as memberId under otherParams. It posts this to the same
 * findZyywMemberByFilter endpoint that FindAffiliatedCompany uses. Each record of the reply's
 * "result" array becomes a ReleaseBusinessBean. Errors are printed, and the list gathered so far
 * is returned.
 */
package com.taltalia.biz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.model.ReleaseBusinessBean;
import com.taltalia.util.Responsesss;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindReleaseBusiness {

	ArrayList<ReleaseBusinessBean> mArrayList;
	ReleaseBusinessBean releaseBusinessBean;
	public ArrayList<ReleaseBusinessBean> findReleaseB(Context mContext,
			String page,String type) {
		try {
			mArrayList=new ArrayList<ReleaseBusinessBean>();
			JSONObject jsonObject=new JSONObject();
			JSONObject params=new JSONObject();
			JSONObject otherParams=new JSONObject();
			// "cyc" maps to ZYYW-ESC-XS-CYC, while "qys" and "zts" both map to ZYYW-ESC-XS-SYC.
			// Any other type adds no EQ_zyyw.yw filter at all, and a null type throws before any
			// request.
			if (type.equals("cyc")) {
				params.put("EQ_zyyw.yw", "ZYYW-ESC-XS-CYC");
			}else if (type.equals("qys")||type.equals("zts")) {
				params.put("EQ_zyyw.yw", "ZYYW-ESC-XS-SYC");
			}
				
			params.put("EQ_zyyw.member.mt", "member_business");
			SharedPreferences mySharedPreferences= mContext.getSharedPreferences(
					"myloginid", Activity.MODE_PRIVATE); 
			// BusinessId is read here, not Id. A missing key sends an empty memberId rather than
			// skipping the request.
			String memberIdString = mySharedPreferences.getString("BusinessId", "");
			otherParams.put("memberId", memberIdString);
			jsonObject.put("page", page);
			// The size goes as the string "15", whereas FindAffiliatedCompany sends the number 15.
			jsonObject.put("size", "15");
			jsonObject.put("params", params);
			jsonObject.put("otherParams", otherParams);
			String findZyywBus = Responsesss.SaveC("http://www.carmarket.example/qqcym/memberRest/findZyywMemberByFilter", jsonObject.toString());
			JSONObject jsons=new JSONObject(findZyywBus);
			String result=jsons.optString("result");
			// A missing "result" gives "", which makes new JSONArray throw, so the list comes back
			// empty.
			JSONArray jsonArray=new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				releaseBusinessBean=new ReleaseBusinessBean();
				JSONObject mJsonObject1=jsonArray.getJSONObject(i);
				String hymc=mJsonObject1.optString("hymc");
				String sjhm=mJsonObject1.optString("sjhm");
				String qyfullname=mJsonObject1.optString("qyfullname");
				// The bean's business id comes from the record's "id" field, whereas
				// FindAffiliatedCompany reads "businessId".
				String businessId=mJsonObject1.optString("id");
				releaseBusinessBean.setHymc(hymc);
				releaseBusinessBean.setSjhm(sjhm);
				releaseBusinessBean.setQyfullname(qyfullname);
				releaseBusinessBean.setBusinessId(businessId);
				mArrayList.add(releaseBusinessBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mArrayList;
	}

}
