package standin.server.rest;

import com.alibaba.fastjson.JSONObject;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.VehicleType;

import standin.server.Call;
import standin.server.ReferenceData;
import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;
import standin.server.Table;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the maker's information market (informationMarketRest): customer leads posted on
 * the mobile site, which a business's employees take into their customer lists. The leads are the
 * data file's "informationMarkets" (id, contacts, phoneNumber, marketType, publishTime, content);
 * a customer type's rule ("customerTypes": customerRulesId, marketType, maxReceive a day) says
 * which leads it takes. Table kept: "informationMarketReception", the leads taken, key "id";
 * informationMarketId the lead, company.id and employee.id who took it, customerRulesId, and
 * customerId the customer ("customer" table) made from it.
 */
public final class InformationMarketRest extends RestResource {

    public InformationMarketRest() {
        super("informationMarketRest");
        op("findByFilterForReception", this::findByFilterForReception);
        op("findOne", this::findOne);
        op("findByCustomerId", this::findByCustomerId);
        op("findCanReceive", call -> Reply.json(canReceive(call.param("customerRulesId"), call.param("tenantId"))));
        op("findReceptionCount", this::findReceptionCount);
        op("saveReception", this::saveReception);
    }

    /** The leads of a market type that nobody has taken yet. */
    static List<JSONObject> open(String marketType) {
        List<JSONObject> leads = new ArrayList<JSONObject>();
        if (CustomerData.isEmpty(marketType)) {
            return leads;
        }
        for (JSONObject lead : leads()) {
            if (marketType.equals(lead.getString("marketType")) && reception(lead.getString("id")) == null) {
                leads.add(lead);
            }
        }
        return leads;
    }

    private static List<JSONObject> leads() {
        List<JSONObject> leads = new ArrayList<JSONObject>();
        for (JSONObject lead : CustomerData.objects(ReferenceData.list("informationMarkets"))) {
            Long published = SearchQuery.millis(lead.get("publishTime"));
            lead.put("publishTime", published);
            lead.put("optime", published);
            leads.add(lead);
        }
        return leads;
    }

    private static JSONObject lead(String id) {
        for (JSONObject lead : leads()) {
            if (lead.getString("id").equals(id)) {
                return lead;
            }
        }
        return null;
    }

    private static JSONObject reception(String leadId) {
        List<JSONObject> found = receptions().find(r -> leadId != null && leadId.equals(r.getString("informationMarketId")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The open leads of the rule's market type, filtered by the search's params and paged. */
    private Reply findByFilterForReception(Call call) {
        JSONObject filter = call.json();
        JSONObject other = filter.getJSONObject("otherParams") == null ? new JSONObject() : filter.getJSONObject("otherParams");
        String marketType = other.getString("marketType");
        JSONObject type = rule(other.getString("customerRulesId"));
        if (CustomerData.isEmpty(marketType) && type != null) {
            marketType = type.getString("marketType");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject lead : open(marketType)) {
            rows.add(masked(lead));
        }
        List<JSONObject> matched = SearchQuery.select(rows, filter);
        return SearchQuery.pageReply(matched, filter);
    }

    /** A lead, its phone number hidden unless it is asked for ("1") and the lead has been taken. */
    private Reply findOne(Call call) {
        JSONObject lead = lead(call.param("id"));
        if (lead == null) {
            return Reply.error("信息不存在");
        }
        boolean show = "1".equals(call.param("showPhoneNumber")) && reception(lead.getString("id")) != null;
        return Reply.ok(show ? lead : masked(lead));
    }

    /** The lead a customer was made from, with its phone number. */
    private Reply findByCustomerId(Call call) {
        String customerId = call.param("customerId");
        List<JSONObject> found = receptions().find(r -> customerId != null && customerId.equals(r.getString("customerId")));
        JSONObject lead = found.isEmpty() ? null : lead(found.get(0).getString("informationMarketId"));
        return lead == null ? Reply.error("该客户不是从信息市场领取的") : Reply.ok(lead);
    }

    /** Whether the business may take another lead under the rule today (a bare JSON object). */
    private static JSONObject canReceive(String rulesId, String businessId) {
        JSONObject type = rule(rulesId);
        JSONObject answer = new JSONObject(true);
        if (type == null) {
            answer.put("canReceive", false);
            answer.put("message", "没有可用的领取规则");
            return answer;
        }
        int limit = type.getIntValue("maxReceive");
        int today = takenToday(rulesId, businessId);
        answer.put("canReceive", limit <= 0 || today < limit);
        answer.put("message", limit > 0 && today >= limit ? "今日领取数量已达上限（" + limit + "条）" : null);
        return answer;
    }

    private static int takenToday(String rulesId, String businessId) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int count = 0;
        for (JSONObject r : receptions().all()) {
            Long at = SearchQuery.millis(r.get("optime"));
            if (rulesId != null && rulesId.equals(r.getString("customerRulesId"))
                    && (businessId == null || businessId.equals(SearchQuery.path(r, "company.id")))
                    && at != null && day.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(at)))) {
                count++;
            }
        }
        return count;
    }

    private Reply findReceptionCount(Call call) {
        String rulesId = call.param("customerRulesId");
        String businessId = call.param("tenantId");
        JSONObject answer = new JSONObject(true);
        answer.put("count", receptions().find(r -> rulesId != null && rulesId.equals(r.getString("customerRulesId"))
                && (businessId == null || businessId.equals(SearchQuery.path(r, "company.id")))).size());
        answer.put("todayCount", takenToday(rulesId, businessId));
        return Reply.json(answer);
    }

    /** Takes a lead: records the reception and makes the lead a following customer of the employee. */
    private Reply saveReception(Call call) {
        JSONObject body = call.json();
        String leadId = body.getString("informationMarketId");
        JSONObject lead = lead(leadId);
        if (lead == null) {
            return Reply.error("信息不存在");
        }
        if (reception(leadId) != null) {
            return Reply.error("该信息已被领取");
        }
        String businessId = (String) SearchQuery.path(body, "company.id");
        String employeeId = (String) SearchQuery.path(body, "employee.id");
        String rulesId = body.getString("customerRulesId");
        JSONObject type = rule(rulesId);
        if (type == null) {
            return Reply.error("没有可用的领取规则");
        }
        JSONObject allowed = canReceive(rulesId, businessId);
        if (!allowed.getBooleanValue("canReceive")) {
            return Reply.error(allowed.getString("message"));
        }
        long now = System.currentTimeMillis();
        JSONObject customer = new JSONObject(true);
        customer.put("customerNo", "XX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        customer.put("customerName", lead.getString("contacts"));
        customer.put("phone", lead.getString("phoneNumber"));
        customer.put("vehType", type.getString("vehType"));
        customer.put("cycType", type.getString("cycType"));
        customer.put("vehStyle", VehicleType.XC_SYC.getCode().equals(type.getString("vehType"))
                ? VehicleType.VEHICLE_TYPE_SYC.getCode() : VehicleType.VEHICLE_TYPE_CYC.getCode());
        customer.put("customerType", "customer_buy");
        customer.put("datasource", "InformationMarket");
        customer.put("informationMarketText", lead.getString("content"));
        customer.put("marketType", lead.getString("marketType"));
        customer.put("bz", lead.getString("content"));
        customer.put("member", CustomerRest.ref(employeeId));
        customer.put("newMember", CustomerRest.ref(employeeId));
        customer.put("businessMember", CustomerRest.ref(businessId));
        customer.put("zt", CustomerRest.FOLLOWING);
        customer.put("count", 0);
        customer.put("lfsj", now);
        customer.put("ztsj", now);
        customer.put("optime", now);
        CustomerRest.describe(customer);
        String customerId = CustomerRest.customers().save(customer).getString("id");
        JSONObject reception = new JSONObject(true);
        reception.put("informationMarketId", leadId);
        reception.put("company", CustomerRest.ref(businessId));
        reception.put("employee", CustomerRest.ref(employeeId));
        reception.put("customerRulesId", rulesId);
        reception.put("marketType", lead.getString("marketType"));
        reception.put("status", body.containsKey("status") ? body.getIntValue("status")
                : KeyValueEnum.MARKET_STATUS_HANDLING.getIntKey());
        reception.put("customerId", customerId);
        reception.put("optime", now);
        return Reply.ok(receptions().save(reception).getString("id"));
    }

    /** The customer type entry whose rule id is given, or null. */
    private static JSONObject rule(String rulesId) {
        for (JSONObject type : CustomerData.customerTypes()) {
            if (rulesId != null && rulesId.equals(type.getString("customerRulesId"))) {
                return type;
            }
        }
        return null;
    }

    private static JSONObject masked(JSONObject lead) {
        JSONObject copy = lead.clone();
        String phone = lead.getString("phoneNumber");
        if (phone != null && phone.length() >= 7) {
            copy.put("phoneNumber", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        }
        return copy;
    }

    private static Table receptions() {
        return Store.table("informationMarketReception");
    }
}
