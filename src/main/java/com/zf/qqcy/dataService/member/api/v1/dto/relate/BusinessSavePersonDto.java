/*
 * Request body that identifies a person by phone number and name, together with the business
 * member they are to be tied to and a source tag. The property is spelled dateSource, and that is
 * also the name it serializes under.
 */
package com.zf.qqcy.dataService.member.api.v1.dto.relate;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 保存用户和企业之间的关系
 */
@XmlRootElement(name = "BusinessSavePersonDtov1",namespace = "http://core.pelnenia.com")
public class BusinessSavePersonDto extends BaseDto {

    private String businessMemberId;     //企业会员ID
    private String phoneNumber;     //用户手机账号
    private String name;     //用户姓名
    private String dateSource;     //数据来源

    public BusinessSavePersonDto() {
    }

    public String getBusinessMemberId() {
        return businessMemberId;
    }

    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDateSource() {
        return dateSource;
    }

    public void setDateSource(String dateSource) {
        this.dateSource = dateSource;
    }

    /**
     * Prints all four fields in single quotes, including the phone number and the name; a null
     * field appears as 'null' because string concatenation renders null that way.
     */
    @Override
    public String toString() {
        return "BusinessSavePersonDto{" +
                "businessMemberId='" + businessMemberId + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", name='" + name + '\'' +
                ", dateSource='" + dateSource + '\'' +
                '}';
    }
}
