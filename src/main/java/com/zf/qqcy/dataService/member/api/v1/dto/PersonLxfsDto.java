/*
 * Holds one contact entry for a person: the contact value, its type and a reference to the person,
 * serialised under a different XML namespace from the other DTOs in this package.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 人员联系方式
 *
 * @See PersonDto
 */
@XmlRootElement(name = "PersonLxfsDtov1", namespace = "http://identity.pelnenia.com")
public class PersonLxfsDto extends NoTenantEntityDto {

    //联系方式数据
    private String code;

    //联系方式类别
    private String lx;

    //联系方式人员
    private PersonDto personDto;

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Null unless set, and nothing here ties it to the person whose contact list holds this entry.
     */
    public PersonDto getPersonDto() {
        return personDto;
    }

    public void setPersonDto(PersonDto personDto) {
        this.personDto = personDto;
    }

}
