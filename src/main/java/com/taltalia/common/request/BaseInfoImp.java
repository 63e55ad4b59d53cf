/*
 * Builds Volley GET requests for base data: dictionary items, vehicle types, region dictionaries
 * and Android APK version info. Each static method collects its query parameters in a HashMap,
 * chooses the result class the JSON response is parsed into, and builds the URL from either a
 * fixed host or QqyUrlConstants.HTTPURL. The handle and listener are passed through to
 * JsonObjectRequest so that one listener can tell responses apart. The methods share no state and
 * can be called in any order.
 */
package com.taltalia.common.request;

import com.android.volley.Request;
import com.taltalia.base.JsonObjectRequest;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.model.DictionaryItemResult;
import com.taltalia.vehiclemanager.modle.VehicleTypeResult;
import com.zf.qqcy.dataService.sys.ms.api.v1.dto.ApkMetaDto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 基础数据请求
 */

public class BaseInfoImp {
    /**
     * Dictionary items by path code, using the fixed host rather than QqyUrlConstants.HTTPURL.
     */
    public static Request findDictionaryItemByPathCode(
            String pathCode, int handle, ResponseLinstener responseLinstener) {
        // Map keys are the parameter names handed to JsonObjectRequest, so they must match what
        // the server expects.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pathCode", pathCode);
        return new JsonObjectRequest<DictionaryItemResult>(handle, Request.Method.GET,
                DictionaryItemResult.class, "http://www.qqcy.example/"
                + "/utility/baseInfoRest/"
                + "findDictionaryItemByPathCode", map, responseLinstener);

    }

    /**
     * 获取车辆类型
     */
    public static Request findVehicleType(String parentId,
                                          int handle, ResponseLinstener responseLinstener) {
        // Vehicle types under one parent, parsed into VehicleTypeResult.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("parentId", parentId);
        return new JsonObjectRequest<VehicleTypeResult>(handle, Request.Method.GET,
                VehicleTypeResult.class, QqyUrlConstants.HTTPURL
                + "dataService/api/v1/vehicleTypeRest/"
                + "findType", map, responseLinstener);

    }

    /**
     * 获取车辆类型
     */
    public static Request findByParentAndLevel(String parentId, String levels, int handle,
                                               ResponseLinstener responseLinstener) {
        // Same result type as findVehicleType, so one handler can parse both responses; levels
        // further restricts which types are returned.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("parentId", parentId);
        map.put("levels", levels);
        return new JsonObjectRequest<VehicleTypeResult>(handle, Request.Method.GET,
                VehicleTypeResult.class, QqyUrlConstants.HTTPURL
                + "dataService/api/v1/vehicleTypeRest/"
                + "findByParentAndLevel", map, responseLinstener);

    }

    /**
     * 获取字典
     */
    public static Request findDictionaryByPathCode(String pathCode,
                                                   String level, int handle, ResponseLinstener responseLinstener) {
        // Differs from findDictionaryItemByPathCode only by the extra level parameter and the
        // endpoint name; it uses the same host and result class.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pathCode", pathCode);
        map.put("level", level);
        return new JsonObjectRequest<DictionaryItemResult>(handle, Request.Method.GET,
                DictionaryItemResult.class, "http://www.qqcy.example/"
                + "/utility/baseInfoRest/"
                + "findDictionaryByPathCode", map, responseLinstener);
    }

    /**
     * 获取地区
     */
    public static Request findDictionaryByPathCodeXZQY(
            String qy, int handle, ResponseLinstener responseLinstener) {
        // Region lookup keyed by qy, sent to the mobile common endpoint under
        // QqyUrlConstants.HTTPURL.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("qy", qy);
        return new JsonObjectRequest<DictionaryItemResult>(handle, Request.Method.GET,
                DictionaryItemResult.class, QqyUrlConstants.HTTPURL
                + "/qqcy-mobile/common/"
                + "findDictionaryByPathCodeXZQY", map, responseLinstener);
    }

    /**
     * 获取字典表BM
     */
    public static Request findDlBMByUrl(String url,
                                        int handle, ResponseLinstener responseLinstener) {
        // The caller supplies the whole URL, including any query string, so no parameter map is
        // passed.
        return new JsonObjectRequest<DictionaryItemResult>(handle, Request.Method.GET,
                DictionaryItemResult.class, url, null, responseLinstener);

    }

    public static Request findDlBMHasChialdByUrl(String url,
                                                 int handle, ResponseLinstener responseLinstener) {

        // Parsed into a raw ArrayList rather than a result DTO, so callers receive an untyped
        // list.
        return new JsonObjectRequest<ArrayList>(handle, Request.Method.GET, ArrayList.class, url,
                null, responseLinstener);

    }

    public static Request findNewVersionForApk(int handle, ResponseLinstener responseLinstener) {
        // The map stays empty because the only parameter, name=android, is already part of the
        // URL.
        HashMap<String, String> map = new HashMap<String, String>();
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/msSysRest/getApkInfo?name=android";
        return new JsonObjectRequest<ApkMetaDto>(handle, Request.Method.GET, ApkMetaDto.class,
                url, map, responseLinstener);
    }
}
