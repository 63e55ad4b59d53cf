/*
 * Declares the remote system service: permission codes per user, notice listing, detail and
 * favourites, update checks for an installable package, and a member's organisations. Each method
 * maps to one relative path under JAX-RS and throws RemoteException. The notice-list and
 * favourite-list operations are POSTs that take a SearchFilter body and return a PageResult. All
 * other operations are GETs driven only by query parameters. Favourite add and remove report their
 * outcome through a BooleanValue wrapper rather than a bare boolean. Permission codes come back as
 * a Set, so a code appears at most once.
 */
package com.zf.qqcy.dataService.sys.ms.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.BooleanValue;
import com.zf.qqcy.dataService.sys.ms.api.v1.dto.ApkMetaDto;
import com.zf.qqcy.dataService.sys.ms.api.v1.dto.NoticeDto;
import com.zf.qqcy.dataService.sys.ms.api.v1.dto.OrganizationDto;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface MsSysInterfaceV1 {

	
	/**
	 * 根据用户查询其权限代码
	 * @param tenantId
	 * @param memberId
	 * @return
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("findPermissionCodeByUser")
	Set<String> findPermissionCodeByUser(@QueryParam("tenantId") String tenantId, @QueryParam("memberId") String memberId) throws RemoteException;
	

	/**
	 * 查询通知公告列表
	 * @param searchFilter
	 * @return
	 */
	@POST
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("findNoticeByFilter")
	PageResult<NoticeDto> findNoticeByFilter(SearchFilter searchFilter) throws RemoteException;
	
	/**
	 * 查看通知公告详情
	 * @param tenantId
	 * @param personMemberId
	 * @param id
	 * @return
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("viewNoticeById")
	public NoticeDto viewNoticeById(@QueryParam("tenantId") String tenantId, @QueryParam("personMemberId")String personMemberId, @QueryParam("id")String id) throws RemoteException;
	
	/**
	 * 收藏消息公告
	 * @param tenantId
	 * @param noticeId
	 * @param memberId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("saveNoticeFavorite")
	BooleanValue saveNoticeFavorite(@QueryParam("tenantId") String tenantId, @QueryParam("noticeId")String noticeId, @QueryParam("memberId")String memberId) throws RemoteException;
	
	/**
	 * 取消收藏消息公告
	 * @param tenantId
	 * @param noticeId
	 * @param memberId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("deleteNoticeFavorite")
	BooleanValue deleteNoticeFavorite(@QueryParam("tenantId") String tenantId, @QueryParam("noticeId")String noticeId, @QueryParam("memberId")String memberId) throws RemoteException;
	
	/**
	 * 查询收藏通知公告列表
	 * @param searchFilter
	 * @return
	 */
	@POST
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("findNoticeFavoriteByFilter")
	PageResult<NoticeDto> findNoticeFavoriteByFilter(SearchFilter searchFilter) throws RemoteException;
	
	/**
	 * 检查更新
	 * @param name
	 * @return
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("/getApkInfo")
	public ApkMetaDto getApkInfo(@QueryParam("name") String name) throws RemoteException;
	
	/**
	 * Returns the organisations linked to one member of a tenant. Its input names match those of
	 * viewNoticeById, with the member passed as personMemberId.
	 */
	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Path("findUserOrgan")
	List<OrganizationDto> findUserOrgan(@QueryParam("tenantId") String tenantId, @QueryParam("personMemberId") String personMemberId) throws RemoteException;
	
}
