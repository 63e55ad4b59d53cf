/*
 * Links one enterprise to one contact entry, marshalled as a JAXB root element: a contact type,
 * its content and a region code. BusinessDto holds a list of these, and each one points back to
 * its BusinessDto. The two therefore form a reference cycle when both sides are filled.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 描述：企业和联系方式中间表
 * 
 */
@XmlRootElement(name = "BusinessLxfsDto", namespace = "http://core.pelnenia.com")
@SuppressWarnings("serial")
public class BusinessLxfsDto extends NoTenantEntityDto {

  // 联系方式
  private String lx;

  // 具体联系内容
  private String lxName;

  // 省市编号，例如：0,1 :省,县(将会与地址簿结合生成全地址)
  private String code;

  // 对应企业
  private BusinessDto business;

  public String getLx() {
    return lx;
  }

  public void setLx(String lx) {
    this.lx = lx;
  }

  public String getLxName() {
    return lxName;
  }

  public void setLxName(String lxName) {
    this.lxName = lxName;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public BusinessDto getBusiness() {
    return business;
  }

  /**
   * Back-reference to the owning enterprise, which may also list this entry in its
   * businessLxfsList.
   */
  public void setBusiness(BusinessDto business) {
    this.business = business;
  }

}
