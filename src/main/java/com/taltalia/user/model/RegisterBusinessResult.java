/*
 * Response to a business registration, carrying the registered business as a BusinessDto next to
 * BaseResult's code.
 */
package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;

/**
 * 返回企业注册结果
 * 
 */
public class RegisterBusinessResult extends BaseResult {

    private BusinessDto result;

    public BusinessDto getResult()
    {
	return result;
    }

    public void setResult(BusinessDto result)
    {
	this.result = result;
    }

}
