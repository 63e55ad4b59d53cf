/*
 * Stores incoming chat messages and friend events in the local database and tells the screens
 * about them through broadcasts. The save and update methods wrap their work in a Runnable passed
 * to DataBaseOperQueue.addTask. Each task builds a bean from a Smack Message, writes it with a
 * fresh DataBaseUtil and then broadcasts a ChatService action. The sender id is the from address
 * up to its last '@', and custom properties such as send_time, chat_object_nick and
 * chat_object_portrait supply the rest. The two friend-acceptance paths build their own Message
 * and reuse saveFriend and saveChatList, so they queue further tasks from inside a queued task.
 * downloadMessage and getMemberInfo start their own threads instead.
 */
package com.taltalia.qinxin.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.taltalia.R;
import com.taltalia.qinxin.bean.ChatBean;
import com.taltalia.qinxin.bean.ChatListBean;
import com.taltalia.qinxin.bean.ContactBean;
import com.taltalia.qinxin.bean.GroupChatBean;
import com.taltalia.qinxin.bean.MemberInfoBean;
import com.taltalia.qinxin.bean.NewFriendBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.UserBiz;
import com.taltalia.qinxin.interf.MainApplication;

import java.util.HashMap;
import java.util.List;

import org.jivesoftware.smack.packet.Message;

/**
 * Holds no fields; shared state lives in MainApplication statics such as context and
 * chatObjectInfoBean, so a throwaway instance works for any call.
 */
public class ServiceUtil {

	/**
	 * Registers a receiver that takes only the app's own broadcasts: not exported from Android 13
	 * on; below it, under the signature permission that the manifest declares and the app holds.
	 */
	public static void registerOwnReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		// RECEIVER_NOT_EXPORTED exists only from API 33. Older releases use the four-argument
		// overload instead, with the package-prefixed permission and a null handler, so the
		// receiver runs on the main thread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}
	
	/**
	 * 保存单聊聊天信息
	 * @param message
	 */
	public void saveChat(final Message message) {
		// saveChat returns at once; the insert and the broadcast happen only when the queue runs
		// this task.
		DataBaseOperQueue.addTask(new Runnable() {

			@Override
			public void run() {
				ChatBean chatBean = new ChatBean();
				// The from address must contain '@', otherwise lastIndexOf gives -1 and substring
				// throws. Example: "alice@host/res" gives "alice".
				String user_name =message.getFrom().substring(0, message.getFrom().lastIndexOf("@"));
				chatBean.setChat_Message(message.getBody());
				chatBean.setChat_Object_Username(user_name);
				chatBean.setChat_Object_qinxinNum(user_name);
				// "0" marks the message as received rather than sent by this user.
				chatBean.setIsMine("0");
				chatBean.setMessage_Type(message.getSubject());
				chatBean.setPortrait((String) message.getProperty("chat_object_portrait"));
				chatBean.setChat_Object_Nick((String) message.getProperty("chat_object_nick"));
				//消息的发送时间
				chatBean.setSend_time((String)message.getProperty("send_time"));
				DataBaseUtil dataBaseUtil = new DataBaseUtil();
				// The row id returned by insertChat goes into the broadcast so receivers can find
				// the stored message.
				String id =dataBaseUtil.insertChat(chatBean);
				// 通知消息界面和单聊界面更新消息；
				Intent intent = new Intent();
				intent.setAction("com.qinqinnet.qinxin.service.ChatService.getmessage");
				// setPackage restricts delivery to receivers inside this app.
				intent.setPackage(MainApplication.context.getPackageName());
				intent.putExtra(MainApplication.context.getString(R.string.intent_key_id), id);
				intent.putExtra(MainApplication.context.getString(R.string.intent_message_body), message.getBody());
				intent.putExtra(MainApplication.context.getString(R.string.intent_message_from_id), user_name);
				intent.putExtra(MainApplication.context.getString(R.string.intent_message_type), message.getSubject());
				// For a single chat, from_id and from_name both carry the sender id; saveGroupChat
				// instead puts the group id and the sender's resource in these two extras.
				intent.putExtra(MainApplication.context.getString(R.string.intent_message_from_name), user_name);
				intent.putExtra(MainApplication.context.getString(R.string.intent_key_chatobject_nick),(String) message.getProperty("chat_object_nick"));
				intent.putExtra(MainApplication.context.getString(R.string.intent_key_chatobject_portrait),(String) message.getProperty("chat_object_portrait"));
				MainApplication.context.sendBroadcast(intent);
			}
		});
	
	
	}
	
	/**
	 * 更新消息列表数据库
	 * @param message
	 * @param chat_Type
	 * @param map_GroupName
	 */
	public void saveChatList(final Message message,final String chat_Type,final HashMap<String, String> map_GroupName){
		DataBaseOperQueue.addTask(new Runnable() {

			@Override
			public void run() {
				ChatListBean chatListBean = new ChatListBean();
				
				//消息列表的最后发送过的时间；
				chatListBean.setLast_Chat_Time((String)message.getProperty("send_time"));
				chatListBean.setChat_Type(chat_Type);
				// chat_Type must not be null, since equals is called on it. A type matching none
				// of the three branches saves a row with only the time and type set.
				if(chatListBean.getChat_Type().equals(ChatListBean.type_friend)){
					chatListBean.setMessage_Type(message.getSubject());
					chatListBean.setLast_Chat_Message(message.getBody());
					String chat_Object_Id = message.getFrom().substring(0, message.getFrom().lastIndexOf("@"));
					chatListBean.setChat_Object_Id(chat_Object_Id);
					chatListBean.setChat_Object_Username(chat_Object_Id);
					chatListBean.setChat_Object_Nick((String)message.getProperty("chat_object_nick"));
					chatListBean.setPortrait((String)message.getProperty("chat_object_portrait"));
					// 判断是否在聊天界面；	
					if(MainApplication.chatObjectInfoBean!= null&&MainApplication.chatObjectInfoBean.getChat_Object_Username().equals(chatListBean.getChat_Object_Username())){
						chatListBean.setNot_Read_Num(0);
					}else{
						chatListBean.setNot_Read_Num(1);
					}
				}else if(chatListBean.getChat_Type().equals(ChatListBean.type_group)){
					String chat_Object_Id = message.getFrom().substring(0, message.getFrom().lastIndexOf("@"));
					// Group rows take the message type from the message_type property, not the
					// subject. The preview is prefixed with the sender's nick, for example
					// "bob:hi".
					chatListBean.setMessage_Type((String)message.getProperty("message_type"));
					chatListBean.setLast_Chat_Message(((String)message.getProperty("chat_object_nick"))+":"+message.getBody());
					
					//群组Id  
					chatListBean.setChat_Object_Id(chat_Object_Id);
					
					//群组qinxin号；
					chatListBean.setChat_Object_Username(message.getFrom().substring(0,message.getFrom().lastIndexOf("@")));
					
					//群组的名字
					if(!TextUtils.isEmpty(map_GroupName.get(chat_Object_Id))){
						chatListBean.setChat_Object_Nick(map_GroupName.get(chat_Object_Id));
					}else{
						chatListBean.setChat_Object_Nick((String) message.getProperty("chat_group_name"));
						chatListBean.setPortrait((String)message.getProperty("chat_group_portrait"));
					}
					if(MainApplication.chatObjectInfoBean!= null&&MainApplication.chatObjectInfoBean.getChat_Object_Username().equals(chatListBean.getChat_Object_Username())){
						chatListBean.setNot_Read_Num(0);
						// When this group is the open chat, its nick and portrait are copied into
						// the shared chatObjectInfoBean. The portrait copied is null when the name
						// came from the map.
						MainApplication.chatObjectInfoBean.setChat_Object_Nick(chatListBean.getChat_Object_Nick());
						MainApplication.chatObjectInfoBean.setPortrait(chatListBean.getPortrait());
					}else{
						chatListBean.setNot_Read_Num(1);
					}
				}else if(chatListBean.getChat_Type().equals(ChatListBean.type_varety)){
					chatListBean.setLast_Chat_Message(message.getBody());
					String chat_Object_Id = message.getFrom().substring(0, message.getFrom().lastIndexOf("@"));
					chatListBean.setChat_Object_Id(chat_Object_Id);
					chatListBean.setMessage_Type(message.getSubject());
					chatListBean.setChat_Object_Username(chat_Object_Id);
					chatListBean.setChat_Object_Nick((String)message.getProperty("chat_object_nick"));
					chatListBean.setPortrait((String)message.getProperty("chat_object_portrait"));
					// type_varety rows are always saved as read. map_GroupName is not read on this
					// branch, which is why the friend-acceptance paths pass null.
					chatListBean.setNot_Read_Num(0);
				}
				DataBaseUtil dataBaseUtil = new DataBaseUtil();
				dataBaseUtil.insertMessage(chatListBean);
				// 通知更新消息界面；
				Intent intent = new Intent();
				// The broadcast carries no extras; receivers learn only that the message list
				// changed.
				intent.setAction("com.qinqinnet.qinxin.service.ChatService.updatemessageui");
				MainApplication.context.sendBroadcast(intent);
			}
		});
	}
	
	
	/**
	 * 下载文件；
	 * @param message_type
	 * @param path
	 */
	public void downloadMessage(String message_type, String path){
		final String Fmessage_type = message_type;
		final String Fpath = path;
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The host comes from the system property taltalia.fixed.ip, or a built-in default
				// when it is unset. The server-relative path is appended after a slash.
				String netpath = "http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.15") + "/"+Fpath;
				String localPath =null;
				// Type "2" saves into the audio directory and "4" into the video directory. Any
				// other type leaves localPath null, and it is still passed to downloadFile.
				if(Fmessage_type.equals("2")){
					localPath = MainApplication.PATH_USER_AUDIO ;
				
				}else if(Fmessage_type.equals("4")){
					localPath = MainApplication.PATH_USER_VIDEO;
					
				}
				DownLoadUtil downLoadUtil = new DownLoadUtil();
				boolean isDown = downLoadUtil.downloadFile(netpath, localPath);
				Intent intent = new Intent();
				// The download runs on its own thread, outside the database queue, and reports its
				// boolean result under intent_key_code.
				intent.putExtra(MainApplication.context.getString(R.string.intent_key_code),isDown);
				intent.setAction("com.qinqinnet.qinxin.service.ChatService.downloadfinish");
				MainApplication.context.sendBroadcast(intent);
			}
		}).start();
		
	}

	/**
	 * 获取用户信息；
	 * @param qinxinNum 从网络获取，保存到本地，添加到新朋友列表；
	 */
	public void getMemberInfo(final String  qinxinNum){
		new Thread(new Runnable() {

			@Override
			public void run() {
				UserBiz userBiz = new UserBiz();
				// This network call runs on the new thread. Any status other than
				// RESPONSE_STATUS_SUCCESS ends the thread without saving anything.
				ResponseBean manBean = userBiz.getuserInfoByName(qinxinNum);
				if(manBean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS)){
					// On success the response object is cast to MemberInfoBean.
					MemberInfoBean memberInfoBean = (MemberInfoBean) manBean.getObject();
					NewFriendBean newFriendBean = new NewFriendBean();
					newFriendBean.setFriend_Id(memberInfoBean.getUsername());
					newFriendBean.setFriend_Nick(memberInfoBean.getNick());
					newFriendBean.setFriend_Portrait(memberInfoBean.getPortrait());
					// Name and nick are both filled from the member's nick.
					newFriendBean.setFriend_name(memberInfoBean.getNick());
					newFriendBean.setFriend_sign(memberInfoBean.getSignture());
					newFriendBean.setFriend_Username(memberInfoBean.getUsername());
					newFriendBean.setFriend_Type(NewFriendBean.type_other);
					// Is_Mine "0" and Is_Read "0" record an incoming, unread request.
					newFriendBean.setIs_Mine("0");
					newFriendBean.setIs_Read("0");
					newFriendBean.setSource(NewFriendBean.source_rock);
					// The save is handed from the network thread to the database queue.
					saveNewFriend(newFriendBean);
				}
			}
		}).start();
	}
	private void saveNewFriend(final NewFriendBean bean){
		DataBaseOperQueue.addTask(new Runnable() {
			
			@Override
			public void run() {
				// 保存到本地数据库；
				DataBaseUtil dataBaseUtil = new DataBaseUtil();
				dataBaseUtil.insertNewFriend(bean);
			}
		});
	}
	
	/**
	 * 更新新朋友列表
	 * @param friend_Jid
	 * @param isAgree
	 */
	public void updateNewFriend(final String friend_Jid,final int isAgree){
		DataBaseOperQueue.addTask(new Runnable() {
			
			@Override
			public void run() {
				// 保存到本地数据库；
				DataBaseUtil dataBaseUtil = new DataBaseUtil();
				// The friend's type becomes type_added whatever isAgree is; only isAgree == 0 goes
				// on to build the contact and the list entry.
				String UserName = friend_Jid.substring(0, friend_Jid.lastIndexOf("@"));
				dataBaseUtil.updateNewFriendType(UserName,NewFriendBean.type_added);
				// 如果是同意
				if(isAgree==0){
					// 如果已经同意了，通知更新消息列表；
					// 从新朋友列表获得，数据；
					NewFriendBean newFriendBean = dataBaseUtil.selectNewFriend(UserName);
					// 构造消息，更新消息列表，通知更新列表界面;
					Message message = new Message();
					// The list preview is the friend's nick followed by the
					// activity_addfriend_message string, stamped with DateUtil.getDate as
					// send_time.
					message.setBody(newFriendBean.getFriend_Nick()+MainApplication.context.getString(R.string.activity_addfriend_message));
					message.setFrom(friend_Jid);
					message.setSubject("1");
					message.setProperty("send_time", DateUtil.getDate());
					message.setProperty("chat_object_portrait", newFriendBean.getFriend_Portrait());
					message.setProperty("chat_object_nick",  newFriendBean.getFriend_Nick());
					
					
					// 更新联系人列表
					ContactBean contactBean = new ContactBean();
					contactBean.setUsername(UserName);
					contactBean.setNickName(newFriendBean.getFriend_Nick());
					contactBean.setPortrait(newFriendBean.getFriend_Portrait());
					// saveFriend and saveChatList each queue a new task rather than writing inline
					// within this one.
					saveFriend(contactBean);
					// A null map is passed because the type_varety branch of saveChatList never
					// reads it.
					saveChatList(message, ChatListBean.type_varety, null);
				}	
			}
		});
	}
	/**
	 * 保存联系人；
	 * @param bean
	 */
	private void saveFriend(final ContactBean bean){
		DataBaseOperQueue.addTask(new Runnable() {
			
			@Override
			public void run() {
				// 保存到本地数据库；
				DataBaseUtil dataBaseUtil = new DataBaseUtil();
				dataBaseUtil.insertContant(bean);
			}
		});
	}

	/**
	 * 
	 * 新朋友列表去的响应方式
	 * @param friend_Jid
	 */
	public void newAgreeResponse(final String friend_Jid) {
		//更新新朋友列表；
		DataBaseOperQueue.addTask(new Runnable() {
			
			@Override
			public void run() {
				DataBaseUtil dataBaseUtil = new DataBaseUtil();
				String UserName = friend_Jid.substring(0, friend_Jid.lastIndexOf("@"));
				
				// The method goes ahead only when getFriendType returns exactly "3"; null or any
				// other value does nothing. Unlike updateNewFriend, it does not change the stored
				// type.
				String type = dataBaseUtil.getFriendType(UserName);
				if(type!=null&&"3".equals(type))
				{
					//得到关于好友User的新朋友的实例；
					NewFriendBean newFriendBean = dataBaseUtil.selectNewFriend(UserName);
					// 构造消息，更新消息列表，通知更新列表界面;
					Message message = new Message();
					message.setBody(newFriendBean.getFriend_Nick()+MainApplication.context.getString(R.string.activity_addfriend_message));
					message.setFrom(friend_Jid);
					message.setSubject("1");
					message.setProperty("send_time", DateUtil.getDate());
					message.setProperty("chat_object_portrait", newFriendBean.getFriend_Portrait());
					message.setProperty("chat_object_nick",  newFriendBean.getFriend_Nick());
				
					
					// 更新联系人列表
					ContactBean contactBean = new ContactBean();
					contactBean.setUsername(UserName);
					contactBean.setNickName(newFriendBean.getFriend_Nick());
					contactBean.setPortrait(newFriendBean.getFriend_Portrait());
					//保存联系人；
					saveFriend(contactBean);
					//更新消息表；
					saveChatList(message, ChatListBean.type_varety, null);
				}
			}
		});
	}

	/**
	 * Returns true only when the top activity of the newest running task belongs to another
	 * package. It returns false when this app is on top or when no task is returned.
	 */
	public boolean isApplicationOnTop(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// A limit of 1 asks only for the most recent task.
		List<ActivityManager.RunningTaskInfo> list_task = am.getRunningTasks(1);
		if (!list_task.isEmpty()) {
			ComponentName topActivity = list_task.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 保存到数据库,保存到群聊内容数据库；
	 * @param message
	 * @param isRead
	 * @param map_Groupname
	 */
	public void saveGroupChat(final Message message,final String isRead,final HashMap<String,String> map_Groupname) {
		DataBaseOperQueue.addTask(new Runnable() {
			
			@Override
			public void run() {
					// 将聊天对方的用户信息保存到聊天record表中
					GroupChatBean chatBean = new GroupChatBean();
					// 群组的Id;
					String group_id = message.getFrom().substring(0, message.getFrom().lastIndexOf("@"));
					chatBean.setChat_Group_Id(group_id);
					// 群组名字
					if (!TextUtils.isEmpty(map_Groupname.get(group_id)))
					{
						chatBean.setChat_Group_Name(map_Groupname.get(group_id));
					}else{
						chatBean.setChat_Group_Name((String) message.getProperty("chat_group_name"));
						chatBean.setChat_Group_Portrait((String) message.getProperty("chat_group_portrait"));
					}// 消息内容
					chatBean.setChat_Message(message.getBody());
					// 发送者名字
					chatBean.setChat_Object_Nick((String) message.getProperty("chat_object_nick"));
					// 发送者头像
					chatBean.setChat_Object_Portrait((String) message.getProperty("chat_object_portrait"));
					chatBean.setChat_Object_Username(message.getFrom().substring(message.getFrom().lastIndexOf("/")+1, message.getFrom().length()));
					// 标记为对方发送的消息；
					chatBean.setIsMine("0");
					chatBean.setMessage_Type((String) message.getProperty("message_type"));
					// 消息的发送的时间；
					chatBean.setSend_time((String) message.getProperty("send_time"));
					// 保存并得到表中的Chat_Id;
					DataBaseUtil dataBaseUtil = new DataBaseUtil();
					// insertGroupChat returns the row id, which the broadcast then carries.
					String id = dataBaseUtil.insertGroupChat(chatBean);
					// 通知消息界面和单聊界面更新消息；
					Intent intent = new Intent();
					// This uses the same action as saveChat, so the same receivers handle both.
					// Here from_id carries the group id and message_type comes from the property
					// rather than the subject.
					intent.setAction("com.qinqinnet.qinxin.service.ChatService.getmessage");
					intent.setPackage(MainApplication.context.getPackageName());
					intent.putExtra(MainApplication.context.getString(R.string.intent_key_id), id);

					intent.putExtra(MainApplication.context.getString(R.string.intent_message_body), message.getBody());
					intent.putExtra(MainApplication.context.getString(R.string.intent_message_type), (String) message.getProperty("message_type"));
					intent.putExtra(MainApplication.context.getString(R.string.intent_message_from_id), group_id);
					intent.putExtra(MainApplication.context.getString(R.string.intent_message_from_name), message.getFrom().substring(message.getFrom().lastIndexOf("/")+1, message.getFrom().length()));

					intent.putExtra(MainApplication.context.getString(R.string.intent_key_chatobject_nick), (String) message.getProperty("chat_object_nick"));
					intent.putExtra(MainApplication.context.getString(R.string.intent_key_chatobject_portrait), (String) message.getProperty("chat_object_portrait"));
					MainApplication.context.sendBroadcast(intent);
				}
		});
	
	
	}

}
