/*
 * Hosts the log home screen: a title bar with back and add buttons, and a two-tab radio group that
 * swaps the fragment in R.id.fralay between ManagerMyLogFragment and ManagerLogworkFragment. The
 * businessmemberId extra is read once in initData and passed to both fragments and to
 * ManagerLogAddActivity. The add button is visible only on the "my log" tab.
 */
package com.taltalia.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;

public class ManagerLogHomeActivity extends BaseActivity {


    private ImageView mBtn_img_right;
    private ImageView mBtn_img_left;
    private RadioGroup mRgTitle;
    private RadioButton mRbMyLog;
    private String businessmemberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set on the window before super.onCreate and setContentView. Pan
        // mode shifts the content so a focused field stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_home);
        initview();
        initData();
        addLisener();
    }

    private void initview() {
        mBtn_img_right=(ImageView)findViewById(R.id.btn_img_right);
        mBtn_img_left=(ImageView)findViewById(R.id.btn_img_left);
        mRgTitle=(RadioGroup)findViewById(R.id.rgTitle);
        mRbMyLog=(RadioButton)findViewById(R.id.rbMyLog);
        // This is checked before addLisener attaches the group listener, so no handler fires and
        // the first fragment comes from initData instead.
        mRbMyLog.setChecked(true);
        mBtn_img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManagerLogHomeActivity.this.onBackPressed();
            }
        });
        mBtn_img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAdd=new Intent();
                intentAdd.setClass(ManagerLogHomeActivity.this,ManagerLogAddActivity.class);
                // Holds null if the launching intent carried no such extra.
                intentAdd.putExtra("businessmemberId",businessmemberId);
                startActivityForResult(intentAdd,0);

            }
        });
    }

    private void initData() {
        businessmemberId=getIntent().getStringExtra("businessmemberId");
        // getInstance builds a new fragment on each call, and replace discards the previous one,
        // so every tab switch starts with a fresh fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fralay,ManagerMyLogFragment.getInstance(businessmemberId)).commit();
    }

    private void addLisener() {
        mRgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbMyLog:
                        // The add button belongs to the personal log tab only and is hidden on the
                        // other tab.
                        mBtn_img_right.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fralay,ManagerMyLogFragment.getInstance(businessmemberId)).commit();
                        break;
                    case R.id.rbGZQ:
                        mBtn_img_right.setVisibility(View.GONE);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fralay,ManagerLogworkFragment.getInstance(businessmemberId)).commit();
                        break;
                }
            }
        });
    }
}
