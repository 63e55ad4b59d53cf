/*
 * Drives the menu's account forms through Robolectric. The tests cover a refused login,
 * registration with an SMS code and its wrong-code and duplicate-phone checks, signing in after
 * registering, a registration with no password, a password reset through ResetPsBiz for a member
 * saved over REST, and business registration with a repeated company name. Every register form is
 * reached through the private register helper, which goes through the my tab's login form.
 * registerBusiness adds the company choice and fields on top of that.
 */
package com.taltalia.activity;

import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;

import com.taltalia.R;
import com.taltalia.biz.ResetPsBiz;
import com.taltalia.fragment.IRegister;
import com.taltalia.net.CYHttpConstant;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.user.AccountsTestBase;
import com.taltalia.util.Responsesss;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The menu's login and register forms (ILogin, IRegister), and a password reset (ResetPsBiz). */
public class AccountTest extends OldestTestBase {

    @Test
    public void wrongPasswordIsRefusedAPersonRegistersWithTheSmsCodeAndIsLoggedIn() throws Exception {
        Menu menu = menu();
        menu.findViewById(R.id.menu_my).performClick();
        waitUntil(() -> menu.findViewById(R.id.login) != null);
        type(menu, R.id.etusername, "13800000002");
        type(menu, R.id.etpassword, "000000");
        menu.findViewById(R.id.login).performClick();
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        register(menu);
        type(menu, R.id.edit_tel, "13900000011");
        type(menu, R.id.etpasswordr, "654321");
        menu.findViewById(R.id.authcode).performClick();
        waitUntil(() -> IRegister.smsCode != null && !IRegister.smsCode.isEmpty());
        // Prefixing an x makes the code wrong on purpose. The refusal toast is asserted right
        // after the click, without waiting, so this check answers before the tap returns.
        type(menu, R.id.auth, "x" + IRegister.smsCode);
        menu.findViewById(R.id.btnsubmit).performClick();
        assertEquals("手机验证码有误", ShadowToast.getTextOfLatestToast());
        type(menu, R.id.auth, IRegister.smsCode);
        menu.findViewById(R.id.btnsubmit).performClick();
        waitUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting the same filled form a second time must be refused, because the phone is now
        // registered.
        menu.findViewById(R.id.btnsubmit).performClick();
        waitUntil(() -> "手机号已注册，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        // The login form signs in with what was registered.
        menu.findViewById(R.id.txt_right_text).performClick();
        waitUntil(() -> "登陆成功".equals(ShadowToast.getTextOfLatestToast()) && shows(menu, "会员中心"));
        // The stored login must carry the phone just registered, not the one refused at the start.
        assertEquals("13900000011", CYSharedUtil.getLoginIdInfo().getPhone());
    }

    @Test
    public void personLeavingThePasswordEmptyIsToldTheRegistrationFailed() throws Exception {
        Menu menu = menu();
        register(menu);
        // No password is typed, so only the phone and the SMS code reach the submit, and the
        // failure toast is awaited.
        type(menu, R.id.edit_tel, AccountsTestBase.freshPhone());
        menu.findViewById(R.id.authcode).performClick();
        waitUntil(() -> IRegister.smsCode != null && !IRegister.smsCode.isEmpty());
        type(menu, R.id.auth, IRegister.smsCode);
        menu.findViewById(R.id.btnsubmit).performClick();
        waitUntil(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordResetToOneWithAPlusLogsIn() throws Exception {
        String phone = AccountsTestBase.freshPhone();
        // The member is saved straight over REST with a known password, so only the reset and the
        // login go through the app.
        Responsesss.SaveC(CYHttpConstant.HTTPURL + "qqcym/memberRest/savePerson",
                new JSONObject().put("member", new JSONObject().put("sjhm", phone).put("pw", "123456")).toString());
        ResetPsBiz reset = new ResetPsBiz();
        // The reset answers "0" here. The login that follows uses the exact string, plus sign
        // included, which shows the new password was stored as typed.
        assertEquals("0", reset.resetPs(reset.getMemberId(phone, "member_person"), "pass+123"));
        logIn(menu(), phone, "pass+123");
    }

    @Test
    public void businessRegistersUnderItsName() throws Exception {
        Menu menu = menu();
        registerBusiness(menu, "13900000012");
        waitUntil(() -> "企业注册成功".equals(ShadowToast.getTextOfLatestToast()) && menu.findViewById(R.id.login) != null);
        // A second phone with the same company name must get the company-name error, so the name,
        // not the phone, is what clashes.
        registerBusiness(menu, "13900000013");
        waitUntil(() -> "企业名称有误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fills the company variant of the register form and submits without waiting; each caller
     * awaits the toast it expects.
     */
    private void registerBusiness(Menu menu, String phone) throws Exception {
        register(menu);
        ((RadioGroup) menu.findViewById(R.id.activity_second_hand_car_homepage_whole_car_bidding_car_select_rg))
                .check(R.id.radio_register_company);
        type(menu, R.id.edit_companyname, "杭州新车行有限公司");
        type(menu, R.id.edit_companypassword, "654321");
        type(menu, R.id.edit_companytel, phone);
        type(menu, R.id.edit_company_member, "周先生");
        menu.findViewById(R.id.btnsubmit).performClick();
    }

    /** Opens the register form from the login form of the menu's my tab. */
    private void register(Menu menu) throws Exception {
        menu.findViewById(R.id.menu_my).performClick();
        waitUntil(() -> menu.findViewById(R.id.login) != null);
        // On the login form this view leads to the register form; on the register form the first
        // test taps the same id to sign in.
        menu.findViewById(R.id.txt_right_text).performClick();
        waitUntil(() -> menu.findViewById(R.id.edit_tel) != null);
    }
}
