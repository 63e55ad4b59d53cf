/*
 * Carries one leave record across the remote service as an XML-bindable object, holding the lx
 * leave type, ts day count, start, end and work dates each paired with a string, the qjr, qjrName
 * and bm strings, a numeric state and bz, on top of the tenant fields inherited from
 * TenantEntityDto. Each accessor only stores or returns its field, except getStateName, which
 * derives its text from state on every read.
 */
package com.zf.qqcy.dataService.sys.ms.remote.dto.attendance;

import com.zf.qqcy.dataService.common.constants.ManagerConstants;
import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB uses this root element name and namespace when marshalling, so changing either changes the
 * XML other services send and expect.
 */
@XmlRootElement(name = "AttendanceDto", namespace = "http://core.pelnenia.com")
public class AttendanceDto extends TenantEntityDto {
	private String lx;// 假种（病假,事假,产假等）'djlx'
	/**
	 * Boxed, so an unset day count stays null rather than 0.
	 */
	private Double ts;// 天数
	
	private Date startTime;
	private String startsx;
	
	private Date endTime;
	private String endsx;
	
	private Date workTime;
	private String worksx;	
	
	private String qjr;
	private String qjrName;
	private String bm;
	
	/**
	 * As a primitive this defaults to 0, which is none of the codes 1 to 6 listed here, until
	 * setState is called.
	 */
	private int state;//状态（1初始，2临时提交，3正式提交，4通过，5未通过，6通过后订单冲红记录）
	private String stateName;
	
	private String bz;

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}
	
	public Double getTs() {
		return ts;
	}

	public void setTs(Double ts) {
		this.ts = ts;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public String getStartsx() {
		return startsx;
	}

	public void setStartsx(String startsx) {
		this.startsx = startsx;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getEndsx() {
		return endsx;
	}

	public void setEndsx(String endsx) {
		this.endsx = endsx;
	}

	public Date getWorkTime() {
		return workTime;
	}

	public void setWorkTime(Date workTime) {
		this.workTime = workTime;
	}

	public String getWorksx() {
		return worksx;
	}

	public void setWorksx(String worksx) {
		this.worksx = worksx;
	}

	public String getQjr() {
		return qjr;
	}

	public void setQjr(String qjr) {
		this.qjr = qjr;
	}

	public String getQjrName() {
		return qjrName;
	}

	public void setQjrName(String qjrName) {
		this.qjrName = qjrName;
	}

	public String getBm() {
		return bm;
	}

	public void setBm(String bm) {
		this.bm = bm;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}
	
	/**
	 * Looks the label up from state under the "djstate" key on each call, so it always follows the
	 * latest setState. For example, after setState(4) it returns whatever that lookup holds for 4.
	 */
	public String getStateName() {
		return ManagerConstants.KeyValueEnum.getValueBykey(state, "djstate");
	}

}
