/*
 * Remotable REST contract for official-account services. Its JAX-RS annotations set each method's
 * relative path, HTTP verb and media types.
 */
package com.zf.qqcy.dataService.wechat.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.wrap.StringValue;
import com.zf.qqcy.dataService.wechat.remote.dto.PublicNumberJsApiInfoDto;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Remotable;

/**
 * getAccessToken is a GET that sends its code value as the code query parameter.
 * publicNumberJsApiInfo is a POST that sends the DTO as the request body and gets a DTO back. Both
 * exchange JSON or UTF-8 XML.
 */
@Remotable
public interface PublicNumberInterface {
    /**
     * 根据code获取缓存用户openId
     * @param code
     * @return
     */
    @GET
    @Path("getAccessToken")
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    StringValue getAccessToken(@QueryParam("code") String code);

    /**
     * 微信公众分享初始化信息
     * @param publicNumberJsApiInfoDto
     * @return
     */
    @POST
    @Path("publicNumberJsApiInfo")
    @Consumes({ "application/json", "application/xml;charset=UTF-8" })
    @Produces({ "application/json", "application/xml;charset=UTF-8" })
    PublicNumberJsApiInfoDto publicNumberJsApiInfo(PublicNumberJsApiInfoDto publicNumberJsApiInfoDto);
}
