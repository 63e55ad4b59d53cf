package com.umeng.socialize.yixin.media;

import com.umeng.socialize.media.BaseShareContent;

/** Stand-in for Umeng social sharing's content for Yixin (YiXin). */
public class YiXinShareContent extends BaseShareContent {
}
