/*
 * Bidding menu with two rows: one opens MyBiddingVehicle and the other
 * MyParticipationBiddingVehicle, each started with a bare Intent and no result expected back. The
 * title bar gets its arrow image and label through TitleView. No Umeng pause or resume calls are
 * made here.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.qinxin.view.TitleView;

public class ActivityMerchantBiddingset extends Activity {
    private RelativeLayout mwsqjjdcl, mwcydjjcl;
    private TitleView view_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_vip_merchantbiddingset);
        view_title = (TitleView) findViewById(R.id.view_title);
        view_title.setLeftBtnImg(R.drawable.assessjiantou);
        view_title.setLeftTxt("竞价管理");
        view_title.setBack();
        mwsqjjdcl = (RelativeLayout) findViewById(R.id.wsqjjdcl);
        mwcydjjcl = (RelativeLayout) findViewById(R.id.wcydjjcl);
        // Two instances of a listener class with no fields; only the clicked view's id decides the
        // target.
        mwsqjjdcl.setOnClickListener(new MerchantBiddingsetClickListener());
        mwcydjjcl.setOnClickListener(new MerchantBiddingsetClickListener());

    }

    class MerchantBiddingsetClickListener implements View.OnClickListener {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wsqjjdcl: // 我申请竞价的车辆
                    Intent applyIntent = new Intent(ActivityMerchantBiddingset.this, MyBiddingVehicle.class);
                    startActivity(applyIntent);
                    break;
                case R.id.wcydjjcl: // 我曾应竞价的车辆
                    // The local is named quitIntent but it starts MyParticipationBiddingVehicle;
                    // the class passed in decides what opens.
                    Intent quitIntent = new Intent(ActivityMerchantBiddingset.this,
                            MyParticipationBiddingVehicle.class);
                    startActivity(quitIntent);
                    break;
                default:
                    break;
            }
        }

    }
}
