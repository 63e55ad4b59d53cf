/*
 * Fluent query description combining paging, sorting, filter parameters, extra parameters, named
 * AND/OR filter groups and database, schema and tenant targets. Operator helpers such as eq and gt
 * encode the operator into the parameter key as the Operator constant's string form, an underscore
 * and the field name, so eq("age", 5) stores 5 under that combined key. Each remove helper
 * rebuilds the same key to delete it. All three maps are TreeMaps created on first use, so reading
 * one before any add yields null.
 */
package com.pelnenia.core.modules.entity.dto;

import com.pelnenia.core.constants.Logic;
import com.pelnenia.core.constants.Operator;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "SearchFilter", namespace = WsConstants.NS)
public class SearchFilter implements Serializable {
	@Getter
	private int page = 1;
	@Getter
	private int size = 15;
	@Getter
	@Setter
	private String sortField;
	@Getter
	@Setter
	private String sortDir;
	@Getter
	@Setter
	private Map<String, Object> params;
	@Setter
	@Getter
	private String prefix = "filter_";

	@Getter
	@Setter
	private Map<String, Object> otherParams;

	@Getter
	@Setter
	private Map<String, FilterGroup> filterGroup;

	@Getter
	@Setter
	private String dataBase;

	@Getter
	@Setter
	private String schema;

	@Getter
	@Setter
	private String tenantId;

	public SearchFilter setPage(int page) {
		this.page = page;
		return this;
	}

	public SearchFilter setSize(int size) {
		this.size = size;
		return this;
	}

	/**
	 * Returns this for chaining; Lombok generates no setter where a method of that name already
	 * exists, so these hand-written versions are the ones used.
	 */
	public SearchFilter setSortField(String sortField) {
		this.sortField = sortField;
		return this;
	}

	public SearchFilter setSortDir(String sortDir) {
		this.sortDir = sortDir;
		return this;
	}

	/**
	 * Null when no filter was ever added or the key is absent; keys set through the helpers
	 * include the operator prefix.
	 */
	public Object getParamValue(String key) {
		return this.params != null ? this.params.get(key) : null;
	}

	public Object getOtherParamValue(String key) {
		return this.otherParams != null ? this.otherParams.get(key) : null;
	}

	public FilterGroup getFilterGroupByName(String groupName) {
		return this.filterGroup != null ? this.filterGroup.get(groupName) : null;
	}

	/**
	 * Adding an existing key replaces its value; a null key throws, as TreeMap compares keys.
	 */
	public SearchFilter addFilter(String key, Object value) {
		if (this.params == null) {
			this.params = new TreeMap();
		}
		this.params.put(key, value);
		return this;
	}

	public SearchFilter deleteFilter(String key) {
		if (this.params != null) {
			this.params.remove(key);
		}
		return this;
	}

	public SearchFilter emptyFilter() {
		if (this.params != null) {
			this.params.clear();
		}
		return this;
	}

	/**
	 * Extra parameters stay apart from the operator-encoded filters and get no key prefix.
	 */
	public SearchFilter addOtherParams(String key, Object value) {
		if (this.otherParams == null) {
			this.otherParams = new TreeMap();
		}
		this.otherParams.put(key, value);
		return this;
	}

	public SearchFilter deleteOtherParams(String key) {
		if (this.otherParams != null) {
			this.otherParams.remove(key);
		}
		return this;
	}

	public SearchFilter emptyOtherParams() {
		if (this.otherParams != null) {
			this.otherParams.clear();
		}
		return this;
	}

	/**
	 * Stamps AND onto the passed group itself, so a group later passed to or switches to OR;
	 * reusing a name replaces the earlier group, and a null filter throws before anything is
	 * stored.
	 */
	public SearchFilter and(String groupName, FilterGroup filter) {
		if (this.filterGroup == null) {
			this.filterGroup = new TreeMap();
		}
		filter.setLogic(Logic.AND);
		this.filterGroup.put(groupName, filter);
		return this;
	}

	/**
	 * Same as and but with OR; the last call decides the group's logic.
	 */
	public SearchFilter or(String groupName, FilterGroup filter) {
		if (this.filterGroup == null) {
			this.filterGroup = new TreeMap();
		}
		filter.setLogic(Logic.OR);
		this.filterGroup.put(groupName, filter);
		return this;
	}

	public SearchFilter deleteFilterGroup(String groupName) {
		if (this.filterGroup != null) {
			this.filterGroup.remove(groupName);
		}
		return this;
	}

	public SearchFilter emptyFilterGroup() {
		if (this.filterGroup != null) {
			this.filterGroup.clear();
		}
		return this;
	}

	public SearchFilter setDataBase(String dataBase) {
		this.dataBase = dataBase;
		return this;
	}

	public SearchFilter setSchema(String schema) {
		this.schema = schema;
		return this;
	}

	public SearchFilter setTenantId(String tenantId) {
		this.tenantId = tenantId;
		return this;
	}

	/**
	 * The key is Operator.EQ concatenated with an underscore and the field; removeEq must receive
	 * the same field to find it.
	 */
	public SearchFilter eq(String key, Object value) {
		return addFilter(Operator.EQ + "_" + key, value);
	}

	public SearchFilter removeEq(String key) {
		return deleteFilter(Operator.EQ + "_" + key);
	}

	public SearchFilter ne(String key, Object value) {
		return addFilter(Operator.NE + "_" + key, value);
	}

	public SearchFilter removeNe(String key) {
		return deleteFilter(Operator.NE + "_" + key);
	}

	public SearchFilter like(String key, Object value) {
		return addFilter(Operator.LIKE + "_" + key, value);
	}

	public SearchFilter removeLike(String key) {
		return deleteFilter(Operator.LIKE + "_" + key);
	}

	public SearchFilter startWith(String key, Object value) {
		return addFilter(Operator.LLIKE + "_" + key, value);
	}

	public SearchFilter removeStartWith(String key) {
		return deleteFilter(Operator.LLIKE + "_" + key);
	}

	public SearchFilter endWith(String key, Object value) {
		return addFilter(Operator.RLIKE + "_" + key, value);
	}

	public SearchFilter removeEndWith(String key) {
		return deleteFilter(Operator.RLIKE + "_" + key);
	}

	public SearchFilter likeOr(String key, Object value) {
		return addFilter(Operator.LIKEOR + "_" + key, value);
	}

	public SearchFilter removeLikeOr(String key) {
		return deleteFilter(Operator.LIKEOR + "_" + key);
	}

	/**
	 * Takes no value and stores the literal string null; removeIsNull deletes by key alone.
	 */
	public SearchFilter isNull(String key) {
		return addFilter(Operator.NULL + "_" + key, "null");
	}

	public SearchFilter removeIsNull(String key) {
		return deleteFilter(Operator.NULL + "_" + key);
	}

	/**
	 * Like isNull, stores the literal string null under the NNULL-prefixed key.
	 */
	public SearchFilter notNull(String key) {
		return addFilter(Operator.NNULL + "_" + key, "null");
	}

	public SearchFilter removeNotNull(String key) {
		return deleteFilter(Operator.NNULL + "_" + key);
	}

	public SearchFilter gt(String key, Object value) {
		return addFilter(Operator.GT + "_" + key, value);
	}

	public SearchFilter removeGt(String key) {
		return deleteFilter(Operator.GT + "_" + key);
	}

	public SearchFilter lt(String key, Object value) {
		return addFilter(Operator.LT + "_" + key, value);
	}

	public SearchFilter removeLt(String key) {
		return deleteFilter(Operator.LT + "_" + key);
	}

	public SearchFilter gte(String key, Object value) {
		return addFilter(Operator.GTE + "_" + key, value);
	}

	public SearchFilter removeGte(String key) {
		return deleteFilter(Operator.GTE + "_" + key);
	}

	public SearchFilter lte(String key, Object value) {
		return addFilter(Operator.LTE + "_" + key, value);
	}

	public SearchFilter removeLte(String key) {
		return deleteFilter(Operator.LTE + "_" + key);
	}

	/**
	 * The value is stored as given, whether a collection, an array or a single object; no
	 * conversion happens here.
	 */
	public SearchFilter in(String key, Object value) {
		return addFilter(Operator.IN + "_" + key, value);
	}

	public SearchFilter removeIn(String key) {
		return deleteFilter(Operator.IN + "_" + key);
	}

	/**
	 * Takes one value object for both bounds and stores it unchanged.
	 */
	public SearchFilter between(String key, Object value) {
		return addFilter(Operator.BETWEEN + "_" + key, value);
	}

	public SearchFilter removeBetween(String key) {
		return deleteFilter(Operator.BETWEEN + "_" + key);
	}

	public SearchFilter notIn(String key, Object value) {
		return addFilter(Operator.NOTIN + "_" + key, value);
	}

	public SearchFilter removeNotIn(String key) {
		return deleteFilter(Operator.NOTIN + "_" + key);
	}
}
