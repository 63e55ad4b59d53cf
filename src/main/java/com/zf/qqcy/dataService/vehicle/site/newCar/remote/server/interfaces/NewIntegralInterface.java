package com.zf.qqcy.dataService.vehicle.site.newCar.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.DefaultPicDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.NewIntegralDto;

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
 * ClassName: NewIntegralInterface
 */
@Remotable
public interface NewIntegralInterface {

    /**
     * 动态分页查询外联
     * @param filter
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findNewIntegralByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    PageResult<NewIntegralDto> findNewIntegralByFilter(SearchFilter filter) throws RemoteException;

    /**
     * 动态查询外联
     * @param filter
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findNewIntegralListByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    List<NewIntegralDto> findNewIntegralListByFilter(SearchFilter filter) throws RemoteException;

    /**
     * 根据id查询外联
     * @param id
     * @return
     */
    @GET
    @Path("getIntegral")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<NewIntegralDto> getIntegral(@QueryParam("id") String id);

    /**
     * 根据ID设置发布状态
     * @param integralId
     */
    @GET
    @Path("setPublishStatus")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> setPublishStatus(@QueryParam("integralId") String integralId,@QueryParam("status") String status) throws RemoteException;

    /**
     * 根据ID设置生成状态
     * @param integralId
     */
    @GET
    @Path("setProduceStatus")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> setProduceStatus(@QueryParam("integralId") String integralId,@QueryParam("status") String status) throws RemoteException;

    /**
     * 保存默认配图
     * @param dto
     */
    @POST
    @Path("saveDefaultPic")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> saveDefaultPic(DefaultPicDto dto) throws RemoteException;

    /**
     * 根据subBrandId查询默认配图
     * @param subBrandId
     * @return
     */
    @GET
    @Path("findDefaultPicBySubBrandId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<DefaultPicDto> findDefaultPicBySubBrandId(@QueryParam("subBrandId") String subBrandId);
}
