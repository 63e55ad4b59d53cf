/*
 * Stores image references in shared preferences through SpUtil. It keeps one main picture and an
 * ordered picture list under two resource-named keys, plus a per-user local path keyed by the user
 * string itself. Key names are read through MainApplication.context, so that context must be set
 * before these methods run.
 */
package com.taltalia.util;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.SpUtil;

import java.util.ArrayList;

public  class PicUtil {
	public static String getMainPic(SpUtil sp){
		String pic= sp.getSPValue(MainApplication.context
				.getString(R.string.spkey_value_main_pic), "");
		LogUtil.out("主图地址---------"+pic);
		return pic;
	}
	public static void  saveMainPic(String pic,SpUtil sp){
			sp.putSPValue(MainApplication.context
					.getString(R.string.spkey_value_main_pic), pic);
	}
	public static ArrayList<String> getPicList(SpUtil sp){
		String Pic= sp.getSPValue(MainApplication.context
				.getString(R.string.spkey_value_pic_list),"");
		LogUtil.out("获取图片列表----------"+Pic);
		ArrayList<String> list=new ArrayList<String>();
		// The ids that savePicList joined with "-" are split on it; the empty string that splitting
		// an empty stored value yields is no id.
		String [] string=Pic.split("-");
		for(int i=0;i<string.length;i++){
			if (string[i].length() > 0) {
				list.add(string[i]);
			}
		}
		return list;
	}
	
	/**
	 * The join only round-trips through getPicList when no entry is empty or contains "-".
	 * ["a","b"] is stored as "a-b" and read back as both, but an entry "x-y" returns as two
	 * entries and an empty entry is dropped.
	 */
	public static void savePicList(ArrayList<String> pics,SpUtil sp){
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < pics.size(); i++) {
			if (i == 0) {
				sb.append(pics.get(i));
			} else {
				sb.append("-");
				sb.append(pics.get(i));
			}
		}
		LogUtil.out("保存"+sb.toString());
		sp.putSPValue(MainApplication.context
				.getString(R.string.spkey_value_pic_list), sb.toString());
	}
	public static String getLocalPicUrl(String user,SpUtil sp){
		String localPic=sp.getSPValue(user,"");
		return localPic;
	}
	/**
	 * The user string is used directly as the key. A user equal to either resource key string
	 * would overwrite that stored value.
	 */
	public static void saveLocalUrl(String user,String url,SpUtil sp){
		sp.putSPValue(user, url);
	}
}
