/*
 * Declares the remote contract for two record kinds, CurrentAccountDto and PolicyCashDto, with
 * largely parallel operations: paged search by SearchFilter, save, delete, lookup by id or bh,
 * submit, audit, lists by state and pz, and aggregate sums and counts. JAX-RS annotations give
 * each method its own path, using GET for lookups, lists and audits and POST for the rest. The two
 * filter searches and the two saves take a DTO as the request body. Every other method takes
 * systemUniqueSign and tenantId from the query string, and most also take resourceData.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.server.account.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.IntValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.account.CurrentAccountDto;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.account.PolicyCashDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface CurrentAccountInterface {

    /**
     * 通过过滤条件  CurrentAccountDto的查询
     */
    @Path("findCurrentAccountByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    @POST
    PageResult<CurrentAccountDto> findCurrentAccountByFilter(SearchFilter sf) throws RemoteException;

    /**
     * 保存交易往来
     *
     * @param cud
     * @throws RemoteException
     */
    @POST
    @Path("saveCurrentAccount")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> saveCurrentAccount(CurrentAccountDto cud) throws RemoteException;

    /**
     * 删除交易往来
     *
     * @return 0删除成功
     */
    @POST
    @Path("deleteCurrentAccount")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> deleteCurrentAccount(@QueryParam("systemUniqueSign") String systemUniqueSign,
                                          @QueryParam("tenantId") String tenantId,
                                          @QueryParam("id") String id) throws RemoteException;

    /**
     * 通过Id查询交易往来
     *
     * @return 交易往来
     */
    @GET
    @Path("findCurrentAccountById")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CurrentAccountDto> findCurrentAccountById(@QueryParam("systemUniqueSign") String systemUniqueSign,
                                                       @QueryParam("tenantId") String tenantId,
                                                       @QueryParam("id") String id) throws RemoteException;

    /**
     * 通过编号查询交易往来
     *
     * @return 交易往来
     */
    @GET
    @Path("findCurrentAccountByBh")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CurrentAccountDto> findCurrentAccountByBh(@QueryParam("systemUniqueSign") String systemUniqueSign,
                                                       @QueryParam("tenantId") String tenantId,
                                                       @QueryParam("bh") String bh) throws RemoteException;

    /**
     * 提交交易往来
     *
     * @return 0提交成功
     * @throws RemoteException
     */
    @POST
    @Path("submitAccount")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> submitAccount(@QueryParam("id") String id,
                                   @QueryParam("memberId") String memberId,
                                   @QueryParam("currUsername") String currUsername,
                                   @QueryParam("systemUniqueSign") String systemUniqueSign,
                                   @QueryParam("tenantId") String tenantId,
                                   @QueryParam("resourceData") String resourceData) throws RemoteException;

    /**
     * 财务审核往来Id:业务Id,type:0通过，1不通过
     *
     * @throws RemoteException
     */
    @GET
    @Path("auditAccount")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> auditAccount(@QueryParam("id") String id,
                                  @QueryParam("type") String type,
                                  @QueryParam("remark") String remark,
                                  @QueryParam("memberId") String memberId,
                                  @QueryParam("personId") String personId,
                                  @QueryParam("currUsername") String currUsername,
                                  @QueryParam("systemUniqueSign") String systemUniqueSign,
                                  @QueryParam("tenantId") String tenantId,
                                  @QueryParam("resourceData") String resourceData) throws RemoteException;

    /**
     * 查询所有审核和未审核且未删除往来的总额
     *
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findSumYe")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    DoubleValue findSumYe(@QueryParam("systemUniqueSign") String systemUniqueSign,
                          @QueryParam("tenantId") String tenantId,
                          @QueryParam("resourceData") String resourceData) throws RemoteException;

    /**
     * 根据期初数据标记fl统计往来总计份昂
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param resourceData
     * @param fl
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findSumYeByFl")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    DoubleValue findSumYeByFl(@QueryParam("systemUniqueSign") String systemUniqueSign,
                              @QueryParam("tenantId") String tenantId,
                              @QueryParam("resourceData") String resourceData,
                              @QueryParam("fl") int fl) throws RemoteException;

    /**
     * 根据接收和支出的账户的Id查询CurrentAccountDto的列表
     */
    @GET
    @Path("findCurrentAccountListByPz")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    List<CurrentAccountDto> findCurrentAccountListByPz(@QueryParam("systemUniqueSign") String systemUniqueSign,
                                                       @QueryParam("tenantId") String tenantId,
                                                       @QueryParam("resourceData") String resourceData,
                                                       @QueryParam("state") String state,
                                                       @QueryParam("pz") String pz);

    /**
     * 查询所有收入群结
     *
     * @return
     */
    @GET
    @Path("findPolicyCashList")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    List<String> findPolicyCashList(@QueryParam("systemUniqueSign") String systemUniqueSign,
                                    @QueryParam("tenantId") String tenantId,
                                    @QueryParam("resourceData") String resourceData,
                                    @QueryParam("fl") String fl);

    /**
     * 根据状态和pz查询PolicyCashDto的列表
     */
    @GET
    @Path("findPolicyCashListByPz")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    List<PolicyCashDto> findPolicyCashListByPz(@QueryParam("systemUniqueSign") String systemUniqueSign,
                                               @QueryParam("tenantId") String tenantId,
                                               @QueryParam("resourceData") String resourceData,
                                               @QueryParam("state") String state,
                                               @QueryParam("pz") String pz);

    /**
     * 通过过滤条件  PolicyCashDto的查询
     *
     * @param sf
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findPolicyCashByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    PageResult<PolicyCashDto> findPolicyCashByFilter(SearchFilter sf) throws RemoteException;

    /**
     * 保存财务收支
     *
     * @param policy
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("savePolicyCash")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> savePolicyCash(PolicyCashDto policy) throws RemoteException;

    /**
     * 删除财务收支
     *
     * @return 0删除成功
     * @throws RemoteException
     */
    @POST
    @Path("deletePolicyCash")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> deletePolicyCash(@QueryParam("systemUniqueSign") String systemUniqueSign,
                                      @QueryParam("tenantId") String tenantId,
                                      @QueryParam("id") String id) throws RemoteException;

    /**
     * 通过Id查询财务收支
     *
     * @return 财务收支
     * @throws RemoteException
     */
    @GET
    @Path("findPolicyCashById")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<PolicyCashDto> findPolicyCashById(@QueryParam("systemUniqueSign") String systemUniqueSign,
                                               @QueryParam("tenantId") String tenantId,
                                               @QueryParam("id") String id) throws RemoteException;

    /**
     * 通过编号查询财务收支
     *
     * @return 财务收支
     * @throws RemoteException
     */
    @GET
    @Path("findPolicyCashByBh")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<PolicyCashDto> findPolicyCashByBh(@QueryParam("systemUniqueSign") String systemUniqueSign,
                                               @QueryParam("tenantId") String tenantId,
                                               @QueryParam("bh") String bh) throws RemoteException;

    /**
     * 查询所有审核和未审核且未删除的收支的群结
     *
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findPolicyCashSumYe")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    DoubleValue findPolicyCashSumYe(@QueryParam("systemUniqueSign") String systemUniqueSign,
                                    @QueryParam("tenantId") String tenantId,
                                    @QueryParam("resourceData") String resourceData) throws RemoteException;

    /**
     * 查询所有未审核的收支数量
     *
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("getPolicyCashCount")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    IntValue getPolicyCashCount(@QueryParam("systemUniqueSign") String systemUniqueSign,
                                @QueryParam("tenantId") String tenantId,
                                @QueryParam("resourceData") String resourceData,
                                @QueryParam("fl") int fl) throws RemoteException;

    /**
     * 通过过滤条件 审核状态的getCount
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param resourceData
     * @param shzt
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("getCount")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    IntValue getCount(@QueryParam("systemUniqueSign") String systemUniqueSign,
                      @QueryParam("tenantId") String tenantId,
                      @QueryParam("resourceData") String resourceData,
                      @QueryParam("shzt") int shzt) throws RemoteException;

    /**
     * 提交往来收支
     *
     * @param id
     * @param memberId
     * @param currUsername
     * @param systemUniqueSign
     * @param tenantId
     * @param resourceData
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("submitPolicyCash")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> submitPolicyCash(@QueryParam("id") String id,
                                      @QueryParam("memberId") String memberId,
                                      @QueryParam("currUsername") String currUsername,
                                      @QueryParam("systemUniqueSign") String systemUniqueSign,
                                      @QueryParam("tenantId") String tenantId,
                                      @QueryParam("resourceData") String resourceData) throws RemoteException;

    /**
     * Counterpart of auditAccount for PolicyCashDto records: it takes the same nine query
     * parameters in the same order and answers with WSResult<String>. As a GET, every input,
     * including remark and resourceData, travels URL-encoded in the request URL. type is declared
     * as a String rather than an int, so any text reaches the implementation unchanged, and any
     * check on its value has to happen there.
     */
    @GET
    @Path("auditPolicyCash")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> auditPolicyCash(@QueryParam("id") String id,
                                     @QueryParam("type") String type,
                                     @QueryParam("remark") String remark,
                                     @QueryParam("memberId") String memberId,
                                     @QueryParam("personId") String personId,
                                     @QueryParam("currUsername") String currUsername,
                                     @QueryParam("systemUniqueSign") String systemUniqueSign,
                                     @QueryParam("tenantId") String tenantId,
                                     @QueryParam("resourceData") String resourceData) throws RemoteException;

    /**
     * 查询期初余额 的财务收支 根据标记的支出和收入
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param resourceData
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findPolicyCashSumYeByFl")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    DoubleValue findPolicyCashSumYeByFl(@QueryParam("systemUniqueSign") String systemUniqueSign,
                                        @QueryParam("tenantId") String tenantId,
                                        @QueryParam("resourceData") String resourceData,
                                        @QueryParam("fl") int fl) throws RemoteException;
}
