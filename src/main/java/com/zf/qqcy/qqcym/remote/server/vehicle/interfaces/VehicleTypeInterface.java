/*
 * Declares a remote contract that returns the children of a parent vehicle type node as
 * VehicleTypeDto lists. It can optionally narrow the result by a level string.
 */
package com.zf.qqcy.qqcym.remote.server.vehicle.interfaces;

import com.zf.qqcy.qqcym.remote.dto.vehicle.VehicleTypeDto;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

/**
 * Here findType keeps its path and method name the same. The levels value is passed on as a raw
 * string.
 */
@Remotable
public interface VehicleTypeInterface {

	/**
	 * 根据父节点和层级获取子节点集合
	 *
	 * @param parentId
	 * @param levels
	 * @return
	 */
	@GET
	@Path("findByParentAndLevel")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<VehicleTypeDto> findByParentAndLevel(@QueryParam("parentId") String parentId, @QueryParam("levels") String levels);

	/**
	 * 根据父节点获取子节点集合
	 *
	 * @param parentId
	 * @return
	 */
	@GET
	@Path("findType")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<VehicleTypeDto> findType(@QueryParam("parentId") String parentId);


}
