/*
 * Holds a CustomerXcmVehicleViewDto as the payload of a BaseResult; getResult returns null until
 * setResult supplies one.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm.CustomerXcmVehicleViewDto;

public class StockDetailResult extends BaseResult {

	private CustomerXcmVehicleViewDto result;

	public CustomerXcmVehicleViewDto getResult() {
		return result;
	}

	public void setResult(CustomerXcmVehicleViewDto result) {
		this.result = result;
	}
}
