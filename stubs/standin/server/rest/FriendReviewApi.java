package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Endpoint;
import standin.server.Reply;
import standin.server.Store;
import standin.server.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat server's REST resource "friendReview" (qinxin.biz.CircleBiz): the comments
 * (isLike "0") and praise (isLike "1") of the circle's posts, in the Store table "friendReview"
 * (id, messageID, reviewContent, isLike, reviewBy and reviewTo: user names, createDate).
 * <ul>
 * <li>POST friendReview {messageID, reviewContent, isLike, reviewBy {username}, reviewTo
 * {username}}: comments on or praises a post (praising twice keeps the first); answers the review
 * {reviewID, messageID, reviewContent, isLike, createDate, reviewBy, reviewTo}, each person as
 * {username, nickname, portrait};</li>
 * <li>DELETE friendReview/{reviewID}: removes a comment or takes back a praise.</li>
 * </ul>
 */
public final class FriendReviewApi implements Endpoint {

    public static final String PATH = ChatApi.BASE + "friendReview";

    static Table reviews() {
        return Store.table("friendReview");
    }

    /** A post's reviews, oldest first, as the API gives them. */
    static List<JSONObject> reviewsOf(String messageId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject record : reviews().find(r -> messageId.equals(r.getString("messageID")))) {
            list.add(review(record));
        }
        return list;
    }

    private static JSONObject review(JSONObject record) {
        JSONObject review = new JSONObject(true);
        review.put("reviewID", record.getString("id"));
        review.put("messageID", record.getString("messageID"));
        review.put("reviewContent", record.getString("reviewContent"));
        review.put("isLike", record.getString("isLike"));
        review.put("createDate", ChatApi.time(record.getLongValue("createDate")));
        review.put("reviewBy", FriendMsgApi.person(record.getString("reviewBy")));
        review.put("reviewTo", FriendMsgApi.person(record.getString("reviewTo")));
        return review;
    }

    private static String name(JSONObject body, String key) {
        Object value = body.get(key);
        return value instanceof JSONObject ? ((JSONObject) value).getString("username") : (String) value;
    }

    @Override
    public Reply handle(Call call) throws Exception {
        List<String> segments = ChatApi.segments(call, PATH);
        if ("DELETE".equals(call.method) && segments.size() == 1) {
            return reviews().remove(segments.get(0)) ? ChatApi.done() : Reply.text("评论不存在");
        }
        if (!"POST".equals(call.method) || !segments.isEmpty()) {
            return ChatApi.notFound("NotFoundException", call.method + " " + call.path);
        }
        JSONObject body = call.json();
        String messageId = body.getString("messageID");
        String by = name(body, "reviewBy");
        if (messageId == null || FriendMsgApi.posts().get(messageId) == null) {
            return ChatApi.notFound("MessageNotFoundException", "no post " + messageId);
        }
        if (ChatUsersApi.member(by) == null) {
            return ChatApi.notFound("UserNotFoundException", "no user " + by);
        }
        String isLike = "1".equals(body.getString("isLike")) ? "1" : "0";
        if ("1".equals(isLike)) {
            List<JSONObject> praised = reviews().find(r -> messageId.equals(r.getString("messageID"))
                    && "1".equals(r.getString("isLike")) && by.equals(r.getString("reviewBy")));
            if (!praised.isEmpty()) {
                return Reply.json(review(praised.get(0)));
            }
        } else if (MemberData.isEmpty(body.getString("reviewContent"))) {
            return Reply.json(400, ChatApi.error("IllegalArgumentException", "评论内容不能为空"));
        }
        JSONObject record = new JSONObject(true);
        record.put("messageID", messageId);
        record.put("reviewContent", body.getString("reviewContent") == null ? "" : body.getString("reviewContent"));
        record.put("isLike", isLike);
        record.put("reviewBy", by);
        record.put("reviewTo", name(body, "reviewTo"));
        record.put("createDate", System.currentTimeMillis());
        return Reply.json(review(reviews().save(record)));
    }
}
