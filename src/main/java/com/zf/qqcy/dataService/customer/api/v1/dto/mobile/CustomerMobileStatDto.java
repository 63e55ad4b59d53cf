/*
 * Aggregates a whole mobile statistics response over a startDate/endDate range. It holds buyStat
 * and sellStat summaries as CustomerMobileStatAnalysisDto, buyGraphics and sellGraphics as
 * CustomerMobileStatGraphicsDto, and a memberStats list of CustomerStatDataDto. Each part is an
 * independent reference that stays null until its setter runs, so a response can carry only the
 * buy side, only the sell side, or both.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerMobileStatDtov1", namespace = "http://core.pelnenia.com")
public class CustomerMobileStatDto extends BaseDto {

    private String startDate;

    private String endDate;

    /**
     * The "-" defaults belong to CustomerMobileStatAnalysisDto, not to this class, so a side that
     * is never set is null here rather than a block filled with dashes.
     */
    private CustomerMobileStatAnalysisDto buyStat;

    private CustomerMobileStatAnalysisDto sellStat;

    private CustomerMobileStatGraphicsDto buyGraphics;

    private CustomerMobileStatGraphicsDto sellGraphics;


    private List<CustomerStatDataDto> memberStats;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public CustomerMobileStatAnalysisDto getBuyStat() {
        return buyStat;
    }

    public void setBuyStat(CustomerMobileStatAnalysisDto buyStat) {
        this.buyStat = buyStat;
    }

    public CustomerMobileStatAnalysisDto getSellStat() {
        return sellStat;
    }

    public void setSellStat(CustomerMobileStatAnalysisDto sellStat) {
        this.sellStat = sellStat;
    }

    public CustomerMobileStatGraphicsDto getBuyGraphics() {
        return buyGraphics;
    }

    public void setBuyGraphics(CustomerMobileStatGraphicsDto buyGraphics) {
        this.buyGraphics = buyGraphics;
    }

    public CustomerMobileStatGraphicsDto getSellGraphics() {
        return sellGraphics;
    }

    public void setSellGraphics(CustomerMobileStatGraphicsDto sellGraphics) {
        this.sellGraphics = sellGraphics;
    }

    public List<CustomerStatDataDto> getMemberStats() {
        return memberStats;
    }

    public void setMemberStats(List<CustomerStatDataDto> memberStats) {
        this.memberStats = memberStats;
    }
}
