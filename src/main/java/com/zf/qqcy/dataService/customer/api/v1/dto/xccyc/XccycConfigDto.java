/*
 * Carries one configuration record across the service boundary: a code, a name, a query name, two
 * image strings, a description, and five lists of DlbmDto entries grouped under customer, vehicle,
 * victory, fail and give-up headings. It extends BaseDto and is marked as an XML root element so
 * JAXB can marshal it. The interface's findCustomcycConfig returns it wrapped in a WSResult. Its
 * accessors read and write fields directly with no checks, and any field never set stays null.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.xccyc;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 线程洗车用车配置信息
 */
@XmlRootElement(name = "XccycConfigDtov1", namespace = "http://core.pelnenia.com")
public class XccycConfigDto extends BaseDto {

    /**
     * 车辆cyc编码
     */
    private String code;

    /**
     * 车辆cyc名称
     */
    private String name;

    /**
     * 查询名称
     */
    private String listQnamev;

    /**
     * 图片
     */
    private String imgUrl;

    /**
     * 详情图片
     */
    private String detailImg;

    /**
     * 车辆描述
     */
    private String vehTitle;

    /**
     * 客户配置
     */
    private List<DlbmDto> customerConfig;

    /**
     * 车辆配置
     */
    private List<DlbmDto> vehConfig;

    /**
     * 胜利配置
     */
    private List<DlbmDto> victoryConfig;


    /**
     * 失败配置
     */
    private List<DlbmDto> failConfig;

    /**
     * 放弃配置
     */
    private List<DlbmDto> giveupConfig;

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

    public String getListQnamev() {
        return listQnamev;
    }

    public void setListQnamev(String listQnamev) {
        this.listQnamev = listQnamev;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVehTitle() {
        return vehTitle;
    }

    public void setVehTitle(String vehTitle) {
        this.vehTitle = vehTitle;
    }

    /**
     * Returns the stored list reference itself, not a copy, so a caller that adds to it changes
     * this object's state; null if setCustomerConfig was never called.
     */
    public List<DlbmDto> getCustomerConfig() {
        return customerConfig;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list
     * remain visible here; the same holds for the other four list setters.
     */
    public void setCustomerConfig(List<DlbmDto> customerConfig) {
        this.customerConfig = customerConfig;
    }

    public List<DlbmDto> getVehConfig() {
        return vehConfig;
    }

    public void setVehConfig(List<DlbmDto> vehConfig) {
        this.vehConfig = vehConfig;
    }

    public List<DlbmDto> getVictoryConfig() {
        return victoryConfig;
    }

    public void setVictoryConfig(List<DlbmDto> victoryConfig) {
        this.victoryConfig = victoryConfig;
    }

    public List<DlbmDto> getFailConfig() {
        return failConfig;
    }

    public void setFailConfig(List<DlbmDto> failConfig) {
        this.failConfig = failConfig;
    }

    public List<DlbmDto> getGiveupConfig() {
        return giveupConfig;
    }

    public void setGiveupConfig(List<DlbmDto> giveupConfig) {
        this.giveupConfig = giveupConfig;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    /**
     * Builds the text from all eleven fields, placing detailImg after imgUrl as in the field order
     * even though its accessors come last.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and lists are not, so code "A1" prints as
        // code='A1' while a null code prints as code='null'; each list is appended through its own
        // toString, which in turn relies on DlbmDto's toString for its entries.
        return "XccycConfigDto{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", listQnamev='" + listQnamev + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", detailImg='" + detailImg + '\'' +
                ", vehTitle='" + vehTitle + '\'' +
                ", customerConfig=" + customerConfig +
                ", vehConfig=" + vehConfig +
                ", victoryConfig=" + victoryConfig +
                ", failConfig=" + failConfig +
                ", giveupConfig=" + giveupConfig +
                '}';
    }
}
