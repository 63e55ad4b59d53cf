/*
 * Carries one customer assignment across the remote interface. It holds the customer, the member
 * the customer came from, the member it went to and the member who made the assignment, plus the
 * two staff codes and a new-customer flag. @XmlRootElement gives it a named XML root element in
 * its own namespace so JAXB can bind it. Apart from that it has only plain getters and setters
 * with no checks.
 */
package com.zf.qqcy.dataService.customer.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The name and namespace set here are what JAXB writes as the root element, so changing either
 * changes the XML produced.
 */
@XmlRootElement(name="CustomerAssignRecordDto",namespace = "http://core.pelnenia.com")
public class CustomerAssignRecordDto extends NoTenantEntityDto {

    //客户分配（客户）
    private CustomerDto customer;
    //客户分配（客户来自）
    private MemberDto fromMember;
    //客户分配（客户去向）
    private MemberDto toMember;
    //操作人（操作分配的人）
    private MemberDto operatorMember;

    //客户来自员工编号
    private String fromYgbzm;

    //客户分配至员工编号
    private String toYgbzm;
    //是否为新客户
    private Integer isNew;

    public CustomerDto getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDto customer) {
        this.customer = customer;
    }

    public MemberDto getFromMember() {
        return fromMember;
    }

    public void setFromMember(MemberDto fromMember) {
        this.fromMember = fromMember;
    }

    public MemberDto getToMember() {
        return toMember;
    }

    public void setToMember(MemberDto toMember) {
        this.toMember = toMember;
    }

    public MemberDto getOperatorMember() {
        return operatorMember;
    }

    public void setOperatorMember(MemberDto operatorMember) {
        this.operatorMember = operatorMember;
    }

    public String getFromYgbzm() {
        return fromYgbzm;
    }

    public void setFromYgbzm(String fromYgbzm) {
        this.fromYgbzm = fromYgbzm;
    }

    public String getToYgbzm() {
        return toYgbzm;
    }

    public void setToYgbzm(String toYgbzm) {
        this.toYgbzm = toYgbzm;
    }

    public Integer getIsNew() {
        return isNew;
    }

    /**
     * Uses Integer rather than boolean, so the value can stay null when unset. No specific values
     * are given a meaning here.
     */
    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }
}
