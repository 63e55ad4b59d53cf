/*
 * Carries one published vehicle record between the remote service and its callers as a JAXB root
 * element, with its id inherited from IdEntityDto. Most members are plain field accessors with no
 * validation. A few getters derive display values instead of storing them: getClztmc and getJjztmc
 * look up labels for the numeric status fields through Constants.KeyValueEnum, getCl turns the
 * xcgcsj date into an elapsed years-and-months string, and the three mainpic getters rewrite the
 * main picture path into variant file names. None of these derived getters caches its result, so
 * each call reflects the current field values and, for getCl, the current clock.
 */
package com.zf.qqcy.qqcym.remote.dto.vehicle;

import com.zf.qqcy.qqcym.common.Constants;
import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.adapter.DateAdapter;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The same namespace is used by the other vehicle DTOs in this package, so a nested VehiclepubDto
 * stays in one XML namespace with its container.
 */
@XmlRootElement(namespace = "http://qqcy.zf.com", name = "VehiclepubDto")
public class VehiclepubDto extends IdEntityDto {

    /** 数据源 */
    private String datasource;

    /** 车架号 */
    private String vin;

    private String dph;

    /** 品牌 */
    private String pinpai;

    /** 车系 */
    private String chexi;

    /** 车型 */
    private String cx;

    // 车型名称
    private String cxname;

    /** 车型全称 */
    private String cxfullname;

    private String cxsg;

    /** 车牌号码 */
    private String cphm;

    /** 车牌号牌 */
    private String cphnfullname;

    private String clgb;
    private String clgbname;

    /** 驱动方式 */
    private String qdfs;

    /** 驱动方式名称 */
    private String qdfsname;
    /** 行驶里程 */
    private Integer xslc;

    private String dlly;

    private String dllyname;
    /** 变速箱 */
    private String bsx;
    /** 变速箱名称 */
    private String bsxname;

    /** 乘坐人数 */
    private Integer czrs;

    /** 交强险日期 */
    private Date jqxrq;
    
    /**
     * The getter for this field carries no DateAdapter, unlike jqxrq's, so JAXB writes it in its
     * default dateTime form instead of the adapter's format.
     */
    private Date jqxrqe;
    
    /** 商业险日期*/
    private Date syxrq;

    private Date syxrqe;
    /** 车辆年检日期 */
    private Date clnjrq;
    
    private Date clnjrqe;
    

    private String childid;

    /** 汽车类型 */
    private String vehicletype;

    /**
     * getCl computes the elapsed years and months from this date, and returns an empty string
     * while it is null.
     */
    private Date xcgcsj;

    /** 发票原价格 */
    private Double fpyjg;

    private Double csje;
    /** 库存地点*/
    private String kcdd;

    private String ckms;

    private String lxr;
    private String lxrdh;
    private String fbrdh;
    private Date pbrq;

    /**
     * Starts as null, unlike member, which starts as an empty list, so callers must check for null
     * before iterating.
     */
    private List<String> fileId;

    // 主图片
    private String mainpic;

    // 车辆状态
    private int clzt;

    private String shr;

    private String shrmc;

    /**
     * Like the other e-suffixed dates, shrq has a getter without the DateAdapter, so it marshals
     * in the default JAXB date form.
     */
    private Date shrq;
    // 会员列表
    private List<MemberDto> member = new ArrayList<MemberDto>();
    // 企业
    private String qy;
    // 企业名称
    private String qyfullname;

    // 车辆级别
    private String cljb;

    // 车辆级别名称
    private String cljbmc;

    // 目的地
    private String mddz;

    // 目的地名称
    private String mddzname;

    // 目的地详细地址
    private String mddzxxdz;

    // 竞价状态
    private Integer jjzt;

    private String pfbz;
    private String pfbzname;
    private String wzclfy;
    private String clghfy;

    private String mt;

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

    /**
     * The adapter is placed on the getter, so it governs this property in both directions, for
     * marshalling and unmarshalling alike.
     */
    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getJqxrq() {
        return jqxrq;
    }

    public void setJqxrq(Date jqxrq) {
        this.jqxrq = jqxrq;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getSyxrq() {
        return syxrq;
    }

    public void setSyxrq(Date syxrq) {
        this.syxrq = syxrq;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getClnjrq() {
        return clnjrq;
    }

    public void setClnjrq(Date clnjrq) {
        this.clnjrq = clnjrq;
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
     * getCl reads this field, so changing it here also changes the derived age string.
     */
    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getXcgcsj() {
        return xcgcsj;
    }

    public void setXcgcsj(Date xcgcsj) {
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

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getPbrq() {
        return pbrq;
    }

    public void setPbrq(Date pbrq) {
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

    /**
     * clzt is a primitive int, so an unset status reads as 0 rather than null, and getClztmc then
     * looks up key 0.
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

    public Date getShrq() {
        return shrq;
    }

    public void setShrq(Date shrq) {
        this.shrq = shrq;
    }

    /**
     * Returns the list created at construction, an empty ArrayList, unless setMember replaced it;
     * after setMember(null) this returns null.
     */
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

    public Date getJqxrqe() {
        return jqxrqe;
    }

    public void setJqxrqe(Date jqxrqe) {
        this.jqxrqe = jqxrqe;
    }

    public Date getSyxrqe() {
        return syxrqe;
    }

    public void setSyxrqe(Date syxrqe) {
        this.syxrqe = syxrqe;
    }

    public Date getClnjrqe() {
        return clnjrqe;
    }

    public void setClnjrqe(Date clnjrqe) {
        this.clnjrqe = clnjrqe;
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
     * Maps clzt to its label under the vehicle_state category on every call; there is no null
     * guard because clzt is primitive.
     */
    public String getClztmc() {
        return Constants.KeyValueEnum.getValueBykey(this.clzt, "vehicle_state");
    }

    public String getJjztmc() {
        String mc = null;
        // jjzt is an Integer and may be null; in that case the lookup is skipped and null is
        // returned, whereas getClztmc always performs its lookup.
        if (this.jjzt != null) {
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

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    // 从 xcgcsj 到当前的时长，格式为"X年Y月"
    public String getCl() {
        String cl = "";
        if (this.xcgcsj != null) {
            Date date = new Date();
            // Date.getYear counts from 1900 and getMonth is zero-based, but both offsets cancel in
            // the differences. The day of the month is ignored, so 31 January to 1 February counts
            // as one month. Example: xcgcsj in March 2018 with now in August 2021 gives
            // (121-118)*12 + 7-2 = 41.
            int moncount = (date.getYear() - this.xcgcsj.getYear()) * 12 + date.getMonth() - this.xcgcsj.getMonth();
            // For 41 months, 41/12 = 3 appends 3年 and 41%12 = 5 appends 5月, giving 3年5月; exactly
            // 24 months gives 2年 with no month part. A count of 0, or a negative count when xcgcsj
            // lies in a later month than now, fails both tests because Java division and remainder
            // truncate toward zero, so the result stays empty.
            if (moncount / 12 > 0) {
                cl = cl + moncount / 12 + "年";
            }
            if (moncount % 12 > 0) {
                cl = cl + moncount % 12 + "月";
            }
        }
        return cl;
    }
    
    /**
     * Drops everything from the last dot and appends t.jpg, so img/abc.png becomes img/abct.jpg; a
     * null or empty mainpic gives null.
     */
    public String getMainpicThumbnail(){
      String result = null;
      if( this.mainpic!=null && !"".equals(this.mainpic) ){
        // With no dot in the path, lastIndexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException. A dot only in a directory name cuts the path there, so
        // a/b.c/file becomes a/bt.jpg.
        int lastSplit = this.mainpic.lastIndexOf(".");
        String beg = this.mainpic.substring(0, lastSplit);
        result = beg + "t.jpg";
      }
      return result;
    }
    
    /**
     * Same derivation as getMainpicThumbnail with the suffix c.jpg, so img/abc.png becomes
     * img/abcc.jpg.
     */
    public String getMainpicContent(){
      String result = null;
      if( this.mainpic!=null && !"".equals(this.mainpic) ){
        int lastSplit = this.mainpic.lastIndexOf(".");
        String beg = this.mainpic.substring(0, lastSplit);
        result = beg + "c.jpg";
      }
      return result;
    }
    
    /**
     * Same derivation again with the suffix s.jpg, so img/abc.png becomes img/abcs.jpg.
     */
    public String getMainpicShow(){
      String result = null;
      if( this.mainpic!=null && !"".equals(this.mainpic) ){
        int lastSplit = this.mainpic.lastIndexOf(".");
        String beg = this.mainpic.substring(0, lastSplit);
        result = beg + "s.jpg";
      }
      return result;
    }
    
}
