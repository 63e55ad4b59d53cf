/*
 * Records one person's membership in one enterprise, marshalled as a JAXB root element. It holds
 * position, employment proof, validity period, status, a flag, a sync sign and message state. It
 * extends TenantEntityDto, unlike most DTOs in this package. The start and end dates pass through
 * DateAdapter on their getters.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;
import com.zf.qqcy.dataService.member.remote.dto.message.PersonMessageTypeDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 描述：企业——个人一对多关联
 * 
 */

@XmlRootElement(name = "BusinessPersonDto", namespace = "http://core.pelnenia.com")
@SuppressWarnings("serial")
public class BusinessPersonDto extends TenantEntityDto {

  private BusinessDto business;

  private PersonDto person;

  // 状态，1进行中，2撤销/退出，3拒绝
  private int zt;

  /**
   * Starts at 0, the same as the int default, so an unset value and an explicit 0 cannot be told
   * apart.
   */
  private int sfxs = 0;

  // 职务 企业单位下个人的职务
  private String zw;

  // 职务名称
  private String zwmc;

  // 员工证明
  private String ygbzm;

  // 起始时间
  private Date startDate;

  // 截止时间
  private Date endDate;

  private String realName;
  
  private String professionAuthorization;
  
  // 同步状态 1:同步  2:取消同步
  private String memberSign;
  
  /**
   * 信息状态
   */
  private PersonMessageTypeDto messageType;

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

  /**
   * Unset, this primitive reads 0. That matches none of the noted codes 1, 2 or 3, so an unset
   * status can be detected.
   */
  public int getZt() {
    return zt;
  }

  public void setZt(int zt) {
    this.zt = zt;
  }

  public int getSfxs() {
    return sfxs;
  }

  public void setSfxs(int sfxs) {
    this.sfxs = sfxs;
  }

  public String getZw() {
    return zw;
  }

  public void setZw(String zw) {
    this.zw = zw;
  }

  public String getZwmc() {
    return zwmc;
  }

  public void setZwmc(String zwmc) {
    this.zwmc = zwmc;
  }

  public String getYgbzm() {
    return ygbzm;
  }

  public void setYgbzm(String ygbzm) {
    this.ygbzm = ygbzm;
  }

  /**
   * Start and end dates both use DateAdapter, so the validity period is written in one format.
   */
  @XmlJavaTypeAdapter(DateAdapter.class)
  public Date getStartDate() {
    return startDate;
  }

  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }

  @XmlJavaTypeAdapter(DateAdapter.class)
  public Date getEndDate() {
    return endDate;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  public String getRealName() {
    return realName;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public String getProfessionAuthorization() {
    return professionAuthorization;
  }

  public void setProfessionAuthorization(String professionAuthorization) {
    this.professionAuthorization = professionAuthorization;
  }

  /**
   * Holds "1" or "2" as text, not as a number, so compare it as a string.
   */
  public String getMemberSign() {
    return memberSign;
  }

  public void setMemberSign(String memberSign) {
    this.memberSign = memberSign;
  }

  public PersonMessageTypeDto getMessageType() {
    return messageType;
  }

  public void setMessageType(PersonMessageTypeDto messageType) {
    this.messageType = messageType;
  }

  
}
