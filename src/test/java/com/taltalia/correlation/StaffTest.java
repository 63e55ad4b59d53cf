/*
 * Robolectric tests of the staff screen against a live backend reached through post(). Tests that
 * change data make a business of their own on a fresh phone number and seed its staff before
 * opening the screen, so the seeded demo business stays untouched. Staff are added through the add
 * screen, whose result the test delivers back by hand, and removed through a confirm dialog, which
 * moves them to the left tab. Paging is shown by seeding 16 staff, finding 15 on first load, and
 * getting the 16th after a pull-up. The row and persons helpers count or locate only PersonDto
 * items in a tab's pull-to-refresh list.
 */
package com.taltalia.correlation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.user.AccountsTestBase;

import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The staff screen of a business: in-service and left tabs, paging, adding by phone and name, unlinking. */
public class StaffTest extends AccountsTestBase {

    @Test
    public void businessAddsStaffByPhoneThenUnlinksHim() throws Exception {
        // a business of the test's own, with one of its staff (the demo business's staff stay as seeded)
        JSONObject business = ownBusiness();
        // The colleague is saved on the server before the screen opens, so he is in the first load
        // of the in-service tab.
        JSONObject colleague = new JSONObject();
        colleague.put("businessMemberId", business.getJSONObject("member").getString("id"));
        colleague.put("phoneNumber", freshPhone());
        colleague.put("name", "卢俊义");
        post("businessRest/savePersonByBusiness", colleague);
        CorrelationStaffActivity staff = staffScreen(business.getString("id"), business.getJSONObject("member").getString("id"));
        // The fragment's view can still be null here, and row() answers null for that, which lets
        // the wait poll safely.
        waitUntil(() -> row(staff.getWorkingFragment().getView(), "卢俊义") != null);

        staff.findViewById(R.id.btn_img_right).performClick();
        Activity add = startNext();
        assertEquals(AddRegStaffActivity.class, add.getClass());
        String phone = freshPhone();
        ((EditText) add.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) add.findViewById(R.id.etName)).setText("吴用");
        add.findViewById(R.id.btnSubmit).performClick();
        waitUntil(add::isFinishing);
        // Robolectric does not return results on its own. The add screen's result code is fed back
        // with the original request intent and no data, which makes the staff screen reload.
        shadowOf(staff).receiveResult(shadowOf(staff).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), null);
        waitUntil(() -> row(staff.getWorkingFragment().getView(), "吴用") != null);

        row(staff.getWorkingFragment().getView(), "吴用").findViewById(R.id.ivRemove).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Once unlinked, the person leaves the in-service tab.
        waitUntil(() -> row(staff.getWorkingFragment().getView(), "吴用") == null);
        ((android.support.v4.view.ViewPager) staff.findViewById(R.id.pager)).setCurrentItem(1);
        // The left tab's fragment exists only once the pager shows page 1, so both conditions are
        // waited on together.
        waitUntil(() -> staff.getQuitFragment() != null && row(staff.getQuitFragment().getView(), "吴用") != null);
    }

    @Test
    public void addWithBadPhoneOrNoNameShowsMessageAndSendsNothing() throws Exception {
        CorrelationStaffActivity staff = staffScreen();
        staff.findViewById(R.id.btn_img_right).performClick();
        Activity add = startNext();
        ((EditText) add.findViewById(R.id.etPhone)).setText("2380000000");
        ((EditText) add.findViewById(R.id.etName)).setText("吴用");
        add.findViewById(R.id.btnSubmit).performClick();
        // A ten-digit number that begins with 2 is rejected before any request is sent.
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etPhone)).setText(freshPhone());
        ((EditText) add.findViewById(R.id.etName)).setText(" ");
        add.findViewById(R.id.btnSubmit).performClick();
        // A name made only of a space counts as empty.
        assertEquals("请输入员工的真实姓名", ShadowToast.getTextOfLatestToast());
        // The wait gives a wrongly sent submit time to finish the screen, and the screen must
        // still be open.
        settle(200);
        assertTrue(!add.isFinishing());
    }

    @Test
    public void inServiceTabLoadsTheNextPageOnPullUp() throws Exception {
        JSONObject business = ownBusiness();
        String phone = business.getJSONObject("member").getString("sjhm");
        String businessMemberId = business.getJSONObject("member").getString("id");
        // Sixteen staff get numbers from the first nine characters of the business's phone plus a
        // two-digit index, so i = 7 adds "07".
        for (int i = 0; i < 16; i++) {
            JSONObject staff = new JSONObject();
            staff.put("businessMemberId", businessMemberId);
            staff.put("phoneNumber", phone.substring(0, 9) + String.format("%02d", i));
            staff.put("name", "员工" + i);
            post("businessRest/savePersonByBusiness", staff);
        }
        CorrelationStaffActivity staff = staffScreen(business.getString("id"), businessMemberId);
        PullToRefreshListView pull = staff.getWorkingFragment().getView().findViewById(R.id.listView);
        // The first load holds 15 of the 16 persons, and the rest come only on a later page.
        waitUntil(() -> persons(pull) == 15);

        ListView list = pull.getRefreshableView();
        // Scrolling to the last item puts the list at its end, where a pull-up asks for the next
        // page.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullUp(pull);
        waitUntil(() -> persons(pull) == 16);
    }

    /** A business of the test's own, on a new phone number; answers it, with its member. */
    private static JSONObject ownBusiness() throws Exception {
        String phone = freshPhone();
        // The login name is "pg" followed by the phone number without its first three characters.
        return registeredBusiness("pg" + phone.substring(3), phone);
    }

    private CorrelationStaffActivity staffScreen() {
        // These are the ids of the seeded demo business and its member.
        return staffScreen("b-demo", "m-demo-biz");
    }

    private CorrelationStaffActivity staffScreen(String businessId, String businessMemberId) {
        Intent intent = new Intent(app, CorrelationStaffActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("businessMemberId", businessMemberId);
        return start(CorrelationStaffActivity.class, intent);
    }

    /** How many persons the tab's list holds. */
    private static int persons(PullToRefreshListView pull) {
        // Only PersonDto items count, so any other entries the adapter holds are skipped.
        int count = 0;
        for (int i = 0; i < pull.getRefreshableView().getAdapter().getCount(); i++) {
            if (pull.getRefreshableView().getAdapter().getItem(i) instanceof PersonDto) {
                count++;
            }
        }
        return count;
    }

    /** The list row that shows this name, scrolled into view; null when the list holds none. */
    private static View row(View tab, String name) {
        // The tab's view is null until its fragment is created, and null is answered then.
        if (tab == null) {
            return null;
        }
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.listView)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Rows are matched on the member's real name, and the first match wins.
            if (item instanceof PersonDto && name.equals(((PersonDto) item).getMember().getRealName())) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The child index is the adapter position minus the first visible position, as in
                // ContactsTest.shown.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        return null;
    }
}
