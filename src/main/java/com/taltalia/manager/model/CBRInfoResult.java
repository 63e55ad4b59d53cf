/*
 * Response model extending BaseResult whose result property holds a list of PersonDto entries,
 * stored by reference.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;

/**
 * 获取抄送人信息<br>
 */
public class CBRInfoResult extends BaseResult {
	private ArrayList<PersonDto> result;

	public ArrayList<PersonDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<PersonDto> result) {
		this.result = result;
	}
	
}
