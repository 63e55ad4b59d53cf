/*
 * Carries one chat message as plain String fields: who the other party is, what was sent, its
 * type, whether the current user sent it and when. Every field, including the type and the mine
 * flag, is kept as text. The class only stores and returns values and does no checks or
 * conversion, so any field may be null until set.
 */
package com.taltalia.qinxin.bean;

/**
 * 一次聊天实体类
 * 
 */
public class ChatBean {
	// ID
	private String id;
	// 聊天对象头像
	private String portrait;
	// 聊天对象昵称
	private String chat_Object_Nick;
	// 聊天对象username
	private String chat_Object_Username;
	// 聊天对象勤信号
	private String chat_Object_qinxinNum;
	// 消息内容
	private String chat_Message;
	// 消息类型 1代表文字,2代表图片
	private String message_Type;
	// 是否是自己发的
	private String isMine;
	// 聊天发送的时间
	private String send_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getChat_Object_Nick() {
		return chat_Object_Nick;
	}

	public void setChat_Object_Nick(String chat_Object_Nick) {
		this.chat_Object_Nick = chat_Object_Nick;
	}

	public String getChat_Object_Username() {
		return chat_Object_Username;
	}

	public void setChat_Object_Username(String chat_Object_Username) {
		this.chat_Object_Username = chat_Object_Username;
	}

	public String getChat_Object_qinxinNum() {
		return chat_Object_qinxinNum;
	}

	public void setChat_Object_qinxinNum(String chat_Object_qinxinNum) {
		this.chat_Object_qinxinNum = chat_Object_qinxinNum;
	}

	public String getChat_Message() {
		return chat_Message;
	}

	public void setChat_Message(String chat_Message) {
		this.chat_Message = chat_Message;
	}

	/**
	 * The type is a String, so callers must compare it with equals against "1" or "2", not with
	 * ==; any other value passes through here unchanged.
	 */
	public String getMessage_Type() {
		return message_Type;
	}

	public void setMessage_Type(String message_Type) {
		this.message_Type = message_Type;
	}

	/**
	 * Kept as a String, not a boolean, so its meaning depends on the text callers store; nothing
	 * here converts or validates it.
	 */
	public String getIsMine() {
		return isMine;
	}

	public void setIsMine(String isMine) {
		this.isMine = isMine;
	}

	/**
	 * The time is stored as given, with no parsing or format check, so sorting by it is only as
	 * reliable as the string format callers use.
	 */
	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	@Override
	public String toString() {
		// Prints all nine fields, including null ones as "null", which makes it usable for logging
		// a whole message.
		return "ChatBean [id=" + id + ", portrait=" + portrait
				+ ", chat_Object_Nick=" + chat_Object_Nick
				+ ", chat_Object_Username=" + chat_Object_Username
				+ ", chat_Object_qinxinNum=" + chat_Object_qinxinNum
				+ ", chat_Message=" + chat_Message + ", message_Type="
				+ message_Type + ", isMine=" + isMine + ", send_time="
				+ send_time + "]";
	}

}
