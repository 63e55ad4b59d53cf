/*
 * Remote JAX-RS contract for user accounts keyed by username: create one from a posted entity,
 * read one or a filtered list, replace one and delete one.
 */
package com.zf.qqcy.qqcym.remote.server.openfire.interfaces;

import com.zf.qqcy.qqcym.remote.dto.openfire.UserEntities;
import com.zf.qqcy.qqcym.remote.dto.openfire.UserEntity;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface UserServiceInterface {

    @POST
    @Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
    void createUser(UserEntity userEntity) throws Exception;

    @GET
    @Path("/{username}")
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
    UserEntity getUser(@PathParam("username") String username) throws Exception;

    /**
     * When a query parameter is absent from the request, JAX-RS passes null for that String
     * argument.
     */
    @GET
    @Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
    UserEntities getUsers(@QueryParam("search") String search,
                          @QueryParam("propertyKey") String propertyKey,
                          @QueryParam("propertyValue") String propertyValue) throws Exception;

    /**
     * The path names the user to replace, while the body carries the new entity.
     */
    @PUT
    @Path("/{username}")
    void updateUser(@PathParam("username") String username, UserEntity userEntity) throws Exception;

    /**
     * Shares the "/{username}" template with getUser and updateUser, so only the HTTP method
     * decides which of the three runs.
     */
    @DELETE
    @Path("/{username}")
    void deleteUser(@PathParam("username") String username) throws Exception;
}
