package com.taltalia.qinxin.bean;

/**
 * A chat friend in the contact list, with the pinyin of the nickname the list is sorted and
 * indexed by (headChar is the index letter); count is the number of new friend requests on the
 * "new" entry.
 */
public class ContactBean {
	private String userId;
	private String username;
	private String nickName;
	private String portrait;
	private String signature;
	private String sex;
	private String pinyin;
	private String headPinyin;
	private String headChar;
	private int count;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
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

	public String getHeadChar() {
		return headChar;
	}

	public void setHeadChar(String headChar) {
		this.headChar = headChar;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
