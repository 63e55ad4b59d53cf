/*
 * Fetches the dictionary items under path code vehicleZYYWZYYW-ESCZYYW-ESC-HS and returns them as
 * KzywBean objects in the order the server sent them. Gson is created once per instance and
 * reused.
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

public class FindKzywHs {

	Gson gson;
	ArrayList<KzywBean> mlArrayList;
	KzywBean dictionaryDto;

	public FindKzywHs() {
		gson = new Gson();
	}

	public ArrayList<KzywBean> getKzywHs() {
		try {
			// A fresh list per call, so a list returned earlier is not changed by later calls.
			mlArrayList = new ArrayList<KzywBean>();
			String kzyw = ResponseGet.loginOfGet(
					"http://www.carmarket.example/utility/baseInfoRest/findDictionaryItemByPathCode?pathCode=vehicleZYYWZYYW-ESCZYYW-ESC-HS",
					"");
			JsonParser parser = new JsonParser(); // 创建JSON解析器
			// A reply that is not a JSON array throws here, and the catch returns an empty list.
			JsonArray Jarray = parser.parse(kzyw).getAsJsonArray();
			for (JsonElement obj : Jarray) {
				dictionaryDto = gson.fromJson(obj, KzywBean.class);
				Log.i("", "dictionaryDto=" + dictionaryDto.getName());
				mlArrayList.add(dictionaryDto);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mlArrayList;
	}

}
