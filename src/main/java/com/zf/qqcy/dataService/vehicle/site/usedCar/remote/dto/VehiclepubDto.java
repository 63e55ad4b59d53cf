package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto;

import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 
 * 在售车辆
 * 
 */
@XmlRootElement(name = "VehiclepubDto", namespace = "http://core.pelnenia.com")
public class VehiclepubDto extends NoTenantEntityDto {

    /**
     * 车辆来源
     */
    private String            datasource;

    /**
     * vin码
     */
    private String            vin;

    private String            dph;

    /**
     * 品牌
     */
    private String            pinpai;

    /**
     * 车系
     */
    private String            chexi;

    /**
     * 车型
     */
    private String            cx;

    /**
     * 车型全名
     */
    private String            cxfullname;

    /**
     * 车身颜色
     */
    private String            cxsg;

    /**
     * 车牌号码
     */
    private String            cphm;

    /**
     * 车牌号简称名称
     */
    private String            cphnfullname;

    /**
     * 过户
     */
    private String            clgb;

    /**
     * 排量
     */
    private String            dlly;

    /**
     * 变速箱
     */
    private String            bsx;

    /**
     * 初检日期
     */
    private Date              xcgcsj;

    /**
     * 驱动方式
     */
    private String            qdfs;

    /**
     * 行驶里程
     */
    private Integer           xslc;

    /**
     * 车辆状态
     */
    private int               clzt;

    /**
     * 乘座人数
     */
    private Integer           czrs;

    /**
     * 车辆类型
     */
    private String            vehicletype;

    /**
     * 车辆价格
     */
    private Double            csje;

    /**
     * 发票价格
     */
    private Double            fpyjg;

    /**
     * 库存地点
     */
    private String            kcdd;

    /**
     * 参考描述
     */
    private String            ckms;

    /**
     * 联系人
     */
    private String            lxr;

    /**
     * 联系人电话
     */
    private String            lxrdh;

    /**
     * 发布人电话
     */
    private String            fbrdh;

    private Date              pbrq;

    /**
     * fileId starts as null, unlike member, which starts as an empty list. Callers must check
     * before iterating.
     */
    private List<String>      fileId;

    /**
     * 主图
     */
    private String            mainpic;

    /**
     * 审核人
     */
    private String            shr;

    /**
     * 审核人名称
     */
    private String            shrmc;

    /**
     * 审核日期
     */
    private Date              shrq;

    /**
     * 归属商户
     */
    private List<MemberDto>           member = new ArrayList<MemberDto>();
    //归属企业
    private String			qy;
    //归属企业全名
    private String          qyfullname;
    
    private String            childid;
    
    /**
     * 车辆类别
     */
    private String cljb;
    
    /**
     *交强险日期
     */
    private Date jqxrqe;
    
    /**
     *商险日期
     */
    private Date syxrqe;
    
    /**
     *车辆年检日期
     */
    private Date clnjrqe;
    
    private String mddz;
    
    /**
     *竞价状态
     */
    private Integer jjzt;
    
    private String pfbz;
    
    /**
     *违章处理费用
     */
    private String wzclfy;
    
    /**
     *查询过户费用
     */
    private String clghfy;

    private String mt;
    
    /**
     *二维码
     */
    private String qrcodeUrl;
    
    public String getChildid() {
        return childid;
    }

    public void setChildid(String childid) {
        this.childid = childid;
    }

    /**
     * @return the vin
     */
    public String getVin() {
        return vin;
    }

    /**
     * @param vin
     *            the vin to set
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * @return the dph
     */
    public String getDph() {
        return dph;
    }

    /**
     * @param dph
     *            the dph to set
     */
    public void setDph(String dph) {
        this.dph = dph;
    }

    /**
     * @return the cphm
     */
    public String getCphm() {
        return cphm;
    }

    /**
     * @param cphm
     *            the cphm to set
     */
    public void setCphm(String cphm) {
        this.cphm = cphm;
    }

    /**
     * @return the cphnfullname
     */
    public String getCphnfullname() {
        return cphnfullname;
    }

    /**
     * @param cphnfullname
     *            the cphnfullname to set
     */
    public void setCphnfullname(String cphnfullname) {
        this.cphnfullname = cphnfullname;
    }

    /**
     * @return the clgb
     */
    public String getClgb() {
        return clgb;
    }

    /**
     * @param clgb
     *            the clgb to set
     */
    public void setClgb(String clgb) {
        this.clgb = clgb;
    }

    /**
     * @return the qdfs
     */
    public String getQdfs() {
        return qdfs;
    }

    /**
     * @param qdfs
     *            the qdfs to set
     */
    public void setQdfs(String qdfs) {
        this.qdfs = qdfs;
    }

    /**
     * @return the xslc
     */
    public Integer getXslc() {
        return xslc;
    }

    /**
     * @param xslc
     *            the xslc to set
     */
    public void setXslc(Integer xslc) {
        this.xslc = xslc;
    }

    /**
     * @return the dlly
     */
    public String getDlly() {
        return dlly;
    }

    /**
     * @param dlly
     *            the dlly to set
     */
    public void setDlly(String dlly) {
        this.dlly = dlly;
    }

    /**
     * @return the bsx
     */
    public String getBsx() {
        return bsx;
    }

    /**
     * @param bsx
     *            the bsx to set
     */
    public void setBsx(String bsx) {
        this.bsx = bsx;
    }

    /**
     * @return the czrs
     */
    public Integer getCzrs() {
        return czrs;
    }

    /**
     * @param czrs
     *            the czrs to set
     */
    public void setCzrs(Integer czrs) {
        this.czrs = czrs;
    }

    /**
     * @return the vehicletype
     */
    public String getVehicletype() {
        return vehicletype;
    }

    /**
     * @param vehicletype
     *            the vehicletype to set
     */
    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    /**
     * @return the xcgcsj
     */
    @XmlJavaTypeAdapter(value = DateAdapter.class)
    public Date getXcgcsj() {
        // Every Date getter in this class carries DateAdapter, which sets how the date is written
        // to and read from XML. A new Date field needs the same annotation to be formatted the
        // same way.
        return xcgcsj;
    }

    /**
     * @param xcgcsj
     *            the xcgcsj to set
     */
    public void setXcgcsj(Date xcgcsj) {
        this.xcgcsj = xcgcsj;
    }

    /**
     * @return the fpyjg
     */
    public Double getFpyjg() {
        return fpyjg;
    }

    /**
     * @param fpyjg
     *            the fpyjg to set
     */
    public void setFpyjg(Double fpyjg) {
        this.fpyjg = fpyjg;
    }

    /**
     * @return the csje
     */
    public Double getCsje() {
        return csje;
    }

    /**
     * @param csje
     *            the csje to set
     */
    public void setCsje(Double csje) {
        this.csje = csje;
    }

    /**
     * @return the kcdd
     */
    public String getKcdd() {
        return kcdd;
    }

    /**
     * @param kcdd
     *            the kcdd to set
     */
    public void setKcdd(String kcdd) {
        this.kcdd = kcdd;
    }

    /**
     * @return the ckms
     */
    public String getCkms() {
        return ckms;
    }

    /**
     * @param ckms
     *            the ckms to set
     */
    public void setCkms(String ckms) {
        this.ckms = ckms;
    }

    /**
     * @return the lxr
     */
    public String getLxr() {
        return lxr;
    }

    /**
     * @param lxr
     *            the lxr to set
     */
    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    /**
     * @return the lxrdh
     */
    public String getLxrdh() {
        return lxrdh;
    }

    /**
     * @param lxrdh
     *            the lxrdh to set
     */
    public void setLxrdh(String lxrdh) {
        this.lxrdh = lxrdh;
    }

    /**
     * @return the fbrdh
     */
    public String getFbrdh() {
        return fbrdh;
    }

    /**
     * @param fbrdh
     *            the fbrdh to set
     */
    public void setFbrdh(String fbrdh) {
        this.fbrdh = fbrdh;
    }

    /**
     * @return the pbrq
     */
    @XmlJavaTypeAdapter(value = DateAdapter.class)
    public Date getPbrq() {
        return pbrq;
    }

    /**
     * @param pbrq
     *            the pbrq to set
     */
    public void setPbrq(Date pbrq) {
        this.pbrq = pbrq;
    }

    /**
     * @return the fileId
     */
    public List<String> getFileId() {
        return fileId;
    }

    /**
     * @param fileId
     *            the fileId to set
     */
    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }

    /**
     * @return the mainpic
     */
    public String getMainpic() {
        return mainpic;
    }

    /**
     * @param mainpic
     *            the mainpic to set
     */
    public void setMainpic(String mainpic) {
        this.mainpic = mainpic;
    }

    /**
     * @return the clzt
     */
    public int getClzt() {
        // clzt is a primitive int, so it is never null and defaults to 0. That is why getClztmc
        // can look it up without a null check.
        return clzt;
    }

    /**
     * @param clzt
     *            the clzt to set
     */
    public void setClzt(int clzt) {
        this.clzt = clzt;
    }

    /**
     * @return the shr
     */
    public String getShr() {
        return shr;
    }

    /**
     * @param shr
     *            the shr to set
     */
    public void setShr(String shr) {
        this.shr = shr;
    }

    /**
     * @return the shrmc
     */
    public String getShrmc() {
        return shrmc;
    }

    /**
     * @param shrmc
     *            the shrmc to set
     */
    public void setShrmc(String shrmc) {
        this.shrmc = shrmc;
    }

    /**
     * @return the shrq
     */
    @XmlJavaTypeAdapter(value = DateAdapter.class)
    public Date getShrq() {
        return shrq;
    }

    /**
     * @param shrq
     *            the shrq to set
     */
    public void setShrq(Date shrq) {
        this.shrq = shrq;
    }

    /**
     * @return the member
     */
    public List<MemberDto> getMember() {
        // Returns the live list, not a copy. It is non-null unless setMember(null) was called.
        return member;
    }

    /**
     * @param member
     *            the member to set
     */
    public void setMember(List<MemberDto> member) {
        this.member = member;
    }

    /**
     * @return the pinpai
     */
    public String getPinpai() {
        return pinpai;
    }

    /**
     * @param pinpai
     *            the pinpai to set
     */
    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    /**
     * @return the chexi
     */
    public String getChexi() {
        return chexi;
    }

    /**
     * @param chexi
     *            the chexi to set
     */
    public void setChexi(String chexi) {
        this.chexi = chexi;
    }

    /**
     * @return the cx
     */
    public String getCx() {
        return cx;
    }

    /**
     * @param cx
     *            the cx to set
     */
    public void setCx(String cx) {
        this.cx = cx;
    }

    /**
     * @return the cxfullname
     */
    public String getCxfullname() {
        return cxfullname;
    }

    /**
     * @param cxfullname
     *            the cxfullname to set
     */
    public void setCxfullname(String cxfullname) {
        this.cxfullname = cxfullname;
    }

    /**
     * @return the cxsg
     */
    public String getCxsg() {
        return cxsg;
    }

    /**
     * @param cxsg
     *            the cxsg to set
     */
    public void setCxsg(String cxsg) {
        this.cxsg = cxsg;
    }

    /**
     * @return the qy
     */
    public String getQy() {
        return qy;
    }

    /**
     * @param qy the qy to set
     */
    public void setQy(String qy) {
        this.qy = qy;
    }

    /**
     * @return the qyfullname
     */
    public String getQyfullname() {
        return qyfullname;
    }

    /**
     * @param qyfullname the qyfullname to set
     */
    public void setQyfullname(String qyfullname) {
        this.qyfullname = qyfullname;
    }

    /**
     * @return the cljb
     */
    public String getCljb() {
        return cljb;
    }

    /**
     * @param cljb the cljb to set
     */
    public void setCljb(String cljb) {
        this.cljb = cljb;
    }

    /**
     * @return the jqxrqe
     */
    @XmlJavaTypeAdapter(value = DateAdapter.class)
    public Date getJqxrqe() {
        return jqxrqe;
    }

    /**
     * @param jqxrqe the jqxrqe to set
     */
    public void setJqxrqe(Date jqxrqe) {
        this.jqxrqe = jqxrqe;
    }

    /**
     * @return the syxrqe
     */
    @XmlJavaTypeAdapter(value = DateAdapter.class)
    public Date getSyxrqe() {
        return syxrqe;
    }

    /**
     * @param syxrqe the syxrqe to set
     */
    public void setSyxrqe(Date syxrqe) {
        this.syxrqe = syxrqe;
    }

    /**
     * @return the clnjrqe
     */
    @XmlJavaTypeAdapter(value = DateAdapter.class)
    public Date getClnjrqe() {
        return clnjrqe;
    }

    /**
     * @param clnjrqe the clnjrqe to set
     */
    public void setClnjrqe(Date clnjrqe) {
        this.clnjrqe = clnjrqe;
    }

    /**
     * @return the mddz
     */
    public String getMddz() {
        return mddz;
    }

    /**
     * @param mddz the mddz to set
     */
    public void setMddz(String mddz) {
        this.mddz = mddz;
    }

    /**
     * @return the jjzt
     */
    public Integer getJjzt() {
        return jjzt;
    }

    /**
     * @param jjzt the jjzt to set
     */
    public void setJjzt(Integer jjzt) {
        this.jjzt = jjzt;
    }

    /**
     * @return the pfbz
     */
    public String getPfbz() {
        return pfbz;
    }

    /**
     * @param pfbz the pfbz to set
     */
    public void setPfbz(String pfbz) {
        this.pfbz = pfbz;
    }

    /**
     * @return the wzclfy
     */
    public String getWzclfy() {
        return wzclfy;
    }

    /**
     * @param wzclfy the wzclfy to set
     */
    public void setWzclfy(String wzclfy) {
        this.wzclfy = wzclfy;
    }

    /**
     * @return the clghfy
     */
    public String getClghfy() {
        return clghfy;
    }

    /**
     * @param clghfy the clghfy to set
     */
    public void setClghfy(String clghfy) {
        this.clghfy = clghfy;
    }

    public String getClztmc() {
        // Computed on every call from the current clzt, using the "vehicle_state" key group. There
        // is no setter and no stored copy.
        return Constants.KeyValueEnum.getValueBykey(this.clzt, "vehicle_state");
    }

    public String getJjztmc() {
        String mc = null;
        // jjzt is an Integer and may be unset. In that case no lookup is made and the name is
        // null.
        if(this.jjzt != null){
            mc = Constants.KeyValueEnum.getValueBykey(this.jjzt, "vehicle_bid");
        }
        return mc;
    }

    /**
     * @return the mt
     */
    public String getMt() {
        return mt;
    }

    /**
     * @param mt the mt to set
     */
    public void setMt(String mt) {
        this.mt = mt;
    }
    
    /**
     * 计算车龄
     * @return
     */
    public String getCl(){
        // Returns an empty string when xcgcsj is null. Otherwise it gives whole years and leftover
        // months since xcgcsj, omitting any zero part.
        String cl = "";
        if(xcgcsj != null){
            Date date = new Date();
            // Only the year and month fields are compared, in the local time zone, so the day of
            // the month is ignored. The last day of one month and the first day of the next
            // therefore count as one month apart.
            int moncount = ((date.getYear()-xcgcsj.getYear())*12) + (date.getMonth()-xcgcsj.getMonth()) ;
            // Integer division and remainder. For example, 26 months gives 26/12=2 and 26%12=2, so
            // "2年2月". 12 months gives "1年". Zero or a negative count (xcgcsj in the future) gives
            // an empty string.
            if(moncount/12>0){
                cl = cl + moncount/12 + "年";
            }
            if(moncount%12 > 0){
                cl = cl+ moncount%12 + "月";
            }
        }
        return cl;
    }

    public String getMainpicThumbnail(){
        String result = null;
        // A null or empty mainpic yields null. Otherwise mainpic must contain a dot, because only
        // the text before the last dot is kept.
        if(mainpic!=null&&!"".equals(mainpic)){
            int lastSplit=mainpic.lastIndexOf(".");
             
            String beg=mainpic.substring(0, lastSplit);
             
            // Appends "t.jpg" in place of the extension, so "img/123.png" becomes "img/123t.jpg".
            // The last dot is searched across the whole string, including any directory part.
            result=beg+"t.jpg";
        }
        return result;
    }

    public String getMainpicContent(){
        String result = null;
        if(mainpic!=null&&!"".equals(mainpic)){
            int lastSplit=mainpic.lastIndexOf(".");
             
            String beg=mainpic.substring(0, lastSplit);
             
            // Same derivation with "c.jpg": "img/123.png" becomes "img/123c.jpg".
            // VehiclepubIndexDto.getMainpicContent uses the same suffix, so the two must change
            // together.
            result=beg+"c.jpg";
        }
        return result;
    }
    
    public String getMainpicShow(){
        String result = null;
        if(mainpic!=null&&!"".equals(mainpic)){
            int lastSplit=mainpic.lastIndexOf(".");
             
            String beg=mainpic.substring(0, lastSplit);
             
            // Same derivation with "s.jpg": "img/123.png" becomes "img/123s.jpg".
            result=beg+"s.jpg";
        }
        return result;
    }
    
    /**
     * @return the shareUrl
     */
    public String getShareUrl() {
        // A relative path with no leading slash, built from the inherited id. The caller supplies
        // the base. A null id produces "wap/detail/vehicle/null".
        return "wap/detail/vehicle/"+this.id;
    }

    public String getWapDeltail() {
        return wapDeltail;
    }

    public void setWapDeltail(String wapDeltail) {
        this.wapDeltail = wapDeltail;
    }
    /**
     * A plain stored value. getShareUrl builds its path from id and does not read this field.
     */
    private String wapDeltail;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }
}
