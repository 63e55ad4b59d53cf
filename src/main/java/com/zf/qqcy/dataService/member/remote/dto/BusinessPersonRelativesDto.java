/*
 * Holds one relative's name, phone and relationship for a person-enterprise record, marshalled as
 * a JAXB root element. It refers to that record by id string, not by a nested BusinessPersonDto,
 * so reading it never pulls in the record itself.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 描述：个人企业信息关联亲属表
 * 
 */
@XmlRootElement(name = "BusinessPersonRelativesDto", namespace = "http://core.pelnenia.com")
@SuppressWarnings("serial")
public class BusinessPersonRelativesDto extends NoTenantEntityDto {

  // 个人企业信息
  private String businessPersonId;

  // 亲属名称
  private String qsName;

  // 亲属电话
  private String qsdh;

  // 亲属关系
  private String qsgx;

  /**
   * A plain id string; nothing here checks that it names an existing record.
   */
  public String getBusinessPersonId() {
    return businessPersonId;
  }

  public void setBusinessPersonId(String businessPersonId) {
    this.businessPersonId = businessPersonId;
  }

  public String getQsdh() {
    return qsdh;
  }

  public void setQsdh(String qsdh) {
    this.qsdh = qsdh;
  }

  public String getQsName() {
    return qsName;
  }

  public void setQsName(String qsName) {
    this.qsName = qsName;
  }

  public String getQsgx() {
    return qsgx;
  }

  public void setQsgx(String qsgx) {
    this.qsgx = qsgx;
  }

}
