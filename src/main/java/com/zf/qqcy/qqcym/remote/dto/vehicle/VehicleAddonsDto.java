/*
 * Carries one vehicle record's intake data as XML: identifiers, prices, broker and seller contact,
 * two lists of photo file ids, a numeric state with a display name, and four nested publication
 * DTOs, plus whatever TenantEntityDto contributes. The accessors only assign or return fields, and
 * nothing derives one field from another, so the caller must set state and statename together.
 */
package com.zf.qqcy.qqcym.remote.dto.vehicle;

import com.zf.qqcy.qqcym.remote.dto.TenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 车源添加信息
 */
@XmlRootElement(name = "VehicleAddonsDto", namespace = "http://qqcy.zf.com")
public class VehicleAddonsDto extends TenantEntityDto {

	private String ly;// 来源
	private String cph;// 车牌
	private String dph;// 底盘号
	private String fdjh;// 发动机
	/**
	 * The prices are boxed Doubles, so null means "not given" and differs from 0.0; unboxing a
	 * null into a double throws NullPointerException.
	 */
	private Double sgjg;// 收购价格
	private Double yjsj;// 预计售价
	/**
	 * As a primitive int, an object whose state is never set reads 0, which matches none of the
	 * codes 1 to 5. Changing it does not update statename.
	 */
	private int state;//数据状态  1.待审核  2.登记中  3.交易中  4.已结束 5.已失效
	private String memberId;// 经纪人的编号
	/**
	 * A java.util.Date, which JAXB writes as an xsd:dateTime value.
	 */
	private Date rksj;// 入库时间
	private String jbr;// 经办人
	private String jsbz;// 介绍备注
	private String name;// 姓名
	private String sex;// 性别 1.男  2.女
	private String address;// 住址
	private String phone;// 联系号码
	/**
	 * Both file-id lists are stored and returned by reference, so editing the list passed in or
	 * returned changes this object. A null list produces no elements when marshalled.
	 */
	private List<String> financeFileId;// 财票图片
	private List<String> otherFileId;// 其他图片
	/**
	 * Each nested DTO may be null. A VehiclepubCycDto set here holds its own vehiclepub reference,
	 * separate from the vehiclepub field below, so the two can point at different records.
	 */
	private VehiclepubCycDto vehiclepubCyc;
	private VehiclepubQysDto vehiclepubQys;
	private VehiclepubZtsDto vehiclepubZts;
	private VehiclepubDto vehiclepub;
	private String statename;//状态名称
	/**
	 * This is boxed like the other prices, so null and 0.0 stay distinct.
	 */
	private Double mjyjsj;//买家预计售价

	public String getLy() {
		return ly;
	}

	public void setLy(String ly) {
		this.ly = ly;
	}

	public String getCph() {
		return cph;
	}

	public void setCph(String cph) {
		this.cph = cph;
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

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Double getSgjg() {
		return sgjg;
	}

	public void setSgjg(Double sgjg) {
		this.sgjg = sgjg;
	}

	public String getJbr() {
		return jbr;
	}

	public void setJbr(String jbr) {
		this.jbr = jbr;
	}

	public Date getRksj() {
		return rksj;
	}

	public void setRksj(Date rksj) {
		this.rksj = rksj;
	}

	public Double getYjsj() {
		return yjsj;
	}

	public void setYjsj(Double yjsj) {
		this.yjsj = yjsj;
	}

	public String getJsbz() {
		return jsbz;
	}

	public void setJsbz(String jsbz) {
		this.jsbz = jsbz;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public List<String> getFinanceFileId() {
		return financeFileId;
	}

	public void setFinanceFileId(List<String> financeFileId) {
		this.financeFileId = financeFileId;
	}

	public List<String> getOtherFileId() {
		return otherFileId;
	}

	public void setOtherFileId(List<String> otherFileId) {
		this.otherFileId = otherFileId;
	}

	public VehiclepubCycDto getVehiclepubCyc() {
		return vehiclepubCyc;
	}

	public void setVehiclepubCyc(VehiclepubCycDto vehiclepubCyc) {
		this.vehiclepubCyc = vehiclepubCyc;
	}

	public VehiclepubQysDto getVehiclepubQys() {
		return vehiclepubQys;
	}

	public void setVehiclepubQys(VehiclepubQysDto vehiclepubQys) {
		this.vehiclepubQys = vehiclepubQys;
	}

	public VehiclepubZtsDto getVehiclepubZts() {
		return vehiclepubZts;
	}

	public void setVehiclepubZts(VehiclepubZtsDto vehiclepubZts) {
		this.vehiclepubZts = vehiclepubZts;
	}

	public VehiclepubDto getVehiclepub() {
		return vehiclepub;
	}

	public void setVehiclepub(VehiclepubDto vehiclepub) {
		this.vehiclepub = vehiclepub;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getStatename() {
		return statename;
	}

	public void setStatename(String statename) {
		this.statename = statename;
	}

	public Double getMjyjsj() {
		return mjyjsj;
	}

	public void setMjyjsj(Double mjyjsj) {
		this.mjyjsj = mjyjsj;
	}

}
