/*
 * Puts a list of customer group entries under one business member's id and name; the accessors
 * store and return values exactly as given.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerGroupDtov1", namespace = "http://core.pelnenia.com")
public class CustomerGroupDto extends BaseDto {
    private String businessMemberId;

    private String businessName;
    /**
     * This field has no access modifier, so classes in the same package can read or replace the
     * list directly and skip the accessors.
     */
    List<CustomerGroupDataDto> groupDatas;

    /**
     * @return the businessMemberId
     */
    public String getBusinessMemberId() {
        return businessMemberId;
    }

    /**
     * @param businessMemberId the businessMemberId to set
     */
    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }

    /**
     * @return the businessName
     */
    public String getBusinessName() {
        return businessName;
    }

    /**
     * @param businessName the businessName to set
     */
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public List<CustomerGroupDataDto> getGroupDatas() {
        // Returns the held list itself rather than a copy, so caller changes show up here; the
        // value is null if it was never set.
        return groupDatas;
    }

    public void setGroupDatas(List<CustomerGroupDataDto> groupDatas) {
        this.groupDatas = groupDatas;
    }
}
