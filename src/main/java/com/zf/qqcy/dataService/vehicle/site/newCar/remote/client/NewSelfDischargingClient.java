/*
 * Forwards self-discharging record operations to an SCA-injected NewSelfDischargingInterface with
 * no logic of its own. Reads come back in a WSResult or PageResult, while a save returns the DTO
 * itself. The setter must run before any call, or the null field causes a NullPointerException.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.NewSelfDischargingDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.server.interfaces.NewSelfDischargingInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class NewSelfDischargingClient {
	private NewSelfDischargingInterface newSelfDischargingInterface;

	@Reference
	public void setNewSelfDischargingInterface(NewSelfDischargingInterface newSelfDischargingInterface) {
		this.newSelfDischargingInterface = newSelfDischargingInterface;
	}
	
	/**
	 * Returns the DTO sent back by the service rather than a status wrapper, so the caller gets
	 * whatever the remote side put in it.
	 */
	public NewSelfDischargingDto saveSelfDischarging(NewSelfDischargingDto dto) throws RemoteException{
		return newSelfDischargingInterface.saveSelfDischarging(dto);
	}
	
	public PageResult<NewSelfDischargingDto> findNewSelfDischargingByFilter(SearchFilter searchFilter) throws RemoteException{
		return newSelfDischargingInterface.findNewSelfDischargingByFilter(searchFilter);
	}
	
	/**
	 * Looks up by the record's own id. The next method also takes a parameter called id, but
	 * treats it as an integral id.
	 */
	public WSResult<NewSelfDischargingDto> getSelfDischarging(String id) throws RemoteException{
		return newSelfDischargingInterface.getSelfDischarging(id);
	}
	
	public  WSResult<NewSelfDischargingDto> getSelfDischargingByIntegralId(String id) throws RemoteException{
		return newSelfDischargingInterface.getSelfDischargingByIntegralId(id);
	}
	
	/**
	 * All ids go to the service in one remote call, and a single WSResult reports on the whole
	 * list.
	 */
	public WSResult<String> deleteSelfDischarging(List<String> ids) throws RemoteException{
		return newSelfDischargingInterface.deleteSelfDischarging(ids);
	}
	
	/**
	 * Takes DTOs that are already built. This client reads no spreadsheet; it only forwards the
	 * list.
	 */
	public WSResult<String> importFromExcel(List<NewSelfDischargingDto> dtoList) throws RemoteException{
		return newSelfDischargingInterface.importFromExcel(dtoList);
	}
}
