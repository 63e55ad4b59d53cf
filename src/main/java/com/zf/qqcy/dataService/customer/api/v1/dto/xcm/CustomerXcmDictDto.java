/*
 * Groups a list of CustomerKVDto key-value entries under an id and a name for XML transfer, with
 * plain accessors.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto.xcm;

import com.zf.qqcy.dataService.common.dto.BaseDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerKVDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerXcmDictDtov1", namespace = "http://core.pelnenia.com")
public class CustomerXcmDictDto extends BaseDto {
    /**
     * The setter stores the given list reference, so the DTO shares it with the caller. It may be
     * null or empty.
     */
    private List<CustomerKVDto> dicts;
    private String id;
    private String name;

    public List<CustomerKVDto> getDicts() {
        return dicts;
    }

    public void setDicts(List<CustomerKVDto> dicts) {
        this.dicts = dicts;
    }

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
