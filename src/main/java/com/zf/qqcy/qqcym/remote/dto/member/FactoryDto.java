/*
 * Holds a factory's profile for XML transfer: an introduction, postal and remark text, a founding
 * date, a contact person, a service phone, its main brand's id and name, and the owning MemberDto.
 * Every member is a plain get/set pair with no validation or defaults.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 厂家
 */
@XmlRootElement(name = "FactoryDto", namespace = "http://qqcy.zf.com")
public class FactoryDto extends IdEntityDto {
    private String qyjj;//企业简介
    private String yzbm;//邮政编码
    private String bzxx;//备注信息
    /**
     * Unlike BusinessPersonDto's dates, this Date has no DateAdapter, so JAXB's default date
     * handling applies.
     */
    private Date clsj;
    private String lxr;//联系人
    private String kfdh;//客服电话
    /**
     * Stored apart from zyppName; setting one never updates the other, so callers must set both to
     * keep them matching.
     */
    private String zypp;//主营品牌Id
    private String zyppName;//主营品牌Name
    private MemberDto member;//外键

    public String getQyjj() {
        return qyjj;
    }

    public void setQyjj(String qyjj) {
        this.qyjj = qyjj;
    }

    public String getYzbm() {
        return yzbm;
    }

    public void setYzbm(String yzbm) {
        this.yzbm = yzbm;
    }

    public String getBzxx() {
        return bzxx;
    }

    public void setBzxx(String bzxx) {
        this.bzxx = bzxx;
    }

    public Date getClsj() {
        return clsj;
    }

    public void setClsj(Date clsj) {
        this.clsj = clsj;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getKfdh() {
        return kfdh;
    }

    public void setKfdh(String kfdh) {
        this.kfdh = kfdh;
    }

    public String getZypp() {
        return zypp;
    }

    public void setZypp(String zypp) {
        this.zypp = zypp;
    }

    public String getZyppName() {
        return zyppName;
    }

    public void setZyppName(String zyppName) {
        this.zyppName = zyppName;
    }

    public MemberDto getMember() {
        return member;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }
}
