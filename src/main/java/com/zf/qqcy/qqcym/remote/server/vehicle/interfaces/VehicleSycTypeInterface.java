/*
 * Declares a remote contract for walking a parent–child vehicle type tree. Callers pass a parent
 * id, optionally with a level string, to get the child VehicleSycTypeDto nodes, or fetch one node
 * by id.
 */
package com.zf.qqcy.qqcym.remote.server.vehicle.interfaces;

import com.zf.qqcy.qqcym.remote.dto.vehicle.VehicleSycTypeDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

/**
 * The findType path maps to findByParent, so HTTP clients call it by path and not by the Java
 * method name.
 */
@Remotable
public interface VehicleSycTypeInterface {

	/**
	 * 根据父节点获取子节点集合
	 * @param parentId
	 * @return
	 */
	@GET
	@Path("findType")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	List<VehicleSycTypeDto> findByParent(@QueryParam("parentId") String parentId);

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
	List<VehicleSycTypeDto> findByParentAndLevel(@QueryParam("parentId") String parentId, @QueryParam("levels") String levels);

    /**
     * This reads a single node from its query parameter "id".
     */
    @GET
    @Path("get")
    @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
    VehicleSycTypeDto get(@QueryParam("id") String id) throws RemoteException;
}
