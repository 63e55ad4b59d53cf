/*
 * Holds one contact entry for a person: an lx value, a code string and a back reference to the
 * owning PersonDto. It is a JAXB-mapped data object with plain accessors.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 个人联系方式
 */
@XmlRootElement(name="PersonLxfsDto", namespace = "http://core.vendor.example")
public class PersonLxfsDto extends NoTenantEntityDto {

	/**
	 * 联系方式
	 */
	private String lx;

	/**
	 * 联系号码
	 */
	private String code;
	
	/*
	 * 个人信息
	 */
	private PersonDto personDto;

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * This is the back reference matching PersonDto.personLxfsList. Setting it does not add this
	 * entry to that person's list; both sides must be set separately.
	 */
	public PersonDto getPersonDto() {
		return personDto;
	}

	public void setPersonDto(PersonDto personDto) {
		this.personDto = personDto;
	}
	
}
