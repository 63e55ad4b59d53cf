package com.umeng.socialize.yixin.media;

import com.umeng.socialize.media.BaseShareContent;

/** Stand-in for Umeng social sharing's content for Yixin (YiXinCircle). */
public class YiXinCircleShareContent extends BaseShareContent {
}
