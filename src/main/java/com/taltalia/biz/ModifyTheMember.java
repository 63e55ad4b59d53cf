/*
 * Updates one property of the logged-in member by GET, putting the property name, new value and
 * member id in the query string. Returns "0" when the reply code is 0 and "1" otherwise.
 */
package com.taltalia.biz;

import android.text.TextUtils;

import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.ResponseGet;

import org.json.JSONObject;

import java.net.URLEncoder;

public class ModifyTheMember {
		
	@SuppressWarnings({ "unused", "unchecked" })
	public String Modify(String Phone) {
		String msg = "1";

		try {		
			// The member id comes from the shared login info. Any exception along the way is
			// caught, and "1" is returned.
			String memberIdString = CYSharedUtil.getLoginIdInfo().getId();
			final String stateUrl = "http://www.autotrade.example/service/memberRest/updateMemberValue" + "?propertyName=sjhm&propertyValue=" + Phone +"&id=" + memberIdString;
			String UpdateJSONString;
			UpdateJSONString = ResponseGet.loginOfGet(stateUrl, "");
			CYLog.i("QQCY","修改手机号响应："+UpdateJSONString);
			
			if (!TextUtils.isEmpty(UpdateJSONString)){
				JSONObject UpdateJson = new JSONObject(UpdateJSONString);
				// optString gives "" for a missing code, so such a reply keeps "1".
				if (UpdateJson.optString("code").equals("0")){
					msg = "0";							
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}

	@SuppressWarnings({ "unused", "unchecked" })
	public String ModifyThepw(String pass) {		
		String msg = "1";

		try {
			String memberIdString = CYSharedUtil.getLoginIdInfo().getId();
			// The password is URL-encoded as UTF-8 so that characters such as & survive in the
			// query. For example, "a&b" becomes "a%26b".
			final String stateUrl = "http://www.autotrade.example/service/memberRest/updateMemberValue" + "?propertyName=password&propertyValue=" + URLEncoder.encode(pass, "UTF-8") +"&id=" + memberIdString;
			String UpdateJSONString;
			UpdateJSONString = ResponseGet.loginOfGet(stateUrl, "");				
			System.out.println("1111111222222="+UpdateJSONString);
			// An empty reply skips parsing and returns "1".
			if (!TextUtils.isEmpty(UpdateJSONString)){
				JSONObject UpdateJson = new JSONObject(UpdateJSONString);
				if (UpdateJson.optString("code").equals("0")){
					msg = "0";							
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}
}
