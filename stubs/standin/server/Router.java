package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's back-end: finds the endpoint for a call. A REST path goes to its
 * resource's operation; any other path to the endpoint registered for its last segments (so
 * "file/upload" answers "file/upload", "qqcym/file/upload" and "app/file/upload", and an end
 * followed by one more segment, such as an id, answers too); a GET of an
 * uploaded file's path returns the file. What nothing answers gets a 404 and a line on stderr,
 * which names the missing endpoint.
 */
public final class Router {

    private final Map<String, RestResource> resources = new LinkedHashMap<String, RestResource>();
    private final Map<String, Endpoint> paths = new LinkedHashMap<String, Endpoint>();
    private final Map<String, Endpoint> trees = new LinkedHashMap<String, Endpoint>();

    Router() {
    }

    /** Adds a REST resource (one per xxxRest). */
    public void resource(RestResource resource) {
        resources.put(resource.name(), resource);
    }

    /** Adds an endpoint for a path that is not under a REST resource, given by its last segments. */
    public void path(String pathEnd, Endpoint endpoint) {
        paths.put(pathEnd.replaceAll("^/+|/+$", ""), endpoint);
    }

    /**
     * Adds an endpoint for a path and every path below it, given by its leading segments (a REST
     * API whose resources take ids in the middle of the path, such as the chat server's
     * "plugins/restapi/v1/users/{name}/friend").
     */
    public void under(String pathStart, Endpoint endpoint) {
        trees.put(pathStart.replaceAll("^/+|/+$", ""), endpoint);
    }

    Reply route(Call call) throws Exception {
        for (Map.Entry<String, Endpoint> e : trees.entrySet()) {
            if (call.path.equals(e.getKey()) || call.path.startsWith(e.getKey() + "/")) {
                return e.getValue().handle(call);
            }
        }
        if (call.resource != null) {
            RestResource resource = resources.get(call.resource);
            Endpoint endpoint = resource == null ? null : resource.endpoint(call.op);
            if (endpoint != null) {
                return endpoint.handle(call);
            }
        }
        Endpoint best = null;
        int bestLength = -1;
        for (Map.Entry<String, Endpoint> e : paths.entrySet()) {
            String end = e.getKey();
            boolean match = call.path.equals(end) || call.path.endsWith("/" + end)
                    || call.path.matches("(.*/)?" + java.util.regex.Pattern.quote(end) + "/[^/]+");
            if (match && end.length() > bestLength) {
                best = e.getValue();
                bestLength = end.length();
            }
        }
        if (best != null) {
            return best.handle(call);
        }
        if ("GET".equals(call.method)) {
            Reply file = FileStore.serve(call.path);
            if (file != null) {
                return file;
            }
        }
        System.err.println("[stand-in] no endpoint: " + call.method + " :" + call.port + "/" + call.path);
        return Reply.notFound(call.path);
    }
}
