/*
 * Holds a list of CustomerGraphicsTotalDataDto rows together with two MemberDto references, one
 * for the business manager and one for the agent; it only stores and returns them, with no derived
 * values or defaults.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.stat;

import com.zf.qqcy.dataService.common.dto.BaseDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerGraphicsTotalDtov1", namespace = "http://core.pelnenia.com")
public class CustomerGraphicsTotalDto extends BaseDto {
    /**
     * Null rather than an empty list until setDataList is called.
     */
    private List<CustomerGraphicsTotalDataDto> dataList;
    private MemberDto businessMember; // 业务经理
    private MemberDto member;         // 经纪人

    public MemberDto getBusinessMember() {
        return businessMember;
    }

    public void setBusinessMember(MemberDto businessMember) {
        this.businessMember = businessMember;
    }

    public MemberDto getMember() {
        return member;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }

    public List<CustomerGraphicsTotalDataDto> getDataList() {
        return dataList;
    }
    public void setDataList(List<CustomerGraphicsTotalDataDto> dataList) {
        this.dataList = dataList;
    }
}
