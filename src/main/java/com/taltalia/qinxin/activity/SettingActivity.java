/*
 * Settings screen whose working parts are the message-notification switch and logout. The switch
 * is first set from the stored tip flag and only then given its listener, which saves "1" or "0"
 * and broadcasts a msgtip action inside the app package. Logout writes false to the stored login
 * flag, stops ChatService and returns RESULT_OK to the caller before closing.
 */
package com.taltalia.qinxin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.service.ChatService;
import com.taltalia.qinxin.util.MsgTipsUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.view.TitleView;

/***
 * 设置
 */
public class SettingActivity extends BaseActivity {
    private TitleView view_title;
    private Button btn_exit;
    private TextView txt_cache;
    private CheckBox check_notification, check_push;
    private RelativeLayout layout_about, layout_clear_cache, layout_suggetst, layout_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
    }

    private void init() {
        view_title = (TitleView) findViewById(R.id.view_title);
        btn_exit = (Button) findViewById(R.id.btn_exitlogin);
        txt_cache = (TextView) findViewById(R.id.txt_cache);
        check_notification = (CheckBox) findViewById(R.id.check_notification);
        check_push = (CheckBox) findViewById(R.id.check_push);
        layout_about = (RelativeLayout) findViewById(R.id.layout_about);
        layout_clear_cache = (RelativeLayout) findViewById(R.id.layout_clearcache);
        layout_suggetst = (RelativeLayout) findViewById(R.id.layout_suggest);
        layout_update = (RelativeLayout) findViewById(R.id.layout_update);
        view_title.setTitle(getString(R.string.setting_title));
        // Only the stored value "1" shows the switch as checked; any other value shows it
        // unchecked.
        if (MsgTipsUtil.getTips().equals("1")){
            check_notification.setChecked(true);
        }else {
            check_notification.setChecked(false);
        }
        // Listeners are attached after the initial setChecked, so loading the stored state neither
        // saves it again nor sends a broadcast.
        widgetLisener();
    }

    private void widgetLisener() {
        view_title.setLeftBtnImg(R.drawable.left_img);
        view_title.setLeftTxt(getString(R.string.mine));
        view_title.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One shared listener serves the rows and the logout button and dispatches on the view id.
        Onclick onclick = new Onclick();
        layout_about.setOnClickListener(onclick);
        layout_clear_cache.setOnClickListener(onclick);
        layout_suggetst.setOnClickListener(onclick);
        layout_update.setOnClickListener(onclick);
        btn_exit.setOnClickListener(onclick);
        check_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check_notification.setChecked(isChecked);
                if (isChecked) {
                    MsgTipsUtil.saveTips("1");
                } else {
                    MsgTipsUtil.saveTips("0");
                }
                // The broadcast carries only the action; the new value exists only in what
                // MsgTipsUtil saved just above.
                Intent intent = new Intent();
                intent.setAction("com.taltalia.qinxin.service.ChatService.msgtip");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
        });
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
                    // The login flag is cleared first, then the chat service is stopped, and only
                    // then does the screen report back and close.
                    SpUtil spUtil = SpUtil.getSpUtil(getString(R.string.spkey_file_userinfo), MODE_PRIVATE);
                    spUtil.putSPValue(getString(R.string.spkey_value_islogin), false);
                    stopService(new Intent().setClass(SettingActivity.this, ChatService.class));
                    // RESULT_OK is the caller's only sign of the logout, because no data is
                    // attached to the result.
                    setResult(RESULT_OK);
                    SettingActivity.this.finish();
                    break;
            }
        }
    }
}
