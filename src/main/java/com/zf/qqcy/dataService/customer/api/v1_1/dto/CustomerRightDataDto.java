/*
 * Holds one permission entry for a business person: the permission's code, name and owning member
 * id, several counters (unread messages, total customers, customers awaiting a return visit,
 * follow-up reminders, pending approvals), details of the business person a reminder points to,
 * and settings for an information-market link. It is a plain JAXB-bindable bean with no logic, and
 * each field is set and read through its own setter and getter. CustomerRightDto uses it both as a
 * list element and as a single value.
 */
package com.zf.qqcy.dataService.customer.api.v1_1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 业务人员权限数据
 */
@XmlRootElement(name = "CustomerRightDataDtov1.1", namespace = "http://core.vendor.example")
public class CustomerRightDataDto extends BaseDto {
    // 权限code
    private String code;
    // 权限名称
    private String name;
    // 权限对应的memberId
    private String memberId;
    // 未读消息
    private Integer msgUnReadCount;
    // 总用户数量
    private Integer totalCustomer;
    // 待回访的客户
    private Integer totalHf;
    // 请求跟进客户提醒数量
    private Integer remindCount;

    // 提醒对应的业务人员name
    private String businessName;
    // 提醒对应的业务人员businessMemberId
    private String businessMemberId;
    // 提醒对应的业务人员头像
    private String businessPhotoUrl;
    // 提醒对应的业务人员地址
    private String businessAddr;

    // 客户新增记录表状态
    private String cycType;
    // 图片地址
    private String imageUrl;

    /**
     * 需要审批单处理数量
     */
    private Integer approveRemindCount;

    /**
     * 设置信息市场
     */
    // 客户规则Id
    private String customerRulesId;
    // 信息市场新增记录个数
    private Integer informationMarketCount;
    // 是否显示信息市场跳转
    private boolean hasInformationMarket = true;
    // 信息市场跳转文字描述
    private String informationMarketMsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Counters are boxed Integers, so a value that was never set comes back as null rather than 0;
     * check for null before summing or comparing.
     */
    public Integer getMsgUnReadCount() {
        return msgUnReadCount;
    }

    public void setMsgUnReadCount(Integer msgUnReadCount) {
        this.msgUnReadCount = msgUnReadCount;
    }

    public Integer getTotalCustomer() {
        return totalCustomer;
    }

    public void setTotalCustomer(Integer totalCustomer) {
        this.totalCustomer = totalCustomer;
    }

    public Integer getTotalHf() {
        return totalHf;
    }

    public void setTotalHf(Integer totalHf) {
        this.totalHf = totalHf;
    }

    /**
     * Count of follow-up reminder requests for this permission; null if no setter call supplied
     * it.
     */
    public Integer getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(Integer remindCount) {
        this.remindCount = remindCount;
    }

    /**
     * The four business fields from here down describe the business person a reminder belongs to,
     * not the permission owner held in memberId.
     */
    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessMemberId() {
        return businessMemberId;
    }

    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }

    public String getBusinessPhotoUrl() {
        return businessPhotoUrl;
    }

    public void setBusinessPhotoUrl(String businessPhotoUrl) {
        this.businessPhotoUrl = businessPhotoUrl;
    }

    public String getBusinessAddr() {
        return businessAddr;
    }

    public void setBusinessAddr(String businessAddr) {
        this.businessAddr = businessAddr;
    }

    /**
     * cycType is a free-form status string for the customer add record table, and no set of
     * allowed values is enforced here.
     */
    public String getCycType() {
        return cycType;
    }

    public void setCycType(String cycType) {
        this.cycType = cycType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Number of approval forms awaiting handling; like the other counters it stays null until set.
     */
    public Integer getApproveRemindCount() {
        return approveRemindCount;
    }

    public void setApproveRemindCount(Integer approveRemindCount) {
        this.approveRemindCount = approveRemindCount;
    }

    /**
     * The customer rule id travels together with the three information-market fields below to
     * configure the information-market link.
     */
    public String getCustomerRulesId() {
        return customerRulesId;
    }

    public void setCustomerRulesId(String customerRulesId) {
        this.customerRulesId = customerRulesId;
    }

    public Integer getInformationMarketCount() {
        return informationMarketCount;
    }

    public void setInformationMarketCount(Integer informationMarketCount) {
        this.informationMarketCount = informationMarketCount;
    }

    /**
     * Primitive boolean initialised to true, so the information-market link shows by default, only
     * an explicit setHasInformationMarket(false) hides it, and it can never be null.
     */
    public boolean isHasInformationMarket() {
        return hasInformationMarket;
    }

    public void setHasInformationMarket(boolean hasInformationMarket) {
        this.hasInformationMarket = hasInformationMarket;
    }

    /**
     * Text for the information-market link; null when not set, whatever hasInformationMarket says.
     */
    public String getInformationMarketMsg() {
        return informationMarketMsg;
    }

    public void setInformationMarketMsg(String informationMarketMsg) {
        this.informationMarketMsg = informationMarketMsg;
    }
}
