/*
 * Staff-management menu: three rows open MemberApplyActivity, MemberJobingActivity and
 * MemberQuitActivity, each with a bare Intent and no extras. The title bar gets its arrow image
 * and label through TitleView. Every screen is started with startActivity, so none sends a result
 * back here.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.vehicle.used.activity.MemberApplyActivity;
import com.taltalia.vehicle.used.activity.MemberJobingActivity;
import com.taltalia.vehicle.used.activity.MemberQuitActivity;

//人员管理
public class ActivityMerchantrygl extends Activity {
    private RelativeLayout msqrylb, mzzrylb, mlzrylb;
    private TitleView view_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_vip_merchant_ryset);
        view_title = (TitleView) findViewById(R.id.view_title);
        view_title.setLeftBtnImg(R.drawable.assessjiantou);
        view_title.setLeftTxt("人员管理");
        view_title.setBack();
        msqrylb = (RelativeLayout) findViewById(R.id.sqrylb);
        mzzrylb = (RelativeLayout) findViewById(R.id.zzrylb);
        mlzrylb = (RelativeLayout) findViewById(R.id.lzrylb);
        // Three separate instances of a listener class with no fields; only the clicked id decides
        // the target.
        msqrylb.setOnClickListener(new MerchantryglClickListener());
        mzzrylb.setOnClickListener(new MerchantryglClickListener());
        mlzrylb.setOnClickListener(new MerchantryglClickListener());

    }

    class MerchantryglClickListener implements View.OnClickListener {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sqrylb:  // 申请人员列表
                    Intent applyIntent = new Intent(ActivityMerchantrygl.this, MemberApplyActivity.class);
                    startActivity(applyIntent);
                    break;
                case R.id.zzrylb:  //在职人员列表
                    // The local named quitIntent opens MemberJobingActivity, and jobingIntent
                    // below opens MemberQuitActivity; the target class, not the variable name,
                    // decides what opens.
                    Intent quitIntent = new Intent(ActivityMerchantrygl.this, MemberJobingActivity.class);
                    startActivity(quitIntent);
                    break;
                case R.id.lzrylb:  //离职人员列表
                    Intent jobingIntent = new Intent(ActivityMerchantrygl.this, MemberQuitActivity.class);
                    startActivity(jobingIntent);
                    break;
                default:
                    break;
            }
        }

    }
}
