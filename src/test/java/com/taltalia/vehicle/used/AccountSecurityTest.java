/*
 * Exercises the middle version's account screens using the helpers of AccountsTestBase. The 账户安全
 * list is a ThreeLevelListActivity started with srcID 5. open(position) taps a row of that list
 * and returns the screen it starts; positions 0, 1, 2 and 3 lead here to phone, e-mail, password
 * and 亲信号. Outcomes are read from the list, from CYSharedUtil's stored login info, from toasts and
 * from screens finishing. Registration and password reset start their activities directly.
 */
package com.taltalia.vehicle.used;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.taltalia.R;
import com.taltalia.common.activity.LoginActivity;
import com.taltalia.common.activity.RegisterActivity;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.user.AccountsTestBase;
import com.taltalia.vehicle.used.activity.ChangePasswordActivity;
import com.taltalia.vehicle.used.activity.ResetPasswordActivity;
import com.taltalia.vehicle.used.activity.ThreeLevelListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The middle version's account security (phone, e-mail, 亲信号, password), forgotten password and registration. */
public class AccountSecurityTest extends AccountsTestBase {

    @Test
    public void businessBindsPhoneMailAndQinxinThatTheListShows() throws Exception {
        // The business number returned here is the base for the e-mail address and the 亲信号 set
        // below.
        String number = middleBusiness();
        String newPhone = freshPhone();

        // Row 0 changes the phone. It needs the SMS code issued for the new number, which smsCode
        // reads from the change screen.
        Activity change = open(0);
        ((EditText) change.findViewById(R.id.phone)).setText(newPhone);
        change.findViewById(R.id.btn_checkcode_person).performClick();
        ((EditText) change.findViewById(R.id.authcode)).setText(smsCode(change, "smsCode"));
        change.findViewById(R.id.xg_tj).performClick();
        waitUntil(change::isFinishing);

        Activity mail = open(1);
        ((EditText) mail.findViewById(R.id.GL_Qinxin)).setText(number + "@carclub.example");
        mail.findViewById(R.id.GL_submit).performClick();
        waitUntil(mail::isFinishing);

        // The 亲信号 screen loads its current record into its dto field when it opens, and the test
        // waits for that before submitting. The value is qx plus the business number from its
        // fifth character. For example, abcd1234 gives qx1234.
        Activity qinxin = open(3);
        waitUntil(() -> loaded(qinxin, "dto"));
        ((EditText) qinxin.findViewById(R.id.edit_qinxin)).setText("qx" + number.substring(4));
        qinxin.findViewById(R.id.btn_submit).performClick();
        waitUntil(qinxin::isFinishing);

        // A freshly opened security list must show all three new values. The stored login info
        // must carry the new phone too.
        ListView rows = securityList();
        waitUntil(() -> find(rows, newPhone) != null && find(rows, number + "@carclub.example") != null
                && find(rows, "qx" + number.substring(4)) != null);
        assertEquals(newPhone, CYSharedUtil.getLoginIdInfo().getPhone());
    }

    @Test
    public void personChangesPasswordOnlyWithTheOldOne() throws Exception {
        String phone = middlePerson("秦岚");
        ListView rows = securityList();
        // Position 2 opens the password change screen. The list's context is the hosting
        // ThreeLevelListActivity, which is kept so the result can be delivered to it.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        ThreeLevelListActivity security = (ThreeLevelListActivity) rows.getContext();
        Activity screen = startNext();
        typePasswords(screen, "654321", "abcdef");
        // A wrong old password leaves the screen open with a toast. The right one, 123456, closes
        // it.
        waitUntil(() -> "旧密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        typePasswords(screen, "123456", "abcdef");
        waitUntil(screen::isFinishing);
        // Handing the password screen's result back by hand makes the security screen close as
        // well. Logging in with the new password then shows that the change took.
        shadowOf(security).receiveResult(shadowOf(security).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), null);
        assertTrue(security.isFinishing());
        middleLogIn(phone, "abcdef");
    }

    @Test
    public void personResetsAForgottenPasswordBySmsAndLogsInWithIt() throws Exception {
        String phone = freshPhone();
        registerPerson(phone, "123456", "韩梅");
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, null);
        // The person reset runs in steps on one screen. btn_next submits the SMS code, btn_reset
        // sets the new password pair, and success hides layout_reset and shows
        // layout_reset_success.
        reset.findViewById(R.id.btn_person).performClick();
        ChangePasswordActivity change = (ChangePasswordActivity) startNext();
        ((EditText) change.findViewById(R.id.edit_phonenum)).setText(phone);
        change.findViewById(R.id.btn_getcode).performClick();
        ((EditText) change.findViewById(R.id.edit_checkcode)).setText(smsCode(change, "smsCode"));
        change.findViewById(R.id.btn_next).performClick();
        ((EditText) change.findViewById(R.id.edit_ps)).setText("qwe123");
        ((EditText) change.findViewById(R.id.edit_ps_again)).setText("qwe123");
        change.findViewById(R.id.btn_reset).performClick();
        waitUntil(() -> !change.findViewById(R.id.layout_reset).isShown()
                && change.findViewById(R.id.layout_reset_success).isShown());

        middleLogIn(phone, "qwe123");
        assertTrue(CYSharedUtil.getLoginIdInfo().getId().length() > 0);
    }

    @Test
    public void personRegistersAndLogsInWhileABusinessWaitsForReview() throws Exception {
        String phone = freshPhone();
        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.edit_phone_person, phone);
        register.findViewById(R.id.btn_checkcode_person).performClick();
        type(register, R.id.edit_checkcode_person, smsCode(register, "smsCode"));
        type(register, R.id.edit_psw_person, "zxc123");
        type(register, R.id.edit_psw_repeat_person, "zxc123");
        register.findViewById(R.id.btn_submit).performClick();
        waitUntil(register::isFinishing);
        // The login activity returned by agentLogin closing means the login worked. The stored
        // info then has the registered phone and the member type member_person.
        LoginActivity logsIn = agentLogin();
        waitUntil(logsIn::isFinishing);
        assertEquals(phone, CYSharedUtil.getLoginIdInfo().getPhone());
        assertEquals("member_person", CYSharedUtil.getLoginIdInfo().getMemberType());

        // The company name ends with the person's last four phone digits. For example, 13812345678
        // gives 滨江车行5678. The password tried for the business later is the company phone's last
        // six digits.
        String company = "滨江车行" + phone.substring(7);
        String companyPhone = freshPhone();
        RegisterActivity business = start(RegisterActivity.class, null);
        business.findViewById(R.id.rbtn_company_register).performClick();
        type(business, R.id.edit_phone_company, companyPhone);
        type(business, R.id.edit_companyname, company);
        type(business, R.id.edit_companymember, "孔经理");
        business.findViewById(R.id.btn_checkcode_company).performClick();
        type(business, R.id.edit_checkcode_company, smsCode(business, "smsCode"));
        business.findViewById(R.id.btn_submit).performClick();
        // Business registration ends in a dialog with a 确定 button rather than by closing. After
        // the person is logged out, logging in as the business is refused because the account has
        // not passed review.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        middleLogOut();
        fillLogin(agentLogin(), company, companyPhone.substring(5));
        waitUntil(() -> "该账号未通过审核".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The code is issued to one number, then the phone field is changed to another. Submit must
     * refuse with a mismatch toast and leave the screen open.
     */
    @Test
    public void businessRegistrationTakesOnlyTheNumberTheCodeWentTo() throws Exception {
        String companyPhone = freshPhone();
        RegisterActivity business = start(RegisterActivity.class, null);
        business.findViewById(R.id.rbtn_company_register).performClick();
        type(business, R.id.edit_phone_company, companyPhone);
        type(business, R.id.edit_companyname, "萧山车行" + companyPhone.substring(7));
        type(business, R.id.edit_companymember, "魏经理");
        business.findViewById(R.id.btn_checkcode_company).performClick();
        type(business, R.id.edit_checkcode_company, smsCode(business, "smsCode"));
        type(business, R.id.edit_phone_company, freshPhone());
        business.findViewById(R.id.btn_submit).performClick();
        assertEquals("手机号码与获取验证码的号码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(business.isFinishing());
    }

    /** Whether the screen has the record it loads on opening (the field it keeps it in is set). */
    private static boolean loaded(Activity screen, String field) {
        // getDeclaredField sees only fields declared on the screen's own class, not inherited
        // ones. A wrong name ends the test with an IllegalStateException instead of returning
        // false.
        try {
            Field record = screen.getClass().getDeclaredField(field);
            record.setAccessible(true);
            return record.get(screen) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The new password is typed twice identically before submitting, so only the old password
     * decides the outcome.
     */
    private static void typePasswords(Activity screen, String old, String fresh) {
        ((EditText) screen.findViewById(R.id.oldpassword)).setText(old);
        ((EditText) screen.findViewById(R.id.newpassword)).setText(fresh);
        ((EditText) screen.findViewById(R.id.newpasswordagain)).setText(fresh);
        screen.findViewById(R.id.changepasswordbtn).performClick();
    }

    /** 账户安全 as the member centre opens it. */
    private ThreeLevelListActivity security() {
        // A new list activity is started on every call, so each check reads a freshly loaded list.
        return start(ThreeLevelListActivity.class, new Intent(app, ThreeLevelListActivity.class)
                .putExtra("srcID", 5).putExtra("title", "账户安全"));
    }

    private ListView securityList() throws Exception {
        ListView rows = security().findViewById(R.id.two_level_listView);
        // getChildAt sees only rows already laid out, and open uses positions up to 3. So more
        // than three children must exist before a row is tapped.
        waitUntil(() -> rows.getChildCount() > 3);
        return rows;
    }

    /** The screen of the account-security row at this position, once the list shows. */
    private Activity open(int position) throws Exception {
        ListView rows = securityList();
        rows.performItemClick(rows.getChildAt(position), position, position);
        return startNext();
    }
}
