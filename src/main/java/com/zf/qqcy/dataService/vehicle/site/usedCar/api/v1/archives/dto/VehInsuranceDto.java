/*
 * Carries one vehicle insurance record as JAXB XML. It includes the insurer code and name, the
 * cover period, contact and handling details, two attachment lists with matching URL lists,
 * evaluation scores and the shared VehExtraCommonInfoDto. One getter, getCanEvaluate, is derived
 * from the cover period and the current time rather than stored.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "VehInsuranceDto", namespace = "http://core.pelnenia.com")
public class VehInsuranceDto extends NoTenantEntityDto {

	/**
	 * bxgs and bxgsName are two independent fields. Neither accessor fills one from the other.
	 */
	private String bxgs; // 保险公司
	
	private String bxgsName; // 保险公司名字
	
	private Date ksrq; // 保险开始日期
	
	private Date dqrq; // 保险到期日期
	
	private String jbr; // 经办人
	
	private String lxdh; // 联系电话
	
	/**
	 * The field is a primitive int, so a record that never set it reads 0.
	 */
	private int type; // 是否已经投保
	
	private List<String> jqxfj; // 交强险附件
	
	private List<String> jqxfjUrl;
	
	private List<String> syxfj; // 商业险附件
	
	private List<String> syxfjUrl;
	
	private String jbdw;// 经办单位
	
	private String content; // 保险内容
	
   private VehExtraCommonInfoDto commonInfo;

	/**
	 * This list may be null when unset. No getter here creates an empty list in its place.
	 */
	private List<InsuranceEvaluationScoreDto> scoreList;//保险评分列表
	
	public VehExtraCommonInfoDto getCommonInfo() {
		return commonInfo;
	}

	public void setCommonInfo(VehExtraCommonInfoDto commonInfo) {
		this.commonInfo = commonInfo;
	}

	/**
	 * Both cover dates are converted by DateAdapter for XML and are the bounds read by
	 * getCanEvaluate.
	 */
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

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

	public List<InsuranceEvaluationScoreDto> getScoreList() {
		return scoreList;
	}

	public void setScoreList(List<InsuranceEvaluationScoreDto> scoreList) {
		this.scoreList = scoreList;
	}

	/**
	 * Read-only canEvaluate property. It returns false unless both ksrq and dqrq are set, because
	 * Date.after and Date.before throw on a null argument.
	 */
	public boolean getCanEvaluate(){
		// The current time is taken once per call, so the answer changes as the clock passes the
		// cover dates.
		Date now = new Date();
		if (ksrq == null || dqrq == null) {
			return false;
		}
		// Both checks are strict. With ksrq yesterday and dqrq tomorrow the result is true, but at
		// the exact instant of either bound it is false.
		return now.after(ksrq) && now.before(dqrq);
	}
}
