/*
 * Reply holding the brands as CustomerKVDto entries, each with an id and a name; result is null
 * until set.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerKVDto;

import java.util.ArrayList;

/**
 * 库存车辆的品牌列表<br>
 */
public class CustomerKVListResult extends BaseResult {

	private ArrayList<CustomerKVDto> result;

	public ArrayList<CustomerKVDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<CustomerKVDto> result) {
		this.result = result;
	}
}
