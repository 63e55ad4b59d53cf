/*
 * Shows the user's groups with search, an alphabet index bar and a button to create a group. Data
 * loads in two steps: a local database read first fills the list quickly, and that result then
 * triggers a server fetch whose successful reply replaces the list and is written back to the
 * database through a queued task. list_group holds the full set while list_SearchBeans, which the
 * adapter displays, holds the current search matches; both are replaced together and the adapter's
 * letter heads rebuilt after each load. Tapping a row stores the chosen group in a global chat
 * object and opens the chat screen.
 */
package com.taltalia.qinxin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.adapter.GroupsAdapter;
import com.taltalia.qinxin.bean.ChatListBean;
import com.taltalia.qinxin.bean.ChatObjectInfoBean;
import com.taltalia.qinxin.bean.GroupBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.GroupBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.interf.OnTouchLetterIndex;
import com.taltalia.qinxin.util.Cancel;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.view.LetterIndexView;
import com.taltalia.qinxin.view.TitleView;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class GroupListActivity extends BaseActivity {
	private TitleView view_title;
	private ListView view_grouplist;
	private LetterIndexView view_LetterIndex;
	private TextView txt_Letter;

	/**
	 * The full, unfiltered group list; search results are always rebuilt from this.
	 */
	private ArrayList<GroupBean> list_group;
	private GroupsAdapter adapter;

	/**
	 * Collects the search matches. The adapter is built on this list.
	 */
	private ArrayList<GroupBean> list_SearchBeans;
	private EditText edit_search;

	/**
	 * Request code for the create-group screen; a successful return reloads the list.
	 */
	private int request_create_group = 1;
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Local database result. After showing it, the server is asked for the latest list, so
			// every local load is followed by one network fetch.
			case MainApplication.WHAT_GET_GROUP_FINISH:
				ProgressDialogUtil.dismissDialog();
				list_group.clear();
				list_SearchBeans.clear();
				list_group.addAll((ArrayList<GroupBean>) msg.obj);
				list_SearchBeans.addAll(list_group);
				adapter.initHead();
				adapter.notifyDataSetChanged();
				//同步最新数据
				getGroupList();
				break;
			case MainApplication.WHAT_GET_GROUP_RESPONSE:
				ResponseBean responseBean = (ResponseBean) msg.obj;
				// A failed server reply leaves the list as it was, without an error message.
				if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(responseBean.getStatus())) {
					list_group.clear();
					list_SearchBeans.clear();
					list_group.addAll((ArrayList<GroupBean>)responseBean.getObject());
					list_SearchBeans.addAll(list_group);
					adapter.initHead();
					adapter.notifyDataSetChanged();
					// Only data that came from the server is saved; the local load does not save
					// again.
					saveListData();
				}
				break;
				
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grouplist);
		init();
		getGroupListFromLocal();
	}

	private void init() {
		view_title = (TitleView) findViewById(R.id.view_title);
		edit_search = (EditText) findViewById(R.id.edit_search);
		view_grouplist = (ListView) findViewById(R.id.activity_group_listview);
		view_LetterIndex = (LetterIndexView) findViewById(R.id.view_LetterIndexView);
		txt_Letter = (TextView) findViewById(R.id.activity_group_txt_letter);

		view_title.setTitle(getString(R.string.activity_group_title));

		list_group = new ArrayList<GroupBean>();
		list_SearchBeans = new ArrayList<GroupBean>();
		// The adapter is given the filtered list, so positions in clicks and the letter index
		// refer to list_SearchBeans.
		adapter = new GroupsAdapter(this, list_SearchBeans, view_grouplist);
		view_grouplist.setAdapter(adapter);

		widgetListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == request_create_group && resultCode == RESULT_OK) {
			getGroupListFromLocal();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void widgetListener() {
		view_title.setBack();
		// 创建分组
		view_title.setRightBtn(R.drawable.btn_img_right_selecter,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						// Passes "1" as the code to the contact picker.
						bundle.putString(getString(R.string.intent_key_code),
								"1");
						IntentUtil.gotoActivityForResult(GroupListActivity.this, SelectContactsActivity.class, bundle, request_create_group);
					}
				});

		view_grouplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The chat screen reads the chosen group from this global object, so it must be
				// set before starting the activity; the group id is used as the chat username.
				MainApplication.chatObjectInfoBean = new ChatObjectInfoBean();
				MainApplication.chatObjectInfoBean.setChat_Object_Nick(list_SearchBeans
						.get(position).getGroup_name());
				MainApplication.chatObjectInfoBean.setChat_Object_Username(list_SearchBeans
						.get(position).getGroup_id());
				MainApplication.chatObjectInfoBean.setChat_Type(ChatListBean.type_group);
				MainApplication.chatObjectInfoBean.setPortrait(list_SearchBeans.get(position).getGroup_portrait());

				IntentUtil.gotoActivity(GroupListActivity.this,
						ChatActivity.class);
			}
		});

		edit_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The filtered list is rebuilt from scratch on every text change.
				list_SearchBeans.clear();

				// The query is trimmed and made uppercase; an empty result shows every group
				// again.
				String searchStr = edit_search.getText().toString().trim()
						.toUpperCase();
				if (TextUtils.isEmpty(searchStr)) {
					list_SearchBeans.addAll(list_group);
				} else {
					GroupBean bean;
					for (int i = 0; i < list_group.size(); i++) {
						bean = list_group.get(i);

						// A group matches if the query is a substring of its name, its pinyin or
						// its head pinyin.
						if (bean.getGroup_name().indexOf(searchStr)!=-1||
							bean.getPinyin().indexOf(searchStr) != -1
								|| bean.getHeadpinyin().indexOf(searchStr) != -1) {
							list_SearchBeans.add(bean);
						}

					}
				}
				adapter.initHead();
				adapter.notifyDataSetChanged();
			}
		});

		// 设置字母索引条
		setLetterIndexView();
	}

	/**
	 * 设置右侧选择条目
	 */
	public void setLetterIndexView() {

		view_LetterIndex.setVisibility(View.VISIBLE);
		view_LetterIndex.init(new OnTouchLetterIndex() {
			@Override
			public void touchLetterWitch(String letter) {
				txt_Letter.setVisibility(View.VISIBLE);
				txt_Letter.setText(letter);
				// Letters with no group head are ignored and the list does not scroll.
				if (adapter.getMap_IsHead().containsKey(letter)) {
					view_grouplist.setSelection(adapter.getMap_IsHead().get(letter));
				}
			}

			@Override
			public void touchFinish() {
				txt_Letter.setVisibility(View.GONE);
			}
		});
	}

	public void getGroupListFromLocal() {

		ProgressDialogUtil.showDialog(GroupListActivity.this, getString(R.string.process_loading_wait), new Cancel.RunnableTask(){
			@Override
			public void run() {
				super.run();
				DataBaseUtil db=new DataBaseUtil();
				// Copied into a new list before being sent, so the handler gets its own list to
				// add from.
				ArrayList<GroupBean> groups = new ArrayList<GroupBean>(db.getGroupList());
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_GET_GROUP_FINISH, groups);
			}
		});

	}
	
	public void getGroupList(){
		// The server call blocks, so it runs on its own thread and sends the reply back through
		// the handler.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				GroupBiz groupBiz = new GroupBiz();
				ResponseBean responseBean = groupBiz.getGroupList();
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_GET_GROUP_RESPONSE, responseBean);
			}
		}).start();
	}
	
	private void saveListData() {
		// A snapshot is queued, so later clear and addAll calls on list_group on the UI thread
		// cannot change what gets written.
		final ArrayList<GroupBean> groups = new ArrayList<GroupBean>(list_group);
		DataBaseOperQueue.addTask(new Runnable() {
			@Override
			public void run() {
				//添加或更新群组数据
				DataBaseUtil db=new DataBaseUtil();
				db.insertGroupsList(groups);
			}
		});
	}
}
