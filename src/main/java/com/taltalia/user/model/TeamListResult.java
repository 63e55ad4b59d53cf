/*
 * Response for the team list. result holds one BusinessGroupDto per team next to BaseResult's code
 * and stays null until set.
 */
package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.group.BusinessGroupDto;

import java.util.ArrayList;

/**
 * 团队列表的返回结果
 */
public class TeamListResult extends BaseResult {
    private ArrayList<BusinessGroupDto> result;

    public ArrayList<BusinessGroupDto> getResult() {
        return result;
    }

    public void setResult(ArrayList<BusinessGroupDto> result) {
        this.result = result;
    }
}
