/*
 * Holds a list of vehicle certificate records in result. Only a getter and setter surround it.
 */
package com.taltalia.vehiclemanager.modle;

import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehCertificateDto;

import java.util.ArrayList;

public class VMShListResult {

	private ArrayList<VehCertificateDto> result;

	public ArrayList<VehCertificateDto> getResult() {
		return result;
	}

	public void setResult(ArrayList<VehCertificateDto> result) {
		this.result = result;
	}

}
