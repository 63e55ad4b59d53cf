package com.zf.qqcy.dataService.finance.remote.client;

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
import com.zf.qqcy.dataService.finance.remote.server.interfaces.FinanceInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

/**
 * <p>财务rpc服务</p>
 */
public class FinanceClient {
    private FinanceInterface financeInterface;

    /**
     * Under SCA the reference name comes from this setter's property name, so renaming the setter
     * can break the container wiring.
     */
    @Reference
    public void setfinanceInterface(FinanceInterface financeInterface) {
        // This is a plain assignment with no null check, so injecting null leaves every call
        // failing until the setter runs again.
        this.financeInterface = financeInterface;
    }

    /**
     *
     * <p>
     * 描述：保存/编辑账户信息
     * </p>
     *
     * @param: [accountDto]
     * @return: java.lang.String
     */
    public WSResult<String> saveAccount(AccountDto accountDto) throws RemoteException {
        // Forwards the dto unchanged. This class neither validates input nor catches
        // RemoteException, so remote failures reach the caller as thrown and the WSResult is
        // whatever the service returned.
        return financeInterface.saveAccount(accountDto);
    }

    /**
     * <p>
     * 描述：初始化保存账户信息,若账户存在将执行编辑操作，若不存在将执行新增操作
     * @param: [accountDto]
     * @return: java.lang.String
     */
    public WSResult<String> iniAccount(AccountDto accountDto) throws RemoteException {
        // The choice between insert and update described above is made by the remote service; this
        // method only forwards the dto.
        return financeInterface.iniAccount(accountDto);
    }
    /**
     *
     * <p>
     * 描述：根据账户id，删除账户信息
     * </p>
     *
     * @param: [id]
     * @return: java.lang.String
     */
    public WSResult<String> deleteAccount(String systemUniqueSign, String tenantId, String id) throws RemoteException {
        // All three arguments are String and go through by position: systemUniqueSign, tenantId,
        // then id. Swapping them still compiles.
        return financeInterface.deleteAccount(systemUniqueSign, tenantId, id);
    }

    /**
     * <p>
     * 描述：根据账户编码，获取账户信息
     * </p>
     *
     * @param: [bh]
     * @return: com.zf.qqcy.dataService.finance.remote.dto.AccountDto
     */
    public WSResult<AccountDto> findAccountById(String systemUniqueSign, String tenantId, String bh) throws RemoteException {
        // Passes bh as the third argument to the remote findAccountById. No lookup by any other
        // key happens here.
        return financeInterface.findAccountById(systemUniqueSign, tenantId, bh);
    }

    /**
     * Paged query with no description of its own. Paging and criteria come entirely from the
     * caller's SearchFilter, which is forwarded as-is.
     */
    public PageResult<AccountDto> findAccountByFilter(SearchFilter filter) throws RemoteException {
        return financeInterface.findAccountByFilter(filter);
    }

    /**
     * <p>
     * 描述：获取账户集合
     * </p>
     *
     * @param: []
     * @return: java.util.List<com.zf.qqcy.dataService.finance.remote.dto.AccountDto>
     */
    public List<AccountDto> findAllAccount(String systemUniqueSign, String tenantId) throws RemoteException {
        // The list is returned directly. Nothing here turns a null result into an empty list.
        return financeInterface.findAllAccount(systemUniqueSign, tenantId);
    }

    /**
     * <p>
     * 描述：获取所有可用的账户集合
     * </p>
     *
     * @param: []
     * @return: java.util.List<com.zf.qqcy.dataService.finance.remote.dto.AccountDto>
     */
    public List<AccountDto> findAllEnableAccount(String systemUniqueSign, String tenantId) throws RemoteException {
        return financeInterface.findAllEnableAccount(systemUniqueSign, tenantId);
    }
    /**
     * <p>
     * 描述：根据账户编号账户编号获取除自己外的所有账户信息
     * </p>
     *
     * @param: [bh]
     * @return: java.util.List<com.zf.qqcy.dataService.finance.remote.dto.AccountDto>
     */
    public List<AccountDto> findNotMeAccountByAccount(String systemUniqueSign, String tenantId, String bh) throws RemoteException {
        // bh is forwarded as the account to leave out. Any filtering happens remotely.
        return financeInterface.findNotMeAccountByAccount(systemUniqueSign, tenantId, bh);
    }

    /**
     *
     * <p>
     * 描述：保存账户明细
     * </p>
     *
     * @param: [accountDetailDto]
     * @return: java.lang.String
     */
    public WSResult<String> saveAccountDetail(AccountDetailDto accountDetailDto) throws RemoteException {
        return financeInterface.saveAccountDetail(accountDetailDto);
    }

    /**
     *
     * <p>
     * 描述：根据明细编码，删除账户明细
     * </p>
     *
     * @param: [id]
     * @return: java.lang.String
     */
    public WSResult<String> deleteAccountDetail(String systemUniqueSign, String tenantId, String id) throws RemoteException {
        return financeInterface.deleteAccountDetail(systemUniqueSign, tenantId, id);
    }

    /**
     * <p>
     * 描述：根据账户明细编码获取账户明细
     * </p>
     *
     * @param: [bh]
     * @return: com.zf.qqcy.dataService.finance.remote.dto.AccountDetailDto
     */
    public WSResult<AccountDetailDto> findAccountDetailById(String systemUniqueSign, String tenantId, String bh) throws RemoteException {
        return financeInterface.findAccountDetailById(systemUniqueSign, tenantId, bh);
    }

    /**
     * Paged like findAccountByFilter. The SearchFilter alone decides the page and criteria.
     */
    public PageResult<AccountDetailDto> findAccountDetailByFilter(SearchFilter filter) throws RemoteException {
        return financeInterface.findAccountDetailByFilter(filter);
    }

    /**
     * <p>
     * 描述：账户调整保存
     * </p>
     * @param accountDetailDto
     * @return
     * @throws RemoteException
     */
    public WSResult<String> accountDetailTz(AccountDetailDto accountDetailDto) throws RemoteException {
        // Takes the same AccountDetailDto type as saveAccountDetail. Which operation runs depends
        // on the method called, not on the dto.
        return financeInterface.accountDetailTz(accountDetailDto);
    }
    /**
     * <p>
     * 描述：查询收支总金额
     * </p>
     *
     * @return
     */
    public DoubleValue findSumJe(String systemUniqueSign, String tenantId) throws RemoteException {
        // The DoubleValue wrapper is returned as received. No rounding or null substitution is
        // done here.
        return financeInterface.findSumJe(systemUniqueSign,tenantId);
    }

    /**
     * <p>
     * 描述：指定条件收支总金额
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param beginDate 开始日期
     * @param endDate 结束日期
     * @param sm 是否收益，1为收益，否则为支出
     * @param lx
     * @return
     */
    public DoubleValue findSumJeByConditon(String systemUniqueSign, String tenantId, String beginDate, String endDate, String sm, String lx) throws RemoteException {
        // The six strings go through in order, with sm before lx. Dates stay strings, so their
        // format is checked only on the remote side, if at all.
        return financeInterface.findSumJeByConditon(systemUniqueSign,tenantId,beginDate,endDate,sm,lx);
    }

    /**
     *
     * <p>
     * 描述：查询初始资金总额
     * </p>
     *
     * @return
     */
    public DoubleValue findSumCszj(String systemUniqueSign, String tenantId) throws RemoteException {
        return financeInterface.findSumCszj(systemUniqueSign,tenantId);
    }

    /**
     * <p>
     * 描述：根据账户Id查询自该账户起所有收支总金额
     * </p>
     *
     * @param accountId 账户id
     * @return
     * @throws RemoteException
     */
    public DoubleValue findSumJeByAccountId(String systemUniqueSign, String tenantId, String accountId) throws RemoteException {
        return financeInterface.findSumJeByAccountId(systemUniqueSign, tenantId, accountId);
    }

    /**
     * <p>
     * 描述：根据账户ID统计所有账户明细数量
     * </p>
     *
     * @param accountId 账户id
     * @return
     * @throws RemoteException
     */
    public LongValue findCountByAccountId(String systemUniqueSign, String tenantId, String accountId) throws RemoteException {
        return financeInterface.findCountByAccountId(systemUniqueSign, tenantId, accountId);
    }

    /**
     * <p>
     * 描述：账户停用
     * </p>
     *
     * @param accountId 账户id
     * @return
     * @throws RemoteException
     */
    public WSResult<String> disableAccount(String systemUniqueSign, String tenantId, String accountId) throws RemoteException {
        return financeInterface.disableAccount(systemUniqueSign, tenantId, accountId);
    }

    /**
     * <p>
     * 描述：计算生成初始账户余额
     * </p>
     *
     * @param accountId 账户id
     * @return WSResult<String>
     * @throws RemoteException
     */
    public WSResult<String> iniCalculateSelfYe(String systemUniqueSign, String tenantId, String accountId) throws RemoteException {
        return financeInterface.iniCalculateSelfYe(systemUniqueSign, tenantId, accountId);
    }

    /**
     * <p>
     * 描述：保存财务结算单信息
     * </p>
     *
     * @param dto
     * @return
     * @throws RemoteException
     */
    public WSResult<String> saveFinancialBalance(FinancialPaymentDto dto) throws RemoteException {
        // Takes the same FinancialPaymentDto type as saveFinancialAndPayment. The method called,
        // not the dto, decides whether related payment data is handled.
        return financeInterface.saveFinancialBalance(dto);
    }

    /**
     * 保存财务结算单及相关付款单或收款单信息信息
     * @param dto
     * @return
     * @throws RemoteException
     */
    public WSResult<String> saveFinancialAndPayment(FinancialPaymentDto dto) throws RemoteException {
        return financeInterface.saveFinancialAndPayment(dto);
    }
    /**
     * <p>
     * 描述：删除财务结算单信息
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param id 主键
     * @return
     * @throws RemoteException
     */
    public WSResult<String> deleteFinancialBalance(String systemUniqueSign, String tenantId, String id) throws RemoteException {
        return financeInterface.deleteFinancialBalance(systemUniqueSign, tenantId, id);
    }
    /**
     * <p>
     * 描述：提交财务结算单
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param id   编号
     * @return
     */
    public WSResult<String> commitFinancialBalance(String systemUniqueSign, String tenantId,
                                               String id, String memberId,String currUsername) throws RemoteException {
        // memberId and currUsername follow id in that order. Both are String, so swapping them
        // compiles.
        return financeInterface.commitFinancialBalance(systemUniqueSign, tenantId, id, memberId,currUsername);
    }
    /**
     * <p>
     * 描述：根据主键获取结算单信息
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param id 主键
     * @return
     * @throws RemoteException
     */
    public WSResult<FinancialBalanceDto> findFinancialBalanceById(String systemUniqueSign, String tenantId, String id) throws RemoteException {
        return financeInterface.findFinancialBalanceById(systemUniqueSign, tenantId, id);
    }
    /**
     * <p>
     * 描述：根据编号获取结算单信息
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param bh 编号
     * @return
     * @throws RemoteException
     */
    public WSResult<FinancialBalanceDto> findFinancialBalanceByBh(String systemUniqueSign, String tenantId, String bh) throws RemoteException {
        return financeInterface.findFinancialBalanceByBh(systemUniqueSign, tenantId, bh);
    }
    /**
     *
     * <p>
     * 描述：查询结算单信息
     * </p>
     *
     * @param search 查询条件
     * @return
     * @throws RemoteException
     */
    public PageResult<FinancialBalanceDto> findFinancialBalanceByFilter(SearchFilter search) throws RemoteException {
        return financeInterface.findFinancialBalanceByFilter(search);
    }
    /**
     *
     * <p>
     * 描述：根据单号和类型查询结算单信息
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param pzh 单号
     * @param pzlx 类型
     * @return
     * @throws RemoteException
     */
    public List<FinancialBalanceDto> findByPzhAndPzlx(String systemUniqueSign, String tenantId, String pzh, String pzlx) throws RemoteException{
        // Returns a List, so one pzh and pzlx pair may yield several balances, or none.
        return financeInterface.findByPzhAndPzlx(systemUniqueSign, tenantId, pzh, pzlx);
    }

    /**
     * <p>
     * 描述：统计应付金额
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    public DoubleValue findYFSumJe(String systemUniqueSign, String tenantId) throws RemoteException{
        return financeInterface.findYFSumJe(systemUniqueSign, tenantId);
    }
    /**
     * <p>
     * 描述：统计应收金额
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    public DoubleValue findYSSumJe(String systemUniqueSign, String tenantId) throws RemoteException{
        return financeInterface.findYSSumJe(systemUniqueSign, tenantId);
    }
    /**
     * <p>
     * 描述：根据单号和类型查询金额总和
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param pzh
     * @param pzlx
     * @return
     * @throws RemoteException
     */
    public DoubleValue findSumJeByPzhAndPzlx(String systemUniqueSign, String tenantId, String pzh, String pzlx) throws RemoteException {
        return financeInterface.findSumJeByPzhAndPzlx( systemUniqueSign, tenantId, pzh, pzlx);
    }

    /**
     * @Description : 查询指定日期范围内应收付已到期且未结清的总金额
     * @param systemUniqueSign
     * @param tenantId
     * @param isyf 应收应付标志(0应收,1应付)
     * @param begin 开始日期
     * @param end 结束日期
     * @return
     */
    public DoubleValue findSumYjqJeByDate(String systemUniqueSign, String tenantId, String isyf, String begin, String end) throws RemoteException {
        // isyf is forwarded as a string without checking. The doc gives "0" for receivable and "1"
        // for payable.
        return financeInterface.findSumYjqJeByDate(systemUniqueSign, tenantId, isyf, begin, end);
    }

    /**
     * <p>
     * 描述：查询指定日期范围的总金额
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param lx
     * @param begin 开始日期
     * @param end 结束日期
     * @param subjectId
     * @return jine
     * @throws RemoteException
     */
    public DoubleValue findZjeByDate(String systemUniqueSign, String tenantId, String lx, String begin, String end, String subjectId) throws RemoteException {
        // subjectId comes last, after the begin and end dates.
        return financeInterface.findZjeByDate(systemUniqueSign,tenantId, lx, begin, end, subjectId);
    }

    /**
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param pzlx
     * @param beginDate
     * @param endDate
     * @param rq
     * @param issr
     * @return
     * @throws RemoteException
     */
    public DoubleValue findYfjeByPzh(String systemUniqueSign, String tenantId, String pzlx, String beginDate, String endDate, String rq, String issr) throws RemoteException {
        // Seven strings go through in the order pzlx, beginDate, endDate, rq, issr after the
        // tenant arguments. All are String, so a misordered call still compiles.
        return financeInterface.findYfjeByPzh(systemUniqueSign,tenantId, pzlx, beginDate, endDate, rq, issr);
    }

    public DoubleValue findInitYfjeByPzh(String systemUniqueSign, String tenantId, String isysf, String lx) throws RemoteException {
        // No description here. isysf is passed before lx.
        return financeInterface.findInitYfjeByPzh(systemUniqueSign,tenantId, isysf, lx);
    }

    /**
     * <p>
     * 描述：查询指定ID范围的总金额数据
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param ids
     * @return jine
     * @throws RemoteException
     */
    public DoubleValue findSumJeByIds(String systemUniqueSign, String tenantId, String ids) throws RemoteException {
        // ids is one String, not a list. Its separator format is whatever the remote side parses.
        return financeInterface.findSumJeByIds(systemUniqueSign,tenantId, ids);
    }
    /**
     * <p>
     * 描述：查询账户表记录数量
     * </p>
     *
     * @param systemUniqueSign
     * @return
     * @throws RemoteException
     */
    public DoubleValue findJzCount(String systemUniqueSign, String tenantId) throws RemoteException {
        // The count is wrapped as a DoubleValue, unlike findCountByAccountId, which returns
        // LongValue. Callers read it through the double wrapper.
        return financeInterface.findJzCount(systemUniqueSign,tenantId);
    }
    /**
     * <p>
     * 描述：根据单号和类型查询付款差异金额总和
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param pzh
     * @param pzlx
     * @return
     * @throws RemoteException
     */
    public DoubleValue findDfJe(String systemUniqueSign, String tenantId, String pzh, String pzlx) throws RemoteException {
        // pzh comes before pzlx, the same order as findSumJeByPzhAndPzlx.
        return financeInterface.findDfJe(systemUniqueSign, tenantId, pzh, pzlx);
    }

    /**
     * 保存或编辑付款单
     * @param dto
     * @return
     * @throws RemoteException
     */
    public WSResult<String> savecwsp(AccountJzDto dto) throws RemoteException {
        return financeInterface.savecwsp(dto);
    }
    /**
     *
     * <p>
     * 描述：初始化期初余额审核通过或驳回
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param id 编号
     * @param remark 备注
     * @param type 是否通过,1为通过，否则为驳回
     * @return 成功或失败
     */
    public WSResult<String> saveAudit(String systemUniqueSign, String tenantId, String id, String type, String remark, String personId, String memberId,String currUsername) throws RemoteException {
        // The call passes type before remark, the reverse of their order in the doc above.
        // personId, memberId and currUsername follow.
        return financeInterface.saveAudit(systemUniqueSign, tenantId, id, type, remark, personId, memberId,currUsername);
    }

    /**
     *<p>统计分类表的金额</p>
     * @param systemUniqueSign
     * @param tenantId
     * @param beginDate
     * @param endDate
     * @param lx
     * @return
     */
    public List<FinancialSubjectDto> findFinancialSubject(String systemUniqueSign, String tenantId, String beginDate, String endDate,String lx)throws RemoteException{
        // beginDate and endDate precede lx. This returns a list of subject rows rather than a
        // single sum.
        return financeInterface.findFinancialSubject(systemUniqueSign,tenantId,beginDate,endDate,lx);
    }

    /**
     * 付款单保存
     * @param dto
     * @return
     * @throws RemoteException
     */
    public WSResult<String> savePayment(PaymentDto dto) throws RemoteException{
        return financeInterface.savePayment(dto);
    }


    /**
     * 付款单删除
     * @return
     * @throws RemoteException
     */
    public WSResult<String> deletePayment(String systemUniqueSign, String tenantId, String id) throws RemoteException {
        return financeInterface.deletePayment(systemUniqueSign, tenantId,id);
    }

    /**
     * 付款单查询
     * @return
     * @throws RemoteException
     */
    public WSResult<PaymentDto> findPaymentById(String systemUniqueSign, String tenantId, String id) throws RemoteException {
        return financeInterface.findPaymentById(systemUniqueSign, tenantId,id);
    }

    /**
     * 付款单,收款单查询
     * @param systemUniqueSign
     * @param tenantId
     * @param bh 编号
     * @param lx 类型（0收款1付款）
     * @return
     * @throws RemoteException
     */
    public WSResult<PaymentDto> findPaymentBybh(String systemUniqueSign, String tenantId, String bh, String lx) throws RemoteException {
        // lx is forwarded unchecked. The doc gives "0" for a receipt and "1" for a payment.
        return financeInterface.findPaymentBybh(systemUniqueSign,tenantId,bh,lx);
    }
    /**
     * <p>
     * 描述：回款单查询
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param bussinessId
     * @param bussinessType
     * @return PaymentDto
     * @throws RemoteException
     */
    public WSResult<PaymentDto> findPaymentByBussinessId(String systemUniqueSign, String tenantId, String bussinessId, String bussinessType)throws RemoteException{
        // Has no lx argument, unlike findPaymentByBussinessIdAndLx, so any choice between a
        // receipt and a payment is left to the remote side.
        return financeInterface.findPaymentByBussinessId(systemUniqueSign,tenantId,bussinessId,bussinessType);
    }

    /**
     * 付款单,收款单查询
     * @param systemUniqueSign
     * @param tenantId
     * @param bussinessId 业务id
     * @param bussinessType 业务类型(销售订单)
     * @param lx 类型（0收款1付款）
     * @return PaymentDto
     * @throws RemoteException
     */
    public WSResult<PaymentDto> findPaymentByBussinessIdAndLx(String systemUniqueSign, String tenantId, String bussinessId, String bussinessType, String lx) throws RemoteException {
        // bussinessType comes before lx. All five arguments are String.
        return financeInterface.findPaymentByBussinessIdAndLx(systemUniqueSign,tenantId,bussinessId,bussinessType,lx);
    }

    /**
     * 付款单查询
     * @return
     * @throws RemoteException
     */
    public PageResult<PaymentDto> findPaymentByFilter(SearchFilter filter) throws RemoteException {
        // Paged counterpart of findPaymentListByFilter, and takes the same SearchFilter type.
        return financeInterface.findPaymentByFilter(filter);
    }
    /**
     * <p>
     * 描述：付款单提交
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param id 编号
     * @return 成功或失败
     */
    public WSResult<String> commitPayment(String systemUniqueSign, String tenantId, String id) throws RemoteException {
        // Takes only the id, unlike submitPayment, which also carries memberId and currUsername.
        return financeInterface.commitPayment(systemUniqueSign,tenantId,id);
    }

    /**
     * 根据条件查询集合
     * @return
     * @throws RemoteException
     */
    public List<PaymentDto> findPaymentListByFilter(SearchFilter filter) throws RemoteException {
        // Unpaged, so the whole match set comes back in one list.
        return financeInterface.findPaymentListByFilter(filter);
    }

    /**
     * <p>
     * 描述：付款单审核申请
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param id  编号
     * @param currUsername 当前用户名称
     * @return 成功或失败
     */
    public WSResult<String> submitPayment(String systemUniqueSign, String tenantId, String id, String memberId,  String currUsername)
                 throws RemoteException{
        // memberId precedes currUsername, the same order as commitFinancialBalance.
        return financeInterface.submitPayment(systemUniqueSign,tenantId,id,memberId,currUsername);
    }
    /**
     *
     * <p>
     * 描述：提交审核
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param id 编号
     * @param type 是否通过,1为通过，否则为驳回
     * @param remark 备注
     * @param flowTemplateCode 审批流程编码
     * @return 成功或失败
     */
    public WSResult<String> auditPayment(String systemUniqueSign, String tenantId, String id, String type, String remark, String flowTemplateCode,String personId, String memberId, String currUsername) throws RemoteException {
        // Nine strings in total, with flowTemplateCode between remark and personId. A shifted
        // argument still compiles.
        return financeInterface.auditPayment(systemUniqueSign,tenantId,id,type,remark,flowTemplateCode,personId,memberId,currUsername);
    }

    /**
     * <p>
     * 描述：向导期初业务照成的数据One
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param isysf 应收或应付标志(0应收，1应付)
     * @return 成功或失败
     */
    public WSResult<String> updateInitState(String systemUniqueSign, String tenantId, String isysf) throws RemoteException{
        // isysf is forwarded unchecked. The doc gives "0" for receivable and "1" for payable.
        return financeInterface.updateInitState(systemUniqueSign,tenantId,isysf);
    }

    /**
     *<p>获取应收收款单金额,应付还款单金额（或初始余额）</p>
     * @param systemUniqueSign
     * @param tenantId
     * @param isysf 应收或应付
     * @return
     */
    public DoubleValue findSumJeByFlAndLx(String systemUniqueSign, String tenantId, String isysf)throws RemoteException{
        // isysf is the only selector. There is no date range, unlike findSumYjqJeByDate.
        return financeInterface.findSumJeByFlAndLx(systemUniqueSign, tenantId, isysf);
    }

    public List<PaymentSubjectDto> findPaymentSubject(String systemUniqueSign, String tenantId, String begin,
                                                                          String end, String lx)throws RemoteException{
    // No description here. begin and end precede lx, the same order as findFinancialSubject.
    return financeInterface.findPaymentSubject(systemUniqueSign,tenantId,begin,end,lx);
    }
}
