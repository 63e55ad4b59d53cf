/*
 * Settings screen that keeps the message-tip switch and the logout action. init shows the stored
 * tip flag, and only then does widgetLisener attach listeners, so the initial state is not saved
 * back. Toggling the switch stores "1" or "0" and sends a broadcast so listeners can react. Every
 * row and the exit button share one Onclick listener, and only the exit button has a case in it.
 * Logout empties two preference files, clears the login flag and moves to Menu, finishing this
 * screen.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.MsgTipsUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.common.widget.TitleView;

/**
 * 设置页面
 */
public class SettingActivity extends Activity {
    private Button btn_exit;
    private CheckBox check_notification, check_push;
    /**
     * These rows share the Onclick listener, but its switch has no case for them, so tapping them
     * does nothing.
     */
    private RelativeLayout layout_about, layout_clear_cache, layout_suggetst, layout_update;
    private TitleView view_title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting);
        init();

    }

    private void init() {
        view_title = (TitleView) findViewById(R.id.view_title);
        btn_exit = (Button) findViewById(R.id.btn_exitlogin);
        check_notification = (CheckBox) findViewById(R.id.check_notification);
        check_push = (CheckBox) findViewById(R.id.check_push);
        layout_about = (RelativeLayout) findViewById(R.id.layout_about);
        layout_clear_cache = (RelativeLayout) findViewById(R.id.layout_clearcache);
        layout_suggetst = (RelativeLayout) findViewById(R.id.layout_suggest);
        layout_update = (RelativeLayout) findViewById(R.id.layout_update);
        view_title.setTitle(getString(R.string.setting_title));
        String msgTips = MsgTipsUtil.getTips();
        // Only the exact string "1" checks the box. Any other value leaves it unchecked, and a
        // null from getTips would throw here.
        if (msgTips.equals("1")) {
            check_notification.setChecked(true);
        } else {
            check_notification.setChecked(false);
        }
        // Listeners are attached after the initial setChecked call, so loading the state does not
        // save it or broadcast.
        widgetLisener();
    }

    private void widgetLisener() {
        view_title.setLeftBtnImg(R.drawable.assessjiantou);
        view_title.setLeftTxt(getString(R.string.mine));
        view_title.setBack();
        Onclick onclick = new Onclick();
        layout_about.setOnClickListener(onclick);
        layout_clear_cache.setOnClickListener(onclick);
        layout_suggetst.setOnClickListener(onclick);
        layout_update.setOnClickListener(onclick);
        btn_exit.setOnClickListener(onclick);
        check_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked with the state the box already has fires no further callback, so this
                // line does not recurse.
                check_notification.setChecked(isChecked);
                if (isChecked) {
                    MsgTipsUtil.saveTips("1");
                } else {
                    MsgTipsUtil.saveTips("0");
                }
                // Sent after the new value is saved, so receivers registered for this action read
                // the updated flag.
                Intent intent = new Intent();
                intent.setAction("com.taltalia.qinxin.service.ChatService.msgtip");
                sendBroadcast(intent);
            }
        });
        // The push switch toggles on screen but stores nothing.
        check_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    private class Onclick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_exitlogin:
                    // Both login preference files are emptied with commit, which writes
                    // synchronously before navigation continues.
                    SharedPreferences mySharedPreferences = getSharedPreferences("mylogininfo", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                    editor.clear();
                    editor.commit();
                    SharedPreferences mySharedPreferences1 = getSharedPreferences("myloginid", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor11 = mySharedPreferences1.edit();
                    editor11.clear();
                    editor11.commit();
                    // Mode 0 is the private mode. The islogin flag is set to false in the
                    // user-info preference file.
                    SpUtil spUtil = SpUtil.getSpUtil(getString(R.string.spkey_file_userinfo), 0);
                    spUtil.putSPValue(getString(R.string.spkey_value_islogin), false);
                    // Opens Menu and finishes this activity, so Back from Menu does not return to
                    // settings.
                    IntentUtil.gotoActivityAndFinish(SettingActivity.this,
                            Menu.class);
                    break;
            }
        }
    }

}
