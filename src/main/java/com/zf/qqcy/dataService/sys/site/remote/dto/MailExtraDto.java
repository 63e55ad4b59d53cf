/*
 * Carries one mail: sender, subject, content and an array of recipients, all strings mapped by
 * JAXB through their getters and setters.
 */
package com.zf.qqcy.dataService.sys.site.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MailExtraDto", namespace = "http://core.pelnenia.com")
public class MailExtraDto extends NoTenantEntityDto {
    private String content;
    private String from;
    private String subject;
    /**
     * The array is stored and returned as is, with no copy, so writing into the returned array
     * changes this DTO.
     */
    private String[] to;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String[] getTo() {
        return to;
    }

    public void setTo(String[] to) {
        this.to = to;
    }
}
