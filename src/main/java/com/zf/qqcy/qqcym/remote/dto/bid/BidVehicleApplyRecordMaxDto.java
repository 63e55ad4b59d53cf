/*
 * Keeps running bid figures for one application: the number of bids, the number of bidders and the
 * current price. The application is referenced by its id string rather than a nested object, so no
 * vehicle or member data travels with it.
 */
package com.zf.qqcy.qqcym.remote.dto.bid;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * @Description: 竞价申请缓存表
 */
@XmlRootElement(name = "BidVehicleApplyRecordMaxDto", namespace = "http://service.example")
public class BidVehicleApplyRecordMaxDto extends IdEntityDto {

    // 绑定车辆id
    private String bidVehicleApplyId;
    //竞价次数
    private int recordCount = 0;
    //当前竞价
    private Double nowPrice;
    //竞价人数
    private int userCount = 0;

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

    /**
     * Returns a boxed Double that is null until set, so callers can tell "no price yet" from 0.
     * Unboxing it into a double while it is null throws NullPointerException.
     */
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
