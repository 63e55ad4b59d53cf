/*
 * Carries one row of a joint query over enterprise, person and manufacturer, marshalled as a JAXB
 * root element. Each of the three references is set independently, so check each for null before
 * use.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 描述：多表联合查询dto
 * 
 */
@XmlRootElement(name = "FactoryPersonBussinessDto", namespace = "http://core.pelnenia.com")
@SuppressWarnings("serial")
public class FactoryPersonBussinessDto extends TenantEntityDto {

	// 企业
	private BusinessDto business;

	// 个人
	private PersonDto person;

	// 制造商
	private FactoryDto factory;

	public BusinessDto getBusiness() {
		return business;
	}

	public void setBusiness(BusinessDto business) {
		this.business = business;
	}

	public PersonDto getPerson() {
		return person;
	}

	public void setPerson(PersonDto person) {
		this.person = person;
	}

	public FactoryDto getFactory() {
		return factory;
	}

	public void setFactory(FactoryDto factory) {
		this.factory = factory;
	}
	

}
