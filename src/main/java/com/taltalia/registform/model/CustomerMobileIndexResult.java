/*
 * Holds a CustomerMobileIndexDto payload; unlike the neighbouring result types it doesn't extend
 * BaseResult, so result is its only field.
 */
package com.taltalia.registform.model;

import com.zf.qqcy.dataService.customer.api.v1_1.dto.mobile.CustomerMobileIndexDto;

public class CustomerMobileIndexResult {

	/**
	 * 我的潜在客户首页统计信息结果
	 */
	private CustomerMobileIndexDto result;

	public CustomerMobileIndexDto getResult() {
		return result;
	}

	public void setResult(CustomerMobileIndexDto result) {
		this.result = result;
	}

}
