package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

import java.util.ArrayList;

/**
 * 客户列表的一页<br>
 * The customerlistresult classes extend it, one per list tab, so that a reply tells by its class
 * which tab asked for it.
 */
public class CustomerListDtoResult extends BaseResult {

	private ArrayList<CustomerDto> result;

	public ArrayList<CustomerDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<CustomerDto> result) {
		this.result = result;
	}
}
