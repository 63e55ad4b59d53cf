package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for Umeng social sharing's image: a drawable resource or an image URL. */
public class UMImage {

    public UMImage(Context context, int resourceId) {
    }

    public UMImage(Context context, String url) {
    }
}
