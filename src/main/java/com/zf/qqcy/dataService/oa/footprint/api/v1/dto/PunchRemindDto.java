/*
 * Reminder record for the footprint service, built on the tenant-scoped TenantEntityDto.
 * FootPrintInterfaceV1 returns lists of it from findMyRemindByDay and accepts lists of it in
 * savePunchRemind. It links the member in remindmemberid with the member in punchmemberid, and it
 * carries the day both as a Date and as a String.
 */
package com.zf.qqcy.dataService.oa.footprint.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="PunchRemindDtov1", namespace="http://core.pelnenia.com")
public class PunchRemindDto extends TenantEntityDto {
    private Date reminddate;
    private String remindmemberid;
    private String punchmemberid;
    /**
     * Primitive int, so an unset status reads and serializes as 0 rather than null, unlike the
     * object-typed numeric fields of the other DTOs here.
     */
    private int remindstatus;
    /**
     * Kept as text beside reminddate; nothing in this class derives one from the other, so callers
     * must set both consistently.
     */
    private String remindday;

    public Date getReminddate() {
        return reminddate;
    }

    public void setReminddate(Date reminddate) {
        this.reminddate = reminddate;
    }

    public String getRemindmemberid() {
        return remindmemberid;
    }

    public void setRemindmemberid(String remindmemberid) {
        this.remindmemberid = remindmemberid;
    }

    public String getPunchmemberid() {
        return punchmemberid;
    }

    public void setPunchmemberid(String punchmemberid) {
        this.punchmemberid = punchmemberid;
    }

    public int getRemindstatus() {
        return remindstatus;
    }

    public void setRemindstatus(int remindstatus) {
        this.remindstatus = remindstatus;
    }

    public String getRemindday() {
        return remindday;
    }

    public void setRemindday(String remindday) {
        this.remindday = remindday;
    }
}
