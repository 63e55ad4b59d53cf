/*
 * Holds one maintenance entry for a vehicle for JAXB transfer. It stores a date, content and place
 * text, an attachment-id list with a separate URL list, and an embedded VehExtraCommonInfoDto. The
 * date is mapped through DateAdapter. There is no logic beyond getters and setters.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB uses the implicit public no-argument constructor, since the class declares none.
 */
@SuppressWarnings("serial")
@XmlRootElement(name = "VehMaintainDto", namespace = "http://core.pelnenia.com")
public class VehMaintainDto extends NoTenantEntityDto {
    /**
     * 维修日期
     */
    private Date wxrq;
    /**
     * 保养内容
     */
    private String bynr;
    /**
     * 维修地点
     */
    private String wxdd;
    /**
     * 保养附件
     */
    private List<String> byfj;
    /**
     * 保养附件路径
     */
    private List<String> byfjUrl;

    /**
     * 车辆证件解析
     */
    private VehExtraCommonInfoDto commonInfo;

    public VehExtraCommonInfoDto getCommonInfo() {
        return commonInfo;
    }

    public void setCommonInfo(VehExtraCommonInfoDto commonInfo) {
        this.commonInfo = commonInfo;
    }

    /**
     * Putting the adapter on the getter makes JAXB convert wxrq through DateAdapter when it maps
     * the property.
     */
    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getWxrq() {
        return wxrq;
    }

    public void setWxrq(Date wxrq) {
        this.wxrq = wxrq;
    }

    public String getBynr() {
        return bynr;
    }

    public void setBynr(String bynr) {
        this.bynr = bynr;
    }

    public String getWxdd() {
        return wxdd;
    }

    public void setWxdd(String wxdd) {
        this.wxdd = wxdd;
    }

    /**
     * byfj and byfjUrl are set separately and start as null. Nothing here keeps their sizes or
     * order matched.
     */
    public List<String> getByfj() {
        return byfj;
    }

    public void setByfj(List<String> byfj) {
        this.byfj = byfj;
    }

    public List<String> getByfjUrl() {
        return byfjUrl;
    }

    public void setByfjUrl(List<String> byfjUrl) {
        this.byfjUrl = byfjUrl;
    }
}
