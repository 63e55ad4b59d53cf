package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's siteSysRest, under every prefix: the platform's notices to members.
 * findNoticeByFilter lists them as the SearchFilter asks (fields as "n." the notice), each with
 * newNotice true while the member of otherParams memberId has not opened it; viewNoticeById opens
 * one for the member; findNotViewCount counts the platform notices (noticeType 10) the member has
 * not opened.
 *
 * <p>Tables and key fields: "publicNotice" (PublicNoticeDto): id, bt (title), zw (HTML text),
 * mainPic, noticeType (10 platform), publishMemberId, optime; seeded from "siteNotices" of
 * stubs/reference-data.json. "publicNoticeView": id, noticeId, memberId (who opened which).
 */
public class SiteSysRest extends RestResource {

    private static final int NOTICE_SYS = 10;

    public SiteSysRest() {
        super("siteSysRest");
        op("findNoticeByFilter", this::findNoticeByFilter);
        op("viewNoticeById", this::viewNoticeById);
        op("findNotViewCount", call -> {
            String memberId = call.param("memberId");
            int count = notices().find(n -> n.getIntValue("noticeType") == NOTICE_SYS && !viewed(n.getString("id"), memberId)).size();
            return MemberRest.value(count);
        });
    }

    private static Table notices() {
        return MemberData.table("publicNotice");
    }

    private static Table views() {
        return MemberData.table("publicNoticeView");
    }

    private static boolean viewed(String noticeId, String memberId) {
        return !views().find(v -> noticeId.equals(v.getString("noticeId"))
                && String.valueOf(memberId).equals(v.getString("memberId"))).isEmpty();
    }

    private Reply findNoticeByFilter(Call call) {
        JSONObject filter = MemberData.body(call);
        String memberId = SearchQuery.param(filter, "otherParams", "memberId");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject notice : notices().all()) {
            JSONObject row = notice.clone();
            row.put("n", notice);
            rows.add(row);
        }
        List<JSONObject> matched = SearchQuery.select(rows, filter);
        List<JSONObject> page = new ArrayList<JSONObject>();
        for (JSONObject row : matched) {
            JSONObject notice = row.getJSONObject("n");
            notice.put("newNotice", !viewed(notice.getString("id"), memberId));
            page.add(notice);
        }
        return SearchQuery.pageReply(page, filter);
    }

    private Reply viewNoticeById(Call call) {
        String id = call.param("id");
        String memberId = call.param("memberId");
        JSONObject notice = MemberData.isEmpty(id) ? null : notices().get(id);
        if (notice == null) {
            return Reply.error("消息不存在");
        }
        if (!MemberData.isEmpty(memberId) && !viewed(id, memberId)) {
            JSONObject view = new JSONObject(true);
            view.put("noticeId", id);
            view.put("memberId", memberId);
            view.put("optime", System.currentTimeMillis());
            views().save(view);
        }
        notice.put("newNotice", false);
        return Reply.ok(notice);
    }
}
