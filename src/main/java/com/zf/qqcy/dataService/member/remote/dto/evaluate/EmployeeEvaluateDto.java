/*
 * Links a BusinessDto and a PersonDto in one NoTenantEntityDto for XML transfer, so both are
 * marshalled as nested elements.
 */
package com.zf.qqcy.dataService.member.remote.dto.evaluate;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "EmployeeEvaluateDto", namespace = "http://core.pelnenia.com")
public class EmployeeEvaluateDto extends NoTenantEntityDto {
    /**
     * Both references are held as given, not copied, so changing the BusinessDto or PersonDto
     * afterwards changes what this object returns.
     */
    private BusinessDto company;
    private PersonDto person;

    public BusinessDto getCompany() {
        return company;
    }

    public void setCompany(BusinessDto company) {
        this.company = company;
    }

    public PersonDto getPerson() {
        return person;
    }

    public void setPerson(PersonDto person) {
        this.person = person;
    }
}
