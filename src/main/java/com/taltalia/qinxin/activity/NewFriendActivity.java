/*
 * Shows the stored friend-verification entries in a list and keeps them in step with chat-service
 * broadcasts. onCreate binds the views, registers the receiver and then starts a background read
 * of the entries. The read refills the shared list on the UI thread, and a finish message
 * dismisses the progress dialog. The receiver remembers which row a verification started from and
 * marks that row added when the result broadcast arrives, so those two broadcasts must come in
 * that order.
 */
package com.taltalia.qinxin.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.adapter.NewFriendAdapter;
import com.taltalia.qinxin.bean.NewFriendBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ServiceUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

//验证消息页面
public class NewFriendActivity extends Activity{
	public final static int WHAT_GET_NEW_FRIEND_FINISH=11;
	
	private TitleView view_title;
	private EditText edit_search;
	private TextView txt_qinxin;
	private ListView list_newfriend;
	
	private ArrayList<NewFriendBean> list;
	private NewFriendAdapter adapter;
	
	/**
	 * Row index taken from the last verifyfriend broadcast, or 0 when the extra is absent; the
	 * sendverifyresult branch updates the list entry at this index.
	 */
	private int positon;
	private BroadcastReceiver receiver;
	
	/**
	 * Built with the no-argument constructor while the activity is created, so its messages and
	 * posted runnables run on the main thread, where the list and adapter may be touched.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_GET_NEW_FRIEND_FINISH:
				DialogUtil.dismissProgress();
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newfriend);
		init();
		getNewFriend();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// receiver is assigned only in widgetLisener, which onCreate reaches through init, so it
		// is set by the time the activity is destroyed.
		unregisterReceiver(receiver);
	}

	private void init(){
		view_title=(TitleView) findViewById(R.id.view_title);
		edit_search=(EditText) findViewById(R.id.edit_search);
		txt_qinxin=(TextView) findViewById(R.id.txt_myqinxin);
		list_newfriend=(ListView) findViewById(R.id.activity_newfriend_listview);
		
		list=new ArrayList<NewFriendBean>();
		adapter=new NewFriendAdapter(list,this);
		list_newfriend.setAdapter(adapter);
		
		// Label is the add_myqinxin string followed by the current user's name, so
		// MainApplication.userInfoBean must be set before this screen opens.
		txt_qinxin.setText(getString(R.string.add_myqinxin)+MainApplication.userInfoBean.getUserName());
		
		widgetLisener();
	}
	
	private void widgetLisener(){
		view_title.setBack();
		
		//建立广播过滤器
		IntentFilter intent=new IntentFilter();
		intent.addAction("com.qinqinnet.qinxin.service.ChatService.verifyfriend");
		intent.addAction("com.qinqinnet.qinxin.service.ChatService.sendverifyresult");
		intent.addAction("com.qinqinnet.qinxin.service.ChatService.disconnect");
		receiver=new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				if("com.qinqinnet.qinxin.service.ChatService.verifyfriend".equals(intent.getAction())){
					positon=intent.getIntExtra(getString(R.string.intent_key_position),0);
					DialogUtil.showProgress(NewFriendActivity.this);
				}else if("com.qinqinnet.qinxin.service.ChatService.sendverifyresult".equals(intent.getAction())){
					DialogUtil.dismissProgress();
					list.get(positon).setFriend_Type(NewFriendBean.type_added);
					adapter.notifyDataSetChanged();
				}else if("com.qinqinnet.qinxin.service.ChatService.disconnect".equals(intent.getAction())){
					DialogUtil.dismissProgress();
					ToastUtil.showToast(NewFriendActivity.this, getString(R.string.exception_net_except));
				}
			}
		};
		ServiceUtil.registerOwnReceiver(this, receiver, intent);
	}

	//取出新的好友
	private void getNewFriend(){
		DialogUtil.showProgress(NewFriendActivity.this);
		// The rows are read on the DataBaseOperQueue task; the list is refilled and the adapter
		// told on the UI thread through the handler.
		DataBaseOperQueue.addTask(new Runnable(){
			@Override
			public void run() {
				DataBaseUtil dataBaseUtil=new DataBaseUtil();
				// Copies the query result so the runnable posted to the UI thread works on its own
				// list rather than on the collection the helper returned.
				final ArrayList<NewFriendBean> result=new ArrayList<NewFriendBean>(dataBaseUtil.getNewFriendList(0));
				handler.post(new Runnable(){
					@Override
					public void run() {
						list.clear();
						list.addAll(result);
						adapter.notifyDataSetChanged();
					}
				});
				// The finish message dismisses the progress dialog shown at the start of this
				// method and notifies the adapter again.
				HandlerUtil.sendMessage(handler, WHAT_GET_NEW_FRIEND_FINISH);
			}
		});
	}
}
