package cn.sharesdk.yixin.utils;

import android.app.Activity;

/**
 * Stand-in for ShareSDK's activity that Yixin calls back into. Yixin is not on this device, so no
 * message ever arrives; subclasses override the receiving method.
 */
public class YixinHandlerActivity extends Activity {

    public void onReceiveMessageFromYX(YXMessage msg) {
    }
}
