/*
 * Keeps approval requests, their steps and their copies in three Store tables. save stores a
 * request, binds its files, opens step 1 for the chosen approver and files each copy. saveStep
 * closes the waiting step, then either opens the next step and moves nextApprover on, or ends the
 * request with the step's status. The request lists and findAuditFlow rebuild ccList from
 * "carbonCopy" through view() before replying. copyTo skips a member who already has a copy of the
 * same request, so each request keeps one copy per member.
 */
package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's auditFlowRest (AuditFlowInterfaceV1): approval requests passed from
 * approver to approver, and their copies to colleagues.
 *
 * <p>A request waits (status 0, 待审核) on its next approver; each approver passes it (step status
 * 1) to a next approver they choose, or ends the flow: passed (request status 1, 归档) or sent
 * back (step and request status 2, 退回). Tables:
 * <ul>
 * <li>"auditFlow" (AuditFlowDto): id, tenantId, auditNumber (SPyyyyMMddnnn), applicant /
 * applicantName, type / typeName, content, createDate, status, currentStep, nextApprover /
 * nextApproverName; fileId (pictures) and attachmentId bound in "file" under "auditFlow" and
 * "auditFlowAttachment"; read back with ccList;</li>
 * <li>"flowStep" (FlowStepDto): id, auditFlowId, tenantId, stepSequence (from 1), approver /
 * approverName, status (0 waiting, 1 passed, 2 sent back), auditOpinion, finished, optime;</li>
 * <li>"carbonCopy" (CarbonCopyDto): id, auditFlowId, tenantId, memberId, realName, viewed.</li>
 * </ul>
 */
public class AuditFlowRest extends RestResource {

    public AuditFlowRest() {
        super("auditFlowRest");
        op("save", call -> {
            JSONObject flow = OaSupport.body(call);
            if (OaSupport.isEmpty(flow.getString("content"))) {
                return Reply.error("申请内容不能为空");
            }
            if (OaSupport.isEmpty(flow.getString("type"))) {
                return Reply.error("请选择申请类型");
            }
            if (OaSupport.isEmpty(flow.getString("nextApprover"))) {
                return Reply.error("请选择审批人");
            }
            List<JSONObject> ccs = new ArrayList<JSONObject>();
            for (int i = 0; flow.getJSONArray("ccList") != null && i < flow.getJSONArray("ccList").size(); i++) {
                ccs.add(flow.getJSONArray("ccList").getJSONObject(i));
            }
            flow.remove("ccList");
            flow.remove("id");
            flow.put("auditNumber", OaSupport.number("SP", "auditFlow", "auditNumber"));
            flow.put("createDate", System.currentTimeMillis());
            flow.put("optime", System.currentTimeMillis());
            flow.put("status", 0);
            flow.put("currentStep", 1);
            JSONObject saved = Store.table("auditFlow").save(flow);
            String id = saved.getString("id");
            FileRest.bind(id, "auditFlow", OaSupport.strings(saved, "fileId"));
            FileRest.bind(id, "auditFlowAttachment", OaSupport.strings(saved, "attachmentId"));
            addStep(saved, 1);
            for (JSONObject cc : ccs) {
                cc.put("auditFlowId", id);
                copyTo(cc);
            }
            return Reply.ok(view(saved));
        });
        op("findByFilter", call -> {
            JSONObject filter = OaSupport.body(call);
            return SearchQuery.filterPage(views(Store.table("auditFlow").all()), filter);
        });
        op("findAuditHistory", call -> {
            JSONObject filter = OaSupport.body(call);
            String userId = SearchQuery.param(filter, "params", "EQ_userId");
            List<JSONObject> rows = Store.table("auditFlow").find(flow -> !Store.table("flowStep").find(step ->
                    flow.getString("id").equals(step.getString("auditFlowId")) && step.getIntValue("status") != 0
                            && String.valueOf(userId).equals(step.getString("approver"))).isEmpty());
            JSONObject rest = OaSupport.without(filter, "EQ_userId");
            return SearchQuery.filterPage(views(rows), rest);
        });
        op("findCarbonCopyByFilter", call -> {
            JSONObject filter = OaSupport.body(call);
            String userId = SearchQuery.param(filter, "params", "EQ_userId");
            List<JSONObject> rows = Store.table("auditFlow").find(flow -> ccOf(flow.getString("id"), userId) != null);
            JSONObject rest = OaSupport.without(filter, "EQ_userId");
            return SearchQuery.filterPage(views(rows), rest);
        });
        op("findAuditFlow", call -> {
            JSONObject flow = Store.table("auditFlow").get(call.param("id"));
            return flow == null ? Reply.error("审批单不存在") : Reply.ok(view(flow));
        });
        op("findSteps", call -> {
            String id = call.param("id");
            List<JSONObject> steps = Store.table("flowStep").find(step -> String.valueOf(id).equals(step.getString("auditFlowId")));
            steps.sort((a, b) -> Integer.compare(a.getIntValue("stepSequence"), b.getIntValue("stepSequence")));
            for (JSONObject step : steps) {
                JSONObject flow = new JSONObject();
                flow.put("id", id);
                step.put("auditFlow", flow);
            }
            return Reply.json(steps);
        });
        op("saveStep", call -> {
            JSONObject given = OaSupport.body(call);
            JSONObject step = Store.table("flowStep").get(given.getString("id"));
            JSONObject flow = step == null ? null : Store.table("auditFlow").get(step.getString("auditFlowId"));
            if (flow == null) {
                return Reply.error("审批单不存在");
            }
            if (step.getIntValue("status") != 0 || flow.getIntValue("status") != 0) {
                return Reply.error("该申请已审批");
            }
            if (!String.valueOf(step.getString("approver")).equals(given.getString("approver"))) {
                return Reply.error("您不是当前审批人");
            }
            int status = given.getIntValue("status");
            boolean finished = given.getBooleanValue("finished");
            JSONObject next = given.getJSONObject("auditFlow");
            String nextApprover = next == null ? null : next.getString("nextApprover");
            if (status != 1 && status != 2) {
                return Reply.error("审批状态无效");
            }
            if (status == 1 && !finished && OaSupport.isEmpty(nextApprover)) {
                return Reply.error("请选择下级审批人或结束流程");
            }
            step.put("status", status);
            step.put("finished", finished || status == 2);
            step.put("auditOpinion", given.getString("auditOpinion"));
            step.put("approverName", given.getString("approverName"));
            step.put("optime", System.currentTimeMillis());
            Store.table("flowStep").save(step);
            if (status == 1 && !finished) {
                flow.put("nextApprover", nextApprover);
                flow.put("nextApproverName", next.getString("nextApproverName"));
                flow.put("currentStep", step.getIntValue("stepSequence") + 1);
                addStep(flow, step.getIntValue("stepSequence") + 1);
            } else {
                flow.put("status", status);
                flow.remove("nextApprover");
                flow.remove("nextApproverName");
            }
            flow.put("optime", System.currentTimeMillis());
            Store.table("auditFlow").save(flow);
            return Reply.ok(step.getString("id"));
        });
        op("saveCarbonCopy", call -> {
            List<JSONObject> ccs = OaSupport.bodyList(call);
            if (ccs.isEmpty()) {
                return Reply.error("请选择抄送人");
            }
            for (JSONObject cc : ccs) {
                if (Store.table("auditFlow").get(cc.getString("auditFlowId")) == null) {
                    return Reply.error("审批单不存在");
                }
            }
            for (JSONObject cc : ccs) {
                copyTo(cc);
            }
            return Reply.ok("");
        });
        op("viewCC", call -> {
            JSONObject cc = Store.table("carbonCopy").get(call.param("ccId"));
            if (cc != null) {
                cc.put("viewed", true);
                Store.table("carbonCopy").save(cc);
            }
            return Reply.ok(call.param("ccId"));
        });
    }

    /** The requests in the business waiting for the member's approval. */
    static int waitingCount(String tenantId, String memberId) {
        return Store.table("auditFlow").find(flow -> String.valueOf(tenantId).equals(flow.getString("tenantId"))
                && flow.getIntValue("status") == 0 && String.valueOf(memberId).equals(flow.getString("nextApprover"))).size();
    }

    /** The copies to the member in the business that the member has not looked at. */
    static int unviewedCopies(String tenantId, String memberId) {
        return Store.table("carbonCopy").find(cc -> String.valueOf(tenantId).equals(cc.getString("tenantId"))
                && String.valueOf(memberId).equals(cc.getString("memberId")) && !cc.getBooleanValue("viewed")).size();
    }

    private static void addStep(JSONObject flow, int sequence) {
        JSONObject step = new JSONObject(true);
        step.put("auditFlowId", flow.getString("id"));
        step.put("tenantId", flow.getString("tenantId"));
        step.put("stepSequence", sequence);
        step.put("approver", flow.getString("nextApprover"));
        step.put("approverName", flow.getString("nextApproverName"));
        step.put("status", 0);
        step.put("finished", false);
        step.put("optime", System.currentTimeMillis());
        Store.table("flowStep").save(step);
    }

    /** Copies the request to a colleague, once. */
    private static void copyTo(JSONObject cc) {
        if (OaSupport.isEmpty(cc.getString("memberId")) || ccOf(cc.getString("auditFlowId"), cc.getString("memberId")) != null) {
            return;
        }
        JSONObject flow = Store.table("auditFlow").get(cc.getString("auditFlowId"));
        cc.remove("id");
        cc.put("tenantId", flow.getString("tenantId"));
        if (OaSupport.isEmpty(cc.getString("realName"))) {
            cc.put("realName", OaSupport.memberName(cc.getString("memberId")));
        }
        cc.put("viewed", false);
        cc.put("optime", System.currentTimeMillis());
        Store.table("carbonCopy").save(cc);
    }

    private static JSONObject ccOf(String auditFlowId, String memberId) {
        List<JSONObject> ccs = Store.table("carbonCopy").find(cc -> String.valueOf(auditFlowId).equals(cc.getString("auditFlowId"))
                && String.valueOf(memberId).equals(cc.getString("memberId")));
        return ccs.isEmpty() ? null : ccs.get(0);
    }

    private static List<JSONObject> views(List<JSONObject> flows) {
        List<JSONObject> views = new ArrayList<JSONObject>();
        for (JSONObject flow : flows) {
            views.add(view(flow));
        }
        return views;
    }

    private static JSONObject view(JSONObject flow) {
        String id = flow.getString("id");
        flow.put("ccList", Store.table("carbonCopy").find(cc -> id.equals(cc.getString("auditFlowId"))));
        return flow;
    }
}
