/*
 * Response for the system message list. result holds PublicNoticeDto entries next to BaseResult's
 * code and stays null until set.
 */
package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.sys.site.api.v1.dto.PublicNoticeDto;

import java.util.ArrayList;

/**
 * 系统消息列表
 * 
 */
public class SysMsgResult extends BaseResult {
    private ArrayList<PublicNoticeDto> result;

    public ArrayList<PublicNoticeDto> getResult() {
        return result;
    }

    public void setResult(ArrayList<PublicNoticeDto> result) {
        this.result = result;
    }

}
