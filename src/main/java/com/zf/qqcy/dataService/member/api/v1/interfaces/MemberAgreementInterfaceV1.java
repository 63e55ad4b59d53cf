/*
 * Declares remotable REST operations for member agreements. Two GET queries take the same
 * memberId, customPageId and model query parameters and differ only in path. A POST saves a
 * MemberAgreementDto read from the request body.
 */
package com.zf.qqcy.dataService.member.api.v1.interfaces;

import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberAgreementDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import net.sf.json.JSONObject;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface MemberAgreementInterfaceV1 {

    /**
     * 经纪人代理单查询接口
     */
    @GET
    @javax.ws.rs.Path("brokerAgreement")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public JSONObject brokerAgreement(@QueryParam("memberId") String memberId,@QueryParam("customPageId") String customPageId,@QueryParam("model") String model) throws RemoteException;

    /**
     * 经纪人代理数查询接口
     */
     @GET
     @javax.ws.rs.Path("findCount")
     @Produces({"application/json", "application/xml;charset=UTF-8"})
     public JSONObject findCount(@QueryParam("memberId") String memberId,@QueryParam("customPageId") String customPageId,@QueryParam("model") String model) throws RemoteException;

    /**
     * The two queries above return a raw JSONObject, while save wraps its string result in
     * WSResult, so clients must parse the two kinds of response differently.
     */
    @POST
    @javax.ws.rs.Path("save")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> save(MemberAgreementDto memberAgreementDto) throws RemoteException;
}
