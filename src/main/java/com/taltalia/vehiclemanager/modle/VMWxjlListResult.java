/*
 * Holds a list of vehicle maintenance records in result. The list is exposed only through a getter
 * and setter.
 */
package com.taltalia.vehiclemanager.modle;

import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehMaintainDto;

import java.util.ArrayList;

public class VMWxjlListResult {

	private ArrayList<VehMaintainDto> result;

	public ArrayList<VehMaintainDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<VehMaintainDto> result) {
		this.result = result;
	}

}
