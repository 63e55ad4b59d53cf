/*
 * Plain JAXB-bindable bean for one account that extends TenantEntityDto. It holds a name, number,
 * holder, bank, note, time, an opening amount and two integer codes. Every getter returns its
 * field as stored, unlike AccountDetailDto, which refers to this type for both its account and
 * toaccount and changes amounts on read.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 银行账户DTO
 *
 */
@XmlRootElement(name = "AccountDto", namespace = "http://identity.pelnenia.com")
public class AccountDto extends TenantEntityDto {
    private String zhmc; // 账号名称
    private String zh; // 账号
    private String khr; // 开户人
    private String bz; // 备注
    private Date czDate; // 操作时间
    private String khyh; // 开户银行
    /**
     * Kept and returned with its sign, unlike the amount getters in AccountDetailDto.
     */
    private double csje; // 初始金额
    /**
     * zhlx and zt are primitive ints, so an unset value reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    private int zhlx;
    private int zt;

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

    public void setZhlx(int zhlx) {
        this.zhlx = zhlx;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

}
