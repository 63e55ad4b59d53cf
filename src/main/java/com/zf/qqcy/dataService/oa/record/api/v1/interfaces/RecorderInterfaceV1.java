/*
 * Declares the remote service for records and their comments, exposed both as an SCA remotable
 * interface and as JAX-RS resources. Searches take a SearchFilter in the POST body and return
 * either a paged result or a plain list for mobile. Single lookups, deletes and comment listings
 * use tenantId and id query parameters. Saving a record returns the saved dto, while delete,
 * comment save and the flag update return WSResult.
 */
package com.zf.qqcy.dataService.oa.record.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecCommentDto;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecorderDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface RecorderInterfaceV1 {
	/* 
	 * 执行分頁查詢
	 * @param filter
	 * @return
	 * @throws RemoteException  
	 */
	@POST
	@Consumes({"application/json", "application/xml;charset=UTF-8"})
	@Path("findRecorderByFilter")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	PageResult<RecorderDto> findRecorderByFilter(SearchFilter filter) throws RemoteException ;
	
	/**
	 * Takes the same filter as findRecorderByFilter but returns a bare List with no page totals.
	 */
	@POST
	@Consumes({"application/json", "application/xml;charset=UTF-8"})
	@Path("findRecorderByFilterForMobile")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	List<RecorderDto> findRecorderByFilterForMobile(SearchFilter filter) throws RemoteException ;
	
	/**
	 * 根据id查找记录
	 * @param tenantId
	 * @param id
	 * @return
	 */
	@GET
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	@Path("findRecorderById")
	RecorderDto findRecorderById(@QueryParam("tenantId") String tenantId, @QueryParam("id")String id) throws RemoteException;

	/**
	 * Returns a RecorderDto rather than a WSResult, so callers read the saved record directly
	 * instead of a status wrapper.
	 */
	@POST
	@Consumes({"application/json", "application/xml;charset=UTF-8"})
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	@Path("saveRecorder")
	RecorderDto saveRecorder(RecorderDto dto) throws RemoteException;
	
	@POST
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	@Path("deleteRecorder")
	WSResult<String> deleteRecorder(@QueryParam("tenantId") String tenantId, @QueryParam("id")String id) throws RemoteException;

	@POST
	@Consumes({"application/json", "application/xml;charset=UTF-8"})
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	@Path("saveRecComment")
	WSResult<String> saveRecComment(RecCommentDto dto) throws RemoteException;

	@GET
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	@Path("findCommentByRecId")
	List<RecCommentDto> findCommentByRecId(@QueryParam("tenantId") String tenantId,@QueryParam("id") String id) throws RemoteException;

	/**
	 * Also a POST carrying only query parameters, taking the same tenantId and id as
	 * deleteRecorder.
	 */
	@POST
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	@Path("updateRecorderDeleteFlag")
	WSResult<String> updateRecorderDeleteFlag(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

}
