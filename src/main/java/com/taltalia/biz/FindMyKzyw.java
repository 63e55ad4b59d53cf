/*
 * Reads the member Id from the myloginid preferences through the application context and, when it
 * is present, fetches that member's findZyyw reply as a JSON array of strings.
 */
package com.taltalia.biz;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.ResponseGet;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 获取当前登录会员的主营业务
 */
public class FindMyKzyw {
	ArrayList<String> mlList;

	public ArrayList<String> getMyKzyw() {
		try {
			mlList = new ArrayList<String>();
			SharedPreferences mySharedPreferences= MainApplication.context.getSharedPreferences(
					"myloginid", Activity.MODE_PRIVATE); 
			String id = mySharedPreferences.getString("Id", "");
			// Without a stored Id, no request is sent and an empty list is returned.
			if (!TextUtils.isEmpty(id)) {
				String findZyyw = ResponseGet.loginOfGet(
						"http://www.carmarket.example/qqcym/memberRest/findZyyw?memberId="
						+ id, "");
				// A reply that is not a JSON array throws; the catch returns the list as filled so
				// far.
				JSONArray jsonArray=new JSONArray(findZyyw);
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each element is taken as text, so ["A","B"] gives a two-item list in the
					// same order.
					String yw=jsonArray.optString(i);
					mlList.add(yw);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlList;
	}
}
