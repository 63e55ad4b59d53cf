package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

/**
 * Stand-in for the maker's memoRest (MemoInterfaceV1): a person's memos.
 *
 * <p>Table "memo" (MemoDto): id, fbrId (the writer), fbr, fbrq, note, fileId (picture ids, bound
 * in "file" under field "memo"), deleteflag (0; a deleted memo is kept with 1, as the list asks
 * for EQ_deleteflag 0).
 */
public class MemoRest extends RestResource {

    public MemoRest() {
        super("memoRest");
        op("saveMemo", call -> {
            JSONObject memo = OaSupport.body(call);
            if (OaSupport.isEmpty(memo.getString("note"))) {
                return Reply.error("备忘内容不能为空");
            }
            JSONObject old = Store.table("memo").get(memo.getString("id"));
            if (old != null) {
                old.putAll(memo);
                memo = old;
            }
            memo.put("deleteflag", 0);
            memo.put("optime", System.currentTimeMillis());
            JSONObject saved = Store.table("memo").save(memo);
            FileRest.bind(saved.getString("id"), "memo", OaSupport.strings(saved, "fileId"));
            return Reply.ok(saved.getString("id"));
        });
        op("findMemoByFilter", call -> {
            JSONObject filter = OaSupport.body(call);
            return SearchQuery.filterPage(Store.table("memo").all(), filter);
        });
        op("findMemoById", call -> {
            JSONObject memo = Store.table("memo").get(call.param("id"));
            return memo == null ? Reply.error("便签不存在") : Reply.json(memo);
        });
        op("deleteMemo", call -> {
            JSONObject memo = Store.table("memo").get(call.param("id"));
            if (memo == null) {
                return Reply.error("便签不存在");
            }
            memo.put("deleteflag", 1);
            Store.table("memo").save(memo);
            return Reply.ok(memo.getString("id"));
        });
    }
}
