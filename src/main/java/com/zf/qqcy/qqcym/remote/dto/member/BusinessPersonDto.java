/*
 * Records one link between a company and a person for XML transfer, adding job details, a real
 * name, two int fields and a start and end date to the pair. It extends TenantEntityDto, while the
 * company and person objects it joins extend IdEntityDto. Both dates pass through DateAdapter when
 * bound to XML, because the adapter is declared on their getters.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.remote.dto.TenantEntityDto;
import com.zf.qqcy.qqcym.remote.dto.adapter.DateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 企业 与 个人关系
 */
@XmlRootElement(name = "BusinessPersonDto", namespace = "http://qqcy.zf.com")
public class BusinessPersonDto extends TenantEntityDto {


    private BusinessDto business;//企业
    private PersonDto person;//个人
    /**
     * An int, so an unset value reads as 0 rather than null.
     */
    private int zt;// 状态
    /**
     * The explicit 0 matches the int default; it only makes the starting value visible.
     */
    private int sfxs = 0;// 是否显示在名片上
    private String zw;// 职位
    private String zwmc;// 职位名称
    private String ygbzm;// 员工编号码
    private Date startDate;
    private Date endDate;
    /**
     * Kept on the link itself, not read from the linked PersonDto.
     */
    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public BusinessDto getBusiness() {
        return business;
    }

    public void setBusiness(BusinessDto business) {
        this.business = business;
    }

    public PersonDto getPerson() {
        return person;
    }

    public void setPerson(PersonDto person) {
        this.person = person;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public int getSfxs() {
        return sfxs;
    }

    public void setSfxs(int sfxs) {
        this.sfxs = sfxs;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getZwmc() {
        return zwmc;
    }

    public void setZwmc(String zwmc) {
        this.zwmc = zwmc;
    }

    public String getYgbzm() {
        return ygbzm;
    }

    public void setYgbzm(String ygbzm) {
        this.ygbzm = ygbzm;
    }

    /**
     * Putting the adapter on the getter binds the property through its get/set pair; endDate uses
     * the same adapter.
     */
    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

}
