/*
 * Declares the remote contract for vehicle types, which are addressed by id, parent id and level.
 * It covers single reads, saves of a type or of a parent, child lookups, a paged filter search, an
 * id-list query and a bulk operation over an id list. Reads by key are GETs with query parameters.
 * Writes, filter searches and id-list calls are POSTs whose JSON or XML body is the DTO, the
 * SearchFilter or the list of ids.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehicleTypeDto;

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
 * get returns a bare VehicleTypeDto and the two list finders return a bare List, while every write
 * wraps its outcome in WSResult<String>.
 */
@Remotable
public interface VehicleTypeInterface {


	/**
	 * id comes from the query string and arrives as null when omitted. The "get" and "save"
	 * segments also appear on VehiclepubInterface, so those endpoints are told apart only by the
	 * base each interface is exposed under.
	 */
	@GET
	@Path("get")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public VehicleTypeDto get(@QueryParam("id") String id) throws RemoteException;
	
	@POST
	@Path("save")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> save(VehicleTypeDto vehicleType) throws RemoteException;
	
	/**
	 * findType, findByParentAndLevel and findVehicleTypeByEnum declare no RemoteException, so an
	 * implementation can only surface failures from them as unchecked exceptions.
	 */
	@GET
	@Path("findType")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public List<VehicleTypeDto> findType(@QueryParam("parentId") String parentId);
	
	/**
	 * levels arrives as one String, not a list; for example, ?parentId=p1&levels=2 binds "2".
	 */
	@GET
	@Path("findByParentAndLevel")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public List<VehicleTypeDto> findByParentAndLevel(@QueryParam("parentId") String parentId, @QueryParam("levels")  String levels);
	
	/**
	 * This method produces JSON only and returns a String, so that string is written as the
	 * response body unchanged. A client whose Accept header allows only XML finds no matching
	 * representation.
	 */
	@GET
	@Path("findVehicleTypeByEnum")
	@Produces(MediaType.APPLICATION_JSON)
	public String findVehicleTypeByEnum(@QueryParam("code") String code, @QueryParam("notIncludeCode") String notIncludeCode);
	
	/**
	 * The id list is the request body, deserialized according to Content-Type, and an empty list
	 * is still a valid body.
	 */
	@POST
	@Path("deleteAllChild")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> deleteAllChild(List<String> ids) throws RemoteException;

	@POST
	@Path("saveParent")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<String> saveParent(VehicleTypeDto vehicleType) throws RemoteException;

	@POST
	@Path("findByFilter")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<VehicleTypeDto> findByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * 多个id查询车型
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findAllTypeByIds")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public WSResult<List<VehicleTypeDto>> findAllTypeByIds(List<String> ids)
			throws RemoteException ;
}
