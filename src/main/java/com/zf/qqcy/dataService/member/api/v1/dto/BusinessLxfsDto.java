package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This root element uses the identity.pelnenia.com namespace, unlike the core.pelnenia.com namespace of the
 * other DTOs here.
 */
@XmlRootElement(name = "BusinessLxfsDtov1", namespace = "http://identity.pelnenia.com")
public class BusinessLxfsDto extends NoTenantEntityDto {
	/**联系类型*/
	private String lx;
	
	/**联系类型 名称*/
	private String lxName;
	
	/**联系方式*/
	private String code;
	
	/**
	 * Back-reference to the owning BusinessDto, whose businessLxfsList holds these entries. When
	 * both sides are set, the object graph has a cycle.
	 */
	private BusinessDto business;
	
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	public String getLxName() {
		return lxName;
	}
	public void setLxName(String lxName) {
		this.lxName = lxName;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public BusinessDto getBusiness() {
		return business;
	}
	public void setBusiness(BusinessDto business) {
		this.business = business;
	}
	
}
