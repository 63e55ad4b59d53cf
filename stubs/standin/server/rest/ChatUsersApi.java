package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import org.apache.vysper.xmpp.modules.roster.RosterItem;
import org.apache.vysper.xmpp.modules.roster.SubscriptionType;

import standin.chat.ChatServer;
import standin.server.Call;
import standin.server.Endpoint;
import standin.server.Reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat server's REST resource "users" (qinxin.biz.UserBiz, GroupBiz): the chat
 * users are the stand-in's members, named by their login name.
 * <ul>
 * <li>GET users/{name}: {username, name, email, userInfo {nickname, portrait, signature, sex,
 * birthdate}}; the nickname is the member's nickname, else its person's, else its name;</li>
 * <li>GET users?search=&amp;page=: the users whose name or nickname holds the text, as "user";</li>
 * <li>GET users/{name}/friend: the user's friends, the roster entries of the chat server that
 * both sides have accepted, as "user";</li>
 * <li>GET users/{name}/chatrooms: the rooms that the user owns or is a member of (ChatRoomsApi).</li>
 * </ul>
 */
public final class ChatUsersApi implements Endpoint {

    public static final String PATH = ChatApi.BASE + "users";

    /** The member with this login name (or phone number), or null. */
    public static JSONObject member(String username) {
        if (MemberData.isEmpty(username)) {
            return null;
        }
        List<JSONObject> found = MemberData.members().find(m -> username.equals(m.getString("loginName")));
        if (found.isEmpty()) {
            found = MemberData.members().find(m -> username.equals(m.getString("sjhm")));
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /** Whether the password is that of the member with this login name (or phone number). */
    public static boolean passwordMatches(String username, String password) {
        JSONObject member = member(username);
        return member != null && password != null && MemberData.md5(password).equals(member.getString("pw"));
    }

    /** The user as the API gives it, or null. */
    static JSONObject user(String username) {
        JSONObject member = member(username);
        return member == null ? null : user(member);
    }

    static String nickname(JSONObject member) {
        JSONObject person = MemberData.personOfMember(member.getString("id"));
        if (!MemberData.isEmpty(member.getString("nickName"))) {
            return member.getString("nickName");
        }
        return person != null && !MemberData.isEmpty(person.getString("nc")) ? person.getString("nc") : MemberData.name(member);
    }

    private static JSONObject user(JSONObject member) {
        JSONObject person = MemberData.personOfMember(member.getString("id"));
        JSONObject info = new JSONObject(true);
        info.put("nickname", nickname(member));
        put(info, "portrait", member.getString("logo"));
        if (person != null) {
            put(info, "signature", person.getString("gxqm"));
            put(info, "sex", person.getString("xb"));
            if (person.getLong("sr") != null) {
                info.put("birthdate", OaSupport.format(person.getLong("sr"), "yyyy-MM-dd"));
            }
        }
        JSONObject user = new JSONObject(true);
        user.put("username", member.getString("loginName"));
        user.put("name", MemberData.name(member));
        user.put("email", member.getString("email") == null ? "" : member.getString("email"));
        user.put("userInfo", info);
        return user;
    }

    private static void put(JSONObject json, String key, String value) {
        if (!MemberData.isEmpty(value)) {
            json.put(key, value);
        }
    }

    @Override
    public Reply handle(Call call) throws Exception {
        List<String> segments = ChatApi.segments(call, PATH);
        if (!"GET".equals(call.method)) {
            return ChatApi.notFound("NotAllowedException", call.method + " " + call.path);
        }
        if (segments.isEmpty()) {
            String text = call.param("search", "");
            List<JSONObject> users = new ArrayList<JSONObject>();
            for (JSONObject member : MemberData.members().find(m -> m.getIntValue("zt") == MemberData.APPROVED)) {
                if (member.getString("loginName").contains(text) || nickname(member).contains(text)) {
                    users.add(user(member));
                }
            }
            return Reply.json(ChatApi.list("user", ChatApi.page(call, users)));
        }
        JSONObject user = user(segments.get(0));
        if (user == null) {
            return ChatApi.notFound("UserNotFoundException", "no user " + segments.get(0));
        }
        String name = user.getString("username");
        if (segments.size() == 1) {
            return Reply.json(user);
        }
        if ("friend".equals(segments.get(1))) {
            List<JSONObject> friends = new ArrayList<JSONObject>();
            for (RosterItem item : ChatServer.roster(name)) {
                JSONObject friend = item.getSubscriptionType() == SubscriptionType.BOTH ? user(item.getJid().getNode()) : null;
                if (friend != null) {
                    friends.add(friend);
                }
            }
            return Reply.json(ChatApi.list("user", friends));
        }
        if ("chatrooms".equals(segments.get(1))) {
            return Reply.json(ChatApi.list("chatRoom", ChatRoomsApi.rooms(ChatServer.rooms().roomsOf(name))));
        }
        return ChatApi.notFound("NotFoundException", call.path);
    }
}
