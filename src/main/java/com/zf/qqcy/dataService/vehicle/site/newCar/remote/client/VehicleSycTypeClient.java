/*
 * Forwards vehicle type lookups to an SCA-injected VehicleSycTypeInterface, mostly returning the
 * remote result as is. Three methods adapt the data: findSycTypeByBh unwraps a value wrapper,
 * findByFilter turns a PageResult into a Spring Data Page, and save packs two DTOs into one list.
 * save and deleteAllChild return nothing, so a caller learns of failure only through an exception.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.persistence.query.SearchUtil;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.VehicleSycTypeDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.server.interfaces.VehicleSycTypeInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;
import org.springframework.data.domain.Page;

public class VehicleSycTypeClient {

	private VehicleSycTypeInterface vehicleSycTypeInterface;
	
	@Reference
	public void setVehicleSycTypeInterface(VehicleSycTypeInterface vehicleSycTypeInterface) {
		this.vehicleSycTypeInterface = vehicleSycTypeInterface;
	}

	/**
	 * Returns the bare DTO, while findByTreeName wraps its result in WSResult, so callers handle
	 * the two reads differently.
	 */
	public VehicleSycTypeDto get(String id) throws RemoteException{
		return vehicleSycTypeInterface.get(id);
	}
	
	public List<VehicleSycTypeDto> findByParent(String parentId) throws RemoteException{
		return vehicleSycTypeInterface.findByParent(parentId);
	}
	
	/**
	 * levels is passed as one String alongside parentId; any format inside it is left to the
	 * service.
	 */
	public List<VehicleSycTypeDto> findByParentAndLevel(String parentId, String levels) throws RemoteException{
		return vehicleSycTypeInterface.findByParentAndLevel(parentId, levels);
	}
	
	public WSResult<VehicleSycTypeDto> findByTreeName(String treeName) throws RemoteException{
		return vehicleSycTypeInterface.findByTreeName(treeName);
	}
	
	public List<VehicleSycTypeDto> findByParentBh(String bh) throws RemoteException{
		return vehicleSycTypeInterface.findByParentBh(bh);
	}
	
	/**
	 * getValue(VehicleSycTypeDto.class) is called directly on the remote result, so a null result
	 * throws NullPointerException here instead of returning null.
	 */
	public VehicleSycTypeDto findSycTypeByBh(String bh) throws RemoteException{
		return vehicleSycTypeInterface.findSycTypeByBh(bh).getValue(VehicleSycTypeDto.class);
	}
	
	public Page<VehicleSycTypeDto> findByFilter(SearchFilter search) throws RemoteException{
		PageResult<VehicleSycTypeDto> dto = vehicleSycTypeInterface.findByFilter(search);
		// SearchUtil converts the PageResult into Spring's Page, so callers get paging metadata in
		// that form rather than the wire DTO.
		Page<VehicleSycTypeDto> page = SearchUtil.pageResultToPage(dto);
		return page;
	}
	
	public void save(VehicleSycTypeDto dto1, VehicleSycTypeDto dto2) throws RemoteException{
		// The list always holds exactly two entries, dto1 then dto2. ArrayList accepts null, so a
		// null argument is still sent as an element.
		List<VehicleSycTypeDto> list = new ArrayList<>();
		list.add(dto1);
		list.add(dto2);
		vehicleSycTypeInterface.save(list);
	}
	
	/**
	 * The ids are forwarded in one call. Whatever the service returns is not passed back to the
	 * caller.
	 */
	public void deleteAllChild(List<String> ids) throws RemoteException{
		vehicleSycTypeInterface.deleteAllChild(ids);
	}
	
	public WSResult<List<VehicleSycTypeDto>> findAllTypeByIds(List<String> ids) throws RemoteException{
		return vehicleSycTypeInterface.findAllTypeByIds(ids);
	}
	
	public WSResult<List<VehicleSycTypeDto>> findByMemberId(String memberId) throws RemoteException{
		return vehicleSycTypeInterface.findByMemberId(memberId);
	}
	
	/**
	 * Takes no arguments, so the result depends only on the service's current data.
	 */
	public WSResult<List<VehicleSycTypeDto>> findFactoryRelatedBrandList() throws RemoteException{
		return vehicleSycTypeInterface.findFactoryRelatedBrandList();
	}
}
