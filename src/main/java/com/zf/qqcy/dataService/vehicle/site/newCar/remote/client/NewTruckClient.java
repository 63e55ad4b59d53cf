/*
 * Forwards new-truck operations to an SCA-injected NewTruckInterface and returns each remote
 * result unchanged. The setter must run first, because every method dereferences the injected
 * field.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.NewTruckDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.server.interfaces.NewTruckInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class NewTruckClient {

	private NewTruckInterface newTruckInterface;

	@Reference
	public void setNewTruckInterface(NewTruckInterface newTruckInterface) {
		this.newTruckInterface = newTruckInterface;
	}
	
	/**
	 * The service returns the saved DTO, not a WSResult, so no status wrapper comes back.
	 */
	public NewTruckDto saveTruck(NewTruckDto dto) throws RemoteException{
		return newTruckInterface.saveTruck(dto);
	}
	
	public PageResult<NewTruckDto> findNewTruckByFilter(SearchFilter searchFilter) throws RemoteException{
		return newTruckInterface.findNewTruckByFilter(searchFilter);
	}
	
	/**
	 * Looks up by truck id. getTruckByIntegralId takes an integral id under the same parameter
	 * name, id.
	 */
	public WSResult<NewTruckDto> getTruck(String id) throws RemoteException {
		return newTruckInterface.getTruck(id);
	}
	
	public  WSResult<NewTruckDto> getTruckByIntegralId(String id) throws RemoteException{
		return newTruckInterface.getTruckByIntegralId(id);
	}
	
	/**
	 * Deletes every id in the list with one remote call and returns one WSResult for the batch.
	 */
	public WSResult<String> deleteTrucks(List<String> ids) throws RemoteException{
		return newTruckInterface.deleteTrucks(ids);
	}
	
	/**
	 * Forwards DTOs that are already built; this client does no file parsing.
	 */
	public WSResult<String> importFromExcel(List<NewTruckDto> dtoList) throws RemoteException{
		return newTruckInterface.importFromExcel(dtoList);
	}
}
