/*
 * Holds one displayed chat message as plain strings with getters and setters. Nothing is checked
 * or converted, so callers compare isMine and message_Type as text.
 */
package com.taltalia.qinxin.bean;

/**
 * One message as the chat screen shows it: isMine "1" for the user's own, message_Type as
 * MainApplication.TYPE_* (text, sound, image, video).
 */
public class ChatShowBean {
	/**
	 * id, username, nick and portrait are stored exactly as set, and each may be null.
	 */
	private String id;
	private String username;
	private String nick;
	private String portrait;
	private String message;
	private String message_Type;
	/**
	 * Stored as text, so the "1" flag is matched by string comparison.
	 */
	private String isMine;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage_Type() {
		return message_Type;
	}

	public void setMessage_Type(String message_Type) {
		this.message_Type = message_Type;
	}

	public String getIsMine() {
		return isMine;
	}

	public void setIsMine(String isMine) {
		this.isMine = isMine;
	}
}
