package com.zf.qqcy.dataService.msg.api.v1_1.interfaces;

import com.zf.qqcy.dataService.common.dto.WSResult;

import java.rmi.RemoteException;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import net.sf.json.JSONArray;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 类MsgInterfaceV1_1.java的实现描述：消息接口
 *
 */
@Remotable()
public interface MsgInterfaceV1_1 {
    /**
     * 获取对应用户的各类消息数量.
     *
     * @param personMemberId 用户所属会员id
     * @return
     * @throws RemoteException
     */
    @Path("findAllMsgCountJSON")
    @GET()
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<JSONArray> findAllMsgCountJSON(@QueryParam("personMemberId") String personMemberId)
            throws RemoteException;
}
