/*
 * Asks the member service to send a validation SMS to sjhm and returns the reply's "content" only
 * when its code is "1". An empty reply, any other code or an exception gives "".
 */
package com.taltalia.biz;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.util.ResponseGet;

import org.json.JSONObject;

public class SendSms {

	public String sendSms(Context context, String sjhm) {
		try {
			String SendValidateSms=ResponseGet.loginOfGet("http://www.autotrade.example/qqcym/memberRest/sendValidateSms?to="+sjhm, "");
			if(!TextUtils.isEmpty(SendValidateSms)){
				JSONObject jsonObject=new JSONObject(SendValidateSms);
				String code=jsonObject.optString("code");
				if(code.equals("1")){
					return jsonObject.optString("content");
				}else{
					return "";
				}
			}else{
				return "";
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
