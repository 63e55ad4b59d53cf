package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's memberRest (MemberInterfaceV1), under every prefix: members' accounts
 * (login lookup, counts by phone, e-mail or any property, single-field updates, device token,
 * photo), the identity of a member, person search and a person's application to a business;
 * the older versions' server (remote MemberInterface) also answers a member's business here.
 *
 * <p>Keeps the shared tables "member", "person", "business" and "memberRelate" (see
 * {@link MemberData} for their key fields), and "mail" (the mails the server would send: id, to,
 * kind "findPwd" or "active", memberId, optime). The stand-in has no mail box: an activation mail
 * counts as followed when it is sent, so the new e-mail address is the member's at once.
 */
public class MemberRest extends RestResource {

    public MemberRest() {
        super("memberRest");
        MemberData.seed();
        op("findValidMember", this::findValidMember);
        op("findMemberBySjhm", this::findMemberBySjhm);
        op("findCountByPhoneNumber", call -> count(call, "sjhm", call.param("phone"), call.param("mt")));
        op("findCountByEmail", call -> count(call, "email", call.param("email"), call.param("mt")));
        op("findCountByPropertyNameNotEqId", this::findCountByPropertyNameNotEqId);
        op("updateMemberValue", this::updateMemberValue);
        op("sendFindPwdEmail", this::sendFindPwdEmail);
        op("sendActiveMail", this::sendActiveMail);
        op("updateMemberDevice", this::updateMemberDevice);
        op("findMemberIdentityId", this::findMemberIdentityId);
        op("savePhoto", this::savePhoto);
        op("findPersonByFilter", PersonRest::findPersonByFilter);
        op("personApplyJoinMember", this::personApplyJoinMember);
        op("findBusinessPersonByPerson", this::findBusinessPersonByPerson);
        op("saveZyyw", this::saveZyyw);
        op("findMemberAllZyyw", this::findMemberAllZyyw);
        op("findZyywMemberByFilter", this::findZyywMemberByFilter);
        op("findBusinessByMember", BusinessRest::findBusinessByMember);
    }

    /**
     * The members (with their business scope, zyyw) that meet the filter; hymc is the name a
     * member shows under and detail.zt its approval state.
     */
    private Reply findZyywMemberByFilter(Call call) {
        List<JSONObject> views = new ArrayList<JSONObject>();
        for (JSONObject member : MemberData.members().all()) {
            JSONObject view = MemberData.memberView(member, false);
            view.put("hymc", MemberData.name(member));
            JSONObject detail = new JSONObject();
            detail.put("zt", member.get("zt"));
            view.put("detail", detail);
            views.add(view);
        }
        return SearchQuery.filterPage(views, call.json());
    }

    /** The member's business scope becomes the codes given (comma separated), each in force (zt 15). */
    private Reply saveZyyw(Call call) {
        JSONObject member = MemberData.isEmpty(call.param("memberId")) ? null : MemberData.members().get(call.param("memberId"));
        if (member == null) {
            return Reply.error("会员不存在");
        }
        JSONArray scope = new JSONArray();
        for (Object yw : SearchQuery.list(call.param("zyyw"))) {
            JSONObject one = new JSONObject(true);
            one.put("yw", yw);
            one.put("zt", MemberData.APPROVED);
            scope.add(one);
        }
        member.put("zyyw", scope);
        MemberData.members().save(member);
        return Reply.ok(member.getString("id"));
    }

    /** The codes of the member's business scope in the state zt (any state when absent), as a bare list. */
    private Reply findMemberAllZyyw(Call call) {
        JSONObject member = MemberData.isEmpty(call.param("memberId")) ? null : MemberData.members().get(call.param("memberId"));
        JSONArray codes = new JSONArray();
        JSONArray scope = member == null ? null : member.getJSONArray("zyyw");
        for (int i = 0; scope != null && i < scope.size(); i++) {
            if (MemberData.isEmpty(call.param("zt")) || call.param("zt").equals(scope.getJSONObject(i).getString("zt"))) {
                codes.add(scope.getJSONObject(i).getString("yw"));
            }
        }
        return Reply.json(codes);
    }

    /**
     * The member who logs in under this name: the login name, else a person's phone number, else
     * the e-mail address; with the password digest, which the app compares.
     */
    private Reply findValidMember(Call call) {
        String loginName = call.param("loginName");
        if (MemberData.isEmpty(loginName)) {
            return Reply.error("请输入用户名");
        }
        JSONObject member = first(MemberData.members().find(m -> loginName.equals(m.getString("loginName"))));
        if (member == null) {
            member = first(MemberData.members().find(m -> loginName.equals(m.getString("sjhm"))
                    && MemberData.PERSON.equals(m.getString("mt"))));
        }
        if (member == null) {
            member = first(MemberData.members().find(m -> loginName.equals(m.getString("email"))));
        }
        if (member == null) {
            return Reply.error("用户不存在");
        }
        if (member.getIntValue("zt") != MemberData.APPROVED) {
            return Reply.error("该账号未通过审核");
        }
        return Reply.ok(MemberData.memberView(member, true));
    }

    private Reply findMemberBySjhm(Call call) {
        String sjhm = call.param("sjhm");
        String mt = call.param("mt");
        JSONObject member = first(MemberData.members().find(m -> sjhm != null && sjhm.equals(m.getString("sjhm"))
                && (MemberData.isEmpty(mt) || mt.equals(m.getString("mt")))));
        if (member == null) {
            return Reply.error("该手机号码未注册");
        }
        return Reply.ok(MemberData.memberView(member, true));
    }

    /** LongValue: the members of this type (any type when mt is empty) whose field holds the value. */
    private Reply count(Call call, String field, String value, String mt) {
        if (MemberData.isEmpty(value)) {
            return Reply.error("参数不能为空");
        }
        int count = MemberData.members().find(m -> value.equals(m.getString(field))
                && (MemberData.isEmpty(mt) || mt.equals(m.getString("mt")))).size();
        return value(count);
    }

    /**
     * LongValue: the members other than id whose properties all hold the values (several names
     * and values comma separated, paired by position).
     */
    private Reply findCountByPropertyNameNotEqId(Call call) {
        String[] names = call.param("propertyName", "").split(",");
        String[] values = call.param("propertyValue", "").split(",", -1);
        String id = call.param("id");
        if (names.length != values.length) {
            return Reply.error("属性名与属性值个数不一致");
        }
        int count = MemberData.members().find(m -> {
            if (id != null && id.equals(m.getString("id"))) {
                return false;
            }
            for (int i = 0; i < names.length; i++) {
                if (!values[i].equals(m.getString(names[i].trim()))) {
                    return false;
                }
            }
            return true;
        }).size();
        return value(count);
    }

    /** Sets one field of a member: the password (stored as its MD5), the phone number or the e-mail. */
    private Reply updateMemberValue(Call call) {
        String name = call.param("propertyName");
        String value = call.param("propertyValue");
        JSONObject member = MemberData.isEmpty(call.param("id")) ? null : MemberData.members().get(call.param("id"));
        if (member == null) {
            return Reply.error("会员不存在");
        }
        if (MemberData.isEmpty(name) || MemberData.isEmpty(value)) {
            return Reply.error("参数不能为空");
        }
        if ("password".equals(name) || "pw".equals(name)) {
            member.put("pw", MemberData.md5(value));
        } else {
            if ("sjhm".equals(name) || "email".equals(name) || "loginName".equals(name)) {
                boolean taken = !MemberData.members().find(m -> !m.getString("id").equals(member.getString("id"))
                        && value.equals(m.getString(name)) && member.getString("mt").equals(m.getString("mt"))).isEmpty();
                if (taken) {
                    return Reply.error("sjhm".equals(name) ? "该手机号码已被使用" : "email".equals(name) ? "该邮箱已被使用" : "该用户名已被使用");
                }
            }
            if ("sjhm".equals(name) && MemberData.PERSON.equals(member.getString("mt"))
                    && value != null && member.getString("sjhm") != null
                    && member.getString("sjhm").equals(member.getString("loginName"))) {
                member.put("loginName", value);
            }
            member.put(name, value);
        }
        member.put("optime", System.currentTimeMillis());
        MemberData.members().save(member);
        return Reply.ok(member.getString("id"));
    }

    private Reply sendFindPwdEmail(Call call) {
        String email = call.param("email");
        JSONObject member = MemberData.isEmpty(email) ? null
                : first(MemberData.members().find(m -> email.equals(m.getString("email"))));
        if (member == null) {
            return Reply.error("该邮箱没有绑定");
        }
        mail(email, "findPwd", member.getString("id"));
        return Reply.ok(email);
    }

    private Reply sendActiveMail(Call call) {
        String email = call.param("email");
        JSONObject member = MemberData.isEmpty(call.param("memberId")) ? null
                : MemberData.members().get(call.param("memberId"));
        if (member == null) {
            return Reply.error("会员不存在");
        }
        if (MemberData.isEmpty(email)) {
            return Reply.error("邮箱不能为空");
        }
        mail(email, "active", member.getString("id"));
        member.put("email", email);
        MemberData.members().save(member);
        return Reply.ok(email);
    }

    private static void mail(String to, String kind, String memberId) {
        JSONObject mail = new JSONObject(true);
        mail.put("to", to);
        mail.put("kind", kind);
        mail.put("memberId", memberId);
        mail.put("optime", System.currentTimeMillis());
        Store.table("mail").save(mail);
    }

    /** Binds the device token (an empty token unbinds it). */
    private Reply updateMemberDevice(Call call) {
        JSONObject body = call.json();
        JSONObject member = MemberData.isEmpty(body.getString("memberId")) ? null
                : MemberData.members().get(body.getString("memberId"));
        if (member == null) {
            return Reply.error("会员不存在");
        }
        member.put("deviceType", body.getString("deviceType"));
        member.put("deviceToken", body.getString("deviceToken"));
        MemberData.members().save(member);
        return Reply.ok(member.getString("id"));
    }

    /** StringValue: the id of the member's person or business record. */
    private Reply findMemberIdentityId(Call call) {
        JSONObject member = MemberData.isEmpty(call.param("memberId")) ? null
                : MemberData.members().get(call.param("memberId"));
        if (member == null) {
            return Reply.error("会员不存在");
        }
        String mt = MemberData.isEmpty(call.param("mt")) ? member.getString("mt") : call.param("mt");
        return value(MemberData.identityId(member.getString("id"), mt));
    }

    /** The member's photo: logo is the uploaded file's url. */
    private Reply savePhoto(Call call) {
        JSONObject body = call.json();
        JSONObject member = MemberData.isEmpty(body.getString("id")) ? null : MemberData.members().get(body.getString("id"));
        if (member == null) {
            return Reply.error("会员不存在");
        }
        if (MemberData.isEmpty(body.getString("logo"))) {
            return Reply.error("请上传图片");
        }
        member.put("logo", body.getString("logo"));
        JSONArray fileIds = body.getJSONArray("fileId");
        if (fileIds != null) {
            member.put("fileId", fileIds);
        }
        MemberData.members().save(member);
        return Reply.ok(member.getString("id"));
    }

    /**
     * A person applies to join a business: the body maps the business's id to the person's id;
     * the relation waits (zt 5) unless the person works there already.
     */
    private Reply personApplyJoinMember(Call call) {
        JSONObject body = call.json();
        List<String> applied = new ArrayList<String>();
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            JSONObject business = MemberData.businesses().get(entry.getKey());
            JSONObject person = entry.getValue() == null ? null : MemberData.persons().get(String.valueOf(entry.getValue()));
            if (business == null || person == null) {
                return Reply.error("企业或从业人员不存在");
            }
            String businessMemberId = String.valueOf(SearchQuery.path(business, "member.id"));
            String personMemberId = String.valueOf(SearchQuery.path(person, "member.id"));
            JSONObject relate = MemberData.relation(personMemberId, businessMemberId);
            if (relate != null && relate.getIntValue("zt") == MemberData.APPROVED) {
                return Reply.error("该从业人员已在本企业任职");
            }
            if (relate == null) {
                relate = new JSONObject(true);
                relate.put("sourceMemberId", personMemberId);
                relate.put("destMemberId", businessMemberId);
                relate = MemberData.filledRelate(relate);
            }
            relate.put("zt", MemberData.APPLIED);
            relate.put("optime", System.currentTimeMillis());
            applied.add(MemberData.relates().save(relate).getString("id"));
        }
        if (applied.isEmpty()) {
            return Reply.error("参数不能为空");
        }
        return Reply.ok(String.join(",", applied));
    }

    /** The businesses the member (a person) works for, in service. */
    private Reply findBusinessPersonByPerson(Call call) {
        String memberId = call.param("personId");
        JSONArray businesses = new JSONArray();
        for (JSONObject relate : MemberData.relates().find(r -> memberId != null
                && memberId.equals(r.getString("sourceMemberId")) && r.getIntValue("zt") == MemberData.APPROVED)) {
            JSONObject business = MemberData.businessOfMember(relate.getString("destMemberId"));
            if (business != null) {
                businesses.add(MemberData.businessView(business));
            }
        }
        return Reply.ok(businesses);
    }

    /** A value reply (LongValue, StringValue): {"code":0,...,"value":...}. */
    static Reply value(Object value) {
        return Reply.ok("value", value);
    }

    static JSONObject first(List<JSONObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
