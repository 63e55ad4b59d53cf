/*
 * Remote contract for a tree of vehicle classification nodes carried as VehicleSycTypeDto, again
 * both SCA remotable and JAX-RS over JSON or UTF-8 XML, with every method declaring
 * RemoteException. Nodes are read singly by id, as children of a parent id (optionally narrowed by
 * a levels string), by bh, by tree name, by member id, or through filtered paging. Writes are a
 * batch save and a deletion of all children under the given ids. Java names and paths differ in
 * places: findByParent is served at "findType", findByParentBh at "findByBh", and findSycTypeByBh
 * binds its parameter named id to the query key "bh". REST callers must therefore use the paths.
 * Some results are bare values and others are WSResult wrappers, so callers unpack them
 * differently.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.VehicleSycTypeDto;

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
 * 基础车辆分类
 */
@Remotable
public interface VehicleSycTypeInterface {

    /**
     * 获取品牌车型树
     * @param id
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("get")
    @Produces({"application/json","application/xml;charset=UTF-8"})
    VehicleSycTypeDto get(@QueryParam("id") String id) throws RemoteException;

    /**
     * 获取品牌车型树
     * @param parentId
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findType")
    @Produces({"application/json","application/xml;charset=UTF-8"})
    List<VehicleSycTypeDto> findByParent(@QueryParam("parentId") String parentId) throws RemoteException;

    /**
     * 获取品牌车型树
     * @param parentId
     * @param levels
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findByParentAndLevel")
    @Produces({"application/json","application/xml;charset=UTF-8"})
    List<VehicleSycTypeDto> findByParentAndLevel(@QueryParam("parentId")String parentId,@QueryParam("levels")String levels)throws RemoteException;

    /**
     * 获取品牌车型树
     * @param bh
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findByBh")
    @Produces({"application/json","application/xml;charset=UTF-8"})
    List<VehicleSycTypeDto> findByParentBh(@QueryParam("bh") String bh) throws RemoteException;

    /**
     * 动态分页查询
     * @param filter
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findByFilter")
    @Consumes({"application/json","application/xml;charset=UTF-8"})
    @Produces({"application/json","application/xml;charset=UTF-8"})
    PageResult<VehicleSycTypeDto> findByFilter(SearchFilter filter) throws RemoteException;

    /**
     * 保存
     * @param vehicleSycTypeDtos
     * @throws RemoteException
     */
    @POST
    @Path("save")
    @Consumes({"application/json","application/xml;charset=UTF-8"})
    @Produces({"application/json","application/xml;charset=UTF-8"})
    public WSResult<String> save(List<VehicleSycTypeDto> vehicleSycTypeDtos) throws RemoteException;

    /**
     * 根据bh查询树名和完整路径
     * @param id
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findSycTypeByBh")
    @Produces({"application/json","application/xml;charset=UTF-8"})
    WSResult<VehicleSycTypeDto> findSycTypeByBh(@QueryParam("bh") String id) throws RemoteException;

    /**
     * 根据ids删除全部子节点
     * @param ids
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("deleteAllChild")
    @Consumes({"application/json","application/xml;charset=UTF-8"})
    @Produces({"application/json","application/xml;charset=UTF-8"})
    public WSResult<String> deleteAllChild(List<String> ids) throws RemoteException;

    /**
     * 根据id查询基础车辆分类dlbm
     * @param id
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findSycZbDlbmById")
    @Produces({"application/json","application/xml;charset=UTF-8"})
    public WSResult<String> findSycZbDlbmById(@QueryParam("id") String id) throws RemoteException;

    /**
     * 根据id(可能是bh)查询全路径
     * @param id
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findSycFullNameById")
    @Produces({"application/json","application/xml;charset=UTF-8"})
    public String findSycFullNameById(@QueryParam("id") String id) throws RemoteException;

    /**
     * 根据会员id查询经销商品牌
     * @param memberId
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findByMemberId")
    @Produces({"application/json","application/xml;charset=UTF-8"})
    public WSResult<List<VehicleSycTypeDto>> findByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;


    /**
     * 根据TREE_NAME品牌模糊查询品牌
     * @param treeName
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findByTreeName")
    @Produces({"application/json","application/xml;charset=UTF-8"})
    public WSResult<VehicleSycTypeDto> findByTreeName(@QueryParam("treeName") String treeName) throws RemoteException;

    @GET
    @Path("findAllTypeByIds")
    @Consumes({"application/json","application/xml;charset=UTF-8"})
    @Produces({"application/json","application/xml;charset=UTF-8"})
    WSResult<List<VehicleSycTypeDto>> findAllTypeByIds(List<String> ids) throws RemoteException;

    /**
     * Takes no arguments at all, so which brands count as factory-related is decided only by the
     * implementation. The result is a WSResult holding a list of VehicleSycTypeDto nodes.
     */
    @GET
    @Path("findFactoryRelatedBrandList")
    @Produces({"application/json","application/xml;charset=UTF-8"})
    WSResult<List<VehicleSycTypeDto>> findFactoryRelatedBrandList() throws RemoteException;
}
