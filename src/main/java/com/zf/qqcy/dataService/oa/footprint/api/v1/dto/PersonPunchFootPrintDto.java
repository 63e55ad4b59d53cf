/*
 * Footprint punch save payload: inherits every field of PersonPunchLJSaveDto, adds one free-text
 * note, and is the request body that savePersonPunchFootPrintPosition accepts.
 */
package com.zf.qqcy.dataService.oa.footprint.api.v1.dto;

import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PersonPunchLJSaveDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="PersonPunchFootPrintDtov1", namespace="http://core.pelnenia.com")
public class PersonPunchFootPrintDto extends PersonPunchLJSaveDto {

    /**
     * Has no access modifier, so classes outside this package reach it only through getNote and
     * setNote.
     */
    String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
