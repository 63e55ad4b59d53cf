package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the maker's addressBookRest, under every prefix: the address book of a business
 * (tenantId: the business's member id), its staff in service. findAddressBook gives the
 * departments under a department (organizationId, "0" the top) and the persons in it (at the top,
 * those in no department); findPinYin gives all of them by the first letter of their name's
 * pinyin (A to Z, "AA" for the rest); search finds them by name, login name, phone number or
 * pinyin; findPersonInfo gives one person's card. A person is read as ContactPersonInfo: id (the
 * person record), name, memberId, loginName, logo, firstLetter, isChoose 2 (not chosen).
 *
 * <p>Table "organization" (OrganizationDto): id, tenantId, parentId ("0" at the top), treeName,
 * treeSort; seeded from "accountOrganizations" of stubs/reference-data.json. A person's department
 * and duty are the attributes organId and duty of the relation ("memberRelate") to the business.
 */
public class AddressBookRest extends RestResource {

    private static final String TOP = "0";

    public AddressBookRest() {
        super("addressBookRest");
        op("findAddressBook", this::findAddressBook);
        op("findPinYin", this::findPinYin);
        op("search", this::search);
        op("findPersonInfo", this::findPersonInfo);
    }

    static Table organizations() {
        return MemberData.table("organization");
    }

    private Reply findAddressBook(Call call) {
        String tenantId = call.param("tenantId");
        String organizationId = call.param("organizationId", TOP);
        List<JSONObject> sections = organizations().find(o -> String.valueOf(tenantId).equals(o.getString("tenantId"))
                && organizationId.equals(MemberData.isEmpty(o.getString("parentId")) ? TOP : o.getString("parentId")));
        sections.sort(Comparator.comparingInt(o -> o.getIntValue("treeSort")));
        JSONArray organizations = new JSONArray();
        for (JSONObject section : sections) {
            JSONObject one = new JSONObject(true);
            one.put("id", section.getString("id"));
            one.put("name", section.getString("treeName"));
            one.put("parentId", section.getString("parentId"));
            organizations.add(one);
        }
        JSONArray persons = new JSONArray();
        for (JSONObject relate : MemberData.staff(tenantId)) {
            String organId = MemberData.attr(relate, "organId");
            boolean inSection = TOP.equals(organizationId)
                    ? MemberData.isEmpty(organId) || organizations().get(organId) == null
                    : organizationId.equals(organId);
            JSONObject contact = contact(relate);
            if (inSection && contact != null) {
                persons.add(contact);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("code", Reply.CODE_OK);
        reply.put("message", "操作成功");
        reply.put("organizations", organizations);
        reply.put("persons", persons);
        return Reply.json(reply);
    }

    private Reply findPinYin(Call call) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            reply.put(String.valueOf(letter), new JSONArray());
        }
        reply.put("AA", new JSONArray());
        for (JSONObject contact : contacts(call.param("tenantId"))) {
            ((JSONArray) reply.get(contact.getString("firstLetter"))).add(contact);
        }
        return Reply.json(reply);
    }

    /** A bare list of the persons whose name, login name, phone number or pinyin holds the text. */
    private Reply search(Call call) {
        String text = call.param("searchValue", "").trim().toLowerCase(Locale.ROOT);
        JSONArray found = new JSONArray();
        for (JSONObject contact : contacts(call.param("tenantId"))) {
            JSONObject member = MemberData.members().get(contact.getString("memberId"));
            String sjhm = member == null ? null : member.getString("sjhm");
            for (String field : new String[] {contact.getString("name"), contact.getString("loginName"), sjhm,
                    pinyin(contact.getString("name"))}) {
                if (!text.isEmpty() && field != null && field.toLowerCase(Locale.ROOT).contains(text)) {
                    found.add(contact);
                    break;
                }
            }
        }
        return Reply.json(found);
    }

    private Reply findPersonInfo(Call call) {
        JSONObject person = MemberData.isEmpty(call.param("personId")) ? null : MemberData.persons().get(call.param("personId"));
        if (person == null) {
            return Reply.error("人员不存在");
        }
        String memberId = String.valueOf(SearchQuery.path(person, "member.id"));
        JSONObject member = MemberData.members().get(memberId);
        JSONObject relate = MemberData.relation(memberId, call.param("tenantId"));
        JSONObject card = new JSONObject(true);
        card.put("code", Reply.CODE_OK);
        card.put("name", MemberData.name(member));
        card.put("logo", member == null ? null : member.getString("logo"));
        String organId = MemberData.attr(relate, "organId");
        JSONObject organ = MemberData.isEmpty(organId) ? null : organizations().get(organId);
        card.put("organization", organ == null ? "" : organ.getString("treeName"));
        card.put("duty", MemberData.attr(relate, "duty"));
        card.put("mobile", member == null ? null : member.getString("sjhm"));
        card.put("sex", person.getString("xb"));
        card.put("address", member == null ? null : (member.getString("qyfullname") == null ? "" : member.getString("qyfullname"))
                + (member.getString("xxdz") == null ? "" : member.getString("xxdz")));
        card.put("signature", person.getString("gxqm"));
        JSONArray contacts = new JSONArray();
        JSONArray ways = person.getJSONArray("personLxfsList");
        for (int i = 0; ways != null && i < ways.size(); i++) {
            JSONObject way = ways.getJSONObject(i);
            JSONObject one = new JSONObject(true);
            one.put("name", wayName(way.getString("lx")));
            one.put("value", way.getString("code"));
            contacts.add(one);
        }
        card.put("contact", contacts);
        return Reply.json(card);
    }

    /** The kinds of contact a person lists (PersonLxfsDto lx, the app's QqyConstantPool.ContactType). */
    private static String wayName(String lx) {
        if ("2278ba1c4523405fae3806f7ba4e98c0".equals(lx)) {
            return "QQ";
        } else if ("c1b80a87b41545ee87300f9a7123cd02".equals(lx)) {
            return "固定电话";
        } else if ("fa4d97a4f4fd445da8d8181be7047ec0".equals(lx)) {
            return "微信";
        } else if ("0ad0fed84e73455bb49a83a70f9edd0d".equals(lx)) {
            return "手机";
        } else if ("01e6c7b63acf482abb461c97dbd50ac0".equals(lx)) {
            return "邮箱";
        }
        return lx;
    }

    /** The business's staff in service, by pinyin of their names. */
    private static List<JSONObject> contacts(String tenantId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject relate : MemberData.staff(tenantId)) {
            JSONObject contact = contact(relate);
            if (contact != null) {
                list.add(contact);
            }
        }
        list.sort(Comparator.comparing(c -> pinyin(c.getString("name"))));
        return list;
    }

    private static JSONObject contact(JSONObject relate) {
        String memberId = relate.getString("sourceMemberId");
        JSONObject person = MemberData.personOfMember(memberId);
        JSONObject member = MemberData.members().get(memberId);
        if (person == null || member == null) {
            return null;
        }
        String name = MemberData.name(member);
        String letter = pinyin(name).isEmpty() ? "" : pinyin(name).substring(0, 1).toUpperCase(Locale.ROOT);
        JSONObject contact = new JSONObject(true);
        contact.put("id", person.getString("id"));
        contact.put("name", name);
        contact.put("memberId", memberId);
        contact.put("loginName", member.getString("loginName"));
        contact.put("logo", member.getString("logo"));
        contact.put("firstLetter", letter.length() == 1 && letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : "AA");
        contact.put("isChoose", 2);
        return contact;
    }

    /** The name in pinyin without tones (other characters as they are). */
    static String pinyin(String name) {
        StringBuilder text = new StringBuilder();
        for (char c : (name == null ? "" : name).toCharArray()) {
            String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c);
            if (readings != null && readings.length > 0) {
                text.append(readings[0].replaceAll("[^a-z]", ""));
            } else {
                text.append(Character.toLowerCase(c));
            }
        }
        return text.toString();
    }
}
