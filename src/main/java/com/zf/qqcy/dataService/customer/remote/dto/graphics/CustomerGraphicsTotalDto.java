/*
 * Groups the per-period total rows of CustomerGraphicsTotalDataDto with two member records so they
 * travel together as a Serializable JAXB root element. The list is stored and returned as the same
 * reference, so a change made through either the caller's copy or the getter shows up in both.
 */
package com.zf.qqcy.dataService.customer.remote.dto.graphics;

import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerGraphicsTotalDto", namespace = "http://core.pelnenia.com")
public class CustomerGraphicsTotalDto implements Serializable{
	private static final long serialVersionUID = 3788166693679773075L;
	
	private MemberDto businessMember;
	private MemberDto member;
	
	/**
	 * Null until it is set; rows are kept in the order given and are neither sorted nor
	 * deduplicated here.
	 */
	private List<CustomerGraphicsTotalDataDto> dataList;

	public MemberDto getBusinessMember() {
		return businessMember;
	}

	public void setBusinessMember(MemberDto businessMember) {
		this.businessMember = businessMember;
	}

	public MemberDto getMember() {
		return member;
	}

	public void setMember(MemberDto member) {
		this.member = member;
	}


	public List<CustomerGraphicsTotalDataDto> getDataList() {
		return dataList;
	}

	public void setDataList(List<CustomerGraphicsTotalDataDto> dataList) {
		this.dataList = dataList;
	}
	
	
	
}
