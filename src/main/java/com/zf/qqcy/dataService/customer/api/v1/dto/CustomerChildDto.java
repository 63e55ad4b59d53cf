/*
 * Holds one node with an id and a name, whose childs list nests more nodes of this same type, so a
 * whole tree marshals through JAXB. CustomerDto carries lists of these in seriesModelNames and
 * sycTypeFullNames.
 */
package com.zf.qqcy.dataService.customer.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.BaseDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CustomerChildDtov1", namespace = "http://core.pelnenia.com")
public class CustomerChildDto extends BaseDto {
    private List<CustomerChildDto> childs;
    private String id;
    private String name;

    public List<CustomerChildDto> getChilds() {
        return childs;
    }

    /**
     * The list is stored by reference and not copied, so later changes to it show up in this node.
     */
    public void setChilds(List<CustomerChildDto> childs) {
        this.childs = childs;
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
