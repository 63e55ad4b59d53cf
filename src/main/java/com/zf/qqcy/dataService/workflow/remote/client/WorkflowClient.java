/*
 * Client-side facade for running workflows: it creates flows from a template code, records audit
 * decisions, and queries flows, steps, instances, counts and groupings. Every call goes unchanged
 * to a WorkflowInterface reference injected by the SCA runtime. Several methods use names that
 * differ from the remote ones: createFlow calls saveFlow, aduitFlow calls auditFlow,
 * saveFlowTemplate calls initFlowTemplates and hasPower calls hasPermission. Keep this mapping in
 * mind when tracing a call to the server.
 */
package com.zf.qqcy.dataService.workflow.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.workflow.remote.dto.FlowDto;
import com.zf.qqcy.dataService.workflow.remote.dto.FlowInstanceDto;
import com.zf.qqcy.dataService.workflow.remote.dto.FlowTemplateDto;
import com.zf.qqcy.dataService.workflow.remote.dto.StepDto;
import com.zf.qqcy.dataService.workflow.remote.dto.statistic.FlowBusinessDto;
import com.zf.qqcy.dataService.workflow.remote.dto.statistic.FlowGroupbyDto;
import com.zf.qqcy.dataService.workflow.remote.server.interfaces.WorkflowInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

/**
 * 工作流远程客户端
 */
public class WorkflowClient {
    /**
     * 工作流接口
     */
    private WorkflowInterface workflowInterface;

    /**
     * Must be called before any other method, since until then the field is null and every call
     * throws NullPointerException.
     */
    @Reference
    public void setWorkflowInterface(WorkflowInterface workflowInterface) {
        this.workflowInterface = workflowInterface;
    }

    /**
     * 根据流程模板创建工作流
     *
     * @param operationId
     * @param applicantId
     * @param applicantName
     * @param flowTemplateCode
     * @return
     * @throws RemoteException
     */
    public WSResult<FlowDto> createFlow(String operationId, String applicantId, String applicantName,
                                        String flowTemplateCode, String system, String dataSource, String tenantId) throws RemoteException {
        // All seven strings are passed by position in the same order, so a swapped argument
        // compiles silently. tenantId comes last here and in every other method of this class that
        // takes one.
        return workflowInterface.saveFlow(operationId, applicantId, applicantName, flowTemplateCode,
                system, dataSource, tenantId);
    }

    /**
     * 审核工作流
     *
     * @param operationId
     * @param memberId
     * @param personId
     * @param approverName
     * @param approveResult
     * @param remark
     * @return
     * @throws RemoteException
     */
    public WSResult<StepDto> aduitFlow(String operationId, String memberId, String personId,
                                       String approverName, String approveResult, String remark, String tenantId) throws RemoteException {
        // approveResult and remark are plain strings passed through without checks. The WSResult
        // returned carries a StepDto, not the whole flow.
        return workflowInterface.auditFlow(operationId, memberId, personId, approverName,
                approveResult, remark, tenantId);
    }

    /**
     * 根据人员id与member_id查询人员拥有审批权限的工作流程信息
     *
     * @param memberId
     * @param personId
     * @return
     * @throws RemoteException
     */
    public List<FlowDto> findFlowHasPower(String memberId, String personId, String tenantId) throws RemoteException {
        return workflowInterface.findFlowHasPower(memberId, personId, tenantId);
    }

    /**
     * 根据多条件查询工作流程信息
     *
     * @param searchFilter
     * @return
     * @throws RemoteException
     */
    public List<FlowDto> findFlowByFilter(SearchFilter searchFilter) throws RemoteException {
        // Returns a bare list, so an empty result and a failed remote call look different only
        // through exceptions.
        return workflowInterface.findFlowByFilter(searchFilter);
    }

    /**
     * 根据业务流水号查询工作流程信息
     *
     * @param operationId
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    public WSResult<FlowDto> findFlowByOperationId(String operationId, String tenantId) throws RemoteException {
        return workflowInterface.findFlowByOperationId(operationId, tenantId);
    }

    /**
     * Narrows the grouping by dataSource as well as memberId. findFlowGroupByDataSource below
     * takes no dataSource argument, and both return FlowGroupbyDto lists.
     */
    public List<FlowGroupbyDto> findFlowGroupBy(String memberId, String dataSource, String tenantId) throws RemoteException {
        return workflowInterface.findFlowGroupBy(memberId, dataSource, tenantId);
    }

    public List<FlowGroupbyDto> findFlowGroupByDataSource(String memberId, String tenantId) throws RemoteException {
        return workflowInterface.findFlowGroupByDataSource(memberId, tenantId);
    }

    /**
     * 根据人员id查询他（或法人、机构）的业务流
     *
     * @param memberId
     * @return
     * @throws RemoteException
     */
    public List<FlowBusinessDto> findBusinessFlowByPersonId(String memberId) throws RemoteException {
        // The memberId parameter is forwarded as the single argument of
        // findBusinessFlowByPersonId, and no tenantId is sent.
        return workflowInterface.findBusinessFlowByPersonId(memberId);
    }

    /**
     * 根据员id查询他的所有本人的待办事项数量
     *
     * @param memberId
     * @return
     * @throws RemoteException
     */
    public WSResult<Long> findCountFlowByPersonId(String memberId) throws RemoteException {
        // The count arrives inside a WSResult<Long> that callers must unwrap, and like the call
        // above, no tenantId is sent.
        return workflowInterface.findCountFlowByPersonId(memberId);
    }

    /**
     * 根据多条件查询工作流程步骤信息
     *
     * @param searchFilter
     * @return
     * @throws RemoteException
     */
    public List<StepDto> findStepByFilter(SearchFilter searchFilter) throws RemoteException {
        return workflowInterface.findStepByFilter(searchFilter);
    }

    /**
     * 根据多条件分页查询工作流程步骤信息
     *
     * @param searchFilter
     * @return
     * @throws RemoteException
     */
    public PageResult<StepDto> findStepPageByFilter(SearchFilter searchFilter) throws RemoteException {
        // Paging settings, if any, travel inside the SearchFilter, since this client adds none.
        return workflowInterface.findStepPageByFilter(searchFilter);
    }

    public WSResult<String> saveFlowTemplate(List<FlowTemplateDto> flowTemplateDtos) throws RemoteException {
        // The whole list goes out in one remote call, and the WSResult<String> that comes back is
        // returned untouched.
        return workflowInterface.initFlowTemplates(flowTemplateDtos);
    }

    public WSResult<Long> findFlowTemplateCount(String flowTemplateCode, String system, String tenantId) throws RemoteException {
        return workflowInterface.findFlowTemplateCount(flowTemplateCode, system, tenantId);
    }

    public WSResult<Boolean> hasPower(String operationId, String memberId, String personId, String tenantId) throws RemoteException {
        // Checks operationId against both memberId and personId, like aduitFlow, and returns the
        // answer as a WSResult<Boolean> that callers unwrap before use.
        return workflowInterface.hasPermission(operationId, memberId, personId, tenantId);
    }

    public List<FlowInstanceDto> findFlowInstanceByOperationId(String operationId, String tenantId) throws RemoteException {
        // Returns a list for one operationId, unlike findFlowByOperationId, which returns a single
        // FlowDto in a WSResult.
        return workflowInterface.findFlowInstanceByOperationId(operationId, tenantId);
    }
}
