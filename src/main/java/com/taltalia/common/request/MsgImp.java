/*
 * Builds Volley requests for messages. These are a count of messages filtered by member, type
 * customerHf and shown flag; an all-type message count; and, for platform notices, an unread
 * count, a paged list and a single detail. The count and detail calls put String values into a Map
 * for the GET constructor. The two filtered calls build a SearchFilter and pass it to the
 * constructor without a method argument. Each method only returns the request for the caller to
 * queue.
 */
package com.taltalia.common.request;

import com.android.volley.Request;
import com.pelnenia.core.constants.Logic;
import com.pelnenia.core.modules.entity.dto.FilterGroup;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.taltalia.base.JsonObjectRequest;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.model.IntValueBean;
import com.taltalia.common.util.StringUtils;
import com.taltalia.msg.model.BusinessMsgResult;
import com.taltalia.msg.model.CountTypeMsgResult;
import com.taltalia.user.model.NoticeDetailResult;
import com.taltalia.user.model.SysMsgResult;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;

import java.util.HashMap;
import java.util.Map;

public class MsgImp {

    /**
     * 按类型查询消息统计
     */
    public static Request findMobileCountTypeMsgByFilter(int actionID, String memberId, ResponseLinstener responseLinstener) {
        SearchFilter searchFilter = new SearchFilter();
        // Adds three EQ_ filters. msgType and msgShow are fixed values, so only the member varies
        // between calls.
        searchFilter.addFilter("EQ_personMemberId", memberId);
        searchFilter.addFilter("EQ_msgType", "customerHf");
        searchFilter.addFilter("EQ_msgShow","1");
        Request request = new JsonObjectRequest<CountTypeMsgResult>(actionID, CountTypeMsgResult.class, QqyUrlConstants.HTTPURL + "dataService/api/v1/msgRest/findMobileCountTypeMsgByFilter", searchFilter, responseLinstener);
        return request;
    }

    public static Request findAllMsgCountJSON(int actionID, String personMemberId, ResponseLinstener responseLinstener) {

        Map<String, String> params = new HashMap<>();
        params.put("personMemberId", personMemberId);
        // This call uses the v1_1 version of msgRest, unlike the v1 paths elsewhere in the file.
        Request request = new JsonObjectRequest<BusinessMsgResult>(actionID, Request.Method.GET,BusinessMsgResult.class, QqyUrlConstants.HTTPURL + "dataService/api/v1_1/msgRest/findAllMsgCountJSON", params, responseLinstener);
        return request;
    }


    /**
     * 查询平台通知类消息未读的数量
     * <p>
     * GET /api/v1/siteSysRest/findNotViewCount
     */
    public static Request findSysMsgUnreadCount(int actionID, String memberId, ResponseLinstener responseLinstener) {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        Request request = new JsonObjectRequest<IntValueBean>(actionID, Request.Method.GET, IntValueBean.class, QqyUrlConstants.HTTPURL + "dataService/api/v1/siteSysRest/findNotViewCount", params, responseLinstener);
        return request;
    }

    /**
     * 查询平台通知的消息列表
     */
    public static Request findSysMsgList(int actionID, String appMemberId, String memberId, int page, ResponseLinstener responseLinstener) {
        SearchFilter searchFilter = new SearchFilter();
        // Page size is fixed at 15, and only the page number comes from the caller.
        searchFilter.setSize(15);
        searchFilter.setPage(page);
        // When StringUtils.isEmpty(memberId) is true, no params map is set and no publisher
        // condition is sent. Otherwise the map holds only EQ_n.publishMemberId with memberId.
        if (!StringUtils.isEmpty(memberId)) {
            Map<String, Object> map = new HashMap<>();
            map.put("EQ_n.publishMemberId", memberId);
            searchFilter.setParams(map);
        }
        Map<String, Object> otherMap = new HashMap<>();
        // appMemberId, not memberId, goes into otherParams under the key memberId, so the two
        // arguments reach the server in different parts of the filter.
        otherMap.put("memberId", appMemberId);
        searchFilter.setOtherParams(otherMap);
        Map<String, FilterGroup> otherGroup = new HashMap<>();
        // The notice-type condition sits in its own FilterGroup with Logic.OR, stored under the
        // key orGroup as the filter's only group. Holding one entry, it carries EQ_n.noticeType
        // set to the key of KeyValueEnum.NOTICE_SYS.
        FilterGroup group = new FilterGroup();
        Map<String, Object> groupmap = new HashMap<>();
        groupmap.put("EQ_n.noticeType", KeyValueEnum.NOTICE_SYS.getKey());
        group.setParams(groupmap);
        group.setLogic(Logic.OR);
        otherGroup.put("orGroup", group);
        searchFilter.setFilterGroup(otherGroup);
        Request request = new JsonObjectRequest<SysMsgResult>(actionID, SysMsgResult.class, QqyUrlConstants.HTTPURL + "dataService/api/v1/siteSysRest/findNoticeByFilter", searchFilter, responseLinstener);
        return request;
    }

    /**
     * 根据id查看消息详情
     */
    public static Request findSysMsgDetail(int actionID, String id, String memberId, ResponseLinstener responseLinstener) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // memberId is sent together with the notice id, as in findSysMsgUnreadCount, so the server
        // receives both the viewing member and the notice.
        params.put("memberId", memberId);
        Request request = new JsonObjectRequest<NoticeDetailResult>(actionID, Request.Method.GET, NoticeDetailResult.class, QqyUrlConstants.HTTPURL + "dataService/api/v1/siteSysRest/viewNoticeById", params, responseLinstener);
        return request;
    }
}
