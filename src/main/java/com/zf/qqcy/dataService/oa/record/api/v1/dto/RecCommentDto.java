/*
 * Holds one comment: the record id it refers to, the comment text, a publisher id, the creation
 * date and the commenting member. It is a plain tenant-scoped bean with no checks, so every field
 * may be null.
 */
package com.zf.qqcy.dataService.oa.record.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "RecCommentDtov1", namespace  = "http://core.pelnenia.com")
public class RecCommentDto extends TenantEntityDto {
	 
	private String recorderid;
	
	private String reccomment;
	
	private String publisid;
	
	/**
	 * java.util.Date is mutable and the getter returns the stored reference, so changing the
	 * returned value changes this object.
	 */
	private Date commentdate; //日程备注创建日期
	
	private MemberDto member;

	
	public String getRecorderid() {
		return recorderid;
	}

	public void setRecorderid(String recorderid) {
		this.recorderid = recorderid;
	}

	public String getReccomment() {
		return reccomment;
	}

	public void setReccomment(String reccomment) {
		this.reccomment = reccomment;
	}

	public String getPublisid() {
		return publisid;
	}

	public void setPublisid(String publisid) {
		this.publisid = publisid;
	}

	public Date getCommentdate() {
		return commentdate;
	}

	public void setCommentdate(Date commentdate) {
		this.commentdate = commentdate;
	}

	public MemberDto getMember() {
		return member;
	}

	public void setMember(MemberDto member) {
		this.member = member;
	}

}
