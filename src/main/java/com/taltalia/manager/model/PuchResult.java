/*
 * Response model extending BaseResult whose result property holds a single PunchMobileDto, stored
 * by reference.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchMobileDto;

/**
 * 签到实体类<br>
 */
public class PuchResult extends BaseResult {
	private PunchMobileDto result;

	public PunchMobileDto getResult() {
		return result;
	}

	public void setResult(PunchMobileDto result) {
		this.result = result;
	}
	
}
