/*
 * Declares a remotable SCA service that is also exposed as JAX-RS resources for year tasks, year
 * task details and month tasks. Id-based reads and state changes take id, tenantId and
 * systemUniqueSign as query parameters. Filter searches and saves take a SearchFilter or DTO as a
 * JSON or UTF-8 XML request body. The lookups form a chain: a yearTaskId leads to its details, and
 * a yearTaskDetailId leads to its month tasks. Every operation declares RemoteException, so each
 * caller must handle a failed remote call.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.server.task.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.task.MonthTaskDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.task.YearTaskDetailDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.task.YearTaskDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface TaskInterface {
	
	/**
	 * Returns one year task inside a WSResult. The id is sent together with tenantId and
	 * systemUniqueSign as query parameters.
	 */
	@GET
	@Path("findYearTaskById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	public WSResult<YearTaskDto> findYearTaskById(@QueryParam(value = "id") String id,
			@QueryParam(value = "tenantId") String tenantId,
			@QueryParam(value = "systemUniqueSign") String systemUniqueSign)
			throws RemoteException;
	
	@POST
	@Path("findYearTaskByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	public PageResult<YearTaskDto> findYearTaskByFilter(SearchFilter searchFilter) throws RemoteException;
	
	/**
	 * The whole YearTaskDto is the request body. There are no tenantId or systemUniqueSign query
	 * parameters here, so that context can only arrive inside the DTO.
	 */
	@POST
	@Path("saveYearTask")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	public WSResult<String> saveYearTask(YearTaskDto yearTask) throws RemoteException;
	
	@POST
	@Path("deleteYearTask")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	public WSResult<String> deleteYearTask(@QueryParam(value = "id") String id,
			@QueryParam(value = "tenantId") String tenantId,
			@QueryParam(value = "systemUniqueSign") String systemUniqueSign) throws RemoteException;
	
	/**
	 * Changes a single year task's state by id, with the same three query parameters as
	 * deleteYearTask. The reply carries a String in a WSResult rather than the updated DTO.
	 */
	@POST
	@Path("publishYearTask")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> publishYearTask(@QueryParam(value="id") String id, @QueryParam(value = "tenantId") String tenantId,
			@QueryParam(value = "systemUniqueSign") String systemUniqueSign) throws RemoteException;
	
	/**
	 * Same signature and mapping as publishYearTask, applied to a different state change on the
	 * year task identified by id.
	 */
	@POST
	@Path("finishYearTask")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> finishYearTask(@QueryParam(value = "id") String id, @QueryParam(value = "tenantId") String tenantId,
			@QueryParam(value = "systemUniqueSign") String systemUniqueSign) throws RemoteException;
	
	/**
	 * The detail-level counterpart of findYearTaskById, returning a YearTaskDetailDto in a
	 * WSResult.
	 */
	@GET
	@Path("findYearTaskDetailById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	public WSResult<YearTaskDetailDto> findYearTaskDetailById(@QueryParam(value = "id") String id, 
			@QueryParam(value = "tenantId") String tenantId,
			@QueryParam(value = "systemUniqueSign") String systemUniqueSign) throws RemoteException;
	
	/**
	 * Paged search over year task details, driven entirely by the SearchFilter body.
	 */
	@POST
	@Path("findYearTaskDetailByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	public PageResult<YearTaskDetailDto> findYearTaskDetailByFilter(SearchFilter searchFilter) throws RemoteException;
	
	/**
	 * Saves one detail sent as the request body. As with saveYearTask, any tenant context must be
	 * inside the DTO.
	 */
	@POST
	@Path("saveYearTaskDetail")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	public WSResult<String> saveYearTaskDetail(YearTaskDetailDto yearTaskDetail) throws RemoteException;
	
	/**
	 * Looks up one month task by id, scoped by the same tenantId and systemUniqueSign query
	 * parameters.
	 */
	@GET
	@Path("findMonthTaskById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	public WSResult<MonthTaskDto> findMonthTaskById(@QueryParam(value = "id") String id, @QueryParam(value = "tenantId") String tenantId,
			@QueryParam(value = "systemUniqueSign") String systemUniqueSign) throws RemoteException;
	
	/**
	 * Paged search over month tasks, using the same body-based SearchFilter pattern as the
	 * year-level searches.
	 */
	@POST
	@Path("findMonthTaskByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	public PageResult<MonthTaskDto> findMonthTaskByFilter(SearchFilter searchFilter) throws RemoteException;
	
	/**
	 * Saves a single month task taken from the request body.
	 */
	@POST
	@Path("saveMonthTask")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	public WSResult<String> saveMonthTask(MonthTaskDto monthTask) throws RemoteException;
	
	/**
	 * Batch form of saveMonthTask that takes a list body. The reply is one WSResult for the whole
	 * list, not one result per element.
	 */
	@POST
	@Path("saveMonthTaskList")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	public WSResult<String> saveMonthTaskList(List<MonthTaskDto> monthTaskList) throws RemoteException;
	
	@POST
	@Path("setYearDetailStateToFinish")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> setYearDetailStateToFinish(@QueryParam(value = "id") String id, @QueryParam(value = "tenantId") String tenantId,
			@QueryParam(value = "systemUniqueSign") String systemUniqueSign) throws RemoteException;
	
	/**
	 * Returns a bare List rather than a WSResult or PageResult, so no status wrapper reaches the
	 * caller, only the items. The path spelling must match the server exactly.
	 */
	@GET
	@Path("findAllDetialByYearTaskId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public List<YearTaskDetailDto> findAllDetialByYearTaskId(@QueryParam(value = "yearTaskId") String yearTaskId,
			@QueryParam(value = "tenantId") String tenantId,
			@QueryParam(value = "systemUniqueSign") String systemUniqueSign) throws RemoteException;
	
	/**
	 * Next level down from findAllDetialByYearTaskId: given a detail's id, it returns that
	 * detail's month tasks as a bare List.
	 */
	@GET
	@Path("findMonthTaskByYearTaskDetailId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public List<MonthTaskDto> findMonthTaskByYearTaskDetailId(@QueryParam(value = "yearTaskDetailId") String yearTaskDetailId,
			@QueryParam(value = "tenantId") String tenantId,
			@QueryParam(value = "systemUniqueSign") String systemUniqueSign) throws RemoteException;
	
	/**
	 * The id parameter is named detailId here, not id or yearTaskDetailId, so clients must send
	 * that exact query key. The count comes back wrapped in LongValue.
	 */
	@GET
	@Path("findCountByYearDetailId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public LongValue findCountByYearDetailId(@QueryParam(value = "detailId") String detailId,
			@QueryParam(value = "tenantId") String tenantId,
			@QueryParam(value = "systemUniqueSign") String systemUniqueSign) throws RemoteException;
	
	/**
	 * Takes a list of MonthTaskDto as the JSON or XML body and answers with a single WSResult for
	 * the whole batch.
	 */
	@POST
	@Path("updateFinishCount")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8" })
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public WSResult<String> updateFinishCount(List<MonthTaskDto> taskDtos) throws RemoteException;
	
	/**
	 * Mapped to POST even though every input is a query parameter. The value comes back wrapped in
	 * DoubleValue rather than WSResult, so a client must issue a POST to read it.
	 */
	@POST
	@Path("findSumTsByYearTaskId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";" + "charset=UTF-8"})
	public DoubleValue findSumTsByYearTaskId(@QueryParam(value = "yearTaskId") String yearTaskId,
			@QueryParam(value = "tenantId") String tenantId,
			@QueryParam(value = "systemUniqueSign") String systemUniqueSign) throws RemoteException;
}
