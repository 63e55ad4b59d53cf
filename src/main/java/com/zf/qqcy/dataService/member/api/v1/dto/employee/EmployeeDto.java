/*
 * A JAXB-serializable entity DTO with root element EmployeeDtov1 that adds a businessId and a
 * ygbzm string to the fields inherited from NoTenantEntityDto. It is the element type of the lists
 * held by BusinessEmployeeDto.
 */
package com.zf.qqcy.dataService.member.api.v1.dto.employee;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "EmployeeDtov1",namespace = "http://core.pelnenia.com")
public class EmployeeDto extends NoTenantEntityDto {

    private String businessId;

    private String ygbzm;

    public EmployeeDto() {

    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getYgbzm() {
        return ygbzm;
    }

    public void setYgbzm(String ygbzm) {
        this.ygbzm = ygbzm;
    }

}
