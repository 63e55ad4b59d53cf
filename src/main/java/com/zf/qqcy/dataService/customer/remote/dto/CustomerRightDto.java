/*
 * Bundles the customer-rights view for one login: who is asking (mt, memberId, loginName,
 * businessMemberId), whether any right applies, and CustomerRightDataDto rows grouped into lists
 * plus one own entry. It is a plain holder with no logic, and each accessor stores or returns its
 * field as given.
 */
package com.zf.qqcy.dataService.customer.remote.dto;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerRightDto", namespace = "http://core.pelnenia.com")
public class CustomerRightDto implements Serializable {

    /**
     * Besides pinning the serialized form, Java serialization of an instance succeeds only if the
     * List implementations assigned to the list fields are themselves serializable.
     */
    private static final long serialVersionUID = -7447384479887074128L;

    private String            mt;
    private String            memberId;
    private String            loginName;
    private String            businessMemberId;

    /**
     * Starts false, the same as the boolean default, and stays false until setHasRight is called;
     * being primitive, it cannot be null.
     */
    private boolean           hasRight         = false;
    /**
     * rights, businessRights, businessSettingToPersonMessageRights and businessPersonMessageRights
     * are separate lists. Each is null until set and is stored by reference, so a caller's later
     * changes to a list show here.
     */
    private List<CustomerRightDataDto> rights;

    /*** 销售顾问：提醒数 ***/
    private Integer remindCount;

    /*** 主要面向商家 ***/
    private List<CustomerRightDataDto> businessRights;

    /*** 主要面向销售库存 ***/
    // 全部员工：指定客户给员工，员工不能转让分配
    private List<CustomerRightDataDto> businessSettingToPersonMessageRights;

    // 全部员工：指定员工销售回访信息
    private List<CustomerRightDataDto> businessPersonMessageRights;

    // 销售自身：只有自已的消息
    private CustomerRightDataDto ownMessageRights;

    public List<CustomerRightDataDto> getRights() {
        return rights;
    }

    public void setRights(List<CustomerRightDataDto> rights) {
        this.rights = rights;
    }

    /**
     * The is-prefix gives the bean property the name hasRight, which matches the field name.
     */
    public boolean isHasRight() {
        return hasRight;
    }

    public void setHasRight(boolean hasRight) {
        this.hasRight = hasRight;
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

    public List<CustomerRightDataDto> getBusinessSettingToPersonMessageRights() {
        return businessSettingToPersonMessageRights;
    }

    public void setBusinessSettingToPersonMessageRights(
            List<CustomerRightDataDto> businessSettingToPersonMessageRights) {
        this.businessSettingToPersonMessageRights = businessSettingToPersonMessageRights;
    }

    public List<CustomerRightDataDto> getBusinessPersonMessageRights() {
        return businessPersonMessageRights;
    }

    public void setBusinessPersonMessageRights(
            List<CustomerRightDataDto> businessPersonMessageRights) {
        this.businessPersonMessageRights = businessPersonMessageRights;
    }

    /**
     * A single entry, not a list; null until set.
     */
    public CustomerRightDataDto getOwnMessageRights() {
        return ownMessageRights;
    }

    public void setOwnMessageRights(CustomerRightDataDto ownMessageRights) {
        this.ownMessageRights = ownMessageRights;
    }

    /**
     * Boxed and null when unset; it is not computed from the counts inside the rights rows.
     */
    public Integer getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(Integer remindCount) {
        this.remindCount = remindCount;
    }

    public String getBusinessMemberId() {
        return businessMemberId;
    }

    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }

    public List<CustomerRightDataDto> getBusinessRights() {
        return businessRights;
    }

    public void setBusinessRights(List<CustomerRightDataDto> businessRights) {
        this.businessRights = businessRights;
    }

}
