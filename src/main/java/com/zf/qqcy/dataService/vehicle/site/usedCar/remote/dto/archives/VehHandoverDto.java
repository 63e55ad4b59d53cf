/*
 * Records a vehicle handover for JAXB transfer. It links the archive being handed over and a
 * member, and adds two times, a mileage and a remark. The class holds plain accessors only.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@SuppressWarnings("serial")
@XmlRootElement(name = "VehHandoverDto", namespace = "http://core.pelnenia.com")
public class VehHandoverDto extends NoTenantEntityDto{
	
	/**
	 * 交车时间
	 */
	private Date jcsj;
	/**
	 * 接车时间
	 */
	private Date hcsj;
	/**
	 * 里程
	 */
	private String lc;
	/**
	 * 备注
	 */
	private String bz;
    /**
     * 档案
     */
	private VehArchivesDto vehArchives;
	/**
	 * 会员
	 */
	private MemberDto member;

	/**
	 * The full VehArchivesDto is nested here, so its own fields and computed getters travel with
	 * each handover.
	 */
	public VehArchivesDto getVehArchives() {
		return vehArchives;
	}

	public void setVehArchives(VehArchivesDto vehArchives) {
		this.vehArchives = vehArchives;
	}

	public MemberDto getMember() {
		return member;
	}

	public void setMember(MemberDto member) {
		this.member = member;
	}

	/**
	 * jcsj and hcsj have no XmlJavaTypeAdapter. JAXB maps them with its default date handling
	 * rather than through DateAdapter.
	 */
	public Date getJcsj() {
		return jcsj;
	}

	public void setJcsj(Date jcsj) {
		this.jcsj = jcsj;
	}

	public Date getHcsj() {
		return hcsj;
	}

	public void setHcsj(Date hcsj) {
		this.hcsj = hcsj;
	}

	/**
	 * Mileage is kept as a String, so a caller that compares or sums it must parse it first.
	 */
	public String getLc() {
		return lc;
	}

	public void setLc(String lc) {
		this.lc = lc;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}
}
