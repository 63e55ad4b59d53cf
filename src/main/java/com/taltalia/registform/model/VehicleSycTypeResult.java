/*
 * Unlike VehicleSycTypeListResult, extends BaseResult and keeps its VehicleSycTypeDto list under
 * result rather than data; the list is null until set.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleSycTypeDto;

import java.util.List;

/**
 * 车源
 */
public class VehicleSycTypeResult extends BaseResult {

	private List<VehicleSycTypeDto> result;

	public List<VehicleSycTypeDto> getResult() {
		return result;
	}

	public void setResult(List<VehicleSycTypeDto> result) {
		this.result = result;
	}
}
