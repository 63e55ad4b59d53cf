package standin.chat;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.MinaBackedSessionContext;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.StanzaWriteInfo;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.xmpp.protocol.NamespaceURIs;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.stanza.Stanza;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the chat server's client port: Vysper's TCP endpoint, bound to 127.0.0.1 only, whose
 * sessions offer no TLS. Vysper offers SASL only on an encrypted stream, so each session starts in
 * that state: the stream features name the SASL mechanisms (PLAIN) at once, and Smack, whose
 * security mode "enabled" only uses TLS where the server offers it, logs in on the plain stream.
 * A session writes a stream header (with the XML prolog, left open) exactly when the stanza is
 * one; Vysper's own session marks the next write after a stream restart as the header, which a
 * stanza relayed from another session at that moment could take.
 */
final class PlainEndpoint implements Endpoint {

    private final int port;
    private ServerRuntimeContext context;
    private NioSocketAcceptor acceptor;

    PlainEndpoint(int port) {
        this.port = port;
    }

    @Override
    public void setServerRuntimeContext(ServerRuntimeContext context) {
        this.context = context;
    }

    @Override
    public void start() throws IOException {
        DefaultIoFilterChainBuilder chain = new DefaultIoFilterChainBuilder();
        chain.addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
        XmppIoHandlerAdapter handler = new XmppIoHandlerAdapter() {
            @Override
            public void sessionCreated(IoSession session) throws Exception {
                SessionStateHolder state = new SessionStateHolder();
                session.setAttribute(ATTRIBUTE_VYSPER_SESSION, new PlainSession(context, state, session));
                session.setAttribute(ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER, state);
                state.setState(SessionState.ENCRYPTED);
            }
        };
        handler.setServerRuntimeContext(context);
        // One I/O thread for all sessions: Vysper's decoder shares one UTF-8 CharsetDecoder among
        // them, and two sessions decoded at once on two threads break it (IllegalStateException),
        // which closes a session.
        acceptor = new NioSocketAcceptor(1);
        acceptor.setFilterChainBuilder(chain);
        acceptor.setHandler(handler);
        acceptor.setReuseAddress(true);
        acceptor.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
    }

    @Override
    public void stop() {
        acceptor.unbind();
        acceptor.dispose();
    }

    private static final class PlainSession extends MinaBackedSessionContext {

        private final IoSession session;

        PlainSession(ServerRuntimeContext context, SessionStateHolder state, IoSession session) {
            super(context, state, session);
            this.session = session;
        }

        @Override
        public void write(Stanza stanza) {
            boolean header = "stream".equals(stanza.getName())
                    && NamespaceURIs.HTTP_ETHERX_JABBER_ORG_STREAMS.equals(stanza.getNamespaceURI());
            session.write(new StanzaWriteInfo(stanza, header));
        }
    }
}
