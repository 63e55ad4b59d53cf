/*
 * Carries twelve independent properties for XML transfer under root element DlbmDtov1. Each is a
 * plain getter/setter pair, with no validation, no defaults and no links between fields.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.xccyc;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DlbmDtov1", namespace = "http://core.pelnenia.com")
public class DlbmDto extends BaseDto {
    private String errorMsg;
    private String id;
    /**
     * Integer rather than int, so an unset max is null, not 0. Callers must handle null before
     * unboxing it.
     */
    private Integer max;
    private String name;
    private String qname;
    private String qnamev;
    /**
     * The pattern is kept as text and never compiled here, so a malformed expression is not
     * detected when it is set.
     */
    private String regex;
    /**
     * The Boolean wrapper gives three states: true, false, and null when never set. Unboxing a
     * null value throws NullPointerException.
     */
    private Boolean required;
    /**
     * staticValue and value are stored separately; nothing here picks one over the other or copies
     * between them.
     */
    private String staticValue;
    private String type;
    private String url;
    private String value;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQname() {
        return qname;
    }

    public void setQname(String qname) {
        this.qname = qname;
    }

    public String getQnamev() {
        return qnamev;
    }

    public void setQnamev(String qnamev) {
        this.qnamev = qnamev;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public String getStaticValue() {
        return staticValue;
    }

    public void setStaticValue(String staticValue) {
        this.staticValue = staticValue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
