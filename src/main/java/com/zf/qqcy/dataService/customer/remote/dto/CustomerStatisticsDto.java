/*
 * Holds one period's customer statistics as display strings, so that it can be marshalled as an
 * XML root element or sent through Java serialization. For each category prefix (escBuy, escSell,
 * xcsyc, xccyc, dfsyc, jbsyc, xjbsyc, alsyc, scxdsyc) it keeps a victory count, Hf, victory,
 * failure and giveup rates, and a customer and Hf total. All of these start at the "-" placeholder
 * until a caller sets them. The two rank values per category have no setters: each rank getter
 * recomputes its value through CustomerUtils from the matching customer total or victory count,
 * stores it, and returns it. Callers therefore need to set those inputs before reading any rank.
 * Otherwise the rank is computed from "-". A list of CustomerStatisticsDataDto travels alongside
 * in dataList.
 */
package com.zf.qqcy.dataService.customer.remote.dto;

import com.zf.qqcy.dataService.customer.service.CustomerUtils;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB uses this element name and namespace when an instance is marshalled as a document root, so
 * changing either changes the XML every receiver must accept.
 */
@XmlRootElement(name = "CustomerStatisticsDto",namespace="http://core.pelnenia.com")
public class CustomerStatisticsDto implements Serializable {
	/**
	 * Pinned so Java serialization keeps accepting streams written by earlier builds of this
	 * class; changing it makes those streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1165365408631893865L;
	
	/**
	 * Shared initial value for every statistic and total field; it is not numeric, so any code
	 * that parses these strings as numbers has to handle it.
	 */
	private final static String NONE = "-";
	
	/**
	 * Has no initializer, so it stays null until setPeriod is called.
	 */
	private String period;//周期
	/**
	 * Starts false, but the setter takes a Boolean object, so null can be stored and getWholeMonth
	 * then returns null.
	 */
	private Boolean wholeMonth = false;//是否整月
	
	/**
	 * Rank fields have no initializer and no setter; they stay null until their getter runs, and
	 * each getter call overwrites them. Java serialization writes whatever value the last getter
	 * call left here.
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
	 * Victory count plus Hf, victory, failure and giveup rates for one category; each group below
	 * repeats this layout, and the victory count is also the input to that category's volume rank.
	 */
	private String escBuyVictoryCount = NONE;
	private String escBuyHfRate = NONE;
	private String escBuyVictoryRate = NONE;
	private String escBuyFailureRate = NONE;
	private String escBuyGiveupRate = NONE;
	
	private String escSellVictoryCount = NONE;
	private String escSellHfRate = NONE;
	private String escSellVictoryRate = NONE;
	private String escSellFailureRate = NONE;
	private String escSellGiveupRate = NONE;
	
	private String xcsycVictoryCount = NONE;
	private String xcsycHfRate = NONE;
	private String xcsycVictoryRate = NONE;
	private String xcsycFailureRate = NONE;
	private String xcsycGiveupRate = NONE;
	
	private String xccycVictoryCount = NONE;
	private String xccycHfRate = NONE;
	private String xccycVictoryRate = NONE;
	private String xccycFailureRate = NONE;
	private String xccycGiveupRate = NONE;
	
	private String dfsycVictoryCount = NONE;
	private String dfsycHfRate = NONE;
	private String dfsycVictoryRate = NONE;
	private String dfsycFailureRate = NONE;
	private String dfsycGiveupRate = NONE;

	private String jbsycVictoryCount = NONE;
	private String jbsycHfRate = NONE;
	private String jbsycVictoryRate = NONE;
	private String jbsycFailureRate = NONE;
	private String jbsycGiveupRate = NONE;
	
	
	private String xjbsycVictoryCount = NONE;
	private String xjbsycHfRate = NONE;
	private String xjbsycVictoryRate = NONE;
	private String xjbsycFailureRate = NONE;
	private String xjbsycGiveupRate = NONE;
	
	private String alsycVictoryCount = NONE;
	private String alsycHfRate = NONE;
	private String alsycVictoryRate = NONE;
	private String alsycFailureRate = NONE;
	private String alsycGiveupRate = NONE;
	
	private String scxdsycVictoryCount = NONE;
	private String scxdsycHfRate = NONE;
	private String scxdsycVictoryRate = NONE;
	private String scxdsycFailureRate = NONE;
	private String scxdsycGiveupRate = NONE;
	
	/**
	 * Per-category totals; the Customer total of each category is the input to that category's
	 * count rank.
	 */
	private String totalEscBuyCustomer = NONE;
	private String totalEscBuyHf = NONE;
	
	private String totalEscSellCustomer = NONE;
	private String totalEscSellHf = NONE;
	
	/**
	 * Combined esc totals are separate fields, and this class never derives them from the buy and
	 * sell totals, so whoever sets them keeps the three in agreement.
	 */
	private String totalEscCustomer = NONE;
	private String totalEscHf = NONE;
	
	private String totalXcsycCustomer = NONE;
	private String totalXcsycHf = NONE;
	
	private String totalXccycCustomer = NONE;
	private String totalXccycHf = NONE;
	
	private String totalDfsycCustomer = NONE;
	private String totalDfsycHf = NONE;

	
	private String totalJbsycCustomer = NONE;
	private String totalJbsycHf = NONE;
	
	private String totalXjbsycCustomer = NONE;
	private String totalXjbsycHf = NONE;
	
	private String totalAlsycCustomer = NONE;
	private String totalAlsycHf = NONE;
	
	private String totalScxdsycCustomer = NONE;
	private String totalScxdsycHf = NONE;
	
	/**
	 * Grand totals are likewise set directly; nothing here sums the category totals into them.
	 */
	private String totalCustomer = NONE;
	private String totalHf = NONE;

	/**
	 * Null until setDataList is called, so readers must handle a missing list as well as an empty
	 * one.
	 */
	private List<CustomerStatisticsDataDto> dataList;

	public String getPeriod() {
		return period;
	}

	public void setPeriod(final String period) {
		this.period = period;
	}

	public List<CustomerStatisticsDataDto> getDataList() {
		return dataList;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show up
	 * in this object.
	 */
	public void setDataList(final List<CustomerStatisticsDataDto> dataList) {
		this.dataList = dataList;
	}

	public String getTotalEscBuyCustomer() {
		return totalEscBuyCustomer;
	}

	/**
	 * Besides storing the total, this changes what getEscBuyCustomerCountRank computes on its next
	 * call.
	 */
	public void setTotalEscBuyCustomer(final String totalEscBuyCustomer) {
		this.totalEscBuyCustomer = totalEscBuyCustomer;
	}

	public String getTotalEscBuyHf() {
		return totalEscBuyHf;
	}

	public void setTotalEscBuyHf(final String totalEscBuyHf) {
		this.totalEscBuyHf = totalEscBuyHf;
	}

	public String getTotalEscSellCustomer() {
		return totalEscSellCustomer;
	}

	public void setTotalEscSellCustomer(final String totalEscSellCustomer) {
		this.totalEscSellCustomer = totalEscSellCustomer;
	}

	public String getTotalEscSellHf() {
		return totalEscSellHf;
	}

	public void setTotalEscSellHf(final String totalEscSellHf) {
		this.totalEscSellHf = totalEscSellHf;
	}

	public String getTotalEscCustomer() {
		return totalEscCustomer;
	}

	/**
	 * Sets only the combined esc customer total; it does not touch totalEscBuyCustomer or
	 * totalEscSellCustomer.
	 */
	public void setTotalEscCustomer(final String totalEscCustomer) {
		this.totalEscCustomer = totalEscCustomer;
	}

	public String getTotalEscHf() {
		return totalEscHf;
	}

	public void setTotalEscHf(final String totalEscHf) {
		this.totalEscHf = totalEscHf;
	}

	public String getTotalXcsycCustomer() {
		return totalXcsycCustomer;
	}

	public void setTotalXcsycCustomer(final String totalXcsycCustomer) {
		this.totalXcsycCustomer = totalXcsycCustomer;
	}

	public String getTotalXcsycHf() {
		return totalXcsycHf;
	}

	public void setTotalXcsycHf(final String totalXcsycHf) {
		this.totalXcsycHf = totalXcsycHf;
	}

	public String getTotalXccycCustomer() {
		return totalXccycCustomer;
	}

	public void setTotalXccycCustomer(final String totalXccycCustomer) {
		this.totalXccycCustomer = totalXccycCustomer;
	}

	public String getTotalXccycHf() {
		return totalXccycHf;
	}

	public void setTotalXccycHf(final String totalXccycHf) {
		this.totalXccycHf = totalXccycHf;
	}

	public String getTotalDfsycCustomer() {
		return totalDfsycCustomer;
	}

	public void setTotalDfsycCustomer(final String totalDfsycCustomer) {
		this.totalDfsycCustomer = totalDfsycCustomer;
	}

	public String getTotalDfsycHf() {
		return totalDfsycHf;
	}

	public void setTotalDfsycHf(final String totalDfsycHf) {
		this.totalDfsycHf = totalDfsycHf;
	}

	public String getTotalCustomer() {
		return totalCustomer;
	}

	/**
	 * Stored as given; no other total is adjusted to match.
	 */
	public void setTotalCustomer(final String totalCustomer) {
		this.totalCustomer = totalCustomer;
	}

	public String getTotalHf() {
		return totalHf;
	}

	public void setTotalHf(final String totalHf) {
		this.totalHf = totalHf;
	}

	public String getEscBuyHfRate() {
		return escBuyHfRate;
	}

	public void setEscBuyHfRate(final String escBuyHfRate) {
		this.escBuyHfRate = escBuyHfRate;
	}

	public String getEscBuyVictoryRate() {
		return escBuyVictoryRate;
	}

	public void setEscBuyVictoryRate(final String escBuyVictoryRate) {
		this.escBuyVictoryRate = escBuyVictoryRate;
	}

	public String getEscBuyFailureRate() {
		return escBuyFailureRate;
	}

	public void setEscBuyFailureRate(final String escBuyFailureRate) {
		this.escBuyFailureRate = escBuyFailureRate;
	}

	public String getEscBuyGiveupRate() {
		return escBuyGiveupRate;
	}

	public void setEscBuyGiveupRate(final String escBuyGiveupRate) {
		this.escBuyGiveupRate = escBuyGiveupRate;
	}

	public String getEscSellHfRate() {
		return escSellHfRate;
	}

	public void setEscSellHfRate(final String escSellHfRate) {
		this.escSellHfRate = escSellHfRate;
	}

	public String getEscSellVictoryRate() {
		return escSellVictoryRate;
	}

	public void setEscSellVictoryRate(final String escSellVictoryRate) {
		this.escSellVictoryRate = escSellVictoryRate;
	}

	public String getEscSellFailureRate() {
		return escSellFailureRate;
	}

	public void setEscSellFailureRate(final String escSellFailureRate) {
		this.escSellFailureRate = escSellFailureRate;
	}

	public String getEscSellGiveupRate() {
		return escSellGiveupRate;
	}

	public void setEscSellGiveupRate(final String escSellGiveupRate) {
		this.escSellGiveupRate = escSellGiveupRate;
	}

	public String getXcsycHfRate() {
		return xcsycHfRate;
	}

	public void setXcsycHfRate(final String xcsycHfRate) {
		this.xcsycHfRate = xcsycHfRate;
	}

	public String getXcsycVictoryRate() {
		return xcsycVictoryRate;
	}

	public void setXcsycVictoryRate(final String xcsycVictoryRate) {
		this.xcsycVictoryRate = xcsycVictoryRate;
	}

	public String getXcsycFailureRate() {
		return xcsycFailureRate;
	}

	public void setXcsycFailureRate(final String xcsycFailureRate) {
		this.xcsycFailureRate = xcsycFailureRate;
	}

	public String getXcsycGiveupRate() {
		return xcsycGiveupRate;
	}

	public void setXcsycGiveupRate(final String xcsycGiveupRate) {
		this.xcsycGiveupRate = xcsycGiveupRate;
	}

	public String getXccycHfRate() {
		return xccycHfRate;
	}

	public void setXccycHfRate(final String xccycHfRate) {
		this.xccycHfRate = xccycHfRate;
	}

	public String getXccycVictoryRate() {
		return xccycVictoryRate;
	}

	public void setXccycVictoryRate(final String xccycVictoryRate) {
		this.xccycVictoryRate = xccycVictoryRate;
	}

	public String getXccycFailureRate() {
		return xccycFailureRate;
	}

	public void setXccycFailureRate(final String xccycFailureRate) {
		this.xccycFailureRate = xccycFailureRate;
	}

	public String getXccycGiveupRate() {
		return xccycGiveupRate;
	}

	public void setXccycGiveupRate(final String xccycGiveupRate) {
		this.xccycGiveupRate = xccycGiveupRate;
	}

	public String getDfsycHfRate() {
		return dfsycHfRate;
	}

	public void setDfsycHfRate(final String dfsycHfRate) {
		this.dfsycHfRate = dfsycHfRate;
	}

	public String getDfsycVictoryRate() {
		return dfsycVictoryRate;
	}

	public void setDfsycVictoryRate(final String dfsycVictoryRate) {
		this.dfsycVictoryRate = dfsycVictoryRate;
	}

	public String getDfsycFailureRate() {
		return dfsycFailureRate;
	}

	public void setDfsycFailureRate(final String dfsycFailureRate) {
		this.dfsycFailureRate = dfsycFailureRate;
	}

	public String getDfsycGiveupRate() {
		return dfsycGiveupRate;
	}

	public void setDfsycGiveupRate(final String dfsycGiveupRate) {
		this.dfsycGiveupRate = dfsycGiveupRate;
	}

	public Boolean getWholeMonth() {
		return wholeMonth;
	}

	/**
	 * Accepts null, which replaces the false default.
	 */
	public void setWholeMonth(final Boolean wholeMonth) {
		this.wholeMonth = wholeMonth;
	}
	
	public String getEscBuyVictoryCount() {
		return escBuyVictoryCount;
	}

	/**
	 * This value is the input to getEscBuyCustomerVolumeRank, so set it before reading that rank.
	 */
	public void setEscBuyVictoryCount(final String escBuyVictoryCount) {
		this.escBuyVictoryCount = escBuyVictoryCount;
	}

	public String getEscSellVictoryCount() {
		return escSellVictoryCount;
	}

	public void setEscSellVictoryCount(final String escSellVictoryCount) {
		this.escSellVictoryCount = escSellVictoryCount;
	}

	public String getXcsycVictoryCount() {
		return xcsycVictoryCount;
	}

	public void setXcsycVictoryCount(final String xcsycVictoryCount) {
		this.xcsycVictoryCount = xcsycVictoryCount;
	}

	public String getXccycVictoryCount() {
		return xccycVictoryCount;
	}

	public void setXccycVictoryCount(final String xccycVictoryCount) {
		this.xccycVictoryCount = xccycVictoryCount;
	}

	public String getDfsycVictoryCount() {
		return dfsycVictoryCount;
	}

	public void setDfsycVictoryCount(final String dfsycVictoryCount) {
		this.dfsycVictoryCount = dfsycVictoryCount;
	}

	/**
	 * Recomputes on every call, so the result always reflects the current totalEscBuyCustomer.
	 * Example: after setTotalEscBuyCustomer("12"), this passes "12" to
	 * CustomerUtils.getCustomerCountRank; with no total set, it passes "-". The result is also
	 * written to escBuyCustomerCountRank, so a getter has a side effect on the object's state.
	 */
	public String getEscBuyCustomerCountRank() {
		escBuyCustomerCountRank = CustomerUtils.getCustomerCountRank(totalEscBuyCustomer);
		return escBuyCustomerCountRank;
	}

	/**
	 * The volume rank comes from the victory count, not from the customer total used by the count
	 * rank, so the two ranks of a category can move independently.
	 */
	public String getEscBuyCustomerVolumeRank() {
		escBuyCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(escBuyVictoryCount);
		return escBuyCustomerVolumeRank;
	}

	/**
	 * Same recompute-and-store pattern as the escBuy count rank, driven by totalEscSellCustomer.
	 */
	public String getEscSellCustomerCountRank() {
		escSellCustomerCountRank = CustomerUtils.getCustomerCountRank(totalEscSellCustomer);
		return escSellCustomerCountRank;
	}

	public String getEscSellCustomerVolumeRank() {
		escSellCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(escSellVictoryCount);
		return escSellCustomerVolumeRank;
	}

	/**
	 * The rank getters for each remaining category follow the same pattern: count rank from the
	 * category's customer total, and volume rank from its victory count.
	 */
	public String getXcsycCustomerCountRank() {
		xcsycCustomerCountRank = CustomerUtils.getCustomerCountRank(totalXcsycCustomer);
		return xcsycCustomerCountRank;
	}

	public String getXcsycCustomerVolumeRank() {
		xcsycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(xcsycVictoryCount);
		return xcsycCustomerVolumeRank;
	}

	public String getXccycCustomerCountRank() {
		xccycCustomerCountRank = CustomerUtils.getCustomerCountRank(totalXccycCustomer);
		return xccycCustomerCountRank;
	}

	public String getXccycCustomerVolumeRank() {
		xccycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(xccycVictoryCount);
		return xccycCustomerVolumeRank;
	}

	public String getDfsycCustomerCountRank() {
		dfsycCustomerCountRank = CustomerUtils.getCustomerCountRank(totalDfsycCustomer);
		return dfsycCustomerCountRank;
	}

	public String getDfsycCustomerVolumeRank() {
		dfsycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(dfsycVictoryCount);
		return dfsycCustomerVolumeRank;
	}

	/**
	 * Reads totalJbsycCustomer, which setTotalJbsycCustomer fills further down.
	 */
	public String getJbsycCustomerCountRank() {
		jbsycCustomerCountRank = CustomerUtils.getCustomerCountRank(totalJbsycCustomer);
		return jbsycCustomerCountRank;
	}

	public String getJbsycCustomerVolumeRank() {
		jbsycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(jbsycVictoryCount);
		return jbsycCustomerVolumeRank;
	}

	public String getXjbsycCustomerCountRank() {
		xjbsycCustomerCountRank = CustomerUtils.getCustomerCountRank(totalXjbsycCustomer);
		return xjbsycCustomerCountRank;
	}

	public String getXjbsycCustomerVolumeRank() {
		xjbsycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(xjbsycVictoryCount);
		return xjbsycCustomerVolumeRank;
	}

	public String getAlsycCustomerCountRank() {
		alsycCustomerCountRank = CustomerUtils.getCustomerCountRank(totalAlsycCustomer);
		return alsycCustomerCountRank;
	}

	public String getAlsycCustomerVolumeRank() {
		alsycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(alsycVictoryCount);
		return alsycCustomerVolumeRank;
	}

	/**
	 * The last category pair is scxdsyc. Its inputs come from setTotalScxdsycCustomer and
	 * setScxdsycVictoryCount near the end of the class.
	 */
	public String getScxdsycCustomerCountRank() {
		scxdsycCustomerCountRank = CustomerUtils.getCustomerCountRank(totalScxdsycCustomer);
		return scxdsycCustomerCountRank;
	}

	public String getScxdsycCustomerVolumeRank() {
		scxdsycCustomerVolumeRank = CustomerUtils.getCustomerVolumeRank(scxdsycVictoryCount);
		return scxdsycCustomerVolumeRank;
	}

	public String getJbsycVictoryCount() {
		return jbsycVictoryCount;
	}

	/**
	 * Feeds getJbsycVictoryCount and the jbsyc volume rank; passing null sends null to
	 * CustomerUtils on the next rank read.
	 */
	public void setJbsycVictoryCount(String jbsycVictoryCount) {
		this.jbsycVictoryCount = jbsycVictoryCount;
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

	public String getJbsycFailureRate() {
		return jbsycFailureRate;
	}

	public void setJbsycFailureRate(String jbsycFailureRate) {
		this.jbsycFailureRate = jbsycFailureRate;
	}

	public String getJbsycGiveupRate() {
		return jbsycGiveupRate;
	}

	public void setJbsycGiveupRate(String jbsycGiveupRate) {
		this.jbsycGiveupRate = jbsycGiveupRate;
	}

	public String getTotalJbsycCustomer() {
		return totalJbsycCustomer;
	}

	/**
	 * Input to getJbsycCustomerCountRank; the rank changes only when that getter is next called.
	 */
	public void setTotalJbsycCustomer(String totalJbsycCustomer) {
		this.totalJbsycCustomer = totalJbsycCustomer;
	}

	public String getTotalJbsycHf() {
		return totalJbsycHf;
	}

	public void setTotalJbsycHf(String totalJbsycHf) {
		this.totalJbsycHf = totalJbsycHf;
	}

	public String getXjbsycGiveupRate() {
		return xjbsycGiveupRate;
	}

	public void setXjbsycGiveupRate(String xjbsycGiveupRate) {
		this.xjbsycGiveupRate = xjbsycGiveupRate;
	}

	public String getXjbsycVictoryCount() {
		return xjbsycVictoryCount;
	}

	/**
	 * Input to getXjbsycCustomerVolumeRank.
	 */
	public void setXjbsycVictoryCount(String xjbsycVictoryCount) {
		this.xjbsycVictoryCount = xjbsycVictoryCount;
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

	public String getXjbsycFailureRate() {
		return xjbsycFailureRate;
	}

	public void setXjbsycFailureRate(String xjbsycFailureRate) {
		this.xjbsycFailureRate = xjbsycFailureRate;
	}

	public String getTotalXjbsycHf() {
		return totalXjbsycHf;
	}

	public void setTotalXjbsycHf(String totalXjbsycHf) {
		this.totalXjbsycHf = totalXjbsycHf;
	}

	public String getTotalXjbsycCustomer() {
		return totalXjbsycCustomer;
	}

	/**
	 * Input to getXjbsycCustomerCountRank.
	 */
	public void setTotalXjbsycCustomer(String totalXjbsycCustomer) {
		this.totalXjbsycCustomer = totalXjbsycCustomer;
	}

	public String getAlsycVictoryCount() {
		return alsycVictoryCount;
	}

	/**
	 * Input to getAlsycCustomerVolumeRank.
	 */
	public void setAlsycVictoryCount(String alsycVictoryCount) {
		this.alsycVictoryCount = alsycVictoryCount;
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

	public String getAlsycFailureRate() {
		return alsycFailureRate;
	}

	public void setAlsycFailureRate(String alsycFailureRate) {
		this.alsycFailureRate = alsycFailureRate;
	}

	public String getAlsycGiveupRate() {
		return alsycGiveupRate;
	}

	public void setAlsycGiveupRate(String alsycGiveupRate) {
		this.alsycGiveupRate = alsycGiveupRate;
	}

	public String getTotalAlsycCustomer() {
		return totalAlsycCustomer;
	}

	/**
	 * Input to getAlsycCustomerCountRank.
	 */
	public void setTotalAlsycCustomer(String totalAlsycCustomer) {
		this.totalAlsycCustomer = totalAlsycCustomer;
	}

	public String getTotalAlsycHf() {
		return totalAlsycHf;
	}

	public void setTotalAlsycHf(String totalAlsycHf) {
		this.totalAlsycHf = totalAlsycHf;
	}

	public String getTotalScxdsycHf() {
		return totalScxdsycHf;
	}

	public void setTotalScxdsycHf(String totalScxdsycHf) {
		this.totalScxdsycHf = totalScxdsycHf;
	}

	public String getTotalScxdsycCustomer() {
		return totalScxdsycCustomer;
	}

	/**
	 * Input to getScxdsycCustomerCountRank.
	 */
	public void setTotalScxdsycCustomer(String totalScxdsycCustomer) {
		this.totalScxdsycCustomer = totalScxdsycCustomer;
	}

	public String getScxdsycGiveupRate() {
		return scxdsycGiveupRate;
	}

	public void setScxdsycGiveupRate(String scxdsycGiveupRate) {
		this.scxdsycGiveupRate = scxdsycGiveupRate;
	}

	public String getScxdsycFailureRate() {
		return scxdsycFailureRate;
	}

	public void setScxdsycFailureRate(String scxdsycFailureRate) {
		this.scxdsycFailureRate = scxdsycFailureRate;
	}

	public String getScxdsycVictoryRate() {
		return scxdsycVictoryRate;
	}

	public void setScxdsycVictoryRate(String scxdsycVictoryRate) {
		this.scxdsycVictoryRate = scxdsycVictoryRate;
	}

	public String getScxdsycHfRate() {
		return scxdsycHfRate;
	}

	public void setScxdsycHfRate(String scxdsycHfRate) {
		this.scxdsycHfRate = scxdsycHfRate;
	}

	public String getScxdsycVictoryCount() {
		return scxdsycVictoryCount;
	}

	/**
	 * Input to getScxdsycCustomerVolumeRank; like every statistic field, it keeps "-" if this is
	 * never called.
	 */
	public void setScxdsycVictoryCount(String scxdsycVictoryCount) {
		this.scxdsycVictoryCount = scxdsycVictoryCount;
	}

	
}
