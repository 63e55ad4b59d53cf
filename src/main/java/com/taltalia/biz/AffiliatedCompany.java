/*
 * Sends the logged-in member's id to the personApplyJoinMember endpoint and returns true only when
 * the server answers with code "0". Any exception, including an unparsable reply, yields false.
 */
package com.taltalia.biz;

import android.content.Context;
import android.util.Log;

import com.taltalia.util.Responsesss;

import org.json.JSONObject;

public class AffiliatedCompany {

	public boolean getAffiliated(Context context,String SbusinessId) {
		try {
			JSONObject jsonArray = new JSONObject();
			String id = context.getSharedPreferences("myloginid", Context.MODE_PRIVATE).getString("Id", "");
			// The body uses the caller's SbusinessId as the key and the stored login id as its
			// value, e.g. {"b1":"m7"}.
			jsonArray.put(SbusinessId, id);
			Log.i("", "PersonApplyJoinM=" + jsonArray.toString());
			String PersonApplyJoinM = Responsesss.SaveC("http://www.carportal.example/qqcym/memberRest/personApplyJoinMember",jsonArray.toString());
			JSONObject jsonObject = new JSONObject(PersonApplyJoinM);
			String PersonApply = jsonObject.optString("code");
			if (PersonApply.equals("0")) {
				return true;
			}else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

}
