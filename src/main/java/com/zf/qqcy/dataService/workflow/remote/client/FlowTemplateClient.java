/*
 * Delegates workflow template saves, deletes and lookups to a FlowTemplateInterface reference
 * injected by the SCA runtime, with no logic of its own. save, delete and findOne return WSResult
 * wrappers, findAll returns a list and findAllPage returns a PageResult. Calls by id pair the id
 * with a tenantId.
 */
package com.zf.qqcy.dataService.workflow.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.workflow.remote.dto.FlowTemplateDto;
import com.zf.qqcy.dataService.workflow.remote.server.interfaces.FlowTemplateInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

/**
 * 工作流程模板远程客户端
 */
public class FlowTemplateClient {
    /**
     * 流程模板远程接口
     */
    private FlowTemplateInterface flowTemplateInterface;

    /**
     * The reference stays null until the runtime calls this setter, so it must be wired before any
     * method below is used.
     */
    @Reference
    public void setFlowTemplateInterface(FlowTemplateInterface flowTemplateInterface) {
        this.flowTemplateInterface = flowTemplateInterface;
    }

    /**
     * 保存流程模板信息
     *
     * @param flowTemplateDto
     * @return
     * @throws RemoteException
     */
    public WSResult<FlowTemplateDto> save(FlowTemplateDto flowTemplateDto) throws RemoteException {
        return flowTemplateInterface.save(flowTemplateDto);
    }

    /**
     * 工作流程模板删除接口
     *
     * @param id
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    public WSResult<Boolean> delete(String id, String tenantId) throws RemoteException {
        // Both strings are passed by position to the remote call, so swapping id and tenantId
        // compiles but targets the wrong record.
        return flowTemplateInterface.delete(id, tenantId);
    }

    /**
     * 获取流程模板信息
     *
     * @param id
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    public WSResult<FlowTemplateDto> findOne(String id, String tenantId) throws RemoteException {
        return flowTemplateInterface.findOne(id, tenantId);
    }

    /**
     * 工作流程模板无条件查询，默认四个参数：system、flowTemplateCode、delete、tenantId 且这四个字段必选其一
     *
     * @param searchFilter
     * @return
     * @throws RemoteException
     */
    public List<FlowTemplateDto> findAll(SearchFilter searchFilter) throws RemoteException {
        // Returns a bare list rather than a WSResult, so there is no status wrapper to inspect,
        // and failures arrive as exceptions from the remote call.
        return flowTemplateInterface.findAll(searchFilter);
    }

    /**
     * 工作流程模板分页查询，默认四个参数：system、flowTemplateCode、delete、tenantId 且这四个字段必选其一
     *
     * @param searchFilter
     * @return
     * @throws RemoteException
     */
    public PageResult<FlowTemplateDto> findAllPage(SearchFilter searchFilter) throws RemoteException {
        // Takes the same kind of SearchFilter as findAll. Any paging comes from the filter or the
        // remote side, since this method sets no page size or number.
        return flowTemplateInterface.findAllPage(searchFilter);
    }

}
