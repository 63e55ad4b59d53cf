package com.zf.qqcy.dataService.member.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.member.api.v1.dto.employee.BusinessEmployeeDto;
import com.zf.qqcy.dataService.member.api.v1.dto.relate.PersonSaveBusinessDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 类PersonInterfaceV1.java的实现描述：员工接口
 */
@Remotable()
public interface PersonInterfaceV1 {
    /**
     * 保存员工信息
     *
     * @param personDto
     * @return
     * @throws RemoteException
     */
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("savePerson")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<PersonDto> savePerson(PersonDto personDto) throws RemoteException;

    /**
     * 查找操作员记录
     *
     * @param filter
     * @return
     * @throws RemoteException
     */
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("findPersonByFilter")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    PageResult<PersonDto> findPersonByFilter(SearchFilter filter) throws RemoteException;

    /**
     * 根据会员id查询员工信息
     *
     * @param memberId
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("findPersonByMember")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<PersonDto> findPersonByMember(@QueryParam("memberId") String memberId) throws RemoteException;

    /**
     * 注销员工关系.
     *
     * @param businessMemberId 业务端id
     * @param personMemberId   员工所属会员id
     * @return
     * @throws RemoteException
     */
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("personCancel")
    @POST
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> personCancel(@QueryParam("businessMemberId") String businessMemberId,
                                  @QueryParam("personMemberId") String personMemberId) throws RemoteException;

    /**
     * 员工保存与业务端的关系.
     *
     * @param relateEmployeeSaveDto 保存DTO
     * @return
     * @throws RemoteException
     */
    @POST
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Path("personSaveBusiness")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<BusinessDto> personSaveBusiness(PersonSaveBusinessDto relateEmployeeSaveDto) throws RemoteException;

    /**
     * 更新员工信息
     *
     * @param propertyName
     * @param propertyValue
     * @param key
     * @return
     * @throws RemoteException
     */
    @Path("updatePersonValue")
    @PUT
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> updatePersonValue(@QueryParam("propertyName") String propertyName,
                                       @QueryParam("propertyValue") String propertyValue,
                                       @QueryParam("id") String key) throws RemoteException;

    /**
     * 取得工厂或供应商员工统计信息.
     *
     * @param businessMemberId
     * @param currentMembers
     * @return
     */
    @GET
    @Path("findEmployeeJSON")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<BusinessEmployeeDto> findEmployeeJSON(@QueryParam("businessMemberIds")
                                                       String businessMemberId, @QueryParam("memberIds")
                                                           String currentMembers) throws RemoteException;

    /**
     * 取得工厂或供应商员工统计信息.
     *
     * @param businessMemberIds
     * @return
     */
    @GET
    @Path("findEmployeeJSONByBusinessMemberIds")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<BusinessEmployeeDto> findEmployeeJSONByBusinessMemberIds(@QueryParam("businessMemberIds")
                                                                          String businessMemberIds) throws RemoteException;
}
