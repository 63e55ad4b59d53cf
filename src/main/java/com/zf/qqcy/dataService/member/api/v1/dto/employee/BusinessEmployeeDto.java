/*
 * Carries three separate lists of EmployeeDto objects, zzList, lzList and allList, as one JAXB
 * root element named BusinessEmployeeDtov1 in the core.pelnenia.com namespace. The setters store
 * the list reference they are given, so changes the caller makes to that list later show through
 * the getter.
 */
package com.zf.qqcy.dataService.member.api.v1.dto.employee;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "BusinessEmployeeDtov1",namespace = "http://core.pelnenia.com")
public class BusinessEmployeeDto extends NoTenantEntityDto {

    private List<EmployeeDto> zzList;

    private List<EmployeeDto> lzList;

    private List<EmployeeDto> allList;

    public List<EmployeeDto> getZzList() {
        return zzList;
    }

    public void setZzList(List<EmployeeDto> zzList) {
        this.zzList = zzList;
    }


    public List<EmployeeDto> getLzList() {
        return lzList;
    }

    public void setLzList(List<EmployeeDto> lzList) {
        this.lzList = lzList;
    }

    public List<EmployeeDto> getAllList() {
        return allList;
    }

    public void setAllList(List<EmployeeDto> allList) {
        this.allList = allList;
    }

}
