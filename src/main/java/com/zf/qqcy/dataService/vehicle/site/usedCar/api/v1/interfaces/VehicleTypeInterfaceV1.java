/*
 * Declares the remote REST contract for VehicleTypeDto nodes, using the same path names and media
 * types as VehicleSycTypeInterfaceV1. It covers get, save, saveParent, bulk delete, parent and
 * level lookups, filtered paging and plain lists, and a string lookup. GET methods read query
 * parameters, and POST methods take their one un-annotated argument as the JSON or XML request
 * body. Every method but findVehicleTypeByEnum can answer in JSON or UTF-8 XML. That method
 * produces JSON only and returns a String rather than a DTO.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleTypeDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

/**
 * Here save and saveParent take a single VehicleTypeDto, not a list. findType and
 * findByParentAndLevel declare no RemoteException, so implementations may throw only unchecked
 * exceptions from them, and levels arrives as a String query parameter. In findVehicleTypeByEnum,
 * the query parameter notIncludeCode is bound to the Java parameter needCode, so clients must send
 * notIncludeCode. findListByFilter takes the same SearchFilter as findByFilter but returns a plain
 * list instead of a PageResult. findAllTypeByIds is a POST here, with the ids as the request body.
 */
@Remotable
public interface VehicleTypeInterfaceV1 {
    /**
     * 通过id获取实体
     * @param id 主键
     * @return 实体
     * @throws RemoteException
     */
    @GET
    @Path("get")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public VehicleTypeDto get(@QueryParam("id") String id) throws RemoteException;

    /**
     * 保存实体
     * @param dto 要保存的实体
     * @return 成功标志：如果成功返回空字符串否则返回错误信息
     * @throws RemoteException
     */
    @POST
    @Path("save")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<String> save(VehicleTypeDto dto) throws RemoteException;

    /**
     * 通过id列表，删除所有实体
     * @param ids 要删除的主键列表
     * @return 成功标志：如果成功返回空字符串否则返回错误信息
     * @throws RemoteException
     */
    @POST
    @Path("deleteAllChild")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<String> deleteAllChild(List<String> ids) throws RemoteException;

    /**
     * 保存实体，如果没有主键，则存为父节点
     * @param dto 要保存的实体
     * @return 成功标志：如果成功返回空字符串否则返回错误信息
     * @throws RemoteException
     */
    @POST
    @Path("saveParent")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<String> saveParent(VehicleTypeDto dto) throws RemoteException;

    /**
     * 查询所有库里的一级分类
     * @param parentId 父id
     * @return
     */
    @GET
    @Path("findType")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public List<VehicleTypeDto> findType(@QueryParam("parentId") String parentId);

    /**
     * 通过父id，查找一级分类
     * @param parentId 父id
     * @return
     */
    @GET
    @Path("findByParentAndLevel")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public List<VehicleTypeDto> findByParentAndLevel(@QueryParam("parentId") String parentId, @QueryParam("levels") String levels);

    /**
     * 分页查询
     * @param searchFilter 查询条件
     * @return 分页结果
     * @throws RemoteException
     */
    @POST
    @Path("findByFilter")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public PageResult<VehicleTypeDto> findByFilter(SearchFilter searchFilter) throws RemoteException;

    /**
     * 通过多条件查询
     * @param searchFilter 查询条件
     * @return 内容列表
     * @throws RemoteException
     */
    @POST
    @Path("findListByFilter")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public List<VehicleTypeDto> findListByFilter(SearchFilter searchFilter) throws RemoteException;

    /**
     * 通过主键将数据查询出来设置主键为ALL
     * */
    @POST
    @Path("findAllTypeByIds")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<List<VehicleTypeDto>> findAllTypeByIds(List<String> ids) throws RemoteException;

    /**
     * 通过字符串查询车型
     * @param vehicleValue
     * @param needCode
     * @return
     */
    @Produces({MediaType.APPLICATION_JSON})
    @GET
    @Path("findVehicleTypeByEnum")
    public String findVehicleTypeByEnum(@QueryParam("code")String vehicleValue, @QueryParam("notIncludeCode") String needCode);
}
