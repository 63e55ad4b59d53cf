/*
 * Holds an enterprise's settlement application: company profile fields, the administering
 * MemberDto, its main business lines, its contact methods and contact persons, and a
 * customer-permission value with start and end dates. It is a JAXB bean. The two permission dates
 * are marshalled through DateAdapter via annotations on their getters. getGsjjUrl derives a WAP
 * intro path from the member's memberNo each time it is read.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 描述：企业入住申请信息dto
 */
@XmlRootElement(name = "BusinessDtov1", namespace = "http://core.pelnenia.com")
public class BusinessDto extends NoTenantEntityDto {

	/**
	 * Fixed serialization id, so adding or removing fields does not by itself change the stream
	 * identity of serialized instances.
	 */
	private static final long serialVersionUID = 5261341095899867511L;

	/**企业全称*/
	private String gsjc;

	/**联系人*/
	private String lxr;

	/**省市*/
	private String qh;

	/**邮政编码*/
	private String yzbm;

	/**公司简介*/
	private String gsjj;

	/**备注信息*/
	private String bzxx;

	/**公司类别*/
	private String gslb;

	/**营业执照*/
	private String yyzz;

	/**创立时间*/
	private Date clsj;

	/**企业管理员*/
	private MemberDto member;

	/**主营业务*/
	private String[] zyyw;

	/**联系方式列表*/
	private List<BusinessLxfsDto> businessLxfsList;

	/**联系人列表*/
	private List<PersonDto> persons;

	/**客户权限*/
	private int khqx;

	/**客户权限 开始时间*/
	private Date khqxkssj;

	/**客户权限 结束时间*/
	private Date khqxjssj;

	private String wapIntro;

	public String getGsjc() {
		return gsjc;
	}
	public void setGsjc(String gsjc) {
		this.gsjc = gsjc;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getQh() {
		return qh;
	}
	public void setQh(String qh) {
		this.qh = qh;
	}
	public String getYzbm() {
		return yzbm;
	}
	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}
	public String getGsjj() {
		return gsjj;
	}
	public void setGsjj(String gsjj) {
		this.gsjj = gsjj;
	}
	public String getBzxx() {
		return bzxx;
	}
	public void setBzxx(String bzxx) {
		this.bzxx = bzxx;
	}
	public String getGslb() {
		return gslb;
	}
	public void setGslb(String gslb) {
		this.gslb = gslb;
	}
	public String getYyzz() {
		return yyzz;
	}
	public void setYyzz(String yyzz) {
		this.yyzz = yyzz;
	}
	public Date getClsj() {
		return clsj;
	}
	public void setClsj(Date clsj) {
		this.clsj = clsj;
	}
	public MemberDto getMember() {
		return member;
	}
	public void setMember(MemberDto member) {
		this.member = member;
	}
	/**
	 * Returns the stored array itself, so a caller that changes its elements changes this object
	 * too.
	 */
	public String[] getZyyw() {
		return zyyw;
	}
	public void setZyyw(String[] zyyw) {
		this.zyyw = zyyw;
	}
	public List<PersonDto> getPersons() {
		return persons;
	}
	public void setPersons(List<PersonDto> persons) {
		this.persons = persons;
	}
	public List<BusinessLxfsDto> getBusinessLxfsList() {
		return businessLxfsList;
	}
	public void setBusinessLxfsList(List<BusinessLxfsDto> businessLxfsList) {
		this.businessLxfsList = businessLxfsList;
	}
	/**
	 * khqx is a primitive int and reads 0 when never set.
	 */
	public int getKhqx() {
		return khqx;
	}
	public void setKhqx(int khqx) {
		this.khqx = khqx;
	}
	/**
	 * DateAdapter applies only to the two permission dates. clsj has no adapter and uses JAXB's
	 * default Date mapping.
	 */
	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getKhqxkssj() {
		return khqxkssj;
	}
	public void setKhqxkssj(Date khqxkssj) {
		this.khqxkssj = khqxkssj;
	}
	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getKhqxjssj() {
		return khqxjssj;
	}
	public void setKhqxjssj(Date khqxjssj) {
		this.khqxjssj = khqxjssj;
	}
	/** 企业简介Wap端网址*/
	public String getGsjjUrl() {
		// Without a member it returns the empty string, not null. With one whose memberNo is "M01"
		// it returns "wap/jianjie/M01?android=1", a relative path with no host. A member whose
		// memberNo is null yields "wap/jianjie/null?android=1" through string concatenation.
		return (this.getMember()!=null)?("wap/jianjie/"+this.getMember().getMemberNo()+"?android=1"):"";
	}
	public String getWapIntro() {
		return wapIntro;
	}
	public void setWapIntro(String wapIntro) {
		this.wapIntro = wapIntro;
	}


}
