package com.zf.qqcy.dataService.vehicle.site.newCar.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.DealerResourceDto;

import java.rmi.RemoteException;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * ClassName: DealerResourceInterface
 */
@Remotable
public interface DealerResourceInterface {

    /**
     * 动态分页查询资源
     *
     * @param filter
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public PageResult<DealerResourceDto> findByFilter(SearchFilter filter) throws RemoteException;

    /**
     * 根据查询条件返回总数
     *
     * @param filter
     * @return
     */
    @POST
    @Path("getCountByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public LongValue getCountByFilter(SearchFilter filter) throws RemoteException;

    /**
     * 保存资源
     * @param dealerResource
     * @throws RemoteException
     */
    @POST
    @Path("save")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    DealerResourceDto save(DealerResourceDto dealerResource) throws RemoteException;

    /**
     * 根据外联ID获取经销商资源信息
     * @param integralId
     * @param type
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findByIntegralId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public DealerResourceDto findByIntegralId(@QueryParam("integralId") String integralId,@QueryParam("memberId") String memberId,@QueryParam("type") String type) throws RemoteException;


    /**
     * 根据ID删除资源
     * @param integralId
     */
    @DELETE
    @Path("deleteByIntegralId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> deleteByIntegralId(@QueryParam("integralId") String integralId);

    /**
     * 根据外联ID获取经销商有多少个资源
     * @param integralId
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findCountByIntegralId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public ValueWrap<Long> findCountByIntegralId(@QueryParam("integralId") String integralId) throws RemoteException;

    /**
     * 根据经销商用户id和品牌id获取品牌名称
     * @param memberId
     * @param brandIds
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findBrandByMember")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public Set<String> findBrandNameByMemberAndBrand(@QueryParam("memberId") String memberId,@QueryParam("brandIds") String brandIds) throws RemoteException;

    /**
     * 根据ID设置发布状态
     * @param resourceId
     */
    @GET
    @Path("setPublishStatus")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> setPublishStatus(@QueryParam("resourceId") String resourceId,@QueryParam("status") String status) throws RemoteException;

    /**
     * 删除资源
     * @param resourceId
     */
    @DELETE
    @Path("delete")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> delete(@QueryParam("resourceId") String resourceId) throws RemoteException;

    /**
     * 根据id查询资源信息
     * @param resourceId
     */
    @GET
    @Path("findById")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public DealerResourceDto findById(@QueryParam("resourceId") String resourceId) throws RemoteException;
}
