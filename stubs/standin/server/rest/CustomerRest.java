package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;

import standin.server.Call;
import standin.server.ReferenceData;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;
import standin.server.Table;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the maker's customer registration service (customerRest; the dataService/api/v1
 * and v1_1 operations answer alike, v1_1 being a superset of the reply fields). Tables kept:
 * <ul>
 * <li>"customer": CustomerDto records, key "id"; member.id the registrar (after a hand-over, the
 * rep it went to), newMember.id the follower (the registrar unless given), businessMember.id the
 * business, vehType the customer
 * type (a VehicleType code) and cycType the custom form; zt the state (KeyValueEnum
 * customer_visit: 0 draft, 1 following, 4/9/14 won/lost/given up awaiting approval, 5/10/15
 * won/lost/given up); fj the ids of uploaded files; count the follow-up visits.</li>
 * <li>"customerHf": CustomerHfDto visits, key "id"; customer.id the customer, hfType 1 for a visit
 * to a won customer, 0 for a follow-up.</li>
 * <li>"customerAssign": CustomerAssignRecordDto hand-overs, key "id"; customer.id, fromMember.id,
 * toMember.id (the new follower), operatorMember.id, optime.</li>
 * <li>"customerXcsycHf": CustomerXcsycHfDto, how each brand of a commercial-vehicle customer came
 * out, key "id"; customer.id, vehicleSycType.id, zt (5 won, 10 lost), ztTime, reason, explain.</li>
 * <li>"customerApprove": CustomerApproveDto closure requests, key "id"; customer.id, oldZt,
 * newZt (the state asked for), approveResult (15 passed, 25 rejected) once decided.</li>
 * </ul>
 * A closure (won, lost, given up) waits for approval; approval moves it to the closed state,
 * rejection back to following. Names of the reference ids a customer holds are filled from the
 * data file on every save; the statistics count the stored records (see {@link CustomerStats}).
 * The new-car stock (xcm) comes from the data file ("xcmBrands", "xcmDicts", "xcmVehicles").
 */
public final class CustomerRest extends RestResource {

    static final int DRAFT = KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey();
    static final int FOLLOWING = KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey();
    static final int VICTORY_APPROVE = KeyValueEnum.MEMBER_CUSTOMER_VICTORY_APPROVE.getIntKey();
    static final int VICTORY = KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey();
    static final int FAILURE_APPROVE = KeyValueEnum.MEMBER_CUSTOMER_FAILURE_APPROVE.getIntKey();
    static final int FAILURE = KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getIntKey();
    static final int GIVEUP_APPROVE = KeyValueEnum.MEMBER_CUSTOMER_GIVEUP_APPROVE.getIntKey();
    static final int GIVEUP = KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getIntKey();
    static final int COMPLETE = KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey();
    private static final int APPROVED = KeyValueEnum.APPROVED.getIntKey();

    /** Fields the service works out itself; a body's values for them are not taken. */
    private static final List<String> DERIVED = Arrays.asList("customerNo", "count", "ztmc", "ztHtml", "remind",
            "memberZt", "ygbzm", "newYgbzm", "ztsj", "sqsj", "xslfsj", "victoryCount", "customerTypeName", "sycpinpaiZbDlbm",
            "customerHfList", "invokeNoError", "invokeErrorCode", "invokeErrorMsg");
    /** Reference id fields and the fields holding their names. */
    private static final String[][] NAMED = {{"lx", "lxmc"}, {"ldqd", "ldqdmc"}, {"gcys", "gcysmc"},
            {"gclx", "gclxmc"}, {"cljb", "cljbmc"}, {"customerLevel", "customerLevelmc"},
            {"customerOldLevel", "customerOldLevelmc"}, {"reason", "reasonmc"}, {"loseCljb", "loseCljbmc"},
            {"loseSjgmjg", "loseSjgmjgmc"}, {"loseSjgmlx", "loseSjgmlxmc"}, {"jbclxl", "jbclxlmc"},
            {"jbzj", "jbzjmc"}, {"jbryzl", "jbryzlmc"}, {"jbjssxs", "jbjssxsmc"}, {"jbfdj", "jbfdjmc"},
            {"alcpx", "alcpxmc"}, {"sycpinpai", "sycpinpaiName"}, {"sycTypeIds", "sycTypeNames"},
            {"brandIds", "brandNames"}};
    private static final AtomicInteger CUSTOMER_NO = new AtomicInteger();

    public CustomerRest() {
        super("customerRest");
        op("hasMemberCustomerRight", call -> Reply.ok(rights(call.param("memberId"), call.param("memberId"))));
        op("hasPersonMemberCustomerRight",
                call -> Reply.ok(rights(call.param("memberId"), call.param("businessMemberId"))));
        op("findBusinessRightsByPersonMemberIdAndVehType",
                call -> Reply.ok(businessesFor(call.param("memberId"), call.param("vehType"))));
        op("findPersonCustomerMobileIndex",
                call -> Reply.ok(mobileIndex(call.param("memberId"), call.param("businessMemberId"))));
        op("saveCustomer", this::saveCustomer);
        op("updateMobileCustomer", this::updateMobileCustomer);
        op("findCustomerById", this::findCustomerById);
        op("findCustomerByFilter", this::findCustomerByFilter);
        op("updateZt", this::updateZt);
        op("saveCustomerFailure", this::saveCustomerFailure);
        op("saveCustomerGiveup", this::saveCustomerGiveup);
        op("saveCustomerHFReason", this::saveCustomerHFReason);
        op("saveCustomerXcsycVictory", this::saveCustomerXcsycVictory);
        op("saveCustomerXcsycFailure", this::saveCustomerXcsycFailure);
        op("findCustomerXcsycHfList", this::findCustomerXcsycHfList);
        op("approve", this::approve);
        op("findAssignPersonListByOperatorId", this::findAssignPersons);
        op("assignCustomer", this::assignCustomer);
        op("findAssignRecord", this::findAssignRecord);
        op("saveCustomerHf", this::saveCustomerHf);
        op("findCustomerHfByFilter", this::findCustomerHfByFilter);
        op("findCustomerHfListByVictoryCustomerId", this::findVictoryVisits);
        op("findCustomerLevelDictionary", this::findCustomerLevelDictionary);
        op("findCustomcycConfig", this::findCustomcycConfig);
        op("findCustomcycActionConfig", this::findCustomcycActionConfig);
        op("findCustomerSetXccyc", call -> Reply.ok(ReferenceData.list("xccycBrands")));
        op("findVehicleSycTypeByMemberId", call -> Reply.ok(VehicleSycTypeRest.brandsWithSeries()));
        op("findCustomerSalesRepsByMemberId", call -> Reply.ok(CustomerStats.salesReps(call.param("memberId"))));
        op("findCustomerMobileStatistics", CustomerStats::statistics);
        op("findCustomerGraphics", CustomerStats::graphics);
        op("findPersonCustomerMobileStatIndex", CustomerStats::statIndex);
        op("findXcmVehicleBrandByVehType", this::findXcmBrands);
        op("findXcmVehicleDictByBrandId", call -> Reply.ok(xcmDicts(call.param("brandId"))));
        op("findXcmVehicleCount", call -> Reply.ok(String.valueOf(xcmVehicles(call.json()).size())));
        op("findXcmVehicleViewPage", call -> SearchQuery.page(xcmVehicles(call.json()),
                Math.max(1, call.json().getIntValue("page")), 15));
        op("findXcmVehicleView", this::findXcmVehicleView);
    }

    // ------------------------------------------------------------------ rights and home

    /**
     * What a member may do with customers of a business (CustomerRightDto): the business's
     * customer types with their counts, and the teams the member leads there.
     */
    static JSONObject rights(String memberId, String businessId) {
        JSONObject dto = new JSONObject(true);
        boolean business = memberId != null && memberId.equals(businessId);
        boolean employed = !CustomerData.isEmpty(memberId) && CustomerData.hasCustomerSystem(businessId)
                && (business || CustomerData.employment(memberId, businessId) == CustomerData.MEMBER_IN_SERVICE);
        dto.put("memberId", memberId);
        dto.put("businessMemberId", businessId);
        dto.put("mt", business ? StringConstants.member_business.name() : StringConstants.member_person.name());
        JSONArray rights = new JSONArray();
        int remind = 0;
        int approveRemind = 0;
        for (JSONObject type : CustomerData.customerTypes()) {
            List<JSONObject> mine = customersOf(businessId, business ? null : memberId, type);
            JSONObject right = new JSONObject(true);
            right.put("code", type.getString("vehType"));
            right.put("name", type.getString("vehTypeName"));
            right.put("cycType", type.getString("cycType"));
            right.put("imageUrl", type.getString("imgUrl"));
            right.put("memberId", memberId);
            right.put("businessMemberId", businessId);
            right.put("businessName", CustomerData.businessName(businessId));
            right.put("totalCustomer", mine.size());
            right.put("totalHf", visitsOf(mine).size());
            int due = reminders(mine);
            int pending = pending(customersOf(businessId, null, type));
            right.put("remindCount", business ? pending : due);
            right.put("approveRemindCount", pending);
            right.put("customerRulesId", type.getString("customerRulesId"));
            right.put("hasInformationMarket", !CustomerData.isEmpty(type.getString("marketType")));
            right.put("informationMarketCount", InformationMarketRest.open(type.getString("marketType")).size());
            remind += due;
            approveRemind += pending;
            rights.add(right);
        }
        dto.put("hasRight", employed && !rights.isEmpty());
        dto.put("rights", employed ? rights : new JSONArray());
        dto.put("businessRights", employed ? businessRights(memberId) : new JSONArray());
        dto.put("remindCount", remind);
        dto.put("approveRemindCount", approveRemind);
        JSONArray groups = teams(memberId, businessId, business);
        dto.put("hasGroupRight", !groups.isEmpty());
        JSONObject group = new JSONObject(true);
        group.put("businessMemberId", businessId);
        group.put("businessName", CustomerData.businessName(businessId));
        group.put("groupDatas", groups);
        dto.put("group", group);
        dto.put("hasSalesRepsRight", CustomerStats.salesReps(memberId) != null);
        return dto;
    }

    /**
     * The businesses whose customers a member registers (CustomerRightDataDto: businessMemberId,
     * businessName, businessPhotoUrl, businessAddr and the member's due reminders there): a
     * business itself, a person each business with a customer system that employs them.
     */
    private static JSONArray businessRights(String memberId) {
        List<String> businesses = new ArrayList<String>();
        if (CustomerData.business(memberId) != null) {
            businesses.add(memberId);
        }
        for (JSONObject relate : Store.table("memberRelate").find(r -> memberId != null
                && memberId.equals(r.getString("sourceMemberId")))) {
            String businessId = relate.getString("destMemberId");
            if (CustomerData.business(businessId) != null && CustomerData.hasCustomerSystem(businessId)
                    && CustomerData.employment(memberId, businessId) == CustomerData.MEMBER_IN_SERVICE) {
                businesses.add(businessId);
            }
        }
        JSONArray rights = new JSONArray();
        for (String businessId : businesses) {
            JSONObject member = Store.table("member").get(businessId);
            JSONObject right = new JSONObject(true);
            right.put("businessMemberId", businessId);
            right.put("businessName", CustomerData.businessName(businessId));
            right.put("businessPhotoUrl", member == null ? null : member.getString("logo"));
            right.put("businessAddr", member == null ? null : String.join("", nonEmpty(member.getString("qyfullname"),
                    member.getString("xxdz"))));
            right.put("remindCount", reminders(customersOf(businessId, memberId.equals(businessId) ? null : memberId, null)));
            rights.add(right);
        }
        return rights;
    }

    /**
     * The businesses for which a member registers customers of a type, as {data: [{key: business
     * member id, value: name}]}.
     */
    private static JSONObject businessesFor(String memberId, String vehType) {
        JSONArray data = new JSONArray();
        for (Object one : businessRights(memberId)) {
            JSONObject right = (JSONObject) one;
            if (CustomerData.customerType(vehType, null) != null) {
                JSONObject kv = new JSONObject(true);
                kv.put("key", right.getString("businessMemberId"));
                kv.put("value", right.getString("businessName"));
                data.add(kv);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("data", data);
        return result;
    }

    /** The person's home for a business (CustomerMobileIndexDto): one row per customer type. */
    static JSONObject mobileIndex(String memberId, String businessId) {
        JSONObject dto = new JSONObject(true);
        dto.put("memberId", memberId);
        dto.put("businessMemberId", businessId);
        dto.put("businessMemberName", CustomerData.businessName(businessId));
        boolean employed = CustomerData.hasCustomerSystem(businessId)
                && CustomerData.employment(memberId, businessId) == CustomerData.MEMBER_IN_SERVICE;
        boolean admin = CustomerData.customerAdmin(memberId, businessId);
        List<String> members = teamMembers(memberId, businessId);
        dto.put("hasGroup", !members.isEmpty());
        dto.put("memberIds", members.isEmpty() ? null : String.join(",", members));
        dto.put("ifCustomerAdmin", admin);
        JSONArray rights = new JSONArray();
        for (JSONObject type : CustomerData.customerTypes()) {
            JSONObject row = new JSONObject(true);
            row.put("vehType", type.getString("vehType"));
            row.put("vehTypeName", type.getString("vehTypeName"));
            row.put("imgUrl", type.getString("imgUrl"));
            row.put("cycType", type.getString("cycType"));
            row.put("hasInventory", type.getBooleanValue("hasInventory"));
            row.put("remind", reminders(customersOf(businessId, memberId, type)));
            row.put("approveRemind", admin ? pending(customersOf(businessId, null, type)) : 0);
            row.put("customerRulesId", type.getString("customerRulesId"));
            row.put("marketType", type.getString("marketType"));
            row.put("hasInformationMarket", !CustomerData.isEmpty(type.getString("marketType")));
            row.put("informationMarketCount", InformationMarketRest.open(type.getString("marketType")).size());
            row.put("analysisUrl", CustomerStats.chartUrl("zt", "pie", "客户状态分布", memberId, "salesman",
                    type.getString("vehType"), type.getString("cycType")));
            rights.add(row);
        }
        dto.put("hasRight", employed && !rights.isEmpty());
        dto.put("rights", employed ? rights : new JSONArray());
        return dto;
    }

    /**
     * The teams (CustomerGroupDataDto) a member leads in a business (role "1" in
     * "businessPersonGroup"; a team's business.id is the "business" record's id), or every team of
     * the business for the business itself.
     */
    private static JSONArray teams(String memberId, String businessId, boolean business) {
        Map<String, List<String>> members = new LinkedHashMap<String, List<String>>();
        List<String> led = new ArrayList<String>();
        JSONObject record = CustomerData.business(businessId);
        String businessRecord = record == null ? null : record.getString("id");
        for (JSONObject row : Store.table("businessPersonGroup").all()) {
            String groupId = String.valueOf(SearchQuery.path(row, "businessGroup.id"));
            String person = personOf(row);
            if (!members.containsKey(groupId)) {
                members.put(groupId, new ArrayList<String>());
            }
            members.get(groupId).add(person);
            if ("1".equals(row.getString("role")) && memberId != null && memberId.equals(person)) {
                led.add(groupId);
            }
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, List<String>> group : members.entrySet()) {
            JSONObject stored = Store.table("businessGroup").get(group.getKey());
            String owner = stored == null ? null : firstOf(stored, "business.id");
            boolean ofBusiness = owner == null || businessId == null || owner.equals(businessRecord);
            if (ofBusiness && (business || led.contains(group.getKey()))) {
                JSONObject data = new JSONObject(true);
                data.put("groupId", group.getKey());
                data.put("groupName", stored == null ? null : stored.getString("groupName"));
                data.put("groupMemberIds", String.join(",", group.getValue()));
                groups.add(data);
            }
        }
        return groups;
    }

    /** The members of the teams a person leads in a business (the person included), or none. */
    static List<String> teamMembers(String memberId, String businessId) {
        List<String> ids = new ArrayList<String>();
        JSONArray groups = teams(memberId, businessId, false);
        for (int i = 0; i < groups.size(); i++) {
            for (String id : groups.getJSONObject(i).getString("groupMemberIds").split(",")) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    static List<String> groupMembers(String groupId) {
        List<String> ids = new ArrayList<String>();
        for (JSONObject row : Store.table("businessPersonGroup").all()) {
            if (groupId != null && groupId.equals(String.valueOf(SearchQuery.path(row, "businessGroup.id")))) {
                ids.add(personOf(row));
            }
        }
        return ids;
    }

    private static String personOf(JSONObject row) {
        return firstOf(row, "person.member.id");
    }

    private static String firstOf(JSONObject row, String... paths) {
        for (String path : paths) {
            Object value = SearchQuery.path(row, path);
            if (value != null) {
                return String.valueOf(value);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ customers

    private Reply saveCustomer(Call call) {
        JSONObject body = call.json();
        String id = body.getString("id");
        JSONObject record = CustomerData.isEmpty(id) ? null : customers().get(id);
        if (!CustomerData.isEmpty(id) && record == null) {
            return Reply.error("客户不存在");
        }
        boolean created = record == null;
        if (created) {
            record = new JSONObject(true);
        }
        Integer oldZt = record.getInteger("zt");
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            if (!DERIVED.contains(entry.getKey()) && entry.getValue() != null) {
                record.put(entry.getKey(), entry.getValue());
            }
        }
        dates(record);
        long now = System.currentTimeMillis();
        if (created) {
            record.remove("id");
            record.put("customerNo", "KH" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                    + String.format("%04d", CUSTOMER_NO.incrementAndGet()));
            record.put("count", 0);
            if (record.get("lfsj") == null) {
                record.put("lfsj", now);
            }
            if (CustomerData.isEmpty(record.getString("datasource"))) {
                record.put("datasource", "android");
            }
            if (record.get("zt") == null) {
                record.put("zt", FOLLOWING);
            }
        }
        record.put("member", ref(idOf(record, "member")));
        record.put("newMember", ref(idOf(record, "newMember") != null ? idOf(record, "newMember") : idOf(record, "member")));
        record.put("businessMember", ref(idOf(record, "businessMember")));
        if (created || oldZt == null || oldZt.intValue() != record.getIntValue("zt")) {
            record.put("ztsj", now);
        }
        record.put("optime", now);
        describe(record);
        return Reply.ok(customers().save(record).getString("id"));
    }

    private Reply updateMobileCustomer(Call call) {
        JSONObject record = customers().get(call.param("id"));
        if (record == null) {
            return Reply.error("客户不存在");
        }
        if (call.param("customerName") != null) {
            record.put("customerName", call.param("customerName"));
        }
        if (call.param("phone") != null) {
            record.put("phone", call.param("phone"));
        }
        record.put("optime", System.currentTimeMillis());
        return Reply.ok(customers().save(record).getString("id"));
    }

    private Reply findCustomerById(Call call) {
        JSONObject record = customers().get(call.param("id"));
        return record == null ? Reply.error("客户不存在") : Reply.ok(view(record));
    }

    private Reply findCustomerByFilter(Call call) {
        JSONObject filter = call.json();
        List<JSONObject> rows = new ArrayList<JSONObject>();
        List<JSONObject> visits = Store.table("customerHf").all();
        for (JSONObject record : customers().all()) {
            JSONObject row = view(record);
            JSONArray list = new JSONArray();
            for (JSONObject visit : visits) {
                if (row.getString("id").equals(SearchQuery.path(visit, "customer.id"))) {
                    list.add(visit);
                }
            }
            row.put("customerHfList", list);
            rows.add(row);
        }
        List<JSONObject> matched = SearchQuery.select(rows, filter);
        for (JSONObject row : matched) {
            row.remove("customerHfList");
        }
        return SearchQuery.pageReply(matched, filter);
    }

    /** The customer's state: zt 5 asks to close it as won, 10 as lost (with explain, the reason given). */
    private Reply updateZt(Call call) {
        JSONObject body = call.json();
        JSONObject record = customers().get(body.getString("id"));
        if (record == null) {
            return Reply.error("客户不存在");
        }
        if (!body.containsKey("zt")) {
            return Reply.error("缺少客户状态");
        }
        if (!isOpen(record)) {
            return Reply.error("客户当前状态为" + stateName(record.getIntValue("zt")) + "，不能变更");
        }
        if (body.getString("explain") != null) {
            record.put("explain", body.getString("explain"));
        }
        close(record, body.getIntValue("zt"));
        return Reply.ok(record.getString("id"));
    }

    /** The lost customer, with the purchase and reason fields of the form (zt 10). */
    private Reply saveCustomerFailure(Call call) {
        JSONObject body = call.json();
        JSONObject record = customers().get(body.getString("id"));
        if (record == null) {
            return Reply.error("客户不存在");
        }
        if (!isOpen(record)) {
            return Reply.error("客户当前状态为" + stateName(record.getIntValue("zt")) + "，不能变更");
        }
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            String key = entry.getKey();
            if (!Arrays.asList("id", "zt", "vehType", "customerType").contains(key) && !DERIVED.contains(key)
                    && entry.getValue() != null) {
                record.put(key, entry.getValue());
            }
        }
        close(record, body.containsKey("zt") ? body.getIntValue("zt") : FAILURE);
        return Reply.ok(record.getString("id"));
    }

    /** The given-up customer (the whole CustomerDto, of which explain and reason are taken). */
    private Reply saveCustomerGiveup(Call call) {
        JSONObject body = call.json();
        JSONObject record = customers().get(body.getString("id"));
        if (record == null) {
            return Reply.error("客户不存在");
        }
        if (!isOpen(record)) {
            return Reply.error("客户当前状态为" + stateName(record.getIntValue("zt")) + "，不能变更");
        }
        record.put("explain", body.getString("explain"));
        if (body.getString("reason") != null) {
            record.put("reason", body.getString("reason"));
        }
        close(record, GIVEUP);
        return Reply.ok(record.getString("id"));
    }

    /** The reason a customer was lost (zt 10) or given up (zt 15), in explain; the customer is closed so. */
    private Reply saveCustomerHFReason(Call call) {
        JSONObject body = call.json();
        JSONObject record = customers().get(body.getString("id"));
        if (record == null) {
            return Reply.error("客户不存在");
        }
        int zt = body.getIntValue("zt");
        if (zt != FAILURE && zt != GIVEUP) {
            return Reply.error("缺少客户状态");
        }
        if (!isOpen(record)) {
            return Reply.error("客户当前状态为" + stateName(record.getIntValue("zt")) + "，不能变更");
        }
        record.put("explain", body.getString("explain"));
        close(record, zt);
        return Reply.ok(record.getString("id"));
    }

    /**
     * A commercial-vehicle customer won (CustomerXcsycHfDto list): the brand won with zt 5, the
     * customer's other brands with zt 10 and the reason they lost; the customer is closed as won.
     */
    private Reply saveCustomerXcsycVictory(Call call) {
        JSONArray brands = JSONArray.parseArray(call.bodyText());
        if (brands == null || brands.isEmpty()) {
            return Reply.error("缺少战胜品牌");
        }
        JSONObject record = customers().get(String.valueOf(SearchQuery.path(brands.getJSONObject(0), "customer.id")));
        if (record == null) {
            return Reply.error("客户不存在");
        }
        if (!isOpen(record)) {
            return Reply.error("客户当前状态为" + stateName(record.getIntValue("zt")) + "，不能变更");
        }
        for (int i = 0; i < brands.size(); i++) {
            JSONObject brand = brands.getJSONObject(i);
            saveBrandOutcome(record, (String) SearchQuery.path(brand, "vehicleSycType.id"), brand.getIntValue("zt"),
                    brand.getString("reason"), brand.getString("explain"));
        }
        close(record, VICTORY);
        return Reply.ok(record.getString("id"));
    }

    /**
     * A commercial-vehicle customer lost: winId the brand bought instead, zbyyList the reason each
     * of the customer's brands lost (pinpaiId, yyId, remark); the customer is closed as lost.
     */
    private Reply saveCustomerXcsycFailure(Call call) {
        JSONObject body = call.json();
        JSONObject record = customers().get(body.getString("id"));
        if (record == null) {
            return Reply.error("客户不存在");
        }
        if (CustomerData.isEmpty(body.getString("winId"))) {
            return Reply.error("缺少实际购买品牌");
        }
        if (!isOpen(record)) {
            return Reply.error("客户当前状态为" + stateName(record.getIntValue("zt")) + "，不能变更");
        }
        for (Object one : list(body.getJSONArray("zbyyList"))) {
            JSONObject reason = (JSONObject) one;
            saveBrandOutcome(record, reason.getString("pinpaiId"), FAILURE, reason.getString("yyId"),
                    reason.getString("remark"));
        }
        record.put("loseCljb", body.getString("winId"));
        close(record, FAILURE);
        return Reply.ok(record.getString("id"));
    }

    private static void saveBrandOutcome(JSONObject customer, String brandId, int zt, String reason, String explain) {
        JSONObject outcome = new JSONObject(true);
        outcome.put("customer", ref(customer.getString("id")));
        outcome.put("vehicleSycType", ref(brandId));
        outcome.put("zt", zt);
        outcome.put("ztTime", System.currentTimeMillis());
        outcome.put("reason", reason);
        outcome.put("explain", explain);
        Store.table("customerXcsycHf").save(outcome);
    }

    /** How each brand of a commercial-vehicle customer came out (CustomerXcsycHfDto), with the brand's name. */
    private Reply findCustomerXcsycHfList(Call call) {
        String id = call.param("id");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject outcome : Store.table("customerXcsycHf").find(o -> id != null
                && id.equals(SearchQuery.path(o, "customer.id")))) {
            JSONObject row = outcome.clone();
            String brandId = idOf(outcome, "vehicleSycType");
            JSONObject brand = ref(brandId);
            brand.put("treeName", CustomerData.names(brandId));
            row.put("vehicleSycType", brand);
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** Moves an open customer to the closed state asked for, through its approval state. */
    private static void close(JSONObject record, int zt) {
        int pendingState = zt == VICTORY ? VICTORY_APPROVE : zt == FAILURE ? FAILURE_APPROVE
                : zt == GIVEUP ? GIVEUP_APPROVE : zt;
        long now = System.currentTimeMillis();
        if (pendingState != zt) {
            JSONObject request = new JSONObject(true);
            request.put("customer", ref(record.getString("id")));
            request.put("applyMember", ref(idOf(record, "newMember")));
            request.put("businessMember", ref(idOf(record, "businessMember")));
            request.put("oldZt", record.getIntValue("zt"));
            request.put("newZt", zt);
            request.put("vehType", record.getString("vehType"));
            request.put("cycType", record.getString("cycType"));
            request.put("optime", now);
            Store.table("customerApprove").save(request);
            record.put("sqsj", now);
        }
        record.put("zt", pendingState);
        record.put("ztsj", now);
        record.put("optime", now);
        describe(record);
        customers().save(record);
    }

    /** Decides a closure: approveResult 15 closes the customer, anything else sends it back to following. */
    private Reply approve(Call call) {
        JSONObject body = call.json();
        String id = String.valueOf(SearchQuery.path(body, "customer.id"));
        JSONObject record = customers().get(id);
        if (record == null) {
            return Reply.error("客户不存在");
        }
        int zt = record.getIntValue("zt");
        if (zt != VICTORY_APPROVE && zt != FAILURE_APPROVE && zt != GIVEUP_APPROVE) {
            return Reply.error("客户当前状态为" + stateName(zt) + "，无需审批");
        }
        boolean passed = body.getIntValue("approveResult") == APPROVED;
        int closed = zt == VICTORY_APPROVE ? VICTORY : zt == FAILURE_APPROVE ? FAILURE : GIVEUP;
        long now = System.currentTimeMillis();
        Table requests = Store.table("customerApprove");
        JSONObject request = null;
        for (JSONObject one : requests.find(r -> id.equals(SearchQuery.path(r, "customer.id"))
                && r.get("approveResult") == null)) {
            request = one;
        }
        if (request == null) {
            request = new JSONObject(true);
            request.put("customer", ref(id));
            request.put("oldZt", zt);
            request.put("newZt", closed);
        }
        request.put("approveResult", passed ? APPROVED : body.getIntValue("approveResult"));
        request.put("approveTime", now);
        request.put("approveDesc", body.getString("approveDesc"));
        if (SearchQuery.path(body, "approveMember.id") != null) {
            request.put("approveMember", ref(String.valueOf(SearchQuery.path(body, "approveMember.id"))));
        }
        requests.save(request);
        record.put("zt", passed ? closed : FOLLOWING);
        record.put("ztsj", now);
        record.put("optime", now);
        describe(record);
        customers().save(record);
        return Reply.ok(id);
    }

    // ------------------------------------------------------------------ assignment

    /** The staff a customer can be handed to (BusinessPersonDto): those in service at its business. */
    private Reply findAssignPersons(Call call) {
        JSONObject customer = customers().get(call.param("customerId"));
        if (customer == null) {
            return Reply.error("客户不存在");
        }
        String businessId = idOf(customer, "businessMember");
        JSONArray staff = new JSONArray();
        for (JSONObject relate : Store.table("memberRelate").find(r -> businessId != null
                && businessId.equals(r.getString("destMemberId")))) {
            String personId = relate.getString("sourceMemberId");
            if (CustomerData.employment(personId, businessId) == CustomerData.MEMBER_IN_SERVICE) {
                JSONObject person = new JSONObject(true);
                person.put("member", CustomerData.member(personId));
                JSONObject row = new JSONObject(true);
                row.put("person", person);
                row.put("business", CustomerData.member(businessId));
                row.put("ygbzm", CustomerData.employeeName(personId, businessId));
                staff.add(row);
            }
        }
        return Reply.ok(staff);
    }

    /**
     * Hands a customer to another of its business's staff (CustomerAssignRecordDto): the customer
     * moves to them, as its member (whose customers the older lists show) and its follower.
     */
    private Reply assignCustomer(Call call) {
        JSONObject body = call.json();
        JSONObject customer = customers().get(String.valueOf(SearchQuery.path(body, "customer.id")));
        Object to = SearchQuery.path(body, "toMember.id");
        if (customer == null) {
            return Reply.error("客户不存在");
        }
        String businessId = idOf(customer, "businessMember");
        if (to == null || CustomerData.relation(String.valueOf(to), businessId) == null
                || CustomerData.employment(String.valueOf(to), businessId) != CustomerData.MEMBER_IN_SERVICE) {
            return Reply.error("被指派人不是该商家的在职员工");
        }
        Object from = SearchQuery.path(body, "fromMember.id");
        JSONObject record = new JSONObject(true);
        record.put("customer", ref(customer.getString("id")));
        record.put("fromMember", ref(from == null ? idOf(customer, "newMember") : String.valueOf(from)));
        record.put("toMember", ref(String.valueOf(to)));
        record.put("operatorMember", ref((String) SearchQuery.path(body, "operatorMember.id")));
        record.put("optime", System.currentTimeMillis());
        Store.table("customerAssign").save(record);
        customer.put("member", ref(String.valueOf(to)));
        customer.put("newMember", ref(String.valueOf(to)));
        customer.put("optime", System.currentTimeMillis());
        customers().save(customer);
        return Reply.ok(record.getString("id"));
    }

    /** A customer's hand-overs, newest first, with the names the business gives the two members. */
    private Reply findAssignRecord(Call call) {
        String id = call.param("customerId");
        JSONObject customer = id == null ? null : customers().get(id);
        String businessId = customer == null ? null : idOf(customer, "businessMember");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject record : Store.table("customerAssign").find(r -> id != null
                && id.equals(SearchQuery.path(r, "customer.id")))) {
            JSONObject row = record.clone();
            row.put("fromYgbzm", CustomerData.employeeName(idOf(record, "fromMember"), businessId));
            row.put("toYgbzm", CustomerData.employeeName(idOf(record, "toMember"), businessId));
            rows.add(row);
        }
        SearchQuery.sort(rows, "optime", "desc");
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("isNew", i == 0 ? 1 : 0);
        }
        return Reply.ok(rows);
    }

    // ------------------------------------------------------------------ visits

    private Reply saveCustomerHf(Call call) {
        JSONObject body = call.json();
        String customerId = (String) SearchQuery.path(body, "customer.id");
        JSONObject customer = customerId == null ? null : customers().get(customerId);
        if (customer == null) {
            return Reply.error("客户不存在");
        }
        int zt = customer.getIntValue("zt");
        if (zt != DRAFT && zt != FOLLOWING && zt != VICTORY && zt != COMPLETE) {
            return Reply.error("客户当前状态为" + stateName(zt) + "，不能回访");
        }
        JSONObject visit = new JSONObject(true);
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            if (!"customer".equals(entry.getKey()) && entry.getValue() != null) {
                visit.put(entry.getKey(), entry.getValue());
            }
        }
        visit.remove("id");
        dates(visit);
        long now = System.currentTimeMillis();
        boolean afterVictory = zt == VICTORY || zt == COMPLETE;
        List<JSONObject> earlier = visitsOf(Arrays.asList(customer));
        visit.put("hfNo", earlier.size() + 1);
        visit.put("hfType", afterVictory ? 1 : 0);
        visit.put("customer", ref(customerId));
        visit.put("member", ref(idOf(visit, "member") != null ? idOf(visit, "member") : idOf(customer, "newMember")));
        if (visit.get("hfsj") == null) {
            visit.put("hfsj", now);
        }
        visit.put("lxmc", CustomerData.names(visit.getString("lx")));
        String level = (String) SearchQuery.path(body, "customer.customerLevel");
        if (!CustomerData.isEmpty(level)) {
            visit.put("customerLevel", level);
            String levelName = CustomerData.names(level);
            visit.put("customerLevelmc", levelName != null ? levelName : SearchQuery.path(body, "customer.customerLevelmc"));
            if (!level.equals(customer.getString("customerLevel"))) {
                if (CustomerData.isEmpty(customer.getString("customerOldLevel"))) {
                    customer.put("customerOldLevel", customer.getString("customerLevel"));
                    customer.put("customerOldLevelmc", customer.getString("customerLevelmc"));
                }
                customer.put("customerLevel", level);
                customer.put("customerLevelmc", visit.getString("customerLevelmc"));
            }
        }
        visit.put("optime", now);
        Store.table("customerHf").save(visit);
        if (visit.get("xshfsj") != null) {
            customer.put("xshfsj", visit.get("xshfsj"));
        }
        customer.put("xslfsj", visit.get("hfsj"));
        customer.put("count", Store.table("customerHf").find(v -> customerId.equals(SearchQuery.path(v, "customer.id"))
                && v.getIntValue("hfType") == 0).size());
        if (zt == DRAFT) {
            customer.put("zt", FOLLOWING);
            customer.put("ztsj", now);
        }
        customer.put("optime", now);
        describe(customer);
        customers().save(customer);
        return Reply.ok(customerId);
    }

    private Reply findCustomerHfByFilter(Call call) {
        JSONObject filter = call.json();
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject visit : Store.table("customerHf").all()) {
            rows.add(visitView(visit));
        }
        List<JSONObject> matched = SearchQuery.select(rows, filter);
        return SearchQuery.pageReply(matched, filter);
    }

    /** The visits made to the customer since it was won, newest first. */
    private Reply findVictoryVisits(Call call) {
        String id = call.param("customerId");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject visit : Store.table("customerHf").find(v -> id != null && id.equals(SearchQuery.path(v, "customer.id"))
                && v.getIntValue("hfType") == 1)) {
            rows.add(visitView(visit));
        }
        SearchQuery.sort(rows, "hfsj", "desc");
        return Reply.ok(rows);
    }

    // ------------------------------------------------------------------ form data

    /** The customer levels of a type: the items of its level dictionary (bare list). */
    private Reply findCustomerLevelDictionary(Call call) {
        JSONObject type = CustomerData.customerType(call.param("vehType"), null);
        String pathCode = type == null ? "baseKHJB" : type.getString("levelPathCode");
        JSONObject node = CustomerData.dictionaryNode(pathCode);
        return Reply.json(node == null ? new JSONArray() : CustomerData.dictionaryChildren(node.getString("id")));
    }

    private Reply findCustomcycConfig(Call call) {
        String cycType = call.param("cycType");
        if (CustomerData.isEmpty(cycType) && !CustomerData.isEmpty(call.param("customerId"))) {
            JSONObject customer = customers().get(call.param("customerId"));
            cycType = customer == null ? null : customer.getString("cycType");
        }
        JSONObject config = CustomerData.config(cycType);
        if (config == null) {
            // No form of that code: the business's form for the customer type (vehType).
            JSONObject type = CustomerData.customerType(call.param("vehType"), null);
            config = type == null ? null : CustomerData.config(type.getString("cycType"));
        }
        return config == null ? Reply.error("没有找到该客户类型的表单配置") : Reply.ok(config);
    }

    /** The form fields of an action on a customer: FAIL, VICTORY, GIVEUP, else the customer and vehicle fields. */
    private Reply findCustomcycActionConfig(Call call) {
        JSONObject customer = customers().get(call.param("customerId"));
        if (customer == null) {
            return Reply.error("客户不存在");
        }
        JSONObject config = CustomerData.config(customer.getString("cycType"));
        if (config == null) {
            return Reply.error("没有找到该客户类型的表单配置");
        }
        String type = call.param("type", "");
        JSONArray fields = new JSONArray();
        if ("FAIL".equalsIgnoreCase(type)) {
            fields.addAll(list(config.getJSONArray("failConfig")));
        } else if ("VICTORY".equalsIgnoreCase(type)) {
            fields.addAll(list(config.getJSONArray("victoryConfig")));
        } else if ("GIVEUP".equalsIgnoreCase(type)) {
            fields.addAll(list(config.getJSONArray("giveupConfig")));
        } else {
            fields.addAll(list(config.getJSONArray("customerConfig")));
            fields.addAll(list(config.getJSONArray("vehConfig")));
        }
        return Reply.ok(fields);
    }

    // ------------------------------------------------------------------ new-car stock (xcm)

    private Reply findXcmBrands(Call call) {
        String vehType = call.param("vehType");
        JSONArray brands = new JSONArray();
        for (JSONObject brand : CustomerData.objects(ReferenceData.list("xcmBrands"))) {
            if (CustomerData.isEmpty(vehType) || vehType.equals(brand.getString("vehType"))) {
                JSONObject kv = new JSONObject(true);
                kv.put("id", brand.getString("id"));
                kv.put("name", brand.getString("name"));
                brands.add(kv);
            }
        }
        return Reply.ok(brands);
    }

    /** The properties a brand's stock is told apart by (CustomerXcmDictDto: id, name, dicts). */
    private static JSONArray xcmDicts(String brandId) {
        JSONArray dicts = new JSONArray();
        for (JSONObject dict : CustomerData.objects(ReferenceData.list("xcmDicts"))) {
            JSONArray brands = dict.getJSONArray("brandIds");
            if (brandId != null && brands != null && brands.contains(brandId)) {
                dict.remove("brandIds");
                dicts.add(dict);
            }
        }
        return dicts;
    }

    /** The stock vehicles meeting a CustomerXcmSearchDto (vehType, param: brandId and property values, chassisNumber). */
    private static List<JSONObject> xcmVehicles(JSONObject search) {
        String vehType = search.getString("vehType");
        String chassis = search.getString("chassisNumber");
        JSONObject params = search.getJSONObject("param") == null ? new JSONObject() : search.getJSONObject("param");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject vehicle : CustomerData.objects(ReferenceData.list("xcmVehicles"))) {
            JSONObject view = xcmView(vehicle);
            if (!CustomerData.isEmpty(vehType) && !vehType.equals(view.getString("vehType"))) {
                continue;
            }
            if (!CustomerData.isEmpty(chassis) && (view.getString("chassisNumber") == null
                    || !view.getString("chassisNumber").toUpperCase().contains(chassis.trim().toUpperCase()))) {
                continue;
            }
            boolean all = true;
            JSONObject values = vehicle.getJSONObject("values");
            for (Map.Entry<String, Object> param : params.entrySet()) {
                String wanted = String.valueOf(param.getValue());
                Object actual = "brandId".equals(param.getKey()) ? vehicle.getString("brandId")
                        : values == null ? null : values.get(param.getKey());
                all = all && (CustomerData.isEmpty(wanted) || wanted.equals(actual));
            }
            if (all) {
                found.add(view);
            }
        }
        return found;
    }

    /** A stock vehicle as CustomerXcmVehicleViewDto: brand, chassis number, place and its properties by name. */
    private static JSONObject xcmView(JSONObject vehicle) {
        JSONObject view = vehicle.clone();
        JSONObject brand = CustomerData.find(CustomerData.objects(ReferenceData.list("xcmBrands")), "id",
                vehicle.getString("brandId"));
        view.put("brandName", brand == null ? null : brand.getString("name"));
        view.put("vehType", brand == null ? null : brand.getString("vehType"));
        JSONObject values = vehicle.getJSONObject("values");
        JSONObject params = new JSONObject(true);
        for (Object one : xcmDicts(vehicle.getString("brandId"))) {
            JSONObject dict = (JSONObject) one;
            Object value = values == null ? null : values.get(dict.getString("id"));
            for (Object item : dict.getJSONArray("dicts")) {
                if (((JSONObject) item).getString("id").equals(value)) {
                    params.put(dict.getString("name"), ((JSONObject) item).getString("name"));
                }
            }
        }
        view.remove("values");
        view.put("params", params);
        view.put("added", view.getJSONArray("addList") != null && !view.getJSONArray("addList").isEmpty());
        return view;
    }

    private Reply findXcmVehicleView(Call call) {
        for (JSONObject vehicle : CustomerData.objects(ReferenceData.list("xcmVehicles"))) {
            if (vehicle.getString("id").equals(call.param("id"))) {
                return Reply.ok(xcmView(vehicle));
            }
        }
        return Reply.error("库存车辆不存在");
    }

    // ------------------------------------------------------------------ records

    static Table customers() {
        return Store.table("customer");
    }

    /** The customers of a business (of one follower when given) and of a type entry. */
    static List<JSONObject> customersOf(String businessId, String followerId, JSONObject type) {
        return customers().find(c -> (businessId == null || businessId.equals(idOf(c, "businessMember")))
                && (followerId == null || followerId.equals(idOf(c, "newMember")))
                && (type == null || (type.getString("vehType").equals(c.getString("vehType"))
                && (CustomerData.isEmpty(type.getString("cycType")) || type.getString("cycType").equals(c.getString("cycType"))))));
    }

    /** The visits of these customers. */
    static List<JSONObject> visitsOf(List<JSONObject> customers) {
        List<String> ids = new ArrayList<String>();
        for (JSONObject customer : customers) {
            ids.add(customer.getString("id"));
        }
        return Store.table("customerHf").find(v -> ids.contains(String.valueOf(SearchQuery.path(v, "customer.id"))));
    }

    /** How many of these customers are open and due for a visit by the end of today. */
    private static int reminders(List<JSONObject> customers) {
        int count = 0;
        for (JSONObject customer : customers) {
            if (due(customer)) {
                count++;
            }
        }
        return count;
    }

    /** How many of these customers await an approval. */
    private static int pending(List<JSONObject> customers) {
        int count = 0;
        for (JSONObject customer : customers) {
            int zt = customer.getIntValue("zt");
            if (zt == VICTORY_APPROVE || zt == FAILURE_APPROVE || zt == GIVEUP_APPROVE) {
                count++;
            }
        }
        return count;
    }

    private static boolean isOpen(JSONObject customer) {
        int zt = customer.getIntValue("zt");
        return zt == DRAFT || zt == FOLLOWING;
    }

    private static boolean due(JSONObject customer) {
        Long next = SearchQuery.millis(customer.get("xshfsj"));
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        return isOpen(customer) && next != null && next <= end.getTimeInMillis();
    }

    static String stateName(int zt) {
        return KeyValueEnum.getValueBykey(zt, StringConstants.customer_visit.toString());
    }

    /** The customer as the app reads it: members with their names, state name, reminder, file URLs. */
    static JSONObject view(JSONObject record) {
        JSONObject view = record.clone();
        String memberId = idOf(record, "member");
        String followerId = idOf(record, "newMember");
        String businessId = idOf(record, "businessMember");
        view.put("member", CustomerData.member(memberId));
        view.put("newMember", CustomerData.member(followerId));
        view.put("businessMember", CustomerData.member(businessId));
        view.put("ygbzm", CustomerData.employeeName(memberId, businessId));
        view.put("newYgbzm", CustomerData.employeeName(followerId, businessId));
        view.put("memberZt", CustomerData.employment(followerId, businessId));
        view.put("ztmc", stateName(record.getIntValue("zt")));
        view.put("remind", due(record) ? 1 : 0);
        view.put("fj", fileUrls(record.getJSONArray("fj")));
        view.put("victoryCount", Store.table("customerHf").find(v -> record.getString("id")
                .equals(SearchQuery.path(v, "customer.id")) && v.getIntValue("hfType") == 1).size());
        return view;
    }

    private static JSONObject visitView(JSONObject visit) {
        JSONObject view = visit.clone();
        String memberId = idOf(visit, "member");
        view.put("member", CustomerData.member(memberId));
        JSONObject customer = customers().get(String.valueOf(SearchQuery.path(visit, "customer.id")));
        view.put("ygbzm", CustomerData.employeeName(memberId, customer == null ? null : idOf(customer, "businessMember")));
        view.put("fj", fileUrls(visit.getJSONArray("fj")));
        return view;
    }

    /** Fills the names of the reference ids the customer holds, and the state name. */
    static void describe(JSONObject record) {
        for (String[] pair : NAMED) {
            String names = CustomerData.names(record.getString(pair[0]));
            if (names != null) {
                record.put(pair[1], names);
            }
        }
        String vehType = record.getString("vehType");
        record.put("vehTypeName", CustomerData.typeName(vehType, record.getString("cycType")));
        String target = record.getString("sycmbcx");
        VehicleType top = vehType == null ? null : VehicleType.findByCode(vehType);
        String targetName = CustomerData.isEmpty(target) ? null : typePath(top == null ? VehicleType.ROOT_VEHICLE : top, target);
        if (targetName != null) {
            record.put("sycmbcxName", targetName);
        }
        String car = CustomerData.names(String.join(",", nonEmpty(record.getString("pinpai"),
                record.getString("chexi"), record.getString("cx"))));
        if (car != null) {
            record.put("clmc", car.replace(",", " "));
        }
        String seriesModels = record.getString("seriesModelId");
        if (!CustomerData.isEmpty(seriesModels)) {
            record.put("seriesModelNames", seriesTree(seriesModels, record.getString("seriesModelName")));
            String names = CustomerData.names(seriesModels);
            if (names != null && (!seriesModels.contains("_") || CustomerData.isEmpty(record.getString("seriesModelName")))) {
                record.put("seriesModelName", names);
            }
        }
        String brands = record.getString("sycpinpai");
        if (!CustomerData.isEmpty(brands)) {
            record.put("sycTypeFullNames", brandTree(brands, record.getString("sycTypeIds")));
            record.put("sycpinpaiZbDlbm", equipmentCategories(brands));
        }
        record.put("ztmc", stateName(record.getIntValue("zt")));
    }

    /**
     * The equipment category of each brand (its dlbm, upper case; the commercial tree's brands are
     * of category SYC), comma-separated in the brands' order: the failure reasons of a brand are the
     * dictionary vehicleESCZBYY followed by it.
     */
    private static String equipmentCategories(String brandIds) {
        List<JSONObject> tree = CustomerData.commercialTypes();
        List<String> categories = new ArrayList<String>();
        for (String brandId : brandIds.split(",")) {
            JSONObject brand = CustomerData.find(tree, "id", brandId.trim());
            String dlbm = brand == null ? null : brand.getString("dlbm");
            categories.add(CustomerData.isEmpty(dlbm) ? "SYC" : dlbm.toUpperCase());
        }
        return String.join(",", categories);
    }

    /** The names from below the top down to the VehicleType of the code (e.g. "整体式载货类轻微卡"), or null. */
    private static String typePath(VehicleType top, String code) {
        if (top.getChild() == null) {
            return null;
        }
        for (VehicleType child : top.getChild()) {
            if (child.getCode().equals(code)) {
                return child.getName();
            }
            String below = typePath(child, code);
            if (below != null) {
                return child.getName() + below;
            }
        }
        return null;
    }

    /** "p1_m1,b2" as CustomerChildDto tree: p1 with child m1, and b2. */
    private static JSONArray seriesTree(String ids, String givenNames) {
        String[] names = givenNames == null ? new String[0] : givenNames.split(",");
        Map<String, JSONObject> roots = new LinkedHashMap<String, JSONObject>();
        String[] parts = ids.split(",");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            String given = i < names.length ? names[i].trim() : null;
            String parentId = part.contains("_") ? part.substring(0, part.indexOf('_')) : part;
            JSONObject root = roots.get(parentId);
            if (root == null) {
                root = child(parentId, CustomerData.names(parentId) != null ? CustomerData.names(parentId)
                        : given != null && part.contains("_") && given.contains(" ") ? given.substring(0, given.indexOf(' ')) : given);
                roots.put(parentId, root);
            }
            if (part.contains("_")) {
                String id = part.substring(part.indexOf('_') + 1);
                String name = CustomerData.names(id) != null ? CustomerData.names(id)
                        : given != null && given.contains(" ") ? given.substring(given.indexOf(' ') + 1) : given;
                if (root.getJSONArray("childs") == null) {
                    root.put("childs", new JSONArray());
                }
                root.getJSONArray("childs").add(child(id, name));
            }
        }
        return new JSONArray(new ArrayList<Object>(roots.values()));
    }

    /** Brand ids and series ids as CustomerChildDto tree: each brand with the chosen series under it. */
    private static JSONArray brandTree(String brandIds, String seriesIds) {
        List<JSONObject> tree = CustomerData.commercialTypes();
        List<String> series = seriesIds == null ? new ArrayList<String>() : Arrays.asList(seriesIds.split(","));
        JSONArray brands = new JSONArray();
        for (String brandId : brandIds.split(",")) {
            JSONObject brand = child(brandId.trim(), CustomerData.names(brandId.trim()));
            JSONArray childs = new JSONArray();
            for (JSONObject node : CustomerData.children(tree, brandId.trim())) {
                if (series.contains(node.getString("id"))) {
                    childs.add(child(node.getString("id"), node.getString("treeName")));
                }
            }
            if (!childs.isEmpty()) {
                brand.put("childs", childs);
            }
            brands.add(brand);
        }
        return brands;
    }

    private static JSONObject child(String id, String name) {
        JSONObject child = new JSONObject(true);
        child.put("id", id);
        child.put("name", name);
        return child;
    }

    private static List<String> nonEmpty(String... values) {
        List<String> list = new ArrayList<String>();
        for (String value : values) {
            if (!CustomerData.isEmpty(value)) {
                list.add(value);
            }
        }
        return list;
    }

    /** Stored file ids as the files' relative URLs (other values as they are). */
    private static JSONArray fileUrls(JSONArray ids) {
        if (ids == null) {
            return null;
        }
        JSONArray urls = new JSONArray();
        for (Object id : ids) {
            JSONObject file = id == null ? null : Store.table("file").get(String.valueOf(id));
            urls.add(file == null ? id : file.getString("url"));
        }
        return urls;
    }

    static JSONObject ref(String id) {
        JSONObject ref = new JSONObject(true);
        ref.put("id", id);
        return ref;
    }

    static String idOf(JSONObject record, String field) {
        JSONObject ref = record.getJSONObject(field);
        return ref == null || CustomerData.isEmpty(ref.getString("id")) ? null : ref.getString("id");
    }

    /** Date fields given as text become epoch milliseconds. */
    private static void dates(JSONObject record) {
        for (String field : Reply.DATE_FIELDS) {
            if (record.get(field) != null) {
                Long millis = SearchQuery.millis(record.get(field));
                if (millis == null) {
                    record.remove(field);
                } else {
                    record.put(field, millis);
                }
            }
        }
    }

    private static List<Object> list(JSONArray array) {
        return array == null ? new ArrayList<Object>() : array;
    }
}
