/*
 * Holds an enterprise's instalment settings, marshalled as a JAXB root element: down-payment
 * percentages for used and new cars, plus the operating area as a code list and a matching name
 * list. It refers to its enterprise through a full nested BusinessDto rather than an id.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BusinessInstalmentDto", namespace = "http://core.pelnenia.com")
public class BusinessInstalmentDto extends NoTenantEntityDto {
  // 对应business
  private BusinessDto business;
  // 二手车分期款首付
  private Integer usedCarDownPaymentPercentage;
  // 新车分期款首付
  private Integer newCarDownPaymentPercentage;
  // 营业区域,格式：010,021,020
  private String area;
  // 营业区域名称,格式：北京,上海
  private String areaName;

  public BusinessDto getBusiness() {
    return business;
  }

  public void setBusiness(BusinessDto business) {
    this.business = business;
  }

  /**
   * Integer rather than int, so null means no percentage was given, which stays distinct from 0.
   * The new-car field works the same way.
   */
  public Integer getUsedCarDownPaymentPercentage() {
    return usedCarDownPaymentPercentage;
  }

  public void setUsedCarDownPaymentPercentage(
      Integer usedCarDownPaymentPercentage) {
    this.usedCarDownPaymentPercentage = usedCarDownPaymentPercentage;
  }

  public Integer getNewCarDownPaymentPercentage() {
    return newCarDownPaymentPercentage;
  }

  public void setNewCarDownPaymentPercentage(
      Integer newCarDownPaymentPercentage) {
    this.newCarDownPaymentPercentage = newCarDownPaymentPercentage;
  }

  /**
   * Comma-separated codes, such as 010,021,020. areaName lists the names in the same order. The
   * two strings are set independently, so callers must keep them aligned.
   */
  public String getArea() {
    return area;
  }

  public void setArea(String area) {
    this.area = area;
  }

  public String getAreaName() {
    return areaName;
  }

  public void setAreaName(String areaName) {
    this.areaName = areaName;
  }

}
