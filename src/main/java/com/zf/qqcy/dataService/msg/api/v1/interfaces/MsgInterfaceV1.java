package com.zf.qqcy.dataService.msg.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.msg.api.v1.dto.CountTypeMobileDto;

import java.rmi.RemoteException;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import net.sf.json.JSONArray;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 类MsgInterfaceV1.java的实现描述：消息接口
 *
 */
@Remotable()
public interface MsgInterfaceV1 {
    /**
     * 获取对应用户的各类消息数量.
     *
     * @param personMemberId 用户所属会员id
     * @return
     * @throws RemoteException
     */
    @Path("findAllMsgCountJSON")
    @GET
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<JSONArray> findAllMsgCountJSON(@QueryParam("personMemberId") String personMemberId)
            throws RemoteException;

    /**
     * 获取移动端可见消息的各项数量.
     *
     * @param personMemberId 用户所属会员id
     * @param businessMemberId 业务端会员id
     * @return
     * @throws RemoteException
     */
    @Path("findMobileMsgJSON")
    @GET
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<List<CountTypeMobileDto>> findMobileMsgJSON(@QueryParam("personMemberId") String personMemberId,
                                                         @QueryParam("businessMemberId")
                                                                 String businessMemberId) throws RemoteException;

    /**
     * 获取个人中心代办数量.
     *
     * @param personMemberId 用户所属会员id
     * @param businessMemberId 业务端会员id
     * @return
     * @throws RemoteException
     */
    @Path("findPersonCenterMsgCount")
    @GET
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<LongValue> findPersonCenterMsgCount(@QueryParam("personMemberId") String personMemberId,
                                                   @QueryParam("businessMemberId") String businessMemberId)
            throws RemoteException;
}
