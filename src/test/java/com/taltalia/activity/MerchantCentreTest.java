package com.taltalia.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.net.CYHttpConstant;
import com.taltalia.util.Responsesss;
import com.taltalia.vehicle.used.activity.MemberApplyActivity;
import com.taltalia.vehicle.used.activity.MemberJobingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 4: the business's centre in the menu: its settings' staff menu takes an applicant on, its
 * bidding menu opens its auctions; the 同业 tab opens its home page.
 */
public class MerchantCentreTest extends OldestTestBase {

    @Test
    public void businessTakesOnAnApplicantAndItsPageOpensFromTheTradeTab() throws Exception {
        String person = new JSONObject(Responsesss.SaveC(CYHttpConstant.HTTPURL + "qqcym/memberRest/savePerson",
                "{\"member\":{\"sjhm\":\"13900000031\",\"pw\":\"123456\",\"realName\":\"孙强\"}}"))
                .getJSONObject("result").getString("id");
        Responsesss.SaveC(CYHttpConstant.HTTPURL + "qqcym/memberRest/personApplyJoinMember", "{\"b-demo\":\"" + person + "\"}");
        Menu menu = menu();
        logIn(menu, "hzdemo", "000000");

        menu.findViewById(R.id.BusinessSetting).performClick();
        tapRow(((TwoLevelListActivity) startNext()).findViewById(R.id.two_level_listView), 1);
        Activity staff = startNext();
        ListView staffMenu = staff.findViewById(R.id.two_level_listView);
        tapRow(staffMenu, 0);
        MemberApplyActivity applicants = (MemberApplyActivity) startNext();
        ListView applied = ((PullToRefreshListView) applicants.findViewById(R.id.member_apply_listView)).getRefreshableView();
        waitUntil(() -> find(applied, "手机:13900000031") != null);
        row(applied, "手机:13900000031").findViewById(R.id.shengqinTg).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(() -> find(applied, "手机:13900000031") == null);
        tapRow(staffMenu, 1);
        MemberJobingActivity jobs = (MemberJobingActivity) startNext();
        waitUntil(() -> shows(jobs, "手机:13900000031"));

        menu.findViewById(R.id.bidmanagement).performClick();
        tapRow(((TwoLevelListActivity) startNext()).findViewById(R.id.two_level_listView), 0);
        assertEquals(MyBiddingVehicle.class, startNext().getClass());

        menu.findViewById(R.id.menu_cap).performClick();
        waitUntil(() -> menu.findViewById(R.id.bap_pull_refresh_list) != null);
        ListView trade = ((PullToRefreshListView) menu.findViewById(R.id.bap_pull_refresh_list)).getRefreshableView();
        waitUntil(() -> find(trade, "hzdemo") != null);
        tapRow(trade, 1);
        Activity page = startNext();
        assertEquals(HomePageForBusinessActivity.class, page.getClass());
        waitUntil(() -> shows(page, "hzdemo"));
    }

    /** The shown row of the list that holds the text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
