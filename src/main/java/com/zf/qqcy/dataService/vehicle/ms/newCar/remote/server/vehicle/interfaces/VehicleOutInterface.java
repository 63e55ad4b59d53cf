/*
 * Declares the remotable REST contract for VehicleOutDto records: count and paged search driven by
 * a SearchFilter body, fetch and delete by id scoped by tenantId and schema, and save of a full
 * DTO. It matches the add-value contract call for call, so renaming a path or query parameter here
 * breaks any client built against this interface.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.server.vehicle.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.vehicle.VehicleOutDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface VehicleOutInterface {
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
	PageResult<VehicleOutDto> findPageByFilter(SearchFilter search) throws RemoteException;
	
	/**
	 * The path is spelled fineOne, and a client must request exactly that path.
	 */
	@GET
	@Path("fineOne")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<VehicleOutDto> fineOne(@QueryParam("id") String id,@QueryParam("tenantId") String tenantId,@QueryParam("schema") String schema) throws RemoteException;
	
	/**
	 * Save returns the DTO inside a WSResult, so callers unwrap the returned VehicleOutDto from
	 * it.
	 */
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@POST
	@Path("save")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<VehicleOutDto> save(VehicleOutDto dto) throws RemoteException;
}
