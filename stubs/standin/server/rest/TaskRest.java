/*
 * Routes each taskRest operation to a handler over the Store tables. Saving validates a draft and
 * replaces its copy rows, and commit and finish move the task from state 0 to 35 to 100. Deleting
 * a draft also removes its copy, discussion and view rows and their file bindings. Saving, state
 * changes and new discussions stamp the task's optime, while looked stamps the member's viewTime,
 * so changedFor can flag newNotice in the list, copy and show answers when a task changed after a
 * member last looked. saveTodoTask strips the derived taskCcList, discussions and newNotice that
 * view adds before it stores a task.
 */
package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's taskRest (TaskInterfaceV1): to-do tasks, their copies to colleagues and
 * their discussions.
 *
 * <p>A task is saved as a draft (state 0), committed to its handler (35, 待办中) and finished by the
 * handler (100, 完成, with wcqk). Tables:
 * <ul>
 * <li>"todoTask" (TodoTaskDto): id, tenantId, taskNumber (RWyyyyMMddnnn), cjrId / cjr (creator),
 * jbrId / jbr / jbrbpId (handler), rwnr, cjrq, czDate, jzrq, state, stateName, wcqk, optime (last
 * change); picId, attachmentId and fileId (voice) bound in "file" under "todotask",
 * "todoTaskAttachment" and "taskMP3Attachment". Read back with taskCcList, discussions, fileId as
 * the voice urls and newNotice (changed since the reader last looked);</li>
 * <li>"taskCC" (TaskCCDto): id, taskId, tenantId, memberId, realName, viewed;</li>
 * <li>"taskDiscuss" (TaskDiscussDto): id, taskId, tenantId, memberId, realName, content, optime;
 * picId and fileId bound under "todoTaskDiscuss" and "taskDiscussMP3Attachment";</li>
 * <li>"taskView": taskId, memberId, viewTime (when the member last looked at the task).</li>
 * </ul>
 */
public class TaskRest extends RestResource {

    static final int DRAFT = 0;
    static final int PENDING = 35;
    static final int DONE = 100;

    public TaskRest() {
        super("taskRest");
        op("saveTodoTask", call -> {
            JSONObject task = OaSupport.body(call);
            if (OaSupport.isEmpty(task.getString("rwnr"))) {
                return Reply.error("任务内容不能为空");
            }
            if (OaSupport.isEmpty(task.getString("jbrId"))) {
                return Reply.error("请选择经办人");
            }
            if (task.get("jzrq") == null) {
                return Reply.error("请选择截止日期");
            }
            List<JSONObject> ccs = ccList(task);
            for (JSONObject cc : ccs) {
                if (task.getString("jbrId").equals(cc.getString("memberId"))) {
                    return Reply.error("抄送人中不能包含经办人");
                }
            }
            JSONObject old = Store.table("todoTask").get(task.getString("id"));
            if (old != null && old.getIntValue("state") != DRAFT) {
                return Reply.error("只有草稿可以修改");
            }
            if (old != null) {
                task.remove("taskNumber");
                task.remove("cjrq");
                old.putAll(task);
                task = old;
            } else {
                task.put("taskNumber", OaSupport.number("RW", "todoTask", "taskNumber"));
                task.put("cjrq", System.currentTimeMillis());
                task.put("state", task.getIntValue("state"));
            }
            task.put("stateName", stateName(task.getIntValue("state")));
            task.put("optime", System.currentTimeMillis());
            for (String derived : new String[] {"taskCcList", "discussions", "newNotice"}) {
                task.remove(derived);
            }
            JSONObject saved = Store.table("todoTask").save(task);
            String id = saved.getString("id");
            for (JSONObject cc : Store.table("taskCC").find(cc -> id.equals(cc.getString("taskId")))) {
                Store.table("taskCC").remove(cc.getString("id"));
            }
            for (JSONObject cc : ccs) {
                cc.remove("id");
                cc.put("taskId", id);
                cc.put("tenantId", saved.getString("tenantId"));
                cc.put("viewed", false);
                cc.put("optime", System.currentTimeMillis());
                Store.table("taskCC").save(cc);
            }
            FileRest.bind(id, "todotask", OaSupport.strings(saved, "picId"));
            FileRest.bind(id, "todoTaskAttachment", OaSupport.strings(saved, "attachmentId"));
            FileRest.bind(id, "taskMP3Attachment", OaSupport.strings(saved, "fileId"));
            looked(id, saved.getString("cjrId"));
            return Reply.ok(id);
        });
        op("commitTodoTask", call -> {
            JSONObject task = Store.table("todoTask").get(call.param("id"));
            if (task == null) {
                return Reply.error("任务不存在");
            }
            if (task.getIntValue("state") != DRAFT) {
                return Reply.error("任务已提交");
            }
            changeState(task, PENDING);
            looked(task.getString("id"), task.getString("cjrId"));
            return Reply.ok(task.getString("id"));
        });
        op("deleteTodoTask", call -> {
            String id = call.param("id");
            JSONObject task = Store.table("todoTask").get(id);
            if (task == null) {
                return Reply.error("任务不存在");
            }
            if (task.getIntValue("state") != DRAFT) {
                return Reply.error("只能删除草稿");
            }
            Store.table("todoTask").remove(id);
            for (String table : new String[] {"taskCC", "taskDiscuss", "taskView"}) {
                for (JSONObject row : Store.table(table).find(row -> id.equals(row.getString("taskId")))) {
                    Store.table(table).remove(row.getString("id"));
                    FileRest.unbind(row.getString("id"));
                }
            }
            FileRest.unbind(id);
            return Reply.ok(id);
        });
        op("findTodoTaskByFilter", call -> {
            JSONObject filter = OaSupport.body(call);
            String reader = SearchQuery.param(filter, "otherParams", "userId");
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject task : Store.table("todoTask").all()) {
                rows.add(view(task, reader));
            }
            return SearchQuery.filterPage(rows, filter);
        });
        op("findCCPage", call -> {
            JSONObject filter = OaSupport.body(call);
            String reader = SearchQuery.param(filter, "otherParams", "userId");
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject task : Store.table("todoTask").all()) {
                JSONObject cc = ccOf(task.getString("id"), reader);
                if (cc != null) {
                    JSONObject view = view(task, reader);
                    view.put("newNotice", !cc.getBooleanValue("viewed") || view.getBooleanValue("newNotice"));
                    rows.add(view);
                }
            }
            return SearchQuery.filterPage(rows, filter);
        });
        op("findTodoTaskById", call -> {
            JSONObject task = Store.table("todoTask").get(call.param("id"));
            return task == null ? Reply.error("任务不存在") : Reply.json(view(task, null));
        });
        op("viewCC", call -> {
            JSONObject cc = Store.table("taskCC").get(call.param("id"));
            if (cc == null) {
                return Reply.ok(null);
            }
            cc.put("viewed", true);
            Store.table("taskCC").save(cc);
            looked(cc.getString("taskId"), cc.getString("memberId"));
            return Reply.ok(cc.getString("id"));
        });
        op("viewTask", call -> {
            if (Store.table("todoTask").get(call.param("taskId")) == null) {
                return Reply.error("任务不存在");
            }
            looked(call.param("taskId"), call.param("memberId"));
            return Reply.ok(call.param("taskId"));
        });
        op("taskFinish", call -> {
            JSONObject task = Store.table("todoTask").get(call.param("id"));
            if (task == null) {
                return Reply.error("任务不存在");
            }
            if (task.getIntValue("state") != PENDING) {
                return Reply.error("只有待办中的任务可以完成");
            }
            task.put("wcqk", call.param("remark"));
            changeState(task, DONE);
            looked(task.getString("id"), task.getString("jbrId"));
            return Reply.ok(task.getString("id"));
        });
        op("saveTaskDiscuss", call -> {
            JSONObject discuss = OaSupport.body(call);
            JSONObject task = Store.table("todoTask").get(discuss.getString("taskId"));
            if (task == null) {
                return Reply.error("任务不存在");
            }
            if (OaSupport.isEmpty(discuss.getString("content"))) {
                return Reply.error("讨论内容不能为空");
            }
            discuss.remove("id");
            discuss.put("optime", System.currentTimeMillis());
            JSONObject saved = Store.table("taskDiscuss").save(discuss);
            FileRest.bind(saved.getString("id"), "todoTaskDiscuss", OaSupport.strings(saved, "picId"));
            FileRest.bind(saved.getString("id"), "taskDiscussMP3Attachment", OaSupport.strings(saved, "fileId"));
            task.put("optime", System.currentTimeMillis());
            Store.table("todoTask").save(task);
            looked(task.getString("id"), saved.getString("memberId"));
            return Reply.ok(saved);
        });
        op("findTaskShow", call -> {
            String tenantId = call.param("tenantId");
            String memberId = call.param("memberId");
            boolean notFinish = pendingCount(tenantId, memberId) > 0;
            boolean my = false;
            boolean cc = false;
            for (JSONObject task : tasksOf(tenantId)) {
                if (task.getIntValue("state") == DRAFT) {
                    continue;
                }
                JSONObject copy = ccOf(task.getString("id"), memberId);
                my = my || (String.valueOf(memberId).equals(task.getString("cjrId")) && changedFor(task, memberId));
                cc = cc || (copy != null && (!copy.getBooleanValue("viewed") || changedFor(task, memberId)));
            }
            JSONObject show = new JSONObject(true);
            show.put("notFinish", notFinish);
            show.put("my", my);
            show.put("cc", cc);
            return Reply.json(show);
        });
    }

    /** The tasks waiting for the member as handler (state 35) in the business. */
    static int pendingCount(String tenantId, String memberId) {
        int count = 0;
        for (JSONObject task : tasksOf(tenantId)) {
            if (task.getIntValue("state") == PENDING && String.valueOf(memberId).equals(task.getString("jbrId"))) {
                count++;
            }
        }
        return count;
    }

    private static List<JSONObject> tasksOf(String tenantId) {
        return Store.table("todoTask").find(task -> tenantId != null && tenantId.equals(task.getString("tenantId")));
    }

    private static List<JSONObject> ccList(JSONObject task) {
        List<JSONObject> ccs = new ArrayList<JSONObject>();
        JSONArray list = task.getJSONArray("taskCcList");
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.getJSONObject(i) != null && !OaSupport.isEmpty(list.getJSONObject(i).getString("memberId"))) {
                ccs.add(list.getJSONObject(i));
            }
        }
        return ccs;
    }

    private static JSONObject ccOf(String taskId, String memberId) {
        List<JSONObject> ccs = Store.table("taskCC").find(cc -> String.valueOf(taskId).equals(cc.getString("taskId"))
                && String.valueOf(memberId).equals(cc.getString("memberId")));
        return ccs.isEmpty() ? null : ccs.get(0);
    }

    private static void changeState(JSONObject task, int state) {
        task.put("state", state);
        task.put("stateName", stateName(state));
        task.put("optime", System.currentTimeMillis());
        Store.table("todoTask").save(task);
    }

    private static String stateName(int state) {
        return state == DONE ? "完成" : state == PENDING ? "待办中" : "草稿";
    }

    /** Notes that the member has seen the task as it is now. */
    private static void looked(String taskId, String memberId) {
        if (OaSupport.isEmpty(taskId) || OaSupport.isEmpty(memberId)) {
            return;
        }
        List<JSONObject> views = Store.table("taskView").find(view -> taskId.equals(view.getString("taskId"))
                && memberId.equals(view.getString("memberId")));
        JSONObject view = views.isEmpty() ? new JSONObject() : views.get(0);
        view.put("taskId", taskId);
        view.put("memberId", memberId);
        view.put("viewTime", System.currentTimeMillis());
        Store.table("taskView").save(view);
    }

    /** True when the task changed since the member last looked at it (or the member never has). */
    private static boolean changedFor(JSONObject task, String memberId) {
        List<JSONObject> views = Store.table("taskView").find(view -> task.getString("id").equals(view.getString("taskId"))
                && String.valueOf(memberId).equals(view.getString("memberId")));
        return views.isEmpty() || views.get(0).getLongValue("viewTime") < task.getLongValue("optime");
    }

    private static JSONObject view(JSONObject task, String reader) {
        String id = task.getString("id");
        JSONArray ccs = new JSONArray();
        ccs.addAll(Store.table("taskCC").find(cc -> id.equals(cc.getString("taskId"))));
        task.put("taskCcList", ccs);
        List<JSONObject> discussions = Store.table("taskDiscuss").find(d -> id.equals(d.getString("taskId")));
        discussions.sort((a, b) -> Long.compare(a.getLongValue("optime"), b.getLongValue("optime")));
        task.put("discussions", discussions);
        task.put("fileId", FileRest.urls(id, "taskMP3Attachment"));
        task.put("newNotice", reader != null && changedFor(task, reader));
        return task;
    }
}
