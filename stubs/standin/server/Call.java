package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the maker's back-end: one request to the server stand-in, as an endpoint sees it.
 * The path is taken without leading or doubled slashes (the app builds some URLs with "//").
 * For a REST path ".../&lt;prefix&gt;/&lt;xxxRest&gt;/&lt;op&gt;[/rest...]" it tells the prefix
 * (e.g. "dataService/api/v1_1", "qqcym"), the resource, the operation and the segments after it.
 * Parameters come from the query string and from a form-encoded or multipart body; a JSON body
 * (the app's POSTs send one, always with a JSON content type, even for form bodies) is read with
 * {@link #json()}. The Host header tells which version calls ({@link #fromOlderVersion()}).
 */
public final class Call {

    /**
     * The host names that only the older versions call (common.net.CYHttpConstant,
     * net.CYHttpConstant, util.Info, biz, and the literals of activity, fragment and
     * vehicle.used.activity) and the fixed IP address setting; the current version calls
     * www.carclub.example, www.service-host.example and www.qqcy.example.
     */
    private static final Set<String> OLDER_HOSTS = new HashSet<String>(Arrays.asList("www.service.example",
            "www.vehicle-portal.example", "api.carplatform.example", "www.autotrade.example", "www.carportal.example",
            "www.carmarket.example", "www.carapp.example", "www.appserver.example", "www.carshop.example",
            "www.carsite.example", "www.auction-portal.example", "api.example", "api.vehicles.example",
            "www.vehicle-dictionary.example", System.getProperty("taltalia.fixed.ip", "127.0.0.1")));
    /** On www.carclub.example, which both call, the oldest version's paths start with these. */
    private static final Set<String> OLDER_PATHS = new HashSet<String>(Arrays.asList("app", "api"));

    public final String method;
    public final String path;
    /** The host name the app called, without the port. */
    public final String host;
    public final int port;
    public final String prefix;
    public final String resource;
    public final String op;
    public final List<String> tail;

    private final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
    private final List<Part> parts = new ArrayList<Part>();
    private final byte[] body;

    Call(String method, String host, String rawPath, String rawQuery, int port, String contentType, byte[] body) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        this.port = port;
        this.body = body == null ? new byte[0] : body;
        this.path = normalise(rawPath);
        List<String> segments = path.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(path.split("/"));
        int rest = -1;
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).endsWith("Rest")) {
                rest = i;
                break;
            }
        }
        if (rest >= 0) {
            prefix = join(segments.subList(0, rest));
            resource = segments.get(rest);
            op = rest + 1 < segments.size() ? segments.get(rest + 1) : "";
            tail = rest + 2 < segments.size() ? segments.subList(rest + 2, segments.size())
                    : Collections.<String>emptyList();
        } else {
            prefix = "";
            resource = null;
            op = null;
            tail = Collections.emptyList();
        }
        parseForm(rawQuery);
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(contentType);
        } else if (!looksLikeJson()) {
            parseForm(new String(this.body, StandardCharsets.UTF_8));
        }
    }

    /**
     * Whether the call comes from the older versions (middle and oldest): a host that only they
     * call, or on the shared host a path that only they use.
     */
    public boolean fromOlderVersion() {
        return OLDER_HOSTS.contains(host)
                || "www.carclub.example".equals(host) && OLDER_PATHS.contains(path.split("/")[0]);
    }

    /** The first value of a query or form parameter, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The first value of a query or form parameter, or the default when absent or empty. */
    public String param(String name, String dflt) {
        String value = param(name);
        return value == null || value.isEmpty() ? dflt : value;
    }

    /** Every value of a repeated parameter. */
    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    /** The body as text. */
    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body as an object; an empty object when the body is empty or not a JSON object. */
    public JSONObject json() {
        Object value = jsonValue();
        return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
    }

    /** The JSON body as whatever it holds (object, array, string, number), or null. */
    public Object jsonValue() {
        if (!looksLikeJson()) {
            return null;
        }
        try {
            return JSON.parse(bodyText().trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The parts of a multipart body (files and fields), in order. */
    public List<Part> parts() {
        return parts;
    }

    private boolean looksLikeJson() {
        String text = bodyText().trim();
        return text.startsWith("{") || text.startsWith("[") || text.startsWith("\"");
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            add(key, value);
        }
    }

    private void add(String key, String value) {
        List<String> values = params.get(key);
        if (values == null) {
            values = new ArrayList<String>();
            params.put(key, values);
        }
        values.add(value);
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                break;
            }
            headersStart = skipLineBreak(headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) {
                break;
            }
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            int dataEnd = next;
            if (dataEnd >= 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') {
                dataEnd -= 2;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headersEnd + 4, Math.max(0, dataEnd - (headersEnd + 4)));
            addPart(headers, data.toByteArray());
            start = next;
        }
    }

    private void addPart(String headers, byte[] data) {
        String name = null;
        String fileName = null;
        String type = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        Part part = new Part(name, fileName, type, data);
        parts.add(part);
        if (!part.isFile() && name != null) {
            add(name, part.text());
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private int skipLineBreak(int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static String normalise(String rawPath) {
        String p = rawPath == null ? "" : rawPath.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static String join(List<String> segments) {
        StringBuilder sb = new StringBuilder();
        for (String s : segments) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
