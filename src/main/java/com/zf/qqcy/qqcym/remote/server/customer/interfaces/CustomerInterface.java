package com.zf.qqcy.qqcym.remote.server.customer.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.customer.CustomerDto;
import com.zf.qqcy.qqcym.remote.dto.customer.CustomerHfDto;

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
 * 描述: 客户接口
 */
@Remotable
public interface CustomerInterface {
	/**
	 * 描述：分页查询操作
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findCustomerByFilter")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public PageResult<CustomerDto> findCustomerByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 描述：根据Id查询单个客户
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findCustomerById")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<CustomerDto> findCustomerById(@QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 描述：保存客户信息
	 * @param customerDto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveCustomer")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> saveCustomer(CustomerDto customerDto) throws RemoteException;
	
	/**
	 * 描述：提交审核
	 * @param customerDto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("updateZt")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> updateZt(CustomerDto customerDto) throws RemoteException;
	
	/**
	 * 描述：批量删除操作
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteCustomer")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> deleteCustomer(List<String> ids) throws RemoteException;
	
	/**
	 * 描述：分页查询回访信息
	 * @param filter
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("findCustomerHfByFilter")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public PageResult<CustomerHfDto> findCustomerHfByFilter(SearchFilter filter) throws RemoteException;
	
	/**
	 * 描述：根据Id查询单个客户回访信息
	 * @param id
	 * @return
	 * @throws RemoteException
	 */
	@GET
	@Path("findCustomerHfById")
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<CustomerHfDto> findCustomerHfById(@QueryParam("id") String id) throws RemoteException;
	
	/**
	 * 描述：保存客户回访原因
	 * @param customerDto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveCustomerHFReason")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> saveCustomerHFReason(CustomerDto customerDto) throws RemoteException;
	
	/**
	 * 描述：保存客户回访信息
	 * @param dto
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("saveCustomerHf")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> saveCustomerHf(CustomerHfDto dto) throws RemoteException;
	
	/**
	 * 描述：批量删除回访信息
	 * @param ids
	 * @return
	 * @throws RemoteException
	 */
	@POST
	@Path("deleteCustomerHf")
	@Consumes({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML+";charset=UTF-8"})
	public WSResult<String> deleteCustomerHf(List<String> ids) throws RemoteException;
}
