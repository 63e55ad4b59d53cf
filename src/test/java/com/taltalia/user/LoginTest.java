/*
 * Checks the me-tab login form with seeded accounts. A business login must show the business
 * centre and cache both the business's member object and its login name. A person login must show
 * the person centre with the person's member cached. A wrong password shows the error string and
 * leaves no member cached. Empty fields are refused with a toast that is read right away, without
 * a wait.
 */
package com.taltalia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.R;
import com.taltalia.common.util.ACache;
import com.taltalia.home.HomeActivity;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The login form on the me tab; then the checks it rests on. */
public class LoginTest extends AccountsTestBase {

    @Test
    public void businessLogsInAndMeTabShowsBusinessCentre() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        login(home, "hzdemo", "000000");
        waitUntil(() -> visible(home, BusinessCenterFragment.class));
        // The cached member must carry the seeded business id, and login_name must hold the typed
        // name.
        MemberDto member = (MemberDto) ACache.get(home).getAsObject("login_info_v3");
        assertEquals("m-demo-biz", member.getId());
        assertEquals("hzdemo", ACache.get(home).getAsString("login_name"));
        assertTrue(shows(home, "hzdemo"));
    }

    @Test
    public void personLogsInAndMeTabShowsPersonCentre() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        login(home, "13800000002", "123456");
        waitUntil(() -> visible(home, PersonCenterFragment.class));
        assertEquals("m-li", ((MemberDto) ACache.get(home).getAsObject("login_info_v3")).getId());
    }

    @Test
    public void wrongPasswordOrEmptyFieldShowsMessageAndDoesNotLogIn() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        login(home, "13800000001", "654321");
        String wrong = home.getString(R.string.request_login_pwd_error);
        waitUntil(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ACache.get(home).getAsObject("login_info_v3"));

        // An empty password is checked first, then an empty user name, and each toast is read
        // straight after the click.
        login(home, "13800000001", "");
        assertEquals("请输入登陆密码", ShadowToast.getTextOfLatestToast());
        login(home, "", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
    }
}
