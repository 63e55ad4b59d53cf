package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import org.apache.vysper.xmpp.modules.roster.RosterItem;
import org.apache.vysper.xmpp.modules.roster.SubscriptionType;

import standin.chat.ChatServer;
import standin.server.Call;
import standin.server.Endpoint;
import standin.server.Reply;
import standin.server.Store;
import standin.server.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the chat server's REST resource "friendMsg" (qinxin.biz.CircleBiz): the posts of the
 * friend circle, in the Store table "friendMsg" (id, content, images: the uploaded pictures' URLs
 * joined by ",", sender: user name, createDate).
 * <ul>
 * <li>POST friendMsg {content, images, sender {username}}: posts; answers the post;</li>
 * <li>GET friendMsg/{name}?page=: the circle of that user: the posts of the user and of the user's
 * friends, newest first, as "friendMsg", each {messageID, content, images, createDate, sender
 * {username, nickname, portrait}, reviewList} with its comments and praise (FriendReviewApi);</li>
 * <li>DELETE friendMsg/{messageID}: removes the post with its comments and praise.</li>
 * </ul>
 */
public final class FriendMsgApi implements Endpoint {

    public static final String PATH = ChatApi.BASE + "friendMsg";

    static Table posts() {
        return Store.table("friendMsg");
    }

    /** A user as the circle names one: {username, nickname, portrait}. */
    static JSONObject person(String username) {
        JSONObject person = new JSONObject(true);
        person.put("username", username);
        JSONObject user = ChatUsersApi.user(username);
        JSONObject info = user == null ? new JSONObject() : user.getJSONObject("userInfo");
        person.put("nickname", info.getString("nickname") == null ? username : info.getString("nickname"));
        if (info.getString("portrait") != null) {
            person.put("portrait", info.getString("portrait"));
        }
        return person;
    }

    private static JSONObject post(JSONObject record) {
        JSONObject post = new JSONObject(true);
        post.put("messageID", record.getString("id"));
        post.put("content", record.getString("content"));
        post.put("images", record.getString("images"));
        post.put("createDate", ChatApi.time(record.getLongValue("createDate")));
        post.put("sender", person(record.getString("sender")));
        List<JSONObject> reviews = FriendReviewApi.reviewsOf(record.getString("id"));
        if (!reviews.isEmpty()) {
            post.put("reviewList", ChatApi.list("friendReview", reviews));
        }
        return post;
    }

    @Override
    public Reply handle(Call call) throws Exception {
        List<String> segments = ChatApi.segments(call, PATH);
        if ("POST".equals(call.method) && segments.isEmpty()) {
            JSONObject body = call.json();
            String sender = body.getJSONObject("sender") == null ? null : body.getJSONObject("sender").getString("username");
            if (ChatUsersApi.member(sender) == null) {
                return ChatApi.notFound("UserNotFoundException", "no user " + sender);
            }
            if (MemberData.isEmpty(body.getString("content")) && MemberData.isEmpty(body.getString("images"))) {
                return Reply.json(400, ChatApi.error("IllegalArgumentException", "内容和图片不能都为空"));
            }
            JSONObject record = new JSONObject(true);
            record.put("content", body.getString("content") == null ? "" : body.getString("content"));
            record.put("images", body.getString("images") == null ? "" : body.getString("images"));
            record.put("sender", sender);
            record.put("createDate", System.currentTimeMillis());
            return Reply.json(post(posts().save(record)));
        }
        if (segments.size() != 1) {
            return ChatApi.notFound("NotFoundException", call.method + " " + call.path);
        }
        if ("DELETE".equals(call.method)) {
            if (!posts().remove(segments.get(0))) {
                return Reply.text("动态不存在");
            }
            for (JSONObject review : FriendReviewApi.reviews().find(r -> segments.get(0).equals(r.getString("messageID")))) {
                FriendReviewApi.reviews().remove(review.getString("id"));
            }
            return ChatApi.done();
        }
        if (!"GET".equals(call.method)) {
            return ChatApi.notFound("NotAllowedException", call.method + " " + call.path);
        }
        Set<String> circle = new HashSet<String>();
        circle.add(segments.get(0));
        for (RosterItem item : ChatServer.roster(segments.get(0))) {
            if (item.getSubscriptionType() == SubscriptionType.BOTH) {
                circle.add(item.getJid().getNode());
            }
        }
        List<JSONObject> found = posts().find(p -> circle.contains(p.getString("sender")));
        Collections.reverse(found);
        List<JSONObject> page = new ArrayList<JSONObject>();
        for (JSONObject record : ChatApi.page(call, found)) {
            page.add(post(record));
        }
        return Reply.json(ChatApi.list("friendMsg", page));
    }
}
