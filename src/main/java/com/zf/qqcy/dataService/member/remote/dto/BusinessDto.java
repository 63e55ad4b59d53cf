/*
 * Carries a member enterprise's profile across the remote boundary as a JAXB root element. The
 * profile covers contact details, introduction texts, business lines, licence, founding date and a
 * time-bounded store-customer permission. Nested lists link it to people and to contact-method
 * rows. The member reference supplies the member number used in the derived introduction URL. The
 * two permission dates carry DateAdapter on their getters; clsj has no adapter.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 描述：会员企业Dto
 * 
 */
@XmlRootElement(name = "BusinessDto", namespace = "http://core.pelnenia.com")
@SuppressWarnings("serial")
public class BusinessDto extends NoTenantEntityDto {

  private static final long serialVersionUID = 5261341095899867511L;

  // 个人
  private List<PersonDto> persons;

  // 企业和联系方式中间表集合
  private List<BusinessLxfsDto> businessLxfsList;

  // 企业简称
  private String gsjc;

  // 联系人
  private String lxr;

  // 详细地址
  private String qh;

  // 邮政编码
  private String yzbm;

  // 企业简介
  private String gsjj;

  // 备注信息
  private String bzxx;

  // 公司类别，例如：二手车评估公司
  private String gslb;

  // Wap企业简介(WAP端简介说明，作为公众查看)
  private String wapIntro;

  // 公司的经营业务
  private String[] zyyw;

  // 营业执照
  private String yyzz;

  // 从业时间
  private Date clsj;

  // 入驻门店客户权限0,1
  private int khqx;

  // 权限开始时间
  private Date khqxkssj;

  // 权限结束时间
  private Date khqxjssj;

  /**
   * Link to the owning member record. getGsjjUrl reads its member number, and returns an empty
   * string when this is null.
   */
  private MemberDto member;

  public String getGsjc() {
    return gsjc;
  }

  public void setGsjc(String gsjc) {
    this.gsjc = gsjc;
  }

  public String getLxr() {
    return lxr;
  }

  public void setLxr(String lxr) {
    this.lxr = lxr;
  }

  public String getQh() {
    return qh;
  }

  public void setQh(String qh) {
    this.qh = qh;
  }

  public String getYzbm() {
    return yzbm;
  }

  public void setYzbm(String yzbm) {
    this.yzbm = yzbm;
  }

  public String getGsjj() {
    return gsjj;
  }

  public void setGsjj(String gsjj) {
    this.gsjj = gsjj;
  }

  public String getBzxx() {
    return bzxx;
  }

  public void setBzxx(String bzxx) {
    this.bzxx = bzxx;
  }

  public String getGslb() {
    return gslb;
  }

  public void setGslb(String gslb) {
    this.gslb = gslb;
  }

  public String getYyzz() {
    return yyzz;
  }

  public void setYyzz(String yyzz) {
    this.yyzz = yyzz;
  }

  public Date getClsj() {
    return clsj;
  }

  public void setClsj(Date clsj) {
    this.clsj = clsj;
  }

  public MemberDto getMember() {
    return member;
  }

  public void setMember(MemberDto member) {
    this.member = member;
  }

  /**
   * Returns the stored array itself, so edits made through it change this DTO.
   */
  public String[] getZyyw() {
    return zyyw;
  }

  public void setZyyw(String[] zyyw) {
    this.zyyw = zyyw;
  }

  public List<PersonDto> getPersons() {
    return persons;
  }

  public void setPersons(List<PersonDto> persons) {
    this.persons = persons;
  }

  public List<BusinessLxfsDto> getBusinessLxfsList() {
    return businessLxfsList;
  }

  public void setBusinessLxfsList(List<BusinessLxfsDto> businessLxfsList) {
    this.businessLxfsList = businessLxfsList;
  }

  /**
   * Store-customer permission flag, 0 or 1 per the field note. As a primitive it reads 0 when
   * never set.
   */
  public int getKhqx() {
    return khqx;
  }

  public void setKhqx(int khqx) {
    this.khqx = khqx;
  }

  /**
   * The start date goes through DateAdapter when written to or read from XML. The end date getter
   * below uses the same adapter, so both bounds share one format.
   */
  @XmlJavaTypeAdapter(DateAdapter.class)
  public Date getKhqxkssj() {
    return khqxkssj;
  }

  public void setKhqxkssj(Date khqxkssj) {
    this.khqxkssj = khqxkssj;
  }

  @XmlJavaTypeAdapter(DateAdapter.class)
  public Date getKhqxjssj() {
    return khqxjssj;
  }

  public void setKhqxjssj(Date khqxjssj) {
    this.khqxjssj = khqxjssj;
  }

  /**
   * 企业简介URL地址
   */
  public String getGsjjUrl() {
    // Computed on every call, not stored. For a member whose number is 123 it returns
    // "wap/jianjie/123?android=1"; with no member it returns "". There is no setter, so input
    // cannot change it.
    return this.getMember() != null ? "wap/jianjie/" + this.getMember().getMemberNo() + "?android=1" : "";
  }

  public String getWapIntro() {
    return wapIntro;
  }

  public void setWapIntro(String wapIntro) {
    this.wapIntro = wapIntro;
  }
}
