/*
 * Adds to the shared list-result base a data field typed as List of vehicle type records. Any List
 * implementation can therefore be set, unlike the ArrayList fields of the sibling result classes.
 */
package com.taltalia.vehiclemanager.modle;

import com.taltalia.base.BaseListResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleTypeDto;

import java.util.List;

public class VehicleTypeResult extends BaseListResult {

	private List<VehicleTypeDto> data;

	public List<VehicleTypeDto> getData() {
		return data;
	}

	public void setData(List<VehicleTypeDto> data) {
		this.data = data;
	}

}
