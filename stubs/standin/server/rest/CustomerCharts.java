package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Endpoint;
import standin.server.Reply;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's customer chart pages (the chatUrl, columnUrl, splineUrl and
 * analysisUrl of the customer statistics, opened in WebChartActivity and WebViewActivity): a
 * plain HTML page at {@link #PATH} that counts the stored customers of a scope (the parameters of
 * {@link CustomerStats#scope}) by a field (zt, customerLevel, lx, ldqd, reason, loseCljb), or the
 * visits ("visitMonth") and won customers ("victoryMonth") of the last six months. Keeps no table.
 */
public final class CustomerCharts implements Endpoint {

    public static final String PATH = "qqcy-mobile/customer/chart";
    private static final String HOST = "http://www.carclub.example/";

    static String url(String field, String chart, String title, Map<String, String> params) {
        StringBuilder url = new StringBuilder(HOST).append(PATH).append("?field=").append(field)
                .append("&chart=").append(chart).append("&title=").append(CustomerStats.encode(title));
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!CustomerData.isEmpty(param.getValue())) {
                url.append('&').append(param.getKey()).append('=').append(CustomerStats.encode(param.getValue()));
            }
        }
        return url.toString();
    }

    @Override
    public Reply handle(Call call) {
        String field = call.param("field", "zt");
        List<JSONObject> customers = new ArrayList<JSONObject>();
        List<Object> members = SearchQuery.list(call.param("memberIds"));
        CustomerStats.Period period = new CustomerStats.Period(call.param("startDate"), call.param("endDate"));
        boolean inPeriod = call.param("startDate") != null && !field.endsWith("Month");
        for (JSONObject c : CustomerStats.scope(call.param("memberId"), call.param("role", ""), call.param("groupId"),
                call.param("vehType"), call.param("cycType"))) {
            int zt = c.getIntValue("zt");
            boolean in = CustomerData.isEmpty(call.param("customerType"))
                    || call.param("customerType").equals(c.getString("customerType"))
                    || (!"customer_sell".equals(call.param("customerType")) && !"customer_sell".equals(c.getString("customerType")));
            in = in && (members.isEmpty() || members.contains(CustomerRest.idOf(c, "newMember")));
            in = in && (!"true".equals(call.param("failed")) || zt == CustomerRest.FAILURE || zt == CustomerRest.FAILURE_APPROVE);
            in = in && (!inPeriod || period.contains(c.get("lfsj")));
            if (in) {
                customers.add(c);
            }
        }
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        if ("visitMonth".equals(field) || "victoryMonth".equals(field)) {
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
            Calendar at = Calendar.getInstance();
            Long end = SearchQuery.millis(period.end);
            at.setTimeInMillis(end == null ? System.currentTimeMillis() : end);
            at.add(Calendar.MONTH, -5);
            for (int i = 0; i < 6; i++) {
                counts.put(month.format(at.getTime()), 0);
                at.add(Calendar.MONTH, 1);
            }
            List<Object> dates = new ArrayList<Object>();
            if ("visitMonth".equals(field)) {
                for (JSONObject visit : CustomerRest.visitsOf(customers)) {
                    dates.add(visit.get("hfsj"));
                }
            } else {
                for (JSONObject c : customers) {
                    int zt = c.getIntValue("zt");
                    if (zt == CustomerRest.VICTORY || zt == CustomerRest.VICTORY_APPROVE || zt == CustomerRest.COMPLETE) {
                        dates.add(c.get("ztsj"));
                    }
                }
            }
            for (Object date : dates) {
                Long millis = SearchQuery.millis(date);
                String key = millis == null ? null : month.format(new Date(millis));
                if (key != null && counts.containsKey(key)) {
                    counts.put(key, counts.get(key) + 1);
                }
            }
        } else {
            for (JSONObject c : customers) {
                String name = "zt".equals(field) ? CustomerRest.stateName(c.getIntValue("zt"))
                        : c.getString(field + "mc");
                String key = CustomerData.isEmpty(name) ? "未填写" : name;
                counts.put(key, counts.containsKey(key) ? counts.get(key) + 1 : 1);
            }
        }
        return page(call.param("title", "客户统计"), counts);
    }

    private static Reply page(String title, Map<String, Integer> counts) {
        int max = 1;
        int total = 0;
        for (int count : counts.values()) {
            max = Math.max(max, count);
            total += count;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width\"><title>").append(escape(title))
                .append("</title></head><body><h3>").append(escape(title)).append("</h3>");
        if (counts.isEmpty()) {
            html.append("<p>暂无数据</p>");
        } else {
            html.append("<table style=\"width:100%\">");
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                html.append("<tr><td style=\"width:30%\">").append(escape(entry.getKey())).append("</td><td>")
                        .append("<div style=\"background:#3a8ee6;height:14px;width:")
                        .append(entry.getValue() * 100 / max).append("%\"></div></td><td>").append(entry.getValue())
                        .append("</td></tr>");
            }
            html.append("</table><p>合计：").append(total).append("</p>");
        }
        html.append("</body></html>");
        return Reply.bytes("text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
