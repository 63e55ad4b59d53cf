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
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the chat part's job tests: the app's user logs in on qinxin.activity.LoginActivity, and
 * the host starts the ChatService that it asks for; the other side of a conversation is a second
 * device, the chat part's own connection classes logged in as another member. Both talk through
 * the chat server stand-in.
 */
public abstract class ChatTestBase extends AppTestBase {

    private ServiceController<ChatService> service;
    private final List<XMPPConnection> devices = new ArrayList<XMPPConnection>();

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

    /** Makes two devices' users friends through the chat server, as their apps do (a request, then its acceptance). */
    protected void befriend(XMPPConnection one, XMPPConnection other) throws Exception {
        String otherName = other.getUser().substring(0, other.getUser().indexOf('@'));
        ChatUtil.Addfriends(otherName, one);
        ChatUtil.verifyFriend(one.getUser().substring(0, one.getUser().indexOf('/')), other);
        waitUntil(() -> one.getRoster().getEntry(other.getUser().substring(0, other.getUser().indexOf('/'))) != null
                && one.getRoster().getEntry(other.getUser().substring(0, other.getUser().indexOf('/'))).getType()
                        == org.jivesoftware.smack.packet.RosterPacket.ItemType.both);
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
     * queued (so that it writes in this test's database, not the next one's), and the chat part's
     * statics are as a new process has them.
     */
    @After
    public void endChat() throws Exception {
        endScreens();
        logOut();
        disconnectDevices();
        fromAppDatabase(() -> null);
        newChatProcess();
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
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** Sets a private static field to null. */
    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
