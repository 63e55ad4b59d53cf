/*
 * Links one manufacturer to one employee, marshalled as a JAXB root element. It extends
 * TenantEntityDto and nests both sides as full DTOs.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 描述：制造商和员工Dto
 * 
 */
@XmlRootElement(name = "FactoryPersonDto", namespace = "http://core.pelnenia.com")
@SuppressWarnings("serial")
public class FactoryPersonDto extends TenantEntityDto {

	// 工厂
	private FactoryDto factory;
	// 个人
	private PersonDto person;

	public FactoryDto getFactory() {
		return factory;
	}

	public void setFactory(FactoryDto factory) {
		this.factory = factory;
	}

	public PersonDto getPerson() {
		return person;
	}

	public void setPerson(PersonDto person) {
		this.person = person;
	}

}
