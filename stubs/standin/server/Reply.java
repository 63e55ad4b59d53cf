package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the maker's back-end: what the server stand-in sends back. The data service's
 * envelope is {"code":0,"message":"...","result":...} (base.BaseResult: code 0 is success, any
 * other code an error whose text is in message); some replies carry their payload under another
 * field, given with {@link #ok(String, Object)}. The older stacks read plain JSON ({@link #json}):
 * the chat code wraps any JSON object it gets in a qinxin ResponseBean with status "10000".
 * Dates: see {@link #DATE_FIELDS}.
 */
public final class Reply {

    public static final int CODE_OK = 0;
    public static final int CODE_ERROR = 1;

    /**
     * The fields that hold dates, known by name (the Date fields of the DTOs): the Store keeps them
     * as epoch milliseconds (the endpoints turn the app's date text in them into that), the current
     * version reads them so, and a reply to the older versions carries them as {@link #TEXT_DATE}
     * text, which their Gson reads ({@link #withTextDates()}). An endpoint that stores another
     * date field adds it here.
     */
    public static final Set<String> DATE_FIELDS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            "amSignInPlanTime", "amSignInTime", "amSignOutPlanTime", "amSignOutTime", "approveTime", "bcsyrq",
            "begDate", "begindate", "cjrq", "clnjrq", "clnjrqe", "clsj", "commentdate", "commercialDateTemp",
            "commercialInsuranceDueDate", "compulsoryDateTemp", "compulsoryInsuranceDueDate", "createDate",
            "csXssj", "czDate", "date", "dqrq", "endDate", "endTime", "enddate", "expenseDate", "fbrq", "hcsj",
            "hfrq", "hfsj", "inTime", "jcsj", "joinDate", "jqxrq", "jqxrqe", "jszsgsj", "jzrq", "khqxjssj",
            "khqxkssj", "ksrq", "leaveFactoryTime", "lfsj", "operationCertificateDueDate", "operationDateTemp",
            "optime", "pbrq", "pgsqsj", "pmSignInPlanTime", "pmSignInTime", "pmSignOutPlanTime",
            "pmSignOutTime", "publishDate", "punchDate", "punchTime", "purchaseDate", "readTime",
            "recorderDate", "registerDate", "reminddate", "rksj", "rq", "rzrq", "secondaryDateTemp",
            "secondaryMaintenanceCardDueDate", "sendTime", "shrq", "shsj", "sqsj", "sr", "startDate",
            "startTime", "syxrq", "syxrqe", "tgclnjrq", "tgclnjrqe", "tgjqxrq", "tgjqxrqe", "tgsyxrq",
            "tgsyxrqe", "tgyyzdqrq", "transferDate", "tx", "tzsj", "vehicleDateTemp", "vehicleLicenceDueDate",
            "workTime", "wxrq", "xcgcsj", "xchfrq", "xcsyrq", "xshfsj", "xslfsj", "ydsj", "yxq", "yyzdqrq",
            "zcdxsj", "zcrq", "ztTime", "ztsj")));

    /** The older versions' date form (their first-commit parsers). */
    static final String TEXT_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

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

    /**
     * This reply as the older versions read it: in a JSON body, every number under a name of
     * {@link #DATE_FIELDS} becomes {@link #TEXT_DATE} text; anything else stays as it is.
     */
    Reply withTextDates() {
        if (!contentType.startsWith("application/json")) {
            return this;
        }
        Object value;
        try {
            value = JSON.parse(new String(body, StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (RuntimeException e) {
            return this;
        }
        String text = JSON.toJSONString(textDates(null, value), SerializerFeature.DisableCircularReferenceDetect);
        return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    private static Object textDates(String name, Object value) {
        if (value instanceof JSONObject) {
            for (Map.Entry<String, Object> entry : ((JSONObject) value).entrySet()) {
                entry.setValue(textDates(entry.getKey(), entry.getValue()));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, textDates(null, array.get(i)));
            }
        } else if (value instanceof Number && DATE_FIELDS.contains(name)) {
            return new SimpleDateFormat(TEXT_DATE).format(new Date(((Number) value).longValue()));
        }
        return value;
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
