/*
 * Checks the home and menu screens for a logged-in business. A car saved for sale must show in
 * both home grids, in the list behind the more link and in the menu's list, but not in the
 * assessment list. The radio group must switch between the release and home pages. The trade-tab
 * test checks that a member type picked from the popup survives leaving the tab and opening it
 * again. members() and holds() scan adapters rather than laid-out children, so rows off screen
 * count too.
 */
package com.taltalia.vehicle.used;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.model.AllCarBean;
import com.taltalia.vehicle.used.activity.HomeActivity;
import com.taltalia.vehicle.used.activity.Menu;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubIndexDto;

import org.junit.Test;

import java.util.Map;

/** The middle version's home and menu shells, their feeds and tabs. */
public class HomeShellTest extends UsedCarTestBase {

    @Test
    public void homeFeedsAndMenuListShowACarForSaleAndTheTabsSwitch() throws Exception {
        logInMiddle("hzdemo", "000000");
        // true leaves the car for sale; the draft cases elsewhere pass false.
        String car = savedCar(47.5, 12000, "2021-04-01", true);
        HomeActivity home = start(HomeActivity.class, null);
        AdapterView<?> used = (AdapterView<?>) home.findViewById(R.id.gridUsedCar);
        AdapterView<?> group = (AdapterView<?>) home.findViewById(R.id.gridQYGroupCar);
        waitUntil(() -> holds(used, car) && holds(group, car));
        // Earlier queued starts are cleared, so startNext answers the screen the more link opens
        // and not one the home screen asked for before.
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.tvUsedCarMore).performClick();
        Activity more = startNext();
        waitUntil(() -> holds(list(more.getWindow().getDecorView()), car));

        ((RadioGroup) home.findViewById(R.id.layoutMenu)).check(R.id.btnMenuRelease);
        // The pause gives the page switch time to finish before the visibility check.
        settle(200);
        assertTrue(home.findViewById(R.id.fb_cyc_btn).isShown());
        ((RadioGroup) home.findViewById(R.id.layoutMenu)).check(R.id.btnMenuHome);
        settle(200);
        assertTrue(used.isShown());

        Menu menu = start(Menu.class, null);
        waitUntil(() -> holds(list(menu.getWindow().getDecorView()), car));
        menu.findViewById(R.id.menu_assess).performClick();
        settle(200);
        ListView assess = list(menu.getWindow().getDecorView());
        // The count check keeps an empty or unloaded list from passing the not-holds check by
        // default.
        assertTrue(assess.getAdapter().getCount() > 0 && !holds(assess, car));
    }

    @Test
    public void tradeTabOpenedAgainListsTheModePickedLast() throws Exception {
        Menu menu = start(Menu.class, null);
        menu.findViewById(R.id.menu_cap).performClick();
        waitUntil(() -> members(menu, "member_business"));
        // The list is pulled down to refresh before the type is changed.
        pullDown(menu.findViewById(R.id.bap_pull_refresh_list));
        menu.findViewById(R.id.business_condition_button).performClick();
        // The popup's second entry is picked, which the next wait expects to list persons only.
        tapRow(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.poplist), 1);
        waitUntil(() -> members(menu, "member_person"));
        menu.findViewById(R.id.menu_assess).performClick();
        settle(200);
        menu.findViewById(R.id.menu_cap).performClick();
        // Waiting for any members lets the reload finish; only then can the check that every
        // member is a person prove the earlier choice was kept.
        waitUntil(() -> members(menu, null));
        assertTrue(members(menu, "member_person"));
        assertEquals("个人", ((TextView) menu.findViewById(R.id.business_condition_button)).getText().toString());
    }

    /** Whether the trade tab's list has members, all of this type (any type when null). */
    private static boolean members(Activity menu, String type) {
        View pull = menu.findViewById(R.id.bap_pull_refresh_list);
        // A missing pull view leaves rows null, which skips the loop.
        ListAdapter rows = pull == null ? null : ((PullToRefreshListView) pull).getRefreshableView().getAdapter();
        // some stays false when no row is a MemberDto, so an empty or still-loading list answers
        // false rather than a vacuous true.
        boolean some = false;
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof MemberDto) {
                some = true;
                if (type != null && !type.equals(((MemberDto) rows.getItem(i)).getMt())) {
                    return false;
                }
            }
        }
        return some;
    }

    /** Whether a row of the list or grid shows the car. */
    private static boolean holds(View view, String car) {
        AdapterView<?> rows = (AdapterView<?>) view;
        for (int i = 0; rows != null && rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            // Different screens hold different item types, so a car is matched by AllCarBean id,
            // VehiclepubIndexDto vepubId or the map key veIdString; any other item type never
            // matches.
            if (item instanceof AllCarBean && car.equals(((AllCarBean) item).getId())
                    || item instanceof VehiclepubIndexDto && car.equals(((VehiclepubIndexDto) item).getVepubId())
                    || item instanceof Map && car.equals(((Map<?, ?>) item).get("veIdString"))) {
                return true;
            }
        }
        return false;
    }
}
