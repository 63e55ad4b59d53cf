/*
 * Carries one message in a group chat, holding both the sender's identity and portrait and the
 * group's id, name and portrait alongside the text, type, mine flag and time. All eleven fields
 * are Strings with plain accessors and no checks, so any of them may be null until set. Keeping
 * sender and group data together lets a single object fill one message row without a further
 * lookup.
 */
package com.taltalia.qinxin.bean;

/**
 * 群组聊天实体类
 * 
 * 
 */
public class GroupChatBean {
	// id
	private String id;
	// 消息类型
	private String message_Type;
	// 对象username
	private String chat_Object_Username;
	// 对象昵称
	private String chat_Object_Nick;
	// 对象头像
	private String chat_Object_Portrait;
	// 群id
	private String chat_Group_Id;
	// 群名称
	private String chat_Group_Name;
	// 群头像
	private String chat_Group_Portrait;
	// 聊天内容
	private String chat_Message;
	// 是不是我的
	private String isMine;
	// 聊天时间
	private String send_time;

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

	/**
	 * The sender's own portrait, separate from chat_Group_Portrait below; the two setters are
	 * independent, so setting one never fills the other.
	 */
	public String getChat_Object_Portrait() {
		return chat_Object_Portrait;
	}

	public void setChat_Object_Portrait(String chat_Object_Portrait) {
		this.chat_Object_Portrait = chat_Object_Portrait;
	}

	/**
	 * Identifies which group the message belongs to, while chat_Object_Username identifies who
	 * sent it inside that group.
	 */
	public String getChat_Group_Id() {
		return chat_Group_Id;
	}

	public void setChat_Group_Id(String chat_Group_Id) {
		this.chat_Group_Id = chat_Group_Id;
	}

	public String getChat_Group_Name() {
		return chat_Group_Name;
	}

	public void setChat_Group_Name(String chat_Group_Name) {
		this.chat_Group_Name = chat_Group_Name;
	}

	public String getChat_Group_Portrait() {
		return chat_Group_Portrait;
	}

	public void setChat_Group_Portrait(String chat_Group_Portrait) {
		this.chat_Group_Portrait = chat_Group_Portrait;
	}

	public String getChat_Message() {
		return chat_Message;
	}

	public void setChat_Message(String chat_Message) {
		this.chat_Message = chat_Message;
	}

	/**
	 * A String rather than a boolean; callers decide which text marks the current user's own
	 * message.
	 */
	public String getIsMine() {
		return isMine;
	}

	public void setIsMine(String isMine) {
		this.isMine = isMine;
	}

	/**
	 * Stored as given with no parsing, so ordering messages by it depends on the string format
	 * callers use.
	 */
	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	/**
	 * Prints all eleven fields, including null ones, for logging a whole group message.
	 */
	@Override
	public String toString() {
		return "GroupChatBean [id=" + id + ", message_Type=" + message_Type
				+ ", chat_Object_Username=" + chat_Object_Username
				+ ", chat_Object_Nick=" + chat_Object_Nick
				+ ", chat_Object_Portrait=" + chat_Object_Portrait
				+ ", chat_Group_Id=" + chat_Group_Id + ", chat_Group_Name="
				+ chat_Group_Name + ", chat_Group_Portrait="
				+ chat_Group_Portrait + ", chat_Message=" + chat_Message
				+ ", isMine=" + isMine + ", send_time=" + send_time + "]";
	}

}
