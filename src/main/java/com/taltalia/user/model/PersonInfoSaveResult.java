/*
 * Response to saving personal details. result holds the PersonDto returned after the save, next to
 * BaseResult's code.
 */
package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

/**
 * 个人用户信息修改返回结果
 * 
 * 
 */
public class PersonInfoSaveResult extends BaseResult {
	private PersonDto result;

	public PersonDto getResult() {
		return result;
	}

	public void setResult(PersonDto result) {
		this.result = result;
	}

}
