/*
 * Carries one archive-transfer record as JAXB XML. It holds an embedded VehArchivesDto, the
 * MemberDto giving up the archive and the one receiving it, a transfer status, a read flag and the
 * transfer date. Only the date uses DateAdapter, and both status fields are boxed Integers, so an
 * unset value is null rather than 0.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "VehTransferDto", namespace = "http://core.pelnenia.com")
public class VehTransferDto extends NoTenantEntityDto {

	private VehArchivesDto vehArchives;
	
	private MemberDto assignor; // 转出者
	
	private MemberDto assignee; // 受让者
	
	/**
	 * As a boxed Integer, status can be null. Unboxing it into an int without a check would throw.
	 */
	private Integer status; //转移状态
	
	private Date transferDate; // 转移日期
	
	/**
	 * Also a nullable Integer. This class attaches no meaning to particular values.
	 */
	private Integer readStatus; // 是否已读

	public VehArchivesDto getVehArchives() {
		return vehArchives;
	}

	public void setVehArchives(VehArchivesDto vehArchives) {
		this.vehArchives = vehArchives;
	}

	public MemberDto getAssignor() {
		return assignor;
	}

	public void setAssignor(MemberDto assignor) {
		this.assignor = assignor;
	}

	public MemberDto getAssignee() {
		return assignee;
	}

	public void setAssignee(MemberDto assignee) {
		this.assignee = assignee;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Only the transfer date is converted through DateAdapter when bound to XML.
	 */
	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(Date transferDate) {
		this.transferDate = transferDate;
	}

	public Integer getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(Integer readStatus) {
		this.readStatus = readStatus;
	}

}
