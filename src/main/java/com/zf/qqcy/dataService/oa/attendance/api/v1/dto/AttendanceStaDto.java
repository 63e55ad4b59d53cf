package com.zf.qqcy.dataService.oa.attendance.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * @ClassName: AttendanceStaDto
 * 
 */
@XmlRootElement(name = "AttendanceStaDtov1", namespace = "http://core.pelnenia.com")
public class AttendanceStaDto extends NoTenantEntityDto {
	
	
	/**
	 * 请假人
	 */
	private String qjrId;
	
	/**
	 * 请假人姓名
	 */
	private String qjrName;

	/**
	 * 部分人请假天数
	 */
	private String dayNum;

	/**
	 * @return the qjrId
	 */
	public String getQjrId() {
		return qjrId;
	}

	/**
	 * @param qjrId the qjrId to set
	 */
	public void setQjrId(String qjrId) {
		this.qjrId = qjrId;
	}

	/**
	 * @return the qjrName
	 */
	public String getQjrName() {
		return qjrName;
	}

	/**
	 * @param qjrName the qjrName to set
	 */
	public void setQjrName(String qjrName) {
		this.qjrName = qjrName;
	}

	/**
	 * @return the dayNum
	 */
	public String getDayNum() {
		// dayNum is a String, not a number. Sums or comparisons need it parsed first, and the
		// caller must handle null or non-numeric text.
		return dayNum;
	}

	/**
	 * @param dayNum the dayNum to set
	 */
	public void setDayNum(String dayNum) {
		this.dayNum = dayNum;
	}
	
	
}
