/*
 * Forwards each shareholder and shareholder-investment call unchanged to a ShareholderInterface
 * service reference that the SCA container injects through the annotated setter. Every method
 * passes its arguments to the same-named method on that reference and returns the result as is.
 * Lookups, paging, sums, counts, saves, deletes and the commit and audit steps therefore all run
 * on the service side. The injected reference is the only shared state, and it must be set before
 * any method runs or the call throws a NullPointerException. No result is checked, wrapped or
 * cached, and any RemoteException from the service reaches the caller.
 */
package com.zf.qqcy.dataService.finance.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.remote.dto.AccountJzDto;
import com.zf.qqcy.dataService.finance.remote.dto.ShareholderDto;
import com.zf.qqcy.dataService.finance.remote.dto.ShareholerInvestDto;
import com.zf.qqcy.dataService.finance.remote.server.interfaces.ShareholderInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class ShareholderClient {
	/**
	 * Service proxy set by the container; every forwarding method reads it and none replaces it.
	 */
	private ShareholderInterface shareholderInterface;

	@Reference
	public void setShareholderInterface(ShareholderInterface shareholderInterface) {
		this.shareholderInterface = shareholderInterface;
	}

	/**
	 * Passes the whole DTO through; the WSResult<String> is whatever the service builds, with no
	 * status check here.
	 */
	public WSResult<String> saveShareholder(ShareholderDto shareholderDto) throws RemoteException {
		return this.shareholderInterface.saveShareholder(shareholderDto);
	}

	public WSResult<String> iniShareholder(ShareholderDto shareholderDto) throws RemoteException {
		return this.shareholderInterface.iniShareholder(shareholderDto);
	}

	public WSResult<String> saveShareholderInvest(ShareholerInvestDto shareholerInvestDto) throws RemoteException {
		return this.shareholderInterface.saveShareholderInvest(shareholerInvestDto);
	}

	/**
	 * Returns the service's list object as is; whether it can be null or empty is up to the
	 * service.
	 */
	public List<ShareholderDto> findAllShareholder(String systemUniqueSign, String tenantId) throws RemoteException {
		return this.shareholderInterface.findAllShareholder(systemUniqueSign, tenantId);
	}

	/**
	 * The argument order systemUniqueSign, tenantId, id must match the interface, and since all
	 * three are Strings a swap would still compile.
	 */
	public WSResult<String> deleteShareholder(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		return this.shareholderInterface.deleteShareholder(systemUniqueSign, tenantId, id);
	}

	public WSResult<String> deleteShareholerInvest(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		return this.shareholderInterface.deleteShareholerInvest(systemUniqueSign, tenantId, id);
	}

	public WSResult<ShareholderDto> findShareholderById(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		return this.shareholderInterface.findShareholderById(systemUniqueSign, tenantId, id);
	}

	/**
	 * Paging and criteria travel inside the SearchFilter, so this variant takes no separate
	 * systemUniqueSign or tenantId.
	 */
	public PageResult<ShareholderDto> findShareholderByFilter(SearchFilter searchFilter) throws RemoteException {
		return this.shareholderInterface.findShareholderByFilter(searchFilter);
	}

	public WSResult<ShareholerInvestDto> findShareholerInvestById(String systemUniqueSign, String tenantId, String id) throws RemoteException {
		return this.shareholderInterface.findShareholerInvestById(systemUniqueSign, tenantId, id);
	}

	/**
	 * Looks up an investment by bh instead of id; both keys are forwarded as plain strings.
	 */
	public WSResult<ShareholerInvestDto> findShareholerInvestByBh(String systemUniqueSign, String tenantId, String bh) throws RemoteException {
		return this.shareholderInterface.findShareholerInvestByBh(systemUniqueSign, tenantId, bh);
	}

	public PageResult<ShareholerInvestDto> findShareholerInvestByFilter(SearchFilter searchFilter) throws RemoteException {
		return this.shareholderInterface.findShareholerInvestByFilter(searchFilter);
	}
	
	/**
	 * The aggregate queries return the wrapper types DoubleValue and LongValue, not primitives,
	 * and hand them back untouched.
	 */
	public DoubleValue findSumCszj(String systemUniqueSign, String tenantId) throws RemoteException {
		return this.shareholderInterface.findSumCszj(systemUniqueSign, tenantId);
	}

	public DoubleValue findSumJe(String systemUniqueSign, String tenantId) throws RemoteException {
		return this.shareholderInterface.findSumJe(systemUniqueSign, tenantId);
	}

	public DoubleValue findSumJeByTzr(String systemUniqueSign, String tenantId, String tzrId) throws RemoteException {
		return this.shareholderInterface.findSumJeByTzr(systemUniqueSign, tenantId, tzrId);
	}
	
	public LongValue findCountByTzr(String systemUniqueSign, String tenantId, String tzrId) throws RemoteException {
		return this.shareholderInterface.findCountByTzr(systemUniqueSign, tenantId, tzrId);
	}

	/**
	 * Takes an AccountJzDto, the request bean in this package that carries its own tenant fields
	 * and the parallel zhs and jes lists.
	 */
	public WSResult<String> savecwsp(AccountJzDto accountJzDto) throws RemoteException {
		return this.shareholderInterface.savecwsp(accountJzDto);
	}

	/**
	 * SysClient has an iniFinished with the same three-string signature, but this one goes to the
	 * shareholder service.
	 */
	public WSResult<String> iniFinished(String systemUniqueSign, String tenantId, String mkmc) throws RemoteException {
		return this.shareholderInterface.iniFinished(systemUniqueSign, tenantId, mkmc);
	}
	
	/**
	 * Five positional String parameters; transposing id, memberId or currUsername would compile
	 * without warning.
	 */
	public WSResult<String> commitShareholerInvest(String systemUniqueSign, String tenantId, String id, String memberId, String currUsername) throws RemoteException {
		return this.shareholderInterface.commitShareholerInvest(systemUniqueSign, tenantId, id, memberId, currUsername);
	}

	/**
	 * Eight String arguments forwarded in the interface's order, with type and remark between id
	 * and personId.
	 */
	public WSResult<String> saveAudit(String systemUniqueSign, String tenantId, String id, String type, String remark, String personId, String memberId, String currUsername) throws RemoteException {
		return this.shareholderInterface.saveAudit(systemUniqueSign, tenantId, id, type, remark, personId, memberId, currUsername);
	}
	
}
