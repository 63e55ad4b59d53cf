/*
 * Response model extending BaseResult whose result property holds one PersonDto rather than a
 * list.
 */
package com.taltalia.manager.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

/**
 * 获取个人信息的实体类<br>
 */
public class PersonInfo extends BaseResult {
	private PersonDto result;

	public PersonDto getResult() {
		return result;
	}

	public void setResult(PersonDto result) {
		this.result = result;
	}

}
