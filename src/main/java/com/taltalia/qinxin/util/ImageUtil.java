package com.taltalia.qinxin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.taltalia.qinxin.interf.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before they are shown or uploaded.
 */
public class ImageUtil {
	/**
	 * Longest side of a compressed picture, in pixels.
	 */
	private static final int MAX_SIDE = 800;

	/**
	 * Writes the picture at srcPath, at most MAX_SIDE pixels on its longest side, as JPEG named
	 * fileName in the image folder; returns the new file's path, or srcPath when it can't be read
	 * or written.
	 */
	public String compressImage(String srcPath, String fileName) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return srcPath;
		}
		File dir = new File(MainApplication.PATH_IMAGES);
		dir.mkdirs();
		File file = new File(dir, fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return srcPath;
		}
		return file.getAbsolutePath();
	}
}
