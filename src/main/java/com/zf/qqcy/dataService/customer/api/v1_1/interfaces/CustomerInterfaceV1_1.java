package com.zf.qqcy.dataService.customer.api.v1_1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.CustomerKVDto;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.CustomerRightDto;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.brandSelect.CustomerBrandSelectDto;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.mobile.CustomerMobileIndexDto;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm.CustomerXcmDictDto;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm.CustomerXcmSearchDto;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm.CustomerXcmVehicleViewDto;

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
 * 客户管理接口
 */
@Remotable
public interface CustomerInterfaceV1_1 {
    /**
     * 获取个人会员的客户首页展示数据
     * @param memberId    个人商家Id
     * @param businessMemberId  商家Id
     * @return CustomerMobileIndexDto
     */
    @GET
    @Path("findPersonCustomerMobileIndex")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerMobileIndexDto> findPersonCustomerMobileIndex(@QueryParam("memberId")String memberId,
                                                                   @QueryParam("businessMemberId")String businessMemberId)
            throws RemoteException;

    /**
     * 获取商业会员的权限
     * @param memberId    商家Id
     * @return CustomerRightDto
     */
    @GET
    @Path("hasMemberCustomerRight")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerRightDto> hasMemberCustomerRight(@QueryParam("memberId") String memberId)
            throws RemoteException;

    /**
     * 获取个人会员的商业会员权限
     * @param personMemberId    个人商家Id
     * @param businessMemberId  商家Id
     * @return CustomerRightDto
     */
    @GET
    @Path("hasPersonMemberCustomerRight")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerRightDto> hasPersonMemberCustomerRight(@QueryParam("memberId") String personMemberId,@QueryParam("businessMemberId")String businessMemberId)
            throws RemoteException;

    /**
     * 获取商家品牌下拉框数据
     * @param vehType   车型类型 1国产 0进口
     * @param cycType  组cyc
     * @return
     */
    @GET
    @Path("findCustomerBrandSelect")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerBrandSelectDto> findCustomerBrandSelect(@QueryParam("vehType")String vehType,@QueryParam("cycType")String cycType) throws RemoteException;

    /**
     * 获取xcm品牌列表
     * @return
     * @param brandType
     */
    @GET
    @Path("findXcmVehicleBrandByVehType")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<CustomerKVDto>> findXcmVehicleBrandByVehType(@QueryParam("businessMemberId") String businessMemberId, @QueryParam("vehType")String brandType,@QueryParam("cycType")String cycType) throws RemoteException;


    /**
     * 获取车型字段
     * @param businessMemberId   商户ID
     * @param brandId   品牌ID
     * @return
     */
    @GET
    @Path("findXcmVehicleDictByBrandId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<CustomerXcmDictDto>> findXcmVehicleDictByBrandId(@QueryParam("businessMemberId")String businessMemberId,@QueryParam("brandId")String brandId) throws RemoteException;

    /**
     * 查询车型详情
     * @param id        车型ID
     * @param vehType 车型类型
     * @param cycType   权限ID
     * @param businessMemberId    商户ID
     * @return
     */
    @GET
    @Path("findXcmVehicleView")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<CustomerXcmVehicleViewDto> findXcmVehicleView(@QueryParam("id") String id,@QueryParam("vehType")String vehType,@QueryParam("cycType")String cycType,@QueryParam("businessMemberId")String businessMemberId) throws RemoteException;


    /**
     * 查询车型数量
     * @param searchDto
     * @return
     */
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @POST
    @Path("findXcmVehicleCount")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> findXcmVehicleCount(CustomerXcmSearchDto searchDto) throws RemoteException;

    /**
     * 查询车型
     * @param searchDto
     * @return
     */
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @POST
    @Path("findXcmVehicleViewPage")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    PageResult<CustomerXcmVehicleViewDto> findXcmVehicleViewPage(CustomerXcmSearchDto searchDto) throws RemoteException;


}
