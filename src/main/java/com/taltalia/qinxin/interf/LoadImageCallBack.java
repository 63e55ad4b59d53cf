/*
 * Single-method callback that receives a Bitmap as its only argument.
 */
package com.taltalia.qinxin.interf;

import android.graphics.Bitmap;

public interface LoadImageCallBack {
	void onCallBack(Bitmap bitmap);
}
