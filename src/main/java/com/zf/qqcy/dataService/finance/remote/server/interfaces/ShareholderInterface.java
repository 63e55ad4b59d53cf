/*
 * Declares a remotable JAX-RS contract for shareholders and their investment documents
 * (ShareholerInvestDto), together with audit, cwsp save and initialization calls. Filter searches
 * and saves read a JSON or XML body; lookups, deletes, commits and totals take systemUniqueSign
 * and tenantId, plus keys such as id, bh or tzrId, from the query string. Sums are returned as
 * DoubleValue and the per-tzrId count as LongValue, while single reads and writes are wrapped in
 * WSResult. commitShareholerInvest binds the committer to the query key "memberId", not
 * "commiter".
 */
package com.zf.qqcy.dataService.finance.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.remote.dto.AccountJzDto;
import com.zf.qqcy.dataService.finance.remote.dto.ShareholderDto;
import com.zf.qqcy.dataService.finance.remote.dto.ShareholerInvestDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 股东服务
 */
@Remotable
public interface ShareholderInterface {
	
	/**
	 * 查找所有
	 * @return
	 */
	@GET
	@Path("findAllShareholder")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	List<ShareholderDto>findAllShareholder(@QueryParam("systemUniqueSign") String systemUniqueSign,
			@QueryParam("tenantId") String tenantId)throws RemoteException;
	
	/**
	 * 按投资人查询数量
	 * @return
	 */
	@GET
	@Path("findCountByTzr")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	LongValue findCountByTzr(@QueryParam("systemUniqueSign") String systemUniqueSign,
			@QueryParam("tenantId") String tenantId,@QueryParam("tzrId") String tzrId)throws RemoteException;
	/**
	 * 分页查询
	 * @param sf
	 * @return
	 */
	@POST
	@Path("findShareholderByFilter")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	PageResult<ShareholderDto> findShareholderByFilter(SearchFilter sf)
			throws RemoteException;
	
	/**
	 * Reads a ShareholderDto body in JSON or XML and replies with a String inside WSResult.
	 * iniShareholder takes the same DTO type on its own path.
	 */
	@POST
	@Path("saveShareholder")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>saveShareholder(ShareholderDto shareholderDto)
			throws RemoteException; 
	
	/**
	 * Deletes a shareholder through POST, keyed only by query parameters. No body is consumed.
	 */
	@POST
	@Path("deleteShareholder")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>deleteShareholder(@QueryParam("systemUniqueSign") String systemUniqueSign
			,@QueryParam("tenantId") String tenantId,@QueryParam("id") String id)
			throws RemoteException; 
	
	/**
	 * Returns one shareholder by id inside WSResult. findAllShareholder, by contrast, returns a
	 * plain List with no wrapper.
	 */
	@GET
	@Path("findShareholderById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<ShareholderDto>findShareholderById(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("id") String id)
			throws RemoteException; 
	
	/**
	 * 分页查询
	 * @param sf
	 * @return
	 */
	@POST
	@Path("findShareholerInvestByFilter")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	PageResult<ShareholerInvestDto> findShareholerInvestByFilter(SearchFilter sf)
			throws RemoteException;
	
	/**
	 * The method name is spelled "Shareholder" but the DTO type is spelled "Sholer". Clients must
	 * call this exact path, saveShareholderInvest, which differs from the other investment paths
	 * such as findShareholerInvestById.
	 */
	@POST
	@Path("saveShareholderInvest")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>saveShareholderInvest(ShareholerInvestDto shareholderInvestDto)
			throws RemoteException; 
	
	/**
	 * Looks up one investment document by id. findShareholerInvestByBh returns the same wrapped
	 * DTO keyed by bh instead.
	 */
	@GET
	@Path("findShareholerInvestById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<ShareholerInvestDto>findShareholerInvestById(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("id") String id)
			throws RemoteException; 
	
	/**
	 * Selects the investment document by bh rather than id, and returns it wrapped in WSResult.
	 */
	@GET
	@Path("findShareholerInvestByBh")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<ShareholerInvestDto>findShareholerInvestByBh(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId
			,@QueryParam("bh") String bh)
			throws RemoteException; 
	
	/**
	 * Deletes an investment document through POST, keyed only by query parameters. The path uses
	 * the "Sholer" spelling, unlike saveShareholderInvest.
	 */
	@POST
	@Path("deleteShareholerInvest")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>deleteShareholerInvest(@QueryParam("systemUniqueSign") String systemUniqueSign,
			@QueryParam("tenantId") String tenantId,@QueryParam("id") String id)
			throws RemoteException; 
	
	/**
	 * 股东投资单据的提交审批控制
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param id
	 * @param commiter
	 * @param currUsername
	 * @return
	 */
	@POST
	@Path("commitShareholerInvest")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>commitShareholerInvest(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
			@QueryParam("id") String id,
			@QueryParam("memberId") String commiter,@QueryParam("currUsername") String currUsername)
			throws RemoteException; 
	
	/**
	 * 查询累计投资
	 * @param systemUniqueSign
	 * @param tenantId
	 * @return
	 */
	@GET
	@Path("findSumJe")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	DoubleValue findSumJe(@QueryParam("systemUniqueSign") String systemUniqueSign,
			@QueryParam("tenantId") String tenantId) throws RemoteException;
	
	/**
	 * Like findSumJe, this takes only the tenant scope and returns a single tenant-wide
	 * DoubleValue.
	 */
	@GET
	@Path("findSumCszj")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	DoubleValue findSumCszj(@QueryParam("systemUniqueSign") String systemUniqueSign,
			@QueryParam("tenantId") String tenantId) throws RemoteException;
	
	/**
	 * Narrows the sum to one tzrId. findCountByTzr takes the same tzrId and returns how many rows
	 * it has as a LongValue.
	 */
	@GET
	@Path("findSumJeByTzr")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	DoubleValue findSumJeByTzr(@QueryParam("systemUniqueSign") String systemUniqueSign,
				@QueryParam("tenantId")String tenantId,@QueryParam("tzrId") String tzrId) throws RemoteException;
	
	/**
	 * Has the same GET signature as FixedAssetsInterface.saveAudit but lives in this service. All
	 * inputs, including remark, therefore travel URL-encoded in the query string.
	 */
	@GET
	@Path("saveAudit")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>saveAudit(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("id") String id,
			@QueryParam("type") String type,@QueryParam("remark") String remark,
			@QueryParam("personId") String personId,@QueryParam("memberId") String memberId,
			@QueryParam("currUsername") String currUsername)
			throws RemoteException; 
	
	/**
	 * Is the only call in this contract that takes an AccountJzDto, which it reads as a JSON or
	 * XML body. It replies with a String inside WSResult.
	 */
	@POST
	@Path("savecwsp")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>savecwsp(AccountJzDto accountJzDto)
			throws RemoteException;
	
	/**
	 * 初始化股东信息
	 */
	@POST
	@Path("iniShareholder")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>iniShareholder(ShareholderDto shareholderDto)
				throws RemoteException;
	
	/**
	 * 初始化完成
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param mkmc
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("iniFinished")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>iniFinished(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			@QueryParam("mkmc") String mkmc)
			throws RemoteException; 
}
