package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.ReferenceData;
import standin.server.Reply;
import standin.server.Store;
import standin.server.Table;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's member data, as the member resources (memberRest, personRest,
 * businessRest, memberRelateRest, groupRest, addressBookRest, msSysRest, ...) keep it.
 *
 * <p>Shared tables and key fields (records in the DTOs' JSON field names, references stored as
 * {"id": ...} and filled in when read):
 * <ul>
 * <li>"member" (MemberDto): id, loginName, sjhm, email, pw (MD5 of the password, 32 lower-case hex
 * digits, as EncryptionUtil.Md5 gives it), realName, nickName, mt ("member_person" or
 * "member_business"), zt (15 approved), sfqy (1), memberNo, zcrq, logo, qy, qyfullname, xxdz,
 * deviceType, deviceToken, qxh, qytdj (1 in the business group), zyyw (its main businesses, see
 * {@link MemberScope}). A member is read with memberRealIdentity (person or business, mtIds: its
 * mt to the id of its person or business record), businessId (that id), identityCount 1 and hymc
 * (the name it shows under, its name when it set none);</li>
 * <li>"person" (PersonDto): id, member.id, nc, gxqm, xb, sr, personLxfsList (read as [] when
 * not given);</li>
 * <li>"business" (BusinessDto): id, member.id, gsjc, lxr, qh, gsjj, businessLxfsList,
 * hasManagerSystem, hasCustomerSystem (the business's ERP and customer systems), clsj (set up,
 * read as the day of its member's zcrq when not given; businessLxfsList read as [] then);</li>
 * <li>"memberRelate" (MemberRelateDto), a person working for a business: sourceMemberId,
 * sourceBusinessId (the person's member and person ids, sourceMt "member_person"),
 * destMemberId, destBusinessId (the business's, destMt "member_business"), zt (15 in service,
 * 25 left, 5 applied, 30 application turned back), joinDate, endDate (the day the person left),
 * relateSort, relateBridge "", attrs [{attrName, attrValue}]: ifAdmin ("1" for the business's
 * administrator), ygbzm (the name the business gives the employee), organId (department, a record
 * of "organization"), duty, permissionCodes (comma separated), and those the older versions set
 * (see {@link MemberStaff}): zw, sfxs, professionAuthorization.</li>
 * </ul>
 * Seed data: a demo business with its staff, departments and a team, from the "account*" lists of
 * stubs/reference-data.json (passwords there in plain text, stored as their MD5); loaded when the
 * tables lack it (at the start and after Store.clear()).
 */
final class MemberData {

    static final String PERSON = "member_person";
    static final String BUSINESS = "member_business";
    static final int APPLIED = 5;
    static final int APPROVED = 15;
    static final int CANCELED = 25;
    static final int GOBACK = 30;

    /** What the DTOs' computed getters add to a body the app sends; not stored. */
    private static final List<String> DERIVED = Arrays.asList("ztmc", "sfqymc", "datasourceName",
            "businessMemberId", "businessMemberNo", "logoThumbnail", "logoContent", "logoShow", "gsjjUrl",
            "invokeNoError", "invokeErrorCode", "invokeErrorMsg");
    private static final String APP_DATE = "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}[+-]\\d{4}";

    private static String seedMark;

    private MemberData() {
    }

    // ------------------------------------------------------------------ tables

    static Table members() {
        seed();
        return Store.table("member");
    }

    static Table persons() {
        seed();
        return Store.table("person");
    }

    static Table businesses() {
        seed();
        return Store.table("business");
    }

    static Table relates() {
        seed();
        return Store.table("memberRelate");
    }

    /** Any other table of the member resources (seeded with the rest). */
    static Table table(String name) {
        seed();
        return Store.table(name);
    }

    /** Loads the seed lists into empty tables (once per store: again after Store.clear()). */
    static synchronized void seed() {
        if (seedMark == null) {
            JSONArray members = ReferenceData.list("accountMembers");
            seedMark = members.isEmpty() ? "" : members.getJSONObject(0).getString("id");
        }
        if (seedMark.isEmpty() || Store.table("member").get(seedMark) != null) {
            return;
        }
        for (JSONObject member : seedList("accountMembers")) {
            String password = (String) member.remove("password");
            member.put("pw", md5(password));
            member.putIfAbsent("zt", APPROVED);
            member.putIfAbsent("sfqy", 1);
            member.putIfAbsent("datasource", "Internet");
            Store.table("member").save(member);
        }
        for (JSONObject person : seedList("accountPersons")) {
            Store.table("person").save(person);
        }
        for (JSONObject business : seedList("accountBusinesses")) {
            Store.table("business").save(business);
        }
        for (JSONObject relate : seedList("accountRelates")) {
            Store.table("memberRelate").save(filledRelate(relate));
        }
        for (JSONObject organization : seedList("accountOrganizations")) {
            Store.table("organization").save(organization);
        }
        for (JSONObject team : seedList("accountTeams")) {
            Store.table("businessGroup").save(team);
        }
        for (JSONObject teamMember : seedList("accountTeamMembers")) {
            Store.table("businessPersonGroup").save(teamMember);
        }
        for (JSONObject notice : seedList("siteNotices")) {
            Store.table("publicNotice").save(notice);
        }
        for (JSONObject notice : seedList("msSysNotices")) {
            Store.table("notice").save(notice);
        }
    }

    private static List<JSONObject> seedList(String section) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray array = ReferenceData.list(section);
        for (int i = 0; i < array.size(); i++) {
            JSONObject record = array.getJSONObject(i);
            for (String key : new ArrayList<String>(record.keySet())) {
                if (Reply.DATE_FIELDS.contains(key) && record.get(key) instanceof String) {
                    record.put(key, SearchQuery.parseDate(record.getString(key)));
                }
            }
            record.putIfAbsent("optime", System.currentTimeMillis());
            list.add(record);
        }
        return list;
    }

    /** A relation between a person member and a business member with the ids and types filled in. */
    static JSONObject filledRelate(JSONObject relate) {
        JSONObject person = personOfMember(relate.getString("sourceMemberId"));
        JSONObject business = businessOfMember(relate.getString("destMemberId"));
        relate.put("sourceBusinessId", person == null ? null : person.getString("id"));
        relate.put("sourceMt", PERSON);
        relate.put("destBusinessId", business == null ? null : business.getString("id"));
        relate.put("destMt", BUSINESS);
        relate.putIfAbsent("relateBridge", "");
        relate.putIfAbsent("zt", APPROVED);
        relate.putIfAbsent("joinDate", System.currentTimeMillis());
        relate.putIfAbsent("relateSort", 0);
        relate.putIfAbsent("attrs", new JSONArray());
        return relate;
    }

    // ------------------------------------------------------------------ members

    /** Stores a new approved member and returns it. */
    static JSONObject newMember(String loginName, String sjhm, String realName, String pw, String mt,
            String datasource) {
        JSONObject member = new JSONObject(true);
        member.put("loginName", loginName);
        member.put("sjhm", sjhm);
        member.put("realName", realName);
        member.put("pw", pw);
        member.put("mt", mt);
        member.put("zt", APPROVED);
        member.put("sfqy", 1);
        member.put("memberNo", String.valueOf(10000001 + Store.table("member").all().size()));
        member.put("zcrq", System.currentTimeMillis());
        member.put("optime", System.currentTimeMillis());
        member.put("datasource", isEmpty(datasource) ? "android" : datasource);
        return members().save(member);
    }

    /** The member as the app reads it; with its password digest only when withPw. */
    static JSONObject memberView(JSONObject member, boolean withPw) {
        if (member == null) {
            return null;
        }
        JSONObject view = member.clone();
        if (!withPw) {
            view.remove("pw");
        }
        String mt = member.getString("mt");
        String identityId = identityId(member.getString("id"), mt);
        JSONObject identity = new JSONObject(true);
        identity.put("person", PERSON.equals(mt));
        identity.put("business", BUSINESS.equals(mt));
        identity.put("factory", false);
        JSONArray mts = new JSONArray();
        mts.add(mt);
        identity.put("mts", mts);
        JSONObject mtIds = new JSONObject();
        mtIds.put(mt, identityId);
        identity.put("mtIds", mtIds);
        view.put("memberRealIdentity", identity);
        view.put("businessId", identityId);
        view.put("identityCount", 1);
        view.putIfAbsent("hymc", name(member));
        view.putIfAbsent("qytdj", 0);
        return view;
    }

    static JSONObject memberView(String memberId, boolean withPw) {
        return memberView(isEmpty(memberId) ? null : members().get(memberId), withPw);
    }

    /** The id of the member's person or business record. */
    static String identityId(String memberId, String mt) {
        JSONObject record = BUSINESS.equals(mt) ? businessOfMember(memberId) : personOfMember(memberId);
        return record == null ? null : record.getString("id");
    }

    static JSONObject personOfMember(String memberId) {
        if (isEmpty(memberId)) {
            return null;
        }
        List<JSONObject> found = persons().find(p -> memberId.equals(SearchQuery.path(p, "member.id")));
        return found.isEmpty() ? null : found.get(0);
    }

    static JSONObject businessOfMember(String memberId) {
        if (isEmpty(memberId)) {
            return null;
        }
        List<JSONObject> found = businesses().find(b -> memberId.equals(SearchQuery.path(b, "member.id")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A person as the app reads it: the record with its member. */
    static JSONObject personView(JSONObject person) {
        if (person == null) {
            return null;
        }
        JSONObject view = person.clone();
        view.put("member", memberView(String.valueOf(SearchQuery.path(person, "member.id")), false));
        view.putIfAbsent("personLxfsList", new JSONArray());
        return view;
    }

    /** A business as the app reads it: the record with its member and its contact ways (a list, empty when none). */
    static JSONObject businessView(JSONObject business) {
        if (business == null) {
            return null;
        }
        JSONObject view = business.clone();
        JSONObject member = memberView(String.valueOf(SearchQuery.path(business, "member.id")), false);
        view.put("member", member);
        Long registered = member == null ? null : SearchQuery.millis(member.get("zcrq"));
        view.putIfAbsent("clsj", registered == null ? null : OaSupport.dayStart(registered));
        view.putIfAbsent("businessLxfsList", new JSONArray());
        return view;
    }

    /** The name a member shows under: real name, else login name. */
    static String name(JSONObject member) {
        if (member == null) {
            return null;
        }
        return isEmpty(member.getString("realName")) ? member.getString("loginName") : member.getString("realName");
    }

    /** The name a business shows under: its full name, else its member's name. */
    static String businessName(JSONObject business) {
        if (business == null) {
            return null;
        }
        return isEmpty(business.getString("gsjc"))
                ? name(members().get(String.valueOf(SearchQuery.path(business, "member.id"))))
                : business.getString("gsjc");
    }

    /** Copies the fields a profile save may change (not the account fields) into a stored member. */
    static void mergeProfile(JSONObject stored, JSONObject sent) {
        merge(stored, sent, "pw", "loginName", "sjhm", "email", "mt", "zt", "sfqy", "memberNo", "zcrq", "deviceType",
                "deviceToken", "memberRealIdentity", "businessId", "identityCount", "businessMember");
    }

    /**
     * Copies the fields sent (those not null) into a stored record, but for its id, the given
     * fields and what the DTOs' computed getters add to a body.
     */
    static void merge(JSONObject stored, JSONObject sent, String... kept) {
        if (sent == null) {
            return;
        }
        List<String> skip = new ArrayList<String>(Arrays.asList(kept));
        skip.add("id");
        skip.addAll(DERIVED);
        for (Map.Entry<String, Object> field : sent.entrySet()) {
            if (!skip.contains(field.getKey()) && field.getValue() != null) {
                stored.put(field.getKey(), field.getValue());
            }
        }
    }

    // ------------------------------------------------------------------ relations

    /** The relations between a person member and a business member (either way round), any state. */
    static List<JSONObject> relations(String personMemberId, String businessMemberId) {
        return relates().find(r -> joins(r, personMemberId, businessMemberId));
    }

    static JSONObject relation(String personMemberId, String businessMemberId) {
        List<JSONObject> found = relations(personMemberId, businessMemberId);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean joins(JSONObject relate, String one, String other) {
        String source = relate.getString("sourceMemberId");
        String dest = relate.getString("destMemberId");
        return one != null && other != null
                && ((one.equals(source) && other.equals(dest)) || (one.equals(dest) && other.equals(source)));
    }

    /** The in-service relations of a business (its staff). */
    static List<JSONObject> staff(String businessMemberId) {
        return relates().find(r -> businessMemberId != null && businessMemberId.equals(r.getString("destMemberId"))
                && r.getIntValue("zt") == APPROVED);
    }

    /** The businesses (as the app reads them) that the person member works for, in service. */
    static JSONArray employers(String personMemberId) {
        JSONArray businesses = new JSONArray();
        for (JSONObject relate : relates().find(r -> personMemberId != null
                && personMemberId.equals(r.getString("sourceMemberId")) && r.getIntValue("zt") == APPROVED)) {
            JSONObject business = businessOfMember(relate.getString("destMemberId"));
            if (business != null) {
                businesses.add(businessView(business));
            }
        }
        return businesses;
    }

    static String attr(JSONObject relate, String name) {
        JSONArray attrs = relate == null ? null : relate.getJSONArray("attrs");
        for (int i = 0; attrs != null && i < attrs.size(); i++) {
            if (name.equals(attrs.getJSONObject(i).getString("attrName"))) {
                return attrs.getJSONObject(i).getString("attrValue");
            }
        }
        return null;
    }

    static void setAttr(JSONObject relate, String name, String value) {
        JSONArray attrs = relate.getJSONArray("attrs");
        if (attrs == null) {
            attrs = new JSONArray();
            relate.put("attrs", attrs);
        }
        for (int i = 0; i < attrs.size(); i++) {
            if (name.equals(attrs.getJSONObject(i).getString("attrName"))) {
                attrs.getJSONObject(i).put("attrValue", value);
                return;
            }
        }
        JSONObject attr = new JSONObject(true);
        attr.put("attrName", name);
        attr.put("attrValue", value);
        attrs.add(attr);
    }

    // ------------------------------------------------------------------ helpers

    /** The JSON object body with the app's dates ("yyyy-MM-dd'T'HH:mm:ss.SSSZ") as epoch milliseconds. */
    static JSONObject body(Call call) {
        JSONObject body = call.json();
        normalise(body);
        return body;
    }

    private static void normalise(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                if (entry.getValue() instanceof String && ((String) entry.getValue()).matches(APP_DATE)) {
                    entry.setValue(SearchQuery.parseDate((String) entry.getValue()));
                } else {
                    normalise(entry.getValue());
                }
            }
        } else if (value instanceof JSONArray) {
            for (Object one : (JSONArray) value) {
                normalise(one);
            }
        }
    }

    /** The MD5 digest of the UTF-8 text as 32 lower-case hex digits (the app's EncryptionUtil.Md5). */
    static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    static JSONObject ref(String id) {
        JSONObject ref = new JSONObject(true);
        ref.put("id", id);
        return ref;
    }
}
