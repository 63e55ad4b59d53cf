/*
 * JAXB bean for a handover entry on a VehArchivesDto, pairing it with a MemberDto and two dates,
 * with accessors only.
 */
package com.zf.qqcy.qqcym.remote.dto.archives;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.WsConstants;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehHandoverDto", namespace = WsConstants.NS)
public class VehHandoverDto extends IdEntityDto {
	// 车辆档案
	private VehArchivesDto vehArchives;
	// 交车时间
	private Date jcsj;
	// 还车时间
	private Date hcsj;
	//交车人
	private MemberDto member;
	// 行车里程
	private String lc;
	// 备注
	private String bz;

	public VehArchivesDto getVehArchives() {
		return vehArchives;
	}

	public void setVehArchives(VehArchivesDto vehArchives) {
		this.vehArchives = vehArchives;
	}

	/**
	 * This member is a full MemberDto, set independently of the member already inside vehArchives.
	 */
	public MemberDto getMember() {
		return member;
	}

	public void setMember(MemberDto member) {
		this.member = member;
	}

	public Date getJcsj() {
		return jcsj;
	}

	public void setJcsj(Date jcsj) {
		this.jcsj = jcsj;
	}

	/**
	 * hcsj may be null or earlier than jcsj; no ordering is enforced.
	 */
	public Date getHcsj() {
		return hcsj;
	}

	public void setHcsj(Date hcsj) {
		this.hcsj = hcsj;
	}

	/**
	 * lc is free text, not a number.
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
