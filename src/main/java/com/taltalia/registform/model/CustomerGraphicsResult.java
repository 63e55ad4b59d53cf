/*
 * Holds a CustomerGraphicsDto payload alongside an invokeNoError flag on top of BaseResult. The
 * primitive flag defaults to false, so a response that never sets it reads false.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerGraphicsDto;

public class CustomerGraphicsResult extends BaseResult {

	private boolean invokeNoError;

	private CustomerGraphicsDto result;

	public boolean isInvokeNoError() {
		return invokeNoError;
	}

	public void setInvokeNoError(boolean invokeNoError) {
		this.invokeNoError = invokeNoError;
	}

	public CustomerGraphicsDto getResult() {
		return result;
	}

	public void setResult(CustomerGraphicsDto result) {
		this.result = result;
	}
}
