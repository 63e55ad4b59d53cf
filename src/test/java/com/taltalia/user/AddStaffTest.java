/*
 * Covers the staff screen that a new business reaches from its registration success screen. One
 * test adds a staff member through the dialog, deletes that row after confirming, then leaves for
 * the centre. It checks that the cached login is still the business and that home shows the
 * business centre. The other test adds two staff and confirms both deletes back to back. It then
 * checks that the list count drops by exactly two and is still lower by two after a pause.
 */
package com.taltalia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.common.util.ACache;
import com.taltalia.home.HomeActivity;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A business that has just registered adds staff (AddStaffActivity, AddStaffDialog), removes them again, then enters its centre. */
public class AddStaffTest extends AccountsTestBase {

    @Test
    public void newBusinessAddsAndRemovesStaffThenEntersCentre() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        String phone = freshPhone();
        // The number is derived from the fresh phone (13912345678 gives as12345678) and is later
        // compared with the cached login name.
        String number = "as" + phone.substring(3);
        Activity done = registerBusiness(home, phone, number);
        done.findViewById(R.id.tvAddStaff).performClick();
        AddStaffActivity add = (AddStaffActivity) startNext();
        add.findViewById(R.id.linAddStaff).performClick();
        // The add dialog is the latest shown dialog, and its decor view holds the name and phone
        // fields.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etName)).setText("蒋琴");
        ((EditText) dialog.findViewById(R.id.etTel)).setText(freshPhone());
        dialog.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> shows(add, "蒋琴"));
        ((View) find(add.getWindow().getDecorView(), "蒋琴").getParent()).findViewById(R.id.linDelete).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(() -> !shows(add, "蒋琴"));

        add.findViewById(R.id.tvToCenter).performClick();
        waitUntil(add::isFinishing);
        // After leaving for the centre, the cached login object must still be the new business.
        assertEquals(number, ((MemberDto) ACache.get(add).getAsObject("login_info_v3")).getLoginName());
        waitUntil(() -> visible(home, BusinessCenterFragment.class));
    }

    @Test
    public void businessRemovesTwoStaffOneRightAfterTheOther() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        String phone = freshPhone();
        Activity done = registerBusiness(home, phone, "rs" + phone.substring(3));
        done.findViewById(R.id.tvAddStaff).performClick();
        AddStaffActivity add = (AddStaffActivity) startNext();
        String[] names = {"蒋琴", "韩朋"};
        for (String name : names) {
            add.findViewById(R.id.linAddStaff).performClick();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.etName)).setText(name);
            ((EditText) dialog.findViewById(R.id.etTel)).setText(freshPhone());
            dialog.findViewById(R.id.tvSubmit).performClick();
            waitUntil(() -> shows(add, name));
        }
        // The rows live in the inner ListView of the pull-to-refresh wrapper.
        ListView list = ((PullToRefreshListView) add.findViewById(R.id.lvPull)).getRefreshableView();
        Adapter rows = list.getAdapter();
        // The count is taken after both adds, so the expected end count is this minus two.
        int before = rows.getCount();
        List<View> deletes = new ArrayList<View>();
        // Only child rows with a shown delete control are collected, and exactly two must be
        // found, one for each added staff member.
        for (int i = 0; i < list.getChildCount(); i++) {
            View delete = list.getChildAt(i).findViewById(R.id.linDelete);
            if (delete != null && delete.isShown()) {
                deletes.add(delete);
            }
        }
        assertEquals(2, deletes.size());
        // the upper row first, and the lower one confirmed before the reply to the upper one comes
        for (View delete : deletes) {
            delete.performClick();
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        }
        // First the test waits for the count to reach before minus two.
        waitUntil(() -> rows.getCount() == before - 2);
        // After settling, the same count is asserted again, so a count that only passed through
        // before minus two fails.
        settle(300);
        assertEquals(before - 2, rows.getCount());
        assertFalse(shows(add, names[0]) || shows(add, names[1]));
    }
}
