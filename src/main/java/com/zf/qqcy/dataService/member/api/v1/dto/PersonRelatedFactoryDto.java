/*
 * Describes one factory linked to a person in the same shape as PersonRelatedBusinessDto for logo,
 * address, system flags, system addresses and message set. It has a factory member id and name, a
 * vehicle type and name, a cycle type and stringKey where the business DTO has a business id and a
 * region. Each accessor passes values straight through.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.msg.api.v1.dto.CountTypeMsgDto;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 人员关联的厂家
 *
 */
@XmlRootElement(name = "PersonRelatedFactoryDtov1", namespace = "http://core.pelnenia.com")
public class PersonRelatedFactoryDto extends NoTenantEntityDto {
    //厂家memberId
    private String factoryMemberId;
    //厂家名称
    private String factoryName;
    //车型类型
    private String vehType;
    //车型名称
    private String vehName;
    //周期类型
    private String cycType;
    private String stringKey;
    //厂家logo
    private String factoryLogo;
    //厂家地址
    private String address;
    //是否有管理系统
    private boolean hasManagerSystem;
    //管理系统地址
    private String managerSystemHerf;
    //是否有客户系统
    private boolean hasCustomerSystem;
    //客户系统地址
    private String customerSystemHerf;
    //厂家消息
    private Set<CountTypeMsgDto> msgs = new HashSet<CountTypeMsgDto>();


    /**
     * Only this member id identifies the factory here; there is no separate factory id field like
     * the business DTO's businessId.
     */
    public String getFactoryMemberId() {
        return factoryMemberId;
    }

    public void setFactoryMemberId(String factoryMemberId) {
        this.factoryMemberId = factoryMemberId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getVehName() {
        return vehName;
    }

    public void setVehName(String vehName) {
        this.vehName = vehName;
    }

    public String getCycType() {
        return cycType;
    }

    public void setCycType(String cycType) {
        this.cycType = cycType;
    }

    /**
     * Stored and returned unchanged; no code in this class reads or builds it.
     */
    public String getStringKey() {
        return stringKey;
    }

    public void setStringKey(String stringKey) {
        this.stringKey = stringKey;
    }

    public String getFactoryLogo() {
        return factoryLogo;
    }

    public void setFactoryLogo(String factoryLogo) {
        this.factoryLogo = factoryLogo;
    }

    /**
     * Defaults to false and is not linked to managerSystemHerf, so either can be set without the
     * other.
     */
    public boolean isHasManagerSystem() {
        return hasManagerSystem;
    }

    public void setHasManagerSystem(boolean hasManagerSystem) {
        this.hasManagerSystem = hasManagerSystem;
    }

    public String getManagerSystemHerf() {
        return managerSystemHerf;
    }

    public void setManagerSystemHerf(String managerSystemHerf) {
        this.managerSystemHerf = managerSystemHerf;
    }

    /**
     * Works the same way as the management flag, here for the customer system and
     * customerSystemHerf.
     */
    public boolean isHasCustomerSystem() {
        return hasCustomerSystem;
    }

    public void setHasCustomerSystem(boolean hasCustomerSystem) {
        this.hasCustomerSystem = hasCustomerSystem;
    }

    public String getCustomerSystemHerf() {
        return customerSystemHerf;
    }

    public void setCustomerSystemHerf(String customerSystemHerf) {
        this.customerSystemHerf = customerSystemHerf;
    }

    /**
     * Live HashSet that is empty at construction; entries equal by CountTypeMsgDto's equals and
     * hashCode are kept only once, and message order is not guaranteed.
     */
    public Set<CountTypeMsgDto> getMsgs() {
        return msgs;
    }

    public void setMsgs(Set<CountTypeMsgDto> msgs) {
        this.msgs = msgs;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
