/*
 * Carries one member's profile as a JAXB-mapped data object built on TenantEntityDto, and most
 * members are plain getter/setter pairs over a private field. A few getters compute their result
 * instead of returning a field. getZtmc and getSfqymc pass a code to
 * Constants.KeyValueEnum.getValueBykey. getDatasourceName turns the datasource code into a display
 * label. getBusinessMemberId and getBusinessMemberNo read from the linked businessMember, or from
 * this instance when none is set. A new instance starts with zt and qytbs at 0, sfqy at 1 and zcrq
 * at its creation time.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Makes the class a JAXB root element, so an instance can be marshalled on its own as a MemberDto
 * element in this namespace.
 */
@XmlRootElement(name = "MemberDto", namespace = "http://core.vendor.example")
public class MemberDto extends TenantEntityDto {
    /**
     * No field of this class holds a member type, so this code and the next are values for callers
     * to compare against.
     */
    public final static String MEMBER_TYPE_BUSINESS = "member_business";
    public final static String MEMBER_TYPE_PERSON = "member_person";

    /**
     * Fixed so that Java serialization still accepts older serialized instances after the class
     * changes; editing it makes those unreadable.
     */
    private static final long serialVersionUID = -1091922209366895360L;
    // 默认状态 0
    private int zt;
    // 默认qytbs 0
    private int qytbs;

    /**
     * An optional link to another member. When it is set, getBusinessMemberId and
     * getBusinessMemberNo answer from it instead of from this instance.
     */
    private MemberDto businessMember;

    // 得到用户登录名称
    private String loginName;
    // 得到用户会员编号
    private String memberNo;

    /**
     * 行会名称
     */
    private String hymc;

    /**
     * 手机号码
     */
    private String sjhm;

    /**
     * 区域
     */
    private String qy;

    /**
     * 区域全名
     */
    private String qyfullname;
    /**
     * 有效期
     */
    private Date yxq;
    /**
     * 经度
     */
    private Double jd;
    /**
     * 纬度
     */
    private Double wd;
    /**
     * 业务部ID
     */
    private String businessId;

    /**
     * 附件ID
     */
    private List<String> fileId;
    /**
     * 名言、口号
     */
    private String mt;
    /**
     * E-mail
     */
    private String email;
    /**
     * QQ号码
     */
    private String qq;
    /**
     * 取回密码问题
     */
    private String pw;
    /**
     * 注册日期
     */
    private Date zcrq = new Date();
    /**
     * 固定电话
     */
    private String gddh;
    /**
     * 详细地址
     */
    private String xxdz;
    /**
     * 全行号
     */
    private String qxh;

    /*
     * 该用户注册的数据源
     */
    private String datasource;

    // 微信二维码图片路径
    private String qrcodeUrl;

    // 微信首页展示
    private String wapIndex;

    // 微信回收首页展示
    private String wapRecycle;

    // 微信二手车首页展示
    private String wapUsedCar;

    // 微信新车首页展示
    private String wapNewCar;

    // 设备类型
    private String deviceType;

    // 设备号
    private String deviceToken;

    /**
     * 企业等级
     */
    private Integer qytdj;

    /**
     * 审核人
     */
    private String shr;

    private String shrmc;

    /**
     * 审核时间
     */
    private Date shsj;

    /*
     * 套餐数
     */
    private Integer publishSize;

    /**
     * 套餐数过期时间
     */
    private Date publishDate;

    /**
     * Starts at 1 instead of the int default 0, so getSfqymc asks for key 1 until setSfqy is
     * called.
     */
    private int sfqy = 1;

    public String getWapRecycle() {
        return wapRecycle;
    }

    public void setWapRecycle(String wapRecycle) {
        this.wapRecycle = wapRecycle;
    }

    public String getWapUsedCar() {
        return wapUsedCar;
    }

    public void setWapUsedCar(String wapUsedCar) {
        this.wapUsedCar = wapUsedCar;
    }

    public String getWapNewCar() {
        return wapNewCar;
    }

    public void setWapNewCar(String wapNewCar) {
        this.wapNewCar = wapNewCar;
    }

    public Integer getPublishSize() {
        return publishSize;
    }

    public void setPublishSize(Integer publishSize) {
        this.publishSize = publishSize;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * Reads 0 until set, because the field is a primitive int with no initializer.
     */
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

    /**
     * Returns the held list itself, not a copy, so changes made through it show in this object; it
     * is null until setFileId is called.
     */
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

    /**
     * Unless setZcrq has been called, returns the moment this object was constructed, which a
     * deserialized or freshly built instance also gets.
     */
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

    public String getWapIndex() {
        return wapIndex;
    }

    public void setWapIndex(String wapIndex) {
        this.wapIndex = wapIndex;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public Integer getQytdj() {
        return qytdj;
    }

    public void setQytdj(Integer qytdj) {
        this.qytdj = qytdj;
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

    public Date getShsj() {
        return shsj;
    }

    public void setShsj(Date shsj) {
        this.shsj = shsj;
    }

    /**
     * Computed on every call and never stored: passes the current zt with the category key "zt" to
     * Constants.KeyValueEnum.getValueBykey, so it follows setZt, and a new instance asks for key
     * 0.
     */
    public String getZtmc() {
        return Constants.KeyValueEnum.getValueBykey(zt, "zt");
    }

    public int getSfqy() {
        return sfqy;
    }

    public void setSfqy(int sfqy) {
        this.sfqy = sfqy;
    }

    /**
     * Same lookup as getZtmc but with category "qy_ty" and the sfqy value, which is 1 on a new
     * instance.
     */
    public String getSfqymc() {
        return Constants.KeyValueEnum.getValueBykey(sfqy, "qy_ty");
    }

    /**
     * Matches the four codes exactly and case-sensitively, with the literal first so a null
     * datasource cannot throw. For example, "ios" gives "ios客户端", while "IOS", an empty string or
     * null fall through and return null.
     */
    public String getDatasourceName() {
        String name = null;

        if ("Internet".equals(datasource)) {
            name = "互联网";
        } else if ("manager".equals(datasource)) {
            name = "内部管理系统";
        } else if ("ios".equals(datasource)) {
            name = "ios客户端";
        } else if ("android".equals(datasource)) {
            name = "android客户端";
        }
        return name;
    }

    public MemberDto getBusinessMember() {
        return businessMember;
    }

    public void setBusinessMember(MemberDto businessMember) {
        this.businessMember = businessMember;
    }

    /**
     * Follows only one link. A member with no businessMember returns its own inherited id, and one
     * linked to member B returns B's id, even if B has a businessMember of its own.
     */
    public String getBusinessMemberId() {
        return this.businessMember == null ? id : this.businessMember.getId();
    }

    /**
     * Same fallback as getBusinessMemberId, applied to memberNo: the linked member's number if
     * there is one, else this member's own.
     */
    public String getBusinessMemberNo() {
        return this.businessMember == null ? memberNo : this.businessMember.getMemberNo();
    }

    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
