package com.umeng.socialize.media;

/** Stand-in for Umeng social sharing's content for one platform (QQ). */
public class QQShareContent extends BaseShareContent {
}
