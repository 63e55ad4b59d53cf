/*
 * Holds a list of vehicle archive records in result. It is exposed through a plain getter and
 * setter, with no copying or checks.
 */
package com.taltalia.vehiclemanager.modle;

import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;

import java.util.ArrayList;

public class VMResult {

	private ArrayList<VehArchivesDto> result;

	public ArrayList<VehArchivesDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<VehArchivesDto> result) {
		this.result = result;
	}

}
