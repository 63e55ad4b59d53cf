package com.zf.qqcy.dataService.openfire.remote.server.interfaces;

import com.zf.qqcy.dataService.openfire.remote.dto.UserEntities;
import com.zf.qqcy.dataService.openfire.remote.dto.UserEntity;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 用户API 接口
 * 
 */
@Remotable
public interface UserServiceInterface {

	/**
	 * 获取所有符合指定特征的用户
	 * @param userSearch 用户名
	 * @param propertyKey 参数名
	 * @param propertyValue 参数值
	 * @return
	 * @throws Exception
	 */
	@GET
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	UserEntities getUsers(@QueryParam("search") final String userSearch, @QueryParam("propertyKey") final String propertyKey,
			@QueryParam("propertyValue") final String propertyValue) throws Exception;

	@POST
	@Consumes({ "application/json", "application/xml;charset=UTF-8" })
	void createUser(UserEntity userEntity) throws Exception;

	/**
	 * 获取具体的用户信息
	 * @param username
	 * @return
	 * @throws Exception
	 */
	@GET
	@Produces({ "application/json", "application/xml;charset=UTF-8" })
	@Path("/{username}")
	UserEntity getUser(@PathParam("username") final String username) throws Exception;

	/**
	 * 更新用户信息
	 * @param username
	 * @param user
	 * @throws Exception
	 */
	@PUT
	@Path("/{username}")
	void updateUser(@PathParam("username") final String username, final UserEntity user) throws Exception;

	/**
	 * 删除用户信息
	 * @param username
	 * @throws Exception
	 */
	@DELETE
	@Path("/{username}")
	void deleteUser(@PathParam("username") final String username) throws Exception;
}
