package com.zf.qqcy.dataService.openfire.remote.client;

import com.zf.qqcy.dataService.openfire.remote.dto.UserEntities;
import com.zf.qqcy.dataService.openfire.remote.dto.UserEntity;
import com.zf.qqcy.dataService.openfire.remote.server.interfaces.UserServiceInterface;

import org.oasisopen.sca.annotation.Reference;

/**
 * 用户接口调用类
 * 
 */
public class UserServiceClient {
	private UserServiceInterface userServiceInterface;

	/**
	 * Injected by the SCA runtime; every method below calls it directly, so calling before
	 * injection throws NullPointerException.
	 */
	@Reference
	public void setUserServiceInterface(UserServiceInterface userServiceInterface) {
		this.userServiceInterface = userServiceInterface;
	}

	/**
	 * 获取符合条件的用户
	 * 
	 * @param userSearch 用户名
	 * @param propertyKey 参数名
	 * @param propertyValue 参数值
	 * @return
	 * @throws Exception
	 */
	public UserEntities getUsers(String userSearch, String propertyKey, String propertyValue) throws Exception {
		return userServiceInterface.getUsers(userSearch, propertyKey, propertyValue);
	}

	/**
	 * 创建OpenFire人员
	 * @param userEntity 用户信息
	 * @throws Exception
	 */
	public void createUser(UserEntity userEntity) throws Exception {
		userServiceInterface.createUser(userEntity);
	}

	/**
	 * 获取指定的用户的详细信息
	 * @param username 用户名
	 * @return
	 * @throws Exception
	 */
	public UserEntity getUser(String username) throws Exception {
		return userServiceInterface.getUser(username);
	}

	/**
	 * 更新用户信息
	 * @param username
	 * @param userEntity
	 * @throws Exception
	 */
	public void updateUser(String username, UserEntity userEntity) throws Exception {
		// username selects the user through the path, while userEntity is sent as the request
		// body.
		userServiceInterface.updateUser(username, userEntity);
	}

	/**
	 * 删除用户信息
	 * @param username
	 * @throws Exception
	 */
	public void deleteUser(String username) throws Exception {
		// Deletes by the path name only; nothing here checks that the user exists first.
		userServiceInterface.deleteUser(username);
	}

}
