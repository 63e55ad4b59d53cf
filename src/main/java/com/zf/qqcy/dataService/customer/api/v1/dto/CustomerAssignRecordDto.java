/*
 * Holds a customer together with from, to and operator members, plus text fields for type names,
 * status, paging and a return URL. Each member is a plain accessor with no checks and no derived
 * values, and the inherited optime is set when the object is built.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerAssignRecordDtov1", namespace = "http://core.pelnenia.com")
public class CustomerAssignRecordDto extends NoTenantEntityDto {

    private CustomerDto customer;
    private MemberDto fromMember;
    private MemberDto toMember;
    private MemberDto operatorMember;
    /**
     * fromYgbzm and toYgbzm are plain strings stored next to fromMember and toMember; they are not
     * derived from those members, so each pair must be set separately.
     */
    private String fromYgbzm;
    private String toYgbzm;
    /**
     * This is an Integer rather than a boolean, so null, meaning never set, is a third state
     * besides the values callers store.
     */
    private Integer isNew;
    /**
     * vehTypeName and customerTypeName are display text set apart from vehType, and nothing here
     * keeps them in step.
     */
    private String vehTypeName;
    private String customerTypeName;
    /**
     * This is free text, and no method in this class reads or interprets it.
     */
    private String all;
    private String vehType;
    private String backUrl;
    /**
     * status and page are strings, so numeric values travel as text and the reader must parse
     * them.
     */
    private String status;
    private String page;
    /**
     * cycType, like vehType, is a raw string and is not checked.
     */
    private String cycType;



    public CustomerDto getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDto Customer) {
        this.customer = Customer;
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

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public void setVehTypeName(String vehTypeName) {
        this.vehTypeName = vehTypeName;
    }

    public String getVehTypeName() {
        return vehTypeName;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCycType() {
        return cycType;
    }

    public void setCycType(String cycType) {
        this.cycType = cycType;
    }
}
