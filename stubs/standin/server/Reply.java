package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's back-end: what the server stand-in sends back. The data service's
 * envelope is {"code":0,"message":"...","result":...} (base.BaseResult: code 0 is success, any
 * other code an error whose text is in message); some replies carry their payload under another
 * field, given with {@link #ok(String, Object)}. The older stacks read plain JSON ({@link #json}):
 * the chat code wraps any JSON object it gets in a qinxin ResponseBean with status "10000".
 */
public final class Reply {

    public static final int CODE_OK = 0;
    public static final int CODE_ERROR = 1;

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success with the payload under "result". */
    public static Reply ok(Object result) {
        return ok("result", result);
    }

    /** Success with the payload under the given field (e.g. "files", "data"). */
    public static Reply ok(String field, Object payload) {
        Map<String, Object> envelope = envelope(CODE_OK, "操作成功");
        if (payload != null) {
            envelope.put(field, payload);
        }
        return json(envelope);
    }

    /** A refusal that the app shows: code 1 with the message. */
    public static Reply error(String message) {
        return json(envelope(CODE_ERROR, message));
    }

    /** Any JSON value as it is (bare lists, the older stacks' replies). */
    public static Reply json(Object value) {
        String text = JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect);
        return new Reply(200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Any JSON value with another HTTP status (an error of a plain REST API). */
    public static Reply json(int status, Object value) {
        Reply reply = json(value);
        return new Reply(status, reply.contentType, reply.body);
    }

    /** Plain text (the chat server's REST API answers a change with "1"). */
    public static Reply text(String text) {
        return new Reply(200, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Raw bytes, e.g. a stored file. */
    public static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data);
    }

    /** No stand-in answers this path: HTTP 404 with the error envelope. */
    static Reply notFound(String path) {
        String text = JSON.toJSONString(envelope(CODE_ERROR, "no stand-in for " + path));
        return new Reply(404, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> envelope(int code, String message) {
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        envelope.put("code", code);
        envelope.put("message", message);
        return envelope;
    }
}
