/*
 * Wraps a PersonGroupRelated payload that holds a hasGroup flag and a memberIds string.
 */
package com.taltalia.registform.model;

import com.taltalia.base.BaseResult;

public class PersonGroupRelatedResult extends BaseResult {

	private PersonGroupRelated result;

	public PersonGroupRelated getResult() {
		return result;
	}

	public void setResult(PersonGroupRelated result) {
		this.result = result;
	}

	/**
	 * A non-static inner class, so each instance holds a reference to an enclosing
	 * PersonGroupRelatedResult and is created as outer.new PersonGroupRelated().
	 */
	public class PersonGroupRelated {
		/***
		 * 是否有下属
		 */
		private boolean hasGroup;

		/**
		 * 下属人员memberIds
		 */
		private String memberIds;

		public boolean isHasGroup() {
			return hasGroup;
		}

		public void setHasGroup(boolean hasGroup) {
			this.hasGroup = hasGroup;
		}

		/**
		 * The ids stay one string; nothing here splits them.
		 */
		public String getMemberIds() {
			return memberIds;
		}

		public void setMemberIds(String memberIds) {
			this.memberIds = memberIds;
		}
	}
}
