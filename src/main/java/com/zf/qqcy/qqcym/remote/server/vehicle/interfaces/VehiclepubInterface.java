/*
 * Declares the remote contract for published vehicles and related records: the Zts, Cyc and Qys
 * variants, favorites, vehicle add-ons, add-on sales and purchase vehicles, along with counts and
 * sums over the stock. Saves, audits and list-based deletes send a DTO or an id list as a POST
 * body. Filtered searches POST a SearchFilter and get back a PageResult. Single-record reads are
 * GETs with query parameters, and most return their DTO inside a WSResult. Aggregates such as
 * counts, sums and operation or lock flags come back in a ValueWrap. State changes also happen
 * through the GETs setVehicleStateToCH and setVehicleState.
 */
package com.zf.qqcy.qqcym.remote.server.vehicle.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.vehicle.PurchaseVehicleDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehicleAddonsDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehicleAddonsSellDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubCycDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubFavoriteDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubQysDto;
import com.zf.qqcy.qqcym.remote.dto.vehicle.VehiclepubZtsDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface VehiclepubInterface {

	/**
	 * 保存车辆信息
	 *
	 * @param vehiclepub 车辆信息
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("save")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	VehiclepubDto save(VehiclepubDto vehiclepub) throws RemoteException;

	/**
	 *
	 * @param vehiclepub
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveZts")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	VehiclepubZtsDto saveZts(VehiclepubZtsDto vehiclepub) throws RemoteException;

	/**
	 *
	 * @param vehiclepub
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveCyc")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	VehiclepubCycDto saveCyc(VehiclepubCycDto vehiclepub) throws RemoteException;

	/**
	 *
	 * @param vehiclepub
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveQys")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	VehiclepubQysDto saveQys(VehiclepubQysDto vehiclepub) throws RemoteException;

	/**
	 * 删除车辆信息
	 *
	 * @param vehiclepubIds 车辆id
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteVehiclepub")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deleteVehiclepub(List<String> vehiclepubIds) throws RemoteException;

	/**
	 * 查询交易车信息
	 *
	 * @param vehiclepub
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findVehicleByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<VehiclepubDto> findVehicleByFilter(SearchFilter vehiclepub) throws RemoteException;

	/**
	 * 查询竞价车信息
	 *
	 * @param vehiclepub
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findBidVehicleByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<VehiclepubDto> findBidVehicleByFilter(SearchFilter vehiclepub) throws RemoteException;

	/**
	 * 查询个人车辆信息
	 *
	 * @param vehiclepub
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findPersonVehicleByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<VehiclepubDto> findPersonVehicleByFilter(SearchFilter vehiclepub) throws RemoteException;

	/**
	 *
	 * @param vehiclepub
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findZtsByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<VehiclepubZtsDto> findZtsByFilter(SearchFilter vehiclepub) throws RemoteException;

	/**
	 * 查询成交车信息
	 *
	 * @param vehiclepub
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findCycByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<VehiclepubCycDto> findCycByFilter(SearchFilter vehiclepub) throws RemoteException;

	/**
	 * 按条件查询车辆信息
	 *
	 * @param vehiclepub
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findQysByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<VehiclepubQysDto> findQysByFilter(SearchFilter vehiclepub) throws RemoteException;

	/**
	 * 取消车辆收藏
	 *
	 * @param ids 车辆id
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@DELETE
	@Path("deleteVehiclepubFavorate")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<VehiclepubFavoriteDto> deleteVehiclepubFavorate(@QueryParam("id")String ids) throws RemoteException;

	/**
	 * 保存车辆收藏
	 *
	 * @param vehiclepubFavorites 车辆
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveVehiclepubFavorate")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<VehiclepubFavoriteDto> saveVehiclepubFavorate(VehiclepubFavoriteDto vehiclepubFavorites) throws RemoteException;

	/**
	 * 查询用户的所有收藏车辆
	 *
	 * @param vehiclepubFavorites 车辆
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findVehiclepubFavorateByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<VehiclepubFavoriteDto> findVehiclepubFavorateByFilter(SearchFilter vehiclepubFavorites) throws RemoteException;

	/**
	 * 获取车辆的收藏数
	 *
	 * @param vehiclepubId 车辆id
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	@Path("findVehiclepubFavoriteSize")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<Integer> findVehiclepubFavoriteSize(@QueryParam("vehiclepubId") String vehiclepubId) throws RemoteException;

	/**
	 * 获取车的总数
	 *
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findStoCount")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	ValueWrap<Integer> findStoCount() throws RemoteException;;

	/**
	 * 获取车库中出售车的数目
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Path("findStoCountByly")
	public ValueWrap<Integer> findStoCountByly(@QueryParam("ly")String ly) throws RemoteException;

	/**
	 * 获取车库中成交车的数目
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Path("findSoldCount")
	public ValueWrap<Long> findSoldCount() throws RemoteException;;
	/**
	 * 获取车库中成交额
	 *
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Path("findSoldPrice")
	public ValueWrap<Double> findSoldPrice() throws RemoteException;;

	/**
	 * 获取车库中总初始金额
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Path("findStoSumCsjeByly")
	ValueWrap<Double> findStoSumCsjeByly(@QueryParam("ly") String ly) throws RemoteException;

	/**
	 * 获取车库中总市场价格
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Path("findStoSumSgjgByly")
	ValueWrap<Double> findStoSumSgjgByly(@QueryParam("ly") String ly) throws RemoteException;

	/**
	 * 按车辆类型和车辆状态获取车辆数目
	 *
	 * @param vtype
	 * @param clzt
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Path("getCountByTypeAndZt")
	ValueWrap<Long> getCountByTypeAndZt(@QueryParam("vtype") String vtype, @QueryParam("clzt") String clzt) throws RemoteException;


	/**
	 * 按车id 查看车辆状态
	 *
	 * @param Id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("get")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<VehiclepubDto> get(@QueryParam("Id") String Id) throws RemoteException;

	/**
	 * This reads one Zts record. It pairs with saveZts and findZtsByFilter. The id is bound from
	 * the query parameter "Id" with a capital I. For example, getZts?Id=abc passes "abc", while
	 * getZts?id=abc leaves the argument null. The result comes wrapped in a WSResult rather than
	 * as a bare VehiclepubZtsDto.
	 */
	@GET
	@Path("getZts")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<VehiclepubZtsDto> getZts(@QueryParam("Id") String Id) throws RemoteException;

	/**
	 * This is the single-record read for Cyc records and pairs with saveCyc and findCycByFilter.
	 * It uses the same "Id" query parameter spelling as getZts, so a lowercase "id" does not bind.
	 */
	@GET
	@Path("getCyc")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<VehiclepubCycDto> getCyc(@QueryParam("Id") String Id) throws RemoteException;

	/**
	 * This reads one Qys record by the "Id" query parameter. It completes the saveQys and
	 * findQysByFilter group, and the record comes back inside a WSResult.
	 */
	@GET
	@Path("getQys")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<VehiclepubQysDto> getQys(@QueryParam("Id") String Id) throws RemoteException;

	/**
	 * This is the only lookup of a single PurchaseVehicleDto by id in this contract.
	 * savePurchaseVehicle returns a WSResult of String rather than the saved DTO, and
	 * findPurchaseVehicleByFilter returns pages. The id is again bound from "Id" with a capital I.
	 */
	@GET
	@Path("getPurchaseVehicle")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<PurchaseVehicleDto> getPurchaseVehicle(@QueryParam("Id") String Id) throws RemoteException;

    /**
     * 设置车辆状态为咨询
     *
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("setVehicleStateToCH")
    @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
    WSResult<String> setVehicleStateToCH(@QueryParam("vehicleId") String vehicleId,@QueryParam("memberId") String memberId) throws RemoteException;

    /**
     * 按VIN 查看车辆信息
     *
     * @param VIN
     * @return
     * @throws RemoteException
     */
    @GET
	@Path("getVehicleByVin")
    @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
    WSResult<VehiclepubDto> getVehicleByVin(@QueryParam("vin") String VIN) throws RemoteException;

    /**
     * 获取会员在指定车辆状态下的车辆数目
     *
     * @param memberId
     * @param clzt
     * @return
     * @throws RemoteException
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
    @Path("getVehicleCountByMemberId")
    public ValueWrap<Long> getVehicleCountByMemberId(@QueryParam("memberId")String memberId,@QueryParam("clzt")String clzt) throws RemoteException;


    /**
     * 获取车辆对指定会员类型可执行的操作
     *
     * @param vehicleId
     * @param memberType
     * @return
     * @throws RemoteException
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
    @Path("getVehicleOperate")
	ValueWrap<String> getVehicleOperate(@QueryParam("vehicleId")String vehicleId,@QueryParam("memberType")String memberType) throws RemoteException;

	/**
	 *
	 * @param vehicleAddons
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
    @POST
	@Path("saveVehicleAddons")
    @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> saveVehicleAddons(VehicleAddonsDto vehicleAddons) throws RemoteException;

	/**
	 *
	 * @param vehicleAddons
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("auditVehicleAddons")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<VehicleAddonsDto> auditVehicleAddons(VehicleAddonsDto vehicleAddons) throws RemoteException;

	/**
	 *
	 * @param vehicleAddonsIds
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("deleteVehicleAddons")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deleteVehicleAddons(List<String> vehicleAddonsIds) throws RemoteException;;

	/**
	 *
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findVehicleAddonsByFilter")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<VehicleAddonsDto> findVehicleAddonsByFilter(SearchFilter filter) throws RemoteException;

	/**
	 *
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehicleAddonsById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<VehicleAddonsDto> findVehicleAddonsById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 根据类别分组获取配置的车信息列表
	 *
	 * @param ly
	 * @return
	 */
	@GET
	@Path("findVehicleAddonsListByly")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<VehicleAddonsDto> findVehicleAddonsListByly(@QueryParam("ly")String ly);

	/**
	 *
	 * @param vehicleAddons
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("auditVehicleAddonsSell")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<VehicleAddonsSellDto> auditVehicleAddonsSell(VehicleAddonsSellDto vehicleAddons) throws RemoteException;

	/**
	 *
	 * @param vehicleId
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("getVehiclepubFullCx")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	ValueWrap<String> getVehiclepubFullCx(List<String> vehicleId) throws RemoteException;

	/**
	 *
	 * @param sellVehicle
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveVehicleAddonsSell")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> saveVehicleAddonsSell(VehicleAddonsSellDto sellVehicle) throws RemoteException;

	/**
	 *
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findVehicleAddonsSellByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<VehicleAddonsSellDto> findVehicleAddonsSellByFilter(SearchFilter filter) throws RemoteException;

	/**
	 *
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findVehicleAddonsSellById")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<VehicleAddonsSellDto> findVehicleAddonsSellById(@QueryParam("id") String id) throws RemoteException;

	/**
	 *
	 * @param vehicleAddonsId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("getVehicleAddonsSellByVehicId")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<VehicleAddonsSellDto> getVehicleAddonsSellByVehicId(@QueryParam("vehicleAddonsId") String vehicleAddonsId) throws RemoteException;

	/**
	 *
	 * @param vehicleAddonsIds
	 * @return
	 * @throws RemoteException
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("deleteVehicleAddonsSell")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> deleteVehicleAddonsSell(List<String> vehicleAddonsIds) throws RemoteException;

    /**
	 * 获取车辆是否被授权给当前会员
	 *
	 * @param vehicleId
	 * @param memberId
	 * @return
	 */
    @GET
    @Path("getVehicleAddonsOperate")
    @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
    ValueWrap<String> getVehicleAddonsOperate(@QueryParam("vehicleAddonsId") String vehicleId,@QueryParam("memberId") String memberId) throws RemoteException;

	/**
	 * 根据条件查询购买车信息
	 * @param purchaseVehicle
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findPurchaseVehicleByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<PurchaseVehicleDto> findPurchaseVehicleByFilter(SearchFilter purchaseVehicle) throws RemoteException;
	
	
	/**
	 * 保存购买车信息
	 * @param purchaseVehicle
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("savePurchaseVehicle")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> savePurchaseVehicle(PurchaseVehicleDto purchaseVehicle) throws RemoteException;



	/**
	 * 判断车辆是否被锁定
	 *
	 * @param vehicleId
	 * @return
	 */
	@GET
	@Path("isQyt")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	ValueWrap<String> isQyt(@QueryParam("vehicleId") String vehicleId) throws RemoteException;

	/**
	 * 设置车辆状态
	 *
	 * @param vehicleId
	 * @param memberId
	 * @param state
	 * @return
	 */
	@GET
	@Path("setVehicleState")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> setVehicleState(@QueryParam("vehicleId") String vehicleId,@QueryParam("memberId") String memberId,@QueryParam("state") String state) throws RemoteException;

	/**
	 * 再次保存更新车辆的初始金额
	 * @param vehiclepub
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("updateCsje")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> updateCsje(VehiclepubDto vehiclepub) throws RemoteException;

}
