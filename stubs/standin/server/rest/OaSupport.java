package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * <li>filters: the params and otherParams an operation reads itself (SearchQuery applies the
 * rest);</li>
 * <li>members and employment, read from the member resources' tables "member" and
 * "memberRelate".</li>
 * </ul>
 */
final class OaSupport {

    static final int MEMBER_IN_SERVICE = 15;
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
            return SearchQuery.parseDate((String) value);
        }
        return value;
    }

    // ------------------------------------------------------------------ filters

    /** The filter's params without the given keys (those an operation reads itself). */
    static JSONObject without(JSONObject filter, String... keys) {
        JSONObject copy = filter.clone();
        JSONObject params = filter.getJSONObject("params");
        if (params != null) {
            params = params.clone();
            for (String key : keys) {
                params.remove(key);
            }
            copy.put("params", params);
        }
        return copy;
    }

    // ------------------------------------------------------------------ dates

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
