package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.RestResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's businessRest (BusinessInterfaceV1), under every prefix: a business
 * registers (saveBusiness without id: a new member whose login name is the business's number and
 * whose password is the last 6 digits of the contact's phone, stored as their MD5, as the app
 * tells the user) or saves its profile (with id), is found by member, name or filter, and adds
 * staff by phone number and name (a person not yet registered gets a member whose password is the
 * last 6 digits of the phone number).
 *
 * <p>Keeps the shared tables "member", "person", "business" and "memberRelate" (key fields in
 * {@link MemberData}).
 */
public class BusinessRest extends RestResource {

    public BusinessRest() {
        super("businessRest");
        op("saveBusiness", this::saveBusiness);
        op("findBusinessByMember", BusinessRest::findBusinessByMember);
        op("findValidBusinessByName", this::findValidBusinessByName);
        op("savePersonByBusiness", this::savePersonByBusiness);
        op("findBusinessByFilter", BusinessRest::findBusinessByFilter);
    }

    private Reply saveBusiness(Call call) {
        JSONObject body = MemberData.body(call);
        JSONObject sentMember = body.getJSONObject("member");
        JSONObject stored = MemberData.isEmpty(body.getString("id")) ? null : MemberData.businesses().get(body.getString("id"));
        if (stored == null) {
            return register(body, sentMember == null ? new JSONObject() : sentMember);
        }
        return update(stored, body, sentMember);
    }

    /** A business's profile changes: the record's fields and its member's, but the account fields. */
    static Reply update(JSONObject stored, JSONObject body, JSONObject sentMember) {
        MemberData.merge(stored, body, "member", "persons");
        stored.put("optime", System.currentTimeMillis());
        MemberData.businesses().save(stored);
        JSONObject member = MemberData.members().get(String.valueOf(SearchQuery.path(stored, "member.id")));
        if (member != null && sentMember != null) {
            MemberData.mergeProfile(member, sentMember);
            member.put("optime", System.currentTimeMillis());
            MemberData.members().save(member);
        }
        return Reply.ok(MemberData.businessView(MemberData.businesses().get(stored.getString("id"))));
    }

    private Reply register(JSONObject body, JSONObject sentMember) {
        String loginName = sentMember.getString("loginName");
        String sjhm = sentMember.getString("sjhm");
        if (MemberData.isEmpty(loginName)) {
            return Reply.error("请填写企业号！");
        }
        if (MemberData.isEmpty(sjhm) || sjhm.trim().length() < 6) {
            return Reply.error("请填写正确的手机号码！");
        }
        if (!MemberData.members().find(m -> loginName.equals(m.getString("loginName"))).isEmpty()) {
            return Reply.error("您输入的企业号已被使用！");
        }
        String password = sjhm.trim().substring(sjhm.trim().length() - 6);
        JSONObject member = MemberData.newMember(loginName, sjhm, MemberData.isEmpty(sentMember.getString("realName"))
                ? loginName : sentMember.getString("realName"), MemberData.md5(password), MemberData.BUSINESS,
                sentMember.getString("datasource"));
        MemberData.mergeProfile(member, sentMember);
        member = MemberData.members().save(member);
        JSONObject business = new JSONObject(true);
        MemberData.merge(business, body, "member", "persons");
        business.put("member", MemberData.ref(member.getString("id")));
        business.putIfAbsent("gsjc", member.getString("realName"));
        business.put("hasManagerSystem", true);
        business.put("hasCustomerSystem", true);
        business.put("optime", System.currentTimeMillis());
        return Reply.ok(MemberData.businessView(MemberData.businesses().save(business)));
    }

    static Reply findBusinessByMember(Call call) {
        JSONObject business = MemberData.businessOfMember(call.param("memberId"));
        if (business == null) {
            return Reply.error("企业不存在");
        }
        return Reply.ok(MemberData.businessView(business));
    }

    /** The business whose member logs in under this name (its number), if approved. */
    private Reply findValidBusinessByName(Call call) {
        String loginName = call.param("loginName");
        JSONObject member = MemberRest.first(MemberData.members().find(m -> loginName != null
                && loginName.equals(m.getString("loginName")) && MemberData.BUSINESS.equals(m.getString("mt"))
                && m.getIntValue("zt") == MemberData.APPROVED));
        JSONObject business = member == null ? null : MemberData.businessOfMember(member.getString("id"));
        if (business == null) {
            return Reply.error("企业号不存在");
        }
        return Reply.ok(MemberData.businessView(business));
    }

    /** A business adds a staff member by phone number and name; hireDate (yyyy-MM-dd) the join date. */
    private Reply savePersonByBusiness(Call call) {
        JSONObject body = MemberData.body(call);
        String businessMemberId = body.getString("businessMemberId");
        String phone = body.getString("phoneNumber");
        String name = body.getString("name");
        JSONObject business = MemberData.businessOfMember(businessMemberId);
        if (business == null) {
            return Reply.error("企业不存在");
        }
        if (MemberData.isEmpty(phone) || phone.trim().length() < 6 || MemberData.isEmpty(name)) {
            return Reply.error("请填写员工的手机号码和姓名");
        }
        JSONObject member = MemberRest.first(MemberData.members().find(m -> phone.equals(m.getString("sjhm"))
                && MemberData.PERSON.equals(m.getString("mt"))));
        if (member == null) {
            if (!MemberData.members().find(m -> phone.equals(m.getString("loginName"))).isEmpty()) {
                return Reply.error("该手机号码已被使用");
            }
            member = MemberData.newMember(phone, phone, name, MemberData.md5(phone.substring(phone.length() - 6)),
                    MemberData.PERSON, body.getString("dateSource"));
        }
        JSONObject person = MemberData.personOfMember(member.getString("id"));
        if (person == null) {
            person = new JSONObject(true);
            person.put("member", MemberData.ref(member.getString("id")));
            person.put("optime", System.currentTimeMillis());
            person = MemberData.persons().save(person);
        }
        JSONObject relate = MemberData.relation(member.getString("id"), businessMemberId);
        if (relate != null && relate.getIntValue("zt") == MemberData.APPROVED) {
            return Reply.error("该员工已是本企业的在职员工");
        }
        if (relate == null) {
            relate = new JSONObject(true);
            relate.put("sourceMemberId", member.getString("id"));
            relate.put("destMemberId", businessMemberId);
            relate = MemberData.filledRelate(relate);
        }
        Long joinDate = SearchQuery.parseDate(body.getString("hireDate"));
        relate.put("zt", MemberData.APPROVED);
        relate.put("joinDate", joinDate == null ? System.currentTimeMillis() : joinDate);
        relate.put("optime", System.currentTimeMillis());
        MemberData.setAttr(relate, "ygbzm", name);
        MemberData.relates().save(relate);
        return Reply.ok(person.getString("id"));
    }

    /** PageResult of businesses (with their members), filtered as the SearchFilter body asks. */
    static Reply findBusinessByFilter(Call call) {
        JSONObject filter = MemberData.body(call);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject business : MemberData.businesses().all()) {
            rows.add(MemberData.businessView(business));
        }
        return SearchQuery.filterPage(rows, filter);
    }
}
