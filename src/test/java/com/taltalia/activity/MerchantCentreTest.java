/*
 * Drives the business centre through the menu, with a business and a person saved over REST for
 * this test alone, and adds two checks on timing and tab state. The first test approves the
 * person's join request through the staff menus. It then checks that the bidding menu opens
 * MyBiddingVehicle and opens the business's home page from the trade tab. Another test checks that
 * a late answer opens nothing once the tab is left, and the last checks that the trade tab keeps
 * its member type when reopened. The members helper reads the trade list's data; the row helper
 * reads a list's shown rows.
 */
package com.taltalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.net.CYHttpConstant;
import com.taltalia.user.AccountsTestBase;
import com.taltalia.util.Responsesss;
import com.taltalia.vehicle.used.activity.MemberApplyActivity;
import com.taltalia.vehicle.used.activity.MemberJobingActivity;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The business's centre in the menu: its settings' staff menu takes an applicant on, its
 * bidding menu opens its auctions; the 同业 tab opens its home page. The business and the applicant
 * are the test's own (registered as the register forms do), so that the demo business's staff stay
 * as seeded and the 同业 tab's newest business is this one.
 */
public class MerchantCentreTest extends OldestTestBase {

    @Test
    public void businessTakesOnAnApplicantAndItsPageOpensFromTheTradeTab() throws Exception {
        String phone = AccountsTestBase.freshPhone();
        // The login name joins mc with the phone from index 5, e.g. 13900012345 gives mc012345.
        // Those last six digits are also the password the test logs in with.
        String number = "mc" + phone.substring(5);
        String business = new JSONObject(Responsesss.SaveC(CYHttpConstant.HTTPURL + "qqcym/businessRest/saveBusiness",
                new JSONObject().put("member", new JSONObject().put("loginName", number).put("sjhm", phone)).toString()))
                .getJSONObject("result").getString("id");
        String applicant = AccountsTestBase.freshPhone();
        String person = new JSONObject(Responsesss.SaveC(CYHttpConstant.HTTPURL + "qqcym/memberRest/savePerson",
                new JSONObject().put("member", new JSONObject().put("sjhm", applicant).put("pw", "123456").put("realName", "孙强"))
                        .toString())).getJSONObject("result").getString("id");
        // The join request body maps the business id to the person id.
        Responsesss.SaveC(CYHttpConstant.HTTPURL + "qqcym/memberRest/personApplyJoinMember", new JSONObject().put(business, person).toString());
        Menu menu = menu();
        logIn(menu, number, phone.substring(5));

        menu.findViewById(R.id.BusinessSetting).performClick();
        // Row 1 of the settings menu leads to the staff menu, whose row 0 lists applicants and row
        // 1 the staff taken on.
        tapRow(((TwoLevelListActivity) startNext()).findViewById(R.id.two_level_listView), 1);
        Activity staff = startNext();
        ListView staffMenu = staff.findViewById(R.id.two_level_listView);
        tapRow(staffMenu, 0);
        MemberApplyActivity applicants = (MemberApplyActivity) startNext();
        ListView applied = ((PullToRefreshListView) applicants.findViewById(R.id.member_apply_listView)).getRefreshableView();
        waitUntil(() -> find(applied, "手机:" + applicant) != null);
        // The approve button sits in the applicant's own row, found by the phone text.
        row(applied, "手机:" + applicant).findViewById(R.id.shengqinTg).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The applicant leaving this list and then appearing among the staff shows the approval
        // took effect.
        waitUntil(() -> find(applied, "手机:" + applicant) == null);
        tapRow(staffMenu, 1);
        MemberJobingActivity jobs = (MemberJobingActivity) startNext();
        waitUntil(() -> shows(jobs, "手机:" + applicant));

        menu.findViewById(R.id.bidmanagement).performClick();
        tapRow(((TwoLevelListActivity) startNext()).findViewById(R.id.two_level_listView), 0);
        assertEquals(MyBiddingVehicle.class, startNext().getClass());

        menu.findViewById(R.id.menu_cap).performClick();
        waitUntil(() -> menu.findViewById(R.id.bap_pull_refresh_list) != null);
        ListView trade = ((PullToRefreshListView) menu.findViewById(R.id.bap_pull_refresh_list)).getRefreshableView();
        waitUntil(() -> find(trade, number) != null);
        View row = row(trade, number);
        // The list's item click is fired with the row's position as both position and id, so its
        // listener runs as it would on a tap.
        trade.performItemClick(row, trade.getPositionForView(row), trade.getPositionForView(row));
        Activity page = startNext();
        assertEquals(HomePageForBusinessActivity.class, page.getClass());
        waitUntil(() -> shows(page, number));
    }

    @Test
    public void secondHandBusinessAnsweredAfterTheCentreIsLeftOpensNothing() throws Exception {
        Menu menu = menu();
        logIn(menu, "hzdemo", "000000");
        // Clearing earlier starts means any activity found afterwards came from the centre tap.
        shadowOf(app).clearNextStartedActivities();
        menu.findViewById(R.id.secondhandbusiness).performClick();
        // Switching tab right after the tap leaves the centre before the server can answer; after
        // two seconds nothing may have started.
        menu.findViewById(R.id.menu_resource).performClick();
        settle(2000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tradeTabOpenedAgainListsTheModePickedLast() throws Exception {
        Menu menu = menu();
        menu.findViewById(R.id.menu_cap).performClick();
        waitUntil(() -> members(menu, "member_business"));
        pullDown(menu.findViewById(R.id.bap_pull_refresh_list));
        menu.findViewById(R.id.business_condition_button).performClick();
        // Row 1 of the condition popup is the one that must switch the list to person members.
        tapRow(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.poplist), 1);
        waitUntil(() -> members(menu, "member_person"));
        // Leaving for another tab and coming back shows the list again. The wait accepts any
        // members, then all of them must still be persons.
        menu.findViewById(R.id.menu_assess).performClick();
        settle(200);
        menu.findViewById(R.id.menu_cap).performClick();
        waitUntil(() -> members(menu, null));
        assertTrue(members(menu, "member_person"));
        assertEquals("个人", ((TextView) menu.findViewById(R.id.business_condition_button)).getText().toString());
    }

    /** Whether the trade tab's list has members, all of this type (any type when null). */
    private static boolean members(Activity menu, String type) {
        View pull = menu.findViewById(R.id.bap_pull_refresh_list);
        // A missing list view, as when the tab isn't shown, counts as no members.
        ListAdapter rows = pull == null ? null : ((PullToRefreshListView) pull).getRefreshableView().getAdapter();
        boolean some = false;
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof MemberDto) {
                some = true;
                // Items that are not MemberDto are skipped. One member of another type makes the
                // result false, and no members at all also gives false.
                if (type != null && !type.equals(((MemberDto) rows.getItem(i)).getMt())) {
                    return false;
                }
            }
        }
        return some;
    }

    /** The shown row of the list that holds the text. */
    private static View row(ListView list, String text) {
        // Only the rows currently laid out as children are searched, so a row scrolled out of view
        // gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
