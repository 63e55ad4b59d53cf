package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's back-end servers (data service, file server, chat server): one HTTP
 * server on 127.0.0.1 at each port the app calls (80 for the data service on every host name the
 * app names, 8899 for the file hosts, 9090 for the chat server's REST API), all answering through
 * the same {@link Router}, and the chat server's XMPP port 5222 ({@link standin.chat.ChatServer}).
 * The hosts file stubs/hosts points the app's host names here; the fixed IP addresses the app names
 * are read through -Dtaltalia.fixed.ip=127.0.0.1. A reply to the older versions carries its dates as
 * the text they read (Call#fromOlderVersion, Reply#withTextDates).
 *
 * <p>The launcher and the tests call {@link #start()} in their own JVM (once; later calls do
 * nothing). It also runs by itself: {@code java standin.server.StandInServer}.
 */
public final class StandInServer {

    /** The ports the app calls. */
    static final int[] PORTS = {80, 8899, 9090};

    private static final String RUNNING = "standin.server.running";
    private static final List<HttpServer> SERVERS = new ArrayList<HttpServer>();

    private StandInServer() {
    }

    /**
     * Starts the servers unless they run in this JVM already (the flag is a system property, so a
     * second Robolectric sandbox does not bind the ports again; note that each sandbox then has
     * its own {@link Store}, and the servers answer from the first one's).
     */
    public static synchronized void start() throws IOException {
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        Router router = new Router();
        Routes.register(router);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        try {
            for (final int port : PORTS) {
                HttpServer server = HttpServer.create(new InetSocketAddress(loopback, port), 50);
                server.createContext("/", exchange -> answer(router, port, exchange));
                server.setExecutor(pool);
                server.start();
                SERVERS.add(server);
            }
        } catch (IOException e) {
            stop();
            throw new IOException("stand-in server: cannot listen on 127.0.0.1 at " + Arrays.toString(PORTS)
                    + " (port 80 needs root)", e);
        }
        try {
            standin.chat.ChatServer.start();
        } catch (Exception e) {
            stop();
            throw new IOException("chat server stand-in: cannot listen on 127.0.0.1:" + standin.chat.ChatServer.PORT, e);
        }
        System.setProperty(RUNNING, "true");
    }

    /** Stops the servers that this class started. */
    public static synchronized void stop() {
        for (HttpServer server : SERVERS) {
            server.stop(0);
        }
        SERVERS.clear();
        System.clearProperty(RUNNING);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on 127.0.0.1, ports " + Arrays.toString(PORTS) + " and "
                + standin.chat.ChatServer.PORT + "; Ctrl-C ends it");
        Thread.currentThread().join();
    }

    private static void answer(Router router, int port, HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestHeaders().getFirst("Host"),
                    exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(), port,
                    exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            reply = router.route(call);
            if (call.fromOlderVersion()) {
                reply = reply.withTextDates();
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error("stand-in server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
