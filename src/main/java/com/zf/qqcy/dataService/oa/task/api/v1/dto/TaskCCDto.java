/*
 * Names one member for a task by member id and real name, two strings that JAXB maps through their
 * getters and setters; neither is checked against the other.
 */
package com.zf.qqcy.dataService.oa.task.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "TaskCCDtov1", namespace = "http://core.pelnenia.com")
public class TaskCCDto extends TenantEntityDto {
    private String memberId;
    private String realName;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
