/*
 * Pairs a member with one resource for a validity window, as a JAXB-mapped data object on
 * NoTenantEntityDto with plain accessors. The nested member starts as an empty MemberDto, so it
 * can be filled in place.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="MemberTenantDto", namespace = "http://core.vendor.example")
public class MemberTenantDto extends NoTenantEntityDto {
    /**
     * 有效时间（起）
     */
    private Date begDate;
    /**
     * 有效时间（至）
     */
    private Date endDate;
    /**
     * 资源ID
     */
    private String resourceId;

    /**
     * Defaults to 0 here, unlike MemberDto's sfqy, which starts at 1.
     */
    private int sfqy;

    /**
     * A boxed Double, so it stays null until set; callers must check before unboxing to avoid a
     * NullPointerException.
     */
    private Double fee;

    private String resourceEnName;

    /**
     * 用户信息
     */
    private MemberDto member = new MemberDto();

    private  String  resourceChildId;

    /**
     * Returns a non-null, empty MemberDto on a new instance, so callers can set nested fields
     * without creating one; only setMember(null) makes it null.
     */
    public MemberDto getMember() {
        return member;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }

    public Date getBegDate() {
        return begDate;
    }

    public void setBegDate(Date begDate) {
        this.begDate = begDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getSfqy() {
        return sfqy;
    }

    public void setSfqy(int sfqy) {
        this.sfqy = sfqy;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public String getResourceEnName() {
        return resourceEnName;
    }

    public void setResourceEnName(String resourceEnName) {
        this.resourceEnName = resourceEnName;
    }

    public String getResourceChildId() {
        return resourceChildId;
    }

    public void setResourceChildId(String resourceChildId) {
        this.resourceChildId = resourceChildId;
    }
}
