/*
 * Records the sale side of a vehicle deal and nests the full VehicleAddonsDto it belongs to, so
 * one XML document carries both the intake and the sale data. Like the intake DTO, it keeps an int
 * state plus a separate display name, and its accessors only read and write fields.
 */
package com.zf.qqcy.qqcym.remote.dto.vehicle;

import com.zf.qqcy.qqcym.remote.dto.TenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 车源交易信息数据
 */
@XmlRootElement(name = "VehicleAddonsSellDto", namespace = "http://qqcy.zf.com")
public class VehicleAddonsSellDto extends TenantEntityDto {

	private String csMcr;// 买车人
	private String csMcrSex;// 性别
	private String csMcrAddress;// 住址
	private String csMcrPhone;// 联系号码
	/**
	 * Sale price and profit are boxed Doubles that may each be null. Nothing here computes profit
	 * from price, so both must be set explicitly.
	 */
	private Double csXsjg;// 销售价格
	private Double csLr;// 利润
	private Date csXssj;// 销售时间
	private String csXsry;// 销售人员
	private String csBz;// 介绍备注
	/**
	 * This is 0 until set, outside the codes 1 to 5. It is also independent of the nested record's
	 * own state, so the two can disagree unless the caller keeps them in step.
	 */
	private int state;//数据状态  1.待审核  2.登记中  3.交易中  4.已结束 5.已失效
	private String statename;//状态名称
	private VehicleAddonsDto vehicleAddons;
	private String csMemberId;// 买车经纪人的编号
	/**
	 * Stored and returned by reference, so a caller holding the list can change this object's
	 * contents.
	 */
	private List<String> csMcrFileId;// 身份证图片

	public VehicleAddonsDto getVehicleAddons() {
		return vehicleAddons;
	}

	public void setVehicleAddons(VehicleAddonsDto vehicleAddons) {
		this.vehicleAddons = vehicleAddons;
	}

	public Double getCsXsjg() {
		return csXsjg;
	}

	public void setCsXsjg(Double csXsjg) {
		this.csXsjg = csXsjg;
	}

	public Double getCsLr() {
		return csLr;
	}

	public void setCsLr(Double csLr) {
		this.csLr = csLr;
	}

	public Date getCsXssj() {
		return csXssj;
	}

	public void setCsXssj(Date csXssj) {
		this.csXssj = csXssj;
	}

	public String getCsXsry() {
		return csXsry;
	}

	public void setCsXsry(String csXsry) {
		this.csXsry = csXsry;
	}

	public String getCsBz() {
		return csBz;
	}

	public void setCsBz(String csBz) {
		this.csBz = csBz;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getStatename() {
		return statename;
	}

	public void setStatename(String statename) {
		this.statename = statename;
	}

	public String getCsMemberId() {
		return csMemberId;
	}

	public void setCsMemberId(String csMemberId) {
		this.csMemberId = csMemberId;
	}

	public String getCsMcr() {
		return csMcr;
	}

	public void setCsMcr(String csMcr) {
		this.csMcr = csMcr;
	}

	public String getCsMcrSex() {
		return csMcrSex;
	}

	public void setCsMcrSex(String csMcrSex) {
		this.csMcrSex = csMcrSex;
	}

	public String getCsMcrAddress() {
		return csMcrAddress;
	}

	public void setCsMcrAddress(String csMcrAddress) {
		this.csMcrAddress = csMcrAddress;
	}

	public String getCsMcrPhone() {
		return csMcrPhone;
	}

	public void setCsMcrPhone(String csMcrPhone) {
		this.csMcrPhone = csMcrPhone;
	}

	public List<String> getCsMcrFileId() {
		return csMcrFileId;
	}

	public void setCsMcrFileId(List<String> csMcrFileId) {
		this.csMcrFileId = csMcrFileId;
	}

}
