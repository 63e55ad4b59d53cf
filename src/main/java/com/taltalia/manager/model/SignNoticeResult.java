/*
 * List response extending BaseListResult whose data property carries PunchRemindDto entries, null
 * until setData is called.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseListResult;
import com.zf.qqcy.dataService.oa.footprint.api.v1.dto.PunchRemindDto;

import java.util.ArrayList;

public class SignNoticeResult extends BaseListResult {
	private ArrayList<PunchRemindDto> data;

	public ArrayList<PunchRemindDto> getData() {
		return data;
	}

	public void setData(ArrayList<PunchRemindDto> data) {
		this.data = data;
	}
	
	

}
