/*
 * Forwards storage maintenance and initialization-state calls to a SysInterface reference that the
 * SCA container injects through the annotated setter. Each method passes its arguments to the
 * same-named service method and returns the result as is, with no checks or caching. The injected
 * reference is the only shared state, and it must be set before any call.
 */
package com.zf.qqcy.dataService.finance.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.remote.dto.StorageDto;
import com.zf.qqcy.dataService.finance.remote.server.interfaces.SysInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

/**
 * 系统管理
 */
public class SysClient {

	/**
	 * Null until the container calls the setter below.
	 */
	private SysInterface sysInterface;

	@Reference
	public void setSysInterface(SysInterface sysInterface) {
		this.sysInterface = sysInterface;
	}

	public WSResult<String> saveStorage(StorageDto storageDto) throws RemoteException {
		return this.sysInterface.saveStorage(storageDto);
	}

	public WSResult<String> deleteStorage(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		return this.sysInterface.deleteStorage(systemUniqueSign, tenantId, id);
	}

	public WSResult<StorageDto> findStorageById(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		return this.sysInterface.findStorageById(systemUniqueSign, tenantId, id);
	}

	public List<StorageDto> findAllStorage(String systemUniqueSign, String tenantId) throws RemoteException {
		return this.sysInterface.findAllStorage(systemUniqueSign, tenantId);
	}

	public PageResult<StorageDto> findStorageByFilter(SearchFilter searchFilter) throws RemoteException {
		return this.sysInterface.findStorageByFilter(searchFilter);
	}

	/**
	 * isInifinished and iniFinished share one signature and differ only in name, so calling the
	 * wrong one compiles without warning.
	 */
	public WSResult<String> isInifinished(String systemUniqueSign, String tenantId, String mkmc) throws RemoteException {
		return this.sysInterface.isInifinished(systemUniqueSign, tenantId, mkmc);
	}

	public WSResult<String> iniFinished(String systemUniqueSign, String tenantId, String mkmc) throws RemoteException {
		return this.sysInterface.iniFinished(systemUniqueSign, tenantId, mkmc);
	}

	/**
	 * Forwards to the interface method of the same capitalized name, passing type as an unchanged
	 * String.
	 */
	public WSResult<String> SysInit(String systemUniqueSign, String tenantId, String type) throws RemoteException {
		return this.sysInterface.SysInit(systemUniqueSign, tenantId, type);
	}

}
