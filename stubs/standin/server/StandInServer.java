package standin.server;

import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.http.UriCompliance;
import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stand-in for the maker's back-end servers (data service, file server, chat server): one HTTP
 * server (Jetty) listening on 127.0.0.1 at each port the app calls (80 for the data service on every
 * host name the app names, 8899 for the file hosts, 9090 for the chat server's REST API), all
 * answering through the same {@link Router}, and the chat server's XMPP port 5222
 * ({@link standin.chat.ChatServer}). It takes request targets that begin with "//", as the app
 * sends them (the JDK's own HTTP server refuses those since 17.0.21).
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
    private static Server server;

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
        QueuedThreadPool pool = new QueuedThreadPool();
        pool.setName("stand-in-server");
        pool.setDaemon(true);
        server = new Server(pool);
        HttpConfiguration config = new HttpConfiguration();
        config.setUriCompliance(UriCompliance.LEGACY);
        config.setSendServerVersion(false);
        for (int port : PORTS) {
            ServerConnector connector = new ServerConnector(server, new HttpConnectionFactory(config));
            connector.setHost("127.0.0.1");
            connector.setPort(port);
            server.addConnector(connector);
        }
        server.setHandler(new Handler.Abstract() {
            @Override
            public boolean handle(Request request, Response response, Callback callback) throws Exception {
                answer(router, request, response, callback);
                return true;
            }
        });
        try {
            server.start();
        } catch (Exception e) {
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
        if (server != null) {
            try {
                server.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            server = null;
        }
        System.clearProperty(RUNNING);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on 127.0.0.1, ports " + Arrays.toString(PORTS) + " and "
                + standin.chat.ChatServer.PORT + "; Ctrl-C ends it");
        Thread.currentThread().join();
    }

    private static void answer(Router router, Request request, Response response, Callback callback) {
        Reply reply;
        try {
            String host = request.getHeaders().get(HttpHeader.HOST);
            Call call = new Call(request.getMethod(), host == null ? request.getHttpURI().getHost() : host,
                    request.getHttpURI().getDecodedPath(), request.getHttpURI().getQuery(),
                    Request.getLocalPort(request), request.getHeaders().get(HttpHeader.CONTENT_TYPE),
                    Content.Source.asInputStream(request).readAllBytes());
            reply = router.route(call);
            if (call.fromOlderVersion()) {
                reply = reply.withTextDates();
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error("stand-in server error: " + e);
        }
        response.setStatus(reply.status);
        response.getHeaders().put(HttpHeader.CONTENT_TYPE, reply.contentType);
        response.write(true, ByteBuffer.wrap(reply.body), callback);
    }
}
