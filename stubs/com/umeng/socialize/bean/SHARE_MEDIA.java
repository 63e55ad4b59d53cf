package com.umeng.socialize.bean;

/** Stand-in for Umeng social sharing's list of platforms (those that callers name). */
public enum SHARE_MEDIA {
    SINA, RENREN, DOUBAN
}
