/*
 * Carries one vehicle handover record as JAXB XML. It links an embedded VehArchivesDto vehicle
 * with the driver's MemberDto and the hand-over and return times.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehHandoverDto", namespace = "http://core.pelnenia.com")
public class VehHandoverDto extends NoTenantEntityDto {

	private VehArchivesDto vehArchives; // 车辆
	
	private MemberDto member; // 司机
	
	private Date jcsj; // 交车时间
	
	private Date hcsj; // 还车时间
	
	/**
	 * Mileage is held as free text, not a number, so this class neither parses nor validates it.
	 */
	private String lc;// 里程
	
	private String bz;// 备注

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
	 * Unlike the date getters in the sibling DTOs, jcsj and hcsj carry no XmlJavaTypeAdapter, so
	 * they use JAXB's default Date mapping instead of DateAdapter.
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
