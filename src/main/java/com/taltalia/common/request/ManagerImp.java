/*
 * Builds the Volley requests the app uses to call the data service for tasks, approvals, work
 * logs, memos, leave, notices, punches and footprints, without sending any of them. Each static
 * method puts its arguments into a request body, which is a DTO, a map or a search filter, or into
 * a query string. It picks a result class for parsing the response and joins a fixed path onto
 * QqyUrlConstants.HTTPURL. It then wraps all of this in a JsonObjectRequest together with the
 * caller's actionId and listener. No method keeps state or depends on another, so they can be
 * called in any order. The caller must enqueue the returned request for it to run, because none of
 * the methods here does that.
 */
package com.taltalia.common.request;

import com.android.volley.Request;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.taltalia.base.BaseResult;
import com.taltalia.base.JsonObjectRequest;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.manager.model.ApproveDetailResult;
import com.taltalia.manager.model.BooleanValueResult;
import com.taltalia.manager.model.CBRInfoResult;
import com.taltalia.manager.model.CountResult;
import com.taltalia.manager.model.GetTokenResult;
import com.taltalia.manager.model.LeaveStatisticResult;
import com.taltalia.manager.model.LogCommonListResult;
import com.taltalia.manager.model.ManagerLeavDetailResult;
import com.taltalia.manager.model.ManagerLogResult;
import com.taltalia.manager.model.MemoResult;
import com.taltalia.manager.model.MsgCountArrayResult;
import com.taltalia.manager.model.MyApplyResult;
import com.taltalia.manager.model.NewTaskListRequest;
import com.taltalia.manager.model.NotifyResult;
import com.taltalia.manager.model.PersonSectionResult;
import com.taltalia.manager.model.PuchResult;
import com.taltalia.manager.model.SaveResult;
import com.taltalia.manager.model.SignNoticeResult;
import com.taltalia.manager.model.StepResult;
import com.taltalia.manager.model.SubmitDiscussRequest;
import com.taltalia.manager.model.TaskCLSaveResult;
import com.taltalia.manager.model.TaskListResult;
import com.taltalia.manager.model.TaskRemindResult;
import com.taltalia.manager.model.URLvalueResult;
import com.taltalia.manager.model.ZJQDDTresult;
import com.taltalia.manager.model.ZJlistByDateResult;
import com.taltalia.manager.model.ZJteamRightsResult;
import com.taltalia.user.model.QXresult;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.api.v1.dto.FlowAuditDto;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.CarbonCopyDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.FlowStepDto;
import com.zf.qqcy.dataService.oa.footprint.api.v1.dto.PunchRemindDto;
import com.zf.qqcy.dataService.oa.memo.api.v1.dto.MemoDto;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchMobileLocationDto;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchPositionDto;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecorderDto;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TodoTaskDto;
import com.zf.qqcy.dataService.sys.ms.api.v1.dto.NoticeDto;
import com.zf.qqcy.dataService.workflow.api.v1.dto.FlowInstanceViewDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static factory methods and has no fields, so it is never instantiated for state and
 * every call is independent. List queries build a filter whose params map keys put an operator
 * prefix such as EQ_, NE_, LIKE_, GTE_ or LTE before a field name. Lookups instead send a flat map
 * with the six-argument constructor and Request.Method.GET.
 */
public class ManagerImp {

    /**
     * Takes page and size from the caller, unlike most list methods here, which fix the size at
     * 15. It narrows relations to the given destination member, matches zt to 15 on both the
     * relation and the member, and requires sfqy to be 1. It also fixes the source and destination
     * member types.
     */
    public static Request getJBRList(int page, int size, String businessmemberid, int actionId,
                                     ResponseLinstener linstener) {
        SearchFilter searchFilter = new SearchFilter();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(size);
        map.put("EQ_r.destMemberId", businessmemberid);
        map.put("EQ_r.zt", 15);
        map.put("EQ_p.member.zt", 15);
        map.put("EQ_p.member.sfqy", 1);//只从有效的联系人中获取
        // Enum constants go in by name(), so the filter holds their declared names as plain
        // strings, for example the literal text member_person.
        map.put("EQ_r.sourceMt", StringConstants.member_person.name());//源为个人
        map.put("EQ_r.destMt", StringConstants.member_business.name());//目标为企业
        searchFilter.setParams(map);
        // Two sort fields share the single direction "desc". Compare getWCJD, which gives one
        // direction for each field.
        searchFilter.setSortField("r.optime,r.relateSort");
        searchFilter.setSortDir("desc");
        // The raw Class tells JsonObjectRequest which type the response body is turned into. Here
        // that type is CBRInfoResult, and the listener receives it keyed by actionId.
        Class c = CBRInfoResult.class;
        // The path has no leading slash, so HTTPURL must end in one for the joined URL to be well
        // formed. Every method in this class relies on this.
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/memberRelateRest/findRelatePersonByFilter";
        // The five-argument constructor passes no method explicitly and takes searchFilter as the
        // body. Methods that need GET use the six-argument form instead.
        Request request = new JsonObjectRequest<SearchFilter>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    //保存任务
    public static Request saveTask(TodoTaskDto taskDto, int actionId, ResponseLinstener linstener) {
        Class c = SaveResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/taskRest/saveTodoTask";
        Request request = new JsonObjectRequest<TodoTaskDto>(actionId, c, url, taskDto, linstener);
        return request;
    }

    /**
     * 按创建人查询任务列表
     */
    public static Request getWCJD(int actionId, String memberId, String numberOrRwnr, int page, String cjrid, String bussinessId,
                                  ResponseLinstener linstener) {
        // Lists tasks by cjrId, 15 per page, within the tenant given as bussinessId. memberId does
        // not go into the filter params. It travels separately in otherParams as userId.
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("EQ_cjrId", cjrid);
        // The key names two fields at once, taskNumber and rwnr, for one search text. If
        // numberOrRwnr is null, HashMap still holds the key with a null value.
        map.put("OR_LIKE_taskNumber[rwnr]", numberOrRwnr);
        searchFilter.setParams(map);
        searchFilter.setTenantId(bussinessId);
        Map<String, Object> othermap = new HashMap<String, Object>();
        othermap.put("userId", memberId);
        searchFilter.setOtherParams(othermap);
        // Three sort fields and three directions are given as comma-separated lists of equal
        // length: state ascending, then jzrq and optime descending.
        searchFilter.setSortField("state,jzrq,optime");
        searchFilter.setSortDir("asc,desc,desc");
        Class c = TaskListResult.class;
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/taskRest/findTodoTaskByFilter";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * 按经办人和状态查询任务列表，state为100时不传userId
     */
    public static Request getDBSX(int actionId, String memeberId, String numberOrRwnr, int page, String jbrid, String bussinessId,
                                  int state, ResponseLinstener linstener) {
        // Uses the same endpoint and result class as getWCJD, but filters by jbrId and an exact
        // state instead of cjrId.
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("EQ_jbrId", jbrid);
        map.put("EQ_state", state);
        map.put("OR_LIKE_taskNumber[rwnr]", numberOrRwnr);
        searchFilter.setParams(map);
        searchFilter.setTenantId(bussinessId);
        // For state 100 the filter gets no otherParams at all, so no userId is attached. Any other
        // state, for example 1, attaches memeberId as userId.
        if (state != 100) {
            Map<String, Object> othermap = new HashMap<String, Object>();
            othermap.put("userId", memeberId);
            searchFilter.setOtherParams(othermap);
        }
        Class c = TaskListResult.class;
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/taskRest/findTodoTaskByFilter";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * 待办事项->抄送/任务抄送页面/(CC)查看
     */
    public static Request checkTaskCS(int actionId, String ccid, String bussinessId, ResponseLinstener linstener) {
        // Both values go straight into the query string, and the body is an empty string. The ids
        // must therefore contain no characters that need URL escaping.
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/taskRest/viewCC?id=" + ccid + "&tenantId=" + bussinessId;
        Request request = new JsonObjectRequest<String>(actionId, c, url, "", linstener);
        return request;
    }

    //待办事项-》详情接口
    public static Request viewTask(int actionId, String taskId, String memberId, String tenantId, ResponseLinstener linstener) {
        // Puts taskId, tenantId and memberId in the query string in that order and sends an empty
        // string body. The response is parsed only as BaseResult.
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/taskRest/viewTask?taskId=" + taskId + "&tenantId=" + tenantId + "&memberId=" + memberId;
        Request request = new JsonObjectRequest<String>(actionId, c, url, "", linstener);
        return request;
    }

    //待办事项/抄送
    public static Request getCS(int actionId, int page, String numberOrRwnr, String tenantId, String userId, ResponseLinstener linsener) {
        // Lists tasks from findCCPage whose state is not 0, with the same task-number or rwnr
        // search as the other task lists. userId goes in otherParams and the page size is fixed at
        // 15.
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> mapothers = new HashMap<String, Object>();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("NE_state", 0);
        map.put("OR_LIKE_taskNumber[rwnr]", numberOrRwnr);
        searchFilter.setParams(map);
        mapothers.put("userId", userId);
        searchFilter.setOtherParams(mapothers);
        searchFilter.setTenantId(tenantId);
        Class c = TaskListResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/taskRest/findCCPage";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linsener);
        return request;
    }

    /**
     * Sends taskFinish with every value in the query string and an empty body. Only the remark
     * text from getWcqk is encoded first.
     */
    public static Request cltjTask(TodoTaskDto taskDto, int actionId, ResponseLinstener linstener) {
        String texts = null;
        try {
            // UTF-8 URL encoding turns spaces into plus signs and escapes reserved characters, so
            // "a b&c" becomes "a+b%26c" and cannot split the query string. URLEncoder.encode
            // throws NullPointerException on null, so getWcqk must return text.
            texts = URLEncoder.encode(taskDto.getWcqk(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Class c = TaskCLSaveResult.class;
        // tenantId and id from the DTO are joined in as they are, with no encoding, unlike the
        // remark.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/taskRest/taskFinish?tenantId=" + taskDto.getTenantId() + "&id=" + taskDto.getId() + "&remark=" + texts;
        Request request = new JsonObjectRequest<String>(actionId, c, url, "", linstener);
        return request;
    }

    /**
     * Sends id and tenantId as a map with an explicit GET. DeleteTask and GetTaskDetail use this
     * same map shape against other endpoints.
     */
    public static Request CommitTask(int actionId, String id, String tendId, ResponseLinstener linstener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("tenantId", tendId);
        Class c = SaveResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/taskRest/commitTodoTask";
        // This six-argument form passes Request.Method.GET explicitly, and the map is the only
        // place the id and tenant are given.
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * 查询请假信息
     */
    public static Request findAttendanceById(int actionId, String id, String tendId, ResponseLinstener linstener) {
        // Builds the same id and tenantId map as CommitTask but calls an attendance lookup
        // endpoint and parses the response as SaveResult.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("tenantId", tendId);
        Class c = SaveResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/msSysMobileRest/findAttendanceById";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * Identical in shape to CommitTask. Only the endpoint path tells the server to delete the task
     * rather than commit it.
     */
    public static Request DeleteTask(int actionId, String id, String tendId, ResponseLinstener linstener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("tenantId", tendId);
        Class c = SaveResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/taskRest/deleteTodoTask";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    public static Request GetTaskDetail(int actionId, String id, String tendId, ResponseLinstener linstener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("tenantId", tendId);
        Class c = TodoTaskDto.class;
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/taskRest/findTodoTaskById";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * Unlike checkTaskCS, this sends the id under the key ccId in a GET map to auditFlowRest
     * rather than building a taskRest query string.
     */
    public static Request CheckCS(int actionId, String ccId, String tendId, ResponseLinstener linstener) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ccId", ccId);
        map.put("tenantId", tendId);
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/auditFlowRest/viewCC";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * The whole list of CarbonCopyDto is the body, so one request saves every entry. The method
     * does not check for an empty list or duplicate entries.
     */
    public static Request SaveCS(int actionId, ArrayList<CarbonCopyDto> taskCCDtos,
                                 ResponseLinstener linstener) {
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/auditFlowRest/saveCarbonCopy";
        Request request = new JsonObjectRequest<ArrayList<CarbonCopyDto>>(actionId, c, url, taskCCDtos, linstener);
        return request;
    }

    /**
     * 保存审批
     */
    public static Request saveApprove(AuditFlowDto taskDto, int actionId, ResponseLinstener linstener) {
        // Posts the AuditFlowDto and parses the reply as WSResult rather than BaseResult.
        Class c = WSResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/auditFlowRest/save";
        Request request = new JsonObjectRequest<AuditFlowDto>(actionId, c, url, taskDto, linstener);
        return request;
    }

    /**
     * 我的申请 未完成
     */
    public static Request getApply(int actionId, int page, String applicat, String bussinessMemberId, String searchContent, ResponseLinstener linstener) {
        // Matches getYGD except for the status key. This method sends EQ_status 0 where getYGD
        // sends NE_status 0, so together they split one applicant's items into two lists.
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("EQ_applicant", applicat);
        // Together with the same key in getNeedApprove, this status value of 0 is what separates
        // this list from the one in getYGD.
        map.put("EQ_status", 0);
        map.put("OR_LIKE_auditNumber[content]", searchContent);
        searchFilter.setParams(map);
        searchFilter.setTenantId(bussinessMemberId);
        Class c = MyApplyResult.class;
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/auditFlowRest/findByFilter";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * 抄送给我的
     */
    public static Request getCSGWD(int actionId, int page, String userId, String bussinessMemberId, String searchContent, ResponseLinstener linstener) {
        // Filters findCarbonCopyByFilter by userId plus the auditNumber or content search, and
        // parses the reply with the same MyApplyResult type as the applicant lists.
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("EQ_userId", userId);
        map.put("OR_LIKE_auditNumber[content]", searchContent);
        searchFilter.setParams(map);
        searchFilter.setTenantId(bussinessMemberId);
        Class c = MyApplyResult.class;
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/auditFlowRest/findCarbonCopyByFilter";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * 获取审批详情
     */
    public static Request getApproveDetail(int actionId, String spId, String tenantID, ResponseLinstener linstener) {
        // Looks up one item by id and tenant with GET. getSPZT sends the identical map to
        // findSteps, so the two can be called in either order.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", spId);
        map.put("tenantId", tenantID);
        Class c = ApproveDetailResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/auditFlowRest/findAuditFlow";
        // The raw (Map) cast only satisfies the generic constructor signature. It does not change
        // the map's contents.
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, Request.Method.GET, c, url, (Map) map, linstener);
        return request;
    }

    /**
     * 我的申请 已完成
     */
    public static Request getYGD(int actionId, int page, String applicat, String bussinessMemberId, String searchContent, ResponseLinstener linstener) {
        // The same filter as getApply with EQ_status swapped for NE_status. For example, an item
        // with status 2 appears here and not in getApply.
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("EQ_applicant", applicat);
        // This key is the only difference from getApply's filter.
        map.put("NE_status", 0);
        map.put("OR_LIKE_auditNumber[content]", searchContent);
        searchFilter.setParams(map);
        searchFilter.setTenantId(bussinessMemberId);
        Class c = MyApplyResult.class;
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/auditFlowRest/findByFilter";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * 获取审批状态
     */
    public static Request getSPZT(int actionId, String spId, String tenantID, ResponseLinstener linstener) {
        // Sends the same id and tenant map as getApproveDetail to findSteps and parses the reply
        // as StepResult.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", spId);
        map.put("tenantId", tenantID);
        Class c = StepResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/auditFlowRest/findSteps";
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, Request.Method.GET, c, url, (Map) map, linstener);
        return request;
    }

    /**
     * 别人审批需要我的审批
     */
    public static Request getNeedApprove(int actionId, int page, String approve, String bussinessMemberId, String searchContent, ResponseLinstener linstener) {
        // Filters findByFilter by nextApprover and status 0, so it only lists items whose status
        // is 0 and whose next approver is the given id.
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("EQ_nextApprover", approve);
        map.put("EQ_status", 0);
        map.put("OR_LIKE_auditNumber[content]", searchContent);
        searchFilter.setParams(map);
        searchFilter.setTenantId(bussinessMemberId);
        Class c = MyApplyResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/auditFlowRest/findByFilter";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * 别人审批需要我的已审批
     */
    public static Request getApproved(int actionId, int page, String approve, String bussinessMemberId, String searchContent, ResponseLinstener linstener) {
        // Unlike getNeedApprove, this matches on userId and uses findAuditHistory, and it has no
        // status condition.
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("EQ_userId", approve);
        map.put("OR_LIKE_auditNumber[content]", searchContent);
        searchFilter.setParams(map);
        searchFilter.setTenantId(bussinessMemberId);
        Class c = MyApplyResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/auditFlowRest/findAuditHistory";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * 保存流程节点
     */
    public static Request saveApproveSP(FlowStepDto taskDto, int actionId, ResponseLinstener linstener) {
        // Posts a single FlowStepDto to saveStep and parses the reply as SaveResult.
        Class c = SaveResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/auditFlowRest/saveStep";
        Request request = new JsonObjectRequest<FlowStepDto>(actionId, c, url, taskDto, linstener);
        return request;
    }

    /**
     * 新增报告声音接口
     */
    public static Request addRecord(RecorderDto taskDto, int actionId, ResponseLinstener linstener) {
        // Posts the RecorderDto as it is. getLogDetail later returns this same type.
        Class c = WSResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/recorderRest/saveRecorder";
        Request request = new JsonObjectRequest<RecorderDto>(actionId, c, url, taskDto, linstener);
        return request;
    }


    //提交讨论接口
    public static Request saveTaskDiscuss(SubmitDiscussRequest taskDto, int actionId, ResponseLinstener linstener) {
        // Posts the SubmitDiscussRequest body to saveTaskDiscuss and expects a WSResult.
        Class c = WSResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/taskRest/saveTaskDiscuss";
        Request request = new JsonObjectRequest<SubmitDiscussRequest>(actionId, c, url, taskDto, linstener);
        return request;

    }

    /**
     * 获取我的日志列表
     */
    public static Request getLogList(int actionId, int page, String id,
                                     String recordDay, String bussinessMemberId, ResponseLinstener linstener) {
        // Lists non-deleted logs for one recorderDay, newest recorderDate first, 15 per page.
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        // When id is empty the recorderId condition is left out entirely, which widens the query
        // to every recorder's logs for that day.
        if (!StringUtils.isEmpty(id)) {
            map.put("EQ_recorderId", id);
        }
        map.put("EQ_deleteflag", 0);
        map.put("EQ_recorderDay", recordDay);
        searchFilter.setParams(map);
        // "DESC" is upper case here, while other methods pass lower-case "desc" to the same
        // setter.
        searchFilter.setSortField("recorderDate");
        searchFilter.setSortDir("DESC");
        searchFilter.setTenantId(bussinessMemberId);
        Class c = ManagerLogResult.class;
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/recorderRest/findRecorderByFilterForMobile";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * Unlike getLogList, this always adds recorderId even when id is empty, and it attaches
     * memberId through otherParams.
     */
    public static Request getLogListWork(int actionId, int page, String id,
                                         String recordDay, String bussinessMemberId, String memberId, ResponseLinstener linstener) {
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("EQ_recorderId", id);
        map.put("EQ_deleteflag", 0);
        map.put("EQ_recorderDay", recordDay);
        Map<String, Object> mapother = new HashMap<String, Object>();
        // The one memberId is sent under two keys, memberId and businesspersonid, with the same
        // value.
        mapother.put("memberId", memberId);
        mapother.put("businesspersonid", memberId);
        searchFilter.setOtherParams(mapother);
        searchFilter.setParams(map);
        searchFilter.setSortField("recorderDate");
        searchFilter.setSortDir("DESC");
        searchFilter.setTenantId(bussinessMemberId);
        Class c = ManagerLogResult.class;
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/recorderRest/findRecorderByFilterForMobile";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * id and tenantId are put into the query string unencoded, with an empty string body, and the
     * reply is parsed as SaveResult.
     */
    public static Request DeleteLog(int actionId, String id, String tendId, ResponseLinstener linstener) {
        Class c = SaveResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/recorderRest/deleteRecorder?id=" + id + "&tenantId=" + tendId;
        Request request = new JsonObjectRequest<String>(actionId, c, url, "", linstener);
        return request;
    }

    /**
     * The reply is parsed straight into RecorderDto, the same type addRecord sends.
     */
    public static Request getLogDetail(int actionId, String id, String tendId, ResponseLinstener linstener) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId", tendId);
        map.put("id", id);
        Class c = RecorderDto.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/recorderRest/findRecorderById";
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, Request.Method.GET, c, url, (Map) map, linstener);
        return request;
    }

    /**
     * 新增便签接口
     */
    public static Request addMemo(MemoDto memoDto, int actionId, ResponseLinstener linstener) {
        // Posts the MemoDto unchanged and parses the reply as WSResult.
        Class c = WSResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memoRest/saveMemo";
        Request request = new JsonObjectRequest<MemoDto>(actionId, c, url, memoDto, linstener);
        return request;
    }

    /**
     * 获取便笺列表页面
     */
    public static Request getMemoList(int actionId, String note, int page, String id, String bussinessMemberId, ResponseLinstener linstener) {
        // Filters by fbrId, deleteflag 0 and a LIKE match on note, 15 per page. Unlike the other
        // list methods here, it never calls setTenantId.
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("EQ_fbrId", id);
        map.put("EQ_deleteflag", 0);
        map.put("LIKE_note", note);
        searchFilter.setParams(map);
        Class c = MemoResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memoRest/findMemoByFilter";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * 删除便笺
     */
    public static Request DeleteMemo(int actionId, String id, ResponseLinstener linstener) {
        // Sends only the memo id in a GET map, with no tenant key.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memoRest/deleteMemo";
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, Request.Method.GET, c, url, (Map) map, linstener);
        return request;
    }

    /**
     * 请假
     */
    public static Request saveLeave(AttendanceDto taskDto, int actionId, ResponseLinstener linstener) {
        // Posts the AttendanceDto to saveAttendance and parses the reply as BaseResult.
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/attendanceRest/saveAttendance";
        Request request = new JsonObjectRequest<AttendanceDto>(actionId, c, url, taskDto, linstener);
        return request;
    }


    //请假统计
    public static Request getQJTJ(int actionId, String starttime, String endTime, String tendId, String memberId, ResponseLinstener linstener) {
        // Sends the time range, tenant and member as four GET parameters. The strings are passed
        // as given, with no check of their format or order.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("startTime", starttime);
        map.put("endTime", endTime);
        map.put("tenantId", tendId);
        map.put("memberId", memberId);
        Class c = LeaveStatisticResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/attendanceRest/statisticsByTime";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * Takes no query values, so the GET map is empty and only the endpoint decides the URL that
     * URLvalueResult returns.
     */
    public static Request getQjtjt(int actionId, ResponseLinstener linstener) {
        Class c = URLvalueResult.class;
        HashMap<String, String> map = new HashMap<String, String>();
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/attendanceRest/findAttendanceReportUrl";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * Lists leave records for one qjr, 15 per page. The memberId argument is not put into this
     * request. Compare getUserDetailQJList.
     */
    public static Request getUserQJList(int actionId, int page, String qjr, String businessMemberId, String memberId, int state, String starttime, String endTime, ResponseLinstener linstener) {
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("EQ_qjr", qjr);
        // A state of 0 or below adds no state condition, so every state is returned. A state of 2,
        // for example, restricts the list to state 2.
        if (state > 0) {
            map.put("EQ_state", state);
        }
        // Both bounds apply to the startTime field. The lower bound is added only when starttime
        // and endTime are both non-empty.
        if (!StringUtils.isEmpty(starttime) && !StringUtils.isEmpty(endTime)) {
            map.put("GTE_startTime", starttime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            // The upper bound needs only endTime. The suffix fills in the time part the bracketed
            // pattern expects, so endTime should be a bare yyyy-MM-dd date. Tracing the cases:
            // with both dates set, both bounds are added. With only endTime set, only the upper
            // bound is added. With only starttime set, no bound is added.
            map.put("LTE[yyyy-MM-dd HH:mm:ss]_startTime", endTime + " 23:59:59");
        }
        searchFilter.setParams(map);
        Map<String, Object> otherParam = new HashMap<String, Object>();
        // The enum name is the key, and true is the value sent in otherParams.
        otherParam.put(StringConstants.notUseDataFilter.name(), true);
        searchFilter.setOtherParams(otherParam);
        searchFilter.setTenantId(businessMemberId);
        Class c = ManagerLeavDetailResult.class;
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/attendanceRest/findAttendanceByFilter";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * Uses the same filter logic as getUserQJList. The only difference is otherParams, which
     * carries memberId instead of the notUseDataFilter flag.
     */
    public static Request getUserDetailQJList(int actionId, int page, String qjr, String businessMemberId, String memberId, int state, String starttime, String endTime, ResponseLinstener linstener) {
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("EQ_qjr", qjr);
        if (state > 0) {
            map.put("EQ_state", state);
        }
        if (!StringUtils.isEmpty(starttime) && !StringUtils.isEmpty(endTime)) {
            map.put("GTE_startTime", starttime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            map.put("LTE[yyyy-MM-dd HH:mm:ss]_startTime", endTime + " 23:59:59");
        }
        searchFilter.setParams(map);
        Map<String, Object> otherParam = new HashMap<String, Object>();
        otherParam.put("memberId", memberId);
        searchFilter.setOtherParams(otherParam);
        searchFilter.setTenantId(businessMemberId);
        Class c = ManagerLeavDetailResult.class;
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/attendanceRest/findAttendanceByFilter";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * Filters findSpAttendanceByFilter by memberId, newest optime first, 15 per page, in the given
     * tenant.
     */
    public static Request getLeaveSP(int actionId, int page, String id, String bussinessMemberId, ResponseLinstener linstener) {
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        map.put("EQ_memberId", id);
        searchFilter.setParams(map);
        searchFilter.setTenantId(bussinessMemberId);
        searchFilter.setSortField("optime");
        searchFilter.setSortDir("desc");
        Class c = ManagerLeavDetailResult.class;
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/attendanceRest/findSpAttendanceByFilter";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * 获得token
     */

    public static Request getToken(int actionId, String id, String tendId, String userId, ResponseLinstener linstener) {
        // flowType is fixed to "qjd", the same value viewFlowInstance sends. A token requested
        // here therefore concerns the same flow type that viewFlowInstance shows for a business
        // id.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("flowType", "qjd");
        map.put("tenantId", tendId);
        map.put("businessId", id);
        map.put("memberId", userId);
        Class c = GetTokenResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/flowRest/getHandleFlowToken";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * 提交审批
     */
    public static Request CommitSP(int actionId, FlowAuditDto taskDto, ResponseLinstener linstener) {
        // Posts the FlowAuditDto to the attendance audit endpoint rather than to a flow endpoint.
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/attendanceRest/auditAttendance";
        Request request = new JsonObjectRequest<FlowAuditDto>(actionId, c, url, taskDto, linstener);
        return request;
    }

    /**
     * 获取通知公告列表
     */
    public static Request getTZGGList(int actionId, int page, String memberId, String tenantId, String search, ResponseLinstener linstener) {
        // Searches notices by a LIKE match on title and an LIKEOR_ condition on jsr, 15 per page,
        // within the tenant.
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        // The value joins a fixed "all" entry and the member id with a comma, so memberId "m1"
        // gives "all,m1".
        map.put("LIKEOR_jsr", "all," + memberId);
        map.put("LIKE_title", search);
        searchFilter.setParams(map);
        searchFilter.setTenantId(tenantId);
        Class c = NotifyResult.class;
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/msSysRest/findNoticeByFilter";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * 获取通知公告收藏列表
     */
    public static Request getCollectList(int actionId, int page, String memberId, String tenantId, String title, ResponseLinstener linstener) {
        // Builds a plain SearchFilter with its eq and like helpers instead of filling a params
        // map, and parses the reply as NotifyResult.
        SearchFilter searchFilter = new SearchFilter();
        searchFilter.setPage(page);
        searchFilter.setSize(15);
        // The field carries an f. prefix while title does not.
        searchFilter.eq("f.memberId", memberId);
        searchFilter.like("title", title);
        searchFilter.setTenantId(tenantId);
        Class c = NotifyResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/msSysRest/findNoticeFavoriteByFilter";
        Request request = new JsonObjectRequest<SearchFilter>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    /**
     * 获取通知公告详情接口
     */
    public static Request getNotifyDetail(int actionId, String id, String tendId, String perosnMember, ResponseLinstener linstener) {
        // Sends tenant, notice id and the person member id as GET parameters. The reply is parsed
        // straight into NoticeDto.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tenantId", tendId);
        map.put("personMemberId", perosnMember);
        map.put("id", id);
        Class c = NoticeDto.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/msSysRest/viewNoticeById";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * 收藏 公告
     */
    public static Request saveNotifyCollection(int actionId, String id, String tendId, String memberId, ResponseLinstener linstener) {
        // Sends the same three keys as cancelNotifyCollection. Only the endpoint differs, so the
        // two calls undo each other.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tenantId", tendId);
        map.put("memberId", memberId);
        map.put("noticeId", id);
        Class c = BooleanValueResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/msSysRest/saveNoticeFavorite";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * 取消收藏公告
     */
    public static Request cancelNotifyCollection(int actionId, String id, String tendId, String memberId, ResponseLinstener linstener) {
        // Mirrors saveNotifyCollection with the delete endpoint, and also expects a
        // BooleanValueResult.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tenantId", tendId);
        map.put("memberId", memberId);
        map.put("noticeId", id);
        Class c = BooleanValueResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/msSysRest/deleteNoticeFavorite";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * 获取本月的使用调休
     */
    public static Request getCurrentDay(int actionId, String qjrid, String tendId, ResponseLinstener linstener) {
        // Sends the same tenant and qjr map as getAllDayCount. The two differ only in the
        // endpoint, and both return a CountResult.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tenantId", tendId);
        map.put("qjr", qjrid);
        Class c = CountResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/attendanceRest/findCurMonthTsByMemebrId";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * 获取总的调休
     */
    public static Request getAllDayCount(int actionId, String qjrid, String tendId, ResponseLinstener linstener) {
        // Shares its parameters with getCurrentDay but queries findAllTsByMemebrId.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tenantId", tendId);
        map.put("qjr", qjrid);
        Class c = CountResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/attendanceRest/findAllTsByMemebrId";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * 获取流程实例
     */
    public static Request viewFlowInstance(int actionId, String recordId, String tendId, ResponseLinstener linstener) {
        // Looks up an instance by business id with flowType fixed to "qjd", which matches
        // getToken. businesSysUniqueSign is always sent as an empty string.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tenantId", tendId);
        map.put("businesSysUniqueSign", "");
        map.put("flowType", "qjd");
        map.put("businessId", recordId);
        Class c = FlowInstanceViewDto.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/flowRest/viewFlowInstance";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    //打卡信息
    public static Request getSignInfo(int actionId, String memberId, String tendId, ResponseLinstener linstener) {
        // Sends tenant and member as GET parameters to personPunch and parses the reply as
        // PuchResult.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tenantId", tendId);
        map.put("memberId", memberId);
        Class c = PuchResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/punchRest/personPunch";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * Posts a PunchMobileLocationDto to savePunchLocation. LocationSign takes the same DTO type
     * but posts to punchDay.
     */
    public static Request SaveLocationSign(int actionId, PunchMobileLocationDto punchDto, ResponseLinstener linstener) {
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/punchRest/savePunchLocation";
        Request request = new JsonObjectRequest<PunchMobileLocationDto>(actionId, c, url, punchDto, linstener);
        return request;
    }

    /**
     * Takes the same DTO as SaveLocationSign, so the endpoint alone decides which punch action the
     * server performs.
     */
    public static Request LocationSign(int actionId, PunchMobileLocationDto punchDto, ResponseLinstener linstener) {
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/punchRest/punchDay";
        Request request = new JsonObjectRequest<PunchMobileLocationDto>(actionId, c, url, punchDto, linstener);
        return request;
    }

    /**
     * Builds a map body instead of a DTO and uses the five-argument constructor. The remark string
     * goes in unencoded, as map content rather than in the URL.
     */
    public static Request SaveMemoSign(int actionId, String id, String tenantId, String remark, ResponseLinstener linstener) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("tenantId", tenantId);
        map.put("remark", remark);
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/punchRest/savePunchRemark";
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, c, url, map, linstener);
        return request;
    }

    /**
     * 获取用户权限
     */
    public static Request getUserLimit(int actionId, String userId, String tendId, ResponseLinstener linstener) {
        // Sends memberId and tenantId as GET parameters and parses the permission reply as
        // QXresult.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", userId);
        map.put("tenantId", tendId);
        Class c = QXresult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/msSysRest/findPermissionCodeByUser";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * 可否发请假流程
     */
    public static Request getLeaveGZL(int actionId, String moduleCode, String tendId, ResponseLinstener linstener) {
        // Checks hasFlowDefine for the given moduleCode within the tenant. The BooleanValueResult
        // carries the answer.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("moduleCode", moduleCode);
        map.put("tenantId", tendId);
        Class c = BooleanValueResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/flowRest/hasFlowDefine";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * 获取未读消息的数量
     */
    public static Request getQYBZCount(int actionId, String businessMemberId, String personMemberId, ResponseLinstener linstener) {
        // Sends the business and person member ids, with no tenantId key, and parses the reply as
        // MsgCountArrayResult.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("businessMemberId", businessMemberId);
        map.put("personMemberId", personMemberId);
        Class c = MsgCountArrayResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/msgRest/findMobileMsgJSON";
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, Request.Method.GET, c, url, map, linstener);
        return request;
    }

    /**
     * 评论工作汇报
     */
    public static Request SaveCommon(int actionId, String recorderid, String tenantId, String publisid, String reccomment, Date commentdate, ResponseLinstener linstener) {
        // Builds the comment as a map body with five keys and uses the five-argument constructor.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("recorderid", recorderid);
        map.put("tenantId", tenantId);
        map.put("publisid", publisid);
        map.put("reccomment", reccomment);
        // commentdate is put in as a Date object, not a preformatted string, so its wire form
        // depends on how the request body is serialized.
        map.put("commentdate", commentdate);
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/recorderRest/saveRecComment";
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, c, url, map, linstener);
        return request;
    }

    /**
     * 获取评论接口
     */
    public static Request findCommentByRecId(int actionId, String recorderid, String tenantId, ResponseLinstener linstener) {
        // The recorder id goes under the key id, not recorderid as in SaveCommon.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", recorderid);
        map.put("tenantId", tenantId);
        Class c = LogCommonListResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/recorderRest/findCommentByRecId";
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, Request.Method.GET, c, url, (Map) map, linstener);
        return request;
    }

    /**
     * Despite the name, this queries findUserOrgan with tenant and person member id and parses the
     * reply as PersonSectionResult.
     */
    public static Request findPermissionCodeByUser(int actionId, String tenantId, String personMemberId, ResponseLinstener linstener) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId", tenantId);
        map.put("personMemberId", personMemberId);
        Class c = PersonSectionResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/msSysRest/findUserOrgan";
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, Request.Method.GET, c, url, (Map) map, linstener);
        return request;
    }

    /**
     * 获取足迹分组权限
     */
    public static Request findPersonGroupRelated(int actionId, String tenantId, String memeberId, ResponseLinstener linstener) {
        // The tenantId argument is sent under the key businessMemberId.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("businessMemberId", tenantId);
        map.put("memberId", memeberId);
        Class c = ZJteamRightsResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/footPrintRest/findPersonGroupRelated";
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, Request.Method.GET, c, url, (Map) map, linstener);
        return request;
    }

    /**
     * 获取当天的提醒
     */
    public static Request findMyRemindByDay(int actionId, String tenantId, String memeberId, ResponseLinstener linstener) {
        // Sends tenant, member and day as GET parameters to findMyRemindByDay.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId", tenantId);
        map.put("memberId", memeberId);
        // The day is taken from the device clock when the request is built, not when it is sent. A
        // request built just before midnight and sent after it therefore still asks for the
        // earlier day.
        map.put("day", DateUtil.dataFormat(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
        Class c = SignNoticeResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/footPrintRest/findMyRemindByDay";
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, Request.Method.GET, c, url, (Map) map, linstener);
        return request;
    }

    /**
     * Builds the query string from tenantId and the Memberid argument, which is sent as id. The
     * body is an empty map.
     */
    public static Request updateRemindStatus(int actionId, String tenantId, String Memberid, ResponseLinstener linstener) {
        Class c = BaseResult.class;
        Map<String, Object> map = new HashMap<String, Object>();
        // Both values are joined in unencoded.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/footPrintRest/updateRemindStatus?tenantId=" + tenantId + "&id=" + Memberid;
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, c, url, map, linstener);
        return request;
    }

    /**
     * Wraps the PunchPositionDto inside a map together with the member, tenant and note, rather
     * than posting the DTO directly.
     */
    public static Request savePersonPunchFootPrintPosition(int actionId, String memberId, PunchPositionDto punchPositionDto, String tenantId,
                                                           String note, ResponseLinstener linstener) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("punchPositionDto", punchPositionDto);
        // openId is always an empty string, and punchFrom is fixed to "android".
        map.put("openId", "");
        map.put("tenantId", tenantId);
        map.put("punchFrom", "android");
        map.put("memberId", memberId);
        // The same memberId is sent again as personMemberId.
        map.put("personMemberId", memberId);
        map.put("note", note);
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/footPrintRest/savePersonPunchFootPrintPosition";
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, c, url, map, linstener);
        return request;
    }

    //单人足迹
    public static Request findPunchLocationListByDay(int actionId, String tenantId, String personMemberId, String date, ResponseLinstener linstener) {
        // Asks for one person's footprints on the given day. The date string is passed exactly as
        // the caller formats it.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId", tenantId);
        map.put("personMemberId", personMemberId);
        map.put("day", date);
        Class c = ZJlistByDateResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/footPrintRest/findPunchLocationListByDay";
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, Request.Method.GET, c, url, (Map) map, linstener);
        return request;
    }

    //所有人足迹
    public static Request findAllUserPunchLocationListByDay(int actionId, String bussinessMemberId, String date, ResponseLinstener linstener) {
        // Sets neither page nor size, unlike the other NewTaskListRequest users here, and leaves
        // params empty.
        NewTaskListRequest searchFilter = new NewTaskListRequest();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("day", date);
        // The day goes in otherParams, not params. Only the tenant and that day narrow the query.
        searchFilter.setOtherParams(map);
        searchFilter.setTenantId(bussinessMemberId);
        Class c = ZJQDDTresult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/footPrintRest/findAllUserPunchLocationListByDay";
        Request request = new JsonObjectRequest<NewTaskListRequest>(actionId, c, url, searchFilter, linstener);
        return request;
    }

    //提醒设置
    public static Request savePunchRemind(int actionId, ArrayList<PunchRemindDto> PunchRemindDtos, ResponseLinstener linstener) {
        // The whole reminder list is one body, so one request saves every entry. The list is not
        // checked for emptiness.
        Class c = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/footPrintRest/savePunchRemind";
        Request request = new JsonObjectRequest<ArrayList<PunchRemindDto>>(actionId, c, url, PunchRemindDtos, linstener);
        return request;
    }

    //查看便签
    public static Request findMemoById(int actionId, String id, ResponseLinstener linstener) {
        // Sends only the memo id by GET and parses the reply straight into MemoDto, the type
        // addMemo sends.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        Class c = MemoDto.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memoRest/findMemoById";
        Request request = new JsonObjectRequest<Map<String, Object>>(actionId, Request.Method.GET, c, url, (Map) map, linstener);
        return request;
    }

    //获取任务提醒
    public static Request taskRemind(int actionId, String tenantId, String memberId, ResponseLinstener linstener) {
        // The map stays empty. tenantId and memberId travel only in the query string.
        Class c = TaskRemindResult.class;
        HashMap<String, String> map = new HashMap<String, String>();
        // Both values are appended unencoded, so they must contain no characters that need URL
        // escaping.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/taskRest/findTaskShow?tenantId=" + tenantId + "&memberId=" + memberId;
        Request request = new JsonObjectRequest<HashMap<String, String>>(actionId, c, url, map, linstener);
        return request;
    }
}
