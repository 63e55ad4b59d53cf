/*
 * Links one customer to a vehicle type record, together with a status code, the time that status
 * last changed, a reason text and a report explanation. It is a JAXB root element for XML
 * transport, and its accessors just read and overwrite fields.
 */
package com.zf.qqcy.dataService.customer.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.VehicleSycTypeDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerXcsycHfDto", namespace = "http://core.pelnenia.com")
public class CustomerXcsycHfDto extends NoTenantEntityDto {
	private CustomerDto customer;
	private VehicleSycTypeDto vehicleSycType;
	//状态
	private Integer zt;
	//状态更新时间
	private Date ztTime;
	//挂起原因
	private String reason;
	//报告说明
	private String explain;
	
	public CustomerDto getCustomer() {
		return customer;
	}
	public void setCustomer(CustomerDto customer) {
		this.customer = customer;
	}
	public VehicleSycTypeDto getVehicleSycType() {
		return vehicleSycType;
	}
	public void setVehicleSycType(VehicleSycTypeDto vehicleSycType) {
		this.vehicleSycType = vehicleSycType;
	}
	public Integer getZt() {
		return zt;
	}
	/**
	 * setZt does not touch ztTime, so a caller that changes the status must set the time itself or
	 * the two will disagree.
	 */
	public void setZt(Integer zt) {
		this.zt = zt;
	}
	public Date getZtTime() {
		return ztTime;
	}
	public void setZtTime(Date ztTime) {
		this.ztTime = ztTime;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	
}
