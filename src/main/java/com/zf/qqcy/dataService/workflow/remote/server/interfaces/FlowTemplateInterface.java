/*
 * Declares the remote template service: paged and unpaged search by SearchFilter body, lookup and
 * deletion by id within a tenant, and saving a whole FlowTemplateDto. Responses are JSON or UTF-8
 * XML, and single results and deletes come wrapped in WSResult.
 */
package com.zf.qqcy.dataService.workflow.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.workflow.remote.dto.FlowTemplateDto;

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
public interface FlowTemplateInterface {
    /**
     * 分分页查询
     * */
    @POST
    @Consumes({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    @Path("findAllPage")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public PageResult<FlowTemplateDto> findAllPage(SearchFilter filters) throws RemoteException;

    /**
     * The id and tenantId are both query parameters, so the tenant is passed along with the id on
     * each call.
     */
    @GET
    @Path("findOne")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public WSResult<FlowTemplateDto> findOne(@QueryParam("id") String id, @QueryParam("tenantId") String tenantId) throws RemoteException;

    /**
     * Deletion uses GET, so the id and tenant travel in the URL, and success comes back as a
     * WSResult flag.
     */
    @GET
    @Path("delete")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public WSResult<Boolean> delete(@QueryParam("id") String id, @QueryParam("tenantId") String tenantId) throws RemoteException;

    /**
     * The template is sent as one body, with its list fields nested inside it.
     */
    @POST
    @Consumes({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    @Path("save")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    public WSResult<FlowTemplateDto> save(FlowTemplateDto dto) throws RemoteException;

    /**
     * Unlike findAllPage, it returns a plain List with no paging data.
     */
    @POST
    @Consumes({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    @Path("findAll")
    @Produces({MediaType.APPLICATION_JSON, "application/xml;charset=UTF-8"})
    List<FlowTemplateDto> findAll(SearchFilter filters) throws RemoteException;
}
