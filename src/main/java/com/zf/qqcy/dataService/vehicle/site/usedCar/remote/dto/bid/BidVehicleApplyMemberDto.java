/*
 * Records one member's participation in a bid application. It links back to the
 * BidVehicleApplyDto, names the bidding member, and holds that member's own deposit, status,
 * remark and bank account details. Its status uses the same default and the same vehicle_bid
 * lookup as the application, so both can be shown with one set of labels.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid;

import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BidVehicleApplyMemberDto", namespace = "http://core.pelnenia.com")
public class BidVehicleApplyMemberDto extends NoTenantEntityDto {

	/**
	 * Holds the whole application object rather than its id, so the application, including its
	 * vehicle and applicant, is carried inside each participant.
	 */
	private BidVehicleApplyDto bidVehicleApply;// 竞价

	private MemberDto jjr;// 竞价人

	private int zt = Constants.KeyValueEnum.VEHICLE_BID_DSH.getKey(); // 状态

	private double jjbzj;// 保证金

	private String bz;// 备注

	private String yhmc;// 银行名称

	private String yhzh;// 银行账号

	private String zhmc;// 账户名称

	private int sftk;// 是否有欠款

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

	public int getZt() {
		return zt;
	}

	public void setZt(int zt) {
		this.zt = zt;
	}

	public double getJjbzj() {
		return jjbzj;
	}

	public void setJjbzj(double jjbzj) {
		this.jjbzj = jjbzj;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getYhmc() {
		return yhmc;
	}

	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}

	public String getYhzh() {
		return yhzh;
	}

	public void setYhzh(String yhzh) {
		this.yhzh = yhzh;
	}

	public String getZhmc() {
		return zhmc;
	}

	public void setZhmc(String zhmc) {
		this.zhmc = zhmc;
	}
	
	/**
	 * The label is derived from zt on each call, so calling setZt changes what this returns.
	 */
	public String getZtmc(){
		String zt = Constants.KeyValueEnum.getValueBykey(this.zt, "vehicle_bid");
		return zt;
	}

	public int getSftk() {
		return sftk;
	}

	public void setSftk(int sftk) {
		this.sftk = sftk;
	}

	
}
