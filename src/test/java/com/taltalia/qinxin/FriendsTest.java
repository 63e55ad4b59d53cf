/*
 * Runs friend requests in both directions between the app's logged-in user and other accounts,
 * each opened as its own XMPP connection through device. In one direction, the app sends a request
 * that another device approves with ChatUtil.verifyFriend. In the other, a third device's request
 * is accepted in the app's new-friend screen. Roster subscription types on the devices confirm
 * that both sides accepted. A second test filters the contacts list by search text and checks
 * which profile a tapped row opens.
 */
package com.taltalia.qinxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.taltalia.R;
import com.taltalia.qinxin.activity.AddFreindActivity;
import com.taltalia.qinxin.activity.MainActivity;
import com.taltalia.qinxin.activity.MemberInfoActivity;
import com.taltalia.qinxin.activity.NewFriendActivity;
import com.taltalia.qinxin.util.ChatUtil;
import com.taltalia.qinxin.util.DataBaseUtil;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.RosterPacket;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Finding and adding a friend, a member's profile, accepting a request, the friends list. */
public class FriendsTest extends ChatTestBase {

    /**
     * Ends with both friends on the contacts tab: one added from the app, and one whose request
     * was accepted in the app.
     */
    @Test
    public void addAndAcceptFriendsThenTheyAreListed() throws Exception {
        loggedIn("13800000001");
        XMPPConnection li = device("13800000002", "123456");
        XMPPConnection zhao = device("13800000004", "123456");

        AddFreindActivity add = start(AddFreindActivity.class, null);
        ((EditText) add.findViewById(R.id.edit_search)).setText("13800000002");
        add.findViewById(R.id.btn_search).performClick();
        ListView found = add.findViewById(R.id.list_friend);
        waitUntil(() -> shows(add, "李丽"));
        // Opening the first search result shows the member's profile, which still offers adding a
        // friend because no friendship exists yet.
        found.performItemClick(found.getChildAt(0), 0, 0);
        MemberInfoActivity member = (MemberInfoActivity) startNext();
        waitUntil(() -> shows(member, "用心服务每一位客户"));
        assertTrue(shows(member, member.getString(R.string.add_friend)));
        member.findViewById(R.id.btn_send_msg).performClick();
        // The app's request arrives on the other device as a roster entry for the app's user, and
        // that device then approves it.
        waitUntil(() -> li.getRoster().getEntry("13800000001@" + li.getServiceName()) != null);
        ChatUtil.verifyFriend("13800000001@" + li.getServiceName(), li);

        ChatUtil.Addfriends("13800000001", zhao);
        // After the two exchanges, the wait is for two entries in the app's new-friend list,
        // counted through fromAppDatabase.
        waitUntil(() -> fromAppDatabase(() -> new DataBaseUtil().getNewFriendList(0).size()) == 2);
        NewFriendActivity requests = start(NewFriendActivity.class, null);
        waitUntil(() -> shows(requests, "赵敏"));
        ListView rows = requests.findViewById(R.id.activity_newfriend_listview);
        rows.getChildAt(0).findViewById(R.id.btn_receive).performClick();
        // Done means both devices hold the app's user with subscription both, and the screen shows
        // the finished label.
        waitUntil(() -> friends(li) && friends(zhao) && shows(requests, requests.getString(R.string.newfriend_addfinish)));
        // Once accepting succeeds, the latest dialog must no longer be showing.
        assertFalse("the wait ends once accepted", ShadowDialog.getLatestDialog().isShowing());

        MainActivity main = start(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.radio_contact)).setChecked(true);
        ListView contacts = main.findViewById(R.id.activity_contacts_listview);
        waitUntil(() -> rowOf(contacts, "李丽") != null && rowOf(contacts, "赵敏") != null);
    }

    @Test
    public void aFriendFoundBySearchOpensWhenTapped() throws Exception {
        // The app's user here is friends with both other devices, so both must be listed before
        // the search filters the list.
        XMPPConnection li = device("13800000002", "123456");
        befriend(li, device("13800000003", "123456"));
        befriend(li, device("13800000004", "123456"));
        loggedIn("13800000002");
        MainActivity main = start(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.radio_contact)).setChecked(true);
        ListView contacts = main.findViewById(R.id.activity_contacts_listview);
        waitUntil(() -> rowOf(contacts, "张伟") != null && rowOf(contacts, "赵敏") != null);
        ((EditText) ((View) contacts.getParent()).findViewById(R.id.edit_search)).setText("赵敏");
        tapRow(contacts, "赵敏");
        Activity next = startNext();
        assertEquals(MemberInfoActivity.class, next.getClass());
        // The opened profile belongs to the tapped friend, whose username travels in the intent
        // extra.
        assertEquals("13800000004", next.getIntent().getStringExtra(next.getString(R.string.intent_key_username)));
    }

    /** Whether the device's user and the app's user have both accepted each other. */
    private static boolean friends(XMPPConnection device) {
        // Looks up the app's user in the device's roster. Type both means each side subscribed to
        // the other, while a one-sided or pending link has some other type.
        RosterEntry entry = device.getRoster().getEntry("13800000001@" + device.getServiceName());
        return entry != null && entry.getType() == RosterPacket.ItemType.both;
    }
}
