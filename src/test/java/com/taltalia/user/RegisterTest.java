/*
 * Drives the registration screens under Robolectric, starting from the home activity and its "me"
 * menu. Each test fills a form fragment of the register activity field by field and clicks submit.
 * It then checks one of three things: the login record cached under login_info_v3, the latest
 * toast, or which activity is started or finishing. SMS codes come from smsCode and phone numbers
 * from freshPhone, both in AccountsTestBase.
 */
package com.taltalia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.taltalia.R;
import com.taltalia.common.util.ACache;
import com.taltalia.home.HomeActivity;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** Registering a person or a business from the login form, then logging in; the checks of the forms. */
public class RegisterTest extends AccountsTestBase {

    /**
     * The person form needs a phone, the SMS code issued for it, a real name and a matching
     * password pair. The register activity finishing is what shows that the submit was accepted.
     */
    @Test
    public void personRegistersWithSmsCodeAndLogsIn() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btnMenuMe).performClick();
        // The pause lets the "me" page come up before its sign-up link is clicked.
        settle(100);
        home.findViewById(R.id.tvPersonSign).performClick();
        Activity register = startNext();
        View form = form(register, RegisterPersionFragment.class);
        String phone = freshPhone();
        type(form, R.id.etPhone, phone);
        String code = smsCode(form, RegisterPersionFragment.class);
        type(form, R.id.etRealName, "钱多多");
        type(form, R.id.etPwd, "abc123");
        type(form, R.id.etConfirmPwd, "abc123");
        type(form, R.id.etCode, code);
        form.findViewById(R.id.tvSubmit).performClick();
        waitUntil(() -> register.isFinishing());

        // Once the register screen closes, the next activity must be the person success screen.
        // Its button leads into the person centre with the new member logged in. The cached record
        // then holds the typed phone as sjhm and the typed real name.
        Activity done = startNext();
        assertEquals(RegisterPSActivity.class, done.getClass());
        done.findViewById(R.id.tvComeInCenter).performClick();
        waitUntil(() -> visible(home, PersonCenterFragment.class));
        MemberDto member = (MemberDto) ACache.get(home).getAsObject("login_info_v3");
        assertEquals(phone, member.getSjhm());
        assertEquals("钱多多", member.getRealName());
        assertTrue(done.isFinishing());
    }

    @Test
    public void businessRegistersAndLogsInWithPhoneDigits() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        String phone = freshPhone();
        // The business number is qy plus the phone without its first three digits. For example,
        // 13812345678 gives qy12345678. The success screen must show it after 企业号：, and it ends up
        // as the cached member's login name.
        String number = "qy" + phone.substring(3);
        Activity done = registerBusiness(home, phone, number);
        assertEquals(AddCompanySuccessActivity.class, done.getClass());
        assertTrue(shows(done, "企业号：" + number));
        done.findViewById(R.id.tvComeInCenter).performClick();
        waitUntil(() -> visible(home, BusinessCenterFragment.class));
        assertEquals(number, ((MemberDto) ACache.get(home).getAsObject("login_info_v3")).getLoginName());
    }

    @Test
    public void badPhonePasswordNumberOrSmsCodeShowsMessageAndSendsNothing() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btnMenuMe).performClick();
        settle(100);
        home.findViewById(R.id.tvPersonSign).performClick();
        Activity register = startNext();
        View form = form(register, RegisterPersionFragment.class);
        // A seven-digit phone is refused as soon as a code is asked for. The toast is compared
        // with the app's own err_msg_phone string, not a literal.
        type(form, R.id.etPhone, "1380000");
        form.findViewById(R.id.evGetCode).performClick();
        assertEquals(register.getString(R.string.err_msg_phone), ShadowToast.getTextOfLatestToast());

        type(form, R.id.etRealName, "钱多多");
        // ab-12 breaks the password rule twice: it is only five characters and holds a hyphen. The
        // toast quotes the 6-to-50 digits-or-letters rule.
        type(form, R.id.etPwd, "ab-12");
        type(form, R.id.etConfirmPwd, "ab-12");
        form.findViewById(R.id.tvSubmit).performClick();
        assertEquals("密码由6至50位数字或英文字母组成", ShadowToast.getTextOfLatestToast());
        // The business form is a second fragment of the same register activity, so it is fetched
        // from there. A hyphen in the business number is refused.
        View business = form(register, RegisterBusinessFragment.class);
        type(business, R.id.etBusiness, "qy-01");
        business.findViewById(R.id.tvSubmit).performClick();
        assertEquals("只能接受数字、字母、中文！", ShadowToast.getTextOfLatestToast());

        // Phone and passwords are now valid, so only the SMS code is wrong. Any six digits other
        // than the issued code will do: 000000 is typed, or 111111 if the issued code happens to
        // be 000000.
        type(form, R.id.etPhone, freshPhone());
        String code = smsCode(form, RegisterPersionFragment.class);
        type(form, R.id.etPwd, "abc123");
        type(form, R.id.etConfirmPwd, "abc123");
        type(form, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        form.findViewById(R.id.tvSubmit).performClick();
        // The pause gives the server's check of the code time to answer before the toast is read.
        // After it, no activity has been started and the register screen stays open.
        settle(300);
        assertEquals("请填写正确的验证码", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
        assertTrue(!register.isFinishing());
    }
}
