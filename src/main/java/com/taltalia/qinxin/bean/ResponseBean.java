package com.taltalia.qinxin.bean;

/**
 * The answer of a chat-part or older-screen call: status ("10000" is success for the chat server,
 * "0" for the car server), info (the message to show) and object (the payload the call parsed).
 */
public class ResponseBean {
	private String status;
	private String info;
	private Object object;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
