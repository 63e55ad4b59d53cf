/*
 * Adds a CustomerStatDto payload to BaseResult; the getter returns the stored reference, null
 * until setResult is called.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerStatDto;

public class CustomerSalesRepsStatResult extends BaseResult {

	private CustomerStatDto result;

	public CustomerStatDto getResult() {
		return result;
	}

	public void setResult(CustomerStatDto result) {
		this.result = result;
	}
}
