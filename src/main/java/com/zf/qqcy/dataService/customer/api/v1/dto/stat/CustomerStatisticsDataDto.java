/*
 * Holds one row of customer statistics for a single person over a period, splitting buy-side and
 * sell-side figures into counts, rates and ranks. Counts and rates are strings, so a placeholder
 * can stand in for a missing value; counts start at ZERO and rates start at NONE. The four rank
 * getters compute their value on every call through CustomerUtils from the current count fields
 * and then cache it in the matching field, so a rank always follows the latest setter call. The
 * totals are integers that start at 0 and are filled from outside.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.stat;

import com.zf.qqcy.dataService.common.dto.BaseDto;
import com.zf.qqcy.dataService.customer.util.CustomerUtils;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerStatisticsDataDtov1", namespace = "http://core.pelnenia.com")
public class CustomerStatisticsDataDto extends BaseDto {
    /**
     * Placeholder for a rate that has not been filled in; every rate field starts with it.
     */
    private static final String NONE = "-";
    /**
     * Starting value of every count field, so an unfilled count reads as zero rather than null.
     */
    private static final String ZERO = "0";
    /**
     * Both member references are stored as given; nothing here reads them or ties them to realName
     * or ygbzm.
     */
    private MemberDto businessMember;
    private MemberDto member;
    private String realName;          // 经济人姓名
    private String ygbzm;          // 工号
    private String period;         // 周期 按周、月统计

    // 买方分析
    private String buyCustomerCount = ZERO;      // 新增看房客源
    private String buyHfCount = ZERO;            // 新增合房客源
    /**
     * Rates are kept as preformatted strings and nothing here derives them from the counts, so the
     * caller must keep each rate consistent with its count fields.
     */
    private String buyHfRate = NONE;             // 合房率
    private String buyVictoryRate = NONE;        // 胜出率
    private String buyVictoryCount = ZERO;       // 胜出量
    private String buyFailureRate = NONE;        // 失败率
    private String buyFailureCount = ZERO;       // 失败量
    private String buyGiveupRate = NONE;         // 放弃率
    private String buyGiveupCount = ZERO;        // 放弃量
    /**
     * Neither rank field has a setter; each is overwritten by its getter from buyCustomerCount or
     * buyVictoryCount, so a value stored here any other way does not survive the next read.
     */
    private String buyCustomerCountRank;  // 客源量等级
    private String buyCustomerVolumeRank; // 客源质等级

    //卖方分析
    private String sellCustomerCount = ZERO;     // 新增看房客源
    private String sellHfCount = ZERO;           // 新增合房客源
    private String sellHfRate = NONE;            // 合房率
    private String sellVictoryRate = NONE;       // 胜出率
    private String sellVictoryCount = ZERO;      // 胜出量
    private String sellFailureRate = NONE;       // 失败率
    private String sellFailureCount = ZERO;      // 失败量
    private String sellGiveupRate = NONE;        // 放弃率
    private String sellGiveupCount = ZERO;       // 放弃量
    /**
     * Same rule as the buy side: derived on read from sellCustomerCount and sellVictoryCount.
     */
    private String sellCustomerCountRank;  // 客源量等级
    private String sellCustomerVolumeRank; // 客源质等级

    //小计 买方客源量 + 卖房客源量
    private Integer totalCustomer = 0;    // 新增看房客源
    /**
     * Both totals are Integer, unlike the string counts above, and nothing here adds the buy and
     * sell counts together; whoever fills the row must set them, otherwise they stay 0.
     */
    private Integer totalHf = 0;          // 新增合房客源

    public MemberDto getBusinessMember() {
        return businessMember;
    }
    public void setBusinessMember(MemberDto businessMember) {
        this.businessMember = businessMember;
    }
    public MemberDto getMember() {
        return member;
    }
    public void setMember(MemberDto member) {
        this.member = member;
    }
    public String getRealName() {
        return realName;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
    public String getYgbzm() {
        return ygbzm;
    }
    public void setYgbzm(String ygbzm) {
        this.ygbzm = ygbzm;
    }
    public String getPeriod() {
        return period;
    }
    public void setPeriod(String period) {
        this.period = period;
    }
    /**
     * Returns ZERO rather than null until it is set; a null passed to the setter replaces that
     * default.
     */
    public String getBuyCustomerCount() {
        return buyCustomerCount;
    }
    public void setBuyCustomerCount(String buyCustomerCount) {
        this.buyCustomerCount = buyCustomerCount;
    }
    public String getBuyHfCount() {
        return buyHfCount;
    }
    public void setBuyHfCount(String buyHfCount) {
        this.buyHfCount = buyHfCount;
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
    public String getBuyVictoryCount() {
        return buyVictoryCount;
    }
    public void setBuyVictoryCount(String buyVictoryCount) {
        this.buyVictoryCount = buyVictoryCount;
    }
    public String getBuyFailureRate() {
        return buyFailureRate;
    }
    public void setBuyFailureRate(String buyFailureRate) {
        this.buyFailureRate = buyFailureRate;
    }
    public String getBuyFailureCount() {
        return buyFailureCount;
    }
    public void setBuyFailureCount(String buyFailureCount) {
        this.buyFailureCount = buyFailureCount;
    }
    public String getBuyGiveupRate() {
        return buyGiveupRate;
    }
    public void setBuyGiveupRate(String buyGiveupRate) {
        this.buyGiveupRate = buyGiveupRate;
    }
    public String getBuyGiveupCount() {
        return buyGiveupCount;
    }
    public void setBuyGiveupCount(String buyGiveupCount) {
        this.buyGiveupCount = buyGiveupCount;
    }
    public String getSellCustomerCount() {
        return sellCustomerCount;
    }
    public void setSellCustomerCount(String sellCustomerCount) {
        this.sellCustomerCount = sellCustomerCount;
    }
    public String getSellHfCount() {
        return sellHfCount;
    }
    public void setSellHfCount(String sellHfCount) {
        this.sellHfCount = sellHfCount;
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
    public String getSellVictoryCount() {
        return sellVictoryCount;
    }
    public void setSellVictoryCount(String sellVictoryCount) {
        this.sellVictoryCount = sellVictoryCount;
    }
    public String getSellFailureRate() {
        return sellFailureRate;
    }
    public void setSellFailureRate(String sellFailureRate) {
        this.sellFailureRate = sellFailureRate;
    }
    public String getSellFailureCount() {
        return sellFailureCount;
    }
    public void setSellFailureCount(String sellFailureCount) {
        this.sellFailureCount = sellFailureCount;
    }
    public String getSellGiveupRate() {
        return sellGiveupRate;
    }
    public void setSellGiveupRate(String sellGiveupRate) {
        this.sellGiveupRate = sellGiveupRate;
    }
    public String getSellGiveupCount() {
        return sellGiveupCount;
    }
    public void setSellGiveupCount(String sellGiveupCount) {
        this.sellGiveupCount = sellGiveupCount;
    }
    /**
     * Returns 0 unless it is set; a null passed to the setter is returned as null.
     */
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
    public String getBuyCustomerCountRank() {
        // Recomputes on every call from the current buyCustomerCount, which starts as ZERO, and
        // stores the result so the field mirrors the last value returned.
        this.buyCustomerCountRank = CustomerUtils.getCustomerCountRank(this.buyCustomerCount);
        return buyCustomerCountRank;
    }
    public String getBuyCustomerVolumeRank() {
        // The quality rank is based on the victory count, not on the new-customer count that the
        // count rank uses.
        this.buyCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(this.buyVictoryCount);
        return buyCustomerVolumeRank;
    }
    public String getSellCustomerCountRank() {
        // Mirrors the buy-side count rank, using sellCustomerCount.
        this.sellCustomerCountRank = CustomerUtils.getCustomerCountRank(this.sellCustomerCount);
        return sellCustomerCountRank;
    }
    public String getSellCustomerVolumeRank() {
        // Mirrors the buy-side quality rank, using sellVictoryCount.
        this.sellCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(this.sellVictoryCount);
        return sellCustomerVolumeRank;
    }

}
