/*
 * Describes one entry in the new-friends list: the friend's ids, names, portrait and signature, a
 * status code, a read flag, where the request came from and whether the current user started it.
 * Status and source codes are public static String constants that callers compare with the stored
 * fields using equals. All fields are Strings with plain accessors and no validation.
 */
package com.taltalia.qinxin.bean;

/**
 * 新的朋友实体类
 * 
 */
public class NewFriendBean {

	// 新的朋友类型 1代表其他人,2代表添加,3代表忽略,4代表等待
	public static String type_other = "1";
	/**
	 * Matched against friend_Type; these constants are not final, so reassigning one changes every
	 * later comparison that uses it.
	 */
	public static String type_added = "2";
	public static String type_ignore = "3";
	public static String type_wait = "4";

	// ID
	private String id;
	// 朋友ID
	private String friend_Id;
	// 朋友username
	private String friend_Username;
	// 朋友名字
	private String friend_name;
	// 朋友昵称
	private String friend_Nick;
	// 朋友头像
	private String friend_Portrait;
	// 朋友的类型 1代表其他人,2代表添加,3代表忽略,4代表等待
	private String friend_Type;
	// 个性签名
	private String friend_sign;
	// 是否已读 1已读,0没有读
	private String is_Read;
	// 来源
	public static String source_contant = "1";
	/**
	 * Together with source_contant, these are the two codes defined for the source field; any
	 * other string stored there matches neither.
	 */
	public static String source_rock = "2";
	/**
	 * Holds one of the source codes above, stored as free text with no check that it is "1" or
	 * "2".
	 */
	private String source;
	// 是否是自己发起的
	private String is_Mine;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFriend_Id() {
		return friend_Id;
	}

	public void setFriend_Id(String friend_Id) {
		this.friend_Id = friend_Id;
	}

	public String getFriend_Username() {
		return friend_Username;
	}

	public void setFriend_Username(String friend_Username) {
		this.friend_Username = friend_Username;
	}

	public String getFriend_name() {
		return friend_name;
	}

	public void setFriend_name(String friend_name) {
		this.friend_name = friend_name;
	}

	public String getFriend_Nick() {
		return friend_Nick;
	}

	public void setFriend_Nick(String friend_Nick) {
		this.friend_Nick = friend_Nick;
	}

	public String getFriend_Portrait() {
		return friend_Portrait;
	}

	public void setFriend_Portrait(String friend_Portrait) {
		this.friend_Portrait = friend_Portrait;
	}

	public String getFriend_Type() {
		return friend_Type;
	}

	public void setFriend_Type(String friend_Type) {
		this.friend_Type = friend_Type;
	}

	public String getFriend_sign() {
		return friend_sign;
	}

	public void setFriend_sign(String friend_sign) {
		this.friend_sign = friend_sign;
	}

	/**
	 * A String flag; read and unread are told apart by comparing the stored text, not as a
	 * boolean.
	 */
	public String getIs_Read() {
		return is_Read;
	}

	public void setIs_Read(String is_Read) {
		this.is_Read = is_Read;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Text rather than a boolean, so whether this side started the request depends on what callers
	 * store here.
	 */
	public String getIs_Mine() {
		return is_Mine;
	}

	public void setIs_Mine(String is_Mine) {
		this.is_Mine = is_Mine;
	}

	/**
	 * Prints all eleven instance fields but none of the static type or source constants.
	 */
	@Override
	public String toString() {
		return "NewFriendBean [id=" + id + ", friend_Id=" + friend_Id
				+ ", friend_Username=" + friend_Username + ", friend_name="
				+ friend_name + ", friend_Nick=" + friend_Nick
				+ ", friend_Portrait=" + friend_Portrait + ", friend_Type="
				+ friend_Type + ", friend_sign=" + friend_sign + ", is_Read="
				+ is_Read + ", source=" + source + ", is_Mine=" + is_Mine + "]";
	}

}
