/*
 * Ties one text entry and an int flag to a member for XML transfer.
 */
package com.zf.qqcy.qqcym.remote.dto.member;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 用户主营业务
 */
@XmlRootElement(name = "MemberZyywDto", namespace = "http://qqcy.zf.com")
public class MemberZyywDto extends IdEntityDto {
    /**
     * Starts as a new MemberDto, so getMember is non-null until setMember(null) is called; that
     * default member also gets its own zcrq stamped at construction.
     */
    private MemberDto member= new MemberDto();//用户
    private String yw;//主营业务
    private int sfxs = 0;// 是否显示在名片上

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
