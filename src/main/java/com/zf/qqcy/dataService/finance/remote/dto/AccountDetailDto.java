/*
 * Carries one account detail record as a JAXB-bindable XML root element that extends
 * TenantEntityDto. It holds a source and a target AccountDto along with amount, balance and
 * voucher fields. Two getters change values on read: getJe drops the sign of the stored amount and
 * getSelfye rounds its balance to two decimals. The setters store raw values.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.math.BigDecimal;
import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "AccountDetailDto", namespace = "http://identity.pelnenia.com")
public class AccountDetailDto extends TenantEntityDto {
    private int lx; // 类型
    /**
     * The stored value keeps its sign; only the getter strips it.
     */
    private double je; // 金额
    private Date czDate;// 时间
    private String pzh; // 凭证号
    private String sm; // 摘要
    private String bz; // 备注

    private AccountDto account;
    private AccountDto toaccount;
    private int pzly;
    /**
     * Returned exactly as stored, unlike selfye, which is rounded on read.
     */
    private double ye;
    private double selfye;

    public int getLx() {
        return lx;
    }
    public void setLx(int lx) {
        this.lx = lx;
    }
    /**
     * Returns the magnitude only, so a stored -150.0 reads back as 150.0 and the sign cannot be
     * recovered through this getter.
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
    public AccountDto getAccount() {
        return account;
    }
    public void setAccount(AccountDto account) {
        this.account = account;
    }
    public AccountDto getToaccount() {
        return toaccount;
    }
    public void setToaccount(AccountDto toaccount) {
        this.toaccount = toaccount;
    }
    public int getPzly() {
        return pzly;
    }
    public void setPzly(int pzly) {
        this.pzly = pzly;
    }
    public double getYe() {
        return ye;
    }
    public void setYe(double ye) {
        this.ye = ye;
    }
	public double getSelfye() {
		
		// new BigDecimal(double) keeps the exact binary value before rounding half-up, so 0.125
		// becomes 0.13 but 2.675, stored slightly below, becomes 2.67. A NaN or infinite selfye
		// makes the constructor throw NumberFormatException.
		return new BigDecimal(selfye).setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}
	public void setSelfye(double selfye) {
		this.selfye = selfye;
	}
}
