/*
 * Tests the conversation list and one-to-one chat. Each test logs the app's user in through
 * ChatTestBase, and a second device connection stands for the friend. say() sends to the app as
 * the app itself sends, and a PacketCollector on the friend's connection catches what the app
 * sends. The subject carries the message kind, as the asserts show: "1" text, "3" photo, "2"
 * voice. Tests that open ChatActivity directly first set the static conversation through
 * chatWithFriend, and the base class clears that static after each test.
 */
package com.taltalia.qinxin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.taltalia.R;
import com.taltalia.qinxin.activity.ChatActivity;
import com.taltalia.qinxin.activity.MainActivity;
import com.taltalia.qinxin.bean.ChatListBean;
import com.taltalia.qinxin.bean.ChatObjectInfoBean;
import com.taltalia.qinxin.interf.MainApplication;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The conversation list, and one-to-one chat with text, emoji, a photo and a voice clip. */
public class ChatMessageTest extends ChatTestBase {

    @Test
    public void receivedMessageShowsInTheConversationList() throws Exception {
        loggedIn("13800000003");
        MainActivity main = start(MainActivity.class, null);
        XMPPConnection friend = device("13800000002", "123456");
        say(friend, "13800000003", "李丽", "1", "下午三点到店看车");
        waitUntil(() -> shows(main, "李丽") && shows(main, "下午三点到店看车"));
    }

    @Test
    public void chatSendsTextEmojiPhotoAndVoiceAndShowsTheReply() throws Exception {
        loggedIn("13800000003");
        MainActivity main = start(MainActivity.class, null);
        XMPPConnection friend = device("13800000004", "123456");
        // Made before the app sends anything, so that no message from it is missed; it keeps only
        // chat-type messages.
        PacketCollector inbox = friend.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        say(friend, "13800000003", "赵敏", "1", "在吗");
        waitUntil(() -> shows(main, "在吗"));
        ListView list = main.findViewById(R.id.list_message);
        // Taps the row at position 0 and takes the ChatActivity that this opens.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChatActivity chat = (ChatActivity) startNext();
        waitUntil(() -> shows(chat, "在吗"));

        type(chat, R.id.edit_message, "好的，");
        // Opens the face view; its grid fills asynchronously, so the wait below is needed before a
        // face can be tapped.
        chat.findViewById(R.id.btn_file).performClick();
        View faceView = chat.findViewById(R.id.activity_chat_view_faceview);
        waitUntil(() -> first(faceView, GridView.class) != null && first(faceView, GridView.class).getChildCount() > 0);
        GridView faces = first(faceView, GridView.class);
        // Tapping the first face appends its code to the typed text, which gives the body
        // "好的，[emoji_001]" asserted below.
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        chat.findViewById(R.id.btn_send).performClick();
        Message text = received(inbox);
        assertEquals("1", text.getSubject());
        assertEquals("好的，[emoji_001]", text.getBody());

        // A real 8x8 PNG file, so that the picked path points to bytes that can be compared with
        // what was uploaded.
        File photo = new File(chat.getFilesDir(), "car.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The text box is empty after the send, so this tap opens the "more" panel rather than
        // sending (see plusOpensTheMorePanelBeforeAnythingIsTyped).
        chat.findViewById(R.id.btn_send).performClick();
        GridView more = chat.findViewById(R.id.activity_chat_view_more);
        waitUntil(() -> more.getChildCount() > 0);
        more.performItemClick(more.getChildAt(0), 0, 0);
        // The panel's first item starts an activity for a result; the test answers it as a picker
        // would, with the photo's path under intent_key_image_path.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(chat.getString(R.string.intent_key_image_path), photo.getPath()));
        Message image = received(inbox);
        assertEquals("3", image.getSubject());
        // The body is a path on the file server, and the downloaded bytes must equal the local
        // file's bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), download(image.getBody()));

        // Switches to voice input, which shows btn_sound.
        chat.findViewById(R.id.btn_change).performClick();
        View sound = chat.findViewById(R.id.btn_sound);
        long down = SystemClock.uptimeMillis();
        // Press and release share the down time; the release comes 1200 ms later, and the real
        // sleep lets the recording run that long.
        sound.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(1200);
        sound.dispatchTouchEvent(MotionEvent.obtain(down, down + 1200, MotionEvent.ACTION_UP, 0, 0, 0));
        Message voice = received(inbox);
        assertEquals("2", voice.getSubject());
        assertTrue(voice.getBody().endsWith(".mp3"));

        say(friend, "13800000003", "赵敏", "1", "收到照片了");
        waitUntil(() -> shows(chat, "收到照片了"));
    }

    /** A conversation opens where the host wants each receiver to say whether others may reach it (Android 14), and gets the friend's message. */
    @Test
    public void chatOpensOnAHostThatChecksReceiverExportFlags() throws Exception {
        loggedIn("13800000003");
        chatWithFriend("13800000002");
        // Set only while ChatActivity starts, so that the receivers it registers then are checked;
        // the finally clears it even if the start throws.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        ChatActivity chat;
        try {
            chat = start(ChatActivity.class, null);
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        // A fresh device logged in as the friend; its message must reach the conversation already
        // open.
        say(device("13800000002", "123456"), "13800000003", "李丽", "1", "车已到店");
        waitUntil(() -> shows(chat, "车已到店"));
    }

    /** In a conversation just opened, before any text is typed, "+" opens the panel of photo, camera and video. */
    @Test
    public void plusOpensTheMorePanelBeforeAnythingIsTyped() throws Exception {
        loggedIn("13800000003");
        chatWithFriend("13800000002");
        ChatActivity chat = start(ChatActivity.class, null);
        // With nothing typed, the send button acts as "+".
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(chat.findViewById(R.id.activity_chat_view_more).isShown());
    }

    /** A message sent just before the conversation is left still goes out. */
    @Test
    public void aMessageSentJustBeforeLeavingStillGoesOut() throws Exception {
        loggedIn("13800000003");
        PacketCollector inbox = device("13800000002", "123456").createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        chatWithFriend("13800000002");
        // launch gives the controller, so the test can drive the activity's end itself.
        ActivityController<ChatActivity> chat = launch(ChatActivity.class, null);
        type(chat.get(), R.id.edit_message, "马上到店");
        chat.get().findViewById(R.id.btn_send).performClick();
        // The activity is ended right after the tap, and received() only then waits, so sending
        // must not depend on the activity staying alive.
        chat.pause().stop().destroy();
        assertEquals("马上到店", received(inbox).getBody());
    }

    /** The conversation that ChatActivity opens is the one with this friend. */
    private static void chatWithFriend(String username) {
        // ChatActivity opens the conversation held in this static.
        MainApplication.chatObjectInfoBean = new ChatObjectInfoBean();
        MainApplication.chatObjectInfoBean.setChat_Object_Username(username);
        MainApplication.chatObjectInfoBean.setChat_Type(ChatListBean.type_friend);
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1/" + url).openStream()) {
            return in.readAllBytes();
        }
    }
}
