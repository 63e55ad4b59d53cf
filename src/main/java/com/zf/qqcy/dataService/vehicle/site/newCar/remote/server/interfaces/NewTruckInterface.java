/*
 * Remote contract for new truck records, built the same way as the self-discharging one: an SCA
 * remotable interface plus JAX-RS methods over JSON or UTF-8 XML. It offers filtered paging, a
 * lookup by id, another lookup keyed by the "id" query parameter, a save that returns the stored
 * NewTruckDto, bulk delete and list import. The two lookups return WSResult and declare no
 * RemoteException, while the other methods do.
 */
package com.zf.qqcy.dataService.vehicle.site.newCar.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.NewTruckDto;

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
 * ClassName: NewTruckInterface
 */
@Remotable
public interface NewTruckInterface {

    /**
     * 动态分页查询卡车
     * @param filter
     * @return
     * @throws RemoteException
     */
    @POST
    @Path("findNewTruckByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    PageResult<NewTruckDto> findNewTruckByFilter(SearchFilter filter) throws RemoteException;

    /**
     * 根据id查询卡车
     * @param id
     * @return
     */
    @GET
    @Path("getTruck")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<NewTruckDto> getTruck(@QueryParam("id") String id);

    /**
     * 保存卡车
     * @param dto
     * @throws RemoteException
     */
    @POST
    @Path("saveTruck")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    NewTruckDto saveTruck(NewTruckDto dto) throws RemoteException;

    /**
     * The ids arrive as the body of the DELETE request, not in the query string, so callers must
     * send a serialized string list such as ["t1","t2"].
     */
    @DELETE
    @Path("deleteTrucks")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> deleteTrucks(List<String> ids) throws RemoteException;

    /**
     * getTruckByIntegralId reads its key from the query parameter "id", not "integralId", so a
     * caller writes ?id=... .
     */
    @GET
    @Path("getTruckByIntegralId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<NewTruckDto> getTruckByIntegralId(@QueryParam("id") String id);

    /**
     * Receives already-parsed NewTruckDto rows as a JSON or XML list in the body rather than a
     * file, and reports the outcome through WSResult<String>.
     */
    @POST
    @Path("importFromExcel")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<String> importFromExcel(List<NewTruckDto> dtos) throws RemoteException;
}
