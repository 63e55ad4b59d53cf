package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The v1 suffix keeps this element name distinct within the namespace shared by every DTO here.
 */
@XmlRootElement(name = "CustomerApproveDtov1", namespace = "http://core.pelnenia.com")
public class CustomerApproveDto extends NoTenantEntityDto{

    private CustomerDto customer;
    /**
     * The three MemberDto fields are independent references. Nothing stops them from pointing at
     * the same member.
     */
    private MemberDto applyMember;
    private MemberDto approveMember;
    /**
     * oldZt and newZt are set independently, and nothing here checks that they differ or relate.
     */
    private Integer oldZt;
    private Integer newZt;
    private Integer approveResult;
    /**
     * This field has no DateAdapter, unlike the dates in CustomerHfDto, so it uses the default
     * JAXB date mapping, which keeps the time.
     */
    private Date approveTime;
    private Integer approveSort;
    private String approveDesc;
    private MemberDto businessMember;
    private String vehType;
    private String cycType;

    /**
     * @return the Customer
     */
    public CustomerDto getCustomer() {
        return customer;
    }

    /**
     * @param Customer
     *            the Customer to set
     */
    public void setCustomer(CustomerDto Customer) {
        this.customer = Customer;
    }


    /**
     * @return the applyMember
     */
    public MemberDto getApplyMember() {
        return applyMember;
    }

    /**
     * @param applyMember the applyMember to set
     */
    public void setApplyMember(MemberDto applyMember) {
        this.applyMember = applyMember;
    }

    /**
     * @return the approveMember
     */
    public MemberDto getApproveMember() {
        return approveMember;
    }

    /**
     * @param approveMember the approveMember to set
     */
    public void setApproveMember(MemberDto approveMember) {
        this.approveMember = approveMember;
    }

    /**
     * @return the oldZt
     */
    public Integer getOldZt() {
        return oldZt;
    }

    /**
     * @param oldZt the oldZt to set
     */
    public void setOldZt(Integer oldZt) {
        this.oldZt = oldZt;
    }

    /**
     * @return the newZt
     */
    public Integer getNewZt() {
        return newZt;
    }

    /**
     * @param newZt the newZt to set
     */
    public void setNewZt(Integer newZt) {
        this.newZt = newZt;
    }

    /**
     * @return the approveResult
     */
    public Integer getApproveResult() {
        return approveResult;
    }

    /**
     * @param approveResult the approveResult to set
     */
    public void setApproveResult(Integer approveResult) {
        this.approveResult = approveResult;
    }

    /**
     * @return the approveTime
     */
    public Date getApproveTime() {
        return approveTime;
    }

    /**
     * @param approveTime the approveTime to set
     */
    public void setApproveTime(Date approveTime) {
        this.approveTime = approveTime;
    }

    /**
     * @return the approveSort
     */
    public Integer getApproveSort() {
        return approveSort;
    }

    /**
     * @param approveSort the approveSort to set
     */
    public void setApproveSort(Integer approveSort) {
        this.approveSort = approveSort;
    }

    /**
     * @return the approveDesc
     */
    public String getApproveDesc() {
        return approveDesc;
    }

    /**
     * @param approveDesc the approveDesc to set
     */
    public void setApproveDesc(String approveDesc) {
        this.approveDesc = approveDesc;
    }

    /**
     * @return the businessMember
     */
    public MemberDto getBusinessMember() {
        return businessMember;
    }

    /**
     * @param businessMember the businessMember to set
     */
    public void setBusinessMember(MemberDto businessMember) {
        this.businessMember = businessMember;
    }

    /**
     * @return the vehType
     */
    public String getVehType() {
        return vehType;
    }

    /**
     * @param vehType the vehType to set
     */
    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getCycType() {
        return cycType;
    }

    public void setCycType(String cycType) {
        this.cycType = cycType;
    }
}
