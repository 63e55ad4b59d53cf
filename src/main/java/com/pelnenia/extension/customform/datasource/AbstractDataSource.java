/*
 * Base class for form-control data sources. Subclasses supply item lists for design, rendering and
 * display. The shared fields carry the bean name, function name and parameter map, which HTML
 * elements such as SelectElement and InputReadOnlyElement write into their generated script calls.
 */
package com.pelnenia.extension.customform.datasource;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/***
 * 数据源 抽象类
 */
public abstract class AbstractDataSource {

    /** 控件  显示名称用于匹配dataSource 用逗号分割*/
	public static final String FIELD_BIND_NAME="fieldName";
	/** 控件  显示名称用于匹配dataSource 用逗号分割*/
	public static final String FIELD_BIND_NAME_SPLIT =",";
	/** 其他参数 */
	public static final String OTHER_PARA ="otherPara";

	/** 公式计算功能 */
	public String getFormula(String field) {
	    // This and getTransient return null by default; subclasses override them to supply values.
	    return null;
	}

	public String getTransient(String fieldTrueValue) {
	    return null;
	}

	/** 固定值 */
	private String name;
	/** 传入参数 key=名称， value ＝ 控制属性id */
	private Map<String, String> para = Maps.newLinkedHashMap();
	/** 如果是自定义实现类  时填写类名全路径 */
	private String beanName;
	/** 如果是方法 function 填写修正后的方法名*/
	private String funName;

	/** 设计时隐藏域数据 */
	public abstract List<ExtraData> getDesignData();

	/** 显示页面时隐藏域数据 */
	public abstract List<ExtraData> getRendData();

	/** 显示页（展开、收缩）数据 */
	public abstract List<ExtraData> getShowData();


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The LinkedHashMap keeps insertion order. The elements read FIELD_BIND_NAME and the
	 * "otherPara" key from it.
	 */
	public Map<String, String> getPara() {
		return para;
	}

	/**
	 * Replaces the map with the caller's own instance instead of copying its entries.
	 */
	public void setPara(Map<String, String> para) {
		this.para = para;
	}

	public String getBeanName() {
		return beanName;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	public String getFunName() {
		return funName;
	}

	public void setFunName(String funName) {
		this.funName = funName;
	}

}
