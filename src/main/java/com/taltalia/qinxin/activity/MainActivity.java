/*
 * Home screen with four tabs chosen through a RadioGroup, only one of whose views exists at a
 * time. changeView puts the chosen view into relative_content and nulls the other three fields, so
 * each switch builds the new tab fresh. A receiver for two ChatService broadcasts, and onStart,
 * refresh the message list, but only while the message tab view exists. A result of RESULT_OK for
 * REQUEST_FINISH sends the user to LoginActivity and closes this screen.
 */
package com.taltalia.qinxin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ServiceUtil;
import com.taltalia.qinxin.view.ContactsView;
import com.taltalia.qinxin.view.FindView;
import com.taltalia.qinxin.view.MessageView;
import com.taltalia.qinxin.view.MineView;

/**
 * 首頁
 */
public class MainActivity extends BaseActivity {

	/**
	 * Request code whose OK result means the user must log in again; see onActivityResult.
	 */
	public static int REQUEST_FINISH = 1;

	private RadioGroup group_tab;
	private RelativeLayout relative_content;

	private MessageView view_message;
	private ContactsView view_contacts;
	private FindView view_find;
	private MineView view_mine;

	private BroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		init();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 页面重新可见时更新聊天列表
		if (view_message != null) {
			view_message.getMessageList();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_FINISH && resultCode == RESULT_OK) {
			IntentUtil.gotoActivityAndFinish(MainActivity.this,
					LoginActivity.class);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void init() {
		group_tab = (RadioGroup) findViewById(R.id.group_tab);
		relative_content = (RelativeLayout) findViewById(R.id.relative_content);
		view_message = new MessageView(this);
		// The message tab is built and shown at start without a check-change event.
		changeView(view_message, R.id.radio_message);
		widgetListener();
	}

	private void widgetListener() {
		group_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_message:
					// Each tab is built only when its field is null; because changeView nulls the
					// rest, going message, contacts, message creates a new MessageView the second
					// time.
					if (view_message == null) {
						view_message = new MessageView(MainActivity.this);
						changeView(view_message, R.id.radio_message);
					}
					break;
				case R.id.radio_contact:
					if (view_contacts == null) {
						view_contacts = new ContactsView(MainActivity.this);
						changeView(view_contacts, R.id.radio_contact);
					}
					break;
				case R.id.radio_find:
					if (view_find == null) {
						view_find = new FindView(MainActivity.this);
						changeView(view_find, R.id.radio_find);
					}
					break;
				case R.id.radio_mine:
					if (view_mine == null) {
						view_mine = new MineView(MainActivity.this);
						changeView(view_mine, R.id.radio_mine);
					}
					break;
				}
			}
		});
		// 注册广播接收者 接收新接收到的消息
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.updatemessageui");
		// 与群聊页面保持同步
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.leavegroup");

		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Both actions cause the same refresh of the message list.
				if (intent
						.getAction()
						.equals("com.qinqinnet.qinxin.service.ChatService.updatemessageui")) {
					if (view_message != null) {
						view_message.getMessageList();
					}
				} else if (intent.getAction().equals(
						"com.qinqinnet.qinxin.service.ChatService.leavegroup")) {
					if (view_message != null) {
						view_message.getMessageList();
					}
				}
			}
		};
		// Registered here and unregistered in onDestroy, matching the activity's lifetime.
		ServiceUtil.registerOwnReceiver(this, receiver, filter);
	}

	private void changeView(View view, int checkId) {
		// The old tab view is removed before the new one is added, so relative_content holds
		// exactly one child.
		relative_content.removeAllViews();
		relative_content.addView(view);
		// The three fields other than checkId's are cleared; the chosen view keeps its field,
		// which the listener's null checks rely on.
		switch (checkId) {
		case R.id.radio_message:
			view_contacts = null;
			view_find = null;
			view_mine = null;

			break;
		case R.id.radio_contact:
			view_message = null;
			view_find = null;
			view_mine = null;

			break;
		case R.id.radio_find:
			view_message = null;
			view_contacts = null;
			view_mine = null;

			break;
		case R.id.radio_mine:
			view_message = null;
			view_find = null;
			view_contacts = null;

			break;
		}
		System.gc();
	}

}
