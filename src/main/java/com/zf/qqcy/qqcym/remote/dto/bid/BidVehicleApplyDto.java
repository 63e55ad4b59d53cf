/*
 * Carries a vehicle bid application between services as a JAXB root element: the vehicle, the
 * applicant member, price figures, a bidding window, a status code and refund bank details. Most
 * members are plain getter/setter pairs. Two getters have no setter and derive their values:
 * getDiffDate uses enddate and the current clock, and getZtmc maps zt through
 * Constants.KeyValueEnum. A new instance starts with zt at the VEHICLE_BID_DSH key rather than 0.
 */
package com.zf.qqcy.qqcym.remote.dto.bid;

import com.zf.qqcy.qqcym.common.Constants;
import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 车辆竞价申请
 * 
 */
@XmlRootElement(name = "BidVehicleApplyDto", namespace = "http://service.example")
public class BidVehicleApplyDto extends IdEntityDto {

    // 车辆
    private VehiclepubDto vehiclepub;
    // 竞价申请人
    private MemberDto jjsqr;
    // 底价
    private double dj;
    // 竞价保证金
    private double jjbzj;
    // 阶梯幅度
    private double jjfd;
    // 开始时间
    private Date begindate;
    // 结束时间
    private Date enddate;
    // 状态
    private int zt = Constants.KeyValueEnum.VEHICLE_BID_DSH.getKey();
    // 备注
    private String bz;
    // 银行名称
    private String yhmc;
    // 银行账号
    private String yhzh;
    // 账户名称
    private String zhmc;
    //使用退款
    private int sftk;
    /*
     * get/set
     */
    public VehiclepubDto getVehiclepub() {
        return vehiclepub;
    }

    public void setVehiclepub(VehiclepubDto vehiclepub) {
        this.vehiclepub = vehiclepub;
    }

    public MemberDto getJjsqr() {
        return jjsqr;
    }

    public void setJjsqr(MemberDto jjsqr) {
        this.jjsqr = jjsqr;
    }

    public double getDj() {
        return dj;
    }

    public void setDj(double dj) {
        this.dj = dj;
    }

    public double getJjbzj() {
        return jjbzj;
    }

    public void setJjbzj(double jjbzj) {
        this.jjbzj = jjbzj;
    }

    public double getJjfd() {
        return jjfd;
    }

    public void setJjfd(double jjfd) {
        this.jjfd = jjfd;
    }

    public Date getBegindate() {
        return begindate;
    }

    public void setBegindate(Date begindate) {
        this.begindate = begindate;
    }

    public Date getEnddate() {
        return enddate;
    }

    public void setEnddate(Date enddate) {
        this.enddate = enddate;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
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

    public long getDiffDate() {
        // The result stays 0 when either date is null. begindate is only checked for null and does
        // not enter the arithmetic.
        long result = 0l;
        if (enddate != null && begindate != null) {
            long now = new Date().getTime();
            // The time left until enddate gets one day in milliseconds added, so the end day
            // counts in full. For example, an enddate 2 hours ahead gives 7,200,000 + 86,400,000 =
            // 93,600,000. The value goes negative once enddate is more than a day past, and it
            // changes on every call because it reads the clock.
            long end = enddate.getTime();
            // 截止日期+1天毫秒数
            result = end - now + 24 * 60 * 60 * 1000l;
        }
        return result;
    }

    public String getZtmc() {
        // The status label comes from looking zt up in the vehicle_bid group, so a new zt value
        // needs a matching entry there.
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
