package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zf.qqcy.dataService.common.constants.Constants;

import standin.server.Call;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;
import standin.server.Table;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stand-in for the maker's appraiseRest (AppraiseInterface), under every prefix: appraisals of
 * used cars, asked for by a car's owner from an appraisal business (who gets a query number and
 * password for the report) or by anyone for a car named in words; the report found by its number
 * and password; the counts that tell whether a car has been appraised.
 *
 * <p>Table "appraise" (AppraiseVehicleDto): id, cxno (query number), pw (query password), lxr,
 * lxdh, sqremail, bz, pgsqsj (when asked, epoch milliseconds), pgzt (0 waiting, 5 appraised),
 * vehiclepub {"id"}, pgsj {"id"} (the appraisal business's member), pgsqr {"id"} (the member who
 * asked), fileFkpzId (payment voucher file ids), report; an anonymous request has carType and
 * area instead of a car. Reads fill in the car (see VehiclepubRest), the members, the state's name
 * (pgztmc) and the report's page (reportDetailUrl).
 */
public class AppraiseRest extends RestResource {

    public AppraiseRest() {
        super("appraiseRest");
        op("saveAppraiseVehicle", call -> save(MemberData.body(call)));
        op("anonymousApplyAppraise", this::anonymousApply);
        op("findAppraiseByNoAndPw", this::findByNoAndPw);
        op("findAppraiseByVehicleId", call -> Reply.json(ofVehicle(call.param("vehicleId"), null)));
        op("findAppraiseByVehicleIdAndMemberId",
                call -> Reply.json(ofVehicle(call.param("vehicleId"), call.param("applyMemberId"))));
        op("sellerAppraiseCount", call -> MemberRest.value(ofVehicle(call.param("vehicleId"), null).size()));
    }

    private static Table appraisals() {
        return Store.table("appraise");
    }

    /** The owner asks an appraisal business to appraise a car; answers the stored request with its query number and password. */
    private synchronized Reply save(JSONObject dto) {
        String vehicleId = dto.getJSONObject("vehiclepub") == null ? null : dto.getJSONObject("vehiclepub").getString("id");
        if (MemberData.isEmpty(vehicleId) || VehiclepubRest.vehicles().get(vehicleId) == null) {
            return Reply.error("车辆不存在");
        }
        String businessId = dto.getJSONObject("pgsj") == null ? null : dto.getJSONObject("pgsj").getString("id");
        if (MemberData.isEmpty(businessId) || MemberData.members().get(businessId) == null) {
            return Reply.error("请选择评估机构");
        }
        if (MemberData.isEmpty(dto.getString("lxr")) || MemberData.isEmpty(dto.getString("lxdh"))) {
            return Reply.error("请填写联系人和联系电话");
        }
        JSONObject appraisal = new JSONObject(true);
        MemberData.merge(appraisal, dto, "cxno", "pw", "pgzt", "report");
        return Reply.json(view(stored(appraisal)));
    }

    /** Anyone asks for an appraisal of a car named in words (WSResult: the request's id). */
    private synchronized Reply anonymousApply(Call call) {
        if (MemberData.isEmpty(call.param("customName")) || MemberData.isEmpty(call.param("mobile"))) {
            return Reply.error("请填写申请人和联系电话");
        }
        JSONObject appraisal = new JSONObject(true);
        appraisal.put("carType", call.param("carType"));
        appraisal.put("lxr", call.param("customName"));
        appraisal.put("lxdh", call.param("mobile"));
        appraisal.put("area", call.param("area"));
        return Reply.ok(stored(appraisal).getString("id"));
    }

    private static JSONObject stored(JSONObject appraisal) {
        appraisal.put("cxno", String.valueOf(ThreadLocalRandom.current().nextLong(10000000L, 100000000L)));
        appraisal.put("pw", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
        appraisal.put("pgzt", Constants.KeyValueEnum.VEHICLE_APPRAISE_DPG.getKey());
        if (appraisal.get("pgsqsj") == null) {
            appraisal.put("pgsqsj", System.currentTimeMillis());
        }
        appraisal.put("optime", System.currentTimeMillis());
        return appraisals().save(appraisal);
    }

    /** WSResult: the appraisal with this query number and password. */
    private Reply findByNoAndPw(Call call) {
        String no = call.param("no");
        String pw = call.param("pw");
        JSONObject found = MemberRest.first(appraisals().find(a -> no != null && no.equals(a.getString("cxno"))
                && pw != null && pw.equals(a.getString("pw"))));
        return found == null ? Reply.error("查询编号或密码错误") : Reply.ok(view(found));
    }

    /** The appraisals of a car (asked by the member, when given), newest first, as a bare list. */
    private static JSONArray ofVehicle(String vehicleId, String memberId) {
        List<JSONObject> found = appraisals().find(a -> vehicleId != null
                && vehicleId.equals(SearchQuery.path(a, "vehiclepub.id"))
                && (memberId == null || memberId.equals(SearchQuery.path(a, "pgsqr.id"))));
        SearchQuery.sort(found, null, null);
        JSONArray views = new JSONArray();
        for (JSONObject appraisal : found) {
            views.add(view(appraisal));
        }
        return views;
    }

    private static JSONObject view(JSONObject appraisal) {
        Object vehicleId = SearchQuery.path(appraisal, "vehiclepub.id");
        JSONObject vehicle = vehicleId == null ? null : VehiclepubRest.vehicles().get(vehicleId.toString());
        if (vehicle != null) {
            JSONObject car = VehiclepubRest.view(vehicle);
            for (String field : new String[] {"vin", "pinpai", "chexi", "cx", "mainpicThumbnail"}) {
                car.putIfAbsent(field, "");
            }
            appraisal.put("vehiclepub", car);
        }
        for (String field : new String[] {"pgsj", "pgsqr"}) {
            Object id = SearchQuery.path(appraisal, field + ".id");
            if (id != null) {
                JSONObject member = CustomerData.member(id.toString());
                member.put("hymc", CustomerData.memberName(id.toString()));
                appraisal.put(field, member);
            }
        }
        appraisal.put("pgztmc", Constants.KeyValueEnum.getValueBykey(appraisal.getIntValue("pgzt"), Constants.VEHICLE_APPRAISE));
        appraisal.put("reportDetailUrl", vehicleId == null ? ""
                : "wap/appraiseDetail/" + vehicleId + "/" + appraisal.getString("id") + "?android=1");
        return appraisal;
    }
}
