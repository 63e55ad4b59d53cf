/*
 * Adds a CustomerSalesRepsDto payload to the BaseResult response fields, with a plain get and set
 * and no defaulting of null.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerSalesRepsDto;

public class CustomerSalesRepsResult extends BaseResult {

	private CustomerSalesRepsDto result;

	public CustomerSalesRepsDto getResult() {
		return result;
	}

	public void setResult(CustomerSalesRepsDto result) {
		this.result = result;
	}

}
