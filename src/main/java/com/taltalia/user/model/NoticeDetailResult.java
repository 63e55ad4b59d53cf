/*
 * Response carrying one PublicNoticeDto with a notice's full content, alongside the code inherited
 * from BaseResult.
 */
package com.taltalia.user.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.sys.site.api.v1.dto.PublicNoticeDto;

/**
 * 返回公告详细内容
 * 
 * 
 */
public class NoticeDetailResult extends BaseResult {
    private PublicNoticeDto result;

    public PublicNoticeDto getResult() {
        return result;
    }

    public void setResult(PublicNoticeDto result) {
        this.result = result;
    }
}
