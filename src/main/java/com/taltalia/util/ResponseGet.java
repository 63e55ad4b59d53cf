package com.taltalia.util;

import com.taltalia.qinxin.interf.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The older screens' GET call, made in place (off the main thread, or after
 * CYUtil.initThreadSetting).
 */
public class ResponseGet {

	/**
	 * GETs url (with query appended when not empty) and returns the answer's body, or "" when the
	 * call fails.
	 */
	public static String loginOfGet(String url, String query) {
		HttpURLConnection connection = null;
		try {
			String address = query == null || query.length() == 0 ? url : url + query;
			connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(MainApplication.TIME_OUT);
			connection.setReadTimeout(MainApplication.TIME_OUT);
			connection.setRequestProperty("Accept", "application/json");
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				CYLog.e("ResponseGet", "HTTP " + connection.getResponseCode() + " for " + address);
				return "";
			}
			return read(connection.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return body.toString("UTF-8");
	}
}
