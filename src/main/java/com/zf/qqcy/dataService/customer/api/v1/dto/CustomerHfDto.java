/*
 * Carries one record for a customer: a number, a type, text fields, two dates, the string list fj,
 * a member, and customer-level data. The two dates go through DateAdapter in JAXB output, so they
 * are written as day-only text. All other members are plain accessors, and the parent sets optime
 * at construction.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "CustomerHfDtov1", namespace = "http://core.pelnenia.com")
public class CustomerHfDto extends NoTenantEntityDto {
	private Integer hfNo;
	private Integer hfType;
	private String lx;
	private String content;
	private String hfr;
	/**
	 * hfsj and xshfsj are full Dates in memory, but their getters carry DateAdapter, so XML keeps
	 * only yyyy-MM-dd and drops any time of day on a round trip.
	 */
	private Date hfsj;
	private Date xshfsj;

	private CustomerDto customer;
	/**
	 * Held by reference: setFj and getFj do not copy the list, and null stays null.
	 */
	private List<String> fj;
	/**
	 * lxmc is stored apart from lx, and setting lx does not update it.
	 */
	private String lxmc;
	private String datasource;
	/**
	 * member and ygbzm are separate values, and neither setter fills in the other.
	 */
	private MemberDto member;
	private String ygbzm;
	/**
	 * 潜客等级
	 */
	private String customerLevel;
	/**
	 * 潜客等级名称
	 */
	private String customerLevelmc;

	/**
	 * 修改潜客信息时是否有潜客等级TRUE:有，FALSE:无
	 */
	private boolean hasCustomerLevel = true;

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHfr() {
		return hfr;
	}

	public void setHfr(String hfr) {
		this.hfr = hfr;
	}

	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getHfsj() {
		return hfsj;
	}

	public void setHfsj(Date hfsj) {
		this.hfsj = hfsj;
	}

	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getXshfsj() {
		return xshfsj;
	}

	public void setXshfsj(Date xshfsj) {
		this.xshfsj = xshfsj;
	}

	public Integer getHfNo() {
		return hfNo;
	}

	public void setHfNo(Integer hfNo) {
		this.hfNo = hfNo;
	}

	/**
	 * @return the customer
	 */
	public CustomerDto getCustomer() {
		return customer;
	}

	/**
	 * @param customer
	 *            the customer to set
	 */
	public void setCustomer(CustomerDto customer) {
		this.customer = customer;
	}

	/**
	 * @return the fj
	 */
	public List<String> getFj() {
		return fj;
	}

	/**
	 * @param fj
	 *            the fj to set
	 */
	public void setFj(List<String> fj) {
		this.fj = fj;
	}

	public String getLxmc() {
		return lxmc;
	}

	public void setLxmc(String lxmc) {
		this.lxmc = lxmc;
	}

	public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	public MemberDto getMember() {
		return member;
	}

	public void setMember(MemberDto member) {
		this.member = member;
	}

	public String getYgbzm() {
		return ygbzm;
	}

	public void setYgbzm(String ygbzm) {
		this.ygbzm = ygbzm;
	}

	public Integer getHfType() {
		return hfType;
	}

	public void setHfType(Integer hfType) {
		this.hfType = hfType;
	}

	public String getCustomerLevel() {
		return customerLevel;
	}

	public void setCustomerLevel(String customerLevel) {
		this.customerLevel = customerLevel;
	}

	/**
	 * The level name is a separate field from the level code, and setCustomerLevel does not
	 * refresh it.
	 */
	public String getCustomerLevelmc() {
		return customerLevelmc;
	}

	public void setCustomerLevelmc(String customerLevelmc) {
		this.customerLevelmc = customerLevelmc;
	}

	/**
	 * @return the hasCustomerLevel TRUE:有，FALSE:无
	 */
	public boolean isHasCustomerLevel() {
		// Defaults to true, so an object built without calling the setter reports that a level is
		// present; being primitive, it is never null and always has a value to write.
		return hasCustomerLevel;
	}

	/**
	 * @param hasCustomerLevel
	 *            the hasCustomerLevel to set TRUE:有，FALSE:无
	 */
	public void setHasCustomerLevel(boolean hasCustomerLevel) {
		this.hasCustomerLevel = hasCustomerLevel;
	}
}
