/*
 * Holds one period's totals for a sales consultant's report. Year, month and day identify the
 * period, and each of nine categories has a Customer count paired with an Hf count, plus an
 * overall pair. Every count starts at 0, so a category nobody fills reads as zero rather than
 * null, while year, month and day start as null. Nothing in the class keeps the overall totals in
 * step with the category counts; callers set each value themselves.
 */
package com.zf.qqcy.dataService.customer.remote.dto.graphics;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 销售顾问业绩报告数据 （每天，每月，每年）
 *
 */
@XmlRootElement(name = "CustomerGraphicsTotalDataDto", namespace = "http://core.pelnenia.com")
public class CustomerGraphicsTotalDataDto implements Serializable{
	/**
	 * A fixed serial version keeps serialized copies readable after recompiles; changing it breaks
	 * deserialization of copies written earlier.
	 */
	private static final long serialVersionUID = -1942952465135781964L;
	
	/**
	 * Boxed and left null by default, so a row for a whole month or year can leave the finer
	 * fields unset.
	 */
	private Integer year;
	private Integer month;
	private Integer day;
	/**
	 * The 0 start values let callers add to a count without first checking it for null.
	 */
	private Integer escBuyTotalCustomer = 0; //二次置换买入客户数
	private Integer escBuyTotalHf = 0; //二次置换买入回访计划数
	private Integer escSellTotalCustomer = 0; //二次置换卖出客户数
	private Integer escSellTotalHf = 0; //二次置换卖出回访计划数
	private Integer xcsycTotalCustomer = 0;
	private Integer xcsycTotalHf = 0;
	private Integer xccycTotalCustomer = 0;
	private Integer xccycTotalHf = 0;
	private Integer dfsycTotalCustomer = 0;
	private Integer dfsycTotalHf = 0;
	private Integer jbsycTotalCustomer = 0;
	private Integer jbsycTotalHf = 0;
	private Integer xjbsycTotalCustomer = 0;
	private Integer xjbsycTotalHf = 0;
	private Integer alsycTotalCustomer = 0;
	private Integer alsycTotalHf = 0;
	/**
	 * This pair is declared Hf first, unlike the other pairs; the getter and setter names are
	 * unaffected.
	 */
	private Integer scxdsycTotalHf=0;
	private Integer scxdsycTotalCustomer=0;
	/**
	 * Stored, not computed: changing a category count does not change totalCustomer or totalHf.
	 */
	private Integer totalCustomer = 0;
	private Integer totalHf = 0;
	
	public Integer getYear() {
		return year;
	}
	public void setYear(Integer year) {
		this.year = year;
	}
	public Integer getMonth() {
		return month;
	}
	public void setMonth(Integer month) {
		this.month = month;
	}
	public Integer getDay() {
		return day;
	}
	public void setDay(Integer day) {
		this.day = day;
	}
	/**
	 * Returns 0 until a setter runs, and returns null only if a caller has stored null.
	 */
	public Integer getEscBuyTotalCustomer() {
		return escBuyTotalCustomer;
	}
	public void setEscBuyTotalCustomer(Integer escBuyTotalCustomer) {
		this.escBuyTotalCustomer = escBuyTotalCustomer;
	}
	public Integer getEscBuyTotalHf() {
		return escBuyTotalHf;
	}
	public void setEscBuyTotalHf(Integer escBuyTotalHf) {
		this.escBuyTotalHf = escBuyTotalHf;
	}
	public Integer getEscSellTotalCustomer() {
		return escSellTotalCustomer;
	}
	public void setEscSellTotalCustomer(Integer escSellTotalCustomer) {
		this.escSellTotalCustomer = escSellTotalCustomer;
	}
	public Integer getEscSellTotalHf() {
		return escSellTotalHf;
	}
	public void setEscSellTotalHf(Integer escSellTotalHf) {
		this.escSellTotalHf = escSellTotalHf;
	}
	public Integer getXcsycTotalCustomer() {
		return xcsycTotalCustomer;
	}
	public void setXcsycTotalCustomer(Integer xcsycTotalCustomer) {
		this.xcsycTotalCustomer = xcsycTotalCustomer;
	}
	public Integer getXcsycTotalHf() {
		return xcsycTotalHf;
	}
	public void setXcsycTotalHf(Integer xcsycTotalHf) {
		this.xcsycTotalHf = xcsycTotalHf;
	}
	public Integer getXccycTotalCustomer() {
		return xccycTotalCustomer;
	}
	public void setXccycTotalCustomer(Integer xccycTotalCustomer) {
		this.xccycTotalCustomer = xccycTotalCustomer;
	}
	public Integer getXccycTotalHf() {
		return xccycTotalHf;
	}
	public void setXccycTotalHf(Integer xccycTotalHf) {
		this.xccycTotalHf = xccycTotalHf;
	}
	public Integer getDfsycTotalCustomer() {
		return dfsycTotalCustomer;
	}
	public void setDfsycTotalCustomer(Integer dfsycTotalCustomer) {
		this.dfsycTotalCustomer = dfsycTotalCustomer;
	}
	public Integer getDfsycTotalHf() {
		return dfsycTotalHf;
	}
	public void setDfsycTotalHf(Integer dfsycTotalHf) {
		this.dfsycTotalHf = dfsycTotalHf;
	}
	public Integer getJbsycTotalCustomer() {
		return jbsycTotalCustomer;
	}
	public void setJbsycTotalCustomer(Integer jbsycTotalCustomer) {
		this.jbsycTotalCustomer = jbsycTotalCustomer;
	}
	public Integer getJbsycTotalHf() {
		return jbsycTotalHf;
	}
	public void setJbsycTotalHf(Integer jbsycTotalHf) {
		this.jbsycTotalHf = jbsycTotalHf;
	}
	public Integer getTotalCustomer() {
		return totalCustomer;
	}
	/**
	 * The setter overwrites the value, so to accumulate a caller reads, adds and sets, for example
	 * setTotalCustomer(getTotalCustomer() + 2) turns 0 into 2. If null was stored earlier, that
	 * unboxing throws.
	 */
	public void setTotalCustomer(Integer totalCustomer) {
		this.totalCustomer = totalCustomer;
	}
	public Integer getTotalHf() {
		return totalHf;
	}
	public void setTotalHf(Integer totalHf) {
		this.totalHf = totalHf;
	}
	public Integer getXjbsycTotalCustomer() {
		return xjbsycTotalCustomer;
	}
	public void setXjbsycTotalCustomer(Integer xjbsycTotalCustomer) {
		this.xjbsycTotalCustomer = xjbsycTotalCustomer;
	}
	public Integer getXjbsycTotalHf() {
		return xjbsycTotalHf;
	}
	public void setXjbsycTotalHf(Integer xjbsycTotalHf) {
		this.xjbsycTotalHf = xjbsycTotalHf;
	}
	public Integer getAlsycTotalCustomer() {
		return alsycTotalCustomer;
	}
	public void setAlsycTotalCustomer(Integer alsycTotalCustomer) {
		this.alsycTotalCustomer = alsycTotalCustomer;
	}
	public Integer getAlsycTotalHf() {
		return alsycTotalHf;
	}
	public void setAlsycTotalHf(Integer alsycTotalHf) {
		this.alsycTotalHf = alsycTotalHf;
	}
	public Integer getScxdsycTotalHf() {
		return scxdsycTotalHf;
	}
	public void setScxdsycTotalHf(Integer scxdsycTotalHf) {
		this.scxdsycTotalHf = scxdsycTotalHf;
	}
	public Integer getScxdsycTotalCustomer() {
		return scxdsycTotalCustomer;
	}
	public void setScxdsycTotalCustomer(Integer scxdsycTotalCustomer) {
		this.scxdsycTotalCustomer = scxdsycTotalCustomer;
	}
	
	
}
