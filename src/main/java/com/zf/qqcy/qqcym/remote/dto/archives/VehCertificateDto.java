/*
 * JAXB bean for a dated entry attached to a VehArchivesDto, with plain accessors and no logic.
 */
package com.zf.qqcy.qqcym.remote.dto.archives;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.WsConstants;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehCertificateDto", namespace = WsConstants.NS)
public class VehCertificateDto extends IdEntityDto {

	// 车辆档案
	private VehArchivesDto vehArchives;
	// 本次使用日期
	private Date bcsyrq;
	// 下次使用日期
	private Date xcsyrq;
	// 行车里程数
	private String lcs;
	// 备注
	private String bz;
	// 使用附件
	private List<String> syfj;

	/**
	 * Embeds the full archive record rather than its id, so each entry carries the vehicle data
	 * with it.
	 */
	public VehArchivesDto getVehArchives() {
		return vehArchives;
	}

	public void setVehArchives(VehArchivesDto vehArchives) {
		this.vehArchives = vehArchives;
	}

	public Date getBcsyrq() {
		return bcsyrq;
	}

	public void setBcsyrq(Date bcsyrq) {
		this.bcsyrq = bcsyrq;
	}

	/**
	 * Nothing checks that xcsyrq falls after bcsyrq, and either may be null.
	 */
	public Date getXcsyrq() {
		return xcsyrq;
	}

	public void setXcsyrq(Date xcsyrq) {
		this.xcsyrq = xcsyrq;
	}

	/**
	 * Kept as a String, so no numeric parsing or range check happens here.
	 */
	public String getLcs() {
		return lcs;
	}

	public void setLcs(String lcs) {
		this.lcs = lcs;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public List<String> getSyfj() {
		return syfj;
	}

	public void setSyfj(List<String> syfj) {
		this.syfj = syfj;
	}

}
