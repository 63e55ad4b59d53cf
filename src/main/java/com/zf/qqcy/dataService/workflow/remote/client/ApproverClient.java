/*
 * Client-side facade for workflow approver records. Each method hands its arguments unchanged to
 * an ApproverInterface reference, injected by the SCA runtime through the setter, and returns that
 * call's result. Saves and deletes come back wrapped in WSResult, while the two lookups return
 * bare lists.
 */
package com.zf.qqcy.dataService.workflow.remote.client;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.workflow.remote.dto.ApproverDto;
import com.zf.qqcy.dataService.workflow.remote.server.interfaces.ApproverInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class ApproverClient {
    /**
     * 审批人员远程接口
     */
    private ApproverInterface approverInterface;

    /**
     * Must run before any other method, since until then the field is null and every call fails
     * with NullPointerException.
     */
    @Reference
    public void setApproverInterface(ApproverInterface approverInterface) {
        this.approverInterface = approverInterface;
    }

    /**
     * 保存审批人员信息
     *
     * @param approverDto
     * @return
     * @throws RemoteException
     */
    public WSResult<ApproverDto> save(ApproverDto approverDto) throws RemoteException {
        // Every method here declares the checked RemoteException, so callers must catch or rethrow
        // it even though this class never throws it itself.
        return approverInterface.save(approverDto);
    }

    /**
     * 删除审批人员信息
     *
     * @param flowTemplateId
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    public WSResult<Boolean> deleteByFlowTemplateId(String flowTemplateId, String tenantId) throws RemoteException {
        return approverInterface.deleteByFlowTemplateId(flowTemplateId, tenantId);
    }

    /**
     * 工作流审批人员无条件查询，默认四个参数：membeberId、personId、delete、tenantId 且这四个字段必选其一
     *
     * @param searchFilter
     * @return
     * @throws RemoteException
     */
    public List<ApproverDto> findAll(SearchFilter searchFilter) throws RemoteException {
        // The filter is forwarded as it is, with no defaults added, so any required criteria must
        // already be set by the caller.
        return approverInterface.findAll(searchFilter);
    }

    /**
     * 根据工作流模板id查找审批人员
     *
     * @param flowTemplateId
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    public List<ApproverDto> findAllByFlowTemplateId(String flowTemplateId, String tenantId) throws RemoteException {
        // Both strings are passed by position, so swapping flowTemplateId and tenantId still
        // compiles but queries with the wrong values.
        return approverInterface.findAllByFlowTemplateId(flowTemplateId, tenantId);
    }
}
