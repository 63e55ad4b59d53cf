/*
 * Bundles a nested VehiclepubDto with a smaller set of extra vehicle attributes as a JAXB root
 * element. Every extra attribute is a plain String property except yyzdqrq, whose getter routes
 * the date through DateAdapter. getShareUrl derives a relative link from the nested dto's id. It
 * returns an empty string until setVehiclepub supplies a non-null value.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "VehiclepubZtsDto", namespace = "http://core.pelnenia.com")
public class VehiclepubZtsDto extends NoTenantEntityDto {

    private VehiclepubDto vehiclepub;

    private String ztscx; // 车系

    private Date yyzdqrq; // 营运证到期日期

    private String ml; // ML

    private String fdjpp; // 发动机品牌

    private String ltgg; // 轮胎规格

    /**
     * zcc, zck and zcg are raw strings, like the cargo-box measurements below, and no parsing or
     * unit handling happens here.
     */
    private String zcc;

    private String zck;

    private String zcg;

    private String hxc; // 货箱长

    private String hxk; // 货箱宽

    private String hxg; // 货箱高

    public String getZtscx() {
        return ztscx;
    }

    public void setZtscx(String ztscx) {
        this.ztscx = ztscx;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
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
     * Works the same way as VehiclepubQysDto.getShareUrl. Id 42 gives
     * 'qqcyw/wap/detail/vehicle/42', a null nested dto gives an empty string, and a null id ends
     * the path in 'null'.
     */
    public String getShareUrl() {
        return vehiclepub != null ? ("qqcyw/wap/detail/vehicle/" + vehiclepub.getId()) : "";
    }

}
