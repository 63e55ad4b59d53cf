/*
 * Forwards integral lookups, publish and produce status changes, and default picture operations to
 * an SCA-injected NewIntegralInterface. It adds no logic and returns each remote result unchanged,
 * so the setter must run before any call.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.DefaultPicDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.NewIntegralDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.server.interfaces.NewIntegralInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class NewIntegralClient {

	private NewIntegralInterface newIntegralInterface;

	@Reference
	public void setNewIntegralInterface(NewIntegralInterface newIntegralInterface) {
		this.newIntegralInterface = newIntegralInterface;
	}
	
	/**
	 * One record arrives inside a WSResult, so callers should check the wrapper before reading the
	 * DTO.
	 */
	public WSResult<NewIntegralDto> getIntegral(String id) throws RemoteException{
		return newIntegralInterface.getIntegral(id);
	}
	
	/**
	 * Runs the same SearchFilter as findNewIntegralListByFilter but returns a page. The next
	 * method returns a plain List with no paging information.
	 */
	public PageResult<NewIntegralDto> findNewIntegralByFilter(SearchFilter searchFilter) throws RemoteException{
		return newIntegralInterface.findNewIntegralByFilter(searchFilter);
	}
	
	public List<NewIntegralDto> findNewIntegralListByFilter(SearchFilter searchFilter) throws RemoteException{
		return newIntegralInterface.findNewIntegralListByFilter(searchFilter);
	}
	
	/**
	 * The status string is passed through unchecked. setProduceStatus below has the same shape but
	 * changes a different status.
	 */
	public WSResult<String> setPublishStatus(String id, String status) throws RemoteException{
		return newIntegralInterface.setPublishStatus(id, status);
	}
	
	public WSResult<String> setProduceStatus(String id, String status) throws RemoteException{
		return newIntegralInterface.setProduceStatus(id, status);
	}

	/**
	 * Default pictures are saved from a DTO and read back by subBrandId through
	 * findDefaultPicBySubBrandId.
	 */
	public WSResult<String> saveDefaultPic(DefaultPicDto dto) throws RemoteException{
		return newIntegralInterface.saveDefaultPic(dto);
	}
	
	public WSResult<DefaultPicDto> findDefaultPicBySubBrandId(String subBrandId) throws RemoteException{
		return newIntegralInterface.findDefaultPicBySubBrandId(subBrandId);
	}
}
