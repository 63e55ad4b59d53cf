/*
 * Declares the REST and SCA-remotable operations for businesses: a filtered page query, a save,
 * two single-record lookups, and one call that attaches a person to a business. POST operations
 * read their argument from a JSON or XML request body, and GET operations take a single query
 * parameter. Each method declares RemoteException.
 */
package com.zf.qqcy.dataService.member.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.relate.BusinessSavePersonDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface BusinessInterfaceV1 {
    @POST
    @javax.ws.rs.Path("findBusinessByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public PageResult<BusinessDto> findBusinessByFilter(SearchFilter filter) throws RemoteException;

    @POST
    @javax.ws.rs.Path("saveBusiness")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<BusinessDto> saveBusiness(BusinessDto businessDto) throws RemoteException;

    @GET
    @javax.ws.rs.Path("findBusinessByMember")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<BusinessDto> findBusinessByMember(@QueryParam("memberId") String memberId) throws RemoteException;

    @GET
    @javax.ws.rs.Path("findValidBusinessByName")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<BusinessDto> findValidBusinessByName(@QueryParam("loginName") String loginName) throws RemoteException;



    /**
     * The body type is the BusinessSavePersonDto imported from the member.remote.dto.relate
     * package, not the class of the same name under api.v1.dto.relate. A change to one class does
     * not carry over to the other, and the result is a WSResult of string.
     */
    @POST
    @javax.ws.rs.Path("savePersonByBusiness")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> savePersonByBusiness(BusinessSavePersonDto businessDto) throws RemoteException;
}
