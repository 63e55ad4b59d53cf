/*
 * Declares a remotable service contract for workflow operations, also exposed as JAX-RS resources:
 * viewing a flow instance, starting and handling flows, paging flows a user has handled or still
 * needs to handle, fetching handle data, and checking for a flow definition. GET methods read
 * their inputs from query parameters, while POST methods take a JSON or XML request body, and
 * every method can answer in JSON or UTF-8 XML and declares RemoteException.
 */
package com.zf.qqcy.dataService.workflow.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.BooleanValue;
import com.pelnenia.core.modules.entity.dto.wrap.IntValue;
import com.zf.qqcy.dataService.workflow.api.v1.dto.FlowDataDto;
import com.zf.qqcy.dataService.workflow.api.v1.dto.FlowHandleDataDto;
import com.zf.qqcy.dataService.workflow.api.v1.dto.FlowInstanceDto;
import com.zf.qqcy.dataService.workflow.api.v1.dto.FlowInstanceViewDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 运管系统-》流程
 */
@Remotable
public interface FlowInterfaceV1
{
    /**
     * All four lookup keys arrive as query parameters, and clients must send the first one under
     * the exact spelling "businesSysUniqueSign" or it will not bind.
     */
    @GET
    @Path("viewFlowInstance")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    FlowInstanceViewDto viewFlowInstance(@QueryParam("businesSysUniqueSign") String businesSysUniqueSign,
            @QueryParam("tenantId") String tenantId, @QueryParam("flowType") String flowType,
            @QueryParam("businessId") String businessId) throws RemoteException;

    /**
     * Takes the whole FlowDataDto as the request body and returns a single integer wrapped in
     * IntValue, so it can be serialized as JSON or XML.
     */
    @POST
    @Path("startFlow")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    IntValue startFlow(FlowDataDto flowData) throws RemoteException;

    /**
     * Shares its input and output types with startFlow, so callers tell the two apart only by
     * path.
     */
    @POST
    @Path("handleFlow")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    IntValue handleFlow(FlowDataDto flowData) throws RemoteException;

    /**
     * The SearchFilter comes in the POST body rather than as query parameters, and results come
     * back as a PageResult page.
     */
    @POST
    @Path("findUserHandledFlow")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    PageResult<FlowInstanceDto> findUserHandledFlow(SearchFilter searchFilter) throws RemoteException;

    /**
     * Same request and response shapes as findUserHandledFlow under a different path.
     */
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    @Path("findUserNeedHandleFlow")
    PageResult<FlowInstanceDto> findUserNeedHandleFlow(SearchFilter searchFilter) throws RemoteException;

    /**
     * Identified by tenant, flow type, business and member, all passed as query parameters.
     */
    @GET
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    @Path("getHandleFlowToken")
    FlowHandleDataDto getHandleFlowToken(@QueryParam("tenantId") String tenantId, @QueryParam("flowType") String flowType,
            @QueryParam("businessId") String businessId, @QueryParam("memberId") String memberId) throws RemoteException;

    /**
     * 是否有流程接口
     */
    @GET
    @Path("hasFlowDefine")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    BooleanValue hasFlowDefine(@QueryParam("tenantId") String tenantId,@QueryParam("moduleCode") String moduleCode) throws RemoteException;
}
