package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.TreeEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * 车型
 * 
 */
@XmlRootElement(name = "VehicleTypeDto", namespace = "http://core.pelnenia.com")
public class VehicleTypeDto extends TreeEntityDto {

    /**
     * 编号
     */
    private String            bh;

    /**
     * 字母
     */
    private String            zm;

    /**
     * 车型名称
     */
    private String            cxmc;

    /**
     * 车型首字母
     */
    private String            cxsx;

    /**
     * 首字母分类
     */
    private String            firstLetter;

    /**
     * @return the bh
     */
    public String getBh() {
        return bh;
    }

    /**
     * @param bh
     *            the bh to set
     */
    public void setBh(String bh) {
        this.bh = bh;
    }

    /**
     * @return the zm
     */
    public String getZm() {
        // zm and cxsx are independent fields. Setting one never fills the other.
        return zm;
    }

    /**
     * @param zm
     *            the zm to set
     */
    public void setZm(String zm) {
        this.zm = zm;
    }

    /**
     * @return the cxmc
     */
    public String getCxmc() {
        return cxmc;
    }

    /**
     * @param cxmc
     *            the cxmc to set
     */
    public void setCxmc(String cxmc) {
        this.cxmc = cxmc;
    }

    /**
     * @return the cxsx
     */
    public String getCxsx() {
        return cxsx;
    }

    /**
     * @param cxsx
     *            the cxsx to set
     */
    public void setCxsx(String cxsx) {
        this.cxsx = cxsx;
    }

    /**
     * @return the firstLetter
     */
    public String getFirstLetter() {
        // firstLetter is not derived from cxmc or cxsx here. The producer must set it for any
        // grouping by letter to work.
        return firstLetter;
    }

    /**
     * @param firstLetter
     *            the firstLetter to set
     */
    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

}
