/*
 * Holds stock figures for one brand for XML transfer under the root name CustomerInStorageDtov1:
 * the brand's id and name, two Integer totals (kc and zt), and two String-to-Integer maps. The
 * accessors only store and return values without checks, so any field may be null.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * @Description:客户库存
 */
@XmlRootElement(name = "CustomerInStorageDtov1", namespace = "http://core.pelnenia.com")
public class CustomerInStorageDto extends BaseDto {
    private String brandId;
    private String brandName;
    private Integer kc;
    /**
     * 颜色库存
     */
    private Map<String, Integer> kcColorMap;
    /**
     * The setters keep the map passed in, not a copy, so later changes to that map show through
     * the getters.
     */
    private Map<String, Integer> ztColorMap;
    private Integer zt;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Map<String, Integer> getKcColorMap() {
        return kcColorMap;
    }

    public void setKcColorMap(Map<String, Integer> kcColorMap) {
        this.kcColorMap = kcColorMap;
    }

    public Map<String, Integer> getZtColorMap() {
        return ztColorMap;
    }

    public void setZtColorMap(Map<String, Integer> ztColorMap) {
        this.ztColorMap = ztColorMap;
    }

    public Integer getKc() {
        return kc;
    }

    public void setKc(Integer kc) {
        this.kc = kc;
    }

    public Integer getZt() {
        return zt;
    }

    public void setZt(Integer zt) {
        this.zt = zt;
    }
}
