/*
 * Stores work logs and their comments. saveRecorder turns away a log that has no note, no fileId
 * list and no audioFileId list. When the id already exists, it merges the sent fields over the
 * stored log, then binds the picture and voice file ids to the log. The mobile list leaves out the
 * logs of otherParams.memberId when that value is given, then filters and pages the rest. Deleting
 * a log also removes its comments and file bindings. Comments come back sorted by commentdate,
 * oldest first. todayFromOthers counts the tenant's logs for today that are not deleted and were
 * written by another member.
 */
package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's recorderRest (RecorderInterfaceV1): work logs and their comments.
 *
 * <p>Tables:
 * <ul>
 * <li>"recorder" (RecorderDto): id, tenantId, recorderId (the writer), recorderDate, recorderDay
 * (yyyy-MM-dd), note, orgId / orgName, deleteflag (0), fileId (pictures, bound in "file" under
 * "recorderPICAttachment"), audioFileId (voice, "recorderMP3Attachment"); read back with member,
 * the writer from the "member" table;</li>
 * <li>"recComment" (RecCommentDto): id, tenantId, recorderid, publisid (the writer), reccomment,
 * commentdate; read back with member, the writer.</li>
 * </ul>
 * The log list with otherParams.memberId (the colleagues' tab) lists the other members' logs.
 */
public class RecorderRest extends RestResource {

    public RecorderRest() {
        super("recorderRest");
        op("saveRecorder", call -> {
            JSONObject log = OaSupport.body(call);
            if (OaSupport.isEmpty(log.getString("note")) && log.getJSONArray("fileId") == null
                    && log.getJSONArray("audioFileId") == null) {
                return Reply.error("日志内容不能为空");
            }
            JSONObject old = Store.table("recorder").get(log.getString("id"));
            if (old != null) {
                old.putAll(log);
                log = old;
            }
            log.remove("member");
            log.put("optime", System.currentTimeMillis());
            JSONObject saved = Store.table("recorder").save(log);
            FileRest.bind(saved.getString("id"), "recorderPICAttachment", OaSupport.strings(saved, "fileId"));
            FileRest.bind(saved.getString("id"), "recorderMP3Attachment", OaSupport.strings(saved, "audioFileId"));
            return Reply.json(view(saved));
        });
        op("findRecorderByFilterForMobile", call -> {
            JSONObject filter = OaSupport.body(call);
            String viewer = SearchQuery.param(filter, "otherParams", "memberId");
            List<JSONObject> rows = Store.table("recorder").find(log -> viewer == null
                    || !viewer.equals(log.getString("recorderId")));
            List<JSONObject> page = SearchQuery.pageRows(SearchQuery.select(rows, filter),
                    SearchQuery.pageOf(filter), SearchQuery.sizeOf(filter));
            List<JSONObject> views = new ArrayList<JSONObject>();
            for (JSONObject log : page) {
                views.add(view(log));
            }
            return Reply.json(views);
        });
        op("findRecorderById", call -> {
            JSONObject log = Store.table("recorder").get(call.param("id"));
            return log == null ? Reply.error("日志不存在") : Reply.json(view(log));
        });
        op("deleteRecorder", call -> {
            String id = call.param("id");
            if (!Store.table("recorder").remove(id)) {
                return Reply.error("日志不存在");
            }
            for (JSONObject comment : comments(id)) {
                Store.table("recComment").remove(comment.getString("id"));
            }
            FileRest.unbind(id);
            return Reply.ok(id);
        });
        op("saveRecComment", call -> {
            JSONObject comment = OaSupport.body(call);
            if (Store.table("recorder").get(comment.getString("recorderid")) == null) {
                return Reply.error("日志不存在");
            }
            if (OaSupport.isEmpty(comment.getString("reccomment"))) {
                return Reply.error("评论内容不能为空");
            }
            if (comment.get("commentdate") == null) {
                comment.put("commentdate", System.currentTimeMillis());
            }
            comment.put("optime", System.currentTimeMillis());
            return Reply.ok(Store.table("recComment").save(comment).getString("id"));
        });
        op("findCommentByRecId", call -> {
            List<JSONObject> views = new ArrayList<JSONObject>();
            for (JSONObject comment : comments(call.param("id"))) {
                comment.put("member", OaSupport.member(comment.getString("publisid")));
                views.add(comment);
            }
            views.sort((a, b) -> Long.compare(a.getLongValue("commentdate"), b.getLongValue("commentdate")));
            return Reply.json(views);
        });
    }

    private static List<JSONObject> comments(String recorderId) {
        return Store.table("recComment").find(comment -> recorderId != null
                && recorderId.equals(comment.getString("recorderid")));
    }

    private static JSONObject view(JSONObject log) {
        log.put("member", OaSupport.member(log.getString("recorderId")));
        return log;
    }

    /** The logs the other members of the business wrote today (the colleagues' tab of the OA home count). */
    static int todayFromOthers(String tenantId, String memberId) {
        String today = OaSupport.today();
        return Store.table("recorder").find(log -> tenantId != null && tenantId.equals(log.getString("tenantId"))
                && !String.valueOf(memberId).equals(log.getString("recorderId"))
                && today.equals(log.getString("recorderDay")) && log.getIntValue("deleteflag") == 0).size();
    }
}
