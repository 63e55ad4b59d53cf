/*
 * Turns JSON reply strings or org.json objects into the app's model beans, DTO lists and display
 * maps. Most list methods read a "result" field, parse it with Gson's JsonParser as an array and
 * map each element through the shared gson instance. A few walk org.json objects key by key
 * instead. Each method catches its own exceptions and returns an empty list, a default object,
 * null or a default code, but only of the exception type it catches. The three vehicle-list
 * parsers also call ResponseGet.loginOfGet once or twice per vehicle and wait for each reply
 * before building the next map. Some DTO fields are overwritten by the parsers that fill them and
 * are shared by every call on one instance.
 */
package com.taltalia.net;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taltalia.biz.FindCx;
import com.taltalia.model.AllCarBean;
import com.taltalia.model.AssessQueryLv;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.model.CYResult;
import com.taltalia.model.City;
import com.taltalia.model.CompanyRegisterBean;
import com.taltalia.model.Factual;
import com.taltalia.model.LogoPicBean;
import com.taltalia.model.MaintainEntity;
import com.taltalia.model.OfficeEntity;
import com.taltalia.model.PersonSignDto;
import com.taltalia.model.PicBean;
import com.taltalia.model.Province;
import com.taltalia.model.RelateCompanyBean;
import com.taltalia.model.SafetyEntity;
import com.taltalia.model.VehicleRecord;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.PinyinUtil;
import com.taltalia.util.AreaSortUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.DateUtils;
import com.taltalia.util.FormatTool;
import com.taltalia.util.ResponseGet;
import com.zf.qqcy.qqcym.remote.dto.appraise.AppraiseVehicleDto;
import com.zf.qqcy.qqcym.remote.dto.bid.BidVehicleApplyDto;
import com.zf.qqcy.qqcym.remote.dto.bid.BidVehicleApplyMemberDto;
import com.zf.qqcy.qqcym.remote.dto.bid.BidVehicleApplyRecordMaxDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessMddzDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubCycDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubQysDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubZtsDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CYHttpUtil {

    /**
     * Shared by every Gson-based parser here, so Date fields in all those beans must match this
     * pattern, with milliseconds and a numeric zone offset such as +0800.
     */
    Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
    BidVehicleApplyRecordMaxDto bidVehicleApplyRecordMaxDto;
    AppraiseVehicleDto appraiseVehicleDto;
    /**
     * Overwritten with each element read by getApplyForBidCarUtil, so after a call it holds the
     * last element of the list, or the last one before a failure.
     */
    BidVehicleApplyDto bidVehicleApplyDto;
    /**
     * Overwritten with each element read by getApplyMemberUtil, so after a call it holds the last
     * member parsed.
     */
    BidVehicleApplyMemberDto bidVehicleApplyMemberDto;
    /**
     * Set by getMemberSignUtil to the whole parsed reply, and kept on the instance after the call
     * returns.
     */
    PersonSignDto personSignDto;
    /**
     * Written by both getCYFilesURLUtil and getCYLogoUtil, so it holds whichever element either of
     * them parsed last on this instance.
     */
    PicBean picBean;
    /**
     * Overwritten with each element read by getCYBusinessToPersonUtil, so it ends up as the last
     * member in the list.
     */
    MemberDto memberDto;
    VehiclepubCycDto vehiclepubCycDto;
    VehiclepubQysDto vehiclepubQysDto;
    VehiclepubZtsDto vehiclepubZtsDto;
    VehiclepubDto vehiclepubDto;
    String TAG = "CYHttpUtil";

    /**
     * Reads "result" as an array of business and person pairs. A missing "result" becomes "",
     * which JsonParser reads as JSON null, so getAsJsonArray throws and the list comes back empty.
     */
    public ArrayList<CYBusinessAndPerson> CYSeparatingEmployeeUtil(JSONObject json){
        ArrayList<CYBusinessAndPerson> list = new ArrayList<CYBusinessAndPerson>();

        try {
            String result = json.optString("result");

            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(result).getAsJsonArray();

            for (JsonElement obj : Jarray) {

                CYBusinessAndPerson businessPersonDto = gson.fromJson(obj, CYBusinessAndPerson.class);
                // The log line dereferences getPerson() and getBusiness(). An element lacking
                // either one throws here, which ends the loop, so the list keeps only the elements
                // before it.
                CYLog.i(TAG, "person id:" + businessPersonDto.getPerson().getId() + ";business id:" + businessPersonDto.getBusiness().getId());

                list.add(businessPersonDto);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return list;
    }

    /**
     * 获取评估报告
     *
     * @param response
     * @return
     */
    public AssessQueryLv getCYAppraisalReportUtil(String response) {

        AssessQueryLv lv;
        try {
            JSONObject json = new JSONObject(response);
            lv = new AssessQueryLv();
            // Keys read with getString (id, lxr, lxdh, pgztmc, vehiclepub with vin and
            // mainpicThumbnail, pgsj with hymc) are required. If any is missing, the whole report
            // is discarded and null is returned instead of a partly filled object.
            JSONObject resultJson = json.getJSONObject("result");

            lv.setId(resultJson.getString("id"));
            lv.setLxr(resultJson.getString("lxr"));
            // report is optional and becomes "" when absent.
            lv.setContent(resultJson.optString("report"));
            // The report URL is a fixed base with reportDetailUrl appended, so an absent detail
            // path leaves just the base.
            lv.setReportUrl("http://www.carapp.example/"
                    + resultJson.optString("reportDetailUrl"));
            lv.setLxrPhone(resultJson.getString("lxdh"));
            lv.setState(resultJson.getString("pgztmc"));

            JSONObject vehicle = resultJson.getJSONObject("vehiclepub");
            lv.setVin(vehicle.getString("vin"));
            lv.setUrlString(vehicle
                    .getString("mainpicThumbnail"));

            JSONObject pgsj = resultJson.getJSONObject("pgsj");

            lv.setCxName(pgsj.getString("hymc"));

        } catch (JSONException e) {
            // Null is the only failure signal, so callers must check for it before reading the
            // report.
            lv = null;
            e.printStackTrace();
        }

        return lv;

    }


    /**
     * 解析文件地址列表
     *
     * @param json
     * @return
     */
    public ArrayList<PicBean> getCYFilesURLUtil(String json) {

        ArrayList<PicBean> list = new ArrayList<PicBean>();

        try {
            JsonParser parser = new JsonParser();

            // Expects the whole string to be a JSON array, not an object with "result". Any
            // failure is swallowed without a log, and elements parsed before it stay in the list.
            JsonArray Jarray = parser.parse(json).getAsJsonArray();

            for (JsonElement obj : Jarray) {

                picBean = gson.fromJson(obj, PicBean.class);

                list.add(picBean);
            }

        } catch (Exception e) {
        }

        return list;
    }


    /**
     * 解析商家logo地址，取第一项
     *
     * @param json
     * @return
     */
    public String getCYLogoUtil(String json) {

        try {
            JsonParser parser = new JsonParser();

            JsonArray Jarray = parser.parse(json).getAsJsonArray();

            // Returns the URL of the first element only. An empty array or any parse failure falls
            // through to "".
            for (JsonElement obj : Jarray) {

                picBean = gson.fromJson(obj, PicBean.class);

                return picBean.getUrl();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * 获取报名车辆列表
     *
     * @param json
     * @return
     */
    public ArrayList<BidVehicleApplyDto> getApplyForBidCarUtil(JSONObject json) {
        ArrayList<BidVehicleApplyDto> list = new ArrayList<BidVehicleApplyDto>();
        try {
            // Same "result"-as-array pattern as the employee parser. Failures are printed, and the
            // elements parsed so far are kept.
            String result = json.optString("result");
            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(result).getAsJsonArray();

            for (JsonElement obj : Jarray) {

                bidVehicleApplyDto = gson.fromJson(obj, BidVehicleApplyDto.class);

                list.add(bidVehicleApplyDto);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return list;
    }


    /**
     * 获取车名
     *
     * @param json
     * @return
     */
    public String getCYCarNameUtil(JSONObject json) {
        // Gives "" when "value" is absent, so an empty name and a missing one look the same.
        String value = json.optString("value");

        return value;
    }


    /**
     * 获取车辆列表数据
     *
     * @param json
     * @return
     */
    public ArrayList<AllCarBean> getCYCycListUtil(JSONObject json) {

        ArrayList<AllCarBean> list = new ArrayList<AllCarBean>();
        try {
            // The raw result is logged before parsing. Failures go only to CYLog, with no stack
            // trace.
            String result = json.optString("result");
            CYLog.i(TAG, "车辆列表数据：" + result);
            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(result).getAsJsonArray();

            for (JsonElement obj : Jarray) {

                // Each element maps straight into AllCarBean. No extra requests are made here,
                // unlike parseVehicleListForBusiness.
                AllCarBean vehiclepubDto = gson.fromJson(obj, AllCarBean.class);

                list.add(vehiclepubDto);
            }
        } catch (Exception e) {
            CYLog.i(TAG, "车辆信息解析异常：" + e.toString());
        }

        return list;
    }


    /**
     * 获取报名会员列表
     */
    public ArrayList<BidVehicleApplyMemberDto> getApplyMemberUtil(JSONObject json) {
        ArrayList<BidVehicleApplyMemberDto> list = new ArrayList<BidVehicleApplyMemberDto>();

        try {
            // A missing "result" turns into "", which yields JSON null and an empty list.
            String result = json.optString("result");

            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(result).getAsJsonArray();

            for (JsonElement obj : Jarray) {

                bidVehicleApplyMemberDto = gson.fromJson(obj, BidVehicleApplyMemberDto.class);

                list.add(bidVehicleApplyMemberDto);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 返回报名状态
     *
     * @param response
     * @return
     */
    public String backApplyForUtil(String response) {
        // Defaults to "1". Only a parsable reply whose code reads "0" changes it; a null or empty
        // reply keeps "1".
        String codeString = "1";
        if (TextUtils.isEmpty(response)) {
        } else {
            JSONObject json;
            try {
                json = new JSONObject(response);
                String code = json.optString("code");
                // optString turns a numeric code into text, so both 0 and "0" count as success.
                if (code.equals("0")) {
                    codeString = "0";
                    return codeString;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return codeString;
    }


    /**
     * 获取企业员工列表
     *
     * @param json
     * @return
     */
    public ArrayList<CYBusinessAndPerson> findCompanyPersonUtil(JSONObject json) {
        ArrayList<CYBusinessAndPerson> list = new ArrayList<CYBusinessAndPerson>();
        try {
            // Unlike CYSeparatingEmployeeUtil, nothing here reads person or business, so pairs
            // with either one missing are kept as parsed.
            String result = json.optString("result");
            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(result).getAsJsonArray();

            for (JsonElement obj : Jarray) {
                CYBusinessAndPerson businessPersonDto = gson.fromJson(obj, CYBusinessAndPerson.class);
                list.add(businessPersonDto);
            }


        } catch (Exception e) {
            CYLog.i("CYHttpUtil", "解析异常：" + e.getMessage());
            e.printStackTrace();
        }


        return list;
    }

    /**
     * 获取用户签名
     *
     * @param response
     * @return
     */
    public String getMemberSignUtil(String response) {
        String sign = "";
        try {
            // Parses the whole reply as PersonSignDto, not its "result" field. An empty reply
            // makes Gson return null, getSign then throws, and "" is returned, the same as for
            // malformed JSON.
            personSignDto = gson.fromJson(response, PersonSignDto.class);
            sign = personSignDto.getSign();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sign;
    }

    /**
     * 获取员工数据
     *
     * @param json
     * @return
     */
    public ArrayList<MemberDto> getCYBusinessToPersonUtil(JSONObject json) {
        ArrayList<MemberDto> list = new ArrayList<MemberDto>();
        try {
            // Failures here are swallowed silently, and members parsed before a bad element remain
            // in the list.
            String result = json.optString("result");
            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(result).getAsJsonArray();
            for (JsonElement obj : Jarray) {
                memberDto = gson.fromJson(obj, MemberDto.class);
                list.add(memberDto);
            }
        } catch (Exception e) {
        }

        return list;
    }

    /**
     * 解析门店地址
     *
     * @param response
     * @return
     */
    public ArrayList<BusinessMddzDto> parseBusinessShopAddressList(String response) {
        ArrayList<BusinessMddzDto> list = new ArrayList<BusinessMddzDto>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString requires "result"; without it the list comes back empty. Only
            // JSONException is caught, so a result that is not a JSON array sends Gson's exception
            // on to the caller.
            String result = jsonObject.getString("result");
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(result).getAsJsonArray();

            for (JsonElement obj : jsonArray) {
                BusinessMddzDto bmd = gson.fromJson(obj, BusinessMddzDto.class);

                list.add(bmd);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析车辆数目
     *
     * @param response
     * @return
     */
    public int parseCarCountResponse(String response) {
        int count = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt accepts a number or a numeric string. On any failure 0 is returned, which
            // callers cannot tell apart from a real count of zero.
            count = jsonObject.getInt("value");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * 解析会员ID
     *
     * @param response
     * @return
     */
    public Set<String> parseMemberIds(String response) {
        Set<String> idSet = new HashSet<String>();
        try {
            // The reply must be a bare JSON array. The HashSet drops duplicate ids and does not
            // keep their order, and getString turns numeric ids into text.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                idSet.add(jsonArray.getString(i));
            }

        } catch (JSONException e) {
            CYLog.i("MyParse", e.toString());
            e.printStackTrace();
        }
        return idSet;
    }

    /**
     * 解析增加企业
     *
     * @param response
     * @return
     */
    public CYResult parseAddEnterprise(String response) {
        CYResult result = new CYResult();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Any code other than "0" maps to "-1". message is required. If code is missing the
            // result stays empty; if only message is missing, the code is set but the message is
            // not.
            if (jsonObject.getString("code").equals("0")) {
                result.setResultCode("0");
                result.setMessage(jsonObject.getString("message"));
            } else {
                result.setResultCode("-1");
                result.setMessage(jsonObject.getString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析关联企业
     *
     * @param response
     * @return
     */
    public ArrayList<RelateCompanyBean> parseCompanyList(String response) {
        ArrayList<RelateCompanyBean> list = new ArrayList<RelateCompanyBean>();

        try {
            JSONObject json = new JSONObject(response);
            String result = json.optString("result");
            // "result" arrives as text and is parsed again as an org.json array. A missing result
            // gives "", which fails and returns an empty list.
            JSONArray jsonArray = new JSONArray(result);

            for (int i = 0; i < jsonArray.length(); i++) {

                RelateCompanyBean relateCompanyBean = new RelateCompanyBean();

                JSONObject item = jsonArray.getJSONObject(i);

                String id = item.optString("id");
                String business = item.optString("business");

                // Each nested object is read as a string and re-parsed. A missing business,
                // member, person or person member yields "", which new JSONObject rejects, ending
                // the loop with the companies before it.
                JSONObject businessJson = new JSONObject(business);
                String member = businessJson.optString("member");
                JSONObject memberJson = new JSONObject(member);
                String hymc = memberJson.optString("hymc");
                String Lxr = businessJson.optString("lxr");
                String sjhm = memberJson.optString("sjhm");
                String idString = memberJson.optString("id");
                String zt = item.optString("zt");
                String SbusinessId = memberJson.optString("businessId");
                String person = item.optString("person");
                JSONObject personJson = new JSONObject(person);
                String Pmember = personJson.optString("member");
                JSONObject pmemberJson = new JSONObject(Pmember);
                String PbusinessId = pmemberJson.optString("businessId");

                relateCompanyBean.setId(id);
                // Company_Id takes the business member's own id, Relatecompany_Id that member's
                // businessId, and Relate_person_id the person member's businessId. Id and
                // Relate_State come from the item itself.
                relateCompanyBean.setCompany_Id(idString);
                relateCompanyBean.setCompany_Name(hymc);
                relateCompanyBean.setCompany_Tel(sjhm);
                relateCompanyBean.setCompany_Personname(Lxr);
                relateCompanyBean.setRelate_State(zt);
                relateCompanyBean.setRelatecompany_Id(SbusinessId);
                relateCompanyBean.setRelate_person_id(PbusinessId);

                list.add(relateCompanyBean);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 个人车辆 解析车辆列表
     *
     * @param jsonObject
     * @return
     */
    public ArrayList<HashMap<String, Object>> parseVehicleListForPersonal(JSONObject jsonObject) {
        // Builds one display map per vehicle. Keys: shareUrl, vehicletype, isqyt, cxid, pinpai,
        // chexi, cxsg (the name), veIdString, xslc, csje, xcgcsj, qyfullname, optime, image, cx.
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        try {
            // The argument is serialized and parsed again, so it is only read. getString throws
            // when "result" is missing, giving an empty list.
            JSONObject js = new JSONObject(jsonObject.toString());
            String result = js.getString("result");

            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                JSONObject object = jsonArray.getJSONObject(i);

                String vehiclepub = object.optString("vehiclepub");
                // A vehicle without "vehiclepub" gives "", which throws here and is caught outside
                // the loop, so the list stops at the vehicles before it.
                JSONObject vehicle = new JSONObject(vehiclepub);

                String vehicletype = vehicle.optString("vehicletype");
                map.put("shareUrl", vehicle.opt("shareUrl"));
                map.put("vehicletype", vehicletype);
                String cx = object.optString("id");
                String veIdString = vehicle.optString("id");

                try {
                    String isqytUrl = "http://www.carapp.example/qqcym/vehiclepubRest/isQyt?vehicleId=" + veIdString;
                    // A separate request per vehicle, made in sequence. A list of N vehicles waits
                    // on N replies before returning.
                    String isqyt = ResponseGet.loginOfGet(isqytUrl, "");

                    if (!TextUtils.isEmpty(isqyt)) {
                        JSONObject jsonisqyt = new JSONObject(isqyt);
                        String isqytvalue = jsonisqyt.optString("value");
                        Log.i("", "isqytvalue=" + isqytvalue);
                        map.put("isqyt", isqytvalue);
                    } else {
                        // "false" is stored as text for an empty reply. If the request or its
                        // parsing throws, the key is left out entirely, so readers must handle a
                        // missing isqyt too.
                        map.put("isqyt", "false");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String cxid = vehicle.optString("cx");

                String pinpai = vehicle.optString("pinpai");
                String chexi = vehicle.optString("chexi");
                map.put("cxid", cxid);
                map.put("pinpai", pinpai);
                map.put("chexi", chexi);
                // Prefers cxfullname and falls back to cxsg only when cxfullname is empty. For
                // example, cxfullname "" and cxsg "X" store "X".
                map.put("cxsg", vehicle.optString("cxfullname").isEmpty() ? vehicle.optString("cxsg") : vehicle.optString("cxfullname"));

                //车辆表显里程格式化
                String xslc = FormatTool.formatmileage(vehicle.optString("xslc"));
                String csje = FormatTool.formatprice(vehicle.optString("csje"));
                String xcgcsj = FormatTool.getTimeFormats(vehicle.optString("xcgcsj"));
                String mainpic = vehicle.optString("mainpicThumbnail");
                // The image URL joins a host from the taltalia.fixed.ip system property (or its
                // fallback), a fixed port and the thumbnail path. A missing thumbnail leaves a URL
                // that ends at the slash.
                String minpic = "http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/" + mainpic;
                // kcdd is stored unformatted, whereas parseBidVehicleList runs it through
                // FormatTool.getQyfullname.
                String qyfullname = vehicle.optString("kcdd");

                // pbrq goes through FormatTool.getTimeFormats here, while the business list uses
                // DateUtils.cutTimeString on the bean's value.
                String optime = FormatTool.getTimeFormats(vehicle.optString("pbrq"));

                map.put("veIdString", veIdString);
                map.put("xslc", xslc);
                map.put("csje", csje);
                map.put("xcgcsj", xcgcsj);
                map.put("qyfullname", qyfullname);
                map.put("optime", optime);
                map.put("image", minpic);
                map.put("cx", cx);
                list.add(map);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 解析商用车信息
     *
     * @param jsonObject
     * @return
     */
    public ArrayList<HashMap<String, Object>> parseVehicleListForBusiness(JSONObject jsonObject) {
        // Same map keys as the personal list. As there, an exception from the per-vehicle
        // request is caught per item, so the vehicle is still added.
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        try {
            JSONObject js = new JSONObject(jsonObject.toString());
            // Because this method catches Exception, Gson errors and bean getter failures also end
            // the loop. The vehicles already mapped are returned.
            String result = js.getString("result");
            CYLog.i(TAG, "车辆列表：" + result);
            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(result).getAsJsonArray();

            for (JsonElement obj : Jarray) {
                HashMap<String, Object> map = new HashMap<String, Object>();

                AllCarBean allCarBean = gson.fromJson(obj, AllCarBean.class);

                // "cxsg" is left unset when pinpai is present but chexi is empty. A null chexi
                // throws and ends the loop.
                if (!TextUtils.isEmpty(allCarBean.getPinpai())) {
                    if (!allCarBean.getChexi().equals("")) {
                        FindCx findCx = new FindCx();
                        // FindCx.findCycCx builds the display name from pinpai, chexi and cx. When
                        // pinpai is empty, the bean's own cxsg is stored instead.
                        String CxfullName = findCx.findCycCx(allCarBean.getPinpai(), allCarBean.getChexi(), allCarBean.getCx());
                        map.put("cxsg", CxfullName);
                    }
                } else {
                    map.put("cxsg", allCarBean.getCxsg());
                }

                // The "cx" key holds the bean's childid, while "veIdString" holds its id. The id
                // is also what the isQyt request is keyed by.
                String cx = allCarBean.getChildid();
                String veIdString = allCarBean.getId();

                try {
                    String isqytUrl = "http://www.carapp.example/qqcym/vehiclepubRest/isQyt?vehicleId=" + veIdString;
                    String isqyt = ResponseGet.loginOfGet(isqytUrl, "");

                    if (!TextUtils.isEmpty(isqyt)) {
                        JSONObject jsonisqyt = new JSONObject(isqyt);
                        String isqytvalue = jsonisqyt.optString("value");
                        map.put("isqyt", isqytvalue);
                    } else {
                        map.put("isqyt", "false");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                map.put("shareUrl", allCarBean.getShareUrl());
                map.put("vehicletype", allCarBean.getVehicletype());
                map.put("veIdString", veIdString);
                // Concatenating with "" turns a null field into the text "null" before it reaches
                // the formatter.
                map.put("xslc", FormatTool.formatmileage(allCarBean.getXslc() + ""));
                map.put("csje", FormatTool.formatprice(allCarBean.getCsje() + ""));
                map.put("xcgcsj", FormatTool.getTimeFormats(allCarBean.getXcgcsj() + ""));
                map.put("qyfullname", allCarBean.getKcdd());
                map.put("optime", DateUtils.cutTimeString(allCarBean.getPbrq()));
                // Built from the same system property, fallback host and port as the personal
                // list's image URL.
                map.put("image", "http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/" + allCarBean.getMainpicThumbnail());
                map.put("cx", cx);

                list.add(map);

            }

        } catch (Exception e) {
            CYLog.i(TAG, "解析商用车数据失败" + e.toString());
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 解析竞价车列表
     *
     * @param jsonObject
     * @return
     */
    public ArrayList<HashMap<String, Object>> parseBidVehicleList(JSONObject jsonObject) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        try {
            JSONObject js = new JSONObject(jsonObject.toString());
            // getString throws if "result" is missing, which returns an empty list. The
            // per-vehicle "vehiclepub" string is re-parsed as in the personal list.
            String result = js.getString("result");

            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                JSONObject object = jsonArray.getJSONObject(i);
                String vehiclepub = object.optString("vehiclepub");
                JSONObject vehicle = new JSONObject(vehiclepub);
                String vehicletype = vehicle.optString("vehicletype");
                map.put("vehicletype", vehicletype);
                String cx = object.optString("id");
                String veIdString = vehicle.optString("id");

                try {
                    String isqytUrl = "http://www.carapp.example/qqcym/vehiclepubRest/isQyt?vehicleId=" + veIdString;
                    String isqyt = ResponseGet.loginOfGet(isqytUrl, "");
                    // Only an empty reply is skipped, and unlike the other two lists no "false" is
                    // stored. So isqyt is absent both for an empty reply and for a failure,
                    // including a null reply, which throws at equals.
                    if (!isqyt.equals("")) {
                        JSONObject jsonisqyt = new JSONObject(isqyt);

                        String isqytvalue = jsonisqyt.optString("value");
                        Log.i("", "isqytvalue=" + isqytvalue);
                        map.put("isqyt", isqytvalue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                String pinpai = vehicle.optString("pinpai");
                String chexi = vehicle.optString("chexi");
                String cxid = vehicle.optString("cx");
                // A non-empty pinpai means the name comes from FindCx, and a failure there leaves
                // "cxname" unset. Otherwise cxsg is stored as is.
                if (!vehicle.optString("pinpai").equals("")) {
                    try {
                        String cnameString = new FindCx().findCycCx(pinpai, chexi, cxid);
                        map.put("cxname", cnameString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String cxname = vehicle.optString("cxsg");
                    map.put("cxname", cxname);
                }

                // dj is read from the apply record itself, not from vehiclepub.
                String dj = object.optString("dj");

                // A reply that is not JSON with an object in "result" is caught per item, so the
                // vehicle is still added with an empty "recordCount" and "nowPrice" "0", which
                // shows its base price dj.
                String recordCount = "";
                try {
                    // A second request per vehicle, keyed by the apply record id cx rather than
                    // the vehicle id. Each bid vehicle therefore costs two round trips.
                    String ApplyMaxRecord = ResponseGet.loginOfGet("http://www.carapp.example/qqcym/bidRest/findBidVehicleApplyMaxRecord?vehicleApplyId=" + cx, "");
                    JSONObject jsonJJ = new JSONObject(ApplyMaxRecord);
                    String resultJJ = jsonJJ.optString("result");
                    JSONObject jsonJJ_value = new JSONObject(resultJJ);
                    recordCount = jsonJJ_value.optString("recordCount");
                    // With recordCount "3" and nowPrice "12.5", the map gets "12.5". Any count
                    // other than "0" copies nowPrice, which is "" when that key is absent.
                    if (recordCount.equals("0")) {
                        map.put("nowPrice", "0");
                    } else {
                        String nowPrice = jsonJJ_value.optString("nowPrice");
                        map.put("nowPrice", nowPrice);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    map.put("nowPrice", "0");
                }
                map.put("zt", object.optString("zt"));
                map.put("recordCount", recordCount);
                map.put("begindate", object.optString("begindate"));
                map.put("enddate", object.optString("enddate"));


                String xslc = FormatTool.formatmileage(vehicle.optString("xslc"));
                String csje = FormatTool.formatprice(vehicle.optString("csje"));
                String xcgcsj = FormatTool.getTimeFormats(vehicle.optString("xcgcsj"));
                String mainpic = vehicle.optString("mainpicThumbnail");
                String minpic = "http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/" + mainpic;
                // The location text is reformatted here, whereas the other two lists store kcdd
                // unchanged.
                String qyfullname = FormatTool.getQyfullname(vehicle.optString("kcdd"));

                String optime = FormatTool.getTimeFormats(vehicle.optString("pbrq"));

                map.put("dj", dj);
                map.put("veIdString", veIdString);
                map.put("xslc", xslc);
                map.put("csje", csje);
                map.put("xcgcsj", xcgcsj);
                map.put("qyfullname", qyfullname);
                map.put("optime", optime);
                map.put("image", minpic);
                map.put("cx", cx);

                list.add(map);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 解析区域列表
     *
     * @param response
     * @return
     */
    public ArrayList<Province> parseAreaList(String response) {
        ArrayList<Province> list = new ArrayList<Province>();

        String str = "var region =";
        // Strips a script-style prefix so that the remaining text is a plain JSON array.
        if (response.contains(str)) {
            response = response.replace(str, "");
        }
        // Removes every whitespace character, including spaces inside names and values. For
        // example, "a b" becomes "ab" before parsing.
        response = response.replaceAll("\\s*", "");

        CYLog.i(TAG, "区域数据：" + response);

        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String areaId = jsonObject.getString("id");

                // Groups with id ALL or HOT are skipped. Each other group's "list" holds
                // provinces, and each province's "list" holds its cities.
                if (!areaId.equals("ALL") && !areaId.equals("HOT")) {
                    JSONArray jsonArrayArea = jsonObject.getJSONArray("list");
                    CYLog.i(TAG, "区域解析：" + jsonArrayArea.toString());

                    for (int m = 0; m < jsonArrayArea.length(); m++) {
                        JSONObject proJson = jsonArrayArea.getJSONObject(m);
                        Province province = new Province();
                        // Province id and name are required. headChar is then set to the
                        // upper-cased result of PinyinUtil.getSelling on the name.
                        province.setId(proJson.getString("id"));
                        province.setName(proJson.getString("name"));

                        /** 拼音处理 */
                        province.setHeadChar(PinyinUtil.getSelling(province
                                .getName()).toUpperCase());

                        List<City> cityList = new ArrayList<City>();
                        JSONArray cityArray = proJson.getJSONArray("list");

                        JsonParser parser = new JsonParser();
                        // The org.json city array is serialized and parsed again by Gson, so that
                        // each entry maps into a City bean through the shared gson.
                        JsonArray jsonArrayCity = parser
                                .parse(cityArray.toString()).getAsJsonArray();
                        for (JsonElement cityObj : jsonArrayCity) {
                            City city = gson.fromJson(cityObj, City.class);
                            cityList.add(city);
                        }

                        province.setCityList(cityList);
                        list.add(province);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 排序
        AreaSortUtil comparator = new AreaSortUtil();
        // Sorting runs even after a parse failure, so a partial list still comes back ordered by
        // AreaSortUtil.
        Collections.sort(list, comparator);

        return list;
    }


    /**
     * 解析上传图片结果返回数据
     *
     * @param postString
     * @return
     */
    public LogoPicBean parseUploadImageResponse(String postString) {
        // All whitespace is removed before parsing, including any inside file names or URLs.
        postString = postString.replaceAll("\\s*", "");
        LogoPicBean pic = new LogoPicBean();
        try {
            JSONObject jSonObject = new JSONObject(postString);
            JSONArray array = jSonObject.getJSONArray("files");
            // Every entry writes into the same bean, so the last file wins. An empty "files" array
            // leaves the bean's defaults, which the logs below then print.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                pic.setId(object.optString("id"));
                pic.setFileName(object.optString("fileName"));
                pic.setUrl(object.optString("url"));
            }
        } catch (JSONException e) {
            CYLog.i("addVehicle", "parse error:" + e.toString());
            e.printStackTrace();
        }
        CYLog.i("addVehicle", "url:" + pic.getUrl());
        CYLog.i("addVehicle", "ID:" + pic.getId());
        return pic;
    }

    /**
     * 解析code返回结果
     *
     * @param postString
     * @return
     */
    public boolean parseResponseCodeResult(String postString) {
        try {
            JSONObject jsonObject = new JSONObject(postString);
            // true only when code reads "0". A missing code, another code or malformed JSON all
            // give false.
            if (jsonObject.getString("code").equals("0")) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 解析响应
     *
     * @param postString
     * @return
     */
    public CYResult parseApplyResponse(String postString) {
        CYResult result = new CYResult();
        try {
            JSONObject object = new JSONObject(postString);
            // Code and message are passed through unchanged, as "" when absent. Malformed JSON
            // leaves an empty CYResult rather than null.
            result.setResultCode(object.optString("code"));
            result.setMessage(object.optString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 解析用户信息
     *
     * @param postString
     * @return
     */
    public PersonDto parsePersonResponse(String postString) {
        PersonDto person = new PersonDto();
        try {
            JSONObject object = new JSONObject(postString);
            // A missing "result" or malformed JSON returns a fresh empty PersonDto, not null. Gson
            // errors are not caught and reach the caller.
            String result = object.getString("result");
            person = gson.fromJson(result, PersonDto.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return person;
    }

    /**
     * 解析商家信息
     *
     * @param postString
     * @return
     */
    public BusinessDto parseBusinessResponse(String postString) {
        BusinessDto business = new BusinessDto();
        try {
            JSONObject object = new JSONObject(postString);
            // Same shape as parsePersonResponse: an empty BusinessDto on JSON failure, with Gson
            // errors propagating.
            String result = object.getString("result");
            business = gson.fromJson(result, BusinessDto.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return business;
    }

    /*
     * 解析用户列表信息
     */
    public ArrayList<MemberDto> parseMemberList(String postString) {
        ArrayList<MemberDto> list = new ArrayList<MemberDto>();
        try {
            JSONObject object = new JSONObject(postString);
            // Only JSONException is caught, so a result that is not an array of members sends
            // Gson's exception on to the caller.
            String result = object.getString("result");

            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(result).getAsJsonArray();

            for (JsonElement obj : jsonArray) {
                MemberDto member = gson.fromJson(obj, MemberDto.class);
                list.add(member);
            }

        } catch (JSONException e) {
            CYLog.i(TAG, "异常：" + e.toString());
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 解析商家与个人关系
     *
     * @param postString
     * @return
     */
    public CYBusinessAndPerson parseRelationResponse(String postString) {
        // The full reply is written out before parsing. A missing result leaves an empty
        // CYBusinessAndPerson.
        LogUtil.out("response----" + postString);
        CYBusinessAndPerson bpd = new CYBusinessAndPerson();
        try {
            JSONObject object = new JSONObject(postString);
            String result = object.getString("result");
            bpd = gson.fromJson(result, CYBusinessAndPerson.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bpd;
    }


    /**
     * 解析组织机构
     *
     * @param postString
     * @return
     */
    public List<OfficeEntity> parseOfficeList(String postString) {
        List<OfficeEntity> list = new ArrayList<OfficeEntity>();
        try {
            // The reply must be a bare array whose entries all have code, name and id. The first
            // entry lacking one ends the loop, and the offices before it are returned.
            JSONArray jsonArray = new JSONArray(postString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                OfficeEntity office = new OfficeEntity();
                office.setCode(object.getString("code"));
                office.setName(object.getString("name"));
                office.setId(object.getString("id"));
                list.add(office);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析保信公司
     *
     * @param postString
     * @return
     */
    public List<CompanyRegisterBean> parseBaoXinCompanyList(String postString) {
        List<CompanyRegisterBean> list = new ArrayList<CompanyRegisterBean>();
        try {
            // Same required keys and stopping rule as parseOfficeList, filling CompanyRegisterBean
            // code, name and id.
            JSONArray jsonArray = new JSONArray(postString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                CompanyRegisterBean office = new CompanyRegisterBean();
                office.setCode(object.getString("code"));
                office.setName(object.getString("name"));
                office.setId(object.getString("id"));
                list.add(office);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析经纬度
     *
     * @param postString
     * @return
     */
    public LatLng parseLocation(String postString) {
        try {
            JSONObject jsonObject = new JSONObject(postString);
            // Only status 1 is accepted; any other status or malformed JSON returns null.
            // locations is "longitude,latitude", so "116.4,39.9" becomes LatLng(39.9, 116.4).
            if (jsonObject.getInt("status") == 1) {
                String locationString = jsonObject.getString("locations");
                String[] locations = locationString.split(",");
                // A value without a comma or with a non-numeric part throws an unchecked exception
                // here, which the JSONException handler does not catch.
                LatLng latLng = new LatLng(Double.valueOf(locations[1]),
                        Double.valueOf(locations[0]));
                return latLng;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析发布公司
     *
     * @param postString
     * @return
     */
    public List<CompanyRegisterBean> parseReleaseCompanyList(String postString) {
        List<CompanyRegisterBean> list = new ArrayList<CompanyRegisterBean>();
        try {
            JSONObject object = new JSONObject(postString);
            // "result" must be a JSON array. hymc fills companyname and businessId fills
            // business_id. Any failure returns the companies read so far.
            JSONArray jsonArray = object.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject result = jsonArray.getJSONObject(i);
                CompanyRegisterBean company = new CompanyRegisterBean();
                company.setId(result.getString("id"));
                company.setCompanyname(result.getString("hymc"));
                company.setBusiness_id(result.getString("businessId"));
                list.add(company);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析上次离职时间
     *
     * @param postString
     * @return
     */
    public String parseLastQuitTimeResponse(String postString) {
        CYLog.i(TAG, "上次离职时间：" + postString);
        String quitTime = null;
        try {
            JSONObject jsonObject = new JSONObject(postString);
            JSONArray array = jsonObject.getJSONArray("result");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                int zt = object.getInt("zt");
                // Returns on the first entry whose zt is 25, keeping the first ten characters of
                // its endDate. If no entry matches, or a required key is missing, the result is
                // null.
                if (zt == 25) {
                    // An endDate shorter than ten characters throws
                    // StringIndexOutOfBoundsException, which is not caught here.
                    quitTime = object.getString("endDate").substring(0, 10);
                    return quitTime;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return quitTime;
    }

    /**
     * 解析车辆记录
     *
     * @param postString
     * @return
     */
    public List<VehicleRecord> parseVehicleForManage(String postString) {
        List<VehicleRecord> list = new ArrayList<VehicleRecord>();
        try {
            JSONObject object = new JSONObject(postString);
            // A missing "result" becomes "", which JsonParser reads as JSON null. getAsJsonArray
            // then throws and is caught, giving an empty list.
            String result = object.optString("result");
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(result).getAsJsonArray();
            for (JsonElement obj : jsonArray) {
                VehicleRecord vr = gson.fromJson(obj, VehicleRecord.class);
                list.add(vr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析Factual列表
     *
     * @param postString
     * @return
     */
    public List<Factual> parseFactualList(String postString) {
        List<Factual> list = new ArrayList<Factual>();
        try {
            JSONObject object = new JSONObject(postString);
            // Same pattern as parseVehicleForManage, mapping each element into Factual. Elements
            // before a failure are kept.
            String result = object.optString("result");
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(result).getAsJsonArray();
            for (JsonElement obj : jsonArray) {
                Factual factual = gson.fromJson(obj, Factual.class);
                list.add(factual);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析安全列表
     *
     * @param postString
     * @return
     */
    public List<SafetyEntity> parseSafetyList(String postString) {
        List<SafetyEntity> list = new ArrayList<SafetyEntity>();
        try {
            JSONObject object = new JSONObject(postString);
            // Same "result"-as-array pattern, mapping each element into SafetyEntity through the
            // shared gson.
            String result = object.optString("result");
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(result).getAsJsonArray();
            for (JsonElement obj : jsonArray) {
                SafetyEntity safety = gson.fromJson(obj, SafetyEntity.class);
                list.add(safety);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析维护列表
     *
     * @param postString
     * @return
     */
    public List<MaintainEntity> parseMaintainList(String postString) {
        List<MaintainEntity> list = new ArrayList<MaintainEntity>();
        try {
            JSONObject object = new JSONObject(postString);
            // Same pattern again for MaintainEntity: a missing or non-array result gives an empty
            // list.
            String result = object.optString("result");
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(result).getAsJsonArray();
            for (JsonElement obj : jsonArray) {
                MaintainEntity maintain = gson.fromJson(obj, MaintainEntity.class);
                list.add(maintain);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
