package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's memberRest (MemberInterfaceV1, and the older versions'
 * MemberInterface), under every prefix: members' accounts (login lookup, counts by phone, e-mail
 * or any property, single-field updates, password and e-mail changes, SMS codes, device token,
 * photo), registration and profiles of persons and businesses, the identity of a member, member,
 * person and business search, a person's application to a business; with {@link MemberScope}
 * the main businesses, shops and take-back offers, with {@link MemberStaff} a business's staff
 * and their evaluations.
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
        op("findMemberBySjhm", call -> findMemberBySjhm(call, true));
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
        // the older versions' member centre, registration and account security
        op("savePerson", PersonRest::savePerson);
        op("saveBusiness", this::saveBusiness);
        op("findPersonByMember", PersonRest::findPersonByMember);
        op("findBusinessByMember", BusinessRest::findBusinessByMember);
        op("findBusinessByFilter", BusinessRest::findBusinessByFilter);
        op("findMobileBusinessByFilter", BusinessRest::findBusinessByFilter);
        op("findMemberByFilter", MemberScope::findMemberByFilter);
        op("findZyywMemberByFilter", MemberScope::findZyywMemberByFilter);
        op("findMemberBySjhmName", call -> findMemberBySjhm(call, false));
        op("findCountByPropertyNameEqId", this::findCountByPropertyNameNotEqId);
        op("sendValidateSms", call -> SmsRest.sent(call.param("to"), 1));
        op("updatePassword", this::updatePassword);
        op("updateEmail", this::updateEmail);
        op("getMemberSign", MemberStaff::getMemberSign);
        op("saveZyyw", MemberScope::saveZyyw);
        op("findZyyw", MemberScope::findZyyw);
        op("findMemberAllZyyw", MemberScope::findMemberAllZyyw);
        op("saveBusinessMddz", MemberScope::saveBusinessMddz);
        op("findBusinessMddzByFilter", MemberScope::findBusinessMddzByFilter);
        op("deleteBusinessMddz", MemberScope::deleteBusinessMddz);
        op("findMemberRecycleByMemberId", MemberScope::findMemberRecycleByMemberId);
        op("applyRecycle", MemberScope::applyRecycle);
        // a business's staff and their evaluations
        op("findBusinessPersonByFilter", MemberStaff::findBusinessPersonByFilter);
        op("findBusinessIdByPersonIdAndAuthorization", MemberStaff::findBusinessIdByPersonIdAndAuthorization);
        op("auditFinish", MemberStaff::auditFinish);
        op("employeeConfiguration", MemberStaff::employeeConfiguration);
        op("memberGoBackPerson", MemberStaff::memberGoBackPerson);
        op("memberApprovePersonJoin", MemberStaff::memberApprovePersonJoin);
        op("memberJoinPerson", call -> join(call.json(), MemberData.APPROVED));
        op("personCancel", MemberStaff::personCancel);
        op("saveEmployeeEvaluate", MemberStaff::saveEmployeeEvaluate);
        op("findPersonYgbzmListByBusinessMemberIdAndZt", call -> PersonRest.employees(call.param("memberId"), null));
    }

    /**
     * A business registers (no id) or saves its profile (with id, see BusinessRest). A new
     * business waits for review (zt 5, so it can't log in yet): its login name is its name (hymc),
     * else its phone number, and its first password the last 6 digits of that phone number.
     */
    private Reply saveBusiness(Call call) {
        JSONObject body = MemberData.body(call);
        JSONObject sent = body.getJSONObject("member") == null ? new JSONObject() : body.getJSONObject("member");
        JSONObject stored = MemberData.isEmpty(body.getString("id")) ? null : MemberData.businesses().get(body.getString("id"));
        if (stored != null) {
            return BusinessRest.update(stored, body, body.getJSONObject("member"));
        }
        String sjhm = sent.getString("sjhm") == null ? "" : sent.getString("sjhm").trim();
        if (sjhm.length() < 6) {
            return Reply.error("请填写正确的手机号码！");
        }
        String loginName = MemberData.isEmpty(sent.getString("hymc")) ? sjhm : sent.getString("hymc").trim();
        if (!MemberData.members().find(m -> loginName.equals(m.getString("loginName"))).isEmpty()) {
            return Reply.error("您输入的企业名称已被使用！");
        }
        JSONObject member = MemberData.newMember(loginName, sjhm, loginName, MemberData.md5(sjhm.substring(sjhm.length() - 6)),
                MemberData.BUSINESS, sent.getString("datasource"));
        MemberData.mergeProfile(member, sent);
        member.put("zt", MemberData.APPLIED);
        member = MemberData.members().save(member);
        JSONObject business = new JSONObject(true);
        MemberData.merge(business, body, "member", "persons");
        business.put("member", MemberData.ref(member.getString("id")));
        business.putIfAbsent("gsjc", loginName);
        business.put("optime", System.currentTimeMillis());
        business = MemberData.businesses().save(business);
        FileRest.bind(business.getString("id"), "yyzz", fileIds(sent.getJSONArray("fileId")));
        return Reply.ok(MemberData.businessView(business));
    }

    /**
     * The member changes its password, giving the old one; these two account changes answer code
     * 1 when done (as their callers read them), -1 with the reason when refused.
     */
    private Reply updatePassword(Call call) {
        JSONObject member = MemberData.isEmpty(call.param("id")) ? null : MemberData.members().get(call.param("id"));
        if (member == null) {
            return changed(false, "会员不存在");
        }
        if (!MemberData.md5(call.param("oldPassword", "")).equals(member.getString("pw"))) {
            return changed(false, "旧密码不正确");
        }
        String password = call.param("newPassword", "");
        if (password.length() < 6 || password.length() > 12) {
            return changed(false, "新密码长度不能小于6位大于12位");
        }
        member.put("pw", MemberData.md5(password));
        member.put("optime", System.currentTimeMillis());
        MemberData.members().save(member);
        return changed(true, "密码修改成功，请重新登录");
    }

    /** The member binds a new e-mail address: the activation mail is sent, and followed at once. */
    private Reply updateEmail(Call call) {
        String email = call.param("email", "").trim();
        JSONObject member = MemberData.isEmpty(call.param("id")) ? null : MemberData.members().get(call.param("id"));
        if (member == null) {
            return changed(false, "会员不存在");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return changed(false, "邮箱格式不正确");
        }
        boolean taken = !MemberData.members().find(m -> !m.getString("id").equals(member.getString("id"))
                && email.equals(m.getString("email")) && member.getString("mt").equals(m.getString("mt"))).isEmpty();
        if (taken) {
            return changed(false, "该邮箱已被绑定");
        }
        mail(email, "active", member.getString("id"));
        member.put("email", email);
        member.put("optime", System.currentTimeMillis());
        MemberData.members().save(member);
        return changed(true, "激活邮件已发送至" + email);
    }

    private static Reply changed(boolean done, String message) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("code", done ? 1 : -1);
        reply.put("message", message);
        return Reply.json(reply);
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

    /** The member of this phone number and type (any type when mt is empty); with its password digest only when withPw. */
    private Reply findMemberBySjhm(Call call, boolean withPw) {
        String sjhm = call.param("sjhm");
        String mt = call.param("mt");
        JSONObject member = first(MemberData.members().find(m -> sjhm != null && sjhm.equals(m.getString("sjhm"))
                && (MemberData.isEmpty(mt) || mt.equals(m.getString("mt")))));
        if (member == null) {
            return Reply.error("该手机号码未注册");
        }
        return Reply.ok(MemberData.memberView(member, withPw));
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

    /**
     * The member's photo: logo is the uploaded file's url (the first file of fileId when the older
     * versions send only that); the files are bound to the member under "photo" (a business's
     * under "logo"), where the older versions look for them, their thumbnail being the file.
     */
    private Reply savePhoto(Call call) {
        JSONObject body = call.json();
        JSONObject member = MemberData.isEmpty(body.getString("id")) ? null : MemberData.members().get(body.getString("id"));
        if (member == null) {
            return Reply.error("会员不存在");
        }
        JSONArray fileIds = body.getJSONArray("fileId");
        String logo = body.getString("logo");
        if (MemberData.isEmpty(logo) && fileIds != null && !fileIds.isEmpty()) {
            JSONObject file = Store.table("file").get(fileIds.getString(0));
            logo = file == null ? null : file.getString("url");
        }
        if (MemberData.isEmpty(logo)) {
            return Reply.error("请上传图片");
        }
        member.put("logo", logo);
        if (fileIds != null) {
            member.put("fileId", fileIds);
            String field = MemberData.BUSINESS.equals(member.getString("mt")) ? "logo" : "photo";
            FileRest.bind(member.getString("id"), field, fileIds(fileIds));
            for (JSONObject file : FileRest.files(member.getString("id"), field)) {
                file.put("thumbnailUrl", file.getString("url"));
                Store.table("file").save(file);
            }
        }
        MemberData.members().save(member);
        return Reply.ok(member.getString("id"));
    }

    /** A person applies to join a business: the relation waits (zt 5), see {@link #join}. */
    private Reply personApplyJoinMember(Call call) {
        return join(call.json(), MemberData.APPLIED);
    }

    /**
     * Relates the persons to the businesses: the body maps each business's record id to a
     * person's; the relation takes state zt (a person taken on works there from today). Refused
     * when the person works there already.
     */
    static Reply join(JSONObject body, int zt) {
        List<String> joined = new ArrayList<String>();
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
            relate.put("zt", zt);
            if (zt == MemberData.APPROVED) {
                relate.put("joinDate", System.currentTimeMillis());
                relate.remove("endDate");
            }
            relate.put("optime", System.currentTimeMillis());
            joined.add(MemberData.relates().save(relate).getString("id"));
        }
        if (joined.isEmpty()) {
            return Reply.error("参数不能为空");
        }
        return Reply.ok(String.join(",", joined));
    }

    /** The businesses the member (a person) works for, in service. */
    private Reply findBusinessPersonByPerson(Call call) {
        return Reply.ok(MemberData.employers(call.param("personId")));
    }

    /** The ids of uploaded files a body names, leaving out the empty ones. */
    private static List<String> fileIds(JSONArray sent) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; sent != null && i < sent.size(); i++) {
            if (!MemberData.isEmpty(sent.getString(i))) {
                ids.add(sent.getString(i));
            }
        }
        return ids;
    }

    /** A value reply (LongValue, StringValue): {"code":0,...,"value":...}. */
    static Reply value(Object value) {
        return Reply.ok("value", value);
    }

    static JSONObject first(List<JSONObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
