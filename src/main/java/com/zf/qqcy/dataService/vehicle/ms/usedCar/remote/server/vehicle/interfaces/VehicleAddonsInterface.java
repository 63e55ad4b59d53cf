/*
 * Declares a remotable REST contract for value-added vehicle business. It covers the main add-on
 * record, sell orders, payment collections (ShouKuan), increments, Js records and Jszsg records.
 * Most record families share the same steps: save a DTO, submit it by id with memberId and
 * currUsername, audit it with type, remark, memberId and personId, delete it, and look it up by
 * id, bh or SearchFilter. Most calls also pass systemUniqueSign and tenantId as query parameters,
 * which scopes them. Results are returned inside WSResult, PageResult, DoubleValue, ValueWrap or a
 * plain List, as JSON or as XML with a UTF-8 charset.
 */
package com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.server.vehicle.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle.VehicleAddonsDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle.VehicleAddonsJsDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle.VehicleAddonsJszsgDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle.VehicleAddonsSellDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle.VehicleAddonsShouKuanDto;
import com.zf.qqcy.dataService.vehicle.ms.usedCar.remote.dto.vehicle.VehicleIncrementDto;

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
 * 车辆增值管理
 */
@Remotable
public interface VehicleAddonsInterface {
	
	/**
	 * 增值接口
	 * 保存实体
	 * @param vehicleAddonsDto
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("saveVehicleAddons")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> saveVehicleAddons(VehicleAddonsDto vehicleAddonsDto) throws RemoteException;
	
	/**
	 * 增值接口
	 * 根据条件查询列表
	 * @param searchFilter
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("findVehicleAddonsByFilter")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public PageResult<VehicleAddonsDto> findVehicleAddonsByFilter(SearchFilter searchFilter) throws RemoteException;
	
	/**
	 * 增值接口
	 * 根据id查询实体
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehicleAddonsById")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<VehicleAddonsDto> findVehicleAddonsById(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 增值接口
	 * 根据车辆发布信息ID查询增值业务
	 * @param systemUniqueSign
	 * @return
	 */
	@GET
	@Path("findVehicleAddonsByVehiclepubId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<VehicleAddonsDto> findVehicleAddonsByVehiclepubId(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, 
			@QueryParam("vehiclepubId") String vehiclepubId) throws RemoteException;
	
	/**
	 * 增值接口
	 * 根据vin号查询实体
	 * @param systemUniqueSign
	 * @return
	 * @throws RemoteException
	 */
	@GET
    @Path("findVehicleAddonsByVin")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<VehicleAddonsDto> findVehicleAddonsByVin(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
    		@QueryParam("vin") String vin) throws RemoteException;
	
	/**
	 * 增值接口
	 * 提交实体
	 * @param vehicleAddonsId
	 * @param memberId
	 * @param currUsername
	 * @param systemUniqueSign
	 * @param tenantId
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("submitVehicleAddons")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> submitVehicleAddons(@QueryParam("id") String vehicleAddonsId, 
    		@QueryParam("memberId") String memberId, @QueryParam("currUsername") String currUsername, @QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;
	
	/**
	 * 增值接口
	 * 审批增值信息
	 * @param id
	 * @param type
	 * @param remark
	 * @param memberId
	 * @param personId
	 * @param currUsername
	 * @param systemUniqueSign
	 * @param tenantId
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("auditVehicleAddons")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> auditVehicleAddons(@QueryParam("id") String id,@QueryParam("type") String type, 
    		@QueryParam("remark") String remark, @QueryParam("memberId") String memberId, @QueryParam("personId") String personId, @QueryParam("currUsername") String currUsername, 
    		@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;
	
	/**
	 * 增值接口
	 * 删除增值信息
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("deleteVehicleAddons")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> deleteVehicleAddons(@QueryParam("systemUniqueSign") String systemUniqueSign, 
    		@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 增值接口
	 * 查询当前成员对增值业务的操作
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param vehicleAddonsId
	 * @param memberId
	 * @return
	 * @throws RemoteException
	 */
	@GET
    @Path("getVehicleAddonsOperate")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public ValueWrap<String> getVehicleAddonsOperate(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("vehicleAddonsId") String vehicleAddonsId, @QueryParam("memberId") String memberId) throws RemoteException;
	
	
	/**
	 * 卖车订单接口
	 * 保存实体（修改与新增）
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("saveVehicleAddonsSell")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String>  saveVehicleAddonsSell(VehicleAddonsSellDto vehicleAddonsSellDto) throws RemoteException;
	
	/**
	 * 卖车订单接口
	 * 根据id查询实体
	 * @param systemUniqueSign
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehicleAddonsSellById")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<VehicleAddonsSellDto> findVehicleAddonsSellById(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 卖车订单接口
	 * 根据条件查询列表
	 * @param searchFilter
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("findVehicleAddonsSellByFilter")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public PageResult<VehicleAddonsSellDto> findVehicleAddonsSellByFilter(SearchFilter searchFilter) throws RemoteException;
	
	/**
	 * 卖车订单接口
	 * 通过编号查询销售订单数据
	 * @param systemUniqueSign
	 * @param bh
	 * @return
	 * @throws RemoteException
	 */
	@GET
    @Path("findVehicleAddonsSellByBh")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<VehicleAddonsSellDto> findVehicleAddonsSellByBh(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("bh") String bh) throws RemoteException;
	
	/**
	 * 卖车订单接口
	 * 提交实体
	 * @param vehicleAddonsSellId
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("submitVehicleAddonsSell")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> submitVehicleAddonsSell(@QueryParam("id") String vehicleAddonsSellId, 
    		@QueryParam("memberId") String memberId, @QueryParam("currUsername") String currUsername, @QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;
	
	/**
	 * 卖车订单接口
	 * 审批销售订单信息
	 * @param id
	 * @param type
	 * @param remark
	 * @param memberId
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("auditVehicleAddonsSell")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> auditVehicleAddonsSell(@QueryParam("id") String id,@QueryParam("type") String type, 
    		@QueryParam("remark") String remark, @QueryParam("memberId") String memberId, @QueryParam("personId") String personId, @QueryParam("currUsername") String currUsername, 
    		@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;
    
    /**
     * 卖车订单接口
     * 删除销售信息
     * @param ids
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("deleteVehicleAddonsSell")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> deleteVehicleAddonsSell(List<String> ids) throws RemoteException;
    
    /**
     * 卖车订单接口
     * 通过增值车辆Id和状态，查询对应的销售单
     * @param systemUniqueSign
	 * @param tenantId
     * @param vehicleAddonsId
     * @param zt
     * @return
     */
    @GET
    @Path("findSellByVehicleAddonsIdAndZt")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public List<VehicleAddonsSellDto> findSellByVehicleAddonsIdAndZt(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("vehicleAddonsId") String vehicleAddonsId,@QueryParam("zt") String zt);
    
    /**
     * 卖车订单接口
     * 通过状态和zt查询对应的销售单
     * @param systemUniqueSign
	 * @param tenantId
     * @param state
     * @param zt
     * @return
     */
    @GET
    @Path("findSellByStateAndZt")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public List<VehicleAddonsSellDto> findSellByStateAndZt(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("state") String state,@QueryParam("zt") String zt);
    
    /**
     * 卖车订单接口
     * 查询总利润
     * @param systemUniqueSign
     * @param begin
     * @param end
     * @return
     */
    @GET
    @Path("findLrByCondition")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public DoubleValue findLrByCondition(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("begin") String begin,@QueryParam("end") String end) throws RemoteException;
    
    /**
     * 卖车订单接口
     * 查询总佣金
     * @param systemUniqueSign
     * @param begin
     * @param end
     * @return
     */
    @GET
    @Path("findYjByCondition")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public DoubleValue findYjByCondition(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("begin") String begin,@QueryParam("end") String end) throws RemoteException;
    
    
    /**
     * 卖车订单接口
     * 查询利润总额
     * @param systemUniqueSign
     * @param tenantId
     */
    @GET
    @Path("findInitLr")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public DoubleValue findInitLr(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId) throws RemoteException;
    
    /**
     * 卖车订单接口
     * 查询佣金总额
     * @param systemUniqueSign
     * @param tenantId
     * @return
     */
    @GET
    @Path("findInitYj")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public DoubleValue findInitYj(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;
    
    
    /**
     * 卖车订单接口
     * 通过成本价格ID查询利润总额
     * @param systemUniqueSign
     * @param vehicleAddsJsId
     * @return
     */
    @GET
    @Path("findLrByVehicleAddsJsId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public DoubleValue findLrByVehicleAddsJsId(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, @QueryParam("vehicleAddsJsId") String vehicleAddsJsId) throws RemoteException;
    
    
	/**
	 * 卖车订单接口
	 * 增值业务中收款接口
	 * 保存收款信息
	 * @param vehicleAddonsShouKuanDto
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("saveVehicleAddonsShouKuan")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> saveVehicleAddonsShouKuan(VehicleAddonsShouKuanDto vehicleAddonsShouKuanDto) throws RemoteException;
	
	/**
	 * 卖车订单接口
	 * 增值业务中收款接口
	 * 根据id查询实体
	 * @param systemUniqueSign
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehicleAddonsShouKuanById")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<VehicleAddonsShouKuanDto> findVehicleAddonsShouKuanById(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 卖车订单接口
	 * 增值业务中收款接口
	 * 根据条件查询列表
	 * @param searchFilter
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("findVehicleAddonsShouKuanByFilter")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public PageResult<VehicleAddonsShouKuanDto> findVehicleAddonsShouKuanByFilter(SearchFilter searchFilter) throws RemoteException;
	
	/**
	 * 卖车订单接口
	 * 增值业务中收款接口
	 * 通过编号查询收款数据
	 * @param systemUniqueSign
	 * @param bh
	 * @return
	 * @throws RemoteException
	 */
	@GET
    @Path("findVehicleAddonsShouKuanByBh")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<VehicleAddonsShouKuanDto> findVehicleAddonsShouKuanByBh(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("bh") String bh) throws RemoteException;
	
	/**
	 * 卖车订单接口
	 * 增值业务中收款接口
	 * 删除收款信息
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param id
	 * @throws RemoteException
	 */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("deleteVehicleAddonsShouKuan")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> deleteVehicleAddonsShouKuan(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, 
    		@QueryParam("id") String id) throws RemoteException;

    /**
     * 卖车订单接口
     * 增值业务中收款接口
     * 提交收款信息
     * @param shouKuanId
     * @param memberId
     * @param currUsername
     * @param systemUniqueSign
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("submitVehicleAddonsShouKuan")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> submitVehicleAddonsShouKuan(@QueryParam("id") String shouKuanId, 
    		@QueryParam("memberId") String memberId, @QueryParam("currUsername") String currUsername, @QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;
  
    /**
     * 卖车订单接口
     * 增值业务中收款接口
     * 审核收款信息
     * @param id
     * @param type
     * @param remark
     * @param memberId
     * @param personId
     * @param currUsername
     * @param systemUniqueSign
     * @param tenantId
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("auditVehicleAddonsShouKuan")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> auditVehicleAddonsShouKuan(@QueryParam("id") String id, @QueryParam("type") String type, 
    		@QueryParam("remark") String remark, @QueryParam("memberId") String memberId, 
    		@QueryParam("personId") String personId, @QueryParam("currUsername") String currUsername, 
    		@QueryParam("systemUniqueSign") String systemUniqueSign, 
    		@QueryParam("tenantId") String tenantId) throws RemoteException;
    
    
    /**
	 * 卖车订单接口
	 * 增值业务中收款接口
	 * 查询当前销售单的收款额
	 * @param systemUniqueSign
	 * @param sellId
	 * @param state
	 * @return
	 * @throws RemoteException
	 */
    @GET
    @Path("findShouKuanSumJe")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public DoubleValue findShouKuanSumJe(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, 
			@QueryParam("sellId") String sellId, @QueryParam("state") String state) throws RemoteException;
	
	/**
	 * 卖车订单接口
	 * 增值业务中收款接口
	 * 通过销售单id和状态查询对应的收款记录
	 * @param systemUniqueSign
	 * @param VehicleId
	 * @param state
	 * @return
	 */
    @GET
    @Path("findShouKuanListBySellId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public List<VehicleAddonsShouKuanDto> findShouKuanListBySellId(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("VehicleId") String VehicleId,@QueryParam("state") String state);
   
    /**
	 * 卖车订单接口
	 * 增值业务中收款接口
	 * 查询总的收款额
	 * @param systemUniqueSign
	 * @param tenantId
	 * @return
	 * @throws RemoteException
	 */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("findStoVehicleSumJe")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public DoubleValue findStoVehicleSumJe(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;
    
    /**
     * 卖车订单接口
     * 增值业务中收款接口
     * 根据车辆类型，来源类型，业务类型进行筛选
     * @param systemUniqueSign
     * @param vehicletype
     * @param ly
     * @param zt
     * @return
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("findStoVehicleSumJeByCondition")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public DoubleValue findStoVehicleSumJeByCondition(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, @QueryParam("vehicletype") String vehicletype,@QueryParam("ly") String ly,@QueryParam("zt") String zt ) throws RemoteException;
    
    
    /**
	 * 增值业务增购接口
	 * 保存实体
	 * @param vehicleIncrementDto
	 * @return
	 * @throws RemoteException
	 */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("saveVehicleIncrement")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> saveVehicleIncrement(VehicleIncrementDto vehicleIncrementDto) throws RemoteException;
    
    /**
	 * 增值业务增购接口
	 * 根据id查询实体
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
    @GET
    @Path("findVehicleIncrementById")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<VehicleIncrementDto> findVehicleIncrementById(@QueryParam("systemUniqueSign") String systemUniqueSign, 
    		@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;
    
    /**
     * 增值业务增购接口
     * 通过状态查询总利润
     * @param systemUniqueSign
     * @param state
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findSpSumJe")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public DoubleValue findSpSumJe(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, 
			@QueryParam("vehicleAddsId") String vehicleAddsId, @QueryParam("state") String state) throws RemoteException;

    /**
     * 增值业务增购接口
     * 提交实体
     * @param vehicleIncrementId
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("submitVehicleIncrement")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> submitVehicleIncrement(@QueryParam("id") String vehicleIncrementId, 
    		@QueryParam("memberId") String memberId, @QueryParam("currUsername") String currUsername, @QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;

    
    /**
     * 增值业务增购接口
     * 删除实体
     * @param systemUniqueSign
     * @param tenantId
     * @param id
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("deleteVehicleIncrement")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> deleteVehicleIncrement(@QueryParam("systemUniqueSign") String systemUniqueSign, 
    		@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;

    /**
	 * 增值业务增购接口
	 * 根据订单编号增购信息
	 * @param systemUniqueSign
	 * @param bh
	 * @return
	 * @throws RemoteException
	 */
    @GET
    @Path("findVehicleIncrementByBh")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<VehicleIncrementDto> findVehicleIncrementByBh(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, 
			@QueryParam("bh") String bh) throws RemoteException;


    /**
     * 增值业务增购接口
     * 根据条件查询列表
     * @param searchFilter
     * @return
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("findVehicleIncrementByFilter")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public PageResult<VehicleIncrementDto> findVehicleIncrementByFilter(SearchFilter searchFilter) throws RemoteException;

    /**
     * 增值业务增购接口
     * 审核增购信息
     * @param id
     * @param type
     * @param remark
     * @param memberId
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("auditVehicleIncrement")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> auditVehicleIncrement(@QueryParam("id") String id,@QueryParam("type") String type,
            @QueryParam("remark") String remark, @QueryParam("memberId") String memberId, @QueryParam("personId") String personId,
            @QueryParam("currUsername") String currUsername, @QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;

    /**
	 * 增值业务增购接口
	 * 根据增值车辆ID和状态查询相应的增购信息
	 * @param systemUniqueSign
	 * @param VehicleId
	 * @param state
	 * @return
	 */
    @GET
    @Path("findIncrementListByVehicleId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public List<VehicleIncrementDto> findIncrementListByVehicleId(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, @QueryParam("VehicleId") String VehicleId, @QueryParam("state") String state);

    
    /**
     * 增值业务增购接口
     * 通过状态查询对应的增购记录总的价格
     * @param state
     * @return
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("findIncrementListByState")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public List<String> findIncrementListByState(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, @QueryParam("state") String state) throws RemoteException;
    
    /**
     * 增值业务增购接口
     * 查询所给增购记录的总金额
     * @param ids
     * @return
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("findVehicleIncrementSumJe")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public DoubleValue findVehicleIncrementSumJe(List<String> ids) throws RemoteException;
    

    
    /**
	 * 增值业务增购接口
	 * 根据状态查询收款集合
	 * @param state
	 * @return
	 * @throws RemoteException
	 */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("findShouKuanListByState")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public List<String> findShouKuanListByState(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, @QueryParam("state") String state) throws RemoteException;
    

    
    
    
    /**
     * 增值业务金笋计算接口
     * 根据编号查询金钥匙业务
     * @param systemUniqueSign
     * @param tenantId
     * @param bh
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findVehicleAddonsJsByBh")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<VehicleAddonsJsDto> findVehicleAddonsJsByBh(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("bh") String bh) throws RemoteException;
    
    /**
     * 增值业务金笋计算接口
     * 保存实体（修改与新增）
     * @return
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("saveVehicleAddonsJs")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> saveVehicleAddonsJs(VehicleAddonsJsDto vehicleAddonsJsDto)throws RemoteException;
    
    
    /**
	 * 增值业务金笋计算接口
	 * 根据条件查询列表
	 * @param searchFilter
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("findVehicleAddonsJsByFilter")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public PageResult<VehicleAddonsJsDto> findVehicleAddonsJsByFilter(SearchFilter searchFilter) throws RemoteException;

	/**
	 * 增值业务金笋计算接口
	 * 根据id查询实体
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
    @GET
    @Path("findVehicleAddonsJsById")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<VehicleAddonsJsDto> findVehicleAddonsJsById(@QueryParam("systemUniqueSign") String systemUniqueSign, 
    		@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;
    
    /**
     * 增值业务金笋计算接口
     * 提交实体
     * @param vehicleAddonsJsId
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("submitVehicleAddonsJs")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> submitVehicleAddonsJs(@QueryParam("id") String vehicleAddonsJsId, 
    		@QueryParam("memberId") String memberId, @QueryParam("currUsername") String currUsername, @QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;
    
    /**
	 * 增值业务金笋计算接口
	 * 审批金笋实体
	 * @param id
	 * @param type
	 * @param remark
	 * @param memberId
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("auditVehicleAddonsJs")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> auditVehicleAddonsJs(@QueryParam("id") String id,@QueryParam("type") String type,
            @QueryParam("remark") String remark, @QueryParam("memberId") String memberId, @QueryParam("personId") String personId, 
            @QueryParam("currUsername") String currUsername, @QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;
	
	/**
	 * 增值业务金笋计算接口
	 * 删除金笋计算信息
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("deleteVehicleAddonsJs")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> deleteVehicleAddonsJs(@QueryParam("systemUniqueSign") String systemUniqueSign, 
    		@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;
	
	/**
     * 卖车订单接口
     * 查询销售单里成本价格
     * @param systemUniqueSign
     * @param vehicleAddsId
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findSumJeByVehicleAddsId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public DoubleValue findSumJeByVehicleAddsId(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, @QueryParam("vehicleAddsId") String vehicleAddsId) throws RemoteException;
    
    /**
     * 卖车订单接口
     * 根据增值车辆ID查询成本价格
     * @param systemUniqueSign
     * @param tenantId
     * @param vehicleAddsId
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findCbjgByVehicleAddsId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public DoubleValue findCbjgByVehicleAddsId(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, @QueryParam("vehicleAddsId") String vehicleAddsId) throws RemoteException;

	/**
     * 卖车订单接口
     * 查询库存信息
     * @param systemUniqueSign
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findStoCount")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public ValueWrap<Integer> findStoCount(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;
   
    
    /**
     * 增值业务金笋计算接口
     * 判断金钥匙业务是否已经被启用
     * @param systemUniqueSign
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("findIfOrNoJsBySellId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> findIfOrNoJsBySellId(@QueryParam("systemUniqueSign") String systemUniqueSign, 
    		@QueryParam("tenantId") String tenantId, @QueryParam("sellId") String sellId) throws RemoteException;

    /**
     * 金笋计算资源收购接口
     * 保存实体
     * @param vehicleAddonsJszsgDto
     * @return
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("saveVehicleAddonsJszsg")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> saveVehicleAddonsJszsg(VehicleAddonsJszsgDto vehicleAddonsJszsgDto)throws RemoteException;
    
    
    /**
	 * 金笋计算资源收购接口
	 * 根据条件查询列表
	 * @param searchFilter
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	@POST
    @Path("findVehicleAddonsJszsgByFilter")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public PageResult<VehicleAddonsJszsgDto> findVehicleAddonsJszsgByFilter(SearchFilter searchFilter) throws RemoteException;

	/**
	 * 金笋计算资源收购接口
	 * 根据id查询实体
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
    @GET
    @Path("findVehicleAddonsJszsgById")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<VehicleAddonsJszsgDto> findVehicleAddonsJszsgById(@QueryParam("systemUniqueSign") String systemUniqueSign, 
    		@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;
    
    /**
     * 金笋计算资源收购接口
     * 提交实体
     * @param jszsgId
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("submitJszsg")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> submitJszsg(@QueryParam("id") String jszsgId, 
    		@QueryParam("memberId") String memberId, @QueryParam("currUsername") String currUsername, @QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;
    
    /**
	 * 金笋计算资源收购接口
	 * 审批金笋计算信息
	 * @param id
	 * @param type
	 * @param remark
	 * @param memberId
	 * @throws RemoteException
	 */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("auditJszsg")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> auditJszsg(@QueryParam("id") String id,@QueryParam("type") String type, 
    		@QueryParam("remark") String remark, @QueryParam("memberId") String memberId, @QueryParam("personId") String personId, @QueryParam("currUsername") String currUsername, 
    		@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId) throws RemoteException;
    
    /**
     * 金笋计算资源收购接口
     * 删除金笋收购信息
     * @param systemUniqueSign
     * @param tenantId
     * @param id
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("deleteVehicleAddonsJszsg")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> deleteVehicleAddonsJszsg(@QueryParam("systemUniqueSign") String systemUniqueSign, 
    		@QueryParam("tenantId") String tenantId, @QueryParam("id") String id) throws RemoteException;
    
    /**
     * 金笋计算资源收购接口
     * 根据增值业务ID查询金笋收购资源
     * @param systemUniqueSign
     * @param tenantId
	 * @param vehicleAddonsId
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findVehicleAddonsJszsgList")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public List<VehicleAddonsJszsgDto> findVehicleAddonsJszsgList(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, 
			@QueryParam("vehicleAddonsId") String vehicleAddonsId) throws RemoteException;
    
    /**
     * 增值
     * 根据ly查询增值
     * @param systemUniqueSign
     * @param tenantId
     * @param ly
     * @return
     */
    @GET
    @Path("findVehicleAddonsListByly")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public List<VehicleAddonsDto> findVehicleAddonsListByly(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, 
			@QueryParam("ly") String ly);
    
    
    /**
     * 增值接口
     * 更新state
     * @param vehicleAddonsJszsgDto
     * @return
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("updateState")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> updateState(VehicleAddonsJszsgDto vehicleAddonsJszsgDto) throws RemoteException;
    
    
    /**
     * 增值接口
     * 修改车辆类型
     * @param systemUniqueSign
     * @param tenantId
     * @param vehiclepub
     * @param clzt
     * @return
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("updateClzt")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public WSResult<String> updateClzt(@QueryParam("systemUniqueSign") String systemUniqueSign, 
    		@QueryParam("tenantId") String tenantId, @QueryParam("vepubId") String vehiclepub,
    		@QueryParam("clzt") int clzt) throws RemoteException;
    
    /**
     * 根据卖车订单Id查询销售信息
     * 
     * @param systemUniqueSign
     * @param tenantId
     * @param vehicleAddonsId
     * @return
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @GET
    @Path("getVehicleAddonsSellByVehicId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<VehicleAddonsSellDto> getVehicleAddonsSellByVehicId(
			@QueryParam("systemUniqueSign") String systemUniqueSign,
			@QueryParam("tenantId") String tenantId,
			@QueryParam("vehicleAddonsId") String vehicleAddonsId) throws RemoteException;
    
    /**
     * 根据Id修改车辆状态
     * @param systemUniqueSign
     * @param tenantId
     * @param id
     * @param memberId
     * @param clzt
     * @return
     * @throws RemoteException
     */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @POST
    @Path("setVehicleToDsh")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> setVehicleToDsh(
			@QueryParam("systemUniqueSign") String systemUniqueSign,
			@QueryParam("tenantId") String tenantId,
			@QueryParam("id") String id,
			@QueryParam("memberId") String memberId,
			@QueryParam("clzt") int clzt) throws RemoteException;
	
    @GET
    @Path("findStoCountByly")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    public ValueWrap<Integer> findStoCountByly(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, 
			@QueryParam("ly") String ly) throws RemoteException;
    
    /**
     * Returns one sum for the given systemUniqueSign, tenantId and ly, wrapped in
     * ValueWrap<Double>. This differs from the totals earlier in the interface, which use
     * DoubleValue, so a client deserializing both kinds must map two different wrapper types. The
     * boxed Double type parameter means the wrapped value can be null, which is not the same as a
     * sum of zero; callers should check for it before unboxing. It is a GET bound only from query
     * parameters, and it declares RemoteException like the other remote totals.
     */
    @GET
    @Path("findStoSumCsjeByly")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
   	public ValueWrap<Double> findStoSumCsjeByly(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, 
   			@QueryParam("ly") String ly) throws RemoteException;

   @GET
    @Path("findStoSumSgjgByly")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
   	public ValueWrap<Double> findStoSumSgjgByly(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId, 
   			@QueryParam("ly") String ly) throws RemoteException;
   
   	/**
   	 * 删除销售订单
   	 * @param systemUniqueSign
   	 * @param tenantId
   	 * @param id
   	 * @return
   	 * @throws RemoteException
   	 */
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
    @GET
   	@Path("deleteByVehicleAddonsSellId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML+";charset=UTF-8"})
       public WSResult<String> deleteByVehicleAddonsSellId(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
               @QueryParam("id") String id) throws RemoteException;
}
