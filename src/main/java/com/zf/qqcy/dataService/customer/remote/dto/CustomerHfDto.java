/*
 * Carries one follow-up record as a JAXB-bound bean under the CustomerHfDto root element, linking
 * its text and timing to a MemberDto and to whole CustomerDto objects. Because customer and
 * victoryCustomer are full CustomerDto instances, marshalling a record also writes those nested
 * customers, with all their fields. Only getHfsj and getXshfsj declare DateAdapter.
 */
package com.zf.qqcy.dataService.customer.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 客户回访Dto
 */
@XmlRootElement(name = "CustomerHfDto", namespace = "http://core.pelnenia.com")
public class CustomerHfDto extends NoTenantEntityDto {

    private String         lx; // 类型
    private String         content; // 回访内容
    private String         hfr; // 回访人
    private Date           hfsj; // 回访时间
    /**
     * An independent field here, separate from the xshfsj held in the nested CustomerDto; setting
     * one does not update the other.
     */
    private Date           xshfsj;
    /**
     * Boxed, so null means no number was set; unboxing it then throws NullPointerException.
     */
    private Integer        hfNo; // 客户回访NO
    private String         datasource;

    private MemberDto      member;
    private String         ygbzm;
    private String         lxmc;
    /**
     * Held by reference: the setter stores the given CustomerDto and the getter returns it, so
     * edits through either reach the same object. By default a null value leaves the element out
     * of the XML.
     */
    private CustomerDto    customer;
    /**
     * Stored as the caller's own list and returned as is; null until set, and mapped as one fj
     * element per entry.
     */
    private List<String>  fj;
    
    /**
     * A second, separate CustomerDto; nothing here ties it to customer, so either may be set,
     * both, or neither.
     */
    private CustomerDto victoryCustomer;// 战败客户的去向

    /**
     * @return the lx
     */
    public String getLx() {
        return lx;
    }

    /**
     * @param lx
     *            the lx to set
     */
    public void setLx(String lx) {
        this.lx = lx;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the hfr
     */
    public String getHfr() {
        return hfr;
    }

    /**
     * @param hfr
     *            the hfr to set
     */
    public void setHfr(String hfr) {
        this.hfr = hfr;
    }

    /**
     * @return the hfsj
     */
    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getHfsj() {
        return hfsj;
    }

    /**
     * @param hfsj
     *            the hfsj to set
     */
    public void setHfsj(Date hfsj) {
        this.hfsj = hfsj;
    }

    /**
     * @return the xshfsj
     */
    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getXshfsj() {
        return xshfsj;
    }

    /**
     * @param xshfsj
     *            the xshfsj to set
     */
    public void setXshfsj(Date xshfsj) {
        this.xshfsj = xshfsj;
    }

    /**
     * @return the hfNo
     */
    public Integer getHfNo() {
        return hfNo;
    }

    /**
     * @param hfNo
     *            the hfNo to set
     */
    public void setHfNo(Integer hfNo) {
        this.hfNo = hfNo;
    }

    public CustomerDto getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDto customer) {
        this.customer = customer;
    }

    public List<String> getFj() {
        return fj;
    }

    public void setFj(List<String> fj) {
        this.fj = fj;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public MemberDto getMember() {
        return member;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }

    public String getYgbzm() {
        return ygbzm;
    }

    public void setYgbzm(String ygbzm) {
        this.ygbzm = ygbzm;
    }

    public CustomerDto getVictoryCustomer() {
        return victoryCustomer;
    }

    public void setVictoryCustomer(CustomerDto victoryCustomer) {
        this.victoryCustomer = victoryCustomer;
    }

}
