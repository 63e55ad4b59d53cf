package com.umeng.socialize.media;

/** Stand-in for Umeng social sharing's content for one platform (TencentWb). */
public class TencentWbShareContent extends BaseShareContent {
}
