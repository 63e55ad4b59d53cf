/*
 * Declares the customer service contract as an SCA remotable interface whose methods are also
 * JAX-RS resources, each bound to a relative @Path equal to its method name. GET methods take
 * every argument from a named query parameter, while POST methods read a single request body as
 * JSON or UTF-8 XML; saveCustomerXcsycFailure takes that body as a raw Map. Most results come
 * wrapped in WSResult, except findCustomerByFilter and findCustomerHfByFilter, which return
 * PageResult, and findCustomerLevelDictionary, which returns a bare list. Every method declares
 * RemoteException, and findCustomerMobileStatistics also declares UnsupportedEncodingException.
 */
package com.zf.qqcy.dataService.customer.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerApproveDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerAssignRecordDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerHfDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerKVDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerRightDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerSalesRepsDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerXcsycHfDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerGraphicsDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerMobileIndexDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerMobileStatDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerMobileStatParamDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerStatDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.CustomerSetXccycDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.DlbmDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xcm.CustomerXcmDictDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xcm.CustomerXcmSearchDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.VehicleSycTypeDto;

import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 潜在客户接口
 */
@Remotable
public interface CustomerInterfaceV1 {

    /**
     * 保存线程洗车成交回访数据
     * @param params 回访数据列表
     */

    @POST
    @Path("saveCustomerXcsycVictory")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> saveCustomerXcsycVictory(List<CustomerXcsycHfDto> params) throws RemoteException;

    /**
     * 保存线程洗车失败数据
     * @param params 失败数据
     */

    @POST
    @Path("saveCustomerXcsycFailure")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> saveCustomerXcsycFailure(Map params) throws RemoteException;

    @GET
    @Path("findCustomerXcsycHfList")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<CustomerXcsycHfDto>> findCustomerXcsycHfList(@QueryParam("id") String id)throws RemoteException;

    /**
     * Takes the customer id from the id query parameter, null if absent, and returns a
     * CustomerApproveDto, the same type that approve takes as its POST body.
     */
    @GET
    @Path("getApproveByCustomerId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerApproveDto> getApproveByCustomerId(@QueryParam("id") String id)throws RemoteException;

    /**
     * 保存潜在客户回访信息
     * @param customerHfDto 潜在客户回访
     */
    @POST
    @Path("saveCustomerHf")
    @Consumes({"application/json","application/xml;charset=UTF-8"})
    @Produces({"application/json","application/xml;charset=UTF-8"})
    WSResult<String> saveCustomerHf(CustomerHfDto customerHfDto)throws RemoteException;

    /**
     * 根据商家查询线程洗车设置数据
     * @param businessMemberId 商家id
     * @return 线程洗车设置数据
     */

    @GET
    @Path("findCustomerSetXccyc")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<CustomerSetXccycDto>> findCustomerSetXccyc(@QueryParam("businessMemberId") String businessMemberId)throws RemoteException;

    /**
     * 根据流程状态模糊查找相应的客户记录
     * @param searchFilter 一般为客户状态，默认为客服所有
     * @return 返回分页后的客户记录
     */
    @POST
    @Path("findCustomerByFilter")
    @Consumes({"application/json","application/xml;charset=UTF-8"})
    @Produces({"application/json","application/xml;charset=UTF-8"})
    PageResult<CustomerDto> findCustomerByFilter(SearchFilter searchFilter) throws RemoteException;

    /**
     * 根据状态查找对应的客户记录 数量
     * @param customerXcmSearchDto 查询条件
     * @return 返回分查询后的数量
     */
    @POST
    @Path("findXcmVehicleCount")
    @Consumes({"application/json","application/xml;charset=UTF-8"})
    @Produces({"application/json","application/xml;charset=UTF-8"})
    WSResult<String> findXcmVehicleCount(CustomerXcmSearchDto customerXcmSearchDto) throws RemoteException;

    /**
     * 主动放弃客户
     * @param customerDto 客户信息
     */
    @POST
    @Path("saveCustomerGiveup")
    @Consumes({"application/json","application/xml;charset=UTF-8"})
    @Produces({"application/json","application/xml;charset=UTF-8"})
    WSResult<String> saveCustomerGiveup (CustomerDto customerDto)throws RemoteException;

    /**
     * 保存潜在客户
     * @param customerDto 潜在客户
     */
    @POST
    @Path("saveCustomer")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> saveCustomer(CustomerDto customerDto)throws RemoteException;

    /**
     * 保存失败客户
     * @param customerDto 客户信息
     */
    @POST
    @Path("saveCustomerFailure")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> saveCustomerFailure(CustomerDto customerDto)throws RemoteException;

    /**
     * 更新信息
     * @param customerDto 客户信息
     */
    @POST
    @Path("updateZt")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> updateZt(CustomerDto customerDto)throws RemoteException;

    /**
     * 查询客户信息
     * @param id id
     */
    @GET
    @Path("findCustomerById")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerDto> findCustomerById(@QueryParam("id") String id) throws RemoteException;


    /** 分派客户 */
    @POST
    @Path("assignCustomer")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> assignCustomer(CustomerAssignRecordDto dto) throws RemoteException;

    /** 获取分派人列表 */
    @GET
    @Path("findAssignPersonListByOperatorId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<PersonDto>> findAssignPersonListByOperatorId(@QueryParam("customerId") String customerId, @QueryParam("operatorId") String operatorId) throws RemoteException;

    /** 获取分配记录 */
    @GET
    @Path("findAssignRecord")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<CustomerAssignRecordDto>> findAssignRecord(@QueryParam("customerId") String customerId, @QueryParam("operatorId") String operatorId) throws RemoteException;

    // 客户处理 start ----------------------------
    /** 审批 */
    @POST
    @Path("approve")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> approve(CustomerApproveDto dto) throws RemoteException;

    /** 用车配置 */
    @GET
    @Path("findCustomcycConfig")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<XccycConfigDto> findCustomcycConfig(@QueryParam("businessMemberId") String businessMemberId, @QueryParam("vehType") String vehType,@QueryParam("cycType") String cycType,@QueryParam("customerId") String customerId)throws RemoteException;

    /** 客户处理配置 */
    @GET
    @Path("findCustomcycActionConfig")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<DlbmDto>> findCustomcycActionConfig(@QueryParam("customerId") String customerId, @QueryParam("type") String type) throws RemoteException;

    // 客户处理 end ----------------------------

    // 客户查询接口 start -------------------------

    /** 获取员工的客户分发数 & 总客户数 */
    @GET
    @Path("findPersonCustomerMobileIndex")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerMobileIndexDto> findPersonCustomerMobileIndex(@QueryParam("memberId") String memberId, @QueryParam("businessMemberId") String businessMemberId) throws RemoteException;

    /** 获取商户的客户总数 */
    @GET
    @Path("findBusinessCustomerMobileIndex")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerMobileIndexDto> findBusinessCustomerMobileIndex(@QueryParam("businessMemberId") String businessMemberId) throws RemoteException;

    /** 修改客户基本信息, 包括客户姓名, 联系电话 */
    @GET
    @Path("updateMobileCustomer")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> updateMobileCustomer(@QueryParam("id") String id, @QueryParam("customerName") String customerName, @QueryParam("phone") String phone) throws RemoteException;

    /** 获取员工的某种状态下的客户数 */
    @POST
    @Path("findPersonCustomerMobileStatIndex")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerMobileStatDto> findPersonCustomerMobileStatIndex(CustomerMobileStatParamDto paramDto) throws RemoteException;

    // 客户查询接口 end -------------------------

    // 车辆接口 start -------------------------
    /** 判断会员是否有客户权限 */
    @GET
    @Path("hasMemberCustomerRight")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerRightDto> hasMemberCustomerRight(@QueryParam("memberId") String memberId) throws RemoteException;

    /** 判断会员在商家下是否有客户权限 */
    @GET
    @Path("hasPersonMemberCustomerRight")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerRightDto> hasPersonMemberCustomerRight(@QueryParam("memberId") String memberId, @QueryParam("businessMemberId") String businessMemberId) throws RemoteException;

    /** 获取类型对应品牌(车商选择车) */
    @GET
    @Path("findXcmVehicleBrandByVehType")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<CustomerKVDto>> findXcmVehicleBrandByVehType(@QueryParam("businessMemberId") String businessMemberId ,@QueryParam("vehType") String vehType) throws RemoteException;

    /** 获取品牌对应的车型系类(车商选择车) */
    @GET
    @Path("findXcmVehicleDictByBrandId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<CustomerXcmDictDto>> findXcmVehicleDictByBrandId(@QueryParam("brandId") String brandId) throws RemoteException;

    // 车辆接口 end -----------------------------

    // 客户级别接口 start ------------------------
    /** 获取客户级别字典 */
    @GET
    @Path("findCustomerLevelDictionary")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    List<DictionaryDto> findCustomerLevelDictionary(@QueryParam("vehType") String vehType, @QueryParam("pageType") String pageType) throws RemoteException;
    // 客户级别接口 end ------------------------

    // 客户统计接口 start -----------------------
    /** 查询客户图表数据 */
    @GET
    @Path("findCustomerGraphics")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerGraphicsDto> findCustomerGraphics(@QueryParam("memberId") String memberId, @QueryParam("groupId") String groupId, @QueryParam("vehType") String vehType, @QueryParam("role") String role, @QueryParam("cycType") String cycType, @QueryParam("graType") String graType) throws RemoteException;

    /** 查询指定用户客户记录数和客户状态信息统计*/
    @GET
    @Path("findCustomerMobileStatistics")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerStatDto> findCustomerMobileStatistics(@QueryParam("memberId") String memberId, @QueryParam("groupId") String groupId, @QueryParam("type") String type, @QueryParam("vehType") String vehType, @QueryParam("cycType") String cycType, @QueryParam("startDate") String startDate, @QueryParam("endDate") String endDate) throws RemoteException, UnsupportedEncodingException;

    // 客户统计接口 end ------------------------

    // 数据搜索功能
    /**查询商户所有车辆类型*/
    @GET
    @Path("findVehicleSycTypeByMemberId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<VehicleSycTypeDto>> findVehicleSycTypeByMemberId(@QueryParam("businessMemberId") String businessMemberId) throws RemoteException;

    //查询成交客户的回访记录
    @GET
    @Path("findCustomerHfListByVictoryCustomerId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<CustomerHfDto>> findCustomerHfListByVictoryCustomerId(@QueryParam("customerId") String customerId) throws RemoteException;

    //查询潜在客户跟进信息
    @POST
    @Path("findCustomerHfByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    PageResult<CustomerHfDto> findCustomerHfByFilter(SearchFilter searchFilter) throws RemoteException;

    //根据商户id获取商户下面的销售代表
    @GET
    @Path("findCustomerSalesRepsByMemberId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerSalesRepsDto> findCustomerSalesRepsByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;
}
