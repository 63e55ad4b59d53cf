/*
 * Carries one vehicle bid application between remote services. It holds the published vehicle, the
 * applying member, price, deposit and increment figures, the bidding window, a status code and
 * bank account details. getDiffDate derives a countdown from the window's end, and getZtmc turns
 * the numeric status into a label through the shared Constants lookup.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid;

import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BidVehicleApplyDto", namespace = "http://core.pelnenia.com")
public class BidVehicleApplyDto extends NoTenantEntityDto {

	private VehiclepubDto vehiclepub;// 车辆

	private MemberDto jjsqr; // 拍卖人

	private double dj; // 单价

	private double jjbzj;// 保证金

	private double jjfd;// 拍卖幅度

	private Date begindate;// 开始时间

	private Date enddate;// 结束时间

	/**
	 * Starts at the VEHICLE_BID_DSH key, so a new application carries that status until setZt
	 * overwrites it. getZtmc resolves this value within the vehicle_bid category.
	 */
	private int zt = Constants.KeyValueEnum.VEHICLE_BID_DSH.getKey(); // 状态

	private String bz;// 备注

	private String yhmc;// 银行名称

	private String yhzh;// 银行账号

	private String zhmc;// 账户名称

	private int sftk;// 是否有欠款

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
	
	/**
	 * Returns the milliseconds from now until one day after enddate, or 0 when either date is
	 * unset; begindate is only checked for null. Example: an enddate two hours ahead gives
	 * 7,200,000 + 86,400,000 = 93,600,000. The result turns negative once enddate is more than a
	 * day past, and it changes on every call because it reads the clock.
	 */
	public long getDiffDate(){
		long result = 0;
		if(enddate != null && begindate != null ){
		  Date today = new Date();
		  long endForToday = enddate.getTime() - today.getTime();//相差毫秒
		  
		  // The extra day is added in long arithmetic, so the countdown reaches zero 24 hours
		  // after enddate rather than at enddate.
		  result = endForToday + (long)24*60*60*1000 ;
		}
		return result;
	}
	
	/**
	 * The label is computed, not stored: it is looked up from zt in the vehicle_bid category on
	 * each call, and there is no matching setter.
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
