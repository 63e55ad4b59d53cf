/*
 * Holds one person's row of customer-rights data (identity fields, counters and business details)
 * for exchange through both JAXB and Java serialization. CustomerRightDto groups these rows in
 * several lists and one single field.
 */
package com.zf.qqcy.dataService.customer.remote.dto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 客户权限数据DTO
 */
@XmlRootElement(name = "CustomerRightDataDto", namespace = "http://core.pelnenia.com")
public class CustomerRightDataDto implements Serializable {

    /**
     * Declared explicitly so serialized forms stay readable across compatible edits to the class;
     * changing the value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5877016891306852493L;

    /*** 销售代表 ***/
    private String            code;
    private String            name;
    /**
     * memberId and businessMemberId are separate identifiers set independently; nothing here
     * checks that they differ or relate.
     */
    private String            memberId;
    /**
     * The counters msgUnReadCount, totalCustomer, totalHf and remindCount are boxed: they are null
     * when unset, distinct from 0, and unboxing a null one throws NullPointerException.
     */
    private Integer msgUnReadCount;
    /*** 销售顾问：所有客户数 ***/
    private Integer totalCustomer;
    /*** 销售顾问：所有回访数 ***/
    private Integer totalHf;
    /**
     * Independent of CustomerRightDto's own remindCount; the two are set separately.
     */
    private Integer remindCount;
    /** 商家名称 */
    private String businessName;
    /**商家ID*/
    private String businessMemberId;
    /** 商家图片路径 */
    private String businessPhotoUrl;
    /** 商家地址 */
    private String businessAddr;
    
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

    public Integer getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(Integer remindCount) {
        this.remindCount = remindCount;
    }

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
}
