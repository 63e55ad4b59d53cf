/*
 * Holds the filter values a WeChat client sends when it searches for customers, and is marshalled
 * as a JAXB root element. Every filter is a String, the purchase-date bounds included, so parsing
 * and validation happen wherever the values are read, not here. An instance can be created empty
 * and filled through setters, which is the path JAXB uses, or filled in one step through the
 * eleven-argument constructor.
 */
package com.zf.qqcy.dataService.customer.remote.dto;

import com.pelnenia.identity.remote.dto.IdEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 微信客户端查询客户用的
 *
 */
@XmlRootElement(name = "CustomerWechatSearchDto", namespace = "http://core.pelnenia.com")
public class CustomerWechatSearchDto extends IdEntityDto{
	/**
	 * 电话
	 */
	private String phone;
	/**
	 * 购买类型
	 */
	private String buyType;
	/**
	 * 客户跟进状态
	 */
	private String employeeStatus;
	/**
	 * 客户跟进人
	 */
	private String employee;
	/**
	 * 客户级别
	 */
	private String customerLevel;
	/**
	 * 客户分类
	 */
	private String customerType;
	/**
	 * 购车日期开始
	 */
	private String startDate;
	/**
	 * 购车日期结束
	 */
	private String endDate;
	/**
	 * 商务品牌
	 */
	private String commercialBrand;
	/**
	 * 目标车型
	 */
	private String targetVehicleType;
	/**
	 * 目标车系
	 */
	private String vehicleLevel;
	
	/**
	 * JAXB needs this no-argument constructor to create the object before it sets properties.
	 * Declaring the other constructor removes the implicit one, so this constructor has to stay.
	 */
	public CustomerWechatSearchDto(){}
	
	/**
	 * All eleven arguments are positional Strings, so swapping two of them still compiles and
	 * silently puts a value in the wrong filter. The order follows the field order, with startDate
	 * before endDate.
	 */
	public CustomerWechatSearchDto(String phone, String buyType,String employeeStatus,
			String employee, String customerLevel,
			String customerType, String startDate, String endDate,
			String commercialBrand, String targetVehicleType,
			String vehicleLevel) {
		super();
		this.phone = phone;
		this.buyType = buyType;
		this.employeeStatus = employeeStatus;
		this.employee = employee;
		this.customerLevel = customerLevel;
		this.customerType = customerType;
		// The dates are kept as raw text, and nothing here checks that startDate comes before
		// endDate or that either one parses as a date.
		this.startDate = startDate;
		this.endDate = endDate;
		this.commercialBrand = commercialBrand;
		this.targetVehicleType = targetVehicleType;
		// vehicleLevel holds the target vehicle series named in its field comment, and the getter
		// and setter keep that field name.
		this.vehicleLevel = vehicleLevel;
	}

	/**
	 * These accessors only read or overwrite one field each, so a null passed to a setter is
	 * stored as null.
	 */
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBuyType() {
		return buyType;
	}

	public void setBuyType(String buyType) {
		this.buyType = buyType;
	}

	public String getEmployeeStatus() {
		return employeeStatus;
	}

	public void setEmployeeStatus(String employeeStatus) {
		this.employeeStatus = employeeStatus;
	}

	public String getEmployee() {
		return employee;
	}

	public void setEmployee(String employee) {
		this.employee = employee;
	}

	public String getCustomerLevel() {
		return customerLevel;
	}

	public void setCustomerLevel(String customerLevel) {
		this.customerLevel = customerLevel;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getCommercialBrand() {
		return commercialBrand;
	}

	public void setCommercialBrand(String commercialBrand) {
		this.commercialBrand = commercialBrand;
	}

	public String getTargetVehicleType() {
		return targetVehicleType;
	}

	public void setTargetVehicleType(String targetVehicleType) {
		this.targetVehicleType = targetVehicleType;
	}

	public String getVehicleLevel() {
		return vehicleLevel;
	}

	public void setVehicleLevel(String vehicleLevel) {
		this.vehicleLevel = vehicleLevel;
	}
}
