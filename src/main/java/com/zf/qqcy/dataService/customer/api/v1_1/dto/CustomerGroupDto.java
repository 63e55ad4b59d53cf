/*
 * Carries one business member's id and name with a list of group entries, as a plain bean that
 * JAXB can bind as an XML root element and whose fields are read and written only through the
 * getters and setters below.
 */
package com.zf.qqcy.dataService.customer.api.v1_1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerGroupDtov1.1", namespace = "http://core.vendor.example")
public class CustomerGroupDto extends BaseDto {

    private String businessMemberId;

    private String businessName;

    /**
     * Unlike the other fields, this list has package-private access, so classes in the same
     * package can reach it directly; it stays null until setGroupDatas is called.
     */
    List<CustomerGroupDataDto> groupDatas;

    public String getBusinessMemberId() {
        return businessMemberId;
    }

    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public List<CustomerGroupDataDto> getGroupDatas() {
        return groupDatas;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through here, and
     * null is accepted.
     */
    public void setGroupDatas(List<CustomerGroupDataDto> groupDatas) {
        this.groupDatas = groupDatas;
    }

}
