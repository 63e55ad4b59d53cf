/*
 * Describes one row of a chat list: the other party, the last message with its time, an unread
 * count and the chat type. The chat-type constants for friend and group are copied from
 * ChatObjectInfoBean, so both beans agree on "1" and "2"; the third value is a literal kept only
 * here. Apart from the unread count, every field is a String with no validation.
 */
package com.taltalia.qinxin.bean;

/**
 * 聊天列表实体类
 * 
 */
public class ChatListBean {

	// id
	private String id;
	// 聊天对象id
	private String chat_Object_Id;
	// 消息类型 1代表文字,2代表图片
	private String message_Type;
	// 聊天对象username
	private String chat_Object_Username;
	// 聊天对象昵称
	private String chat_Object_Nick;
	// 聊天对象头像
	private String portrait;
	// 最后一次聊天信息
	private String last_Chat_Message;
	// 最后一次信息的时间
	private String last_Chat_Time;
	// 未读信息数量
	private int not_Read_Num;
	// 聊天类型 1代表单聊,2代表群聊,3代表公众账号.
	private String chat_Type;

	// 聊天对象类型常量
	public static String type_friend = ChatObjectInfoBean.TYPE_FRIEND;
	/**
	 * Copied from ChatObjectInfoBean when this class initialises, so it equals "2" there. Because
	 * the field is public static but not final, a later reassignment here or there is not
	 * reflected in the other class.
	 */
	public static String type_group = ChatObjectInfoBean.TYPE_GROUP;
	/**
	 * Unlike the two fields above it, this is a local literal with no counterpart in
	 * ChatObjectInfoBean; chat_Type values are matched against it with equals.
	 */
	public static String type_varety = "3";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessage_Type() {
		return message_Type;
	}

	public void setMessage_Type(String message_Type) {
		this.message_Type = message_Type;
	}

	public String getChat_Object_Id() {
		return chat_Object_Id;
	}

	public void setChat_Object_Id(String chat_Object_Id) {
		this.chat_Object_Id = chat_Object_Id;
	}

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

	public String getLast_Chat_Message() {
		return last_Chat_Message;
	}

	public void setLast_Chat_Message(String last_Chat_Message) {
		this.last_Chat_Message = last_Chat_Message;
	}

	public String getLast_Chat_Time() {
		return last_Chat_Time;
	}

	public void setLast_Chat_Time(String last_Chat_Time) {
		this.last_Chat_Time = last_Chat_Time;
	}

	/**
	 * An int, so an unset row reads 0 unread rather than null, unlike every other field of this
	 * class.
	 */
	public int getNot_Read_Num() {
		return not_Read_Num;
	}

	public void setNot_Read_Num(int not_Read_Num) {
		this.not_Read_Num = not_Read_Num;
	}

	/**
	 * Compare against type_friend, type_group or type_varety with equals, since all of them are
	 * Strings.
	 */
	public String getChat_Type() {
		return chat_Type;
	}

	public void setChat_Type(String chat_Type) {
		this.chat_Type = chat_Type;
	}

	@Override
	public String toString() {
		return "ChatListBean [id=" + id + ", message_Type=" + message_Type
				+ ", chat_Object_Id=" + chat_Object_Id
				+ ", chat_Object_Username=" + chat_Object_Username
				+ ", chat_Object_Nick=" + chat_Object_Nick + ", portrait="
				+ portrait + ", last_Chat_Message=" + last_Chat_Message
				+ ", last_Chat_Time=" + last_Chat_Time + ", not_Read_Num="
				+ not_Read_Num + ", chat_Type=" + chat_Type + "]";
	}

}
