/*
 * Declares the remote service contract for public notices and their comments, callable through SCA
 * remoting and exposed as JAX-RS resources. The two search operations are POST calls that read a
 * SearchFilter from a JSON or XML body and return one PageResult page. Viewing a notice and
 * counting use GET with query parameters, and saving a comment posts a PublicNoticeCommentDto
 * body. Every operation can produce JSON or UTF-8 XML and declares RemoteException, so callers
 * must handle remote failure.
 */
package com.zf.qqcy.dataService.sys.site.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.BooleanValue;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.sys.site.api.v1.dto.PublicNoticeCommentDto;
import com.zf.qqcy.dataService.sys.site.api.v1.dto.PublicNoticeDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface SiteSysInterfaceV1 {

    /**
     * The SearchFilter arrives as the request body, so clients must send a Content-Type that
     * matches one of the consumed types.
     */
    @Consumes({ "application/json", "application/xml;charset=UTF-8" })
    @POST
    @Path("findNoticeByFilter")
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    PageResult<PublicNoticeDto> findNoticeByFilter(SearchFilter filter) throws RemoteException;

    @GET
    @Path("viewNoticeById")
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    WSResult<PublicNoticeDto> viewNoticeById(@QueryParam("id") String id, @QueryParam("memberId") String memberId) throws RemoteException;

    @GET
    @Path("findNotViewCount")
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    LongValue findNotViewCount(@QueryParam("publishMemberId") String publishMemberId, @QueryParam("memberId") String memberId) throws RemoteException;

    @Consumes({ "application/json", "application/xml;charset=UTF-8" })
    @POST
    @Path("findNoticeCommentByFilter")
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    PageResult<PublicNoticeCommentDto> findNoticeCommentByFilter(SearchFilter filter) throws RemoteException;

    @Consumes({ "application/json", "application/xml;charset=UTF-8" })
    @POST
    @Path("saveNoticeComment")
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    BooleanValue saveNoticeComment(PublicNoticeCommentDto publicNoticeCommentDto) throws RemoteException;
}
