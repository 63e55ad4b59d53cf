/*
 * Groups one FinancialBalanceDto with two PaymentDto values, onepayment and twopayment, plus the
 * systemUniqueSign and tenantId pair, into one JAXB root element so they travel in a single call.
 * It is a plain holder with no defaults, so any part left unset stays null.
 */
package com.zf.qqcy.dataService.finance.remote.dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FinancialPaymentDto", namespace = "http://identity.pelnenia.com")
public class FinancialPaymentDto {
	private FinancialBalanceDto financial;
	/**
	 * Two fixed payment slots instead of a list, so at most two payments fit in one object.
	 */
	private PaymentDto onepayment;
	private PaymentDto twopayment;
	private String systemUniqueSign;
	private String tenantId;
	
	public FinancialBalanceDto getFinancial() {
		return financial;
	}
	public PaymentDto getOnepayment() {
		return onepayment;
	}
	public PaymentDto getTwopayment() {
		return twopayment;
	}
	public void setFinancial(FinancialBalanceDto financial) {
		this.financial = financial;
	}
	public void setOnepayment(PaymentDto onepayment) {
		this.onepayment = onepayment;
	}
	public void setTwopayment(PaymentDto twopayment) {
		this.twopayment = twopayment;
	}
	public String getSystemUniqueSign() {
		return systemUniqueSign;
	}
	public String getTenantId() {
		return tenantId;
	}
	public void setSystemUniqueSign(String systemUniqueSign) {
		this.systemUniqueSign = systemUniqueSign;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	
}
