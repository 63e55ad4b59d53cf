/*
 * Bundles the businesses and factories related to one person into two lists under a single JAXB
 * root element; unlike the other DTOs here it has no base class.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Person关联信息
 *
 */
@XmlRootElement(name = "PersonAllRelateInfoDtov1", namespace = "http://core.pelnenia.com")
public class PersonAllRelateInfoDto {
    /**
     * Both lists start empty, so a result with no matches serialises as empty lists rather than
     * nulls unless a setter passes null.
     */
    private List<PersonRelatedBusinessDto> relateBusiness = new ArrayList<PersonRelatedBusinessDto>();

    private List<PersonRelatedFactoryDto> relateFactory = new ArrayList<PersonRelatedFactoryDto>();

    public List<PersonRelatedBusinessDto> getRelateBusiness() {
        return relateBusiness;
    }

    public void setRelateBusiness(List<PersonRelatedBusinessDto> relateBusiness) {
        this.relateBusiness = relateBusiness;
    }

    public List<PersonRelatedFactoryDto> getRelateFactory() {
        return relateFactory;
    }

    public void setRelateFactory(List<PersonRelatedFactoryDto> relateFactory) {
        this.relateFactory = relateFactory;
    }

}
