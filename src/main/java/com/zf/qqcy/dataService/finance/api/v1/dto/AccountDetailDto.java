/*
 * Carries one ledger entry across the finance web service, marshalled to XML under its own root
 * element, with workflow and organisation fields inherited from its base DTO. It links two
 * accounts through the remote-package AccountDto, not the v1 AccountDto beside it, and can hold
 * attached upload files. Two getters reshape stored values on read. Serialisers that go through
 * getters see the reshaped numbers, while the fields keep exactly what was set.
 */
package com.zf.qqcy.dataService.finance.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.WorkFlowOrgEntityDto;
import com.zf.qqcy.dataService.file.remote.dto.UploadFileDto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "AccountDetailDtov1", namespace = "http://identity.pelnenia.com")
public class AccountDetailDto extends WorkFlowOrgEntityDto {
	private int lx;						//类型;      (1：收入2：支出)
	private double je;					//金额
	private Date czDate;				//日期
	private String pzh;					//凭证号
	private String sm;					//说明
	private String bz;					//备注
	/**
	 * Fully qualified because this package declares its own AccountDto; the two are distinct
	 * types, so values must be converted between them, not cast.
	 */
	private com.zf.qqcy.dataService.finance.remote.dto.AccountDto account;			//受影响的帐户
	private com.zf.qqcy.dataService.finance.remote.dto.AccountDto toaccount;		//转入
	private int pzly;					//凭证来源：1=普通帐,2=工资帐
	private double ye;                  //余额
	private double selfye;              //单个账户余额
	private String zy;             //摘要
	private String name;          //资金账户名称

	private String memberId;		//履约人Id
	private String memberName;		//履约人姓名

	/**
	 * Stored and returned as the same list reference; null until set.
	 */
	private List<UploadFileDto> pics;
	private String pzcode;

	public int getLx() {
		return lx;
	}

	public void setLx(int lx) {
		this.lx = lx;
	}

	/**
	 * Returns only the magnitude, so a stored -120.5 reads as 120.5 and a get-then-set round trip
	 * drops the sign.
	 */
	public double getJe() {
		return Math.abs(je);
	}

	public void setJe(double je) {
		this.je = je;
	}

	public Date getCzDate() {
		return czDate;
	}

	public void setCzDate(Date czDate) {
		this.czDate = czDate;
	}

	public String getPzh() {
		return pzh;
	}

	public void setPzh(String pzh) {
		this.pzh = pzh;
	}

	public String getSm() {
		return sm;
	}

	public void setSm(String sm) {
		this.sm = sm;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public com.zf.qqcy.dataService.finance.remote.dto.AccountDto getAccount() {
		return account;
	}

	public void setAccount(com.zf.qqcy.dataService.finance.remote.dto.AccountDto account) {
		this.account = account;
	}

	public com.zf.qqcy.dataService.finance.remote.dto.AccountDto getToaccount() {
		return toaccount;
	}

	public void setToaccount(com.zf.qqcy.dataService.finance.remote.dto.AccountDto toaccount) {
		this.toaccount = toaccount;
	}

	public int getPzly() {
		return pzly;
	}

	public void setPzly(int pzly) {
		this.pzly = pzly;
	}

	/**
	 * Unlike getSelfye, returned exactly as stored, with no rounding.
	 */
	public double getYe() {
		return ye;
	}

	public void setYe(double ye) {
		this.ye = ye;
	}

	/**
	 * Builds the BigDecimal from the exact binary double, then rounds half-up to two decimals.
	 * 3.14159 reads as 3.14, but 1.005 is held as 1.00499999… and reads as 1.0, not 1.01. The
	 * field itself keeps the unrounded value. A NaN or infinite selfye makes the BigDecimal
	 * constructor throw NumberFormatException.
	 */
	public double getSelfye() {
		BigDecimal bd = new BigDecimal(selfye);
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		return bd.doubleValue();
	}

	public void setSelfye(double selfye) {
		this.selfye = selfye;
	}

	public String getZy() {
		return zy;
	}

	public void setZy(String zy) {
		this.zy = zy;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public List<UploadFileDto> getPics() {
		return pics;
	}

	public void setPics(List<UploadFileDto> pics) {
		this.pics = pics;
	}

	public String getPzcode() {
		return pzcode;
	}

	public void setPzcode(String pzcode) {
		this.pzcode = pzcode;
	}
}
