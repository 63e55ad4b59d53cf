/*
 * Declares the member data service's remote contract: one SCA remotable interface whose methods
 * are also JAX-RS resource methods, so one set of signatures serves both remote calls and HTTP.
 * Each method's simple inputs bind from named query parameters, and its DTO, list, map or JSON
 * inputs come from the request body. Results come back in one of several shapes: a WSResult
 * wrapper, a PageResult page, a bare List or Set, or a LongValue or ValueWrap count. Lookup, save
 * and delete methods form families over the same record types. For example, findNewsById,
 * saveBusinessNews and deleteBusinessNews all work on BusinessNewsDto, so a change to a DTO
 * touches every method in its family.
 */
package com.zf.qqcy.dataService.member.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDealerDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessActivityDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessCustomMenuDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessCustomPageDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDescriptionDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessInstalmentDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessLxfsDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessMddzDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessMddzKzywDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessNewsDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessPersonDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessPersonRelativesDto;
import com.zf.qqcy.dataService.member.remote.dto.FactoryBusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.FactoryDto;
import com.zf.qqcy.dataService.member.remote.dto.FactoryPersonBussinessDto;
import com.zf.qqcy.dataService.member.remote.dto.FactoryPersonDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberApproveDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberCustomerRightsDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberQytDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberRecycleDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberTenantCountDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberTenantDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberVehicleSycTypeDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberZyywDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonLxfsDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonSignDto;
import com.zf.qqcy.dataService.member.remote.dto.evaluate.EmployeeEvaluateDto;
import com.zf.qqcy.dataService.member.remote.dto.evaluate.EvaluateDetailDto;
import com.zf.qqcy.dataService.sms.remote.dto.SmsResponseDto;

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
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface MemberInterface {

	/**
	 * The HTTP name "id" binds to the Java parameter memberId, so clients must send ?id=..., not
	 * ?memberId=.... If the parameter is absent, memberId arrives as null.
	 */
	@GET
	@Path("activeMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> activeMember(@QueryParam("id") String memberId) throws RemoteException;

	/**
	 * All three values arrive as raw query strings. The binding does not parse yxq into any date
	 * or number type, so its format is not checked at this boundary.
	 */
	@GET
	@Path("applyJoinQyt")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> applyJoinQyt(@QueryParam("id") String id, @QueryParam("yxq") String yxq, @QueryParam("fileId") String fileId) throws RemoteException;

	/**
	 * The query names match the Java names: memberId, yw and fileId. Any of them left off the URL
	 * binds to null.
	 */
	@GET
	@Path("applyQgzz")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> applyQgzz(@QueryParam("memberId") String memberId, @QueryParam("yw") String yw, @QueryParam("fileId") String fileId) throws RemoteException;

	/**
	 * Returns a WSResult<Boolean> rather than the WSResult<String> used by most write calls. Each
	 * of the five query values is a plain String, and any that is omitted binds to null.
	 * saveRecycle takes a similar set of values, but with email in place of businessId.
	 */
	@GET
	@Path("applyRecycle")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<Boolean> applyRecycle(@QueryParam("businessId") String businessId, @QueryParam("vehicleType") String vehicleType, @QueryParam("contact") String contact, @QueryParam("phone") String phone,
			@QueryParam("address") String address) throws RemoteException;

	/**
	 * The MemberApproveDto is read from the request body as JSON or XML, chosen by Content-Type.
	 * No RemoteException is declared, so callers need not catch it.
	 */
	@POST
	@Path("approveBusiness")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> approveBusiness(MemberApproveDto memberApprove);

	/**
	 * Takes the same MemberApproveDto body as approveBusiness. Only the path separates the two, so
	 * a client picks business or person approval by the URL alone.
	 */
	@POST
	@Path("approvePerson")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> approvePerson(MemberApproveDto memberApprove);

	/**
	 * pgzzbs is a primitive int. If it is absent, JAX-RS binds the Java default 0. If it is
	 * non-numeric, such as "abc", conversion fails and the request ends in a 404 before the method
	 * runs.
	 */
	@GET
	@Path("approvePgzz")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> approvePgzz(@QueryParam("pgzzbs") int pgzzbs, @QueryParam("memberId") String memberId);

	/**
	 * The whole BusinessPersonDto comes from the request body. The reply carries only a String
	 * result, not the updated DTO.
	 */
	@POST
	@Path("auditFinish")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> auditFinish(BusinessPersonDto bp) throws RemoteException;

	/**
	 * Takes the same two query values as cancelReceiveMsg; only the path differs. Both
	 * businessPersonId and msgType are plain strings, so msgType is not checked against any fixed
	 * set at this layer.
	 */
	@GET
	@Path("authorizeReceiveMsg")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> authorizeReceiveMsg(@QueryParam("businessPersonId") String businessPersonId, @QueryParam("msgType") String msgType) throws RemoteException;

	/**
	 * The id is taken from the query string. A GET to this path is expected to act on the record
	 * named by id.
	 */
	@GET
	@Path("businessCancel")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> businessCancel(@QueryParam("id") String id) throws RemoteException;

	/**
	 * The Map body fixes no key names. The caller and the receiving side must agree on the keys,
	 * and any missing key reads as null from the map.
	 */
	@POST
	@Path("businessJoinFactory")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> businessJoinFactory(Map<String, String> data) throws RemoteException;

	/**
	 * Takes the same businessPersonId and msgType pair as authorizeReceiveMsg and answers with a
	 * WSResult<String>.
	 */
	@GET
	@Path("cancelReceiveMsg")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> cancelReceiveMsg(@QueryParam("businessPersonId") String businessPersonId, @QueryParam("msgType") String msgType) throws RemoteException;

	/**
	 * isshow is a boxed Integer. An absent value binds to null, not 0, unlike the primitive int
	 * parameters elsewhere. A non-numeric value such as "yes" fails conversion and yields a 404.
	 * The query name "id" maps to memberId.
	 */
	@GET
	@Path("changeIsshow")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> changeIsshow(@QueryParam("id") String memberId, @QueryParam("isshow") Integer isshow) throws RemoteException;

	/**
	 * The ids travel as a list in the request body, so several records can go in one call. An
	 * empty list is still a valid body.
	 */
	@POST
	@Path("deleteBusiness")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deleteBusiness(List<String> businessIds) throws RemoteException;

	/**
	 * Takes a list of ids in the request body, the same shape as the other bulk deletes sent by
	 * POST.
	 */
	@POST
	@Path("deleteBusinessActivity")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deleteBusinessActivity(List<String> businessActivityIds) throws RemoteException;

	/**
	 * Mapped to GET with a single query value. It declares no RemoteException, unlike most methods
	 * here.
	 */
	@GET
	@Path("deleteBusinessByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteBusinessByMemberId(@QueryParam("memberId") String memberId);

	@DELETE
	@Path("deleteBusinessCustomMenu")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteBusinessCustomMenu(@QueryParam("id") String id) throws RemoteException;

	@DELETE
	@Path("deleteBusinessCustomPage")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteBusinessCustomPage(@QueryParam("id") String id) throws RemoteException;

	/**
	 * The list of ids is read from the POST body. It pairs with saveBusinessLxfs and the
	 * BusinessLxfs finders.
	 */
	@POST
	@Path("deleteBusinessLxfs")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteBusinessLxfs(List<String> businessLxfsIds) throws RemoteException;

	/**
	 * Bulk delete by a list of ids in the POST body. It pairs with saveBusinessMddz and the three
	 * BusinessMddz finders.
	 */
	@POST
	@Path("deleteBusinessMddz")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deleteBusinessMddz(List<String> businessMddzIds) throws RemoteException;

	/**
	 * The ids come as a list in the POST body. Lookups for the same records are findNewsById and
	 * findNewsByFilter.
	 */
	@POST
	@Path("deleteBusinessNews")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deleteBusinessNews(List<String> businessNewsIds) throws RemoteException;

	/**
	 * Unlike the other bulk deletes, which use POST, this one is mapped to DELETE, so clients must
	 * send the id list as a body on a DELETE request.
	 */
	@DELETE
	@Path("deleteBusinessPersonRelatives")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteBusinessPersonRelatives(List<String> evaluateDetailIds) throws RemoteException;

	/**
	 * Both keys come from the query string, and the name "bussinessId" must be spelled exactly so.
	 * This is the delete counterpart of findByBussinessIdAndFactoryId, which takes the same two
	 * keys.
	 */
	@POST
	@Path("deleteByBussinessIdAndFactoryId")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deleteByBussinessIdAndFactoryId(@QueryParam("bussinessId") String bussinessId, @QueryParam("factoryId") String factoryId) throws RemoteException;

	/**
	 * Query-only POST keyed by personId and factoryId, the same pair used by
	 * findByPersonIdAndFactoryId.
	 */
	@POST
	@Path("deleteByPersonIdAndFactoryId")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deleteByPersonIdAndFactoryId(@QueryParam("personId") String personId, @QueryParam("factoryId") String factoryId) throws RemoteException;

	/**
	 * Mirrors deleteBusinessByMemberId for factory records: a GET with a memberId query value and
	 * no declared RemoteException.
	 */
	@GET
	@Path("deleteFactoryByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteFactoryByMemberId(@QueryParam("memberId") String memberId);

	/**
	 * A POST whose inputs both come from the query string. memberId plus rightName is the same key
	 * used by findRight, and saveMemberCustomerRight writes to it.
	 */
	@POST
	@Path("deleteMemberCustomerRight")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deleteMemberCustomerRight(@QueryParam("memberId") String memberId, @QueryParam("rightName") String rightName);

	/**
	 * Takes the person ids as a list in the request body.
	 */
	@POST
	@Path("deletePerson")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deletePerson(List<String> personIds) throws RemoteException;

	/**
	 * Bulk delete whose ids arrive in the POST body. It pairs with savePersonLxfs and
	 * findPersonLxfsById.
	 */
	@POST
	@Path("deletePersonLxfs")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deletePersonLxfs(List<String> personLxfsIds) throws RemoteException;

	/**
	 * Despite the singular name memberId, the parameter is a List read from the request body, so
	 * one call may name several members.
	 */
	@POST
	@Path("deleteQyt")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deleteQyt(List<String> memberId) throws RemoteException;

	/**
	 * The full BusinessPersonDto is posted as the body. The reply is a WSResult<String>, not the
	 * saved DTO.
	 */
	@POST
	@Path("employeeConfiguration")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> employeeConfiguration(BusinessPersonDto businessPersonDto) throws RemoteException;

	/**
	 * Returns a PageResult, so the page size, page number and criteria travel inside the posted
	 * SearchFilter, not as query parameters.
	 */
	@POST
	@Path("findActivityByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<BusinessActivityDto> findActivityByFilter(SearchFilter activitySf) throws RemoteException;

	/**
	 * Single lookup by id. The result is wrapped in WSResult so that a status can come back along
	 * with the BusinessActivityDto.
	 */
	@GET
	@Path("findActivityById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessActivityDto> findActivityById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Takes the same SearchFilter type as findBusinessPersonByFilter but returns a plain List, not
	 * a PageResult. The caller gets the rows without paging totals.
	 */
	@POST
	@Path("findAllBusinessPerson")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<BusinessPersonDto> findAllBusinessPerson(SearchFilter bpsf) throws RemoteException;

	/**
	 * Takes no input at all. The result is a json-lib JSONArray inside WSResult, so the element
	 * structure is not fixed by this signature.
	 */
	@GET
	@Path("findAllRights")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<JSONArray> findAllRights();

	/**
	 * The list holds raw Map values, so the keys and value types are not typed by this signature.
	 */
	@GET
	@Path("findAllSycDataByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<List<Map>>  findAllSycDataByMemberId(@QueryParam("memberId")String memberId) throws RemoteException;

	/**
	 * Unlike most filter finders this one is mapped to GET, yet it still takes an unannotated
	 * SearchFilter, which JAX-RS reads from the request body. Clients must therefore send a body
	 * with the GET.
	 */
	@GET
	@Path("findAppraiseBusinessByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<MemberDto> findAppraiseBusinessByFilter(SearchFilter sf) throws RemoteException;

	/**
	 * Looks up a business by its own businessId. findBusinessByMember and findBusinessByMemberNo
	 * reach the same BusinessDto type through a member key instead.
	 */
	@GET
	@Path("findBusinessByBusinessId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessDto> findBusinessByBusinessId(@QueryParam("businessId") String businessId) throws RemoteException;

	/**
	 * Returns a WSResult<List<FactoryBusinessDto>>. findByFactoryId takes the same factoryId but
	 * returns a bare List, so the two differ only in the wrapper.
	 */
	@GET
	@Path("findBusinessByFactoryId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<List<FactoryBusinessDto>> findBusinessByFactoryId(@QueryParam("factoryId") String factoryId) throws RemoteException;

	/**
	 * A paged business query. The SearchFilter body carries the criteria and paging, and the reply
	 * is a PageResult of BusinessDto.
	 */
	@POST
	@Path("findBusinessByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<BusinessDto> findBusinessByFilter(SearchFilter sf) throws RemoteException;

	/**
	 * Resolves the business from a memberId query value.
	 */
	@GET
	@Path("findBusinessByMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessDto> findBusinessByMember(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * The query name "memberNo" binds to the Java parameter no.
	 */
	@GET
	@Path("findBusinessByMemberNo")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessDto> findBusinessByMemberNo(@QueryParam("memberNo") String no) throws RemoteException;

	/**
	 * Keyed by two query values, businessId and type. saveBusinessDescription writes the same
	 * BusinessDescriptionDto type.
	 */
	@GET
	@Path("findBusinessDescription")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessDescriptionDto> findBusinessDescription(@QueryParam("businessId") String businessId, @QueryParam("type") String type) throws RemoteException;

	/**
	 * Returns a bare Set<String> with no WSResult status. Since it is a Set, a business id appears
	 * at most once in the reply.
	 */
	@GET
	@Path("findBusinessIdByPersonId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public Set<String> findBusinessIdByPersonId(@QueryParam("personId") String personId) throws RemoteException;

	/**
	 * Same as findBusinessIdByPersonId, but with an extra authorization query value that narrows
	 * the result. It also returns a bare Set, so there are no duplicates.
	 */
	@GET
	@Path("findBusinessIdByPersonIdAndAuthorization")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public Set<String> findBusinessIdByPersonIdAndAuthorization(@QueryParam("personId") String personId, @QueryParam("authorization") String authorization) throws RemoteException;

	@POST
	@Path("findBusinessInstalmentByBusinessId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessInstalmentDto> findBusinessInstalmentByBusinessId(@QueryParam("businessId") String businessId) throws RemoteException;

	/**
	 * A paged instalment search. The criteria and paging ride in the posted SearchFilter.
	 */
	@POST
	@Path("findBusinessInstalmentByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<BusinessInstalmentDto> findBusinessInstalmentByFilter(SearchFilter sf) throws RemoteException;

	/**
	 * A POST with only an id query value, the same pattern as findBusinessInstalmentByBusinessId.
	 */
	@POST
	@Path("findBusinessInstalmentById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessInstalmentDto> findBusinessInstalmentById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * The query name is spelled "bussinessId", and clients must use that spelling. The result is a
	 * bare List with no WSResult wrapper.
	 */
	@GET
	@Path("findBusinessLxfsByBusinessId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<BusinessLxfsDto> findBusinessLxfsByBusinessId(@QueryParam("bussinessId") String bussinessId) throws RemoteException;

	/**
	 * A paged BusinessLxfs search driven by the posted SearchFilter.
	 */
	@POST
	@Path("findBusinessLxfsByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<BusinessLxfsDto> findBusinessLxfsByFilter(SearchFilter businessLxfsSF) throws RemoteException;

	/**
	 * Fetches one BusinessLxfs record by id, wrapped in WSResult.
	 */
	@GET
	@Path("findBusinessLxfsById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessLxfsDto> findBusinessLxfsById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Returns a concrete HashMap<String, String>, not a DTO. The keys are not fixed by this
	 * signature.
	 */
	@GET
	@Path("findBusinessMddzByBusinessId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	HashMap<String, String> findBusinessMddzByBusinessId(@QueryParam("businessId") String businessId)
			throws RemoteException;

	/**
	 * A paged BusinessMddz search driven by the posted SearchFilter.
	 */
	@POST
	@Path("findBusinessMddzByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<BusinessMddzDto> findBusinessMddzByFilter(SearchFilter businessMddzSF) throws RemoteException;

	/**
	 * Single BusinessMddz lookup by id, wrapped in WSResult.
	 */
	@GET
	@Path("findBusinessMddzById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessMddzDto> findBusinessMddzById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * A paged search over BusinessMddzKzyw records. findByMddzId returns the same DTO type as a
	 * bare list.
	 */
	@POST
	@Path("findBusinessMddzKzywByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<BusinessMddzKzywDto> findBusinessMddzKzywByFilter(SearchFilter searchFilter) throws RemoteException;

	/**
	 * Takes qyFullName and vehSycTypeId as query values and returns CustomerDealerDto entries from
	 * the customer package, not member DTOs.
	 */
	@GET
	@Path("findBusinessMemberIdsByQyNameAndVehSycTypeId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<List<CustomerDealerDto>> findBusinessMemberIdsByQyNameAndVehSycTypeId(@QueryParam("qyFullName") String qyFullName, @QueryParam("vehSycTypeId") String vehSycTypeId)
			throws RemoteException;

	/**
	 * Fetches one BusinessPersonDto by its own id.
	 */
	@GET
	@Path("findBusinessPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessPersonDto> findBusinessPerson(@QueryParam("id") String id) throws RemoteException;

	/**
	 * A paged BusinessPerson search. It takes the same filter type as findAllBusinessPerson and
	 * findZyywBusinessPersonByFilter.
	 */
	@POST
	@Path("findBusinessPersonByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<BusinessPersonDto> findBusinessPersonByFilter(SearchFilter bpsf) throws RemoteException;

	/**
	 * Takes loginName together with businessMemberId, so the same loginName can resolve
	 * differently depending on the business member given.
	 */
	@GET
	@Path("findBusinessPersonByLoginName")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessPersonDto> findBusinessPersonByLoginName(@QueryParam("loginName") String loginName, @QueryParam("businessMemberId") String businessMemberId)
			throws RemoteException;

	/**
	 * Keyed by two member ids, the business member and the person member, both from the query
	 * string.
	 */
	@GET
	@Path("findBusinessPersonByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessPersonDto> findBusinessPersonByMemberId(@QueryParam("businessMemberId") String businessMemberId, @QueryParam("personMemberId") String personMemberId)
			throws RemoteException;

	/**
	 * Returns a bare List for a personId. zt is a free-form string at this layer; an absent zt
	 * binds to null.
	 */
	@GET
	@Path("findBusinessPersonByPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<BusinessPersonDto> findBusinessPersonByPerson(@QueryParam("personId") String personId, @QueryParam("zt") String zt) throws RemoteException;

	/**
	 * The query name "memberId" binds to personMemberId. The reply is a json-lib JSONObject, whose
	 * fields are not typed by this signature.
	 */
	@GET
	@Path("findBusinessRightsByPersonMemberIdAndVehType")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<JSONObject> findBusinessRightsByPersonMemberIdAndVehType(@QueryParam("memberId") String personMemberId, @QueryParam("vehType") String vehType)
			throws RemoteException;

	/**
	 * The HTTP path is findByBusinessAndPerson, not the Java method name, and the query names
	 * "business" and "person" bind to business and businessPerson. Clients must use the path and
	 * query names.
	 */
	@GET
	@Path("findByBusinessAndPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessPersonDto> findByBusinessIdAndPersonId(@QueryParam("business") String business, @QueryParam("person") String businessPerson) throws RemoteException;

	/**
	 * A POST with only query values and no body. It returns every matching
	 * FactoryPersonBussinessDto as a bare list, the read side of deleteByBussinessIdAndFactoryId.
	 */
	@POST
	@Path("findByBussinessIdAndFactoryId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<FactoryPersonBussinessDto> findByBussinessIdAndFactoryId(@QueryParam("bussinessId") String bussinessId, @QueryParam("factoryId") String factoryId) throws RemoteException;

	/**
	 * Same factoryId input as findBusinessByFactoryId, but the reply is a bare List rather than a
	 * WSResult.
	 */
	@POST
	@Path("findByFactoryId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<FactoryBusinessDto> findByFactoryId(@QueryParam("factoryId") String factoryId) throws RemoteException;

	/**
	 * Lists the BusinessMddzKzyw entries for one mddzId. No RemoteException is declared.
	 */
	@GET
	@Path("findByMddzId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<BusinessMddzKzywDto> findByMddzId(@QueryParam("mddzId") String mddzId);

	/**
	 * Returns every MemberVehicleSycTypeDto for the member as a bare List.
	 */
	@GET
	@Path("findByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<MemberVehicleSycTypeDto> findByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * Narrows findByMemberId to a single entry by also giving vehicleSycTypeId, so the reply is
	 * one DTO inside WSResult.
	 */
	@GET
	@Path("findByMemberIdAndVehicleSycTypeId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<MemberVehicleSycTypeDto> findByMemberIdAndVehicleSycTypeId(@QueryParam("memberId") String memberId, @QueryParam("vehicleSycTypeId") String vehicleSycTypeId)
			throws RemoteException;

	/**
	 * A query-only POST that mirrors findByBussinessIdAndFactoryId, keyed by personId instead.
	 */
	@POST
	@Path("findByPersonIdAndFactoryId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<FactoryPersonBussinessDto> findByPersonIdAndFactoryId(@QueryParam("personId") String personId, @QueryParam("factoryId") String factoryId) throws RemoteException;

	/**
	 * Takes the same two query values as findByMemberIdAndVehicleSycTypeId, but returns a Set of
	 * strings inside WSResult instead of a DTO.
	 */
	@GET
	@Path("findByPersonMemberIdAndVehicleSycTypeId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<Set<String>> findByPersonMemberIdAndVehicleSycTypeId(@QueryParam("memberId") String memberId, @QueryParam("vehicleSycTypeId") String vehicleSycTypeId)
			throws RemoteException;

	/**
	 * Returns a LongValue count for an email, scoped by the mt value. A caller can test the count
	 * against zero.
	 */
	@GET
	@Path("findCountByEmail")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public LongValue findCountByEmail(@QueryParam("email") String email, @QueryParam("mt") String mt) throws RemoteException;

	/**
	 * The phone-number counterpart of findCountByEmail. It takes the same mt scoping value and
	 * returns a LongValue.
	 */
	@GET
	@Path("findCountByPhoneNumber")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public LongValue findCountByPhoneNumber(@QueryParam("phone") String phone, @QueryParam("mt") String mt) throws RemoteException;

	/**
	 * The property to match is named by a string at run time, so a misspelled propertyName is not
	 * caught by the compiler. The id value comes as a third query parameter.
	 */
	@GET
	@Path("findCountByPropertyNameEqId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<Long> findCountByPropertyNameEqId(@QueryParam("propertyName") String propertyName, @QueryParam("propertyValue") String propertyValue, @QueryParam("id") String id)
			throws RemoteException;

	/**
	 * Takes the same three inputs as findCountByPropertyNameEqId and differs only in its path.
	 * Both return ValueWrap<Long>.
	 */
	@GET
	@Path("findCountByPropertyNameNotEqId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<Long> findCountByPropertyNameNotEqId(@QueryParam("propertyName") String propertyName, @QueryParam("propertyValue") String propertyValue, @QueryParam("id") String id)
			throws RemoteException;

	/**
	 * A paged custom-menu search. findCustomMenuListByFilter takes the same filter type but
	 * returns an unpaged list.
	 */
	@POST
	@Path("findCustomMenuByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BusinessCustomMenuDto> findCustomMenuByFilter(SearchFilter sf) throws RemoteException;

	/**
	 * Single custom-menu lookup by id, wrapped in WSResult.
	 */
	@GET
	@Path("findCustomMenuById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessCustomMenuDto> findCustomMenuById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Returns the matching menus as a plain List, so the reply has no page totals.
	 */
	@POST
	@Path("findCustomMenuListByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<BusinessCustomMenuDto> findCustomMenuListByFilter(SearchFilter sf) throws RemoteException;

	/**
	 * A paged custom-page search. It pairs with the unpaged findCustomPageListByFilter.
	 */
	@POST
	@Path("findCustomPageByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BusinessCustomPageDto> findCustomPageByFilter(SearchFilter sf) throws RemoteException;

	/**
	 * Single custom-page lookup by id.
	 */
	@GET
	@Path("findCustomPageById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessCustomPageDto> findCustomPageById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Unpaged list form of findCustomPageByFilter, using the same SearchFilter type.
	 */
	@POST
	@Path("findCustomPageListByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<BusinessCustomPageDto> findCustomPageListByFilter(SearchFilter sf) throws RemoteException;

	/**
	 * Mapped to GET yet reads an unannotated SearchFilter as the request body, like
	 * findAppraiseBusinessByFilter. It returns a bare List of evaluations.
	 */
	@GET
	@Path("findEvaluateByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<EmployeeEvaluateDto> findEvaluateByFilter(SearchFilter sf) throws RemoteException;

	/**
	 * The query name "personId" binds to the Java parameter businessMemberId. Clients must send
	 * ?personId=....
	 */
	@GET
	@Path("findEvaluateByPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<List<EmployeeEvaluateDto>> findEvaluateByPerson(@QueryParam("personId") String businessMemberId) throws RemoteException;

	/**
	 * A paged search over evaluation details. saveEmployeeEvaluate takes the same
	 * EvaluateDetailDto type as its input.
	 */
	@POST
	@Path("findEvaluateDetailByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<EvaluateDetailDto> findEvaluateDetailByFilter(SearchFilter edsf) throws RemoteException;

	/**
	 * Fetches one FactoryBusinessDto by id.
	 */
	@GET
	@Path("findFactoryBusiness")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<FactoryBusinessDto> findFactoryBusiness(@QueryParam("id") String id) throws RemoteException;

	/**
	 * A paged FactoryBusiness search driven by the posted SearchFilter.
	 */
	@POST
	@Path("findFactoryBusinessByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<FactoryBusinessDto> findFactoryBusinessByFilter(SearchFilter fpsf) throws RemoteException;

	/**
	 * Takes the same filter shape as findFactoryBusinessByFilter but returns only a
	 * ValueWrap<Long> count, with no rows.
	 */
	@POST
	@Path("findFactoryBusinessCountByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<Long> findFactoryBusinessCountByFilter(SearchFilter factoryBusinessSF) throws RemoteException;

	/**
	 * A paged factory search. It declares no RemoteException.
	 */
	@POST
	@Path("findFactoryByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<FactoryDto> findFactoryByFilter(SearchFilter sf);

	/**
	 * Factory lookup by its own id. findFactoryByMember and findFactoryByMemberNo reach the same
	 * DTO through member keys.
	 */
	@GET
	@Path("findFactoryById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<FactoryDto> findFactoryById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Resolves the factory from a memberId query value.
	 */
	@GET
	@Path("findFactoryByMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<FactoryDto> findFactoryByMember(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * The query name "memberNo" binds to the Java parameter no, as in findBusinessByMemberNo.
	 */
	@GET
	@Path("findFactoryByMemberNo")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<FactoryDto> findFactoryByMemberNo(@QueryParam("memberNo") String no) throws RemoteException;

	/**
	 * Looks up a factory by the zypp value and returns a single DTO in WSResult.
	 */
	@GET
	@Path("findFactoryByZypp")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<FactoryDto> findFactoryByZypp(@QueryParam("zypp") String zypp) throws RemoteException;

	/**
	 * Fetches one FactoryPersonDto by id.
	 */
	@GET
	@Path("findFactoryPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<FactoryPersonDto> findFactoryPerson(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Fetches one FactoryPersonBussinessDto by id; the path keeps the "Bussiness" spelling.
	 */
	@GET
	@Path("findFactoryPersonBussiness")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<FactoryPersonBussinessDto> findFactoryPersonBussiness(@QueryParam("id") String id) throws RemoteException;

	/**
	 * A paged search over FactoryPersonBussiness records.
	 */
	@POST
	@Path("findFactoryPersonBussinessByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<FactoryPersonBussinessDto> findFactoryPersonBussinessByFilter(SearchFilter fpsf) throws RemoteException;

	/**
	 * A paged FactoryPerson search.
	 */
	@POST
	@Path("findFactoryPersonByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<FactoryPersonDto> findFactoryPersonByFilter(SearchFilter sf) throws RemoteException;

	/**
	 * Unlike the other ...ByMember lookups, which return one DTO, this one returns a WSResult
	 * holding a list for the memberId.
	 */
	@GET
	@Path("findFactoryPersonByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<List<FactoryPersonDto>> findFactoryPersonByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * Takes no parameters and returns member ids as a bare list of strings.
	 */
	@GET
	@Path("findInstalmentMemberIdList")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<String> findInstalmentMemberIdList() throws RemoteException;

	/**
	 * Returns a bare Set, so repeated values are dropped. It takes the same memberId and zt pair
	 * as findZyyw.
	 */
	@GET
	@Path("findMemberAllZyyw")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	Set<String> findMemberAllZyyw(@QueryParam("memberId") String memberId, @QueryParam("zt") String zt) throws RemoteException;

	/**
	 * A paged member search driven by the posted SearchFilter.
	 */
	@POST
	@Path("findMemberByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<MemberDto> findMemberByFilter(SearchFilter sf) throws RemoteException;

	/**
	 * The query name "memberId" binds to the Java parameter id.
	 */
	@GET
	@Path("findMemberById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<MemberDto> findMemberById(@QueryParam("memberId") String id) throws RemoteException;

	/**
	 * The query name "memberNo" binds to the Java parameter no.
	 */
	@GET
	@Path("findMemberByNo")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<MemberDto> findMemberByNo(@QueryParam("memberNo") String no) throws RemoteException;

	/**
	 * Looks a member up by sjhm, scoped by mt, and returns a single DTO in WSResult.
	 */
	@GET
	@Path("findMemberBySjhmName")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<MemberDto> findMemberBySjhmName(@QueryParam("sjhm") String sjhm, @QueryParam("mt") String mt) throws RemoteException;

	/**
	 * Returns a bare List, so several members may match one vehiclepub value within the given mt.
	 */
	@GET
	@Path("findMemberByVehiclepub")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<MemberDto> findMemberByVehiclepub(@QueryParam("vehiclepub") String vehiclepub, @QueryParam("mt") String mt) throws RemoteException;

	/**
	 * A POST with only an id query value. It declares no RemoteException, and returns the same DTO
	 * type as findQytById.
	 */
	@POST
	@Path("findMemberQytById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<MemberQytDto>  findMemberQytById(@QueryParam("id") String id);

	/**
	 * The query name "memberId" binds to id, and the reply is the member's recycle record in
	 * WSResult.
	 */
	@GET
	@Path("findMemberRecycleByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<MemberRecycleDto>  findMemberRecycleByMemberId(@QueryParam("memberId") String id) throws RemoteException;

	/**
	 * The query name "memberNo" binds to no. It is the member-number counterpart of
	 * findMemberRecycleByMemberId.
	 */
	@GET
	@Path("findMemberRecycleByMemberNo")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<MemberRecycleDto>  findMemberRecycleByMemberNo(@QueryParam("memberNo") String no) throws RemoteException;

	/**
	 * A paged MemberTenant search driven by the posted SearchFilter.
	 */
	@POST
	@Path("findMemberTenantByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<MemberTenantDto> findMemberTenantByFilter(SearchFilter memberTenantSF) throws RemoteException;

	/**
	 * Returns a LongValue count for one member. It relates to findValidResource, which returns the
	 * resources themselves.
	 */
	@GET
	@Path("findMemberValidResourceCount")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	LongValue findMemberValidResourceCount(@QueryParam("memberId") String memberId)
			throws RemoteException;

	/**
	 * Returns every match as a bare List. It takes the same filter type as findMemberZyywByFilter,
	 * which pages instead.
	 */
	@POST
	@Path("findMemberZyyw")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<MemberZyywDto> findMemberZyyw(SearchFilter zysf) throws RemoteException;

	/**
	 * The paged form of findMemberZyyw. It declares no RemoteException.
	 */
	@POST
	@Path("findMemberZyywByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<MemberZyywDto> findMemberZyywByFilter(SearchFilter zysf);

	/**
	 * A paged business search, taking the same BusinessDto result type as findBusinessByFilter but
	 * with its own path.
	 */
	@POST
	@Path("findMobileBusinessByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<BusinessDto> findMobileBusinessByFilter(SearchFilter bsf) throws RemoteException;

	/**
	 * A paged member search on its own path. The reply is a PageResult of MemberDto.
	 */
	@POST
	@Path("findNewCarDealer")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<MemberDto> findNewCarDealer(SearchFilter sf) throws RemoteException;

	/**
	 * A paged BusinessNews search driven by the posted SearchFilter.
	 */
	@POST
	@Path("findNewsByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<BusinessNewsDto> findNewsByFilter(SearchFilter bnsf) throws RemoteException;

	/**
	 * Single BusinessNews lookup by id.
	 */
	@GET
	@Path("findNewsById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessNewsDto> findNewsById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Both loginName and pw are taken from the query string. The reply is a bare List, so one
	 * login may return several members.
	 */
	@GET
	@Path("findPersonAssBusinessByLoginName")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<MemberDto> findPersonAssBusinessByLoginName(@QueryParam("loginName") String loginName, @QueryParam("pw") String pw) throws RemoteException;

	/**
	 * Lists business persons for one businessId, narrowed by a zt string; an absent zt binds to
	 * null.
	 */
	@GET
	@Path("findPersonByBusinessId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<BusinessPersonDto> findPersonByBusinessId(@QueryParam("businessId") String businessId, @QueryParam("zt") String zt) throws RemoteException;

	/**
	 * A paged person search driven by the posted SearchFilter.
	 */
	@POST
	@Path("findPersonByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<PersonDto> findPersonByFilter(SearchFilter sf) throws RemoteException;

	/**
	 * Person lookup by its own id. It declares no RemoteException.
	 */
	@GET
	@Path("findPersonById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<PersonDto> findPersonById(@QueryParam("id") String id);

	/**
	 * Resolves the person from a memberId query value.
	 */
	@GET
	@Path("findPersonByMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<PersonDto> findPersonByMember(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * The query name "memberNo" binds to the Java parameter no.
	 */
	@GET
	@Path("findPersonByMemberNo")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<PersonDto> findPersonByMemberNo(@QueryParam("memberNo") String no) throws RemoteException;

	/**
	 * businessIds arrives as one query string, not a list, so several ids must be packed into that
	 * single value by the caller. The count comes back as a LongValue.
	 */
	@GET
	@Path("findPersonCountByBusinessIds")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	LongValue findPersonCountByBusinessIds(@QueryParam("businessIds") String businessIds, @QueryParam("zt") String zt) throws RemoteException;

	/**
	 * Takes invoker and businessId as query values and returns a bare Set of person ids, so there
	 * are no duplicates.
	 */
	@GET
	@Path("findPersonIdsByInvoker")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public Set<String> findPersonIdsByInvoker(@QueryParam("invoker") String invoker, @QueryParam("businessId") String businessId) throws RemoteException;

	/**
	 * A paged PersonLxfs search.
	 */
	@POST
	@Path("findPersonLxfsByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<PersonLxfsDto> findPersonLxfsByFilter(SearchFilter sf) throws RemoteException;

	/**
	 * Fetches one PersonLxfs record by id.
	 */
	@GET
	@Path("findPersonLxfsById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<PersonLxfsDto> findPersonLxfsById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * The query name "memberId" binds to personMemberId. The reply is an untyped json-lib
	 * JSONObject.
	 */
	@GET
	@Path("findPersonYgbzmListByBusinessMemberIdAndZt")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<JSONObject> findPersonYgbzmListByBusinessMemberIdAndZt(@QueryParam("memberId") String personMemberId, @QueryParam("zt") String zt) throws RemoteException;

	/**
	 * A paged Qyt search. It declares no RemoteException.
	 */
	@POST
	@Path("findQytByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<MemberQytDto> findQytByFilter(SearchFilter sf);

	/**
	 * Qyt lookup by id, with no RemoteException. findMemberQytById returns the same type but is
	 * mapped to POST.
	 */
	@GET
	@Path("findQytById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<MemberQytDto>  findQytById(@QueryParam("id") String id);

	/**
	 * A query-only POST returning ValueWrap<Integer>, unlike the ValueWrap<Long> counts elsewhere.
	 * Both sfqy and id are plain strings.
	 */
	@POST
	@Path("findQytCountById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<Integer> findQytCountById(@QueryParam("sfqy")String sfqy,@QueryParam("id") String id) throws RemoteException;

	/**
	 * qytdj is a primitive int. If it is absent it binds to 0, and a non-numeric value gives a 404
	 * before the method runs.
	 */
	@POST
	@Path("findQytMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<MemberDto> findQytMember(@QueryParam("qytdj") int qytdj) throws RemoteException;

	/**
	 * Mapped to GET but reads an unannotated SearchFilter from the request body. The reply is
	 * paged.
	 */
	@GET
	@Path("findRelativesByBusinessByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<BusinessPersonRelativesDto> findRelativesByBusinessByFilter(SearchFilter businessPersonRelativesSF) throws RemoteException;

	/**
	 * Keyed by memberId plus rightName, the same pair used by deleteMemberCustomerRight. It
	 * declares no RemoteException.
	 */
	@GET
	@Path("findRight")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<MemberCustomerRightsDto> findRight(@QueryParam("memberId") String memberId, @QueryParam("rightName") String rightName);

	/**
	 * Takes memberId and yw query values and returns a single WSResult<String>.
	 */
	@GET
	@Path("findSpecZyyw")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> findSpecZyyw(@QueryParam("memberId") String memberId, @QueryParam("yw") String yw) throws RemoteException;

	/**
	 * Takes no input and returns BusinessDto entries as a bare List.
	 */
	@GET
	@Path("findTenantBusiness")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<BusinessDto> findTenantBusiness() throws RemoteException;

	/**
	 * num is a primitive int, so an absent value binds to 0. The path keeps the "Mamber" spelling,
	 * and clients must match it.
	 */
	@GET
	@Path("findTopTenantMamber")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<MemberTenantCountDto> findTopTenantMamber(@QueryParam("num") int num) throws RemoteException;

	/**
	 * Takes the same int num as findTopTenantMamber and returns the same MemberTenantCountDto list
	 * type.
	 */
	@GET
	@Path("findTopTenantResource")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<MemberTenantCountDto> findTopTenantResource(@QueryParam("num") int num) throws RemoteException;

	/**
	 * Resolves a business from a loginName query value.
	 */
	@GET
	@Path("findValidBusinessByName")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessDto> findValidBusinessByName(@QueryParam("loginName") String loginName) throws RemoteException;

	/**
	 * Resolves a member from loginName. It parallels findValidBusinessByName and
	 * findValidPersonByName, which return business and person DTOs.
	 */
	@GET
	@Path("findValidMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<MemberDto> findValidMember(@QueryParam("loginName") String loginName) throws RemoteException;

	/**
	 * The person counterpart of findValidBusinessByName, keyed by loginName.
	 */
	@GET
	@Path("findValidPersonByName")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<PersonDto> findValidPersonByName(@QueryParam("loginName") String loginName) throws RemoteException;

	/**
	 * Returns a bare Set of strings for the member, so each value appears once.
	 * findMemberValidResourceCount returns a count beside it.
	 */
	@GET
	@Path("findValidResource")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	Set<String> findValidResource(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * Takes the same memberId input as findValidResource but has its own path. It also returns a
	 * Set.
	 */
	@GET
	@Path("findValidResourceChild")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public Set<String> findValidResourceChild(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * Takes no input and returns the matching members as a bare List.
	 */
	@GET
	@Path("findValidTenant")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<MemberDto> findValidTenant() throws RemoteException;

	/**
	 * Returns the member's vehicleSycType ids as a list of strings. findByMemberId returns the
	 * full DTOs for the same member.
	 */
	@GET
	@Path("findVehicleSycTypeIdByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<String> findVehicleSycTypeIdByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * Takes no input and declares no RemoteException. It returns a plain list of strings.
	 */
	@GET
	@Path("findZyppString")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<String> findZyppString();

	/**
	 * Takes the same memberId and zt pair as findMemberAllZyyw, on its own path. The reply is a
	 * Set of strings.
	 */
	@GET
	@Path("findZyyw")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	Set<String> findZyyw(@QueryParam("memberId") String memberId, @QueryParam("zt") String zt) throws RemoteException;

	/**
	 * The HTTP path is findZyywBusinessPersonByBusinessFilter, which differs from the Java method
	 * name. HTTP clients must call that path.
	 */
	@POST
	@Path("findZyywBusinessPersonByBusinessFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<BusinessPersonDto> findZyywBusinessPersonByFilter(SearchFilter bpsf) throws RemoteException;

	/**
	 * A paged member search on the Zyyw path, driven by the posted SearchFilter.
	 */
	@POST
	@Path("findZyywMemberByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<MemberDto> findZyywMemberByFilter(SearchFilter zysf) throws RemoteException;

	/**
	 * The query name "qy" binds to the Java parameter memberId. The result is a single string in
	 * ValueWrap.
	 */
	@GET
	@Path("getMemberFullQy")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	ValueWrap<String> getMemberFullQy(@QueryParam("qy") String memberId) throws RemoteException;

	/**
	 * Returns the PersonSignDto directly, with no WSResult status around it.
	 */
	@GET
	@Path("getMemberSign")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PersonSignDto getMemberSign(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * The query name "memberId" binds to the capitalised Java parameter MemberId, and
	 * businessMemberId is read alongside it. The reply is a String array, whose length and order
	 * are not fixed by this signature.
	 */
	@GET
	@Path("getMsgCountByBusinessMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String[]> getMsgCountByBusinessMemberId(@QueryParam("memberId") String MemberId, @QueryParam("businessMemberId") String businessMemberId) throws RemoteException;

	/**
	 * Returns an untyped json-lib JSONObject for one memberId.
	 */
	@GET
	@Path("getPersonTimeLine")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<JSONObject> getPersonTimeLine(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * num is a String here, unlike the int num of findTopTenantMamber, so no numeric conversion or
	 * 404 happens at binding.
	 */
	@GET
	@Path("initQrcode")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> initQrcode(@QueryParam("num") String num) throws RemoteException;

	/**
	 * The query name is lowercase "memberid", unlike the "memberId" used elsewhere, and clients
	 * must match that case.
	 */
	@GET
	@Path("isQyt")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	ValueWrap<String> isQyt(@QueryParam("memberid") String memberId) throws RemoteException;

	/**
	 * The query name "id" binds to relationId.
	 */
	@GET
	@Path("memberApprovePersonJoin")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> memberApprovePersonJoin(@QueryParam("id") String relationId) throws RemoteException;

	/**
	 * Takes a single id from the query string and answers with WSResult<String>.
	 */
	@GET
	@Path("memberGoBackPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> memberGoBackPerson(@QueryParam("id") String id) throws RemoteException;

	/**
	 * The Map body fixes no key names; the sender and receiver must agree on them. A missing key
	 * reads as null.
	 */
	@POST
	@Path("memberJoinPerson")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> memberJoinPerson(Map<String, String> info) throws RemoteException;

	/**
	 * Takes a Map body like memberJoinPerson, but on its own path.
	 */
	@POST
	@Path("personApplyJoinMember")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> personApplyJoinMember(Map<String, String> info) throws RemoteException;

	/**
	 * The person counterpart of businessCancel, keyed by a single id query value.
	 */
	@GET
	@Path("personCancel")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> personCancel(@QueryParam("id") String id) throws RemoteException;

	/**
	 * The Map body carries untyped keys, the same shape as businessJoinFactory.
	 */
	@POST
	@Path("personJoinFactory")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> personJoinFactory(Map<String, String> data) throws RemoteException;

	/**
	 * Takes a single id from the query string on a GET.
	 */
	@GET
	@Path("personJoinFactoryCancel")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> personJoinFactoryCancel(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Takes a BusinessDto body and returns a BusinessDto in WSResult, so the caller receives the
	 * record as saved rather than only a status.
	 */
	@POST
	@Path("saveBusiness")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessDto> saveBusiness(BusinessDto business) throws RemoteException;

	/**
	 * Saves from a BusinessActivityDto body but returns only a WSResult<String>, not the saved
	 * DTO.
	 */
	@POST
	@Path("saveBusinessActivity")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> saveBusinessActivity(BusinessActivityDto businessActivity) throws RemoteException;

	/**
	 * Takes the same BusinessDto in and out as saveBusiness, on a separate path.
	 */
	@POST
	@Path("saveBusinessApprove")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessDto> saveBusinessApprove(BusinessDto business) throws RemoteException;

	/**
	 * The body is a BusinessCustomMenuDto; the reply is a string status.
	 */
	@POST
	@Path("saveBusinessCustomMenu")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveBusinessCustomMenu(BusinessCustomMenuDto businessCustomMenu) throws RemoteException;

	/**
	 * The body is a BusinessCustomPageDto; the reply is a string status.
	 */
	@POST
	@Path("saveBusinessCustomPage")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveBusinessCustomPage(BusinessCustomPageDto businessCustomPage) throws RemoteException;

	/**
	 * Returns the saved BusinessDescriptionDto. findBusinessDescription reads it back by
	 * businessId and type.
	 */
	@POST
	@Path("saveBusinessDescription")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessDescriptionDto> saveBusinessDescription(BusinessDescriptionDto businessDescription) throws RemoteException;

	/**
	 * Returns the saved BusinessInstalmentDto in WSResult.
	 */
	@POST
	@Path("saveBusinessInstalment")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<BusinessInstalmentDto> saveBusinessInstalment(BusinessInstalmentDto businessInstalmentDto) throws RemoteException;

	/**
	 * The body is a BusinessLxfsDto, and only a string status comes back.
	 */
	@POST
	@Path("saveBusinessLxfs")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveBusinessLxfs(BusinessLxfsDto businessLxfs) throws RemoteException;

	/**
	 * The body is a BusinessMddzDto, and only a string status comes back.
	 */
	@POST
	@Path("saveBusinessMddz")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveBusinessMddz(BusinessMddzDto businessMddzDto) throws RemoteException;

	/**
	 * The body is a BusinessNewsDto; the reply is a string status.
	 */
	@POST
	@Path("saveBusinessNews")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> saveBusinessNews(BusinessNewsDto businessNews) throws RemoteException;

	@POST
	@Path("saveBusinessPersonRelatives")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> saveBusinessPersonRelatives(BusinessPersonRelativesDto businessPersonRelativesDto) throws RemoteException;

	/**
	 * Returns void, so over HTTP a successful call answers with 204 No Content and gives the
	 * caller no status body.
	 */
	@POST
	@Path("saveBusinessStoreImage")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	void saveBusinessStoreImage(MemberDto memberDto) throws RemoteException;

	/**
	 * A GET taking three query values: personMemberId, businessMemberId and yw.
	 */
	@GET
	@Path("saveBusinessZyywToPerson")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String>  saveBusinessZyywToPerson(@QueryParam("personMemberId") String personMemberId, @QueryParam("businessMemberId") String businessMemberId, @QueryParam("yw") String yw)
			throws RemoteException;

	/**
	 * The input is an EvaluateDetailDto, but the reply is an EmployeeEvaluateDto, a different type
	 * from the one sent.
	 */
	@POST
	@Path("saveEmployeeEvaluate")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<EmployeeEvaluateDto> saveEmployeeEvaluate(EvaluateDetailDto edDto) throws RemoteException;

	/**
	 * Takes a FactoryDto body and returns the saved FactoryDto.
	 */
	@POST
	@Path("saveFactory")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<FactoryDto> saveFactory(FactoryDto factoryDto) throws RemoteException;

	/**
	 * Takes the same FactoryDto in and out as saveFactory, on a separate path.
	 */
	@POST
	@Path("saveFactoryJianJie")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<FactoryDto> saveFactoryJianJie(FactoryDto factoryDto) throws RemoteException;

	/**
	 * The body is a list, so several FactoryPersonBussiness records can be saved in one call.
	 */
	@POST
	@Path("saveFactoryPersonBussiness")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> saveFactoryPersonBussiness(List<FactoryPersonBussinessDto> factoryPersonBussinessDtos) throws RemoteException;

	/**
	 * The business counterpart of saveFactoryJianJie, with BusinessDto in and out.
	 */
	@POST
	@Path("saveJianJie")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<BusinessDto> saveJianJie(BusinessDto businessDto) throws RemoteException;

	/**
	 * Takes a whole MemberDto body but returns only a string status.
	 */
	@POST
	@Path("saveLogo")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveLogo(MemberDto memberDto) throws RemoteException;

	/**
	 * Returns the saved MemberCustomerRightsDto. It declares no RemoteException.
	 */
	@POST
	@Path("saveMemberCustomerRight")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<MemberCustomerRightsDto> saveMemberCustomerRight(MemberCustomerRightsDto memberCustomerRights);

	/**
	 * Returns void, so HTTP callers get 204 No Content on success, as with saveBusinessStoreImage.
	 */
	@POST
	@Path("saveMemberIndexImage")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	void saveMemberIndexImage(MemberDto memberDto) throws RemoteException;

	/**
	 * Takes a MemberRecycleDto body, despite the Java parameter name memberDto. It returns the
	 * saved DTO.
	 */
	@POST
	@Path("saveMemberRecycle")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<MemberRecycleDto>  saveMemberRecycle(MemberRecycleDto memberDto)throws RemoteException;

	/**
	 * The body is a list, so several MemberTenant records are saved in one call.
	 */
	@POST
	@Path("saveMemberTenant")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String>    saveMemberTenant(List<MemberTenantDto> memberTenantDtos) throws RemoteException;

	/**
	 * Returns the saved PersonDto in WSResult.
	 */
	@POST
	@Path("savePerson")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<PersonDto> savePerson(PersonDto personDto) throws RemoteException;

	@POST
	@Path("savePersonAuthorization")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> savePersonAuthorization(@QueryParam("businessPersonId") String businessPersonId, @QueryParam("authorization") String authorization) throws RemoteException;

	/**
	 * The body is a PersonLxfsDto; the reply is a string status.
	 */
	@POST
	@Path("savePersonLxfs")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> savePersonLxfs(PersonLxfsDto personLxfs) throws RemoteException;

	/**
	 * Takes a MemberDto body and returns a string status, like saveLogo and saveVideo.
	 */
	@POST
	@Path("savePhoto")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> savePhoto(MemberDto memberDto) throws RemoteException;

	/**
	 * Takes a MemberQytDto body and declares no RemoteException.
	 */
	@POST
	@Path("saveQyt")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> saveQyt(MemberQytDto mqDto);

	/**
	 * A GET with five query values. Any value that is absent binds to null. It returns
	 * WSResult<Boolean>, like applyRecycle.
	 */
	@GET
	@Path("saveRecycle")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<Boolean> saveRecycle(@QueryParam("vehicleType") String vehicleType, @QueryParam("contact") String contact, @QueryParam("phone") String phone, @QueryParam("address") String address,
			@QueryParam("email") String email) throws RemoteException;

	/**
	 * Takes a MemberDto body and returns a string status.
	 */
	@POST
	@Path("saveVideo")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> saveVideo(MemberDto memberDto) throws RemoteException;

	/**
	 * A GET whose zyyw value is a single query string.
	 */
	@GET
	@Path("saveZyyw")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> saveZyyw(@QueryParam("memberId") String memberId, @QueryParam("zyyw") String zyyw) throws RemoteException;

	/**
	 * Both email and memberId come from the query string.
	 */
	@GET
	@Path("sendActiveMail")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public  WSResult<String> sendActiveMail(@QueryParam("email") String email, @QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * The to value is a single query string. The reply is the SmsResponseDto itself, with no
	 * WSResult wrapper.
	 */
	@GET
	@Path("sendValidateSms")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	SmsResponseDto sendValidateSms(@QueryParam("to") String to) throws RemoteException;

	/**
	 * A GET taking the same memberId and yw pair as findSpecZyyw.
	 */
	@GET
	@Path("setZyywShow")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String>  setZyywShow(@QueryParam("memberId") String memberId, @QueryParam("yw") String yw) throws RemoteException;

	/**
	 * Returns a bare list of MemberTenantCountDto for one memberId.
	 */
	@GET
	@Path("totalMemberResource")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<MemberTenantCountDto> totalMemberResource(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * sfqy is part of the URL path and is converted to Integer. For example, tyqy/1 binds sfqy to
	 * 1, while tyqy/x fails conversion and gives a 404. memberIds is one query string, so several
	 * ids must be packed into it by the caller.
	 */
	@POST
	@Path("tyqy/{sfqy}")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> tyqy(@QueryParam("memberIds") String memberIds, @PathParam("sfqy") Integer sfqy);

	@POST
	@Path("updateEmail")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> updateEmail(@QueryParam("email") String email, @QueryParam("mt") String mt, @QueryParam("id") String id) throws RemoteException;

	/**
	 * The body is read as a json-lib JSONObject, so its fields are not typed by this signature. It
	 * declares no RemoteException.
	 */
	@POST
	@Path("updateMemberDevice")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> updateMemberDevice(JSONObject device);

	/**
	 * Mapped to PUT with query-only input. sfqy is a String here, unlike the Integer path value in
	 * tyqy.
	 */
	@PUT
	@Path("updateMemberTenantSfqy")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> updateMemberTenantSfqy(@QueryParam("id")String id, @QueryParam("sfqy") String sfqy)  throws RemoteException;

	/**
	 * The property to change is named by a string at run time, so a misspelled propertyName is not
	 * caught by the compiler.
	 */
	@GET
	@Path("updateMemberValue")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> updateMemberValue(@QueryParam("propertyName") String propertyName, @QueryParam("propertyValue") String propertyValue,
			@QueryParam("id") String id) throws RemoteException;

	/**
	 * A POST whose three inputs are all query values; no body parameter is declared.
	 */
	@POST
	@Path("updatePassword")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> updatePassword(@QueryParam("oldPassword") String oldPassword, @QueryParam("newPassword") String newPassword, @QueryParam("id") String id) throws RemoteException;

	/**
	 * The person counterpart of updateMemberValue, with the same three query values.
	 */
	@GET
	@Path("updatePersonValue")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> updatePersonValue(@QueryParam("propertyName") String propertyName, @QueryParam("propertyValue") String propertyValue,
			@QueryParam("id") String id) throws RemoteException;

	/**
	 * A query-only POST taking sfqy and id as plain strings.
	 */
	@POST
	@Path("updateQytSfqy")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String>  updateQytSfqy(@QueryParam("sfqy") String sfqy, @QueryParam("id") String id) throws RemoteException;

	/**
	 * qytdj is a primitive int. If it is absent it binds to 0, and a non-numeric value gives a 404
	 * before the method runs.
	 */
	@POST
	@Path("updateQytdj")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> updateQytdj(@QueryParam("id") String id, @QueryParam("qytdj") int qytdj) throws RemoteException;

	/**
	 * Mapped to PUT with id and realName taken from the query string.
	 */
	@PUT
	@Path("updateRealName")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> updateRealName(@QueryParam("id") String id, @QueryParam("realName") String realName) throws RemoteException;

	/**
	 * vsts arrives as one query string beside memberId, and the reply is a string status.
	 */
	@POST
	@Path("yewuSetNewBusiness")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> yewuSetNewBusiness(@QueryParam("memberId") String memberId, @QueryParam("vsts") String vsts) throws RemoteException;
}
