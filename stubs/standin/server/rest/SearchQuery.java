package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Reply;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's query layer (com.pelnenia SearchFilter applied as JpaSpecifications
 * does), as all the resources of the stand-in use it: a SearchFilter JSON ("page", "size",
 * "sortField", "sortDir", "params", "filterGroup", "tenantId") is applied to records seen with
 * their references filled in. A key is "[LOGIC_]OPERATOR[[date format]]_field[[more fields]]":
 * "EQ_newMember.id", "IN_zt", "GTE[yyyy-MM-dd]_lfsj", "OR_LIKE_customerName[phone,bz]" (any of
 * the fields). A dotted field walks nested objects and lists (any element may match); a blank
 * value drops the condition; IN takes a list or comma-separated text. A filter group joins the
 * rest with its logic; a group without params adds nothing. A filter's tenantId keeps the rows
 * of that tenant. Without a sortField the newest record (by optime, else the last stored) comes
 * first; "page" and "size" (1 and 15 by default) cut the page.
 */
final class SearchQuery {

    private static final Pattern KEY = Pattern.compile("^(?:(AND|OR)_)?([A-Z]+)(?:\\[([^\\]]*)\\])?_(.+)$");
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private SearchQuery() {
    }

    /** The records that meet the filter, sorted as it asks (all pages). */
    static List<JSONObject> select(List<JSONObject> rows, JSONObject filter) {
        List<JSONObject> matched = new ArrayList<JSONObject>();
        String tenantId = filter.getString("tenantId");
        for (JSONObject row : rows) {
            if (tenantId != null && !tenantId.trim().isEmpty() && row.containsKey("tenantId")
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

    /** One page of the records, in the data service's PageResult envelope (result, count). */
    static Reply page(List<JSONObject> matched, int page, int size) {
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        envelope.put("code", Reply.CODE_OK);
        envelope.put("message", "操作成功");
        envelope.put("result", pageRows(matched, page, size));
        envelope.put("count", matched.size());
        return Reply.json(envelope);
    }

    /** One page of the records (pages count from 1). */
    static List<JSONObject> pageRows(List<JSONObject> matched, int page, int size) {
        int from = (int) Math.min(matched.size(), (long) (Math.max(1, page) - 1) * size);
        int to = (int) Math.min(matched.size(), (long) from + size);
        return new ArrayList<JSONObject>(matched.subList(from, to));
    }

    /** The page that the filter's page and size ask for, in the PageResult envelope. */
    static Reply pageReply(List<JSONObject> matched, JSONObject filter) {
        return page(matched, pageOf(filter), sizeOf(filter));
    }

    /** The page of the records that meet the filter, in the PageResult envelope. */
    static Reply filterPage(List<JSONObject> rows, JSONObject filter) {
        return pageReply(select(rows, filter), filter);
    }

    /** A value of the filter's params or otherParams, or null. */
    static String param(JSONObject filter, String group, String key) {
        JSONObject params = filter.getJSONObject(group);
        return params == null ? null : params.getString(key);
    }

    static int pageOf(JSONObject filter) {
        return Math.max(1, filter.getIntValue("page"));
    }

    static int sizeOf(JSONObject filter) {
        return filter.getIntValue("size") > 0 ? filter.getIntValue("size") : 15;
    }

    /** True when the row meets the filter's params and filter groups. */
    static boolean matches(JSONObject row, JSONObject filter) {
        boolean result = matchesParams(row, filter.getJSONObject("params"));
        JSONObject groups = filter.getJSONObject("filterGroup");
        if (groups != null) {
            for (String name : groups.keySet()) {
                JSONObject group = groups.getJSONObject(name);
                if (group == null || group.getJSONObject("params") == null || group.getJSONObject("params").isEmpty()) {
                    continue;
                }
                boolean one = matchesParams(row, group.getJSONObject("params"));
                result = "OR".equals(group.getString("logic")) ? result || one : result && one;
            }
        }
        return result;
    }

    /** True when the row meets every condition of the map (key to value). */
    static boolean matchesParams(JSONObject row, Map<String, Object> params) {
        if (params == null) {
            return true;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null || String.valueOf(value).trim().isEmpty()) {
                continue;
            }
            Matcher key = KEY.matcher(entry.getKey());
            if (!key.matches()) {
                continue;
            }
            boolean any = "OR".equals(key.group(1));
            String operator = key.group(2);
            String format = key.group(3);
            List<String> fields = fields(key.group(4));
            boolean all = true;
            boolean some = false;
            for (String field : fields) {
                boolean one = test(operator, format, values(row, field), value);
                all = all && one;
                some = some || one;
            }
            if (any ? !some : !all) {
                return false;
            }
        }
        return true;
    }

    /** "customerName[phone,bz]" or "a,b" gives the field names in order. */
    private static List<String> fields(String text) {
        List<String> fields = new ArrayList<String>();
        for (String one : text.replace("[", ",").replace("]", "").split(",")) {
            if (!one.trim().isEmpty()) {
                fields.add(one.trim());
            }
        }
        return fields;
    }

    private static boolean test(String operator, String format, List<Object> actuals, Object value) {
        if ("NULL".equals(operator)) {
            return actuals.isEmpty();
        }
        if ("NNULL".equals(operator)) {
            return !actuals.isEmpty();
        }
        if ("NE".equals(operator) || "NOTIN".equals(operator)) {
            String opposite = "NE".equals(operator) ? "EQ" : "IN";
            for (Object actual : actuals) {
                if (testOne(opposite, format, actual, value)) {
                    return false;
                }
            }
            return true;
        }
        for (Object actual : actuals) {
            if (testOne(operator, format, actual, value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean testOne(String operator, String format, Object actual, Object value) {
        switch (operator) {
            case "EQ":
                return same(actual, value, format);
            case "LIKE":
                return text(actual, format).contains(String.valueOf(value));
            case "LLIKE":
                return text(actual, format).startsWith(String.valueOf(value));
            case "RLIKE":
                return text(actual, format).endsWith(String.valueOf(value));
            case "LIKEOR":
                for (Object one : list(value)) {
                    if (text(actual, format).contains(String.valueOf(one))) {
                        return true;
                    }
                }
                return false;
            case "GT":
                return compare(actual, value, format) > 0;
            case "LT":
                return compare(actual, value, format) < 0;
            case "GTE":
                return compare(actual, value, format) >= 0;
            case "LTE":
                return compare(actual, value, format) <= 0;
            case "IN":
                for (Object one : list(value)) {
                    if (same(actual, one, format)) {
                        return true;
                    }
                }
                return false;
            case "BETWEEN":
                List<Object> bounds = list(value);
                return bounds.size() == 2 && compare(actual, bounds.get(0), format) >= 0
                        && compare(actual, bounds.get(1), format) <= 0;
            default:
                return false;
        }
    }

    /** A list value, or the comma-separated parts of a text value. */
    static List<Object> list(Object value) {
        List<Object> list = new ArrayList<Object>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value instanceof Object[]) {
            Collections.addAll(list, (Object[]) value);
        } else if (value != null) {
            for (String one : String.valueOf(value).split(",")) {
                if (!one.trim().isEmpty()) {
                    list.add(one.trim());
                }
            }
        }
        return list;
    }

    /** The non-null values at a dotted path; a list on the way yields each element's value. */
    static List<Object> values(Object current, String path) {
        List<Object> found = new ArrayList<Object>();
        collect(current, path.split("\\."), 0, found);
        return found;
    }

    private static void collect(Object current, String[] names, int index, List<Object> found) {
        if (current == null) {
            return;
        }
        if (current instanceof JSONArray) {
            for (Object element : (JSONArray) current) {
                collect(element, names, index, found);
            }
            return;
        }
        if (index == names.length) {
            found.add(current);
            return;
        }
        if (current instanceof JSONObject) {
            collect(((JSONObject) current).get(names[index]), names, index + 1, found);
        }
    }

    /** The first value at a dotted path, or null. */
    static Object path(JSONObject row, String path) {
        List<Object> values = values(row, path);
        return values.isEmpty() ? null : values.get(0);
    }

    private static String text(Object actual, String format) {
        if (format != null && !format.isEmpty()) {
            Long millis = millis(actual);
            if (millis != null) {
                return new SimpleDateFormat(format).format(new Date(millis));
            }
        }
        return String.valueOf(actual);
    }

    private static boolean same(Object actual, Object value, String format) {
        if (format != null && !format.isEmpty()) {
            return text(actual, format).equals(String.valueOf(value));
        }
        Object a = comparable(actual);
        Object b = comparable(value);
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b) == 0;
        }
        return String.valueOf(actual).equals(String.valueOf(value));
    }

    private static int compare(Object actual, Object value, String format) {
        if (format != null && !format.isEmpty()) {
            return text(actual, format).compareTo(String.valueOf(value));
        }
        return compare(actual, value);
    }

    static int compare(Object actual, Object value) {
        Object a = comparable(actual);
        Object b = comparable(value);
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** Numbers and dates (epoch milliseconds, or date text) as BigDecimal; other values as they are. */
    private static Object comparable(Object value) {
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        String text = String.valueOf(value).trim();
        if (text.matches("-?\\d+(\\.\\d+)?")) {
            return new BigDecimal(text);
        }
        Long millis = parseDate(text);
        return millis != null ? new BigDecimal(millis) : text;
    }

    /** A date value (epoch milliseconds, Date or date text) as epoch milliseconds, or null. */
    static Long millis(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value == null) {
            return null;
        }
        String text = String.valueOf(value).trim();
        if (text.matches("-?\\d{9,}")) {
            return Long.valueOf(text);
        }
        return parseDate(text);
    }

    /** Date text in the forms the app sends, as epoch milliseconds; null when it is none of them. */
    static Long parseDate(String text) {
        if (text == null) {
            return null;
        }
        text = text.trim();
        for (String format : DATE_FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(format);
            parser.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = parser.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date.getTime();
            }
        }
        return null;
    }

    static void sort(List<JSONObject> rows, String sortField, String sortDir) {
        if (sortField == null || sortField.trim().isEmpty()) {
            Collections.reverse(rows);
            sortField = "optime";
            sortDir = "desc";
        }
        String[] names = sortField.split(",");
        String[] dirs = sortDir == null || sortDir.trim().isEmpty() ? new String[0] : sortDir.split(",");
        Comparator<JSONObject> order = null;
        for (int i = 0; i < names.length; i++) {
            final String field = names[i].trim();
            String dir = i < dirs.length ? dirs[i] : dirs.length > 0 ? dirs[0] : "asc";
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
