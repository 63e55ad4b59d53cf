/*
 * JAXB-bindable bean for a fixed-asset record that extends TenantEntityDto. It holds a bh, the
 * integer codes lx and state, a StorageDto (the type SysClient saves and looks up) and a list of
 * FixedAssetsDetailDto rows. lx and state sit beside lxname and statename, but nothing here
 * derives one from the other, so the code and its name stay consistent only if whoever fills the
 * DTO sets both. Every accessor passes its field through unchanged.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FixedAssetsDto", namespace = "http://identity.pelnenia.com")
public class FixedAssetsDto extends TenantEntityDto {
    private String bh; // 编号
    /**
     * Primitive int, so a record whose type was never set reads as 0.
     */
    private int lx; // 类型
    private String jbr;
    private String memberId;
    private Date rksj; // 入库时间
    /**
     * Defaults to 0 like lx, and statename does not change when this does.
     */
    private int state; // 操作状态
    private String bz;
    private String lxname; // 类型名称
    private String statename; // 状态名称

    private StorageDto storage;
    /**
     * Stored and returned by reference; it is null, not empty, until a list is set.
     */
    private List<FixedAssetsDetailDto> fixedassetsdetail;

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public int getLx() {
        return lx;
    }

    public void setLx(int lx) {
        this.lx = lx;
    }

    public String getJbr() {
        return jbr;
    }

    public void setJbr(String jbr) {
        this.jbr = jbr;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Date getRksj() {
        return rksj;
    }

    public void setRksj(Date rksj) {
        this.rksj = rksj;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public List<FixedAssetsDetailDto> getFixedassetsdetail() {
        return fixedassetsdetail;
    }

    public void setFixedassetsdetail(List<FixedAssetsDetailDto> fixedassetsdetail) {
        this.fixedassetsdetail = fixedassetsdetail;
    }

    public StorageDto getStorage() {
        return storage;
    }

    public void setStorage(StorageDto storage) {
        this.storage = storage;
    }

    public String getLxname() {
        return lxname;
    }

    public void setLxname(String lxname) {
        this.lxname = lxname;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

}
