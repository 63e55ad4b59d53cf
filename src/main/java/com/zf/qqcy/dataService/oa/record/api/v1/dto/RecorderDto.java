/*
 * Carries one recorder entry of a member: the MemberDto, its organisation by id, name and tree
 * path, a note, lists of file and audio file ids, a date, a day string and a delete flag. JAXB
 * maps each getter and setter pair to an element, writing the nested MemberDto content inside the
 * member element.
 */
package com.zf.qqcy.dataService.oa.record.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "RecorderDtov1", namespace = "http://core.pelnenia.com")
public class RecorderDto extends TenantEntityDto {
    /**
     * The id lists are kept by reference: the setters store the caller's list and the getters
     * return that same list, so changes made to it afterwards show in this DTO.
     */
    private List<String> audioFileId;
    /**
     * A primitive int, so it reads as 0 when not set; no range of values is checked here.
     */
    private int deleteflag;
    private List<String> fileId;
    private MemberDto member;
    private String note;
    private String orgId;
    private String orgName;
    private String orgTreePath;
    /**
     * The date and the day string are separate fields and nothing here keeps them in step; setting
     * one leaves the other unchanged.
     */
    private Date recorderDate;
    private String recorderDay;
    private String recorderId;

    public List<String> getAudioFileId() {
        return audioFileId;
    }

    public void setAudioFileId(List<String> audioFileId) {
        this.audioFileId = audioFileId;
    }

    public int getDeleteflag() {
        return deleteflag;
    }

    public void setDeleteflag(int deleteflag) {
        this.deleteflag = deleteflag;
    }

    public List<String> getFileId() {
        return fileId;
    }

    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }

    public MemberDto getMember() {
        return member;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgTreePath() {
        return orgTreePath;
    }

    public void setOrgTreePath(String orgTreePath) {
        this.orgTreePath = orgTreePath;
    }

    public Date getRecorderDate() {
        return recorderDate;
    }

    public void setRecorderDate(Date recorderDate) {
        this.recorderDate = recorderDate;
    }

    public String getRecorderDay() {
        return recorderDay;
    }

    public void setRecorderDay(String recorderDay) {
        this.recorderDay = recorderDay;
    }

    public String getRecorderId() {
        return recorderId;
    }

    public void setRecorderId(String recorderId) {
        this.recorderId = recorderId;
    }
}
