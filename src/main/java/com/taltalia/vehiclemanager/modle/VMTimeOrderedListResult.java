/*
 * Holds a list of extra common vehicle info records in result. The list is kept as the caller sets
 * it, and no sorting happens here.
 */
package com.taltalia.vehiclemanager.modle;

import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehExtraCommonInfoDto;

import java.util.ArrayList;

public class VMTimeOrderedListResult {

	private ArrayList<VehExtraCommonInfoDto> result;

	public ArrayList<VehExtraCommonInfoDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<VehExtraCommonInfoDto> result) {
		this.result = result;
	}

}
