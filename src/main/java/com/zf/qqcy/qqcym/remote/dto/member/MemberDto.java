/*
 * Holds a member account for XML transfer: login and numbering, contact details, location as two
 * Double coordinates plus region text, dates, status counters and a list of file ids. Each field
 * is a plain get/set pair except zcrq, which starts at the moment of construction, and
 * getShareMemberIndex, which derives a relative share link from memberNo. BusinessDto.getGsjjUrl
 * also reads memberNo, so both links depend on it being set.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.remote.dto.TenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 用户
 */
@XmlRootElement(name = "MemberDto", namespace = "http://qqcy.zf.com")
public class MemberDto extends TenantEntityDto {
    /**
     * Two fixed type strings; nothing in this class compares mt against them, so setMt accepts any
     * string.
     */
    public static final String MEMBER_TYPE_BUSINESS = "member_business";//企业
    public static final String MEMBER_TYPE_PERSON = "member_person";//个人
    private String loginName;//登录名称
    private String memberNo;//用户编号
    private String mt;//类型
    private String email;//邮箱
    private String qq;//企业qq
    private String pw;//密码
    /**
     * Set per instance when the object is constructed, so a freshly built member already carries
     * the current time; setZcrq replaces it, and passing null clears it.
     */
    private Date zcrq = new Date();//注册日期
    private String gddh;//固定电话
    /**
     * A list, so one member can reference several file ids; it is stored and returned as given,
     * not copied.
     */
    private List<String> fileId;//文件ID
    private String businessId;//企业id
    private String sjhm;//手机号码
    /**
     * Boxed Doubles, so a missing coordinate stays null instead of reading 0.0.
     */
    private Double jd;//经度
    private Double wd;//纬度
    private String hymc;//行业名称
    private String qy;//区域代码
    private String qyfullname;//区域全称
    /**
     * Starts null, unlike zcrq, until setYxq is called.
     */
    private Date yxq;//有效期
    private String xxdz;//详细地址
    /**
     * Primitive ints, unlike jd and wd, so zt and qytbs read 0 when never set.
     */
    private int zt;// 用户状态
    private String qxh;
    private int qytbs; //企业投保数
    private String datasource;


    public int getQytbs() {
        return qytbs;
    }

    public void setQytbs(int qytbs) {
        this.qytbs = qytbs;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getHymc() {
        return hymc;
    }

    public void setHymc(String hymc) {
        this.hymc = hymc;
    }

    public String getSjhm() {
        return sjhm;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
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

    public Date getYxq() {
        return yxq;
    }

    public void setYxq(Date yxq) {
        this.yxq = yxq;
    }

    public Double getJd() {
        return jd;
    }

    public void setJd(Double jd) {
        this.jd = jd;
    }

    public Double getWd() {
        return wd;
    }

    public void setWd(Double wd) {
        this.wd = wd;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public List<String> getFileId() {
        return fileId;
    }

    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPw() {
        return pw;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }

    public Date getZcrq() {
        return zcrq;
    }

    public void setZcrq(Date zcrq) {
        this.zcrq = zcrq;
    }

    public String getGddh() {
        return gddh;
    }

    public void setGddh(String gddh) {
        this.gddh = gddh;
    }

    public String getXxdz() {
        return xxdz;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }

    public String getQxh() {
        return qxh;
    }

    public void setQxh(String qxh) {
        this.qxh = qxh;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }
    /**
     * Concatenates onto a fixed relative prefix with no null check, so memberNo "M01" gives
     * "qqcyw/wap/M01" and an unset number gives "qqcyw/wap/null".
     */
    public String getShareMemberIndex(){
        return "qqcyw/wap/"+this.memberNo;
    }

}
