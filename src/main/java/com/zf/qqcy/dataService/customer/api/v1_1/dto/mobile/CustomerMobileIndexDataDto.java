/*
 * Holds one tile of a mobile home page: a vehicle type code and name, an image URL, a reminder
 * count, a record status, an inventory flag, a pending-approval count, information-market link
 * settings, an analysis URL and a market type. It is a plain JAXB-bindable bean in which each
 * field has one getter and one setter and nothing is computed. CustomerMobileIndexDto carries a
 * list of these as its rights.
 */
package com.zf.qqcy.dataService.customer.api.v1_1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerMobileIndexDataDtov1.1", namespace = "http://core.vendor.example")
public class CustomerMobileIndexDataDto extends BaseDto {

    // 品牌
    private String vehType;
    // 品牌名称
    private String vehTypeName;
    // 图片地址
    private String imgUrl;
    // 提醒数量
    private Integer remind;
    // 客户新增记录表状态
    private String cycType;
    //  是否有库存管理   true：有库存管理  false:没库存管理
    private Boolean hasInventory = false;
    // 需要审批单处理数量
    private Integer approveRemind;

    // 设置信息市场所需
    // 客户规则Id
    private String customerRulesId;
    // 信息市场新增记录个数
    private Integer informationMarketCount;
    // 是否显示信息市场跳转
    private boolean hasInformationMarket = true;
    // 信息市场跳转文字描述
    private String informationMarketMsg;

    // 销售分析Url
    private String analysisUrl;

    // 市场类型
    private String marketType;

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getVehTypeName() {
        return vehTypeName;
    }

    public void setVehTypeName(String vehTypeName) {
        this.vehTypeName = vehTypeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Reminder count as a boxed Integer that stays null until set, so treat null as unknown rather
     * than zero.
     */
    public Integer getRemind() {
        return remind;
    }

    public void setRemind(Integer remind) {
        this.remind = remind;
    }

    public String getCycType() {
        return cycType;
    }

    public void setCycType(String cycType) {
        this.cycType = cycType;
    }

    /**
     * Boxed Boolean initialised to false, so a new instance reports no inventory management;
     * setHasInventory(null) makes this return null, and unboxing that into a boolean would throw.
     */
    public Boolean getHasInventory() {
        return hasInventory;
    }

    public void setHasInventory(Boolean hasInventory) {
        this.hasInventory = hasInventory;
    }

    public Integer getApproveRemind() {
        return approveRemind;
    }

    public void setApproveRemind(Integer approveRemind) {
        this.approveRemind = approveRemind;
    }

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
     * Unlike hasInventory this is a primitive defaulting to true, so the information-market link
     * shows unless turned off and can never be null.
     */
    public boolean isHasInformationMarket() {
        return hasInformationMarket;
    }

    public void setHasInformationMarket(boolean hasInformationMarket) {
        this.hasInformationMarket = hasInformationMarket;
    }

    public String getInformationMarketMsg() {
        return informationMarketMsg;
    }

    public void setInformationMarketMsg(String informationMarketMsg) {
        this.informationMarketMsg = informationMarketMsg;
    }

    /**
     * Market type as a plain string; no allowed values are checked.
     */
    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    /**
     * URL of the sales analysis page, stored as given.
     */
    public String getAnalysisUrl() {
        return analysisUrl;
    }

    public void setAnalysisUrl(String analysisUrl) {
        this.analysisUrl = analysisUrl;
    }
}
