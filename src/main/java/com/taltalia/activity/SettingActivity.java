/*
 * Settings screen with two actions. The notification checkbox saves its state through MsgTipsUtil
 * and broadcasts a msgtip action. The exit button logs the user out: it clears two login
 * preference files, sets the login flag to false in the user-info preferences, stops ChatService,
 * and opens Menu while finishing this screen. One shared Onclick listener handles the clickable
 * rows and the exit button, dispatching on view id.
 */
package com.taltalia.activity;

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
import com.taltalia.qinxin.service.ChatService;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.MsgTipsUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.view.TitleView;

/**
 * 设置界面
 */
public class SettingActivity extends Activity {

    private TitleView view_title;
    private Button btn_exit;
    private RelativeLayout layout_suggetst,layout_about,layout_clear_cache,layout_update;
    private CheckBox check_notification;
    private CheckBox check_push;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting);
        init();
    }

    private void init(){
        view_title = (TitleView) findViewById(R.id.view_title);
        btn_exit = (Button) findViewById(R.id.btn_exitlogin);
        check_notification = (CheckBox)findViewById(R.id.check_notification);
        check_push = (CheckBox)findViewById(R.id.check_push);
        layout_about = (RelativeLayout)findViewById(R.id.layout_about);
        layout_clear_cache= (RelativeLayout)findViewById(R.id.layout_clearcache);
        layout_suggetst= (RelativeLayout)findViewById(R.id.layout_suggest);
        layout_update = (RelativeLayout)findViewById(R.id.layout_update);

        view_title.setTitle(getString(R.string.setting_title));

        // The checked state is restored before widgetLisener attaches the change listener, so
        // restoring it neither saves the value again nor sends the broadcast. Any stored value
        // other than "1" shows as unchecked.
        if(MsgTipsUtil.getTips().equals("1")){
            check_notification.setChecked(true);
        }else{
            check_notification.setChecked(false);
            }
        widgetLisener();
    }

    private void widgetLisener(){
        view_title.setLeftBtnImg(R.drawable.assessjiantou);
        view_title.setLeftTxt(getString(R.string.mine));
        view_title.setBack();
        // One listener instance serves all five views and dispatches on view id.
        Onclick onclick = new Onclick();
        layout_about.setOnClickListener(onclick);
        layout_clear_cache.setOnClickListener(onclick);
        layout_suggetst.setOnClickListener(onclick);
        layout_update.setOnClickListener(onclick);
        btn_exit.setOnClickListener(onclick);
        check_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Setting the same state again does not re-fire this listener, because
                // CompoundButton only notifies on an actual change.
                check_notification.setChecked(arg1);
                if (arg1) {
                    MsgTipsUtil.saveTips("1");
                } else {
                    MsgTipsUtil.saveTips("0");
                }
                // The broadcast carries only the action and no extras; the new value is recorded
                // solely by the saveTips call above.
                Intent intent = new Intent();
                intent.setAction("com.taltalia.qinxin.service.ChatService.msgtip");
                sendBroadcast(intent);
            }
        });
            check_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton arg0,
                                             boolean arg1) {

                }
            });
    }

    private class Onclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_exitlogin:
                    //清除保存在本地的信息
                    SharedPreferences mySharedPreferences = getSharedPreferences("mylogininfo",MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                    editor.clear();
                    editor.commit();

                    SharedPreferences mySharedPreferences1 = getSharedPreferences("myloginid", MODE_PRIVATE);
                    SharedPreferences.Editor editor11 = mySharedPreferences1.edit();
                    editor11.clear();
                    editor11.commit();
                    //修改登录状态
                    SpUtil spUtil = SpUtil.getSpUtil(getString(R.string.spkey_file_userinfo), 0);
                    spUtil.putSPValue(getString(R.string.spkey_value_islogin), false);

                    //消息后台通讯关闭
                    SettingActivity.this.stopService(new Intent().setClass(SettingActivity.this, ChatService.class));
                    // Menu resolves to com.taltalia.activity.Menu, since android.view.Menu is not
                    // imported.
                    IntentUtil.gotoActivityAndFinish(SettingActivity.this, Menu.class);
                    break;
                // Taps on the about, clear-cache, suggestion and update rows land here.
                default:
                    break;
            }
        }
    }
}
