/*
 * Runs the XMPP chat session as a started Android service: on creation it prepares the
 * notification sound and logs in on a background thread, then registers message, presence,
 * invitation and connection listeners and joins every group room returned by GroupBiz. Other
 * screens drive it through broadcasts handled in responseBoroad, and it reports back through
 * broadcasts such as login_success, login_failed and disconnect. The connection field is shared by
 * the connect thread, the per-action worker threads and the Smack listener callbacks. Each
 * outgoing action first calls checkNet, which on a dropped link starts a reconnect through
 * Closeconnetion instead of acting.
 */
package com.taltalia.qinxin.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.provider.Settings;

import com.taltalia.R;
import com.taltalia.qinxin.activity.NotifacationTransitActivity;
import com.taltalia.qinxin.bean.ChatListBean;
import com.taltalia.qinxin.bean.GroupBean;
import com.taltalia.qinxin.bean.NewFriendBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.GroupBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.ChatUtil;
import com.taltalia.qinxin.util.ConnectionUtil;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.DateUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.MsgTipsUtil;
import com.taltalia.qinxin.util.NotificationUtil;
import com.taltalia.qinxin.util.ServiceUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 登陆服务service
 */
public class ChatService extends Service {
	/**
	 * Created in startListener after each successful login; kept in a field so onDestroy and
	 * Closeconnetion can detach the same instance.
	 */
	MyConnecttionListener connecttionListener;
	ServiceUtil util;
	/**
	 * The single one-to-one conversation, replaced on every create_chat broadcast; sendChatMessage
	 * sends to whichever contact it was last built for.
	 */
	Chat chat = null;
	private XMPPConnection connection;
	/**
	 * Notification-sound switch read from MsgTipsUtil; playSound plays only when it equals "1",
	 * and the msgtip broadcast re-reads it.
	 */
	String isTips;
	MediaPlayer player = null;
	/**
	 * Group id to joined room, filled by startGroupLisener and joinGroup; sendGroupMessage looks
	 * rooms up here by group id.
	 */
	HashMap<String, MultiUserChat> map_Room = new HashMap<String, MultiUserChat>();
	/**
	 * Group id to display name, handed to the ServiceUtil save methods when chat messages are
	 * stored.
	 */
	HashMap<String, String> map_Groupname = new HashMap<String, String>();
	private BroadcastReceiver receiver;
	private boolean is_connect;
	/**
	 * Set by Closeconnetion when a live session dropped; it makes getConnection keep retrying
	 * every two seconds until a connected session exists. A successful login clears it.
	 */
	boolean is_repeat = false;
	/**
	 * Binding returns null, so the service is only started and stopped, never bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 加载默认消息通知
		init();
		// 注册广播
		registerBroad();
	}

	/**
	 * destroy时的资源释放处理
	 */

	@Override
	public void onDestroy() {
		// The receiver registered in onCreate is removed first, so no further action broadcast can
		// reach a connection that is about to close.
		unregisterReceiver(receiver);
		SpUtil sp = SpUtil.getSpUtil(getString(R.string.spkey_file_userinfo),
				Context.MODE_PRIVATE);
		// Marks the user as logged out in the userinfo preferences before the session is closed.
		sp.putSPValue(getString(R.string.spkey_value_islogin), false);
		if (connection != null) {
			// Detaching the listener before closing keeps its callbacks, including the reconnect
			// in connectionClosedOnError, from reacting to this deliberate shutdown.
			connection.removeConnectionListener(connecttionListener);
			ConnectionUtil.closeConnection(connection);
		}
		connection=null;
		MainApplication.chatObjectInfoBean=null;
		super.onDestroy();
		LogUtil.out("退出登录！！！！！！！！！！！！！");
	}

	/**
	 * 初始化，创建登陆连接，并监听各个变化
	 */

	private void init() {
		util = new ServiceUtil();
		isTips = MsgTipsUtil.getTips();
		is_connect = false;
		// The sound player is prepared before connecting, so playSound can run as soon as the
		// first message arrives.
		setMusic();
		openConnection();

	}

	private void setMusic() {
		try {
			player = new MediaPlayer();
			String musicurl = Settings.System.getString(
					getContentResolver(),
					Settings.System.NOTIFICATION_SOUND);
			player.setDataSource(musicurl);
			player.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 开启对话连接
	 */

	private void openConnection() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The login runs off the main thread because getConnection blocks on the network
				// and may sleep between retries.
				is_connect = true;
				getConnection();
			}

		}).start();
	}

	/**
	 * 获得调用连接方法
	 */
	private void getConnection() {
		// Loops only on the reconnect path. A first login (is_repeat false) runs once and returns,
		// success or not. After a drop (is_repeat true) a failed login waits 2000 ms, and if the
		// link is still down it closes the connection and tries again. Example: a drop triggers
		// Closeconnetion, the first retry fails, and two seconds later a new attempt starts.
		while (true) {
		connection = ConnectionUtil.getConnection();
		boolean is_login = ChatUtil.Login(
				MainApplication.userInfoBean.getUserName(),
				MainApplication.userInfoBean.getPassword(), connection);
		if (is_login) {
			// Clearing the flag on success ends the retry loop after this pass.
			is_repeat = false;
			startListener();
		} else {
			Intent intent = new Intent();
			// Broadcast on every failed attempt, so listeners of login_failed may hear it once per
			// retry.
			intent.setAction("com.qinqinnet.qinxin.service.ChatService.login_failed");
			sendBroadcast(intent);
		}
		if (is_repeat) {
			try {
				Thread.sleep(2000);
				// The status is checked again after the sleep because a listener callback may have
				// replaced or closed the connection meanwhile.
				if (!(connection != null && connection.isConnected())) {
					if (connection != null) {
						ConnectionUtil.closeConnection(connection);
					}
					continue;
				} else {
					is_connect = false;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		return;
		}
	}

	/**
	 * 启动所有监听
	 */

	private void startListener() {
		// Listeners are attached only to a live connection; a connection that closed between login
		// and here gets none.
		if (connection != null && connection.isConnected()) {
			connecttionListener = new MyConnecttionListener();
			connection.addConnectionListener(connecttionListener);
			Intent intent = new Intent();
			intent.setAction("com.qinqinnet.qinxin.service.ChatService.login_success");
			sendBroadcast(intent);
			connection.addPacketListener(new ChatListener(),
					new MessageFilter());
			connection.addPacketListener(new PresenceListener(),
					new PrensenceFilter());
			MultiUserChat.addInvitationListener(connection, new InviteListener());
			// Room joining runs on its own thread because each join can block for up to 20
			// seconds.
			getGroupList();
		}
	}

	/**
	 * 进入群监听
	 */
	private void getGroupList() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResponseBean responseBean = new GroupBiz().getGroupList();
				// Groups are joined only when the response status matches success; otherwise the
				// user simply has no rooms joined this session.
				if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(responseBean.getStatus())) {
					ArrayList<GroupBean> groups =(ArrayList<GroupBean>) responseBean.getObject();
					if (groups.size() > 0) {
						for (int i = 0; i < groups.size(); i++) {
							startGroupLisener(groups.get(i).getGroup_id(),
									groups.get(i).getGroup_name());
						}
					}

				}

			}

		}).start();

	}

	/**
	 * 进入群监听方法
	 * 
	 * @param group_id
	 */
	private void startGroupLisener(String group_id, String group_name) {
		// When the link is down, checkNet starts a reconnect and this group is skipped; the next
		// successful login rejoins all groups through getGroupList.
		if (checkNet()) {
			// The room address is the group id plus "@conference." plus the server's service name,
			// e.g. group 42 becomes 42@conference.<service>.
			MultiUserChat muc = new MultiUserChat(connection, group_id
					+ "@conference." + connection.getServiceName());
			// The room is stored before joining, so a failed join still leaves an entry that
			// sendGroupMessage will use.
			map_Room.put(group_id, muc);
			map_Groupname.put(group_id, group_name);
			try {
				DiscussionHistory history = new DiscussionHistory();
				// Zero stanzas asks the room for no past messages, so old traffic is not saved
				// again as new.
				history.setMaxStanzas(0);
				muc.join(MainApplication.userInfoBean.getUserName(), "",
						history, 20000L);
				// After joining, an extra available presence with status "join" is sent to the
				// room address.
				Presence presence = new Presence(Presence.Type.available);
				presence.setTo(group_id + "@conference."
						+ connection.getServiceName());
				presence.setStatus("join");
				connection.sendPacket(presence);

			} catch (XMPPException e) {
				e.printStackTrace();
				LogUtil.out("进群失败----------" + group_name);
				LogUtil.out("异常原因----------" + e.toString());
			}

		}

	}

	/**
	 * 在每次操作前首先检测是否断线，如断线则重新连接并不进行操作
	 */
	private boolean checkNet() {
		// Returns true only for a non-null, connected connection. In every other case it calls
		// Closeconnetion, which reconnects only when a connection object still exists but is
		// disconnected.
		if (!(connection != null && connection.isConnected())) {
			Closeconnetion();
			return false;
		} else {
			return true;
		}
		
	}

	/**
	 * 注册广播接受方法
	 */
	private void registerBroad() {

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.create_chat");
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.send_message");
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.addfriend");
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.verifyfriend");
		filter.addAction("com.taltalia.qinxin.service.ChatService.msgtip");
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.invitefriend");
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				responseBoroad(intent);
			}

		};
		// Registration goes through ServiceUtil.registerOwnReceiver; onDestroy unregisters the
		// same receiver object.
		ServiceUtil.registerOwnReceiver(this, receiver, filter);
	}

	/**
	 * 广播接受行为
	 * 
	 * @param intent
	 */
	private void responseBoroad(Intent intent) {
		switch (intent.getAction()) {
		// 创建对话连接
		case "com.qinqinnet.qinxin.service.ChatService.create_chat":
			createChat();
			break;
		// 发送对话消息
		case "com.qinqinnet.qinxin.service.ChatService.send_message":
			String message_body = intent
					.getStringExtra(getString(R.string.intent_message_body));
			String message_type = intent
					.getStringExtra(getString(R.string.intent_message_type));
			LogUtil.out("收到了吗--------------");
			// 聊天对象随消息传来：发送后聊天界面可能已关闭，MainApplication.chatObjectInfoBean 已清空
			if (intent.getStringExtra(getString(R.string.intent_key_chatobject_type)).equals(ChatListBean.type_friend)) {
				sendChatMessage(message_body, message_type);
			} else {
				sendGroupMessage(message_body, message_type, intent.getStringExtra(getString(R.string.intent_key_chatobject_name)),
						intent.getStringExtra(getString(R.string.intent_key_chatobject_nick)), intent.getStringExtra(getString(R.string.intent_key_chatobject_portrait)));
			}
			break;
		// 添加好友
		case "com.qinqinnet.qinxin.service.ChatService.addfriend":
			String username = intent
					.getStringExtra(getString(R.string.intent_key_username));
			addFriend(username);
			break;
		// 验证好友
		case "com.qinqinnet.qinxin.service.ChatService.verifyfriend":
			String friend_username = intent
					.getStringExtra(getString(R.string.intent_key_username));
			verrifyFriend(friend_username);
			break;
		case "com.qinqinnet.qinxin.service.ChatService.invitefriend":
			ArrayList<String> list = intent
					.getStringArrayListExtra(getString(R.string.intent_key_listdata));
			String group_name = intent
					.getStringExtra(getString(R.string.intent_key_group_name));
			String group_id = intent
					.getStringExtra(getString(R.string.intent_key_group_id));
			String group_portrait = intent
					.getStringExtra(getString(R.string.intent_key_group_portrait));
			LogUtil.out("qunmingzi-----------" + group_name);
			inviteFriend(list, group_id, group_name, group_portrait);
			break;
		case "com.taltalia.qinxin.service.ChatService.msgtip":
			// Only re-reads the sound switch; nothing else changes.
			isTips = MsgTipsUtil.getTips();
			break;

		default:
			break;
		}

	}

	/**
	 * 验证好友方法，通过后传广播值用户验证好友后处理，并让新朋友中该条新朋友进行更新状态
	 * 
	 * @param username
	 */
	private void verrifyFriend(final String username) {
		if (checkNet()) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The friend JID is the username plus "@" plus the service name; the same JID
					// keys the new-friend record that updateNewFriend marks with 1.
					String friend_Jid = username + "@"
							+ connection.getServiceName();
					ChatUtil.verifyFriend(friend_Jid, connection);
					// 改变新朋友状态
					util.updateNewFriend(friend_Jid, 1);
					Intent intent = new Intent();
					// sendverifyresult carries no extras, only the fact that verification was
					// sent.
					intent.setAction("com.qinqinnet.qinxin.service.ChatService.sendverifyresult");
					sendBroadcast(intent);
				}

			}).start();
		}else {
			sendTipBroad();
		}
	}
	
	/**
	 * 发送广播提醒用户断线
	 */
	private void sendTipBroad(){
		// The disconnect warning is sent only when ServiceUtil.isApplicationOnTop returns true;
		// otherwise the failed action is dropped without notice.
		if(util.isApplicationOnTop(ChatService.this)){
		Intent intent = new Intent();
		intent.setAction("com.qinqinnet.qinxin.service.ChatService.disconnect");
		sendBroadcast(intent);
		}
	}

	/**
	 * 创建与联系人对话
	 */
	private void createChat() {
		if (checkNet()) {
			// Reads the current chat target from MainApplication.chatObjectInfoBean, so it depends
			// on that bean being set when create_chat is broadcast.
			chat = ChatUtil.createChat(MainApplication.chatObjectInfoBean
					.getChat_Object_Username() + "@"
					+ connection.getServiceName(), connection);
		}

	}

	/**
	 * 发送消息
	 * 
	 * @param message_body
	 * @param message_type
	 */
	private void sendChatMessage(final String message_body,
			final String message_type) {
		// A message sent before any create_chat (chat still null) is not sent and only triggers
		// the disconnect warning.
		if (chat != null&&checkNet()) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					Message message = new Message();
					message.setBody(message_body);
					// One-to-one messages carry their type code in the subject;
					// chatMessageResponse on the receiving side reads it from there.
					message.setSubject(message_type);
					// Sender portrait and nick travel as message properties so the receiver can
					// show them without a lookup.
					message.setProperty("chat_object_portrait", StringUtil.getParamsForString(MainApplication.userInfoBean.getPortrait()));
					message.setProperty("chat_object_nick", StringUtil.getParamsForString(MainApplication.userInfoBean.getNick()));
					message.setProperty("send_time", DateUtil.getDate());
					ChatUtil.sendMessage(chat, message);

				}

			}).start();
		}else{
			sendTipBroad();
		}

	}

	/**
	 * 发送群消息
	 */

	private void sendGroupMessage(final String message_body,
			final String message_type, final String group_id, final String group_name, final String group_portrait) {
		if (checkNet()) {
			new Thread(new Runnable() {

				@Override
				public void run() {

					final Message message = new Message();
					message.setBody(message_body);
					// Group messages carry the type in the message_type property instead of the
					// subject; receiveGroupMessage reads it there.
					message.setProperty("message_type", message_type);
					message.setProperty("chat_object_portrait", StringUtil.getParamsForString(MainApplication.userInfoBean.getPortrait()));
					message.setProperty("chat_object_nick", StringUtil.getParamsForString(MainApplication.userInfoBean.getNick()));
					message.setProperty("send_time", DateUtil.getDate());
					message.setProperty("chat_group_portrait", StringUtil.getParamsForString(group_portrait));
					message.setProperty("chat_group_name", group_name);
					message.setTo(group_id + "@conference."
							+ connection.getServiceName());
					message.setType(Message.Type.groupchat);
					LogUtil.out("进来了吗？？？？？？");
					// The room comes from map_Room, so only groups joined in this session, through
					// getGroupList or an invitation, have an entry.
					MultiUserChat muc = map_Room
							.get(group_id);
					boolean isSend = ChatUtil.sendGroupMessage(muc, message);
					LogUtil.out("fasongjiaguo -----------" + isSend);
				}

			}).start();

		}
		else {
			sendTipBroad();
		}

	}

	/**
	 * 添加好友
	 */

	private void addFriend(final String name) {
		if (checkNet()) {
			new Thread(new Runnable() {
				// 发送好友请求后广播结果
				@Override
				public void run() {
					boolean flag = ChatUtil.Addfriends(name, connection);
					Intent intent = new Intent();
					intent.setAction("com.qinqinnet.qinxin.service.ChatService.sendfriendresult");
					// The boolean returned by ChatUtil.Addfriends travels under the content key of
					// the sendfriendresult broadcast.
					intent.putExtra(getString(R.string.intent_key_content), flag);
					sendBroadcast(intent);
				}

			}).start();
		}
		else {
			sendTipBroad();
		}
	}
	/**
	 * 添加群成员
	 * @param names 
	 * */
	private void inviteFriend(final List<String> names, final String group_id,
			final String group_name, final String group_portrait) {
		LogUtil.out("id------"+group_id+group_name);
		if (checkNet()) {
			new Thread() {

				@Override
				public void run() {
					// A fresh room object is built for the invitations and never joined or stored
					// in map_Room.
					MultiUserChat muc = new MultiUserChat(connection, group_id
							+ "@conference." + connection.getServiceName());
					for (int i = 0; i < names.size(); i++) {
						Message message = new Message();
						// Each invitation carries the group name; InviteListener on the invitee
						// side reads it through joinGroup into map_Groupname.
						message.setProperty("group_name", group_name);
						message.setProperty("nickname", MainApplication.userInfoBean.getNick());
						message.setProperty("portrait", group_portrait  );
						message.setProperty("send_time", DateUtil.getDate());
						String member_Jid = names.get(i) + "@"
								+ connection.getServiceName();
						ChatUtil.inviteMumber(member_Jid, message, muc);
					}
					// sendaddmemberresult is broadcast after the loop regardless of how each
					// invitation went.
					Intent intent = new Intent();
					intent.setAction("com.qinqinnet.qinxin.service.ChatService.sendaddmemberresult");
					sendBroadcast(intent);
				}

			}.start();
		} else {
			sendTipBroad();
		}
	}

	/**
	 * 断线后移除连接并重新连接
	 */
	private void Closeconnetion() {
		// Acts only on a connection that exists but is no longer connected; a null connection is
		// left alone, so reconnects start from a known dropped session.
		if (connection != null && !connection.isConnected()) {
			connection.removeConnectionListener(connecttionListener);
			connection=null;
			// Setting is_repeat before starting the thread makes getConnection keep retrying
			// instead of stopping after one attempt.
			is_repeat = true;
			is_connect = true;
			openConnection();
		}
	}

	/**
	 * 消息监听
	 */
	class ChatListener implements PacketListener {

		@Override
		public void processPacket(Packet packet) {
			// The cast is covered by MessageFilter, which passes only Message packets to this
			// listener.
			Message message = (Message) packet;
			if (message.getType() != null) {
				if (Message.Type.chat == message.getType()
						&& message.getSubject() != null) {
					chatMessageResponse(message);
				} else if (Message.Type.groupchat == message.getType()) {
					groupChatMessageResponse(message);
				}
			}
		}

	}

	/**
	 * 播放声音
	 */
	private void playSound() {
		// Playback is skipped while a sound is already playing, so a burst of messages plays the
		// tone once.
		if (isTips.equals("1") && !player.isPlaying()) {
			player.start();
		}
	}

	/**
	 * 消息反馈方法
	 * 
	 * @param message
	 */
	private void chatMessageResponse(Message message) {
		// Only type codes 1 to 4 are stored and shown; any other subject is dropped silently.
		if (message.getSubject().equals("1")
				|| message.getSubject().equals("3")
				|| message.getSubject().equals("2")
				|| message.getSubject().equals("4")) {
			util.saveChat(message);
			util.saveChatList(message,ChatListBean.type_friend,map_Groupname);
			showNotifacation(message);
			playSound();
			//下载处理
			if(message.getSubject().equals("2")||message.getSubject().equals("4")){
				util.downloadMessage(message.getSubject(), message.getBody());
			}
		}
		
	}
	
	/**
	 * 消息通知栏显示，定义目标activity
	 * @param message
	 */
	private void showNotifacation(Message message){
		if(util.isApplicationOnTop(ChatService.this)){
			Intent intent = new Intent();
			// The sender name is everything before the last "@" of the from address, e.g.
			// alice@<service>/Smack gives alice.
			String message_from_name = message.getFrom().substring(0,
					message.getFrom().lastIndexOf("@"));
			intent.putExtra(getString(R.string.intent_key_chatobject_name),
					message_from_name);
			intent.putExtra(getString(R.string.intent_key_chatobject_nick),
					(String) message.getProperty("chat_object_nick"));
			intent.putExtra(getString(R.string.intent_key_chatobject_portrait),
					(String) message.getProperty("chat_object_portrait"));
			intent.putExtra(getString(R.string.intent_key_chatobject_type),
					ChatListBean.type_friend);
			intent.setClass(ChatService.this,
					NotifacationTransitActivity.class);
			String message_tip = null;
			if (message.getSubject().equals("1")) {
				// Emoji tokens are replaced with the message_emoji text for the notification, e.g.
				// hi[emoji_007] becomes hi followed by that text.
				message_tip = message.getBody().replaceAll(
						"\\[emoji_[0-9]{3}\\]",
						getString(R.string.message_emoji));
			} else if (message.getSubject().equals("3")) {
				message_tip = getString(R.string.activity_message_image);
			} else if (message.getSubject().equals("2")) {
				message_tip = getString(R.string.activity_message_sound);
			}else if (message.getSubject().equals("4")) {
				message_tip = getString(R.string.activity_message_video);
			}
			NotificationUtil noti = new NotificationUtil();
			// Notifications of kind 2 are cleared before a new one is shown, so one chat
			// notification is visible at a time. The sender name's hashCode is passed as the last
			// argument, a value that stays the same for each sender.
			noti.clearNotification(ChatService.this, 2);
			noti.showPushMessageNotification(ChatService.this, 2,
					(String) message.getProperty("chat_object_nick"),
					(String) message.getProperty("chat_object_nick"),
					message_tip, intent, message_from_name.hashCode());
		}


	}

	/**
	 * 群聊方法监听
	 * 
	 * @param message
	 */
	private void groupChatMessageResponse(Message message) {
		//被踢出群消息
		if(message.getFrom().endsWith("@conference."+connection.getServiceName())){
			// Subject 5 from the bare room address is treated as a removal notice: the group's
			// local data is deleted with type "1".
			if("5".equals(message.getSubject())){
				String group_id = message.getFrom().substring(0,
						message.getFrom().lastIndexOf("@"));
				deleteMemberResponse(group_id,"1");
			}
		}
		// 得到消息来自谁
		String message_from_name = message.getFrom().substring(
				message.getFrom().lastIndexOf("/") + 1,
				message.getFrom().length());
		// 判断是否是自己发给自己的消息
		if (!MainApplication.userInfoBean.getUserName().equals(message_from_name)) {
			// Messages whose nickname equals the user's own name are skipped, so the user's own
			// room echoes are not saved again.
			receiveGroupMessage(message);
		}

	}

	private void deleteMemberResponse(final String group_id,final String type) {
		// Runs on DataBaseOperQueue so deletions do not overlap other queued database work.
		// Messages, group, chat-list entry and members are removed before the leavegroup broadcast
		// announces it.
		DataBaseOperQueue.addTask(new Runnable() {
			
			@Override
			public void run() {
				DataBaseUtil db=new DataBaseUtil();
				db.deleteMessage(group_id);
				db.deleteGroup(group_id);
				db.deleteGroupChatlist(group_id);
				db.deleteGroupMembers(group_id);
				Intent intent = new Intent();
				intent.putExtra(getString(R.string.intent_key_group_name), group_id);
				// The code extra tells receivers why the group went away: "1" for removed from it,
				// "0" for the dissolved-room case in PresenceListener.
				intent.putExtra(getString(R.string.intent_key_code), type);
				intent.setAction("com.qinqinnet.qinxin.service.ChatService.leavegroup");
				sendBroadcast(intent);				
			}
		});
		
	}

	/**
	 * 接收群消息
	 * 
	 * @param message
	 */
	private void receiveGroupMessage(Message message) {

		// String.valueOf turns a missing property into "null", which matches no code, so such
		// messages are ignored instead of failing.
		String message_type = String.valueOf(message.getProperty("message_type"));
		if ("1".equals(message_type) || message_type.equals("3")
				|| message_type.equals("2") || message_type.equals("4")) {
			playSound();
			// The group chat is saved before the chat-list entry, the download and the
			// notification, following the same order as one-to-one messages.
			util.saveGroupChat(message, "0", map_Groupname);
			util.saveChatList(message,ChatListBean.type_group,map_Groupname);
			//下载处理
			if(message_type.equals("2")||message_type.equals("4")){
				util.downloadMessage(message_type, message.getBody());
			}
			showGroupNotifacation(message);
		}

	}

	private void showGroupNotifacation(Message message) {
		if (util.isApplicationOnTop(ChatService.this)) {
			NotificationUtil no = new NotificationUtil();
			no.clearNotification(ChatService.this, 2);
			// The group id is the part of the from address before the last "@", e.g.
			// 42@conference.<service>/bob gives 42; its hashCode is passed to the notification
			// call.
			String group_id = message.getFrom().substring(0,
					message.getFrom().lastIndexOf("@"));
			Intent intent = new Intent();
			intent.putExtra(getString(R.string.intent_key_chatobject_name),
					group_id);
			intent.putExtra(getString(R.string.intent_key_chatobject_nick),
					(String) message.getProperty("chat_group_name"));
			intent.putExtra(getString(R.string.intent_key_chatobject_portrait),
					(String) message.getProperty("chat_group_portrait"));
			intent.putExtra(getString(R.string.intent_key_chatobject_type),
					ChatListBean.type_group);
			intent.setClass(ChatService.this,
					NotifacationTransitActivity.class);
			String message_tip = null;
			// Calling toString here relies on receiveGroupMessage having already checked that
			// message_type is one of the codes 1 to 4.
			String message_type = message.getProperty("message_type")
					.toString();
			if (message_type.equals("3")) {
				message_tip = getString(R.string.activity_message_image);
			} else if (message_type.equals("2")) {
				message_tip = getString(R.string.activity_message_sound);
			}else if (message_type.equals("4")) {
				message_tip = getString(R.string.activity_message_video);
			} else if (message_type.equals("1")) {
				message_tip = message.getBody().replaceAll(
						"\\[emoji_[0-9]{3}\\]",
						getString(R.string.message_emoji));
			}
			no.showPushMessageNotification(ChatService.this, 2,
					(String) message.getProperty("chat_group_name"),
					(String) message.getProperty("chat_group_name"),
					message_tip, intent, group_id.hashCode());

		}

	}

	/**
	 * presence监听
	 */
	class PresenceListener implements PacketListener {

		@Override
		public void processPacket(Packet packet) {
			// Only Presence packets arrive here because of PrensenceFilter.
			Presence presence = (Presence) packet;
			if (presence.getType() != null) {
				// subscribe is a friend request from another user; subscribed means another user
				// accepted this user's request.
				if (presence.getType().equals(Presence.Type.subscribe)) {
					newFriendResponse(presence.getFrom());
				} else if (presence.getType().equals(Presence.Type.subscribed)) {
					util.newAgreeResponse(presence.getFrom());
				} else if (presence.getType().equals(Presence.Type.unavailable)) {

					try {
						// Room departures are read from the presence XML's x/item affiliation and
						// role. Presences without that element throw a NullPointerException in the
						// chained lookups, which the outer catch swallows, so ordinary contacts
						// going offline change nothing.
						Document document = DocumentHelper.parseText(presence
								.toXML());
						String affiliation = document.getRootElement()
								.element("x").element("item")
								.attribute("affiliation").getValue();
						String role = document.getRootElement().element("x")
								.element("item").attribute("role").getValue();
						if (affiliation.equals("none") && role.equals("none")) {
							String group_id = presence.getFrom().substring(0,
									presence.getFrom().lastIndexOf("@"));
							// 没有status code时视为群已解散
							try {
							// Only the lookup matters: the value is never used. A missing status
							// element throws, and that exception path is what deletes the group.
							String code = document.getRootElement()
									.element("x").element("status")
									.attribute("code").getValue();
							} catch (Exception e) {
								deleteMemberResponse(group_id,"0");
								e.printStackTrace();
							}

						} else {
							String code = document.getRootElement()
									.element("x").element("status")
									.attribute("code").getValue();
							// With other affiliation or role values, only a status code equal to
							// MainApplication.REMOVE deletes the group; other codes are ignored.
							if (MainApplication.REMOVE.equals(code)) {
								String group_id = presence.getFrom().substring(
										0,
										presence.getFrom().lastIndexOf("@"));
								deleteMemberResponse(group_id,"1");
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}

		}
	}

	/**
	 * 受验证消息处理
	 * 
	 * @param friend_Jid
	 */
	private void newFriendResponse(final String friend_Jid) {
		DataBaseOperQueue.addTask(new Runnable() {
			@Override
			public void run() {
				String username = friend_Jid.substring(0,
						friend_Jid.lastIndexOf("@"));
				DataBaseUtil db = new DataBaseUtil();
				// A null type means no pending record exists, so the requester's details are
				// fetched through ServiceUtil.getMemberInfo. An existing waiting record only has
				// its state reset to 0. Any other stored type leaves the request unrecorded.
				String type = db.getFriendType(username,NewFriendBean.type_wait);
				if (type == null) {
					util.getMemberInfo(username);
				} else {
					if (type.equals(NewFriendBean.type_wait)) {
						util.updateNewFriend(friend_Jid, 0);
						return;
					}
				}

			}
		});

	}

	class PrensenceFilter implements PacketFilter {

		@Override
		public boolean accept(Packet packet) {
			return packet instanceof Presence;
		}
	}

	class InviteListener implements InvitationListener {

		@Override
		public void invitationReceived(Connection mconnection, String room,
				String inviter, String reason, String password, Message message) {
			// The room is built on the service's own connection field, not the one passed by the
			// callback.
			MultiUserChat muc = new MultiUserChat(connection, room);
			String group_id = room.substring(0,
					room.lastIndexOf("@"));
			// 最多尝试10次加入群
			for (int i = 0; i < 10; i++) {
				// Each failed join waits one second before the next try. With join timeouts of 20
				// seconds, ten failures can block this callback for several minutes.
				boolean flag = joinGroup(muc, group_id, message);
				if (flag) {
					return;
				} else {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

		}

	}

	private boolean joinGroup(final MultiUserChat muc, final String group_id,
			final Message message) {
		try {
			DiscussionHistory history = new DiscussionHistory();
			// Zero seconds of history keeps earlier room messages out of the newly joined group.
			history.setSeconds(0);
			muc.join(MainApplication.userInfoBean.getUserName(), "", history,
					20000L);
			// The room and its name are stored only after a successful join, unlike
			// startGroupLisener, which stores the room first.
			map_Room.put(group_id, muc);
			map_Groupname.put(
					group_id,
					(String) message.getProperty("group_name"));

			return true;
		} catch (XMPPException e1) {
			LogUtil.out("进去了吗？？？？");
			return false;
		}

	}

	class MessageFilter implements PacketFilter {

		@Override
		public boolean accept(Packet packet) {

			return packet instanceof Message;
		}

	}

	/**
	 * 连接监听
	 */
	class MyConnecttionListener implements ConnectionListener {

		@Override
		public void connectionClosed() {
			// A normal close only drops the reference; no reconnect starts from here.
			connection=null;
			System.gc();
		}

		@Override
		public void connectionClosedOnError(Exception exception) {
			// A conflict stream error means the server ended this session for another login of the
			// same account. The connection is closed without reconnecting, and if closing throws,
			// the reference is dropped instead.
			if ("stream:error (conflict)".equals(exception.getMessage())) {
				try {
					ConnectionUtil.closeConnection(connection);
				} catch (Exception e) {
					connection=null;
					System.gc();
				}
				LogUtil.out("被迫下线啦" + System.currentTimeMillis());
			} else {
				LogUtil.out("关闭后是否为空----" + (connection == null));
				// Any other error goes through Closeconnetion, which reconnects with retries only
				// if the connection object is still present.
				Closeconnetion();
			}

		}

		@Override
		public void reconnectingIn(int time) {

			// Smack's own reconnection callbacks only log; the service's reconnect logic runs
			// through Closeconnetion.
			LogUtil.out("openfire 正在重启" + time);
		}

		@Override
		public void reconnectionFailed(Exception exception) {

			LogUtil.out("openfire重启失败" + exception);
		}

		@Override
		public void reconnectionSuccessful() {

			LogUtil.out("openfire重启成功");
		}
	}

}
