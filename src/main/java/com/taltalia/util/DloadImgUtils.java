/*
 * Downloads an image over HttpURLConnection and either copies its bytes into a file or decodes a
 * Bitmap scaled for an ImageView. The Bitmap path reads one buffered stream twice: first a
 * bounds-only decode, then a rewind to the mark and a full decode with the inSampleSize from
 * DImageSizeUtil. Both methods close their streams in finally and ignore errors from close.
 */
package com.taltalia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DloadImgUtils {

	/** 下载图片缓存到本地 */
	public static boolean downloadImgByUrl(String urlStr, File file) {
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			URL url = new URL(urlStr);
			// getInputStream throws IOException for HTTP error responses, so those downloads also
			// return false.
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			is = conn.getInputStream();

			// The file is overwritten; bytes copied before an exception stay in it while the
			// method returns false.
			fos = new FileOutputStream(file);
			byte[] buf = new byte[512];
			int len = 0;
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
			}
			fos.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 根据View(主要是ImageView)的宽和高来获取图片的缩略图
	 * 
	 * @param urlStr
	 * @param imageview
	 * @return
	 */
	public static Bitmap downloadImgByUrl(String urlStr, ImageView imageview) {
		// Returns null on any failure.
		BufferedInputStream bis = null;

		try {
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			bis = new BufferedInputStream(conn.getInputStream());

			// The mark lets the stream be rewound after the bounds pass, however much that pass
			// reads.
			bis.mark(Integer.MAX_VALUE);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass only fills outWidth and outHeight; it allocates no pixels and
			// returns null.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(bis, null, options);
			// 获取imageView想要显示的宽和高
			DImageSizeUtil.ImageSize imageViewSize = DImageSizeUtil.getImageViewSize(imageview);
			options.inSampleSize = DImageSizeUtil.caculateInSampleSize(options,
					imageViewSize.width, imageViewSize.height);
			options.inJustDecodeBounds = false;

			// Rewinds to the mark so the second decode starts again from the first byte.
			bis.reset();
			Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);

			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (bis != null) {
					bis.close();
				}
			} catch (IOException e) {
			}
		}
	}

}
