/*
 * Carries one vehicle certificate-inspection record over the service as JAXB XML. It holds the
 * current and next inspection dates and two attachment lists. Details shared with the other extra
 * records of an archive sit in a nested VehExtraCommonInfoDto.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "VehCertificateDto", namespace = "http://core.pelnenia.com")
public class VehCertificateDto extends NoTenantEntityDto {

	private Date bcsyrq; // 本次证件年检日期
	
	private Date xcsyrq; // 下次证件年检日期
	
	private List<String> syfj; // 车辆证件年检附件
	
	/**
	 * This list is separate from syfj. No accessor in this class derives one list from the other.
	 */
	private List<String> syfjUrl;
	
	/**
	 * The same VehExtraCommonInfoDto type is nested in the insurance and maintenance DTOs of this
	 * package.
	 */
	private VehExtraCommonInfoDto commonInfo;

	/**
	 * Both inspection dates pass through DateAdapter when bound to XML.
	 */
	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getBcsyrq() {
		return bcsyrq;
	}

	public void setBcsyrq(Date bcsyrq) {
		this.bcsyrq = bcsyrq;
	}

	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getXcsyrq() {
		return xcsyrq;
	}

	public void setXcsyrq(Date xcsyrq) {
		this.xcsyrq = xcsyrq;
	}

	public List<String> getSyfj() {
		return syfj;
	}

	public void setSyfj(List<String> syfj) {
		this.syfj = syfj;
	}

	public List<String> getSyfjUrl() {
		return syfjUrl;
	}

	public void setSyfjUrl(List<String> syfjUrl) {
		this.syfjUrl = syfjUrl;
	}

	public VehExtraCommonInfoDto getCommonInfo() {
		return commonInfo;
	}

	public void setCommonInfo(VehExtraCommonInfoDto commonInfo) {
		this.commonInfo = commonInfo;
	}
	
}
