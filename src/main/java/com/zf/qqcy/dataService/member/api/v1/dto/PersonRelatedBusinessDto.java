/*
 * Describes one business linked to a person: its member id, business id, name, logo, address and
 * region, whether it has a management system and a customer system with an address for each, and a
 * set of message counts. Each accessor stores or returns its field as given, so each flag is set
 * separately from its address.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.msg.api.v1.dto.CountTypeMsgDto;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 人员关联的商家
 *
 */
@XmlRootElement(name = "PersonRelatedBusinessDtov1", namespace = "http://core.pelnenia.com")
public class PersonRelatedBusinessDto extends NoTenantEntityDto {
    //商家memberId
    private String businessMemberId;
    //商家businessId
    private String businessId;
    //商家名称
    private String businessName;
    //商家logo
    private String businessLogo;
    //商家的地址
    private String address;
    //是否有管理系统
    private boolean hasManagerSystem;
    //管理系统地址
    private String managerSystemHerf;
    //是否有客户系统
    private boolean hasCustomerSystem;
    //客户系统地址
    private String customerSystemHerf;
    //商家消息
    private Set<CountTypeMsgDto> msgs = new HashSet<CountTypeMsgDto>();
    //区域
    private String qy;

    public String getBusinessMemberId() {
        return businessMemberId;
    }

    public void setBusinessMemberId(String businessMemberId) {
        this.businessMemberId = businessMemberId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    /**
     * Primitive flag that defaults to false; nothing here requires managerSystemHerf to be set
     * when it is true or empty when it is false.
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
     * Has the same false default as the management-system flag and is likewise set separately from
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
     * Returns the live set, empty on a new object; as a HashSet it keeps only one of any entries
     * that are equal by CountTypeMsgDto's equals and hashCode, and its iteration order is not
     * fixed.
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

    /**
     * businessId is kept apart from businessMemberId, so the business carries two identifiers and
     * each one must be set on its own.
     */
    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getQy() {
        return qy;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }
}
