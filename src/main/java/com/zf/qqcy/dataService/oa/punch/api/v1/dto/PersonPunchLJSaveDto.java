/*
 * Carries what is needed to save one punch: the person-member and punch row ids, the caller's
 * openId, the punch source and a nested position. It is a plain mutable bean whose tenant fields
 * come from its parent class.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB uses this root name for the XML element, so renaming it changes the element clients must
 * send.
 */
@XmlRootElement(name = "PersonPunchLJSaveDtov1",namespace = "http://core.pelnenia.com")
public class PersonPunchLJSaveDto extends TenantEntityDto {
	private String personMemberId;//人员打卡集合表ID
    private String personPunchId;//打卡表ID
    private String openId;//用户openid
    private String punchFrom;//打卡来源
    private PunchPositionDto punchPositionDto;//打卡位置
    
	public String getPersonMemberId() {
		return personMemberId;
	}
	public void setPersonMemberId(String personMemberId) {
		this.personMemberId = personMemberId;
	}
	public String getPersonPunchId() {
		return personPunchId;
	}
	public void setPersonPunchId(String personPunchId) {
		this.personPunchId = personPunchId;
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
	public PunchPositionDto getPunchPositionDto() {
		return punchPositionDto;
	}
	public void setPunchPositionDto(PunchPositionDto punchPositionDto) {
		this.punchPositionDto = punchPositionDto;
	}
    
    
}
