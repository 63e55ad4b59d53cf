package com.taltalia.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.taltalia.AppTestBase;
import com.taltalia.R;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.vehicle.used.activity.HomeActivity;
import com.taltalia.vehicle.used.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The middle version from its own starts: the loading screen and the function screen's login. */
public class MiddleVersionTest extends AppTestBase {

    @Test
    public void loadingHandsOnToHomeShowingItsHomeTab() throws Exception {
        LoadingActivity loading = start(LoadingActivity.class, null);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(loading.isFinishing());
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
        waitUntil(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        fillLogin(login, "13800000002", "123456");
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("m-li", CYSharedUtil.getLoginIdInfo().getId());
    }
}
