/*
 * Passes system-initialisation calls to the XcmSysInitInterface held in the field, sending the
 * three arguments in the same order and returning its WSResult as is. Both methods need the setter
 * to have run first.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.client.sysinit;

import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.server.sysinit.interfaces.XcmSysInitInterface;

import java.rmi.RemoteException;

import org.oasisopen.sca.annotation.Reference;

/**
 * 初始化相关调用
 * @ClassName XcmSysInitClient
 */
public class XcmSysInitClient {

    private XcmSysInitInterface xcmSysInitInterface;
    /**
     * The SCA runtime injects the remote reference through this setter. Until then the field is
     * null, so either call below throws NullPointerException.
     */
    @Reference
    public void setXcmSysInitInterface(XcmSysInitInterface xcmSysInitInterface) {
        this.xcmSysInitInterface = xcmSysInitInterface;
    }


    /**
     * Nothing here catches a RemoteException from the reference, so it passes straight to the
     * caller.
     */
    public WSResult<String> isSysInifinished(String systemUniqueSign, String tenantId, String mkmc) throws RemoteException{
        return xcmSysInitInterface.isSysInifinished(systemUniqueSign,tenantId,mkmc);
    }


    public WSResult<String> sysInitFinished(String systemUniqueSign, String tenantId, String mkmc) throws RemoteException{
        return xcmSysInitInterface.sysInitFinished(systemUniqueSign,tenantId,mkmc);
    }
}
