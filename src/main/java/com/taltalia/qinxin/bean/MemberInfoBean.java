/*
 * Holds the profile of one group or chat member, along with a member-type code built from four
 * string constants. Besides the accessors, copyAttribute merges another instance into this one,
 * overwriting a field only when the source value is non-empty, so a partial update does not erase
 * what is already known. The merge returns this object, letting callers chain it or reuse the same
 * reference.
 */
package com.taltalia.qinxin.bean;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 群组\聊天成员信息
 * 
 * 
 */
public class MemberInfoBean {

	/**
	 * These four codes are the values member_Type is meant to hold; they are public static but not
	 * final, and are compared as Strings, so use equals.
	 */
	public static String MEMBERTYPE_MINE = "type_mine";// 自己
	public static String MEMBERTYPE_FRIEND = "type_friend";// 好友
	public static String MEMBERTYPE_STRAIGER = "type_straiger";// 陌生人
	public static String MEMBERTYPE_UNKNOW = "type_unknow";// 未知

	// 好友id
	private String friend_id;
	// 对象username
	private String username;
	// 昵称
	private String nick;
	// 头像
	private String portrait;
	// tel
	private String tel;
	// 真实姓名
	private String realName;
	// email
	private String email;
	// 性别
	private String sex;
	/**
	 * Has a getter and setter but is not merged by copyAttribute and not printed by toString.
	 */
	private String birthday;
	
	
	// 所在省份
	private String province;
	// 所在城市
	private String city;
	// 个性签名
	private String signture;
	// 相册列表
	private ArrayList<String> list_photo;
	// 群成员类型
	private String member_Type;
	/**
	 * Neither qinxin nor user_id below has an accessor or takes part in copyAttribute or toString.
	 */
	private String qinxin;
	//用户id
	private String user_id;
	
	
	public String getBirthday() {
		return birthday;
	}
	public String getRealName() {
		return realName;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getFriend_id() {
		return friend_id;
	}

	public void setFriend_id(String friend_id) {
		this.friend_id = friend_id;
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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSignture() {
		return signture;
	}

	public void setSignture(String signture) {
		this.signture = signture;
	}

	public String getMember_Type() {
		return member_Type;
	}

	public void setMember_Type(String member_Type) {
		this.member_Type = member_Type;
	}
	public String getTel() {
		return tel;
	}
	
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	public String getEmail() {
		return email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	/**
	 * Returns the stored list reference itself, so changes the caller makes to it also change this
	 * bean.
	 */
	public ArrayList<String> getList_photo() {
		return list_photo;
	}
	

	/**
	 * Prints ten fields; friend_id, realName, sex and birthday are left out.
	 */
	@Override
	public String toString() {
		return "MemberInfoBean [username=" + username + ", nick=" + nick
				+ ", portrait=" + portrait + ", province=" + province
				+ ", city=" + city + ", signture=" + signture
				+ ", member_Type=" + member_Type + ", tel=" + tel
				+ ", email=" + email
				+ ", list_photo=" + list_photo + "]";
	}

	public void setList_photo(ArrayList<String> list_photo) {
		this.list_photo = list_photo;
	}

	/**
	 * 将非空属性赋值
	 */
	public MemberInfoBean copyAttribute(MemberInfoBean memberinfo) {

		// TextUtils.isEmpty treats both null and "" as empty, so a merge can never clear a field.
		// For example, with this nick "Li" and source nick "", nick stays "Li"; with a source nick
		// of "Wang", it becomes "Wang". A null memberinfo throws on this first call.
		if (!TextUtils.isEmpty(memberinfo.getFriend_id())) {
			this.setFriend_id(memberinfo.getFriend_id());
		}
		if (!TextUtils.isEmpty(memberinfo.getUsername())) {
			this.setUsername(memberinfo.getUsername());
		}
		if (!TextUtils.isEmpty(memberinfo.getNick())) {
			this.setNick(memberinfo.getNick());
		}
		// Only friend_id, username, nick, sex, tel, portrait, signture, list_photo and member_Type
		// are merged; realName, email, birthday, province and city keep their current values
		// whatever the source holds.
		if (!TextUtils.isEmpty(memberinfo.getSex())) {
			this.setSex(memberinfo.getSex());
		}
		if (!TextUtils.isEmpty(memberinfo.getTel())) {
			this.setTel(memberinfo.getTel());
		}
		if (!TextUtils.isEmpty(memberinfo.getPortrait())) {
			this.setPortrait(memberinfo.getPortrait());
		}
		if (!TextUtils.isEmpty(memberinfo.getSignture())) {
			this.setSignture(memberinfo.getSignture());
		}

		// The list is copied only when it is non-null and has at least one item, and then the same
		// list object is shared between both beans rather than duplicated.
		if (memberinfo.getList_photo() != null
				&& memberinfo.getList_photo().size() > 0) {
			this.setList_photo(memberinfo.getList_photo());
		}

		if (!TextUtils.isEmpty(memberinfo.getMember_Type())) {
			this.setMember_Type(memberinfo.getMember_Type());
		}

		// Returns this, not a new bean, so the caller's reference and the result are the same
		// object.
		return this;
	}

}
