/*
 * Builds Volley Request objects for a remote data service covering member accounts, person and
 * business records, the links between them, business groups, archive reminder counts and a contact
 * directory. Each static method joins a fixed path to QqyUrlConstants.HTTPURL, packs its arguments
 * into a string map, a SearchFilter, a DTO or a fastjson JSONObject, and picks a result class for
 * the response. None of the methods sends anything: the caller must add the returned Request to a
 * Volley queue, and the ResponseLinstener it passes in receives the outcome. The class has no
 * fields, so the methods share no state and can be called in any order. Two constructor shapes
 * recur: one with an explicit Request.Method and a string map of parameters, and one without a
 * method that takes a single payload object.
 */
package com.taltalia.common.request;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.StringValue;
import com.taltalia.base.BaseResult;
import com.taltalia.base.JsonCallbackViewRequest;
import com.taltalia.base.JsonObjectRequest;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.base.ResponseToViewLinstener;
import com.taltalia.common.model.IntValueBean;
import com.taltalia.common.model.StringValueBean;
import com.taltalia.contacts.module.ContactPersonDetailInfo;
import com.taltalia.contacts.module.ContactPinyinResult;
import com.taltalia.contacts.module.ContactSearchResult;
import com.taltalia.contacts.module.ContactSectionResponse;
import com.taltalia.correlation.modle.AddStaff;
import com.taltalia.correlation.modle.BusinessPersonResult;
import com.taltalia.correlation.modle.CorrelationPersonResult;
import com.taltalia.correlation.modle.PersonListResult;
import com.taltalia.home.model.MemberMobileResult;
import com.taltalia.registform.model.EmployeeListResult;
import com.taltalia.registform.model.PersonGroupRelatedResult;
import com.taltalia.user.model.AccreditListResult;
import com.taltalia.user.model.AddMemberInfo;
import com.taltalia.user.model.AddTeamMemberBean;
import com.taltalia.user.model.BusinessResult;
import com.taltalia.user.model.BussinessInfoSaveResult;
import com.taltalia.user.model.EvaluationListResult;
import com.taltalia.user.model.IsNewUserResult;
import com.taltalia.user.model.LoginResult;
import com.taltalia.user.model.MarketRight;
import com.taltalia.user.model.PersonInfoSaveResult;
import com.taltalia.user.model.PersonRelatedResult;
import com.taltalia.user.model.PersonResult;
import com.taltalia.user.model.RegisterBusinessResult;
import com.taltalia.user.model.RegisterResult;
import com.taltalia.user.model.ResultStringCode;
import com.taltalia.user.model.SaveBusinessRequest;
import com.taltalia.user.model.SendMsgResult;
import com.taltalia.user.model.TeamListResult;
import com.taltalia.user.model.TeamMemberDetail;
import com.taltalia.user.model.TeamMemberResult;
import com.taltalia.user.model.ZYYWResult;
import com.taltalia.vehiclemanager.modle.BusinessListResult;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonRelatedFilterDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * MemberMobile业务
 *
 */
public class MemberMobileImp {


    // 账号验证
    public static Request findValidMember(String loginName, int action, ResponseLinstener responseLinster) {
        // Looks up a member by login name alone; the response is mapped to LoginResult, the same
        // result class findMemberBySjhm uses.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/findValidMember";
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", loginName);

        // The explicit Request.Method.GET overload takes the string map as the request parameters;
        // the action value is passed through unchanged.
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, LoginResult.class, url, params,
                        responseLinster);

        return request;
    }

    // 查询企运通
    public static Request findMemberHomeQyt(int action, ResponseLinstener responseLinster) {
        // Returns only the first page of at most four members, because page and size are fixed
        // below and no argument lets the caller change them.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberMobileRest/findMemberMobileByFilter";
        SearchFilter searchFilter = new SearchFilter();
        searchFilter.setPage(1);
        searchFilter.setSize(4);

        Map<String, Object> map = new HashMap<>();
        // Each key is an operator prefix plus a field name and becomes one condition of the
        // filter; all four values come from KeyValueEnum and StringConstants, so this request
        // depends on no caller input except action and listener.
        map.put("EQ_zt", KeyValueEnum.APPROVED.getKey());
        map.put("EQ_sfqy", KeyValueEnum.MEMBER_QY.getKey());
        map.put("EQ_mt", StringConstants.member_business);
        map.put("EQ_qytdj", KeyValueEnum.MEMBER_QYTDJ_APPLY_JOIN.getKey());
        searchFilter.setParams(map);

        // The overload without an HTTP method receives the whole SearchFilter, so page, size and
        // filter map travel together as one object rather than as separate parameters.
        JsonObjectRequest request =
                new JsonObjectRequest(action, MemberMobileResult.class, url, searchFilter,
                        responseLinster);

        return request;
    }

    // 根据手机号查询会员数量
    public static Request findCountByPhoneNumber(String phone, String mt, int action,
            ResponseLinstener responseLinster) {
        // Counts members with this phone number for the member type given in mt; the response is
        // read into a plain HashMap rather than a dedicated model class.
        String url =
                QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/findCountByPhoneNumber";
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("mt",mt);
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, HashMap.class, url, params,
                        responseLinster);

        return request;
    }

    // 评价-判断当前是否具有打分资格
    public static Request findUserIsNew(int action, String businessPersonId,
            ResponseLinstener responseLinster) {
        // Sends the business-person id as the only GET parameter; the response is mapped to
        // IsNewUserResult, which findIsEvaluationTime also uses.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/evaluateRest/isNewEmployee";
        Map<String, String> params = new HashMap<String, String>();
        params.put("businessPersonId", businessPersonId);
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, IsNewUserResult.class, url,
                        params, responseLinster);

        return request;
    }

    // 评价-查询需要评价的并且未本人评价的从业人员
    public static Request findEvaluationPerson(int action, int pageIndex, String businessMemberId,
            String memberId,
            ResponseLinstener responseLinster) {
        // Pages through persons to be evaluated; only the page number comes from the caller, and
        // no page size is set on the filter here.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/evaluateRest/findEvaluatePersonByInvoker";
        SearchFilter searchFilter = new SearchFilter();
        Map<String, Object> params = new HashMap<String, Object>();
        searchFilter.setPage(pageIndex);
        searchFilter.setParams(params);
        // The EQ_ key limits results to persons linked to the given business member, and the NE_
        // key drops rows whose person member id equals memberId, so the caller's own record is
        // left out.
        params.put("EQ_business.member.id", businessMemberId);
        params.put("NE_person.member.id", memberId);

        JsonObjectRequest request =
                new JsonObjectRequest(action, EvaluationListResult.class, url, searchFilter,
                        responseLinster);

        return request;
    }

    // 查询当前是否可以评价
    public static Request findIsEvaluationTime(int action,
            ResponseLinstener responseLinster) {
        // Hits canEvaluate but reuses IsNewUserResult as its result class; the map stays empty, so
        // this GET carries no parameters at all.
        Class clazz = IsNewUserResult.class;
        Map<String, String> params = new HashMap<String, String>();
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/evaluateRest/canEvaluate";

        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, clazz, url,
                        params, responseLinster);

        return request;
    }

    // 注册-发送检验短信
    public static Request sendValidateSms(String phone, int action,
            ResponseLinstener responseLinster) {
        // Unlike most endpoints here, this one sits under the internal path rather than api/v1,
        // and the phone number is sent under the key to.
        String url = QqyUrlConstants.HTTPURL + "/dataService/internal/smsRest/sendValidateSms";
        Map<String, String> params = new HashMap<String, String>();
        params.put("to", phone);
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, SendMsgResult.class, url, params,
                        responseLinster);

        return request;
    }

    // 忘记密码-重置用户密码
    public static Request updateMemberPwd(String id, String pwd, int action,
            ResponseLinstener responseLinster) {
        // updateMemberValue is a generic single-property setter driven by id, propertyName and
        // propertyValue; updateMemberPhone and updateMemberEmail call the same endpoint with a
        // different propertyName.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/updateMemberValue";
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("propertyName", "password");
        params.put("propertyValue", pwd);

        // Sent as PUT with BaseResult as the response type, so the caller only learns whether the
        // update succeeded.
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.PUT, BaseResult.class, url, params,
                        responseLinster);

        return request;
    }

    // 验证邮件是否存在
    public static Request findCountByEmail(String email, String mt,int action,
            ResponseLinstener responseLinster) {
        // Same shape as findCountByPhoneNumber, with email in place of phone, and again a raw
        // HashMap as the result.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/findCountByEmail";
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("mt",mt);
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, HashMap.class, url, params,
                        responseLinster);

        return request;
    }

    // 向该邮箱发送密码重置邮件
    public static Request sendFindPwdEmail(String email, int action,
            ResponseLinstener responseLinster) {
        // Only the email address is sent; this method has no member id and no mt parameter.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/sendFindPwdEmail";
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, BaseResult.class, url,
                        params, responseLinster);

        return request;
    }

    // 从业人员注册
    public static Request savePerson(String phone, String pwd, String name, int action,
            ResponseLinstener responseLinster) {
        // Registers a person by nesting a new MemberDto inside a new PersonDto; only phone,
        // password, real name and data source are set, and the PersonDto itself gets nothing but
        // the member.
        MemberDto mMemberDto = new MemberDto();
        PersonDto mPersonDto = new PersonDto();
        mMemberDto.setSjhm(phone);
        mMemberDto.setPw(pwd);
        mMemberDto.setRealName(name);
        // Every member created through this class's registration and company methods is tagged
        // with the fixed data source string android.
        mMemberDto.setDatasource("android");
        mPersonDto.setMember(mMemberDto);
        Class clazz = RegisterResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/personRest/savePerson";
        // Same savePerson endpoint as SubmitPersonInfo, but here the response is mapped to
        // RegisterResult instead of PersonInfoSaveResult.
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, mPersonDto,
                        responseLinster);

        return request;
    }

    // 单位注册-保存或更新单位信息
    public static Request saveCompany(String name, String contact, String phone, int action,
            ResponseLinstener responseLinster) {
        // Registers a business: phone and name go on the nested MemberDto, while the contact
        // person is set on the BusinessDto itself.
        BusinessDto businessDto = new BusinessDto();
        MemberDto memberDto = new MemberDto();
        memberDto.setDatasource("android");
        memberDto.setSjhm(phone);
        // The single name argument fills both loginName and realName, so the two always match for
        // businesses created here.
        memberDto.setLoginName(name);
        memberDto.setRealName(name);
        businessDto.setMember(memberDto);
        businessDto.setLxr(contact);
        Class clazz = RegisterResult.class;
        // Same saveBusiness endpoint as SubmitBussinessInfo, with RegisterResult as the result
        // class instead of BussinessInfoSaveResult.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/businessRest/saveBusiness";
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, businessDto,
                        responseLinster);

        return request;
    }

    // 保存从业人员和单位信息
    public static Request RegisterCompany(int action, SaveBusinessRequest businessDto,
            ResponseLinstener responseLinster) {
        // The caller builds the whole SaveBusinessRequest; this method only attaches the
        // personSaveBusiness URL and the RegisterBusinessResult class.
        Class clazz = RegisterBusinessResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/personRest/personSaveBusiness";
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, businessDto,
                        responseLinster);

        return request;
    }

    //会员模块 / 单位 /通过sjhm或邮箱等手机号查找会员
    public static Request findMemberBySjhm(String phone, String mt, int action,
            ResponseLinstener linstener) {
        // The phone argument is sent under the key sjhm, the same name updateMemberPhone uses as
        // its propertyName; mt narrows the lookup to one member type.
        String url =
                QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/findMemberBySjhm";
        Map<String, String> params = new HashMap<String, String>();
        params.put("sjhm", phone);
        params.put("mt", mt);
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, LoginResult.class, url, params,
                        linstener);
        return request;
    }

    //会员模块 / 从业人员 / 根据会员信息查找从业人员信息
    public static Request findPersonByMember(String memberId, int action,
            ResponseLinstener linstener) {
        // Maps a member id to its person record; findBusinessByMember below has the same shape
        // with a different endpoint and result class.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        Class clazz = PersonResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/personRest/findPersonByMember";
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);
        return request;
    }

    //会员模块 / 单位 / 根据会员信息查找单位信息
    public static Request findBusinessByMember(String memberId, int action,
            ResponseLinstener linstener) {
        // Maps a member id to its business record through a GET with the single parameter
        // memberId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        Class clazz = BusinessResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/businessRest/findBusinessByMember";
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);
        return request;
    }

    /**
     * Writes the phone number through the generic updateMemberValue setter under propertyName
     * sjhm; unlike updateMemberEmail, it sends no mt.
     */
    public static Request updateMemberPhone(String id, String phone, int action,
            ResponseLinstener linstener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("propertyName", "sjhm");
        params.put("propertyValue", phone);
        params.put("id", id);
        Class clazz = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/updateMemberValue";
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.PUT, clazz, url, params, linstener);
        return request;
    }

    /**
     * Updates the email through the same generic setter, passing the member type as an extra mt
     * parameter.
     */
    public static Request updateMemberEmail(String id, String email, String mt,
            int action,
            ResponseLinstener linstener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("propertyName", "email");
        params.put("propertyValue", email);
        params.put("id", id);
        params.put("mt", mt);
        Class clazz = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/updateMemberValue";
        // This field update is sent as PUT with an extra mt parameter. updateMemberPhone sends the
        // same kind of update as PUT.
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.PUT, clazz, url, params, linstener);
        return request;
    }

    /**
     * Triggers an activation mail for the given address; email, memberId and mt are sent as GET
     * parameters to sendActiveMail.
     */
    public static Request sendActivEmail(String email, String memberId, String mt,
            int action,
            ResponseLinstener linstener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("memberId", memberId);
        params.put("mt", mt);
        Class clazz = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/sendActiveMail";
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);
        return request;
    }

    /**
     * 查询单位关联的从业人员。单位会员（当前登录人会员）主键 : EQ_r.destMemberId；
     * 15:认证通过从业人员, 25: 取消认证从业人员 -> EQ_r.zt；"0:非企业会员,1:企业会员" -> p.member.sfqy
     *
     * @param pageNo
     * @param pageSize
     * @param memberId
     * @param type       1:委托从业人员  0：已认证从业人员  2：取消从业人员
     * @param action
     * @param linstener
     * @return
     */
    public static Request findBusinessPersonByFilter(int pageNo, int pageSize, String memberId,
            int type,
            int action,
            ResponseLinstener linstener) {
        // Builds one paged query for persons linked to a business member; the type argument picks
        // which status and membership filters are added below.
        SearchFilter searchFilter = new SearchFilter();

        searchFilter.setPage(pageNo);
        searchFilter.setSize(pageSize);
        // Both sort fields are sent as one comma-separated string with a single direction; type 2
        // replaces this pair further down.
        searchFilter.setSortDir("DESC");//最新的在前面
        searchFilter.setSortField("r.optime,r.relateSort");

        // This filter is added before the switch, so every type, including an unknown one, is
        // limited to links whose destination is memberId.
        searchFilter.addFilter("EQ_r.destMemberId", memberId);

        // Example: type 0 adds EQ_r.zt=15 and NE_p.member.sfqy=1; any value other than 0, 1 or 2
        // falls to default and leaves only the destMemberId filter and the default sort.
        switch (type) {
            case 0:
                searchFilter.addFilter("EQ_r.zt",
                        15);//从业人员认证状态
                searchFilter.addFilter("NE_p.member.sfqy",
                        1);//非企业会员
                break;

            // Type 1 also requires an approved person member and fixes the link direction: source
            // type is the person member type and destination type is the business member type,
            // both sent as enum names.
            case 1:
                searchFilter.addFilter("EQ_r.zt",
                        15);//从业人员认证状态
                searchFilter.addFilter("NE_p.member.sfqy",
                        0);// 企业会员
                searchFilter.addFilter("EQ_p.member.zt",KeyValueEnum.APPROVED.getIntKey());
                searchFilter.addFilter("EQ_r.sourceMt",
                        StringConstants.member_person.name());
                searchFilter.addFilter("EQ_r.destMt",
                        StringConstants.member_business.name());

                break;
            // Type 2 switches to status 25 and to person members whose sfqy equals 1 and whose own
            // zt equals 15.
            case 2: //取消从业人员
                searchFilter.addFilter("EQ_r.zt",
                        25);//从业人员认证状态
                searchFilter.addFilter("EQ_p.member.sfqy",
                        1);// 企业会员
                searchFilter.addFilter("EQ_p.member.zt",
                        15);
                // Overrides the default sort from before the switch: a lowercase direction and the
                // single field r.relateSort.
                searchFilter.setSortDir("desc");
                searchFilter.setSortField("r.relateSort");

                break;
            default:
                break;
        }

        // All three types share this endpoint and CorrelationPersonResult, which
        // findPersonQiutByFilter also uses.
        Class clazz = CorrelationPersonResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRelateRest/findRelatePersonByFilter";
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, searchFilter, linstener);
        return request;
    }

    // 判断当前从业人员与用户的关联性
    public static Request findPersonAndBusiness(int action, String businessId, String personId,
            ResponseLinstener linstener) {
        // Sends the business and person ids under the plain keys business and person; the response
        // is only a BaseResult.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/findByBusinessAndPerson";
        Map<String, String> paramsObject = new HashMap<String, String>();
        paramsObject.put("business", businessId);
        paramsObject.put("person", personId);

        Class clazz = BaseResult.class;
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, clazz, url, paramsObject,
                        linstener);

        return request;
    }

    // 从业人员申请加入企业
    public static Request personApplyJoinMember(String businessIdForBusiness,
            String businessIdForPerson, int action,
            ResponseLinstener linstener) {
        // Uses the overload without an HTTP method, passing a string map as the payload and
        // BaseResult as the result class.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/personApplyJoinMember";
        Map<String, String> paramsObject = new HashMap<String, String>();
        paramsObject.put(businessIdForBusiness, businessIdForPerson);
        Class clazz = BaseResult.class;
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, paramsObject,
                        linstener);

        return request;
    }

    /**
     * Sends a single id parameter by GET to memberGoBackPerson and maps the response to
     * BaseResult.
     */
    public static Request memberGoBackPerson(String id, int action,
            ResponseLinstener linstener) {
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/memberGoBackPerson";
        Map<String, String> paramsObject = new HashMap<String, String>();
        paramsObject.put("id", id);
        Class clazz = BaseResult.class;
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, clazz, url, paramsObject, linstener);

        return request;
    }

    // 根据取消关联人员ID和 单位ID 查询
    public static Request findPersonQiutByFilter(String personId, String businessId,
            int action,
            ResponseLinstener linstener) {
        // Looks up canceled links between one person and one business; no page or size is set on
        // this filter.
        SearchFilter searchFilter = new SearchFilter();
        // The canceled state comes from KeyValueEnum, while NE_person.member.sfqy excludes rows
        // whose sfqy is 0.
        searchFilter.addFilter("EQ_zt",
                KeyValueEnum.CANCELED.getKey());
        searchFilter.addFilter("NE_person.member.sfqy",
                0);// 企业会员
        searchFilter.addFilter("EQ_person.id", personId);
        searchFilter.addFilter("EQ_business.id", businessId);
        // Sorts by optime descending so the most recent cancellation comes first.
        searchFilter.setSortField("optime");
        searchFilter.setSortDir("desc");//时间越晚的在前面

        Class clazz = CorrelationPersonResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRelateRest/findRelatePersonByFilter";
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, searchFilter, linstener);
        return request;
    }

    // 解除企业关联
    public static Request personRemove(String businenssMemberid, String personMemberId,
            String relateBridge, View view,
            int action,
            ResponseToViewLinstener linstener) {
        // Removes a member link and is the only method here that builds a JsonCallbackViewRequest,
        // handing it the caller's View along with a ResponseToViewLinstener.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRelateRest/removeMemberRelate";
        Map<String, String> paramsObject = new HashMap<String, String>();
        // The person member is the source and the business member is the destination, although the
        // method takes the business id first; findPersonIsAdmin uses the opposite direction.
        paramsObject.put("sourceMemberId", personMemberId);
        paramsObject.put("destMemberId", businenssMemberid);
        paramsObject.put("relateBridge", relateBridge);
        Class clazz = BaseResult.class;

        JsonCallbackViewRequest request =
                new JsonCallbackViewRequest(action, Request.Method.GET, clazz, url, paramsObject,
                        view, linstener);

        return request;
    }

    // 查询个人关联的企业
    public static Request findBusinessPersonByPerson(String personId, int action,
            ResponseLinstener responseLinster) {
        // The path comes from the constant QqyUrlConstants.Member.FINDBUSINESSPERSONBYPERSON
        // rather than from a literal like the other methods.
        String url = QqyUrlConstants.HTTPURL + QqyUrlConstants.Member.FINDBUSINESSPERSONBYPERSON;
        Map<String, String> params = new HashMap<String, String>();
        params.put("personId", personId);
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, BusinessPersonResult.class, url,
                        params, responseLinster);

        return request;
    }

    // 随时可取消人员关联
    public static Request personCancel(int action, String personMemberId, String businessMemberId,
            ResponseLinstener linstener) {
        // Sets a link's state to 25 with a PUT whose payload is null, so everything the server
        // needs travels in the URL.
        Class clazz = BussinessInfoSaveResult.class;
        // Example: member ids a and b give
        // updateZt?memberId=a&relatedMemberId=b&relateBridge=&zt=25; relateBridge is always sent
        // empty, and the ids are concatenated as given.
        String url = QqyUrlConstants.HTTPURL
                + "dataService/api/v1/memberRelateRest/updateZt" + "?memberId=" + personMemberId
                + "&relatedMemberId=" + businessMemberId + "&relateBridge=&zt=25";
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.PUT, clazz, url, null,
                        linstener);

        return request;
    }

    // 保存个人信息
    public static Request SubmitPersonInfo(int action, PersonDto personDto,
            ResponseLinstener linstener) {
        // Saves a person record the caller has already filled in; the endpoint is the same one
        // savePerson uses for registration.
        Class clazz = PersonInfoSaveResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/personRest/savePerson";
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, personDto, linstener);
        return request;
    }

    // 保存单位信息
    public static Request SubmitBussinessInfo(int action, BusinessDto personDto,
            ResponseLinstener linstener) {
        // Despite the parameter name personDto, this takes a BusinessDto and sends it to
        // saveBusiness with BussinessInfoSaveResult as the result.
        Class clazz = BussinessInfoSaveResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/businessRest/saveBusiness";
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, personDto, linstener);
        return request;
    }


    /**
     * 根据单位会员主键批量查询用工备注名列表 key : businessMemberIds
     *
     * @param businessId
     * @param action
     * @param linstener
     * @return
     */
    public static Request findPersonYgbzmListByBusinessMemberIdAndZt(String businessId, int action,
            ResponseLinstener linstener) {
        // The businessId argument is sent unchanged under the plural key businessMemberIds, so any
        // joining of several ids must be done by the caller.
        Map<String, String> params = new HashMap<String, String>();
        params.put("businessMemberIds", businessId);
        Class clazz = EmployeeListResult.class;

        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/personRest/findEmployeeJSONByBusinessMemberIds";
        Request request =
                new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);

        return request;
    }

    /**
     * 根据从业人员主键批量查询用工备注名列表 businessMemberIds key memberIds 从业人员主键
     *
     * @param businessId
     * @param memberIds
     * @param action
     * @param linstener
     * @return
     */
    public static Request findPersonYgbzmListByMemberIdsAndZt(String businessId, String memberIds,
            int action,
            ResponseLinstener linstener) {
        // Same key as the method above plus memberIds, sent to findEmployeeJSON instead of
        // findEmployeeJSONByBusinessMemberIds, with the same EmployeeListResult class.
        Map<String, String> params = new HashMap<String, String>();
        params.put("businessMemberIds", businessId);
        params.put("memberIds", memberIds);
        Class clazz = EmployeeListResult.class;

        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/personRest/findEmployeeJSON";
        Request request =
                new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);
        return request;
    }

    /**
     * 查询会员业务类型
     *
     * @param memberId
     * @param action
     * @param linstener
     * @return
     */
    public static Request findMemberAllZyyw(String memberId, int action,
            ResponseLinstener linstener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        // The status is fixed to the string 15, so callers cannot ask for business types in any
        // other state.
        params.put("zt", "15");
        Class clazz = ZYYWResult.class;

        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/findMemberAllZyyw";
        Request request =
                new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);
        return request;
    }

    /**
     * 查询从业人员集合
     *
     * @param action
     * @param phoneNo 登录名
     * @param listener
     */
    public static Request findPersonByFilter(int action, String phoneNo,
            ResponseLinstener listener) {
        // Matches persons by exact login name and excludes rows whose sfqy is 0; this filter goes
        // to memberRest, while findPersonByFilterForVehicleTransfer uses the personRest path of
        // the same name.
        SearchFilter searchFilter = new SearchFilter();
        searchFilter.addFilter("EQ_member.loginName",
                phoneNo);
        searchFilter.addFilter("NE_member.sfqy",
                0);// 企业会员

        Class clazz = PersonListResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/findPersonByFilter";
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, searchFilter, listener);
        return request;
    }

    /**
     * 根据条件查询业务人员列表（用于检索更换跟单员）
     *
     * @param action
     * @param phoneNo  手机号or昵称or姓名
     * @param listener
     * @return
     */
    public static Request findPersonByFilterForVehicleTransfer(int action, int pageNo,
            String phoneNo, String memberId, ResponseLinstener listener) {
        SearchFilter searchFilter = new SearchFilter();
        // The OR_LIKE key applies one LIKE term to loginName and to the bracketed fields nickName
        // and realName joined by OR, so the single search string can match any of the three.
        searchFilter.addFilter("OR_LIKE_member.loginName[member.nickName,member.realName]",
                phoneNo);
        searchFilter.addFilter("NE_member.sfqy", 0);
        searchFilter.addFilter("EQ_member.zt",KeyValueEnum.APPROVED.getKey());
        // TextUtils.isEmpty is true for both null and the empty string, so the exclusion is added
        // only when memberId has text; for example, memberId m1 adds NE_member.id=m1.
        if (!TextUtils.isEmpty(memberId)) {
            searchFilter.addFilter("NE_member.id", memberId);
        }
        // The page number comes from the caller, but the size is fixed at 10 results per page.
        searchFilter.setPage(pageNo);
        searchFilter.setSize(10);
        Class clazz = PersonListResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/personRest/findPersonByFilter";
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, searchFilter, listener);
        return request;
    }


    /**
     * 根据条件查询跟单员列表（用于检索更换跟单员）
     *
     * @param action
     * @param phoneNo  手机号or昵称or姓名
     * @param listener
     * @return
     */
    public static Request findBusinessByFilterForVehicleTransfer(int action, int pageNo,
            String phoneNo, String memberId, ResponseLinstener listener) {
        SearchFilter searchFilter = new SearchFilter();
        // Same search as the person version, but sjhm is added to the OR_LIKE fields and the query
        // goes to the business endpoint.
        searchFilter.addFilter("OR_LIKE_member.loginName[member.nickName,member.realName,member.sjhm]",
                phoneNo);
        searchFilter.addFilter("NE_member.sfqy", 0);
        // Also requires identityCount to equal 1, a condition the person search above does not
        // have.
        searchFilter.addFilter("EQ_member.identityCount", 1);
        searchFilter.addFilter("EQ_member.zt",KeyValueEnum.APPROVED.getKey());
        if (!TextUtils.isEmpty(memberId)) {
            searchFilter.addFilter("NE_member.id", memberId);
        }
        searchFilter.setPage(pageNo);
        searchFilter.setSize(10);
        Class clazz = BusinessListResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/businessRest/findBusinessByFilter";
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, searchFilter, listener);
        return request;
    }


    /**
     * 根据memberId查询单位列表
     *
     * @param action
     * @param memberId
     * @param listener
     * @return
     */
    public static Request findRelateBusinessList(int action, String memberId,
            ResponseLinstener listener) {
        // Sends memberId by GET to the internal estateRest path and maps the response to
        // AccreditListResult.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", memberId);
        Class clazz = AccreditListResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/internal/estateRest/findAuthByMemberId";
        JsonObjectRequest request =
                new JsonObjectRequest(action, Request.Method.GET, clazz, url, map, listener);
        return request;
    }


    /**
     * 判断是否为管理员
     *
     * @param action
     * @param businessMemberId
     * @param personMemberId
     * @param listener
     * @return
     */
    public static Request findPersonIsAdmin(int action, String businessMemberId,
            String personMemberId,
            ResponseLinstener listener) {
        // The business member is the source and the person member the destination, the reverse of
        // personRemove; the answer comes back as a StringValueBean.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sourceMemberId", businessMemberId);
        params.put("destMemberId", personMemberId);
        // The attribute name is the enum constant's name() and relateBridge is sent as an empty
        // string rather than omitted.
        params.put("attrName", StringConstants.ifAdmin.name());
        params.put("relateBridge", "");
        Class clazz = StringValueBean.class;
        String url =
                QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRelateRest/findRelateAttrValue";
        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, listener);
        return request;
    }

    /**
     * 查询服务台数量
     *
     * @param action
     * @param memberId
     * @param listener
     * @return
     */
    public static Request findCount(int action, String memberId,
            ResponseLinstener listener) {
        // Both the customPageId and the model value are fixed literals, so this call depends on
        // the caller only for memberId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        // The page id literal is sent unchanged; querying a different page needs a different value
        // here.
        params.put("customPageId", "130d26a602d041008aa2ca11fe20a0a9");// 服务台定制页面ID
        params.put("model", "market"); // 服务台定制页面类型
        Class clazz = MarketRight.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberAgreementRest/brokerAgreement";
        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, listener);
        return request;
    }

    /**
     * 服务台，点击服务台条目
     *
     * @param action
     * @param memberId
     * @param memberNo
     * @param listener
     * @return
     */
    public static Request viewCustomPageMobile(int action, String memberId, String memberNo,
            ResponseLinstener listener) {
        // The memberId argument is sent under the key id, which the inline comment labels as the
        // custom page id; the response is kept as a raw fastjson JSONObject.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", memberId);// 服务台定制页面ID
        params.put("memberNo", memberNo);
        Class clazz = JSONObject.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberMobileRest/viewCustomPageMobile";
        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, listener);
        return request;
    }

    /**
     * Longitude and latitude are passed through as strings under jd and wd with no parsing or
     * range check, and the reply is a raw JSONObject.
     */
    public static Request getMapURL(int action, String lng, String lat,
            ResponseLinstener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("jd", lng);// 经度
        params.put("wd", lat); // 纬度
        Class clazz = JSONObject.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberMobileRest/baidumap";
        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, listener);
        return request;
    }

    /**
     * 根据判断该属性是否有重复的 propertyName：属性名字 propertyValue：属性值 id：如果是修改的话，那么传的 id
     * 值；如果要判断的是多个属性名有重复，那么多个属性名之间用逗号分隔，属性值也用逗号分隔与之对应
     *
     * @param action
     * @param propertyName
     * @param propertyValue
     * @param id
     * @param listener
     * @return
     */
    public static Request findCountByPropertyNameNotEqId(int action, String propertyName,
            String propertyValue, String id, ResponseLinstener listener) {
        // Example: propertyName sjhm,email with propertyValue p,e checks both pairs at once; the
        // three values are sent as given and their order must match.
        Map<String, String> params = new HashMap<String, String>();
        params.put("propertyName", propertyName);
        params.put("propertyValue", propertyValue);
        params.put("id", id);
        Class clazz = JSONObject.class;
        String url =
                QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/findCountByPropertyNameNotEqId";
        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, listener);
        return request;
    }

    // 更新设备token
    public static Request updateMemberDevice(int action, String memberID,
            String deviceToken,
            ResponseLinstener listener) {
        // Unlike the map-based methods, this one builds a fastjson JSONObject payload and sends it
        // through the overload without an HTTP method.
        JSONObject params = new JSONObject();
        params.put("memberId", memberID);
        params.put("deviceType", "android");
        params.put("deviceToken", deviceToken);

        // removeMemberDevice uses this same endpoint, so the difference between binding and
        // unbinding lies only in the token that is sent.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/updateMemberDevice";
        Class clazz = BaseResult.class;
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, params, listener);
        return request;
    }

    //解绑
    public static Request removeMemberDevice(int action, String memberID,
            String deviceToken,
            ResponseLinstener listener) {
        JSONObject params = new JSONObject();
        params.put("memberId", memberID);
        params.put("deviceType", "android");
        // Unbinding is sent as an update whose deviceToken is the empty string, with the same
        // memberId and deviceType as a bind.
        params.put("deviceToken", "");

        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/updateMemberDevice";
        Class clazz = BaseResult.class;
        JsonObjectRequest request =
                new JsonObjectRequest(action, clazz, url, params, listener);
        return request;
    }

    // 获取单位信息
    public static Request findValidBusinessByName(int action, String loginName,
            ResponseLinstener linstener) {

        // Looks up a business by login name and reuses the BusinessResult class of
        // findBusinessByMember.
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", loginName);
        Class clazz = BusinessResult.class;
        String url =
                QqyUrlConstants.HTTPURL + "dataService/api/v1/businessRest/findValidBusinessByName";
        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);
        return request;
    }

    // 添加从业人员到总部
    public static Request savePersonByBusiness(int action, AddStaff addStaff,
            ResponseLinstener linstener) {

        // The caller-built AddStaff object is sent as the whole payload, and only a BaseResult
        // comes back.
        Class clazz = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/businessRest/savePersonByBusiness";
        Request request = new JsonObjectRequest(action, clazz, url, addStaff, linstener);
        return request;
    }

    /**
     * The caller fills in the PersonRelatedFilterDto; this method only adds the URL and the
     * PersonRelatedResult class.
     */
    public static Request findPersonRelated(int action, PersonRelatedFilterDto filterDto,
            ResponseLinstener linstener) {

        Class clazz = PersonRelatedResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRelateRest/findPersonRelatedInfo";
        Request request = new JsonObjectRequest(action, clazz, url, filterDto, linstener);
        return request;
    }


    /**
     * The person member id is sent under the key memberId, next to businessMemberId.
     */
    public static Request findPersonGroupRelated(int action, String businessMemberId, String personMemberid, ResponseLinstener linstener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("businessMemberId", businessMemberId);
        params.put("memberId", personMemberid);

        Class clazz = PersonGroupRelatedResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/footPrintRest/findPersonGroupRelated";
        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);
        return request;
    }

    /**
     * Creates a group for a business; the business is sent as a nested BusinessDto that carries
     * only its id, next to the group name.
     */
    public static Request saveBusinessGroup(int action, String businssid, String groupname, ResponseLinstener linstener) {
        // The map is declared with Object values so that it can hold both the DTO and the plain
        // string.
        Map<String, Object> params = new HashMap<String, Object>();
        BusinessDto business = new BusinessDto();
        business.setId(businssid);
        params.put("business", business);
        params.put("groupName", groupname);

        Class clazz = ResultStringCode.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/groupRest/saveBusinessGroup";
        Request request = new JsonObjectRequest(action, clazz, url, params, linstener);
        return request;
    }

    /**
     * The business id goes under the generic key id, and the group list comes back as a
     * TeamListResult.
     */
    public static Request findBusinessGroupListByBusinessId(int action, String businessid, ResponseLinstener linstener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", businessid);

        Class clazz = TeamListResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/groupRest/findBusinessGroupListByBusinessId";
        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);
        return request;
    }

    /**
     * Wraps the group id and the caller's person list in an AddTeamMemberBean and sends that bean
     * as the payload.
     */
    public static Request saveBusinessPersonGroup(int action, String groupId, ArrayList<AddMemberInfo> persons, ResponseLinstener linstener) {
        AddTeamMemberBean amb = new AddTeamMemberBean();
        amb.setBusinessGroupId(groupId);
        amb.setPersonList(persons);

        Class clazz = BaseResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/groupRest/saveBusinessPersonGroupList";
        Request request = new JsonObjectRequest(action, clazz, url, amb, linstener);
        return request;
    }

    /**
     * The group id goes into the filter params as EQ_businessGroup.id, while businessMemberId
     * travels separately in otherParams rather than as a filter condition.
     */
    public static Request findBusinessPersonGroupByFilter(int action, String teamid, String businessMemberid, ResponseLinstener linstener) {
        SearchFilter searchFilter = new SearchFilter();
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> paramsother = new HashMap<String, Object>();
        paramsother.put("businessMemberId", businessMemberid);
        params.put("EQ_businessGroup.id", teamid);
        searchFilter.setParams(params);
        searchFilter.setOtherParams(paramsother);
        // A single page of up to 1000 rows is requested, so larger groups are cut off at 1000
        // members.
        searchFilter.setSize(1000);
        searchFilter.setPage(1);
        searchFilter.setSortDir("desc");
        // Members are ordered by role descending.
        searchFilter.setSortField("role");

        Class clazz = TeamMemberResult.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/groupRest/findBusinessPersonGroupByFilter";
        Request request = new JsonObjectRequest(action, clazz, url, searchFilter, linstener);
        return request;
    }

    /**
     * Changes one group member's role with all values in the query string and an empty map as the
     * payload.
     */
    public static Request updateBusinessPersonGroupById(int action, String id, String role, ResponseLinstener linstener) {
        Class clazz = BaseResult.class;
        Map<String, Object> params = new HashMap<String, Object>();

        // Example: id g1 and role 2 give updateBusinessPersonGroupById?groupId=g1&role=2&ifAll=0;
        // ifAll is always 0 and the values are not URL-encoded.
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/groupRest/updateBusinessPersonGroupById" + "?groupId=" + id + "&role=" + role + "&ifAll=" + "0";
        Request request = new JsonObjectRequest(action, clazz, url, params, linstener);
        return request;
    }

    /**
     * Removes one group membership by id; the id travels in the URL and the empty map is the
     * payload.
     */
    public static Request deleteBusinessPersonGroupById(int action, String id, ResponseLinstener linstener) {
        Class clazz = BaseResult.class;
        Map<String, Object> params = new HashMap<String, Object>();

        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/groupRest/deleteBusinessPersonGroupById" + "?id=" + id;
        Request request = new JsonObjectRequest(action, clazz, url, params, linstener);
        return request;
    }

    /**
     * Same shape as the method above, but it deletes the whole group rather than one membership.
     */
    public static Request deleteBusinessGroupById(int action, String id, ResponseLinstener linstener) {
        Class clazz = BaseResult.class;
        Map<String, Object> params = new HashMap<String, Object>();

        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/groupRest/deleteBusinessGroupById" + "?id=" + id;
        Request request = new JsonObjectRequest(action, clazz, url, params, linstener);
        return request;
    }

    /**
     * Loads one group by id through a GET, mapping the reply to TeamMemberDetail.
     */
    public static Request findBusinessGroupById(String id, int action, ResponseLinstener linstener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);

        Class clazz = TeamMemberDetail.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/groupRest/findBusinessGroupById";
        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);
        return request;
    }

    /**
     * 查询用户档案认证状态为到期数量
     *
     * @param memberId 企业或从业人员主键
     * @param action
     * @param linstener
     * @return
     */
    public static Request countCertificationRemindByMemberId(String memberId, int action,
            ResponseLinstener linstener) {
        // Returns a count as an IntValueBean; the other two reminder counters below use the same
        // result class.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);

        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/archivesRest/countCertificationRemindByMemberId";
        Class clazz = IntValueBean.class;

        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);
        return request;
    }

    /**
     * 查询用户档案保险提醒数量
     *
     * @param memberId
     * @param action
     * @param linstener
     * @return
     */
    public static Request countInsuranceRemindByMemberId(String memberId, String type, int action,
            ResponseLinstener linstener) {
        // type is a caller-supplied string that is passed through unchecked next to memberId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("type", type);

        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/archivesRest/countInsuranceRemindByMemberId";
        Class clazz = IntValueBean.class;

        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);
        return request;
    }

    /**
     * 查询用户到期提醒总数(包含认证和保险)
     *
     * @param memberId
     * @param action
     * @param linstener
     * @return
     */
    public static Request countVehcileManagerTotalRemind(String memberId, int action,
            ResponseLinstener linstener) {
        // Same single memberId parameter as the certification count, sent to countTotalRemind.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);

        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/archivesRest/countTotalRemind";
        Class clazz = IntValueBean.class;

        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, linstener);
        return request;
    }

    /**
     * 查询用户身份证
     *
     * @param memberId
     * @param mt
     * @param action
     * @param listener
     * @return
     */
    public static Request findMemberIdentityId(String memberId, String mt, int action,
            ResponseLinstener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId);
        params.put("mt", mt);

        // Uses StringValue from the pelnenia core package rather than the StringValueBean that
        // findPersonIsAdmin uses.
        Class clazz = StringValue.class;
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/memberRest/findMemberIdentityId";
        Request request = new JsonObjectRequest(action, Request.Method.GET, clazz, url, params, listener);
        return request;
    }

    // 显示总部通讯录
    public static Request findAddressBook(int action, String organizationId, String tenantId, ResponseLinstener listener) {

        // Both ids are concatenated into the query string and an empty map goes as the payload of
        // the overload without an HTTP method.
        Class clazz = ContactSectionResponse.class;
        Map<String, Object> params = new HashMap<String, Object>();
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/addressBookRest/findAddressBook" + "?tenantId=" + tenantId + "&organizationId=" + organizationId;
        Request request = new JsonObjectRequest(action, clazz, url, params, listener);
        return request;
    }

    // 显示个人信息
    public static Request findPersonInfo(int action, String personId, String tenantId, ResponseLinstener listener) {

        // Same pattern as findAddressBook: personId and tenantId go in the URL, and the response
        // is mapped to ContactPersonDetailInfo.
        Class clazz = ContactPersonDetailInfo.class;
        Map<String, Object> params = new HashMap<String, Object>();
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/addressBookRest/findPersonInfo" + "?personId=" + personId + "&tenantId=" + tenantId;
        Request request = new JsonObjectRequest(action, clazz, url, params, listener);
        return request;
    }

    // 获取全部拼音
    public static Request findPinYin(int action, String tenantid, ResponseLinstener listener) {

        // Only the tenant id is needed, and it goes in the URL.
        Class clazz = ContactPinyinResult.class;
        Map<String, Object> params = new HashMap<String, Object>();
        String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/addressBookRest/findPinYin" + "?tenantId=" + tenantid;
        Request request = new JsonObjectRequest(action, clazz, url, params, listener);
        return request;
    }

    // 检索
    public static Request contactsearch(int action, String tenantid,String searchcontent, ResponseLinstener listener) {
        // request starts as null and stays null if encoding throws, so callers of contactsearch
        // must allow a null return.
        Map<String, Object> params = new HashMap<String, Object>();
        Request request =null;
        try {
            Class clazz =ContactSearchResult.class;
            // This is the only method that URL-encodes a value; form encoding turns a b into a+b,
            // and a null searchcontent throws NullPointerException before any request is built.
            String search= URLEncoder.encode(searchcontent, "UTF-8");
            String url = QqyUrlConstants.HTTPURL + "dataService/api/v1/addressBookRest/search" + "?tenantId=" + tenantid+"&searchValue="+search;
            request =  new JsonObjectRequest(action, clazz,url , params, listener);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Java guarantees UTF-8 support, so the catch block is not reached in practice and a
        // request is returned whenever searchcontent is non-null.
        return  request;
    }
}
