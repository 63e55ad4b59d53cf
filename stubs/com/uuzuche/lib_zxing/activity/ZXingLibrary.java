package com.uuzuche.lib_zxing.activity;

import android.content.Context;

/**
 * Stand-in for the lib_zxing QR scanner's set-up call, which reads the screen size for its
 * scanning frame. The app starts no scanner screen of this library, so there is nothing to keep.
 */
public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
