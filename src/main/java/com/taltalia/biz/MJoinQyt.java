/*
 * Sends a join request with the stored BusinessId and a file id by GET, and returns "0" for reply
 * code 0 or "1" otherwise.
 */
package com.taltalia.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.util.ResponseGet;

import org.json.JSONObject;

public class MJoinQyt {
	
	@SuppressWarnings({ "unused", "unchecked" })
	public String addQyt(Context mContext, String fileId) {
		// The catch below swallows exceptions without logging, so failures also return "1".
		String msg = "1";
		try	{
			SharedPreferences preferences = mContext.getSharedPreferences("myloginid", Context.MODE_PRIVATE);
			// If the preference is missing, the query carries an empty id.
			String memberIdString = preferences.getString("BusinessId", "");
			String JoinQytUrl = "http://www.autotrade.example/service/memberRest/applyJoinQyt" + "?id=" +memberIdString+ "&fileId=" +fileId ;
			String Qyt;
			Qyt = ResponseGet.loginOfGet(JoinQytUrl,"");


			if (!Qyt.equals("")){
				JSONObject sellerJson = new JSONObject(Qyt);

				if (sellerJson.optString("code").equals("0")){
					msg = "0";							
				} else {
					msg = "1";
				}
			}

		} catch (Exception e) {
		}

		return msg;
	}

}
