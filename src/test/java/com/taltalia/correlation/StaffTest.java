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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.user.AccountsTestBase;

import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 13: the staff screen of a business: in-service and left tabs, adding by phone and name, unlinking. */
public class StaffTest extends AccountsTestBase {

    @Test
    public void businessAddsStaffByPhoneThenUnlinksHim() throws Exception {
        CorrelationStaffActivity staff = staffScreen();
        waitUntil(() -> row(staff.getWorkingFragment().getView(), "李丽") != null);

        staff.findViewById(R.id.btn_img_right).performClick();
        Activity add = startNext();
        assertEquals(AddRegStaffActivity.class, add.getClass());
        String phone = freshPhone();
        ((EditText) add.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) add.findViewById(R.id.etName)).setText("吴用");
        add.findViewById(R.id.btnSubmit).performClick();
        waitUntil(add::isFinishing);
        shadowOf(staff).receiveResult(shadowOf(staff).getNextStartedActivityForResult().intent, shadowOf(add).getResultCode(), null);
        waitUntil(() -> row(staff.getWorkingFragment().getView(), "吴用") != null);

        row(staff.getWorkingFragment().getView(), "吴用").findViewById(R.id.ivRemove).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(() -> row(staff.getWorkingFragment().getView(), "吴用") == null);
        ((android.support.v4.view.ViewPager) staff.findViewById(R.id.pager)).setCurrentItem(1);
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
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etPhone)).setText(freshPhone());
        ((EditText) add.findViewById(R.id.etName)).setText(" ");
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入员工的真实姓名", ShadowToast.getTextOfLatestToast());
        settle(200);
        assertTrue(!add.isFinishing());
    }

    private CorrelationStaffActivity staffScreen() {
        Intent intent = new Intent(app, CorrelationStaffActivity.class);
        intent.putExtra("businessId", "b-demo");
        intent.putExtra("businessMemberId", "m-demo-biz");
        return start(CorrelationStaffActivity.class, intent);
    }

    /** The list row that shows this name, scrolled into view; null when the list holds none. */
    private static View row(View tab, String name) {
        if (tab == null) {
            return null;
        }
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.listView)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PersonDto && name.equals(((PersonDto) item).getMember().getRealName())) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        return null;
    }
}
