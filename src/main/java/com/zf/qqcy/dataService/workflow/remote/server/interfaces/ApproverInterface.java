/*
 * Declares the remote approver service as an SCA @Remotable interface whose methods are also
 * JAX-RS resources answering in JSON or UTF-8 XML. Reads and deletes by template take
 * flowTemplateId and tenantId as query parameters, while save and findAll take their input as a
 * request body.
 */
package com.zf.qqcy.dataService.workflow.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.workflow.remote.dto.ApproverDto;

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
public interface ApproverInterface {
    /**
     * Lists the approvers of one template within one tenant. Unlike the other methods here, it
     * declares no RemoteException.
     */
    @GET
    @Path("findAllByFlowTemplateId")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public List<ApproverDto> findAllByFlowTemplateId(@QueryParam("flowTemplateId")String flowTemplateId, @QueryParam("tenantId")String tenantId);

    /**
     * Deletion is bound to GET, so both ids travel in the query string, and the outcome comes back
     * wrapped in WSResult.
     */
    @GET
    @Path("deleteByFlowTemplateId")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public WSResult<Boolean> deleteByFlowTemplateId(@QueryParam("flowTemplateId")String flowTemplateId, @QueryParam("tenantId")String tenantId) throws RemoteException;

    /**
     * The approver arrives as a JSON or XML body, and the saved result returns in WSResult.
     */
    @POST
    @Consumes({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    @Path("save")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public WSResult<ApproverDto> save(ApproverDto approver) throws RemoteException;

    /**
     * Filter conditions come from the SearchFilter body, and no tenant parameter is passed
     * separately.
     */
    @POST
    @Consumes({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    @Path("findAll")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    List<ApproverDto> findAll(SearchFilter filters) throws RemoteException;
}
