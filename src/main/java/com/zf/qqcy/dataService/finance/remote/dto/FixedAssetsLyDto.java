/*
 * Slim JAXB-bindable row holding id, name, bh, asset name and quantity: the same leading fields as
 * FixedAssetsLyDetailDto, but without unit or price. Like that class, it stores lysl with its sign
 * and returns only the magnitude.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FixedAssetsLyDto", namespace = "http://identity.pelnenia.com")
public class FixedAssetsLyDto {
    private String id;// ID
    private String name;// 名称
    private String bh;// 编号
    private String zcmc; // 资产名称
    private long lysl; // 领用数量

    /**
     * Kept for JAXB, which creates the object empty before filling its fields.
     */
    public FixedAssetsLyDto() {

    }

    /**
     * Unlike the detail class constructor, lysl comes last here and there is no dj argument to mix
     * it up with.
     */
    public FixedAssetsLyDto(String id, String name, String bh, String zcmc, long lysl) {
        this.id = id;
        this.name = name;
        this.bh = bh;
        this.zcmc = zcmc;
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
     * A stored -2 reads as 2, so a sign set through setLysl cannot be read back.
     */
    public long getLysl() {
        return Math.abs(lysl);
    }

    public void setLysl(long lysl) {
        this.lysl = lysl;
    }

}
