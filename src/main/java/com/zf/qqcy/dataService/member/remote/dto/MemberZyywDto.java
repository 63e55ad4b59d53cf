/*
 * Links a member to a yw value and an sfxs flag as a JAXB-mapped data object with plain accessors.
 */
package com.zf.qqcy.dataService.member.remote.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="MemberZyywDto", namespace = "http://core.vendor.example")
public class MemberZyywDto extends NoTenantEntityDto{

    /**
     * Starts as an empty MemberDto rather than null, so nested fields can be set straight away.
     */
    private MemberDto member = new MemberDto();

    private String yw;

    /**
     * Starts at 0 unless setSfxs is called.
     */
    private int sfxs = 0;

    public MemberDto getMember() {
        return member;
    }

    public void setMember(MemberDto member) {
        this.member = member;
    }

    public String getYw() {
        return yw;
    }

    public void setYw(String yw) {
        this.yw = yw;
    }

    public int getSfxs() {
        return sfxs;
    }

    public void setSfxs(int sfxs) {
        this.sfxs = sfxs;
    }
}
