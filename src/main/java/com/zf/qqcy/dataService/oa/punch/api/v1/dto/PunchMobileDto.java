/*
 * Bundles what a mobile client needs to show a member's punch screen. It holds display text for
 * the time, date and weekday, and the punches made so far as a count, strings and a data list. It
 * also holds the allowed positions and time ranges, an error message and a remark. It takes
 * BaseDto as its parent, unlike the tenant-scoped punch beans. The object is filled through
 * setters. None of its lists or its array is created by default, so each stays null until set.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PunchMobileDtov1", namespace = "http://core.pelnenia.com")
public class PunchMobileDto extends BaseDto {
	/**
	 * Starts false, so a newly built result reports no punch action until the setter changes it.
	 */
	private boolean hasPunch=false;//是否有打卡动作
	private String memberId;
	private String showText;// 打卡信息
	private String time;// 时
	private String date;// 日
	private String week;// 星期
	/**
	 * Boxed but preset to 0, so it reads as 0 rather than null unless null is set explicitly.
	 */
	private Integer punchCount=0;
	/**
	 * Null by default, and the getter and setter hand over the same array reference without
	 * copying it.
	 */
	private String[] punchStrings;
	private String businessMemberId;
	private String errMsg;
	private String personPunchId;
	private List<PunchMobileDataDto> punchDataList;
	private List<PunchMobilePositionDto> punchPositionList;
	private List<PunchRangeDto> ranges;//打卡时间范围
	private String remark;
	/**
	 * Defaults to false like hasPunch and is read through isHasFirstPerson, following the boolean
	 * bean naming.
	 */
	private boolean hasFirstPerson=false;
	
	public String getPersonPunchId() {
		return personPunchId;
	}

	public void setPersonPunchId(String personPunchId) {
		this.personPunchId = personPunchId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getBusinessMemberId() {
		return businessMemberId;
	}

	public void setBusinessMemberId(String businessMemberId) {
		this.businessMemberId = businessMemberId;
	}

	public boolean isHasPunch() {
		return hasPunch;
	}

	public void setHasPunch(boolean hasPunch) {
		this.hasPunch = hasPunch;
	}

	public String getShowText() {
		return showText;
	}

	public void setShowText(String showText) {
		this.showText = showText;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public Integer getPunchCount() {
		return punchCount;
	}

	public void setPunchCount(Integer punchCount) {
		this.punchCount = punchCount;
	}

	public String[] getPunchStrings() {
		return punchStrings;
	}

	public void setPunchStrings(String[] punchStrings) {
		this.punchStrings = punchStrings;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public List<PunchMobileDataDto> getPunchDataList() {
		return punchDataList;
	}

	public void setPunchDataList(List<PunchMobileDataDto> punchDataList) {
		this.punchDataList = punchDataList;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<PunchMobilePositionDto> getPunchPositionList() {
		return punchPositionList;
	}

	public void setPunchPositionList(List<PunchMobilePositionDto> punchPositionList) {
		this.punchPositionList = punchPositionList;
	}

	public boolean isHasFirstPerson() {
		return hasFirstPerson;
	}

	public void setHasFirstPerson(boolean hasFirstPerson) {
		this.hasFirstPerson = hasFirstPerson;
	}

	public List<PunchRangeDto> getRanges() {
		return ranges;
	}

	public void setRanges(List<PunchRangeDto> ranges) {
		this.ranges = ranges;
	}
	
}
