/*
 * Declares the remote contract for bid vehicle applications, the members enrolled in them and
 * their bid records, with each operation bound both as an SCA service and as an HTTP resource. GET
 * operations read their keys from the query string and answer inside a WSResult. The
 * findBidVehicleApplyMember lookup takes vehicleApplyId and memberId together, and the rest take
 * one key. The three filter searches are POSTs whose SearchFilter body yields a PageResult page,
 * and the three saves are POSTs whose DTO body yields a WSResult<String>. Every operation declares
 * RemoteException, so callers must handle transport failure as well as the content of the returned
 * wrapper.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.bid.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid.BidVehicleApplyDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid.BidVehicleApplyMemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid.BidVehicleApplyRecordDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.bid.BidVehicleApplyRecordMaxDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface BidInterface {

	@GET
	@Path("findBidVehicleApplyByVehicleId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public WSResult<BidVehicleApplyDto> findBidVehicleApplyByVehicleId(@QueryParam("vehicleId") String vehicleId) throws RemoteException;
	
	/**
	 * 根据车辆报名id获取最高记录
	 * @param vehicleApplyId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBidVehicleApplyMaxRecord")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public WSResult<BidVehicleApplyRecordMaxDto> findBidVehicleApplyMaxRecord(@QueryParam("vehicleApplyId") String vehicleApplyId) throws RemoteException;

	/**
	 * 根据条件查询
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findBidVehicleApplyByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BidVehicleApplyDto> findBidVehicleApplyByFilter(SearchFilter filter)
			throws RemoteException;

	/**
	 * 查询
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBidVehicleApplyById")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public WSResult<BidVehicleApplyDto> findBidVehicleApplyById(@QueryParam("id") String id) throws RemoteException;

	/**
	 * 保存记录
	 * @param bidVehicleApply
	 * @return
	 * @throws RemoteException
	 */
	@Path("saveBidVehicleApply")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@POST
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public WSResult<String> saveBidVehicleApply(BidVehicleApplyDto bidVehicleApply) throws RemoteException ;

	/**
	 * 查询
	 * @param vehicleApplyId
	 * @param memberId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBidVehicleApplyMember")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public WSResult<BidVehicleApplyMemberDto> findBidVehicleApplyMember(@QueryParam("vehicleApplyId") String vehicleApplyId, 
			@QueryParam("memberId") String memberId) throws RemoteException ;

	/**
	 * 查询
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findBidVehicleApplyMemberByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BidVehicleApplyMemberDto> findBidVehicleApplyMemberByFilter(SearchFilter filter)
			throws RemoteException ;

	/**
	 * 查询
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBidVehicleApplyMemberById")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public WSResult<BidVehicleApplyMemberDto> findBidVehicleApplyMemberById(@QueryParam("id") String id) throws RemoteException ;


	/**
	 * 查询记录
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findBidVehicleApplyRecorByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<BidVehicleApplyRecordDto> findBidVehicleApplyRecorByFilter(SearchFilter filter)
			throws RemoteException ;

	/**
	 * 保存
	 * @param bidVehicleApplyMember
	 * @return
	 * @throws RemoteException
	 */
	@Path("saveBidVehicleApplyMember")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@POST
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public WSResult<String> saveBidVehicleApplyMember(BidVehicleApplyMemberDto bidVehicleApplyMember) throws RemoteException ;

	/**
	 * 保存记录
	 * @param bidVehicleApplyRecord
	 * @return
	 * @throws RemoteException
	 */
	@Path("saveBidVehicleApplyRecord")
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	@POST
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public WSResult<String> saveBidVehicleApplyRecord(BidVehicleApplyRecordDto bidVehicleApplyRecord) throws RemoteException ;

	/**
	 * 申请退钱
	 * @param applyMemberId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("applyBackMoney")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public WSResult<String> applyBackMoney(@QueryParam("applyMemberId") String applyMemberId) throws RemoteException ;

}
