/*
 * Fetches the dictionary items under path code vehicleZYYWZYYW-ESC and returns them in a fixed
 * display order. Items are first gathered in server order in a local list and copied to the result
 * only when exactly four arrive.
 */
package com.taltalia.biz;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taltalia.model.KzywBean;
import com.taltalia.util.ResponseGet;

import java.util.ArrayList;

public class FindKzywSecondhand {
	ArrayList<KzywBean> mlArrayList;
	KzywBean dictionaryDto;
	Gson gson;
	public FindKzywSecondhand() {
		gson=new Gson();
	}
	public ArrayList<KzywBean> getsecondhandKzyw() {
		try {
			mlArrayList = new ArrayList<KzywBean>();
			String kzyw = ResponseGet.loginOfGet(
					"http://www.carmarket.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=vehicleZYYWZYYW-ESC",
					"");
			JsonParser parser = new JsonParser(); // 创建JSON解析器
			JsonArray Jarray = parser.parse(kzyw).getAsJsonArray();
			// A local staging list, so a parse that fails halfway never leaks items into the
			// returned list.
			ArrayList<KzywBean> lArrayList=new ArrayList<KzywBean>();
			for (JsonElement obj : Jarray) {
				dictionaryDto = gson.fromJson(obj, KzywBean.class);
				Log.i("", "dictionaryDto=" + dictionaryDto.getName());
				lArrayList.add(dictionaryDto);
			}
			// 只有恰好四项时才按固定顺序重排
			if(lArrayList.size()==4){
			mlArrayList.add(lArrayList.get(3));	
			mlArrayList.add(lArrayList.get(1));
			mlArrayList.add(lArrayList.get(2));
			mlArrayList.add(lArrayList.get(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlArrayList;
	}
}
