/*
 * Represents one node of a permission-group tree, adding a business member's id and name and the
 * bz string to the tree fields inherited from TreeEntityDto; every member is a plain accessor, and
 * the XmlRootElement name and namespace set its XML form.
 */
package com.zf.qqcy.dataService.estate.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TreeEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 物业会员地产分析权限组树Dto
 */
@XmlRootElement(name = "EstateLeaguerGroupDtov1", namespace = "http://core.pelnenia.com")
public class EstateLeaguerGroupDto extends TreeEntityDto {
    private String businessMemberId;    //	商户Id
    private String businessMemberName;    //	商户名称
    private String bz;    //	权限标识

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

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
}
