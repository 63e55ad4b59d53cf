/*
 * Holds the text of one release record as a flat set of String values, grouped under the prefixes
 * qyst_, qysg_ and qys_, plus four private values declared after toString. Every getter returns
 * its field and every setter assigns its argument unchanged, with no checks or conversion, so an
 * unset value stays null and any text, including blank or malformed dates and numbers, is kept as
 * given. The prefixed fields are public, so code can read and write them directly, with the same
 * effect as the accessors. toString renders every prefixed field but none of the four private
 * ones.
 */
package com.taltalia.model;

public class ReleaseQys {
    /**
     * Each qyst_ value is a String, so mileage, seat count and the deadline dates have no type or
     * format, and nothing in this class parses, compares or range-checks them.
     */
    public String qyst_dph;    //底盘号
    public String qyst_cxName;     //车系
    public String qyst_cpszdid;      //车牌所在地
    public String qyst_cpName;       //车牌所在地名
    public String qyst_xgcsj;
    public String qyst_fpyjg;        //发票要求
    /**
     * qyst_clgbid and qyst_clgbName are two separate fields, as are the other id and Name pairs
     * here; setting one never changes the other, so a caller that changes an id must also set the
     * matching name.
     */
    public String qyst_clgbid;
    public String qyst_clgbName;
    public String qyst_bsxid;        //变速箱
    public String qyst_bsxName;
    public String qyst_qdfs;         //驱动方式
    public String qyst_qdfsName;
    public String qyst_xslc;         //行驶里程
    /**
     * The dllyid and dllyname pair follows the same rule: the name is not looked up from the id
     * and may disagree with it.
     */
    public String qyst_dllyid;       //动力来源id
    public String qyst_dllyname;     //动力来源Name
    public String qyst_ml;
    public String qyst_fdjpp;        //发动机品牌
    public String qyst_fdjppMC;
    public String qyst_ltgg;         //轮胎规格
    public String qyst_ltggMC;
    public String qyst_czrs;         //乘坐人数
    public String qyst_jqxjzrq;      //交强险截止日期
    public String qyst_syxjzrq;      //商业险截止日期
    public String qyst_xszjzrq;      //行驶证截止日期
    public String qyst_yyzjzrq;      //营运证截止日期

    /**
     * The qysg_ group has its own fields for dph, cxName, cpszdid, jqxjzrq, syxjzrq and yyzjzrq,
     * separate from the qyst_ ones; nothing copies values between the two groups, so each group
     * must be filled on its own.
     */
    public String qysg_dph;    //底盘号
    public String qysg_cxName;     //车系
    public String qysg_yt;         //用途类别
    public String qysg_cpszdid;       //车牌所在地
    public String qysg_cpszdName;
    /**
     * The six size values are plain text, with no unit, numeric form or ordering between outer and
     * inner sizes enforced here.
     */
    public String qysg_tgwc;       //提供外长
    public String qysg_tgwk;       //提供外宽
    public String qysg_tgwg;       //提供外高
    public String qysg_tgnc;       //提供内长
    public String qysg_tgnk;       //提供内宽
    public String qysg_tgng;       //提供内高
    public String qysg_jqxjzrq;    //交强险截止日期
    public String qysg_syxjzrq;    //商业险截止日期
    public String qysg_clnjjzrq;   //车辆年检截止日期
    public String qysg_yyzjzrq;    //营运证截止日期

    /**
     * The qys_ fields have no qyst_ or qysg_ counterpart; qys_csjg keeps the price as text, so
     * this class does no parsing, rounding or sign check on it.
     */
    public String qys_lxrName;     //联系人名称
    public String qys_lxrph;       //联系电话
    public String qys_kcqqid;      //库存区区ID
    public String qys_kcqqName;    //库存区区名称
    public String qys_clxxdz;      //车辆详细地址
    public String qys_csjg;        //出售价格
    public String qys_fbrph;       //发布人电话
    /**
     * qys_pfbz and qys_pfbz_id are stored separately like the other name and id pairs, with
     * nothing keeping them consistent.
     */
    public String qys_pfbz;        //排放标准
    public String qys_pfbz_id;     //排放标准id
    /**
     * Under JavaBeans naming, each get and set pair here gives a property whose name matches its
     * field, underscores included; for example, getQyst_fdjppMC and setQyst_fdjppMC give the
     * property qyst_fdjppMC.
     */
    public String getQyst_fdjppMC() {
        return qyst_fdjppMC;
    }

    public void setQyst_fdjppMC(String qyst_fdjppMC) {
        this.qyst_fdjppMC = qyst_fdjppMC;
    }

    public String getQyst_ltggMC() {
        return qyst_ltggMC;
    }

    public void setQyst_ltggMC(String qyst_ltggMC) {
        this.qyst_ltggMC = qyst_ltggMC;
    }
    public String getQyst_xszjzrq() {
        return qyst_xszjzrq;
    }

    public void setQyst_xszjzrq(String qyst_xszjzrq) {
        this.qyst_xszjzrq = qyst_xszjzrq;
    }

    public String getQyst_yyzjzrq() {
        return qyst_yyzjzrq;
    }

    public void setQyst_yyzjzrq(String qyst_yyzjzrq) {
        this.qyst_yyzjzrq = qyst_yyzjzrq;
    }

    public String getQyst_dph() {
        return qyst_dph;
    }

    /**
     * A null argument is accepted; the getter then returns null, and toString prints it as "null".
     */
    public void setQyst_dph(String qyst_dph) {
        this.qyst_dph = qyst_dph;
    }

    public String getQyst_cxName() {
        return qyst_cxName;
    }

    public void setQyst_cxName(String qyst_cxName) {
        this.qyst_cxName = qyst_cxName;
    }

    public String getQyst_cpszdid() {
        return qyst_cpszdid;
    }

    public void setQyst_cpszdid(String qyst_cpszdid) {
        this.qyst_cpszdid = qyst_cpszdid;
    }

    public String getQyst_cpName() {
        return qyst_cpName;
    }

    public void setQyst_cpName(String qyst_cpName) {
        this.qyst_cpName = qyst_cpName;
    }

    public String getQyst_xgcsj() {
        return qyst_xgcsj;
    }

    public void setQyst_xgcsj(String qyst_xgcsj) {
        this.qyst_xgcsj = qyst_xgcsj;
    }

    public String getQyst_fpyjg() {
        return qyst_fpyjg;
    }

    public void setQyst_fpyjg(String qyst_fpyjg) {
        this.qyst_fpyjg = qyst_fpyjg;
    }

    public String getQyst_clgbid() {
        return qyst_clgbid;
    }

    public void setQyst_clgbid(String qyst_clgbid) {
        this.qyst_clgbid = qyst_clgbid;
    }

    public String getQyst_clgbName() {
        return qyst_clgbName;
    }

    public void setQyst_clgbName(String qyst_clgbName) {
        this.qyst_clgbName = qyst_clgbName;
    }

    public String getQyst_bsxid() {
        return qyst_bsxid;
    }

    public void setQyst_bsxid(String qyst_bsxid) {
        this.qyst_bsxid = qyst_bsxid;
    }

    public String getQyst_bsxName() {
        return qyst_bsxName;
    }

    public void setQyst_bsxName(String qyst_bsxName) {
        this.qyst_bsxName = qyst_bsxName;
    }

    public String getQyst_qdfs() {
        return qyst_qdfs;
    }

    public void setQyst_qdfs(String qyst_qdfs) {
        this.qyst_qdfs = qyst_qdfs;
    }

    public String getQyst_qdfsName() {
        return qyst_qdfsName;
    }

    public void setQyst_qdfsName(String qyst_qdfsName) {
        this.qyst_qdfsName = qyst_qdfsName;
    }

    public String getQyst_xslc() {
        return qyst_xslc;
    }

    public void setQyst_xslc(String qyst_xslc) {
        this.qyst_xslc = qyst_xslc;
    }

    public String getQyst_dllyid() {
        return qyst_dllyid;
    }

    public void setQyst_dllyid(String qyst_dllyid) {
        this.qyst_dllyid = qyst_dllyid;
    }

    public String getQyst_dllyname() {
        return qyst_dllyname;
    }

    public void setQyst_dllyname(String qyst_dllyname) {
        this.qyst_dllyname = qyst_dllyname;
    }

    public String getQyst_ml() {
        return qyst_ml;
    }

    public void setQyst_ml(String qyst_ml) {
        this.qyst_ml = qyst_ml;
    }

    public String getQyst_fdjpp() {
        return qyst_fdjpp;
    }

    public void setQyst_fdjpp(String qyst_fdjpp) {
        this.qyst_fdjpp = qyst_fdjpp;
    }

    public String getQyst_ltgg() {
        return qyst_ltgg;
    }

    public void setQyst_ltgg(String qyst_ltgg) {
        this.qyst_ltgg = qyst_ltgg;
    }

    public String getQyst_czrs() {
        return qyst_czrs;
    }

    public void setQyst_czrs(String qyst_czrs) {
        this.qyst_czrs = qyst_czrs;
    }

    public String getQyst_jqxjzrq() {
        return qyst_jqxjzrq;
    }

    public void setQyst_jqxjzrq(String qyst_jqxjzrq) {
        this.qyst_jqxjzrq = qyst_jqxjzrq;
    }

    public String getQyst_syxjzrq() {
        return qyst_syxjzrq;
    }

    public void setQyst_syxjzrq(String qyst_syxjzrq) {
        this.qyst_syxjzrq = qyst_syxjzrq;
    }

    /**
     * The qysg_ accessors follow the same plain get and set pattern; the pair for qysg_yyzjzrq is
     * declared apart from them, after the qys_ accessors.
     */
    public String getQysg_dph() {
        return qysg_dph;
    }

    public void setQysg_dph(String qysg_dph) {
        this.qysg_dph = qysg_dph;
    }

    public String getQysg_cxName() {
        return qysg_cxName;
    }

    public void setQysg_cxName(String qysg_cxName) {
        this.qysg_cxName = qysg_cxName;
    }

    public String getQysg_yt() {
        return qysg_yt;
    }

    public void setQysg_yt(String qysg_yt) {
        this.qysg_yt = qysg_yt;
    }

    public String getQysg_cpszdid() {
        return qysg_cpszdid;
    }

    public void setQysg_cpszdid(String qysg_cpszdid) {
        this.qysg_cpszdid = qysg_cpszdid;
    }

    public String getQysg_cpszdName() {
        return qysg_cpszdName;
    }

    public void setQysg_cpszdName(String qysg_cpszdName) {
        this.qysg_cpszdName = qysg_cpszdName;
    }

    public String getQysg_tgwc() {
        return qysg_tgwc;
    }

    public void setQysg_tgwc(String qysg_tgwc) {
        this.qysg_tgwc = qysg_tgwc;
    }

    public String getQysg_tgwk() {
        return qysg_tgwk;
    }

    public void setQysg_tgwk(String qysg_tgwk) {
        this.qysg_tgwk = qysg_tgwk;
    }

    public String getQysg_tgwg() {
        return qysg_tgwg;
    }

    public void setQysg_tgwg(String qysg_tgwg) {
        this.qysg_tgwg = qysg_tgwg;
    }

    public String getQysg_tgnc() {
        return qysg_tgnc;
    }

    public void setQysg_tgnc(String qysg_tgnc) {
        this.qysg_tgnc = qysg_tgnc;
    }

    public String getQysg_tgnk() {
        return qysg_tgnk;
    }

    public void setQysg_tgnk(String qysg_tgnk) {
        this.qysg_tgnk = qysg_tgnk;
    }

    public String getQysg_tgng() {
        return qysg_tgng;
    }

    public void setQysg_tgng(String qysg_tgng) {
        this.qysg_tgng = qysg_tgng;
    }

    public String getQysg_jqxjzrq() {
        return qysg_jqxjzrq;
    }

    public void setQysg_jqxjzrq(String qysg_jqxjzrq) {
        this.qysg_jqxjzrq = qysg_jqxjzrq;
    }

    public String getQysg_syxjzrq() {
        return qysg_syxjzrq;
    }

    public void setQysg_syxjzrq(String qysg_syxjzrq) {
        this.qysg_syxjzrq = qysg_syxjzrq;
    }

    public String getQysg_clnjjzrq() {
        return qysg_clnjjzrq;
    }

    public void setQysg_clnjjzrq(String qysg_clnjjzrq) {
        this.qysg_clnjjzrq = qysg_clnjjzrq;
    }

    /**
     * The qys_ accessors store and return the reference as given, so two calls to the same getter
     * with no set in between return the same object.
     */
    public String getQys_lxrName() {
        return qys_lxrName;
    }

    public void setQys_lxrName(String qys_lxrName) {
        this.qys_lxrName = qys_lxrName;
    }

    public String getQys_lxrph() {
        return qys_lxrph;
    }

    public void setQys_lxrph(String qys_lxrph) {
        this.qys_lxrph = qys_lxrph;
    }

    public String getQys_kcqqid() {
        return qys_kcqqid;
    }

    public void setQys_kcqqid(String qys_kcqqid) {
        this.qys_kcqqid = qys_kcqqid;
    }

    public String getQys_kcqqName() {
        return qys_kcqqName;
    }

    public void setQys_kcqqName(String qys_kcqqName) {
        this.qys_kcqqName = qys_kcqqName;
    }

    public String getQys_clxxdz() {
        return qys_clxxdz;
    }

    public void setQys_clxxdz(String qys_clxxdz) {
        this.qys_clxxdz = qys_clxxdz;
    }

    public String getQys_csjg() {
        return qys_csjg;
    }

    public void setQys_csjg(String qys_csjg) {
        this.qys_csjg = qys_csjg;
    }

    public String getQys_fbrph() {
        return qys_fbrph;
    }

    public void setQys_fbrph(String qys_fbrph) {
        this.qys_fbrph = qys_fbrph;
    }

    public String getQys_pfbz() {
        return qys_pfbz;
    }

    public void setQys_pfbz(String qys_pfbz) {
        this.qys_pfbz = qys_pfbz;
    }

    public String getQys_pfbz_id() {
        return qys_pfbz_id;
    }

    public void setQys_pfbz_id(String qys_pfbz_id) {
        this.qys_pfbz_id = qys_pfbz_id;
    }

    /**
     * qysg_yyzjzrq is declared with the qysg_ fields and printed among them by toString, although
     * its accessors come last in this block.
     */
    public String getQysg_yyzjzrq() {
        return qysg_yyzjzrq;
    }

    public void setQysg_yyzjzrq(String qysg_yyzjzrq) {
        this.qysg_yyzjzrq = qysg_yyzjzrq;
    }
    /**
     * Builds the text by string concatenation in field declaration order, writing each field as
     * name=value; an unset field appears as name=null. For example, with only qyst_dph set to
     * "A1", the result begins "ReleaseQys [qyst_dph=A1, qyst_cxName=null, qyst_cpszdid=null".
     */
    @Override
    public String toString() {
        // The entries for qyst_fdjppMC and qyst_ltggMC are preceded by a comma with no space,
        // unlike the ", " before the others, so splitting the output on ", " leaves them joined to
        // the entry before them; for example, "qyst_fdjpp=X,qyst_fdjppMC=Y" stays one piece.
        // clghf, clghfid, wzcl and wzclid are not printed, so two objects that differ only in
        // those print the same text.
        return "ReleaseQys [qyst_dph=" + qyst_dph + ", qyst_cxName="
                + qyst_cxName + ", qyst_cpszdid=" + qyst_cpszdid
                + ", qyst_cpName=" + qyst_cpName + ", qyst_xgcsj=" + qyst_xgcsj
                + ", qyst_fpyjg=" + qyst_fpyjg + ", qyst_clgbid=" + qyst_clgbid
                + ", qyst_clgbName=" + qyst_clgbName + ", qyst_bsxid="
                + qyst_bsxid + ", qyst_bsxName=" + qyst_bsxName
                + ", qyst_qdfs=" + qyst_qdfs + ", qyst_qdfsName="
                + qyst_qdfsName + ", qyst_xslc=" + qyst_xslc + ", qyst_dllyid="
                + qyst_dllyid + ", qyst_dllyname=" + qyst_dllyname
                + ", qyst_ml=" + qyst_ml + ", qyst_fdjpp=" + qyst_fdjpp +
                ",qyst_fdjppMC="+qyst_fdjppMC+ ", qyst_ltgg=" + qyst_ltgg +
                ",qyst_ltggMC="+qyst_ltggMC+", qyst_czrs=" + qyst_czrs + ", qyst_jqxjzrq="
                + qyst_jqxjzrq + ", qyst_syxjzrq=" + qyst_syxjzrq + ", qyst_xszjzrq="
                + qyst_xszjzrq + ", qyst_yyzjzrq=" + qyst_yyzjzrq + ", qysg_dph="
                + qysg_dph + ", qysg_cxName=" + qysg_cxName + ", qysg_yt="
                + qysg_yt + ", qysg_cpszdid=" + qysg_cpszdid
                + ", qysg_cpszdName=" + qysg_cpszdName + ", qysg_tgwc="
                + qysg_tgwc + ", qysg_tgwk=" + qysg_tgwk + ", qysg_tgwg="
                + qysg_tgwg + ", qysg_tgnc=" + qysg_tgnc + ", qysg_tgnk="
                + qysg_tgnk + ", qysg_tgng=" + qysg_tgng + ", qysg_jqxjzrq="
                + qysg_jqxjzrq + ", qysg_syxjzrq=" + qysg_syxjzrq
                + ", qysg_clnjjzrq=" + qysg_clnjjzrq + ", qysg_yyzjzrq="+qysg_yyzjzrq
                + ", qys_lxrName=" + qys_lxrName + ", qys_lxrph=" + qys_lxrph
                + ", qys_kcqqid=" + qys_kcqqid + ", qys_kcqqName="
                + qys_kcqqName + ", qys_clxxdz=" + qys_clxxdz + ", qys_csjg="
                + qys_csjg + ", qys_fbrph=" + qys_fbrph + ", qys_pfbz="
                + qys_pfbz + ", qys_pfbz_id=" + qys_pfbz_id + "]";
    }

    /**
     * Unlike the prefixed fields, these four are private and can be reached only through their
     * accessors; they are also left out of toString.
     */
    private String clghf;
    private String clghfid;

    /**
     * wzcl and wzclid form another name and id pair with no link between them; setting one leaves
     * the other as it was, null if never set.
     */
    private String wzcl;
    private String wzclid;

    /**
     * These accessors add no checks; an empty or null value is stored and returned as given.
     */
    public String getWzcl() {
        return wzcl;
    }

    public void setWzcl(String wzcl) {
        this.wzcl = wzcl;
    }

    public String getWzclid() {
        return wzclid;
    }

    public void setWzclid(String wzclid) {
        this.wzclid = wzclid;
    }

    public String getClghf() {
        return clghf;
    }

    /**
     * A plain assignment, like every other setter here: calling it twice keeps only the second
     * value, and clghfid is not touched.
     */
    public void setClghf(String clghf) {
        this.clghf = clghf;
    }

    /**
     * Returns null until setClghfid has been called, since the field has no initial value.
     */
    public String getClghfid() {
        return clghfid;
    }

    public void setClghfid(String clghfid) {
        this.clghfid = clghfid;
    }
}
