/*
 * Forwards calls for two parallel record kinds, current accounts and policy cash, to the injected
 * CurrentAccountInterface proxy, passing arguments through untouched and returning its results
 * unchanged. Each kind has the same set of operations: save, delete, lookup by id or by bh,
 * filtered page search, submit, audit, the findSumYe pair, count, and list by pz; policy cash adds
 * findPolicyCashList. Most calls are scoped by systemUniqueSign and tenantId, and many also carry
 * resourceData, which this client never inspects. The proxy is the only state, and the container
 * must inject it through the @Reference setter before any call.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.client.account;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.IntValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.account.CurrentAccountDto;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.account.PolicyCashDto;
import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.server.account.interfaces.CurrentAccountInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class CurrentAccountClient {

    /**
     * Null until setCurrentAccountInterface runs; every method dereferences it, so a call made
     * earlier throws NullPointerException.
     */
    private CurrentAccountInterface currentAccountInterface;

    @Reference
    public void setCurrentAccountInterface(CurrentAccountInterface currentAccountInterface) {
        this.currentAccountInterface = currentAccountInterface;
    }

    /**
     * Unlike delete and the lookups, save passes no separate systemUniqueSign or tenantId, only
     * the DTO; savePolicyCash follows the same shape.
     */
    public WSResult<String> saveCurrentAccount(CurrentAccountDto dto) throws RemoteException {
        return this.currentAccountInterface.saveCurrentAccount(dto);
    }

    public WSResult<String> deleteCurrentAccount(String systemUniqueSign, String tenantId, String id) throws RemoteException {
        return this.currentAccountInterface.deleteCurrentAccount(systemUniqueSign, tenantId, id);
    }

    public WSResult<CurrentAccountDto> findCurrentAccountById(String systemUniqueSign, String tenantId, String id) throws RemoteException {
        return this.currentAccountInterface.findCurrentAccountById(systemUniqueSign, tenantId, id);
    }

    public WSResult<CurrentAccountDto> findCurrentAccountByBh(String systemUniqueSign, String tenantId, String bh) throws RemoteException {
        return this.currentAccountInterface.findCurrentAccountByBh(systemUniqueSign, tenantId, bh);
    }

    /**
     * Filter searches likewise pass only the SearchFilter and return a PageResult directly instead
     * of a WSResult.
     */
    public PageResult<CurrentAccountDto> findCurrentAccountByFilter(SearchFilter params) throws RemoteException {
        return this.currentAccountInterface.findCurrentAccountByFilter(params);
    }

    /**
     * Argument order differs here: id, memberId and currUsername come before systemUniqueSign and
     * tenantId, whereas delete and the lookups start with systemUniqueSign. Every parameter is a
     * String, so the compiler cannot catch a swapped pair.
     */
    public WSResult<String> submitAccount(String id, String memberId, String currUsername, String systemUniqueSign, String tenantId, String resourceData) throws RemoteException {
        return this.currentAccountInterface.submitAccount(id, memberId, currUsername, systemUniqueSign, tenantId, resourceData);
    }

    /**
     * type and remark sit between id and memberId, and personId follows memberId; auditPolicyCash
     * uses the same nine-String order, which the compiler cannot check.
     */
    public WSResult<String> auditAccount(String id, String type, String remark, String memberId, String personId, String currUsername, String systemUniqueSign, String tenantId, String resourceData) throws RemoteException {
        return this.currentAccountInterface.auditAccount(id, type, remark, memberId, personId, currUsername, systemUniqueSign, tenantId, resourceData);
    }

    /**
     * Totals come back wrapped in DoubleValue rather than WSResult, so callers unwrap the number
     * themselves and get no WSResult status.
     */
    public DoubleValue findSumYe(String systemUniqueSign, String tenantId, String resourceData) throws RemoteException {
        return this.currentAccountInterface.findSumYe(systemUniqueSign, tenantId, resourceData);
    }

    /**
     * fl is an int here and in getCount, but a String in findPolicyCashList; pass the matching
     * type for each call.
     */
    public DoubleValue findSumYeByFl(String systemUniqueSign, String tenantId, String resourceData, int fl) throws RemoteException {
        return this.currentAccountInterface.findSumYeByFl(systemUniqueSign, tenantId, resourceData, fl);
    }

    public IntValue getCount(String systemUniqueSign, String tenantId, String resourceData, int fl) throws RemoteException {
        return this.currentAccountInterface.getCount(systemUniqueSign, tenantId, resourceData, fl);
    }

    /**
     * state and pz are passed after resourceData; the result is a plain List, not wrapped in
     * WSResult.
     */
    public List<CurrentAccountDto> findCurrentAccountListByPz(String systemUniqueSign, String tenantId, String resourceData, String state, String pz) throws RemoteException {
        return this.currentAccountInterface.findCurrentAccountListByPz(systemUniqueSign, tenantId, resourceData, state, pz);
    }

    public WSResult<String> savePolicyCash(PolicyCashDto dto) throws RemoteException {
        return this.currentAccountInterface.savePolicyCash(dto);
    }

    public WSResult<String> deletePolicyCash(String systemUniqueSign, String tenantId, String id) throws RemoteException {
        return this.currentAccountInterface.deletePolicyCash(systemUniqueSign, tenantId, id);
    }

    public WSResult<PolicyCashDto> findPolicyCashById(String systemUniqueSign, String tenantId, String id) throws RemoteException {
        return this.currentAccountInterface.findPolicyCashById(systemUniqueSign, tenantId, id);
    }

    public WSResult<PolicyCashDto> findPolicyCashByBh(String systemUniqueSign, String tenantId, String bh) throws RemoteException {
        return this.currentAccountInterface.findPolicyCashByBh(systemUniqueSign, tenantId, bh);
    }

    public PageResult<PolicyCashDto> findPolicyCashByFilter(SearchFilter params) throws RemoteException {
        return this.currentAccountInterface.findPolicyCashByFilter(params);
    }


    /**
     * Same argument order as submitAccount: record id first, then memberId and currUsername, then
     * the scoping values.
     */
    public WSResult<String> submitPolicyCash(String id, String memberId, String currUsername, String systemUniqueSign, String tenantId, String resourceData) throws RemoteException {
        return this.currentAccountInterface.submitPolicyCash(id, memberId, currUsername, systemUniqueSign, tenantId, resourceData);
    }

    public WSResult<String> auditPolicyCash(String id, String type, String remark, String memberId, String personId, String currUsername, String systemUniqueSign, String tenantId, String resourceData) throws RemoteException {
        return this.currentAccountInterface.auditPolicyCash(id, type, remark, memberId, personId, currUsername, systemUniqueSign, tenantId, resourceData);
    }

    public DoubleValue findPolicyCashSumYe(String systemUniqueSign, String tenantId, String resourceData) throws RemoteException {
        return this.currentAccountInterface.findPolicyCashSumYe(systemUniqueSign, tenantId, resourceData);
    }

    public DoubleValue findPolicyCashSumYeByFl(String systemUniqueSign, String tenantId, String resourceData, int fl) throws RemoteException {
        return this.currentAccountInterface.findPolicyCashSumYeByFl(systemUniqueSign, tenantId, resourceData, fl);
    }

    public IntValue getPolicyCashCount(String systemUniqueSign, String tenantId, String resourceData, int fl) throws RemoteException {
        return this.currentAccountInterface.getPolicyCashCount(systemUniqueSign, tenantId, resourceData, fl);
    }
    
    public List<PolicyCashDto> findPolicyCashListByPz(String systemUniqueSign, String tenantId, String resourceData, String state, String pz) throws RemoteException {
        return this.currentAccountInterface.findPolicyCashListByPz(systemUniqueSign, tenantId, resourceData, state, pz);
    }
    
    /**
     * Only the policy-cash side has this method; it returns a List of Strings and takes fl as a
     * String, unlike the int fl of findPolicyCashSumYeByFl and getPolicyCashCount.
     */
    public List<String> findPolicyCashList(String systemUniqueSign, String tenantId, String resourceData, String fl) throws RemoteException {
    	return this.currentAccountInterface.findPolicyCashList(systemUniqueSign, tenantId, resourceData, fl);
    }

}
