/*
 * JAXB bean for a maintenance entry on a VehArchivesDto, holding dates, text fields and a string
 * list, with accessors only.
 */
package com.zf.qqcy.qqcym.remote.dto.archives;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.WsConstants;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehMaintainDto", namespace = WsConstants.NS)
public class VehMaintainDto extends IdEntityDto {
	//车辆档案
	private VehArchivesDto vehArchives;
	//维修日期
	private Date wxrq;
	//保养内容
	private String bynr;
	//维修地点
	private String wxdd;
	//提醒日期
	private Date tx;
	//行车里程数
	private String lcs;
	//保养附件
	private List<String> byfj;
	
	/**
	 * Embeds the full archive record, so each entry carries the vehicle's data with it.
	 */
	public VehArchivesDto getVehArchives() {
		return vehArchives;
	}
	public void setVehArchives(VehArchivesDto vehArchives) {
		this.vehArchives = vehArchives;
	}
	public Date getWxrq() {
		return wxrq;
	}
	public void setWxrq(Date wxrq) {
		this.wxrq = wxrq;
	}
	public String getBynr() {
		return bynr;
	}
	public void setBynr(String bynr) {
		this.bynr = bynr;
	}
	/**
	 * tx is an independent Date; nothing derives it from wxrq or checks their order.
	 */
	public Date getTx() {
		return tx;
	}
	public void setTx(Date tx) {
		this.tx = tx;
	}
	public String getWxdd() {
		return wxdd;
	}
	public void setWxdd(String wxdd) {
		this.wxdd = wxdd;
	}
	/**
	 * lcs is a String, so it is neither parsed nor compared here.
	 */
	public String getLcs() {
		return lcs;
	}
	public void setLcs(String lcs) {
		this.lcs = lcs;
	}
	public List<String> getByfj() {
		return byfj;
	}
	public void setByfj(List<String> byfj) {
		this.byfj = byfj;
	}
	
}
