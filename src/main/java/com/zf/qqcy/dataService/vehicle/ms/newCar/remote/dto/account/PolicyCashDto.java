/*
 * Carries one receivable record with its detail lines between client and service. JAXB maps it to
 * the annotated root element, and it inherits resourceData and the tenant fields from
 * TenantBrandEntityDto. Every member is a plain getter or setter, so amounts such as je, ykje,
 * skje and ye and the name fields come in as set and are never computed. Detail lines arrive in
 * detailList as PolicyCashDetailDto items. pzs, ykjes and skjes are separate lists that nothing
 * ties to detailList or to each other.
 */
package com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.account;

import com.zf.qqcy.dataService.vehicle.ms.newCar.remote.dto.TenantBrandEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * @ClassName PolicyCashDto
 * @Description:上牌应收款dto
 */
@XmlRootElement(name = "PolicyCashDto",namespace = "http://core.pelnenia.com")
public class PolicyCashDto extends TenantBrandEntityDto {

    /**
     * 单据编号
     */
    private String bh;

    /**
     * 分类
     */
    private int fl;

    /**
     * 分类名称
     */
    private String flname;

    /**
     * 性质
     */
    private int xz;

    /**
     * 车牌号
     */
    private String ph;

    /**
     * 凭证号
     */
    private String pz;

    /**
     * 金额
     */
    private Double je;
    /**
     * 责任日期
     */
    private Date zcdxsj;
    /**
     * 应收金额
     */
    private Double ykje;
    /**
     * 收款金额
     */
    private Double skje;
    /**
     * 总额
     */
    private Double ye;

    /**
     * 状态
     */
    private int state;
    /**
     * 状态名称
     */
    private String statename;
    /**
     * 责任人
     */
    private String zrr;

    /**
     * 备注
     */
    private String bz;

    /**
     * 收款记录
     */
    private List<PolicyCashDetailDto> detailList;

    /**
     * 往来单位id
     */
    private String memberId;

    /**
     *  统计列
     */
    private Integer num;

    /**
     * 文件列表
     */

    private List<String> fileId;
    /**
     *  凭证
     */
    private List<String> pzs;
    /**
     *  金额
     */
    private List<Double> ykjes;
    /**
     *  收款金额
     */
    private List<Double> skjes;

    /**
     * skjes sits beside ykjes and pzs, but nothing checks that the three lists have equal length.
     * A caller pairing them by index must check that itself.
     */
    public List<Double> getSkjes() {
        return skjes;
    }

    public void setSkjes(List<Double> skjes) {
        this.skjes = skjes;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    /**
     * fl is a primitive int, so a record whose category was never set reads 0. That 0 cannot be
     * told apart from a real 0, and flname is set separately, with nothing linking it to fl.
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

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getPz() {
        return pz;
    }

    public void setPz(String pz) {
        this.pz = pz;
    }

    /**
     * je, ykje, skje and ye are separate boxed Doubles. ye is not recomputed from ykje minus skje
     * here, so a caller changing one amount must update the others itself.
     */
    public Double getJe() {
        return je;
    }

    public void setJe(Double je) {
        this.je = je;
    }

    /**
     * Returns the stored Date object, so mutating it on the caller's side also changes this
     * record's zcdxsj.
     */
    public Date getZcdxsj() {
        return zcdxsj;
    }

    public void setZcdxsj(Date zcdxsj) {
        this.zcdxsj = zcdxsj;
    }

    public Double getYkje() {
        return ykje;
    }

    public void setYkje(Double ykje) {
        this.ykje = ykje;
    }

    public Double getSkje() {
        return skje;
    }

    public void setSkje(Double skje) {
        this.skje = skje;
    }

    public Double getYe() {
        return ye;
    }

    public void setYe(Double ye) {
        this.ye = ye;
    }

    /**
     * state defaults to 0 when unset, and statename is not derived from it.
     */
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
     * The stored list is returned without copying. It may be null when no detail lines were sent.
     */
    public List<PolicyCashDetailDto> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<PolicyCashDetailDto> detailList) {
        this.detailList = detailList;
    }
    /**
     * num is boxed and reads null until set, unlike the int fields.
     */
    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public List<String> getFileId() {
        return fileId;
    }

    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }

    /**
     * Like skjes and ykjes, pzs is returned as the stored reference. Changes made through it are
     * visible in this DTO.
     */
    public List<String> getPzs() {
        return pzs;
    }

    public void setPzs(List<String> pzs) {
        this.pzs = pzs;
    }

    /**
     * ykjes holds amounts separate from the scalar ykje. Nothing here sums the list into that
     * field.
     */
    public List<Double> getYkjes() {
        return ykjes;
    }

    public void setYkjes(List<Double> ykjes) {
        this.ykjes = ykjes;
    }

}
