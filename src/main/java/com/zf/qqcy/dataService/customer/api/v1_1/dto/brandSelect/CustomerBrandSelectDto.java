/*
 * Pairs a key with a list of key-value entries to form one selectable group, as a bean that JAXB
 * can bind as an XML root element.
 */
package com.zf.qqcy.dataService.customer.api.v1_1.dto.brandSelect;

import com.zf.qqcy.dataService.common.dto.BaseDto;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.CustomerKVDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerBrandSelectDtov1.1", namespace = "http://core.vendor.example")
public class CustomerBrandSelectDto extends BaseDto {

    private String key;

    private List<CustomerKVDto> dicts;

    /**
     * No-argument constructor, which JAXB needs to create an instance before filling it through
     * setters; both fields stay null.
     */
    public CustomerBrandSelectDto() {
    }

    /**
     * Sets both fields at once, storing the given list reference without copying it.
     */
    public CustomerBrandSelectDto(String key, List<CustomerKVDto> dicts) {
        this.key = key;
        this.dicts = dicts;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<CustomerKVDto> getDicts() {
        return dicts;
    }

    public void setDicts(List<CustomerKVDto> dicts) {
        this.dicts = dicts;
    }
}
