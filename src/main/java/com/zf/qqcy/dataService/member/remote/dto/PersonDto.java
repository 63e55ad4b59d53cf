/*
 * Holds a person's profile as a JAXB-mapped data object, alongside a MemberDto and two child
 * lists: business entries and contact entries. Every field starts null, so callers create the
 * member and the lists themselves before filling them.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Makes the class a JAXB root element named PersonDto in this namespace.
 */
@XmlRootElement(name = "PersonDto", namespace = "http://core.vendor.example")
public class PersonDto extends NoTenantEntityDto {

    /**
     * 会员
     */
    private MemberDto member;

    /**
     * 生日
     */
    private Date sr;

    /**
     * 微信
     */
    private String wx;

    private String txwb;

    private String xlwb;

    /**
     * 性别
     */
    private String xb;
    /*
     * 业务
     */
    private List<BusinessDto> business;
    
    /*
     * 个性签名
     */
    private String gxqm;
    
    /*
     * 联系方式
     */
    private List<PersonLxfsDto> personLxfsList;
    
    /*
     * 名称
     */
    private String nc;
    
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

    /**
     * Unlike MemberTenantDto and MemberZyywDto, the member here starts null, so it must be set
     * before nested fields are read or written.
     */
    public MemberDto getMember() {
        return member;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }

    /**
     * Returns the held list, or null until setBusiness is called; nothing here creates an empty
     * default.
     */
    public List<BusinessDto> getBusiness() {
        return business;
    }

    public void setBusiness(List<BusinessDto> business) {
        this.business = business;
    }

    /**
     * Each PersonLxfsDto can point back to a person through its personDto. When an entry refers to
     * this same instance, the object graph contains a cycle, so code that walks it recursively
     * must stop there.
     */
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
