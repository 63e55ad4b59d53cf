/*
 * Extends BaseListResult with a data list of VehicleSycTypeDto; the list is stored and returned by
 * reference and stays null until setData.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseListResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleSycTypeDto;

import java.util.List;

public class VehicleSycTypeListResult extends BaseListResult {

	private List<VehicleSycTypeDto> data;

	public List<VehicleSycTypeDto> getData() {
		return data;
	}

	public void setData(List<VehicleSycTypeDto> data) {
		this.data = data;
	}

}
