/*
 * Declares the remote template-step service: list or delete all steps of one template, delete one
 * step by id, save one step from a body, and search by SearchFilter. Template ids and step ids
 * come as query parameters alongside a tenantId, and responses are JSON or UTF-8 XML.
 */
package com.zf.qqcy.dataService.workflow.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.workflow.remote.dto.FlowTemplateStepDto;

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
public interface FlowTemplateStepInterface {
    /**
     * Lists the steps of one template in one tenant. Unlike the rest of the methods here, it
     * declares no RemoteException.
     */
    @GET
    @Path("findAllByFlowTemplateId")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public List<FlowTemplateStepDto> findAllByFlowTemplateId(@QueryParam("flowTemplateId")String flowTemplateId, @QueryParam("tenantId")String tenantId);

    /**
     * Removes a template's steps as a whole, where delete removes one step by id. Both are bound
     * to GET.
     */
    @GET
    @Path("deleteByFlowTemplateId")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public WSResult<Boolean> deleteByFlowTemplateId(@QueryParam("flowTemplateId")String flowTemplateId, @QueryParam("tenantId")String tenantId) throws RemoteException;

    /**
     * The step id and tenant come in the query string, and the result is a WSResult flag.
     */
    @GET
    @Path("delete")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public WSResult<Boolean> delete(@QueryParam("id") String id, @QueryParam("tenantId") String tenantId) throws RemoteException;

    /**
     * The step body may carry its previous, backTo and flowTemplate links as nested objects.
     */
    @POST
    @Consumes({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    @Path("save")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public WSResult<FlowTemplateStepDto> save(FlowTemplateStepDto flowTemplateStep) throws RemoteException;

    /**
     * Free-form search over steps that returns a plain List, so no paging is offered here.
     */
    @POST
    @Consumes({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    @Path("findAll")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    List<FlowTemplateStepDto> findAll(SearchFilter filters) throws RemoteException;
}
