package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.Reply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's query layer as the member resources (memberRest, personRest,
 * businessRest, memberRelateRest, groupRest, siteSysRest, msSysRest) use it: a com.pelnenia
 * SearchFilter body applied to JSON rows. "params" keys are "[AND_|OR_]OPERATOR_field", the
 * operators those of core.constants.Operator, a dotted field walking nested objects
 * ("p.member.sfqy"), "OR_LIKE_a[b,c]" matching when any of the named fields does; a blank value
 * drops its condition. A "filterGroup" group is joined to the rest with its logic (an OR group
 * widens the match, an AND group narrows it). A filter "tenantId" keeps the rows of that tenant.
 * "sortField" (several fields comma separated) and "sortDir" order the rows (without a sortField
 * the newest record comes first); "page" and "size" (1 and 15 by default) cut the page.
 */
final class MemberQuery {

    private MemberQuery() {
    }

    /** The rows that meet the filter, sorted as it asks. */
    static List<JSONObject> query(List<JSONObject> rows, JSONObject filter) {
        List<JSONObject> matched = new ArrayList<JSONObject>();
        String tenantId = filter.getString("tenantId");
        for (JSONObject row : rows) {
            if (!MemberData.isEmpty(tenantId) && row.containsKey("tenantId")
                    && !tenantId.equals(row.getString("tenantId"))) {
                continue;
            }
            if (matches(row, filter)) {
                matched.add(row);
            }
        }
        sort(matched, filter.getString("sortField"), filter.getString("sortDir"));
        return matched;
    }

    /** The page of the rows that the filter's page and size ask for. */
    static List<JSONObject> page(List<JSONObject> rows, JSONObject filter) {
        int page = filter.getIntValue("page") > 0 ? filter.getIntValue("page") : 1;
        int size = filter.getIntValue("size") > 0 ? filter.getIntValue("size") : 15;
        int from = (int) Math.min(rows.size(), (long) (page - 1) * size);
        int to = (int) Math.min(rows.size(), (long) from + size);
        return new ArrayList<JSONObject>(rows.subList(from, to));
    }

    /** A PageResult: the page under "result", the number of all matches under "count". */
    static Reply pageReply(List<JSONObject> matched, JSONObject filter) {
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        envelope.put("code", Reply.CODE_OK);
        envelope.put("message", "操作成功");
        envelope.put("result", page(matched, filter));
        envelope.put("count", matched.size());
        return Reply.json(envelope);
    }

    /** A value of the filter's "otherParams", or null. */
    static String other(JSONObject filter, String key) {
        JSONObject other = filter.getJSONObject("otherParams");
        return other == null ? null : other.getString(key);
    }

    /** The value at a dotted path of nested objects, or null. */
    static Object path(JSONObject row, String path) {
        Object current = row;
        for (String name : path.split("\\.")) {
            if (!(current instanceof JSONObject)) {
                return null;
            }
            current = ((JSONObject) current).get(name);
        }
        return current;
    }

    private static boolean matches(JSONObject row, JSONObject filter) {
        boolean result = matchesParams(row, filter.getJSONObject("params"));
        JSONObject groups = filter.getJSONObject("filterGroup");
        if (groups != null) {
            for (String name : groups.keySet()) {
                JSONObject group = groups.getJSONObject(name);
                if (group == null || group.getJSONObject("params") == null || group.getJSONObject("params").isEmpty()) {
                    continue;
                }
                boolean groupResult = matchesParams(row, group.getJSONObject("params"));
                result = "OR".equals(group.getString("logic")) ? result || groupResult : result && groupResult;
            }
        }
        return result;
    }

    private static boolean matchesParams(JSONObject row, JSONObject params) {
        if (params == null) {
            return true;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null || String.valueOf(value).trim().isEmpty()) {
                continue;
            }
            String key = entry.getKey();
            boolean any = false;
            if (key.startsWith("OR_")) {
                any = true;
                key = key.substring(3);
            } else if (key.startsWith("AND_")) {
                key = key.substring(4);
            }
            int cut = key.indexOf('_');
            if (cut < 0) {
                continue;
            }
            String operator = key.substring(0, cut);
            if (operator.contains("[")) {
                operator = operator.substring(0, operator.indexOf('['));
            }
            String[] fields = key.substring(cut + 1).replace("[", ",").replace("]", "").split(",");
            boolean all = true;
            boolean one = false;
            for (String field : fields) {
                boolean test = test(operator, path(row, field.trim()), value);
                all = all && test;
                one = one || test;
            }
            if (!(any ? one : all)) {
                return false;
            }
        }
        return true;
    }

    private static boolean test(String operator, Object actual, Object value) {
        switch (operator) {
            case "EQ":
                return same(actual, value);
            case "NE":
                return !same(actual, value);
            case "LIKE":
                return actual != null && String.valueOf(actual).contains(String.valueOf(value));
            case "LLIKE":
                return actual != null && String.valueOf(actual).startsWith(String.valueOf(value));
            case "RLIKE":
                return actual != null && String.valueOf(actual).endsWith(String.valueOf(value));
            case "LIKEOR":
                for (Object one : values(value)) {
                    if (actual != null && String.valueOf(actual).contains(String.valueOf(one))) {
                        return true;
                    }
                }
                return false;
            case "NULL":
                return actual == null;
            case "NNULL":
                return actual != null;
            case "GT":
                return actual != null && compare(actual, value) > 0;
            case "LT":
                return actual != null && compare(actual, value) < 0;
            case "GTE":
                return actual != null && compare(actual, value) >= 0;
            case "LTE":
                return actual != null && compare(actual, value) <= 0;
            case "IN":
            case "NOTIN":
                boolean in = false;
                for (Object one : values(value)) {
                    in = in || same(actual, one);
                }
                return "IN".equals(operator) == in;
            case "BETWEEN":
                List<Object> bounds = values(value);
                return actual != null && bounds.size() == 2 && compare(actual, bounds.get(0)) >= 0
                        && compare(actual, bounds.get(1)) <= 0;
            default:
                return false;
        }
    }

    private static List<Object> values(Object value) {
        if (value instanceof Collection) {
            return new ArrayList<Object>((Collection<?>) value);
        }
        List<Object> list = new ArrayList<Object>();
        Collections.addAll(list, (Object[]) String.valueOf(value).split(","));
        return list;
    }

    private static boolean same(Object actual, Object value) {
        if (actual == null || value == null) {
            return false;
        }
        Object a = comparable(actual);
        Object b = comparable(value);
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b) == 0;
        }
        return String.valueOf(actual).equals(String.valueOf(value));
    }

    private static int compare(Object actual, Object value) {
        Object a = comparable(actual);
        Object b = comparable(value);
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** Numbers and dates (epoch milliseconds or date text) as BigDecimal; anything else as text. */
    private static Object comparable(Object value) {
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        if (value instanceof Boolean) {
            return value.toString();
        }
        String text = String.valueOf(value).trim();
        if (text.matches("-?\\d+(\\.\\d+)?")) {
            return new BigDecimal(text);
        }
        Long millis = MemberData.parseDate(text);
        return millis != null ? new BigDecimal(millis) : text;
    }

    private static void sort(List<JSONObject> rows, String sortField, String sortDir) {
        if (MemberData.isEmpty(sortField)) {
            Collections.reverse(rows);
            return;
        }
        String[] fields = sortField.split(",");
        String[] dirs = MemberData.isEmpty(sortDir) ? new String[0] : sortDir.split(",");
        Comparator<JSONObject> order = null;
        for (int i = 0; i < fields.length; i++) {
            final String field = fields[i].trim();
            String dir = dirs.length == 0 ? "asc" : dirs[Math.min(i, dirs.length - 1)];
            Comparator<JSONObject> one = (x, y) -> {
                Object a = path(x, field);
                Object b = path(y, field);
                if (a == null || b == null) {
                    return a == null ? (b == null ? 0 : -1) : 1;
                }
                return compare(a, b);
            };
            if ("desc".equalsIgnoreCase(dir.trim())) {
                one = one.reversed();
            }
            order = order == null ? one : order.thenComparing(one);
        }
        rows.sort(order);
    }
}
