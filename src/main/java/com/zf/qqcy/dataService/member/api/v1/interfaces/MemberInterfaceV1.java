/*
 * Declares the remotable REST operations for members. These cover lookups by sjhm, member number,
 * id and login name; counts by phone, email or an arbitrary property; single-property updates;
 * photo saving; a filtered page query; and mail and device calls. Count and identity-id queries
 * return LongValue and StringValue wrappers instead of WSResult. updateMemberDevice is the one
 * method that declares no RemoteException.
 */
package com.zf.qqcy.dataService.member.api.v1.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.pelnenia.core.modules.entity.dto.wrap.StringValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberRealIdentityDto;

import java.rmi.RemoteException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import net.sf.json.JSONObject;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface MemberInterfaceV1 {
    /**
     * Takes the query parameters sjhm and mt. The same mt query name carries the memberType
     * argument of the two count methods below, so clients send mt rather than memberType.
     */
    @GET
    @javax.ws.rs.Path("findMemberBySjhm")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<MemberDto> findMemberBySjhm(@QueryParam("sjhm") String sjhm,@QueryParam("mt") String mt)
            throws RemoteException;

    /**
     * Returns the count in a LongValue wrapper rather than as a WSResult payload.
     */
    @GET
    @javax.ws.rs.Path("findCountByPhoneNumber")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public LongValue findCountByPhoneNumber(@QueryParam("phone") String phone,@QueryParam("mt") String memberType)
            throws RemoteException;

    @GET
    @javax.ws.rs.Path("findCountByEmail")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public LongValue findCountByEmail(@QueryParam("email") String email,@QueryParam("mt") String memberType)
            throws RemoteException;

    /**
     * Returns only an id string in a StringValue wrapper; findMemberIdentity below returns the
     * full MemberRealIdentityDto for the same memberId.
     */
    @GET
    @javax.ws.rs.Path("findMemberIdentityId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public StringValue findMemberIdentityId(@QueryParam("memberId") String memberId,@QueryParam("mt") String mt)
            throws RemoteException;

    @GET
    @javax.ws.rs.Path("findMemberByNo")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<MemberDto> findMemberByNo(@QueryParam("memberNo") String memberNo)
            throws RemoteException;

    @GET
    @javax.ws.rs.Path("findMemberById")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<MemberDto> findMemberById(@QueryParam("memberId") String memberId)
            throws RemoteException;

    @GET
    @javax.ws.rs.Path("findMemberIdentity")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<MemberRealIdentityDto> findMemberIdentity(@QueryParam("memberId") String memberId)
            throws RemoteException;

    /**
     * The only PUT operation here. The property to change is named by a string, and the Java
     * parameter value is bound to the propertyValue query parameter, so clients must use that
     * query name.
     */
    @PUT
    @javax.ws.rs.Path("updateMemberValue")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> updateMemberValue(@QueryParam("propertyName") String propertyName,
                                               @QueryParam("propertyValue") String value,
                                               @QueryParam("id")String id) throws RemoteException;

    /**
     * Takes the same three query parameters as updateMemberValue and
     * findCountByPropertyNameNotEqId. Only the path tells the two count operations apart, so a
     * client calling the wrong path gets the other query's count.
     */
    @GET
    @javax.ws.rs.Path("findCountByPropertyNameEqId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public LongValue findCountByPropertyNameEqId(@QueryParam("propertyName") String propertyName,
                                                 @QueryParam("propertyValue") String value,
                                                 @QueryParam("id")String id) throws RemoteException;

    @GET
    @javax.ws.rs.Path("findCountByPropertyNameNotEqId")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public LongValue findCountByPropertyNameNotEqId(@QueryParam("propertyName") String propertyName,
                                                    @QueryParam("propertyValue") String value,
                                                    @QueryParam("id")String id) throws RemoteException;

    /**
     * Receives the whole MemberDto as the request body, not just image data, and returns a
     * WSResult of string.
     */
    @POST
    @javax.ws.rs.Path("savePhoto")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> savePhoto(MemberDto memberDto)throws RemoteException;

    /**
     * Looks up by the loginName query parameter, the same form that findValidBusinessByName uses
     * on BusinessInterfaceV1.
     */
    @GET
    @javax.ws.rs.Path("findValidMember")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    WSResult<MemberDto> findValidMember(@QueryParam("loginName") String loginName) throws RemoteException;

    /**
     * Takes the paging and filter criteria in the request body and returns a PageResult directly,
     * not wrapped in WSResult.
     */
    @POST
    @javax.ws.rs.Path("findMemberByFilter")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public PageResult<MemberDto> findMemberByFilter(SearchFilter filter) throws RemoteException;

    //发送通过邮箱激活用户的链接邮件
    @GET
    @javax.ws.rs.Path("sendActiveMail")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> sendActiveMail(@QueryParam("email") String email ,@QueryParam("memberId") String memberId) throws RemoteException;

    /**
     * Needs only the email address, whereas sendActiveMail also takes a memberId.
     */
    @GET
    @javax.ws.rs.Path("sendFindPwdEmail")
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> sendFindPwdEmail(@QueryParam("email") String email) throws RemoteException;

    //更新会员设备信息
    @POST
    @javax.ws.rs.Path("updateMemberDevice")
    @Consumes({"application/json", "application/xml;charset=UTF-8"})
    @Produces({"application/json", "application/xml;charset=UTF-8"})
    public WSResult<String> updateMemberDevice(JSONObject deviceInfo);


}
