/*
 * Groups a person's punch record, their punch plan and the punch position into one transferable
 * bean. A status code, the caller's openId and the punch source travel alongside. No field is
 * checked, so any of them may be null when read.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PunchDtov1", namespace = "http://core.pelnenia.com")
public class PunchDto extends TenantEntityDto {
	private PersonPunchDto personPunch;// 人员打卡表
	private BusinessPunchPlanDto businessPunchPlan;// 人员打卡计划
	private PunchPositionDto punchPosition;// 打卡位置
	/**
	 * Boxed Integer, so an unset status reads as null rather than 0, and unboxing it without a
	 * null check throws.
	 */
	private Integer punchStatus;
	private String openId;
	private String punchFrom;
	
	public PersonPunchDto getPersonPunch() {
		return personPunch;
	}

	public void setPersonPunch(PersonPunchDto personPunch) {
		this.personPunch = personPunch;
	}

	public BusinessPunchPlanDto getBusinessPunchPlan() {
		return businessPunchPlan;
	}

	public void setBusinessPunchPlan(BusinessPunchPlanDto businessPunchPlan) {
		this.businessPunchPlan = businessPunchPlan;
	}

	public PunchPositionDto getPunchPosition() {
		return punchPosition;
	}

	public void setPunchPosition(PunchPositionDto punchPosition) {
		this.punchPosition = punchPosition;
	}

	public Integer getPunchStatus() {
		return punchStatus;
	}

	public void setPunchStatus(Integer punchStatus) {
		this.punchStatus = punchStatus;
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

	
}
