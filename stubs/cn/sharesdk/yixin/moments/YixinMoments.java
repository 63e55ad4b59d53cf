package cn.sharesdk.yixin.moments;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's Yixin Moments platform. */
public class YixinMoments extends Platform {

    public static final String NAME = "YixinMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
