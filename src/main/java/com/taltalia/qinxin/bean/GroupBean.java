/*
 * Describes one group as seen by the current user: ids, name, member count, portrait, ownership
 * flag, owner name and pinyin fields for sorting or indexing by name. Every field, including the
 * count and the owner flag, is stored as a String and set only through the setters. No field is
 * derived from another here, so the pinyin fields stay in step with group_name only if callers set
 * them together.
 */
package com.taltalia.qinxin.bean;

/**
 * 群组实体类
 * 
 * 
 */
public class GroupBean {

	// 当前用户在群组表中的id
	private String id;
	// 群组id
	private String group_id;
	// 群组名称
	private String group_name;
	// 群组人数
	private String group_count;
	// 群组头像
	private String group_portrait;
	// 当前人是不是群主
	private String is_owner;
	// owner_name
	private String owner_name;
	// 当前群组名称拼音
	private String pinyin;
	// 拼音首字母
	private String headpinyin;
	/**
	 * Set only through setHeadChar and never computed from pinyin or headpinyin inside this class.
	 */
	private String headChar;

	public String getOwner_name() {
		return owner_name;
	}

	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}

	public String getHeadChar() {
		return headChar;
	}

	public void setHeadChar(String headChar) {
		this.headChar = headChar;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	/**
	 * A String, not a number, so numeric comparison or arithmetic needs an explicit parse by the
	 * caller, which will fail on null or non-digit text.
	 */
	public String getGroup_count() {
		return group_count;
	}

	public void setGroup_count(String group_count) {
		this.group_count = group_count;
	}

	public String getGroup_portrait() {
		return group_portrait;
	}

	public void setGroup_portrait(String group_portrait) {
		this.group_portrait = group_portrait;
	}

	/**
	 * A String flag; callers decide which text means owner, since nothing here checks or converts
	 * it.
	 */
	public String getIs_owner() {
		return is_owner;
	}

	public void setIs_owner(String is_owner) {
		this.is_owner = is_owner;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getHeadpinyin() {
		return headpinyin;
	}

	public void setHeadpinyin(String headpinyin) {
		this.headpinyin = headpinyin;
	}

	/**
	 * Prints all ten fields, including headChar and both pinyin fields, so it shows the whole row
	 * in logs.
	 */
	@Override
	public String toString() {
		return "GroupBean [id=" + id + ", group_id=" + group_id
				+ ", group_name=" + group_name + ", group_count=" + group_count
				+ ", group_portrait=" + group_portrait + ", is_owner="
				+ is_owner + ", owner_name=" + owner_name + ", pinyin="
				+ pinyin + ", headpinyin=" + headpinyin + ", headChar="
				+ headChar + "]";
	}

}
