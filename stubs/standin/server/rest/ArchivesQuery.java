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

/**
 * Stand-in for the maker's query layer (com.pelnenia SearchFilter applied by JpaSpecifications),
 * as archivesRest uses it: a SearchFilter JSON body ("page", "size", "sortField", "sortDir",
 * "params", "filterGroup") is applied to the records of a table, seen with their references
 * filled in. A key is "OPERATOR_field" or "LOGIC_OPERATOR_field" (e.g. "EQ_member.id",
 * "OR_LIKE_cphm,clmc", "GTE[yyyy-MM-dd]_rq"); a dotted field walks the nested objects; a blank
 * value drops the condition. Without a sortField the newest record comes first (the maker's
 * default "id desc"); a sortField without a direction sorts ascending.
 */
final class ArchivesQuery {

    private static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private ArchivesQuery() {
    }

    /** The page the filter asks for, in the data service's PageResult envelope (result, count). */
    static Reply page(List<JSONObject> rows, JSONObject filter) {
        List<JSONObject> matched = new ArrayList<JSONObject>();
        for (JSONObject row : rows) {
            if (matches(row, filter)) {
                matched.add(row);
            }
        }
        sort(matched, filter.getString("sortField"), filter.getString("sortDir"));
        int page = Math.max(1, filter.getIntValue("page"));
        int size = filter.getIntValue("size") > 0 ? filter.getIntValue("size") : 15;
        int from = (int) Math.min(matched.size(), (long) (page - 1) * size);
        int to = (int) Math.min(matched.size(), (long) from + size);
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        envelope.put("code", Reply.CODE_OK);
        envelope.put("message", "操作成功");
        envelope.put("result", new ArrayList<JSONObject>(matched.subList(from, to)));
        envelope.put("count", matched.size());
        return Reply.json(envelope);
    }

    /** True when the row meets the filter's params and filter groups. */
    static boolean matches(JSONObject row, JSONObject filter) {
        boolean result = matchesParams(row, filter.getJSONObject("params"));
        JSONObject groups = filter.getJSONObject("filterGroup");
        if (groups != null) {
            for (String name : groups.keySet()) {
                JSONObject group = groups.getJSONObject(name);
                boolean groupResult = matchesParams(row, group.getJSONObject("params"));
                if ("OR".equals(group.getString("logic"))) {
                    result = result || groupResult;
                } else {
                    result = result && groupResult;
                }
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
            if (String.valueOf(value).trim().isEmpty()) {
                continue;
            }
            String[] names = entry.getKey().split("_");
            if (names.length == 2) {
                names = new String[] {"AND", names[0], names[1]};
            } else if (names.length != 3) {
                continue;
            }
            String operator = names[1];
            int bracket = operator.indexOf('[');
            if (bracket >= 0) {
                operator = operator.substring(0, bracket);
            }
            String[] fields = names[2].replace("[", ",").replace("]", "").replaceAll("^,", "").split(",");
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
                for (Object one : values(value)) {
                    if (same(actual, one)) {
                        return true;
                    }
                }
                return false;
            case "NOTIN":
                for (Object one : values(value)) {
                    if (same(actual, one)) {
                        return false;
                    }
                }
                return true;
            case "BETWEEN":
                String[] bounds = String.valueOf(value).split(",");
                return actual != null && bounds.length == 2 && compare(actual, bounds[0]) >= 0
                        && compare(actual, bounds[1]) <= 0;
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

    /** The value at a dotted path of nested objects ("commonInfo.vehArchives.id"), or null. */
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

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object actual, Object value) {
        Object a = comparable(actual);
        Object b = comparable(value);
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b);
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** Numbers and dates (stored as epoch milliseconds, or given as date text) as BigDecimal. */
    private static Object comparable(Object value) {
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        if (value instanceof Boolean) {
            return value;
        }
        String text = String.valueOf(value).trim();
        if (text.matches("-?\\d+(\\.\\d+)?")) {
            return new BigDecimal(text);
        }
        Long millis = parseDate(text);
        return millis != null ? new BigDecimal(millis) : text;
    }

    /** Date text in the forms the app sends, as epoch milliseconds; null when it is none of them. */
    static Long parseDate(String text) {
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

    private static void sort(List<JSONObject> rows, String sortField, String sortDir) {
        if (sortField == null || sortField.trim().isEmpty()) {
            Collections.reverse(rows);
            return;
        }
        String[] fields = sortField.split(",");
        String[] dirs = sortDir == null || sortDir.trim().isEmpty() ? new String[0] : sortDir.split(",");
        Comparator<JSONObject> order = null;
        for (int i = 0; i < fields.length; i++) {
            final String field = fields[i].trim();
            String dir = dirs.length == 0 ? "asc" : dirs.length == 1 ? dirs[0] : i < dirs.length ? dirs[i] : "asc";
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

    /** The ids of a JSON array body (the delete calls), empty when the body holds none. */
    static List<String> ids(Object body) {
        List<String> ids = new ArrayList<String>();
        if (body instanceof JSONArray) {
            for (Object id : (JSONArray) body) {
                if (id != null) {
                    ids.add(id.toString());
                }
            }
        } else if (body instanceof String) {
            ids.add((String) body);
        }
        return ids;
    }
}
