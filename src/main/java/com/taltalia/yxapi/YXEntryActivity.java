/*
 * Subclasses the ShareSDK Yixin handler activity and overrides its message callback with an empty
 * body. Received messages trigger nothing here.
 */
package com.taltalia.yxapi;

import cn.sharesdk.yixin.utils.YXMessage;
import cn.sharesdk.yixin.utils.YixinHandlerActivity;

public class YXEntryActivity extends YixinHandlerActivity {

	@Override
	public void onReceiveMessageFromYX(YXMessage msg) {
	}

}
