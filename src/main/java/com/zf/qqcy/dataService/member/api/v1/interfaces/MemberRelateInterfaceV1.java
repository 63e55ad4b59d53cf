package com.zf.qqcy.dataService.member.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.BooleanValue;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.pelnenia.core.modules.entity.dto.wrap.StringValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberRelateAttrDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberRelateDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonAllRelateInfoDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonRelatedFilterDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 类MemberRelateInterfaceV1.java的实现描述：会员关系接口
 *
 */
@Remotable
public interface MemberRelateInterfaceV1 {
    /**
     * 保存会员关系
     *
     * @param memberRelates
     * @return
     * @throws RemoteException
     */
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("saveMemberRelate")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> saveMemberRelate(List<MemberRelateDto> memberRelates) throws RemoteException;

    /**
     * 移除会员关系
     *
     * @param sourceMemberId
     * @param destMemberId
     * @param relateBridge
     * @return
     * @throws RemoteException
     */
    @Path("removeMemberRelate")
    @GET
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> removeMemberRelate(@QueryParam("sourceMemberId") String sourceMemberId,
                                        @QueryParam("destMemberId")
                                                  String destMemberId,
                                        @QueryParam("relateBridge") String relateBridge) throws RemoteException;

    /**
     * 保存关系属性值
     *
     * @param memberRelateAttr
     * @throws RemoteException
     */
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("saveMemberRelateAttr")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> saveMemberRelateAttr(MemberRelateAttrDto memberRelateAttr) throws RemoteException;

    /**
     * 获取会员关系属性值
     *
     * @param sourceMemberId
     * @param destMemberId
     * @param relateBridge
     * @param attrName
     * @return
     * @throws RemoteException
     */
    @Path("findRelateAttrValue")
    @GET
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    StringValue findRelateAttrValue(@QueryParam("sourceMemberId") String sourceMemberId,
                                    @QueryParam("destMemberId") String destMemberId,
                                    @QueryParam("relateBridge") String relateBridge,
                                    @QueryParam("attrName") String attrName) throws RemoteException;

    /**
     * 删除关系属性值
     *
     * @param memberRelateAttr
     * @throws RemoteException
     */
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("removeMemberRelateAttr")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    BooleanValue removeMemberRelateAttr(MemberRelateAttrDto memberRelateAttr) throws RemoteException;

    /**
     * 业务端查询关联员工.
     *
     * @param filter 查询条件
     * @return
     * @throws RemoteException
     */
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("findRelatePersonList")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    List<PersonDto> findRelatePersonList(SearchFilter filter) throws RemoteException;

    /**
     * 业务端查询关联员工（分页）.
     *
     * @param filter 查询条件
     * @return
     * @throws RemoteException
     */
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("findRelatePersonByFilter")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    PageResult<PersonDto> findRelatePersonByFilter(SearchFilter filter) throws RemoteException;

    /**
     * 获取关系属性数量
     *
     * @param filter
     * @return
     * @throws RemoteException
     */
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("findMemberRelateAttrCount")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    LongValue findMemberRelateAttrCount(SearchFilter filter) throws RemoteException;

    /**
     * 个人端获取个人关联信息
     *
     * @param filter
     * @return
     * @throws RemoteException
     */
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("findPersonRelatedInfo")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<PersonAllRelateInfoDto> findPersonRelatedInfo(PersonRelatedFilterDto filter) throws RemoteException;

    /**
     * 个人端获取个人关联工厂
     *
     * @param filter
     * @return
     * @throws RemoteException
     */
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("findFactoryRelateBusinessByFilter")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    PageResult<BusinessDto> findFactoryRelateBusinessByFilter(SearchFilter filter) throws RemoteException;

    /**
    * 更新相应数据的是否离职标识
    */
    @Path("updateZt")
    @PUT
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    BooleanValue updateZt(@QueryParam("memberId") String memberId,
                              @QueryParam("relatedMemberId") String relatedMemberId,
                              @QueryParam("relateBridge") String relateBridge,
                              @QueryParam("zt") String zt) throws RemoteException;
}
