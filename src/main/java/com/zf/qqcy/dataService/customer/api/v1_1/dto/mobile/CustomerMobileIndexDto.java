/*
 * Carries the mobile home page for the logged-in person: their member id, a memberIds string,
 * their company id and name, the list of home-page tiles, and three Boolean flags. The flags start
 * false, so a fresh instance shows no group, no right and no admin status until they are set. All
 * access goes through the getters and setters, and nothing is derived.
 */
package com.zf.qqcy.dataService.customer.api.v1_1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerMobileIndexDtov1.1", namespace = "http://core.vendor.example")
public class CustomerMobileIndexDto extends BaseDto {

    // 登录人id
    private String memberId;
    // 登录人memberIds
    private String memberIds;
    // 登录人所属公司id
    private String businessMemberId;
    // 登录人所属公司名称
    private String businessMemberName;
    // 首页权限
    private List<CustomerMobileIndexDataDto> rights;
    // 是否有分组
    private Boolean hasGroup = false;
    // 是否有权限
    private Boolean hasRight = false;
    // 是不是客户管理员
    private Boolean ifCustomerAdmin = false;


    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * memberIds is a single String, not a list, so any separator used to pack several ids into it
     * is up to the code that fills it.
     */
    public String getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(String memberIds) {
        this.memberIds = memberIds;
    }

    public String getBusinessMemberId() {
        return businessMemberId;
    }

    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }

    public String getBusinessMemberName() {
        return businessMemberName;
    }

    public void setBusinessMemberName(String businessMemberName) {
        this.businessMemberName = businessMemberName;
    }

    /**
     * Each entry is one home-page tile; the list stays null until setRights is called.
     */
    public List<CustomerMobileIndexDataDto> getRights() {
        return rights;
    }

    public void setRights(List<CustomerMobileIndexDataDto> rights) {
        this.rights = rights;
    }

    /**
     * The three flag getters return boxed Booleans that start false but accept null through their
     * setters, so check for null before unboxing.
     */
    public Boolean getHasGroup() {
        return hasGroup;
    }

    public void setHasGroup(Boolean hasGroup) {
        this.hasGroup = hasGroup;
    }

    public Boolean getHasRight() {
        return hasRight;
    }

    public void setHasRight(Boolean hasRight) {
        this.hasRight = hasRight;
    }

    public Boolean getIfCustomerAdmin() {
        return ifCustomerAdmin;
    }

    public void setIfCustomerAdmin(Boolean ifCustomerAdmin) {
        this.ifCustomerAdmin = ifCustomerAdmin;
    }
}
