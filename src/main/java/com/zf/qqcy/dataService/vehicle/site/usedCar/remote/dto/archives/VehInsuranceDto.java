/*
 * Describes one insurance policy on a vehicle for JAXB transfer. It holds start and end dates, an
 * insurer id and a separately stored insurer name, handler details, a type code, attachment lists
 * with matching URL lists, an embedded VehExtraCommonInfoDto, and a list of score entries. Most
 * members are plain accessors. getCanEvaluate compares the policy period with the current clock on
 * each call. Both dates go through DateAdapter when JAXB maps them.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * With no declared constructor, JAXB builds instances through the implicit public no-argument
 * constructor and then fills the properties.
 */
@SuppressWarnings("serial")
@XmlRootElement(name = "VehInsuranceDto", namespace = "http://core.pelnenia.com")
public class VehInsuranceDto extends NoTenantEntityDto {
	/**
	 * 开始日期
	 */
	private Date ksrq;
	/**
	 * 到期日期
	 */
	private Date dqrq;
	/**
	 * 保险公司（对应保险公司字典表Id)
	 */
	private String bxgs;
	/**
	 * 保险公司名称
	 */
	private String bxgsName;
	/**
	 * 经办人
	 */
	private String jbr;
	/**
	 * 经办单位
	 */
	private String jbdw;
	/**
	 * 联系电话
	 */
	private String lxdh;
	/**
	 * 保险类型（1：交强险，2：商业险，0：其他）
	 */
	private int type;
	/**
	 * 简介
	 */
	private String content;
	/**
	 * 交强险附件
	 */
	private List<String> jqxfj;
	/**
	 * 商业险附件
	 */
	private List<String> syxfj;
	/**
	 * 交强险附件路径
	 */
	private List<String> jqxfjUrl;
	/**
	 * 商业险附件路径
	 */
	private List<String> syxfjUrl;

	/**
	 * 车辆证件解析
	 */
	private VehExtraCommonInfoDto commonInfo;
	/**
	 * 当前保险的推荐指标评分
	 */
	private List<InsuranceEvaluationScoreDto> scoreList;

	public VehExtraCommonInfoDto getCommonInfo() {
		return commonInfo;
	}

	public void setCommonInfo(VehExtraCommonInfoDto commonInfo) {
		this.commonInfo = commonInfo;
	}

	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getKsrq() {
		return ksrq;
	}

	public void setKsrq(Date ksrq) {
		this.ksrq = ksrq;
	}

	@XmlJavaTypeAdapter(DateAdapter.class)
	public Date getDqrq() {
		return dqrq;
	}

	public void setDqrq(Date dqrq) {
		this.dqrq = dqrq;
	}

	/**
	 * bxgs and bxgsName are independent fields. Setting one never updates the other here.
	 */
	public String getBxgs() {
		return bxgs;
	}

	public void setBxgs(String bxgs) {
		this.bxgs = bxgs;
	}

	public String getJbr() {
		return jbr;
	}

	public void setJbr(String jbr) {
		this.jbr = jbr;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	/**
	 * type is a primitive int, so a policy whose type was never set reads as 0.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The jqxfj, syxfj, jqxfjUrl and syxfjUrl lists start as null. No code here fills the URL
	 * lists from the id lists.
	 */
	public List<String> getJqxfj() {
		return jqxfj;
	}

	public void setJqxfj(List<String> jqxfj) {
		this.jqxfj = jqxfj;
	}

	public List<String> getSyxfj() {
		return syxfj;
	}

	public void setSyxfj(List<String> syxfj) {
		this.syxfj = syxfj;
	}

	public String getJbdw() {
		return jbdw;
	}

	public void setJbdw(String jbdw) {
		this.jbdw = jbdw;
	}

	public List<String> getJqxfjUrl() {
		return jqxfjUrl;
	}

	public void setJqxfjUrl(List<String> jqxfjUrl) {
		this.jqxfjUrl = jqxfjUrl;
	}

	public List<String> getSyxfjUrl() {
		return syxfjUrl;
	}

	public void setSyxfjUrl(List<String> syxfjUrl) {
		this.syxfjUrl = syxfjUrl;
	}

	public String getBxgsName() {
		return bxgsName;
	}

	public void setBxgsName(String bxgsName) {
		this.bxgsName = bxgsName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * scoreList is stored as handed in, and it stays null until set.
	 */
	public List<InsuranceEvaluationScoreDto> getScoreList() {
		return scoreList;
	}

	public void setScoreList(List<InsuranceEvaluationScoreDto> scoreList) {
		this.scoreList = scoreList;
	}

	/**
	 * True only while the current time lies strictly between ksrq and dqrq, so it is false at
	 * either exact instant. It is false unless both dates are set, because Date.after and
	 * Date.before throw NullPointerException on null. The clock is read on each call, so the
	 * result changes over time.
	 */
	public boolean getCanEvaluate(){
		Date now = new Date();
		if (ksrq == null || dqrq == null) {
			return false;
		}
		// With ksrq one year ago and dqrq one year ahead, this returns true. If dqrq is earlier
		// than ksrq, no instant is after one and before the other, so the result is always false.
		return now.after(ksrq)&&now.before(dqrq);
	}
}
