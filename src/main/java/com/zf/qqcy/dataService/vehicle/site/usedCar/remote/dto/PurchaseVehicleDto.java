package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB uses this element name and namespace on the wire. Renaming the class leaves the XML name as
 * it is, but changing either value here breaks the peers that marshal or unmarshal this element.
 */
@XmlRootElement(name = "PurchaseVehicleDto", namespace = "http://core.pelnenia.com")
public class PurchaseVehicleDto extends NoTenantEntityDto {

    /**
     * 车型
     */
    private String            cx;

    /**
     * 地区
     */
    private String            dq;

    /**
     * 期望价格
     */
    private String            qwje;

    /**
     * 车龄
     */
    private String            cl;

    /**
     * 行驶里程
     */
    private String            xllc;

    /**
     * 级别
     */
    private String            jb;

    /**
     * 联系人
     */
    private String            lxr;

    /**
     * 手机号
     */
    private String            sjhm;

    /**
     * 其他要求
     */
    private String            qgly;

    /**
     * 变速箱
     */
    private String            bsx;

    /**
     * 排量
     */
    private String            pl;

    private String            clyt;

    private String            ys;

    /**
     * 备注
     */
    private String            bz;

    /**
     * @return the cx
     */
    public String getCx() {
        return cx;
    }

    /**
     * @param cx
     *            the cx to set
     */
    public void setCx(String cx) {
        this.cx = cx;
    }

    /**
     * @return the dq
     */
    public String getDq() {
        return dq;
    }

    /**
     * @param dq
     *            the dq to set
     */
    public void setDq(String dq) {
        this.dq = dq;
    }

    /**
     * @return the qwje
     */
    public String getQwje() {
        // qwje is held as text, like every field in this class. No number parsing or range check
        // happens here, so the value is whatever string the producer set.
        return qwje;
    }

    /**
     * @param qwje
     *            the qwje to set
     */
    public void setQwje(String qwje) {
        this.qwje = qwje;
    }

    /**
     * @return the cl
     */
    public String getCl() {
        return cl;
    }

    /**
     * @param cl
     *            the cl to set
     */
    public void setCl(String cl) {
        this.cl = cl;
    }

    /**
     * @return the xllc
     */
    public String getXllc() {
        // xllc is text as well, so callers must parse it themselves before comparing values
        // numerically.
        return xllc;
    }

    /**
     * @param xllc
     *            the xllc to set
     */
    public void setXllc(String xllc) {
        this.xllc = xllc;
    }

    /**
     * @return the jb
     */
    public String getJb() {
        return jb;
    }

    /**
     * @param jb
     *            the jb to set
     */
    public void setJb(String jb) {
        this.jb = jb;
    }

    /**
     * @return the lxr
     */
    public String getLxr() {
        return lxr;
    }

    /**
     * @param lxr
     *            the lxr to set
     */
    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    /**
     * @return the sjhm
     */
    public String getSjhm() {
        // sjhm is stored exactly as given. No format or length check is made.
        return sjhm;
    }

    /**
     * @param sjhm
     *            the sjhm to set
     */
    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    /**
     * @return the qgly
     */
    public String getQgly() {
        return qgly;
    }

    /**
     * @param qgly
     *            the qgly to set
     */
    public void setQgly(String qgly) {
        this.qgly = qgly;
    }

    /**
     * @return the bsx
     */
    public String getBsx() {
        return bsx;
    }

    /**
     * @param bsx
     *            the bsx to set
     */
    public void setBsx(String bsx) {
        this.bsx = bsx;
    }

    /**
     * @return the pl
     */
    public String getPl() {
        return pl;
    }

    /**
     * @param pl
     *            the pl to set
     */
    public void setPl(String pl) {
        this.pl = pl;
    }

    /**
     * @return the clyt
     */
    public String getClyt() {
        return clyt;
    }

    /**
     * @param clyt
     *            the clyt to set
     */
    public void setClyt(String clyt) {
        this.clyt = clyt;
    }

    /**
     * @return the ys
     */
    public String getYs() {
        return ys;
    }

    /**
     * @param ys
     *            the ys to set
     */
    public void setYs(String ys) {
        this.ys = ys;
    }

    /**
     * @return the bz
     */
    public String getBz() {
        // bz has no length or content rule in this class. The value passes through as set.
        return bz;
    }

    /**
     * @param bz
     *            the bz to set
     */
    public void setBz(String bz) {
        this.bz = bz;
    }

}
