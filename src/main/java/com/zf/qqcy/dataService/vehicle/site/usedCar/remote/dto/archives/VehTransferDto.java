/*
 * Represents the transfer of one archived vehicle from one member to another, for JAXB transfer.
 * It carries a date, a status code, a read flag and the nested VehArchivesDto. The transfer date
 * goes through DateAdapter, and all members are plain accessors.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;
import com.zf.qqcy.dataService.common.dto.adapter.DateAdapter;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * No constructor is declared, so the implicit public no-argument constructor is the one JAXB uses.
 */
@SuppressWarnings("serial")
@XmlRootElement(name = "VehTransferDto", namespace = "http://core.pelnenia.com")
public class VehTransferDto extends NoTenantEntityDto {
    /**
     * 过户日期
     */
    private Date transferDate;

    /**
     * 赠予人
     */
    private MemberDto assignor;

    /**
     * 接收人
     */
    private MemberDto assignee;

    /**
     * 状态（0已删除，1正常，2已过户）
     */
    private Integer status;

    /**
     * 档案
     */
    private VehArchivesDto vehArchives;

    /**
     * 查看转发的商品车状态 0：未看  1：看了
     */
    private Integer readStatus;

    /**
     * The whole VehArchivesDto is embedded, so its computed getters, such as getQrcodeUrl, are
     * also available from a transfer record.
     */
    public VehArchivesDto getVehArchives() {
        return vehArchives;
    }

    public void setVehArchives(VehArchivesDto vehArchives) {
        this.vehArchives = vehArchives;
    }

    /**
     * assignor and assignee are separate MemberDto references. Nothing here stops them from being
     * null or the same member.
     */
    public MemberDto getAssignor() {
        return assignor;
    }

    public void setAssignor(MemberDto assignor) {
        this.assignor = assignor;
    }

    public MemberDto getAssignee() {
        return assignee;
    }

    public void setAssignee(MemberDto assignee) {
        this.assignee = assignee;
    }


    /**
     * status is a boxed Integer and is null until set. Compare it with equals or check for null
     * before unboxing it.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @XmlJavaTypeAdapter(DateAdapter.class)
    public Date getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(Date transferDate) {
        this.transferDate = transferDate;
    }

    /**
     * readStatus is also a boxed Integer, so an unset flag reads as null rather than 0.
     */
    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }
}
