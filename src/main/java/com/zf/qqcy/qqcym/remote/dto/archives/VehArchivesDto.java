/*
 * JAXB bean for one vehicle's archive record: identifying strings, an owning MemberDto, two dates,
 * a numeric status and two string lists. VehCertificateDto, VehHandoverDto, VehInsuranceDto and
 * VehMaintainDto each embed it as vehArchives. Its only logic is getRzztmc, which turns rzzt into
 * a display string.
 */
package com.zf.qqcy.qqcym.remote.dto.archives;

import com.zf.qqcy.qqcym.common.Constants;
import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.WsConstants;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehArchivesDto", namespace = WsConstants.NS)
public class VehArchivesDto extends IdEntityDto {
	
	/**
	 * cphm is declared first, but its accessors sit at the end of the class.
	 */
	private String cphm;
	// 品牌
	private String pinpai;
	// 车系
	private String chexi;
	// 车型
	private String cx;
	// 车型界面显示路径
	private String cxpath;
	// 车辆名称
	private String clmc;

	private MemberDto member;
	// 车辆类型
	private String vehicletype;
	private String dph;
	// 发动机号
	private String fdjh;
	private Date rq;
	/**
	 * Primitive int, so a record whose status was never set reads as 0, and getRzztmc still looks
	 * it up.
	 */
	private int rzzt;
	private Date rzrq;
	/**
	 * Both lists are null until set.
	 */
	private List<String> rzfj;
	// 车辆照片
	private List<String> clzp;

	public String getPinpai() {
		return pinpai;
	}

	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}

	public String getChexi() {
		return chexi;
	}

	public void setChexi(String chexi) {
		this.chexi = chexi;
	}

	public String getCx() {
		return cx;
	}

	public void setCx(String cx) {
		this.cx = cx;
	}

	public String getCxpath() {
		return cxpath;
	}

	public void setCxpath(String cxpath) {
		this.cxpath = cxpath;
	}

	public String getClmc() {
		return clmc;
	}

	public void setClmc(String clmc) {
		this.clmc = clmc;
	}

	public String getVehicletype() {
		return vehicletype;
	}

	public void setVehicletype(String vehicletype) {
		this.vehicletype = vehicletype;
	}

	public String getDph() {
		return dph;
	}

	public void setDph(String dph) {
		this.dph = dph;
	}

	public String getFdjh() {
		return fdjh;
	}

	public void setFdjh(String fdjh) {
		this.fdjh = fdjh;
	}

	public MemberDto getMember() {
		return member;
	}

	public void setMember(MemberDto member) {
		this.member = member;
	}

	public Date getRq() {
		return rq;
	}

	public void setRq(Date rq) {
		this.rq = rq;
	}

	public int getRzzt() {
		return rzzt;
	}

	public void setRzzt(int rzzt) {
		this.rzzt = rzzt;
	}

	public Date getRzrq() {
		return rzrq;
	}

	public void setRzrq(Date rzrq) {
		this.rzrq = rzrq;
	}

	public List<String> getRzfj() {
		return rzfj;
	}

	public void setRzfj(List<String> rzfj) {
		this.rzfj = rzfj;
	}

	public List<String> getClzp() {
		return clzp;
	}

	public void setClzp(List<String> clzp) {
		this.clzp = clzp;
	}

	public String getCphm() {
		return cphm;
	}

	public void setCphm(String cphm) {
		this.cphm = cphm;
	}
	
	/**
	 * Looks up rzzt in the vehicle_archives group. The initial empty string is always overwritten,
	 * so the caller gets exactly what the lookup returns.
	 */
	public String getRzztmc(){
		String rzstr="";
		rzstr =Constants.KeyValueEnum.getValueBykey(rzzt,"vehicle_archives");
		return rzstr;
	}
}
