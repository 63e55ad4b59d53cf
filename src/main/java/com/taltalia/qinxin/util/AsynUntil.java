package com.taltalia.qinxin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.taltalia.qinxin.interf.LoadImageCallBack;

import java.io.File;
import java.io.IOException;

/**
 * Loads one picture off the main thread and hands it to the callback on the main thread (null
 * when it can't be had). Pictures from the network are kept in the user's image folder and read
 * from there next time.
 */
public class AsynUntil {
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * type 1 is a portrait (cached apart from other images); radius rounds the corners, in pixels
	 * (0 keeps them square, a radius over half the side gives a circle).
	 */
	public void loadImage(Context context, final String path, final int type, final int radius,
			final LoadImageCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = load(path, type);
				if (bitmap != null && radius > 0) {
					bitmap = OperationImage.cutRound(bitmap, radius);
				}
				post(bitmap, callBack);
			}
		}).start();
	}

	/**
	 * The picture as it is.
	 */
	public void loadImageBitMap(Context context, final String path, final LoadImageCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				post(load(path, 0), callBack);
			}
		}).start();
	}

	private Bitmap load(String path, int type) {
		if (path == null) {
			return null;
		}
		if (new File(path).exists()) {
			return BitmapFactory.decodeFile(path);
		}
		String localPath = type == 1 ? StringUtil.getUserLocalportraitImagePath(path)
				: StringUtil.getUserLocalImagePath(path);
		if (!new File(localPath).exists()) {
			try {
				new Net().downloadFile(path, localPath);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return BitmapFactory.decodeFile(localPath);
	}

	private void post(final Bitmap bitmap, final LoadImageCallBack callBack) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onCallBack(bitmap);
			}
		});
	}
}
