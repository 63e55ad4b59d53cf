/*
 * Records a single bid by a member on a bid application, holding the application, the bidder, a
 * status code and an amount, exchanged as a JAXB root element.
 */
package com.zf.qqcy.qqcym.remote.dto.bid;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 竞价记录明细表
 * 
 * 
 */
@XmlRootElement(name = "BidVehicleApplyRecordDto", namespace = "http://service.example")
public class BidVehicleApplyRecordDto extends IdEntityDto {

    private BidVehicleApplyDto bidVehicleApply;
    private MemberDto jjr;
    /**
     * Unlike the application and member objects, this status has no default and starts at 0. jnje
     * likewise starts at 0.0 until set.
     */
    private int zt;
    private double jnje;

    public BidVehicleApplyDto getBidVehicleApply() {
        return bidVehicleApply;
    }

    public void setBidVehicleApply(BidVehicleApplyDto bidVehicleApply) {
        this.bidVehicleApply = bidVehicleApply;
    }

    public MemberDto getJjr() {
        return jjr;
    }

    public void setJjr(MemberDto jjr) {
        this.jjr = jjr;
    }

    public double getJnje() {
        return jnje;
    }

    public void setJnje(double jnje) {
        this.jnje = jnje;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }
}
