/*
 * Looks up and updates member records through GET calls to a remote member service and parses each
 * JSON reply. getMember returns the count in "value". getMemberId returns result.id when "code" is
 * "0". resetPs sets the password property for an id and returns the reply's "code", so an id from
 * getMemberId can be passed to it. On a parse failure the stack trace is printed and the default
 * (0 or "") is returned.
 */
package com.taltalia.biz;

import com.taltalia.util.ResponseGet;
import com.taltalia.vehicle.used.biz.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPsBiz {


	/**
	 * A reply of 0 and an unparsable reply both return 0, so callers cannot tell them apart.
	 */
	public int getMember(String phone,String mt){
		int result=0;
		String url="http://www.autotrade.example/qqcym/memberRest/findCountByPhoneNumber?phone="+phone+"&mt="+mt;
		String string=ResponseGet.loginOfGet(url, "");
		try {
			JSONObject jsonobject= new JSONObject(string);
			result=jsonobject.getInt("value");
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return result;
	}
	public String getMemberId(String phone,String mt){
		String result="";
		String url="http://www.autotrade.example/qqcym/memberRest/findMemberBySjhmName?sjhm="+phone+"&mt="+mt;
		String string=ResponseGet.loginOfGet(url, "");
		try {
			JSONObject jsonobject=new JSONObject(string);
			String code=jsonobject.getString("code");
			if (code.equals("0")) {
				JSONObject resultJsonObject=jsonobject.getJSONObject("result");
				result=resultJsonObject.getString("id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	public String resetPs(String id,String ps){
		String result="";
		// Only the password goes through HttpRequest.encodeParam; the id is appended as given.
		String url="http://www.autotrade.example/qqcym/memberRest/updateMemberValue?propertyName=password"+"&propertyValue="+HttpRequest.encodeParam(ps)+"&id="+id;
		String string= ResponseGet.loginOfGet(url, "");
		try {
			JSONObject jsonObject=new JSONObject(string);
			result=jsonObject.getString("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
