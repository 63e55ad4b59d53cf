package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/** Stand-in for Umeng social sharing's content for WeChat (Circle). */
public class CircleShareContent extends BaseShareContent {
}
