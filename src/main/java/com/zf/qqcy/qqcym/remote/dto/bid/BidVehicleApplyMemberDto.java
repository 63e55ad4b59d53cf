/*
 * Ties one member's part in a bid application to that member's own status, deposit, remark and
 * refund bank details, as a JAXB root element. The application is held as a full nested
 * BidVehicleApplyDto, so serializing this object also carries that application with its vehicle
 * and applicant. Status starts at the same VEHICLE_BID_DSH key as the application's own status.
 */
package com.zf.qqcy.qqcym.remote.dto.bid;

import com.zf.qqcy.qqcym.common.Constants;
import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BidVehicleApplyMemberDto", namespace = "http://service.example")
public class BidVehicleApplyMemberDto extends IdEntityDto {

    private BidVehicleApplyDto bidVehicleApply;
    private MemberDto jjr;
    // 状态
    private int zt = Constants.KeyValueEnum.VEHICLE_BID_DSH.getKey();
    // 竞价保证金
    private double jjbzj;
    private String bz;
    // 银行名称
    private String yhmc;
    // 银行账号
    private String yhzh;
    // 账户名称
    private String zhmc;
    //使用退款
    private int sftk;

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

    public String getZtmc() {
        // Uses the same lookup as BidVehicleApplyDto.getZtmc, so both objects' codes share one
        // label table, and a label change in Constants affects both.
        return Constants.KeyValueEnum.getValueBykey(this.zt, "vehicle_bid");
    }

	/**
	 * 获取 sftk
	 */
	public int getSftk() {
		return sftk;
	}

	/**
	 * 设置 sftk
	 */
	public void setSftk(int sftk) {
		this.sftk = sftk;
	}
}
