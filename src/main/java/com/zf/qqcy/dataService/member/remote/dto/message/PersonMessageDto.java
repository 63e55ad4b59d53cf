/*
 * Holds one message addressed to a member, ready for XML or JSON transfer: its type, the receiving
 * member, the owning business member, a customer-statistics payload and the time it was read. The
 * class has no superclass and no logic. Each field is set and read on its own, so nothing ties
 * readTime to the other fields.
 */
package com.zf.qqcy.dataService.member.remote.dto.message;

import com.zf.qqcy.dataService.customer.remote.dto.CustomerStatisticsMessageDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PersonMessageDto", namespace = "http://core.pelnenia.com")
public class PersonMessageDto{	
	/** 消息类型 **/
	private PersonMessageTypeDto messageType;
	
	/** 消息接受者 **/
	private MemberDto member;
	
	/** 消息拥有组织者 **/
	private MemberDto businessMember;
	
	/** 消息体  **/
	private CustomerStatisticsMessageDto  msg;
	/**
	 * 读时间
	 */
	private Date readTime;
	
	public PersonMessageTypeDto getMessageType() {
		return messageType;
	}

	public void setMessageType(PersonMessageTypeDto messageType) {
		this.messageType = messageType;
	}

	public MemberDto getMember() {
		return member;
	}

	public void setMember(MemberDto member) {
		this.member = member;
	}

	public MemberDto getBusinessMember() {
		return businessMember;
	}

	public void setBusinessMember(MemberDto businessMember) {
		this.businessMember = businessMember;
	}

	public CustomerStatisticsMessageDto getMsg() {
		return msg;
	}

	public void setMsg(CustomerStatisticsMessageDto msg) {
		this.msg = msg;
	}

	/**
	 * Returns null until setReadTime is given a value. The Date is handed back as stored, so the
	 * caller shares the same object.
	 */
	public Date getReadTime() {
		return readTime;
	}

	public void setReadTime(Date readTime) {
		this.readTime = readTime;
	}

}
