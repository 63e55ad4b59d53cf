/*
 * Declares the member service contract that remote callers use, as a single interface published
 * two ways: as a remotable service and as JAX-RS HTTP resources. Its operations cover members,
 * persons, businesses, factories, tenant relations, contact and address records, custom pages and
 * menus, news, activities, vehicle sync types and employee evaluations. Identifiers and short
 * flags travel as query parameters. Structured input, such as a SearchFilter, a DTO, a list of ids
 * or a string map, travels as a JSON or XML request body. Results come back as bare DTOs or
 * collections, PageResult pages for filter queries, or WSResult, ValueWrap and LongValue wrappers.
 * The interface holds no state; every method declares the checked RemoteException.
 */
package com.zf.qqcy.qqcym.remote.server.member.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.evaluate.EmployeeEvaluateDto;
import com.zf.qqcy.qqcym.remote.dto.evaluate.EvaluateDetailDto;
import com.zf.qqcy.qqcym.remote.dto.evaluate.EvaluateScoreDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessActivityDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessCustomMenuDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessCustomPageDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessLxfsDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessMddzDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessNewsDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessPersonDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessPersonRelativesDto;
import com.zf.qqcy.qqcym.remote.dto.member.FactoryBusinessDto;
import com.zf.qqcy.qqcym.remote.dto.member.FactoryDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberTenantDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberVehicleSycTypeDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberZyywDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonLxfsDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonSignDto;
import com.zf.qqcy.qqcym.remote.dto.sms.SmsResponseDto;
import com.zf.qqcy.qqcym.remote.dto.wrap.LongValue;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface MemberInterface {

	/**
	 * POST reads the SearchFilter from the request body, in JSON or UTF-8 XML as the Content-Type
	 * says. The return type is a plain List, not a PageResult, so the caller gets the matching
	 * records with no total or page metadata. Callers that need paging over business-person
	 * relations should use findBusinessPersonByFilter, which takes the same filter type. The
	 * response format is chosen from the caller's Accept header, between JSON and XML.
	 */
	@POST
	@Path("findAllBusinessPerson")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<BusinessPersonDto> findAllBusinessPerson(SearchFilter filter) throws RemoteException;

	/**
	 * All three inputs (invoker, businessId, period) are bound from the query string by name. A
	 * parameter left out of the URL reaches the implementation as null, not as an empty string.
	 * The result is a Set of person id strings, so any duplicate id appears only once, and the
	 * type promises no order. Values must be URL-encoded by the caller because they are part of
	 * the query string.
	 */
	@GET
	@Path("findPersonIdsByInvoker")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public Set<String> findPersonIdsByInvoker(@QueryParam("invoker")String invoker,@QueryParam("businessId") String businessId,@QueryParam("period") String period) throws RemoteException;
	
	/**
	 * A GET with only memberId in the query string and no request body. The answer is a Set of
	 * strings, so each entry is distinct and order is not part of the contract. If memberId is
	 * omitted, the implementation receives null.
	 */
	@GET
	@Path("findValidResource")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public Set<String> findValidResource(@QueryParam("memberId") String memberId) throws RemoteException;

	/**********************************************************
	 * 托管公司接口
	 ***********************************************************/

	/**
	 * 保存托管关系信息
	 * @param memberTenants
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveMemberTenant")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveMemberTenant(List<MemberTenantDto> memberTenants) throws RemoteException;

	/**
	 * 获取有效的托管公司
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findValidTenant")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<MemberDto> findValidTenant() throws RemoteException;
	
	/**
	 * 读取所有的托管公司会员
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findTenantBusiness")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<BusinessDto> findTenantBusiness() throws RemoteException;
	
	/**
	 * 查找托管关系
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findMemberTenantByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<MemberTenantDto> findMemberTenantByFilter(SearchFilter filter) throws RemoteException;
	
	@PUT
	@Path("updateMemberTenantSfqy")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public  WSResult<String> updateMemberTenantSfqy(@QueryParam("id")String id,@QueryParam("sfqy")String sfqy) throws RemoteException;
	
	
	/**********************************************************
	 * 员工接口
	 ***********************************************************/

	/**
	 * 根据会员ID查询所有同步数据
	 * 
	 * @param memberId
	 * @throws RemoteException
	 */
	@GET
	@Path("findAllSycDataByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<List<Map>> findAllSycDataByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * 初始化二维码
	 * 
	 * @param num
	 */
	@GET
	@Path("initQrcode")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> initQrcode(@QueryParam("num") String num) throws RemoteException;

	/**********************************************************
	 * 业务接口
	 ***********************************************************/

	/**
	 * 根据会员申请企业服务套餐
	 */
	@GET
	@Path("applyJoinQyt")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> applyJoinQyt(@QueryParam("id") String memberId, @QueryParam("yxq") String yxq,
			@QueryParam("fileId") String fileId) throws RemoteException;

	/**
	 * 根据会员是否是企业通套餐
	 */
	@GET
	@Path("isQyt")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<String> isQyt(@QueryParam("memberid") String memberId) throws RemoteException;

	/**
	 * 企业认证
	 */
	@GET
	@Path("applyQgzz")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> applyQgzz(@QueryParam("memberId") String id, @QueryParam("yw") String yw,
			@QueryParam("fileId") String fileId) throws RemoteException;

	/**
	 * 根据会员号查询会员公司信息
	 * 
	 */
	@GET
	@Path("findBusinessByMemberNo")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessDto> findBusinessByMemberNo(@QueryParam("memberNo") String memberNo) throws RemoteException;

	/**
	 * 根据会员号查询会员工厂信息
	 * 
	 */
	@GET
	@Path("findFactoryByMemberNo")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<FactoryDto> findFactoryByMemberNo(@QueryParam("memberNo") String memberNo) throws RemoteException;

	/**
	 * 根据会员号查询会员信息
	 * 
	 */
	@GET
	@Path("findMemberByNo")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<MemberDto> findMemberByNo(@QueryParam("memberNo") String memberNo) throws RemoteException;

	/**
	 * 查询会员主营业务
	 * 
	 */
	@POST
	@Path("findMemberZyyw")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<MemberZyywDto> findMemberZyyw(SearchFilter filter) throws RemoteException;

	/**
	 * 根据会员号查询人员信息
	 * 
	 */
	@GET
	@Path("findPersonByMemberNo")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<PersonDto> findPersonByMemberNo(@QueryParam("memberNo") String memberNo) throws RemoteException;

	/**
	 * 修改是否显示
	 * 
	 */
	@GET
	@Path("changeIsshow")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> changeIsshow(@QueryParam("id") String id, @QueryParam("isshow") Integer isshow)
			throws RemoteException;

	/**
	 * 根据会员ID获取公司信息
	 * 
	 * @param memberId
	 *            会员ID
	 * @return WSResult BusinessDto的ws响应对象
	 * @throws RemoteException
	 */
	@GET
	@Path("findBusinessByMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessDto> findBusinessByMember(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * 根据分页参数获取会员分页信息
	 * 
	 * @param filter
	 *            查询过滤器
	 * @return PageResult MemberDto的分页结果集合
	 */
	@POST
	@Path("findMemberByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<MemberDto> findMemberByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * Looks up one member from two query values, sjhm and mt, and returns it wrapped in WSResult
	 * rather than as a bare MemberDto. Callers therefore read the member out of the wrapper. The
	 * same mt query parameter appears on findMemberByVehiclepub, findCountByPhoneNumber and
	 * findCountByEmail, so callers pass it the same way to all four. Either value left off the URL
	 * binds as null.
	 */
	@GET
	@Path("findMemberBySjhmName")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<MemberDto> findMemberBySjhmName(@QueryParam("sjhm") String sjhm, @QueryParam("mt") String mt)
			throws RemoteException;

	/**
	 * 根据vehiclepub查询会员
	 * 
	 * @param vehiclepub
	 * @param mt
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findMemberByVehiclepub")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<MemberDto> findMemberByVehiclepub(@QueryParam("vehiclepub") String vehiclepub, @QueryParam("mt") String mt
			) throws RemoteException;

	/**
	 * 根据memberId的id获取会员信息
	 * 
	 * @param memberId
	 *            会员ID
	 * @return WSResult MemberDto的ws响应对象
	 */
	@GET
	@Path("findMemberById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<MemberDto> findMemberById(@QueryParam("memberId") String memberId) throws RemoteException;

	@PUT
	@Path("updateRealName")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> updateRealName(@QueryParam("id") String id, @QueryParam("realName") String realName)
			throws RemoteException;

	/**
	 * 更新会员属性值
	 * 
	 * @param propertyName
	 *            属性名
	 * @param propertyValue
	 *            属性值
	 * @param id
	 *            会员ID
	 * @return WSResult空
	 * @throws RemoteException
	 */
	@GET
	@Path("updateMemberValue")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> updateMemberValue(@QueryParam("propertyName") String propertyName,
			@QueryParam("propertyValue") String propertyValue, @QueryParam("id") String id) throws RemoteException;

	/**********************************************************
	 * person
	 ***********************************************************/
	@POST
	@Path("savePerson")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<PersonDto> savePerson(PersonDto person) throws RemoteException;

	/**
	 * 根据查询过滤器获取平台人员分页信息
	 * 
	 * @param filter
	 *            查询过滤器
	 * @return PageResult PersonDto的分页结果集合
	 */
	@POST
	@Path("findPersonByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<PersonDto> findPersonByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 根据个人用户的id获取平台人员信息
	 * 
	 * @param memberId
	 *            个人ID
	 * @return WSResult PersonDto的ws响应对象
	 */
	@GET
	@Path("findPersonByMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<PersonDto> findPersonByMember(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * Counts matches for a phone value, scoped by mt, both read from the query string. The count
	 * is returned inside a LongValue wrapper rather than as a bare number, so clients read the
	 * number from that object in the JSON or XML body. It pairs with findCountByEmail, which has
	 * the same shape for the email field.
	 */
	@GET
	@Path("findCountByPhoneNumber")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public LongValue findCountByPhoneNumber(@QueryParam("phone") String phone, @QueryParam("mt") String mt)
			throws RemoteException;

	/**
	 * Same contract as findCountByPhoneNumber but keyed by email. The address and mt come from
	 * query parameters, and the count comes back in a LongValue. An email address contains '@',
	 * and may contain '+', so the caller must URL-encode it. A raw '+' in a query string is
	 * commonly decoded as a space, which would change the value looked up.
	 */
	@GET
	@Path("findCountByEmail")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public LongValue findCountByEmail(@QueryParam("email") String email, @QueryParam("mt") String mt)
			throws RemoteException;

	/**
	 * 更新人员的姓名等基本属性值
	 * 
	 * @param propertyName
	 *            属性名
	 * @param propertyValue
	 *            属性值
	 * @param id
	 *            更新id
	 * @return WSResult 空
	 */
	@GET
	@Path("updatePersonValue")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> updatePersonValue(@QueryParam("propertyName") String propertyName,
			@QueryParam("propertyValue") String propertyValue, @QueryParam("id") String id) throws RemoteException;

	/**
	 * GET that takes a single id from the query string and no body. It reports its outcome in a
	 * WSResult<String>, the same shape as the other id-only state-changing calls such as
	 * activeMember, personCancel and businessCancel. A missing id reaches the implementation as
	 * null.
	 */
	@GET
	@Path("memberGoBackPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> memberGoBackPerson(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 审核完成
	 * 
	 * @param bp
	 * @return WSResult
	 */
	@POST
	@Path("auditFinish")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> auditFinish(BusinessPersonDto bp) throws RemoteException;

	/**
	 * 发送短信验证码
	 * 
	 * @param to
	 *            接收号码
	 * @return 短信发送结果
	 */
	@GET
	@Path("sendValidateSms")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public SmsResponseDto sendValidateSms(@QueryParam("to") String to) throws RemoteException;

	/**
	 * 将个人加入会员
	 * 
	 * @param params
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("personApplyJoinMember")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> personApplyJoinMember(Map<String, String> params) throws RemoteException;

	/**
	 * 会员添加个人
	 * 
	 * @param params
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("memberJoinPerson")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> memberJoinPerson(Map<String, String> params) throws RemoteException;

	/**
	 * 会员审批加入
	 * 
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("memberApprovePersonJoin")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> memberApprovePersonJoin(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Takes memberId and yw from the query string and returns a WSResult<String>. The same
	 * (memberId, yw) pair is the input of findSpecZyyw, so a caller can use that call to read back
	 * the entry this call addresses. Neither parameter has a default, so an omitted one arrives as
	 * null.
	 */
	@GET
	@Path("setZyywShow")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> setZyywShow(@QueryParam("memberId") String memberId, @QueryParam("yw") String yw)
			throws RemoteException;

	/**
	 * 激活会员
	 * 
	 * @param id
	 *            会员ID
	 * @return WSResult
	 */
	@GET
	@Path("activeMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> activeMember(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 发送激活邮件
	 * 
	 * @param email
	 *            邮箱
	 * @param memberId
	 *            会员ID
	 * @return WSResult
	 */
	@GET
	@Path("sendActiveMail")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> sendActiveMail(@QueryParam("email") String email, @QueryParam("memberId") String memberId)
			throws RemoteException;

	/**
	 * 获取会员签名
	 * 
	 * @param memberId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("getMemberSign")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PersonSignDto getMemberSign(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * 保存人员联系方式
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("savePersonLxfs")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> savePersonLxfs(PersonLxfsDto filter) throws RemoteException;

	/**
	 * 获取人员联系方式
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findPersonLxfsByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<PersonLxfsDto> findPersonLxfsByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 通过id获取人员联系方式
	 * 
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findPersonLxfsById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<PersonLxfsDto> findPersonLxfsById(@QueryParam("id") String id) throws RemoteException;

	@POST
	@Path("deletePersonLxfs")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deletePersonLxfs(List<String> ids) throws RemoteException;

	/**********************************************************
	 * businessPerson
	 ***********************************************************/
	/**
	 * 保存照片
	 * 
	 * @param member
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("savePhoto")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> savePhoto(MemberDto member) throws RemoteException;

	/**********************************************************
	 * businessPerson
	 ***********************************************************/
	/**
	 * 根据查询过滤器获取企业分页信息
	 * 
	 * @param filter
	 *            查询过滤器
	 * @return PageResult BusinessDto的分页结果集合
	 */
	@POST
	@Path("findBusinessByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BusinessDto> findBusinessByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 企业加入工厂
	 * 
	 * @param params
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("businessJoinFactory")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> businessJoinFactory(Map<String, String> params) throws RemoteException;

	/**
	 * POST that takes a whole BusinessPersonDto as the request body, in JSON or XML. It returns
	 * only a WSResult<String>, not the updated relation. auditFinish takes the same DTO type, so
	 * one client-side object can feed both calls. A caller that needs the stored state afterward
	 * must query it, for example with findBusinessPerson.
	 */
	@POST
	@Path("employeeConfiguration")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> employeeConfiguration(BusinessPersonDto person) throws RemoteException;

	/**
	 * GET with a single id in the query string and no body, returning a WSResult<String>. It has
	 * the same signature shape as businessCancel. The two differ only in path, so the path a
	 * client calls decides which one runs.
	 */
	@GET
	@Path("personCancel")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> personCancel(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Counterpart of personCancel under its own path. It takes one id from the query string and
	 * reports the outcome in a WSResult<String>. Calling the wrong one of the two paths with a
	 * valid id is not rejected by the signature, since both accept any string.
	 */
	@GET
	@Path("businessCancel")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> businessCancel(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Fetches one business-person relation by its id, taken from the query string. The DTO comes
	 * back inside a WSResult. findByBusinessIdAndPersonId looks up the same DTO type by the
	 * business and person pair instead of by the relation's own id.
	 */
	@GET
	@Path("findBusinessPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessPersonDto> findBusinessPerson(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据查询过滤器获取企业与人员关系分页信息
	 * 
	 * @param filter
	 *            查询过滤器
	 * @return PageResult BusinessPersonDto的分页结果集合
	 */
	@POST
	@Path("findBusinessPersonByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BusinessPersonDto> findBusinessPersonByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 根据登录名查找有效个人
	 * 
	 * @param loginName
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findValidPersonByName")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<PersonDto> findValidPersonByName(@QueryParam("loginName") String loginName) throws RemoteException;

	/**
	 * Takes personId from the query string and returns business ids as a Set of strings. Each id
	 * appears at most once, and the order is not part of the contract. For the full relation
	 * records of a person, with a zt filter, findBusinessPersonByPerson returns a List of
	 * BusinessPersonDto instead.
	 */
	@GET
	@Path("findBusinessIdByPersonId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public Set<String> findBusinessIdByPersonId(@QueryParam("personId") String personId) throws RemoteException;

	/**
	 * Both inputs come from the query string: loginName identifies the person and businessMemberId
	 * scopes the lookup to one business member. The call returns at most one relation inside a
	 * WSResult. Leaving either parameter off the URL sends null to the implementation rather than
	 * failing at the HTTP layer.
	 */
	@GET
	@Path("findBusinessPersonByLoginName")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessPersonDto> findBusinessPersonByLoginName(@QueryParam("loginName") String loginName,
			@QueryParam("businessMemberId") String businessMemberId) throws RemoteException;

	/**
	 * Looks up a business by its business id, read from the businessId query parameter.
	 * findBusinessByMember returns the same WSResult<BusinessDto> shape but keys on memberId.
	 * Callers holding only a member id should use that call, and those holding a business id this
	 * one.
	 */
	@GET
	@Path("findBusinessByBusinessId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessDto> findBusinessByBusinessId(@QueryParam("businessId") String businessId)
			throws RemoteException;

	/**
	 * The query parameter is named loginName, not name, so a client must send ?loginName=... even
	 * though the method name says ByName. A parameter sent under any other key is ignored and
	 * arrives as null. The business comes back inside a WSResult, the same wrapper
	 * findValidPersonByName and findValidMember use for their loginName lookups.
	 */
	@GET
	@Path("findValidBusinessByName")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessDto> findValidBusinessByName(@QueryParam("loginName") String loginName)
			throws RemoteException;

	/**
	 * Takes personId and a zt value from the query string and returns the matching relations as a
	 * plain List, with no paging. It mirrors findPersonByBusinessId, which is keyed by businessId
	 * with the same zt parameter. For paged results, callers use findBusinessPersonByFilter with a
	 * SearchFilter.
	 */
	@GET
	@Path("findBusinessPersonByPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<BusinessPersonDto> findBusinessPersonByPerson(@QueryParam("personId") String personId,
			@QueryParam("zt") String zt) throws RemoteException;

	/**
	 * Keyed by businessId rather than personId, with the same zt query parameter as
	 * findBusinessPersonByPerson. Despite the method name, the result is a List of
	 * BusinessPersonDto relation records, not PersonDto objects. Each record is a business-person
	 * relation, so callers read person details from the relation DTO.
	 */
	@GET
	@Path("findPersonByBusinessId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<BusinessPersonDto> findPersonByBusinessId(@QueryParam("businessId") String businessId,
			@QueryParam("zt") String zt) throws RemoteException;

	/**
	 * Takes loginName from the query string and returns a member inside a WSResult. It uses the
	 * same parameter name as findValidPersonByName and findValidBusinessByName. One login value
	 * can therefore be sent to whichever of the three lookups matches the kind of record needed.
	 */
	@GET
	@Path("findValidMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<MemberDto> findValidMember(@QueryParam("loginName") String loginName) throws RemoteException;

	/**
	 * 根据查询过滤器获取企业与人员关系分页信息
	 * 
	 * @param filter
	 *            查询过滤器
	 * @return PageResult BusinessPersonDto的分页结果集合
	 */
	@POST
	@Path("findZyywBusinessPersonByBusinessFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BusinessPersonDto> findZyywBusinessPersonByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 根据查询过滤器获取个人用户分页信息
	 * 
	 * @param filter
	 *            查询过滤器
	 * @return PageResult MemberDto的分页结果集合
	 */
	@POST
	@Path("findZyywMemberByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<MemberDto> findZyywMemberByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * Returns a Set of strings for a member, filtered by zt, with both values taken from the query
	 * string. findZyyw has the identical parameter list and return type under a different path.
	 * Swapping the two paths would still compile and still bind, so callers must choose the path
	 * deliberately.
	 */
	@GET
	@Path("findMemberAllZyyw")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public Set<String> findMemberAllZyyw(@QueryParam("memberId") String memberId, @QueryParam("zt") String zt)
			throws RemoteException;

	/**
	 * Takes the (memberId, yw) pair from the query string and answers with a single
	 * WSResult<String> rather than a collection. setZyywShow takes the same pair, so both calls
	 * address one entry by the same two keys.
	 */
	@GET
	@Path("findSpecZyyw")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> findSpecZyyw(@QueryParam("memberId") String memberId, @QueryParam("yw") String yw)
			throws RemoteException;

	/**
	 * Same signature as findMemberAllZyyw (memberId and zt as query parameters, Set<String>
	 * result), but published at its own path. The Set return type means any duplicate string
	 * appears once, and no ordering is promised to the client.
	 */
	@GET
	@Path("findZyyw")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public Set<String> findZyyw(@QueryParam("memberId") String memberId, @QueryParam("zt") String zt)
			throws RemoteException;

	@GET
	@Path("saveZyyw")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveZyyw(@QueryParam("memberId") String memberId, @QueryParam("zyyw") String zyyw)
			throws RemoteException;

	/**
	 * Takes three query parameters: personMemberId, businessMemberId and yw. All three bind by
	 * these exact names, so a client that sends memberId here supplies none of them. The result is
	 * a WSResult<String>. Missing values arrive as null rather than being rejected by the HTTP
	 * layer.
	 */
	@GET
	@Path("saveBusinessZyywToPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveBusinessZyywToPerson(@QueryParam("personMemberId") String personMemberId,
			@QueryParam("businessMemberId") String businessMemberId, @QueryParam("yw") String yw)
			throws RemoteException;

	/**
	 * 设置新业务
	 * 
	 * @param memberId
	 * @param vsts
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("yewuSetNewBusiness")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> yewuSetNewBusiness(@QueryParam("memberId") String memberId, @QueryParam("vsts") String vsts)
			throws RemoteException;

	/**
	 * 查找企业联系方式
	 * 
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBusinessLxfsById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessLxfsDto> findBusinessLxfsById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 查找企业联系方式
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findBusinessLxfsByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BusinessLxfsDto> findBusinessLxfsByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 保存企业联系方式
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveBusinessLxfs")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveBusinessLxfs(BusinessLxfsDto filter) throws RemoteException;

	/**
	 * 删除企业联系方式
	 * 
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteBusinessLxfs")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteBusinessLxfs(List<String> ids) throws RemoteException;

	/**
	 * 根据企业ID查找企业联系方式
	 * 
	 * @param bussinessId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBusinessLxfsByBusinessId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<BusinessLxfsDto> findBusinessLxfsByBusinessId(@QueryParam("bussinessId") String bussinessId)
			throws RemoteException;

	/**
	 * 根据businessId查询businessMddz,用Map
	 * @param businessId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBusinessMddzByBusinessId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public HashMap<String, String> findBusinessMddzByBusinessId(@QueryParam("businessId") String businessId)
			throws RemoteException;

	/**
	 * 根据id查询businessMddz
	 * 
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBusinessMddzById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessMddzDto> findBusinessMddzById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 分页查询businessMddz
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findBusinessMddzByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BusinessMddzDto> findBusinessMddzByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 保存businessMddz
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveBusinessMddz")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveBusinessMddz(BusinessMddzDto filter) throws RemoteException;

	/**
	 * 删除businessMddz
	 * 
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteBusinessMddz")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteBusinessMddz(List<String> ids) throws RemoteException;

	/**
	 * 查找企业新闻
	 */
	@POST
	@Path("findNewsByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BusinessNewsDto> findNewsByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 查找企业新闻
	 */
	@GET
	@Path("findNewsById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessNewsDto> findNewsById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 保存企业新闻
	 */
	@POST
	@Path("saveBusinessNews")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveBusinessNews(BusinessNewsDto filter) throws RemoteException;

	/**
	 * 删除企业新闻
	 */
	@POST
	@Path("deleteBusinessNews")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteBusinessNews(List<String> ids) throws RemoteException;

	/**
	 * 查找工厂企业
	 * 
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findFactoryBusiness")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<FactoryBusinessDto> findFactoryBusiness(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 查找工厂企业
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findFactoryBusinessByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<FactoryBusinessDto> findFactoryBusinessByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 保存工厂简介
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveFactoryJianJie")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<FactoryDto> saveFactoryJianJie(FactoryDto filter) throws RemoteException;

	/**
	 * 保存企业简介
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveJianJie")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessDto> saveJianJie(BusinessDto filter) throws RemoteException;

	/**
	 * 根据qy获取完整区域
	 * 
	 * @param qy
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("getMemberFullQy")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<String> getMemberFullQy(@QueryParam("qy") String qy) throws RemoteException;

	/**
	 * 保存logo
	 * 
	 * @param member
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveLogo")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveLogo(MemberDto member) throws RemoteException;

	/**
	 * POST that takes a full MemberDto as the JSON or XML body and returns only a
	 * WSResult<String>. It has the same shape as saveLogo and savePhoto, so a client can reuse one
	 * MemberDto builder for all three and switch only the path. The stored member is not echoed
	 * back, so a caller that needs it must re-read it, for example with findMemberById.
	 */
	@POST
	@Path("saveVideo")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveVideo(MemberDto member) throws RemoteException;

	/**
	 * 查找工厂
	 * 
	 * @param memberId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findFactoryByMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<FactoryDto> findFactoryByMember(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * 保存工厂
	 * 
	 * @param factory
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveFactory")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<FactoryDto> saveFactory(FactoryDto factory) throws RemoteException;

	/**
	 * 保存企业
	 * 
	 * @param business
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveBusiness")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessDto> saveBusiness(BusinessDto business) throws RemoteException;

	/**
	 * 保存企业形象图片
	 * 
	 * @param business
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveMemberIndexImage")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessDto> saveMemberIndexImage(BusinessDto business) throws RemoteException;

	/**
	 * 查询品牌自定义页面列表
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findCustomPageListByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<BusinessCustomPageDto> findCustomPageListByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 分页查询品牌自定义页面
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findCustomPageByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BusinessCustomPageDto> findCustomPageByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 根据id查询品牌自定义页面
	 * 
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findCustomPageById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessCustomPageDto> findCustomPageById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 保存品牌自定义页面
	 * 
	 * @param customPage
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveBusinessCustomPage")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveBusinessCustomPage(BusinessCustomPageDto customPage) throws RemoteException;

	/**
	 * 删除品牌自定义页面
	 * 
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteBusinessCustomPage")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteBusinessCustomPage(List<String> ids) throws RemoteException;

	/**
	 * 删除菜单
	 * 
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteBusinessCustomMenu")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteBusinessCustomMenu(List<String> ids) throws RemoteException;

	/**
	 * 根据id查询菜单
	 * 
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findCustomMenuById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessCustomMenuDto> findCustomMenuById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 查询菜单列表
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findCustomMenuListByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<BusinessCustomMenuDto> findCustomMenuListByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 分页查询菜单
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findCustomMenuByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BusinessCustomMenuDto> findCustomMenuByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 保存菜单
	 * 
	 * @param customMenu
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveBusinessCustomMenu")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveBusinessCustomMenu(BusinessCustomMenuDto customMenu) throws RemoteException;

	/**
	 * 查询企业活动分页
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findActivityByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BusinessActivityDto> findActivityByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 查询企业活动
	 * 
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findActivityById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessActivityDto> findActivityById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 保存企业活动
	 * 
	 * @param businessActivity
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveBusinessActivity")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveBusinessActivity(BusinessActivityDto businessActivity) throws RemoteException;

	/**
	 * 删除企业活动
	 * 
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteBusinessActivity")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteBusinessActivity(List<String> ids) throws RemoteException;

	/**
	 * 查询属性值相同且id相同的数量
	 * 
	 * @param propertyName
	 * @param propertyValue
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findCountByPropertyNameEqId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<Long> findCountByPropertyNameEqId(@QueryParam("propertyName") String propertyName,
			@QueryParam("propertyValue") String propertyValue, @QueryParam("id") String id) throws RemoteException;

	/**
	 * 查询属性值相同且id不同的数量
	 * 
	 * @param propertyName
	 * @param propertyValue
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findCountByPropertyNameNotEqId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<Long> findCountByPropertyNameNotEqId(@QueryParam("propertyName") String propertyName,
			@QueryParam("propertyValue") String propertyValue, @QueryParam("id") String id) throws RemoteException;

	/**
	 * 查询businessPerson
	 * 
	 * @param businessId
	 * @param personId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findByBusinessAndPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessPersonDto> findByBusinessIdAndPersonId(@QueryParam("business") String businessId,
			@QueryParam("person") String personId) throws RemoteException;

	/**
	 * 查询businessPersonRelativesByBusinessByFilter
	 * 
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findRelativesByBusinessByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BusinessPersonRelativesDto> findRelativesByBusinessByFilter(SearchFilter filter)
			throws RemoteException;

	/**
	 * 保存businessPersonRelatives
	 * 
	 * @param relatives
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveBusinessPersonRelatives")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveBusinessPersonRelatives(BusinessPersonRelativesDto relatives) throws RemoteException;

	/**
	 * 批量删除businessPersonRelatives
	 * 
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@DELETE
	@Path("deleteBusinessPersonRelatives")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteBusinessPersonRelatives(List<String> ids) throws RemoteException;

	/**
	 * 根据memberId获取某个会员的同步类型
	 * 
	 * @param id
	 *            memberId
	 * @return List MemberVehicleSycTypeDto的集合
	 */
	@GET
	@Path("findByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<MemberVehicleSycTypeDto> findByMemberId(@QueryParam("memberId") String id) throws RemoteException;

	/**
	 * 根据memberId查询会员的车源同步业务类型是否包含在内
	 * 
	 * @param memberId
	 * @return Boolean
	 */
	@GET
	@Path("hasVehicleSycYWByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<Boolean> hasVehicleSycYWByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * 根据memberId查询符合条件的vehicleSycType集合
	 * 
	 * @param memberId
	 * @return List
	 */
	@GET
	@Path("findVehicleSycTypeIdByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<String> findVehicleSycTypeIdByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * 查询员工的绩效评估
	 * 
	 * @param personId
	 *            评估员工
	 * @throws RemoteException
	 */
	@GET
	@Path("findEvaluateByPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<EmployeeEvaluateDto> findEvaluateByPerson(@QueryParam("personId") String personId)
			throws RemoteException;

	/**
	 * 保存绩效评论信息
	 * 
	 * @param detail
	 *            绩效评论明细
	 * @throws RemoteException
	 */
	@POST
	@Path("saveEvaluateDetail")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<EvaluateDetailDto> saveEvaluateDetail(EvaluateDetailDto detail) throws RemoteException;

	/**
	 * 查询绩效评估明细
	 * 
	 * @param filter
	 *            查询过滤器
	 * @return 评估明细
	 * @throws RemoteException
	 */
	@POST
	@Path("findEvaluateDetailByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<EvaluateDetailDto> findEvaluateDetailByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 查询绩效评估
	 * 
	 * @param filter
	 *            查询过滤器
	 * @throws RemoteException
	 */
	@GET
	@Path("findEvaluateByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<EmployeeEvaluateDto> findEvaluateByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 保存员工绩效评估
	 * 
	 * @param detailDto
	 *            绩效评论明细
	 * @throws RemoteException
	 */
	@POST
	@Path("saveEmployeeEvaluate")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<EmployeeEvaluateDto> saveEmployeeEvaluate(EvaluateDetailDto detailDto) throws RemoteException;

	/**
	 * 保存绩效评分信息
	 * 
	 * @param evaluateScores
	 *            绩效评分明细
	 * @throws RemoteException
	 */
	@POST
	@Path("saveEvaluateScore")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveEvaluateScore(List<EvaluateScoreDto> evaluateScores) throws RemoteException;

}
