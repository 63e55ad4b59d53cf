/*
 * Flat, JAXB-bindable row describing a quantity of a named asset with its unit and unit price. It
 * is built either empty for XML binding or in one call through the full constructor. getLysl drops
 * the sign of the stored quantity, while dj is returned as stored.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FixedAssetsLyDetailDto", namespace = "http://identity.pelnenia.com")
public class FixedAssetsLyDetailDto {
    private String id; // ID
    private String name; // 名称
    private String bh; // 编号
    private String zcmc; // 资产名称
    private String dw; // 单位
    private long lysl; // 领用数量
    private double dj; // 单价

    /**
     * JAXB needs a no-argument constructor to create instances while unmarshalling.
     */
    public FixedAssetsLyDetailDto() {

    }

    /**
     * Puts dj before lysl, the reverse of the field order, so (…, 9.5, 3L) sets dj 9.5 and lysl 3;
     * passing two ints such as (…, 3, 9) would still compile and give dj 3.0 and lysl 9.
     */
    public FixedAssetsLyDetailDto(String id, String name, String bh, String zcmc, String dw, double dj, long lysl) {
        this.id = id;
        this.name = name;
        this.bh = bh;
        this.zcmc = zcmc;
        this.dw = dw;
        this.dj = dj;
        this.lysl = lysl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getZcmc() {
        return zcmc;
    }

    public void setZcmc(String zcmc) {
        this.zcmc = zcmc;
    }

    /**
     * Returns the magnitude, so a stored -4 reads as 4; Math.abs(Long.MIN_VALUE) still returns a
     * negative value.
     */
    public long getLysl() {
        return Math.abs(lysl);
    }

    public void setLysl(long lysl) {
        this.lysl = lysl;
    }

    public String getDw() {
        return dw;
    }

    public double getDj() {
        return dj;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public void setDj(double dj) {
        this.dj = dj;
    }
}
