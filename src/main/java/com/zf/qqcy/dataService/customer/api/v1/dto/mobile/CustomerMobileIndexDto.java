/*
 * Carries the mobile index payload for a member: the member's id, a memberIds string, the owning
 * business member's id and name, and a rights list of CustomerMobileIndexDataDto entries. The
 * three Boolean flags hasGroup, hasRight and ifCustomerAdmin start as false, so a newly built
 * instance reads as having none of them. Nothing here derives hasRight from rights, so the flag
 * and the list can disagree if only one of them is set.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerMobileIndexDtov1", namespace = "http://core.pelnenia.com")
public class CustomerMobileIndexDto extends BaseDto {

    /**
     * 会员id
     */
    private String memberId;

    /**
     * 所有会员id
     */
    private String memberIds;

    /**
     * 所属业务员对象
     */
    private String businessMemberId;

    /**
     * 所属业务员姓名
     */
    private String businessMemberName;

    /**
     * Like hasRight and ifCustomerAdmin, hasGroup is a boxed Boolean that defaults to false;
     * calling its setter with null replaces that default with null.
     */
    private Boolean hasGroup = false;

    /* 权益 */
    private List<CustomerMobileIndexDataDto> rights;

    /**
     * hasRight is stored apart from rights and is not recomputed when the list is replaced.
     */
    private Boolean hasRight = false;

    private Boolean ifCustomerAdmin = false;


    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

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

    public List<CustomerMobileIndexDataDto> getRights() {
        return rights;
    }

    public void setRights(List<CustomerMobileIndexDataDto> rights) {
        this.rights = rights;
    }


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
