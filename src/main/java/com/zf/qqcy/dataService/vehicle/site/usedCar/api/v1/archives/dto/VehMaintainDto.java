/*
 * Carries one vehicle maintenance record as JAXB XML. It holds the repair date, maintenance
 * content and location, an attachment list with a separate URL list, and the shared
 * VehExtraCommonInfoDto. Only the repair date passes through DateAdapter.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "VehMaintainDto", namespace = "http://core.pelnenia.com")
public class VehMaintainDto extends NoTenantEntityDto {
	
	private Date wxrq; // 维修日期
	
	private String bynr; //保养内容
	
	private String wxdd; // 维修地点
	
	private List<String> byfj; // 保养附件
	
	/**
	 * This list is not derived from byfj by any code here; the two lists are set independently.
	 */
	private List<String> byfjUrl;
	
	private VehExtraCommonInfoDto commonInfo;

	public VehExtraCommonInfoDto getCommonInfo() {
		return commonInfo;
	}

	public void setCommonInfo(VehExtraCommonInfoDto commonInfo) {
		this.commonInfo = commonInfo;
	}

	/**
	 * The repair date is the only date in this DTO and is bound to XML through DateAdapter.
	 */
	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getWxrq() {
		return wxrq;
	}

	public void setWxrq(Date wxrq) {
		this.wxrq = wxrq;
	}

	public String getBynr() {
		return bynr;
	}

	public void setBynr(String bynr) {
		this.bynr = bynr;
	}

	public String getWxdd() {
		return wxdd;
	}

	public void setWxdd(String wxdd) {
		this.wxdd = wxdd;
	}

	public List<String> getByfj() {
		return byfj;
	}

	public void setByfj(List<String> byfj) {
		this.byfj = byfj;
	}

	public List<String> getByfjUrl() {
		return byfjUrl;
	}

	public void setByfjUrl(List<String> byfjUrl) {
		this.byfjUrl = byfjUrl;
	}
}
