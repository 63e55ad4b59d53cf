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
 * Stand-in for the maker's memberRest (MemberInterface) and evaluateRest (EvaluateInterface): a
 * business's staff as the older versions see them, and the evaluations of employees. A staff
 * member is a relation of the shared table "memberRelate" (see {@link MemberData}), read as a
 * BusinessPersonDto: id (the relation's), business, person, zt (5 applied, 15 in service, 25 left,
 * 30 turned back; MemberRest.join relates a person), startDate (its joinDate), endDate (the day
 * the person left), and from its attributes zw (an item of the "ZW" dictionary, its id) with zwmc
 * its name, ygbzm, sfxs (0 shown on the business's card, 1 not) and professionAuthorization;
 * memberSign the person's sign.
 *
 * <p>Table "evaluation" (EvaluateDetailDto as sent: employeeEvaluate.company.id and
 * employeeEvaluate.person.id the business and person records evaluated, invoker the evaluating
 * person with its member, scoreList [{item, itemName, score}], content, optime). A person's sign is
 * the rounded mean of the scores given to them, "N星", empty before any.
 */
final class MemberStaff {

    private MemberStaff() {
    }

    static Table evaluations() {
        return Store.table("evaluation");
    }

    /** A relation as the BusinessPersonDto the older versions read. */
    static JSONObject businessPerson(JSONObject relate) {
        JSONObject person = MemberData.personOfMember(relate.getString("sourceMemberId"));
        JSONObject business = MemberData.businessOfMember(relate.getString("destMemberId"));
        JSONObject dto = new JSONObject(true);
        dto.put("id", relate.getString("id"));
        dto.put("business", MemberData.businessView(business));
        dto.put("person", MemberData.personView(person));
        dto.put("zt", relate.getIntValue("zt"));
        String zw = MemberData.attr(relate, "zw");
        dto.put("zw", zw);
        String office = dictionaryName("ZW", zw);
        dto.put("zwmc", office == null ? MemberData.attr(relate, "duty") : office);
        dto.put("ygbzm", MemberData.attr(relate, "ygbzm"));
        String sfxs = MemberData.attr(relate, "sfxs");
        dto.put("sfxs", MemberData.isEmpty(sfxs) ? 0 : Integer.parseInt(sfxs));
        dto.put("professionAuthorization", MemberData.attr(relate, "professionAuthorization"));
        dto.put("startDate", relate.get("joinDate"));
        dto.put("endDate", relate.get("endDate"));
        dto.put("realName", MemberData.name(MemberData.members().get(relate.getString("sourceMemberId"))));
        dto.put("memberSign", sign(person == null ? null : person.getString("id")));
        dto.put("optime", relate.get("optime"));
        return dto;
    }

    /** The name of the item of dictionary pathCode whose code (or id, as the older versions send it) is given, or null. */
    static String dictionaryName(String pathCode, String code) {
        JSONObject dictionary = CustomerData.dictionaryNode(pathCode);
        if (dictionary == null || MemberData.isEmpty(code)) {
            return null;
        }
        for (JSONObject item : CustomerData.dictionaryChildren(dictionary.getString("id"))) {
            if (code.equals(item.getString("code")) || code.equals(item.getString("id"))) {
                return item.getString("name");
            }
        }
        return null;
    }

    /** findBusinessPersonByFilter: PageResult of BusinessPersonDto, filtered as the SearchFilter asks. */
    static Reply findBusinessPersonByFilter(Call call) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject relate : MemberData.relates().all()) {
            rows.add(businessPerson(relate));
        }
        return SearchQuery.filterPage(rows, MemberData.body(call));
    }

    /** auditFinish: an applicant is taken on, with the start day, job, name and card showing sent. */
    static Reply auditFinish(Call call) {
        return configure(MemberData.body(call), true);
    }

    /** employeeConfiguration: an employee's job, name, start day and card showing change. */
    static Reply employeeConfiguration(Call call) {
        return configure(MemberData.body(call), false);
    }

    private static Reply configure(JSONObject dto, boolean approve) {
        JSONObject relate = MemberData.isEmpty(dto.getString("id")) ? null : MemberData.relates().get(dto.getString("id"));
        if (relate == null) {
            return Reply.error("人员关系不存在");
        }
        int zt = relate.getIntValue("zt");
        if (approve ? zt != MemberData.APPLIED : zt != MemberData.APPROVED) {
            return Reply.error(approve ? "该申请已处理" : "该人员不在职");
        }
        Long start = SearchQuery.millis(dto.get("startDate"));
        if (start != null) {
            relate.put("joinDate", start);
        }
        for (String field : new String[] {"zw", "ygbzm"}) {
            if (dto.containsKey(field)) {
                MemberData.setAttr(relate, field, dto.getString(field) == null ? "" : dto.getString(field));
            }
        }
        MemberData.setAttr(relate, "sfxs", String.valueOf(dto.getIntValue("sfxs")));
        if (approve) {
            relate.put("zt", MemberData.APPROVED);
            relate.remove("endDate");
        }
        relate.put("optime", System.currentTimeMillis());
        MemberData.relates().save(relate);
        return Reply.ok(relate.getString("id"));
    }

    /** memberGoBackPerson: an application is turned back. */
    static Reply memberGoBackPerson(Call call) {
        return setState(call.param("id"), MemberData.APPLIED, MemberData.GOBACK);
    }

    /** memberApprovePersonJoin: an application is approved; the person works there from today. */
    static Reply memberApprovePersonJoin(Call call) {
        return setState(call.param("id"), MemberData.APPLIED, MemberData.APPROVED);
    }

    /** personCancel: the person leaves (endDate today), or withdraws the application. */
    static Reply personCancel(Call call) {
        JSONObject relate = MemberData.isEmpty(call.param("id")) ? null : MemberData.relates().get(call.param("id"));
        if (relate == null) {
            return Reply.error("人员关系不存在");
        }
        return setState(relate.getString("id"), relate.getIntValue("zt"), MemberData.CANCELED);
    }

    private static Reply setState(String id, int from, int to) {
        JSONObject relate = MemberData.isEmpty(id) ? null : MemberData.relates().get(id);
        if (relate == null) {
            return Reply.error("人员关系不存在");
        }
        if (relate.getIntValue("zt") != from) {
            return Reply.error("该人员关系的状态已改变");
        }
        relate.put("zt", to);
        relate.put("optime", System.currentTimeMillis());
        if (to == MemberData.CANCELED) {
            relate.put("endDate", System.currentTimeMillis());
        } else if (to == MemberData.APPROVED) {
            relate.put("joinDate", System.currentTimeMillis());
        }
        MemberData.relates().save(relate);
        return Reply.ok(relate.getString("id"));
    }

    /**
     * findBusinessIdByPersonIdAndAuthorization: a bare list of member ids, the person's (member
     * personId) and those of the businesses that gave the person this authorization.
     */
    static Reply findBusinessIdByPersonIdAndAuthorization(Call call) {
        String personMemberId = call.param("personId");
        String authorization = call.param("authorization");
        Set<String> ids = new LinkedHashSet<String>();
        if (MemberData.members().get(personMemberId) != null) {
            ids.add(personMemberId);
        }
        for (JSONObject relate : MemberData.relates().find(r -> personMemberId != null
                && personMemberId.equals(r.getString("sourceMemberId")) && r.getIntValue("zt") == MemberData.APPROVED)) {
            String given = MemberData.attr(relate, "professionAuthorization");
            if (!MemberData.isEmpty(authorization) && authorization.equals(given)) {
                ids.add(relate.getString("destMemberId"));
            }
        }
        return Reply.json(ids);
    }

    /** getMemberSign: PersonSignDto (sign, nowAssCount the evaluations received, business those the person works for). */
    static Reply getMemberSign(Call call) {
        String memberId = call.param("memberId");
        JSONObject person = MemberData.personOfMember(memberId);
        JSONObject dto = new JSONObject(true);
        dto.put("id", memberId);
        String personId = person == null ? null : person.getString("id");
        dto.put("sign", sign(personId));
        dto.put("nowAssCount", received(personId).size());
        dto.put("business", MemberData.employers(memberId));
        return Reply.json(dto);
    }

    private static List<JSONObject> received(String personId) {
        return evaluations().find(e -> personId != null
                && personId.equals(SearchQuery.path(e, "employeeEvaluate.person.id")));
    }

    /** The person's sign: the rounded mean of the scores they were given, "N星"; empty before any. */
    static String sign(String personId) {
        double sum = 0;
        int count = 0;
        for (JSONObject evaluation : received(personId)) {
            for (Object score : SearchQuery.values(evaluation, "scoreList.score")) {
                sum += Double.parseDouble(String.valueOf(score));
                count++;
            }
        }
        return count == 0 ? "" : Math.round(sum / count) + "星";
    }

    /**
     * saveEmployeeEvaluate: one person evaluates a colleague, once a business; answers the
     * EmployeeEvaluateDto (company, person).
     */
    static Reply saveEmployeeEvaluate(Call call) {
        JSONObject detail = MemberData.body(call);
        String businessId = (String) SearchQuery.path(detail, "employeeEvaluate.company.id");
        String personId = (String) SearchQuery.path(detail, "employeeEvaluate.person.id");
        String invokerMemberId = (String) SearchQuery.path(detail, "invoker.member.id");
        JSONObject business = MemberData.businesses().get(businessId);
        JSONObject person = MemberData.persons().get(personId);
        if (business == null || person == null || MemberData.members().get(invokerMemberId) == null) {
            return Reply.error("评价的企业、员工或评价人不存在");
        }
        String reason = whyNot(invokerMemberId, person, business);
        if (reason != null) {
            return Reply.error(reason);
        }
        JSONArray scores = detail.getJSONArray("scoreList");
        if (scores == null || scores.isEmpty()) {
            return Reply.error("请给员工评分");
        }
        detail.put("optime", System.currentTimeMillis());
        evaluations().save(detail);
        JSONObject evaluated = new JSONObject(true);
        evaluated.put("company", MemberData.businessView(business));
        evaluated.put("person", MemberData.personView(person));
        return Reply.ok(evaluated);
    }

    /** Why the invoker may not evaluate this person of that business, or null when they may. */
    private static String whyNot(String invokerMemberId, JSONObject person, JSONObject business) {
        String personMemberId = String.valueOf(SearchQuery.path(person, "member.id"));
        String businessMemberId = String.valueOf(SearchQuery.path(business, "member.id"));
        if (personMemberId.equals(invokerMemberId)) {
            return "不能评价自己";
        }
        JSONObject own = MemberData.relation(invokerMemberId, businessMemberId);
        JSONObject theirs = MemberData.relation(personMemberId, businessMemberId);
        if (own == null || own.getIntValue("zt") != MemberData.APPROVED
                || theirs == null || theirs.getIntValue("zt") != MemberData.APPROVED) {
            return "只能评价本企业在职的同事";
        }
        boolean done = !evaluations().find(e -> invokerMemberId.equals(SearchQuery.path(e, "invoker.member.id"))
                && person.getString("id").equals(SearchQuery.path(e, "employeeEvaluate.person.id"))
                && business.getString("id").equals(SearchQuery.path(e, "employeeEvaluate.company.id"))).isEmpty();
        return done ? "已评价过该员工" : null;
    }

    /**
     * evaluateRest/findEvaluatePersonByInvoker: PageResult of EvaluatePersonDto, the staff of the
     * business the SearchFilter names ("business.member.id", "person.member.id" ...), the invoker
     * being the member of otherParams "invoker" when given, else the one the filter leaves out
     * ("NE_person.member.id"): personDto, sign, canEvaluate, reason (why not), jobTitle,
     * remarkName.
     */
    static Reply findEvaluatePersonByInvoker(Call call) {
        JSONObject filter = MemberData.body(call);
        String invoker = SearchQuery.param(filter, "otherParams", "invoker");
        if (MemberData.isEmpty(invoker)) {
            invoker = SearchQuery.param(filter, "params", "NE_person.member.id");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject relate : MemberData.relates().find(r -> r.getIntValue("zt") == MemberData.APPROVED)) {
            JSONObject row = businessPerson(relate);
            JSONObject person = row.getJSONObject("person");
            if (person == null || row.getJSONObject("business") == null) {
                continue;
            }
            row.put("personDto", person);
            row.put("sign", row.getString("memberSign"));
            String reason = MemberData.isEmpty(invoker) ? "没有评价人"
                    : whyNot(invoker, person, row.getJSONObject("business"));
            row.put("canEvaluate", reason == null);
            row.put("reason", reason == null ? "" : reason);
            row.put("jobTitle", row.getString("zwmc"));
            row.put("remarkName", row.getString("ygbzm"));
            rows.add(row);
        }
        return SearchQuery.filterPage(rows, filter);
    }
}
