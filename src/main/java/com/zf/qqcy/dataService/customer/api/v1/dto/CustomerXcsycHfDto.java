/*
 * Links a customer to a VehicleSycTypeDto with an Integer zt, a Date ztTime, and two text fields;
 * it has plain accessors only, and the parent sets optime on construction.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.VehicleSycTypeDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 回复潜客 潜客行驶优惠信息
 */
@XmlRootElement(name = "CustomerXcsycHfDtov1", namespace = "http://core.pelnenia.com")
public class CustomerXcsycHfDto extends NoTenantEntityDto
{


	private CustomerDto customer;

	private VehicleSycTypeDto vehicleSycType;

	private Integer zt;

	/**
	 * Unlike the dates in CustomerHfDto, no adapter is applied here, so the full time is kept;
	 * setZt does not set this field, so callers must set both.
	 */
	private Date ztTime;

	private String reason;

	/**
	 * reason and explain are free text with no length or null check.
	 */
	private String explain;



	public CustomerDto getCustomer()
	{
		return customer;
	}

	public void setCustomer(CustomerDto customer)
	{
		this.customer = customer;
	}

	public VehicleSycTypeDto getVehicleSycType()
	{
		return vehicleSycType;
	}

	public void setVehicleSycType(VehicleSycTypeDto vehicleSycType)
	{
		this.vehicleSycType = vehicleSycType;
	}

	public Integer getZt()
	{
		return zt;
	}

	public void setZt(Integer zt)
	{
		this.zt = zt;
	}

	public Date getZtTime()
	{
		return ztTime;
	}

	public void setZtTime(Date ztTime)
	{
		this.ztTime = ztTime;
	}

	public String getReason()
	{
		return reason;
	}

	public void setReason(String reason)
	{
		this.reason = reason;
	}

	public String getExplain()
	{
		return explain;
	}

	public void setExplain(String explain)
	{
		this.explain = explain;
	}
}
