/*
 * Holds a company's profile for XML transfer: contact and registration text, a founding date, a
 * string array, the owning MemberDto, and two child lists of people and contact entries. Every
 * field is a plain get/set pair with no copying or validation, so callers share the same arrays
 * and lists. The only derived value is getGsjjUrl, which builds a relative profile link from the
 * owning member's number.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 企业
 *
 */
@XmlRootElement(name = "BusinessDto", namespace = "http://qqcy.zf.com")
public class BusinessDto extends IdEntityDto {
    private String lxr;//联系人
    private String qh;//区号
    private String yzbm;//邮政编码
    private String bzxx;//备注信息
    private Date clsj;
    private String gsjj;//公司简介
    private String gslb;//公司类别
    private String yyzz;//营业执照
    /**
     * Stored and returned as the same array instance, so a caller that edits the returned array
     * changes this object.
     */
    private String[] zyyw;//主要业务
    private MemberDto member;//外键
    private List<PersonDto> persons;//成员集合(个人表)
    /**
     * Entries here may point back to this object through BusinessLxfsDto.business, so one pair can
     * be reached from either side.
     */
    private List<BusinessLxfsDto> businessLxfsList;//联系方式集合
    private String gsjc;

    public String getGsjc() {
        return gsjc;
    }

    public void setGsjc(String gsjc) {
        this.gsjc = gsjc;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getQh() {
        return qh;
    }

    public void setQh(String qh) {
        this.qh = qh;
    }

    public String getYzbm() {
        return yzbm;
    }

    public void setYzbm(String yzbm) {
        this.yzbm = yzbm;
    }

    public String getGsjj() {
        return gsjj;
    }

    public void setGsjj(String gsjj) {
        this.gsjj = gsjj;
    }

    public String getBzxx() {
        return bzxx;
    }

    public void setBzxx(String bzxx) {
        this.bzxx = bzxx;
    }

    public String getGslb() {
        return gslb;
    }

    public void setGslb(String gslb) {
        this.gslb = gslb;
    }

    public String getYyzz() {
        return yyzz;
    }

    public void setYyzz(String yyzz) {
        this.yyzz = yyzz;
    }

    public Date getClsj() {
        return clsj;
    }

    public void setClsj(Date clsj) {
        this.clsj = clsj;
    }

    public MemberDto getMember() {
        return member;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }

    public String[] getZyyw() {
        return zyyw;
    }

    public void setZyyw(String[] zyyw) {
        this.zyyw = zyyw;
    }

    public List<PersonDto> getPersons() {
        return persons;
    }

    public void setPersons(List<PersonDto> persons) {
        this.persons = persons;
    }

    public List<BusinessLxfsDto> getBusinessLxfsList() {
        return businessLxfsList;
    }

    public void setBusinessLxfsList(List<BusinessLxfsDto> businessLxfsList) {
        this.businessLxfsList = businessLxfsList;
    }

    /**
     * Returns an empty string when no member is set; otherwise the member number is spliced in, so
     * member number "M01" yields "qqcyw/wap/jianjie/M01?android=1", and a member with no number
     * yields "qqcyw/wap/jianjie/null?android=1".
     */
    public String getGsjjUrl(){
        if(getMember()!=null){
            return "qqcyw/wap/jianjie/"+getMember().getMemberNo()+"?android=1";
        }
        return "";
    }

}
