/*
 * Describes what the logged-in person may see: three primitive flags (any right, group right,
 * sales-representative right), the person's module type, member id and login name, their own
 * permission list, and a second permission list for a business member with its message-related
 * entries. It also nests a sales-representative block, a group block and two reminder counters.
 * The flags start false and can never be null, so a new instance denies every right until a setter
 * turns it on. The lists, nested objects and counters stay null until set, and no method does more
 * than read or replace one field.
 */
package com.zf.qqcy.dataService.customer.api.v1_1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 提供业务人员权限
 */
@XmlRootElement(name = "CustomerStatisticsDtov1.1", namespace = "http://core.vendor.example")
public class CustomerRightDto extends BaseDto {
    // 是否有权限
    private boolean hasRight = false;
    // 是否有分组权限
    private boolean hasGroupRight = false;
    // 是否有销售代表权限
    private boolean hasSalesRepsRight = false;
    // 登录人模块类型
    private String mt;
    // 登录人权限list
    private List<CustomerRightDataDto> rights;
    // 登录人memberId
    private String memberId;
    // 登录name
    private String loginName;
    // 业务id
    private String businessMemberId;
    // 业务人员权限
    private List<CustomerRightDataDto> businessRights;

    // 业务人员权限客户留言
    private List<CustomerRightDataDto> businessPersonMessageRights;
    // 登录人员权限客户留言
    private CustomerRightDataDto ownMessageRights;
    // 过期客户提醒
    private Integer remindCount;

    // 销售代表
    private CustomerSalesRepsDto salesReps;

    // 分组
    private CustomerGroupDto group;
    /**
     * 需要审批单处理数量
     */
    private Integer approveRemindCount;

    /**
     * Permissions of the logged-in person, as opposed to businessRights, which hold those of the
     * business member named by businessMemberId.
     */
    public List<CustomerRightDataDto> getRights() {
        return rights;
    }

    public void setRights(List<CustomerRightDataDto> rights) {
        this.rights = rights;
    }

    /**
     * False on a fresh instance; only setHasRight(true) grants it.
     */
    public boolean isHasRight() {
        return hasRight;
    }

    public void setHasRight(boolean hasRight) {
        this.hasRight = hasRight;
    }

    public boolean isHasGroupRight() {
        return hasGroupRight;
    }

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

    /**
     * Message-related permission entries of the business person as a list, while ownMessageRights
     * below is a single entry for the logged-in person.
     */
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

    /**
     * Reminder count for expired customers; a boxed Integer, so null until set.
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

    /**
     * Like hasRight and hasGroupRight this starts false, and the salesReps block is a separate
     * reference that can be set whatever this flag says.
     */
    public boolean isHasSalesRepsRight() {
        return hasSalesRepsRight;
    }

    public void setHasSalesRepsRight(boolean hasSalesRepsRight) {
        this.hasSalesRepsRight = hasSalesRepsRight;
    }

    public CustomerSalesRepsDto getSalesReps() {
        return salesReps;
    }

    public void setSalesReps(CustomerSalesRepsDto salesReps) {
        this.salesReps = salesReps;
    }

    /**
     * Returns the nested CustomerGroupDto, which carries its own business member id and group
     * entries.
     */
    public CustomerGroupDto getGroup() {
        return group;
    }

    public void setGroup(CustomerGroupDto group) {
        this.group = group;
    }

    public Integer getApproveRemindCount() {
        return approveRemindCount;
    }

    public void setApproveRemindCount(Integer approveRemindCount) {
        this.approveRemindCount = approveRemindCount;
    }
}
