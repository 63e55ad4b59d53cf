/*
 * Declares the remotable REST contract for reading finance subjects: one paged, filter-driven POST
 * plus GET lookups by id, by code, by type, by type and level, by parent, or for a whole tenant.
 * Each GET carries systemUniqueSign and tenantId as query parameters to scope the lookup.
 * Single-item lookups wrap the result in WSResult, list lookups return a bare List, and the filter
 * search returns a PageResult page. No method here writes data.
 */
package com.zf.qqcy.dataService.finance.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.api.v1.dto.SubjectDto;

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
 * 科目WebService接口
 */
@Remotable
public interface SubjectInterfaceV1 {

	/**
	 * The only method in this interface with a request body; every other method reads its inputs
	 * from query parameters.
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findSubjectByFilter")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<SubjectDto> findSubjectByFilter(SearchFilter filter) throws RemoteException;

    /**
     * findSubjectById and findSubjectByKmbm share this shape and differ only in the third
     * parameter, the stored id versus the kmbm code.
     */
    @GET
    @Path("findSubjectById")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<SubjectDto> findSubjectById(@QueryParam(value = "systemUniqueSign") String systemUniqueSign,
                               @QueryParam(value = "tenantId") String tenantId, @QueryParam(value = "id") String id) throws RemoteException;
    @GET
    @Path("findSubjectByKmbm")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<SubjectDto> findSubjectByKmbm(@QueryParam(value = "systemUniqueSign") String systemUniqueSign,
                                                 @QueryParam(value = "tenantId") String tenantId, @QueryParam(value = "kmbm") String kmbm) throws RemoteException;

    /**
     * lx arrives as a String although SubjectDto.lx is an int, so any conversion to a number is
     * left to the implementation. This and the later methods omit public, which changes nothing in
     * an interface.
     */
    @GET
    @Path("findSubjectByType")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    List<SubjectDto> findSubjectByType(@QueryParam(value = "systemUniqueSign") String systemUniqueSign, @QueryParam(value = "tenantId") String tenantId,
                                                @QueryParam(value = "lx") String lx)
            throws RemoteException;

    /**
     * level is also a String; it and lx reach the implementation as null when left out of the
     * query.
     */
    @GET
    @Path("findSubjectByTypeAndLevel")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    List<SubjectDto> findSubjectByTypeAndLevel(@QueryParam(value = "systemUniqueSign") String systemUniqueSign, @QueryParam(value = "tenantId") String tenantId,
                                                @QueryParam(value = "lx") String lx , @QueryParam(value = "level") String level)
            throws RemoteException;

	@GET
	@Path("findByParentId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	List<SubjectDto> findByParentId(
			@QueryParam(value = "systemUniqueSign") String systemUniqueSign,
			@QueryParam(value = "tenantId") String tenantId,
			@QueryParam(value = "parentId") String parentId) throws RemoteException;

    /**
     * Takes only the scoping pair, so the result is not narrowed by type, level or parent, and
     * unlike findSubjectByFilter it is returned without paging.
     */
    @GET
    @Path("findAllSubject")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
     List<SubjectDto> findAllSubject(
             @QueryParam(value = "systemUniqueSign") String systemUniqueSign,
             @QueryParam(value = "tenantId") String tenantId) throws RemoteException;
}
