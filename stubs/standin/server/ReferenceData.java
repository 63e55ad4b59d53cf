package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the maker's reference tables, read once from the plain data file
 * stubs/reference-data.json (another file with -Dstandin.data=&lt;path&gt;). Each top-level field
 * is one list: "dictionaries" holds the dictionary tree as flat nodes (id, code, name, parentId,
 * dicLevel, pathCode = the codes from the root joined), the areas being the XZQY dictionary;
 * "vehicleTypes" holds vehicle kinds, brands and series (id, name, parentId, level, firstLetter).
 * Callers get copies.
 */
public final class ReferenceData {

    private static JSONObject data;

    private ReferenceData() {
    }

    /** One list of the data file (e.g. "dictionaries", "vehicleTypes"); empty when absent. */
    public static JSONArray list(String section) {
        JSONArray value = load().getJSONArray(section);
        return value == null ? new JSONArray() : JSON.parseArray(value.toJSONString());
    }

    private static synchronized JSONObject load() {
        if (data == null) {
            String file = System.getProperty("standin.data", "stubs/reference-data.json");
            try {
                data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("reference data not readable: " + file
                        + " (run from the project folder or set -Dstandin.data)", e);
            }
        }
        return data;
    }
}
