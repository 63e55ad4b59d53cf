/*
 * Static helpers over the Smack XMPP client for accounts, one-to-one chats, multi-user group rooms
 * and the friend roster. Every method works on a connection, Chat or MultiUserChat that the caller
 * supplies, and the class keeps no state of its own. The boolean methods catch exceptions, print
 * them and report false, so callers learn only success or failure. createGroup reports failure as
 * the id "0", and the void methods send without catching anything.
 */
package com.taltalia.qinxin.util;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class ChatUtil {


	/**
	 * 用户注册
	 * 
	 * @param account
	 * @param password
	 * @return
	 */
	public static boolean Register(String account, String password,
			XMPPConnection connection) {
		// Creates the account through the connection's account manager; any refusal surfaces as
		// XMPPException and yields false.
		boolean flag = false;
		// 注册
		try {
			connection.getAccountManager().createAccount(account, password);
			flag = true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 登陆
	 * 
	 * @param account
	 * @param pass_word
	 * @return
	 */
	public static boolean Login(String account, String pass_word,
			XMPPConnection connection) {
		boolean flag = false;
		// Nothing is attempted unless the connection is open and both credentials are non-null;
		// otherwise the result is false.
		if (connection != null && connection.isConnected() && account != null
				&& pass_word != null) {
			try {
				// 登陆(服务器必须绑定资源)
				connection.login(account, pass_word, "QINXIN");
				// 登陆后习惯把状态修改为在线
				Presence presence = new Presence(Presence.Type.available);
				// 标明客户端为安卓
				presence.setStatus("ANDROID");

				// The presence goes out only after login succeeds and marks the user available
				// with the status text shown. Any exception, not just XMPPException, is caught
				// here and returns false.
				connection.sendPacket(presence);
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.out("登陆异常"+e);
			}
		}
		return flag;
	}

	/**
	 * 发送消息 1更具userid发送消息 2更具群号发送消息
	 */
	public static boolean sendMessage(Chat chat, Message message) {
		boolean flag = false;
		try {
			// The chat decides the recipient; the message is sent as given.
			chat.sendMessage(message);
			flag = true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return flag;
	}


	/**
	 * 创建一个聊天对象
	 * 
	 * @param jidstring
	 * @return
	 */
	public static Chat createChat(String jidstring, XMPPConnection connection) {
		Chat chat = null;
		// 用传入的ID创建聊天,第二个参数为消息监听,此处不设置
		ChatManager chatManagerOfGroup = connection.getChatManager();
		// No message listener is attached to the returned chat.
		chat = chatManagerOfGroup.createChat(jidstring, null);
		return chat;
	}

	/**
	 * 给好友打招呼
	 */
	public static boolean sayHello(String friendid, Message message,
			XMPPConnection connection) {
		boolean flag = false;
		// Appends the connection's service name, so friendid must be a bare user name; for
		// example, "user" on service "host" becomes "user@host".
		String keyid = friendid + "@" + connection.getServiceName();
		ChatManager chat = connection.getChatManager();
		Chat newChat = chat.createChat(keyid, null);
		try {
			newChat.sendMessage(message);
			flag = true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 创建群组
	 */
	@SuppressLint("DefaultLocale")
	public static String createGroup(String roomName, String roomDesc,
			String group_notice, String me_jid, String group_portrait,
			XMPPConnection connection) {

		// 生成随机数群ID
		String group_id = UUID.randomUUID().toString().replace("-", "").toLowerCase();
		// 创建群组的名字
		String room = group_id + "@conference." + connection.getServiceName();
		// 创建群组
		MultiUserChat muc = new MultiUserChat(connection, room);
		// 群主的Jid
		String owner = me_jid;

		// The id is a random UUID with hyphens removed and lower-cased, 32 hex characters. The
		// room JID is that id at the conference subdomain of the service.
		try {
			// create() must come first, because a new room stays locked to others until the
			// configuration form below is submitted. owner is used as the room nickname.
			muc.create(owner);
			// 获得房间配置表单
			Form form = muc.getConfigurationForm();
			Form submitForm = form.createAnswerForm();
			// 给表单一些默认的值
			Iterator<FormField> fields = form.getFields();
			while (fields.hasNext()) {
				FormField field = fields.next();
				// Copies the server's default for every visible field that has a variable, so
				// fields not overridden below keep the server defaults.
				if (!"hidden".equals(field.getType())
						&& field.getVariable() != null) {
					// 在setAnswer中提交默认的值
					submitForm.setDefaultAnswer(field.getVariable());
				}
			}
			// 添加一项值c_group_portrait
			FormField formField3 = new FormField("c_group_portrait");
			// Extra fields outside the standard room configuration carry the portrait and the
			// notice alongside the muc#roomconfig answers.
			formField3.setType("text-single");
			formField3.addValue(group_portrait);
			submitForm.addField(formField3);

			// 添加一项值c_group_notice
			FormField formField4 = new FormField("c_group_notice");
			formField4.addValue(group_notice);
			submitForm.addField(formField4);

			submitForm.setAnswer("muc#roomconfig_persistentroom", true);
			// 设置房间名
			submitForm.setAnswer("muc#roomconfig_roomname", roomName);
			// 房间仅对成员开放
			submitForm.setAnswer("muc#roomconfig_membersonly", true);
			// 允许占有者邀请其他人
			submitForm.setAnswer("muc#roomconfig_allowinvites", true);
			// 允许登录房间对话
			submitForm.setAnswer("muc#roomconfig_enablelogging", true);
			// 设置聊天室的描述
			submitForm.setAnswer("muc#roomconfig_roomdesc", roomDesc);
			// 不限制只用保留昵称
			submitForm.setAnswer("x-muc#roomconfig_reservednick", false);
			// 仅允许注册的昵称登录
			submitForm.setAnswer("x-muc#roomconfig_registration", true);

			// 允许被搜索到
			submitForm.setAnswer("muc#roomconfig_publicroom", true);
			// 设置人数
			ArrayList<String> list = new ArrayList<String>();
			// List-valued answer: the member cap is the single value 40.
			list.add("40");
			submitForm.setAnswer("muc#roomconfig_maxusers", list);
			// 广播
			ArrayList<String> broadcastlist = new ArrayList<String>();
			// The broadcast setting is sent as a single empty value.
			broadcastlist.add("");
			submitForm.setAnswer("muc#roomconfig_presencebroadcast",
					broadcastlist);

			// 允许修改房间主题
			submitForm.setAnswer("muc#roomconfig_changesubject", true);
			muc.sendConfigurationForm(submitForm);
		
			// Joining after configuration puts the creator into the finished room under the same
			// nickname. Any failure in create, configure or join returns "0" instead of the id,
			// even if the room was already created.
			muc.join(owner);
		} catch (XMPPException e) {
			e.printStackTrace();
			group_id = "0";
		}

		return group_id;
	}

	/**
	 * 申请申请加入群操作
	 * 
	 * @param group_woner_Jid
	 * @param message
	 * @param connection
	 * @return
	 */
	public static boolean addGroup(String group_woner_Jid, Message message,
			XMPPConnection connection) {
		boolean flag = false;
		ChatManager chat = connection.getChatManager();
		// Unlike sayHello, the JID is used as passed, so it must already be complete.
		Chat newChat = chat.createChat(group_woner_Jid, null);
		try {
			newChat.sendMessage(message);
			flag = true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 踢人出群
	 * 
	 * @param multiUserChat
	 * @param mumberName
	 * @param reason
	 * @return
	 */
	public static boolean kickMumber(MultiUserChat multiUserChat,
			String mumberName, String reason) {
		boolean flag = false;
		try {
			// Kicks by room nickname, not by JID. A refusal from the server, for example when this
			// user lacks moderator rights, comes back as XMPPException and yields false.
			multiUserChat.kickParticipant(mumberName, reason);
			flag = true;
		} catch (XMPPException e1) {
			e1.printStackTrace();
		}
		return flag;
	}

	/**
	 * 邀请进群
	 * 
	 * @param inviteJid
	 *            被邀请人
	 * @param message
	 *            邀请的相关信息
	 * @param muc
	 */

	public static void inviteMumber(String inviteJid, Message message,
			MultiUserChat muc) {
		// Sends the invitation through the room, with the message as its payload and no reason
		// text.
		muc.invite(message, inviteJid, null);
	}

	/**
	 * 接收该邀请并回复该邀请
	 */
	public static boolean receiveInvitation(String owner_id, Message message,
			XMPPConnection connection) {
		boolean flag = false;
		ChatManager chat = connection.getChatManager();
		// Replies in a one-to-one chat to the given JID rather than through the room.
		Chat newChat = chat.createChat(owner_id, null);
		try {
			newChat.sendMessage(message);
			flag = true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 接受群邀请并加入该群
	 * 
	 */
	public static void receivedMessageResponse(MultiUserChat muc,
			String user_Jid, Message message) {
		// Sends a room invitation to user_Jid; it does not join the room itself.
		muc.invite(message, user_Jid, null);
	}

	/**
	 * 添加好友
	 * 
	 * @param account
	 * @param connection
	 * @return
	 */
	public static boolean Addfriends(String account,
			XMPPConnection connection) {
		boolean flag = false;
		// account is turned into a full JID on this service. It also becomes the entry's nickname,
		// and the entry gets no roster groups.
		String keyid = account + "@" + connection.getServiceName();

		Roster roster = connection.getRoster();
		try {
			roster.createEntry(keyid, account, null);
			flag = true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 添加好友时要验证
	 * 
	 * @param friend_Jid
	 * @param connection
	 */
	public static void verifyFriend(String friend_Jid, XMPPConnection connection) {
		LogUtil.out("=============verifyFriend============");
		// A subscribe presence asks friend_Jid for permission to see their presence. It is sent
		// without waiting, and no result comes back.
		Presence subscribe = new Presence(Presence.Type.subscribe);
		subscribe.setTo(friend_Jid);
		connection.sendPacket(subscribe);
	}

	/**
	 * 接受添加好友/回复
	 * 
	 */
	public static void addFriendResponse(String friend_Jid,
			XMPPConnection connection) {
		// A subscribed presence grants the friend's pending subscription request.
		Presence presenceReceipt = new Presence(Presence.Type.subscribed);
		presenceReceipt.setTo(friend_Jid);
		connection.sendPacket(presenceReceipt);
	}

	/**
	 * 发送群消息
	 * 
	 * @param muc
	 * @param message
	 */
	public static boolean sendGroupMessage(MultiUserChat muc, Message message) {
		boolean flag = false;
		// A null room returns false without sending anything.
		if (muc != null) {
			try {
				muc.sendMessage(message);
				flag = true;
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	public static boolean updateGroup(String room_id, String roomName,
			String roomDesc, String group_notice, double latitude,
			double longitude, String group_portrait, XMPPConnection connection) {
		// room_id is the bare id that createGroup returned, and the JID is rebuilt the same way.
		// The room must already exist and be configurable by this user; otherwise fetching the
		// form throws and false is returned.
		String room = room_id + "@conference." + connection.getServiceName();
		boolean flag = false;

		try {
			MultiUserChat muc = new MultiUserChat(connection, room);

			Form form = muc.getConfigurationForm();
			Form submitForm = form.createAnswerForm();
			Iterator<FormField> fields = form.getFields();
			while (fields.hasNext()) {
				FormField field = fields.next();
				if (!"hidden".equals(field.getType())
						&& field.getVariable() != null) {
					// 在setAnswer中提交默认的值
					submitForm.setDefaultAnswer(field.getVariable());
				}
			}

			FormField formField2 = new FormField("c_group_lon");
			formField2.setType("text-single");
			// Coordinates travel as decimal text; for example, longitude 116.25 becomes "116.25".
			formField2.addValue(String.valueOf(longitude));
			submitForm.addField(formField2);

			FormField formField1 = new FormField("c_group_lat");
			formField1.setType("text-single");
			formField1.addValue(String.valueOf(latitude));
			submitForm.addField(formField1);

			FormField formField3 = new FormField("c_group_portrait");
			formField3.setType("text-single");
			formField3.addValue(group_portrait);
			submitForm.addField(formField3);

			// 添加一项值c_group_notice
			FormField formField4 = new FormField("c_group_notice");
			formField4.setType("text-single");
			formField4.addValue(group_notice);
			submitForm.addField(formField4);

			submitForm.setAnswer("muc#roomconfig_persistentroom", true);
			// 设置房间名
			submitForm.setAnswer("muc#roomconfig_roomname", roomName);
			// 房间仅对成员开放
			submitForm.setAnswer("muc#roomconfig_membersonly", true);
			// 允许占有者邀请其他人
			submitForm.setAnswer("muc#roomconfig_allowinvites", true);
			// 允许登录房间对话
			submitForm.setAnswer("muc#roomconfig_enablelogging", true);
			// 设置聊天室的描述
			submitForm.setAnswer("muc#roomconfig_roomdesc", roomDesc);
			// 不限制只用保留昵称
			submitForm.setAnswer("x-muc#roomconfig_reservednick", false);
			// 仅允许注册的昵称登录
			submitForm.setAnswer("x-muc#roomconfig_registration", true);
			// 允许被搜索到
			submitForm.setAnswer("muc#roomconfig_publicroom", true);
			// 设置人数
			ArrayList<String> list = new ArrayList<String>();
			list.add("40");
			submitForm.setAnswer("muc#roomconfig_maxusers", list);
			// 广播
			ArrayList<String> broadcastlist = new ArrayList<String>();
			broadcastlist.add("");
			submitForm.setAnswer("muc#roomconfig_presencebroadcast",
					broadcastlist);
			submitForm.setAnswer("muc#roomconfig_changesubject", true);
			// Unlike createGroup, this neither joins nor creates a room; it only replaces the
			// configuration.
			muc.sendConfigurationForm(submitForm);
			flag = true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return flag;

	}

	/**
	 * 销毁群
	 * 
	 * @param muc
	 */
	public static boolean destroyGroup(MultiUserChat muc) {
		boolean flag = false;

		try {
			// The destruction is sent with no alternate room and an empty reason.
			muc.destroy(null, "");
			flag = true;
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return flag;

	}

	/**
	 * 删除好友/拉黑
	 * 
	 * @param account
	 * @param connection
	 * @return
	 */
	public static boolean deleteFriend(String account, XMPPConnection connection) {
		boolean flag = false;
		Roster roster = connection.getRoster();
		// Unlike Addfriends, no service name is appended, so account must be the full JID. An
		// unknown entry returns false without contacting the server.
		RosterEntry entry = roster.getEntry(account);
		if (entry != null) {
			try {
				roster.removeEntry(entry);
				flag = true;
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

}
