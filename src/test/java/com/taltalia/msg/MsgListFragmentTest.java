package com.taltalia.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.home.HomeActivity;
import com.taltalia.manager.ManagerHomeActivity;
import com.taltalia.vehiclemanager.ArchiveScreens;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/** Job 11: the to-do tab lists a staff member's businesses with their counts; the OA entry (dataSource personCenter) opens that business's OA home. */
public class MsgListFragmentTest extends ArchiveScreens {

    @Test
    public void oaEntryOpensTheBusinessOaHome() throws Exception {
        logIn("13800000001", "123456");
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btnMenuMsg).performClick();
        settle(200);
        ExpandableListView list = home.findViewById(R.id.listView);
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        list.performItemClick(null, 0, 0);
        settle(100);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        int child = -1;
        for (int i = 0; i < groups.getChildrenCount(0); i++) {
            View row = groups.getChildView(0, i, false, null, list);
            if ("亲赢OA".contentEquals(((TextView) row.findViewById(R.id.tvName)).getText())) {
                child = i;
            }
        }
        list.performItemClick(null, 1 + child, 0);

        Intent next = shadowOf(app).peekNextStartedActivity();
        assertNotNull(next.getStringExtra("businessmemberid"));
        Activity oa = startNext();
        assertEquals(ManagerHomeActivity.class, oa.getClass());
    }
}
