/*
 * Describes a person: its member, the businesses it is linked to, its contact entries, profile
 * fields such as nickname, signature, social account names, birthday and gender, and three flag
 * fields. Each accessor reads or writes its field directly with no validation. The contact entries
 * are PersonLxfsDto objects, which can also hold a reference to a PersonDto, so the caller fills
 * both directions separately.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 成员
 */
@XmlRootElement(name = "PersonDtov1", namespace = "http://core.pelnenia.com")
public class PersonDto extends NoTenantEntityDto {
    //所属member
    private MemberDto member;
    //人员关联business
    private List<BusinessDto> business;
    //联系方式
    private List<PersonLxfsDto> personLxfsList;
    //昵称
    private String nc;
    //个性签名
    private String gxqm;
    //微信
    private String wx;
    //腾讯微博
    private String txwb;
    //新浪微博
    private String xlwb;
    //是否是企业的管理员
    private String ifAdmin;
    //是否是factory客户管理员
    private String ifCustomerAdmin;
    //是否展示
    private String ifShow;
    //生日
    private Date sr;
    //性别
    private String xb;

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
     * Unlike MemberZyywDto, the member field has no initial value, so this returns null until
     * setMember is called.
     */
    public MemberDto getMember() {
        return member;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }

    /**
     * Returns null until set, and the list is stored and returned as the same reference rather
     * than a copy.
     */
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

    /**
     * The admin, customer-admin and show flags are strings rather than booleans, and this class
     * neither checks nor converts them, so their meaning is set by whoever writes them.
     */
    public String getIfAdmin() {
        return ifAdmin;
    }

    public void setIfAdmin(String ifAdmin) {
        this.ifAdmin = ifAdmin;
    }

    public String getIfCustomerAdmin() {
        return ifCustomerAdmin;
    }

    public void setIfCustomerAdmin(String ifCustomerAdmin) {
        this.ifCustomerAdmin = ifCustomerAdmin;
    }

    public String getIfShow() {
        return ifShow;
    }

    public void setIfShow(String ifShow) {
        this.ifShow = ifShow;
    }

}
