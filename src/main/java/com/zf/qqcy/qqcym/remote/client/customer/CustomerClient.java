/*
 * Adapts a remote CustomerInterface, injected by the SCA runtime through the @Reference setter,
 * for customer and follow-up records. Write methods give the caller no result, so only a thrown
 * exception reaches it. Lookups by id unwrap the remote reply into a typed DTO. Filter queries
 * turn the remote PageResult into a Spring Data Page through SearchUtil.
 */
package com.zf.qqcy.qqcym.remote.client.customer;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.persistence.query.SearchUtil;
import com.zf.qqcy.qqcym.remote.dto.customer.CustomerDto;
import com.zf.qqcy.qqcym.remote.dto.customer.CustomerHfDto;
import com.zf.qqcy.qqcym.remote.server.customer.interfaces.CustomerInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;
import org.springframework.data.domain.Page;

public class CustomerClient {
    
    private CustomerInterface customerInterface;
    
    @Reference
    public void setCustomerInterface(CustomerInterface customerInterface) {
        this.customerInterface = customerInterface;
    }
    
    /**
     * The method is void, so the caller learns only about failures that arrive as a
     * RemoteException.
     */
    public void saveCustomer(CustomerDto customerDto) throws RemoteException {
        customerInterface.saveCustomer(customerDto);
    }
    
    public void deleteCustomer(List<String> ids) throws RemoteException {
        customerInterface.deleteCustomer(ids);
    }
    
    public CustomerDto findCustomerById(String id) throws RemoteException {
        // The remote reply is unwrapped by asking it for a CustomerDto. A null reply would throw
        // NullPointerException here, before any value reaches the caller.
        return customerInterface.findCustomerById(id).getValue(CustomerDto.class);
    }
    
    public Page<CustomerDto> findCustomerByFilter(final SearchFilter searchFilter) throws RemoteException {
        // The remote side answers with a PageResult. SearchUtil then converts it, so callers work
        // with a Spring Page, unlike the other clients, which hand PageResult back directly.
        PageResult<CustomerDto> dto = customerInterface.findCustomerByFilter(searchFilter);
        Page<CustomerDto> page = SearchUtil.pageResultToPage(dto);
        return page;
    }
    
    public void updateZt(CustomerDto customerDto) throws RemoteException {
        customerInterface.updateZt(customerDto);
    }
    
    public void saveCustomerHFReason(CustomerDto customerDto) throws RemoteException {
        customerInterface.saveCustomerHFReason(customerDto);
    }
    
    public void saveCustomerHf(CustomerHfDto customerHfDto) throws RemoteException {
        customerInterface.saveCustomerHf(customerHfDto);
    }
    
    public void deleteCustomerHf(List<String> ids) throws RemoteException {
        customerInterface.deleteCustomerHf(ids);
    }
    
    public CustomerHfDto findCustomerHfById(String id) throws RemoteException {
        // This unwraps the reply the same way findCustomerById does, but asks for a CustomerHfDto.
        return customerInterface.findCustomerHfById(id).getValue(CustomerHfDto.class);
    }
    
    public Page<CustomerHfDto> findCustomerHfByFilter(final SearchFilter searchFilter) throws RemoteException {
        PageResult<CustomerHfDto> dto = customerInterface.findCustomerHfByFilter(searchFilter);
        Page<CustomerHfDto> page = SearchUtil.pageResultToPage(dto);
        return page;
    }
    
}
