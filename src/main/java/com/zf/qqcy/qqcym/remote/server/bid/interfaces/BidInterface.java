package com.zf.qqcy.qqcym.remote.server.bid.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.bid.BidVehicleApplyDto;
import com.zf.qqcy.qqcym.remote.dto.bid.BidVehicleApplyMemberDto;
import com.zf.qqcy.qqcym.remote.dto.bid.BidVehicleApplyRecordDto;
import com.zf.qqcy.qqcym.remote.dto.bid.BidVehicleApplyRecordMaxDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 描述: 竞价服务
 */
@Remotable
public interface BidInterface {
	/**
	 * 描述：分页查询申请信息
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findBidVehicleApplyByFilter")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public PageResult<BidVehicleApplyDto> findBidVehicleApplyByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 描述：根据Id查询单个申请信息
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBidVehicleApplyById")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<BidVehicleApplyDto> findBidVehicleApplyById(@QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 描述：根据车辆Id查询申请信息
	 * @param vehicleId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBidVehicleApplyByVehicleId")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<BidVehicleApplyDto> findBidVehicleApplyByVehicleId(@QueryParam("vehicleId") String vehicleId) throws RemoteException;
	
	/**
	 * 描述：保存申请信息
	 * @param dto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveBidVehicleApply")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> saveBidVehicleApply(BidVehicleApplyDto dto) throws RemoteException;
	
	/**
	 * 描述：分页查询竞价信息
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findBidVehicleApplyMemberByFilter")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public PageResult<BidVehicleApplyMemberDto> findBidVehicleApplyMemberByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 描述：根据申请Id和获标人ID查询竞价信息
	 * @param vehicleApplyId
	 * @param memberId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBidVehicleApplyMember")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<BidVehicleApplyMemberDto> findBidVehicleApplyMember(@QueryParam("vehicleApplyId") String vehicleApplyId,@QueryParam("memberId") String memberId) throws RemoteException;
	
	/**
	 * 描述：查询最新竞价信息
	 * @param vehicleApplyId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBidVehicleApplyMaxRecord")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public  WSResult<BidVehicleApplyRecordMaxDto> findBidVehicleApplyMaxRecord(@QueryParam("vehicleApplyId") String vehicleApplyId) throws RemoteException;
	
	/**
	 * 描述：根据Id查询单个竞价信息
	 * @param Id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findBidVehicleApplyMemberById")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<BidVehicleApplyMemberDto> findBidVehicleApplyMemberById(@QueryParam("id") String Id) throws RemoteException;
	
	/**
	 * 描述：保存竞价信息
	 * @param dto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveBidVehicleApplyMember")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> saveBidVehicleApplyMember(BidVehicleApplyMemberDto dto) throws RemoteException;
	
	/**
	 * 描述：分页查询竞价记录信息
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findBidVehicleApplyRecorByFilter")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public PageResult<BidVehicleApplyRecordDto> findBidVehicleApplyRecorByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 描述：保存竞价记录信息
	 * @param dto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveBidVehicleApplyRecord")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> saveBidVehicleApplyRecord(BidVehicleApplyRecordDto dto) throws RemoteException;
	
	
	/**
	 * 描述：申请中金-申请返还基础服务费用
	 * @param applyMemberId
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("applyBackMoney")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> applyBackMoney(@QueryParam("applyMemberId") String applyMemberId) throws RemoteException;
}
