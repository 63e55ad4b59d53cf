/*
 * Pairs BaseResult's response fields with a single CustomerDto payload, left null until setResult
 * is called.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

public class CustomerDtoResult extends BaseResult {

	private CustomerDto result;

	public CustomerDto getResult() {
		return result;
	}

	public void setResult(CustomerDto result) {
		this.result = result;
	}

}
