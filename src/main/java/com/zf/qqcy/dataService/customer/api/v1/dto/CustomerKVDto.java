/*
 * A flat id and name pair that JAXB marshals under its v1 root element. Both getters return their
 * fields unchanged.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerKVDtov1", namespace = "http://core.pelnenia.com")
public class CustomerKVDto extends BaseDto {
    /**
     * Unlike CustomerChildDto, it has no child list.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
