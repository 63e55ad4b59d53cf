/*
 * Reply carrying one brand's filter attributes as CustomerXcmDictDto entries; result stays null
 * until the reply sets it.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.xcm.CustomerXcmDictDto;

import java.util.ArrayList;

/**
 * 某一品牌库存车辆的筛选属性<br>
 */
public class CustomerXcmListResult extends BaseResult {

	private ArrayList<CustomerXcmDictDto> result;

	public ArrayList<CustomerXcmDictDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<CustomerXcmDictDto> result) {
		this.result = result;
	}
}
