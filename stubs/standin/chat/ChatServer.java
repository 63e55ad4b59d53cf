package standin.chat;

import org.apache.vysper.storage.OpenStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.modules.extension.xep0160_offline_storage.MemoryOfflineStorageProvider;
import org.apache.vysper.xmpp.modules.roster.Roster;
import org.apache.vysper.xmpp.modules.roster.RosterException;
import org.apache.vysper.xmpp.modules.roster.persistence.MemoryRosterManager;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.stanza.Stanza;

/**
 * Stand-in for the chat server that the chat part (qinxin) talks XMPP to with Smack at
 * MainApplication.SERVER_CHAT_URL:SERVER_CHAT_PORT: an Apache Vysper server for the domain that the
 * app addresses (the fixed address setting, -Dtaltalia.fixed.ip), listening on 127.0.0.1:5222
 * without TLS ({@link PlainEndpoint}). Its accounts are the server stand-in's members
 * ({@link ChatAccounts}); it keeps their rosters (the friends) and their offline messages, and
 * serves the group chat rooms at "conference." + domain ({@link ChatRooms}). The chat server's REST
 * API on 9090 (standin.server.rest.ChatUsersApi and the others) reads and changes the same rosters
 * and rooms.
 */
public final class ChatServer {

    public static final int PORT = 5222;

    private static XMPPServer server;
    private static MemoryRosterManager rosters;
    private static ChatRooms rooms;

    private ChatServer() {
    }

    /** Starts the server (once; later calls do nothing). */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        OpenStorageProviderRegistry storage = new OpenStorageProviderRegistry();
        storage.add(new ChatAccounts());
        rosters = new MemoryRosterManager();
        storage.add(rosters);
        storage.add(new MemoryOfflineStorageProvider());
        XMPPServer xmpp = new XMPPServer(domain());
        xmpp.setStorageProviderRegistry(storage);
        // Vysper builds a TLS context at start; without a certificate it is an empty one, which
        // no session uses, as the endpoint offers no TLS.
        xmpp.setTLSCertificateInfo((java.io.InputStream) null, "");
        xmpp.addEndpoint(new PlainEndpoint(PORT));
        xmpp.start();
        rooms = new ChatRooms();
        xmpp.addModule(rooms);
        server = xmpp;
    }

    /** The server's domain: the address under which the app reaches it. */
    public static String domain() {
        return System.getProperty("taltalia.fixed.ip", "127.0.0.1");
    }

    /** The bare JID of a chat user. */
    public static Entity jid(String username) {
        return new EntityImpl(username, domain(), null);
    }

    /** A user's roster (the friends, with the subscription state of each). */
    public static Roster roster(String username) throws RosterException {
        return rosters.retrieve(jid(username));
    }

    /** The group chat rooms. */
    public static ChatRooms rooms() {
        return rooms;
    }

    static ServerRuntimeContext context() {
        return server.getServerRuntimeContext();
    }

    /** Delivers a stanza that the server itself sends (to every session of the receiver). */
    static void send(Entity receiver, Stanza stanza) {
        try {
            context().getStanzaRelay().relay(receiver, stanza, new IgnoreFailureStrategy());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
