/*
 * Declares a remotable JAX-RS contract for storage records (StorageDto), together with module
 * initialization calls keyed by mkmc. Storage supports save, a filtered paged search, a full list,
 * delete and lookup by id. isInifinished reads a status as a String inside WSResult, iniFinished
 * marks a module, and SysInit takes a type string. iniFinished has the same path and parameters as
 * the call of that name in ShareholderInterface.
 */
package com.zf.qqcy.dataService.finance.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.remote.dto.StorageDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * Every method here declares RemoteException. Each inputs either as a JSON or XML body (StorageDto
 * or SearchFilter) or as query parameters scoped by systemUniqueSign and tenantId.
 */
@Remotable
public interface SysInterface {
	
	/**
	 * Reads the StorageDto from the request body. The reply is only a String inside WSResult, not
	 * the saved DTO.
	 */
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("saveStorage")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String> saveStorage(StorageDto storageDto) throws RemoteException;

	/**
	 * Pages storage records using the SearchFilter sent in the body, and returns them as a
	 * PageResult.
	 */
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("findStorageByFilter")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	PageResult<StorageDto> findStorageByFilter(SearchFilter searchFilter) throws RemoteException;

	
	@Path("findAllStorage")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	List<StorageDto> findAllStorage(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId) throws RemoteException;
	
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@POST
	@Path("deleteStorage")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String> deleteStorage(@QueryParam("systemUniqueSign") String systemUniqueSign, 
			@QueryParam("tenantId") String tenantId,
			@QueryParam("id") String id) throws RemoteException;

	/**
	 * Returns one storage record by id inside WSResult, taking all inputs from the query string.
	 */
	@GET
	@Path("findStorageById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<StorageDto> findStorageById(
			@QueryParam("systemUniqueSign")	String systemUniqueSign, 
			@QueryParam("tenantId")	String tenantId,
			@QueryParam("id") String id) throws RemoteException;

	/**
	 * Reports the status for the module named by mkmc as a String inside WSResult rather than a
	 * boolean, so callers must interpret that string.
	 */
	@GET
	@Path("isInifinished")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>isInifinished(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId
			,@QueryParam("mkmc") String mkmc)
			throws RemoteException; 
	
	/**
	 * Uses the same path, verb and query keys as ShareholderInterface.iniFinished, taking mkmc to
	 * pick the module.
	 */
	@POST
	@Path("iniFinished")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>iniFinished(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("mkmc") String mkmc)
			throws RemoteException; 
	
	/**
	 * The path segment is "SysInit" with an uppercase S, matching the method name. The call takes
	 * only the tenant scope and a type string from the query.
	 */
	@POST
	@Path("SysInit")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>SysInit(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("type") String type)
			throws RemoteException; 
}
