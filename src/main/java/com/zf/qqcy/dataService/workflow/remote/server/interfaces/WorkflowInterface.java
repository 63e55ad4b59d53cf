/*
 * Declares a workflow service contract that is both an SCA remotable interface and a set of JAX-RS
 * resource methods, and every method declares RemoteException. Lookups and actions keyed by
 * identifiers use GET with query parameters, and filter-driven searches POST a SearchFilter body.
 * All results are serialized as JSON or UTF-8 XML. Single values such as counts, flags and
 * individual flows come wrapped in WSResult, while collections are returned as bare lists or a
 * PageResult.
 */
package com.zf.qqcy.dataService.workflow.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.workflow.remote.dto.FlowDto;
import com.zf.qqcy.dataService.workflow.remote.dto.FlowInstanceDto;
import com.zf.qqcy.dataService.workflow.remote.dto.FlowTemplateDto;
import com.zf.qqcy.dataService.workflow.remote.dto.StepDto;
import com.zf.qqcy.dataService.workflow.remote.dto.statistic.FlowBusinessDto;
import com.zf.qqcy.dataService.workflow.remote.dto.statistic.FlowGroupbyDto;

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

/**
 * Marking the interface remotable gives SCA pass-by-value semantics, so implementations cannot
 * rely on callers seeing changes made to arguments or returned objects.
 */
@Remotable
public interface WorkflowInterface {

	/**
	 * The URL segment is aduitFlow, which differs from the method name, so REST clients must
	 * request that exact spelling; a query parameter left out of the request arrives as a null
	 * String.
	 */
	@GET
	@Path("aduitFlow")		
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<StepDto> auditFlow(@QueryParam("operationId") String operationId,
										@QueryParam("memberId") String memberId, 
										@QueryParam("personId") String personId,
										@QueryParam("approverName") String approverName, 
										@QueryParam("approveResult") String approveResult,
										@QueryParam("remark") String remark, 
										@QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * Although the path mentions a person ID, the only input is memberId, and the result is a bare
	 * list rather than a WSResult.
	 */
	@GET
	@Path("findBusinessFlowByPersonId")		
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<FlowBusinessDto> findBusinessFlowByPersonId(@QueryParam("memberId")String memberId) throws RemoteException;

	/**
	 * The Long count is wrapped in WSResult, unlike the list-returning lookups.
	 */
	@GET
	@Path("findCountFlowByPersonId")		
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<Long> findCountFlowByPersonId(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * POST is used because the SearchFilter travels as a JSON or XML request body, and the whole
	 * matching list is returned unpaged.
	 */
	@POST
	@Path("findFlowByFilter") 
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<FlowDto> findFlowByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * A single flow is looked up by operationId within tenantId and returned inside WSResult.
	 */
	@GET
	@Path("findFlowByOperationId")		
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<FlowDto> findFlowByOperationId(@QueryParam("operationId") String operationId, 
													@QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * The grouping is scoped by memberId, dataSource and tenantId, and each FlowGroupbyDto in the
	 * list is one group.
	 */
	@GET
	@Path("findFlowGroupBy")		
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<FlowGroupbyDto> findFlowGroupBy(@QueryParam("memberId") String memberId, 
												@QueryParam("dataSource") String dataSource, 
												@QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * The inputs are memberId and tenantId only, with no dataSource argument as in
	 * findFlowGroupBy.
	 */
	@GET
	@Path("findFlowGroupByDataSource")		
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<FlowGroupbyDto> findFlowGroupByDataSource(@QueryParam("memberId") String memberId,
															@QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * memberId, personId and tenantId are all passed as query parameters.
	 */
	@GET
	@Path("findFlowHasPower")		
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<FlowDto> findFlowHasPower(@QueryParam("memberId") String memberId, 
											@QueryParam("personId") String personId, 
											@QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * A list is returned because an operationId can map to several FlowInstanceDto entries.
	 */
	@GET
	@Path("findFlowInstanceByOperationId")		
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<FlowInstanceDto> findFlowInstanceByOperationId(@QueryParam("operationId") String operationId,
																@QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * This is the paged counterpart of findFlowByFilter: the same SearchFilter body is sent, but
	 * the result is a PageResult instead of the full list.
	 */
	@POST
	@Path("findFlowPageByFilter") 
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<FlowDto> findFlowPageByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * The count is narrowed by memberId, system and tenantId.
	 */
	@GET
	@Path("findFlowTemplateCount")		
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<Long> findFlowTemplateCount(@QueryParam("memberId") String memberId, 
												@QueryParam("system") String system, 
												@QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * Steps are searched with a SearchFilter posted as the body, and every matching StepDto is
	 * returned without paging.
	 */
	@POST
	@Path("findStepByFilter") 
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })			
	public List<StepDto> findStepByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * This is the paged counterpart of findStepByFilter and returns a PageResult of StepDto.
	 */
	@POST
	@Path("findStepPageByFilter") 
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<StepDto> findStepPageByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * It uses the same operationId, memberId, personId and tenantId inputs as auditFlow, and the
	 * Boolean answer is wrapped in WSResult.
	 */
	@GET
	@Path("hasPermission")		
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<Boolean> hasPermission(@QueryParam("operationId") String operationId, 
											@QueryParam("memberId") String memberId, 
											@QueryParam("personId") String personId, 
											@QueryParam("tenantId") String tenantId) throws RemoteException;
	
	/**
	 * The list of FlowTemplateDto is the request body, so JSON or XML decoding of the whole list
	 * happens before the method runs.
	 */
	@POST
	@Path("initFlowTemplates")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })	
	public WSResult<String> initFlowTemplates(List<FlowTemplateDto> flowtemplates) throws RemoteException;

	/**
	 * Although this is a POST, both identifiers come from the query string, so a request needs no
	 * entity body to supply them.
	 */
	@POST
	@Path("recoverFlow")		
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<FlowDto> recoverFlow(@QueryParam("operationId") String operationId, 
										  @QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * Every input, including applicantName, goes in the GET query string, so clients must
	 * URL-encode values; for example, a space in a name is sent as %20.
	 */
	@GET
	@Path("saveFlow")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<FlowDto> saveFlow(@QueryParam("operationId") String operationId, 
										@QueryParam("applicantId") String applicantId, 
										@QueryParam("applicantName") String applicantName, 
										@QueryParam("flowTemplateCode") String flowTemplateCode, 
										@QueryParam("system") String system, 
										@QueryParam("dataSource") String dataSource, 
										@QueryParam("tenantId") String tenantId) throws RemoteException;
}
