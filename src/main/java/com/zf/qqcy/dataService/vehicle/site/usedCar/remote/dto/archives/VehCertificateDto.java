/*
 * Holds one vehicle certificate record for JAXB transfer. It stores two validity dates, a list of
 * attachment ids with a separate URL list, and an embedded VehExtraCommonInfoDto. Both dates are
 * mapped through DateAdapter. There is no logic beyond getters and setters.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@SuppressWarnings("serial")
@XmlRootElement(name = "VehCertificateDto", namespace = "http://core.pelnenia.com")
public class VehCertificateDto extends NoTenantEntityDto{
    /**
	 * 年检的有效日期
	 */
	private Date bcsyrq;
	/**
	 * 证件上牌的有效日期
	 */
	private Date xcsyrq;
	/**
	 * 上牌附件
	 */
	private List<String> syfj;
	/**
	 * 上牌附件路径
	 */
	private List<String> syfjUrl;
	
	/**
	 * 车辆证件解析
	 */
	private VehExtraCommonInfoDto commonInfo;

	/**
	 * The adapter on this getter, and on getXcsyrq, routes the date through DateAdapter when JAXB
	 * maps it.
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

	/**
	 * syfj and syfjUrl are set independently, and nothing here keeps them aligned or non-null.
	 */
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
