/*
 * Serves the chatrooms resource by routing on the method and the path segments after PATH. A POST
 * with no segments creates a room. Every other call first looks up the room named by the first
 * segment and gets a JSON 404 when that room is absent. GET renders the stored record through
 * room(), which builds each member from ChatUsersApi and drops names that no longer resolve to a
 * member.
 */
package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.chat.ChatServer;
import standin.server.Call;
import standin.server.Endpoint;
import standin.server.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the chat server's REST resource "chatrooms" (qinxin.biz.GroupBiz): the group chat
 * rooms of standin.chat.ChatRooms.
 * <ul>
 * <li>POST chatrooms {roomName, naturalName, owners {owner}, members {member [{username}]}}:
 * creates the room;</li>
 * <li>GET chatrooms/{roomName}: {roomName, naturalName, creationDate, owners {owner: JID},
 * members {member: {username, nickname, sex, portrait, signature}...}, memberSize} (the members
 * without the owner);</li>
 * <li>PUT chatrooms/{roomName} {naturalName}: renames it; DELETE chatrooms/{roomName}: destroys it;</li>
 * <li>DELETE chatrooms/{roomName}/kick/{name}: the owner removes a member; DELETE
 * chatrooms/{roomName}/members/{name}: a member leaves.</li>
 * </ul>
 */
public final class ChatRoomsApi implements Endpoint {

    public static final String PATH = ChatApi.BASE + "chatrooms";

    /** Rooms as the API lists them. */
    static List<JSONObject> rooms(List<JSONObject> records) {
        List<JSONObject> rooms = new ArrayList<JSONObject>();
        for (JSONObject record : records) {
            rooms.add(room(record));
        }
        return rooms;
    }

    private static JSONObject room(JSONObject record) {
        JSONObject room = new JSONObject(true);
        room.put("roomName", record.getString("roomName"));
        room.put("naturalName", record.getString("naturalName"));
        room.put("creationDate", ChatApi.time(record.getLongValue("creationDate")));
        JSONObject owners = new JSONObject(true);
        owners.put("owner", ChatServer.jid(record.getString("owner")).getFullQualifiedName());
        room.put("owners", owners);
        List<JSONObject> members = new ArrayList<JSONObject>();
        for (Object name : record.getJSONArray("members")) {
            JSONObject user = ChatUsersApi.user((String) name);
            if (user != null) {
                JSONObject member = new JSONObject(true);
                member.put("username", user.getString("username"));
                member.putAll(user.getJSONObject("userInfo"));
                member.putIfAbsent("sex", "");
                members.add(member);
            }
        }
        JSONObject list = ChatApi.list("member", members);
        room.put("memberSize", list.remove("size"));
        room.put("members", list);
        return room;
    }

    @Override
    public Reply handle(Call call) throws Exception {
        List<String> segments = ChatApi.segments(call, PATH);
        if ("POST".equals(call.method) && segments.isEmpty()) {
            JSONObject body = call.json();
            JSONObject owners = body.getJSONObject("owners");
            List<String> members = new ArrayList<String>();
            Object list = body.getJSONObject("members") == null ? null : body.getJSONObject("members").get("member");
            for (Object member : list instanceof JSONArray ? (JSONArray) list : list == null ? new JSONArray() : new JSONArray(Collections.singletonList(list))) {
                String name = ((JSONObject) member).getString("username");
                if (ChatUsersApi.member(name) == null) {
                    return Reply.text("没有用户 " + name);
                }
                members.add(name);
            }
            String owner = owners == null ? null : owners.getString("owner");
            if (owner != null && owner.contains("@")) {
                owner = owner.substring(0, owner.indexOf('@'));
            }
            boolean created = ChatUsersApi.member(owner) != null
                    && ChatServer.rooms().create(body.getString("roomName"), body.getString("naturalName"), owner, members);
            return created ? ChatApi.done() : Reply.text("群组已存在或缺少群主");
        }
        if (segments.isEmpty()) {
            return ChatApi.notFound("NotAllowedException", call.method + " " + call.path);
        }
        String roomName = segments.get(0);
        JSONObject record = ChatServer.rooms().room(roomName);
        if (record == null) {
            return ChatApi.notFound("ChatRoomNotFoundException", "no room " + roomName);
        }
        if ("GET".equals(call.method) && segments.size() == 1) {
            return Reply.json(room(record));
        }
        if ("PUT".equals(call.method) && segments.size() == 1) {
            return ChatServer.rooms().rename(roomName, call.json().getString("naturalName")) ? ChatApi.done()
                    : Reply.text("群名称不能为空");
        }
        if ("DELETE".equals(call.method) && segments.size() == 1) {
            ChatServer.rooms().destroy(roomName);
            return ChatApi.done();
        }
        if ("DELETE".equals(call.method) && segments.size() == 3
                && ("kick".equals(segments.get(1)) || "members".equals(segments.get(1)))) {
            return ChatServer.rooms().removeMember(roomName, segments.get(2), "kick".equals(segments.get(1)))
                    ? ChatApi.done() : Reply.text("不是群成员");
        }
        return ChatApi.notFound("NotFoundException", call.method + " " + call.path);
    }
}
