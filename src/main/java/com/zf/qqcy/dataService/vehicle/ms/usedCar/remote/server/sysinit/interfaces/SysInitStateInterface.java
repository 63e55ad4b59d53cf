/*
 * Declares a remotable SCA service with two JAX-RS operations about system initialisation state.
 * Each takes systemUniqueSign, tenantId and mkmc as query parameters and returns a String in a
 * WSResult, as JSON or UTF-8 XML.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.server.sysinit.interfaces;

import com.zf.qqcy.dataService.common.dto.WSResult;

import java.rmi.RemoteException;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface SysInitStateInterface {

	/**
	 * Mapped to GET, so HTTP clients and caches may treat this lookup as a read with no side
	 * effects.
	 */
	@GET
	@Path("isSysInifinished")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> isSysInifinished(@QueryParam(value = "systemUniqueSign") String systemUniqueSign, @QueryParam(value = "tenantId") String tenantId, @QueryParam(value = "mkmc") String mkmc)
			throws RemoteException;
	
	/**
	 * Mapped to POST with the same three query parameters. No method parameter takes a request
	 * body, so nothing beyond the query string is read.
	 */
	@POST
	@Path("sysInitFinished")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> sysInitFinished(@QueryParam(value = "systemUniqueSign") String systemUniqueSign, @QueryParam(value = "tenantId") String tenantId, @QueryParam(value = "mkmc") String mkmc)
			throws RemoteException;
	
}
