/*
 * Summarises bidding on one application: how many bids were placed, how many members took part,
 * and the current price.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BidVehicleApplyRecordMaxDto", namespace = "http://core.pelnenia.com")
public class BidVehicleApplyRecordMaxDto extends NoTenantEntityDto {

    /**
     * Refers to the application by its id string, not by a nested BidVehicleApplyDto, so the
     * summary carries none of the application's contents.
     */
    private String bidVehicleApplyId; // 竞价

    private int recordCount = 0;//叫价次数

    /**
     * Boxed Double, so it stays null until set, which lets a summary with no price be told apart
     * from a price of 0. The two counts instead default to 0.
     */
    private Double nowPrice; // 当前价格

    private int userCount = 0;//参与竞拍人数

    public String getBidVehicleApplyId() {
        return bidVehicleApplyId;
    }

    public void setBidVehicleApplyId(String bidVehicleApplyId) {
        this.bidVehicleApplyId = bidVehicleApplyId;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public Double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(Double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
