package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.RestResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's memberRelateRest (MemberRelateInterfaceV1), under every prefix: the
 * relations of persons to the businesses they work for. findRelatePersonByFilter lists the persons
 * of the relations that the SearchFilter picks, its fields named as the data service names them:
 * "r." the relation, "p." the person (with "p.member."), and without prefix the relation's "zt",
 * "optime", "relateSort" and its "person" and "business"; each person carries ifAdmin from the
 * relation. updateZt sets a relation's state (25: the person left), removeMemberRelate removes
 * it, findRelateAttrValue reads one of its attributes, findPersonRelatedInfo lists the businesses
 * a person works for.
 *
 * <p>Keeps the shared table "memberRelate" (key fields in {@link MemberData}); reads "member",
 * "person" and "business".
 */
public class MemberRelateRest extends RestResource {

    public MemberRelateRest() {
        super("memberRelateRest");
        op("findRelatePersonByFilter", this::findRelatePersonByFilter);
        op("findRelateAttrValue", this::findRelateAttrValue);
        op("removeMemberRelate", this::removeMemberRelate);
        op("updateZt", this::updateZt);
        op("findPersonRelatedInfo", this::findPersonRelatedInfo);
    }

    private Reply findRelatePersonByFilter(Call call) {
        JSONObject filter = MemberData.body(call);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject relate : MemberData.relates().all()) {
            JSONObject person = MemberData.personOfMember(relate.getString("sourceMemberId"));
            JSONObject business = MemberData.businessOfMember(relate.getString("destMemberId"));
            if (person == null || business == null) {
                continue;
            }
            JSONObject personView = MemberData.personView(person);
            personView.put("ifAdmin", MemberData.attr(relate, "ifAdmin"));
            JSONObject row = new JSONObject(true);
            row.put("r", relate);
            row.put("p", personView);
            row.put("person", personView);
            row.put("business", MemberData.businessView(business));
            for (String field : new String[] {"zt", "optime", "relateSort", "joinDate"}) {
                row.put(field, relate.get(field));
            }
            rows.add(row);
        }
        List<JSONObject> matched = SearchQuery.select(rows, filter);
        List<JSONObject> persons = new ArrayList<JSONObject>();
        for (JSONObject row : matched) {
            persons.add(row.getJSONObject("p"));
        }
        return SearchQuery.pageReply(persons, filter);
    }

    /** StringValue: the attribute of the relation between the two members (either way round). */
    private Reply findRelateAttrValue(Call call) {
        JSONObject relate = MemberData.relation(call.param("sourceMemberId"), call.param("destMemberId"));
        return MemberRest.value(MemberData.attr(relate, call.param("attrName", "")));
    }

    private Reply removeMemberRelate(Call call) {
        List<JSONObject> found = MemberData.relations(call.param("sourceMemberId"), call.param("destMemberId"));
        if (found.isEmpty()) {
            return Reply.error("关联关系不存在");
        }
        for (JSONObject relate : found) {
            MemberData.relates().remove(relate.getString("id"));
        }
        return Reply.ok(String.valueOf(found.size()));
    }

    /** BooleanValue: the relation between the two members takes the state zt (25 when the person leaves). */
    private Reply updateZt(Call call) {
        List<JSONObject> found = MemberData.relations(call.param("memberId"), call.param("relatedMemberId"));
        if (found.isEmpty()) {
            return Reply.error("关联关系不存在");
        }
        int zt;
        try {
            zt = Integer.parseInt(call.param("zt", ""));
        } catch (NumberFormatException e) {
            return Reply.error("状态不正确");
        }
        for (JSONObject relate : found) {
            relate.put("zt", zt);
            relate.put("optime", System.currentTimeMillis());
            relate.put("relateSort", relate.getIntValue("relateSort") + 1);
            MemberData.relates().save(relate);
        }
        return MemberRest.value(Boolean.TRUE);
    }

    /**
     * PersonAllRelateInfoDto: the businesses the person works for (in service), only those named
     * in searchRelatedMemberId when it has any; no factories (the stand-in has none).
     */
    private Reply findPersonRelatedInfo(Call call) {
        JSONObject filter = call.json();
        String personMemberId = filter.getString("personMemberId");
        JSONArray only = filter.getJSONArray("searchRelatedMemberId");
        JSONArray related = new JSONArray();
        if (filter.getBooleanValue("searchBusiness")) {
            for (JSONObject relate : MemberData.relates().find(r -> personMemberId != null
                    && personMemberId.equals(r.getString("sourceMemberId")) && r.getIntValue("zt") == MemberData.APPROVED)) {
                String businessMemberId = relate.getString("destMemberId");
                JSONObject business = MemberData.businessOfMember(businessMemberId);
                JSONObject member = MemberData.members().get(businessMemberId);
                if (business == null || member == null || (only != null && !only.isEmpty() && !only.contains(businessMemberId))) {
                    continue;
                }
                JSONObject one = new JSONObject(true);
                one.put("id", business.getString("id"));
                one.put("businessMemberId", businessMemberId);
                one.put("businessId", business.getString("id"));
                one.put("businessName", MemberData.businessName(business));
                one.put("businessLogo", member.getString("logo"));
                one.put("address", (member.getString("qyfullname") == null ? "" : member.getString("qyfullname"))
                        + (member.getString("xxdz") == null ? "" : member.getString("xxdz")));
                one.put("qy", member.getString("qy"));
                one.put("hasManagerSystem", business.getBooleanValue("hasManagerSystem"));
                one.put("hasCustomerSystem", business.getBooleanValue("hasCustomerSystem"));
                one.put("msgs", MsgRest.remindMsgs(personMemberId, businessMemberId));
                related.add(one);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("relateBusiness", related);
        result.put("relateFactory", new JSONArray());
        return Reply.ok(result);
    }
}
