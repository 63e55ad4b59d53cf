package com.taltalia.util;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The size a downloaded picture is decoded at: no larger than the ImageView that shows it.
 */
public class DImageSizeUtil {

	/**
	 * A width and height in pixels.
	 */
	public static class ImageSize {
		public int width;
		public int height;
	}

	/**
	 * The size imageView shows pictures at: its laid-out size, else its layout size, else its
	 * maximum, else the screen's.
	 */
	public static ImageSize getImageViewSize(ImageView imageView) {
		DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		ImageSize size = new ImageSize();
		size.width = imageView.getWidth();
		if (size.width <= 0 && params != null) {
			size.width = params.width;
		}
		if (size.width <= 0) {
			size.width = imageView.getMaxWidth();
		}
		if (size.width <= 0 || size.width == Integer.MAX_VALUE) {
			size.width = metrics.widthPixels;
		}
		size.height = imageView.getHeight();
		if (size.height <= 0 && params != null) {
			size.height = params.height;
		}
		if (size.height <= 0) {
			size.height = imageView.getMaxHeight();
		}
		if (size.height <= 0 || size.height == Integer.MAX_VALUE) {
			size.height = metrics.heightPixels;
		}
		return size;
	}

	/**
	 * The sample size that brings the picture (its bounds in options) down to about reqWidth x
	 * reqHeight: the larger of the two ratios, at least 1.
	 */
	public static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int sample = 1;
		if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
			int widthRatio = Math.round((float) options.outWidth / reqWidth);
			int heightRatio = Math.round((float) options.outHeight / reqHeight);
			sample = Math.max(1, Math.max(widthRatio, heightRatio));
		}
		return sample;
	}
}
