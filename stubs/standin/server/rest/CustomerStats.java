package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zf.qqcy.dataService.common.constants.StringConstants;

import standin.server.Call;
import standin.server.ReferenceData;
import standin.server.Reply;
import standin.server.Store;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's customer statistics (customerRest findCustomerMobileStatistics,
 * findCustomerGraphics, findPersonCustomerMobileStatIndex, findCustomerSalesRepsByMemberId):
 * counts of the stored customers ("customer") and visits ("customerHf") of a scope, and the URLs
 * of the chart pages that {@link CustomerCharts} draws from the same records. A scope is a sales
 * representative's businesses (role/type "salesReps", the representatives and their customer
 * type from "customerSalesReps" of the data file), a business ("business") or a follower
 * (otherwise), narrowed by team, customer type and custom form; a period counts the customers
 * who came (lfsj) and the visits made (hfsj) within it.
 */
final class CustomerStats {

    static final String SALES_REPS = "salesReps";
    static final String BUSINESS = "business";
    private static final String SELL = "customer_sell";

    private CustomerStats() {
    }

    /** The representative's customer type and businesses (CustomerSalesRepsDto), or null for a member who is none. */
    static JSONObject salesReps(String memberId) {
        JSONObject member = CustomerData.isEmpty(memberId) ? null : Store.table("member").get(memberId);
        for (JSONObject rep : CustomerData.objects(ReferenceData.list("customerSalesReps"))) {
            String who = rep.getString("member");
            boolean match = who != null && (who.equals(memberId) || (member != null
                    && (who.equals(member.getString("loginName")) || who.equals(member.getString("sjhm")))));
            if (match) {
                JSONObject dto = new JSONObject(true);
                dto.put("memberId", memberId);
                dto.put("vehType", rep.getString("vehType"));
                dto.put("vehTypeName", CustomerData.typeName(rep.getString("vehType"), null));
                JSONArray list = new JSONArray();
                for (String business : businesses()) {
                    JSONObject row = new JSONObject(true);
                    row.put("businessMemberId", business);
                    row.put("businessName", CustomerData.businessName(business));
                    list.add(row);
                }
                dto.put("businessList", list);
                return dto;
            }
        }
        return null;
    }

    /** The business members known: of the "member" and "business" tables and of the customers. */
    private static List<String> businesses() {
        List<String> ids = new ArrayList<String>();
        for (JSONObject member : Store.table("member").all()) {
            if (StringConstants.member_business.name().equals(member.getString("mt"))) {
                ids.add(member.getString("id"));
            }
        }
        for (JSONObject business : Store.table("business").all()) {
            Object member = SearchQuery.path(business, "member.id");
            if (member != null && !ids.contains(String.valueOf(member))) {
                ids.add(String.valueOf(member));
            }
        }
        for (JSONObject customer : CustomerRest.customers().all()) {
            String business = CustomerRest.idOf(customer, "businessMember");
            if (business != null && !ids.contains(business)) {
                ids.add(business);
            }
        }
        return ids;
    }

    // ------------------------------------------------------------------ scope

    /** The customers of a scope (see the class comment). */
    static List<JSONObject> scope(String memberId, String role, String groupId, String vehType, String cycType) {
        List<String> businesses = new ArrayList<String>();
        if (SALES_REPS.equals(role)) {
            JSONObject rep = salesReps(memberId);
            if (rep != null) {
                for (Object row : rep.getJSONArray("businessList")) {
                    businesses.add(((JSONObject) row).getString("businessMemberId"));
                }
                if (CustomerData.isEmpty(vehType)) {
                    vehType = rep.getString("vehType");
                }
            }
        }
        List<String> group = CustomerData.isEmpty(groupId) ? null : CustomerRest.groupMembers(groupId);
        final String type = vehType;
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject c : CustomerRest.customers().all()) {
            String business = CustomerRest.idOf(c, "businessMember");
            String follower = CustomerRest.idOf(c, "newMember");
            boolean in = SALES_REPS.equals(role) ? businesses.contains(business)
                    : BUSINESS.equals(role) ? memberId != null && memberId.equals(business)
                    : memberId != null && memberId.equals(follower);
            in = in && (group == null || group.contains(follower));
            in = in && (CustomerData.isEmpty(type) || type.equals(c.getString("vehType")));
            in = in && (CustomerData.isEmpty(cycType) || cycType.equals(c.getString("cycType")));
            if (in) {
                found.add(c);
            }
        }
        return found;
    }

    private static List<JSONObject> side(List<JSONObject> customers, boolean sell) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject c : customers) {
            if (SELL.equals(c.getString("customerType")) == sell) {
                found.add(c);
            }
        }
        return found;
    }

    // ------------------------------------------------------------------ statistics

    /** findCustomerMobileStatistics: CustomerStatDto (startDate, endDate, buyData, sellData, dataList). */
    static Reply statistics(Call call) {
        String memberId = call.param("memberId");
        String role = call.param("type", "");
        Period period = new Period(call.param("startDate"), call.param("endDate"));
        List<JSONObject> customers = scope(memberId, role, call.param("groupId"), call.param("vehType"), call.param("cycType"));
        Map<String, String> chart = chartScope(memberId, role, call.param("groupId"), call.param("vehType"),
                call.param("cycType"), period);
        JSONObject dto = new JSONObject(true);
        dto.put("startDate", period.start);
        dto.put("endDate", period.end);
        dto.put("buyData", figures(side(customers, false), period, chart, "customer_buy"));
        dto.put("sellData", figures(side(customers, true), period, chart, SELL));
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> entry : byOwner(customers, SALES_REPS.equals(role)).entrySet()) {
            Map<String, String> rowChart = SALES_REPS.equals(role)
                    ? chartScope(entry.getKey(), BUSINESS, null, call.param("vehType"), call.param("cycType"), period)
                    : chartScope(entry.getKey(), "salesman", null, call.param("vehType"), call.param("cycType"), period);
            JSONObject row = new JSONObject(true);
            row.put("name", SALES_REPS.equals(role) ? CustomerData.businessName(entry.getKey())
                    : CustomerData.employeeName(entry.getKey(), CustomerRest.idOf(entry.getValue().get(0), "businessMember")));
            row.put("buyData", figures(side(entry.getValue(), false), period, rowChart, "customer_buy"));
            row.put("sellData", figures(side(entry.getValue(), true), period, rowChart, SELL));
            rows.add(row);
        }
        dto.put("dataList", rows);
        return Reply.ok(dto);
    }

    /** findPersonCustomerMobileStatIndex: CustomerMobileStatDto for a business, narrowed to members. */
    static Reply statIndex(Call call) {
        JSONObject param = call.json();
        String businessId = param.getString("businessMemberId");
        String memberIds = !CustomerData.isEmpty(param.getString("memberIds")) ? param.getString("memberIds")
                : businessId != null && businessId.equals(param.getString("memberId")) ? null : param.getString("memberId");
        Period period = new Period(param.getString("startDate"), param.getString("endDate"));
        List<String> members = new ArrayList<String>();
        for (Object id : SearchQuery.list(memberIds)) {
            members.add(String.valueOf(id));
        }
        List<JSONObject> customers = new ArrayList<JSONObject>();
        for (JSONObject c : scope(businessId, BUSINESS, null, param.getString("vehType"), param.getString("cycType"))) {
            if (members.isEmpty() || members.contains(CustomerRest.idOf(c, "newMember"))) {
                customers.add(c);
            }
        }
        Map<String, String> chart = chartScope(businessId, BUSINESS, null, param.getString("vehType"),
                param.getString("cycType"), period);
        if (!members.isEmpty()) {
            chart.put("memberIds", String.join(",", members));
        }
        JSONObject dto = new JSONObject(true);
        dto.put("startDate", period.start);
        dto.put("endDate", period.end);
        JSONObject buy = figures(side(customers, false), period, chart, "customer_buy");
        buy.put("title", "购买客户");
        buy.put("FailRate", buy.remove("failRate"));
        JSONObject sell = figures(side(customers, true), period, chart, SELL);
        sell.put("title", "出售客户");
        sell.put("FailRate", sell.remove("failRate"));
        dto.put("buyStat", buy);
        dto.put("sellStat", sell);
        dto.put("buyGraphics", statGraphics(chart, "customer_buy"));
        dto.put("sellGraphics", statGraphics(chart, SELL));
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> entry : byOwner(customers, false).entrySet()) {
            Map<String, String> rowChart = chartScope(entry.getKey(), "salesman", null, param.getString("vehType"),
                    param.getString("cycType"), period);
            JSONObject row = new JSONObject(true);
            row.put("name", CustomerData.employeeName(entry.getKey(), businessId));
            row.put("buyData", figures(side(entry.getValue(), false), period, rowChart, "customer_buy"));
            row.put("sellData", figures(side(entry.getValue(), true), period, rowChart, SELL));
            rows.add(row);
        }
        dto.put("memberStats", rows);
        return Reply.ok(dto);
    }

    private static JSONObject statGraphics(Map<String, String> chart, String customerType) {
        JSONObject graphics = new JSONObject(true);
        graphics.put("statGraphics", charts(chart, customerType, "statistics"));
        graphics.put("failGraphics", charts(chart, customerType, "fail"));
        return graphics;
    }

    /** findCustomerGraphics: CustomerGraphicsDto, the charts of the scope (graType statistics or fail). */
    static Reply graphics(Call call) {
        String role = call.param("role", "");
        String vehType = call.param("vehType");
        Map<String, String> chart = chartScope(call.param("memberId"), role, call.param("groupId"), vehType,
                call.param("cycType"), new Period(null, null));
        chart.remove("startDate");
        chart.remove("endDate");
        JSONObject dto = new JSONObject(true);
        dto.put("memberId", call.param("memberId"));
        dto.put("vehType", vehType);
        dto.put("role", role);
        dto.put("graType", call.param("graType"));
        dto.put("buyGraphics", charts(chart, "customer_buy", call.param("graType", "statistics")));
        boolean sells = false;
        for (JSONObject c : scope(call.param("memberId"), role, call.param("groupId"), vehType, call.param("cycType"))) {
            sells = sells || SELL.equals(c.getString("customerType"));
        }
        dto.put("sellGraphics", sells ? charts(chart, SELL, call.param("graType", "statistics")) : new JSONArray());
        return Reply.ok(dto);
    }

    /** The chart list (CustomerGraphicsDataDto: chatName, chatUrl) of a kind. */
    private static JSONArray charts(Map<String, String> scope, String customerType, String graType) {
        String[][] kinds = "fail".equals(graType)
                ? new String[][] {{"reason", "战败原因分布"}, {"loseCljb", "战败品牌分布"}}
                : new String[][] {{"zt", "客户状态分布"}, {"customerLevel", "客户级别分布"}, {"lx", "来访类型分布"},
                        {"ldqd", "来店渠道分布"}};
        JSONArray charts = new JSONArray();
        for (String[] kind : kinds) {
            Map<String, String> params = new LinkedHashMap<String, String>(scope);
            params.put("customerType", customerType);
            if ("fail".equals(graType)) {
                params.put("failed", "true");
            }
            JSONObject chart = new JSONObject(true);
            chart.put("chatName", kind[1]);
            chart.put("chatUrl", CustomerCharts.url(kind[0], "pie", kind[1], params));
            charts.add(chart);
        }
        return charts;
    }

    /** CustomerStatEachDataDto of these customers within the period. */
    private static JSONObject figures(List<JSONObject> customers, Period period, Map<String, String> scope,
                                      String customerType) {
        List<JSONObject> came = new ArrayList<JSONObject>();
        for (JSONObject c : customers) {
            if (period.contains(c.get("lfsj"))) {
                came.add(c);
            }
        }
        int visits = 0;
        for (JSONObject visit : CustomerRest.visitsOf(customers)) {
            if (period.contains(visit.get("hfsj"))) {
                visits++;
            }
        }
        int visited = 0;
        int won = 0;
        int lost = 0;
        int givenUp = 0;
        for (JSONObject c : came) {
            int zt = c.getIntValue("zt");
            visited += c.getIntValue("count") > 0 ? 1 : 0;
            won += zt == CustomerRest.VICTORY || zt == CustomerRest.VICTORY_APPROVE || zt == CustomerRest.COMPLETE ? 1 : 0;
            lost += zt == CustomerRest.FAILURE || zt == CustomerRest.FAILURE_APPROVE ? 1 : 0;
            givenUp += zt == CustomerRest.GIVEUP || zt == CustomerRest.GIVEUP_APPROVE ? 1 : 0;
        }
        JSONObject data = new JSONObject(true);
        data.put("totalCustomer", String.valueOf(came.size()));
        data.put("totalHf", String.valueOf(visits));
        data.put("hfRate", rate(visited, came.size()));
        data.put("victoryRate", rate(won, came.size()));
        data.put("failRate", rate(lost, came.size()));
        data.put("giveupRate", rate(givenUp, came.size()));
        Map<String, String> params = new LinkedHashMap<String, String>(scope);
        params.put("customerType", customerType);
        data.put("columnUrl", CustomerCharts.url("victoryMonth", "column", "月度战胜客户数", params));
        data.put("splineUrl", CustomerCharts.url("visitMonth", "spline", "月度回访客户数", params));
        return data;
    }

    private static String rate(int part, int whole) {
        return whole == 0 ? "-" : String.format("%.1f%%", part * 100.0 / whole);
    }

    /** The customers grouped by business (for a representative) or by follower. */
    private static Map<String, List<JSONObject>> byOwner(List<JSONObject> customers, boolean byBusiness) {
        Map<String, List<JSONObject>> owners = new LinkedHashMap<String, List<JSONObject>>();
        for (JSONObject c : customers) {
            String owner = CustomerRest.idOf(c, byBusiness ? "businessMember" : "newMember");
            if (!owners.containsKey(owner)) {
                owners.put(owner, new ArrayList<JSONObject>());
            }
            owners.get(owner).add(c);
        }
        return owners;
    }

    private static Map<String, String> chartScope(String memberId, String role, String groupId, String vehType,
                                                  String cycType, Period period) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("memberId", memberId);
        params.put("role", role);
        params.put("groupId", groupId);
        params.put("vehType", vehType);
        params.put("cycType", cycType);
        params.put("startDate", period.start);
        params.put("endDate", period.end);
        return params;
    }

    /** The URL of a chart of a customer type for a follower (the home's analysis link). */
    static String chartUrl(String field, String chart, String title, String memberId, String role, String vehType,
                           String cycType) {
        Map<String, String> params = chartScope(memberId, role, null, vehType, cycType, new Period(null, null));
        params.remove("startDate");
        params.remove("endDate");
        return CustomerCharts.url(field, chart, title, params);
    }

    /** A period of whole days, yyyy-MM-dd; this month up to today by default. */
    static final class Period {
        final String start;
        final String end;

        Period(String start, String end) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            Calendar first = Calendar.getInstance();
            first.set(Calendar.DAY_OF_MONTH, 1);
            this.start = CustomerData.isEmpty(start) ? day.format(first.getTime()) : start.trim();
            this.end = CustomerData.isEmpty(end) ? day.format(new Date()) : end.trim();
        }

        boolean contains(Object date) {
            Long millis = SearchQuery.millis(date);
            if (millis == null) {
                return false;
            }
            String text = new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
            return text.compareTo(start) >= 0 && text.compareTo(end) <= 0;
        }
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
