/*
 * Forwards vehicle-type lookups, filtered paging, saves and deletes to a VehicleTypeInterface that
 * the SCA runtime injects through the @Reference setter. Every method but findByFilter returns the
 * remote reply unchanged. findByFilter turns the remote PageResult into a Spring Data Page. The
 * injected reference is the only state, so the setter must run before any other call.
 * RemoteException passes straight up to the caller.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.persistence.query.SearchUtil;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehicleTypeDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.interfaces.VehicleTypeInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;
import org.springframework.data.domain.Page;

public class VehicleTypeClient {
	
	/**
	 * Null until setVehicleTypeInterface is called, and every method dereferences it without a
	 * check, so an uninjected client throws NullPointerException.
	 */
	private VehicleTypeInterface vehicleTypeInterface;
	
	@Reference
	public void setVehicleTypeInterface(VehicleTypeInterface vehicleTypeInterface) {
		this.vehicleTypeInterface = vehicleTypeInterface;
	}
	
	public VehicleTypeDto get(String id) throws RemoteException{
		return vehicleTypeInterface.get(id);
	}
	
	public List<VehicleTypeDto> findType(String parentId) throws RemoteException{
		
		return vehicleTypeInterface.findType(parentId);
	}
	
	
	public List<VehicleTypeDto> findByParentAndLevel (String parentId,String levels) throws RemoteException{
		return vehicleTypeInterface.findByParentAndLevel(parentId, levels);
		
	}
	
	public Page<VehicleTypeDto> findByFilter(SearchFilter search) throws RemoteException{
		PageResult<VehicleTypeDto> pageResult = vehicleTypeInterface.findByFilter(search);
		// This is the only method here that reshapes a reply: the remote PageResult goes through
		// SearchUtil.pageResultToPage, and the resulting Page is returned.
		Page<VehicleTypeDto> page = SearchUtil.pageResultToPage(pageResult);
		return page;
	}
	
	public WSResult<String> save(VehicleTypeDto dto) throws RemoteException{
		return vehicleTypeInterface.save(dto);
	}

	public WSResult<String> saveParent(VehicleTypeDto parent) throws RemoteException {
		return vehicleTypeInterface.saveParent(parent);
	}

	public WSResult<String> deleteAllChild(List<String> ids) throws RemoteException {
		return vehicleTypeInterface.deleteAllChild(ids);
	}
	
	public WSResult<List<VehicleTypeDto>> findAllTypeByIds(List<String> ids)throws RemoteException{
		return vehicleTypeInterface.findAllTypeByIds(ids);
	}
}
