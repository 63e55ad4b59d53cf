/*
 * JAXB bean for an insurance entry on a VehArchivesDto. It holds start and end dates, insurer
 * fields, an amount, a numeric type and two separate attachment lists. It has accessors only, with
 * no checks between fields.
 */
package com.zf.qqcy.qqcym.remote.dto.archives;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;
import com.zf.qqcy.qqcym.remote.dto.WsConstants;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "VehInsuranceDto", namespace = WsConstants.NS)
public class VehInsuranceDto extends IdEntityDto {

	// 车辆档案
	private VehArchivesDto vehArchives;
	// 保险开始日期
	private Date ksrq;
	// 保险到期日期
	private Date dqrq;
	// 保险公司
	private String bxgs;
	//保险公司名称
	private String bxgsmc;
	// 经保人
	private String jbr;
	// 联系电话
	private String lxdh;
	// 金额
	private double je;
	// 行车里程
	private String lcs;
	// 备注
	private String bz;
	private int type;
	// 交强险附件
	private List<String> jqxfj;
	// 商业险附件
	private List<String> syxfj;
	
	//经保单位
	private String jbdw;

	/**
	 * Holds the whole archive record, not just its id.
	 */
	public VehArchivesDto getVehArchives() {
		return vehArchives;
	}

	public void setVehArchives(VehArchivesDto vehArchives) {
		this.vehArchives = vehArchives;
	}

	public Date getKsrq() {
		return ksrq;
	}

	public void setKsrq(Date ksrq) {
		this.ksrq = ksrq;
	}

	/**
	 * dqrq is not checked against ksrq.
	 */
	public Date getDqrq() {
		return dqrq;
	}

	public void setDqrq(Date dqrq) {
		this.dqrq = dqrq;
	}

	/**
	 * bxgs and bxgsmc are set separately; changing one does not update the other.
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
	 * Primitive double defaults to 0.0, so an amount that was never set cannot be told apart from
	 * zero.
	 */
	public double getJe() {
		return je;
	}

	public void setJe(double je) {
		this.je = je;
	}

	public String getLcs() {
		return lcs;
	}

	public void setLcs(String lcs) {
		this.lcs = lcs;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	/**
	 * type is a plain int defaulting to 0, and nothing here turns it into a label.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * jqxfj and syxfj are separate lists, each null until set.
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
	
}
