/*
 * Robolectric tests that drive three screens, each from its own start. The loading screen finishes
 * and asks for the home screen, and the test launches that screen itself. The agent login refuses
 * a wrong password with a toast and stays open, then accepts the right one, finishes and stores
 * the login id. On the tab screen, each tab button turns the pager to its own page and marks only
 * that tab as selected.
 */
package com.taltalia.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.taltalia.AppTestBase;
import com.taltalia.R;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.vehicle.used.activity.HomeActivity;
import com.taltalia.vehicle.used.activity.TabActivity;
import com.taltalia.vehicle.used.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The middle version from its own starts: the loading screen and the function screen's login; and
 * its tab screen.
 */
public class MiddleVersionTest extends AppTestBase {

    @Test
    public void loadingHandsOnToHomeShowingItsHomeTab() throws Exception {
        LoadingActivity loading = start(LoadingActivity.class, null);
        // The loading screen asks for the next screen after a delay, so the test polls for the
        // request instead of checking it at once.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(loading.isFinishing());
        // The started home screen has to be launched by the test, because Robolectric only records
        // the request.
        Activity home = startNext();
        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(((HomeActivity) home).getSupportFragmentManager().findFragmentById(R.id.layoutContent)
                instanceof HomeFragment);
        assertTrue(home.findViewById(R.id.viewTitle).isShown());
    }

    @Test
    public void agentLogsInWithTheRightPasswordAndRefusesAWrongOne() throws Exception {
        LoginActivity login = agentLogin();
        fillLogin(login, "13800000002", "000000");
        String wrong = login.getString(R.string.login_wrong);
        // The expected text comes from the string resource, so the check holds whatever that
        // resource says.
        waitUntil(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        fillLogin(login, "13800000002", "123456");
        // Success is seen when the screen finishes, and the toast and stored id are read only
        // after that.
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("m-li", CYSharedUtil.getLoginIdInfo().getId());
    }

    @Test
    public void tabScreenShowsTheVehiclesAndItsReleaseTabMovesToTheReleasePage() throws Exception {
        TabActivity tab = start(TabActivity.class, null);
        assertTrue(shows(tab, "筛选"));
        tab.findViewById(R.id.btn_tab_release).performClick();
        // The pause lets the pager finish its page change before the current item is read.
        settle(300);
        // The release tab maps to page 1 of the pager.
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.vPager)).getCurrentItem());
        assertTrue(tab.findViewById(R.id.btn_tab_release).isSelected());
    }

    @Test
    public void tabScreensBusinessToPersonTabMovesToItsOwnPage() throws Exception {
        TabActivity tab = start(TabActivity.class, null);
        tab.findViewById(R.id.btn_tab_businesstoperson).performClick();
        settle(300);
        // The business-to-person tab maps to page 3. The assess tab is checked too, to show that
        // selecting one tab clears the others.
        assertEquals(3, ((ViewPager) tab.findViewById(R.id.vPager)).getCurrentItem());
        assertTrue(tab.findViewById(R.id.btn_tab_businesstoperson).isSelected());
        assertFalse(tab.findViewById(R.id.btn_tab_assess).isSelected());
    }
}
