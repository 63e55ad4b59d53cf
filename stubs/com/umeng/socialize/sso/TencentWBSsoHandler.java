package com.umeng.socialize.sso;

/** Stand-in for Umeng social sharing's Tencent Weibo sign-in handler. */
public class TencentWBSsoHandler extends UMSsoHandler {
}
