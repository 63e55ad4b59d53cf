/*
 * Holds one personal contact entry, a code and a type, for XML transfer, with a link back to its
 * PersonDto.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 个人联系方式
 */
@XmlRootElement(name = "PersonLxfsDto", namespace = "http://qqcy.zf.com")
public class PersonLxfsDto extends IdEntityDto {
    private String code;//编码
    private String lx;//类型
    /**
     * Named personDto, unlike BusinessLxfsDto's business field, so its bound property name is
     * personDto.
     */
    private PersonDto personDto;//个人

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
    public PersonDto getPersonDto() {
        return personDto;
    }

    public void setPersonDto(PersonDto personDto) {
        this.personDto = personDto;
    }

}
