package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The XML root element is CustomerStatisticsDtov1, not the class name, so producers and consumers
 * of this XML must use that name.
 */
@XmlRootElement(name = "CustomerStatisticsDtov1", namespace = "http://core.pelnenia.com")
public class CustomerRightDto extends BaseDto {
    /**
     * mt is only stored and read back. Nothing here interprets it.
     */
    private String mt;
    private String memberId;
    private String loginName;
    /**
     * businessPersonMessageRights, rights and businessRights are separate lists of the same
     * element type, each null until set. They are passed by reference.
     */
    private List<CustomerRightDataDto>businessPersonMessageRights;
    private CustomerRightDataDto ownMessageRights;
    /**
     * remindCount is an Integer, so null is possible and must be checked before unboxing.
     */
    private Integer remindCount;
    private String businessMemberId;
    private List<CustomerRightDataDto> rights;
    private List<CustomerRightDataDto> businessRights;
    private CustomerSalesRepsDto salesReps;
    /**
     * 组信息
     */
    private CustomerGroupDto group;
    /**
     * 是否有权限查看客户统计 true：有 false:无
     */
    private boolean hasRight = false;
    /**
     * 是否有权限查看客户组信息  true：有 false:无
     */
    private boolean hasGroupRight = false;
    /**
     * 是否有权限查看销售代表信息  true：有 false:无
     */
    private boolean hasSalesRepsRight = false;

    /**
     * @return the rights
     */
    public List<CustomerRightDataDto> getRights() {
        return rights;
    }

    /**
     * @param rights
     *            the rights to set
     */
    public void setRights(List<CustomerRightDataDto> rights) {
        this.rights = rights;
    }

    /**
     * @return the hasRight true：有 false:无
     */
    public boolean isHasRight() {
        return hasRight;
    }

    /**
     * @param hasRight
     *            the hasRight to set true：有 false:无
     */
    public void setHasRight(boolean hasRight) {
        this.hasRight = hasRight;
    }

    /**
     * @return the hasGroupRight true：有 false:无
     */
    public boolean isHasGroupRight() {
        return hasGroupRight;
    }

    /**
     * @param hasGroupRight
     *            the hasGroupRight to set true：有 false:无
     */
    public void setHasGroupRight(boolean hasGroupRight) {
        this.hasGroupRight = hasGroupRight;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public List<CustomerRightDataDto> getBusinessPersonMessageRights() {
        return businessPersonMessageRights;
    }

    public void setBusinessPersonMessageRights(List<CustomerRightDataDto> businessPersonMessageRights) {
        this.businessPersonMessageRights = businessPersonMessageRights;
    }

    public CustomerRightDataDto getOwnMessageRights() {
        return ownMessageRights;
    }

    public void setOwnMessageRights(CustomerRightDataDto ownMessageRights) {
        this.ownMessageRights = ownMessageRights;
    }

    public Integer getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(Integer remindCount) {
        this.remindCount = remindCount;
    }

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
     * @return the businessRights
     */
    public List<CustomerRightDataDto> getBusinessRights() {
        return businessRights;
    }

    /**
     * @param businessRights
     *            the businessRights to set
     */
    public void setBusinessRights(List<CustomerRightDataDto> businessRights) {
        this.businessRights = businessRights;
    }

    /**
     * @return the hasSalesRepsRight true：有 false:无
     */
    public boolean isHasSalesRepsRight() {
        return hasSalesRepsRight;
    }

    /**
     * @param hasSalesRepsRight
     *            the hasSalesRepsRight to set true：有 false:无
     */
    public void setHasSalesRepsRight(boolean hasSalesRepsRight) {
        this.hasSalesRepsRight = hasSalesRepsRight;
    }

    /**
     * @return the salesReps
     */
    public CustomerSalesRepsDto getSalesReps() {
        return salesReps;
    }

    /**
     * @param salesReps
     *            the salesReps to set
     */
    public void setSalesReps(CustomerSalesRepsDto salesReps) {
        this.salesReps = salesReps;
    }

    /**
     * @return the group
     */
    public CustomerGroupDto getGroup() {
        return group;
    }

    /**
     * @param group
     *            the group to set
     */
    public void setGroup(CustomerGroupDto group) {
        this.group = group;
    }

}
