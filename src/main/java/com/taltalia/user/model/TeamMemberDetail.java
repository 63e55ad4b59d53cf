/*
 * Response for one team's details: a single BusinessGroupDto under result, alongside the code
 * inherited from BaseResult.
 */
package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.member.api.v1.dto.group.BusinessGroupDto;

/**
 * 团队详情的返回结果
 */
public class TeamMemberDetail extends BaseResult {
    private BusinessGroupDto result;

    public BusinessGroupDto getResult() {
        return result;
    }

    public void setResult(BusinessGroupDto result) {
        this.result = result;
    }
}
