/*
 * Response model extending BaseResult whose result property carries a list of AttendanceStaDto
 * rows; the list stays null until set.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceStaDto;

import java.util.ArrayList;

/**
 * 请假信息统计实体类<br>
 */
public class LeaveStatisticResult extends BaseResult {
	private ArrayList<AttendanceStaDto> result;

	public ArrayList<AttendanceStaDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<AttendanceStaDto> result) {
		this.result = result;
	}
	
}
