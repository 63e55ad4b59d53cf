/*
 * Holds the query for a person's related information: the person's member id, switches for whether
 * businesses and factories are searched and which extra parts (management, customer, messages,
 * customer approval) to include, and a set of related member ids. All switches start false, so a
 * new filter asks for nothing beyond the person id until setters turn parts on. The fields only
 * carry the choices, and this class does not enforce how they combine.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Person关联信息查询条件
 *
 */
@XmlRootElement(name = "PersonRelatedFilterDtov1", namespace = "http://core.pelnenia.com")
public class PersonRelatedFilterDto extends NoTenantEntityDto {
    //personMemberId
    private String personMemberId;
    //是否搜索商家信息
    private boolean searchBusiness = false;
    //是否包含管理信息
    private boolean searchBusinessHasManager = false;
    //是否包含客户信息
    private boolean searchBusinessHasCustomer = false;
    //是否包含消息信息
    private boolean searchBusinessMsg = false;
    //是否搜索厂家信息
    private boolean searchFactory = false;
    //是否包含管理信息
    private boolean searchFactoryHasManager = false;
    //是否包含客户信息
    private boolean searchFactoryCustomer = false;
    //是否包含消息信息
    private boolean searchFactoryMsg = false;
    //是否包含客户认证信息
    private boolean searchCustomerApprove = false;

    //关联memberId
    private Set<String> searchRelatedMemberId = new HashSet<String>();

    /**
     * The person's member id has no default and stays null until set.
     */
    public String getPersonMemberId() {
        return personMemberId;
    }

    public void setPersonMemberId(String personMemberId) {
        this.personMemberId = personMemberId;
    }

    public boolean isSearchBusiness() {
        return searchBusiness;
    }

    public void setSearchBusiness(boolean searchBusiness) {
        this.searchBusiness = searchBusiness;
    }

    /**
     * The business detail switches are fields separate from searchBusiness; setting one of them
     * true does not set searchBusiness, so each must be set on its own.
     */
    public boolean isSearchBusinessHasManager() {
        return searchBusinessHasManager;
    }

    public void setSearchBusinessHasManager(boolean searchBusinessHasManager) {
        this.searchBusinessHasManager = searchBusinessHasManager;
    }

    public boolean isSearchBusinessHasCustomer() {
        return searchBusinessHasCustomer;
    }

    public void setSearchBusinessHasCustomer(boolean searchBusinessHasCustomer) {
        this.searchBusinessHasCustomer = searchBusinessHasCustomer;
    }

    public boolean isSearchBusinessMsg() {
        return searchBusinessMsg;
    }

    public void setSearchBusinessMsg(boolean searchBusinessMsg) {
        this.searchBusinessMsg = searchBusinessMsg;
    }

    public boolean isSearchFactory() {
        return searchFactory;
    }

    public void setSearchFactory(boolean searchFactory) {
        this.searchFactory = searchFactory;
    }

    /**
     * The factory switches follow the same pattern, with one field each, independent of
     * searchFactory.
     */
    public boolean isSearchFactoryHasManager() {
        return searchFactoryHasManager;
    }

    public void setSearchFactoryHasManager(boolean searchFactoryHasManager) {
        this.searchFactoryHasManager = searchFactoryHasManager;
    }

    public boolean isSearchFactoryCustomer() {
        return searchFactoryCustomer;
    }

    public void setSearchFactoryCustomer(boolean searchFactoryCustomer) {
        this.searchFactoryCustomer = searchFactoryCustomer;
    }

    public boolean isSearchFactoryMsg() {
        return searchFactoryMsg;
    }

    public void setSearchFactoryMsg(boolean searchFactoryMsg) {
        this.searchFactoryMsg = searchFactoryMsg;
    }

    /**
     * Returns the live set, empty at construction, so ids can be added directly; a repeated id is
     * kept only once.
     */
    public Set<String> getSearchRelatedMemberId() {
        return searchRelatedMemberId;
    }

    /**
     * Stores the set reference as given; passing null makes the getter return null.
     */
    public void setSearchRelatedMemberId(Set<String> searchRelatedMemberId) {
        this.searchRelatedMemberId = searchRelatedMemberId;
    }

    public boolean isSearchCustomerApprove() {
        return searchCustomerApprove;
    }

    public void setSearchCustomerApprove(boolean searchCustomerApprove) {
        this.searchCustomerApprove = searchCustomerApprove;
    }
}
