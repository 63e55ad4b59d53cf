/*
 * Declares a one-operation remote contract: a POST paged search that reads a SearchFilter body and
 * returns a PageResult of VehiclepubMobileDto.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubMobileDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface VehiclepubMobileInterface {

	/**
	 * The order of the annotations has no effect. The body is read as JSON or XML according to
	 * Content-Type, and the reply is written according to Accept.
	 */
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Path("findVehicleMobileByFilter")
	@POST
	public PageResult<VehiclepubMobileDto> findVehicleMobileByFilter(SearchFilter filter) throws RemoteException;

}
