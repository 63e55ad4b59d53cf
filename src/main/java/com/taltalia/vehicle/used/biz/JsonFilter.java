/*
 * Builds JSON request bodies for a paged used-vehicle search, always with a page size of 15 and a
 * status filter of "15". Three builders fill a SearchFilter, serialize it with the shared Gson
 * instance and parse the text back into a JSONObject. notSortOneCarFilter builds the same shape by
 * hand. Every builder stores its result in the shared params field and returns that field. The
 * ReleaseVehicleTypes flag chooses field names: nonzero uses the "vehiclepub."-prefixed names, and
 * zero uses the bare names plus a vehicle-type restriction. checkSortField applies the same split
 * to sort columns.
 */
package com.taltalia.vehicle.used.biz;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.util.CYLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonFilter {

    /**
     * Two separate code families: sort directions (ASC, DESC) and sort fields (CAR_AGE, PRICE,
     * DISTANCE). Equal values across families, such as DESC and CAR_AGE both being 2, are never
     * compared with each other.
     */
    public final static int DEFAULT_SORT = 1;
    public final static int ASC = 1;
    public final static int DESC = 2;
    public final static int CAR_AGE = 2;
    public final static int PRICE = 3;
    public final static int DISTANCE = 4;
    private JSONObject params;
    JSONObject EQ_v;

    /**
     * Any date fields in the serialized filter are written in this pattern.
     */
    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();


    /**不排序
     *
     * @param mPage 页码
     * @param ReleaseVehicleTypes 是否是发布车辆 0 否，否则是
     */
    public JSONObject notSortFilter(int mPage, int ReleaseVehicleTypes){
        try {
            SearchFilter searchFilter = new SearchFilter();
            Map<String, Object> map = new HashMap<String, Object>();
            searchFilter.setPage(mPage);
            searchFilter.setSize(15);
            // With a nonzero flag only the status filter is sent. With zero, the type list
            // restricts results to the two codes "zts" and "qys".
            if (ReleaseVehicleTypes != 0){
                map.put("EQ_vehiclepub.clzt", "15");
            }else{
                map.put("EQ_clzt", "15");
                map.put("IN_vehicletype", new String[]{"zts", "qys"});
            }

            searchFilter.setParams(map);
            params = new JSONObject(gson.toJson(searchFilter));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * @param mPage 页码
     */
    public JSONObject notSortOneCarFilter(int mPage){
        try {
            // Built by hand instead of through SearchFilter, so page and size are put as strings
            // and there is no vehicle-type restriction.
            params = new JSONObject();
            EQ_v = new JSONObject();
            params.put("page", String.valueOf(mPage));
            params.put("size", "15");
            EQ_v.put("EQ_vehiclepub.clzt", "15");
            params.put("params", EQ_v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    /**不排序
     *
     * @param mPage 页码
     */
    public JSONObject notSortAllCarFilter(int mPage){
        try {
            SearchFilter searchFilter = new SearchFilter();
            Map<String, Object> map = new HashMap<String, Object>();
            searchFilter.setPage(mPage);
            searchFilter.setSize(15);
            map.put("EQ_clzt", "15");
            map.put("IN_vehicletype", new String[]{"zts", "qys"});

            searchFilter.setParams(map);
            params = new JSONObject(gson.toJson(searchFilter));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**排序
     *
     * @param mPage 页码
     * @param ReleaseVehicleTypes 是否是发布车辆 0 否，否则是
     * @param sortFilter 排序字段
     * @param ascOrDesc 排序方式
     */
    public JSONObject carSortFilter(int mPage, int ReleaseVehicleTypes, int sortFilter, int ascOrDesc){

        try {
            SearchFilter searchFilter = new SearchFilter();
            Map<String, Object> map = new HashMap<String, Object>();
            searchFilter.setPage(mPage);
            searchFilter.setSize(15);
            if (ReleaseVehicleTypes != 0){
                map.put("EQ_vehiclepub.clzt", "15");
            }else{
                map.put("EQ_clzt", "15");
                map.put("IN_vehicletype", new String[]{"zts", "qys"});
            }
            searchFilter.setParams(map);
            // Passing DEFAULT_SORT (1) or any unmapped code gives an empty sort field; see
            // checkSortField.
            searchFilter.setSortField(checkSortField(ReleaseVehicleTypes, sortFilter));
            // Only ASC gives "asc". Every other value, including DESC and 0, falls through to
            // "desc".
            if (ascOrDesc == ASC){
                searchFilter.setSortDir("asc");
            }else{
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
     * Maps a sort code to a column name, prefixed by "vehiclepub." when the flag is nonzero.
     * Example: flag 3 and PRICE (3) give "vehiclepub.csje", while flag 0 and DISTANCE give "xslc".
     * A code with no case, such as 1, returns "".
     */
    private String checkSortField(int ReleaseVehicleTypes, int sortField){
        String srtFiled = "";
        if (ReleaseVehicleTypes != 0){
            switch (sortField){
                case CAR_AGE:
                    srtFiled = "vehiclepub.xcgcsj";
                    break;
                case PRICE:
                    srtFiled = "vehiclepub.csje";
                    break;
                case DISTANCE:
                    srtFiled = "vehiclepub.xslc";
                    break;
            }

        }else{
            switch (sortField){
                case CAR_AGE:
                    srtFiled = "xcgcsj";
                    break;
                case PRICE:
                    srtFiled = "csje";
                    break;
                case DISTANCE:
                    srtFiled = "xslc";
                    break;
            }
        }
        return srtFiled;
    }

}
