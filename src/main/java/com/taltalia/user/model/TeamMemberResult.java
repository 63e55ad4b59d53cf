/*
 * Response for a team's members. result holds BusinessPersonGroupDto entries, the same type
 * TeamGroupMemberAdapter binds to its rows, next to BaseResult's code.
 */
package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.group.BusinessPersonGroupDto;

import java.util.ArrayList;

/**
 * 团队成员的返回结果
 */
public class TeamMemberResult extends BaseResult {
    private ArrayList<BusinessPersonGroupDto> result;

    public ArrayList<BusinessPersonGroupDto> getResult() {
        return result;
    }

    public void setResult(ArrayList<BusinessPersonGroupDto> result) {
        this.result = result;
    }
}
