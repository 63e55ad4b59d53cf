/*
 * Carries one directed relation from a source member to a destination member, each side given by a
 * member id, a business id and a type string, with an ordering number, a join date, a unique flag,
 * a relation label, a status and a list of extra attributes. It is a JAXB root element and takes
 * its base fields from NoTenantEntityDto. Each accessor reads or writes its field directly, with
 * no checks or copying, so nothing here keeps the source and destination sides consistent.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 成员关系
 */
@XmlRootElement(name = "MemberRelateDtov1", namespace = "http://core.pelnenia.com")
public class MemberRelateDto extends NoTenantEntityDto {
    //源member
    private String sourceMemberId;
    //源businessId
    private String sourceBusinessId;
    //源m_type
    private String sourceMt;
    //目标
    private String destMemberId;
    //目标
    private String destBusinessId;
    //目标
    private String destMt;
    //关系序号
    private int relateSort;
    //加入时间
    private Date joinDate;
    //唯一标识
    private String uniqueFlag;
    //关系
    private String relateBridge;
    //状态
    private int zt;
    //拓展属性
    private List<MemberRelateAttrDto> attrs = new ArrayList<MemberRelateAttrDto>();

    public String getSourceMemberId() {
        return sourceMemberId;
    }

    public void setSourceMemberId(String sourceMemberId) {
        this.sourceMemberId = sourceMemberId;
    }

    public String getSourceBusinessId() {
        return sourceBusinessId;
    }

    public void setSourceBusinessId(String sourceBusinessId) {
        this.sourceBusinessId = sourceBusinessId;
    }

    public String getSourceMt() {
        return sourceMt;
    }

    public void setSourceMt(String sourceMt) {
        this.sourceMt = sourceMt;
    }

    public String getDestMemberId() {
        return destMemberId;
    }

    public void setDestMemberId(String destMemberId) {
        this.destMemberId = destMemberId;
    }

    public String getDestBusinessId() {
        return destBusinessId;
    }

    public void setDestBusinessId(String destBusinessId) {
        this.destBusinessId = destBusinessId;
    }

    public String getDestMt() {
        return destMt;
    }

    public void setDestMt(String destMt) {
        this.destMt = destMt;
    }

    /**
     * The sort value is a primitive int, so an unset relation reports 0 rather than null, and a
     * missing value cannot be told apart from an explicit 0.
     */
    public int getRelateSort() {
        return relateSort;
    }

    public void setRelateSort(int relateSort) {
        this.relateSort = relateSort;
    }

    public Date getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(Date joinDate) {
        this.joinDate = joinDate;
    }

    public String getUniqueFlag() {
        return uniqueFlag;
    }

    public void setUniqueFlag(String uniqueFlag) {
        this.uniqueFlag = uniqueFlag;
    }

    public String getRelateBridge() {
        return relateBridge;
    }

    public void setRelateBridge(String relateBridge) {
        this.relateBridge = relateBridge;
    }

    /**
     * Status is also a primitive int and reads 0 when it was never set.
     */
    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    /**
     * Returns the live list, which starts empty, so callers can add attributes to it directly; it
     * is null only after setAttrs(null).
     */
    public List<MemberRelateAttrDto> getAttrs() {
        return attrs;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show up here too.
     */
    public void setAttrs(List<MemberRelateAttrDto> attrs) {
        this.attrs = attrs;
    }
}
