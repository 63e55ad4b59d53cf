package com.zf.qqcy.dataService.oa.flow.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.CarbonCopyDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.FlowStepDto;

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
 * @ClassName: AuditFlowInterfaceV1
 * @Description: 审批业务服务接口
 * 
 */
@Remotable
public interface AuditFlowInterfaceV1 {

	/**
	 * 条件检索任务
	 * @Title: findByFilter
	 * @Description: 查询AuditFlowDto数据
	 * @param searchFilter
	 * @return
	 * @throws RemoteException
	 * @return PageResult<AuditFlowDto>
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findByFilter")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<AuditFlowDto> findByFilter(SearchFilter searchFilter)
			throws RemoteException;

	/**
	 * 条件检索审批抄送
	 * @Title: findCarbonCopyByFilter
	 * @Description: 查询审批抄送信息
	 * @param searchFilter
	 * @return
	 * @throws RemoteException
	 * @return PageResult<AuditFlowDto>
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findCarbonCopyByFilter")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<AuditFlowDto> findCarbonCopyByFilter(SearchFilter searchFilter)
			throws RemoteException;

	/**
	 * 保存抄送信息
	 * @Title: saveCarbonCopy
	 * @Description: 保存抄送人信息
	 * @param ccList 抄送信息集合
	 * @return
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("saveCarbonCopy")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveCarbonCopy(List<CarbonCopyDto> ccList)
			throws RemoteException;

	/**
	 * 常用保存函数
	 * @Title: save
	 * @Description: 保存AuditFlowDto数据，返回状态和字段值
	 * @param auditFlowDto
	 * @return
	 * @throws RemoteException
	 * @return WSResult<AuditFlowDto>
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("save")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<AuditFlowDto> save(AuditFlowDto auditFlowDto)
			throws RemoteException;

	/**
	 * 审批历史:检索已审批单据
	 * @Title: findAuditHistory
	 * @param searchFilter
	 * @return
	 * @throws RemoteException
	 * @return PageResult<AuditFlowDto>
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findAuditHistory")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<AuditFlowDto> findAuditHistory(
			SearchFilter searchFilter) throws RemoteException;
	
	/**
	 * 查询特定单据
	 * @Title: findAuditFlow
	 * @param id AuditFlow的id
	 * @return
	 * @throws RemoteException
	 * @return WSResult<AuditFlowDto>
	 */
	@GET
	@Path("findAuditFlow")
	@Produces({ MediaType.APPLICATION_JSON,
			MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<AuditFlowDto> findAuditFlow(@QueryParam("id") String id, @QueryParam("tenantId") String tenantId)
			throws RemoteException;

	/**
	 * 获取审批流程
	 * @Title: findSteps
	 * @param id AuditFlow的id
	 * @param tenantId
	 * @return
	 * @throws RemoteException
	 * @return List<FlowStepDto>
	 */
	@GET
	@Path("findSteps")
	@Produces({ MediaType.APPLICATION_JSON,
			MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<FlowStepDto> findSteps(@QueryParam("id") String id, @QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * 查询审批数
	 * @Title: findAuditCount
	 * @param userId 用户id
	 * @param tenantId 租户id
	 * @return
	 * @throws RemoteException
	 * @return LongValue
	 */
	@GET
	@Path("findAuditCount")
	@Produces({ MediaType.APPLICATION_JSON,
			MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public LongValue findAuditCount(@QueryParam("userId") String userId, @QueryParam("tenantId") String tenantId)
			throws RemoteException;

	/**
	 * 查询当前审批人
	 * @Title: findCurrentStep
	 * @param id 审批单id
	 * @param tenantId
	 * @return
	 * @throws RemoteException
	 * @return WSResult<FlowStepDto>
	 */
	@GET
	@Path("findCurrentStep")
	@Produces({ MediaType.APPLICATION_JSON,
			MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<FlowStepDto> findCurrentStep(@QueryParam("id") String id, @QueryParam("tenantId") String tenantId)
			throws RemoteException;

	/**
	 * 保存步骤
	 * @Title: saveStep
	 * @param step
	 * @return
	 * @throws RemoteException
	 * @return WSResult<String>
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("saveStep")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveStep(FlowStepDto step)
			throws RemoteException;

	/**
	 * This is the only method here that declares no RemoteException, so implementations cannot
	 * throw that checked exception and callers are never forced to catch it. It returns a bare
	 * List with no WSResult status, and it is keyed by the audit flow id rather than by ccId. Path
	 * matching in JAX-RS is case-sensitive, so "findCcPersonList" must be called with exactly this
	 * casing.
	 */
	@GET
	@Path("findCcPersonList")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<PersonDto> findCcPersonList(@QueryParam("auditFlowId") String auditFlowId, @QueryParam("tenantId") String tenantId);

	/**
	 * This is keyed by ccId plus tenantId, not by the audit flow id that findCcPersonList takes,
	 * and the two ids cannot be swapped for each other. The path "viewCC" is matched
	 * case-sensitively, so clients must keep the upper-case CC. Unlike findCcPersonList, the
	 * result comes wrapped in WSResult and RemoteException is declared.
	 */
	@GET
	@Path("viewCC")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> viewCC(@QueryParam("ccId") String ccId, @QueryParam("tenantId") String tenantId) throws RemoteException;
}
