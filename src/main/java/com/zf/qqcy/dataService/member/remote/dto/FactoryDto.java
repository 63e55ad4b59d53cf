/*
 * Holds a manufacturer's profile, marshalled as a JAXB root element. The profile covers contact
 * person, service phone, dealer type, postcode, introduction, remarks and founding date, plus the
 * MemberDto account it belongs to. FactoryBusinessDto, FactoryPersonDto and
 * FactoryPersonBussinessDto all nest it.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.VehicleSycTypeDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 描述：制造商Dto
 * 
 */
@XmlRootElement(name = "FactoryDto", namespace = "http://core.pelnenia.com")
@SuppressWarnings("serial")
public class FactoryDto extends NoTenantEntityDto {

	// 联系人信息
	private String lxr;

	// 客服电话
	private String kfdh;

	// 经销商类别
	private VehicleSycTypeDto vehicleSycType;

	// 邮政编码
	private String yzbm;

	private MemberDto member;

	// 企业简介
	private String qyjj;

	public String getQyjj() {
		return qyjj;
	}

	public void setQyjj(String qyjj) {
		this.qyjj = qyjj;
	}

	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	/**
	 * Declared among the accessors rather than with the other fields, but these are ordinary
	 * properties like the rest.
	 */
	private String bzxx;

	private Date clsj;

	public String getBzxx() {
		return bzxx;
	}

	public void setBzxx(String bzxx) {
		this.bzxx = bzxx;
	}

	public Date getClsj() {
		return clsj;
	}

	public void setClsj(Date clsj) {
		this.clsj = clsj;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getKfdh() {
		return kfdh;
	}

	public void setKfdh(String kfdh) {
		this.kfdh = kfdh;
	}

	/**
	 * The dealer type is a DTO from the vehicle package, so marshalling this class also needs that
	 * type to be marshallable.
	 */
	public VehicleSycTypeDto getVehicleSycType() {
		return vehicleSycType;
	}

	public void setVehicleSycType(VehicleSycTypeDto vehicleSycType) {
		this.vehicleSycType = vehicleSycType;
	}

	public MemberDto getMember() {
		return member;
	}

	public void setMember(MemberDto member) {
		this.member = member;
	}
}
