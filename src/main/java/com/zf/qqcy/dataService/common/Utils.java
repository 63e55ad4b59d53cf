package com.zf.qqcy.dataService.common;

/**
 * Small helpers for the file service.
 */
public class Utils {

	private static final String[] PIC_EXTENSIONS = { "jpg", "jpeg", "png", "gif", "bmp" };

	/**
	 * Whether a file extension (without the dot, any case) names a picture, for which thumbnails
	 * are made. Null is not a picture.
	 */
	public static boolean isPic(String extName) {
		if (extName != null) {
			for (String ext : PIC_EXTENSIONS) {
				if (ext.equalsIgnoreCase(extName)) {
					return true;
				}
			}
		}
		return false;
	}
}
