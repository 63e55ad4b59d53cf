/*
 * Extends BaseResult with one CustomerRightDto payload; getResult returns exactly what setResult
 * stored, null by default.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerRightDto;

public class CustomerRightDtoResult extends BaseResult {

	private CustomerRightDto result;

	public CustomerRightDto getResult() {
		return result;
	}

	public void setResult(CustomerRightDto result) {
		this.result = result;
	}
}
