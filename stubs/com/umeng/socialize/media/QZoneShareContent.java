package com.umeng.socialize.media;

/** Stand-in for Umeng social sharing's content for one platform (QZone). */
public class QZoneShareContent extends BaseShareContent {
}
