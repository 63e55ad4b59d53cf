/*
 * One page of stock vehicles as CustomerXcmVehicleViewDto, the type CustomerStockAdapter draws one
 * row for; result is null until set.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm.CustomerXcmVehicleViewDto;

import java.util.ArrayList;

/**
 * 库存车辆列表的一页<br>
 */
public class StockListResult extends BaseResult {

	private ArrayList<CustomerXcmVehicleViewDto> result;

	public ArrayList<CustomerXcmVehicleViewDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<CustomerXcmVehicleViewDto> result) {
		this.result = result;
	}
}
