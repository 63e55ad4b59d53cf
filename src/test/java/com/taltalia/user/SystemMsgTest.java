package com.taltalia.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.home.HomeActivity;

import org.junit.Test;

/** Job 11: platform messages from the person centre, list then detail. */
public class SystemMsgTest extends AccountsTestBase {

    @Test
    public void personReadsAPlatformMessage() throws Exception {
        HomeActivity home = loggedIn("13800000003", "123456");
        waitUntil(() -> shows(home, "企业应用-杭州示例汽车贸易有限公司"));
        home.findViewById(R.id.framMsg).performClick();
        Activity list = startNext();
        assertEquals(SystemMsgActivity.class, list.getClass());
        waitUntil(() -> shows(list, "平台服务升级通知"));
        AbsListView rows = ((PullToRefreshListView) list.findViewById(R.id.lvsysMsg)).getRefreshableView();
        tapRow(rows, "平台服务升级通知");
        Activity detail = startNext();
        assertEquals(SystemMsgDetailActivity.class, detail.getClass());
        waitUntil(() -> shows(detail, "平台服务升级通知") && shows(detail, "2024-05-01 09:00"));
    }
}
