/*
 * Queries member_business members one page at a time, 15 per page, with an optional LIKE_hymc
 * filter. Each record of the reply's "result" array becomes a RelateCompanyBean, and the address
 * is passed through FormatTool.getDz first. Errors are printed, and whatever was collected before
 * the failure is returned.
 */
package com.taltalia.biz;

import com.taltalia.model.RelateCompanyBean;
import com.taltalia.util.FormatTool;
import com.taltalia.util.Responsesss;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindAffiliatedCompany {

	/**
	 * Replaced with a new list on every call, so a list returned earlier is not changed by later
	 * calls.
	 */
	ArrayList<RelateCompanyBean> mArrayList;
	RelateCompanyBean relateCompanyBean;

	public ArrayList<RelateCompanyBean> getAffiliatedCompan(String page,
			String CompanyName) {
		try {
			mArrayList = new ArrayList<RelateCompanyBean>();
			JSONObject jsonObject = new JSONObject();
			JSONObject params = new JSONObject();
			params.put("EQ_m.mt", "member_business");
			// An empty CompanyName drops the LIKE_hymc filter, so every member_business member
			// matches. A null CompanyName throws here, and an empty list comes back.
			if (!CompanyName.equals("")) {
				params.put("LIKE_hymc", CompanyName);
			}
			jsonObject.put("page", page);
			jsonObject.put("size", 15);
			jsonObject.put("params", params);
			String FindZyywM = Responsesss.SaveC(
					"http://www.carmarket.example/qqcym/memberRest/findZyywMemberByFilter",
					jsonObject.toString());
			JSONObject jsons = new JSONObject(FindZyywM);
			String result = jsons.optString("result");
			// The "result" field is itself JSON array text. If it is missing, optString gives "",
			// new JSONArray("") throws, and the list stays empty.
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				relateCompanyBean = new RelateCompanyBean();
				JSONObject mJsonObject1 = jsonArray.getJSONObject(i);
				String hymc = mJsonObject1.optString("hymc");
				String sjhm = mJsonObject1.optString("sjhm");
				String qyfullname = FormatTool.getDz(mJsonObject1
						.optString("qyfullname"));
				String businessId = mJsonObject1.optString("businessId");
				// The hymc, sjhm, qyfullname and businessId fields map in that order to name,
				// telephone, address and id.
				relateCompanyBean.setCompany_Name(hymc);
				relateCompanyBean.setCompany_Tel(sjhm);
				relateCompanyBean.setAddress(qyfullname);
				relateCompanyBean.setRelatecompany_Id(businessId);
				mArrayList.add(relateCompanyBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mArrayList;
	}
}
