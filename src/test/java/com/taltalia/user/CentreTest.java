/*
 * Exercises the me tab's centres with seeded accounts and accounts the tests create themselves.
 * The seeded admin and business logins must open the staff screen carrying the demo business's
 * member and business ids. A saved customer record must give the second business app a number
 * badge of at least one. A person tied to two businesses switches between them through a dialog,
 * and the staff link must follow whether he administers the chosen one. Other tests restore home
 * in a new process after a logout, and check that the market agreement popup appears only on the
 * first opening.
 */
package com.taltalia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taltalia.common.WebViewActivity;
import com.taltalia.common.util.ACache;

import com.taltalia.R;
import com.taltalia.correlation.CorrelationStaffActivity;
import com.taltalia.home.HomeActivity;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonRelatedBusinessDto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The person centre and the business centre, with their related business and staff link,
 * switching business and the information market's agreement popup.
 */
public class CentreTest extends AccountsTestBase {

    @Test
    public void adminPersonSeesHisBusinessAndOpensItsStaff() throws Exception {
        // This seeded person must see both the demo business title and his name before the staff
        // link is awaited.
        HomeActivity home = loggedIn("13800000001", "123456");
        waitUntil(() -> shows(home, "企业应用-杭州示例汽车贸易有限公司") && shows(home, "王建国"));
        View staff = home.findViewById(R.id.layoutEmpManager);
        waitUntil(() -> staff.isShown());
        staff.performClick();
        // The started intent is only read, not launched, so the test checks just its target class
        // and extras.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CorrelationStaffActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m-demo-biz", next.getStringExtra("businessMemberId"));
        assertEquals("b-demo", next.getStringExtra("businessId"));
    }

    @Test
    public void businessAppsShowTheOpenRemindersAsBadges() throws Exception {
        // The customer record is bound to a seeded member and to the demo business member. It is
        // saved before the login, with both time fields set to now.
        JSONObject customer = new JSONObject();
        customer.put("zt", 1);
        customer.put("vehType", "ESC");
        customer.put("customerType", "customer_buy");
        customer.put("customerName", "孔令辉");
        customer.put("phone", "13900000131");
        customer.put("lfsj", System.currentTimeMillis());
        customer.put("xshfsj", System.currentTimeMillis());
        customer.put("member", new JSONObject().fluentPut("id", "m-zhao"));
        customer.put("businessMember", new JSONObject().fluentPut("id", "m-demo-biz"));
        post("customerRest/saveCustomer", customer);

        HomeActivity home = loggedIn("13800000004", "123456");
        AbsListView apps = home.findViewById(R.id.nsgBusiessApp);
        // Position 1 is read only once the adapter has more than one item, and the cell is built
        // fresh without a convert view.
        waitUntil(() -> apps.getAdapter() != null && apps.getAdapter().getCount() > 1);
        View customers = apps.getAdapter().getView(1, null, apps);
        assertEquals("集客管理", ((TextView) customers.findViewById(R.id.tv_item)).getText().toString());
        TextView badge = customers.findViewById(R.id.tv_remind);
        // The badge must be non-empty and parse to an integer of at least 1, so other records may
        // raise it further.
        assertTrue(badge.getText().length() > 0 && Integer.parseInt(badge.getText().toString()) >= 1);
    }

    @Test
    public void businessCentreOpensItsStaff() throws Exception {
        HomeActivity home = loggedIn("hzdemo", "000000");
        // A fixed 500 ms settle precedes the click, in place of a condition wait.
        settle(500);
        home.findViewById(R.id.layoutEmpManager).performClick();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CorrelationStaffActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m-demo-biz", next.getStringExtra("businessMemberId"));
        assertEquals("b-demo", next.getStringExtra("businessId"));
    }

    @Test
    public void personOfTwoBusinessesSwitchesToTheOther() throws Exception {
        String phone = freshPhone();
        registerPerson(phone, "abc123", "秦风");
        // he works for a business of the test's own (the demo business's staff stay as seeded)
        String employer = "gz" + phone.substring(3);
        JSONObject staff = new JSONObject();
        // The employer is a separate business created by this test, with its own fresh phone.
        staff.put("businessMemberId", newBusiness(employer, freshPhone()));
        staff.put("phoneNumber", phone);
        staff.put("name", "秦风");
        JSONObject own = new JSONObject();
        // The person id returned by savePersonByBusiness ties him to his own business. That
        // business is named qf plus the phone tail, with admin set to 1.
        own.put("personId", post("businessRest/savePersonByBusiness", staff).getString("result"));
        own.put("memberName", "qf" + phone.substring(3));
        own.put("mobile", phone);
        own.put("realName", "秦风");
        own.put("admin", "1");
        post("personRest/personSaveBusiness", own);

        HomeActivity home = loggedIn(phone, "abc123");
        TextView title = home.findViewById(R.id.tvBusinessName);
        waitUntil(() -> title.getText().toString().startsWith("企业应用-") && home.findViewById(R.id.tvSwitchBusiness).isShown());
        // Whichever business the title shows first, the other one becomes the switch target, so
        // the test does not depend on which business is current after login.
        String other = title.getText().toString().endsWith(own.getString("memberName")) ? employer : own.getString("memberName");
        home.findViewById(R.id.tvSwitchBusiness).performClick();
        // The test waits for the dialog to be showing and to list the target before clicking that
        // entry.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), other) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), other).performClick();
        waitUntil(() -> shows(home, "企业应用-" + other));
        // The switch must also be stored in the cache under curr_business.
        assertEquals(other, ((PersonRelatedBusinessDto) ACache.get(home).getAsObject("curr_business")).getBusinessName());
        // he administers his own company only, so its staff link shows there alone
        boolean admin = other.equals(own.getString("memberName"));
        waitUntil(() -> home.findViewById(R.id.layoutEmpManager).isShown() == admin);
    }

    @Test
    public void homeRestoredInANewProcessAfterAPersonLoggedOutShowsOnlyTheLoginForm() throws Exception {
        String phone = freshPhone();
        registerPerson(phone, "abc123", "吕方");
        // The controller is kept so the activity can be driven through pause, save and destroy
        // afterwards.
        ActivityController<HomeActivity> host = launch(HomeActivity.class, new Intent(app, HomeActivity.class));
        login(host.get(), phone, "abc123");
        waitUntil(() -> visible(host.get(), PersonCenterFragment.class));
        host.get().findViewById(R.id.tvSettings).performClick();
        Activity settings = startNext();
        settings.findViewById(R.id.tvLogout).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(settings::isFinishing);
        Bundle saved = new Bundle();
        // The bundle filled here is what the new activity is restored from.
        host.pause().saveInstanceState(saved).stop().destroy();

        // the system ends the process in the background and restores the screen in a new one
        PersonCenterFragment.mcontext = null;
        ActivityController<HomeActivity> restored = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class));
        try {
            // setup(saved) creates the activity from the saved bundle, as a restore would.
            HomeActivity home = restored.setup(saved).get();
            settle(300);
            assertTrue(home.findViewById(R.id.etUserName).isShown());
            // No child fragment of any tab may be a PersonCenterFragment, because nobody is logged
            // in.
            for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    assertFalse(child instanceof PersonCenterFragment);
                }
            }
        } finally {
            // The restored activity is torn down even when an assertion fails.
            restored.pause().stop().destroy();
        }
    }

    @Test
    public void personAgreesToMarketAgreementOnceThenOpensMarket() throws Exception {
        String phone = freshPhone();
        registerPerson(phone, "abc123", "鲁达");
        HomeActivity home = loggedIn(phone, "abc123");
        AbsListView apps = home.findViewById(R.id.nlvPersonApp);
        waitUntil(() -> find(apps, "信息市场") != null);
        // No estate group authorises him: its section stays hidden.
        waitUntil(() -> !home.findViewById(R.id.nlvAccredit).isShown());
        tapRow(apps, "信息市场");
        // Tapping the market row must first show the agreement popup and start no activity.
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow agreement = shadowOf(app).getLatestPopupWindow();
        assertNull(shadowOf(app).peekNextStartedActivity());
        View use = agreement.getContentView().findViewById(R.id.btnUse);
        // The use button stays disabled until the agree box is ticked.
        assertFalse(use.isEnabled());
        ((CheckBox) agreement.getContentView().findViewById(R.id.cbAgree)).performClick();
        assertTrue(use.isEnabled());
        use.performClick();
        waitUntil(() -> !agreement.isShowing());
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), market.getComponent().getClassName());
        // The market opens in WebViewActivity, with a URL containing market/selectMarketType.
        assertTrue(market.getStringExtra("URL").contains("market/selectMarketType"));

        // On the second tap the web view starts directly. The same popup object is still the
        // latest popup, and it is not showing.
        tapRow(apps, "信息市场");
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertSame(agreement, shadowOf(app).getLatestPopupWindow());
        assertFalse(agreement.isShowing());
    }
}
