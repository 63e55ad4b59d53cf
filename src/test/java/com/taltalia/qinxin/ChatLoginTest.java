/*
 * Tests chat login as the user does it, through the base class's chatLogin, which fills the login
 * screen, taps login and builds and starts the ChatService that the screen asked the host for. A
 * good login must close the screen, set the saved logged-in flag and join the user's group rooms.
 * A wrong password must show the failure toast and leave the screen open. The last test repeats a
 * good login while the host checks receiver export flags.
 */
package com.taltalia.qinxin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.R;
import com.taltalia.qinxin.activity.LoginActivity;
import com.taltalia.qinxin.util.SpUtil;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Logging in to chat; then the refusal of a wrong password. */
public class ChatLoginTest extends ChatTestBase {

    @Test
    public void loginConnectsAndJoinsTheUsersRooms() throws Exception {
        XMPPConnection owner = device("13800000001", "123456");
        // The chat server keeps its state for the whole run, so each run gets a room name of its
        // own.
        String room = "login" + System.nanoTime();
        createGroup(room, "登录测试群", "13800000001", "13800000004");
        MultiUserChat muc = new MultiUserChat(owner, room + "@conference." + owner.getServiceName());
        // The owner joins so that its MultiUserChat sees occupants; the check below finds the user
        // only if the user's app joins under the nickname "13800000004".
        muc.join("13800000001");

        LoginActivity login = chatLogin("13800000004", "123456");
        waitUntil(login::isFinishing);
        assertTrue(SpUtil.getSpUtil(login.getString(R.string.spkey_file_userinfo), 0)
                .getSPValue(login.getString(R.string.spkey_value_islogin), false));
        waitUntil(() -> muc.getOccupant(muc.getRoom() + "/13800000004") != null);
    }

    @Test
    public void wrongPasswordIsRefusedAndTold() throws Exception {
        LoginActivity login = chatLogin("13800000004", "654321");
        String failed = login.getString(R.string.login_fail);
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The toast alone is not enough: a refused login must also leave the screen open.
        assertFalse(login.isFinishing());
    }

    /** The chat service starts where the host wants each receiver to say whether others may reach it (Android 14). */
    @Test
    public void chatServiceStartsOnAHostThatChecksReceiverExportFlags() throws Exception {
        // Set only around chatLogin, where the service is created and started, so that the
        // receivers it registers then are checked; the finally clears it even when the login
        // throws, so later tests run unchecked.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        LoginActivity login;
        try {
            login = chatLogin("13800000004", "123456");
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        waitUntil(login::isFinishing);
    }
}
