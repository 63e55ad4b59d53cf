/*
 * Wraps a nested VehiclepubDto together with extra vehicle attributes for JAXB serialization as a
 * root element. Text attributes and dimensions are plain String properties with no parsing or
 * validation. Each of the eight Date properties has its getter annotated with DateAdapter, so
 * every date passes through that adapter. The only derived value is getShareUrl, which reads the
 * nested VehiclepubDto's id. It yields an empty string until setVehiclepub supplies a non-null
 * value.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "VehiclepubQysDto", namespace = "http://core.pelnenia.com")
public class VehiclepubQysDto extends NoTenantEntityDto {

    /**
     * Nested listing record. getShareUrl takes its id from here, and a null value makes that URL
     * empty.
     */
    private VehiclepubDto vehiclepub;

    private String ml; // ML

    private String fdjpp; // 发动机品牌

    private String ltgg; // 轮胎规格

    private String tgcx; // 所属车系

    private String tgdph; // 底盘号

    private String tgyt; // 用途

    private String tgcphm; // 车牌号码

    private String tgcphnfullname;

    /**
     * These six measurements are kept as raw strings, so their units and number format are
     * whatever the caller set.
     */
    private String tgwc; // 外长

    private String tgwk; // 外宽

    private String tgwg; // 外高

    private String tgnc; // 内长

    private String tgnk; // 内宽

    private String tgng; // 内高

    /**
     * The dates below come in pairs: a base name and a partner with an 'e' suffix. Each is an
     * independent property, and nothing here relates, orders or validates them against each other.
     */
    private Date tgjqxrq; // 交强险 到期日期

    private Date tgjqxrqe;

    private Date tgsyxrq; // 商业险 到期日期

    private Date tgsyxrqe;

    private Date tgclnjrq; // 车辆年检 到期日期

    private Date tgclnjrqe;

    /**
     * Stored separately from tgyyzdqrq. The two are distinct XML properties, and nothing here
     * copies one into the other.
     */
    private Date yyzdqrq; // 营运证到期日期

    private Date tgyyzdqrq;

    /**
     * Exposed through getVehicleType, so its JAXB property name is vehicleType with a capital T.
     */
    private String vehicleType;// 车源类型

    public VehiclepubDto getVehiclepub() {
        return vehiclepub;
    }

    public void setVehiclepub(VehiclepubDto vehiclepub) {
        this.vehiclepub = vehiclepub;
    }

    public String getMl() {
        return ml;
    }

    public void setMl(String ml) {
        this.ml = ml;
    }

    public String getFdjpp() {
        return fdjpp;
    }

    public void setFdjpp(String fdjpp) {
        this.fdjpp = fdjpp;
    }

    public String getLtgg() {
        return ltgg;
    }

    public void setLtgg(String ltgg) {
        this.ltgg = ltgg;
    }

    public String getTgdph() {
        return tgdph;
    }

    public void setTgdph(String tgdph) {
        this.tgdph = tgdph;
    }

    public String getTgcx() {
        return tgcx;
    }

    public void setTgcx(String tgcx) {
        this.tgcx = tgcx;
    }

    public String getTgyt() {
        return tgyt;
    }

    public void setTgyt(String tgyt) {
        this.tgyt = tgyt;
    }

    public String getTgcphm() {
        return tgcphm;
    }

    public void setTgcphm(String tgcphm) {
        this.tgcphm = tgcphm;
    }

    public String getTgwc() {
        return tgwc;
    }

    public void setTgwc(String tgwc) {
        this.tgwc = tgwc;
    }

    public String getTgwk() {
        return tgwk;
    }

    public void setTgwk(String tgwk) {
        this.tgwk = tgwk;
    }

    public String getTgwg() {
        return tgwg;
    }

    public void setTgwg(String tgwg) {
        this.tgwg = tgwg;
    }

    public String getTgnc() {
        return tgnc;
    }

    public void setTgnc(String tgnc) {
        this.tgnc = tgnc;
    }

    public String getTgnk() {
        return tgnk;
    }

    public void setTgnk(String tgnk) {
        this.tgnk = tgnk;
    }

    public String getTgng() {
        return tgng;
    }

    public void setTgng(String tgng) {
        this.tgng = tgng;
    }

    /**
     * The adapter is on the getter, so it applies to the property and DateAdapter handles both
     * marshalling and unmarshalling of this date.
     */
    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getTgjqxrq() {
        return tgjqxrq;
    }

    public void setTgjqxrq(Date tgjqxrq) {
        this.tgjqxrq = tgjqxrq;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getTgsyxrq() {
        return tgsyxrq;
    }

    public void setTgsyxrq(Date tgsyxrq) {
        this.tgsyxrq = tgsyxrq;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getTgclnjrq() {
        return tgclnjrq;
    }

    public void setTgclnjrq(Date tgclnjrq) {
        this.tgclnjrq = tgclnjrq;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getYyzdqrq() {
        return yyzdqrq;
    }

    public void setYyzdqrq(Date yyzdqrq) {
        this.yyzdqrq = yyzdqrq;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getTgyyzdqrq() {
        return tgyyzdqrq;
    }

    public void setTgyyzdqrq(Date tgyyzdqrq) {
        this.tgyyzdqrq = tgyyzdqrq;
    }

    public String getTgcphnfullname() {
        return tgcphnfullname;
    }

    public void setTgcphnfullname(String tgcphnfullname) {
        this.tgcphnfullname = tgcphnfullname;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getTgjqxrqe() {
        return tgjqxrqe;
    }

    public void setTgjqxrqe(Date tgjqxrqe) {
        this.tgjqxrqe = tgjqxrqe;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getTgsyxrqe() {
        return tgsyxrqe;
    }

    public void setTgsyxrqe(Date tgsyxrqe) {
        this.tgsyxrqe = tgsyxrqe;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getTgclnjrqe() {
        return tgclnjrqe;
    }

    public void setTgclnjrqe(Date tgclnjrqe) {
        this.tgclnjrqe = tgclnjrqe;
    }

    /**
     * Builds a relative path from the nested id; for example, id 42 gives
     * 'qqcyw/wap/detail/vehicle/42'. With no nested dto it returns an empty string. A nested dto
     * whose id is null produces a path ending in 'null' through string concatenation. There is no
     * setter, and the value is recomputed on each call.
     */
    public String getShareUrl() {
        return vehiclepub != null ? ("qqcyw/wap/detail/vehicle/" + vehiclepub.getId()) : "";
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
