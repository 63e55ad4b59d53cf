/*
 * Adds only the page's members to BaseResult's reply fields; result stays null until the parser or
 * setResult fills it.
 */
package com.taltalia.home.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.ArrayList;

/**
 * Reply of memberMobileRest/findMemberMobileByFilter and searchMemberMobileByFilter: one page of
 * members.
 */
public class MemberMobileResult extends BaseResult {
    private ArrayList<MemberDto> result;

    public ArrayList<MemberDto> getResult() {
        return result;
    }

    public void setResult(ArrayList<MemberDto> result) {
        this.result = result;
    }
}
