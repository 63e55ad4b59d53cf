/*
 * Reads and writes the description text in spu under a key taken from a string resource; getCyc
 * reads it through getDescription.
 */
package com.taltalia.util;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.SpUtil;

/**
 * 车源描述
 * 
 * */
public class DescripitonUtil {

	// 取出车源描述信息
	public static String getDescription(SpUtil spu) {
		String content = spu.getSPValue(MainApplication.context
				.getString(R.string.spkey_value_description), "");
		return content;
	}

	// 保存车源描述信息
	public static void saveMainPic(String miaoshu, SpUtil spu) {
		spu.putSPValue(MainApplication.context
				.getString(R.string.spkey_value_description), miaoshu);
	}

}
