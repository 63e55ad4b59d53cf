/*
 * Holds one company address, made of region fields and a detailed street address, for XML
 * transfer, linked to its owning BusinessDto; every member is a plain accessor with no checks or
 * defaults.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 企业地址
 */
@XmlRootElement(name = "BusinessMddzDto", namespace = "http://qqcy.zf.com")
public class BusinessMddzDto extends IdEntityDto {
    private String qy;//区域代码
    private String qyfullname;//区域全称
    private String xxdz;//详细地址
    /**
     * BusinessDto keeps no list of these, unlike its businessLxfsList, so the link runs only from
     * address to company.
     */
    private BusinessDto business;

    public String getQy() {
        return qy;
    }

    public void setQy(String qy) {
        this.qy = qy;
    }
    public String getQyfullname() {
        return qyfullname;
    }

    public void setQyfullname(String qyfullname) {
        this.qyfullname = qyfullname;
    }

    public String getXxdz() {
        return xxdz;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }

    public BusinessDto getBusiness() {
        return business;
    }

    public void setBusiness(BusinessDto businessDto) {
        this.business = businessDto;
    }

}
