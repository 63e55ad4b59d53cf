/*
 * Splash screen that shows its layout for two seconds, then opens HomeActivity and finishes
 * itself.
 */
package com.taltalia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.taltalia.base.BaseActivity;
import com.taltalia.common.util.IntentUtil;
import com.taltalia.home.HomeActivity;

public class WlecomeActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wlecome);
        // The message content is ignored; any message delivered after the 2000 ms delay triggers
        // navigation.
        handler.sendEmptyMessageDelayed(0,2000);

    }



    private Handler handler =new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips navigation if the activity is already finishing when the delay ends.
            if(!isFinishing()){
                IntentUtil.gotoActivityAndFinish(WlecomeActivity.this, HomeActivity.class);

            }
        }
    };
}
