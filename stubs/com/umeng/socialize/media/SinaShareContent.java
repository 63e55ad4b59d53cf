package com.umeng.socialize.media;

/** Stand-in for Umeng social sharing's content for one platform (Sina). */
public class SinaShareContent extends BaseShareContent {
}
