/*
 * Covers the account-safety screen reached from the home activity's settings link, and the screens
 * it opens to change phone, e-mail and password. Outcomes are checked both in the UI and on the
 * server. member() fetches a member record over HTTP by login name, and the tests compare its
 * deviceToken, pw and email fields. Screens started for a result are completed by hand with
 * Robolectric's receiveResult, so that the settings screen shows the new values.
 */
package com.taltalia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.EncryptionUtil;
import com.taltalia.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The settings screen (version check, log out unbinding the device) and changing phone, e-mail and password. */
public class SettingsTest extends AccountsTestBase {

    /**
     * The seeded member 13800000004 logs in. The test first waits until the app holds a non-empty
     * device token and the server stores that same token for the member, so that logging out can
     * later be seen to clear it.
     */
    @Test
    public void settingsChecksVersionAndLogsOut() throws Exception {
        HomeActivity home = loggedIn("13800000004", "123456");
        waitUntil(() -> !App.device_token.isEmpty() && App.device_token.equals(member("13800000004").getString("deviceToken")));
        home.findViewById(R.id.tvSettings).performClick();
        Activity settings = startNext();
        assertEquals(AccountSafeActivity.class, settings.getClass());
        waitUntil(() -> shows(settings, "13800000004"));
        settings.findViewById(R.id.layoutVer).performClick();
        // Tapping the version row checks for updates, and the up-to-date toast is expected.
        waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Logging out needs confirmation in a dialog. Afterwards the settings screen closes, the
        // cached login record is gone, and the server's deviceToken for the member is the empty
        // string. The home screen shows its login form again.
        settings.findViewById(R.id.tvLogout).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(settings::isFinishing);
        assertNull(ACache.get(home).getAsObject("login_info_v3"));
        waitUntil(() -> "".equals(member("13800000004").getString("deviceToken")));
        assertTrue(home.findViewById(R.id.etUserName).isShown());
    }

    @Test
    public void personChangesPhoneEmailAndPassword() throws Exception {
        String phone = freshPhone();
        registerPerson(phone, "abc123", "郑和");
        HomeActivity home = loggedIn(phone, "abc123");
        home.findViewById(R.id.tvSettings).performClick();
        AccountSafeActivity settings = (AccountSafeActivity) startNext();
        waitUntil(() -> shows(settings, phone));

        // The phone screen was started for a result, so its result code is passed back to settings
        // by hand through receiveResult. Only then is the new phone expected on the settings
        // screen.
        settings.findViewById(R.id.layoutPhone).performClick();
        Activity update = startNext();
        String newPhone = freshPhone();
        ((EditText) update.findViewById(R.id.etPhone)).setText(newPhone);
        update.findViewById(R.id.evGetCode).performClick();
        ((EditText) update.findViewById(R.id.etCode)).setText(smsCode(update));
        update.findViewById(R.id.tvSubmit).performClick();
        waitUntil(update::isFinishing);
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, shadowOf(update).getResultCode(), null);
        waitUntil(() -> shows(settings, newPhone));

        settings.findViewById(R.id.layoutEmail).performClick();
        Activity email = startNext();
        ((EditText) email.findViewById(R.id.etMail)).setText("zhenghe" + newPhone.substring(5) + "@carclub.example");
        email.findViewById(R.id.tvSubmit).performClick();
        waitUntil(email::isFinishing);
        assertEquals("邮件已发送，请前往邮箱进行验证！", ShadowToast.getTextOfLatestToast());

        // Changing the password first asks for the current one in a dialog. Its first EditText
        // takes abc123, and confirming opens ResetPwdActivity for the new pair.
        settings.findViewById(R.id.layoutUpdatePwd).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(dialog, EditText.class).setText("abc123");
        find(dialog, "确定").performClick();
        Activity reset = startNext();
        assertEquals(ResetPwdActivity.class, reset.getClass());
        ((EditText) reset.findViewById(R.id.etNewPwd)).setText("xyz789");
        ((EditText) reset.findViewById(R.id.etConfirmPwd)).setText("xyz789");
        reset.findViewById(R.id.tvSubmitPwd).performClick();
        waitUntil(reset::isFinishing);

        // The member is now looked up by the new phone, since that is the login name it was
        // changed to. The stored pw is compared with EncryptionUtil.Md5 of xyz789, not with the
        // plain text.
        JSONObject member = member(newPhone);
        assertEquals(EncryptionUtil.Md5("xyz789"), member.getString("pw"));
        assertEquals("zhenghe" + newPhone.substring(5) + "@carclub.example", member.getString("email"));
    }

    /** The member as the stand-in keeps it (memberRest/findValidMember). */
    private static JSONObject member(String loginName) {
        // Reads the whole response body as UTF-8, parses it with fastjson and returns its result
        // object. An IOException is rethrown unchecked, so callers, including the lambdas given to
        // waitUntil, need no throws clause.
        try {
            return JSON.parseObject(new String(new URL(QqyUrlConstants.HTTPURL
                    + "dataService/api/v1/memberRest/findValidMember?loginName=" + loginName).openStream().readAllBytes(),
                    StandardCharsets.UTF_8)).getJSONObject("result");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
