/*
 * Forwards official-account calls unchanged to a PublicNumberInterface remote reference, which the
 * SCA runtime injects through the setter. The class keeps no other state.
 */
package com.zf.qqcy.dataService.wechat.remote.client;

import com.pelnenia.core.modules.entity.dto.wrap.StringValue;
import com.zf.qqcy.dataService.wechat.remote.dto.PublicNumberJsApiInfoDto;
import com.zf.qqcy.dataService.wechat.remote.server.interfaces.PublicNumberInterface;

import org.oasisopen.sca.annotation.Reference;

public class PublicNumberClient {
    /**
     * 公众号基础信息远程接口
     */
    private PublicNumberInterface publicNumberInterface;

    /**
     * Until the runtime calls this setter the field stays null, so any call made before then
     * throws NullPointerException.
     */
    @Reference
    public void setPublicNumberInterface(PublicNumberInterface publicNumberInterface) {
        this.publicNumberInterface = publicNumberInterface;
    }

    public StringValue getAccessToken(String code) {
        return publicNumberInterface.getAccessToken(code);
    }

    public PublicNumberJsApiInfoDto publicNumberJsApiInfo(PublicNumberJsApiInfoDto publicNumberJsApiInfoDto) {
        return publicNumberInterface.publicNumberJsApiInfo(publicNumberJsApiInfoDto);
    }
}
