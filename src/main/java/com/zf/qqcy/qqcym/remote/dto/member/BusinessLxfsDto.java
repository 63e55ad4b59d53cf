/*
 * Holds one company contact entry, with a name, a code and a type, for XML transfer, along with a
 * reference to its owning BusinessDto; every member is a plain accessor with no checks.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 企业联系方式
 */
@XmlRootElement(name = "BusinessLxfsDto", namespace = "http://qqcy.zf.com")
public class BusinessLxfsDto extends IdEntityDto {
    private String lxName; //联系名称
    private String code;//编码
    private String lx;//类型
    /**
     * Back-reference to the owner whose businessLxfsList may hold this entry; setBusiness stores
     * whatever is passed, null included.
     */
    private BusinessDto business;//企业
    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }
    public String getLxName() {
        return lxName;
    }

    public void setLxName(String lxName) {
        this.lxName = lxName;
    }
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BusinessDto getBusiness() {
        return business;
    }

    public void setBusiness(BusinessDto businessDto) {
        this.business = businessDto;
    }

}
