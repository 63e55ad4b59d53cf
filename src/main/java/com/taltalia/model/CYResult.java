package com.taltalia.model;

/**
 * The outcome of an older-screen call: resultCode ("0" success) and message.
 */
public class CYResult {
	private String resultCode;
	private String message;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
