/*
 * Login response that adds the logged-in member's MemberDto to the code inherited from BaseResult.
 */
package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

/**
 * 登录返回结果
 * 
 * 
 */
public class LoginResult extends BaseResult {
	private MemberDto result;

	public MemberDto getResult() {
		return result;
	}

	public void setResult(MemberDto result) {
		this.result = result;
	}

}
