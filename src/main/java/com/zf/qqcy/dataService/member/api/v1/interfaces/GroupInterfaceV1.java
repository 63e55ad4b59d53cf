package com.zf.qqcy.dataService.member.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.member.api.v1.dto.group.BusinessGroupDto;
import com.zf.qqcy.dataService.member.api.v1.dto.group.BusinessPersonGroupDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import net.sf.json.JSONObject;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 企业分组设置
 */
@Remotable
public interface GroupInterfaceV1 {

    //查询企业分组列表
    @GET
    @javax.ws.rs.Path("findBusinessGroupListByBusinessId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<List<BusinessGroupDto>> findBusinessGroupListByBusinessId(@QueryParam("id") String id) throws RemoteException;

    //查询企业用户分组列表
    @POST
    @javax.ws.rs.Path("findBusinessPersonGroupByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public PageResult<BusinessPersonGroupDto> findBusinessPersonGroupByFilter(SearchFilter filter) throws RemoteException;

    //根据id查询企业分组
    @GET
    @javax.ws.rs.Path("findBusinessGroupById")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<BusinessGroupDto> findBusinessGroupById(@QueryParam("id") String id) throws RemoteException;

    //保存企业分组表
    @POST
    @javax.ws.rs.Path("saveBusinessGroup")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> saveBusinessGroup(BusinessGroupDto BusinessGroupDto) throws RemoteException;

    //保存企业人员分组表
    @POST
    @javax.ws.rs.Path("saveBusinessPersonGroup")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> saveBusinessPersonGroup(BusinessPersonGroupDto BusinessPersonGroupDto) throws RemoteException;

    //批量保存组人员关系
    @POST
    @javax.ws.rs.Path("saveBusinessPersonGroupList")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> saveBusinessPersonGroupList(JSONObject params) throws RemoteException;

    //根据id删除企业分组
    @POST
    @javax.ws.rs.Path("deleteBusinessGroupById")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> deleteBusinessGroupById(@QueryParam("id") String id) throws RemoteException;

    //根据id删除企业分组人员
    @POST
    @javax.ws.rs.Path("deleteBusinessPersonGroupById")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> deleteBusinessPersonGroupById(@QueryParam("id") String id) throws RemoteException;

    //根据id修改企业分组人员
    @POST
    @javax.ws.rs.Path("updateBusinessPersonGroupById")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> updateBusinessPersonGroupById(@QueryParam("groupId") String groupId,@QueryParam("role") String role, @QueryParam("ifAll") String ifAll) throws RemoteException;

}
