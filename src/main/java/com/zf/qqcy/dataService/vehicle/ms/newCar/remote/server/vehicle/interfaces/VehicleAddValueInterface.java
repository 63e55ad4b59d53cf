/*
 * Declares the remotable REST contract for VehicleAddValueDto records: a filter-driven count and
 * paged search, fetch and delete by id within a tenant and schema, and save of a whole DTO. Calls
 * that take a SearchFilter or a DTO receive it as a JSON or XML request body, while the id-based
 * calls pass everything in the query string.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.server.vehicle.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.vehicle.VehicleAddValueDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface VehicleAddValueInterface {
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@POST
	@Path("count")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<Long> count(SearchFilter filter) throws RemoteException;
	
	/**
	 * Delete is mapped to GET, so the id, tenantId and schema arrive as query parameters and the
	 * call needs no body.
	 */
	@GET
	@Path("delete")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<Boolean> delete(@QueryParam("id") String id,@QueryParam("tenantId") String tenantId,@QueryParam("schema") String schema) throws RemoteException;
	
	/**
	 * Unlike the other calls, the page comes back as a bare PageResult with no WSResult wrapper.
	 */
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@POST
	@Path("findPageByFilter")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	PageResult<VehicleAddValueDto> findPageByFilter(SearchFilter filter) throws RemoteException;
	
	@GET
	@Path("fineOne")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<VehicleAddValueDto> fineOne(@QueryParam("id") String id,@QueryParam("tenantId") String tenantId,@QueryParam("schema") String schema) throws RemoteException;
	
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@POST
	@Path("save")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<VehicleAddValueDto> save(VehicleAddValueDto dto) throws RemoteException;
}
