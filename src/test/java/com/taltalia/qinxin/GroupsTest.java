/*
 * Exercises group chat against a live XMPP server and its REST plugin. Groups are created in the
 * app or through createGroup, then opened, searched, inspected, joined by an invited device and
 * left. Other accounts are separate XMPP connections from device, whose MultiUserChat rooms send
 * and poll messages, so traffic is checked in both directions. The screens read contacts and
 * groups from the app's database. Some steps therefore wait on DataBaseOperQueue, either by
 * passing an empty task through fromAppDatabase or by holding the queue busy with a latch.
 */
package com.taltalia.qinxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.common.util.concurrent.Uninterruptibles;
import com.taltalia.R;
import com.taltalia.qinxin.activity.ChatActivity;
import com.taltalia.qinxin.activity.ChatGroupInfoActivity;
import com.taltalia.qinxin.activity.CreateGroupActivity;
import com.taltalia.qinxin.activity.GroupListActivity;
import com.taltalia.qinxin.activity.GroupMemberActivity;
import com.taltalia.qinxin.activity.MainActivity;
import com.taltalia.qinxin.activity.SelectContactsActivity;
import com.taltalia.qinxin.bean.ContactBean;
import com.taltalia.qinxin.biz.ChatBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.DateUtil;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** Creating a group from the friends (a group needs a name; the picker shows their portraits), its info and members, inviting a friend, group chat. */
public class GroupsTest extends ChatTestBase {

    /**
     * The app's user is friends with both other devices. The last of them listens for room
     * invitations and records the room address when one arrives.
     */
    @Test
    public void createGroupInviteAFriendAndChat() throws Exception {
        XMPPConnection me = device("13800000002", "123456");
        XMPPConnection zhang = device("13800000003", "123456");
        XMPPConnection zhao = device("13800000004", "123456");
        befriend(me, zhang);
        befriend(me, zhao);
        AtomicReference<String> invitedTo = new AtomicReference<String>();
        MultiUserChat.addInvitationListener(zhao, (conn, room, inviter, reason, password, message) -> invitedTo.set(room));
        loggedIn("13800000002");
        MainActivity main = start(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.radio_contact)).setChecked(true);
        ListView contacts = main.findViewById(R.id.activity_contacts_listview);
        waitUntil(() -> rowOf(contacts, "张伟") != null && rowOf(contacts, "赵敏") != null);

        GroupListActivity groups = start(GroupListActivity.class, null);
        // The user taps "+" once the loading dialog has gone. The contacts and the groups' sync
        // reach the local database on its queue, and the picker reads the contacts from there.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // settle and the empty fromAppDatabase task run after the dialog closes, so earlier queued
        // database writes are done before the picker opens.
        settle(1000);
        fromAppDatabase(() -> null);
        groups.findViewById(R.id.btn_img_right).performClick();
        SelectContactsActivity select = (SelectContactsActivity) startNext();
        tapRow(select.findViewById(R.id.activity_contacts_listview), "张伟");
        select.findViewById(R.id.txt_right_text).performClick();
        CreateGroupActivity create = (CreateGroupActivity) startNext();
        // Creating without a name must not finish the screen. A toast asks for a name, and no
        // progress dialog is left open.
        create.findViewById(R.id.activity_creategroup_btn_create).performClick();
        waitUntil(() -> create.getString(R.string.hint_please_input_groupname).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the wait ends with the tip", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(create.isFinishing());
        ((EditText) create.findViewById(R.id.activity_creategroup_edit_name)).setText("周末试驾群");
        create.findViewById(R.id.activity_creategroup_btn_create).performClick();
        // With a name set, the create screen finishes once the group is made.
        waitUntil(create::isFinishing);

        restartChat();
        // A new group list screen, opened after restartChat, must show the created group by its
        // name.
        GroupListActivity listed = start(GroupListActivity.class, null);
        waitUntil(() -> shows(listed, "周末试驾群"));
        tapRow(listed.findViewById(R.id.activity_group_listview), "周末试驾群");
        ChatActivity chat = (ChatActivity) startNext();
        // The chat's right title button opens the info screen for this group.
        chat.findViewById(R.id.btn_img_right).performClick();
        ChatGroupInfoActivity info = (ChatGroupInfoActivity) startNext();
        waitUntil(() -> shows(info, "周末试驾群"));

        // The app's database queue is still busy as the invite screen opens; its rows come once it is free.
        CountDownLatch busy = new CountDownLatch(1);
        // This task blocks the queue's worker until the latch counts down, ignoring interrupts, so
        // the invite picker opens while the queue is busy.
        DataBaseOperQueue.addTask(() -> Uninterruptibles.awaitUninterruptibly(busy));
        info.findViewById(R.id.activity_chatgroupinfo_view_invite).performClick();
        SelectContactsActivity invite = (SelectContactsActivity) startNext();
        // Half a second passes with the queue still blocked; after the release, the picker's rows
        // must still arrive for the tap below.
        settle(500);
        busy.countDown();
        tapRow(invite.findViewById(R.id.activity_contacts_listview), "赵敏");
        invite.findViewById(R.id.txt_right_text).performClick();
        // The invitation counts as sent once the invited device's listener has stored the room
        // address.
        waitUntil(() -> invitedTo.get() != null);
        MultiUserChat room = new MultiUserChat(zhao, invitedTo.get());
        // A limit of 0 stanzas joins without replaying past messages, so pollMessage later sees
        // only new ones; the join gives up after 10000 ms.
        DiscussionHistory none = new DiscussionHistory();
        none.setMaxStanzas(0);
        room.join("13800000004", "", none, 10000);
        info.findViewById(R.id.activity_chatgroupinfo_view_members).performClick();
        GroupMemberActivity members = (GroupMemberActivity) startNext();
        ListView memberList = members.findViewById(R.id.activity_groupmember_listview);
        waitUntil(() -> rowOf(memberList, "张伟") != null && rowOf(memberList, "赵敏") != null);
        assertNotNull("a member's row shows a portrait",
                ((ImageView) rowOf(memberList, "张伟").findViewById(R.id.item_contact_img_portrait)).getDrawable());
        View remove = members.findViewById(R.id.btn_remove);
        // The remove button stays hidden until the right title text, the owner's management
        // action, is tapped.
        assertFalse("移出群 shows only in the owner's management", remove.isShown());
        members.findViewById(R.id.txt_right_text).performClick();
        assertTrue(remove.isShown());

        // Sending waits until the app's user, with nickname 13800000002, is an occupant of the
        // room, so the message cannot arrive before the app has joined.
        waitUntil(() -> room.getOccupant(room.getRoom() + "/13800000002") != null);
        Message hello = room.createMessage();
        hello.setBody("周六上午十点集合");
        // These properties travel with the message for the app to read: a message type, the
        // sender's nickname and a send time.
        hello.setProperty("message_type", "1");
        hello.setProperty("chat_object_nick", "赵敏");
        hello.setProperty("send_time", DateUtil.getDate());
        room.sendMessage(hello);
        waitUntil(() -> shows(chat, "周六上午十点集合"));
        type(chat, R.id.edit_message, "收到");
        chat.findViewById(R.id.btn_send).performClick();
        Message[] reply = new Message[1];
        // Each poll takes the next queued message, dropping any that do not match, until one with
        // the body arrives. That reply must carry message_type "1", like the app's incoming
        // message.
        waitUntil(() -> (reply[0] = room.pollMessage()) != null && "收到".equals(reply[0].getBody()));
        assertEquals("1", reply[0].getProperty("message_type"));
    }

    /**
     * The portrait URL comes from a real upload of a 7x5 PNG. A row bitmap 7 pixels wide ties what
     * the picker shows to that uploaded picture.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void thePickerShowsAFriendsPortrait() throws Exception {
        loggedIn("13800000001");
        File photo = new File(app.getFilesDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The friend's app uploaded the portrait, and the app holds the friend with it.
        ContactBean friend = new ContactBean();
        friend.setUsername("13800000003");
        friend.setNickName("张伟");
        // uploadFile's result object is read as a map holding the file's url; the cast is
        // unchecked, hence the suppression on the test.
        friend.setPortrait(((Map<String, String>) new ChatBiz().uploadFile(photo.getPath()).getObject()).get("url"));
        // The contact row is inserted through fromAppDatabase, the same route these tests use for
        // every other access to the app's database.
        fromAppDatabase(() -> {
            new DataBaseUtil().insterContactList(new ArrayList<ContactBean>(List.of(friend)));
            return null;
        });
        SelectContactsActivity select = start(SelectContactsActivity.class,
                new Intent(app, SelectContactsActivity.class).putExtra(app.getString(R.string.intent_key_code), "1"));
        ListView list = select.findViewById(R.id.activity_contacts_listview);
        waitUntil(() -> {
            View row = rowOf(list, "张伟");
            Drawable shown = row == null ? null : ((ImageView) row.findViewById(R.id.item_contact_img_portrait)).getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 7;
        });
    }

    @Test
    public void searchShowsOnlyTheMatchingGroupAndOpensIt() throws Exception {
        // Each group gets a unique room name from System.nanoTime and includes the app's user;
        // only the display names differ.
        createGroup("search" + System.nanoTime(), "车友交流群", "13800000003", "13800000001");
        createGroup("search" + System.nanoTime(), "周末试驾群", "13800000003", "13800000001");
        loggedIn("13800000001");
        GroupListActivity groups = start(GroupListActivity.class, null);
        ListView list = groups.findViewById(R.id.activity_group_listview);
        waitUntil(() -> rowOf(list, "车友交流群") != null && rowOf(list, "周末试驾群") != null);
        ((EditText) groups.findViewById(R.id.edit_search)).setText("周末");
        assertNull(rowOf(list, "车友交流群"));
        tapRow(list, "周末试驾群");
        startNext();
        // The chat opened by the tap is identified by the application's static chatObjectInfoBean,
        // which now holds this group's nickname.
        assertEquals("周末试驾群", MainApplication.chatObjectInfoBean.getChat_Object_Nick());
    }

    @Test
    public void memberLeavesTheGroupAndItIsGoneFromTheServer() throws Exception {
        // A unique room name keeps the server check from matching a room created by another run.
        String roomName = "leave" + System.nanoTime();
        createGroup(roomName, "车友交流群", "13800000003", "13800000001");
        loggedIn("13800000001");
        GroupListActivity groups = start(GroupListActivity.class, null);
        waitUntil(() -> shows(groups, "车友交流群"));
        tapRow(groups.findViewById(R.id.activity_group_listview), "车友交流群");
        ChatActivity chat = (ChatActivity) startNext();
        chat.findViewById(R.id.btn_img_right).performClick();
        ChatGroupInfoActivity info = (ChatGroupInfoActivity) startNext();
        String leave = info.getString(R.string.activity_chatgroupinfo_leavegroup);
        waitUntil(() -> shows(info, leave));
        // A volume-down key is passed to onKeyDown and must leave the screen open.
        info.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse("a volume key leaves the group info open", info.isFinishing());
        info.findViewById(R.id.btn_destroygroup).performClick();
        // The confirm dialog's button is found by its text, the enter string.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), info.getString(R.string.enter)).performClick();
        waitUntil(info::isFinishing);
        assertEquals(32, shadowOf(info).getResultCode());
        // The REST plugin lists the user's chat rooms, and the left room's name must be absent
        // from that list.
        try (InputStream in = new URL("http://127.0.0.1:9090/plugins/restapi/v1/users/13800000001/chatrooms").openStream()) {
            assertFalse(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(roomName));
        }
    }
}
