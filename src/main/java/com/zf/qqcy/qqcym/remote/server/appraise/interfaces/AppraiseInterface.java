/*
 * Declares the remote contract for vehicle appraisal. It covers appraisal standards looked up by
 * member or by id, appraisal records that are saved, fetched, filtered, deleted and counted, an
 * appraisal SMS and an anonymous appraisal request. The interface is an SCA remotable service, and
 * each method also carries JAX-RS annotations that give it its own path segment. Lookups, counts,
 * anonymousApplyAppraise and enableAppraise are GET operations that read query parameters. Saves,
 * deletes, filtered searches and sendAppraisedSms are POST operations that read a JSON or XML
 * body. Results come back as WSResult wrappers, bare DTOs or lists, PageResult pages or ValueWrap
 * values, so callers must handle each operation's return type on its own terms.
 */
package com.zf.qqcy.qqcym.remote.server.appraise.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.appraise.AppraiseStandardDto;
import com.zf.qqcy.qqcym.remote.dto.appraise.AppraiseVehicleDto;
import com.zf.qqcy.qqcym.remote.dto.sms.SmsDto;
import com.zf.qqcy.qqcym.remote.dto.sms.SmsResponseDto;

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
 * 类说明：评估
 */
@Remotable
public interface AppraiseInterface {
	// 保存个人商户评估标准
	@Path("saveAppraiseStandard")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	WSResult<String> saveAppraiseStandard(AppraiseStandardDto dto) throws RemoteException;

	// 获取个人商户评估标准
	@Path("getAppraiseStandard")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	WSResult<AppraiseStandardDto> getStandardByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

	// 获得评估
	@Path("getStandard")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	WSResult<AppraiseStandardDto> getStandard(@QueryParam("id") String id) throws RemoteException;

	/**
	 * Fetches one appraisal record by the id query parameter and returns it inside a WSResult.
	 * Under JAX-RS, an id missing from the query string reaches the implementation as null.
	 */
	@Path("getAppraiseVehicle")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	WSResult<AppraiseVehicleDto> getAppraiseVehicle(@QueryParam("id") String id) throws RemoteException;

	// 删除评估
	@Path("deleteAppraiseVehicle")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	WSResult<String> deleteAppraiseVehicle(List<String> ids) throws RemoteException;

	/**
	 * Unlike saveAppraiseStandard, which returns WSResult<String>, this returns a bare
	 * AppraiseVehicleDto, so the caller gets no status wrapper around the result.
	 */
	@Path("saveAppraiseVehicle")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	AppraiseVehicleDto saveAppraiseVehicle(AppraiseVehicleDto dto) throws RemoteException;

	/**
	 * vin and phone are separate query parameters, and either one may be left out, in which case
	 * it arrives as null. The matches come back as a plain list rather than a page or a wrapper.
	 */
	@Path("findAppraiseByVinAndPhone")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	List<AppraiseVehicleDto> findAppraiseByVinAndPhone(@QueryParam("vin") String vin, @QueryParam("phone") String phone) throws RemoteException;

	/**
	 * The SearchFilter travels as the POST body, and the matching appraisal records return as one
	 * PageResult page.
	 */
	@Path("findAppraiseByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	PageResult<AppraiseVehicleDto> findAppraiseByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * This is the same filter-and-page shape as findAppraiseByFilter, applied to appraisal
	 * standards instead of appraisal records.
	 */
	@Path("findStandardByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	PageResult<AppraiseStandardDto> findStandardByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * Takes an SmsDto body and returns the SmsResponseDto directly, not a WSResult.
	 */
	@Path("sendAppraisedSms")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	SmsResponseDto sendAppraisedSms(SmsDto sms) throws RemoteException;

	/**
	 * Needs no member id. carType, customName and mobile are all read from the query string of a
	 * GET, so every value sits in the request URL and nothing is sent as a body.
	 */
	@Path("anonymousApplyAppraise")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	WSResult<String> anonymousApplyAppraise(@QueryParam("carType") String carType, @QueryParam("customName") String customName,
			@QueryParam("mobile") String mobile) throws RemoteException;

	/**
	 * The count for one memberId is returned inside a ValueWrap<Integer>, not a WSResult.
	 */
	@Path("findAppraisedCountByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	ValueWrap<Integer> findAppraisedCountByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * Looks up one appraisal using two query parameters, no and pw, both of which are carried in
	 * the URL of a GET request.
	 */
	@Path("findAppraiseByNoAndPw")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	WSResult<AppraiseVehicleDto> findAppraiseByNoAndPw(@QueryParam("no") String no,
			@QueryParam("pw") String pw) throws RemoteException;
	
	/**
	 * Takes the same vehicleId parameter and returns the same ValueWrap<Integer> shape as
	 * findAppraisedCountByVehicleId. The two are separate paths, so a client must call the one it
	 * means.
	 */
	@Path("sellerAppraiseCount")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	ValueWrap<Integer> sellerAppraiseCount(@QueryParam("vehicleId") String vehicleId) throws RemoteException;
	
	/**
	 * Returns every appraisal record found for a vehicleId as a plain list.
	 */
	@Path("findAppraiseByVehicleId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	List<AppraiseVehicleDto> findAppraiseByVehicleId(@QueryParam("vehicleId") String vehicleId) throws RemoteException;
	
	/**
	 * Returns a count for the vehicleId inside a ValueWrap<Integer>.
	 */
	@Path("findAppraisedCountByVehicleId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	ValueWrap<Integer> findAppraisedCountByVehicleId(@QueryParam("vehicleId") String vehicleId) throws RemoteException;
	
	
	/**
	 * The only operation here that answers with a ValueWrap<String>. It is invoked by GET, so
	 * vehicleId is its only input.
	 */
	@Path("enableAppraise")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	ValueWrap<String> enableAppraise(@QueryParam("vehicleId") String vehicleId) throws RemoteException;
}
