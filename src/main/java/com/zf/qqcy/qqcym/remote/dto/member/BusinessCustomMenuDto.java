/*
 * Carries one custom menu name tied to a member as an XML-bindable transfer object; the id comes
 * from IdEntityDto, and both fields are plain get/set pairs with no checks or defaults.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 企业自定义菜单
 */
@XmlRootElement(name = "BusinessCustomMenuDto", namespace = "http://qqcy.zf.com")
public class BusinessCustomMenuDto extends IdEntityDto {
    private MemberDto member;//用户
    private String menuName;//自定义菜单名称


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
