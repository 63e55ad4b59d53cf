/*
 * Holds a summary of customer statistics under one name and period, together with the per-person
 * rows in dataList. Unlike the row type, every figure here, counts and totals included, is a
 * string that starts as NONE, so an unset value reads as a dash rather than zero. The four rank
 * getters derive their result on each call through CustomerUtils: the count ranks come from
 * totalBuyCustomer or totalSellCustomer, and the quality ranks come from the victory counts.
 * Nothing here sums dataList into the totals; they are set from outside.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.stat;

import com.zf.qqcy.dataService.common.dto.BaseDto;
import com.zf.qqcy.dataService.customer.util.CustomerUtils;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerStatisticsDtov1", namespace = "http://core.pelnenia.com")
public class CustomerStatisticsDto extends BaseDto {
    /**
     * Shared starting value of every figure in this class, including the victory counts that feed
     * the quality ranks.
     */
    private static final String NONE = "-";
    /**
     * Null until setDataList is called; the summary figures below are not computed from it here.
     */
    private List<CustomerStatisticsDataDto> dataList;
    private String name;           // 名称
    private String period;         // 周期 按周、月统计
    /**
     * Starts as false, so the getter gives false rather than null unless null is set explicitly.
     */
    private Boolean wholeMonth = false;

    // 买方分析
    private String buyVictoryCount = NONE;       // 胜出量
    private String buyHfRate = NONE;             // 合房率
    private String buyVictoryRate = NONE;        // 胜出率
    private String buyFailureRate = NONE;        // 失败率
    private String buyGiveupRate = NONE;         // 放弃率
    /**
     * Neither rank has a setter; each is replaced on every getter call, from totalBuyCustomer and
     * buyVictoryCount respectively.
     */
    private String buyCustomerCountRank;  // 客源量等级
    private String buyCustomerVolumeRank; // 客源质等级

    //卖方分析
    private String sellVictoryCount = NONE;      // 胜出量
    private String sellHfRate = NONE;            // 合房率
    private String sellVictoryRate = NONE;       // 胜出率
    private String sellFailureRate = NONE;       // 失败率
    private String sellGiveupRate = NONE;        // 放弃率
    /**
     * Derived on read from totalSellCustomer and sellVictoryCount, in the same way as the buy
     * side.
     */
    private String sellCustomerCountRank;  // 客源量等级
    private String sellCustomerVolumeRank; // 客源质等级

    //小计 买方客源量 + 卖房客源量
    private String totalBuyCustomer = NONE;    // 新增看房客源(总计)
    private String totalBuyHf = NONE;          // 新增合房客源（总计）
    private String totalSellCustomer = NONE;    // 新增看房客源(总计)
    private String totalSellHf = NONE;          // 新增合房客源（总计）
    /**
     * The row type keeps these totals as Integer, but the summary keeps them as strings that start
     * as NONE.
     */
    private String totalCustomer = NONE;    // 新增看房客源(总计)
    private String totalHf = NONE;          // 新增合房客源（总计）
    public String getPeriod() {
        return period;
    }
    public void setPeriod(String period) {
        this.period = period;
    }
    public List<CustomerStatisticsDataDto> getDataList() {
        return dataList;
    }
    public void setDataList(List<CustomerStatisticsDataDto> dataList) {
        this.dataList = dataList;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getTotalCustomer() {
        return totalCustomer;
    }
    public void setTotalCustomer(String totalCustomer) {
        this.totalCustomer = totalCustomer;
    }
    public String getTotalHf() {
        return totalHf;
    }
    public void setTotalHf(String totalHf) {
        this.totalHf = totalHf;
    }
    public Boolean getWholeMonth() {
        return wholeMonth;
    }
    public void setWholeMonth(Boolean wholeMonth) {
        this.wholeMonth = wholeMonth;
    }
    /**
     * Starts as NONE, so until it is set the quality rank is computed from a dash rather than from
     * a number.
     */
    public String getBuyVictoryCount() {
        return buyVictoryCount;
    }
    public void setBuyVictoryCount(String buyVictoryCount) {
        this.buyVictoryCount = buyVictoryCount;
    }
    public String getBuyHfRate() {
        return buyHfRate;
    }
    public void setBuyHfRate(String buyHfRate) {
        this.buyHfRate = buyHfRate;
    }
    public String getBuyVictoryRate() {
        return buyVictoryRate;
    }
    public void setBuyVictoryRate(String buyVictoryRate) {
        this.buyVictoryRate = buyVictoryRate;
    }
    public String getBuyFailureRate() {
        return buyFailureRate;
    }
    public void setBuyFailureRate(String buyFailureRate) {
        this.buyFailureRate = buyFailureRate;
    }
    public String getBuyGiveupRate() {
        return buyGiveupRate;
    }
    public void setBuyGiveupRate(String buyGiveupRate) {
        this.buyGiveupRate = buyGiveupRate;
    }
    public String getSellVictoryCount() {
        return sellVictoryCount;
    }
    public void setSellVictoryCount(String sellVictoryCount) {
        this.sellVictoryCount = sellVictoryCount;
    }
    public String getSellHfRate() {
        return sellHfRate;
    }
    public void setSellHfRate(String sellHfRate) {
        this.sellHfRate = sellHfRate;
    }
    public String getSellVictoryRate() {
        return sellVictoryRate;
    }
    public void setSellVictoryRate(String sellVictoryRate) {
        this.sellVictoryRate = sellVictoryRate;
    }
    public String getSellFailureRate() {
        return sellFailureRate;
    }
    public void setSellFailureRate(String sellFailureRate) {
        this.sellFailureRate = sellFailureRate;
    }
    public String getSellGiveupRate() {
        return sellGiveupRate;
    }
    public void setSellGiveupRate(String sellGiveupRate) {
        this.sellGiveupRate = sellGiveupRate;
    }
    public String getTotalBuyCustomer() {
        return totalBuyCustomer;
    }
    public void setTotalBuyCustomer(String totalBuyCustomer) {
        this.totalBuyCustomer = totalBuyCustomer;
    }
    public String getTotalBuyHf() {
        return totalBuyHf;
    }
    public void setTotalBuyHf(String totalBuyHf) {
        this.totalBuyHf = totalBuyHf;
    }
    public String getTotalSellCustomer() {
        return totalSellCustomer;
    }
    public void setTotalSellCustomer(String totalSellCustomer) {
        this.totalSellCustomer = totalSellCustomer;
    }
    public String getTotalSellHf() {
        return totalSellHf;
    }
    public void setTotalSellHf(String totalSellHf) {
        this.totalSellHf = totalSellHf;
    }
    public String getBuyCustomerCountRank() {
        // Uses the total of new buy customers for the count rank, where the row type uses its own
        // buyCustomerCount; the result is stored before it is returned.
        this.buyCustomerCountRank = CustomerUtils.getCustomerCountRank(this.totalBuyCustomer);
        return buyCustomerCountRank;
    }
    public String getBuyCustomerVolumeRank() {
        // Recomputed from buyVictoryCount on each call, so it follows the latest
        // setBuyVictoryCount.
        this.buyCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(this.buyVictoryCount);
        return buyCustomerVolumeRank;
    }
    public String getSellCustomerCountRank() {
        // Sell-side count rank, computed from totalSellCustomer, stored and then returned.
        this.sellCustomerCountRank = CustomerUtils.getCustomerCountRank(this.totalSellCustomer);
        return sellCustomerCountRank;
    }
    public String getSellCustomerVolumeRank() {
        // Sell-side quality rank, recomputed from sellVictoryCount on every call.
        this.sellCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(this.sellVictoryCount);
        return sellCustomerVolumeRank;
    }


}
