/*
 * Holds a list of other-expense records for vehicles in result. The class adds nothing beyond a
 * plain getter and setter.
 */
package com.taltalia.vehiclemanager.modle;

import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehOtherExpensesDto;

import java.util.ArrayList;

public class VMOtherConsumeResult {

	private ArrayList<VehOtherExpensesDto> result;

	public ArrayList<VehOtherExpensesDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<VehOtherExpensesDto> result) {
		this.result = result;
	}

}
