package com.taltalia.user;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.taltalia.AppTestBase;
import com.taltalia.R;
import com.taltalia.home.HomeActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taltalia.base.QqyUrlConstants;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Base of the account, staff and address-book tests. */
public abstract class AccountsTestBase extends AppTestBase {

    /** A person registered as the register form does it (personRest/savePerson); answers the member id. */
    protected static String registerPerson(String phone, String pwd, String name) throws Exception {
        JSONObject member = new JSONObject();
        member.put("sjhm", phone);
        member.put("pw", pwd);
        member.put("realName", name);
        member.put("datasource", "android");
        JSONObject person = new JSONObject();
        person.put("member", member);
        return post("personRest/savePerson", person).getJSONObject("result").getJSONObject("member").getString("id");
    }

    /**
     * A business registered as the current version's register form does it
     * (businessRest/saveBusiness): login name its number, password the phone's last 6 digits;
     * answers the member id.
     */
    protected static String newBusiness(String number, String phone) throws Exception {
        return registeredBusiness(number, phone).getJSONObject("member").getString("id");
    }

    /** A business registered as {@link #newBusiness} registers it; answers the business, with its member. */
    protected static JSONObject registeredBusiness(String number, String phone) throws Exception {
        JSONObject member = new JSONObject();
        member.put("loginName", number);
        member.put("sjhm", phone);
        JSONObject business = new JSONObject();
        business.put("member", member);
        return post("businessRest/saveBusiness", business).getJSONObject("result");
    }

    /** A new person (password 123456), logged in on the middle version; answers the phone number. */
    protected String middlePerson(String name) throws Exception {
        String phone = freshPhone();
        registerPerson(phone, "123456", name);
        middleLogIn(phone, "123456");
        return phone;
    }

    /** A new business (see newBusiness), logged in on the middle version; answers its number. */
    protected String middleBusiness() throws Exception {
        String phone = freshPhone();
        String number = "mb" + phone.substring(5);
        newBusiness(number, phone);
        middleLogIn(number, phone.substring(5));
        return number;
    }

    /** Sends this body to a stand-in op as the app's requests do; answers the reply (code 0). */
    protected static JSONObject post(String op, JSONObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(QqyUrlConstants.HTTPURL
                + "dataService/api/v1/" + op).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        http.getOutputStream().write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        JSONObject reply = JSON.parseObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        if (reply.getIntValue("code") != 0) {
            throw new AssertionError(reply.toJSONString());
        }
        return reply;
    }

    /** The SMS code that the screen keeps to compare with what the user types, once it came. */
    protected String smsCode(Object screen) throws Exception {
        return smsCode(screen, "code");
    }

    /** The SMS code that the screen keeps in this field, once it came. */
    protected String smsCode(Object screen, String field) throws Exception {
        Field code = screen.getClass().getDeclaredField(field);
        code.setAccessible(true);
        waitUntil(() -> {
            try {
                Object value = code.get(screen);
                return value != null && !"".equals(value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return (String) code.get(screen);
    }

    /** Taps the shown row of this list that holds the text, as a user does. */
    protected static void tapRow(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getAdapter().getItemId(position));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The clock reading (in microseconds) that the last fresh phone number was made of. */
    private static long lastPhone;

    /** A phone number no earlier test used (not even one a microsecond before). */
    public static synchronized String freshPhone() {
        lastPhone = Math.max(lastPhone + 1, System.nanoTime() / 1000);
        return "139" + String.format("%08d", lastPhone % 100000000);
    }

    /** HomeActivity, logged in through the login form on the me tab. */
    protected HomeActivity loggedIn(String name, String pwd) throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        login(home, name, pwd);
        waitUntil(() -> visible(home, BusinessCenterFragment.class) || visible(home, PersonCenterFragment.class));
        return home;
    }

    /** Fills the login form of the me tab and taps 登录. */
    protected void login(HomeActivity home, String name, String pwd) throws Exception {
        home.findViewById(R.id.btnMenuMe).performClick();
        settle(100);
        ((EditText) home.findViewById(R.id.etUserName)).setText(name);
        ((EditText) home.findViewById(R.id.tvPwd)).setText(pwd);
        home.findViewById(R.id.tvLogin).performClick();
    }

    /** Whether the me tab shows this centre fragment. */
    protected static boolean visible(HomeActivity home, Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child) && child.isVisible()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Registers a business through the form of the login screen; answers the screen that follows. */
    protected Activity registerBusiness(HomeActivity home, String phone, String number) throws Exception {
        home.findViewById(R.id.btnMenuMe).performClick();
        settle(100);
        home.findViewById(R.id.tvCompanySign).performClick();
        Activity register = startNext();
        View form = form(register, RegisterBusinessFragment.class);
        type(form, R.id.etPhone, phone);
        String code = smsCode(form, RegisterBusinessFragment.class);
        type(form, R.id.etBusiness, number);
        type(form, R.id.etContact, "孙经理");
        type(form, R.id.etCode, code);
        form.findViewById(R.id.tvSubmit).performClick();
        waitUntil(register::isFinishing);
        return startNext();
    }

    protected static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** The register form of this kind, as the pager shows it. */
    protected static View form(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps 获取验证码 and reads the code that the SMS brings. */
    protected String smsCode(View form, Class<? extends Fragment> type) throws Exception {
        form.findViewById(R.id.evGetCode).performClick();
        for (Fragment f : ((FragmentActivity) form.getContext()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return smsCode(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
