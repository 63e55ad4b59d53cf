package com.taltalia.qinxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taltalia.AppTestBase;
import com.taltalia.R;
import com.taltalia.qinxin.activity.CircleActivity;
import com.taltalia.qinxin.activity.LoginActivity;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.service.ChatService;
import com.taltalia.qinxin.util.ChatUtil;
import com.taltalia.qinxin.util.ConnectionUtil;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DateUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.RosterPacket;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the chat part's tests: the app's user logs in on qinxin.activity.LoginActivity, and
 * the host starts the ChatService that it asks for; the other side of a conversation is a second
 * device, the chat part's own connection classes logged in as another member. Both talk through
 * the chat server stand-in. The chat server keeps its state for the whole run, so each test's end
 * puts back what the test changed there for the seeded members, and ends the chat part as a new
 * process would find it.
 */
public abstract class ChatTestBase extends AppTestBase {

    /** The members that the stand-in seeds, with their passwords. */
    private static final Map<String, String> SEEDED_MEMBERS = Map.of("13800000001", "123456", "13800000002", "123456",
            "13800000003", "123456", "13800000004", "123456", "hzdemo", "000000");

    private ServiceController<ChatService> service;
    private final List<XMPPConnection> devices = new ArrayList<XMPPConnection>();
    /** The seeded members' friendships, rooms and circle before the test (see {@link #noteChatServer}). */
    private Set<String> friendshipsBefore;
    private Set<String> roomsBefore;
    private Set<String> circleBefore;

    /**
     * The device's notification sound, which the chat service plays for a new message: a sound
     * that the host's media player knows.
     */
    @Before
    public void notificationSound() {
        String sound = "content://settings/system/notification_sound";
        Settings.System.putString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND, sound);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Notes what the chat server holds for the seeded members, which the test's end puts back. */
    @Before
    public void noteChatServer() {
        friendshipsBefore = friendships();
        roomsBefore = rooms();
        circleBefore = circle();
    }

    /** Logs in on the chat login screen, as the user types it, and waits until the service logged in. */
    protected LoginActivity chatLogin(String username, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.edit_name)).setText(username);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the login starts the chat service", started);
        service = Robolectric.buildService(ChatService.class, started).create().startCommand(0, 1);
        return login;
    }

    /** Another member's device, logged in with the chat part's own connection and login. */
    protected XMPPConnection device(String username, String password) {
        XMPPConnection connection = ConnectionUtil.getConnection();
        assertNotNull("the device reaches the chat server", connection);
        devices.add(connection);
        if (!ChatUtil.Login(username, password, connection)) {
            throw new AssertionError("the device cannot log in as " + username);
        }
        return connection;
    }

    /** Logs in on the chat login screen and waits until it closes. */
    protected void loggedIn(String username) throws Exception {
        LoginActivity login = chatLogin(username, "123456");
        waitUntil(login::isFinishing);
    }

    /**
     * Makes two devices' users friends through the chat server, as their apps do: a request and
     * its acceptance (the other device's roster accepts it), then the other's request and its
     * acceptance, each once the step before has reached both rosters. (Sent at once, the two
     * requests and acceptances cross in the chat server stand-in, whose roster updates can then
     * overwrite each other and leave one side with a pending request.)
     */
    protected void befriend(XMPPConnection one, XMPPConnection other) throws Exception {
        String otherName = other.getUser().substring(0, other.getUser().indexOf('@'));
        ChatUtil.Addfriends(otherName, one);
        waitUntil(() -> subscription(one, bareJid(other)) == RosterPacket.ItemType.to
                && subscription(other, bareJid(one)) == RosterPacket.ItemType.from);
        ChatUtil.verifyFriend(bareJid(one), other);
        waitUntil(() -> subscription(one, bareJid(other)) == RosterPacket.ItemType.both
                && subscription(other, bareJid(one)) == RosterPacket.ItemType.both);
    }

    /** The device's user without its resource (name@domain). */
    private static String bareJid(XMPPConnection device) {
        return device.getUser().substring(0, device.getUser().indexOf('/'));
    }

    /** The subscription of the device's roster entry for that user (name@domain); null when there is no entry. */
    private static RosterPacket.ItemType subscription(XMPPConnection device, String jid) {
        RosterEntry entry = device.getRoster().getEntry(jid);
        return entry == null ? null : entry.getType();
    }

    /** Reads the app's local database on the app's own database queue, after what it queued before. */
    protected static <T> T fromAppDatabase(Callable<T> query) {
        FutureTask<T> task = new FutureTask<T>(query);
        DataBaseOperQueue.addTask(task);
        try {
            return task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits, letting the app run, for the next message of that kind that the device gets. */
    protected Message received(PacketCollector collector) throws InterruptedException {
        Message[] got = new Message[1];
        waitUntil(() -> (got[0] = (Message) collector.pollResult()) != null);
        return got[0];
    }

    /** Sends a chat message from the device as the chat part sends one (ChatService.sendChatMessage). */
    protected void say(XMPPConnection device, String to, String nick, String type, String body) {
        Message message = new Message();
        message.setBody(body);
        message.setSubject(type);
        message.setProperty("chat_object_portrait", "");
        message.setProperty("chat_object_nick", nick);
        message.setProperty("send_time", DateUtil.getDate());
        ChatUtil.sendMessage(ChatUtil.createChat(to + "@" + device.getServiceName(), device), message);
    }

    /** Creates a group on the chat server as its owner's app does (GroupBiz.createGroup). */
    protected static void createGroup(String roomName, String naturalName, String owner, String member) throws Exception {
        assertEquals("1", postJson("chatrooms", "{\"roomName\":\"" + roomName + "\",\"naturalName\":\"" + naturalName
                + "\",\"owners\":{\"owner\":\"" + owner + "\"},\"members\":{\"member\":[{\"username\":\"" + member + "\"}]}}"));
    }

    /** Posts JSON to the chat server's REST API (another member's app); answers the reply. */
    protected static String postJson(String path, String json) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:9090/plugins/restapi/v1/" + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = post.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The shown row of the list that holds this text, the list scrolled to it as the user scrolls
     * down; null when no row holds it.
     */
    protected static View rowOf(ListView list, String text) {
        for (int first = 0; first < Math.max(1, list.getCount()); first += Math.max(1, list.getChildCount() - 1)) {
            list.setSelection(first);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Taps the list's row that holds this text. */
    protected void tapRow(ListView list, String text) throws InterruptedException {
        waitUntil(() -> rowOf(list, text) != null);
        View row = rowOf(list, text);
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** Types into a text box as the user does: it takes the focus, then holds the text. */
    protected static void type(Activity activity, int box, String text) {
        EditText edit = activity.findViewById(box);
        edit.requestFocus();
        shadowOf(activity).setCurrentFocus(edit);
        edit.setText(text);
    }

    /** Starts the chat service again for the logged-in user, as the app's next start does. */
    protected void restartChat() {
        logOut();
        service = Robolectric.buildService(ChatService.class).create();
    }

    /** Ends the chat service, as logging out does; its connection ends (see {@link #ending}). */
    protected void logOut() {
        if (service != null) {
            ending(privateField(service.get(), ChatService.class, "connection"), service::destroy);
            service = null;
        }
    }

    /**
     * The test's screens end first (their workers' replies still find the logged-in user), then the
     * chat: the service and the devices are logged out, the app's database queue runs what was
     * queued (so that it writes in this test's database, not the next one's), the chat server gets
     * back what the test changed, and the chat part's statics are as a new process has them.
     */
    @After
    public void endChat() throws Exception {
        endScreens();
        logOut();
        disconnectDevices();
        fromAppDatabase(() -> null);
        try {
            restoreChatServer();
        } finally {
            disconnectDevices();
            newChatProcess();
        }
    }

    private void disconnectDevices() {
        for (XMPPConnection device : devices) {
            ending(device, device::disconnect);
        }
        devices.clear();
    }

    /**
     * Runs what ends the connection (its disconnect, or the service's end, which disconnects it)
     * while waking the connection's packet writer every 50 ms. Smack 3.2.1's writer can miss the
     * wake-up of its shutdown (it checks that it is done, then waits for the next packet without
     * checking again), and then never closes the stream: the server keeps it open, and the
     * disconnect waits forever for the reader. Woken, the writer sees that it is done and closes the
     * stream, as it does when it gets the wake-up.
     */
    private static void ending(XMPPConnection connection, Runnable end) {
        Object writer = connection == null ? null : privateField(connection, XMPPConnection.class, "packetWriter");
        Object queue = writer == null ? null : privateField(writer, writer.getClass(), "queue");
        AtomicBoolean ended = new AtomicBoolean();
        Thread waker = new Thread(() -> {
            while (queue != null && !ended.get()) {
                synchronized (queue) {
                    queue.notifyAll();
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "chat test: packet writer waker");
        waker.start();
        try {
            end.run();
        } finally {
            ended.set(true);
            try {
                waker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** A private field's value (of the class that declares it). */
    @SuppressWarnings("unchecked")
    private static <T> T privateField(Object owner, Class<?> type, String name) {
        try {
            return (T) field(type, name).get(owner);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Puts back what the test changed on the chat server for the seeded members, so that the next
     * test finds them as they were: the posts, comments and praise that it added go, the rooms that
     * it made go (also those it left to their owner), and the friendships that it made end, one at
     * a time: one side cancels both subscriptions with the other (unsubscribe, unsubscribed), each
     * once the step before has reached the rosters, while both are online (cancelled from both
     * sides at once, they cross in the stand-in as requests do, and one side can stay a friend).
     * (Removing the roster entry would not do: the stand-in's Vysper keeps removed
     * roster entries.) Nothing is put back when the test's start could not note what there was.
     */
    private void restoreChatServer() throws Exception {
        if (circleBefore == null) {
            return;
        }
        for (String added : difference(circle(), circleBefore)) {
            delete(added);
        }
        for (String room : difference(rooms(), roomsBefore)) {
            delete("chatrooms/" + room);
        }
        Set<String> made = difference(friendships(), friendshipsBefore);
        Map<String, XMPPConnection> sides = new HashMap<String, XMPPConnection>();
        for (String friendship : made) {
            for (String member : friendship.split(" ")) {
                if (SEEDED_MEMBERS.containsKey(member) && !sides.containsKey(member)) {
                    sides.put(member, device(member, SEEDED_MEMBERS.get(member)));
                }
            }
        }
        for (String friendship : new TreeSet<String>(made)) {
            String member = friendship.split(" ")[0];
            String friend = friendship.split(" ")[1];
            if (!friendships().contains(friendship)) {
                continue;
            }
            XMPPConnection side = sides.get(member);
            side.sendPacket(cancel(Presence.Type.unsubscribe, friend + "@" + side.getServiceName()));
            waitUntil(() -> !friendships().contains(friendship) && !friendships().contains(friend + " " + member));
            side.sendPacket(cancel(Presence.Type.unsubscribed, friend + "@" + side.getServiceName()));
            waitUntil(() -> {
                RosterPacket.ItemType left = subscription(side, friend + "@" + side.getServiceName());
                return left == null || left == RosterPacket.ItemType.none;
            });
        }
        try {
            waitUntil(() -> friendships().equals(friendshipsBefore));
        } catch (AssertionError timedOut) {
            assertEquals("the friendships after the test", friendshipsBefore, friendships());
        }
        assertEquals("the rooms after the test", roomsBefore, rooms());
        assertEquals("the circle after the test", circleBefore, circle());
    }

    private static Presence cancel(Presence.Type type, String to) {
        Presence cancel = new Presence(type);
        cancel.setTo(to);
        return cancel;
    }

    /** The seeded members' friendships, each "member friend", as the chat server's REST API lists them. */
    private static Set<String> friendships() {
        Set<String> friendships = new HashSet<String>();
        for (String member : SEEDED_MEMBERS.keySet()) {
            for (JSONObject friend : items(getJson("users/" + member + "/friend"), "user")) {
                friendships.add(member + " " + friend.getString("username"));
            }
        }
        return friendships;
    }

    /** The names of the rooms that the seeded members own or are members of. */
    private static Set<String> rooms() {
        Set<String> rooms = new HashSet<String>();
        for (String member : SEEDED_MEMBERS.keySet()) {
            for (JSONObject room : items(getJson("users/" + member + "/chatrooms"), "chatRoom")) {
                rooms.add(room.getString("roomName"));
            }
        }
        return rooms;
    }

    /**
     * The posts in the seeded members' circles, every page, with their comments and praise, each as
     * its REST path ("friendMsg/id", "friendReview/id").
     */
    private static Set<String> circle() {
        Set<String> circle = new HashSet<String>();
        for (String member : SEEDED_MEMBERS.keySet()) {
            List<JSONObject> posts;
            for (int page = 1; !(posts = items(getJson("friendMsg/" + member + "?page=" + page), "friendMsg")).isEmpty(); page++) {
                for (JSONObject post : posts) {
                    circle.add("friendMsg/" + post.getString("messageID"));
                    for (JSONObject review : items(post.getJSONObject("reviewList"), "friendReview")) {
                        circle.add("friendReview/" + review.getString("reviewID"));
                    }
                }
            }
        }
        return circle;
    }

    /** What the first set holds and the second does not. */
    private static Set<String> difference(Set<String> now, Set<String> before) {
        Set<String> added = new HashSet<String>(now);
        added.removeAll(before);
        return added;
    }

    /** The items of a list of the chat server's REST API ({"size": n, item: one object or an array}); none for null. */
    private static List<JSONObject> items(JSONObject list, String item) {
        Object items = list == null ? null : list.get(item);
        if (items instanceof JSONArray) {
            return ((JSONArray) items).toJavaList(JSONObject.class);
        }
        List<JSONObject> one = new ArrayList<JSONObject>();
        if (items instanceof JSONObject) {
            one.add((JSONObject) items);
        }
        return one;
    }

    /** Gets JSON from the chat server's REST API. */
    private static JSONObject getJson(String path) {
        try (InputStream in = new URL("http://127.0.0.1:9090/plugins/restapi/v1/" + path).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Deletes a record through the chat server's REST API (a post's deletion takes its reviews along, so a review may be gone). */
    private static void delete(String path) throws Exception {
        HttpURLConnection delete = (HttpURLConnection) new URL("http://127.0.0.1:9090/plugins/restapi/v1/" + path).openConnection();
        delete.setRequestMethod("DELETE");
        delete.getResponseCode();
        delete.disconnect();
    }

    /**
     * The chat part's statics as a new process has them: no user logged in, no conversation, the
     * user's folders not yet known, no album, no circle header, no waiting dialog, no connection.
     */
    private static void newChatProcess() throws Exception {
        MainApplication.userInfoBean = null;
        MainApplication.chatObjectInfoBean = null;
        MainApplication.PATH_USER_FILE = "";
        MainApplication.PATH_USER_IMAGE = "";
        MainApplication.PATH_USER_THUMBNAIL = "";
        MainApplication.PATH_USER_AUDIO = "";
        MainApplication.PATH_USER_VIDEO = "";
        MainApplication.PATH_USER_FAVORITES = "";
        MainApplication.UPLOAD_FILE_NAME = "";
        MainApplication.list_Details.clear();
        CircleActivity.mineView = null;
        clear(ProgressDialogUtil.class, "dialog");
        clear(ConnectionUtil.class, "connection");
    }
}
