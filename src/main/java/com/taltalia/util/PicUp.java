package com.taltalia.util;

import com.taltalia.qinxin.util.NetUtil;

import java.io.File;
import java.util.HashMap;

/**
 * Uploads one picture of the older screens (file/upload).
 */
public class PicUp {

	/**
	 * Posts the file at path to url as the form field "uploadFile" and returns the answer's body
	 * (JSON with a "files" array), or "" when the upload fails.
	 */
	public static String upload(String url, String path) {
		HashMap<String, File> files = new HashMap<String, File>();
		files.put("uploadFile", new File(path));
		String result = NetUtil.sendMultyPartRequest(url, files);
		return result.startsWith("{") ? result : "";
	}
}
