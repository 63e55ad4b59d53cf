/*
 * Each REST call opens one HttpURLConnection through open, which checks for a cancel before
 * connecting, and then hands it to send. send writes the optional body, waits for the status,
 * checks for a cancel again and returns the body as UTF-8 text, closing the connection in every
 * case. downloadFile has no cancel checks and always uses MainApplication.TIME_OUT. It streams
 * into a side file and moves that file into place only after a complete copy.
 */
package com.taltalia.qinxin.util;

import com.taltalia.qinxin.interf.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeoutException;

/**
 * Plain HTTP calls of the chat part to the chat server's REST API (JSON in, JSON out) and file
 * downloads. A call made on a cancelled task's thread stops with Cancel.CancelException.
 */
public class Net {

	/**
	 * Posts data (JSON) to path. type "1" asks for a JSON answer, "0" takes what the server
	 * sends. Returns the answer's body.
	 */
	public String sendPost(String path, int timeout, String data, String type)
			throws IOException, TimeoutException, Cancel.CancelException {
		// Only the exact text "1" adds the Accept header. Null or any other type still posts JSON
		// but leaves the answer type to the server.
		HttpURLConnection connection = open(path, timeout, "POST", "1".equals(type));
		return send(connection, data);
	}

	public String sendGet(String path, int timeout) throws IOException, TimeoutException, Cancel.CancelException {
		return send(open(path, timeout, "GET", true), null);
	}

	public String sendDelete(String path, int timeout) throws IOException, TimeoutException, Cancel.CancelException {
		return send(open(path, timeout, "DELETE", true), null);
	}

	public String sendPut(String path, int timeout, String data)
			throws IOException, TimeoutException, Cancel.CancelException {
		return send(open(path, timeout, "PUT", true), data);
	}

	/**
	 * Saves the file at url as localPath; a failed download leaves no file there.
	 */
	public void downloadFile(String url, String localPath) throws MalformedURLException, IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(MainApplication.TIME_OUT);
		connection.setReadTimeout(MainApplication.TIME_OUT);
		File file = new File(localPath);
		// The bytes go to localPath + ".temp" first. The finally block deletes that file, which is
		// already gone after a successful rename, so an interrupted copy never shows up at
		// localPath.
		File temp = new File(localPath + ".temp");
		try {
			// A status other than 200 (404, say) throws before any folder or file is made.
			// AsynUntil turns that into a null picture.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				copy(in, out);
			} finally {
				out.close();
				in.close();
			}
			if (!temp.renameTo(file)) {
				throw new IOException("cannot write " + localPath);
			}
		} finally {
			temp.delete();
			connection.disconnect();
		}
	}

	private HttpURLConnection open(String path, int timeout, String method, boolean json)
			throws IOException, Cancel.CancelException {
		// Cancel.check also removes the thread's mark. One cancel therefore stops only the first
		// call that sees it.
		Cancel.check();
		HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setRequestMethod(method);
		// The JSON content type is sent for every method, including GET and DELETE, which carry no
		// body.
		connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		if (json) {
			connection.setRequestProperty("Accept", "application/json");
		}
		return connection;
	}

	private String send(HttpURLConnection connection, String data) throws IOException, Cancel.CancelException {
		try {
			// sendGet and sendDelete pass null, so no output stream is opened for them.
			if (data != null) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(data.getBytes("UTF-8"));
				out.close();
			}
			int code = connection.getResponseCode();
			// This second check runs after the server has answered. A cancel made while waiting
			// throws here, and the answer is dropped unread.
			Cancel.check();
			// For 400 and above (500, say) the error body is returned as text, not thrown. Callers
			// must read the status inside it. A missing error stream gives "".
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in == null) {
				return "";
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
