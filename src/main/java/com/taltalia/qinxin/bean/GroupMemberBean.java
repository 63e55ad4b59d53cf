/*
 * Carries one chat group member as eight strings with plain getters and setters. Nothing is
 * computed or checked here.
 */
package com.taltalia.qinxin.bean;

/**
 * A member of a chat group.
 */
public class GroupMemberBean {
	/**
	 * Names the group this member entry belongs to.
	 */
	private String group_Id;
	private String user_Name;
	private String user_Nick;
	private String portrait;
	/**
	 * Sex is text, and no set of values is enforced.
	 */
	private String sex;
	private String signature;
	/**
	 * pinyin and headPinyin are stored as set; they are not derived from user_Nick here.
	 */
	private String pinyin;
	private String headPinyin;

	public String getGroup_Id() {
		return group_Id;
	}

	public void setGroup_Id(String group_Id) {
		this.group_Id = group_Id;
	}

	public String getUser_Name() {
		return user_Name;
	}

	public void setUser_Name(String user_Name) {
		this.user_Name = user_Name;
	}

	public String getUser_Nick() {
		return user_Nick;
	}

	public void setUser_Nick(String user_Nick) {
		this.user_Nick = user_Nick;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getHeadPinyin() {
		return headPinyin;
	}

	public void setHeadPinyin(String headPinyin) {
		this.headPinyin = headPinyin;
	}
}
