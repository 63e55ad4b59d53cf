package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's footPrintRest (FootPrintInterfaceV1): field staff check in where they
 * are, any number of times a day; their leader sees the team's check-ins and reminds those who
 * have not checked in.
 *
 * <p>The leader of a business's team is its administrator ("memberRelate" ifAdmin "1"); the team
 * is the business's staff. Tables:
 * <ul>
 * <li>"punchLocation" (PunchLocationDto): id, tenantId, person (the member), punchPosition
 * (PunchPositionDto: latitude, longitude, position, accuracy, speed, networkType, optime), puchDay
 * (yyyy-MM-dd), note, punchFrom, openId, locationSort (the day's running number);</li>
 * <li>"punchRemind" (PunchRemindDto): id, tenantId, remindmemberid (who reminds), punchmemberid
 * (who is reminded), reminddate, remindday (yyyy-MM-dd), remindstatus (0 waiting, 1 checked in).</li>
 * </ul>
 */
public class FootPrintRest extends RestResource {

    public FootPrintRest() {
        super("footPrintRest");
        op("savePersonPunchFootPrintPosition", call -> {
            JSONObject given = OaSupport.body(call);
            String tenantId = given.getString("tenantId");
            String memberId = OaSupport.isEmpty(given.getString("personMemberId")) ? given.getString("memberId")
                    : given.getString("personMemberId");
            JSONObject position = given.getJSONObject("punchPositionDto");
            if (position == null || position.get("latitude") == null || position.get("longitude") == null) {
                return Reply.error("定位信息有误，请稍后重试");
            }
            if (!OaSupport.worksFor(memberId, tenantId)) {
                return Reply.error("没有权限，暂时不能签到");
            }
            long now = System.currentTimeMillis();
            String day = OaSupport.today();
            position.put("tenantId", tenantId);
            position.put("optime", now);
            JSONObject location = new JSONObject(true);
            location.put("tenantId", tenantId);
            location.put("person", OaSupport.member(memberId));
            location.put("punchPosition", position);
            location.put("puchDay", day);
            location.put("note", given.getString("note"));
            location.put("punchFrom", given.getString("punchFrom"));
            location.put("openId", given.getString("openId"));
            location.put("locationSort", locations(tenantId, memberId, day).size() + 1);
            location.put("optime", now);
            return Reply.ok(Store.table("punchLocation").save(location).getString("id"));
        });
        op("findPunchLocationListByDay", call ->
                Reply.ok(locations(call.param("tenantId"), call.param("personMemberId"), call.param("day"))));
        op("findAllUserPunchLocationListByDay", call -> {
            JSONObject filter = OaSupport.body(call);
            String day = SearchQuery.param(filter, "otherParams", "day");
            Map<String, JSONObject> latest = new LinkedHashMap<String, JSONObject>();
            for (JSONObject location : locations(filter.getString("tenantId"), null, day)) {
                String person = location.getJSONObject("person").getString("id");
                long count = latest.containsKey(person) ? latest.get(person).getLongValue("punchcount") : 0;
                location.put("punchcount", count + 1);
                latest.put(person, location);
            }
            return Reply.json(new ArrayList<JSONObject>(latest.values()));
        });
        op("findMyRemindByDay", call -> Reply.json(reminders(call.param("tenantId"), call.param("memberId"),
                call.param("day"))));
        op("savePunchRemind", call -> {
            List<JSONObject> reminders = OaSupport.bodyList(call);
            if (reminders.isEmpty()) {
                return Reply.error("请选择提醒人");
            }
            for (JSONObject remind : reminders) {
                remind.remove("id");
                if (remind.get("reminddate") == null) {
                    remind.put("reminddate", System.currentTimeMillis());
                }
                if (OaSupport.isEmpty(remind.getString("remindday"))) {
                    remind.put("remindday", OaSupport.today());
                }
                remind.put("remindstatus", 0);
                remind.put("optime", System.currentTimeMillis());
                Store.table("punchRemind").save(remind);
            }
            return Reply.ok("");
        });
        op("updateRemindStatus", call -> {
            for (JSONObject remind : reminders(call.param("tenantId"), call.param("id"), null)) {
                remind.put("remindstatus", 1);
                Store.table("punchRemind").save(remind);
            }
            return Reply.ok(call.param("id"));
        });
        op("findPersonGroupRelated", call -> {
            String memberId = call.param("memberId");
            String businessId = call.param("businessMemberId");
            JSONObject rights = new JSONObject(true);
            boolean leader = OaSupport.isAdmin(memberId, businessId);
            rights.put("hasGroup", leader);
            rights.put("memberIds", leader ? String.join(",", OaSupport.staffOf(businessId)) : memberId);
            rights.put("serverTime", String.valueOf(System.currentTimeMillis()));
            return Reply.ok(rights);
        });
    }

    /** The reminders of today waiting for the member's check-in in the business. */
    static int waitingReminders(String tenantId, String memberId) {
        return reminders(tenantId, memberId, OaSupport.today()).size();
    }

    /** The check-ins of a day in the business (of one member, or of all when null), in time order. */
    private static List<JSONObject> locations(String tenantId, String memberId, String day) {
        List<JSONObject> found = Store.table("punchLocation").find(location ->
                String.valueOf(tenantId).equals(location.getString("tenantId"))
                        && (memberId == null || memberId.equals(location.getJSONObject("person").getString("id")))
                        && String.valueOf(day).equals(location.getString("puchDay")));
        found.sort((a, b) -> Long.compare(a.getLongValue("optime"), b.getLongValue("optime")));
        return found;
    }

    /** The waiting reminders of the member in the business (of one day, or of any when null). */
    private static List<JSONObject> reminders(String tenantId, String memberId, String day) {
        return Store.table("punchRemind").find(remind -> String.valueOf(tenantId).equals(remind.getString("tenantId"))
                && String.valueOf(memberId).equals(remind.getString("punchmemberid"))
                && (day == null || day.equals(remind.getString("remindday"))) && remind.getIntValue("remindstatus") == 0);
    }
}
