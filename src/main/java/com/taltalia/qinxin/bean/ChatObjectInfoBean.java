/*
 * Holds the other party of the chat that is currently open: username, nick, portrait and chat
 * type. It also defines the string codes "1" and "2" for single and group chat, which ChatListBean
 * reuses for its own type constants.
 */
package com.taltalia.qinxin.bean;

/**
 * 当前聊天对象的实体类(聊天界面详情界面需要)
 * 
 */
public class ChatObjectInfoBean {

	// 聊天对象username
	private String chat_Object_Username;
	// 聊天对象昵称
	private String chat_Object_Nick;
	// 聊天对象头像
	private String portrait;
	// 聊天类型 1代表单聊,2代表群聊.
	private String chat_Type;

	/**
	 * Final, unlike the copies in ChatListBean, so these two values are the fixed source for the
	 * chat-type codes used across both beans.
	 */
	public static final String TYPE_FRIEND = "1";
	public static final String TYPE_GROUP = "2";

	public String getChat_Object_Username() {
		return chat_Object_Username;
	}

	public void setChat_Object_Username(String chat_Object_Username) {
		this.chat_Object_Username = chat_Object_Username;
	}

	public String getChat_Object_Nick() {
		return chat_Object_Nick;
	}

	public void setChat_Object_Nick(String chat_Object_Nick) {
		this.chat_Object_Nick = chat_Object_Nick;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getChat_Type() {
		return chat_Type;
	}

	public void setChat_Type(String chat_Type) {
		this.chat_Type = chat_Type;
	}

	@Override
	public String toString() {
		return "ChatObjectInfoBean [chat_Object_Username="
				+ chat_Object_Username + ", chat_Object_Nick="
				+ chat_Object_Nick + ", portrait=" + portrait + ", chat_Type="
				+ chat_Type + "]";
	}

}
