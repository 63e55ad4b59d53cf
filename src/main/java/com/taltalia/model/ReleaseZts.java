/*
 * Carries a flat set of String fields, among them a battery number and a plate location per its
 * own comments, as a mutable bean with no constructor logic, so every field is null until a setter
 * or a direct assignment fills it. Many come in pairs whose names differ only in an id, Name or MC
 * ending, and no method parses, validates or cross-checks any of them. Four fields are private and
 * reached only through accessors, while all the rest are public, so callers may bypass the
 * setters. toString gathers the public fields into one line for inspection.
 */
package com.taltalia.model;

public class ReleaseZts {

	/**
	 * Private, as are wzclid, clghf and clghfid; these four are the only fields toString leaves
	 * out, so they never show in its output.
	 */
	private String wzcl;

	private String wzclid;

	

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

	/**
	 * Each setter writes only its own field, so changing clghf leaves clghfid as it was unless the
	 * caller updates both.
	 */
	private String clghf;
	
	private String clghfid;
	
	public String getClghf() {
		return clghf;
	}

	public void setClghf(String clghf) {
		this.clghf = clghf;
	}
	
	public String getClghfid() {
		return clghfid;
	}

	public void setClghfid(String clghfid) {
		this.clghfid = clghfid;
	}	
	
	
	public String getZts_fdjppMC() {
		return zts_fdjppMC;
	}

	public void setZts_fdjppMC(String zts_fdjppMC) {
		this.zts_fdjppMC = zts_fdjppMC;
	}

	public String getZts_ltggMC() {
		return zts_ltggMC;
	}

	public void setZts_ltggMC(String zts_ltggMC) {
		this.zts_ltggMC = zts_ltggMC;
	}

	public String getZts_dph() {
		return zts_dph;
	}

	public void setZts_dph(String zts_dph) {
		this.zts_dph = zts_dph;
	}

	/**
	 * Being public as well as exposed through getZts_dph and setZts_dph, it can be written either
	 * way, and neither path checks its format.
	 */
	public String zts_dph;//电瓶号
	
	public String getZts_cxName() {
		return zts_cxName;
	}

	public void setZts_cxName(String zts_cxName) {
		this.zts_cxName = zts_cxName;
	}

	/**
	 * Separate from ztscx further down; both are stored and printed on their own, and nothing
	 * copies one into the other.
	 */
	public String zts_cxName;
	
	public String getZts_cpszd() {
		return zts_cpszd;
	}

	public void setZts_cpszd(String zts_cpszd) {
		this.zts_cpszd = zts_cpszd;
	}

	public String zts_cpszd;//车牌所在地：广东梅州xx区

	public String getZts_cpszdid() {
		return zts_cpszdid;
	}

	public void setZts_cpszdid(String zts_cpszdid) {
		this.zts_cpszdid = zts_cpszdid;
	}

	/**
	 * Set independently of zts_cpszd; nothing checks that this id and the text field above
	 * describe the same place.
	 */
	public String zts_cpszdid;	
	
	public String getZts_xgcsj() {
		return zts_xgcsj;
	}

	public void setZts_xgcsj(String zts_xgcsj) {
		this.zts_xgcsj = zts_xgcsj;
	}

	public String zts_xgcsj;

	public String getZts_fpyjg() {
		return zts_fpyjg;
	}

	public void setZts_fpyjg(String zts_fpyjg) {
		this.zts_fpyjg = zts_fpyjg;
	}

	public String zts_fpyjg;

	public String getZts_clgbid() {
		return zts_clgbid;
	}

	public void setZts_clgbid(String zts_clgbid) {
		this.zts_clgbid = zts_clgbid;
	}

	public String getZts_clgbName() {
		return zts_clgbName;
	}

	public void setZts_clgbName(String zts_clgbName) {
		this.zts_clgbName = zts_clgbName;
	}

	/**
	 * Id and name are two independent public fields; a caller that sets only one leaves the other
	 * null, and toString then prints it as, for example, zts_clgbName=null.
	 */
	public String zts_clgbid;
	public String zts_clgbName;

	public String getZts_xslc() {
		return zts_xslc;
	}

	public void setZts_xslc(String zts_xslc) {
		this.zts_xslc = zts_xslc;
	}

	/**
	 * Kept as a String, so any numeric comparison or arithmetic needs the caller to parse it first
	 * and to handle null or non-numeric text there.
	 */
	public String zts_xslc;

	public String getZts_dllyid() {
		return zts_dllyid;
	}

	public void setZts_dllyid(String zts_dllyid) {
		this.zts_dllyid = zts_dllyid;
	}

	public String getZts_dllyName() {
		return zts_dllyName;
	}

	public void setZts_dllyName(String zts_dllyName) {
		this.zts_dllyName = zts_dllyName;
	}

	public String zts_dllyid;

	public String zts_dllyName;

	public String getZts_bsxid() {
		return zts_bsxid;
	}

	public void setZts_bsxid(String zts_bsxid) {
		this.zts_bsxid = zts_bsxid;
	}

	public String getZts_bsxName() {
		return zts_bsxName;
	}

	public void setZts_bsxName(String zts_bsxName) {
		this.zts_bsxName = zts_bsxName;
	}

	public String zts_bsxid;

	public String zts_bsxName;

	public String getZts_qdfsid() {
		return zts_qdfsid;
	}

	public void setZts_qdfsid(String zts_qdfsid) {
		this.zts_qdfsid = zts_qdfsid;
	}

	public String getZts_qdfsName() {
		return zts_qdfsName;
	}

	public void setZts_qdfsName(String zts_qdfsName) {
		this.zts_qdfsName = zts_qdfsName;
	}

	public String zts_qdfsid;

	public String zts_qdfsName;

	public String getZts_ml() {
		return zts_ml;
	}

	public void setZts_ml(String zts_ml) {
		this.zts_ml = zts_ml;
	}

	public String zts_ml;

	public String getZts_fdjpp() {
		return zts_fdjpp;
	}

	public void setZts_fdjpp(String zts_fdjpp) {
		this.zts_fdjpp = zts_fdjpp;
	}

	public String zts_fdjpp;
	
	/**
	 * Declared below its getter and setter near the top of the class; methods may use a field
	 * declared later in the body, so this order has no effect.
	 */
	public String zts_fdjppMC;

	public String getZts_ltgg() {
		return zts_ltgg;
	}

	public void setZts_ltgg(String zts_ltgg) {
		this.zts_ltgg = zts_ltgg;
	}

	public String zts_ltgg;
	public String zts_ltggMC;

	public String getZts_zcc() {
		return zts_zcc;
	}

	public void setZts_zcc(String zts_zcc) {
		this.zts_zcc = zts_zcc;
	}

	/**
	 * Like zts_zck, zts_zcg, zts_hxc, zts_hxk and zts_hxg, held as text, so no unit or range is
	 * enforced here.
	 */
	public String zts_zcc;

	public String getZts_zck() {
		return zts_zck;
	}

	public void setZts_zck(String zts_zck) {
		this.zts_zck = zts_zck;
	}

	public String zts_zck;

	public String getZts_zcg() {
		return zts_zcg;
	}

	public void setZts_zcg(String zts_zcg) {
		this.zts_zcg = zts_zcg;
	}

	public String zts_zcg;

	public String getZts_hxc() {
		return zts_hxc;
	}

	public void setZts_hxc(String zts_hxc) {
		this.zts_hxc = zts_hxc;
	}

	public String zts_hxc;

	public String getZts_hxk() {
		return zts_hxk;
	}

	public void setZts_hxk(String zts_hxk) {
		this.zts_hxk = zts_hxk;
	}

	public String zts_hxk;

	public String getZts_hxg() {
		return zts_hxg;
	}

	public void setZts_hxg(String zts_hxg) {
		this.zts_hxg = zts_hxg;
	}

	public String zts_hxg;

	public String getZts_czrs() {
		return zts_czrs;
	}

	public void setZts_czrs(String zts_czrs) {
		this.zts_czrs = zts_czrs;
	}

	public String zts_czrs;

	public String getZts_jqxrq() {
		return zts_jqxrq;
	}

	public void setZts_jqxrq(String zts_jqxrq) {
		this.zts_jqxrq = zts_jqxrq;
	}

	/**
	 * Paired by name with zts_jqxrqe, as zts_syxrq is with zts_syxrqe and zts_clnjrq with
	 * zts_clnjrqe; as plain Strings nothing relates the two values of a pair.
	 */
	public String zts_jqxrq;

	public String getZts_jqxrqe() {
		return zts_jqxrqe;
	}

	public void setZts_jqxrqe(String zts_jqxrqe) {
		this.zts_jqxrqe = zts_jqxrqe;
	}

	public String zts_jqxrqe;

	public String getZts_syxrq() {
		return zts_syxrq;
	}

	public void setZts_syxrq(String zts_syxrq) {
		this.zts_syxrq = zts_syxrq;
	}

	public String zts_syxrq;

	public String getZts_syxrqe() {
		return zts_syxrqe;
	}

	public void setZts_syxrqe(String zts_syxrqe) {
		this.zts_syxrqe = zts_syxrqe;
	}

	public String zts_syxrqe;

	public String getZts_clnjrq() {
		return zts_clnjrq;
	}

	public void setZts_clnjrq(String zts_clnjrq) {
		this.zts_clnjrq = zts_clnjrq;
	}

	public String zts_clnjrq;

	public String getZts_clnjrqe() {
		return zts_clnjrqe;
	}

	public void setZts_clnjrqe(String zts_clnjrqe) {
		this.zts_clnjrqe = zts_clnjrqe;
	}

	public String zts_clnjrqe;

	public String getZts_lxrName() {
		return zts_lxrName;
	}

	public void setZts_lxrName(String zts_lxrName) {
		this.zts_lxrName = zts_lxrName;
	}

	public String zts_lxrName;

	public String getZts_lxrph() {
		return zts_lxrph;
	}

	public void setZts_lxrph(String zts_lxrph) {
		this.zts_lxrph = zts_lxrph;
	}

	public String zts_lxrph;

	

	public String getZts_kcqqid() {
		return zts_kcqqid;
	}

	public void setZts_kcqqid(String zts_kcqqid) {
		this.zts_kcqqid = zts_kcqqid;
	}

	public String getZts_kcqqName() {
		return zts_kcqqName;
	}

	public void setZts_kcqqName(String zts_kcqqName) {
		this.zts_kcqqName = zts_kcqqName;
	}

	public String zts_kcqqid;

	public String zts_kcqqName;

	public String getZts_clxxdz() {
		return zts_clxxdz;
	}

	public void setZts_clxxdz(String zts_clxxdz) {
		this.zts_clxxdz = zts_clxxdz;
	}

	public String zts_clxxdz;

	public String getZts_csjg() {
		return zts_csjg;
	}

	public void setZts_csjg(String zts_csjg) {
		this.zts_csjg = zts_csjg;
	}

	public String zts_csjg;

	public String getZts_fbrph() {
		return zts_fbrph;
	}

	public void setZts_fbrph(String zts_fbrph) {
		this.zts_fbrph = zts_fbrph;
	}

	public String zts_fbrph;

	public String getZts_yyzsj() {
		return zts_yyzsj;
	}

	public void setZts_yyzsj(String zts_yyzsj) {
		this.zts_yyzsj = zts_yyzsj;
	}

	public String zts_yyzsj;

	public String getPfbz() {
		return pfbz;
	}

	public void setPfbz(String pfbz) {
		this.pfbz = pfbz;
	}

	public String getPfbzid() {
		return pfbzid;
	}

	public void setPfbzid(String pfbzid) {
		this.pfbzid = pfbzid;
	}

	/**
	 * Unlike most fields it has no zts_ prefix, yet it is public and printed by toString just like
	 * them; pfbzid below is its separately set partner.
	 */
	public String pfbz;

	public String pfbzid;

	public String getZtscx() {
		return ztscx;
	}

	public void setZtscx(String ztscx) {
		this.ztscx = ztscx;
	}

	public String ztscx;

	/**
	 * Lists the public fields by hand in their declaration order, so a newly added field has to be
	 * appended to this chain to appear in the output.
	 */
	@Override
	public String toString() {
		// String concatenation turns each unset field into the text null rather than throwing, so
		// the method works on a freshly created instance.
		return "ReleaseZts [zts_dph=" + zts_dph + ", zts_cxName=" + zts_cxName + ", zts_cpszd=" + zts_cpszd
				+ ", zts_cpszdid=" + zts_cpszdid + ", zts_xgcsj=" + zts_xgcsj + ", zts_fpyjg=" + zts_fpyjg
				+ ", zts_clgbid=" + zts_clgbid + ", zts_clgbName=" + zts_clgbName + ", zts_xslc=" + zts_xslc
				+ ", zts_dllyid=" + zts_dllyid + ", zts_dllyName=" + zts_dllyName + ", zts_bsxid=" + zts_bsxid
				+ ", zts_bsxName=" + zts_bsxName + ", zts_qdfsid=" + zts_qdfsid + ", zts_qdfsName=" + zts_qdfsName
				+ ", zts_ml=" + zts_ml + ", zts_fdjpp=" + zts_fdjpp + ",zts_fdjppMC=" + zts_fdjppMC +", zts_ltgg="+zts_ltgg+",zts_ltggMC="+zts_ltggMC + ", zts_zcc=" + zts_zcc
				+ ", zts_zck=" + zts_zck + ", zts_zcg=" + zts_zcg + ", zts_hxc=" + zts_hxc + ", zts_hxk=" + zts_hxk
				+ ", zts_hxg=" + zts_hxg + ", zts_czrs=" + zts_czrs + ", zts_jqxrq=" + zts_jqxrq + ", zts_jqxrqe="
				+ zts_jqxrqe + ", zts_syxrq=" + zts_syxrq + ", zts_syxrqe=" + zts_syxrqe + ", zts_clnjrq=" + zts_clnjrq
				+ ", zts_clnjrqe=" + zts_clnjrqe + ", zts_lxrName=" + zts_lxrName + ", zts_lxrph=" + zts_lxrph
				+ ", zts_kcqqid=" + zts_kcqqid + ", zts_kcqqName=" + zts_kcqqName + ", zts_clxxdz=" + zts_clxxdz
				+ ", zts_csjg=" + zts_csjg + ", zts_fbrph=" + zts_fbrph + ", zts_yyzsj=" + zts_yyzsj + ", pfbz=" + pfbz
				+ ", pfbzid=" + pfbzid + ", ztscx=" + ztscx +"]";
	}

}
