/*
 * Turns a tap on a notification into a chat: the partner's username, nick, portrait and chat type
 * are read from the launching intent, and for a friend chat they are placed in the shared chat
 * bean on MainApplication before ChatActivity opens and this screen finishes. A missing chat type
 * or a group type opens nothing and leaves this screen shown.
 */
package com.taltalia.qinxin.activity;

import android.content.Intent;
import android.os.Bundle;

import com.taltalia.R;
import com.taltalia.qinxin.bean.ChatListBean;
import com.taltalia.qinxin.bean.ChatObjectInfoBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.IntentUtil;

/**
 * 从手机通知中点击之后直接进入ChatActivity
 * 
 */
public class NotifacationTransitActivity extends BaseActivity {
	private String username;
	private String nick;
	private String portrait;
	private String chat_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifitrasit);
		getdate();
		setToActivity();
	}

	private void getdate() {
		Intent intent = getIntent();
		username = intent.getStringExtra(getString(R.string.intent_key_chatobject_name));
		nick = intent.getStringExtra(getString(R.string.intent_key_chatobject_nick));
		portrait = intent.getStringExtra(getString(R.string.intent_key_chatobject_portrait));
		chat_type = intent.getStringExtra(getString(R.string.intent_key_chatobject_type));
	}

	/**
	 * 设置跳转activity数据，进入指定聊天界面
	 */
	private void setToActivity() {
		if (chat_type != null) {
			if (ChatListBean.type_friend.equals(chat_type)) {
				// 跳转到ChatActivity聊天页面
				// 在MainApplication.java里面添加数据
				MainApplication.chatObjectInfoBean = null;
				// The static bean is replaced with a fresh object so no field from an earlier chat
				// carries over.
				MainApplication.chatObjectInfoBean = new ChatObjectInfoBean();
				MainApplication.chatObjectInfoBean.setChat_Object_Username(username);
				MainApplication.chatObjectInfoBean.setPortrait(portrait);
				MainApplication.chatObjectInfoBean.setChat_Type(ChatListBean.type_friend);
				MainApplication.chatObjectInfoBean.setChat_Object_Nick(nick);
				// Finishing here drops this pass-through screen, so going back from the chat does
				// not land on it.
				IntentUtil.gotoActivityAndFinish(this, ChatActivity.class);
			} else if (ChatListBean.type_group.equals(chat_type)) {
			}
		}

	}
}
