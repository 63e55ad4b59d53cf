/*
 * Shows the chat list as a RelativeLayout: the inflated layout holds a title, a search box and a
 * ListView whose adapter reads list_SearchBeans. Database work goes through DataBaseOperQueue
 * tasks, which post their results to the handler. The handler refills both lists with the same
 * entries and refreshes the adapter. Tapping a row stores the chat partner in the static
 * MainApplication.chatObjectInfoBean, opens ChatActivity, clears that row's unread count on screen
 * and queues a task that marks it read in the database.
 */
package com.taltalia.qinxin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.qinxin.activity.ChatActivity;
import com.taltalia.qinxin.adapter.MessageListAdapter;
import com.taltalia.qinxin.bean.ChatListBean;
import com.taltalia.qinxin.bean.ChatObjectInfoBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.LogUtil;

import java.util.ArrayList;

/**
 * 消息主界面
 *
 */
public class MessageView extends RelativeLayout {

	private Context context;
	private View view_Parent;
	private ListView list_Message;
	private MessageListAdapter adapter;
	private ArrayList<ChatListBean> list_AllBeans=new ArrayList<ChatListBean>();
	/**
	 * The adapter keeps this list object, so updates change its contents in place and never
	 * replace the reference.
	 */
	private ArrayList<ChatListBean> list_SearchBeans=new ArrayList<ChatListBean>();
	private TitleView view_title;
	private EditText edit_Search;

	public MessageView(Context context) {
		super(context);
		this.init(context);
		// Only this constructor loads data; views built from XML show an empty list until
		// getMessageList is called. The handler field is already set here because field
		// initializers run before the constructor body.
		getMessageList();
	}

	public MessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
		
	}

	public MessageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	@SuppressLint("InflateParams")
	private void init(Context context) {
		this.context = context;
		view_Parent = LayoutInflater.from(this.context).inflate(R.layout.view_message, null);
		this.addView(view_Parent); 
		view_title=(TitleView)view_Parent.findViewById(R.id.view_title);
		view_title.setTitle(context.getString(R.string.message_title));
		list_Message=(ListView)view_Parent.findViewById(R.id.list_message);
		edit_Search=(EditText)this.findViewById(R.id.edit_search);
		adapter=new MessageListAdapter(context, list_SearchBeans);
		list_Message.setAdapter(adapter);
		widgetListener();
	}

	private void widgetListener(){
		//玩家选择进入哪个聊天室与之聊天
		list_Message.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// A new bean is stored in the static field on every tap, replacing the previous
				// partner, before ChatActivity is started.
				MainApplication.chatObjectInfoBean=new ChatObjectInfoBean();
				MainApplication.chatObjectInfoBean.setChat_Object_Username(list_AllBeans.get(position).getChat_Object_Username());
				MainApplication.chatObjectInfoBean.setChat_Object_Nick(list_AllBeans.get(position).getChat_Object_Nick());
				MainApplication.chatObjectInfoBean.setPortrait(list_AllBeans.get(position).getPortrait());
				MainApplication.chatObjectInfoBean.setChat_Type(list_AllBeans.get(position).getChat_Type());
				IntentUtil.gotoActivity(context, ChatActivity.class);
				// The unread count is zeroed on screen at once and the list is reposted through
				// the handler to redraw; the database update below runs later on the queue.
				list_SearchBeans.get(position).setNot_Read_Num(0);
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_GET_MESSAGE_LIST_FINISH, list_SearchBeans);
				updateMessage(list_SearchBeans.get(position).getChat_Object_Id());
			}
		});
	}

	public void getMessageList(){
		DataBaseOperQueue.addTask(new Runnable() {
			@Override
			public void run() {
				ArrayList<ChatListBean> list=new DataBaseUtil().getMessageList();
				LogUtil.out("list==="+list.size());
				// The list is handed over in a message rather than applied here, so the views are
				// changed only inside handleMessage.
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_GET_MESSAGE_LIST_FINISH, list);
			}
		});
	}
	
	private void updateMessage(final String chat_Object_Id){
		DataBaseOperQueue.addTask(new Runnable() {
			@Override
			public void run() {
				new DataBaseUtil().updateMessageRead(chat_Object_Id);
			}
		});
	}
	
	// 处理消息的Handler
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MainApplication.WHAT_GET_MESSAGE_LIST_FINISH:
				// 复制一份，消息里的列表可能就是 list_SearchBeans 本身
				ArrayList<ChatListBean> list=new ArrayList<ChatListBean>((ArrayList<ChatListBean>)msg.obj);
				list_AllBeans.clear();
				list_AllBeans.addAll(list);
				// After this both lists hold the same entries in the same order, which is why the
				// click listener can take a position from the adapter and index either list.
				list_SearchBeans.clear();
				list_SearchBeans.addAll(list);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};
	
}
