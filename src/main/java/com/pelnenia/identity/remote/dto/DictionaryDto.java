/*
 * Carries one dictionary entry between services: its classification, code, name, note, level and
 * parent id. It also carries the id and operation time inherited from IdEntityDto.
 */
package com.pelnenia.identity.remote.dto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DictionaryDto", namespace = WsConstants.NS)
public class DictionaryDto extends IdEntityDto {
    private String classification;
    private String code;
    /**
     * Boxed Integer, so it stays null until a level is set.
     */
    private Integer dicLevel;
    private String name;
    private String note;
    /**
     * Id of the parent entry; null when none was set.
     */
    private String parentId;

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getDicLevel() {
        return dicLevel;
    }

    public void setDicLevel(Integer dicLevel) {
        this.dicLevel = dicLevel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
