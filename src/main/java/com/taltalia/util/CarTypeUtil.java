/*
 * Reads and writes the chosen car type as an int in the preferences file named by
 * spkey_file_userinfo, through SpUtil. Both methods use the key spkey_value_cartype.
 */
package com.taltalia.util;

import android.content.Context;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.SpUtil;

/***
 * 车辆类型切换工具类
 *
 */
public class CarTypeUtil {
	
	/***
	 * 获取车辆信息类型
	 * @return
	 */
	public static int getCarType(){
    	SpUtil spUtil = SpUtil.getSpUtil(MainApplication.context.getString(
				R.string.spkey_file_userinfo), Context.MODE_PRIVATE);
    	// 1 is passed as the fallback, for when no type has been saved yet.
    	int cartype = spUtil.getSPValue(MainApplication.context.getString(
    			R.string.spkey_value_cartype), 1);
		return cartype;
	}


	/***
	 * 保存车辆信息类型
	 * @param type
	 */
	public static void saveCarType(int type){
		SpUtil spUtil = SpUtil.getSpUtil(MainApplication.context.getString(
				R.string.spkey_file_userinfo), Context.MODE_PRIVATE);
		spUtil.putSPValue(MainApplication.context.getString(
	    			R.string.spkey_value_cartype), type);
	}
}
