/*
 * Keeps the logged-in member's identity in private SharedPreferences files through static methods
 * that all go through MainApplication.context, so that context must be set before any call.
 * saveLoginIdInfo and saveLoginPhoneInfo write the id file, getLoginIdInfo reads it back into a
 * LoginIdInfo, and each clean method wipes one file. Writes use commit, which stores
 * synchronously; its boolean result is ignored.
 */
package com.taltalia.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.taltalia.model.LoginIdInfo;
import com.taltalia.qinxin.interf.MainApplication;

/**
 * 主要保存那些不改变的值，
 * 保存 是否登陆的状态 
 *
 */
public class CYSharedUtil {
	/**
	 * Two separate file names let cleanLoginInfo and cleanLoginId each clear only their own file;
	 * no method in this class writes to the login-info file.
	 */
	private static final String LOGIN_INFO_FILE="mylogininfo";
	private static final String LOGIN_ID_FILE="myloginid";
	//清空SharedPreferences
	public  static void cleanLoginInfo(){
		SharedPreferences mySharedPreferences= MainApplication.context.getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);
		Editor editor=mySharedPreferences.edit();
		editor.clear();
		editor.commit();
	}
	//清空SharedPreferences
	public  static void cleanLoginId(){
		SharedPreferences mySharedPreferences= MainApplication.context.getSharedPreferences(LOGIN_ID_FILE, Context.MODE_PRIVATE);
		Editor editor=mySharedPreferences.edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * 从SharedPreferences里面提取出有关loginId的信息
	 * @return
	 */
	public static LoginIdInfo  getLoginIdInfo(){
		// Missing keys come back as empty strings, never null, so callers can call equals on these
		// fields. zcrq is saved by saveLoginIdInfo but is not read back here.
		LoginIdInfo loginId=new LoginIdInfo();
		SharedPreferences spf= MainApplication.context.
				getSharedPreferences(LOGIN_ID_FILE, Context.MODE_PRIVATE);
		loginId.setId(spf.getString("Id", ""));
		loginId.setMemberType(spf.getString("mt", ""));
		loginId.setPhone(spf.getString("sjhm", ""));
		loginId.setMemberNo(spf.getString("memberNo", ""));
		loginId.setBusinessId(spf.getString("BusinessId", ""));
		return loginId;
	}
	/**
	 *保存有关loginId的信息
	 * @param Id
	 * @param mt
	 * @param sjhm
	 * @param BusinessId
	 * @param memberNo
	 * @param zcrq
	 */
	public static void saveLoginIdInfo(String Id,String mt,String sjhm,String BusinessId,String memberNo,String zcrq){
		SharedPreferences spf=MainApplication.context.
				getSharedPreferences(LOGIN_ID_FILE, Context.MODE_PRIVATE);
		Editor editor=spf.edit();
		editor.putString("Id", Id);
		editor.putString("mt", mt);
		editor.putString("sjhm", sjhm);
		editor.putString("BusinessId", BusinessId);
		editor.putString("memberNo", memberNo);
		editor.putString("zcrq", zcrq);
		editor.commit();
	}
	/**
	 * 保存手机号
	 * @param sjhm
	 */
	public static void saveLoginPhoneInfo(String sjhm){
		// Only the sjhm key is replaced; the other saved id fields keep their values.
		SharedPreferences spf=MainApplication.context.
				getSharedPreferences(LOGIN_ID_FILE, Context.MODE_PRIVATE);
		Editor editor=spf.edit();
		editor.putString("sjhm", sjhm);
		editor.commit();
	}
}
