/*
 * Calls the approve endpoint for one id and shows a short toast with the outcome. An empty reply
 * shows nothing.
 */
package com.taltalia.biz;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.taltalia.util.ResponseGet;

import org.json.JSONObject;

public class MemberApprovePersonJoin {
	
	public void memberApprovePersonJoin(final Context context,String id){
		
		try {
			String Approperson = ResponseGet.loginOfGet("http://www.autotrade.example/service/memberRest/memberApprovePersonJoin" + "?id=" +id, "");
			
			if (!TextUtils.isEmpty(Approperson)) {
				JSONObject json=new JSONObject(Approperson);
				// optString gives "" when code is missing, and that counts as a failure.
				if (json.optString("code").equals("0")) {
					Toast.makeText(context, "审核完成", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(context, "审核失败", Toast.LENGTH_SHORT).show();
				}
				
			}
		} catch (Exception e) {
				e.printStackTrace();
			}
		
	}
}
