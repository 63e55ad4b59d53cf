/*
 * Declares the version-1 remote API of the information market as JAX-RS resource methods. The
 * endpoints list entries for reception by filter, fetch one entry by id and market type, report
 * remaining quota and reception counts for a purchased rule within a tenant, save a reception
 * record, and look entries up by customer. Request and response bodies use the DTOs of this
 * package, wrapped in PageResult or WSResult, or returned as a raw JSONObject.
 */
package com.zf.qqcy.dataService.market.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.market.api.v1.dto.InformationMarketDto;
import com.zf.qqcy.dataService.market.api.v1.dto.InformationMarketReceptionDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import net.sf.json.JSONObject;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface InformationMarketInterfaceV1 {
	
	/**
	 *  按条件分页查询资讯市场
	 * @param searchFilter
	 */
	@POST
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	@Path("findByFilterForReception")
	public PageResult<InformationMarketDto> findByFilterForReception(SearchFilter searchFilter)throws Exception;

	/**
	 * 根据id获取详情
	 * @param id
	 * @param marketType
	 * @param showPhoneNumber
	 */
	@GET
	@Path("findOne")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	public WSResult<InformationMarketDto> findOne(@QueryParam("id")String id,@QueryParam("marketType")String marketType,@QueryParam("showPhoneNumber")String showPhoneNumber)throws RemoteException;
	
	/**
	 * 查询用户购买的报送规则剩余次数。
	 * @param customerRulesId
	 * @param tenantId
	 */
	@GET
	@Path("findCanReceive")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public JSONObject findCanReceive(@QueryParam("customerRulesId")String customerRulesId,@QueryParam("tenantId")String tenantId) throws RemoteException;
	
	/**保存接待记录
	 * @param info
	 */
	@POST
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	@Path("saveReception")
	public WSResult<InformationMarketReceptionDto> saveReception(InformationMarketReceptionDto info)throws RemoteException;
	

	/**
	 * 按报送规则和租户查询接待数
	 * @param customerRulesId
	 * @param tenantId
	 */
	@GET
	@Path("findReceptionCount")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public JSONObject findReceptionCount(@QueryParam("customerRulesId")String customerRulesId,@QueryParam("tenantId")String tenantId) throws RemoteException;
	
	/**
	 * 根据客户id查询资讯
	 * @param customerId
	 * @param marketType
	 */
	@GET
	@Path("findByCustomerId")
	@Produces({"application/json", "application/xml;charset=UTF-8"})
	public WSResult<InformationMarketDto> findByCustomerId(@QueryParam("customerId")String customerId,@QueryParam("marketType")String marketType)throws RemoteException;
	
}
