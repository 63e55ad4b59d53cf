/*
 * Holds one record as a plain mutable bean: string, numeric and list fields, each with a getter
 * and setter that read or write the field directly. Beyond plain storage, two getters turn the
 * numeric codes clzt and jjzt into display text through Constants.KeyValueEnum, under the groups
 * "vehicle_state" and "vehicle_bid". Three more getters build image paths from mainpic by swapping
 * its extension for a one-letter suffix plus ".jpg". Every derived value is computed fresh on each
 * call from the current fields, so nothing cached can fall out of step with a setter.
 */
package com.taltalia.model;

import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.ArrayList;
import java.util.List;

public class Vehiclepub {

    private String datasource;
    private String vin;
    private String dph;
    private String pinpai;
    private String chexi;
    /**
     * Fields with a "name" twin, such as cx and cxname, clgb and clgbname, or qdfs and qdfsname,
     * are stored independently; no method here derives one from the other, so code that fills one
     * must fill its twin itself.
     */
    private String cx;
    private String cxname;
    private String cxfullname;
    private String cxsg;
    private String cphm;
    private String cphnfullname;
    private String clgb;
    private String clgbname;
    private String qdfs;
    private String qdfsname;
    /**
     * xslc and czrs are boxed Integers and stay null until set, so callers that unbox them must
     * check for null first.
     */
    private Integer xslc;
    private String dlly;
    private String dllyname;
    private String bsx;
    private String bsxname;
    private Integer czrs;
    private String childid;
    private String vehicletype;
    private String xcgcsj;
    /**
     * fpyjg and csje are boxed Doubles and are null when never set, unlike the primitive clzt
     * below.
     */
    private Double fpyjg;
    private Double csje;
    private String kcdd;
    private String ckms;
    private String lxr;
    private String lxrdh;
    private String fbrdh;
    private String pbrq;
    /**
     * Has no initializer, so getFileId returns null until setFileId is called, unlike member,
     * which starts as an empty list.
     */
    private List<String> fileId;
    private String mainpic;
    /**
     * A primitive int, so an object built without setClzt holds 0, and getClztmc then looks up key
     * 0 instead of returning null.
     */
    private int clzt;
    private String shr;
    private String shrmc;
    private String qy;
    private String qyfullname;
    private String cljb;
    private String cljbmc;
    private String jqxrq;
    private String jqxrqe;
    private String syxrq;
    private String syxrqe;
    private String clnjrq;
    private String clnjrqe;
    private String shrq;

    private String mddz;
    private String mddzname;
    private String mddzxxdz;
    /**
     * Boxed so it can be absent; getJjztmc checks it for null before any lookup, whereas clzt can
     * never be null.
     */
    private Integer jjzt;
    private String pfbz;
    private String wzclfy;
    private String clghfy;

    /**
     * Set only through its setter; unlike the clzt and jjzt display names, nothing derives it from
     * pfbz.
     */
    private String pfbzname;
    /**
     * Starts as an empty ArrayList so getMember on a fresh object never gives null; setMember can
     * still replace it with null. The getter returns the field itself, so adding to the returned
     * list changes this object.
     */
    private List<MemberDto> member = new ArrayList<>();

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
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

    public String getCphm() {
        return cphm;
    }

    public void setCphm(String cphm) {
        this.cphm = cphm;
    }

    public String getCphnfullname() {
        return cphnfullname;
    }

    public void setCphnfullname(String cphnfullname) {
        this.cphnfullname = cphnfullname;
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

    public Integer getXslc() {
        return xslc;
    }

    public void setXslc(Integer xslc) {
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

    public Integer getCzrs() {
        return czrs;
    }

    public void setCzrs(Integer czrs) {
        this.czrs = czrs;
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

    public String getXcgcsj() {
        return xcgcsj;
    }

    public void setXcgcsj(String xcgcsj) {
        this.xcgcsj = xcgcsj;
    }

    public Double getFpyjg() {
        return fpyjg;
    }

    public void setFpyjg(Double fpyjg) {
        this.fpyjg = fpyjg;
    }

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

    public List<MemberDto> getMember() {
        return member;
    }

    public void setMember(List<MemberDto> member) {
        this.member = member;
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

    public String getShrq() {
        return shrq;
    }

    public void setShrq(String shrq) {
        this.shrq = shrq;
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
     * Looks up the current clzt under the "vehicle_state" group on every call, so a later setClzt
     * shows up in the next call; an unset object queries key 0.
     */
    public String getClztmc() {
        return Constants.KeyValueEnum.getValueBykey(this.clzt, "vehicle_state");
    }

    /**
     * When jjzt is null, mc stays null and is returned without touching the lookup; otherwise the
     * value is fetched under the "vehicle_bid" group.
     */
    public String getJjztmc() {
        String mc = null;
        if (jjzt != null) {
            mc = Constants.KeyValueEnum.getValueBykey(this.jjzt, "vehicle_bid");
        }
        return mc;
    }

    public String getPfbzname() {
        return pfbzname;
    }

    public void setPfbzname(String pfbzname) {
        this.pfbzname = pfbzname;
    }

    /**
     * Cuts mainpic at its last dot and appends "t.jpg", so "pic/a.png" becomes "pic/at.jpg"; the
     * old extension is dropped whatever it was. A null or empty mainpic yields null. A non-empty
     * mainpic must contain a dot, because lastIndexOf then returns -1 and substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    public String getMainpicThumbnail() {
    	String result = null;
    	if(mainpic != null && !"".equals(mainpic)) {
    		int lastSplit = mainpic.lastIndexOf(".");
    		String beg = mainpic.substring(0, lastSplit);
    		result = beg + "t.jpg";
    	}
		return result;
	}
    
    /**
     * Uses the same split as the thumbnail getter but appends "c.jpg", so "pic/a.png" becomes
     * "pic/ac.jpg"; it has the same null result for empty input and the same need for a dot.
     */
    public String getMainpicContent() {
    	String result = null;
    	if(mainpic != null && !"".equals(mainpic)) {
    		int lastSplit = mainpic.lastIndexOf(".");
    		String beg = mainpic.substring(0, lastSplit);
    		result = beg + "c.jpg";
    	}
		return result;
	}
    
    /**
     * Appends "s.jpg" after cutting at the last dot, so "x/y.jpeg" becomes "x/ys.jpg". The three
     * image getters share only mainpic, so changing the split in one leaves the others as they
     * are.
     */
    public String getMainpicShow() {
    	String result = null;
    	if(mainpic != null && !"".equals(mainpic)) {
    		int lastSplit = mainpic.lastIndexOf(".");
    		String beg = mainpic.substring(0, lastSplit);
    		result = beg + "s.jpg";
    	}
		return result;
	}
}
