/*
 * Declares the remotable REST contract for VehicleInDto records, with the same shape as the
 * add-value contract plus a second paged search, findPageByVehicleInTo. Body-bearing calls accept
 * a SearchFilter or VehicleInDto as JSON or XML, fetch and delete take id, tenantId and schema as
 * query parameters, and every call may throw RemoteException.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.server.vehicle.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.vehicle.VehicleInDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface VehicleInterface {
	/**
	 * JAX-RS picks the response type from the caller's Accept header among the listed JSON and XML
	 * types.
	 */
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@POST
	@Path("count")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<Long> count(SearchFilter search) throws RemoteException;
	
	@GET
	@Path("delete")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<Boolean> delete(@QueryParam("id") String id,@QueryParam("tenantId") String tenantId,@QueryParam("schema") String schema) throws RemoteException;
	
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@POST
	@Path("findPageByFilter")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	PageResult<VehicleInDto> findPageByFilter(SearchFilter search) throws RemoteException;
	
	/**
	 * Takes the same SearchFilter body and returns the same page type as findPageByFilter, so a
	 * caller can tell the two apart only by the path.
	 */
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@POST
	@Path("findPageByVehicleInTo")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	PageResult<VehicleInDto> findPageByVehicleInTo(SearchFilter search) throws RemoteException;
	
	@GET
	@Path("fineOne")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<VehicleInDto> fineOne(@QueryParam("id") String id,@QueryParam("tenantId") String tenantId,@QueryParam("schema") String schema) throws RemoteException;
	
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@POST
	@Path("save")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<VehicleInDto> save(VehicleInDto dto) throws RemoteException;
}
