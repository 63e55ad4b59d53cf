/*
 * Serializable appraiser record. It combines the owning business, the person's details, status and
 * display flags, job title, registration date range and signing fields. Each field has a plain
 * getter and setter with no validation, so any value, including null, is accepted.
 */
package com.taltalia.user.model;

import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.io.Serializable;
import java.util.Date;

/**
 * 评估员
 * 
 */
public class EvaluationBean implements Serializable {

	private BusinessDto business;
	private PersonDto person;// 人员信息
	private int zt;// 评估员状态
	/**
	 * Explicitly starts at 0, the same as the Java default that zt and showTag also start with.
	 */
	private int sfxs = 0;// 是否显示
	private String zw;// 职务
	private String zwmc;// 职务名称
	private String ygbzm;// 员工编造码
	/**
	 * Nothing keeps startDate before endDate, and either date may be null.
	 */
	private Date startDate;// 注册开始日期
	private Date endDate;// 注册结束日期
	private String id;
	private String realName;
	private String professionAuthorization;
	private String memberSign;
	private int showTag;
	/**
	 * Protected, unlike the other fields, so subclasses can read it directly. It starts null until
	 * setOptime is called.
	 */
	protected Date optime=null;

	public Date getOptime() {
		return optime;
	}

	public void setOptime(Date optime) {
		this.optime = optime;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public BusinessDto getBusiness()
	{
		return business;
	}

	public void setBusiness(BusinessDto business)
	{
		this.business = business;
	}

	public PersonDto getPerson()
	{
		return person;
	}

	public void setPerson(PersonDto person)
	{
		this.person = person;
	}

	public int getZt()
	{
		return zt;
	}

	public void setZt(int zt)
	{
		this.zt = zt;
	}

	public int getSfxs()
	{
		return sfxs;
	}

	public void setSfxs(int sfxs)
	{
		this.sfxs = sfxs;
	}

	public String getZw()
	{
		return zw;
	}

	public void setZw(String zw)
	{
		this.zw = zw;
	}

	public String getZwmc()
	{
		return zwmc;
	}

	public void setZwmc(String zwmc)
	{
		this.zwmc = zwmc;
	}

	public String getYgbzm()
	{
		return ygbzm;
	}

	public void setYgbzm(String ygbzm)
	{
		this.ygbzm = ygbzm;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}

	public Date getEndDate()
	{
		return endDate;
	}

	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
	}

	public String getRealName()
	{
		return realName;
	}

	public void setRealName(String realName)
	{
		this.realName = realName;
	}

	public String getProfessionAuthorization()
	{
		return professionAuthorization;
	}

	public void setProfessionAuthorization(String professionAuthorization)
	{
		this.professionAuthorization = professionAuthorization;
	}

	public String getMemberSign()
	{
		return memberSign;
	}

	public void setMemberSign(String memberSign)
	{
		this.memberSign = memberSign;
	}

	public int getShowTag()
	{
		return showTag;
	}

	public void setShowTag(int showTag)
	{
		this.showTag = showTag;
	}



}
