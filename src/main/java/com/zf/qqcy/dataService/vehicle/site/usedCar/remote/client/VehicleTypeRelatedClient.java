/*
 * Forwards lookups and saves of VehicleTypeRelatedDto records, keyed by vehicle-type id, to a
 * VehicleTypeRelatedInterface injected by the SCA runtime through the @Reference setter. That
 * setter must run before either call, and replies and RemoteException come back unchanged.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.client;

import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehicleTypeRelatedDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.interfaces.VehicleTypeRelatedInterface;

import java.rmi.RemoteException;

import org.oasisopen.sca.annotation.Reference;

public class VehicleTypeRelatedClient {
	
	/**
	 * Both methods use this field without a null check.
	 */
	private VehicleTypeRelatedInterface vehicleTypeRelatedInterface;
	
	@Reference
	public void setVehicleTypeRelatedInterface(VehicleTypeRelatedInterface vehicleTypeRelatedInterface) {
		this.vehicleTypeRelatedInterface = vehicleTypeRelatedInterface;
	}
	
	public WSResult<VehicleTypeRelatedDto> getByVehicleTypeId(String id) throws RemoteException{
		return vehicleTypeRelatedInterface.getByVehicleTypeId(id);
	}

	public WSResult<String> save(VehicleTypeRelatedDto dto) throws RemoteException{
		return vehicleTypeRelatedInterface.save(dto);
	}

}
