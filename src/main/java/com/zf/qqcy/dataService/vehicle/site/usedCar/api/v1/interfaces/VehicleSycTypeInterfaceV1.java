/*
 * Declares the remote REST contract for the VehicleSycTypeDto tree: lookups by id, bh, parent,
 * level, tree name, owner or filter, plus bulk save and bulk delete. JAX-RS binds each method to a
 * path segment under the deployment's base path. GET methods read query parameters, and POST
 * methods read their one un-annotated argument as the request body. Responses are offered as JSON
 * or UTF-8 XML, chosen by the client's Accept header. Results come in three shapes (bare DTOs or
 * lists, WSResult envelopes, and plain strings), so each caller unwraps according to the method it
 * calls.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleSycTypeDto;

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
 * The SCA Remotable annotation lets this interface be exposed as a remote service, and each method
 * declares RemoteException for failures of the remote call. Path segments do not always match
 * method names: findByParent answers at findType and findByParentBh answers at findByBh, so
 * clients must use the path, not the Java name. Here save takes a list of DTOs, whereas
 * VehicleTypeInterfaceV1.save takes a single one.
 */
@Remotable
public interface VehicleSycTypeInterfaceV1 {
    /**
     * 通过id获取实体
     * @param id 主键
     * @return 实体
     * @throws RemoteException
     */
    @GET
    @Path("get")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public VehicleSycTypeDto get(@QueryParam("id") String id) throws RemoteException;

    /**
     * 保存实体
     * @param dtos 要保存的实体列表
     * @return 成功标志：如果成功返回空字符串否则返回错误信息
     * @throws RemoteException
     */
    @POST
    @Path("save")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<String> save(List<VehicleSycTypeDto> dtos) throws RemoteException;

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
     * 查询车型全称
     * @param id 父id
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findSycFullNameById")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public String findSycFullNameById(@QueryParam("id") String id) throws RemoteException;

    /**
     * 通过父id，查找一级车型
     * @param parentId 父id
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findType")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public List<VehicleSycTypeDto> findByParent(@QueryParam("parentId") String parentId) throws RemoteException;

    /**
     * 通过父id，级数，查找下一级车型
     * @param parentId 父id
     * @param levels 级数
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findByParentAndLevel")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public List<VehicleSycTypeDto> findByParentAndLevel(@QueryParam("parentId") String parentId, @QueryParam("levels") String levels) throws RemoteException;

    /**
     * 通过父编号，查找下一级车型
     * @param bh 父编号
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findByBh")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public List<VehicleSycTypeDto> findByParentBh(@QueryParam("bh") String bh) throws RemoteException;

    /**
     * 通过树形名称，查找分类列表
     * @param treeName 树形名称
     * @return 分类列表
     * @throws RemoteException
     */
    @GET
    @Path("findByTreeName")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<VehicleSycTypeDto> findByTreeName(@QueryParam("treeName") String treeName) throws RemoteException;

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
    public PageResult<VehicleSycTypeDto> findByFilter(SearchFilter searchFilter) throws RemoteException;

    /**
     * 通过主键将数据查询出来设置主键为ALL
     * */
    @GET
    @Path("findAllTypeByIds")
    @Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<List<VehicleSycTypeDto>> findAllTypeByIds(List<String> ids) throws RemoteException;

    /**
     * 通过所有者id查询车型列表
     * @param memberId 所有者id
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findByMemberId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<List<VehicleSycTypeDto>> findByMemberId(@QueryParam("memberId") String memberId) throws RemoteException;

    /**
     * 通过所属业务会员id查询二手车车型列表
     * @param businessMemberId 所有者id
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findVehSycTypeListByBusinessMemberId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<List<VehicleSycTypeDto>> findVehSycTypeListByBusinessMemberId(@QueryParam("businessMemberId") String businessMemberId) throws RemoteException;

    /**
     * Looks up a single node by the bh query parameter and returns it inside a WSResult. This
     * differs from get, which returns its DTO bare with no envelope, so the two need different
     * handling by callers.
     */
    @GET
    @Path("findSycTypeByBh")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<VehicleSycTypeDto> findSycTypeByBh(@QueryParam("bh") String bh) throws RemoteException;

    /**
     * Takes an id query parameter and returns one String wrapped in WSResult. By contrast,
     * findSycFullNameById returns its String with no envelope, so callers cannot treat the two
     * alike.
     */
    @GET
    @Path("findSycZbDlbmById")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<String> findSycZbDlbmById(@QueryParam("id") String id) throws RemoteException;
    
    /**
     * Takes no parameters, so the list it returns inside WSResult depends only on stored data,
     * never on anything the caller sends.
     */
    @GET
    @Path("findFactoryRelatedBrandList")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<List<VehicleSycTypeDto>> findFactoryRelatedBrandList() throws RemoteException;
}
