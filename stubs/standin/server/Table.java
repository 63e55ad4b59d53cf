package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the maker's back-end: one kind of record in the in-memory {@link Store}, kept in
 * the order saved. Records are JSON objects with a string "id"; callers get copies, so a change
 * counts only once it is saved.
 */
public final class Table {

    private final Map<String, JSONObject> rows = new LinkedHashMap<String, JSONObject>();

    Table() {
    }

    /** Stores the record (a new id when it has none, else replacing the one with its id); returns the stored copy. */
    public synchronized JSONObject save(JSONObject record) {
        JSONObject copy = copy(record);
        String id = copy.getString("id");
        if (id == null || id.isEmpty()) {
            id = Store.newId();
            copy.put("id", id);
        }
        rows.put(id, copy);
        return copy(copy);
    }

    /** The record with this id, or null. */
    public synchronized JSONObject get(String id) {
        JSONObject row = id == null ? null : rows.get(id);
        return row == null ? null : copy(row);
    }

    /** The records that match, in the order saved. */
    public synchronized List<JSONObject> find(Predicate<JSONObject> filter) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject row : rows.values()) {
            if (filter.test(row)) {
                result.add(copy(row));
            }
        }
        return result;
    }

    /** Every record, in the order saved. */
    public List<JSONObject> all() {
        return find(row -> true);
    }

    /** Removes the record with this id; false when there was none. */
    public synchronized boolean remove(String id) {
        return id != null && rows.remove(id) != null;
    }

    synchronized void clear() {
        rows.clear();
    }

    private static JSONObject copy(JSONObject record) {
        return JSON.parseObject(JSON.toJSONString(record));
    }
}
