/*
 * Builds paged query bodies as org.json objects for vehicle searches, each with a page size of 15
 * and, where filtering applies, a params map whose keys take the OP_field form. Some methods fill
 * a SearchFilter and pass it through Gson into a JSONObject; the others put keys into a JSONObject
 * directly. Every public builder overwrites the shared params field and returns it, so calls on
 * one instance share that field. The sort constants drive carSortFilter, which relies on
 * checkSortField to turn a sort code into a column name.
 */
package com.taltalia.biz;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.util.CYLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonFilter {

	/**
	 * Nested filter map for notSortOneCarFilter; each method that builds a JSONObject directly
	 * reassigns it.
	 */
	JSONObject EQ_v;
	/**
	 * Holds the last query built. If building fails, the caller gets the previous call's object,
	 * or null on the first call.
	 */
	private JSONObject params;

	/**
	 * Any Date field that this Gson serializes uses this pattern.
	 */
	Gson gson = new GsonBuilder().setDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

	/**
	 * Sort codes for carSortFilter's sorFilter argument. checkSortField maps DEFAULT_SORT to an
	 * empty sort field.
	 */
	public final static int DEFAULT_SORT = 1;
	public final static int CAR_AGE = 2;
	public final static int PRICE = 3;
	public final static int DISTANCE = 4;
	/**
	 * Codes for ascOrDesc. Any value other than ASC sorts descending.
	 */
	public final static int ASC = 1;
	public final static int DESC = 2;
	/**
	 * 没有排序的情况下筛选，
	 * @param mPage 页码
	 * @param ReleaseVehicleTypes 0：查询站台车和企业车；其他：按车辆发布信息的状态查询
	 * @return 查询参数
	 */
	public JSONObject notSortFilter(int mPage, int ReleaseVehicleTypes) {
		try {
			SearchFilter searchFilter = new SearchFilter();
			Map<String, Object> map = new HashMap<>();
			searchFilter.setPage(mPage);
			searchFilter.setSize(15);
			// A nonzero type filters on the nested vehiclepub.clzt. Zero filters on the top-level
			// clzt and limits vehicletype to zts or qys.
			if (ReleaseVehicleTypes != 0) {
				map.put("EQ" + "_" + "vehiclepub.clzt", "15");
			} else {
				map.put("EQ" + "_" + "clzt", "15");
				map.put("IN" + "_" + "vehicletype",
						new String[]{ "zts", "qys"});
			}
			searchFilter.setParams(map);
			// Gson turns the DTO into JSON text, and that text is then parsed into a JSONObject
			// for the caller.
			params = new JSONObject(gson.toJson(searchFilter));
			CYLog.i("JsonFilter", "params:" + params);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}

	public JSONObject notSortOneCarFilter(int mPage) {
		try {
			params = new JSONObject();
			EQ_v = new JSONObject();
			// Here page and size go in as strings, while the SearchFilter path sets them as ints.
			params.put("page", String.valueOf(mPage));
			params.put("size", "15");
			EQ_v.put("EQ" + "_" + "vehiclepub.clzt", "15");
			params.put("params", EQ_v);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	public JSONObject notSortAllCarFilter(int mPage) {
		try {
			SearchFilter searchFilter = new SearchFilter();
			Map<String, Object> map = new HashMap<>();
			searchFilter.setPage(mPage);
			searchFilter.setSize(15);
			// Same filter as notSortFilter with ReleaseVehicleTypes set to 0.
			map.put("EQ" + "_" + "clzt", "15");
			map.put("IN" + "_" + "vehicletype",
					new String[]{ "zts", "qys"});

			searchFilter.setParams(map);
			params = new JSONObject(gson.toJson(searchFilter));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	public JSONObject notSortBidCarFilter(int mPage) {

		try {
			// Only paging is set; no params map is attached.
			params = new JSONObject();
			EQ_v = new JSONObject();
			params.put("page", String.valueOf(mPage));
			params.put("size", "15");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	public JSONObject ascSortBidCarFilter(int mPage, String sortField) {

		try {
			params = new JSONObject();
			EQ_v = new JSONObject();
			params.put("page", String.valueOf(mPage));
			params.put("size", "15");
			// The caller's sortField goes in as given, with the direction fixed to asc.
			params.put("sortField", sortField);
			params.put("sortDir", "asc");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	public JSONObject descSortBidCarFilter(int mPage, String sortField) {

		try {
			params = new JSONObject();
			EQ_v = new JSONObject();
			params.put("page", String.valueOf(mPage));
			params.put("size", "15");
			params.put("sortField", sortField);
			params.put("sortDir", "desc");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
	/**
	 * 有排序的情况下
	 * @param mPage 页码
	 * @param ReleaseVehicleTypes 0：查询站台车和企业车；其他：按车辆发布信息的状态查询
	 * @param sorFilter 排序筛选：1 默认 2 车龄 3 价格 4 距离
	 * @param ascOrDesc 1: ASC 升序 2: DESC 降序
	 * @return 查询参数
	 */
	public JSONObject carSortFilter(int mPage, int ReleaseVehicleTypes,
			int sorFilter, int ascOrDesc) {

		try {
			SearchFilter searchFilter = new SearchFilter();
			Map<String, Object> map = new HashMap<>();
			searchFilter.setPage(mPage);
			searchFilter.setSize(15);
			if (ReleaseVehicleTypes != 0) {
				map.put("EQ" + "_" + "vehiclepub.clzt", "15");
			} else {
				map.put("EQ" + "_" + "clzt", "15");
				map.put("IN" + "_" + "vehicletype",
						new String[]{ "zts", "qys"});
			}
			searchFilter.setParams(map);
			// The column is chosen with the same type flag as the filter, so its prefix matches.
			// For example, type 1 with sorFilter 3 gives "vehiclepub.csje".
			searchFilter.setSortField(checkSortField(ReleaseVehicleTypes,
					sorFilter));
			// For example, ascOrDesc 0 gives "desc".
			if (ascOrDesc == JsonFilter.ASC) {
				searchFilter.setSortDir("asc");
			} else {
				searchFilter.setSortDir("desc");
			}
			params = new JSONObject(gson.toJson(searchFilter));
			CYLog.i("JsonFilter", "排序参数：" + params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Returns an empty string for code 1 and for any code outside 2 to 4. A nonzero type adds the
	 * "vehiclepub." prefix.
	 */
	private String checkSortField(int ReleaseVehicleTypes, int sortField) {
		String result = "";
		if (ReleaseVehicleTypes != 0) {
			switch (sortField) {
			case 1:
				// 默认排序不指定字段
				break;
			case 2:
				result = "vehiclepub." + "xcgcsj";
				break;
			case 3:
				result = "vehiclepub." + "csje";
				break;
			case 4:
				result = "vehiclepub." + "xslc";
				break;
			}
		} else {
			switch (sortField) {
			case 1:
				// 默认排序不指定字段
				break;
			case 2:
				result = "xcgcsj";
				break;
			case 3:
				result = "csje";
				break;
			case 4:
				result = "xslc";
				break;
			}
		}
		return result;
	}

}
