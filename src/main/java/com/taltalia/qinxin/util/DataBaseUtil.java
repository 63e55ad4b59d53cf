/*
 * Caches the signed-in user's chat, group, contact, moments, comment, praise and friend-request
 * data in local tables, and reads it back into bean objects. The tb_user row is written and read
 * through MainApplication's helper. Every other method gets a per-user helper from
 * DataBaseManagerUtil, keyed by MainApplication.userInfoBean's username, so that bean must be set
 * before those methods run. Most writes first select matching rows, then insert, update or delete,
 * then close the cursor and usually the helper. Paged reads fetch 10 rows per page using an
 * "offset,count" limit string. Moments reads run nested comment and praise queries on the same
 * helper as the outer query.
 */
package com.taltalia.qinxin.util;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.taltalia.qinxin.bean.ChatBean;
import com.taltalia.qinxin.bean.ChatListBean;
import com.taltalia.qinxin.bean.ChatShowBean;
import com.taltalia.qinxin.bean.CircleBean;
import com.taltalia.qinxin.bean.CommentBean;
import com.taltalia.qinxin.bean.ContactBean;
import com.taltalia.qinxin.bean.GroupBean;
import com.taltalia.qinxin.bean.GroupChatBean;
import com.taltalia.qinxin.bean.GroupMemberBean;
import com.taltalia.qinxin.bean.MemberInfoBean;
import com.taltalia.qinxin.bean.NewFriendBean;
import com.taltalia.qinxin.bean.PraiseBean;
import com.taltalia.qinxin.bean.UserInfoBean;
import com.taltalia.qinxin.interf.MainApplication;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 用户数据库操作的类
 */
@SuppressLint("DefaultLocale")
public class DataBaseUtil {
	/**
	 * 插入一条用户信息
	 */
	public void insterUserInfo(UserInfoBean user) {
		String table = "tb_user";
		// Like getUserBean, this takes the helper straight from MainApplication rather than from
		// DataBaseManagerUtil, so it works before userInfoBean is set.
		OperationDataBaseUtil dataBaseUtil = MainApplication
				.getOperationDataBaseUtil();

		// titles and values are paired by position: titles[i] names the column that receives
		// values[i]. Both arrays must keep the same order and length, ten here.
		String[] titles = { "user_id",
				"username",
				"password",
				"nickname",
				"portrait",
				"birthday",
				"signature",
				"sex",
				"phone_num",
				"email", };
		String[] values = { user.getUser_id(), user.getUserName(),
				user.getPassword(), user.getNick(), user.getPortrait(),
				user.getBirthday(), user.getSignature(), user.getSex(),
				user.getTel(), user.getEmail(), };

		// The username is the upsert key. If the lookup finds no row, a new row is inserted.
		// Otherwise all ten columns are rewritten on every row with that username, including
		// user_id and password.
		String selection = "username =? ";
		String[] selectionArgs = { user.getUserName(), };
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "*", }, selection, selectionArgs, null,
				null, null, null);
		if (cursor.getCount() <= 0) {
			dataBaseUtil.insert(true, table, titles, values);
		} else {
			dataBaseUtil.update(true, table, titles, values, selection,
					selectionArgs);
		}
		cursor.close();
	}

	/**
	 *  从数据库中找到用户信息
	 */
	public UserInfoBean getUserBean(String userName) {
		String table = "tb_user";
		OperationDataBaseUtil dataBaseUtil = MainApplication
				.getOperationDataBaseUtil();
		// Rows are sorted by id ascending, so if several rows share the username, the one with the
		// lowest id is read.
		Cursor cursor = dataBaseUtil.select(table, new String[] { "*", },
				"username =? ",
				new String[] { userName }, null, null,
				"id asc", null);
		// The bean is created before the lookup, so an unknown username returns an empty
		// UserInfoBean rather than null, and callers must check its fields.
		UserInfoBean userInfoBean = new UserInfoBean();
		if (cursor.moveToNext()) {
			userInfoBean.setId(cursor.getString(cursor
					.getColumnIndex("id")));
			userInfoBean
					.setUser_id(cursor.getString(cursor
							.getColumnIndex("user_id")));
			userInfoBean
					.setSex(cursor.getString(cursor
							.getColumnIndex("sex")));
			userInfoBean.setUserName(cursor.getString(cursor
					.getColumnIndex("username")));
			userInfoBean.setPassword(cursor.getString(cursor
					.getColumnIndex("password")));
			userInfoBean
					.setNick(cursor.getString(cursor
							.getColumnIndex("nickname")));
			userInfoBean.setPortrait(cursor.getString(cursor
					.getColumnIndex("portrait")));
			userInfoBean
					.setBirthday(cursor.getString(cursor
							.getColumnIndex("birthday")));
			userInfoBean
					.setSignature(cursor.getString(cursor
							.getColumnIndex("signature")));
			userInfoBean
					.setTel(cursor.getString(cursor
							.getColumnIndex("phone_num")));
			userInfoBean.setEmail(cursor.getString(cursor
					.getColumnIndex("email")));
		}
		cursor.close();
		dataBaseUtil.close();
		return userInfoBean;
	}

	/**
	 * 插入或更新最新聊天记录
	 * 
	 * @param clb
	 */
	public void insertMessage(ChatListBean clb) {
		String table = "tb_chat_list";
		// The chat list lives in the signed-in user's own database, chosen by
		// MainApplication.userInfoBean's username.
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// The nine column names line up by index with the values array below and with
		// values_update in the update branch.
		String[] titles = { "message_type",
				"chat_type",
				"chat_object_id",
				"chat_object_username",
				"chat_object_nick",
				"chat_object_portrait",
				"last_chat_message",
				"last_time",
				"not_read", };
		String[] values = { clb.getMessage_Type(), clb.getChat_Type(),
				clb.getChat_Object_Id(), clb.getChat_Object_Username(),
				clb.getChat_Object_Nick(), clb.getPortrait(),
				clb.getLast_Chat_Message(), clb.getLast_Chat_Time(),
				String.valueOf(clb.getNot_Read_Num()), };
		// Conversations are keyed by chat_object_id, one summary row per id. updateGroupName also
		// looks up group ids in this column, so a group conversation uses its group id here.
		String selection = "chat_object_id = ? ";
		String[] selectionArgs = { clb.getChat_Object_Id(), };
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "*", }, selection, selectionArgs, null,
				null, null, null);
		// With no existing row, the incoming not_read count is stored unchanged as the starting
		// unread total.
		if (cursor.getCount() <= 0) {
			dataBaseUtil.insert(false, table, titles, values);
		} else if (cursor.moveToNext()) {
			// The stored unread count is text and is parsed back to an int. It must be numeric
			// text, which holds for values written by this class through String.valueOf or "0".
			int Not_Read_number = Integer
					.valueOf((cursor.getString(cursor
							.getColumnIndex("not_read"))));
			// Every column is overwritten by the newest message except not_read, which
			// accumulates. For example, stored 3 plus incoming 2 writes 5. An incoming count of 0
			// keeps the old total, which suits messages that are already read.
			String[] values_update = new String[] { clb.getMessage_Type(),
					clb.getChat_Type(), clb.getChat_Object_Id(),
					clb.getChat_Object_Username(),
					clb.getChat_Object_Nick(), clb.getPortrait(),
					clb.getLast_Chat_Message(), clb.getLast_Chat_Time(),
					String.valueOf(clb.getNot_Read_Num()
							+ Not_Read_number), };
			dataBaseUtil.update(false, table, titles, values_update, selection,
					selectionArgs);
		}
		cursor.close();
		dataBaseUtil.close();
	}

	/**
	 * 从数据库中获取最近聊天列表
	 * 
	 * @return
	 */
	public ArrayList<ChatListBean> getMessageList() {
		String table = "tb_chat_list";
		ArrayList<ChatListBean> listBeans = new ArrayList<ChatListBean>();
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		dataBaseUtil.getRead();
		// Ordering on last_time descending puts the most recently active conversation first. No
		// limit is given, so every conversation is returned.
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "*", }, null, null, null, null,
				"last_time desc", null);
		while (cursor.moveToNext()) {
			ChatListBean chatListBean = new ChatListBean();
			chatListBean
					.setMessage_Type(cursor.getString(cursor
							.getColumnIndex("message_type")));
			chatListBean
					.setChat_Type(cursor.getString(cursor
							.getColumnIndex("chat_type")));
			chatListBean
					.setChat_Object_Id(cursor.getString(cursor
							.getColumnIndex("chat_object_id")));
			chatListBean
					.setChat_Object_Username(cursor.getString(cursor
							.getColumnIndex("chat_object_username")));
			chatListBean
					.setChat_Object_Nick(cursor.getString(cursor
							.getColumnIndex("chat_object_nick")));
			chatListBean
					.setPortrait(cursor.getString(cursor
							.getColumnIndex("chat_object_portrait")));
			chatListBean
					.setLast_Chat_Message(cursor.getString(cursor
							.getColumnIndex("last_chat_message")));
			chatListBean
			.setLast_Chat_Time(cursor.getString(cursor
					.getColumnIndex("last_time")));
			// not_read is parsed with Integer.parseInt. insertMessage and updateMessageRead always
			// write it as decimal text.
			chatListBean
					.setNot_Read_Num(Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("not_read"))));
			listBeans.add(chatListBean);
		}
		cursor.close();
		dataBaseUtil.close();
		return listBeans;
	}

	/**
	 *  更新消息为已读
	 * 
	 * @param chat_id
	 */
	public void updateMessageRead(String chat_id) {
		String table = "tb_chat_list";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		Cursor cursor = dataBaseUtil.select(table, new String[] { "*", },
				"chat_object_id =? ",
				new String[] { chat_id, }, null, null, null, null);
		// The update runs only when a summary row exists for chat_id, so an unknown id changes
		// nothing. Only not_read is reset, to "0", and the last message and time are kept.
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			dataBaseUtil.update(false, table,
					new String[] { "not_read" },
					new String[] { 0 + "" },
					"chat_object_id = ? ", new String[] { chat_id });
		}
		cursor.close();
		dataBaseUtil.close();
	}
	/**
	 * 删除当前聊天
	 * 
	 * @param chat_id
	 */
	public void deleteMessage(String chat_id) {
		String table = "tb_chat_list";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "chat_object_id", },
				"chat_object_id = ? ",
				new String[] { chat_id }, null, null, null, null);
		// Only the summary row in tb_chat_list is removed. The conversation's messages in tb_chat
		// stay until deleteChatList is called for the same peer.
		if (cursor.getCount() > 0) {
			dataBaseUtil.delete(false, table,
					"chat_object_id = ? ",
					new String[] { chat_id });
		}
		cursor.close();
		dataBaseUtil.close();
	}

	/**
	 * 从数据库中获取聊天记录
	 * 
	 * @param username
	 * @param numpage
	 *            要读取的页数
	 * @return
	 */
	public ArrayList<ChatShowBean> getChatList(String username, int numpage) {
		// Private messages are keyed by the peer's username (chat_object_username), not by the
		// chat_object_id used in tb_chat_list.
		String table = "tb_chat";
		ArrayList<ChatShowBean> chatBeans = new ArrayList<ChatShowBean>();
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		dataBaseUtil.getRead();
		String[] columns = { "id",
				"message",
				"message_type",
				"is_mine",
				"chat_object_portrait",
				"chat_object_username",
				"chat_object_nick", };
		String selection = "chat_object_username = ? ";
		String[] selectionArgs = { username };
		// The limit uses SQLite's "offset,count" form. Page 0 gives "0,10", the 10 newest
		// messages, and page 2 gives "20,10", messages 21 to 30 counting back from the newest. A
		// page past the end returns an empty list.
		Cursor cursor = dataBaseUtil.select(table, columns, selection,
				selectionArgs, null, null, "id desc",
				numpage * 10 + "," + "10");
		while (cursor.moveToNext()) {
			ChatShowBean chatBean = new ChatShowBean();
			chatBean.setId(cursor.getString(cursor
					.getColumnIndex("id")));
			chatBean.setMessage(cursor.getString(cursor
					.getColumnIndex("message")));
			chatBean.setMessage_Type(cursor.getString(cursor
					.getColumnIndex("message_type")));
			chatBean.setIsMine(cursor.getString(cursor
					.getColumnIndex("is_mine")));
			chatBean.setPortrait(cursor.getString(cursor
					.getColumnIndex("chat_object_portrait")));
			chatBean.setUsername(cursor.getString(cursor
					.getColumnIndex("chat_object_username")));
			chatBean.setNick(cursor.getString(cursor
					.getColumnIndex("chat_object_nick")));
			chatBeans.add(chatBean);
		}
		cursor.close();
		// Rows arrive newest first because of "id desc". Reversing puts the page in
		// oldest-to-newest order for display, so ids 30..21 become 21..30.
		Collections.reverse(chatBeans);
		dataBaseUtil.close();
		return chatBeans;
	}

	/**
	 * 把当前消息保存到数据库中
	 * 
	 * @param chatBean
	 * @return
	 */
	public String insertChat(ChatBean chatBean) {
		String table = "tb_chat";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// send_time is stored but is not among the columns getChatList reads back. Paging and
		// order rely on id alone.
		String[] titles = { "message_type",
				"chat_object_username",
				"chat_object_nick",
				"chat_object_portrait",
				"message",
				"is_mine",
				"send_time", };
		String[] values = { chatBean.getMessage_Type(),
				chatBean.getChat_Object_Username(),
				chatBean.getChat_Object_Nick(), chatBean.getPortrait(),
				chatBean.getChat_Message(), chatBean.getIsMine(),
				chatBean.getSend_time(), };
		// The row is inserted first, so that the rowid query that follows can report the id it
		// received.
		dataBaseUtil.insert(false, table, titles, values);
		String id = null;
		// last_insert_rowid() reports the rowid of the latest insert on the connection that
		// getWrite returns. Selecting it "from" the table yields one identical row per table row,
		// and moveToFirst reads the first. The result is the new message id as a string, or null
		// if no row came back.
		Cursor cursor = dataBaseUtil.getWrite().rawQuery(
				"select last_insert_rowid() from " + table, null);
		if (cursor.moveToFirst()) {
			id = cursor.getInt(0) + "";
		}
		cursor.close();
		dataBaseUtil.close();
		return id;
	}

	/**
	 * 删除当前消息的聊天记录
	 * 
	 * @param username
	 */
	public void deleteChatList(String username) {
		// Every stored message with this peer username is removed. The conversation's summary row
		// in tb_chat_list is handled separately by deleteMessage.
		String table = "tb_chat";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		Cursor cursor = dataBaseUtil.select(table, new String[] { "*", },
				"chat_object_username = ? ",
				new String[] { username }, null, null, null, null);
		// The delete runs only after the lookup finds at least one row, so a username with no
		// history leaves the table untouched.
		if (cursor.getCount() > 0) {
			dataBaseUtil.delete(false, table,
					"chat_object_username = ? ",
					new String[] { username });
		}
		cursor.close();
		dataBaseUtil.close();
	}

	/**
	 * 从数据库中获取群组聊天记录
	 * 
	 * @param chat_group_id
	 * @param numPage
	 *            要读取的页数
	 * @return
	 */
	public ArrayList<ChatShowBean> getGroupChatList(String chat_group_id,
			int numPage) {
		// Group messages are stored apart from private messages and are filtered by chat_group_id.
		// chat_object_username here identifies the member who sent each message.
		String table = "tb_chat_group";
		ArrayList<ChatShowBean> chatBeans = new ArrayList<ChatShowBean>();
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		dataBaseUtil.getRead();
		String[] columns = { "chat_object_nick",
				"chat_object_portrait",
				"message",
				"message_type",
				"is_mine",
				"id",
				"chat_object_username", };
		String selection = "chat_group_id = ? ";
		String[] selectionArgs = { chat_group_id };
		// Paging works as in getChatList: page n skips n*10 of the newest messages and takes the
		// next 10, e.g. page 1 gives "10,10".
		Cursor cursor = dataBaseUtil.select(table, columns, selection,
				selectionArgs, null, null, "id desc ",
				numPage * 10 + "," + "10");
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				ChatShowBean chatBean = new ChatShowBean();
				chatBean.setNick(cursor.getString(cursor
						.getColumnIndex("chat_object_nick")));
				chatBean.setPortrait(cursor.getString(cursor
						.getColumnIndex("chat_object_portrait")));
				chatBean.setMessage(cursor.getString(cursor
						.getColumnIndex("message")));
				chatBean.setMessage_Type(cursor.getString(cursor
						.getColumnIndex("message_type")));
				chatBean.setIsMine(cursor.getString(cursor
						.getColumnIndex("is_mine")));
				chatBean.setId(cursor.getString(cursor
						.getColumnIndex("id")));
				chatBean.setUsername(cursor.getString(cursor
						.getColumnIndex("chat_object_username")));
				chatBeans.add(chatBean);
			}
		}
		// Reversing turns the newest-first page into oldest-first order, so the list reads top to
		// bottom in time order.
		Collections.reverse(chatBeans);
		cursor.close();
		dataBaseUtil.close();
		return chatBeans;
	}

	/**
	 * 删除当前群的聊天记录
	 * 
	 * @param chat_group_id
	 */
	public void deleteGroupChatlist(String chat_group_id) {
		String table = "tb_chat_group";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// Only chat_group_id is selected, since the cursor is used only to count matches before
		// the delete.
		Cursor cursor = dataBaseUtil.select(table, new String[] { "chat_group_id", },
				"chat_group_id = ? ", new String[] { chat_group_id}, null,
				null, null, null);
		// All messages of the group are removed in one delete. The group's summary row in
		// tb_chat_list and its row in tb_group are left as they are.
		if (cursor.getCount() > 0) {
			dataBaseUtil.delete(false, table,
					"chat_group_id = ? ", new String[] { chat_group_id });
		}
		cursor.close();
		dataBaseUtil.close();
	}

	/**
	 * 把群聊天记录保存到数据库中
	 * 
	 * @param groupChatBean
	 * @return
	 */
	public String insertGroupChat(GroupChatBean groupChatBean) {
		String table = "tb_chat_group";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		dataBaseUtil.getWrite();
		// Ten columns, matched by index to the values below. The group name and portrait are
		// copied onto every message row.
		String[] titles = {
				"message_type",
				"chat_object_username",
				"chat_object_nick",
				"chat_object_portrait",
				"chat_group_id",
				"chat_group_name",
				"chat_group_portrait",
				"message",
				"is_mine",
				"send_time", };
		String[] values = { groupChatBean.getMessage_Type(),
				groupChatBean.getChat_Object_Username(),
				groupChatBean.getChat_Object_Nick(),
				groupChatBean.getChat_Object_Portrait(),
				groupChatBean.getChat_Group_Id(),
				groupChatBean.getChat_Group_Name(),
				groupChatBean.getChat_Group_Portrait(),
				groupChatBean.getChat_Message(), groupChatBean.getIsMine(),
				groupChatBean.getSend_time(), };
		dataBaseUtil.insert(false, table, titles, values);
		String id = null;
		// The id comes from last_insert_rowid(), as in insertChat, and is returned as a string or
		// null.
		Cursor cursor = dataBaseUtil.getWrite().rawQuery(
				"select last_insert_rowid() from " + table, null);
		if (cursor.moveToFirst()) {
			id = cursor.getInt(0) + "";
		}
		cursor.close();
		dataBaseUtil.close();
		return id;
	}

	/*********************************************** 群 操作 --------------- 开始 **************************************************/
	/**
	 * 插入一条群列表
	 * 
	 * @param list_Groups
	 */
	public void insertGroupsList(ArrayList<GroupBean> list_Groups) {
		String table = "tb_group";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		dataBaseUtil.getWrite();
		String[] titles = { "group_id",
				"group_name",
				"portrait",
				"member_counts",
				"is_owner", };
		// The table is emptied before the loop, so the given list replaces the cached groups
		// entirely. An empty list leaves no groups stored.
		dataBaseUtil.clear(false, table);
		for (GroupBean groupBean : list_Groups) {
			String[] values = { groupBean.getGroup_id(),
					groupBean.getGroup_name(), groupBean.getGroup_portrait(),
					groupBean.getGroup_count(), groupBean.getIs_owner(), };
			// Rows are inserted one at a time, in list order, with no duplicate check. Two beans
			// with the same group_id produce two rows.
			dataBaseUtil.insert(false, table, titles, values);
		}
		dataBaseUtil.close();
	}

	/**
	 * 插入一条群
	 * 
	 * @param groupBean
	 */
	public void insertGroup(GroupBean groupBean) {
		String table = "tb_group";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		dataBaseUtil.getWrite();
		String[] titles = { "group_id",
				"group_name",
				"portrait",
				"member_counts",
				"is_owner", };
		String[] values = { groupBean.getGroup_id(),
				groupBean.getGroup_name(), groupBean.getGroup_portrait(),
				groupBean.getGroup_count(), groupBean.getIs_owner(), };
		// The group is added without checking for an existing group_id, so calling this twice for
		// one group stores it twice. insertGroupsList is the method that replaces the whole table.
		dataBaseUtil.insert(true, table, titles, values);
		dataBaseUtil.close();
	}

	/**
	 * 从数据库获取群列表
	 * 
	 * @return
	 */
	public ArrayList<GroupBean> getGroupList() {
		String table = "tb_group";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// member_counts is not selected, so group counts stay unset on these beans. findGroup is
		// the read that fills it.
		String[] columns = { "group_id",
				"group_name",
				"portrait",
				"is_owner", };
		Cursor cursor = dataBaseUtil.select(table, columns, null, null, null,
				null, null, null);
		ArrayList<GroupBean> list_Beans = new ArrayList<GroupBean>();
		// The row count is logged before the beans are built.
		LogUtil.out("cursor---------" + cursor.getCount());
		while (cursor.moveToNext()) {
			GroupBean groupBean = new GroupBean();
			groupBean.setGroup_id(cursor.getString(cursor
					.getColumnIndex("group_id")));
			groupBean.setGroup_name(cursor.getString(cursor
					.getColumnIndex("group_name")));
			groupBean.setGroup_portrait(cursor.getString(cursor
					.getColumnIndex("portrait")));
			// is_owner passes through StringUtil.getParamsForString before being stored on the
			// bean. findGroup stores the raw column value instead.
			groupBean.setIs_owner(StringUtil.getParamsForString(cursor
					.getString(cursor
							.getColumnIndex("is_owner"))));
			// Both the full pinyin and the initials are uppercased, so the first-letter test below
			// can compare against 'A' to 'Z'.
			groupBean.setPinyin(PinyinUtil.toHanyuPinyinString(
					groupBean.getGroup_name()).toUpperCase());
			groupBean.setHeadpinyin(PinyinUtil
					.toHanyuPinyinHeadString(groupBean.getGroup_name())
					.toUpperCase());
			// The index letter is the first character of the pinyin. For example, "ZHANGSAN" files
			// under 'Z', while a name whose pinyin starts with a digit or symbol files under '#'.
			char firstLetter = groupBean.getPinyin().charAt(0);
			if (firstLetter < 'A' || firstLetter > 'Z') {
				firstLetter = '#';
			}
			groupBean.setHeadChar(firstLetter + "");
			list_Beans.add(groupBean);
		}
		cursor.close();
		// Sorting happens in memory with GroupSortUtil after every bean is complete, not through
		// an SQL order clause.
		GroupSortUtil sortUtil = new GroupSortUtil();
		Collections.sort(list_Beans, sortUtil);
		dataBaseUtil.close();
		return list_Beans;
	}

	/**
	 * 从数据库删除一条群
	 * 
	 * @param group_id
	 */
	public void deleteGroup(String group_id) {
		String table = "tb_group";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "group_id", },
				"group_id = ? ",
				new String[] { group_id }, null, null, null, null);
		// Only the tb_group row is deleted. The group's members in tb_group_members are removed
		// separately by deleteGroupMembers.
		if (cursor.getCount() > 0) {
			dataBaseUtil.delete(true, table,
					"group_id = ? ",
					new String[] { group_id });
		}
		cursor.close();
	}

	/**
	 * 更新群信息
	 * 
	 * @param group_Id
	 * @param group_Name
	 */
	public void updateGroupName(String group_Id, String group_Name) {
		String table = "tb_group";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		Cursor groupCursor = dataBaseUtil.select(table,
				new String[] { "*", },
				"group_id = ?",
				new String[] { group_Id }, null, null, null, null);
		// The rename runs only if the group is cached, and it changes only group_name.
		if (groupCursor.getCount() > 0) {
			dataBaseUtil.update(false, table,
					new String[] { "group_name" },
					new String[] { group_Name },
					"group_id = ? ",
					new String[] { group_Id });
		}
		// The same group id serves as chat_object_id in tb_chat_list, so the conversation's
		// displayed nick is renamed too. Each table is updated only if it has a matching row.
		table = "tb_chat_list";
		Cursor chatCursor = dataBaseUtil.select(table,
				new String[] { "*", },
				"chat_object_id = ?",
				new String[] { group_Id }, null, null, null, null);
		if (chatCursor.getCount() > 0) {
			dataBaseUtil.update(false, table,
					new String[] { "chat_object_nick" },
					new String[] { group_Name },
					"chat_object_id = ? ",
					new String[] { group_Id });
		}
		groupCursor.close();
		dataBaseUtil.close();
	}

	/**
	 * 根据群id查找群
	 * 
	 * @param group_id
	 * @return
	 */
	public GroupBean findGroup(String group_id) {
		String table = "tb_group";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		String[] columns = { "group_id",
				"group_name",
				"portrait",
				"member_counts",
				"is_owner", };

		String selection = "group_id = ?";
		String[] selctionArgs = { group_id };
		Cursor cursor = dataBaseUtil.select(table, columns, selection,
				selctionArgs, null, null, null, null);
		// If no row matches, an empty GroupBean is returned rather than null.
		GroupBean groupBean = new GroupBean();
		if (cursor.moveToNext()) {
			// The group_id column is stored through setId here, while getGroupList stores it
			// through setGroup_id. Callers of findGroup should read the id accordingly.
			groupBean.setId(cursor.getString(cursor
					.getColumnIndex("group_id")));
			groupBean.setGroup_name(cursor.getString(cursor
					.getColumnIndex("group_name")));
			groupBean.setGroup_portrait(cursor.getString(cursor
					.getColumnIndex("portrait")));
			groupBean.setGroup_count(cursor.getString(cursor
					.getColumnIndex("member_counts")));
			groupBean.setIs_owner(cursor.getString(cursor
					.getColumnIndex("is_owner")));
		}
		cursor.close();
		dataBaseUtil.close();
		return groupBean;
	}

	/*********************************************** 群成员 操作 --------------- 开始 **************************************************/
	/**
	 * 更新或插入一个群成员
	 * 
	 * @param groupMemberBean
	 */
	public void insertGroupMember(GroupMemberBean groupMemberBean) {
		String table = "tb_group_members";
		OperationDataBaseUtil dataBtaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		dataBtaseUtil.getWrite();
		String[] titles = { "group_id",
				"username",
				"sex",
				"signature",
				"portrait",
				"nickname", };
		String[] values = { groupMemberBean.getGroup_Id(),
				groupMemberBean.getUser_Name(), groupMemberBean.getSex(),
				groupMemberBean.getSignature(), groupMemberBean.getPortrait(),
				groupMemberBean.getUser_Nick(), };
		// Members are unique per (group_id, username) pair, so one user in two groups has two
		// rows.
		String selection = "group_id = ? and username = ? ";
		String[] selectionArgs = { groupMemberBean.getGroup_Id(),
				groupMemberBean.getUser_Name(), };
		Cursor cursor = dataBtaseUtil.select(table,
				new String[] { "*", }, selection, selectionArgs, null,
				null, null, null);
		// An existing member row has all six columns overwritten. A new pair is inserted.
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			dataBtaseUtil.update(true, table, titles, values, selection,
					selectionArgs);
		} else {
			dataBtaseUtil.insert(true, table, titles, values);
		}
		cursor.close();
	}

	/**
	 * 插入一条群成员列表
	 * 
	 * @param list_Beans
	 * @param group_Id
	 */
	public void insertGroupMemberList(ArrayList<GroupMemberBean> list_Beans,
			String group_Id) {
		String table = "tb_group_members";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		dataBaseUtil.getWrite();
		String[] titles = { "group_id",
				"username",
				"sex",
				"signature",
				"portrait",
				"nickname", };
		// All rows for group_Id are deleted first, so the list replaces that group's membership.
		// Rows are then written with each bean's own getGroup_Id, so every bean is expected to
		// carry group_Id.
		dataBaseUtil.delete(false, table,
				"group_id = ? ",
				new String[] { group_Id, });
		for (GroupMemberBean childBean : list_Beans) {
			String[] values = { childBean.getGroup_Id(),
					childBean.getUser_Name(), childBean.getSex(),
					childBean.getSignature(), childBean.getPortrait(),
					childBean.getUser_Nick(), };
			dataBaseUtil.insert(false, table, titles, values);
		}
		dataBaseUtil.close();
	}

	/**
	 * 从数据库删除一条群成员
	 * 
	 * @param group_id
	 */
	public void deleteGroupMembers(String group_id) {
		String table = "tb_group_members";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "group_id", },
				"group_id = ? ",
				new String[] { group_id }, null, null, null, null);
		// The whole membership of group_id is removed, not a single member.
		if (cursor.getCount() > 0) {
			dataBaseUtil.delete(true, table,
					"group_id = ? ",
					new String[] { group_id });
		}
		cursor.close();
	}

	/**
	 * 从数据库中获取群聊成员用户名列表
	 * 
	 * @param group_Id
	 * @return
	 */
	public ArrayList<String> getGroupMemberName(String group_Id) {
		String table = "tb_group_members";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "username", },
				"group_id = ? ",
				new String[] { group_Id }, null, null, null, null);
		// The usernames come in whatever order the database returns them, since the select gives
		// no ordering.
		ArrayList<String> names = new ArrayList<String>();
		while (cursor.moveToNext()) {
			names.add(cursor.getString(cursor
					.getColumnIndex("username")));
		}
		cursor.close();
		dataBaseUtil.close();
		return names;
	}

	/**
	 * 从数据库中获取群聊成员列表
	 * 
	 * @param group_Id
	 * @return
	 */
	public ArrayList<GroupMemberBean> getGroupMember(String group_Id) {
		String table = "tb_group_members";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "*" },
				"group_id = ? ",
				new String[] { group_Id }, null, null, null, null);
		ArrayList<GroupMemberBean> groupMemberBeans = new ArrayList<GroupMemberBean>();
		// With no member rows, the returned list is empty and unsorted.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				GroupMemberBean groupMemberBean = new GroupMemberBean();
				groupMemberBean
						.setGroup_Id(cursor.getString(cursor
								.getColumnIndex("group_id")));
				groupMemberBean
						.setPortrait(cursor.getString(cursor
								.getColumnIndex("portrait")));
				groupMemberBean
						.setUser_Name(cursor.getString(cursor
								.getColumnIndex("username")));
				groupMemberBean
						.setUser_Nick(cursor.getString(cursor
								.getColumnIndex("nickname")));
				groupMemberBean
						.setSex(cursor.getString(cursor
								.getColumnIndex("sex")));
				groupMemberBean
						.setSignature(cursor.getString(cursor
								.getColumnIndex("signature")));
				// The pinyin is built from the nickname after it passes through
				// StringUtil.getParamsForString. Only the full pinyin is set, with no initials
				// string.
				groupMemberBean.setPinyin(PinyinUtil.toHanyuPinyinString(
						StringUtil.getParamsForString(groupMemberBean
								.getUser_Nick())).toUpperCase());
				// Empty pinyin falls back to '#' before the A-Z test. For example, "LISI" files
				// under 'L' and "" files under '#'.
				char firstLetter = groupMemberBean.getPinyin().length() > 0
						? groupMemberBean.getPinyin().charAt(0) : '#';
				if (firstLetter < 'A' || firstLetter > 'Z') {
					firstLetter = '#';
				}
				groupMemberBean.setHeadPinyin(firstLetter + "");
				groupMemberBeans.add(groupMemberBean);
			}

			// GroupMemberSortUtil orders the members in memory after the list is built.
			GroupMemberSortUtil sortUtil = new GroupMemberSortUtil();
			Collections.sort(groupMemberBeans, sortUtil);
			cursor.close();
			dataBaseUtil.close();
		}
		return groupMemberBeans;
	}

	/*********************************************** 联系人 操作 --------------- 开始 **************************************************/
	/**
	 * 插入一条联系人列表
	 * 
	 * @param list_Beans
	 */
	public void insterContactList(ArrayList<ContactBean> list_Beans) {
		String table = "tb_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		String[] titles = { "user_id",
				"nickname",
				"username",
				"sex",
				"portrait",
				"signature", };
		// Contacts are fully replaced on each sync, because the table is emptied before the new
		// list is written.
		dataBaseUtil.clear(false, table);
		for (ContactBean contactBean : list_Beans) {
			String[] values = { contactBean.getUserId(),
					contactBean.getNickName(), contactBean.getUsername(),
					contactBean.getSex(), contactBean.getPortrait(),
					contactBean.getSignature(), };
			// An entry whose username equals the signed-in user's is skipped, so the user never
			// appears in their own contact list. Each bean's getUsername must be non-null, because
			// equals is called on it.
			if (!contactBean.getUsername().equals(
					MainApplication.userInfoBean.getUserName())) {
				dataBaseUtil.insert(false, table, titles, values);
			}
		}
		dataBaseUtil.close();
	}

	/**
	 * 从数据库中获取联系人列表
	 * 
	 * @return
	 */
	public ArrayList<ContactBean> getContantList() {
		String table = "tb_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		String[] columns = { "user_id",
				"nickname",
				"username",
				"portrait",
				"signature",
				"sex", };
		Cursor cursor = dataBaseUtil.select(table, columns, null, null, null,
				null, null, null);
		ArrayList<ContactBean> contantBeans = new ArrayList<ContactBean>();
		while (cursor.moveToNext()) {
			ContactBean contantBean = new ContactBean();
			contantBean.setUserId(cursor.getString(cursor
					.getColumnIndex("user_id")));
			contantBean.setUsername(cursor.getString(cursor
					.getColumnIndex("username")));
			contantBean.setNickName(cursor.getString(cursor
					.getColumnIndex("nickname")));
			contantBean.setPortrait(cursor.getString(cursor
					.getColumnIndex("portrait")));
			contantBean.setSignature(cursor.getString(cursor
					.getColumnIndex("signature")));
			contantBean.setSex(cursor.getString(cursor
					.getColumnIndex("sex")));
			// The full pinyin and the initials come from the nickname and are uppercased for index
			// letters and sorting.
			contantBean.setPinyin(PinyinUtil.toHanyuPinyinString(
					contantBean.getNickName()).toUpperCase());
			contantBean.setHeadPinyin(PinyinUtil.toHanyuPinyinHeadString(
					contantBean.getNickName()).toUpperCase());
			// Empty pinyin gives '#', and any first character outside A-Z also becomes '#'.
			char firstLetter = contantBean.getPinyin().length() > 0
					? contantBean.getPinyin().charAt(0) : '#';
			if (firstLetter < 'A' || firstLetter > 'Z') {
				firstLetter = '#';
			}
			contantBean.setHeadChar(firstLetter + "");
			contantBeans.add(contantBean);
		}
		// MemberSortUtil sorts the contacts in memory. The select itself has no ordering.
		MemberSortUtil msBean = new MemberSortUtil();
		Collections.sort(contantBeans, msBean);
		cursor.close();
		dataBaseUtil.close();
		return contantBeans;
	}

	/**
	 * 把当前联系人插入到数据库中
	 * 
	 * @param contactBean
	 */
	public void insertContant(ContactBean contactBean) {
		String table = "tb_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		String[] titles = { "user_id",
				"nickname",
				"username",
				"sex",
				"portrait",
				"signature", };
		Cursor cursor = dataBaseUtil.select(table, new String[] { "*", },
				"username = ? ",
				new String[] { contactBean.getUsername() }, null, null,
				null, null);
		// The contact is inserted only when its username is absent. An existing row is left as it
		// is, so changed details are not refreshed here.
		if (cursor.getCount() <= 0) {
			String[] values = { contactBean.getUserId(),
					contactBean.getNickName(), contactBean.getUsername(),
					contactBean.getSex(), contactBean.getPortrait(),
					contactBean.getSignature(), };
			dataBaseUtil.insert(true, table, titles, values);
		}
		cursor.close();
		dataBaseUtil.close();
	}

	/**
	 * 从数据库获取指定好友的信息
	 * 
	 * @param userName
	 * @return
	 */
	public MemberInfoBean getFriendInfo(String userName) {
		String table = "tb_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		String[] columns = { "user_id",
				"nickname",
				"username",
				"portrait",
				"signature",
				"sex", };

		String selection = "username = ? ";
		String[] selctionArgs = { userName };
		Cursor cursor = dataBaseUtil.select(table, columns, selection,
				selctionArgs, null, null, null, null);
		// An unknown username yields an empty MemberInfoBean rather than null.
		MemberInfoBean memberInfoBean = new MemberInfoBean();
		if (cursor.moveToNext()) {
			memberInfoBean
					.setFriend_id(cursor.getString(cursor
							.getColumnIndex("user_id")));
			memberInfoBean
					.setUsername(cursor.getString(cursor
							.getColumnIndex("username")));
			memberInfoBean
					.setNick(cursor.getString(cursor
							.getColumnIndex("nickname")));
			memberInfoBean
					.setPortrait(cursor.getString(cursor
							.getColumnIndex("portrait")));
			memberInfoBean
					.setSignture(cursor.getString(cursor
							.getColumnIndex("signature")));
			memberInfoBean
					.setSex(cursor.getString(cursor
							.getColumnIndex("sex")));
		}
		cursor.close();
		dataBaseUtil.close();
		return memberInfoBean;
	}

	/**
	 * 获取联系人用户名列表
	 * 
	 * @return
	 */
	public ArrayList<String> getContantNameList() {
		String table = "tb_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// This returns one username per tb_friend row, unsorted. That is the set insterContactList
		// last stored, without the signed-in user.
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "username", },
				null, null, null, null, null, null);
		ArrayList<String> str_List = new ArrayList<String>();
		while (cursor.moveToNext()) {
			str_List.add(cursor.getString(cursor
					.getColumnIndex("username")));
		}
		cursor.close();
		dataBaseUtil.close();
		return str_List;
	}

	/*********************************************** 联系人 操作 --------------- 结束  **************************************************/

	/*********************************************** 朋友圈 --------------- 开始  **************************************************/

	/**
	 * 插入一条新的朋友圈信息
	 * 
	 * @param list_Beans
	 */
	public void insterCircleMessageList(ArrayList<CircleBean> list_Beans) {
		String table = "tb_friend_message";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		dataBaseUtil.getWrite();
		String[] titles = {
				"message_id",
				"send_object_id",
				"nickname",
				"portrait",
				"message",
				"images",
				"praise",
				"send_time", };
		for (CircleBean bean : list_Beans) {
			String[] values = { bean.getPostsId(), bean.getUserId(),
					bean.getNickName(), bean.getPortrait(), bean.getContent(),
					bean.getImages(), bean.getPraiseCounts(), bean.getTime(), };
			// Posts without an id are skipped, and so are posts whose message_id is already
			// stored. Repeated syncs therefore add only new posts and never update existing ones,
			// for example their praise count.
			if (bean.getPostsId() != null) {
				// The existence check reuses the helper from above. getCircleMessageList(String,
				// ...) returns one bean per stored row with that message_id.
				if (getCircleMessageList(bean.getPostsId(), dataBaseUtil).size() == 0) {
					dataBaseUtil.insert(false, table, titles, values);
				}
			}
		}
		dataBaseUtil.close();
	}

	/**
	 * 从数据库获取朋友圈消息列表
	 * 
	 * @return
	 */
	public ArrayList<CircleBean> getCircleMessageList(int numPage) {
		String table = "tb_friend_message";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// Posts are paged newest first by send_time, 10 per page: page 0 is "0,10" and page 1 is
		// "10,10".
		Cursor cursor = dataBaseUtil.select(table, new String[] { " * ", },
				null, null, null, null,
				"send_time desc ",
				numPage * 10 + "," + "10");
		ArrayList<CircleBean> list_Beans = new ArrayList<CircleBean>();
		while (cursor.moveToNext()) {
			CircleBean bean = new CircleBean();
			bean.setPostsId(cursor.getString(cursor
					.getColumnIndex("message_id")));
			bean.setUserId(cursor.getString(cursor
					.getColumnIndex("send_object_id")));
			bean.setNickName(cursor.getString(cursor
					.getColumnIndex("nickname")));
			bean.setPortrait(cursor.getString(cursor
					.getColumnIndex("portrait")));
			bean.setContent(cursor.getString(cursor
					.getColumnIndex("message")));
			bean.setImages(cursor.getString(cursor
					.getColumnIndex("images")));
			bean.setPraiseCounts(cursor.getString(cursor
					.getColumnIndex("praise")));
			bean.setTime(cursor.getString(cursor
					.getColumnIndex("send_time")));
			// Each post gets its comments and praises from two more queries on the same helper. A
			// full page of 10 posts therefore costs 1 + 10*2 = 21 queries.
			bean.setListComments(getCommentByMesId(bean.getPostsId(),
					dataBaseUtil));
			bean.setListPraise(getPraise(bean.getPostsId(), dataBaseUtil));
			list_Beans.add(bean);
		}
		cursor.close();
		dataBaseUtil.close();
		return list_Beans;
	}

	/**
	 * 获取指定postId的消息类
	 * 
	 * @param postId
	 * @param dataBaseUtil
	 * @return
	 */
	public ArrayList<CircleBean> getCircleMessageList(String postId,
			OperationDataBaseUtil dataBaseUtil) {
		String table = "tb_friend_message";
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "*" },
				"message_id = ?",
				new String[] { postId }, null, null, null, null);
		// Only message_id is read into each bean, because callers use the list size as an
		// existence test.
		ArrayList<CircleBean> list_Beans = new ArrayList<CircleBean>();
		while (cursor.moveToNext()) {
			CircleBean bean = new CircleBean();
			bean.setPostsId(cursor.getString(cursor
					.getColumnIndex("message_id")));
			list_Beans.add(bean);
		}
		cursor.close();
		dataBaseUtil.close();
		return list_Beans;
	}

	/**
	 * 获取相应用户的所有朋友圈消息列表
	 * 
	 * @return
	 */
	public ArrayList<CircleBean> getCircleMessageById(String currentUserNum,
			int numPage) {
		String table = "tb_friend_message";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// The same paging as the full moments feed, restricted to posts whose send_object_id
		// equals currentUserNum.
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "*" },
				"send_object_id = ?",
				new String[] { currentUserNum }, null, null, "send_time desc",
				numPage * 10 + "," + "10");
		ArrayList<CircleBean> list_Beans = new ArrayList<CircleBean>();
		while (cursor.moveToNext()) {
			CircleBean bean = new CircleBean();
			bean.setPostsId(cursor.getString(cursor
					.getColumnIndex("message_id")));
			bean.setUserId(cursor.getString(cursor
					.getColumnIndex("send_object_id")));
			bean.setNickName(cursor.getString(cursor
					.getColumnIndex("nickname")));
			bean.setPortrait(cursor.getString(cursor
					.getColumnIndex("portrait")));
			bean.setContent(cursor.getString(cursor
					.getColumnIndex("message")));
			bean.setImages(cursor.getString(cursor
					.getColumnIndex("images")));
			bean.setPraiseCounts(cursor.getString(cursor
					.getColumnIndex("praise")));
			bean.setTime(cursor.getString(cursor
					.getColumnIndex("send_time")));
			bean.setListComments(getCommentByMesId(bean.getPostsId(),
					dataBaseUtil));
			bean.setListPraise(getPraise(bean.getPostsId(), dataBaseUtil));
			list_Beans.add(bean);
		}
		// The rows already come in send_time descending order from SQL. CircleSortUtil then
		// reorders this page in memory.
		CircleSortUtil sortUtil = new CircleSortUtil();
		Collections.sort(list_Beans, sortUtil);
		cursor.close();
		dataBaseUtil.close();
		return list_Beans;
	}

	/**
	 * 删除消息号为messageId的朋友圈消息
	 * 
	 * @param messageId
	 */
	public void deleteCircleMessage(String messageId) {
		String table = "tb_friend_message";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// Only the post row is deleted. Its comments in tb_review and praises in tb_praise remain
		// until deleteAllComment and deletePraise are called.
		dataBaseUtil
				.delete(true, table,
						"message_id = ? ",
						new String[] { messageId });
	}

	/*********************************************** 朋友圈 --------------- 结束 点赞--------- 开始  **************************************************/
	/**
	 * 插入评论
	 * 
	 * @param listbean
	 */
	public void insertComment(ArrayList<CommentBean> listbean) {
		String table = "tb_review";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// The ten columns include the reply target fields (usercommentid, usercommentname,
		// userCommentPortrait), which only getComment reads back.
		String[] titles = {
				"message_id",
				"comment_id",
				"user_id",
				"nickname",
				"portrait",
				"message",
				"send_time",
				"usercommentid",
				"usercommentname",
				"userCommentPortrait", };
		// Duplicates are detected by comment_id, with getComment running its own lookup for each
		// comment. A comment already stored is skipped rather than updated.
		for (CommentBean commentBean : listbean) {
			ArrayList<CommentBean> list = getComment(commentBean.getCommentId());
			if (list.size() == 0) {
				String[] values = { commentBean.getPostsId(),
						commentBean.getCommentId(), commentBean.getUserId(),
						commentBean.getNickName(), commentBean.getPortrait(),
						commentBean.getCommentContent(),
						commentBean.getCommentTime(),
						commentBean.getUserCommentId(),
						commentBean.getUserCommentName(),
						commentBean.getUserCommentPortrait(), };
				dataBaseUtil.insert(false, table, titles, values);
			}
		}
		dataBaseUtil.close();
	}

	/**
	 * 根据评论Id获取对应的评论内容
	 * 
	 * @param commentId
	 * @return
	 */
	public ArrayList<CommentBean> getComment(String commentId) {
		String table = "tb_review";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		ArrayList<CommentBean> commentBeans = new ArrayList<CommentBean>();
		String selection = "comment_id = ? ";
		String[] selectionArgs = { commentId, };
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "*" }, selection, selectionArgs, null, null,
				null, null);
		// Every stored column is copied, including the reply target fields. The result is usually
		// zero or one bean, since insertComment skips repeated comment_ids.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				CommentBean comment = new CommentBean();
				comment.setPostsId(cursor.getString(cursor
						.getColumnIndex("message_id")));
				comment.setCommentId(cursor.getString(cursor
						.getColumnIndex("comment_id")));
				comment.setUserId(cursor.getString(cursor
						.getColumnIndex("user_id")));
				comment.setNickName(cursor.getString(cursor
						.getColumnIndex("nickname")));
				comment.setPortrait(cursor.getString(cursor
						.getColumnIndex("portrait")));
				comment.setCommentContent(cursor.getString(cursor
						.getColumnIndex("message")));
				comment.setCommentTime(cursor.getString(cursor
						.getColumnIndex("send_time")));
				comment.setUserCommentId(cursor.getString(cursor
						.getColumnIndex("usercommentid")));
				comment.setUserCommentName(cursor.getString(cursor
						.getColumnIndex("usercommentname")));
				comment.setUserCommentPortrait(cursor.getString(cursor
						.getColumnIndex("userCommentPortrait")));
				commentBeans.add(comment);
			}
		}
		cursor.close();
		dataBaseUtil.close();
		return commentBeans;
	}

	/**
	 * 获取msgId所有的评论
	 * 
	 * @param messageId
	 * @return
	 */
	public ArrayList<CommentBean> getCommentByMesId(String messageId,
			OperationDataBaseUtil dataBaseUtil) {
		String table = "tb_review";
		ArrayList<CommentBean> commentBeans = new ArrayList<CommentBean>();
		String selection = "message_id = ? ";
		String[] selectionArgs = { messageId, };
		// Unlike getComment, only seven columns are read. usercommentid, usercommentname and
		// userCommentPortrait stay unset on these beans.
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "*" }, selection, selectionArgs, null, null,
				null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				CommentBean comment = new CommentBean();
				comment.setPostsId(cursor.getString(cursor
						.getColumnIndex("message_id")));
				comment.setCommentId(cursor.getString(cursor
						.getColumnIndex("comment_id")));
				comment.setUserId(cursor.getString(cursor
						.getColumnIndex("user_id")));
				comment.setNickName(cursor.getString(cursor
						.getColumnIndex("nickname")));
				comment.setPortrait(cursor.getString(cursor
						.getColumnIndex("portrait")));
				comment.setCommentContent(cursor.getString(cursor
						.getColumnIndex("message")));
				comment.setCommentTime(cursor.getString(cursor
						.getColumnIndex("send_time")));
				commentBeans.add(comment);
			}
		}
		cursor.close();
		dataBaseUtil.close();
		return commentBeans;
	}

	/**
	 * 从数据库删除评论
	 * 
	 * @param commentid
	 */
	public void deleteComment(String commentid) {
		String table = "tb_review";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		Cursor cursor = dataBaseUtil.select(table, new String[] { "*", },
				"comment_id = ? ",
				new String[] { commentid }, null, null, null, null);
		// At most one comment id is removed, and only if a row with that id exists.
		if (cursor.getCount() > 0) {
			dataBaseUtil.delete(
					false,
					table,
					"comment_id = ? ",
					new String[] { commentid });
		}
		cursor.close();
		dataBaseUtil.close();
	}

	/**
	 * 删除所有的评论
	 * 
	 * @param messageid
	 */
	public void deleteAllComment(String messageid) {
		String table = "tb_review";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		Cursor cursor = dataBaseUtil.select(table, new String[] { "*", },
				"message_id = ? ",
				new String[] { messageid }, null, null, null, null);
		// This removes every comment whose message_id matches, i.e. all comments under one post.
		if (cursor.getCount() > 0) {
			dataBaseUtil.delete(false, table,
					"message_id = ? ",
					new String[] { messageid });
		}
		cursor.close();
		dataBaseUtil.close();
	}

	/**
	 * 点赞 插入点赞记录
	 * 
	 * @param listbean
	 */
	public void insertPraise(ArrayList<PraiseBean> listbean) {
		String table = "tb_praise";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		String[] titles = { "message_id",
				"praise_id",
				"user_id",
				"nickname",
				"portrait",
				"send_time", };
		// Each entry is checked before insert, and only entries whose praise id is not yet stored
		// for the post are written.
		for (PraiseBean praiseBean : listbean) {
			// getPraise loads every praise row already stored for this post, and the inner loop
			// below checks the new praise id against them.
			ArrayList<PraiseBean> listPra = getPraise(
					praiseBean.getPostId(), dataBaseUtil);
			boolean stored = false;
			for (PraiseBean oldBean : listPra) {
				String praiseId = praiseBean.getPraiseId();
				// The comparison is null-safe: two null praise ids count as equal, so each post
				// keeps at most one null-id praise from this method.
				if (praiseId == null ? oldBean.getPraiseId() == null
						: praiseId.equals(oldBean.getPraiseId())) {
					stored = true;
				}
			}
			if (!stored) {
				String[] values = { praiseBean.getPostId(),
						praiseBean.getPraiseId(), praiseBean.getUserId(),
						praiseBean.getNickName(), praiseBean.getPortrait(),
						praiseBean.getPraiseTime(), };
				dataBaseUtil.insert(false, table, titles, values);
			}
		}
		dataBaseUtil.close();
	}

	/**
	 * 根据PostId 从数据库获取所有点赞记录
	 * 
	 * @param postId
	 * @param dataBaseUtil
	 * @return
	 */
	public ArrayList<PraiseBean> getPraise(String postId,
			OperationDataBaseUtil dataBaseUtil) {
		String table = "tb_praise";
		ArrayList<PraiseBean> listbean = new ArrayList<PraiseBean>();
		// All praises for postId are returned in database order, with every column copied into the
		// bean.
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "*" }, "message_id = ? ",
				new String[] { postId }, null, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				PraiseBean bean = new PraiseBean();
				bean.setPostId(cursor.getString(cursor
						.getColumnIndex("message_id")));
				bean.setPraiseId(cursor.getString(cursor
						.getColumnIndex("praise_id")));
				bean.setUserId(cursor.getString(cursor
						.getColumnIndex("user_id")));
				bean.setNickName(cursor.getString(cursor
						.getColumnIndex("nickname")));
				bean.setPortrait(cursor.getString(cursor
						.getColumnIndex("portrait")));
				bean.setPraiseTime(cursor.getString(cursor
						.getColumnIndex("send_time")));
				listbean.add(bean);
			}
		}
		cursor.close();
		dataBaseUtil.close();
		return listbean;
	}

	/**
	 * 从数据库删除点赞信息
	 * 
	 * @param praiseId
	 */
	public void deletePraise(String praiseId) {
		String table = "tb_praise";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		Cursor cursor = dataBaseUtil.select(table,
				new String[] { "*" }, "praise_id = ? ",
				new String[] { praiseId }, null, null, null, null);
		// The delete is keyed by praise_id alone, so the post id is not needed.
		if (cursor.getCount() > 0) {
			dataBaseUtil.delete(false, table,
					"praise_id = ? ", new String[] { praiseId });
		}
		cursor.close();
		dataBaseUtil.close();
	}

	/*********************************************** 朋友圈 --------------- 结束 点赞 --------- 结束  **************************************************/

	/**
	 * 插入新的朋友信息
	 * 
	 * @param newfrienfbean
	 */
	public void insertNewFriend(NewFriendBean newfrienfbean) {
		String table = "tb_new_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		String[] titles = { "friend_id",
				"friend_nick",
				"friend_username",
				"friend_name",
				"friend_portrait",
				"friend_sign",
				"friend_type",
				"source",
				"is_mine",
				"is_read", };
		String[] values = { newfrienfbean.getFriend_Id(),
				newfrienfbean.getFriend_Nick(),
				newfrienfbean.getFriend_Username(),
				newfrienfbean.getFriend_name(),
				newfrienfbean.getFriend_Portrait(),
				newfrienfbean.getFriend_sign(),
				newfrienfbean.getFriend_Type(), newfrienfbean.getSource(),
				newfrienfbean.getIs_Mine(), newfrienfbean.getIs_Read(), };
		// Rows are keyed by the (friend_type, friend_username) pair, so the same user can have one
		// row per type. A repeat with the same type is overwritten in full, including is_read.
		Cursor cursor = dataBaseUtil.select(table, new String[] { "*", },
				"friend_type = ? and friend_username = ? ", new String[] {
						newfrienfbean.getFriend_Type(),
						newfrienfbean.getFriend_Username() }, null, null,
				null, null);
		if (cursor.getCount() <= 0) {
			dataBaseUtil.insert(true, table, titles, values);
		} else if (cursor.moveToNext()) {
			dataBaseUtil.update(true, table, titles, values,
					"friend_type = ? and friend_username = ? ",
					new String[] { newfrienfbean.getFriend_Type(),
							newfrienfbean.getFriend_Username() });
		}
		cursor.close();
	}

	/**
	 * 从数据库中获取新消息朋友列表
	 * 
	 * @param numPage
	 * @return
	 */
	public ArrayList<NewFriendBean> getNewFriendList(int numPage) {
		String table = "tb_new_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// Friend requests are paged by id descending, so the latest stored request comes first, 10
		// per page. is_mine and is_read are not copied into the beans.
		Cursor cursor = dataBaseUtil.select(table, new String[] { "*", },
				null, null, null, null, "id desc",
				numPage * 10 + "," + "10");
		ArrayList<NewFriendBean> new_friend_list = new ArrayList<NewFriendBean>();
		while (cursor.moveToNext()) {
			NewFriendBean friendBean = new NewFriendBean();
			friendBean
					.setFriend_Id(cursor.getString(cursor
							.getColumnIndex("friend_id")));
			friendBean
					.setFriend_Nick(cursor.getString(cursor
							.getColumnIndex("friend_nick")));
			friendBean
					.setFriend_name(cursor.getString(cursor
							.getColumnIndex("friend_name")));
			friendBean
					.setFriend_Portrait(cursor
							.getString(cursor
									.getColumnIndex("friend_portrait")));
			friendBean
					.setFriend_sign(cursor.getString(cursor
							.getColumnIndex("friend_sign")));
			friendBean
					.setFriend_Type(cursor.getString(cursor
							.getColumnIndex("friend_type")));
			friendBean
					.setFriend_Username(cursor
							.getString(cursor
									.getColumnIndex("friend_username")));
			friendBean
			.setSource(cursor
					.getString(cursor
							.getColumnIndex("source")));
			new_friend_list.add(friendBean);
		}
		cursor.close();
		dataBaseUtil.close();
		return new_friend_list;
	}

	/**
	 * 从数据库获取新朋友未读数
	 * 
	 * @return
	 */
	public int getNewFriendCount() {
		String table = "tb_new_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// The count(id) aggregate always returns exactly one row, so moveToFirst and getInt(0)
		// need no guard. Unread rows are those whose is_read is the text "0".
		Cursor cursor = dataBaseUtil.select(table, new String[] { "count(id)", },
				"is_read = ? ",
				new String[] { 0 + "" }, null, null, null, null);
		cursor.moveToFirst();
		int newFriendCount = cursor.getInt(0);
		cursor.close();
		dataBaseUtil.close();
		return newFriendCount;
	}

	/**
	 * 将新朋友记录全部标记为已读
	 */
	public void updateNewFriendCount() {
		String table = "tb_new_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// Every unread row (is_read "0") is set to "1" in one update, which brings
		// getNewFriendCount back to 0.
		dataBaseUtil.update(true, table,
				new String[] { "is_read" },
				new String[] { 1 + "" },
				"is_read = ? ",
				new String[] { 0 + "" });
	}

	/**
	 * Sets friend_type on every tb_new_friend row with this username, whatever type each row had.
	 * Rows that differed only by type then share the new type, which merges insertNewFriend's
	 * (type, username) keys.
	 */
	public void updateNewFriendType(String friend_qinxin, String friend_type) {
		String table = "tb_new_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		dataBaseUtil.update(true, table,
				new String[] { "friend_type" },
				new String[] { friend_type },
				"friend_username = ? ",
				new String[] { friend_qinxin });
	}

	/**
	 * 根据type类型，从数据库获取指定用户的好友类型
	 * 
	 * @param friend_dixun
	 * @param friend_type
	 * @return
	 */
	public String getFriendType(String friend_dixun, String friend_type) {
		String table = "tb_new_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		String queryType = null;
		String selection = "friend_type = ? and friend_username = ? ";
		String[] selectionArgs = { friend_type, friend_dixun };
		// friend_type is part of the filter, so a match returns the same value that was passed in.
		// The result is friend_type when a row for that pair exists and null otherwise, which
		// amounts to an existence test.
		Cursor cursor = dataBaseUtil.select(table, new String[] { "*", },
				selection, selectionArgs, null, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			queryType = cursor
					.getString(cursor
							.getColumnIndex("friend_type"));
			cursor.close();
			dataBaseUtil.close();
			return queryType;
		} else {
			cursor.close();
			dataBaseUtil.close();
			return null;
		}
	}

	/**
	 * 从数据库获取指定用户的好友类型
	 * 
	 * @param friend_dixunNum
	 * @return
	 */
	public String getFriendType(String friend_dixunNum) {
		String table = "tb_new_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		String queryType = null;
		String selection = "friend_username = ? ";
		String[] selectionArgs = { friend_dixunNum };
		// No ordering is given. When a username has rows of several types, the type returned is
		// whichever row the cursor yields first.
		Cursor cursor = dataBaseUtil.select(table, new String[] { "*", },
				selection, selectionArgs, null, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			queryType = cursor
					.getString(cursor
							.getColumnIndex("friend_type"));
			cursor.close();
			dataBaseUtil.close();
			return queryType;
		} else {
			cursor.close();
			dataBaseUtil.close();
			return null;
		}
	}

	/**
	 * 清空新朋友
	 */
	public void clearNewFriend() {
		String table = "tb_new_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		// Every friend-request row is removed, read or unread.
		dataBaseUtil.clear(true, table);
	}

	/**
	 * 仅获取当前用户的数据库操作对象，不删除任何记录
	 * 
	 * @param friend_Jid
	 * @param friend_dixun
	 */
	public void deleteNewFriend(String friend_Jid, String friend_dixun) {
		DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
	}

	/**
	 * 仅获取当前用户的数据库操作对象，不删除任何记录
	 * 
	 * @param friend_Jid
	 */
	public void deleteNewFriend(String friend_Jid) {
		DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
	}

	/**
	 * 从数据库获取指定用户信息
	 * 
	 * @param friend_qinxin
	 * @return
	 */
	public NewFriendBean selectNewFriend(String friend_qinxin) {
		String table = "tb_new_friend";
		OperationDataBaseUtil dataBaseUtil = DataBaseManagerUtil
				.getOperationDataBaseUtil(MainApplication.userInfoBean
						.getUserName());
		Cursor cursor = dataBaseUtil.select(table, new String[] { "*" },
				"friend_username = ? ",
				new String[] { friend_qinxin }, null, null, null, null);
		// An unknown username yields an empty NewFriendBean. Only five fields are filled: id,
		// name, nick, portrait and username.
		NewFriendBean newFriendBean = new NewFriendBean();
		if (cursor.moveToNext()) {
		newFriendBean
				.setFriend_Id(cursor.getString(cursor
						.getColumnIndex("friend_id")));
		newFriendBean
				.setFriend_name(cursor.getString(cursor
						.getColumnIndex("friend_name")));
		newFriendBean
				.setFriend_Nick(cursor.getString(cursor
						.getColumnIndex("friend_nick")));
		newFriendBean
				.setFriend_Portrait(cursor.getString(cursor
						.getColumnIndex("friend_portrait")));
		newFriendBean
				.setFriend_Username(cursor.getString(cursor
						.getColumnIndex("friend_username")));
		}
		cursor.close();
		dataBaseUtil.close();
		return newFriendBean;
	}
}
