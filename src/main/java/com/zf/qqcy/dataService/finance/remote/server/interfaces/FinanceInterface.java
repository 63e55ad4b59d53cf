/*
 * Declares the remote finance service contract, exposed both as an SCA remotable interface and as
 * JAX-RS resources, covering accounts, transfers between accounts, bookkeeping payment records,
 * pending receivable items and many amount and count aggregates. Most calls that pick records by
 * id, voucher number, type or date range take those values as query parameters, always together
 * with systemUniqueSign and tenantId. Create and update calls instead take one DTO as the request
 * body, and paged searches take a SearchFilter body and return a PageResult. Every method produces
 * JSON or XML, with the JAX-RS runtime choosing between them from the request's Accept header.
 * Every method also declares RemoteException, so callers going through an SCA proxy must handle
 * transport failures. Calls such as save, delete, submit and audit return WSResult<String>, while
 * sums and counts come back as DoubleValue or LongValue objects instead of bare numbers.
 */
package com.zf.qqcy.dataService.finance.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.remote.dto.AccountDetailDto;
import com.zf.qqcy.dataService.finance.remote.dto.AccountDto;
import com.zf.qqcy.dataService.finance.remote.dto.AccountJzDto;
import com.zf.qqcy.dataService.finance.remote.dto.FinancialBalanceDto;
import com.zf.qqcy.dataService.finance.remote.dto.FinancialPaymentDto;
import com.zf.qqcy.dataService.finance.remote.dto.FinancialSubjectDto;
import com.zf.qqcy.dataService.finance.remote.dto.PaymentDto;
import com.zf.qqcy.dataService.finance.remote.dto.PaymentSubjectDto;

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
 * 财务
 *
 */
@Remotable
public interface FinanceInterface {

	/**
	 * 查找所有账户项目-下拉框
	 * @param systemUniqueSign
	 * @param tenantId
	 * @return
	 */
	@GET
	@Path("findAllAccount")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	java.util.List<AccountDto> findAllAccount(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId) throws RemoteException;
	
	
	/**
	 * 查找所有启用的账户项目-下拉框
	 * @param systemUniqueSign
	 * @param tenantId
	 * @return
	 */
	@GET
	@Path("findAllEnableAccount")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	java.util.List<AccountDto> findAllEnableAccount(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId) throws RemoteException;
	
	
	/**
	 * 根据ID删除账户
	 * @param accountId
	 * @return
	 */
	@POST
	@Path("deleteAccount")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> deleteAccount(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
									@QueryParam("id") String accountId) throws RemoteException;
	
	/**
	 * 根据ID初始化计算自身余额
	 * @param accountId
	 * @return
	 */
	@POST
	@Path("iniCalculateSelfYe")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> iniCalculateSelfYe(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
			 							@QueryParam("accountId") String accountId) throws RemoteException;
	
	/**
	 * 根据ID查找账户
	 * @param accountId
	 * @return
	 */
	@GET
	@Path("findAccountById")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<AccountDto> findAccountById(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
									@QueryParam("id") String accountId) throws RemoteException;
	
	/**
	 * 保存账户
	 * @param account
	 * @return
	 */
	@POST
	@Path("saveAccount")
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> saveAccount(AccountDto account) throws RemoteException;
	
	@POST
	@Path("iniAccount")
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> iniAccount(AccountDto account) throws RemoteException;
	
	/**
	 * 获取所有账户转账记录总金额
	 * @return
	 */
	@GET
	@Path("findSumJe")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findSumJe(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId) throws RemoteException;

	
	/**
	 * 发起转账
	 * @param accountDetail
	 * @return
	 */
	@POST
	@Path("saveAccountDetail")
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> saveAccountDetail(AccountDetailDto accountDetail) throws RemoteException;
	
	/**
	 * 条件查询转账记录
	 * @param filter
	 * @return
	 */
	@POST
	@Path("findAccountDetailByFilter")
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	PageResult<AccountDetailDto> findAccountDetailByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 根据ID删除转账记录
	 * @param accountDetailId
	 * @return
	 */
	@POST
	@Path("deleteAccountDetail")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> deleteAccountDetail(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
										@QueryParam("id") String accountDetailId) throws RemoteException;
	
	/**
	 * 发起计算转账
	 * @param accountDetail
	 * @return
	 */
	@POST
	@Path("accountDetailTz")
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> accountDetailTz(AccountDetailDto accountDetail) throws RemoteException;
	
	/**
	 * 根据转账记录ID查找转账记录
	 * @param accountDetailId
	 * @return
	 */
	@GET
	@Path("findAccountDetailById")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<AccountDetailDto> findAccountDetailById(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
										@QueryParam("id") String accountDetailId) throws RemoteException;
	
	/**
	 * 获取转入账户下拉框
	 * @return
	 */
	@GET
	@Path("findNotMeAccountByAccount")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	List<AccountDto> findNotMeAccountByAccount(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
			@QueryParam("id") String accountId) throws RemoteException;
	
	
	/**
	 * 根据条件查询账户
	 * @param filter
	 * @return
	 */
	@POST
	@Path("findAccountByFilter")
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	PageResult<AccountDto> findAccountByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 禁用账户
	 * @param accountId
	 * @return
	 */
	@POST
	@Path("disableAccount")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> disableAccount(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
			@QueryParam("accountId") String accountId) throws RemoteException;
	
	/**
	 * 根据ID查找转账记录数量
	 * @param accountId
	 * @return
	 */
	@GET
	@Path("findCountByAccountId")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	LongValue findCountByAccountId(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
			@QueryParam("accountId") String accountId) throws RemoteException;
	
	/**
	 * 获取指定账户的转账记录总金额
	 * @return
	 */
	@GET
	@Path("findSumJeByAccountId")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findSumJeByAccountId(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
							@QueryParam("accountId") String accountId) throws RemoteException;
	
	/**
	 * 记账服务 添加记账
	 * @param account
	 * @return
	 */
	@POST
	@Path("savecwsp")
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> savecwsp(AccountJzDto account) throws RemoteException;
	
	/**
	 * 获取所有记账记录记录总条数
	 * @return
	 */
	@GET
	@Path("findJzCount")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findJzCount(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId) throws RemoteException;
	
	/**
	 * 获取应收总金额
	 */
	@GET
	@Path("findYSSumJe")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findYSSumJe(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId) throws RemoteException;
	
	/**
	 * 获取应付总金额
	 */
	@GET
	@Path("findYFSumJe")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findYFSumJe(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId) throws RemoteException;
	
	/**
	 * 获取结算总金额
	 */
	@GET
	@Path("findSumCszj")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findSumCszj(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId) throws RemoteException;
	
	/**
	 * 根据条件查询记账记录
	 * @param filter
	 * @return
	 */
	@POST
	@Path("findPaymentByFilter")
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	PageResult<PaymentDto> findPaymentByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 按类型和日期范围统计已结清金额
	 * @param lx
	 * @param begin
	 * @param end
	 * @return
	 */
	@GET
	@Path("findSumYjqJeByDate")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findSumYjqJeByDate(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
												@QueryParam("lx") String lx,@QueryParam("begin") String begin,
												@QueryParam("end") String end) throws RemoteException;
	@GET
	@Path("saveAudit")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> saveAudit(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
		 									  @QueryParam("id") String id,@QueryParam("type") String type,
		 									  @QueryParam("remark") String remark,@QueryParam("personId") String personId,
		 									  @QueryParam("memberId") String memberId,
		 									  @QueryParam("currUsername") String currUsername) throws RemoteException;
	/**
	 * 审核订单
	 * @param id
	 * @return
	 */
	@GET
	@Path("auditPayment")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> auditPayment(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
												  @QueryParam("id") String id,@QueryParam("type") String type,
												  @QueryParam("remark") String remark,@QueryParam("flowTemplateCode") String flowTemplateCode,
												  @QueryParam("personId") String personId,@QueryParam("memberId") String memberId,
												  @QueryParam("currUsername") String currUsername) throws RemoteException;	
	/**
	 * 结算收款
	 * @param id
	 */
	@GET
	@Path("commitPayment")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> commitPayment(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
												   @QueryParam("id") String id) throws RemoteException;	
	/**
	 * 提交审核
	 * @param id
	 * @return
	 */
	@POST
	@Path("submitPayment")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> submitPayment(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
												   @QueryParam("id") String id,@QueryParam("memberId") String memberId,
												   @QueryParam("currUsername") String currUsername) throws RemoteException;	
	/**
	 * 根据ID删除收款待办
	 * @param id
	 * @return
	 */
	@POST
	@Path("deletePayment")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> deletePayment(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
			   						@QueryParam("id") String id) throws RemoteException;	
	/**
	 * 根据ID查找记账记录
	 * @param id
	 * @return
	 */
	@GET
	@Path("findPaymentById")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<PaymentDto> findPaymentById(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
			   @QueryParam("id") String id) throws RemoteException;	
	
	/**
	 * 添加记账记录
	 * @param financialBalance
	 * @return
	 */
	@POST
	@Path("savePayment")
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> savePayment(PaymentDto financialBalance) throws RemoteException;	

	/**
	 * 根据条件查找记账记录
	 * @param filter
	 * @return
	 */
	@POST
	@Path("findPaymentListByFilter")
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	List<PaymentDto> findPaymentListByFilter(SearchFilter filter) throws RemoteException;	
	
	/**
	 * 添加收款待办
	 * @param financialBalance
	 * @return
	 */
	@POST
	@Path("saveFinancialBalance")	
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> saveFinancialBalance(FinancialPaymentDto financialBalance) throws RemoteException;	
	/**
	 * 初始化待办时 修改状态
	 * @param pzhIds
	 * @return
	 */
	@POST
	@Path("updateInitState")	
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> updateInitState(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,String pzhIds) throws RemoteException;	
	/**
	 * 查询待办 最大凭证号
	 * @param pzlx
	 * @param lx
	 * @return
	 */
	@GET
	@Path("findInitYfjeByPzh")	
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findInitYfjeByPzh(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
			@QueryParam("pzlx") String pzlx,@QueryParam("lx") String lx) throws RemoteException;	
	/**
	 * 提交收款待办
	 * @param id
	 * @return
	 */
	@POST
	@Path("commitFinancialBalance")	
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> commitFinancialBalance(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
											@QueryParam("id") String id,@QueryParam("memberId") String memberId,
											@QueryParam("currUsername") String currUsername) throws RemoteException;	
	/**
	 * 根据ID查找收款待办
	 * @param financialBalanceId
	 * @return
	 */
	@GET
	@Path("findFinancialBalanceById")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<FinancialBalanceDto> findFinancialBalanceById(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
						   @QueryParam("id") String financialBalanceId) throws RemoteException;

	@POST
	@Path("findFinancialBalanceByFilter")
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	PageResult<FinancialBalanceDto> findFinancialBalanceByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 根据ID删除收款待办
	 * @param financialBalanceId
	 * @return
	 */
	@POST
	@Path("deleteFinancialBalance")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> deleteFinancialBalance(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
							   @QueryParam("id") String financialBalanceId) throws RemoteException;
	
	
	//业务凭证
	//收款
	@GET
	@Path("findYfjeByPzh")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findYfjeByPzh(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
												@QueryParam("pzlx") String pzlx,@QueryParam("begin") String begin,
												@QueryParam("end") String end,@QueryParam("lx") String lx,@QueryParam("subjectId") String subjectId) throws RemoteException;

	//收款
	@GET
	@Path("findZjeByDate")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findZjeByDate(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
			@QueryParam("lx") String lx,@QueryParam("begin") String begin,
			@QueryParam("end") String end,@QueryParam("subjectId") String subjectId) throws RemoteException;

	//付款
	/**
	 * 根据凭证号和凭证类型查询待办列表 实际上就是根据业务凭证ID,查询对应明细
	 *
	 * @param pzh
	 * @param pzlx
	 * @return
	 */
	@GET
	@Path("findByPzhAndPzlx")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	List<FinancialBalanceDto> findByPzhAndPzlx(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
			@QueryParam("pzh") String pzh,@QueryParam("pzlx") String pzlx)throws RemoteException;

	/**
	 *根据业务凭证类型查询凭证金额
	 * @param pzh
	 * @param pzlx
	 * @return
	 */
	@GET
	@Path("findSumJeByPzhAndPzlx")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findSumJeByPzhAndPzlx(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
															  @QueryParam("pzh") String pzh,@QueryParam("pzlx") String pzlx) throws RemoteException;
	/**
	 * Besides the systemUniqueSign and tenantId scoping pair, it takes only lx as a filter, with
	 * no date range or voucher fields. The result comes back as a DoubleValue object, so the
	 * client reads the amount from that object rather than receiving a bare number in the response
	 * body.
	 */
	@GET
	@Path("findSumJeByFlAndLx")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findSumJeByFlAndLx(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("lx") String lx) throws RemoteException;
	
	/**
	 * Takes the same pzh and pzlx query parameters as findSumJeByPzhAndPzlx and, like it, returns
	 * a DoubleValue. The two calls are told apart only by their paths, findDfJe and
	 * findSumJeByPzhAndPzlx, so a client must call the exact path for the figure it needs.
	 */
	@GET
	@Path("findDfJe")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findDfJe(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,@QueryParam("pzh") String pzh,
			 								@QueryParam("pzlx") String pzlx) throws RemoteException;
	
	/**
	 * The date bounds begin and end are plain strings bound by name from the query. Their format
	 * is therefore whatever client and server agree on, since this declaration checks nothing. The
	 * query parameters are exactly those of findPaymentSubject, but the result is a list of
	 * FinancialSubjectDto instead of PaymentSubjectDto.
	 */
	@GET
	@Path("findFinancialSubject")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	List<FinancialSubjectDto> findFinancialSubject(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
												   @QueryParam("begin") String begin,
												   @QueryParam("end") String end,@QueryParam("lx") String lx) throws RemoteException;
	
	/**
	 * Accepts the same begin, end and lx query parameters as findFinancialSubject and differs only
	 * in returning a list of PaymentSubjectDto. A change to the parameter names of either method
	 * therefore leaves the pair out of step unless both are changed together.
	 */
	@GET
	@Path("findPaymentSubject")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	List<PaymentSubjectDto> findPaymentSubject(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
														@QueryParam("begin") String begin,
														@QueryParam("end") String end,@QueryParam("lx") String lx) throws RemoteException;
	
	/**
	 * The path string is matched literally, so clients must request findSumJeByConditon spelled
	 * exactly as declared here. Besides the date bounds and lx, it takes an extra sm query
	 * parameter, and all four filters arrive as strings. The sum is returned as a DoubleValue.
	 */
	@GET
	@Path("findSumJeByConditon")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findSumJeByConditon(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
														@QueryParam("begin") String begin,
														@QueryParam("end") String end,@QueryParam("sm") String sm,
														@QueryParam("lx") String lx) throws RemoteException;
	/**
	 *根据ID查询凭证金额合计
	 * @param ids
	 * @return
	 */
	@POST
	@Path("findSumJeByIds")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	DoubleValue findSumJeByIds(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
			@QueryParam("ids") String ids) throws RemoteException;
			/**
			 * 根据业务ID 业务类型，查询对应的凭证
			 * @param bussinessId
			 * @return
			 */
			@GET
			@Path("findPaymentByBussinessId")
			@Produces({"application/json","application/xml;charset=UTF-8"})
			WSResult<PaymentDto> findPaymentByBussinessId(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
						  			 @QueryParam("bussinessId") String bussinessId,@QueryParam("bussinessType") String bussinessType) throws RemoteException;

			/**
			 * Extends findPaymentByBussinessId with an lx query parameter, and like it returns one
			 * PaymentDto inside a WSResult rather than a list. Callers that also need to filter by
			 * lx use this path; the other three query parameters keep the same names in both
			 * calls.
			 */
			@GET
			@Path("findPaymentByBussinessIdAndLx")
			@Produces({"application/json","application/xml;charset=UTF-8"})
			WSResult<PaymentDto> findPaymentByBussinessIdAndLx(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
					 			@QueryParam("bussinessId") String bussinessId,@QueryParam("bussinessType") String bussinessType,
					 			@QueryParam("lx") String lx) throws RemoteException;
			
	/**
	 *@param bh
	 * @return
	 */
	@GET
	@Path("findFinancialBalanceByBh")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<FinancialBalanceDto> findFinancialBalanceByBh(@QueryParam("systemUniqueSign") String systemUniqueSign,
														   @QueryParam("tenantId") String tenantId,
														   @QueryParam("bh") String bh) throws RemoteException;



	//结算单相关接口

	
	@GET
	@Path("findPaymentBybh")
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<PaymentDto> findPaymentBybh(@QueryParam("systemUniqueSign") String systemUniqueSign,@QueryParam("tenantId") String tenantId,
														     @QueryParam("bh") String bh,@QueryParam("lx") String lx) throws RemoteException;

	@POST
	@Path("saveFinancialAndPayment")
	@Consumes({"application/json","application/xml;charset=UTF-8"})
	@Produces({"application/json","application/xml;charset=UTF-8"})
	WSResult<String> saveFinancialAndPayment(FinancialPaymentDto dto) throws RemoteException;

}
