/*
 * Holds one finance account for the v1 web-service contract, marshalled to XML under its own root
 * element, with workflow and organisation fields inherited from the base DTO. Every accessor is a
 * plain get or set with no conversion, so values pass through exactly as stored. It is a separate
 * type from the remote-package AccountDto that AccountDetailDto links to.
 */
package com.zf.qqcy.dataService.finance.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.WorkFlowOrgEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "AccountDtov1", namespace = "http://identity.pelnenia.com")
public class AccountDto extends WorkFlowOrgEntityDto {
    private String zh;					//账号
    private String zhmc;				//名称
    /**
     * Boxed Double, unlike the primitive csje, so je is null until set; unboxing it into a double
     * at that point throws NullPointerException.
     */
    private Double je;					//当前金额
    private String khr;					//开户人
    private String bz;					//币种
    private Date czDate;				//开户日期
    private String khyh;				//开户银行
    private double csje;				//初始金额
    private int zhlx;					//账户类型：0：银行账号 1：现金账号
    private int zt;						//0:正常 1:禁用 2:删除

    private String memberId;		//履约人Id
    private String memberName;		//履约人姓名

    public Double getJe() {
        return je;
    }

    public void setJe(Double je) {
        this.je = je;
    }

    public String getZhmc() {
        return zhmc;
    }

    public void setZhmc(String zhmc) {
        this.zhmc = zhmc;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getKhr() {
        return khr;
    }

    public void setKhr(String khr) {
        this.khr = khr;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public Date getCzDate() {
        return czDate;
    }

    public void setCzDate(Date czDate) {
        this.czDate = czDate;
    }

    public String getKhyh() {
        return khyh;
    }

    public void setKhyh(String khyh) {
        this.khyh = khyh;
    }

    public double getCsje() {
        return csje;
    }

    public void setCsje(double csje) {
        this.csje = csje;
    }

    public int getZhlx() {
        return zhlx;
    }

    /**
     * Any int is accepted; the codes in the field comments are not checked here. A freshly built
     * DTO reads 0 for both zhlx and zt, which are the first listed code of each.
     */
    public void setZhlx(int zhlx) {
        this.zhlx = zhlx;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
