/*
 * Carries one reception record for an information-market entry across the web-service layer. It
 * records which entry was received, the company and employee members who received it, the
 * purchased reporting rule it counts against, the customer, the market type, the deal type and a
 * commission amount. It is a plain getter/setter bean marshalled by JAXB under its @XmlRootElement
 * name, with inherited fields from NoTenantEntityDto. saveReception in
 * InformationMarketInterfaceV1 takes it as the body and returns it.
 */
package com.zf.qqcy.dataService.market.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "InformationMarketReceptionDtov1", namespace = "http://core.pelnenia.com")
public class InformationMarketReceptionDto extends NoTenantEntityDto {
	 
	/** 资讯id*/
	private String informationMarketId;
	
	/** 接待的公司 */
	private MemberDto company;
	 
	/** 接待的员工*/
	private MemberDto employee;
	
	/** 会员购买的报送规则 */
	private String customerRulesId;
	
	/** 接待状态 */
	private int status;
	
	/** 客户id*/
	private String customerId;
	
	/** 资讯市场类型*/
	private String marketType;
	
	/** 客户性质*/
	private Integer dealType;
	
	/** 佣金*/
	private BigDecimal commissionName;
	
 	
	public String getInformationMarketId() {
		return informationMarketId;
	}
 
	public void setInformationMarketId(String informationMarketId) {
		this.informationMarketId = informationMarketId;
	}

	public MemberDto getCompany() {
		return company;
	}

	public void setCompany(MemberDto company) {
		this.company = company;
	}

 
	public MemberDto getEmployee() {
		return employee;
	}

	public void setEmployee(MemberDto employee) {
		this.employee = employee;
	}

	public String getCustomerRulesId() {
		return customerRulesId;
	}

	public void setCustomerRulesId(String customerRulesId) {
		this.customerRulesId = customerRulesId;
	}

	/**
	 * status is a primitive int, so an unset or missing value reads as 0 rather than null.
	 * dealType, by contrast, is an Integer and can be null.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getMarketType() {
		return marketType;
	}

	public void setMarketType(String marketType) {
		this.marketType = marketType;
	}

	public Integer getDealType() {
		return dealType;
	}

	public void setDealType(Integer dealType) {
		this.dealType = dealType;
	}

	/**
	 * Returns the commission as a BigDecimal, or null if none was set.
	 */
	public BigDecimal getCommissionName() {
		return commissionName;
	}

	public void setCommissionName(BigDecimal commissionName) {
		this.commissionName = commissionName;
	}

 
}
