/*
 * Pairs a position text with a time text, both plain strings mapped by JAXB through their getters
 * and setters; neither value is parsed or checked here.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PunchMobilePositionDtov1", namespace = "http://core.pelnenia.com")
public class PunchMobilePositionDto extends TenantEntityDto {
    private String position;
    private String time;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
