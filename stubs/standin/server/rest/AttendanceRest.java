/*
 * Serves leave-form operations over the "attendance" table. saveAttendance checks a form, stores
 * it as waiting and starts a "qjd" instance in FlowRest. auditAttendance passes one approver's
 * decision to FlowRest.handle and writes the final state back to the form only once the returned
 * flag is no longer FlowRest.WAITING. The approval list and waitingCount ask FlowRest which forms
 * a member can handle. The day totals read only one tenant's passed forms, through done(). state()
 * sets state and flowFlag together with their three display names.
 */
package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.ReferenceData;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's attendanceRest (AttendanceInterfaceV1): leave forms, which go through
 * the "qjd" flow of flowRest, and the leave statistics.
 *
 * <p>Table "attendance" (AttendanceDto): id, tenantId, qjr / qjrName (who takes leave), lx /
 * lxmc (the kind, a "baseQJLX" node of the data file's "oaDictionaries"), ts (days), startTime / startsx,
 * endTime / endsx, workTime / worksx (back at work; sx "0" morning, "1" afternoon), orgId /
 * orgName, bz, optime; state 5 (待审核) while the flow waits, 100 (完成) once passed, 15 (退回)
 * once sent back, with stateName, showstate, flowFlag (110 / 120 / 130) and flowFlagName.
 * The totals and statistics count the passed forms (state 100) by their start time; the report
 * address is the data file's "oaReportUrls" entry "attendance".
 */
public class AttendanceRest extends RestResource {

    static final int WAITING = 5;
    static final int SENT_BACK = 15;
    static final int DONE = 100;

    public AttendanceRest() {
        super("attendanceRest");
        op("saveAttendance", call -> {
            JSONObject leave = OaSupport.body(call);
            if (OaSupport.isEmpty(leave.getString("qjr"))) {
                return Reply.error("请假人不能为空");
            }
            if (OaSupport.isEmpty(leave.getString("lx"))) {
                return Reply.error("请选择请假性质");
            }
            if (leave.getDoubleValue("ts") <= 0) {
                return Reply.error("请假天数必须大于0");
            }
            if (leave.get("startTime") == null || leave.get("endTime") == null) {
                return Reply.error("请选择请假时间");
            }
            if (leave.getLongValue("endTime") < leave.getLongValue("startTime")) {
                return Reply.error("结束时间不能早于开始时间");
            }
            if (FlowRest.define("qjd") == null) {
                return Reply.error("未设置请假审批流程");
            }
            leave.remove("id");
            leave.put("lxmc", dictionaryName(leave.getString("lx")));
            leave.put("optime", System.currentTimeMillis());
            state(leave, WAITING, FlowRest.WAITING);
            JSONObject saved = Store.table("attendance").save(leave);
            FlowRest.start(saved, "qjd", saved.getString("qjr"), saved.getString("qjrName"),
                    saved.getString("qjrName") + "的请假单");
            return Reply.ok(saved);
        });
        op("findAttendanceByFilter", call -> {
            JSONObject filter = OaSupport.body(call);
            return SearchQuery.filterPage(Store.table("attendance").all(), filter);
        });
        op("findSpAttendanceByFilter", call -> {
            JSONObject filter = OaSupport.body(call);
            String memberId = SearchQuery.param(filter, "params", "EQ_memberId");
            List<JSONObject> rows = Store.table("attendance").find(leave -> {
                JSONObject instance = FlowRest.instanceOf(leave.getString("id"), "qjd");
                return instance != null && FlowRest.canHandle(instance, memberId);
            });
            JSONObject rest = OaSupport.without(filter, "EQ_memberId");
            return SearchQuery.filterPage(rows, rest);
        });
        op("auditAttendance", call -> {
            JSONObject audit = OaSupport.body(call);
            JSONObject leave = Store.table("attendance").get(audit.getString("businessid"));
            JSONObject instance = leave == null ? null : FlowRest.instanceOf(leave.getString("id"), "qjd");
            if (instance == null) {
                return Reply.error("请假单不存在");
            }
            int status = audit.getIntValue("status");
            if (status != FlowRest.PASSED && status != FlowRest.SENT_BACK) {
                return Reply.error("审批状态无效");
            }
            String userId = audit.getString("userId");
            if (!FlowRest.canHandle(instance, userId)) {
                return Reply.error("这条请假信息已被审批");
            }
            if (!FlowRest.tokenOf(instance, userId, audit.getString("token"))) {
                return Reply.error("审批令牌无效，请重新打开");
            }
            int flowFlag = FlowRest.handle(instance, userId, audit.getString("userName"), status, audit.getString("note"));
            if (flowFlag != FlowRest.WAITING) {
                state(leave, flowFlag == FlowRest.PASSED ? DONE : SENT_BACK, flowFlag);
                Store.table("attendance").save(leave);
            }
            return Reply.ok(leave.getString("id"));
        });
        op("statisticsByTime", call -> {
            Long from = SearchQuery.parseDate(call.param("startTime"));
            Long to = SearchQuery.parseDate(call.param("endTime"));
            if (from == null || to == null) {
                return Reply.error("请将筛选信息填写完整");
            }
            if (to < from) {
                return Reply.error("开始时间不能晚于结束时间");
            }
            long end = OaSupport.dayStart(to) + 24L * 3600 * 1000 - 1;
            Map<String, JSONObject> byPerson = new LinkedHashMap<String, JSONObject>();
            for (JSONObject leave : done(call.param("tenantId"), null)) {
                long start = leave.getLongValue("startTime");
                if (start < from || start > end) {
                    continue;
                }
                JSONObject sta = byPerson.get(leave.getString("qjr"));
                if (sta == null) {
                    sta = new JSONObject(true);
                    sta.put("qjrId", leave.getString("qjr"));
                    sta.put("qjrName", leave.getString("qjrName"));
                    sta.put("dayNum", "0");
                    byPerson.put(leave.getString("qjr"), sta);
                }
                BigDecimal days = new BigDecimal(sta.getString("dayNum")).add(BigDecimal.valueOf(leave.getDoubleValue("ts")));
                sta.put("dayNum", days.stripTrailingZeros().toPlainString());
            }
            return Reply.ok(new ArrayList<JSONObject>(byPerson.values()));
        });
        op("findCurMonthTsByMemebrId", call -> {
            Calendar month = Calendar.getInstance();
            month.setTimeInMillis(OaSupport.dayStart(System.currentTimeMillis()));
            month.set(Calendar.DAY_OF_MONTH, 1);
            long from = month.getTimeInMillis();
            month.add(Calendar.MONTH, 1);
            long to = month.getTimeInMillis();
            double days = 0;
            for (JSONObject leave : done(call.param("tenantId"), call.param("qjr"))) {
                if (leave.getLongValue("startTime") >= from && leave.getLongValue("startTime") < to) {
                    days += leave.getDoubleValue("ts");
                }
            }
            return value(days);
        });
        op("findAllTsByMemebrId", call -> {
            double days = 0;
            for (JSONObject leave : done(call.param("tenantId"), call.param("qjr"))) {
                days += leave.getDoubleValue("ts");
            }
            return value(days);
        });
        op("findAttendanceReportUrl", call -> {
            JSONObject value = new JSONObject();
            for (Object one : ReferenceData.list("oaReportUrls")) {
                if ("attendance".equals(((JSONObject) one).getString("code"))) {
                    value.put("value", ((JSONObject) one).getString("url"));
                }
            }
            return Reply.json(value);
        });
    }

    /** The leave forms in the business waiting for the member's approval. */
    static int waitingCount(String tenantId, String memberId) {
        return Store.table("attendance").find(leave -> {
            JSONObject instance = String.valueOf(tenantId).equals(leave.getString("tenantId"))
                    ? FlowRest.instanceOf(leave.getString("id"), "qjd") : null;
            return instance != null && FlowRest.canHandle(instance, memberId);
        }).size();
    }

    private static List<JSONObject> done(String tenantId, String qjr) {
        return Store.table("attendance").find(leave -> String.valueOf(tenantId).equals(leave.getString("tenantId"))
                && (qjr == null || qjr.equals(leave.getString("qjr"))) && leave.getIntValue("state") == DONE);
    }

    private static void state(JSONObject leave, int state, int flowFlag) {
        leave.put("state", state);
        leave.put("stateName", state == DONE ? "完成" : state == SENT_BACK ? "退回" : "待审核");
        leave.put("showstate", state == DONE ? "审批通过" : state == SENT_BACK ? "审批退回" : "审批中");
        leave.put("flowFlag", flowFlag);
        leave.put("flowFlagName", flowFlag == FlowRest.PASSED ? "完成" : flowFlag == FlowRest.SENT_BACK ? "退回" : "审批中");
    }

    private static Reply value(double days) {
        JSONObject value = new JSONObject();
        value.put("value", days);
        return Reply.json(value);
    }

    /** The name of a dictionary node of the data file (the leave kinds are in "oaDictionaries"), or null. */
    private static String dictionaryName(String id) {
        for (String list : new String[] {"oaDictionaries", "dictionaries"}) {
            for (Object one : ReferenceData.list(list)) {
                JSONObject node = (JSONObject) one;
                if (id != null && id.equals(node.getString("id"))) {
                    return node.getString("name");
                }
            }
        }
        return null;
    }
}
