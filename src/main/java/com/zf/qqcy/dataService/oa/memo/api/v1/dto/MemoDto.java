/*
 * Carries a memo for XML transfer: fbr and fbrId strings, an fbrq date, a list of file ids and a
 * note.
 */
package com.zf.qqcy.dataService.oa.memo.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MemoDtov1", namespace = "http://core.pelnenia.com")
public class MemoDto extends TenantEntityDto {
    private String fbr;
    private String fbrId;
    /**
     * The stored Date is returned as is, so changes a caller makes to it show up in this DTO.
     */
    private Date fbrq;
    /**
     * The list is kept by reference and may be null or empty; nothing here checks the ids.
     */
    private List<String> fileId;
    private String note;

    public String getFbr() {
        return fbr;
    }

    public void setFbr(String fbr) {
        this.fbr = fbr;
    }

    public String getFbrId() {
        return fbrId;
    }

    public void setFbrId(String fbrId) {
        this.fbrId = fbrId;
    }

    public Date getFbrq() {
        return fbrq;
    }

    public void setFbrq(Date fbrq) {
        this.fbrq = fbrq;
    }

    public List<String> getFileId() {
        return fileId;
    }

    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
