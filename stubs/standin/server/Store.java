package standin.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's back-end database: the server stand-in's in-memory store, one
 * {@link Table} per kind of record ("member", "customer", ...). It lives as long as the JVM, so
 * what the app saves comes back from the find/list/count calls of the same run.
 */
public final class Store {

    private static final Map<String, Table> TABLES = new ConcurrentHashMap<String, Table>();

    private Store() {
    }

    public static Table table(String name) {
        return TABLES.computeIfAbsent(name, n -> new Table());
    }

    /** A new record id: 32 hex digits, the form of the ids the app gets from the data service. */
    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Empties every table and the stored files (a test's fresh start). */
    public static void clear() {
        for (Table table : TABLES.values()) {
            table.clear();
        }
        FileStore.clear();
    }
}
