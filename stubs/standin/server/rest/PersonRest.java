/*
 * Handles person accounts and the businesses they run, all kept in the shared member, person,
 * business and relation tables. savePerson updates the stored person when the sent id matches one,
 * merges the sent member profile into that person's member, and otherwise hands off to register.
 * register turns away an empty phone number or password, or a phone number already used as a login
 * name or by a person member, and stores the MD5 of the password. personSaveBusiness creates a
 * business member and record, then a relation from the person's member carrying the ifAdmin and
 * ygbzm attributes. employees scans those relations: zt APPROVED goes to zzList, zt CANCELED to
 * lzList, and both go to allList.
 */
package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.RestResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the maker's personRest (PersonInterfaceV1), under every prefix: a person registers
 * (savePerson without id: a new member whose login name is the phone number, its password stored
 * as the MD5 of the one sent) or saves the profile (with id), is found by member or filter,
 * registers a business and becomes its administrator, and the businesses' employees are listed.
 *
 * <p>Keeps the shared tables "member", "person", "business" and "memberRelate" (key fields in
 * {@link MemberData}).
 */
public class PersonRest extends RestResource {

    public PersonRest() {
        super("personRest");
        op("savePerson", PersonRest::savePerson);
        op("findPersonByMember", PersonRest::findPersonByMember);
        op("findPersonByFilter", PersonRest::findPersonByFilter);
        op("personSaveBusiness", this::personSaveBusiness);
        op("findEmployeeJSON", call -> employees(call.param("businessMemberIds"), call.param("memberIds")));
        op("findEmployeeJSONByBusinessMemberIds", call -> employees(call.param("businessMemberIds"), null));
    }

    static Reply savePerson(Call call) {
        JSONObject body = MemberData.body(call);
        JSONObject sentMember = body.getJSONObject("member");
        JSONObject stored = MemberData.isEmpty(body.getString("id")) ? null : MemberData.persons().get(body.getString("id"));
        if (stored == null) {
            return register(body, sentMember == null ? new JSONObject() : sentMember);
        }
        MemberData.merge(stored, body, "member", "business");
        stored.put("optime", System.currentTimeMillis());
        MemberData.persons().save(stored);
        JSONObject member = MemberData.members().get(String.valueOf(SearchQuery.path(stored, "member.id")));
        if (member != null && sentMember != null) {
            MemberData.mergeProfile(member, sentMember);
            member.put("optime", System.currentTimeMillis());
            MemberData.members().save(member);
        }
        return Reply.ok(MemberData.personView(MemberData.persons().get(stored.getString("id"))));
    }

    private static Reply register(JSONObject body, JSONObject sentMember) {
        String sjhm = sentMember.getString("sjhm");
        String pw = sentMember.getString("pw");
        if (MemberData.isEmpty(sjhm) || MemberData.isEmpty(pw)) {
            return Reply.error("手机号码和密码不能为空");
        }
        boolean taken = !MemberData.members().find(m -> sjhm.equals(m.getString("loginName"))
                || (sjhm.equals(m.getString("sjhm")) && MemberData.PERSON.equals(m.getString("mt")))).isEmpty();
        if (taken) {
            return Reply.error("手机号码已被注册！");
        }
        String loginName = MemberData.isEmpty(sentMember.getString("loginName")) ? sjhm : sentMember.getString("loginName");
        JSONObject member = MemberData.newMember(loginName, sjhm, sentMember.getString("realName"), MemberData.md5(pw),
                MemberData.PERSON, sentMember.getString("datasource"));
        MemberData.mergeProfile(member, sentMember);
        member = MemberData.members().save(member);
        JSONObject person = new JSONObject(true);
        MemberData.merge(person, body, "member", "business");
        person.put("member", MemberData.ref(member.getString("id")));
        person.put("optime", System.currentTimeMillis());
        return Reply.ok(MemberData.personView(MemberData.persons().save(person)));
    }

    static Reply findPersonByMember(Call call) {
        JSONObject person = MemberData.personOfMember(call.param("memberId"));
        if (person == null) {
            return Reply.error("从业人员不存在");
        }
        return Reply.ok(MemberData.personView(person));
    }

    /** PageResult of persons (with their members), filtered as the SearchFilter body asks. */
    static Reply findPersonByFilter(Call call) {
        JSONObject filter = MemberData.body(call);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject person : MemberData.persons().all()) {
            rows.add(MemberData.personView(person));
        }
        return SearchQuery.filterPage(rows, filter);
    }

    /** A person registers a business: its member (login name the business's name) and record, the person its administrator. */
    private Reply personSaveBusiness(Call call) {
        JSONObject body = MemberData.body(call);
        String memberName = body.getString("memberName");
        JSONObject person = MemberData.isEmpty(body.getString("personId")) ? null
                : MemberData.persons().get(body.getString("personId"));
        if (person == null) {
            return Reply.error("从业人员不存在");
        }
        if (MemberData.isEmpty(memberName)) {
            return Reply.error("请填写企业号");
        }
        if (!MemberData.members().find(m -> memberName.equals(m.getString("loginName"))).isEmpty()) {
            return Reply.error("您输入的企业号已被使用！");
        }
        JSONObject personMember = MemberData.members().get(String.valueOf(SearchQuery.path(person, "member.id")));
        String pw = MemberData.isEmpty(body.getString("encryptPassword"))
                ? (personMember == null ? null : personMember.getString("pw")) : body.getString("encryptPassword");
        JSONObject member = MemberData.newMember(memberName, body.getString("mobile"), memberName, pw,
                MemberData.BUSINESS, body.getString("dataSource"));
        for (String field : Arrays.asList("qy", "xxdz", "publicNumber")) {
            if (!MemberData.isEmpty(body.getString(field))) {
                member.put(field, body.getString(field));
            }
        }
        member = MemberData.members().save(member);
        JSONObject business = new JSONObject(true);
        business.put("member", MemberData.ref(member.getString("id")));
        business.put("gsjc", memberName);
        business.put("lxr", body.getString("realName"));
        business.put("hasManagerSystem", true);
        business.put("hasCustomerSystem", true);
        business.put("optime", System.currentTimeMillis());
        business = MemberData.businesses().save(business);
        JSONObject relate = new JSONObject(true);
        relate.put("sourceMemberId", personMember == null ? null : personMember.getString("id"));
        relate.put("destMemberId", member.getString("id"));
        relate.put("optime", System.currentTimeMillis());
        relate = MemberData.filledRelate(relate);
        MemberData.setAttr(relate, "ifAdmin", "1".equals(body.getString("admin")) ? "1" : "0");
        MemberData.setAttr(relate, "ygbzm", MemberData.isEmpty(body.getString("realName"))
                ? MemberData.name(personMember) : body.getString("realName"));
        MemberData.relates().save(relate);
        return Reply.ok(MemberData.businessView(business));
    }

    /**
     * BusinessEmployeeDto: the employees of the businesses (member ids comma separated), only those
     * persons (member ids) when given: zzList in service, lzList left, allList both; each
     * EmployeeDto id the person's member id, businessId the business's member id, ygbzm the name
     * the business gives the employee.
     */
    static Reply employees(String businessMemberIds, String memberIds) {
        List<String> businesses = MemberData.isEmpty(businessMemberIds) ? new ArrayList<String>()
                : Arrays.asList(businessMemberIds.split(","));
        List<String> persons = MemberData.isEmpty(memberIds) ? null : Arrays.asList(memberIds.split(","));
        JSONArray zz = new JSONArray();
        JSONArray lz = new JSONArray();
        JSONArray all = new JSONArray();
        for (JSONObject relate : MemberData.relates().all()) {
            String business = relate.getString("destMemberId");
            String person = relate.getString("sourceMemberId");
            int zt = relate.getIntValue("zt");
            if (!businesses.contains(business) || (persons != null && !persons.contains(person))
                    || (zt != MemberData.APPROVED && zt != MemberData.CANCELED)) {
                continue;
            }
            JSONObject employee = new JSONObject(true);
            employee.put("id", person);
            employee.put("businessId", business);
            String ygbzm = MemberData.attr(relate, "ygbzm");
            employee.put("ygbzm", MemberData.isEmpty(ygbzm) ? MemberData.name(MemberData.members().get(person)) : ygbzm);
            (zt == MemberData.APPROVED ? zz : lz).add(employee);
            all.add(employee);
        }
        JSONObject result = new JSONObject(true);
        result.put("zzList", zz);
        result.put("lzList", lz);
        result.put("allList", all);
        return Reply.ok(result);
    }
}
