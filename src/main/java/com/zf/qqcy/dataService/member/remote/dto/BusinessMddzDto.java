/*
 * Describes an enterprise's store address, marshalled as a JAXB root element. It holds the
 * business lines as comma-joined dictionary codes with a description, a city code, and the
 * selected extended lines as an array. Each BusinessMddzKzywDto points back to one of these for a
 * single extended line.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**     
 * Description:描述：门店地址的Dto
 */
@XmlRootElement(name = "BusinessMddzDto", namespace = "http://core.pelnenia.com")
@SuppressWarnings("serial")
public class BusinessMddzDto extends NoTenantEntityDto {

  // 经营业务，数据字典，多个用逗号分隔
  private String qy;
  // 二手车评估师经营业务描述
  private String qyfullname;
  // 详细地址（城市编码值，例如：010,021）
  private String xxdz;

  // 相关的专业论点
  private String[] selectKzyw;

  /**
   * Owning enterprise of this address, nested as a full DTO.
   */
  private BusinessDto business;

  public String getQy() {
    return qy;
  }

  public void setQy(String qy) {
    this.qy = qy;
  }

  public String getQyfullname() {
    return qyfullname;
  }

  public void setQyfullname(String qyfullname) {
    this.qyfullname = qyfullname;
  }

  public String getXxdz() {
    return xxdz;
  }

  public void setXxdz(String xxdz) {
    this.xxdz = xxdz;
  }

  /**
   * Returns the stored array itself, so edits made through it change this DTO. selectKzyw and qy
   * are separate fields that nothing here keeps in step.
   */
  public String[] getSelectKzyw() {
    return selectKzyw;
  }

  public void setSelectKzyw(String[] selectKzyw) {
    this.selectKzyw = selectKzyw;
  }

  public BusinessDto getBusiness() {
    return business;
  }

  public void setBusiness(BusinessDto business) {
    this.business = business;
  }

}
