/*
 * Walks the forgot-password flow from the me tab's link. For a person, the phone branch goes
 * through step 2 (phone and SMS code) and step 3 (the new password twice). The old password must
 * then be refused and the new one must open the person centre. A business first enters its number,
 * which fills in its bound phone, then follows the same steps into the business centre. One test
 * runs the whole phone reset on a single FindPwdActivity and checks that the loading dialog is
 * closed. The mail branch accepts only a bound address.
 */
package com.taltalia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.taltalia.R;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Forgot password by phone (steps 1 to 3), as a person or a business, then logging in with the new password; or by e-mail. */
public class FindPwdTest extends AccountsTestBase {

    @Test
    public void personResetsPasswordBySmsAndLogsInWithIt() throws Exception {
        String phone = freshPhone();
        registerPerson(phone, "old123", "周全");
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btnMenuMe).performClick();
        // A short settle after switching tabs comes before the forgot-password link is clicked.
        settle(100);
        home.findViewById(R.id.tvWJMM).performClick();
        Activity step1 = startNext();
        step1.findViewById(R.id.personPhone).performClick();
        Activity step2 = startNext();
        assertEquals(FindPwdStep2Activity.class, step2.getClass());
        ((EditText) step2.findViewById(R.id.etPhone)).setText(phone);
        // The code is requested first, and only then read into the code field.
        step2.findViewById(R.id.evGetCode).performClick();
        ((EditText) step2.findViewById(R.id.etCode)).setText(smsCode(step2));
        step2.findViewById(R.id.tvNextPhone).performClick();
        Activity step3 = startNext();
        ((EditText) step3.findViewById(R.id.etNewPwd)).setText("new456");
        ((EditText) step3.findViewById(R.id.etConfirmPwd)).setText("new456");
        step3.findViewById(R.id.tvSubmitPwd).performClick();
        waitUntil(step3::isFinishing);
        assertEquals("密码重置成功,请登录！", ShadowToast.getTextOfLatestToast());
        // Step 3 hands the phone back in its result intent.
        assertEquals(phone, shadowOf(step3).getResultIntent().getStringExtra("phone"));

        // The old password is tried first and must produce the password-error text before the new
        // one is used.
        login(home, phone, "old123");
        String wrong = home.getString(R.string.request_login_pwd_error);
        waitUntil(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        login(home, phone, "new456");
        waitUntil(() -> visible(home, PersonCenterFragment.class));
        waitUntil(() -> shows(home, "周全"));
    }

    @Test
    public void oneScreenResetEndsItsProgress() throws Exception {
        String phone = freshPhone();
        registerPerson(phone, "old123", "吴用");
        // All three steps run inside this one activity, whose fields are found by id on the same
        // screen.
        FindPwdActivity find = start(FindPwdActivity.class, null);
        find.findViewById(R.id.personPhone).performClick();
        ((EditText) find.findViewById(R.id.etPhone)).setText(phone);
        find.findViewById(R.id.evGetCode).performClick();
        ((EditText) find.findViewById(R.id.etCode)).setText(smsCode(find));
        find.findViewById(R.id.tvNextPhone).performClick();
        ((EditText) find.findViewById(R.id.etNewPwd)).setText("new456");
        ((EditText) find.findViewById(R.id.etConfirmPwd)).setText("new456");
        find.findViewById(R.id.tvSubmitPwd).performClick();
        waitUntil(find::isFinishing);
        // The static loading dialog must be closed once the activity is finishing.
        assertFalse(DialogUtil.loadingProgressDialog.isShowing());
    }

    @Test
    public void businessResetsPasswordBySmsAndLogsInWithIt() throws Exception {
        String phone = freshPhone();
        String number = "zh" + phone.substring(3);
        JSONObject member = new JSONObject();
        member.put("loginName", number);
        member.put("realName", number);
        member.put("sjhm", phone);
        // The business gets a login name and real name equal to its number, the phone, and an lxr
        // field.
        post("businessRest/saveBusiness", new JSONObject().fluentPut("member", member).fluentPut("lxr", "钱经理"));
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btnMenuMe).performClick();
        settle(100);
        home.findViewById(R.id.tvWJMM).performClick();
        startNext().findViewById(R.id.companyPhone).performClick();
        Activity step2 = startNext();
        ((EditText) step2.findViewById(R.id.etBusinessNo)).setText(number);
        // Checking the business number must fill etPhone with the bound phone, which is awaited
        // below.
        step2.findViewById(R.id.tvCheck).performClick();
        EditText etPhone = step2.findViewById(R.id.etPhone);
        waitUntil(() -> phone.equals(etPhone.getText().toString()));
        step2.findViewById(R.id.evGetCode).performClick();
        ((EditText) step2.findViewById(R.id.etCode)).setText(smsCode(step2));
        step2.findViewById(R.id.tvNextPhone).performClick();
        Activity step3 = startNext();
        ((EditText) step3.findViewById(R.id.etNewPwd)).setText("biz789");
        ((EditText) step3.findViewById(R.id.etConfirmPwd)).setText("biz789");
        step3.findViewById(R.id.tvSubmitPwd).performClick();
        waitUntil(step3::isFinishing);
        assertEquals("密码重置成功,请登录！", ShadowToast.getTextOfLatestToast());

        login(home, number, "biz789");
        waitUntil(() -> visible(home, BusinessCenterFragment.class));
    }

    @Test
    public void businessGetsResetMailOnlyForItsBoundAddress() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.btnMenuMe).performClick();
        settle(100);
        home.findViewById(R.id.tvWJMM).performClick();
        Activity step1 = startNext();
        step1.findViewById(R.id.companyMail).performClick();
        Activity step2 = startNext();
        ((EditText) step2.findViewById(R.id.etMail)).setText("nobody@carclub.example");
        step2.findViewById(R.id.tvNextMail).performClick();
        waitUntil(() -> "您输入的邮箱没有绑定！".equals(ShadowToast.getTextOfLatestToast()));
        // peek leaves the started intent in place, so the later startNext still finds the step 3
        // start.
        assertNull(shadowOf(app).peekNextStartedActivity());

        ((EditText) step2.findViewById(R.id.etMail)).setText("demo@carclub.example");
        step2.findViewById(R.id.tvNextMail).performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity step3 = startNext();
        // The bound mail leads to step 3 with its mail layout shown and the step-1 layout hidden.
        assertEquals(FindPwdStep3Activity.class, step3.getClass());
        assertTrue(step3.findViewById(R.id.layoutStep03Mail).isShown());
        assertFalse(step3.findViewById(R.id.layoutStep01).isShown());
    }
}
