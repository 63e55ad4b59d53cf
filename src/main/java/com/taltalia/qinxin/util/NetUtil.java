/*
 * Sends every file in one multipart POST. The body is framed by a random UUID boundary: each file
 * part has a header, its raw bytes and a CRLF, and a closing delimiter ends the body. Any status
 * other than 200, and any IOException, returns the localized exception_upload_portrait_code text
 * instead of a body. Callers can tell failure only by comparing the result with that text.
 */
package com.taltalia.qinxin.util;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads of the chat part (file/upload).
 */
public class NetUtil {

	/**
	 * Posts files as multipart/form-data, each under its map key as the field name. Returns the
	 * answer's body, or the exception_upload_portrait_code text when the upload fails.
	 */
	public static String sendMultyPartRequest(String url, Map<String, File> files) {
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(MainApplication.TIME_OUT);
			connection.setReadTimeout(MainApplication.TIME_OUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			for (Map.Entry<String, File> entry : files.entrySet()) {
				File file = entry.getValue();
				// For key "file" and a.jpg the part header reads: --boundary, CRLF,
				// Content-Disposition: form-data; name="file"; filename="a.jpg", CRLF, then the
				// octet-stream type and a blank line. Every part is typed octet-stream, whatever
				// the file holds.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
						+ "\"; filename=\"" + file.getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
				// This CRLF ends the file's bytes, so the next delimiter starts on its own line.
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The trailing "--" marks the last delimiter. An empty map sends only this line.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			// Only 200 counts as success: a 201 or 204 also yields the failure text.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return failed();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return failed();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String failed() {
		return MainApplication.context.getString(R.string.exception_upload_portrait_code);
	}
}
