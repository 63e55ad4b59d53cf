/*
 * Adds to the shared list-result base a data field holding VehicleSycTypeDto entries. The list is
 * stored and returned by reference.
 */
package com.taltalia.vehiclemanager.modle;

import com.taltalia.base.BaseListResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleSycTypeDto;

import java.util.ArrayList;

public class VMSYCcxListResult extends BaseListResult {

	private ArrayList<VehicleSycTypeDto> data;

	public ArrayList<VehicleSycTypeDto> getData() {
		return data;
	}

	public void setData(ArrayList<VehicleSycTypeDto> data) {
		this.data = data;
	}
}
