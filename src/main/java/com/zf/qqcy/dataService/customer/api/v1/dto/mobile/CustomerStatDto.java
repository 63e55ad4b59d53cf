/*
 * Holds one statistics result for XML transfer. It has a start and end date kept as plain strings,
 * so no format is checked, a buy and a sell figure of one type, and a list of rows.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.mobile;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Sales statistics of a business: the date range, the buy and sell figures with their chart URLs,
 * and one row per member.
 */
@XmlRootElement(name = "CustomerStatDtov1", namespace = "http://core.pelnenia.com")
public class CustomerStatDto extends BaseDto {

    private String startDate;

    private String endDate;

    /**
     * buyData and sellData share one type. Either may be null if never set, and nothing here
     * requires both.
     */
    private CustomerStatEachDataDto buyData;

    private CustomerStatEachDataDto sellData;

    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through getDataList.
     */
    private List<CustomerStatDataDto> dataList;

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

    public CustomerStatEachDataDto getBuyData() {
        return buyData;
    }

    public void setBuyData(CustomerStatEachDataDto buyData) {
        this.buyData = buyData;
    }

    public CustomerStatEachDataDto getSellData() {
        return sellData;
    }

    public void setSellData(CustomerStatEachDataDto sellData) {
        this.sellData = sellData;
    }

    public List<CustomerStatDataDto> getDataList() {
        return dataList;
    }

    public void setDataList(List<CustomerStatDataDto> dataList) {
        this.dataList = dataList;
    }
}
