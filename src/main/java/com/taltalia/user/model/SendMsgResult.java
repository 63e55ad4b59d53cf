package com.taltalia.user.model;

import com.taltalia.base.BaseResult;

/**
 * Reply of smsRest/sendValidateSms. content is the validation code that was sent, which the
 * screens compare with what the user types.
 */
public class SendMsgResult extends BaseResult {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
