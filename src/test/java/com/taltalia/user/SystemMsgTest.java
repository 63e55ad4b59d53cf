/*
 * Registers a new person, logs them in on a home activity launched through an ActivityController,
 * and follows the unread badge to the message list and one message's detail. Keeping the
 * controller lets the test pause and resume the home activity. After that the badge is expected to
 * drop from 2 to 1.
 */
package com.taltalia.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.home.HomeActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Platform messages from the person centre, list then detail; the centre's unread count. */
public class SystemMsgTest extends AccountsTestBase {

    @Test
    public void personReadsAPlatformMessageAndItsCountGoesDown() throws Exception {
        String phone = freshPhone();
        registerPerson(phone, "abc123", "孔明");
        ActivityController<HomeActivity> host = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        HomeActivity home = host.get();
        login(home, phone, "abc123");
        waitUntil(() -> visible(home, PersonCenterFragment.class));
        TextView unread = home.findViewById(R.id.ivMsgCount);
        // A new member starts with two unread platform messages. contentEquals compares the
        // badge's CharSequence without converting it to a String.
        waitUntil(() -> unread.isShown() && "2".contentEquals(unread.getText()));
        home.findViewById(R.id.framMsg).performClick();
        Activity list = startNext();
        assertEquals(SystemMsgActivity.class, list.getClass());
        waitUntil(() -> shows(list, "平台服务升级通知"));
        // The list is a pull-to-refresh wrapper, so rows are looked up and tapped on its inner
        // refreshable view.
        AbsListView rows = ((PullToRefreshListView) list.findViewById(R.id.lvsysMsg)).getRefreshableView();
        tapRow(rows, "平台服务升级通知");
        Activity detail = startNext();
        assertEquals(SystemMsgDetailActivity.class, detail.getClass());
        waitUntil(() -> shows(detail, "平台服务升级通知") && shows(detail, "2024-05-01 09:00"));

        // The centre is expected to show the lower count only after the home activity has gone
        // through pause and resume.
        host.pause().resume();
        waitUntil(() -> "1".contentEquals(unread.getText()));
    }
}
