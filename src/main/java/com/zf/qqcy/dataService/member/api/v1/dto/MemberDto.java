/*
 * Carries a platform member, person or business, across service boundaries. It holds login and
 * contact data, signing state and expiry, coordinates, images, device identity, a review trail,
 * publishing tiers, WAP links and a link to the member's real-identity roles. Besides getters and
 * setters it derives display values: status and signing names through KeyValueEnum, a data-source
 * label, logo image paths through FileDtoUtils, and a business-member id and number that fall back
 * to this member's own. It extends TenantTreeEntityDto, whose id field getBusinessMemberId reads
 * directly.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.dto.TenantTreeEntityDto;
import com.zf.qqcy.dataService.file.api.v1.dto.FileDtoUtils;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MemberDtov1", namespace = "http://core.pelnenia.com")
public class MemberDto extends TenantTreeEntityDto {

	/**
	 * Fixed serialization id, kept constant so that field changes do not by themselves alter the
	 * serialized class identity.
	 */
	private static final long serialVersionUID = -1091922209366895360L;

	/**用户名*/
	private String loginName;

	/**手机号码*/
	private String sjhm;

	private String qy;

	/**是否签约*/
	private int sfqy = 1;

	/**签约有效期*/
	private Date yxq;

	/**经度*/
	private Double jd;

	/**纬度*/
	private Double wd;

	/**图片*/
	private List<String> fileId;

	/**注册邮箱*/
	private String email;

	/**QQ号码*/
	private String qq;

	/**密码*/
	private String pw;

	/** 注册时间*/
	private Date zcrq;

	/**固定电话*/
	private String gddh;

	/**详细地址*/
	private String xxdz;

	/**专员绑定的交易号*/
	private String qxh;

	/**数据来源*/
	private String datasource;

	/** 广告推广商*/
	private MemberDto businessMember;

	/**首页广告wap url*/
	private String wapIndex;

	/** 二维码地址*/
	private String qrcodeUrl;

	/** 注册和当前登录设备类型*/
	private String deviceType;

	/** 注册和当前登录设备手机token*/
	private String deviceToken;

	/**内部管理系统审核人*/
	private String shr;

	/**内部管理系统审核人名称*/
	private String shrmc;

	/**内部管理系统审核时间*/
	private Date shsj;

	/**网站会员登陆用户名*/
	private String lgMemberNo;


	/** 用户标识*/
	private String memberNo;

	/** 二手车端发布档次*/
	private int qytbs;

	/** 二手车、回收端发布档次*/
	private Integer qytdj;

	/**注册人姓名*/
	private String realName;

	/**
	 * 公众号
	 */
	private String publicNumber;

	private String openId;

	private String qyfullname;

	private String logo;

	private Integer hasInstalment;

	/**
	 * Nested role flags and member-type ids. They are set separately and are not derived from mt
	 * or businessId.
	 */
	private MemberRealIdentityDto memberRealIdentity;

	/**消息提醒次数*/
	private int msgCount;

	private String memberClassify;

	private String wapRecycle;

	private String wapUsedCar;

	private String wapNewCar;

	/** 发布数量*/
	private Integer publishSize;

	/** 发布时间*/
	private Date publishDate;
	
	/**
	 * 昵称
	 */
	private String nickName;

	/** 会员类型 (StringConstants.member_business / member_person 的 name) */
	private String mt;

	/** 所属企业 id */
	private String businessId;
	
	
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
	 * qytbs is a primitive and reads 0 when unset, while qytdj is an Integer and can be null, so
	 * callers handle the two tiers differently.
	 */
	public int getQytbs() {
		return qytbs;
	}

	public void setQytbs(int qytbs) {
		this.qytbs = qytbs;
	}

	/**
	 * zt sits among the accessors rather than with the other fields. As a primitive int it
	 * defaults to 0, and getZtmc maps it to a display name.
	 */
	private int zt;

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

	public List<String> getFileId() {
		return fileId;
	}

	public void setFileId(List<String> fileId) {
		this.fileId = fileId;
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
	 * Computed on every call and has no setter. The text comes from the KeyValueEnum group named
	 * by StringConstants.status, keyed by zt.
	 */
	public String getZtmc(){
		return KeyValueEnum.getValueBykey(zt,  StringConstants.status.toString());
	}

	/**
	 * sfqy starts at 1 rather than the int default 0, so a newly built instance already has a
	 * signing value for getSfqymc to map.
	 */
	public int getSfqy() {
		return sfqy;
	}

	public void setSfqy(int sfqy) {
		this.sfqy = sfqy;
	}

	/**
	 * Same lookup as getZtmc, but in the StringConstants.qyty group and keyed by sfqy.
	 */
	public String getSfqymc(){
		return KeyValueEnum.getValueBykey(sfqy,  StringConstants.qyty.toString());
	}

	/**
	 * Compares datasource with the constant on the left of equals, so a null datasource matches no
	 * branch and raises no exception. Null, or any value outside the four listed constants,
	 * returns null. For example, a datasource equal to StringConstants.android.toString() yields
	 * "android客户端".
	 */
	public String getDatasourceName(){
		String name=null;
		if(StringConstants.Internet.toString().equals(datasource)){
			name = "互联网";
		}else if(StringConstants.manager.toString().equals(datasource)){
			name = "内部管理系统";
		}else if(StringConstants.ios.toString().equals(datasource)){
			name = "ios客户端";
		}else if(StringConstants.android.toString().equals(datasource)){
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
	 * 避免NPE
	 * @return
	 */
	public String getBusinessMemberId() {
		// With no businessMember it falls back to the id inherited from the parent DTO. For
		// example, a member with id "A" and no businessMember returns "A", while one linked to a
		// business member with id "B" returns "B".
		return businessMember!=null?businessMember.getId():this.id;
	}
	
	/**
	 * 避免空指针异常
	 * @return
	 */
	public String getBusinessMemberNo() {
		// Same fallback rule as getBusinessMemberId, applied to memberNo instead of id.
		return businessMember!=null?businessMember.getMemberNo():this.memberNo;
	}
	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getPublicNumber() {
		return publicNumber;
	}

	public void setPublicNumber(String publicNumber) {
		this.publicNumber = publicNumber;
	}

	public String getLgMemberNo() {
		return lgMemberNo;
	}

	public void setLgMemberNo(String lgMemberNo) {
		this.lgMemberNo = lgMemberNo;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public Integer getHasInstalment() {
		return hasInstalment;
	}

	public void setHasInstalment(Integer hasInstalment) {
		this.hasInstalment = hasInstalment;
	}

	/**
	 * Each logo getter recomputes its path from the single logo value on every call, passing a
	 * different StringConstants name (t, c or s) to FileDtoUtils.getPicPathByType. Nothing is
	 * cached, so changing logo changes all three derived paths together.
	 */
	public String getLogoThumbnail(){
		String result = FileDtoUtils.getPicPathByType(logo, StringConstants.t.name());
		return result;
	}
	public String getLogoContent(){
		String result = FileDtoUtils.getPicPathByType(logo, StringConstants.c.name());
		return result;
	}
	public String getLogoShow(){
		String result = FileDtoUtils.getPicPathByType(logo, StringConstants.s.name());
		return result;
	}
	private String accessFrom;

	public String getAccessFrom() {
		return accessFrom;
	}

	public void setAccessFrom(String accessFrom) {
		this.accessFrom = accessFrom;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public String getMemberClassify() {
		return memberClassify;
	}

	public void setMemberClassify(String memberClassify) {
		this.memberClassify = memberClassify;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public MemberRealIdentityDto getMemberRealIdentity() {
		return memberRealIdentity;
	}

	public void setMemberRealIdentity(MemberRealIdentityDto memberRealIdentity) {
		this.memberRealIdentity = memberRealIdentity;
	}

	public String getMt() {
		return mt;
	}

	public void setMt(String mt) {
		this.mt = mt;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

}
