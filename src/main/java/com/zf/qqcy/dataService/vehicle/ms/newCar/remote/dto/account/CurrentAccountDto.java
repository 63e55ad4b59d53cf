/*
 * Carries one current-account record between client and service. JAXB maps it to the root element
 * named in the annotation and inherits resourceData and the tenant fields from
 * TenantBrandEntityDto. The class only stores values. No method computes a balance, links a code
 * to its name, or checks the lists against each other, so every field holds exactly what the
 * caller or deserializer put there. Detail lines travel in detailList as CurrentAccountDetailDto
 * items, while pzs and jes carry parallel-looking but unchecked lists.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.account;

import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.TenantBrandEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * @ClassName CurrentAccountDto
 * @Description:应付账款Dto
 */
@XmlRootElement(name = "CurrentAccountDto",namespace = "http://core.pelnenia.com")
public class CurrentAccountDto extends TenantBrandEntityDto  {

    /**
     * 编号
     */
    private String  bh;
    /**
     * 分类
     */
    private int  fl;
    /**
     * 分类名称
     */
    private String  flname;
    /**
     * 性质
     */
    private int  xz;
    /**
     * Unlike the int fields fl, xz and state, which read 0 when never set, ifOrNo is a boxed
     * Integer and reads null until set.
     */
    private Integer  ifOrNo;
    /**
     * 价格
     */
    private Double  je;
    /**
     * 还款剩余金额
     */
    private Double  hkflje;
    /**
     * 总额
     */
    private Double  ye;
    /**
     * 车牌号
     */
    private String  ph;
    /**
     * 往来时间
     */
    private Date  wlsj;
    /**
     * 状态
     */
    private int state;
    /**
     * 状态名称
     */
    private String  statename;
    /**
     * 责任人
     */
    private String  zrr;
    /**
     * 摘要
     */
    private String zy;

    /**
     * 备注
     */
    private String bz;
    /**
     * 往来单位id
     */
    private String memberId;
    /**
     * 回款记录
     */
    private List<CurrentAccountDetailDto> detailList;

    /**
     * 文件列表
     */
    private List<String> fileId;

    /**
     *  凭证集合
     */
    private List<String> pzs;
    /**
     *  金额
     */
    private List<Double> jes;

    /**
     *  统计列
     */
    private Integer num;
    /**
     * num is boxed, so a record whose count was never filled returns null here rather than 0. Its
     * setter sits further down the class.
     */
    public Integer getNum() {
        return num;
    }






    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    /**
     * fl and flname are set independently. Nothing keeps flname consistent with the numeric fl,
     * and the same holds for state and statename.
     */
    public int getFl() {
        return fl;
    }

    public void setFl(int fl) {
        this.fl = fl;
    }

    public String getFlname() {
        return flname;
    }

    public void setFlname(String flname) {
        this.flname = flname;
    }

    public int getXz() {
        return xz;
    }

    public void setXz(int xz) {
        this.xz = xz;
    }

    public Integer getIfOrNo() {
        return ifOrNo;
    }

    public void setIfOrNo(Integer ifOrNo) {
        this.ifOrNo = ifOrNo;
    }

    /**
     * je, hkflje and ye are separate Double values. No method derives ye or hkflje from je or from
     * the detailList amounts.
     */
    public Double getJe() {
        return je;
    }

    public void setJe(Double je) {
        this.je = je;
    }

    public Double getHkflje() {
        return hkflje;
    }

    public void setHkflje(Double hkflje) {
        this.hkflje = hkflje;
    }

    public Double getYe() {
        return ye;
    }

    public void setYe(Double ye) {
        this.ye = ye;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    /**
     * The getter returns the stored Date itself, so a caller that mutates it changes this record
     * too.
     */
    public Date getWlsj() {
        return wlsj;
    }

    public void setWlsj(Date wlsj) {
        this.wlsj = wlsj;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getZrr() {
        return zrr;
    }

    public void setZrr(String zrr) {
        this.zrr = zrr;
    }

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns the stored list reference, not a copy, so adding to it changes this DTO's fileId
     * directly.
     */
    public List<String> getFileId() {
        return fileId;
    }

    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }

    /**
     * detailList may be null or empty. Nothing here requires it to match pzs or jes in length or
     * order.
     */
    public List<CurrentAccountDetailDto> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<CurrentAccountDetailDto> detailList) {
        this.detailList = detailList;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * pzs and jes are independent lists. No code here aligns the entry at index i of one with
     * index i of the other.
     */
    public List<String> getPzs() {
        return pzs;
    }

    public void setPzs(List<String> pzs) {
        this.pzs = pzs;
    }

    public List<Double> getJes() {
        return jes;
    }

    public void setJes(List<Double> jes) {
        this.jes = jes;
    }
}
