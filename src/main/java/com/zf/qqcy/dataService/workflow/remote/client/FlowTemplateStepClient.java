/*
 * Forwards workflow template step operations to a FlowTemplateStepInterface reference injected by
 * the SCA runtime. Steps can be saved, deleted by their own id or by flowTemplateId, and read
 * either through a SearchFilter or by flowTemplateId. Each call returns the remote result
 * unchanged.
 */
package com.zf.qqcy.dataService.workflow.remote.client;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.workflow.remote.dto.FlowTemplateStepDto;
import com.zf.qqcy.dataService.workflow.remote.server.interfaces.FlowTemplateStepInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

/**
 * 工作流模板步骤远程客户端
 */
public class FlowTemplateStepClient {
    /**
     * 工作流模板步骤远程接口
     */
    private FlowTemplateStepInterface flowTemplateStepInterface;

    /**
     * Until the runtime calls this setter the field is null, so every method below would throw
     * NullPointerException.
     */
    @Reference
    public void setFlowTemplateStepInterface(FlowTemplateStepInterface flowTemplateStepInterface) {
        this.flowTemplateStepInterface = flowTemplateStepInterface;
    }

    /**
     * 保存流程模板信息
     *
     * @param stepTemplateDto
     * @return
     * @throws RemoteException
     */
    public WSResult<FlowTemplateStepDto> save(FlowTemplateStepDto stepTemplateDto) throws RemoteException {
        return flowTemplateStepInterface.save(stepTemplateDto);
    }

    /**
     * 删除流程模板信息
     *
     * @param id
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    public WSResult<Boolean> delete(String id, String tenantId) throws RemoteException {
        // delete takes a step id while deleteByFlowTemplateId takes a template id, and both pass
        // tenantId second, so the two-string signatures are easy to mix up.
        return flowTemplateStepInterface.delete(id, tenantId);
    }

    /**
     * 删除流程模板信息(根据流程模板id删除步骤模板信息)
     *
     * @param flowTemplateId
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    public WSResult<Boolean> deleteByFlowTemplateId(String flowTemplateId, String tenantId) throws RemoteException {
        return flowTemplateStepInterface.deleteByFlowTemplateId(flowTemplateId, tenantId);
    }

    /**
     * 流程步骤模板无条件查询，默认四个参数：system、flowTemplateCode、delete、tenantId 且这四个字段必选其一
     *
     * @param searchFilter
     * @return
     * @throws RemoteException
     */
    public List<FlowTemplateStepDto> findAll(SearchFilter searchFilter) throws RemoteException {
        // The filter is forwarded as is, with no defaults added, so required criteria must already
        // be set by the caller.
        return flowTemplateStepInterface.findAll(searchFilter);
    }

    /**
     * 根据工作流程模板查找工作流程步骤模板
     *
     * @param flowTemplateId
     * @param tenantId
     * @return
     */
    public List<FlowTemplateStepDto> findAllByFlowTemplateId(String flowTemplateId, String tenantId) throws RemoteException {
        // Returns a bare list instead of a WSResult, so there is no status flag to check, and
        // remote failures surface as exceptions.
        return flowTemplateStepInterface.findAllByFlowTemplateId(flowTemplateId, tenantId);
    }

}
