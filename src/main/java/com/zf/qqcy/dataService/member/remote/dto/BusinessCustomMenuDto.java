/*
 * Carries a custom menu name for a member enterprise, marshalled by JAXB as the root element
 * BusinessCustomMenuDto in the shared namespace. Its base identity fields come from
 * NoTenantEntityDto.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BusinessCustomMenuDto", namespace = "http://core.pelnenia.com")
@SuppressWarnings("serial")
public class BusinessCustomMenuDto extends NoTenantEntityDto {

  // 对应企业
  private MemberDto member;
  // 自定义菜单名称
  private String menuName;

  public MemberDto getMember() {
    return member;
  }

  public void setMember(MemberDto member) {
    this.member = member;
  }

  public String getMenuName() {
    return menuName;
  }

  public void setMenuName(String menuName) {
    this.menuName = menuName;
  }

}
