/*
 * Passes WeChat token and JS ticket requests straight to an injected WeChatInterface reference.
 * Callers get the raw response objects, with no caching or validation added here.
 */
package com.zf.qqcy.dataService.wechat.remote.client;

import com.zf.qqcy.dataService.wechat.remote.dto.AccessTokenResponse;
import com.zf.qqcy.dataService.wechat.remote.dto.JsTicketResponse;
import com.zf.qqcy.dataService.wechat.remote.server.interfaces.WeChatInterface;

import org.oasisopen.sca.annotation.Reference;

public class WeChatClient {
    /**
     * 微信远程接口
     */
    private WeChatInterface weChatInterface;

    @Reference
    public void setWeChatInterface(WeChatInterface weChatInterface) {
        this.weChatInterface = weChatInterface;
    }



    /**
     * 获取微信公众号调用代码
     * @return
     */
    public AccessTokenResponse getAccessToken(String grant_type, String appid, String secret) {
        return weChatInterface.getAccessToken(grant_type, appid, secret);
    }

    /**
     * 获取当前JS Ticket，用于JS SDK调用使用
     * @return
     */
    public JsTicketResponse getJsTicket(String access_token, String type) {
        // No state links the two calls, so the caller must get the access_token itself and pass it
        // in on every getJsTicket call.
        return weChatInterface.getJsTicket(access_token, type);
    }
}
