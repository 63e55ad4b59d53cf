/*
 * Wraps a CustomerMobileStatDto as the result payload of a BaseResult response; getResult returns
 * null when no payload was set.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerMobileStatDto;

public class CustomerAnalyzeInfoResult extends BaseResult{

	private CustomerMobileStatDto result;

	public CustomerMobileStatDto getResult() {
		return result;
	}

	public void setResult(CustomerMobileStatDto result) {
		this.result = result;
	}
	
	
}
