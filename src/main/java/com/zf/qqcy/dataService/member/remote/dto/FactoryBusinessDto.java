/*
 * Links one manufacturer to one enterprise, marshalled as a JAXB root element. It extends
 * TenantEntityDto, and each instance nests both sides as full DTOs.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 描述：制造商Dto
 * 
 */
@XmlRootElement(name = "FactoryBusinessDto", namespace = "http://core.pelnenia.com")
@SuppressWarnings("serial")
public class FactoryBusinessDto extends TenantEntityDto {

  // 工厂
  private FactoryDto factory;
  // 企业
  private BusinessDto business;

  public FactoryDto getFactory() {
    return factory;
  }

  public void setFactory(FactoryDto factory) {
    this.factory = factory;
  }

  public BusinessDto getBusiness() {
    return business;
  }

  public void setBusiness(BusinessDto business) {
    this.business = business;
  }

}
