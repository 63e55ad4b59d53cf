/*
 * Describes one fee tier of a purchased customer reporting rule in the information market. It
 * holds the linked CustomerRulesDto, how many deductions the tier requires, the amount and count
 * already deducted, an area code and name, and the commission both as text and as a BigDecimal. It
 * is a plain JAXB bean with no logic. Counts and amounts are wrapper types, so each is null when
 * not supplied.
 */
package com.zf.qqcy.dataService.market.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.customer.remote.dto.rules.CustomerRulesDto;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InformationMarketReceptionDtov1", namespace = "http://core.pelnenia.com")
public class InformationMarketThresholdDto extends NoTenantEntityDto {
	
	/** 报送规则 */
	private CustomerRulesDto customerRules;
	
	/** 此档位需扣除的费用清单次数 */
	private Integer number;

	/** 已扣费用总金额  */
	private BigDecimal receivedAmount;
 	
	/** 已扣费用总次数  */
	private Integer receivedNumber;
	
	private String area;
	
	private String areaName;
	
	/** 佣金*/
	private String commission;
	
	/** 佣金*/
	private BigDecimal commissionName;

	public CustomerRulesDto getCustomerRules() {
		return customerRules;
	}

	public void setCustomerRules(CustomerRulesDto customerRules) {
		this.customerRules = customerRules;
	}

 
	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public BigDecimal getReceivedAmount() {
		return receivedAmount;
	}

	public void setReceivedAmount(BigDecimal receivedAmount) {
		this.receivedAmount = receivedAmount;
	}

	public Integer getReceivedNumber() {
		return receivedNumber;
	}

	public void setReceivedNumber(Integer receivedNumber) {
		this.receivedNumber = receivedNumber;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * commission keeps a text form and commissionName a numeric form. The bean does not keep them
	 * in step, so setting one leaves the other unchanged.
	 */
	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public BigDecimal getCommissionName() {
		return commissionName;
	}

	public void setCommissionName(BigDecimal commissionName) {
		this.commissionName = commissionName;
	}
	

	 
}
