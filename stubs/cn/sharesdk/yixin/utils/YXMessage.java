package cn.sharesdk.yixin.utils;

/** Stand-in for ShareSDK's message that Yixin hands back to the app. */
public class YXMessage {
}
