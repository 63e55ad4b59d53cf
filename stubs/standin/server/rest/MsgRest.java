package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's msgRest (MsgInterfaceV1, MsgInterfaceV1_1): the counts of what waits
 * for a person. Keeps no table; counts the records of the other resources.
 *
 * <p>findMobileMsgJSON (the OA home of one business): Task (tasks waiting for the person as
 * handler), Audit (requests waiting for the person's approval, spCount, plus unread copies,
 * ccCount), Attendance (leave forms the person may approve), Notice (notices of the business
 * addressed to the person, table "notice" of msSysRest, published today), Recorder (logs the
 * colleagues wrote today), Fontprint (check-in reminders of today).
 *
 * <p>findAllMsgCountJSON (the to-do list): one group a business the person works for
 * (businessMemberId, bussinessName, businessQy) holding the OA entry (dataSource "personCenter",
 * the sum of the OA counts but Recorder) and, per customer type of customerRest, the customers due
 * for a visit ("qqcyw:customerHf:&lt;vehType&gt;[:&lt;cycType&gt;]") and, where there are any, those
 * awaiting the person's approval ("qqcyw:customerApprove:...").
 */
public class MsgRest extends RestResource {

    public MsgRest() {
        super("msgRest");
        op("findMobileMsgJSON", call -> Reply.ok(counts(call.param("personMemberId"), call.param("businessMemberId"))));
        op("findAllMsgCountJSON", call -> {
            String personId = call.param("personMemberId");
            JSONArray groups = new JSONArray();
            for (String businessId : OaSupport.businessesOf(personId)) {
                JSONObject group = new JSONObject(true);
                JSONObject business = OaSupport.member(businessId);
                group.put("businessMemberId", businessId);
                group.put("bussinessName", OaSupport.memberName(businessId));
                group.put("businessQy", business.getString("qy"));
                group.put("msg", entries(personId, businessId));
                groups.add(group);
            }
            return Reply.ok(groups);
        });
    }

    /** The person's to-do entries at a business: the OA total, then each customer type's visits and approvals. */
    private static JSONArray entries(String personId, String businessId) {
        JSONArray msg = new JSONArray();
        int oa = 0;
        for (JSONObject count : counts(personId, businessId)) {
            oa += "Recorder".equals(count.getString("name")) ? 0 : count.getIntValue("count");
        }
        msg.add(entry("亲赢OA", oa, "personCenter", null, null));
        JSONObject index = CustomerRest.mobileIndex(personId, businessId);
        JSONArray rights = index.getJSONArray("rights");
        for (int i = 0; rights != null && i < rights.size(); i++) {
            JSONObject right = rights.getJSONObject(i);
            String type = right.getString("vehType")
                    + (OaSupport.isEmpty(right.getString("cycType")) ? "" : ":" + right.getString("cycType"));
            msg.add(entry(right.getString("vehTypeName") + "客户登记表", right.getIntValue("remind"),
                    "qqcyw:customerHf:" + type, right.getString("marketType"), right.getString("customerRulesId")));
            if (right.getIntValue("approveRemind") > 0) {
                msg.add(entry(right.getString("vehTypeName") + "客户审批", right.getIntValue("approveRemind"),
                        "qqcyw:customerApprove:" + type, right.getString("marketType"),
                        right.getString("customerRulesId")));
            }
        }
        return msg;
    }

    /**
     * The person's reminders at a business as CountTypeMsgDto records (msgClassify, remindCount),
     * which the person centre adds up into its OA and customer badges.
     */
    static JSONArray remindMsgs(String personId, String businessId) {
        JSONArray msgs = new JSONArray();
        for (Object one : entries(personId, businessId)) {
            JSONObject entry = (JSONObject) one;
            JSONObject msg = new JSONObject(true);
            msg.put("personMemberId", personId);
            msg.put("businessMemberId", businessId);
            msg.put("msgClassify", entry.getString("dataSource"));
            msg.put("remindCount", entry.getIntValue("count"));
            msgs.add(msg);
        }
        return msgs;
    }

    private static List<JSONObject> counts(String personId, String businessId) {
        List<JSONObject> counts = new ArrayList<JSONObject>();
        counts.add(count("Task", TaskRest.pendingCount(businessId, personId)));
        int approvals = AuditFlowRest.waitingCount(businessId, personId);
        int copies = AuditFlowRest.unviewedCopies(businessId, personId);
        JSONObject audit = count("Audit", approvals + copies);
        audit.put("spCount", approvals);
        audit.put("ccCount", copies);
        counts.add(audit);
        counts.add(count("Attendance", AttendanceRest.waitingCount(businessId, personId)));
        counts.add(count("Notice", newNotices(businessId, personId)));
        counts.add(count("Recorder", RecorderRest.todayFromOthers(businessId, personId)));
        counts.add(count("Fontprint", FootPrintRest.waitingReminders(businessId, personId)));
        return counts;
    }

    private static JSONObject count(String name, int count) {
        JSONObject one = new JSONObject(true);
        one.put("name", name);
        one.put("count", count);
        return one;
    }

    private static JSONObject entry(String name, int count, String dataSource, String marketType, String rulesId) {
        JSONObject entry = new JSONObject(true);
        entry.put("name", name);
        entry.put("count", count);
        entry.put("dataSource", dataSource);
        entry.put("marketType", marketType);
        entry.put("customerRulesId", rulesId);
        return entry;
    }

    /** The notices of the business published today to everyone ("all") or to the person (jsr). */
    private static int newNotices(String businessId, String personId) {
        long today = OaSupport.dayStart(System.currentTimeMillis());
        return Store.table("notice").find(notice -> String.valueOf(businessId).equals(notice.getString("tenantId"))
                && SearchQuery.millis(notice.get("fbrq")) != null && SearchQuery.millis(notice.get("fbrq")) >= today
                && (OaSupport.isEmpty(notice.getString("jsr")) || notice.getString("jsr").contains("all")
                || notice.getString("jsr").contains(String.valueOf(personId)))).size();
    }
}
