/*
 * Response wrapper that adds a single BusinessDto with the business's details to the code
 * inherited from BaseResult.
 */
package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;

/**
 * 获取商家详细信息
 * 
 */
public class BusinessResult extends BaseResult {
    private BusinessDto result;

    public BusinessDto getResult() {
        return result;
    }

    public void setResult(BusinessDto result) {
        this.result = result;
    }
}
