/*
 * Remote contract for self-discharging vehicle records, exposed both as an SCA remotable interface
 * and as JAX-RS methods that read and write JSON or UTF-8 XML. Callers page with a SearchFilter,
 * fetch one record, save a NewSelfDischargingDto and get the saved form back, delete by an id
 * list, or import a DTO list. The two single-record lookups wrap their result in WSResult and,
 * unlike the rest, declare no RemoteException.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.NewSelfDischargingDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * ClassName: NewSelfDischargingInterface
 */
@Remotable
public interface NewSelfDischargingInterface {

    /**
     * 动态分页查询自卸车
     * @param filter
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findNewSelfDischargingByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    PageResult<NewSelfDischargingDto> findNewSelfDischargingByFilter(SearchFilter filter) throws RemoteException;

    /**
     * 根据id查询自卸车
     * @param id
     * @return
     */
    @GET
    @Path("getSelfDischarging")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<NewSelfDischargingDto> getSelfDischarging(@QueryParam("id") String id);

    /**
     * 保存自卸车
     * @param dto
     * @throws RemoteException
     */
    @POST
    @Path("saveSelfDischarging")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    NewSelfDischargingDto saveSelfDischarging(NewSelfDischargingDto dto) throws RemoteException;

    /**
     * The ids are not query parameters but the body of the DELETE request, so a client sends a
     * JSON or XML string list such as ["a","b"] and gets a WSResult<String> back.
     */
    @DELETE
    @Path("deleteSelfDischarging")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> deleteSelfDischarging(List<String> ids) throws RemoteException;

    /**
     * Despite the method name, the lookup key is bound from the query parameter "id", so a call
     * reads getSelfDischargingByIntegralId?id=... rather than using an integralId key.
     */
    @GET
    @Path("getSelfDischargingByIntegralId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<NewSelfDischargingDto> getSelfDischargingByIntegralId(@QueryParam("id") String id);

    /**
     * Takes records already turned into DTOs, sent as a JSON or XML list in the body; this
     * signature accepts no spreadsheet bytes.
     */
    @POST
    @Path("importFromExcel")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> importFromExcel(List<NewSelfDischargingDto> dtos) throws RemoteException;
}
