/*
 * Carries one mobile punch record as five plain strings, which JAXB writes and reads through the
 * getter and setter pairs under the root element named here, along with whatever the tenant base
 * DTO supplies.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PunchMobileDataDtov1", namespace = "http://core.pelnenia.com")
public class PunchMobileDataDto extends TenantEntityDto {
    private String from;
    private String location;
    private String punchStatus;
    private String text;
    /**
     * Kept as a String, so no date format is checked here; whatever text the caller sets is passed
     * through unchanged.
     */
    private String time;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPunchStatus() {
        return punchStatus;
    }

    public void setPunchStatus(String punchStatus) {
        this.punchStatus = punchStatus;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
