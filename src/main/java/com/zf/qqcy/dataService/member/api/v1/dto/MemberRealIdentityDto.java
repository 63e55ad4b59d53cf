/*
 * Records which roles a member holds, as six boolean flags, together with a set of member-type
 * codes in mts and a map from member type to id in mtIds. It is a plain JAXB bean. The flags and
 * the collections are set independently, and no code here keeps mts consistent with the booleans.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MemberRealIdentityDtov1", namespace = "http://core.pelnenia.com")
public class MemberRealIdentityDto  extends NoTenantEntityDto {

	private boolean person;

	private boolean business;

	private boolean factory;

	private boolean leaguer;

	private boolean salesReps;

	private boolean operator;

	/**
	 * mts and mtIds start as empty collections, so a fresh instance reports no types rather than
	 * null. Their setters store whatever reference is given, including null or a collection shared
	 * with the caller.
	 */
	private Set<String> mts = new HashSet<String>();

	private Map<String,String> mtIds = new  HashMap<String,String>();


	public Set<String> getMts() {
		return mts;
	}

	public void setMts(Set<String> mts) {
		this.mts = mts;
	}

	public Map<String, String> getMtIds() {
		return mtIds;
	}

	public void setMtIds(Map<String, String> mtIds) {
		this.mtIds = mtIds;
	}

	public boolean isPerson() {
		return person;
	}

	public void setPerson(boolean person) {
		this.person = person;
	}

	public boolean isBusiness() {
		return business;
	}

	public void setBusiness(boolean business) {
		this.business = business;
	}

	public boolean isFactory() {
		return factory;
	}

	public void setFactory(boolean factory) {
		this.factory = factory;
	}

	public boolean isLeaguer() {
		return leaguer;
	}

	public void setLeaguer(boolean leaguer) {
		this.leaguer = leaguer;
	}

	public boolean isSalesReps() {
		return salesReps;
	}

	public void setSalesReps(boolean salesReps) {
		this.salesReps = salesReps;
	}

	public boolean isOperator() {
		return operator;
	}

	public void setOperator(boolean operator) {
		this.operator = operator;
	}
}
