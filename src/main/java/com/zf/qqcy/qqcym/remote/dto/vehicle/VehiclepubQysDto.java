/*
 * Holds extra string and date attributes for a published vehicle alongside a reference to its
 * VehiclepubDto, and exposes them as a JAXB root element. Every method except getShareUrl is a
 * plain accessor without validation. Several tg-prefixed fields repeat names found on
 * VehiclepubDto, such as cphm, dph and jqxrq, but nothing here copies or compares values between
 * the two objects.
 */
package com.zf.qqcy.qqcym.remote.dto.vehicle;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(namespace = "http://qqcy.zf.com", name = "VehiclepubQysDto")
public class VehiclepubQysDto extends IdEntityDto {

    /**
     * setVehiclepub stores the reference as given, so changes made through that object are visible
     * here; getShareUrl reads its id.
     */
    private VehiclepubDto vehiclepub;

    private String ml;
    private String fdjpp;
    private String ltgg;

    private String tgcx;
    private String tgyt;

    private String tgcphm;
    private String tgcphnfullname;
    private String tgwc;
    private String tgwk;
    private String tgwg;
    private String tgnc;
    private String tgnk;
    private String tgng;

    private String tgdph;
    /**
     * None of the Date getters in this class carries the DateAdapter used on VehiclepubDto's date
     * getters, so JAXB marshals them in its default dateTime form.
     */
    private Date tgjqxrq;
    private Date tgjqxrqe;
    
    private Date tgsyxrq;

    private Date tgsyxrqe;
    
    private Date tgclnjrq;
    
    private Date tgclnjrqe;

    /**
     * VehiclepubZtsDto declares a field of the same name and type, but each class keeps its own
     * copy of the value.
     */
    private Date yyzdqrq;

    private Date tgyyzdqrq;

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

    public Date getTgjqxrq() {
        return tgjqxrq;
    }

    public void setTgjqxrq(Date tgjqxrq) {
        this.tgjqxrq = tgjqxrq;
    }

    public Date getTgsyxrq() {
        return tgsyxrq;
    }

    public void setTgsyxrq(Date tgsyxrq) {
        this.tgsyxrq = tgsyxrq;
    }

    public Date getTgclnjrq() {
        return tgclnjrq;
    }

    public void setTgclnjrq(Date tgclnjrq) {
        this.tgclnjrq = tgclnjrq;
    }

    public Date getYyzdqrq() {
        return yyzdqrq;
    }

    public void setYyzdqrq(Date yyzdqrq) {
        this.yyzdqrq = yyzdqrq;
    }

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

    public Date getTgjqxrqe() {
        return tgjqxrqe;
    }

    public void setTgjqxrqe(Date tgjqxrqe) {
        this.tgjqxrqe = tgjqxrqe;
    }

    public Date getTgsyxrqe() {
        return tgsyxrqe;
    }

    public void setTgsyxrqe(Date tgsyxrqe) {
        this.tgsyxrqe = tgsyxrqe;
    }

    public Date getTgclnjrqe() {
        return tgclnjrqe;
    }

    public void setTgclnjrqe(Date tgclnjrqe) {
        this.tgclnjrqe = tgclnjrqe;
    }

    /**
     * Builds a relative path, not an absolute URL: an id of abc gives
     * qqcyw/wap/detail/vehicle/abc. Without a vehiclepub the result is an empty string, not null;
     * a vehiclepub whose id is null gives a path ending in the text null through string
     * concatenation.
     */
    public String getShareUrl(){
        return (this.vehiclepub!=null)?"qqcyw/wap/detail/vehicle/" + this.vehiclepub.getId():"";
    }

}
