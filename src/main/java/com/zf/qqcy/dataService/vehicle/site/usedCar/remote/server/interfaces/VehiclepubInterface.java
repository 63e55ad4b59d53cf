/*
 * Declares the main remote contract for published vehicles (VehiclepubDto) and the records tied to
 * them: favorites, purchase requests, Qys, Zts, Cyc and index entries, plus counts, totals and
 * state changes. Lookups by key are GETs that read query parameters. Saves, filter searches and
 * bulk calls are POSTs whose body is a DTO, a SearchFilter or a list of ids. Result shapes vary by
 * method between bare DTOs, WSResult wrappers, PageResult pages and ValueWrap scalars, so each
 * client must unwrap according to the signature of the method it calls.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.PurchaseVehicleDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubCycDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubFavoriteDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubIndexDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubQysDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubZtsDto;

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
	 * @param vehiclepub
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("save")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public VehiclepubDto save(VehiclepubDto vehiclepub) throws RemoteException;
	
	/**
	 * The query name is "Id" with a capital I, and matching is case-sensitive, so ?id=... leaves
	 * the argument null. getPurchaseVehicle, getQys, getZts and getCyc use the same "Id" name.
	 * Unlike save, which returns its DTO bare, this lookup wraps its result in WSResult.
	 */
	@GET
	@Path("get")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<VehiclepubDto> get(@QueryParam("Id") String id) throws RemoteException;
	
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	@Path("findVehiclePubCount")
	public WSResult<Integer> findVehiclePubCount(@QueryParam("fbrdh") String fbrdh, @QueryParam("mt") String mt) throws RemoteException;
	
	/**
	 * The SearchFilter body drives the query, and the reply is a PageResult page of VehiclepubDto.
	 * findBidVehicleByFilter and findPersonVehicleByFilter take the same input and return the same
	 * type under their own paths.
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findVehicleByFilter")
	public PageResult<VehiclepubDto> findVehicleByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 根据条件查询车辆信息
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findBidVehicleByFilter")
	public PageResult<VehiclepubDto> findBidVehicleByFilter(SearchFilter filter) throws RemoteException;
	
	
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findPersonVehicleByFilter")
	public PageResult<VehiclepubDto> findPersonVehicleByFilter(SearchFilter filter) throws RemoteException;
	

	/**
	 * The ids travel in the POST body as a JSON or XML list rather than as query parameters, so
	 * the list length is not limited by URL size. The outcome returns as WSResult<String>.
	 */
	@POST
	@Path("deleteVehiclepub")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteVehiclepub(List<String> ids) throws RemoteException;
	
	/**
	 * This method uses HTTP DELETE with the id in the query string, for example DELETE
	 * deleteVehiclepubFavorate?id=f1. No body is read, and the reply wraps a
	 * VehiclepubFavoriteDto.
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@DELETE
	@Path("deleteVehiclepubFavorate")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<VehiclepubFavoriteDto> deleteVehiclepubFavorate(@QueryParam("id")String id)throws RemoteException;
	
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("deleteCycAll")
	public WSResult<String> deleteCycAll(List<String> ids) throws RemoteException;
	
	
	/**
	 * The VehiclepubFavoriteDto is the POST body, and a VehiclepubFavoriteDto comes back inside
	 * WSResult.
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("saveVehiclepubFavorate")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<VehiclepubFavoriteDto> saveVehiclepubFavorate(VehiclepubFavoriteDto vehiclepubFavorite)throws RemoteException;
	
	/**
	 * 查询收藏
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findVehiclepubFavorateByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<VehiclepubFavoriteDto> findVehiclepubFavorateByFilter(SearchFilter filter)
			throws RemoteException;

	/**
	 * The missing public modifier changes nothing, because interface methods are implicitly
	 * public. vehiclepubId is the query key, and the size returns as WSResult<Integer>.
	 */
	@GET
	@Path("findVehiclepubFavoriteSize")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<Integer> findVehiclepubFavoriteSize(@QueryParam("vehiclepubId") String vehiclepubId) throws RemoteException;

	/**
	 * The query names differ from the Java names: vtype binds to vehicleType and clzt binds to
	 * status, so clients send ?vtype=...&clzt=.... The Long count arrives inside a ValueWrap.
	 */
	@GET
	@Path("getCountByTypeAndZt")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<Long> getCountByTypeAndZt(@QueryParam("vtype") String vehicleType, @QueryParam("clzt") String status) throws RemoteException;
	
	/**
	 * Here memberId and clzt (bound to status) are the query inputs. The result is a
	 * ValueWrap<Long>, not a WSResult.
	 */
	@GET
	@Path("getVehicleCountByMemberId")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<Long> getVehicleCountByMemberId(@QueryParam("memberId") String memberId, @QueryParam("clzt") String status) throws RemoteException; 
	
	/**
	 * The PurchaseVehicleDto body is read as JSON or XML, and only a String comes back, wrapped in
	 * WSResult.
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("savePurchaseVehicle")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> savePurchaseVehicle(PurchaseVehicleDto purchaseVehicle)throws RemoteException;
	
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	@Path("getPurchaseVehicle")
	public WSResult<PurchaseVehicleDto> getPurchaseVehicle(@QueryParam("Id")String id)throws RemoteException;
	
	/**
	 * 查询求购列表
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findPurchaseVehicleByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<PurchaseVehicleDto> findPurchaseVehicleByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 获得成交数目
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findSoldCount")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<Long> findSoldCount()throws RemoteException;
	
	/**
	 * 获得成交价格
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findSoldPrice")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<Double> findSoldPrice()throws RemoteException;
	
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	@Path("getVehicleByVin")
	public WSResult<VehiclepubDto> getVehicleByVin(@QueryParam("vin")String id)throws RemoteException;
	
	/**
	 * vehicleId and memberId come from the query string, and either binds as null when omitted.
	 * setVehicleState below adds a third value, state, so a call looks like GET
	 * setVehicleState?vehicleId=v1&memberId=m1&state=s.
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	@Path("setVehicleStateToCH")
	public WSResult<String> setVehicleStateToCH(@QueryParam("vehicleId") String vehicleId,  @QueryParam("memberId") String memberId)throws RemoteException;
	
	/**
	 * state is passed through as a plain String, and this contract places no restriction on its
	 * values.
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	@Path("setVehicleState")
	public WSResult<String> setVehicleState(@QueryParam("vehicleId") String vehicleId, @QueryParam("memberId") String memberId, @QueryParam("state") String state)throws RemoteException;
	
	/**
	 * vehicleId is paired with memberType, and the reply is a String in a ValueWrap rather than a
	 * WSResult.
	 */
	@GET
	@Path("getVehicleOperate")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public ValueWrap<String> getVehicleOperate(@QueryParam("vehicleId") String vehicleId,@QueryParam("memberType") String memberType)throws RemoteException;

	/**
	 * All four values come from the query string, and any one left out binds as null.
	 */
	@GET
	@Path("setStateByMember")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> setStateByMember(@QueryParam("memberId") String memberId, @QueryParam("vehicleType") String vehicleType, @QueryParam("oldState") String oldState,
			@QueryParam("state") String state) throws RemoteException;
	
	@POST
	@Path("deleteQysAll")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteQysAll(List<String> ids) throws RemoteException;
	
	
	/**
	 * Paged search over VehiclepubQysDto. saveQys below returns its DTO bare, while getQys wraps
	 * its lookup in WSResult, so clients unwrap the two differently.
	 */
	@POST
	@Path("findQysByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<VehiclepubQysDto> findQysByFilter(SearchFilter filter) throws RemoteException;
	
	@POST
	@Path("saveQys")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public VehiclepubQysDto saveQys(VehiclepubQysDto vehiclepubQys) throws RemoteException;
	
	@GET
	@Path("getQys")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<VehiclepubQysDto> getQys(@QueryParam("Id")String id) throws RemoteException;
	
	/**
	 * 更新车辆预览
	 * @return
	 * @throws RemoteException
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("updateVehiclepubIndex")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> updateVehiclepubIndex()throws RemoteException;
	
	
	/**
	 * 查询车辆预览
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findVehiclepubIndexByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<VehiclepubIndexDto> findVehiclepubIndexByFilter(SearchFilter filter) throws RemoteException;


	/**
	 * 转户
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("deleteZtsAll")
	public WSResult<String> deleteZtsAll(List<String> ids) throws RemoteException;
	
	/**
	 * The Zts operations follow the Qys pattern: a paged filter search, a save returning a bare
	 * VehiclepubZtsDto, and a lookup by the "Id" query name wrapped in WSResult.
	 */
	@POST
	@Path("findZtsByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<VehiclepubZtsDto> findZtsByFilter(SearchFilter filter) throws RemoteException;
	
	@POST
	@Path("saveZts")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public VehiclepubZtsDto saveZts(VehiclepubZtsDto vehiclepubZts) throws RemoteException;
	
	@GET
	@Path("getZts")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<VehiclepubZtsDto> getZts(@QueryParam("Id")String id) throws RemoteException;
	
	/**
	 * The id list arrives as the POST body and the whole list yields one String in a ValueWrap.
	 * getFullCx below takes the same kind of list but answers with WSResult<String>.
	 */
	@Path("getVehiclepubFullCx")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public ValueWrap<String> getVehiclepubFullCx(List<String> ids) throws RemoteException;


	/**
	 * 查询车源交易段信息列表
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findCycByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	PageResult<VehiclepubCycDto> findCycByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 保存车源二维码信息
	 * @param vehiclepubCyc
	 * @return
	 * @throws RemoteException
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("saveCyc")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	VehiclepubCycDto saveCyc(VehiclepubCycDto vehiclepubCyc) throws RemoteException;

	/**
	 * 获取车源二维码
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	@Path("getCyc")
	WSResult<VehiclepubCycDto> getCyc(@QueryParam("Id") String id) throws RemoteException;

	/**
	 * 处理二维码数据
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("getFullCx")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	WSResult<String> getFullCx(List<String> ids) throws RemoteException;

	/**
	 * 初始化二维码
	 * @return
	 * @throws RemoteException
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@GET
	@Path("initQrcode")
	WSResult<String> initQrcode() throws RemoteException;

	/**
	 * 判断车辆是否属于Qyt
	 * @param vehicleId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("isQyt")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public ValueWrap<String> isQyt(@QueryParam("vehicleId") String vehicleId) throws RemoteException;

    /**
     * 处理数据
     * @param vehiclepubDto
     * @return
     * @throws RemoteException
     */
    @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
    @POST
    @Path("updateCsje")
    @Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
    public WSResult<String> updateCsje(VehiclepubDto vehiclepubDto)throws RemoteException;
}
