package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.Store;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the maker's data service plumbing, as the OA and finance resources (msgRest,
 * punchRest, flowRest, attendanceRest, taskRest, auditFlowRest, recorderRest, footPrintRest,
 * memoRest, finance/subjectRest, fileRest) use it:
 * <ul>
 * <li>bodies: dates the app sends ("yyyy-MM-dd'T'HH:mm:ss.SSSZ") are kept as epoch milliseconds;</li>
 * <li>the query layer (com.pelnenia SearchFilter applied as JpaSpecifications does): "params" keys
 * "[LOGIC_]OPERATOR[[date format]]_field[[more fields]]" ("EQ_state", "NE_status",
 * "OR_LIKE_taskNumber[rwnr]", "LIKEOR_jsr", "LTE[yyyy-MM-dd HH:mm:ss]_startTime"), a dotted field
 * walking nested objects, a blank value dropping the condition, "filterGroup" groups, the
 * filter's tenantId, "sortField"/"sortDir" (directions pair with fields by position), then
 * "page"/"size"; without a sortField the newest record comes first;</li>
 * <li>members and employment, read from the member resources' tables "member" and
 * "memberRelate".</li>
 * </ul>
 */
final class OaSupport {

    static final int MEMBER_IN_SERVICE = 15;
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private static final String APP_DATE = "\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}[+-]\\d{4}";

    private OaSupport() {
    }

    // ------------------------------------------------------------------ bodies and replies

    /** The JSON object body with the app's dates as epoch milliseconds. */
    static JSONObject body(Call call) {
        return (JSONObject) normalise(call.json());
    }

    /** The JSON array body (a list of DTOs) with the app's dates as epoch milliseconds. */
    static List<JSONObject> bodyList(Call call) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        Object value = normalise(call.jsonValue());
        if (value instanceof JSONArray) {
            for (Object one : (JSONArray) value) {
                if (one instanceof JSONObject) {
                    list.add((JSONObject) one);
                }
            }
        }
        return list;
    }

    private static Object normalise(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                entry.setValue(normalise(entry.getValue()));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, normalise(array.get(i)));
            }
        } else if (value instanceof String && ((String) value).matches(APP_DATE)) {
            return parseDate((String) value);
        }
        return value;
    }

    /** A PageResult as the data service sends it: the page under "result", the total under "count". */
    static Reply pageReply(List<JSONObject> matched, JSONObject filter) {
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        envelope.put("code", Reply.CODE_OK);
        envelope.put("message", "操作成功");
        envelope.put("result", page(matched, filter));
        envelope.put("count", matched.size());
        return Reply.json(envelope);
    }

    // ------------------------------------------------------------------ the query layer

    /** The rows that meet the filter (params, filter groups, tenantId), sorted as it asks. */
    static List<JSONObject> query(List<JSONObject> rows, JSONObject filter) {
        List<JSONObject> matched = new ArrayList<JSONObject>();
        String tenantId = filter.getString("tenantId");
        for (JSONObject row : rows) {
            if (!isEmpty(tenantId) && row.containsKey("tenantId") && !tenantId.equals(row.getString("tenantId"))) {
                continue;
            }
            if (matches(row, filter)) {
                matched.add(row);
            }
        }
        sort(matched, filter.getString("sortField"), filter.getString("sortDir"));
        return matched;
    }

    /** The page of the rows that the filter's page and size (1 and 15 by default) ask for. */
    static List<JSONObject> page(List<JSONObject> rows, JSONObject filter) {
        int page = filter.getIntValue("page") > 0 ? filter.getIntValue("page") : 1;
        int size = filter.getIntValue("size") > 0 ? filter.getIntValue("size") : 15;
        int from = (int) Math.min(rows.size(), (long) (page - 1) * size);
        int to = (int) Math.min(rows.size(), (long) from + size);
        return new ArrayList<JSONObject>(rows.subList(from, to));
    }

    /** The filter's params without the given keys (those an operation reads itself). */
    static JSONObject without(JSONObject filter, String... keys) {
        JSONObject copy = (JSONObject) filter.clone();
        JSONObject params = filter.getJSONObject("params");
        if (params != null) {
            params = (JSONObject) params.clone();
            for (String key : keys) {
                params.remove(key);
            }
            copy.put("params", params);
        }
        return copy;
    }

    /** A value of the filter's params or otherParams, or null. */
    static String param(JSONObject filter, String group, String key) {
        JSONObject params = filter.getJSONObject(group);
        return params == null ? null : params.getString(key);
    }

    private static boolean matches(JSONObject row, JSONObject filter) {
        boolean result = matchesParams(row, filter.getJSONObject("params"));
        JSONObject groups = filter.getJSONObject("filterGroup");
        if (groups != null) {
            for (String name : groups.keySet()) {
                JSONObject group = groups.getJSONObject(name);
                boolean groupResult = matchesParams(row, group.getJSONObject("params"));
                result = "OR".equals(group.getString("logic")) ? result || groupResult : result && groupResult;
            }
        }
        return result;
    }

    private static boolean matchesParams(JSONObject row, JSONObject params) {
        boolean result = true;
        if (params == null) {
            return true;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null || String.valueOf(value).trim().isEmpty()) {
                continue;
            }
            String[] names = entry.getKey().split("_", 3);
            if (names.length == 2 || (names.length == 3 && !"AND".equals(names[0]) && !"OR".equals(names[0]))) {
                names = new String[] {"AND", names[0], entry.getKey().substring(names[0].length() + 1)};
            } else if (names.length != 3) {
                continue;
            }
            String operator = names[1].contains("[") ? names[1].substring(0, names[1].indexOf('[')) : names[1];
            String[] fields = names[2].replace("[", ",").replace("]", "").split(",");
            boolean all = true;
            boolean any = false;
            for (String field : fields) {
                boolean one = test(operator, path(row, field), value);
                all = all && one;
                any = any || one;
            }
            if ("OR".equals(names[0])) {
                result = fields.length == 1 ? result || any : result && any;
            } else {
                result = result && all;
            }
        }
        return result;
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

    /** The value at a dotted path of nested objects ("auditFlow.id"), or null. */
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

    /** Numbers, and dates (epoch milliseconds or date text), as BigDecimal; anything else as text. */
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

    private static void sort(List<JSONObject> rows, String sortField, String sortDir) {
        if (isEmpty(sortField)) {
            Collections.reverse(rows);
            return;
        }
        String[] fields = sortField.split(",");
        String[] dirs = isEmpty(sortDir) ? new String[0] : sortDir.split(",");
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

    // ------------------------------------------------------------------ dates

    /** Date text in the forms the app sends, as epoch milliseconds; null when it is none of them. */
    static Long parseDate(String text) {
        if (text == null) {
            return null;
        }
        for (String format : DATE_FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(format);
            parser.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = parser.parse(text.trim(), position);
            if (date != null && position.getIndex() == text.trim().length()) {
                return date.getTime();
            }
        }
        return null;
    }

    /** A date kept as epoch milliseconds or as date text, as epoch milliseconds; null when it is neither. */
    static Long millis(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String text = value == null ? "" : String.valueOf(value).trim();
        return text.matches("-?\\d+") ? Long.valueOf(text) : parseDate(text);
    }

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String today() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** The first millisecond of the day of this instant. */
    static long dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** A running number of the day for a kind of record: prefix + yyyyMMdd + 3 digits. */
    static String number(String prefix, String table, String field) {
        String stem = prefix + format(System.currentTimeMillis(), "yyyyMMdd");
        int count = Store.table(table).find(row -> String.valueOf(row.getString(field)).startsWith(stem)).size();
        return stem + String.format("%03d", count + 1);
    }

    // ------------------------------------------------------------------ members

    /** A member as the OA DTOs carry it (id, names, logo), from the "member" table; just the id when absent. */
    static JSONObject member(String id) {
        JSONObject view = new JSONObject(true);
        view.put("id", id);
        JSONObject member = isEmpty(id) ? null : Store.table("member").get(id);
        if (member != null) {
            for (String field : new String[] {"loginName", "realName", "nickName", "sjhm", "logo", "mt", "qy"}) {
                if (member.get(field) != null) {
                    view.put(field, member.get(field));
                }
            }
        }
        return view;
    }

    /** The name a member shows under: real name, company name, nick name, login name or phone. */
    static String memberName(String id) {
        JSONObject member = isEmpty(id) ? null : Store.table("member").get(id);
        if (member != null) {
            for (String field : new String[] {"realName", "qyfullname", "nickName", "loginName", "sjhm"}) {
                if (!isEmpty(member.getString(field))) {
                    return member.getString(field);
                }
            }
        }
        return null;
    }

    /** The "memberRelate" records joining a person and a business (either way round), in service (zt 15). */
    private static List<JSONObject> relations(String personId, String businessId) {
        return Store.table("memberRelate").find(relate -> {
            String source = relate.getString("sourceMemberId");
            String dest = relate.getString("destMemberId");
            boolean joins = (personId == null || personId.equals(source) || personId.equals(dest))
                    && (businessId == null || businessId.equals(source) || businessId.equals(dest));
            return joins && relate.getIntValue("zt") == MEMBER_IN_SERVICE;
        });
    }

    /** The businesses a person works for (in service), in the order joined. */
    static List<String> businessesOf(String personId) {
        Set<String> ids = new LinkedHashSet<String>();
        for (JSONObject relate : relations(personId, null)) {
            String other = personId.equals(relate.getString("sourceMemberId")) ? relate.getString("destMemberId")
                    : relate.getString("sourceMemberId");
            JSONObject member = isEmpty(other) ? null : Store.table("member").get(other);
            if (member != null && "member_business".equals(member.getString("mt"))) {
                ids.add(other);
            }
        }
        return new ArrayList<String>(ids);
    }

    /** The people who work for a business (in service). */
    static List<String> staffOf(String businessId) {
        Set<String> ids = new LinkedHashSet<String>();
        for (JSONObject relate : relations(null, businessId)) {
            String other = businessId.equals(relate.getString("sourceMemberId")) ? relate.getString("destMemberId")
                    : relate.getString("sourceMemberId");
            if (!isEmpty(other) && !other.equals(businessId)) {
                ids.add(other);
            }
        }
        return new ArrayList<String>(ids);
    }

    static boolean worksFor(String personId, String businessId) {
        return !isEmpty(personId) && !isEmpty(businessId) && !relations(personId, businessId).isEmpty();
    }

    /**
     * True when the person is an administrator of the business: the relation's ifAdmin attribute
     * (the relation's own "ifAdmin" field or an "attrs" entry attrName "ifAdmin") is "1".
     */
    static boolean isAdmin(String personId, String businessId) {
        if (isEmpty(personId) || isEmpty(businessId)) {
            return false;
        }
        for (JSONObject relate : relations(personId, businessId)) {
            if ("1".equals(relate.getString("ifAdmin"))) {
                return true;
            }
            JSONArray attrs = relate.getJSONArray("attrs");
            for (int i = 0; attrs != null && i < attrs.size(); i++) {
                JSONObject attr = attrs.getJSONObject(i);
                if (attr != null && "ifAdmin".equals(attr.getString("attrName"))
                        && "1".equals(attr.getString("attrValue"))) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The strings of a JSON array field, empty when absent. */
    static List<String> strings(JSONObject row, String field) {
        List<String> list = new ArrayList<String>();
        JSONArray array = row.getJSONArray(field);
        for (int i = 0; array != null && i < array.size(); i++) {
            if (array.get(i) != null) {
                list.add(array.getString(i));
            }
        }
        return list;
    }
}
