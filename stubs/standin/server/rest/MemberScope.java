package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.Store;
import standin.server.Table;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the maker's memberRest (MemberInterface): what a member does business in, as the
 * older versions keep it: its main businesses (主营业务, codes of the "vehicleZYYW" dictionary), a
 * business's shops (门店) and its used-car take-back (回收) offer and requests.
 *
 * <p>A member keeps its main businesses under "zyyw" ([{yw the code, zt 15}]). Tables:
 * "businessMddz" (BusinessMddzDto: business {id}, qy the area code, qyfullname, xxdz, optime);
 * "memberRecycle" (MemberRecycleDto: member {id}, description); "recycleApply" (a take-back
 * request: businessId, vehicleType, contact, phone, address, optime).
 */
final class MemberScope {

    private MemberScope() {
    }

    /** The member's own main-business codes (in force). */
    static Set<String> codes(String memberId) {
        Set<String> codes = new LinkedHashSet<String>();
        JSONObject member = MemberData.isEmpty(memberId) ? null : MemberData.members().get(memberId);
        JSONArray scope = member == null ? null : member.getJSONArray("zyyw");
        for (int i = 0; scope != null && i < scope.size(); i++) {
            codes.add(scope.getJSONObject(i).getString("yw"));
        }
        return codes;
    }

    /** saveZyyw: the member's main businesses become the codes given (comma separated), each in force. */
    static Reply saveZyyw(Call call) {
        JSONObject member = MemberData.isEmpty(call.param("memberId")) ? null : MemberData.members().get(call.param("memberId"));
        if (member == null) {
            return Reply.error("会员不存在");
        }
        JSONArray scope = new JSONArray();
        for (Object code : new LinkedHashSet<Object>(SearchQuery.list(call.param("zyyw")))) {
            JSONObject one = new JSONObject(true);
            one.put("yw", code);
            one.put("zt", MemberData.APPROVED);
            scope.add(one);
        }
        member.put("zyyw", scope);
        MemberData.members().save(member);
        return Reply.ok(member.getString("id"));
    }

    /** findZyyw: a bare list of the member's own main-business codes. */
    static Reply findZyyw(Call call) {
        return Reply.json(codes(call.param("memberId")));
    }

    /**
     * findMemberAllZyyw: a bare list of the codes the member does business in: its own and, for a
     * person, those of the businesses they work for.
     */
    static Reply findMemberAllZyyw(Call call) {
        String memberId = call.param("memberId");
        Set<String> codes = codes(memberId);
        for (JSONObject relate : MemberData.relates().find(r -> memberId != null
                && memberId.equals(r.getString("sourceMemberId")) && r.getIntValue("zt") == MemberData.APPROVED)) {
            codes.addAll(codes(relate.getString("destMemberId")));
        }
        return Reply.json(codes);
    }

    /**
     * The member as the older versions list it: its main businesses under zyyw, each with yw, zt
     * and the member (id, mt), the name it shows under (hymc) and its approval state (detail.zt);
     * the member's fields bare and under "m" too.
     */
    static JSONObject listed(JSONObject member) {
        JSONObject view = MemberData.memberView(member, false);
        JSONObject owner = new JSONObject(true);
        owner.put("id", member.getString("id"));
        owner.put("mt", member.getString("mt"));
        JSONArray scope = member.getJSONArray("zyyw") == null ? new JSONArray() : member.getJSONArray("zyyw");
        for (int i = 0; i < scope.size(); i++) {
            scope.getJSONObject(i).put("member", owner);
        }
        view.put("zyyw", scope);
        view.putIfAbsent("hymc", MemberData.name(member));
        JSONObject detail = new JSONObject();
        detail.put("zt", member.get("zt"));
        view.put("detail", detail);
        view.put("m", view.clone());
        return view;
    }

    /** findMemberByFilter: PageResult of members, the filter's fields bare or under "m.". */
    static Reply findMemberByFilter(Call call) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject member : MemberData.members().all()) {
            rows.add(listed(member));
        }
        return SearchQuery.filterPage(rows, MemberData.body(call));
    }

    /**
     * findZyywMemberByFilter: PageResult of the members that have a main business, as the filter
     * picks them by the member's fields or those of a main business ("zyyw.yw", "zyyw.member.mt").
     */
    static Reply findZyywMemberByFilter(Call call) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject member : MemberData.members().all()) {
            JSONObject row = listed(member);
            if (!row.getJSONArray("zyyw").isEmpty()) {
                rows.add(row);
            }
        }
        return SearchQuery.filterPage(rows, MemberData.body(call));
    }

    // ------------------------------------------------------------------ shops

    static Table shops() {
        return Store.table("businessMddz");
    }

    /** saveBusinessMddz: a new shop of business.id, or the changes to shop id; answers its id. */
    static Reply saveBusinessMddz(Call call) {
        JSONObject dto = MemberData.body(call);
        String businessId = (String) SearchQuery.path(dto, "business.id");
        if (MemberData.isEmpty(businessId) || MemberData.businesses().get(businessId) == null) {
            return Reply.error("企业不存在");
        }
        if (MemberData.isEmpty(dto.getString("qy")) || MemberData.isEmpty(dto.getString("xxdz"))) {
            return Reply.error("请填写门店区域和详细地址");
        }
        JSONObject shop = MemberData.isEmpty(dto.getString("id")) ? new JSONObject(true) : shops().get(dto.getString("id"));
        if (shop == null) {
            return Reply.error("门店不存在");
        }
        for (String field : new String[] {"qy", "qyfullname", "xxdz", "selectKzyw"}) {
            if (dto.containsKey(field)) {
                shop.put(field, dto.get(field));
            }
        }
        shop.put("business", MemberData.ref(businessId));
        shop.put("optime", System.currentTimeMillis());
        return Reply.ok(shops().save(shop).getString("id"));
    }

    /** findBusinessMddzByFilter: PageResult of shops (with their business), as the SearchFilter asks. */
    static Reply findBusinessMddzByFilter(Call call) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject shop : shops().all()) {
            shop.put("business", MemberData.businessView(MemberData.businesses().get(String.valueOf(SearchQuery.path(shop, "business.id")))));
            rows.add(shop);
        }
        return SearchQuery.filterPage(rows, MemberData.body(call));
    }

    /** deleteBusinessMddz: the shops whose ids the body lists are removed. */
    static Reply deleteBusinessMddz(Call call) {
        Object ids = call.jsonValue();
        int removed = 0;
        for (Object id : SearchQuery.list(ids)) {
            removed += shops().remove(String.valueOf(id)) ? 1 : 0;
        }
        return removed == 0 ? Reply.error("门店不存在") : Reply.ok(String.valueOf(removed));
    }

    // ------------------------------------------------------------------ take-back

    /** findMemberRecycleByMemberId: the business's take-back offer (an empty one before it wrote any). */
    static Reply findMemberRecycleByMemberId(Call call) {
        String memberId = call.param("memberId");
        if (MemberData.members().get(memberId) == null) {
            return Reply.error("会员不存在");
        }
        List<JSONObject> found = Store.table("memberRecycle").find(r -> memberId.equals(SearchQuery.path(r, "member.id")));
        JSONObject recycle = found.isEmpty() ? new JSONObject(true) : found.get(0);
        recycle.put("member", MemberData.ref(memberId));
        recycle.remove("optime");
        return Reply.ok(recycle);
    }

    /** applyRecycle: someone asks business businessId (its record id) to take back a car; BooleanValue. */
    static Reply applyRecycle(Call call) {
        if (MemberData.isEmpty(call.param("businessId")) || MemberData.businesses().get(call.param("businessId")) == null) {
            return Reply.error("企业不存在");
        }
        JSONObject apply = new JSONObject(true);
        for (String field : new String[] {"businessId", "vehicleType", "contact", "phone", "address"}) {
            if (MemberData.isEmpty(call.param(field))) {
                return Reply.error("请填写完整的回收信息");
            }
            apply.put(field, call.param(field));
        }
        apply.put("optime", System.currentTimeMillis());
        Store.table("recycleApply").save(apply);
        return Reply.ok(Boolean.TRUE);
    }
}
