/*
 * Carries one record of sending a statistics message to a member: the text sent, the text
 * returned, the HTTP status code, and the send time and outcome. It is a JAXB root element, so it
 * can travel as XML. Each getter returns its field and each setter overwrites it with no checks,
 * so any field may be null until it is set.
 */
package com.zf.qqcy.dataService.customer.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "CustomerStatisticsMessageRecordDto", namespace = "http://core.pelnenia.com")
public class CustomerStatisticsMessageRecordDto extends NoTenantEntityDto{
	/**
	 * Boxed Integer, so a missing status code stays null instead of becoming 0.
	 */
	private Integer httpCode;
	private MemberDto member;
	private CustomerStatisticsMessageDto message;
	private String sendContent;//发送内容
	private String receiveContent;//返回内容
	private Date sendTime;//发送时间
	/**
	 * Boxed Boolean, so it can be null as well as true or false, and code that unboxes it must
	 * check for null first.
	 */
	private Boolean sendStatus;//发送状态
	
	public MemberDto getMember() {
		return member;
	}
	public void setMember(MemberDto member) {
		this.member = member;
	}
	public CustomerStatisticsMessageDto getMessage() {
		return message;
	}
	public void setMessage(CustomerStatisticsMessageDto message) {
		this.message = message;
	}
	public String getSendContent() {
		return sendContent;
	}
	public void setSendContent(String sendContent) {
		this.sendContent = sendContent;
	}
	public String getReceiveContent() {
		return receiveContent;
	}
	public void setReceiveContent(String receiveContent) {
		this.receiveContent = receiveContent;
	}
	/**
	 * Of all the fields, only sendTime passes through DateAdapter when marshalled, and its text
	 * form is decided there.
	 */
	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getSendTime() {
		return sendTime;
	}
	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}
	public Integer getHttpCode() {
		return httpCode;
	}
	public void setHttpCode(Integer httpCode) {
		this.httpCode = httpCode;
	}
	public Boolean getSendStatus() {
		return sendStatus;
	}
	public void setSendStatus(Boolean sendStatus) {
		this.sendStatus = sendStatus;
	}
}
