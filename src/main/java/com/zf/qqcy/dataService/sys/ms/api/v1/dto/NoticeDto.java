/*
 * Describes a notice with a title, a note, a date, attached upload files and a favourite flag;
 * JAXB maps it through its getter and setter pairs.
 */
package com.zf.qqcy.dataService.sys.ms.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The v1 suffix keeps this root element name apart from the remote NoticeDto subclass, which uses
 * the plain name in the same namespace.
 */
@XmlRootElement(name = "NoticeDtov1", namespace = "http://core.pelnenia.com")
public class NoticeDto extends TenantEntityDto {
    /**
     * A primitive boolean, read through isFavoriteNotice, so it is false when not set.
     */
    private boolean favoriteNotice;
    private Date fbrq;
    private List<UploadFileDto> files;
    private String note;
    private String title;

    public boolean isFavoriteNotice() {
        return favoriteNotice;
    }

    public void setFavoriteNotice(boolean favoriteNotice) {
        this.favoriteNotice = favoriteNotice;
    }

    public Date getFbrq() {
        return fbrq;
    }

    public void setFbrq(Date fbrq) {
        this.fbrq = fbrq;
    }

    public List<UploadFileDto> getFiles() {
        return files;
    }

    public void setFiles(List<UploadFileDto> files) {
        this.files = files;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
