/*
 * Remote memo contract, exposed as an SCA remotable interface and as JAX-RS resources with JSON or
 * XML payloads. Search and save send a body, while lookup and delete pass only an id in the query
 * string.
 */
package com.zf.qqcy.dataService.oa.memo.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.oa.memo.api.v1.dto.MemoDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface MemoInterfaceV1 {

    /**
     * Returns a PageResult of memos for the SearchFilter sent as the body, unlike findMemoById,
     * which returns one bare MemoDto.
     */
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @POST
    @Path("/findMemoByFilter")
    PageResult<MemoDto> findMemoByFilter( SearchFilter filter) throws RemoteException;

    @Produces({"application/json","application/xml;charset=UTF-8"})
    @GET
    @Path("/findMemoById")
    MemoDto findMemoById( @QueryParam("id") String id) throws RemoteException;

    @Produces({"application/json","application/xml;charset=UTF-8"})
    @Consumes({"application/json","application/xml;charset=UTF-8"})
    @POST
    @Path("/saveMemo")
    WSResult<String> saveMemo( MemoDto memo) throws RemoteException;

    /**
     * Deletion is mapped to GET with the id in the query string, so no body is sent and the call
     * carries no payload beyond the id.
     */
    @Produces({"application/json","application/xml;charset=UTF-8"})
    @GET
    @Path("/deleteMemo")
    WSResult<String> deleteMemo( @QueryParam("id") String id) throws RemoteException;

}
