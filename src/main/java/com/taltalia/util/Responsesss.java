package com.taltalia.util;

import com.taltalia.qinxin.interf.MainApplication;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The older screens' POST call with a JSON body, made in place.
 */
public class Responsesss {

	/**
	 * POSTs json to url and returns the answer's body, or "" when the call fails.
	 */
	public static String SaveC(String url, String json) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(MainApplication.TIME_OUT);
			connection.setReadTimeout(MainApplication.TIME_OUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			connection.setRequestProperty("Accept", "application/json");
			OutputStream out = connection.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				CYLog.e("Responsesss", "HTTP " + connection.getResponseCode() + " for " + url);
				return "";
			}
			return ResponseGet.read(connection.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
