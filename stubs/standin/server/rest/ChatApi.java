package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import standin.server.Call;
import standin.server.Reply;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the chat server's REST API (the "plugins/restapi/v1/..." paths on port 9090 that
 * the chat part's biz classes call): what its resources share. Replies are plain JSON (no
 * envelope); a list is {"size": n, "&lt;item&gt;": ...} with the one item as an object when n is 1
 * and an array otherwise, as the chat code reads it; a change answers "1"; an unknown record is a
 * 404 with {"exception", "message"}. Lists come in pages of ten, the first page being 1.
 */
final class ChatApi {

    static final String BASE = "plugins/restapi/v1/";
    static final int PAGE_SIZE = 10;

    private ChatApi() {
    }

    /** The path segments after the resource's own path (e.g. [name, "friend"] for users/name/friend). */
    static List<String> segments(Call call, String resourcePath) {
        String rest = call.path.substring(resourcePath.length()).replaceAll("^/+", "");
        return rest.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(rest.split("/")));
    }

    /** A list in the API's form. */
    static JSONObject list(String item, List<JSONObject> items) {
        JSONObject list = new JSONObject(true);
        list.put("size", items.size());
        if (items.size() == 1) {
            list.put(item, items.get(0));
        } else if (items.size() > 1) {
            list.put(item, new JSONArray(new ArrayList<Object>(items)));
        }
        return list;
    }

    /** The requested page (parameter "page", from 1; 0 and less give the first) of the items. */
    static List<JSONObject> page(Call call, List<JSONObject> items) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        return items.subList(from, Math.min(items.size(), from + PAGE_SIZE));
    }

    static Reply done() {
        return Reply.text("1");
    }

    static Reply notFound(String exception, String message) {
        return Reply.json(404, error(exception, message));
    }

    static JSONObject error(String exception, String message) {
        JSONObject error = new JSONObject(true);
        error.put("exception", exception);
        error.put("message", message);
        return error;
    }

    /** A time as the chat code parses it ("yyyy-MM-dd'T'HH:mm:ss.SSSZ"). */
    static String time(long millis) {
        return OaSupport.format(millis, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }
}
