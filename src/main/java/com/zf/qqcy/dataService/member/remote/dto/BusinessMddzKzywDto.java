/*
 * Represents one extended business line of a store address, marshalled as a JAXB root element.
 * Each instance pairs one BusinessMddzDto with a single line value, so an address with several
 * lines needs several instances.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**     
 * Description: 二手车评估师经营业务中间表Dto
 */
@XmlRootElement(name = "BusinessMddzKzywDto", namespace = "http://core.pelnenia.com")
@SuppressWarnings("serial")
public class BusinessMddzKzywDto extends NoTenantEntityDto {

  // 对应业务信息(经营地址信息)
  private BusinessMddzDto businessMddz;
  // 可以经营去业务
  private String kzyw;

  public BusinessMddzDto getBusinessMddz() {
    return businessMddz;
  }

  public void setBusinessMddz(BusinessMddzDto businessMddz) {
    this.businessMddz = businessMddz;
  }

  public String getKzyw() {
    return kzyw;
  }

  public void setKzyw(String kzyw) {
    this.kzyw = kzyw;
  }

}
