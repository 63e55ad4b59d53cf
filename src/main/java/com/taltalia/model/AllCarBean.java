/*
 * Holds one vehicle record as a flat set of fields, nearly all strings, each with a plain getter
 * and setter and no logic, validation or conversion. Values come out exactly as they went in, so
 * dates, mileage and most prices stay raw text for the caller to parse. Only clzt is a primitive
 * int. czrs, csje and jjzt are boxed and stay null until set. fileId and member hold list
 * references that the bean shares with whoever passed them in.
 */
package com.taltalia.model;

import java.util.List;

/**
 * No constructor is declared, so the default no-argument one applies and every field starts null
 * except clzt, which starts at 0.
 */
public class AllCarBean {
	
	/**
	 * Plain string id; nothing here checks that it is set or unique.
	 */
	private String id;

    /**
     * vin is stored as given, with no length or character check.
     */
    private String vin;

    //车架号
    private String dph;
    //唯一外部车辆
    private String datasource;
    // 予导时间
    private String xcgcsj;
    //指导价格
    private String fpyjg;
    //品牌
    private String pinpai;
    //车系
    private String chexi;
    //排量
    private String cx;
    //车型
    private String cxpath;
    //车型
    private String cxname;
    // 车型
    private String cxfullname;
    // 车身
    private String cxsg;
    //车龄
    private String clgb;
    //车龄
    private String clgbname;
    //车牌号码
    private String cphm;
    //车牌号码
    private String cphmname;
    //车牌号码
    private String cphnfullname;
    //上级车牌号码
    private String parentcphm;
    // 行驶里程
    private String xslc;
    // 动力来源
    private String dlly;
    // 动力来源
    private String dllyname;
    // 变速箱
    private String bsx;
    // 变速箱
    private String bsxname;
    //交强险日期
    private String jqxrq;
    //交强险日期
    private String jqxrqe;
    //商业险时间
    private String syxrq;
    //商业险时间
    private String syxrqe;
    //车辆年检日期
    private String clnjrq;
    //车辆年检日期
    private String clnjrqe;
    //车辆状态
    private int clzt;
    // 承载人数
    private Integer czrs;
    //起点方式
    private String qdfs;
    //起点方式
    private String qdfsname;
    //垂询价格
    private Double csje;
    //物资处理费用
    private String wzclfy;
    //车辆滚坡费用
    private String clghfy;
    // 看车地点
    private String kcdd;
    //目的地址
    private String mddz;
    //目的地址
    private String mddzname;
    //目的地详细地址
    private String mddzxxdz;
    /**
     * ckms is a plain string that its accessors pass through unchanged.
     */
    private String ckms;
    //联系人
    private String lxr;
    //联系人电话
    private String lxrdh;
    //分部电话
    private String fbrdh;
    //跑班日期
    private String pbrq;
    //隶属上级车牌号码
    private String childid;
    //车辆类型
    private String vehicletype;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes made
     * through either side show up in both.
     */
    private List<String> fileId;
    //缩略图
    private String mainpicThumbnail;
    //主图片
    private String mainpic;
    // 审核员
    private String shr;
    // 审核员
    private String shrmc;
    //审核时间
    private String shrq;
    /**
     * member holds a list of Member entries and is shared by reference in the same way as fileId.
     */
    private List<Member> member;
    //车辆分级
    private String mt;
    // 车辆区域
    private String qy;
    //车辆区域全称
    private String qyfullname;
    //缴纳物资处理费用
    private String pfbz;
    //车辆级别
    private String cljb;
    //车辆级别
    private String cljbmc;
   /**
    * jjzt is a boxed Integer, so null means it was never set, and unboxing it straight into an int
    * throws NullPointerException.
    */
   private Integer jjzt;
    /**
     * shareUrl is stored as given; nothing here builds or checks the URL.
     */
    private String shareUrl;
    public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getVin() {
		return vin;
	}
	public void setVin(String vin) {
		this.vin = vin;
	}
	public String getDph() {
		return dph;
	}
	public void setDph(String dph) {
		this.dph = dph;
	}
	public String getXcgcsj() {
		return xcgcsj;
	}
	public void setXcgcsj(String xcgcsj) {
		this.xcgcsj = xcgcsj;
	}
	/**
	 * fpyjg is kept as a string even though it holds a price, while csje is a Double, so the two
	 * can't be compared until this one is parsed.
	 */
	public String getFpyjg() {
		return fpyjg;
	}
	public void setFpyjg(String fpyjg) {
		this.fpyjg = fpyjg;
	}
	public String getPinpai() {
		return pinpai;
	}
	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}
	public String getChexi() {
		return chexi;
	}
	public void setChexi(String chexi) {
		this.chexi = chexi;
	}
	public String getCx() {
		return cx;
	}
	public void setCx(String cx) {
		this.cx = cx;
	}
	public String getCxpath() {
		return cxpath;
	}
	public void setCxpath(String cxpath) {
		this.cxpath = cxpath;
	}
	public String getCxname() {
		return cxname;
	}
	public void setCxname(String cxname) {
		this.cxname = cxname;
	}
	public String getCxfullname() {
		return cxfullname;
	}
	public void setCxfullname(String cxfullname) {
		this.cxfullname = cxfullname;
	}
	public String getCxsg() {
		return cxsg;
	}
	public void setCxsg(String cxsg) {
		this.cxsg = cxsg;
	}
	public String getClgb() {
		return clgb;
	}
	public void setClgb(String clgb) {
		this.clgb = clgb;
	}
	public String getClgbname() {
		return clgbname;
	}
	public void setClgbname(String clgbname) {
		this.clgbname = clgbname;
	}
	public String getCphm() {
		return cphm;
	}
	public void setCphm(String cphm) {
		this.cphm = cphm;
	}
	public String getCphmname() {
		return cphmname;
	}
	public void setCphmname(String cphmname) {
		this.cphmname = cphmname;
	}
	public String getCphnfullname() {
		return cphnfullname;
	}
	public void setCphnfullname(String cphnfullname) {
		this.cphnfullname = cphnfullname;
	}
	public String getParentcphm() {
		return parentcphm;
	}
	public void setParentcphm(String parentcphm) {
		this.parentcphm = parentcphm;
	}
	/**
	 * xslc is held as text, so ordering by it is by characters: "9" sorts after "10".
	 */
	public String getXslc() {
		return xslc;
	}
	public void setXslc(String xslc) {
		this.xslc = xslc;
	}
	public String getDlly() {
		return dlly;
	}
	public void setDlly(String dlly) {
		this.dlly = dlly;
	}
	public String getDllyname() {
		return dllyname;
	}
	public void setDllyname(String dllyname) {
		this.dllyname = dllyname;
	}
	public String getBsx() {
		return bsx;
	}
	public void setBsx(String bsx) {
		this.bsx = bsx;
	}
	public String getBsxname() {
		return bsxname;
	}
	public void setBsxname(String bsxname) {
		this.bsxname = bsxname;
	}
	/**
	 * Each date pair (jqxrq/jqxrqe, syxrq/syxrqe, clnjrq/clnjrqe) is stored as raw strings;
	 * nothing here parses them or checks that one comes before the other.
	 */
	public String getJqxrq() {
		return jqxrq;
	}
	public void setJqxrq(String jqxrq) {
		this.jqxrq = jqxrq;
	}
	public String getJqxrqe() {
		return jqxrqe;
	}
	public void setJqxrqe(String jqxrqe) {
		this.jqxrqe = jqxrqe;
	}
	public String getSyxrq() {
		return syxrq;
	}
	public void setSyxrq(String syxrq) {
		this.syxrq = syxrq;
	}
	public String getSyxrqe() {
		return syxrqe;
	}
	public void setSyxrqe(String syxrqe) {
		this.syxrqe = syxrqe;
	}
	public String getClnjrq() {
		return clnjrq;
	}
	public void setClnjrq(String clnjrq) {
		this.clnjrq = clnjrq;
	}
	public String getClnjrqe() {
		return clnjrqe;
	}
	public void setClnjrqe(String clnjrqe) {
		this.clnjrqe = clnjrqe;
	}
	/**
	 * Returns the boxed value, which is null until setCzrs is called with a number.
	 */
	public Integer getCzrs() {
		return czrs;
	}
	public void setCzrs(Integer czrs) {
		this.czrs = czrs;
	}
	public String getQdfs() {
		return qdfs;
	}
	public void setQdfs(String qdfs) {
		this.qdfs = qdfs;
	}
	public String getQdfsname() {
		return qdfsname;
	}
	public void setQdfsname(String qdfsname) {
		this.qdfsname = qdfsname;
	}
	/**
	 * csje is null until set, and auto-unboxing a null into a double throws NullPointerException.
	 */
	public Double getCsje() {
		return csje;
	}
	public void setCsje(Double csje) {
		this.csje = csje;
	}
	public String getKcdd() {
		return kcdd;
	}
	public void setKcdd(String kcdd) {
		this.kcdd = kcdd;
	}
	public String getMddz() {
		return mddz;
	}
	public void setMddz(String mddz) {
		this.mddz = mddz;
	}
	public String getMddzname() {
		return mddzname;
	}
	public void setMddzname(String mddzname) {
		this.mddzname = mddzname;
	}
	public String getMddzxxdz() {
		return mddzxxdz;
	}
	public void setMddzxxdz(String mddzxxdz) {
		this.mddzxxdz = mddzxxdz;
	}
	public String getCkms() {
		return ckms;
	}
	public void setCkms(String ckms) {
		this.ckms = ckms;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getLxrdh() {
		return lxrdh;
	}
	public void setLxrdh(String lxrdh) {
		this.lxrdh = lxrdh;
	}
	public String getFbrdh() {
		return fbrdh;
	}
	public void setFbrdh(String fbrdh) {
		this.fbrdh = fbrdh;
	}
	public String getPbrq() {
		return pbrq;
	}
	public void setPbrq(String pbrq) {
		this.pbrq = pbrq;
	}
	public String getChildid() {
		return childid;
	}
	public void setChildid(String childid) {
		this.childid = childid;
	}
	public String getVehicletype() {
		return vehicletype;
	}
	public void setVehicletype(String vehicletype) {
		this.vehicletype = vehicletype;
	}
	/**
	 * Returns the same list that setFileId stored, not a copy, and null if it was never set.
	 */
	public List<String> getFileId() {
		return fileId;
	}
	public void setFileId(List<String> fileId) {
		this.fileId = fileId;
	}
	public String getMainpic() {
		return mainpic;
	}
	public void setMainpic(String mainpic) {
		this.mainpic = mainpic;
	}
	/**
	 * Because clzt is a primitive int, an unset status reads 0 and can't be told apart from an
	 * explicit 0.
	 */
	public int getClzt() {
		return clzt;
	}
	public void setClzt(int clzt) {
		this.clzt = clzt;
	}
	public String getShr() {
		return shr;
	}
	public void setShr(String shr) {
		this.shr = shr;
	}
	public String getShrmc() {
		return shrmc;
	}
	public void setShrmc(String shrmc) {
		this.shrmc = shrmc;
	}
	public String getShrq() {
		return shrq;
	}
	public void setShrq(String shrq) {
		this.shrq = shrq;
	}
	/**
	 * Returns the stored member list itself, so adding to it changes this bean's contents.
	 */
	public List<Member> getMember() {
		return member;
	}
	public void setMember(List<Member> member) {
		this.member = member;
	}
	public String getMt() {
		return mt;
	}
	public void setMt(String mt) {
		this.mt = mt;
	}
	public String getQy() {
		return qy;
	}
	public void setQy(String qy) {
		this.qy = qy;
	}
	public String getQyfullname() {
		return qyfullname;
	}
	public void setQyfullname(String qyfullname) {
		this.qyfullname = qyfullname;
	}
	public String getCljb() {
		return cljb;
	}
	public void setCljb(String cljb) {
		this.cljb = cljb;
	}
	public String getCljbmc() {
		return cljbmc;
	}
	public void setCljbmc(String cljbmc) {
		this.cljbmc = cljbmc;
	}
	public String getDatasource() {
		return datasource;
	}
	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}
	public Integer getJjzt() {
		return jjzt;
	}
	public void setJjzt(Integer jjzt) {
		this.jjzt = jjzt;
	}
	
	public String getPfbz() {
		return pfbz;
	}
	public void setPfbz(String pfbz) {
		this.pfbz = pfbz;
	}
	/**
	 * wzclfy and clghfy are fees kept as strings, like fpyjg and unlike the Double csje.
	 */
	public String getWzclfy() {
		return wzclfy;
	}
	public void setWzclfy(String wzclfy) {
		this.wzclfy = wzclfy;
	}
	public String getClghfy() {
		return clghfy;
	}
	public void setClghfy(String clghfy) {
		this.clghfy = clghfy;
	}
	/**
	 * mainpicThumbnail and mainpic are separate strings; setting one does not fill in the other.
	 */
	public String getMainpicThumbnail() {
		return mainpicThumbnail;
	}
	public void setMainpicThumbnail(String mainpicThumbnail) {
		this.mainpicThumbnail = mainpicThumbnail;
	}
	
}
