/*
 * Holds one DealerResourceInterface reference injected by the SCA runtime and forwards each call
 * to it unchanged. Results and RemoteException reach the caller as the remote side produced them.
 * The setter must run before any other method; otherwise the field is still null and every call
 * throws NullPointerException.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.DealerResourceDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.server.interfaces.DealerResourceInterface;

import java.rmi.RemoteException;
import java.util.Set;

import org.oasisopen.sca.annotation.Reference;

public class DealerResourceClient {

	private DealerResourceInterface dealerResourceInterface;

	@Reference
	public void setDealerResourceInterface(DealerResourceInterface dealerResourceInterface) {
		this.dealerResourceInterface = dealerResourceInterface;
	}
	
	public DealerResourceDto save(DealerResourceDto dto) throws RemoteException {
		return dealerResourceInterface.save(dto);
	}

	public DealerResourceDto findById(String resourceId) throws RemoteException {
		return dealerResourceInterface.findById(resourceId);
	}

	/**
	 * Forwards truckId, memberId and type in that order, so argument order must match the remote
	 * signature.
	 */
	public DealerResourceDto findByIntegralId(String truckId, String memberId,String type) throws RemoteException {
		return dealerResourceInterface.findByIntegralId(truckId, memberId, type);
	}

	/**
	 * Returns a ValueWrap<Long>, while getCountByFilter returns a LongValue; each passes on
	 * whatever wrapper the service sends.
	 */
	public ValueWrap<Long> findCountByIntegralId(String integralId) throws RemoteException {
		return dealerResourceInterface.findCountByIntegralId(integralId);
	}

	public PageResult<DealerResourceDto> findByFilter(SearchFilter searchFilter) throws RemoteException {
		return dealerResourceInterface.findByFilter(searchFilter);
	}
	
	/**
	 * Deletes by the resource's own id. deleteByIntegralId below uses the integral id instead.
	 */
	public WSResult<String> delete(String resourceId) throws RemoteException{
		return dealerResourceInterface.delete(resourceId);
	}

	public WSResult<String> deleteByIntegralId(String integralId) throws RemoteException{
		return dealerResourceInterface.deleteByIntegralId(integralId);
	}
	
	/**
	 * The status string is sent as is, since this client checks no allowed values.
	 */
	public WSResult<String> setPublishStatus(String id, String status) throws RemoteException {			
		return dealerResourceInterface.setPublishStatus(id, status);
	}

	public LongValue getCountByFilter(SearchFilter searchFilter)  throws RemoteException {			
		return dealerResourceInterface.getCountByFilter(searchFilter);
	}
	
	/**
	 * brandIds is a single String and this client does no splitting. The result is a Set, so
	 * duplicate names cannot appear in it.
	 */
	public Set<String> findBrandNameByMemberAndBrand(String memberId,String brandIds) throws RemoteException{		
		return dealerResourceInterface.findBrandNameByMemberAndBrand(memberId, brandIds);
	}
}
