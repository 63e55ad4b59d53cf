/*
 * Loads the store addresses of the logged-in business. The member Id from the myloginid
 * preferences goes into a SearchFilter as EQ_business.id; Gson serializes the filter, which is
 * posted, and the reply's "result" array is deserialized into BusinessMddzDto objects. The Gson
 * instance and the parameter map live as long as the object, while the list and the filter are
 * rebuilt on every call.
 */
package com.taltalia.biz;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessMddzDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FindTheStoreAddress {
	SearchFilter searchFilter;
	Gson gson;
	ArrayList<BusinessMddzDto> mlArrayList;
	 /**
	  * Kept across calls. Only the EQ_business.id key is ever put, so each call overwrites it with
	  * the latest Id.
	  */
	 Map<String,Object> map;
	 BusinessMddzDto businessMddzDto;
	public FindTheStoreAddress() {
		gson = new GsonBuilder().setDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		map = new HashMap<String,Object>();
	}
	/**
	 * 查找门店地址
	 */
	public ArrayList<BusinessMddzDto> FindStoreAddress() {
		try {
			mlArrayList = new ArrayList<BusinessMddzDto>();
			searchFilter = new SearchFilter();
			SharedPreferences mySharedPreferences = MainApplication.context.getSharedPreferences(
					"myloginid", Activity.MODE_PRIVATE);

			// A missing Id sends an empty EQ_business.id value; the request still goes out.
			String id = mySharedPreferences.getString("Id", "");
			map.put("EQ_business.id", id);// 添加
			searchFilter.setParams(map);
			String filter = gson.toJson(searchFilter);// searchFilter转换成json类型
			String FindBusinessMddz = Responsesss.SaveC("http://www.carmarket.example/qqcym/memberRest/findBusinessMddzByFilter", filter);
			// The reply must be a JSON object. Other text throws into the catch, and an empty list
			// is returned.
			String result=new JSONObject(FindBusinessMddz).optString("result");
			// An empty or missing result leaves the list empty; text that is not an array makes
			// the parser throw into the catch.
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser(); // 创建JSON解析器
				JsonArray Jarray = parser.parse(result).getAsJsonArray();
				for (JsonElement obj : Jarray) {
					businessMddzDto = gson.fromJson(obj,
							BusinessMddzDto.class);
					mlArrayList.add(businessMddzDto);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return mlArrayList;
	}

}
