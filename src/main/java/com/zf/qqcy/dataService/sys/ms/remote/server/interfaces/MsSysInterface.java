/*
 * Defines the remote contract of a system-management service covering resources and permissions,
 * roles, organizations, posts, attendance requests, user desktop settings and notices. Each
 * operation is declared for two kinds of callers: as an SCA remotable method and as a JAX-RS
 * endpoint whose path segment repeats the method name exactly. Lookups and single deletes take
 * plain query parameters, most of them scoped by a tenantId, while saves and paged searches send a
 * DTO, a list of DTOs or a SearchFilter as the JSON or XML request body. Scalar answers come back
 * wrapped in BooleanValue, LongValue or DoubleValue objects rather than bare primitives, and most
 * saves answer with a WSResult<String>. Every method declares the checked RemoteException, so each
 * caller must handle transport failure at the call site.
 */
package com.zf.qqcy.dataService.sys.ms.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.BooleanValue;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.member.remote.dto.BusinessPersonDto;
import com.zf.qqcy.dataService.sys.ms.remote.dto.attendance.AttendanceDto;
import com.zf.qqcy.dataService.sys.ms.remote.dto.msg.NoticeDto;
import com.zf.qqcy.dataService.sys.ms.remote.dto.organ.OrganizationDto;
import com.zf.qqcy.dataService.sys.ms.remote.dto.organ.PostDto;
import com.zf.qqcy.dataService.sys.ms.remote.dto.organ.RoleDto;
import com.zf.qqcy.dataService.sys.ms.remote.dto.organ.UserDesktopDto;
import com.zf.qqcy.dataService.sys.ms.remote.dto.resource.ResourceDto;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * Remotable marks the interface for SCA remote access, where arguments and results are passed by
 * value, so a DTO changed by the callee after the call is not seen by the caller, and each type
 * used in a signature must map to the JSON or XML forms listed in the annotations.
 */
@Remotable
public interface MsSysInterface {

	/**
	 * 获取某个节点的子集资源
	 */
	@GET
	@Path("findResourceByParentId")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<ResourceDto> findResourceByParentId(@QueryParam("parentId") String parentId) throws RemoteException;

	/**
	 * Returns the permission codes for one user within one tenant; the Set result holds each code
	 * at most once and promises no order, unlike the List returned by findPermissionByRole for a
	 * single role.
	 */
	@GET
	@Path("findPermissionCodeByUser")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public Set<String> findPermissionCodeByUser(@QueryParam("tenantId") String tenantId, @QueryParam("userId") String userId) throws RemoteException;

	/**
	 * Permission list for one role in one tenant; because it is a List, uniqueness and order are
	 * whatever the implementation returns, so a caller that needs distinct values should copy them
	 * into a Set.
	 */
	@GET
	@Path("findPermissionByRole")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<String> findPermissionByRole(@QueryParam("tenantId") String tenantId, @QueryParam("roleId") String roleId) throws RemoteException;

	/**
	 * 根据租户、资源类型、用户查找其所拥有的资源
	 */
	@GET
	@Path("findResourceByUser")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<ResourceDto> findResourceByUser(@QueryParam("tenantId") String tenantId, @QueryParam("resourceType") String resourceType, @QueryParam("userId") String userId)
			throws RemoteException;

	/**
	 * 保存角色用户
	 */
	@POST
	@Path("saveRoleUser")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue saveRoleUser(@QueryParam("tenantId") String tenantId, @QueryParam("userId") String userId, @QueryParam("roleId") String roleId,
			@QueryParam("owner") String owner) throws RemoteException;

	/**
	 * 根据角色ID 获取所拥有的用户ID集合
	 */
	@GET
	@Path("findUserIdByRole")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<String> findUserIdByRole(@QueryParam("tenantId") String tenantId, @QueryParam("roleId") String roleId) throws RemoteException;

	/**
	 * 根据父ID 获得用户所拥有的资源
	 */
	@GET
	@Path("findUserChildResourceByParent")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<ResourceDto> findUserChildResourceByParent(@QueryParam("tenantId") String tenantId, @QueryParam("parentId") String parentId,
			@QueryParam("resourceType") String resourceType, @QueryParam("userId") String userId) throws RemoteException;

	/**
	 * 根据父ID 获得用户所拥有的资源ID 集合
	 */
	@GET
	@Path("findUserChildResourceIdByParent")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public Set<String> findUserChildResourceIdByParent(@QueryParam("tenantId") String tenantId, @QueryParam("parentId") String parentId,
			@QueryParam("resourceType") String resourceType, @QueryParam("userId") String userId) throws RemoteException;

	/**
	 * 根据父ID和ID集合 获得用户所拥有的资源
	 */
	@GET
	@Path("findUserChildResourceByParentAndIds")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<ResourceDto> findUserChildResourceByParentAndIds(@QueryParam("tenantId") String tenantId, @QueryParam("parentId") String parentId,
			@QueryParam("resourceType") String resourceType, @QueryParam("userId") String userId, @QueryParam("ids") String ids) throws RemoteException;

	/**
	 * 保存机构
	 */
	@POST
	@Path("saveOrgan")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public WSResult<String> saveOrgan(OrganizationDto organDto) throws RemoteException;

	/**
	 * Takes tenantId plus a begin and end bound as plain strings; the contract does not check the
	 * format of the bounds, so callers must send what the implementation parses, and the same
	 * begin and end pair is accepted by findQjr and findTs.
	 */
	@GET
	@Path("findLx")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<String> findLx(@QueryParam("tenantId") String tenantId, @QueryParam("begin") String begin, @QueryParam("end") String end) throws RemoteException;

	/**
	 * Same tenantId, begin and end inputs as findLx, returning a list of strings; findTs takes
	 * parameters named qjr and lx alongside this same window.
	 */
	@GET
	@Path("findQjr")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<String> findQjr(@QueryParam("tenantId") String tenantId, @QueryParam("begin") String begin, @QueryParam("end") String end) throws RemoteException;

	/**
	 * Narrows the tenant and begin/end window by one qjr and one lx value and returns a single
	 * number wrapped in DoubleValue, so the bare double must be unwrapped; covering several values
	 * takes one call per combination, e.g. two qjr values and three lx values need six calls.
	 */
	@GET
	@Path("findTs")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public DoubleValue findTs(@QueryParam("tenantId") String tenantId, @QueryParam("qjr") String qjr, @QueryParam("lx") String lx, @QueryParam("begin") String begin,
			@QueryParam("end") String end) throws RemoteException;

	/**
	 * 根据ID获得机构
	 */
	@GET
	@Path("findOrganById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public OrganizationDto findOrganById(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据ID删除机构
	 */
	@DELETE
	@Path("deleteOrganById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue deleteOrganById(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据机构ID和用户ID删除机构成员
	 */
	@DELETE
	@Path("deleteByOrgIdAndUserId")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue deleteByOrgIdAndUserId(@QueryParam("tenantId") String tenantId, @QueryParam("orgId") String orgId, @QueryParam("userId") String userId)
			throws RemoteException;

	/**
	 * 根据用户ID删除机构成员
	 */
	@DELETE
	@Path("deleteOrganMemberByUserId")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue deleteOrganMemberByUserId(@QueryParam("tenantId") String tenantId, @QueryParam("userId") String userId) throws RemoteException;

	/**
	 * 查询机构，分页显示
	 */
	@POST
	@Path("findOrganByFilter")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public PageResult<OrganizationDto> findOrganByFilter(SearchFilter searchFilter) throws RemoteException;

	/**
	 * Tenant-scoped attendance lookup by id; submitAttendance, auditAttendance and
	 * deleteAllAttendance take the same tenantId and id pair, while saveAttendance sends a whole
	 * AttendanceDto body with no separate tenantId parameter.
	 */
	@GET
	@Path("findAttendanceById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public AttendanceDto findAttendanceById(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

	/**
	 * 保存考勤
	 */
	@POST
	@Path("saveAttendance")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public WSResult<String> saveAttendance(AttendanceDto attendanceDto) throws RemoteException;

	/**
	 * 提交考勤申请
	 */
	@GET
	@Path("submitAttendance")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public WSResult<String> submitAttendance(@QueryParam("tenantId") String tenantId, @QueryParam("memberId") String memberId,
			@QueryParam("currUsername") String currUsername, @QueryParam("id") String id) throws RemoteException;

	/**
	 * 审核考勤申请
	 */
	@GET
	@Path("auditAttendance")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public WSResult<String> auditAttendance(@QueryParam("tenantId") String tenantId, @QueryParam("memberId") String memberId,@QueryParam("personId") String personId,@QueryParam("currUsername") String currUsername,
			@QueryParam("id") String id, @QueryParam("type") String type, @QueryParam("remark") String remark) throws RemoteException;

	/**
	 * 根据ID删除考勤
	 */
	@DELETE
	@Path("deleteAllAttendance")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue deleteAllAttendance(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

	/**
	 * 查询考勤申请，分页显示
	 */
	@POST
	@Path("findAttendanceByFilter")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public PageResult<AttendanceDto> findAttendanceByFilter(SearchFilter searchFilter) throws RemoteException;

	/**
	 * 保存职位
	 */
	@POST
	@Path("savePost")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public WSResult<String> savePost(PostDto postDto) throws RemoteException;

	/**
	 * Batch save: the whole List<PostDto> arrives as one request body and yields a single
	 * WSResult<String>, so the caller gets one outcome for the batch rather than one per post.
	 */
	@POST
	@Path("saveAllPost")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public WSResult<String> saveAllPost(List<PostDto> remoteList) throws RemoteException;

	/**
	 * 查询职位人员，分页显示
	 */
	@POST
	@Path("findPostPerson")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public PageResult<BusinessPersonDto> findPostPerson(SearchFilter filter) throws RemoteException;

	/**
	 * 根据ID删除职位
	 */
	@DELETE
	@Path("deletePost")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue deletePost(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据ID获得职位
	 */
	@GET
	@Path("findPostById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public PostDto findPostById(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

	/**
	 * 查询顶层职位
	 */
	@GET
	@Path("findTopPost")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<PostDto> findTopPost(@QueryParam("tenantId") String tenantId) throws RemoteException;

	/**
	 * 根据父ID获得底下子集职位
	 */
	@GET
	@Path("findPostByParentId")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<PostDto> findPostByParentId(@QueryParam("tenantId") String tenantId, @QueryParam("parentId") String parentId) throws RemoteException;

	/**
	 * All four inputs travel as query parameters and no request body is declared, so userId and
	 * noChekcedUserId are each a single string; how several ids fit in one string is up to the
	 * implementation, and the outcome is a BooleanValue rather than the WSResult<String> that
	 * saveAllOrgUser returns.
	 */
	@POST
	@Path("saveAllPostUser")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue saveAllPostUser(@QueryParam("tenantId") String tenantId, @QueryParam("postId") String postId, @QueryParam("userId") String userId,
			@QueryParam("noChekcedUserId") String noChekcedUserId) throws RemoteException;

	/**
	 * 根据用户ID获得职位
	 */
	@GET
	@Path("findPostByUserId")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<PostDto> findPostByUserId(@QueryParam("tenantId") String tenantId, @QueryParam("userId") String userId) throws RemoteException;

	/**
	 * 查询职位，分页显示
	 */
	@POST
	@Path("findPostByFilter")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public PageResult<PostDto> findPostByFilter(SearchFilter searchFilter) throws RemoteException;

	/**
	 * 查询相同CODE的职位数量
	 */
	@GET
	@Path("findPostCountByCode")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public LongValue findPostCountByCode(@QueryParam("tenantId") String tenantId, @QueryParam("code") String code) throws RemoteException;

	/**
	 * 根据code获得职位
	 */
	@GET
	@Path("findPostByCode")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public PostDto findPostByCode(@QueryParam("tenantId") String tenantId, @QueryParam("code") String code) throws RemoteException;

	/**
	 * 查询相同CODE的角色数量
	 */
	@GET
	@Path("findRoleCountByCode")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public LongValue findRoleCountByCode(@QueryParam("tenantId") String tenantId, @QueryParam("code") String code) throws RemoteException;

	/**
	 * 保存角色
	 */
	@POST
	@Path("saveRole")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public WSResult<String> saveRole(RoleDto roleDto) throws RemoteException;

	/**
	 * 根据ID获得角色
	 */
	@GET
	@Path("findRoleById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public RoleDto findRoleById(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

	/**
	 * Batch counterpart of saveRole: the whole List<RoleDto> is one request body answered by one
	 * WSResult<String>, the same shape as saveAllPost and saveAllOrgan.
	 */
	@POST
	@Path("saveAllRole")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public WSResult<String> saveAllRole(List<RoleDto> remoteList) throws RemoteException;

	/**
	 * 根据ID删除角色
	 */
	@DELETE
	@Path("deleteRole")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue deleteRole(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据NAME获得角色
	 */
	@GET
	@Path("findRoleByName")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public RoleDto findRoleByName(@QueryParam("tenantId") String tenantId, @QueryParam("name") String name) throws RemoteException;

	/**
	 * 根据自定义过滤查询角色
	 */
	@POST
	@Path("findRoleByFilter")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public PageResult<RoleDto> findRoleByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 删除赋予角色的人员
	 */
	@DELETE
	@Path("deleteRoleUserByRoleId")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue deleteRoleUserByRoleId(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

	/**
	 * Same query-only shape as saveAllPostUser, with orgId in place of postId, but the result is a
	 * WSResult<String> rather than a BooleanValue, so callers of the two must read their results
	 * differently.
	 */
	@POST
	@Path("saveAllOrgUser")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public WSResult<String> saveAllOrgUser(@QueryParam("tenantId") String tenantId, @QueryParam("orgId") String orgId, @QueryParam("userId") String userId,
			@QueryParam("noChekcedUserId") String noChekcedUserId) throws RemoteException;

	/**
	 * Batch save of organizations as one JSON or XML list body, answered by a single
	 * WSResult<String> for the whole list, like saveAllPost and saveAllRole.
	 */
	@POST
	@Path("saveAllOrgan")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public WSResult<String> saveAllOrgan(List<OrganizationDto> remoteList) throws RemoteException;

	/**
	 * 根据父ID获得子机构
	 */
	@GET
	@Path("findOrganByParent")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<OrganizationDto> findOrganByParent(@QueryParam("tenantId") String tenantId, @QueryParam("parentId") String parentId) throws RemoteException;

	/**
	 * 判断用户是否属于指定机构
	 */
	@GET
	@Path("isUserInOrg")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue isUserInOrg(@QueryParam("tenantId") String tenantId, @QueryParam("userId") String userId, @QueryParam("orgCode") String[] orgCode)
			throws RemoteException;

	/**
	 * 判断用户是否属于指定职位
	 */
	@GET
	@Path("isUserInPost")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue isUserInPost(@QueryParam("tenantId") String tenantId, @QueryParam("userId") String userId, @QueryParam("postCode") String postCode)
			throws RemoteException;

	/**
	 * 获取某个节点全路径子节点
	 */
	@GET
	@Path("findAllOrganById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<OrganizationDto> findAllOrganById(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

	/**
	 * Returns only the user ids linked to one post within a tenant, not person DTOs;
	 * findPostPerson is the endpoint that returns filtered, paged BusinessPersonDto results.
	 */
	@GET
	@Path("findUserIdsByPostId")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<String> findUserIdsByPostId(@QueryParam("tenantId") String tenantId, @QueryParam("postId") String postId) throws RemoteException;

	/**
	 * Organization counterpart of findUserIdsByPostId, listing the user ids for one orgId within a
	 * tenant as plain strings.
	 */
	@GET
	@Path("findUserIdsByOrgId")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<String> findUserIdsByOrgId(@QueryParam("tenantId") String tenantId, @QueryParam("orgId") String orgId) throws RemoteException;

	/**
	 * level is bound as List<Integer> from a repeated query parameter, so a request with
	 * level=1&level=2 yields the list [1, 2]; omitting level gives an empty list, and a value that
	 * is not an integer makes JAX-RS reject the request before the method runs.
	 */
	@GET
	@Path("findOrganByParentAndLevel")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<OrganizationDto> findOrganByParentAndLevel(@QueryParam("tenantId") String tenantId, @QueryParam("parentId") String parentId,
			@QueryParam("level") List<Integer> level) throws RemoteException;

	/**
	 * Unlike findOrganByParentAndLevel, this takes one treeLevel string and no parent id, so the
	 * tenant is the only other scope and any numeric meaning of the level is parsed by the
	 * implementation, not converted by JAX-RS.
	 */
	@GET
	@Path("findOrganByTreeLevel")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<OrganizationDto> findOrganByTreeLevel(@QueryParam("tenantId") String tenantId, @QueryParam("treeLevel") String treeLevel) throws RemoteException;

	/**
	 * 根据角色ID 获取所拥有的资源
	 */
	@GET
	@Path("findResourcesByRoleId")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<ResourceDto> findResourcesByRoleId(@QueryParam("tenantId") String tenantId, @QueryParam("roleId") String roleId) throws RemoteException;

	/**
	 * 批量保存资源
	 */
	@POST
	@Path("saveAllResource")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue saveAllResource(List<ResourceDto> resourceList) throws RemoteException;

	/**
	 * 根据自定义过滤查询资源
	 */
	@POST
	@Path("findResourceByFilter")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<ResourceDto> findResourceByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 根据ID获取资源
	 */
	@GET
	@Path("findResourceById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public ResourceDto findResourceById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Takes no arguments at all, so the result is not narrowed by tenant, parent or type from the
	 * request and comes back as one unpaged list; findResourceByFilter is the filtered
	 * alternative.
	 */
	@GET
	@Path("findAllResource")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<ResourceDto> findAllResource() throws RemoteException;

	/**
	 * Takes no arguments, so which resources it changes is decided by the implementation alone,
	 * and the caller only learns the outcome through a BooleanValue.
	 */
	@GET
	@Path("updateResourceIsLeaf")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue updateResourceIsLeaf() throws RemoteException;

	/**
	 * Argument-free counterpart of updateResourceIsLeaf with the same BooleanValue result, so it
	 * likewise gives the caller no say over which resources change.
	 */
	@GET
	@Path("updateResourceIsNotLeaf")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue updateResourceIsNotLeaf() throws RemoteException;

	/**
	 * Returns resource parent ids as strings with no tenant or other filter; as a List it does not
	 * promise each id appears once, unlike the Set returned by findUserChildResourceIdByParent.
	 */
	@GET
	@Path("findResourceParentId")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<String> findResourceParentId() throws RemoteException;

	/**
	 * tenantEnable arrives as a String rather than a boolean, so JAX-RS does no conversion and
	 * values such as "true" or "1" reach the implementation unchanged; like the other
	 * resource-tree queries here, it takes no tenantId.
	 */
	@GET
	@Path("findByParentIdAndTenantEnable")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<ResourceDto> findByParentIdAndTenantEnable(@QueryParam("parentId") String parentId, @QueryParam("tenantEnable") String tenantEnable)
			throws RemoteException;

	/**
	 * Both filters, resourceLevel and resourceRoleType, are free strings passed through unchanged,
	 * and no resourceType parameter is declared, unlike findByParentIdAndType.
	 */
	@GET
	@Path("findByResourceType")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<ResourceDto> findByResourceType(@QueryParam("resourceLevel") String resourceLevel, @QueryParam("resourceRoleType") String resourceRoleType)
			throws RemoteException;

	/**
	 * The single inited filter is a string without a default value, so when the query parameter is
	 * absent the implementation receives null.
	 */
	@GET
	@Path("findByInited")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<ResourceDto> findByInited(@QueryParam("inited") String inited) throws RemoteException;

	/**
	 * Narrows the children of one parentId by both resourceType and resourceRoleType, all as
	 * strings and with no tenantId; findUserChildResourceByParent is the call that also restricts
	 * a parent's children to one user within a tenant.
	 */
	@GET
	@Path("findByParentIdAndType")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public List<ResourceDto> findByParentIdAndType(@QueryParam("parentId") String parentId, @QueryParam("resourceType") String resourceType,
			@QueryParam("resourceRoleType") String resourceRoleType) throws RemoteException;

	/**
	 * 保存桌面配置
	 * @param userDesktopDto
	 * @return WSResult<String>
	 * @throws RemoteException
	 */
	@POST
	@Path("saveUserDesktop")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public WSResult<String> saveUserDesktop(UserDesktopDto userDesktopDto) throws RemoteException;

	/**
	 * 新增或更新桌面配置
	 * @param userDesktopDto
	 * @return BooleanValue
	 * @throws RemoteException
	 */
	@POST
	@Path("addOrUpdateUserDesktop")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue addOrUpdateUserDesktop(UserDesktopDto userDesktopDto) throws RemoteException;

	/**
	 * 根据用户ID获取桌面配置
	 * @param tenantId
	 * @param userId
	 * @return UserDesktopDto
	 * @throws RemoteException
	 */
	@GET
	@Path("getUserDesktopByUserId")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public UserDesktopDto getUserDesktopByUserId(@QueryParam("tenantId") String tenantId, @QueryParam("userId") String userId) throws RemoteException;

	/**
	 * 保存通知
	 */
	@POST
	@Path("saveNotice")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public WSResult<String> saveNotice(NoticeDto noticeDto) throws RemoteException;

	/**
	 * 根据自定义过滤条件查询通知
	 */
	@POST
	@Path("findNoticeByFilter")
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public PageResult<NoticeDto> findNoticeByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 根据id查询 通知信息
	 */
	@GET
	@Path("findNoticeById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public NoticeDto findNoticeById(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据Id删除通知消息
	 */
	@DELETE
	@Path("deleteNoticeById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	public BooleanValue deleteNoticeById(@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

}
