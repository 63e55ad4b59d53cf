/*
 * Menu screen with three tappable rows, each opening one settings screen. The base-info row opens
 * IVIPMerchantBusinessSetting, the staff row opens ActivityMerchantrygl and the business row opens
 * TreeActivity. Every Intent carries only the target class, with no extras. The title bar is set
 * up through TitleView, and Umeng analytics hears of each pause and resume.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.vehicle.used.activity.IVIPMerchantBusinessSetting;
import com.taltalia.vehicle.used.activity.TreeActivity;
import com.umeng.analytics.MobclickAgent;

public class ActivityMerchantBaseSet extends Activity {
    private RelativeLayout mjbxxsz, mrygl, mywsz;
    private TitleView view_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_vip_merchant_basicinformationset);
        mjbxxsz = (RelativeLayout) findViewById(R.id.jbxxsz);
        mrygl = (RelativeLayout) findViewById(R.id.rygl);
        mywsz = (RelativeLayout) findViewById(R.id.ywsz);
        // Each row gets its own instance of the listener, but the listener has no fields and
        // switches only on the clicked view's id.
        mjbxxsz.setOnClickListener(new MerchantBaseSetClickListener());
        mrygl.setOnClickListener(new MerchantBaseSetClickListener());
        mywsz.setOnClickListener(new MerchantBaseSetClickListener());
        view_title = (TitleView) findViewById(R.id.view_title);
        view_title.setLeftBtnImg(R.drawable.assessjiantou);
        view_title.setLeftTxt("商家基本信息设置");
        view_title.setBack();
    }

    class MerchantBaseSetClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Ids without a case fall to default and are ignored, so a new row needs both a
            // listener and a case here.
            switch (v.getId()) {
                case R.id.jbxxsz://商戶基本信息設置
                    Intent sjjbxxszIntent = new Intent(ActivityMerchantBaseSet.this, IVIPMerchantBusinessSetting.class);
                    startActivity(sjjbxxszIntent);
                    break;
                case R.id.rygl://人员管理
                    Intent ryglIntent = new Intent(ActivityMerchantBaseSet.this, ActivityMerchantrygl.class);
                    startActivity(ryglIntent);
                    break;
                case R.id.ywsz://业务设置
                    Intent ywszIntent = new Intent(ActivityMerchantBaseSet.this, TreeActivity.class);
                    startActivity(ywszIntent);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Umeng is called before the superclass in both lifecycle hooks, matching the other account
     * screens.
     */
    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }


    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
  

}
