/*
 * Declares a remotable service contract for fixed assets and their detail documents, exposed over
 * HTTP through JAX-RS annotations. Calls that search with a SearchFilter, or save or audit a whole
 * DTO, read a JSON or XML request body; every other call takes systemUniqueSign and tenantId, plus
 * keys such as id, bh or lx, as query parameters. Filtered searches return PageResult, plain
 * lookups return List, single reads and writes are wrapped in WSResult, and numeric totals come
 * back in LongValue or DoubleValue wrappers. The detail document calls (save, find, delete,
 * commit, audit) follow the same shape as the asset record calls. Every method declares the
 * checked RemoteException, so callers must handle it.
 */
package com.zf.qqcy.dataService.finance.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.remote.dto.FixedAssetsDetailDto;
import com.zf.qqcy.dataService.finance.remote.dto.FixedAssetsDto;
import com.zf.qqcy.dataService.finance.remote.dto.FixedAssetsLyDetailDto;
import com.zf.qqcy.dataService.finance.remote.dto.FixedAssetsLyDto;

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
 * 固定资产服务
 */
@Remotable
public interface FixedAssetsInterface {
	
	/**
	 * 分页查询
	 * @param sf
	 * @return
	 */
	@POST
	@Path("findFixedAssetsByFilter")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	PageResult<FixedAssetsDto> findFixedAssetsByFilter(SearchFilter sf)
			throws RemoteException;

	/**
	 * 分页查询明细
	 * @param sf
	 * @return
	 */
	@GET
	@Path("findlyDetail")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	PageResult<FixedAssetsLyDetailDto> findlyDetail(SearchFilter sf)
			throws RemoteException;

	/**
	 * 无分页查询明细
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param jbr
	 * @return
	 */
	@GET
	@Path("findlyDetailNoPage")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	List<FixedAssetsLyDetailDto> findlyDetailNoPage(@QueryParam("systemUniqueSign") String systemUniqueSign,
			@QueryParam("tenantId") String tenantId,@QueryParam("jbr") String jbr)
			throws RemoteException;
	
	/**
	 * 分页查询领用归还数量
	 * @param sf
	 * @return
	 */
	@GET
	@Path("findlysl")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	PageResult<FixedAssetsLyDto> findlysl(SearchFilter sf)
			throws RemoteException;

	
	@GET
	@Path("findFixedAssetsById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<FixedAssetsDto>findFixedAssetsById(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("id") String id)
			throws RemoteException; 
	/**
	 * 通过编号查询固定资产
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param bh
	 * @return
	 */
	@GET
	@Path("findFixedAssetsByBh")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<FixedAssetsDto>findFixedAssetsByBh(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("bh") String bh)
			throws RemoteException; 
	
	/**
	 * Takes the whole FixedAssetsDto as a JSON or XML body. The reply carries only a String inside
	 * WSResult, not the stored DTO. A caller that needs the saved record has to read it again, for
	 * example through findFixedAssetsById or findFixedAssetsByBh.
	 */
	@POST
	@Path("saveFixedAssets")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>saveFixedAssets(FixedAssetsDto fixedAssetsDto)
			throws RemoteException;
	
	/**
	 * Deletes by id through POST, but the inputs come only from query parameters and no body is
	 * consumed. deleteFixedAssetsDetail has the same shape for detail documents.
	 */
	@POST
	@Path("deleteFixedAssets")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>deleteFixedAssets(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("id") String id)
			throws RemoteException; 
	
	
	
	/**
	 * 固定资产提交审批
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param id
	 * @param commiter
	 * @param currUsername
	 * @return
	 */
	@POST   
	@Path("commitFixedAssets")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>commitFixedAssets(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("id") String id,
			@QueryParam("memberId") String commiter,@QueryParam("currUsername") String currUsername)
			throws RemoteException; 
	
	/**
	 * Declared as GET, so every argument, including the free-text remark, travels in the URL query
	 * string and must be URL-encoded by the client. saveFixedAssetsDetailAudit takes the same
	 * eight keys but is declared POST.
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
	 * 新增单据
	 * @param fixedAssetsDocDetailDto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveFixedAssetsDetail")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>saveFixedAssetsDetail(FixedAssetsDetailDto fixedAssetsDocDetailDto)
			throws RemoteException; 
	
	/**
	 * Returns the detail document for a given id wrapped in WSResult. It has the same lookup shape
	 * as findFixedAssetsById, but yields FixedAssetsDetailDto instead of FixedAssetsDto.
	 */
	@GET
	@Path("findFixedAssetsDetailById")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<FixedAssetsDetailDto>findFixedAssetsDetailById(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("id") String id)
			throws RemoteException; 
	
	/**
	 * 分页查询
	 * @param sf
	 * @return
	 */
	@POST
	@Path("findFixedAssetsDetailByFilter")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	PageResult<FixedAssetsDetailDto> findFixedAssetsDetailByFilter(SearchFilter sf)
			throws RemoteException;
	
	/**
	 * 通过单号查询
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param bh
	 * @param lx
	 * @return
	 */
	@GET
	@Path("findFixedAssetsDetailByBh")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	List<FixedAssetsDetailDto> findFixedAssetsDetailByBh(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("bh") String bh,@QueryParam("lx") String lx)
			throws RemoteException;
	
	/**
	 * Deletes a detail document by id through POST. All three inputs are query parameters and no
	 * request body is read.
	 */
	@POST
	@Path("deleteFixedAssetsDetail")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>deleteFixedAssetsDetail(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("id") String id)
			throws RemoteException; 
	
	/**
	 * 单据的提交审批控制
	 * @param systemUniqueSign
	 * @param tenantId
	 * @param id
	 * @param flowTemplateType
	 * @param commiter
	 * @param currUsername
	 * @return
	 */
	@POST
	@Path("commitFixedAssetsDetail")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>commitFixedAssetsDetail(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
			@QueryParam("id") String id,@QueryParam("flowTemplateType") String flowTemplateType,
			@QueryParam("memberId") String commiter,@QueryParam("currUsername") String currUsername)
			throws RemoteException; 
	
	/**
	 * Takes the same query keys as saveAudit, but is bound to POST. Its inputs still come from the
	 * query string rather than a body, so the client encodes remark the same way in both calls.
	 */
	@POST
	@Path("saveFixedAssetsDetailAudit")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>saveFixedAssetsDetailAudit(@QueryParam("systemUniqueSign") String systemUniqueSign,
			@QueryParam("tenantId") String tenantId,@QueryParam("id") String id,
			@QueryParam("type") String type,@QueryParam("remark") String remark,
			@QueryParam("personId") String personId,@QueryParam("memberId") String memberId,
			@QueryParam("currUsername") String currUsername)
			throws RemoteException; 
	
	/**
	 * Unlike saveAudit, which takes only ids and flags, this call reads a full FixedAssetsDto from
	 * the request body and returns a String inside WSResult.
	 */
	@POST
	@Path("auditFixedAssets")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	WSResult<String>auditFixedAssets(FixedAssetsDto fixedAssetsDto)
			throws RemoteException;
	
	/**
	 * Returns a count for one bh, wrapped in a LongValue rather than a bare long, as are the other
	 * counts in this contract.
	 */
	@GET
	@Path("findKcslByBh")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	LongValue findKcslByBh(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId
			,@QueryParam("bh") String bh) throws RemoteException; 
	
	/**
	 * Needs only the tenant scope and no filter key. It returns one DoubleValue for the whole
	 * tenant.
	 */
	@GET
	@Path("findKcJe")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	DoubleValue findKcJe(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId
			) throws RemoteException; 
	
	/**
	 * Although the name reads like a count, the result type is DoubleValue, so callers receive a
	 * floating-point value scoped only by systemUniqueSign and tenantId.
	 */
	@GET
	@Path("findDRkCount")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	DoubleValue findDRkCount(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId
			) throws RemoteException; 
	
	/**
	 * Both bh and lx scope the returned count. findFixedAssetsDetailByBh takes the same bh and lx
	 * pair to return the matching detail documents themselves.
	 */
	@GET
	@Path("findSlByBh")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	LongValue findSlByBh(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId
			,@QueryParam("bh") String bh,@QueryParam("lx") String lx) throws RemoteException; 
	
	/**
	 * The Java parameter zy is bound to the query key "lx", so clients send lx, just as for
	 * findSlByBh. memberId narrows that same count further.
	 */
	@GET
	@Path("findSlByMemberIdAndBh")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	LongValue findSlByMemberIdAndBh(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId
			,@QueryParam("bh") String bh,@QueryParam("memberId") String memberId,@QueryParam("lx") String zy) throws RemoteException; 
	
	/**
	 * The query key is spelled "fixedassetsId" in lowercase. JAX-RS matches query parameter names
	 * case-sensitively, so a client sending "fixedAssetsId" leaves the argument null.
	 */
	@GET
	@Path("findSumjeByFixedAssetsId")
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	DoubleValue findSumjeByFixedAssetsId(@QueryParam("systemUniqueSign") String systemUniqueSign,
			@QueryParam("tenantId") String tenantId,@QueryParam("fixedassetsId") String fixedassetsId) throws RemoteException; 
}
