/*
 * Builds a paged, sorted list query whose page, size and sort setters return this so calls can be
 * chained, with filters and extra parameters kept in two lazily created maps. Page starts at 1 and
 * size at 15. Both maps are TreeMaps, so keys iterate in sorted order and adding an existing name
 * replaces its value.
 */
package com.taltalia.manager.model;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class NewTaskListRequest  implements Serializable{

    private String tenantId; // 企业Id
    /** 当前页索引 */
    private int page = 1;
    /** 每页记录数 */
    private int size = 15;
    /** 排序字段 */
    private String sortField;
    /** 排序方式：desc、asc */
    private String sortDir;
    /**
     * Null until the first addFilter; setParams can replace it with any map.
     */
    private Map<String, Object> params;
    private String prefix = "filter_";
    private Map<String, Object> otherParams;

    public String getTenantId() {
        return tenantId;
    }

    /**
     * Unlike the page and sort setters, this returns void and cannot be chained.
     */
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public int getPage() {
        return page;
    }

    public NewTaskListRequest setPage(int page) {
        this.page = page;
        return this;
    }

    public int getSize() {
        return size;
    }

    public NewTaskListRequest setSize(int size) {
        this.size = size;
        return this;
    }

    public String getSortField() {
        return sortField;
    }

    public NewTaskListRequest setSortField(String sortField) {
        this.sortField = sortField;
        return this;
    }

    public String getSortDir() {
        return sortDir;
    }

    public NewTaskListRequest setSortDir(String sortDir) {
        this.sortDir = sortDir;
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public Map<String, Object> getOtherParams() {
        return otherParams;
    }

    public void setOtherParams(Map<String, Object> otherParams) {
        this.otherParams = otherParams;
    }

    /**
     * Creates the map on first use; addFilter("status", 1).addFilter("status", 2) leaves one
     * entry, status=2.
     */
    public NewTaskListRequest addFilter(String name, Object val) {
        if (params == null) {
            params = new TreeMap<String, Object>();
        }
        params.put(name, val);
        return this;
    }

    /**
     * Removing and clearing do nothing while params is still null, so both are safe to call before
     * any filter exists.
     */
    public NewTaskListRequest deleteFilter(String name) {
        if (params != null) {
            params.remove(name);
        }
        return this;
    }

    public NewTaskListRequest emptyFilter() {
        if (params != null) {
            params.clear();
        }
        return this;
    }

    /**
     * Same lazy rule as addFilter, but the entries go into a separate map from the filters.
     */
    public NewTaskListRequest addOtherParams(String name, Object val) {
        if (otherParams == null) {
            otherParams = new TreeMap<String, Object>();
        }
        otherParams.put(name, val);
        return this;
    }

    public NewTaskListRequest deleteOtherParams(String name) {
        if (otherParams != null) {
            otherParams.remove(name);
        }
        return this;
    }

    public NewTaskListRequest emptyOtherParams() {
        if (otherParams != null) {
            otherParams.clear();
        }
        return this;
    }

}
