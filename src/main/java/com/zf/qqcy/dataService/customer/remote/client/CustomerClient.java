/*
 * Wraps a remote customer service. Each public method passes its arguments unchanged to the
 * CustomerInterface reference that the SCA runtime injects through the @Reference setter, then
 * hands back the reply. A reply takes one of four shapes: nothing, a value returned as is, a
 * wrapper opened with getValue(Class) or getResult(), or a PageResult turned into a Spring Data
 * Page by SearchUtil.pageResultToPage. The injected reference is the only state, so the setter
 * must run before any other method, or the first call throws NullPointerException. RemoteException
 * from the remote side goes straight to the caller.
 */
package com.zf.qqcy.dataService.customer.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.persistence.query.SearchUtil;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerAssignRecordDto;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerHfDto;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerRightDto;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerStatisticsDto;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerXcsycHfDto;
import com.zf.qqcy.dataService.customer.remote.dto.graphics.CustomerGraphicsPieDto;
import com.zf.qqcy.dataService.customer.remote.dto.graphics.CustomerGraphicsTotalDto;
import com.zf.qqcy.dataService.customer.remote.server.interfaces.CustomerInterface;
import com.zf.qqcy.dataService.member.remote.dto.BusinessPersonDto;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import org.oasisopen.sca.annotation.Reference;
import org.springframework.data.domain.Page;

public class CustomerClient {

    /**
     * This is the only field, and every method reads it. It is assigned only by the setter below.
     */
    private CustomerInterface customerInterface;

    @Reference
    public void setCustomerInterface(CustomerInterface customerInterface) {
        this.customerInterface = customerInterface;
    }

    /**
     * Returns nothing, so a failed save reaches the caller only as RemoteException.
     */
    public void saveCustomer(CustomerDto dto) throws RemoteException {
        customerInterface.saveCustomer(dto);
    }

    public void updateCustomer(CustomerDto dto) throws RemoteException {
        customerInterface.updateCustomer(dto);
    }

    /**
     * The whole id list goes out in one remote call, and this method does not filter empty or
     * duplicate ids.
     */
    public void deleteCustomer(List<String> ids) throws RemoteException {
        customerInterface.deleteCustomer(ids);
    }

    /**
     * The remote reply is a wrapper, and getValue(CustomerDto.class) takes its payload out typed
     * as CustomerDto.
     */
    public CustomerDto findCustomerById(String id) throws RemoteException {
        return customerInterface.findCustomerById(id).getValue(CustomerDto.class);
    }

    /**
     * Unwraps the reply the same way as findCustomerById, but calls a separate remote operation.
     */
    public CustomerDto findCustomerToWechatById(String id) throws RemoteException {
        return customerInterface.findCustomerToWechatById(id).getValue(CustomerDto.class);
    }

    /**
     * The remote side returns a PageResult, which SearchUtil.pageResultToPage converts into a
     * Spring Data Page so callers can use the Page API.
     */
    public Page<CustomerDto> findCustomerByFilter(SearchFilter search) throws RemoteException {
        PageResult<CustomerDto> dto = customerInterface.findCustomerByFilter(search);
        Page<CustomerDto> page = SearchUtil.pageResultToPage(dto);
        return page;
    }

    /**
     * Unlike findCustomerByFilter, the remote list comes back as is, with no paging and no
     * wrapper.
     */
    public List<CustomerDto> findCustomerListByFilter(SearchFilter search) throws RemoteException {
        return customerInterface.findCustomerListByFilter(search);
    }

    /**
     * The remote side decides uniqueness from all three arguments together. The answer is a boxed
     * Boolean taken from getValue(Boolean.class).
     */
    public Boolean validateCustomerPhoneUnique(String phone, String vehType, String businessMemberId) throws RemoteException {
        return customerInterface.validateCustomerPhoneUnique(phone, vehType, businessMemberId).getValue(Boolean.class);
    }

    public void updateZt(CustomerDto dto) throws RemoteException {
        customerInterface.updateZt(dto);
    }

    /**
     * 保存成功回访
     * @param list
     */
    public void saveCustomerXcsycVictory(List<CustomerXcsycHfDto> list) throws RemoteException {
        customerInterface.saveCustomerXcsycVictory(list);
    }
    /**
     * 保存客户流失信息
     * @param customerDto
     */
    public void saveCustomerFailure(CustomerDto customerDto) throws RemoteException {
        customerInterface.saveCustomerFailure(customerDto);
    }

    /**
     * 保存战败回访信息
     * @param map
     */
    public void saveCustomerXcsycFailure(Map map) throws RemoteException {
        // Takes a raw Map, so its keys and value types are whatever the remote
        // saveCustomerXcsycFailure reads. No checking happens here.
        customerInterface.saveCustomerXcsycFailure(map);
    }


    /**
     * 保存客户放弃信息
     * @param customerDto
     */
    public void saveCustomerGiveup(CustomerDto customerDto) throws RemoteException {
        customerInterface.saveCustomerGiveup(customerDto);
    }

    /**
     * 保存寻车顺意客户回访
     * @param dto
     */
    public void saveCustomerXcsycHf(CustomerXcsycHfDto dto) throws RemoteException {
        customerInterface.saveCustomerXcsycHf(dto);
    }




    /**
     * 保存回访
     *
     * @param dto
     */
    public void saveCustomerHf(CustomerHfDto dto) throws RemoteException {
        customerInterface.saveCustomerHf(dto);
    }

    /**
     * 删除回访
     *
     * @param ids
     */
    public void deleteCustomerHf(List<String> ids) throws RemoteException {
        customerInterface.deleteCustomerHf(ids);
    }

    /**
     * 通过id查找回访记录
     *
     * @param id
     * @return
     */
    public CustomerHfDto findCustomerHfById(String id) throws RemoteException {
        return customerInterface.findCustomerHfById(id).getValue(CustomerHfDto.class);
    }

    /**
     * Follows the same two steps as findCustomerByFilter, PageResult first and then Page, but for
     * CustomerHfDto records.
     */
    public Page<CustomerHfDto> findCustomerHfByFilter(SearchFilter search) throws RemoteException {
        PageResult<CustomerHfDto> dto = customerInterface.findCustomerHfByFilter(search);
        Page<CustomerHfDto> page = SearchUtil.pageResultToPage(dto);
        return page;
    }

    /**
     * Lookups that return a list use WSResult.getResult() instead of getValue, so the list comes
     * straight from the wrapper with no type argument.
     */
    public List<CustomerHfDto> findCustomerHfListByCustomerId(String customerId) throws RemoteException {
        WSResult<List<CustomerHfDto>> list = customerInterface.findCustomerHfListByCustomerId(customerId);
        return list.getResult();
    }

    public List<CustomerHfDto> findCustomerHfToWeChatByCustomerId(String customerId) throws RemoteException {
        WSResult<List<CustomerHfDto>> list = customerInterface.findCustomerHfToWeChatByCustomerId(customerId);
        return list.getResult();
    }

    /**
     * Has the same shape as findCustomerHfListByCustomerId; only the remote operation differs.
     */
    public List<CustomerHfDto> findCustomerHfDescListByCustomerId(String customerId) throws RemoteException {
        WSResult<List<CustomerHfDto>> list = customerInterface.findCustomerHfDescListByCustomerId(customerId);
        return list.getResult();
    }

    public List<CustomerHfDto> findCustomerHfListByVictoryCustomerId(String customerId) throws RemoteException {
        WSResult<List<CustomerHfDto>> list = customerInterface.findCustomerHfListByVictoryCustomerId(customerId);
        return list.getResult();
    }

    public List<CustomerHfDto> findCustomerHfToWechatByVictoryCustomerId(String customerId) throws RemoteException {
        WSResult<List<CustomerHfDto>> list = customerInterface.findCustomerHfToWechatByVictoryCustomerId(customerId);
        return list.getResult();
    }

    /**
     * Returns a single record, so it is unwrapped with getValue like the other finders that return
     * one object.
     */
    public CustomerHfDto findNewestHfByCustomerId(String customerId) throws RemoteException {
        return customerInterface.findNewestHfByCustomerId(customerId).getValue(CustomerHfDto.class);
    }

    public List<CustomerXcsycHfDto> findCustomerXcsycHfList(String customerId) throws RemoteException {
        return customerInterface.findCustomerXcsycHfList(customerId).getResult();
    }

    /**
     * 判断客户权限
     *
     * @param memberId
     * @return
     */
    public CustomerRightDto hasMemberCustomerRight(String memberId) throws RemoteException {
        return customerInterface.hasMemberCustomerRight(memberId).getValue(CustomerRightDto.class);
    }
    /**
     * 判断个人客户权限
     *
     * @param memberId
     * @param businessMemberId
     * @return
     */
    public CustomerRightDto hasPersonMemberCustomerRight(String memberId,String businessMemberId) throws RemoteException {
        return customerInterface.hasPersonMemberCustomerRight(memberId, businessMemberId).getValue(CustomerRightDto.class);
    }

    /**
     * Returned directly with no wrapper, like findCustomerListByFilter.
     */
    public List<String> getCustomerRightByMemberId(String memberId) throws RemoteException {
        return customerInterface.getCustomerRightByMemberId(memberId);
    }

    /**
     * 获取新车没购车型
     *
     * @param vehType
     * @return
     */
    public List<DictionaryDto> getSycmbcxDictionary(String vehType) throws RemoteException {
        return customerInterface.getSycmbcxDictionary(vehType).getResult();
    }

    /**
     * 客户列表总计
     *
     * @param memberId
     * @param salesReps
     * @param vehType
     * @return
     */
    public CustomerStatisticsDto statCustomer(String memberId, String salesReps, String startDate, String endDate,String vehType) throws RemoteException {
        // The start and end dates pass as unparsed strings, so their format is whatever the remote
        // service accepts.
        return customerInterface.statCustomer(memberId, salesReps, startDate, endDate, vehType).getValue(CustomerStatisticsDto.class);
    }

    /**
     * 分析界面顶部总计
     *
     * @param memberId
     * @param businessMemberId
     * @param salesReps
     * @return
     */
    public CustomerGraphicsTotalDto graTotalCustomerAndTotalHf(String memberId, String businessMemberId, String salesReps, String vehType) throws RemoteException {
        return customerInterface.graTotalCustomerAndTotalHf(memberId, businessMemberId, salesReps, vehType).getValue(CustomerGraphicsTotalDto.class);
    }

    /**
     * 分析界面客户等级及跟进情况
     *
     * @param memberId
     * @param businessMemberId
     * @param salesReps
     * @return
     */
    public List<Object> graCustomerRate(String memberId, String businessMemberId, String salesReps, String vehType) throws RemoteException {
        // The list comes from getResult() as List<Object>, so this signature does not fix the
        // element types.
        return customerInterface.graCustomerRate(memberId, businessMemberId, salesReps, vehType).getResult();
    }

    /**
     * 图形分析界面 客户意向等级，跟进，购买给情况
     *
     * @param memberId
     * @param startDate
     * @param endDate
     * @param type
     * @return
     */
    public CustomerGraphicsPieDto graCustomerRateTimeSection(String memberId, String startDate, String endDate, String type, String vehType, String sycpp, String salesReps) throws RemoteException {
        // Seven String arguments go across in the order declared here. Swapping any two still
        // compiles, because all share the type String, but it sends the wrong filters.
        return customerInterface.graCustomerRateTimeSection(memberId, startDate, endDate, type, vehType, sycpp, salesReps).getValue(CustomerGraphicsPieDto.class);
    }

    /**
     * 分析界面 二手车柱状统计
     *
     * @param memberId
     * @param businessMemberId
     * @param type
     * @return
     */
    public Map statCustomerMessage(String memberId, String businessMemberId, String type) throws RemoteException {
        // getValue(Map.class) yields a raw Map, so its keys and values reach the caller untyped.
        return customerInterface.statCustomerMessage(memberId, businessMemberId, type).getValue(Map.class);
    }

    //客户分配
    public void assignCustomer(CustomerAssignRecordDto dto) throws RemoteException {
        // Sends one assignment record. The dto carries the customer along with the source, target
        // and operator members.
        customerInterface.assignCustomer(dto);
    }
    //客户分配记录查询
    public List<CustomerAssignRecordDto> findAssignRecord(String customerId,String operatorId) throws RemoteException {
        // Both ids go to the remote query unchanged, and the list is taken from getResult().
        return  customerInterface.findAssignRecord(customerId, operatorId).getResult();
    }

    /**
     * Returns BusinessPersonDto entries from the member module, unwrapped with getResult().
     */
    public List<BusinessPersonDto> findAssignPersonListByOperatorId(String customerId,String operatorId) throws RemoteException {
        return customerInterface.findAssignPersonListByOperatorId(customerId, operatorId).getResult();
    }
}
