/*
 * Holds one relative's name, phone and relationship for XML transfer, tied to a company–person
 * link.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 企业 与 个人 亲属及隶属关系
 *
 */
@XmlRootElement(name = "BusinessPersonRelativesDto", namespace = "http://qqcy.zf.com")
public class BusinessPersonRelativesDto extends IdEntityDto {
    private String qsName;//亲属姓名
    private String qsdh;//亲属电话
    private String qsgx;//亲属关系
    /**
     * Refers to the link by its id string rather than holding a BusinessPersonDto, so nothing here
     * checks that the id exists; any string, null included, is accepted.
     */
    private String businessPersonId;//企业 与 个人 关系表ID

    public String getBusinessPersonId() {
        return businessPersonId;
    }

    public void setBusinessPersonId(String businessPersonId) {
        this.businessPersonId = businessPersonId;
    }
    public String getQsdh() {
        return qsdh;
    }

    public void setQsdh(String qsdh) {
        this.qsdh = qsdh;
    }

    public String getQsName() {
        return qsName;
    }

    public void setQsName(String qsName) {
        this.qsName = qsName;
    }

    public String getQsgx() {
        return qsgx;
    }

    public void setQsgx(String qsgx) {
        this.qsgx = qsgx;
    }



}
