/*
 * Declares the remotable REST contract for finance accounts: filtered paging and listing, balance
 * sums, and enabling or disabling an account. Queries driven by a SearchFilter are POSTs whose
 * filter body may be JSON or UTF-8 XML. The single-account sum and the state changes are GETs
 * keyed by systemUniqueSign, tenantId and accountId query parameters. Sums come back wrapped in
 * DoubleValue and state changes in WSResult<String>.
 */
package com.zf.qqcy.dataService.finance.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.api.v1.dto.AccountDto;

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
 * 账户WebService接口
 */
@Remotable
public interface AccountInterfaceV1 {

	/**
	 * Returns one page in a PageResult, whereas findEnableAccountByFilter returns a bare List with
	 * no paging wrapper for the same filter type.
	 */
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findAccountByFilter")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public PageResult<AccountDto> findAccountByFilter(SearchFilter filter) throws RemoteException;

	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findEnableAccountByFilter")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public List<AccountDto> findEnableAccountByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * A query parameter missing from the URL reaches the implementation as null rather than
	 * failing the request.
	 */
	@GET
	@Path("findSumJeByAccountId")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	public DoubleValue findSumJeByAccountId(@QueryParam(value = "systemUniqueSign") String systemUniqueSign,
										  @QueryParam(value = "tenantId") String tenantId, @QueryParam(value = "accountId") String accountId) throws RemoteException;

	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	@POST
	@Path("findSumJeByFilter")
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8" })
	public DoubleValue findSumJeByFilter(SearchFilter filter) throws RemoteException;

	/**
	 * Declared without public, but interface methods are implicitly public, so this and
	 * enableAccount are exposed like the rest; both take the same three query parameters and
	 * differ only in path.
	 */
	@GET
	@Path("disableAccount")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> disableAccount(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			   @QueryParam("accountId") String accountId)
			throws RemoteException;

	@GET
	@Path("enableAccount")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML + ";charset=UTF-8"})
	WSResult<String> enableAccount(@QueryParam("systemUniqueSign") String systemUniqueSign, @QueryParam("tenantId") String tenantId,
			   @QueryParam("accountId") String accountId)
			throws RemoteException;

}
