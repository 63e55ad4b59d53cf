/*
 * Pairs a member with a business id string and an int display flag that starts at 0, serialised by
 * JAXB as its own root element.
 */
package com.zf.qqcy.dataService.member.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 成员业务
 *
 * @See MemberDto
 */
@XmlRootElement(name = "MemberZyywDtov1", namespace = "http://core.pelnenia.com")
public class MemberZyywDto extends NoTenantEntityDto {
    //成员
    private MemberDto member = new MemberDto();
    //业务id,配置
    private String yw;
    //是否显示:配置
    private int sfxs = 0;


    /**
     * Never null on a new object, because the field starts as an empty MemberDto; only
     * setMember(null) makes it null.
     */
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
