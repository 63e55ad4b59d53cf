/*
 * Describes one punch at a location: its position, its sort order among locations, the operating
 * member, the day, a note and a count. It is a plain bean with no validation.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PunchLocationDtov1", namespace = "http://core.pelnenia.com")
public class PunchLocationDto extends TenantEntityDto {

	private Integer locationSort;// 位置排序号
	
	private PunchPositionDto punchPosition;// 打卡位置
	
	private String openId;
	
	private String punchFrom;
	
	private MemberDto person;    //操作员
	
	/**
	 * Held as a String, not a date type, so its format is whatever the producer writes and parsing
	 * is left to callers.
	 */
	private String puchDay; //打卡日期
	
	private String note;       //打卡备注

	/**
	 * Primitive long, so unlike the boxed locationSort it defaults to 0 and can never be null.
	 */
	private long punchcount;
	
	public PunchPositionDto getPunchPosition() {
		return punchPosition;
	}

	public void setPunchPosition(PunchPositionDto punchPosition) {
		this.punchPosition = punchPosition;
	}

	public Integer getLocationSort() {
		return locationSort;
	}

	public void setLocationSort(Integer locationSort) {
		this.locationSort = locationSort;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getPunchFrom() {
		return punchFrom;
	}

	public void setPunchFrom(String punchFrom) {
		this.punchFrom = punchFrom;
	}

	public MemberDto getPerson() {
		return person;
	}

	public void setPerson(MemberDto person) {
		this.person = person;
	}

	public String getPuchDay() {
		return puchDay;
	}

	public void setPuchDay(String puchDay) {
		this.puchDay = puchDay;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public long getPunchcount() {
		return punchcount;
	}

	public void setPunchcount(long punchcount) {
		this.punchcount = punchcount;
	}
	
}
