/*
 * Links one staff member to a business by pairing a BusinessDto with a PersonDto, along with the
 * member's status, online flag, position, staff code, join and end dates, name and signature.
 * Accessors store and return values unchanged, except the two date getters. Those run the stored
 * string through DateUtils.cutTimeString on every read.
 */
package com.taltalia.model;

import com.taltalia.util.DateUtils;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

/**
 * 城运商户业务职员
 *
 */
public class CYBusinessAndPerson {
	// 职员id
	private String id;
	// 商户信息
	private BusinessDto business;
	// 城运职员信息
	private PersonDto person;
	// 职员在商户中的状态
	private int zt;
	//职员是否在线
	private int sfxs=0;//默认0
	//职员职位
	private String zw;
	//职员职位汉字浅显翻译
	private String zwmc;
	//员工编号汉字浅显翻译
	private String ygbzm;
	//加入日期
	private String startDate;
	/**
	 * endDate is stored raw, in the same way as startDate, and is only transformed when read.
	 */
	private String endDate;
	//人员姓名
	private String realName;
	//人员签名
	private String memberSign;
	
	
	

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public BusinessDto getBusiness() {
		return business;
	}
	public void setBusiness(BusinessDto business) {
		this.business = business;
	}
	public PersonDto getPerson() {
		return person;
	}
	public void setPerson(PersonDto person) {
		this.person = person;
	}
	public int getZt() {
		return zt;
	}
	public void setZt(int zt) {
		this.zt = zt;
	}
	
	/**
	 * sfxs starts at 0 from its initializer; zt has no initializer but, as an int, also reads 0
	 * until set.
	 */
	public int getSfxs() {
		return sfxs;
	}
	public void setSfxs(int sfxs) {
		this.sfxs = sfxs;
	}
	public String getZw() {
		return zw;
	}
	public void setZw(String zw) {
		this.zw = zw;
	}
	public String getZwmc() {
		return zwmc;
	}
	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}
	public String getYgbzm() {
		return ygbzm;
	}
	public void setYgbzm(String ygbzm) {
		this.ygbzm = ygbzm;
	}
	/**
	 * The result is the stored startDate passed through DateUtils.cutTimeString, so it may differ
	 * from what setStartDate received. Copying a bean through get/set pairs applies that call
	 * again on each pass.
	 */
	public String getStartDate() {
		return DateUtils.cutTimeString(startDate);
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	/**
	 * Reads endDate through the same DateUtils.cutTimeString call as getStartDate, with the same
	 * round-trip caveat.
	 */
	public String getEndDate() {
		return DateUtils.cutTimeString(endDate);
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getMemberSign() {
		return memberSign;
	}
	public void setMemberSign(String memberSign) {
		this.memberSign = memberSign;
	}
	
	
	
	
}
