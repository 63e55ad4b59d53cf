/*
 * Response carrying the current user's PersonDto under result, alongside the code inherited from
 * BaseResult.
 */
package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

/**
 * 返回当前用户的信息
 * 
 * 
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
