package com.taltalia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the current release page and the release source in two separate preferences files. Each
 * file uses a single key, "page".
 */
public class ReleasePageSaveAndGet {
	
	/**
	 * @Title:savepage
	 * @Description:保存当前发布页面
	 * @param context
	 * @param pagecode void 返回类型
	 */
	public static void savepage(Context context,String pagecode)
	{
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"pagerecord", Context.MODE_PRIVATE);
		// commit() writes synchronously on the calling thread.
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		// 用putString的方法保存数据
		editor.putString("page", pagecode);
		// 提交当前数据
		editor.commit();
	}
	
	/**
	 * @Title:getpage
	 * @Description:读取保存的发布页面
	 * @param context
	 * @return String 返回类型
	 */
	public static String getpage(Context context)
	{
		SharedPreferences mySharedPreferences= context.getSharedPreferences("pagerecord", 
		Context.MODE_PRIVATE);
		// Returns "" when no page has been saved.
		String s = mySharedPreferences.getString("page","");
	    return s;
	}
	
	/**
	 * @Title:saveReaseSource
	 * @Description:保存发布来源
	 * @param context
	 * @param pagecode void 返回类型
	 */
	public static void saveReaseSource(Context context,String pagecode)
	{
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"releasesource", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		// This uses the same key as savepage, but the "releasesource" file keeps the two values
		// apart.
		editor.putString("page", pagecode);
		editor.commit();
	}
	/**
	 * @Title:getReaseSource
	 * @Description:读取保存的发布来源
	 * @param context
	 * @return String 返回类型
	 */
	public static String getReaseSource(Context context)
	{
		SharedPreferences mySharedPreferences= context.getSharedPreferences("releasesource", 
		Context.MODE_PRIVATE);
		String s = mySharedPreferences.getString("page","");
	    return s;
	}
	/**
	 * @Title:clearReaseSource
	 * @Description:清除保存的发布来源
	 * @param context void 返回类型
	 */
	public static void clearReaseSource(Context context)
	{
		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"releasesource", Context.MODE_PRIVATE);
		// Clears the whole "releasesource" file, so getReaseSource returns "" afterwards. The
		// saved page is not affected.
		mySharedPreferences.edit().clear().commit();
	}

}
