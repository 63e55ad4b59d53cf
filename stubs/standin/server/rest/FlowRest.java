package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.ReferenceData;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

import java.util.List;

/**
 * Stand-in for the maker's workflow service, flowRest (FlowInterfaceV1): the approval flows that
 * business records (the leave forms of attendanceRest, flow type "qjd") go through.
 *
 * <p>The flows a business can start are the data file's "oaFlowDefines" (FlowDefineDto: id,
 * moduleCode, flowType, steps of FlowDefineStepDto: id, stepName, stepSequence, roles,
 * roleUserRange). A step is handled by the administrators of the business (its "memberRelate"
 * ifAdmin attribute is "1"); a business with no administrator lets any of its other staff handle
 * it; nobody handles the flow of their own record. Passing (120) moves the flow to the next step
 * or finishes it (flowFlag 120, 完成); sending back (130) ends it (flowFlag 130, 退回); while it
 * waits its flowFlag is 110 (审批中). Tables:
 * <ul>
 * <li>"flowInstance" (FlowInstanceDto): id, tenantId, businessId, flowType, flowDefineId,
 * currentStep (the waiting step's id), flowFlag, flowFlagName, createUserId, createUserName,
 * createUserOrgId, instanceName, optime, tokens (memberId to the token handed out to act);</li>
 * <li>"flowInstanceStepDetail" (FlowInstanceStepDetailDto): id, instanceId, tenantId, flowStep (the
 * step: id, stepName), userId, opUserName, status (120 / 130), note, optime.</li>
 * </ul>
 */
public class FlowRest extends RestResource {

    static final int WAITING = 110;
    static final int PASSED = 120;
    static final int SENT_BACK = 130;

    public FlowRest() {
        super("flowRest");
        op("hasFlowDefine", call -> {
            JSONObject value = new JSONObject();
            value.put("value", define(call.param("moduleCode")) != null);
            return Reply.json(value);
        });
        op("getHandleFlowToken", call -> {
            JSONObject instance = instanceOf(call.param("businessId"), call.param("flowType"));
            JSONObject handle = new JSONObject(true);
            String memberId = call.param("memberId");
            String token = "";
            if (instance != null && canHandle(instance, memberId)) {
                token = Store.newId();
                JSONObject tokens = instance.getJSONObject("tokens") == null ? new JSONObject() : instance.getJSONObject("tokens");
                tokens.put(memberId, token);
                instance.put("tokens", tokens);
                Store.table("flowInstance").save(instance);
            }
            handle.put("token", token);
            handle.put("details", instance == null ? new JSONArray() : details(instance));
            return Reply.json(handle);
        });
        op("viewFlowInstance", call -> {
            JSONObject instance = instanceOf(call.param("businessId"), call.param("flowType"));
            if (instance == null) {
                return Reply.error("流程不存在");
            }
            JSONObject view = new JSONObject(true);
            view.put("define", define(instance.getString("flowType")));
            instance.remove("tokens");
            view.put("instance", instance);
            view.put("details", details(instance));
            return Reply.json(view);
        });
    }

    /** The flow defined for a module (flow type), or null. */
    static JSONObject define(String moduleCode) {
        for (Object one : ReferenceData.list("oaFlowDefines")) {
            JSONObject define = (JSONObject) one;
            if (moduleCode != null && moduleCode.equals(define.getString("moduleCode"))) {
                return define;
            }
        }
        return null;
    }

    /** Starts the flow of a business record; returns the instance. */
    static JSONObject start(JSONObject record, String flowType, String creatorId, String creatorName, String title) {
        JSONObject define = define(flowType);
        JSONObject instance = new JSONObject(true);
        instance.put("tenantId", record.getString("tenantId"));
        instance.put("businessId", record.getString("id"));
        instance.put("flowType", flowType);
        instance.put("flowDefineId", define.getString("id"));
        instance.put("currentStep", define.getJSONArray("steps").getJSONObject(0).getString("id"));
        instance.put("createUserId", creatorId);
        instance.put("createUserName", creatorName);
        instance.put("createUserOrgId", record.getString("orgId"));
        instance.put("instanceName", title);
        instance.put("optime", System.currentTimeMillis());
        flag(instance, WAITING);
        return Store.table("flowInstance").save(instance);
    }

    static JSONObject instanceOf(String businessId, String flowType) {
        List<JSONObject> found = Store.table("flowInstance").find(instance -> String.valueOf(businessId).equals(instance.getString("businessId"))
                && (flowType == null || flowType.equals(instance.getString("flowType"))));
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** True when the member may act on the waiting step of the flow. */
    static boolean canHandle(JSONObject instance, String memberId) {
        String tenantId = instance.getString("tenantId");
        if (instance.getIntValue("flowFlag") != WAITING || OaSupport.isEmpty(memberId)
                || memberId.equals(instance.getString("createUserId")) || !OaSupport.worksFor(memberId, tenantId)) {
            return false;
        }
        if (OaSupport.isAdmin(memberId, tenantId)) {
            return true;
        }
        for (String staff : OaSupport.staffOf(tenantId)) {
            if (OaSupport.isAdmin(staff, tenantId)) {
                return false;
            }
        }
        return true;
    }

    /** True when the token is the one handed out to the member for this flow. */
    static boolean tokenOf(JSONObject instance, String memberId, String token) {
        JSONObject tokens = instance.getJSONObject("tokens");
        return tokens != null && !OaSupport.isEmpty(token) && token.equals(tokens.getString(String.valueOf(memberId)));
    }

    /**
     * The member acts on the waiting step (status 120 passes, 130 sends back); returns the flow's
     * flag afterwards: 110 while a next step waits, 120 when finished, 130 when sent back.
     */
    static int handle(JSONObject instance, String memberId, String memberName, int status, String note) {
        JSONArray steps = define(instance.getString("flowType")).getJSONArray("steps");
        int current = 0;
        for (int i = 0; i < steps.size(); i++) {
            if (steps.getJSONObject(i).getString("id").equals(instance.getString("currentStep"))) {
                current = i;
            }
        }
        JSONObject step = steps.getJSONObject(current);
        JSONObject flowStep = new JSONObject(true);
        flowStep.put("id", step.getString("id"));
        flowStep.put("stepName", step.getString("stepName"));
        JSONObject detail = new JSONObject(true);
        detail.put("instanceId", instance.getString("id"));
        detail.put("tenantId", instance.getString("tenantId"));
        detail.put("flowStep", flowStep);
        detail.put("userId", memberId);
        detail.put("opUserName", OaSupport.isEmpty(memberName) ? OaSupport.memberName(memberId) : memberName);
        detail.put("status", status);
        detail.put("note", note);
        detail.put("optime", System.currentTimeMillis());
        Store.table("flowInstanceStepDetail").save(detail);
        if (status == PASSED && current + 1 < steps.size()) {
            instance.put("currentStep", steps.getJSONObject(current + 1).getString("id"));
            flag(instance, WAITING);
        } else {
            flag(instance, status);
        }
        instance.remove("tokens");
        Store.table("flowInstance").save(instance);
        return instance.getIntValue("flowFlag");
    }

    private static void flag(JSONObject instance, int flowFlag) {
        instance.put("flowFlag", flowFlag);
        instance.put("flowFlagName", flowFlag == PASSED ? "完成" : flowFlag == SENT_BACK ? "退回" : "审批中");
    }

    private static List<JSONObject> details(JSONObject instance) {
        List<JSONObject> details = Store.table("flowInstanceStepDetail").find(detail ->
                instance.getString("id").equals(detail.getString("instanceId")));
        details.sort((a, b) -> Long.compare(a.getLongValue("optime"), b.getLongValue("optime")));
        return details;
    }
}
