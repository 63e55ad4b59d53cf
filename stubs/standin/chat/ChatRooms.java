package standin.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.vysper.xml.fragment.Attribute;
import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xml.fragment.XMLFragment;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.MUCModule;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Affiliation;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Conference;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Occupant;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Role;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.Room;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.model.RoomType;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.stanzas.MucUserItem;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.stanzas.Status;
import org.apache.vysper.xmpp.modules.extension.xep0045_muc.stanzas.X;
import org.apache.vysper.xmpp.protocol.NamespaceURIs;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.protocol.StanzaProcessor;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.stanza.PresenceStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

import java.util.ArrayList;
import java.util.List;

import standin.server.Store;
import standin.server.Table;

/**
 * Stand-in for the chat server's group chat service ("conference." + domain): Vysper's multi-user
 * chat module (joining, leaving, group messages to every occupant), whose rooms are members-only
 * and persistent, with what the chat part needs beyond it:
 * <ul>
 * <li>a room record in the Store table "chatRoom" (id = roomName, roomName, naturalName, owner
 * and members as user names, creationDate), which the REST API (ChatRoomsApi) creates, lists,
 * renames and destroys, and whose owner and members are the room's affiliations;</li>
 * <li>an invitation (ChatUtil.inviteMumber: a message to the room with the muc#user invite and
 * the app's own properties) makes the invitee a member and is passed on to the invitee from the
 * room, with those properties;</li>
 * <li>a member removed by the owner (kick) or leaving (REST) is taken out of the room with the
 * presence that tells so (status 307, or 321); a destroyed room sends its occupants an
 * unavailable presence with &lt;destroy/&gt;.</li>
 * </ul>
 */
public final class ChatRooms extends MUCModule {

    public static final String SUBDOMAIN = "conference";

    private final Conference conference;
    private StanzaProcessor invites;

    ChatRooms() {
        this(new Conference("Conference"));
    }

    private ChatRooms(Conference conference) {
        super(SUBDOMAIN, conference);
        this.conference = conference;
    }

    private static Table records() {
        return Store.table("chatRoom");
    }

    /** A room's record, or null. */
    public JSONObject room(String roomName) {
        return records().get(roomName);
    }

    /** The rooms that the user owns or is a member of, oldest first. */
    public List<JSONObject> roomsOf(String username) {
        return records().find(r -> username.equals(r.getString("owner")) || members(r).contains(username));
    }

    /** Creates a room with its owner and members; false when the name is taken or missing. */
    public synchronized boolean create(String roomName, String naturalName, String owner, List<String> members) {
        if (roomName == null || roomName.isEmpty() || owner == null || room(roomName) != null) {
            return false;
        }
        JSONObject record = new JSONObject(true);
        record.put("id", roomName);
        record.put("roomName", roomName);
        record.put("naturalName", naturalName == null || naturalName.isEmpty() ? roomName : naturalName);
        record.put("owner", owner);
        JSONArray list = new JSONArray();
        for (String member : members) {
            if (!member.equals(owner) && !list.contains(member)) {
                list.add(member);
            }
        }
        record.put("members", list);
        record.put("creationDate", System.currentTimeMillis());
        records().save(record);
        Room room = conference.createRoom(jid(roomName), record.getString("naturalName"), RoomType.MembersOnly,
                RoomType.Persistent, RoomType.NonAnonymous);
        room.getAffiliations().add(ChatServer.jid(owner), Affiliation.Owner);
        for (Object member : list) {
            room.getAffiliations().add(ChatServer.jid((String) member), Affiliation.Member);
        }
        return true;
    }

    /** Renames a room; false when there is no such room. */
    public synchronized boolean rename(String roomName, String naturalName) {
        JSONObject record = room(roomName);
        if (record == null || naturalName == null || naturalName.isEmpty()) {
            return false;
        }
        record.put("naturalName", naturalName);
        records().save(record);
        return true;
    }

    /**
     * Takes a member out of a room: kicked by the owner (status 307, the member keeps the member
     * affiliation in the presence, as a kick does) or leaving (321, affiliation none). False when
     * the user is no member.
     */
    public synchronized boolean removeMember(String roomName, String username, boolean kicked) {
        JSONObject record = room(roomName);
        if (record == null || !members(record).remove(username)) {
            return false;
        }
        JSONArray list = record.getJSONArray("members");
        list.remove(username);
        records().save(record);
        Room room = conference.findRoom(jid(roomName));
        if (room != null) {
            room.getAffiliations().remove(ChatServer.jid(username));
            XMLElement item = kicked ? new MucUserItem(Affiliation.Member, Role.None) : new MucUserItem(Affiliation.None, Role.None);
            Status status = new Status(kicked ? Status.StatusCode.BEEN_KICKED : Status.StatusCode.REMOVED_BY_AFFILIATION);
            for (Occupant gone : new ArrayList<Occupant>(room.getOccupants())) {
                if (gone.getJid().getBareJID().equals(ChatServer.jid(username))) {
                    room.removeOccupant(gone.getJid());
                    Entity from = new EntityImpl(room.getJID(), gone.getNick());
                    ChatServer.send(gone.getJid(), presence(from, gone.getJid(), item, status));
                    for (Occupant other : room.getOccupants()) {
                        ChatServer.send(other.getJid(), presence(from, other.getJid(), item, status));
                    }
                }
            }
        }
        return true;
    }

    /** Destroys a room: its occupants are told and its record goes; false when there is none. */
    public synchronized boolean destroy(String roomName) {
        if (room(roomName) == null) {
            return false;
        }
        records().remove(roomName);
        Room room = conference.findRoom(jid(roomName));
        if (room != null) {
            XMLElement item = new MucUserItem(Affiliation.None, Role.None);
            XMLElement destroy = new XMLElement(NamespaceURIs.XEP0045_MUC_USER, "destroy", null,
                    (List<Attribute>) null, (List<XMLFragment>) null);
            for (Occupant occupant : new ArrayList<Occupant>(room.getOccupants())) {
                Entity from = new EntityImpl(room.getJID(), occupant.getNick());
                ChatServer.send(occupant.getJid(), presence(from, occupant.getJid(), item, destroy));
            }
            conference.deleteRoom(room.getJID());
        }
        return true;
    }

    private static Stanza presence(Entity from, Entity to, XMLElement... inner) {
        return StanzaBuilder.createPresenceStanza(from, to, null, PresenceStanzaType.UNAVAILABLE, null, null)
                .addPreparedElement(new X(NamespaceURIs.XEP0045_MUC_USER, inner)).build();
    }

    private static List<String> members(JSONObject record) {
        return record.getJSONArray("members").toJavaList(String.class);
    }

    private static Entity jid(String roomName) {
        return new EntityImpl(roomName, SUBDOMAIN + "." + ChatServer.domain(), null);
    }

    @Override
    public StanzaProcessor getStanzaProcessor() {
        if (invites == null) {
            final StanzaProcessor muc = super.getStanzaProcessor();
            invites = new StanzaProcessor() {
                @Override
                public void processStanza(ServerRuntimeContext context, SessionContext session, Stanza stanza,
                        SessionStateHolder state) {
                    if (!invite(stanza)) {
                        muc.processStanza(context, session, stanza, state);
                    }
                }

                @Override
                public void processTLSEstablished(SessionContext session, SessionStateHolder state) {
                    muc.processTLSEstablished(session, state);
                }
            };
        }
        return invites;
    }

    /**
     * Handles a mediated invitation by a member of the room: the invitee becomes a member and gets
     * the invitation from the room, with the inviter and every other element the message carried.
     */
    private synchronized boolean invite(Stanza stanza) {
        if (!"message".equals(stanza.getName()) || stanza.getTo() == null || stanza.getTo().getResource() != null
                || stanza.getFrom() == null) {
            return false;
        }
        XMLElement invite = null;
        for (XMLElement x : stanza.getInnerElementsNamed("x", NamespaceURIs.XEP0045_MUC_USER)) {
            for (XMLElement inner : x.getInnerElementsNamed("invite", NamespaceURIs.XEP0045_MUC_USER)) {
                invite = inner;
            }
        }
        if (invite == null || invite.getAttributeValue("to") == null) {
            return false;
        }
        String roomName = stanza.getTo().getNode();
        JSONObject record = room(roomName);
        String inviter = stanza.getFrom().getNode();
        if (record == null || !(inviter.equals(record.getString("owner")) || members(record).contains(inviter))) {
            ChatServer.send(stanza.getFrom(), StanzaBuilder.createMessageStanza(stanza.getTo(), stanza.getFrom(), null, null)
                    .addAttribute("type", "error")
                    .startInnerElement("error", NamespaceURIs.JABBER_CLIENT).addAttribute("type", "auth")
                    .startInnerElement("forbidden", NamespaceURIs.URN_IETF_PARAMS_XML_NS_XMPP_STANZAS).endInnerElement()
                    .endInnerElement().build());
            return true;
        }
        Entity invitee;
        try {
            invitee = EntityImpl.parse(invite.getAttributeValue("to")).getBareJID();
        } catch (Exception e) {
            return true;
        }
        if (!invitee.getNode().equals(record.getString("owner")) && !members(record).contains(invitee.getNode())) {
            record.getJSONArray("members").add(invitee.getNode());
            records().save(record);
            Room room = conference.findRoom(stanza.getTo());
            if (room != null) {
                room.getAffiliations().add(invitee, Affiliation.Member);
            }
        }
        StanzaBuilder forward = StanzaBuilder.createMessageStanza(stanza.getTo(), invitee, null, null);
        forward.startInnerElement("x", NamespaceURIs.XEP0045_MUC_USER)
                .startInnerElement("invite", NamespaceURIs.XEP0045_MUC_USER)
                .addAttribute("from", stanza.getFrom().getBareJID().getFullQualifiedName())
                .endInnerElement().endInnerElement();
        for (XMLElement inner : stanza.getInnerElements()) {
            if (!("x".equals(inner.getName()) && NamespaceURIs.XEP0045_MUC_USER.equals(inner.getNamespaceURI()))) {
                forward.addPreparedElement(inner);
            }
        }
        ChatServer.send(invitee, forward.build());
        return true;
    }
}
