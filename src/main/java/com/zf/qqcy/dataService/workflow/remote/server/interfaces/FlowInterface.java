/*
 * Declares the remote flow service. findAll returns flows matching a SearchFilter body, and save
 * starts a flow from plain query parameters and returns the FlowDto in a WSResult. Both answer in
 * JSON or UTF-8 XML.
 */
package com.zf.qqcy.dataService.workflow.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.workflow.remote.dto.FlowDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface FlowInterface {
    /**
     * Filter conditions come in the request body.
     */
    @POST
    @Consumes({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    @Path("findAll")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public List<FlowDto> findAll(SearchFilter filters) throws RemoteException;

    @POST
    @Consumes({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    @Path("save")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public WSResult<FlowDto> save(@QueryParam("operationId")String operationId,
                                  @QueryParam("applicantId")String applicantId,
                                  @QueryParam("applicantName")String applicantName,
                                  @QueryParam("flowTemplateCode")String flowTemplateCode,
                                  @QueryParam("system")String system,
                                  @QueryParam("tenantId")String tenantId)throws RemoteException;
}
