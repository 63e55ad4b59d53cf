/*
 * Holds an appraiser's PersonDto under result. It is a plain holder, not a BaseResult subclass.
 */
package com.taltalia.user.model;

import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

/**
 * 评估员详情返回
 */
public class PersonResult {

	private PersonDto result;

	public PersonDto getResult() {
		return result;
	}

	public void setResult(PersonDto result) {
		this.result = result;
	}

	
	
	
}
