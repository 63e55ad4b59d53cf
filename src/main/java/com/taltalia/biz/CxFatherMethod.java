/*
 * Fetches the brand list from the findType endpoint with parentId=0, turns each JSON entry into a
 * ParId holding its id, name and an index letter, then sorts the list with PinyinComparator. Gson
 * decodes each array element into a TreeEntityDto, and the ParId is built from that DTO. Any
 * exception is printed, and the list built so far comes back unsorted, so a caller gets an empty
 * or partial list rather than an error.
 */
package com.taltalia.biz;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taltalia.Adapter.PinyinComparator;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.util.PinyinUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.ResponseGet;
import com.zf.qqcy.qqcym.remote.dto.TreeEntityDto;

import java.util.ArrayList;
import java.util.Collections;

public class CxFatherMethod {

	ArrayList<TreeEntityDto> mlArrayList;
	/**
	 * Overwritten with each decoded element, so after a call it holds the last entry of the reply.
	 */
	TreeEntityDto fathertreeEntity;
	Gson gson;

	public ArrayList<ParId> getCxfather() {
		ArrayList<ParId> carlist = new ArrayList<ParId>();
		try {
			gson = new GsonBuilder().setDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			fathertreeEntity = new TreeEntityDto();
			String cxfaString = ResponseGet.loginOfGet(
					"http://www.carmarket.example/qqcym/vehicleTypeRest/findType?parentId=0",
					"");
			CYLog.i("CxFatherMethod", "品牌：" + cxfaString);
			JsonParser parser = new JsonParser(); // 创建JSON解析器
			JsonArray Jarray = parser.parse(cxfaString).getAsJsonArray();
			for (JsonElement obj : Jarray) {

				fathertreeEntity = gson.fromJson(obj, TreeEntityDto.class);
				ParId mParId = new ParId();
				mParId.setIdString(fathertreeEntity.getId());
				mParId.setName(fathertreeEntity.getTreeName());
				String pinyin = PinyinUtil.getSelling(mParId.getName());
				// Keeps the first pinyin letter in upper case. An empty pinyin makes substring
				// throw, which ends the loop through the catch.
				String sortString = pinyin.toUpperCase().substring(0, 1);
				// Example: a pinyin starting with "b" gives "B"; one starting with a digit fails
				// the [A-Z] test and gets "#".
				if (sortString.matches("[A-Z]")) {
					mParId.setSortLetters(sortString.toUpperCase());
				} else {
					mParId.setSortLetters("#");
				}
				carlist.add(mParId);
			}
			// Sorting runs only after every entry has parsed; an exception earlier skips it.
			PinyinComparator pinyinComparator = new PinyinComparator();
			Collections.sort(carlist, pinyinComparator);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return carlist;
	}
}
