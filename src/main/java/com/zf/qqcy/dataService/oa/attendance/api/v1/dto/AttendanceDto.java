package com.zf.qqcy.dataService.oa.attendance.api.v1.dto;

import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.dto.WorkFlowOrgEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * @ClassName: AttendanceDto
 * @Description: 【OA】考勤管理表传输对象
 * 
 */
@XmlRootElement(name = "AttendanceDtov1", namespace = "http://core.pelnenia.com")
public class AttendanceDto extends WorkFlowOrgEntityDto {
	
	/**
	 * 开始时间 
	 */
	private Date startTime;
	
	/**
	 * 开始时间上下午 
	 */
	private String startsx;
	
	/**
	 * 结束时间 
	 */
	private Date endTime;
	
	/**
	 * 结束时间上下午
	 */
	private String endsx;
	
	/**
	 * 工作时间 
	 */
	private Date workTime;
	
	/**
	 * 工作时间上下午 
	 */
	private String worksx;
	
	/**
	 * 请假人
	 */
	private String qjr;
	
	/**
	 * 请假人姓名
	 */
	private String qjrName;
	
	/**
	 * 部门
	 */
	private String bm;	
	
	/**
	 * 请假类型
	 */
	private String lx;
	
	/**
	 * 请假时间 
	 */
	private Double ts;
	
	/**
	 * 请假状态
	 */
	private int state;
	
	/**
	 * 请假状态名称
	 */
	private String stateName;
	
	/**
	 * 备注
	 */
	private String bz;
	
	/**
	 *请假类型名称 
	 */
	private String lxmc;
	
	/**
	 * 页面显示用的流程状态名称
	 */
	private String showstate;

	/**
	 * @return the lx
	 */
	public String getLx() {
		return lx;
	}

	/**
	 * @param lx the lx to set
	 */
	public void setLx(String lx) {
		this.lx = lx;
	}

	/**
	 * @return the ts
	 */
	public Double getTs() {
		return ts;
	}

	/**
	 * @param ts the ts to set
	 */
	public void setTs(Double ts) {
		// ts is a boxed Double and can be null, unlike state, which reads 0 when never set.
		this.ts = ts;
	}

	/**
	 * @return the startTime
	 */
	public Date getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the startsx
	 */
	public String getStartsx() {
		return startsx;
	}

	/**
	 * @param startsx the startsx to set
	 */
	public void setStartsx(String startsx) {
		this.startsx = startsx;
	}

	/**
	 * @return the endTime
	 */
	public Date getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return the endsx
	 */
	public String getEndsx() {
		return endsx;
	}

	/**
	 * @param endsx the endsx to set
	 */
	public void setEndsx(String endsx) {
		this.endsx = endsx;
	}

	/**
	 * @return the workTime
	 */
	public Date getWorkTime() {
		return workTime;
	}

	/**
	 * @param workTime the workTime to set
	 */
	public void setWorkTime(Date workTime) {
		this.workTime = workTime;
	}

	/**
	 * @return the worksx
	 */
	public String getWorksx() {
		return worksx;
	}

	/**
	 * @param worksx the worksx to set
	 */
	public void setWorksx(String worksx) {
		this.worksx = worksx;
	}

	/**
	 * @return the qjr
	 */
	public String getQjr() {
		return qjr;
	}

	/**
	 * @param qjr the qjr to set
	 */
	public void setQjr(String qjr) {
		this.qjr = qjr;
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
	 * @return the bm
	 */
	public String getBm() {
		return bm;
	}

	/**
	 * @param bm the bm to set
	 */
	public void setBm(String bm) {
		this.bm = bm;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @return the bz
	 */
	public String getBz() {
		return bz;
	}

	/**
	 * @param bz the bz to set
	 */
	public void setBz(String bz) {
		this.bz = bz;
	}

	/**
	 * @return the stateName
	 */
	public String getStateName() {
		return stateName;
	}

	/**
	 * @param stateName the stateName to set
	 */
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	/**
	 * @return the lxmc
	 */
	public String getLxmc() {
		return lxmc;
	}

	/**
	 * @param lxmc the lxmc to set
	 */
	public void setLxmc(String lxmc) {
		this.lxmc = lxmc;
	}

	/**
	 * @return the showstate
	 */
	public String getShowstate() {
		// The shown status is worked out from state and the flow fields, not read from the
		// showstate field, so a value stored through setShowstate is never returned here. When
		// state equals KeyValueEnum.WC or KeyValueEnum.TH, stateName is shown, whatever the flow
		// holds.
		if (state==KeyValueEnum.WC.getIntKey() || state==KeyValueEnum.TH.getIntKey()) {
			return stateName;
		}else if (state==KeyValueEnum.CG.getIntKey()&&this.getFlowFlag()==null) {
			return stateName;
		}else{
			// Every other state ends here, including a state left at the int default of 0 when no
			// compared key equals 0.
			return this.getFlowFlagName();
		}
	}

	/**
	 * @param showstate the showstate to set
	 */
	public void setShowstate(String showstate) {
		// This only stores the field. getShowstate never reads it, so setting a value here does
		// not change what the page shows.
		this.showstate = showstate;
	}
	
}
