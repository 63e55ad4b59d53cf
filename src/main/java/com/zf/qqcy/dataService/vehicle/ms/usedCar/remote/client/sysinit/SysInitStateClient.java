/*
 * Forwards two checks on system initialisation for a module (mkmc) to the SysInitStateInterface
 * service: whether it is finished, and marking it finished. The SCA runtime injects that service
 * through the @Reference setter, which must run before either method is called.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.client.sysinit;

import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.server.sysinit.interfaces.SysInitStateInterface;

import java.rmi.RemoteException;

import org.oasisopen.sca.annotation.Reference;

public class SysInitStateClient {
	private SysInitStateInterface sysInitStateInterface;
	
	@Reference
	public void setSysInitStateInterface(SysInitStateInterface sysInitStateInterface) {
		this.sysInitStateInterface = sysInitStateInterface;
	}
	
	/**
	 * Returns the remote WSResult as is; any RemoteException propagates to the caller.
	 */
	public WSResult<String> isSysInifinished(String systemUniqueSign, String tenantId, String mkmc)throws RemoteException{
		return sysInitStateInterface.isSysInifinished(systemUniqueSign, tenantId, mkmc);
	}
	
	public WSResult<String> sysInitFinished(String systemUniqueSign, String tenantId, String mkmc)throws RemoteException{
		return sysInitStateInterface.sysInitFinished(systemUniqueSign, tenantId, mkmc);
	}

}
