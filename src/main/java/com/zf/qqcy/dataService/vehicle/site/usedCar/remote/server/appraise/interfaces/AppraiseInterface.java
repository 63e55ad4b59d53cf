/*
 * Declares the remote service contract for vehicle appraisals. It covers saving and reading
 * appraisal records and per-member appraisal standards, counting appraisals by vehicle or member,
 * and paged searches driven by a SearchFilter. It also covers sending appraisal SMS, deleting
 * records, and a visitor flow that applies for an appraisal and checks a verification code keyed
 * by email. GET methods take their inputs as query parameters, while POST methods take one request
 * body. Every method produces JSON or UTF-8 XML, and every POST method accepts either format.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.appraise.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.sms.remote.dto.SmsDto;
import com.zf.qqcy.dataService.sms.remote.dto.SmsResponseDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.appraise.AppraiseStandardDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.appraise.AppraiseVehicleDto;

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
public interface AppraiseInterface {

    /** 保存估价记录*/
    @POST
    @Path("saveAppraiseVehicle")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public AppraiseVehicleDto saveAppraiseVehicle(AppraiseVehicleDto dto) throws RemoteException;

    /** 保存估价标准*/
    @POST
    @Path("saveAppraiseStandard")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> saveAppraiseStandard(AppraiseStandardDto dto) throws RemoteException;


    /**
     * 根据用户标识查询估价标准
     * @param memberId 用户标识
     * @return 用户估价标准
     */
    @GET
    @Path("getAppraiseStandard")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<AppraiseStandardDto> getStandardByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

    /**
     * Fetches one appraisal standard by the standard's own id, whereas getStandardByMemberId looks
     * one up by member. The paths getStandard and getAppraiseStandard do not match the Java method
     * names, so a client that routes by path must use the path strings.
     */
    @GET
    @Path("getStandard")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<AppraiseStandardDto> getStandard(@QueryParam("id") String id) throws RemoteException;

    /**
     * 根据车源id查询估价信息
     * @param vehicleId 车源标识
     * @return 车源估价信息
     */
    @Deprecated
    @GET
    @Path("findAppraiseByVehicleId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public List<AppraiseVehicleDto> findAppraiseByVehicleId(@QueryParam("vehicleId") String vehicleId) throws RemoteException;

    /**
     * 根据车源id,会员id查询估价信息
     * @param vehicleId 车源标识
     * @param memberId 会员标识
     * @return 车源估价信息
     */
    @GET
    @Path("findAppraiseByVehicleIdAndMemberId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public List<AppraiseVehicleDto> findAppraiseByVehicleIdAndMemberId(@QueryParam("vehicleId") String vehicleId, @QueryParam("applyMemberId") String memberId) throws RemoteException;

    /**
     * 根据车源id获取已被估价的个数
     * @param vehicleId 车源标识
     * @return int
     */
    @GET
    @Path("sellerAppraiseCount")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public ValueWrap<Integer> sellerAppraiseCount(@QueryParam("vehicleId") String vehicleId) throws RemoteException;

    /**
     * 根据车源id查询已被评估个数
     * @param vehicleId 车源标识
     * @return Integer
     */
    @GET
    @Path("findAppraisedCountByVehicleId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public ValueWrap<Integer> findAppraisedCountByVehicleId(@QueryParam("vehicleId") String vehicleId) throws RemoteException;

    /**
     * 根据用户标识获取已被估价的个数
     * @param memberId 用户标识
     * @return Integer
     */
    @GET
    @Path("findAppraisedCountByMemberId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public ValueWrap<Integer> findAppraisedCountByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

    /**
     * 根据车源id判断是否可估价
     * @param id 车源标识
     * @return ValueWrap<String>
     */
    @GET
    @Path("enableAppraise")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public ValueWrap<String> enableAppraise(@QueryParam("vehicleId") String id) throws RemoteException;

    /**
     * 根据查询条件分页查询评估标准
     * @param search
     * @return PageResult<AppraiseStandardDto>
     */
    @POST
    @Path("findStandardByFilter")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public PageResult<AppraiseStandardDto> findStandardByFilter(SearchFilter search) throws RemoteException;

    /**
     * 根据vin和手机号查询估价信息
     * @param vin vin
     * @param phone phone
     * @return 车源估价信息
     */
    @GET
    @Path("findAppraiseByVinAndPhone")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public List<AppraiseVehicleDto> findAppraiseByVinAndPhone(@QueryParam("vin") String vin, @QueryParam("phone") String phone) throws RemoteException ;

    /**
     * 根据估价编号和密码查询估价信息
     * @param vin 估价编号
     * @param phone 密码
     * @return 车源估价信息
     */
    @GET
    @Path("findAppraiseByNoAndPw")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<AppraiseVehicleDto> findAppraiseByNoAndPw(@QueryParam("no") String vin, @QueryParam("pw") String phone) throws RemoteException;


    /**
     * 根据查询条件分页查询估价记录列表信息
     * @param search
     * @return PageResult<AppraiseVehicleDto>
     */
    @POST
    @Path("findAppraiseByFilter")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public PageResult<AppraiseVehicleDto> findAppraiseByFilter(SearchFilter search) throws RemoteException ;


    /**
     * 根据id获取估价记录
     * @param id id
     * @return AppraiseVehicleDto
     */
    @GET
    @Path("getAppraiseVehicle")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<AppraiseVehicleDto> getAppraiseVehicle(@QueryParam("id") String id) throws RemoteException;

    /**
     * 发送估价短信
     * @param sms sms
     * @return SmsResponseDto
     */
    @POST
    @Path("sendAppraisedSms")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public SmsResponseDto sendAppraisedSms(SmsDto sms) throws RemoteException;

    /**
     * 删除估价记录
     * @param ids ids
     * @return WSResult<String>
     */
    @POST
    @Path("deleteAppraiseVehicle")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> deleteAppraiseVehicle(List<String> ids) throws RemoteException;


	/**
	 * 根据查询条件查询车源信息
	 * @param search
	 * @return PageResult<VehiclepubDto>
	 */
	@POST
	@Path("findBySearchFilter")
		@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
		@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
		public PageResult<VehiclepubDto> findBySearchFilter(SearchFilter search);

	/**
	 * 游客申请评估
	 *
	 * @param carType 车辆品牌
	 * @param customName 客户姓名
	 * @param mobile 手机
	 * @param area 地区
	 * @return Result
	 */
	@GET
	@Path("anonymousApplyAppraise")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> anonymousApplyAppraise(@QueryParam("carType") String carType,
													@QueryParam("customName") String customName,
													@QueryParam("mobile") String mobile,
													@QueryParam("area") String area) throws RemoteException;


	/**
	 * 游客评估车辆时，辅助验证步骤，发送随机验证码，用户校验
	 * @param email
	 * @return WSResult<String>
	 */
	@GET
	@Path("generateVerificationCode")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> generateVerificationCode(@QueryParam("email") String email);

	/**
	 * 游客评估车辆时，辅助验证步骤，根据邮箱和验证码校验
	 * @param email
	 * @param code
	 * @return WSResult<String>
	 */
	@GET
	@Path("getVerificationCode")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> getVerificationCode(@QueryParam("email") String email, @QueryParam("code") String code);
}
