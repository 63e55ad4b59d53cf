/*
 * Holds a person's profile for XML transfer: text profile fields, a Date field, the linked
 * MemberDto, the companies the person belongs to and the person's contact entries. All members are
 * plain get/set pairs; lists are stored and returned as given, with no copying or null
 * replacement.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 个人
 */
@XmlRootElement(name = "PersonDto", namespace = "http://qqcy.zf.com")
public class PersonDto extends IdEntityDto {
    private String xb;//性别
    /**
     * Stored without a DateAdapter, unlike BusinessPersonDto's start and end dates.
     */
    private Date sr;//生日
    private String xlwb;//微博
    private String txwb;//腾讯微博
    private String nc;//昵称
    private String gxqm;//个性签名
    private String wx;//微信号
    private MemberDto member;//个人
    /**
     * Together with BusinessDto.persons this lets a company and a person list each other, so one
     * pair can appear from both sides of a graph.
     */
    private List<BusinessDto> business;//企业集合(企业与个人关系表 businessPerson)
    /**
     * Each PersonLxfsDto may point back here through its personDto field.
     */
    private List<PersonLxfsDto> personLxfsList;//个人联系方式

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public Date getSr() {
        return sr;
    }

    public void setSr(Date sr) {
        this.sr = sr;
    }

    public String getXlwb() {
        return xlwb;
    }

    public void setXlwb(String xlwb) {
        this.xlwb = xlwb;
    }

    public String getTxwb() {
        return txwb;
    }

    public void setTxwb(String txwb) {
        this.txwb = txwb;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public MemberDto getMember() {
        return member;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }

    public List<BusinessDto> getBusiness() {
        return business;
    }

    public void setBusiness(List<BusinessDto> business) {
        this.business = business;
    }

    public List<PersonLxfsDto> getPersonLxfsList() {
        return personLxfsList;
    }

    public void setPersonLxfsList(List<PersonLxfsDto> personLxfsList) {
        this.personLxfsList = personLxfsList;
    }

    public String getNc() {
        return nc;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public String getGxqm() {
        return gxqm;
    }

    public void setGxqm(String gxqm) {
        this.gxqm = gxqm;
    }

}
