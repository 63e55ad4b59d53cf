/*
 * Holds one set of customer statistics as text, grouped into nine segments that all share the same
 * shape: escBuy, escSell, xcsyc, xccyc, dfsyc, jbsyc, xjbsyc, alsyc and scxdsyc. Each segment has
 * a customer count, Hf, victory, failure and giveup counts, and four rates. It also has two rank
 * values that are never stored from outside: their getters work them out from the segment's counts
 * through CustomerUtils on every call. Counts start as "0" and rates as "-", so a value that was
 * never set still shows as text. The object is Serializable and marked as an XML root element so
 * it can cross a remote boundary.
 */
package com.zf.qqcy.dataService.customer.remote.dto;

import com.zf.qqcy.dataService.customer.service.CustomerUtils;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The element name and namespace are fixed here, so renaming the class or moving the package
 * leaves the XML root unchanged. Any reader that matches on this namespace breaks if it is edited.
 */
@XmlRootElement(name = "CustomerStatisticsDataDto", namespace = "http://core.example")
public class CustomerStatisticsDataDto implements Serializable {

	/**
	 * The placeholder held by every rate field until a caller sets a real value. An unset rate
	 * reads "-", which keeps it apart from a computed rate of zero.
	 */
	private static final String NONE = "-";
	/**
	 * The starting text of every count field. Counts are held as String, not as a number, so this
	 * is the digit string rather than an int.
	 */
	private static final String ZERO = "0";
	/**
	 * Fixed so Java serialization accepts instances written before a compatible field change.
	 * Changing it makes previously serialized instances fail to deserialize with this class.
	 */
	private static final long serialVersionUID = -4868952203219987013L;
	/**
	 * The two MemberDto references are stored exactly as passed to their setters, so changes made
	 * later to the passed objects show through this DTO.
	 */
	private MemberDto businessMember;
	private MemberDto member;

	/**
	 * Unlike the statistic fields, ygbzm and period have no default and stay null until set.
	 */
	private String ygbzm;
	private String period;

	/**
	 * The eighteen rank fields have no setters. Each is written only by its own getter, which
	 * recomputes it on every call, so the stored value is only as fresh as the last getter call.
	 */
	private String escBuyCustomerCountRank;
	private String escBuyCustomerVolumeRank;
	private String escSellCustomerCountRank;
	private String escSellCustomerVolumeRank;
	private String xcsycCustomerCountRank;
	private String xcsycCustomerVolumeRank;
	private String xccycCustomerCountRank;
	private String xccycCustomerVolumeRank;
	private String dfsycCustomerCountRank;
	private String dfsycCustomerVolumeRank;
	private String jbsycCustomerCountRank;
	private String jbsycCustomerVolumeRank;
	private String xjbsycCustomerCountRank;
	private String xjbsycCustomerVolumeRank;
	private String alsycCustomerCountRank;
	private String alsycCustomerVolumeRank;
	private String scxdsycCustomerCountRank;
	private String scxdsycCustomerVolumeRank;
	
	/**
	 * 默认值: 0
	 */
	private String escBuyCustomerCount = ZERO;
	/**
	 * The Hf count starts at "0" like the other counts in this segment. Its rate sibling starts at
	 * "-", so a fresh object shows Hf count "0" with Hf rate "-".
	 */
	private String escBuyHfCount = ZERO;
	/**
	 * 默认值: -
	 */
	private String escBuyHfRate = NONE;
	/**
	 * 默认值: -
	 */
	private String escBuyVictoryRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String escBuyVictoryCount = ZERO;
	/**
	 * 默认值: -
	 */
	private String escBuyFailureRate = NONE;
	/**
	 * 默认值: 0
	 */	
	private String escBuyFailureCount = ZERO;
	/**
	 * 默认值: -
	 */
	private String escBuyGiveupRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String escBuyGiveupCount = ZERO;;
	
	/**
	 * 默认值: 0
	 */
	private String escSellCustomerCount = ZERO;;
	/**
	 * The escSell Hf count begins at "0". Nothing here ties it to escSellHfRate; callers must set
	 * both to keep them consistent.
	 */
	private String escSellHfCount = ZERO;
	/**
	 * 默认值: -
	 */	
	private String escSellHfRate = NONE;
	/**
	 * 默认值: -
	 */
	private String escSellVictoryRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String escSellVictoryCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String escSellFailureRate = NONE;
	/**
	 * 默认值: 0
	 */	
	private String escSellFailureCount = ZERO;;
	/**
	 * 默认值: -
	 */	
	private String escSellGiveupRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String escSellGiveupCount = ZERO;;
	
	/**
	 * 默认值: 0
	 */
	private String xcsycCustomerCount = ZERO;;
	/**
	 * The xcsyc Hf count begins at "0" and is not read by either xcsyc rank getter, so changing it
	 * never changes a rank.
	 */
	private String xcsycHfCount = ZERO;
	/**
	 * 默认值: -
	 */	
	private String xcsycHfRate = NONE;
	/**
	 * 默认值: -
	 */	
	private String xcsycVictoryRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String xcsycVictoryCount = ZERO;;
	/**
	 * 默认值: -
	 */	
	private String xcsycFailureRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String xcsycFailureCount = ZERO;;
	/**
	 * 默认值: -
	 */	
	private String xcsycGiveupRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String xcsycGiveupCount = ZERO;;
	
	/**
	 * 默认值: 0
	 */
	private String xccycCustomerCount = ZERO;;
	/**
	 * The xccyc Hf count begins at "0". Like every count it is text, so whatever string a caller
	 * sets is kept unchecked.
	 */
	private String xccycHfCount = ZERO;
	/**
	 * 默认值: -
	 */	
	private String xccycHfRate = NONE;
	/**
	 * 默认值: -
	 */
	private String xccycVictoryRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String xccycVictoryCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String xccycFailureRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String xccycFailureCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String xccycGiveupRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String xccycGiveupCount = ZERO;;
	
	/**
	 * 默认值: 0
	 */
	private String dfsycCustomerCount = ZERO;;
	/**
	 * The dfsyc Hf count begins at "0". No code in this class adds it into totalHf; that total is
	 * set separately.
	 */
	private String dfsycHfCount = ZERO;
	/**
	 * 默认值: -
	 */
	private String dfsycHfRate = NONE;
	/**
	 * 默认值: -
	 */
	private String dfsycVictoryRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String dfsycVictoryCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String dfsycFailureRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String dfsycFailureCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String dfsycGiveupRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String dfsycGiveupCount = ZERO;;
	
	/**
	 * 默认值: 0
	 */
	private String jbsycCustomerCount = ZERO;;
	/**
	 * The jbsyc Hf count begins at "0". Its sibling jbsycHfRate starts at "-", the same pair of
	 * defaults as every other segment.
	 */
	private String jbsycHfCount = ZERO;
	/**
	 * 默认值: -
	 */
	private String jbsycHfRate = NONE ;
	/**
	 * 默认值: -
	 */
	private String jbsycVictoryRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String jbsycVictoryCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String jbsycFailureRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String jbsycFailureCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String jbsycGiveupRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String jbsycGiveupCount = ZERO;;
	
	/**
	 * 默认值: 0
	 */
	private String xjbsycCustomerCount = ZERO;;
	/**
	 * The xjbsyc Hf count begins at "0" and has a plain getter and setter with no derived value.
	 */
	private String xjbsycHfCount = ZERO;
	/**
	 * 默认值: -
	 */
	private String xjbsycHfRate = NONE;
	/**
	 * 默认值: -
	 */
	private String xjbsycVictoryRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String xjbsycVictoryCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String xjbsycFailureRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String xjbsycFailureCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String xjbsycGiveupRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String xjbsycGiveupCount = ZERO;;
	
	/**
	 * 默认值: 0
	 */
	private String alsycCustomerCount = ZERO;;
	/**
	 * The alsyc Hf count begins at "0". Only the customer count and the victory count of this
	 * segment feed the ranks.
	 */
	private String alsycHfCount = ZERO;
	/**
	 * 默认值: -
	 */
	private String alsycHfRate = NONE;
	/**
	 * 默认值: -
	 */
	private String alsycVictoryRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String alsycVictoryCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String alsycFailureRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String alsycFailureCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String alsycGiveupRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String alsycGiveupCount = ZERO;;
	
	/**
	 * 默认值: 0
	 */
	private String scxdsycCustomerCount = ZERO;;
	/**
	 * The scxdsyc Hf count begins at "0". It is the last segment, and its accessors follow the
	 * same pattern as the others.
	 */
	private String scxdsycHfCount = ZERO;
	/**
	 * 默认值: -
	 */
	private String scxdsycHfRate = NONE;
	/**
	 * 默认值: -
	 */
	private String scxdsycVictoryRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String scxdsycVictoryCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String scxdsycFailureRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String scxdsycFailureCount = ZERO;;
	/**
	 * 默认值: -
	 */
	private String scxdsycGiveupRate = NONE;
	/**
	 * 默认值: 0
	 */
	private String scxdsycGiveupCount = ZERO;;
	
	/**
	 * The totals are boxed Integers that start at 0, not null. Code that unboxes them only risks a
	 * NullPointerException after a caller passes null to a setter. Neither total is computed from
	 * the per-segment strings in this class.
	 */
	private Integer totalCustomer = 0;
	private Integer totalHf = 0;
	
	/**
	 * Returns the stored reference itself, not a copy, so callers can change the MemberDto held
	 * here.
	 */
	public MemberDto getBusinessMember() {
		return businessMember;
	}
	public void setBusinessMember(MemberDto businessMember) {
		this.businessMember = businessMember;
	}
	/**
	 * The member reference is kept apart from businessMember, and the two can point to different
	 * MemberDto objects.
	 */
	public MemberDto getMember() {
		return member;
	}
	public void setMember(MemberDto member) {
		this.member = member;
	}
	/**
	 * Returns null until setYgbzm is called, because the field has no initial value.
	 */
	public String getYgbzm() {
		return ygbzm;
	}
	public void setYgbzm(String ygbzm) {
		this.ygbzm = ygbzm;
	}
	/**
	 * Plain accessors for the Hf counts. Any string is accepted, including null, which replaces
	 * the "0" default.
	 */
	public String getEscBuyHfCount() {
		return escBuyHfCount;
	}
	public void setEscBuyHfCount(String escBuyHfCount) {
		this.escBuyHfCount = escBuyHfCount;
	}
	public String getEscSellHfCount() {
		return escSellHfCount;
	}
	public void setEscSellHfCount(String escSellHfCount) {
		this.escSellHfCount = escSellHfCount;
	}
	public String getXcsycHfCount() {
		return xcsycHfCount;
	}
	public void setXcsycHfCount(String xcsycHfCount) {
		this.xcsycHfCount = xcsycHfCount;
	}
	public String getXccycHfCount() {
		return xccycHfCount;
	}
	public void setXccycHfCount(String xccycHfCount) {
		this.xccycHfCount = xccycHfCount;
	}
	public String getDfsycHfCount() {
		return dfsycHfCount;
	}
	public void setDfsycHfCount(String dfsycHfCount) {
		this.dfsycHfCount = dfsycHfCount;
	}
	/**
	 * Rate accessors store whatever text they are given. Nothing checks that the value is numeric
	 * or "-", so callers decide the format.
	 */
	public String getEscBuyHfRate() {
		return escBuyHfRate;
	}
	public void setEscBuyHfRate(String escBuyHfRate) {
		this.escBuyHfRate = escBuyHfRate;
	}
	public String getEscBuyVictoryRate() {
		return escBuyVictoryRate;
	}
	public void setEscBuyVictoryRate(String escBuyVictoryRate) {
		this.escBuyVictoryRate = escBuyVictoryRate;
	}
	public String getEscBuyFailureRate() {
		return escBuyFailureRate;
	}
	public void setEscBuyFailureRate(String escBuyFailureRate) {
		this.escBuyFailureRate = escBuyFailureRate;
	}
	public String getEscBuyGiveupRate() {
		return escBuyGiveupRate;
	}
	public void setEscBuyGiveupRate(String escBuyGiveupRate) {
		this.escBuyGiveupRate = escBuyGiveupRate;
	}
	public String getEscSellHfRate() {
		return escSellHfRate;
	}
	public void setEscSellHfRate(String escSellHfRate) {
		this.escSellHfRate = escSellHfRate;
	}
	public String getEscSellVictoryRate() {
		return escSellVictoryRate;
	}
	public void setEscSellVictoryRate(String escSellVictoryRate) {
		this.escSellVictoryRate = escSellVictoryRate;
	}
	public String getEscSellFailureRate() {
		return escSellFailureRate;
	}
	public void setEscSellFailureRate(String escSellFailureRate) {
		this.escSellFailureRate = escSellFailureRate;
	}
	public String getEscSellGiveupRate() {
		return escSellGiveupRate;
	}
	public void setEscSellGiveupRate(String escSellGiveupRate) {
		this.escSellGiveupRate = escSellGiveupRate;
	}
	/**
	 * The xcsyc rate accessors pass values straight through, and none of them feeds the xcsyc rank
	 * getters.
	 */
	public String getXcsycHfRate() {
		return xcsycHfRate;
	}
	public void setXcsycHfRate(String xcsycHfRate) {
		this.xcsycHfRate = xcsycHfRate;
	}
	public String getXcsycVictoryRate() {
		return xcsycVictoryRate;
	}
	public void setXcsycVictoryRate(String xcsycVictoryRate) {
		this.xcsycVictoryRate = xcsycVictoryRate;
	}
	public String getXcsycFailureRate() {
		return xcsycFailureRate;
	}
	public void setXcsycFailureRate(String xcsycFailureRate) {
		this.xcsycFailureRate = xcsycFailureRate;
	}
	public String getXcsycGiveupRate() {
		return xcsycGiveupRate;
	}
	public void setXcsycGiveupRate(String xcsycGiveupRate) {
		this.xcsycGiveupRate = xcsycGiveupRate;
	}
	public String getXccycHfRate() {
		return xccycHfRate;
	}
	public void setXccycHfRate(String xccycHfRate) {
		this.xccycHfRate = xccycHfRate;
	}
	public String getXccycVictoryRate() {
		return xccycVictoryRate;
	}
	public void setXccycVictoryRate(String xccycVictoryRate) {
		this.xccycVictoryRate = xccycVictoryRate;
	}
	public String getXccycFailureRate() {
		return xccycFailureRate;
	}
	public void setXccycFailureRate(String xccycFailureRate) {
		this.xccycFailureRate = xccycFailureRate;
	}
	public String getXccycGiveupRate() {
		return xccycGiveupRate;
	}
	public void setXccycGiveupRate(String xccycGiveupRate) {
		this.xccycGiveupRate = xccycGiveupRate;
	}
	/**
	 * The dfsyc rates are stored as given, and setting a rate does not change the matching dfsyc
	 * count.
	 */
	public String getDfsycHfRate() {
		return dfsycHfRate;
	}
	public void setDfsycHfRate(String dfsycHfRate) {
		this.dfsycHfRate = dfsycHfRate;
	}
	public String getDfsycVictoryRate() {
		return dfsycVictoryRate;
	}
	public void setDfsycVictoryRate(String dfsycVictoryRate) {
		this.dfsycVictoryRate = dfsycVictoryRate;
	}
	public String getDfsycFailureRate() {
		return dfsycFailureRate;
	}
	public void setDfsycFailureRate(String dfsycFailureRate) {
		this.dfsycFailureRate = dfsycFailureRate;
	}
	public String getDfsycGiveupRate() {
		return dfsycGiveupRate;
	}
	public void setDfsycGiveupRate(String dfsycGiveupRate) {
		this.dfsycGiveupRate = dfsycGiveupRate;
	}
	/**
	 * Returns the boxed total. It is 0 on a new object and null only if a caller set null.
	 */
	public Integer getTotalCustomer() {
		return totalCustomer;
	}
	/**
	 * Accepts null, which then replaces the 0 default.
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
	/**
	 * The victory count set through these accessors is the input to the segment's volume rank.
	 * Setting escBuyVictoryCount changes what getEscBuyCustomerVolumeRank returns next time.
	 */
	public String getEscBuyVictoryCount() {
		return escBuyVictoryCount;
	}

	public void setEscBuyVictoryCount(String escBuyVictoryCount) {
		this.escBuyVictoryCount = escBuyVictoryCount;
	}

	/**
	 * Failure and giveup counts are stored only. They feed no rank and no total here.
	 */
	public String getEscBuyFailureCount() {
		return escBuyFailureCount;
	}

	public void setEscBuyFailureCount(String escBuyFailureCount) {
		this.escBuyFailureCount = escBuyFailureCount;
	}

	public String getEscBuyGiveupCount() {
		return escBuyGiveupCount;
	}

	public void setEscBuyGiveupCount(String escBuyGiveupCount) {
		this.escBuyGiveupCount = escBuyGiveupCount;
	}

	/**
	 * The escSell victory count is the input to getEscSellCustomerVolumeRank, so updates here show
	 * up on the next call to that getter.
	 */
	public String getEscSellVictoryCount() {
		return escSellVictoryCount;
	}

	public void setEscSellVictoryCount(String escSellVictoryCount) {
		this.escSellVictoryCount = escSellVictoryCount;
	}

	public String getEscSellFailureCount() {
		return escSellFailureCount;
	}

	public void setEscSellFailureCount(String escSellFailureCount) {
		this.escSellFailureCount = escSellFailureCount;
	}

	public String getEscSellGiveupCount() {
		return escSellGiveupCount;
	}

	public void setEscSellGiveupCount(String escSellGiveupCount) {
		this.escSellGiveupCount = escSellGiveupCount;
	}

	/**
	 * The xcsyc victory count drives getXcsycCustomerVolumeRank.
	 */
	public String getXcsycVictoryCount() {
		return xcsycVictoryCount;
	}

	public void setXcsycVictoryCount(String xcsycVictoryCount) {
		this.xcsycVictoryCount = xcsycVictoryCount;
	}

	public String getXcsycFailureCount() {
		return xcsycFailureCount;
	}

	public void setXcsycFailureCount(String xcsycFailureCount) {
		this.xcsycFailureCount = xcsycFailureCount;
	}

	public String getXcsycGiveupCount() {
		return xcsycGiveupCount;
	}

	public void setXcsycGiveupCount(String xcsycGiveupCount) {
		this.xcsycGiveupCount = xcsycGiveupCount;
	}

	/**
	 * The xccyc victory count drives getXccycCustomerVolumeRank.
	 */
	public String getXccycVictoryCount() {
		return xccycVictoryCount;
	}

	public void setXccycVictoryCount(String xccycVictoryCount) {
		this.xccycVictoryCount = xccycVictoryCount;
	}

	public String getXccycFailureCount() {
		return xccycFailureCount;
	}

	public void setXccycFailureCount(String xccycFailureCount) {
		this.xccycFailureCount = xccycFailureCount;
	}

	public String getXccycGiveupCount() {
		return xccycGiveupCount;
	}

	public void setXccycGiveupCount(String xccycGiveupCount) {
		this.xccycGiveupCount = xccycGiveupCount;
	}

	/**
	 * The dfsyc victory count drives getDfsycCustomerVolumeRank.
	 */
	public String getDfsycVictoryCount() {
		return dfsycVictoryCount;
	}

	public void setDfsycVictoryCount(String dfsycVictoryCount) {
		this.dfsycVictoryCount = dfsycVictoryCount;
	}

	public String getDfsycFailureCount() {
		return dfsycFailureCount;
	}

	public void setDfsycFailureCount(String dfsycFailureCount) {
		this.dfsycFailureCount = dfsycFailureCount;
	}

	public String getDfsycGiveupCount() {
		return dfsycGiveupCount;
	}

	public void setDfsycGiveupCount(String dfsycGiveupCount) {
		this.dfsycGiveupCount = dfsycGiveupCount;
	}

	/**
	 * A free-text period label with no default. It is not used by any computation in this class.
	 */
	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	/**
	 * Recomputes the count rank from the current escBuyCustomerCount, stores it in the field, then
	 * returns it. On a new object it passes "0", the ZERO default. After
	 * setEscBuyCustomerCount("12"), the next call passes "12". Because the getter writes state,
	 * reading it changes the object.
	 */
	public String getEscBuyCustomerCountRank() {
		escBuyCustomerCountRank = CustomerUtils.getCustomerCountRank(escBuyCustomerCount);
		return escBuyCustomerCountRank;
	}

	/**
	 * The volume rank is taken from the victory count, not from the customer count. With
	 * escBuyCustomerCount "30" and escBuyVictoryCount "5", only "5" reaches getCustomerVolumeRank.
	 */
	public String getEscBuyCustomerVolumeRank() {
		escBuyCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(escBuyVictoryCount);
		return escBuyCustomerVolumeRank;
	}

	/**
	 * Same recompute-then-store pattern as escBuy, using escSellCustomerCount.
	 */
	public String getEscSellCustomerCountRank() {
		escSellCustomerCountRank = CustomerUtils.getCustomerCountRank(escSellCustomerCount);
		return escSellCustomerCountRank;
	}

	/**
	 * Uses escSellVictoryCount as the volume input.
	 */
	public String getEscSellCustomerVolumeRank() {
		escSellCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(escSellVictoryCount);
		return escSellCustomerVolumeRank;
	}

	/**
	 * Computed from xcsycCustomerCount on every call. No setter exists, so the rank cannot be
	 * overridden.
	 */
	public String getXcsycCustomerCountRank() {
		xcsycCustomerCountRank = CustomerUtils.getCustomerCountRank(xcsycCustomerCount);
		return xcsycCustomerCountRank;
	}

	/**
	 * Computed from xcsycVictoryCount on every call.
	 */
	public String getXcsycCustomerVolumeRank() {
		xcsycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(xcsycVictoryCount);
		return xcsycCustomerVolumeRank;
	}

	/**
	 * Computed from xccycCustomerCount. The stored field is refreshed here as a side effect.
	 */
	public String getXccycCustomerCountRank() {
		xccycCustomerCountRank = CustomerUtils.getCustomerCountRank(xccycCustomerCount);
		return xccycCustomerCountRank;
	}

	/**
	 * Computed from xccycVictoryCount.
	 */
	public String getXccycCustomerVolumeRank() {
		xccycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(xccycVictoryCount);
		return xccycCustomerVolumeRank;
	}

	/**
	 * Computed from dfsycCustomerCount.
	 */
	public String getDfsycCustomerCountRank() {
		dfsycCustomerCountRank = CustomerUtils.getCustomerCountRank(dfsycCustomerCount);
		return dfsycCustomerCountRank;
	}

	/**
	 * Computed from dfsycVictoryCount.
	 */
	public String getDfsycCustomerVolumeRank() {
		dfsycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(dfsycVictoryCount);
		return dfsycCustomerVolumeRank;
	}

	/**
	 * Computed from jbsycCustomerCount.
	 */
	public String getJbsycCustomerCountRank() {
		jbsycCustomerCountRank = CustomerUtils.getCustomerCountRank(jbsycCustomerCount);
		return jbsycCustomerCountRank;
	}

	/**
	 * Computed from jbsycVictoryCount.
	 */
	public String getJbsycCustomerVolumeRank() {
		jbsycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(jbsycVictoryCount);
		return jbsycCustomerVolumeRank;
	}
	
	/**
	 * Computed from xjbsycCustomerCount.
	 */
	public String getXjbsycCustomerCountRank() {
		xjbsycCustomerCountRank = CustomerUtils.getCustomerCountRank(xjbsycCustomerCount);
		return xjbsycCustomerCountRank;
	}

	/**
	 * Computed from xjbsycVictoryCount.
	 */
	public String getXjbsycCustomerVolumeRank() {
		xjbsycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(xjbsycVictoryCount);
		return xjbsycCustomerVolumeRank;
	}
	
	/**
	 * Computed from alsycCustomerCount.
	 */
	public String getAlsycCustomerCountRank() {
		alsycCustomerCountRank = CustomerUtils.getCustomerCountRank(alsycCustomerCount);
		return alsycCustomerCountRank;
	}

	/**
	 * Computed from alsycVictoryCount.
	 */
	public String getAlsycCustomerVolumeRank() {
		alsycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(alsycVictoryCount);
		return alsycCustomerVolumeRank;
	}
	
	/**
	 * Computed from scxdsycCustomerCount.
	 */
	public String getScxdsycCustomerCountRank() {
		scxdsycCustomerCountRank = CustomerUtils.getCustomerCountRank(scxdsycCustomerCount);
		return scxdsycCustomerCountRank;
	}

	/**
	 * Computed from scxdsycVictoryCount, the last of the eighteen derived ranks.
	 */
	public String getScxdsycCustomerVolumeRank() {
		scxdsycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(scxdsycVictoryCount);
		return scxdsycCustomerVolumeRank;
	}

	/**
	 * The customer counts below are the inputs to the count-rank getters above. Each returns the
	 * current text, "0" until set.
	 */
	public String getEscBuyCustomerCount() {
		return escBuyCustomerCount;
	}

	/**
	 * Replacing this value changes the result of the next getEscBuyCustomerCountRank call. The
	 * rank field itself is not updated until that getter runs.
	 */
	public void setEscBuyCustomerCount(String escBuyCustomerCount) {
		this.escBuyCustomerCount = escBuyCustomerCount;
	}

	public String getEscSellCustomerCount() {
		return escSellCustomerCount;
	}

	/**
	 * Feeds getEscSellCustomerCountRank the next time it is read.
	 */
	public void setEscSellCustomerCount(String escSellCustomerCount) {
		this.escSellCustomerCount = escSellCustomerCount;
	}

	public String getXcsycCustomerCount() {
		return xcsycCustomerCount;
	}

	/**
	 * Feeds getXcsycCustomerCountRank the next time it is read.
	 */
	public void setXcsycCustomerCount(String xcsycCustomerCount) {
		this.xcsycCustomerCount = xcsycCustomerCount;
	}

	public String getXccycCustomerCount() {
		return xccycCustomerCount;
	}

	/**
	 * Feeds getXccycCustomerCountRank the next time it is read.
	 */
	public void setXccycCustomerCount(String xccycCustomerCount) {
		this.xccycCustomerCount = xccycCustomerCount;
	}

	public String getDfsycCustomerCount() {
		return dfsycCustomerCount;
	}

	/**
	 * Feeds getDfsycCustomerCountRank the next time it is read.
	 */
	public void setDfsycCustomerCount(String dfsycCustomerCount) {
		this.dfsycCustomerCount = dfsycCustomerCount;
	}

	public String getJbsycCustomerCount() {
		return jbsycCustomerCount;
	}

	/**
	 * Feeds getJbsycCustomerCountRank the next time it is read.
	 */
	public void setJbsycCustomerCount(String jbsycCustomerCount) {
		this.jbsycCustomerCount = jbsycCustomerCount;
	}

	/**
	 * The jbsyc accessors follow the same pattern as the other segments. Only the customer count
	 * and the victory count affect its ranks.
	 */
	public String getJbsycHfCount() {
		return jbsycHfCount;
	}

	public void setJbsycHfCount(String jbsycHfCount) {
		this.jbsycHfCount = jbsycHfCount;
	}

	public String getJbsycHfRate() {
		return jbsycHfRate;
	}

	public void setJbsycHfRate(String jbsycHfRate) {
		this.jbsycHfRate = jbsycHfRate;
	}

	public String getJbsycVictoryRate() {
		return jbsycVictoryRate;
	}

	public void setJbsycVictoryRate(String jbsycVictoryRate) {
		this.jbsycVictoryRate = jbsycVictoryRate;
	}

	public String getJbsycVictoryCount() {
		return jbsycVictoryCount;
	}

	/**
	 * Feeds getJbsycCustomerVolumeRank the next time it is read.
	 */
	public void setJbsycVictoryCount(String jbsycVictoryCount) {
		this.jbsycVictoryCount = jbsycVictoryCount;
	}

	public String getJbsycFailureRate() {
		return jbsycFailureRate;
	}

	public void setJbsycFailureRate(String jbsycFailureRate) {
		this.jbsycFailureRate = jbsycFailureRate;
	}

	public String getJbsycFailureCount() {
		return jbsycFailureCount;
	}

	public void setJbsycFailureCount(String jbsycFailureCount) {
		this.jbsycFailureCount = jbsycFailureCount;
	}

	public String getJbsycGiveupRate() {
		return jbsycGiveupRate;
	}

	public void setJbsycGiveupRate(String jbsycGiveupRate) {
		this.jbsycGiveupRate = jbsycGiveupRate;
	}

	public String getJbsycGiveupCount() {
		return jbsycGiveupCount;
	}

	public void setJbsycGiveupCount(String jbsycGiveupCount) {
		this.jbsycGiveupCount = jbsycGiveupCount;
	}

	public String getXjbsycCustomerCount() {
		return xjbsycCustomerCount;
	}

	/**
	 * Feeds getXjbsycCustomerCountRank the next time it is read.
	 */
	public void setXjbsycCustomerCount(String xjbsycCustomerCount) {
		this.xjbsycCustomerCount = xjbsycCustomerCount;
	}

	public String getXjbsycHfCount() {
		return xjbsycHfCount;
	}

	public void setXjbsycHfCount(String xjbsycHfCount) {
		this.xjbsycHfCount = xjbsycHfCount;
	}

	public String getXjbsycHfRate() {
		return xjbsycHfRate;
	}

	public void setXjbsycHfRate(String xjbsycHfRate) {
		this.xjbsycHfRate = xjbsycHfRate;
	}

	public String getXjbsycVictoryRate() {
		return xjbsycVictoryRate;
	}

	public void setXjbsycVictoryRate(String xjbsycVictoryRate) {
		this.xjbsycVictoryRate = xjbsycVictoryRate;
	}

	public String getXjbsycVictoryCount() {
		return xjbsycVictoryCount;
	}

	/**
	 * Feeds getXjbsycCustomerVolumeRank the next time it is read.
	 */
	public void setXjbsycVictoryCount(String xjbsycVictoryCount) {
		this.xjbsycVictoryCount = xjbsycVictoryCount;
	}

	public String getXjbsycFailureRate() {
		return xjbsycFailureRate;
	}

	public void setXjbsycFailureRate(String xjbsycFailureRate) {
		this.xjbsycFailureRate = xjbsycFailureRate;
	}

	public String getXjbsycFailureCount() {
		return xjbsycFailureCount;
	}

	public void setXjbsycFailureCount(String xjbsycFailureCount) {
		this.xjbsycFailureCount = xjbsycFailureCount;
	}

	public String getXjbsycGiveupRate() {
		return xjbsycGiveupRate;
	}

	public void setXjbsycGiveupRate(String xjbsycGiveupRate) {
		this.xjbsycGiveupRate = xjbsycGiveupRate;
	}

	public String getXjbsycGiveupCount() {
		return xjbsycGiveupCount;
	}

	public void setXjbsycGiveupCount(String xjbsycGiveupCount) {
		this.xjbsycGiveupCount = xjbsycGiveupCount;
	}

	public String getAlsycCustomerCount() {
		return alsycCustomerCount;
	}

	/**
	 * Feeds getAlsycCustomerCountRank the next time it is read.
	 */
	public void setAlsycCustomerCount(String alsycCustomerCount) {
		this.alsycCustomerCount = alsycCustomerCount;
	}

	public String getAlsycHfCount() {
		return alsycHfCount;
	}

	public void setAlsycHfCount(String alsycHfCount) {
		this.alsycHfCount = alsycHfCount;
	}

	public String getAlsycHfRate() {
		return alsycHfRate;
	}

	public void setAlsycHfRate(String alsycHfRate) {
		this.alsycHfRate = alsycHfRate;
	}

	public String getAlsycVictoryRate() {
		return alsycVictoryRate;
	}

	public void setAlsycVictoryRate(String alsycVictoryRate) {
		this.alsycVictoryRate = alsycVictoryRate;
	}

	public String getAlsycVictoryCount() {
		return alsycVictoryCount;
	}

	/**
	 * Feeds getAlsycCustomerVolumeRank the next time it is read.
	 */
	public void setAlsycVictoryCount(String alsycVictoryCount) {
		this.alsycVictoryCount = alsycVictoryCount;
	}

	public String getAlsycFailureRate() {
		return alsycFailureRate;
	}

	public void setAlsycFailureRate(String alsycFailureRate) {
		this.alsycFailureRate = alsycFailureRate;
	}

	public String getAlsycFailureCount() {
		return alsycFailureCount;
	}

	public void setAlsycFailureCount(String alsycFailureCount) {
		this.alsycFailureCount = alsycFailureCount;
	}

	public String getAlsycGiveupRate() {
		return alsycGiveupRate;
	}

	public void setAlsycGiveupRate(String alsycGiveupRate) {
		this.alsycGiveupRate = alsycGiveupRate;
	}

	public String getAlsycGiveupCount() {
		return alsycGiveupCount;
	}

	public void setAlsycGiveupCount(String alsycGiveupCount) {
		this.alsycGiveupCount = alsycGiveupCount;
	}

	/**
	 * The scxdsyc accessors appear out of field order, but they map one to one onto the scxdsyc
	 * fields.
	 */
	public String getScxdsycGiveupCount() {
		return scxdsycGiveupCount;
	}

	public void setScxdsycGiveupCount(String scxdsycGiveupCount) {
		this.scxdsycGiveupCount = scxdsycGiveupCount;
	}

	public String getScxdsycCustomerCount() {
		return scxdsycCustomerCount;
	}

	/**
	 * Feeds getScxdsycCustomerCountRank the next time it is read.
	 */
	public void setScxdsycCustomerCount(String scxdsycCustomerCount) {
		this.scxdsycCustomerCount = scxdsycCustomerCount;
	}

	public String getScxdsycHfCount() {
		return scxdsycHfCount;
	}

	public void setScxdsycHfCount(String scxdsycHfCount) {
		this.scxdsycHfCount = scxdsycHfCount;
	}

	public String getScxdsycHfRate() {
		return scxdsycHfRate;
	}

	public void setScxdsycHfRate(String scxdsycHfRate) {
		this.scxdsycHfRate = scxdsycHfRate;
	}

	public String getScxdsycVictoryRate() {
		return scxdsycVictoryRate;
	}

	public void setScxdsycVictoryRate(String scxdsycVictoryRate) {
		this.scxdsycVictoryRate = scxdsycVictoryRate;
	}

	public String getScxdsycVictoryCount() {
		return scxdsycVictoryCount;
	}

	/**
	 * Feeds getScxdsycCustomerVolumeRank the next time it is read.
	 */
	public void setScxdsycVictoryCount(String scxdsycVictoryCount) {
		this.scxdsycVictoryCount = scxdsycVictoryCount;
	}

	public String getScxdsycFailureRate() {
		return scxdsycFailureRate;
	}

	public void setScxdsycFailureRate(String scxdsycFailureRate) {
		this.scxdsycFailureRate = scxdsycFailureRate;
	}

	public String getScxdsycFailureCount() {
		return scxdsycFailureCount;
	}

	public void setScxdsycFailureCount(String scxdsycFailureCount) {
		this.scxdsycFailureCount = scxdsycFailureCount;
	}

	public String getScxdsycGiveupRate() {
		return scxdsycGiveupRate;
	}

	/**
	 * Stores the giveup rate text as given. The default "-" is lost once any value, including
	 * null, is set.
	 */
	public void setScxdsycGiveupRate(String scxdsycGiveupRate) {
		this.scxdsycGiveupRate = scxdsycGiveupRate;
	}
}
