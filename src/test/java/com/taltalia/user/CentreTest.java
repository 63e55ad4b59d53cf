package com.taltalia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taltalia.R;
import com.taltalia.correlation.CorrelationStaffActivity;
import com.taltalia.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Shadows;

/** Job 7: the person centre and the business centre, with their related business and staff link. */
public class CentreTest extends AccountsTestBase {

    @Test
    public void adminPersonSeesHisBusinessAndOpensItsStaff() throws Exception {
        HomeActivity home = loggedIn("13800000001", "123456");
        waitUntil(() -> shows(home, "企业应用-杭州示例汽车贸易有限公司") && shows(home, "王建国"));
        View staff = home.findViewById(R.id.layoutEmpManager);
        waitUntil(() -> staff.isShown());
        staff.performClick();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CorrelationStaffActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m-demo-biz", next.getStringExtra("businessMemberId"));
        assertEquals("b-demo", next.getStringExtra("businessId"));
    }

    @Test
    public void businessCentreOpensItsStaff() throws Exception {
        HomeActivity home = loggedIn("hzdemo", "000000");
        settle(500);
        home.findViewById(R.id.layoutEmpManager).performClick();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CorrelationStaffActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m-demo-biz", next.getStringExtra("businessMemberId"));
        assertEquals("b-demo", next.getStringExtra("businessId"));
    }
}
