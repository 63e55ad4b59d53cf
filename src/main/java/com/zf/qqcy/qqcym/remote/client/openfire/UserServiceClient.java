package com.zf.qqcy.qqcym.remote.client.openfire;

import com.zf.qqcy.qqcym.remote.dto.openfire.UserEntities;
import com.zf.qqcy.qqcym.remote.dto.openfire.UserEntity;
import com.zf.qqcy.qqcym.remote.server.openfire.interfaces.UserServiceInterface;

import org.oasisopen.sca.annotation.Reference;

/**
 * openfire用户客户端
 * 
 * @ClassName: UserServiceClient
 * 
 */
public class UserServiceClient {

	/**
	 * Null until the SCA runtime calls the setter below. No method checks it, so a call made
	 * before wiring throws NullPointerException.
	 */
	private UserServiceInterface userServiceInterface;

	/**
	 * The runtime injects the remote service proxy through this setter. Application code is not
	 * expected to call it.
	 */
	@Reference
	public void setUserServiceInterface(UserServiceInterface userServiceInterface) {
		this.userServiceInterface = userServiceInterface;
	}

	/**
	 * 获取用户
	 * 
	 * @Title: getUsers
	 * @param userSearch
	 * @param propertyKey
	 * @param propertyValue
	 * @return
	 * @throws Exception
	 * @return UserEntities
	 * @throws
	 */
	public UserEntities getUsers(String userSearch, String propertyKey, String propertyValue) throws Exception {
		// Arguments go to the remote service unchanged, including nulls. Any Exception it throws
		// reaches the caller as is, with no wrapping or retry.
		return userServiceInterface.getUsers(userSearch, propertyKey, propertyValue);
	}

	/**
	 * 创建用户
	 * 
	 * @Title: createUser
	 * @param userEntity
	 * @return void
	 * @throws
	 */
	public void createUser(UserEntity userEntity) throws Exception {
		userServiceInterface.createUser(userEntity);
	}

	/**
	 * 获取用户
	 * 
	 * @Title: getUser
	 * @param username 用户名
	 * @return
	 * @throws
	 */
	public UserEntity getUser(String username) throws Exception {
		return userServiceInterface.getUser(username);
	}

	/**
	 * 修改用户
	 * 
	 * @Title: updateUser
	 * @param username
	 * @param userEntity
	 * @return void
	 * @throws
	 */
	public void updateUser(String username, UserEntity userEntity) throws Exception {
		userServiceInterface.updateUser(username, userEntity);
	}

	/**
	 * 删除用户
	 * 
	 * @Title: deleteUser
	 * @param username 用户名
	 * @return void
	 * @throws
	 */
	public void deleteUser(String username) throws Exception {
		userServiceInterface.deleteUser(username);
	}
}
