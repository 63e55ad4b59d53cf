/*
 * Response to a user registration, carrying the new person as a PersonDto alongside the code
 * inherited from BaseResult.
 */
package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

/**
 * 返回注册结果
 * 
 * 
 */
public class RegisterResult extends BaseResult {

    private PersonDto result;

    public PersonDto getResult() {
        return result;
    }

    public void setResult(PersonDto result) {
        this.result = result;
    }
}
