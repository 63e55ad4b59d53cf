package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's groupRest (GroupInterfaceV1), under every prefix: a business's teams
 * and their members. A team is read with leaderName (its leaders' names, role "1") and
 * memberCount; a team member with the team and the person (with its member); roleName tells the
 * role ("1" 负责人, else 成员). Team members are listed only while they work for the business
 * (otherParams businessMemberId).
 *
 * <p>Tables and key fields: "businessGroup" (BusinessGroupDto): id, business.id (the business
 * record), groupName; "businessPersonGroup" (BusinessPersonGroupDto): id, businessGroup.id,
 * person.id and person.member.id, role ("1" leader, "0" member), ifAll.
 */
public class GroupRest extends RestResource {

    public GroupRest() {
        super("groupRest");
        op("saveBusinessGroup", this::saveBusinessGroup);
        op("findBusinessGroupListByBusinessId", this::findBusinessGroupListByBusinessId);
        op("findBusinessGroupById", call -> {
            JSONObject group = MemberData.isEmpty(call.param("id")) ? null : groups().get(call.param("id"));
            return group == null ? Reply.error("团队不存在") : Reply.ok(groupView(group));
        });
        op("findBusinessPersonGroupByFilter", this::findBusinessPersonGroupByFilter);
        op("saveBusinessPersonGroupList", this::saveBusinessPersonGroupList);
        op("updateBusinessPersonGroupById", this::updateBusinessPersonGroupById);
        op("deleteBusinessPersonGroupById", call -> {
            if (MemberData.isEmpty(call.param("id")) || !teamMembers().remove(call.param("id"))) {
                return Reply.error("团队成员不存在");
            }
            return Reply.ok(call.param("id"));
        });
        op("deleteBusinessGroupById", this::deleteBusinessGroupById);
    }

    private static Table groups() {
        return MemberData.table("businessGroup");
    }

    private static Table teamMembers() {
        return MemberData.table("businessPersonGroup");
    }

    private Reply saveBusinessGroup(Call call) {
        JSONObject body = MemberData.body(call);
        String businessId = String.valueOf(SearchQuery.path(body, "business.id"));
        String groupName = body.getString("groupName");
        if (MemberData.businesses().get(businessId) == null) {
            return Reply.error("企业不存在");
        }
        if (MemberData.isEmpty(groupName)) {
            return Reply.error("请输入团队名称");
        }
        if (!groups().find(g -> businessId.equals(SearchQuery.path(g, "business.id"))
                && groupName.trim().equals(g.getString("groupName"))).isEmpty()) {
            return Reply.error("团队名称已存在");
        }
        JSONObject group = new JSONObject(true);
        group.put("business", MemberData.ref(businessId));
        group.put("groupName", groupName.trim());
        group.put("optime", System.currentTimeMillis());
        return Reply.ok(groups().save(group).getString("id"));
    }

    private Reply findBusinessGroupListByBusinessId(Call call) {
        String businessId = call.param("id");
        JSONArray list = new JSONArray();
        for (JSONObject group : groups().find(g -> businessId != null && businessId.equals(SearchQuery.path(g, "business.id")))) {
            list.add(groupView(group));
        }
        return Reply.ok(list);
    }

    private JSONObject groupView(JSONObject group) {
        JSONObject view = group.clone();
        List<String> leaders = new ArrayList<String>();
        int count = 0;
        for (JSONObject one : membersOf(group)) {
            count++;
            if ("1".equals(one.getString("role"))) {
                leaders.add(MemberData.name(MemberData.members().get(String.valueOf(SearchQuery.path(one, "person.member.id")))));
            }
        }
        view.put("leaderName", String.join(",", leaders));
        view.put("memberCount", count);
        return view;
    }

    /** The team's members who still work for its business. */
    private List<JSONObject> membersOf(JSONObject group) {
        JSONObject business = MemberData.businesses().get(String.valueOf(SearchQuery.path(group, "business.id")));
        String businessMemberId = business == null ? null : String.valueOf(SearchQuery.path(business, "member.id"));
        return teamMembers().find(one -> group.getString("id").equals(SearchQuery.path(one, "businessGroup.id"))
                && inService(String.valueOf(SearchQuery.path(one, "person.member.id")), businessMemberId));
    }

    private static boolean inService(String personMemberId, String businessMemberId) {
        for (JSONObject relate : MemberData.relations(personMemberId, businessMemberId)) {
            if (relate.getIntValue("zt") == MemberData.APPROVED) {
                return true;
            }
        }
        return false;
    }

    private Reply findBusinessPersonGroupByFilter(Call call) {
        JSONObject filter = MemberData.body(call);
        String businessMemberId = SearchQuery.param(filter, "otherParams", "businessMemberId");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject one : teamMembers().all()) {
            String personMemberId = String.valueOf(SearchQuery.path(one, "person.member.id"));
            if (!MemberData.isEmpty(businessMemberId) && !inService(personMemberId, businessMemberId)) {
                continue;
            }
            JSONObject view = one.clone();
            JSONObject group = groups().get(String.valueOf(SearchQuery.path(one, "businessGroup.id")));
            if (group != null) {
                view.put("businessGroup", group);
            }
            view.put("person", MemberData.personView(MemberData.persons().get(String.valueOf(SearchQuery.path(one, "person.id")))));
            view.put("roleName", "1".equals(one.getString("role")) ? "负责人" : "成员");
            rows.add(view);
        }
        return SearchQuery.filterPage(rows, filter);
    }

    /** Adds persons (their person ids, with a role) to a team; those in it already keep their place. */
    private Reply saveBusinessPersonGroupList(Call call) {
        JSONObject body = MemberData.body(call);
        JSONObject group = MemberData.isEmpty(body.getString("businessGroupId")) ? null : groups().get(body.getString("businessGroupId"));
        if (group == null) {
            return Reply.error("团队不存在");
        }
        JSONArray persons = body.getJSONArray("personList");
        if (persons == null || persons.isEmpty()) {
            return Reply.error("请选择团队成员");
        }
        int added = 0;
        for (int i = 0; i < persons.size(); i++) {
            JSONObject one = persons.getJSONObject(i);
            JSONObject person = MemberData.isEmpty(one.getString("id")) ? null : MemberData.persons().get(one.getString("id"));
            if (person == null) {
                return Reply.error("从业人员不存在");
            }
            boolean already = !teamMembers().find(t -> group.getString("id").equals(SearchQuery.path(t, "businessGroup.id"))
                    && person.getString("id").equals(SearchQuery.path(t, "person.id"))).isEmpty();
            if (already) {
                continue;
            }
            JSONObject personRef = MemberData.ref(person.getString("id"));
            personRef.put("member", MemberData.ref(String.valueOf(SearchQuery.path(person, "member.id"))));
            JSONObject teamMember = new JSONObject(true);
            teamMember.put("businessGroup", MemberData.ref(group.getString("id")));
            teamMember.put("person", personRef);
            teamMember.put("role", MemberData.isEmpty(one.getString("role")) ? "0" : one.getString("role"));
            teamMember.put("optime", System.currentTimeMillis());
            teamMembers().save(teamMember);
            added++;
        }
        return Reply.ok(String.valueOf(added));
    }

    /** Sets a team member's role (groupId is the team member's id) and ifAll. */
    private Reply updateBusinessPersonGroupById(Call call) {
        JSONObject one = MemberData.isEmpty(call.param("groupId")) ? null : teamMembers().get(call.param("groupId"));
        if (one == null) {
            return Reply.error("团队成员不存在");
        }
        if (MemberData.isEmpty(call.param("role"))) {
            return Reply.error("请选择角色");
        }
        one.put("role", call.param("role"));
        one.put("ifAll", call.param("ifAll"));
        one.put("optime", System.currentTimeMillis());
        teamMembers().save(one);
        return Reply.ok(one.getString("id"));
    }

    /** Removes a team with its members. */
    private Reply deleteBusinessGroupById(Call call) {
        String id = call.param("id");
        if (MemberData.isEmpty(id) || groups().get(id) == null) {
            return Reply.error("团队不存在");
        }
        for (JSONObject one : teamMembers().find(t -> id.equals(SearchQuery.path(t, "businessGroup.id")))) {
            teamMembers().remove(one.getString("id"));
        }
        groups().remove(id);
        return Reply.ok(id);
    }
}
