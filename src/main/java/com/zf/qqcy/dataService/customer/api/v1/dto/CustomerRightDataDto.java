/*
 * One entry of customer statistics for a member: code and name, member and business-member ids,
 * counts, business contact text, and image URLs. CustomerRightDto holds these in its rights,
 * businessRights and businessPersonMessageRights lists and in its ownMessageRights entry. Each
 * member is a plain accessor with no checks.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerRightDataDtov1", namespace = "http://core.pelnenia.com")
public class CustomerRightDataDto extends BaseDto {
    private String code;
    private String name;
    /**
     * memberId and businessMemberId are separate, and nothing here copies one into the other.
     */
    private String memberId;
    /**
     * The counts are Integer, not int, so an unset count is null rather than zero; for example,
     * adding a null totalCustomer to a totalHf of 3 throws on unboxing unless null is tested
     * first.
     */
    private Integer msgUnReadCount;
    private Integer totalCustomer;
    private Integer totalHf;
    /**
     * Shares its name with the remindCount field in CustomerRightDto but is not copied to or from
     * it.
     */
    private Integer remindCount;
    /**
     * businessName, businessPhotoUrl and businessAddr are stored as given, and the URL is not
     * checked or resolved.
     */
    private String businessName;
    private String businessMemberId;
    private String businessPhotoUrl;
    private String businessAddr;
    /**
     * cycType is a raw string, like the field of the same name in the other customer DTOs, and its
     * value is not checked.
     */
    private String cycType;
    /**
     * imageUrl is separate from businessPhotoUrl, so setting one leaves the other unchanged.
     */
    private String imageUrl;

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

    /**
     * @return the totalHf
     */
    public Integer getTotalHf() {
        return totalHf;
    }

    /**
     * @param totalHf the totalHf to set
     */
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
     * @return the businessPhotoUrl
     */
    public String getBusinessPhotoUrl() {
        return businessPhotoUrl;
    }

    /**
     * @param businessPhotoUrl the businessPhotoUrl to set
     */
    public void setBusinessPhotoUrl(String businessPhotoUrl) {
        this.businessPhotoUrl = businessPhotoUrl;
    }

    /**
     * @return the businessAddr
     */
    public String getBusinessAddr() {
        return businessAddr;
    }

    /**
     * @param businessAddr the businessAddr to set
     */
    public void setBusinessAddr(String businessAddr) {
        this.businessAddr = businessAddr;
    }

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
}
