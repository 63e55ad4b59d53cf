/*
 * Declares a two-operation remote contract for VehicleTypeRelatedDto records keyed by vehicle type
 * id: a GET lookup and a POST save, both answering inside WSResult.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.interfaces;

import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehicleTypeRelatedDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

/**
 *开启销售类型
 */
@Remotable
public interface VehicleTypeRelatedInterface {

    /**
     * vehicleTypeId is read from the query string and binds as null when absent.
     */
    @GET
    @Path("getByVehicleTypeId")
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
    public WSResult<VehicleTypeRelatedDto> getByVehicleTypeId(@QueryParam("vehicleTypeId") String vehicleTypeId)throws RemoteException;

    /**
     * The DTO is the request body, read as JSON or XML according to Content-Type; only a String
     * comes back inside the WSResult.
     */
    @POST
    @Path("save")
    @Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
    @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
    public WSResult<String> save(VehicleTypeRelatedDto vehicleTypeRelated)throws RemoteException;
}
