/*
 * Wraps a list of vehicle insurance records in the field result. It has no base class, so it
 * carries only that list.
 */
package com.taltalia.vehiclemanager.modle;

import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehInsuranceDto;

import java.util.ArrayList;

public class VMBXListResult {

	private ArrayList<VehInsuranceDto> result;

	public ArrayList<VehInsuranceDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<VehInsuranceDto> result) {
		this.result = result;
	}

}
