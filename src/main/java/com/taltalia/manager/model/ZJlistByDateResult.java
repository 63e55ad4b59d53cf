/*
 * Result of a sign-in location lookup: an invokeNoError flag plus the list of PunchLocationDto
 * records, on top of the BaseResult fields.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchLocationDto;

import java.util.ArrayList;

public class ZJlistByDateResult extends BaseResult {
	
	/**
	 * This is a primitive boolean, so it reads false until setInvokeNoError is called.
	 */
	private boolean invokeNoError;
	private ArrayList<PunchLocationDto> result;
	
	public boolean isInvokeNoError() {
		return invokeNoError;
	}
	public void setInvokeNoError(boolean invokeNoError) {
		this.invokeNoError = invokeNoError;
	}

	public ArrayList<PunchLocationDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<PunchLocationDto> result) {
		this.result = result;
	}
	
	

}
