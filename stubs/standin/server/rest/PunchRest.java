/*
 * Serves a member's attendance for the current day, using the business's punch rule or else the
 * first rule that has no tenantId. personPunch returns the rule's times and the slots already
 * done, and creates today's record on the first call. Without that record, punchDay,
 * savePunchLocation and savePunchRemark find nothing and return an error. punchDay fills the first
 * empty slot, in the order amSignIn, amSignOut, pmSignIn, pmSignOut, and turns it away once the
 * record's day is no longer today. A sign-in is late only after the plan time plus lateMinute plus
 * 59999 ms: with a plan of 09:00 and 5 minutes, 09:05:59 is 正常 and 09:06:00 is 迟到. A sign-out
 * before the plan time minus earlyMinute is 早退, and a remark is limited to 50 characters.
 */
package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.ReferenceData;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the maker's punchRest (PunchInterfaceV1): the attendance punches of the day.
 *
 * <p>The punch rule is the data file's "oaPunchRules" entry of the business (its tenantId), else
 * the entry without tenantId (BusinessPunchDto: amSignInPlanTime, amSignOutPlanTime,
 * pmSignInPlanTime, pmSignOutPlanTime as "HH:mm", the ones set being the day's punches in that
 * order; lateMinute, earlyMinute; ranges of PunchRangeDto: latitude, longitude, range in metres).
 * Only the staff of the business may punch. A sign-in after its time (plus lateMinute) is late
 * (迟到), a sign-out before its time (less earlyMinute) early (早退), anything else 正常.
 *
 * <p>Table "personPunch" (PersonPunchDto, one a member a day): id, tenantId, person (the member),
 * punchDay (yyyy-MM-dd), punchDate, remark; for each punch done &lt;slot&gt;Time, &lt;slot&gt;Position
 * (PunchPositionDto), &lt;slot&gt;Status / &lt;slot&gt;StatusText and &lt;slot&gt;From (1 WeChat, 2 app,
 * else PC); punchPositionList (PunchMobilePositionDto: position, time) of the positions reported.
 */
public class PunchRest extends RestResource {

    private static final String[] SLOTS = {"amSignIn", "amSignOut", "pmSignIn", "pmSignOut"};
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public PunchRest() {
        super("punchRest");
        op("personPunch", call -> {
            String tenantId = call.param("tenantId");
            String memberId = call.param("memberId");
            long now = System.currentTimeMillis();
            JSONObject rule = rule(tenantId);
            JSONObject mobile = new JSONObject(true);
            mobile.put("memberId", memberId);
            mobile.put("businessMemberId", tenantId);
            mobile.put("time", OaSupport.format(now, "HH:mm"));
            mobile.put("date", OaSupport.format(now, "yyyy-MM-dd"));
            Calendar calendar = Calendar.getInstance();
            mobile.put("week", WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            List<String> slots = slots(rule);
            List<String> times = new ArrayList<String>();
            for (String slot : slots) {
                times.add(rule.getString(slot + "PlanTime"));
            }
            mobile.put("punchStrings", times);
            mobile.put("punchCount", slots.size());
            mobile.put("ranges", rule == null ? new JSONArray() : rule.getJSONArray("ranges"));
            if (!OaSupport.worksFor(memberId, tenantId)) {
                mobile.put("hasPunch", false);
                mobile.put("errMsg", "没有权限，暂时不能签到");
                mobile.put("punchDataList", new JSONArray());
                return Reply.ok(mobile);
            }
            JSONObject punch = today(tenantId, memberId);
            List<JSONObject> done = new ArrayList<JSONObject>();
            for (String slot : slots) {
                if (punch.get(slot + "Time") != null) {
                    JSONObject data = new JSONObject(true);
                    data.put("time", OaSupport.format(punch.getLongValue(slot + "Time"), "HH:mm"));
                    data.put("text", slot.endsWith("In") ? "上班打卡" : "下班打卡");
                    data.put("punchStatus", punch.getString(slot + "StatusText"));
                    data.put("from", punch.getString(slot + "From"));
                    JSONObject position = punch.getJSONObject(slot + "Position");
                    data.put("location", position == null ? "" : position.getString("position"));
                    done.add(data);
                }
            }
            mobile.put("hasPunch", done.size() < slots.size());
            mobile.put("personPunchId", punch.getString("id"));
            mobile.put("punchDataList", done);
            mobile.put("punchPositionList", punch.getJSONArray("punchPositionList") == null ? new JSONArray()
                    : punch.getJSONArray("punchPositionList"));
            mobile.put("remark", punch.getString("remark"));
            return Reply.ok(mobile);
        });
        op("punchDay", call -> {
            JSONObject location = OaSupport.body(call);
            JSONObject punch = Store.table("personPunch").get(location.getString("personPunchId"));
            if (punch == null || !OaSupport.today().equals(punch.getString("punchDay"))) {
                return Reply.error("打卡信息已过期，请重新打开");
            }
            JSONObject rule = rule(punch.getString("tenantId"));
            if (rule == null) {
                return Reply.error("该公司未设置班次，暂时不可以签到！");
            }
            String next = null;
            for (String slot : slots(rule)) {
                if (next == null && punch.get(slot + "Time") == null) {
                    next = slot;
                }
            }
            if (next == null) {
                return Reply.error("您今天已经签过到了");
            }
            long now = System.currentTimeMillis();
            long plan = planTime(rule.getString(next + "PlanTime"));
            long late = rule.getLongValue("lateMinute") * 60000L;
            long early = rule.getLongValue("earlyMinute") * 60000L;
            boolean signIn = next.endsWith("In");
            int status = signIn ? (now > plan + late + 59999L ? 2 : 1) : (now < plan - early ? 3 : 1);
            punch.put(next + "Time", now);
            punch.put(next + "Position", position(location, now));
            punch.put(next + "Status", status);
            punch.put(next + "StatusText", status == 2 ? "迟到" : status == 3 ? "早退" : "正常");
            punch.put(next + "From", from(location.getString("punchFrom")));
            punch.put("optime", now);
            Store.table("personPunch").save(punch);
            return Reply.ok(punch.getString("id"));
        });
        op("savePunchLocation", call -> {
            JSONObject location = OaSupport.body(call);
            JSONObject punch = Store.table("personPunch").get(location.getString("personPunchId"));
            if (punch == null) {
                return Reply.error("此账号数据有误，请稍后重试");
            }
            JSONArray positions = punch.getJSONArray("punchPositionList") == null ? new JSONArray()
                    : punch.getJSONArray("punchPositionList");
            JSONObject position = new JSONObject(true);
            position.put("position", location.getString("position"));
            position.put("time", OaSupport.format(System.currentTimeMillis(), "HH:mm"));
            positions.add(position);
            punch.put("punchPositionList", positions);
            Store.table("personPunch").save(punch);
            return Reply.ok(punch.getString("id"));
        });
        op("savePunchRemark", call -> {
            JSONObject given = OaSupport.body(call);
            JSONObject punch = Store.table("personPunch").get(given.getString("id"));
            if (punch == null) {
                return Reply.error("此账号数据有误，请稍后重试");
            }
            String remark = given.getString("remark") == null ? "" : given.getString("remark");
            if (remark.length() > 50) {
                return Reply.error("最多只能输入50个字");
            }
            punch.put("remark", remark);
            Store.table("personPunch").save(punch);
            return Reply.ok(punch.getString("id"));
        });
    }

    /** The punch rule of the business, or null when it has none. */
    private static JSONObject rule(String tenantId) {
        JSONObject fallback = null;
        for (Object one : ReferenceData.list("oaPunchRules")) {
            JSONObject rule = (JSONObject) one;
            if (OaSupport.isEmpty(rule.getString("tenantId"))) {
                fallback = fallback == null ? rule : fallback;
            } else if (rule.getString("tenantId").equals(tenantId)) {
                return rule;
            }
        }
        return fallback;
    }

    private static List<String> slots(JSONObject rule) {
        List<String> slots = new ArrayList<String>();
        for (String slot : SLOTS) {
            if (rule != null && !OaSupport.isEmpty(rule.getString(slot + "PlanTime"))) {
                slots.add(slot);
            }
        }
        return slots;
    }

    /** The member's punch record of today in the business, made on first sight. */
    private static JSONObject today(String tenantId, String memberId) {
        String day = OaSupport.today();
        List<JSONObject> found = Store.table("personPunch").find(punch -> tenantId.equals(punch.getString("tenantId"))
                && memberId.equals(punch.getJSONObject("person").getString("id")) && day.equals(punch.getString("punchDay")));
        if (!found.isEmpty()) {
            return found.get(0);
        }
        JSONObject punch = new JSONObject(true);
        punch.put("tenantId", tenantId);
        punch.put("person", OaSupport.member(memberId));
        punch.put("punchDay", day);
        punch.put("punchDate", OaSupport.dayStart(System.currentTimeMillis()));
        punch.put("optime", System.currentTimeMillis());
        return Store.table("personPunch").save(punch);
    }

    private static long planTime(String hhmm) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(OaSupport.dayStart(System.currentTimeMillis()));
        String[] parts = hhmm.split(":");
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        return calendar.getTimeInMillis();
    }

    private static JSONObject position(JSONObject location, long now) {
        JSONObject position = new JSONObject(true);
        for (String field : new String[] {"accuracy", "latitude", "longitude", "networkType", "position", "speed", "tenantId"}) {
            position.put(field, location.get(field));
        }
        position.put("optime", now);
        return position;
    }

    private static String from(String punchFrom) {
        if ("Wechat".equalsIgnoreCase(String.valueOf(punchFrom))) {
            return "1";
        }
        return "android".equals(punchFrom) || "ios".equals(punchFrom) ? "2" : "3";
    }
}
