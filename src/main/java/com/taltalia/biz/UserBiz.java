/*
 * Logs a member in by name. It fetches the member record from findValidMember, maps the reply's
 * "result" JSON to a MemberDto wrapped in a PersonDto, and returns it in a ResponseBean with
 * status "10000". On success it stores id, mt, sjhm, businessId, memberNo and zcrq through
 * CYSharedUtil.saveLoginIdInfo, and other classes read these back later. Parse failures and null
 * or "0" replies set the status and info from string resources instead.
 */
package com.taltalia.biz;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.R;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.ResponseGet;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class UserBiz {
	/**
	 * The same date pattern is used when Gson parses the member JSON into MemberDto.
	 */
	Gson gson = new GsonBuilder()
	.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
	public ResponseBean login(String username, Context context) {
		ResponseBean responseBean;
		PersonDto responsePersonDto;
		String responselogin;
		JSONObject jsresult;
		// Names containing a Chinese character use a different request form: the name is passed as
		// loginOfGet's second argument instead of being appended to the URL.
		boolean isChineseChar = isChineseChar(username);
		if (isChineseChar) {// 中文-登陆名称登陆
			responselogin = ResponseGet.loginOfGet(
					"http://www.autotrade.example/qqcym/memberRest/findValidMember?loginName=", username);
			
			responseBean = new ResponseBean();
			// A null reply or the literal "0" is treated as a network failure, and any other text
			// is parsed as JSON.
			if (responselogin != null && !responselogin.equals("0")) {
				try {
					JSONObject LogJSon = new JSONObject(responselogin);
					String result = LogJSon.optString("result");
					Log.i("", "result = " + LogJSon.toString());
					// The result is read twice: Gson builds the DTO, and org.json reads the fields
					// to save. If "result" is missing, optString gives "" and this constructor
					// throws, which lands in the catch.
					jsresult = new JSONObject(result);
					MemberDto memberDto = gson.fromJson(result,
							MemberDto.class);
					responsePersonDto = new PersonDto();
					responsePersonDto.setMember(memberDto);
					responseBean.setStatus("10000"); 
					// If saving throws after this, the catch replaces the status with the local
					// JSON error code while the object stays set.
					responseBean.setObject(responsePersonDto);
					// 保存
					CYSharedUtil.saveLoginIdInfo(jsresult.optString("id"),
							jsresult.optString("mt"), jsresult.optString("sjhm"),
							jsresult.optString("businessId"),
							jsresult.optString("memberNo"),
							jsresult.optString("zcrq"));
				} catch (Exception e) {
					e.printStackTrace();
					responseBean.setInfo(MainApplication.context.getString(R.string.exception_local_json_message));
					responseBean.setStatus(MainApplication.context.getString(R.string.exception_local_json_code));
				}
			} else {
				responseBean.setStatus(MainApplication.context.getString(R.string.exception_net_except));
				responseBean.setInfo(MainApplication.context.getString(R.string.exception_net_except));
			}

		} else {
			responselogin = ResponseGet.loginOfGet(
					"http://www.autotrade.example/qqcym/memberRest/findValidMember?loginName=" + username, "");
			
			responseBean = new ResponseBean();
			if (responselogin != null && !responselogin.equals("0")) {
				try {
					JSONObject LogJSon = new JSONObject(responselogin);
					String result = LogJSon.optString("result");
					Log.i("", "result = " + LogJSon.toString());
					jsresult = new JSONObject(result);
					MemberDto memberDto = gson.fromJson(result,
							MemberDto.class); 
					responsePersonDto = new PersonDto();
					responsePersonDto.setMember(memberDto);
					responseBean.setStatus("10000");
					responseBean.setObject(responsePersonDto);
					// 保存id
					CYSharedUtil.saveLoginIdInfo(jsresult.optString("id"),
							jsresult.optString("mt"), jsresult.optString("sjhm"),
							jsresult.optString("businessId"),
							jsresult.optString("memberNo"),
							jsresult.optString("zcrq"));
				} catch (Exception e) {
					e.printStackTrace();
					responseBean.setInfo(MainApplication.context.getString(R.string.exception_local_json_message));
					responseBean.setStatus(MainApplication.context.getString(R.string.exception_local_json_code));
				}
			} else {
				responseBean.setStatus(MainApplication.context.getString(R.string.exception_net_except));
				responseBean.setInfo(MainApplication.context.getString(R.string.exception_net_except));
			}
		}

		return responseBean;
	}
	/**
	 * Returns true when any character of str lies in U+4E00 to U+9FA5. For example, "abc" gives
	 * false and "a张" gives true. A null str throws from matcher.
	 */
	public static boolean isChineseChar(String str) {
		boolean hasChinese = false;
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		if (m.find()) {
			hasChinese = true;
		}
		return hasChinese;
	}

}
