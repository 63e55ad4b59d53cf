/*
 * Declares a remotable REST contract of two calls that take the same three query parameters and
 * answer with a WSResult<String>: a GET that reads a state and a POST that changes it.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.server.sysinit.interfaces;

import com.zf.qqcy.dataService.common.dto.WSResult;

import java.rmi.RemoteException;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface XcmSysInitInterface {
	@GET
	@Path("isSysInifinished")
	@Produces({"application/json","application/xml;charset=UTF-8"})
    WSResult<String> isSysInifinished(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("mkmc") String mkmc) throws RemoteException;
	
	@POST
	@Path("sysInitFinished")
	@Produces({"application/json","application/xml;charset=UTF-8"})
    WSResult<String> sysInitFinished(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("mkmc") String mkmc) throws RemoteException;

}
