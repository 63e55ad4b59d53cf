package com.zf.qqcy.dataService.oa.addressbook.api.v1.interfaces;

import java.rmi.RemoteException;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 通讯录接口
 *
 */
@Remotable()
public interface AddressBookInterfaceV1 {
    /**
     * 获取通迅录
     *
     * @param organizationId
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    @Path("findAddressBook")
    @POST
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    JSONObject findAddressBook(@QueryParam("organizationId") String organizationId,
                               @QueryParam("tenantId") String tenantId) throws RemoteException;

    /**
     * 获取联系人信息
     *
     * @param tenantId
     * @param personId
     * @return
     * @throws RemoteException
     */
    @Path("findPersonInfo")
    @POST
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    JSONObject findPersonInfo(@QueryParam("tenantId") String tenantId,
                              @QueryParam("personId") String
                              personId) throws RemoteException;

    /**
     * 获取姓名拼音及音节个数
     *
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    @Path("findPinYin")
    @POST
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    JSONObject findPinYin(@QueryParam("tenantId") String tenantId) throws RemoteException;

    /**
     * 查询姓名拼音、单位名
     *
     * @param tenantId
     * @param searchValue
     * @return
     * @throws RemoteException
     */
    @Path("search")
    @POST
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    JSONArray search(@QueryParam("tenantId") String tenantId, @QueryParam("searchValue") String searchValue)
            throws RemoteException;
}
