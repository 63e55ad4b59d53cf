package standin.server;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's back-end: one REST resource of the data service (memberRest,
 * customerRest, ...). A subclass names its resource and, in its constructor, binds each operation
 * that the app calls to an {@link Endpoint}: op("findValidMember", call -> ...). The same
 * resource answers under every prefix the app uses (dataService/api/v1, dataService/api/v1_1,
 * dataService, qqcym, ...); an endpoint that must tell them apart reads {@link Call#prefix}.
 */
public abstract class RestResource {

    private final String name;
    private final Map<String, Endpoint> ops = new HashMap<String, Endpoint>();

    protected RestResource(String name) {
        this.name = name;
    }

    public final String name() {
        return name;
    }

    protected final void op(String op, Endpoint endpoint) {
        ops.put(op, endpoint);
    }

    final Endpoint endpoint(String op) {
        return ops.get(op);
    }
}
