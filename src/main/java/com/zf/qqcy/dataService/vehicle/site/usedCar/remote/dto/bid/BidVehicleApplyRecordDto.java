/*
 * Records a single bid placed on an application: which application it belongs to, which member
 * bid, the amount offered, and a status.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BidVehicleApplyRecordDto", namespace = "http://core.pelnenia.com")
public class BidVehicleApplyRecordDto extends NoTenantEntityDto {

	private BidVehicleApplyDto bidVehicleApply;// 竞价

	private MemberDto jjr;// 竞拍人

	private double jnje; // 叫价金额

	/**
	 * Unlike the application and participant DTOs, zt has no initializer here, so it is 0 until
	 * set, and this class has no label getter for it.
	 */
	private int zt;// 状态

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
