/*
 * Holds a second set of extra attributes for a published vehicle, again next to a reference to its
 * VehiclepubDto, as a JAXB root element. Apart from getShareUrl, every method is a plain accessor
 * with no validation.
 */
package com.zf.qqcy.qqcym.remote.dto.vehicle;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(namespace = "http://qqcy.zf.com", name = "VehiclepubZtsDto")
public class VehiclepubZtsDto extends IdEntityDto {

    private String ztscx;

    public String getZtscx() {
        return ztscx;
    }

    public void setZtscx(String ztscx) {
        this.ztscx = ztscx;
    }


    /**
     * Also declared on VehiclepubQysDto; like that one, it has no DateAdapter on its getter, so it
     * marshals in the default JAXB date form.
     */
    private Date yyzdqrq;

    private String ml;
    private String fdjpp;
    private String ltgg;

    private String zcc;
    private String zck;
    private String zcg;

    private String hxc;
    private String hxk;
    private String hxg;

    /**
     * Stored as given by setVehiclepub, so this object shares the vehicle record with any other
     * holder of the same reference.
     */
    private VehiclepubDto vehiclepub;

    public Date getYyzdqrq() {
        return yyzdqrq;
    }

    public void setYyzdqrq(Date yyzdqrq) {
        this.yyzdqrq = yyzdqrq;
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

    public String getZcc() {
        return zcc;
    }

    public void setZcc(String zcc) {
        this.zcc = zcc;
    }

    public String getZck() {
        return zck;
    }

    public void setZck(String zck) {
        this.zck = zck;
    }

    public String getZcg() {
        return zcg;
    }

    public void setZcg(String zcg) {
        this.zcg = zcg;
    }

    public String getHxc() {
        return hxc;
    }

    public void setHxc(String hxc) {
        this.hxc = hxc;
    }

    public String getHxk() {
        return hxk;
    }

    public void setHxk(String hxk) {
        this.hxk = hxk;
    }

    public String getHxg() {
        return hxg;
    }

    public void setHxg(String hxg) {
        this.hxg = hxg;
    }

    public VehiclepubDto getVehiclepub() {
        return vehiclepub;
    }

    public void setVehiclepub(VehiclepubDto vehiclepub) {
        this.vehiclepub = vehiclepub;
    }
    
    /**
     * Same logic as VehiclepubQysDto.getShareUrl, giving an empty string without a vehiclepub and
     * otherwise the relative detail path ending in the vehicle id, so both types yield the same
     * path for the same vehicle.
     */
    public String getShareUrl(){
        return (this.vehiclepub!=null)?"qqcyw/wap/detail/vehicle/" + this.vehiclepub.getId():"";
    }

}
