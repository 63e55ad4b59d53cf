/*
 * Remotable JAX-RS contract for two GET calls on WeChat's cgi-bin endpoints, resolved against
 * whatever base address the binding supplies.
 */
package com.zf.qqcy.dataService.wechat.remote.server.interfaces;

import com.zf.qqcy.dataService.wechat.remote.dto.AccessTokenResponse;
import com.zf.qqcy.dataService.wechat.remote.dto.JsTicketResponse;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * Every argument goes out as a query parameter with its own name. For example, getJsTicket(t,
 * "jsapi") requests cgi-bin/ticket/getticket?access_token=t&type=jsapi, and the reply is read as
 * JSON or UTF-8 XML.
 */
@Remotable
public interface WeChatInterface {
    /**
     * 获取微信公众号调用代码
     * @return
     */
    @GET
    @Path("cgi-bin/token")
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    AccessTokenResponse getAccessToken(@QueryParam("grant_type") String grant_type, @QueryParam("appid") String appid, @QueryParam("secret") String secret);

    /**
     * 获取当前JS Ticket，用于JS SDK调用使用
     * @return
     */
    @GET
    @Path("cgi-bin/ticket/getticket")
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    JsTicketResponse getJsTicket(@QueryParam("access_token") String access_token, @QueryParam("type") String type);
}
