/*
 * Saves a member's text through a GET call to the member service, reading the member id from the
 * "Id" entry of the "myloginid" preferences via the application context. It returns "0" only when
 * the JSON reply's code is "0". An empty reply, any other code or an exception gives "1".
 */
package com.taltalia.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.util.ResponseGet;

import org.json.JSONObject;

import java.net.URLEncoder;

public class SaveKzyw {
	/**
	 * 
	 * @param msg 用来拼接保存的字符
	 * @return 0 代表成功  1代表失败
	 */
	public String savakzyw(String msg) {
		LogUtil.out("msg---======"+msg);
		String result = "1";
		try {
			// 获取id
			SharedPreferences preferences = MainApplication.context.getSharedPreferences(
					"myloginid", Context.MODE_PRIVATE);
			String Id = preferences.getString("Id", "");
			LogUtil.out("id"+Id);
			// msg is URL-encoded as UTF-8 so spaces, "&" and non-ASCII text survive in the query
			// string, while the id is appended as stored.
			String savesString = ResponseGet
					.loginOfGet("http://www.autotrade.example/qqcym/memberRest/saveZyyw?memberId="
							+ Id + "&zyyw=" + URLEncoder.encode(msg, "UTF-8"), "");
			if (!savesString.equals("")) {
				JSONObject returnJsonObject = new JSONObject(savesString);
				if (returnJsonObject.optString("code").equals("0")) {
					result = "0";
				} else {
					result = "1";
				}
			} else {
				result = "1";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
