/*
 * Lets the signed-in user find other users by name and open their profile. A line shows the user's
 * own name, and three option rows sit above a result list. onCreate loads the user's contact names
 * from the local database on a queued task. Each search runs on a worker thread and posts its
 * ResponseBean to handler, which applies it on the main thread. Results come in pages: the search
 * button fetches page one, and scrolling to the last row fetches the next page into the same list.
 */
package com.taltalia.qinxin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.adapter.SearchFriendAdapter;
import com.taltalia.qinxin.bean.MemberInfoBean;
import com.taltalia.qinxin.bean.NewFriendBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.UserBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.Cancel;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;

import java.util.ArrayList;

/**
 * 添加好友界面
 */
public class AddFreindActivity extends Activity {

	private TitleView view_title;
	private EditText edit_search;
	private TextView txt_myqinxin;
	private RelativeLayout layout_scan;
	private RelativeLayout layout_contact;
	private RelativeLayout layout_public;
	private ListView view_list;
	private Button btn_search;
	SearchFriendAdapter adapter;
	/**
	 * Rows shown by adapter; a first-page result replaces its contents and each later page is
	 * appended.
	 */
	private ArrayList<NewFriendBean> list;
	/**
	 * Number of the next page to request; set to 1 for a new search and raised by one after each
	 * successful response, so after the first page it is 2.
	 */
	private int page;
	/**
	 * True while the list may request another page; set when scrolling goes idle and cleared once
	 * a page request starts or a later page arrives.
	 */
	boolean is_lock;
	/**
	 * Query from the last search button press; paging reuses it so later pages match the first.
	 */
	String txt_name;
	private final int WHAT_SEARCH_USERS_RESPONSE = 1;
	/**
	 * Usernames of the user's contacts, filled by the task queued in getContactname; used to mark
	 * a tapped result as a friend.
	 */
	ArrayList<String> list_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addfreind);
		init();
		getContactname();
	}

	private void init() {
		view_title = (TitleView) findViewById(R.id.view_title);
		edit_search = (EditText) findViewById(R.id.edit_search);
		txt_myqinxin = (TextView) findViewById(R.id.txt_myqinxin);
		txt_myqinxin.setText(getString(R.string.add_myqinxin)
				+ MainApplication.userInfoBean.getUserName());
		layout_scan = (RelativeLayout) findViewById(R.id.layout_scan);
		layout_contact = (RelativeLayout) findViewById(R.id.layout_contact);
		layout_public = (RelativeLayout) findViewById(R.id.layout_public);
		view_list = (ListView) findViewById(R.id.list_friend);
		btn_search = (Button) findViewById(R.id.btn_search);
		list = new ArrayList<>();
		adapter = new SearchFriendAdapter(this, list);
		view_list.setAdapter(adapter);
		page = 1;
		is_lock = false;
		widgetLisener();
	}

	private void widgetLisener() {
		view_title.setBack();
		view_title.setRightBtn(R.drawable.btn_img_right_selecter,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});

		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed so that a query of only spaces starts no search.
				txt_name = edit_search.getText().toString().trim();
				if (!TextUtils.isEmpty(txt_name))
				{
					// Reset before the call because searchUsersResponse uses page == 1 to tell a
					// fresh search, which replaces the list, from a later page, which appends.
					page = 1;
					searchUsers(txt_name);
				}
			}
		});
		edit_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty box brings back the option rows and hides the results; page returns to
				// 1 so the next response is handled as a new search.
				if(s.toString().trim().length()<=0)
				{
					layout_contact.setVisibility(View.VISIBLE);
					layout_public.setVisibility(View.VISIBLE);
					layout_scan.setVisibility(View.VISIBLE);
					view_list.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
					page = 1;
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		view_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// State 0 is SCROLL_STATE_IDLE. is_lock is cleared when a page request starts and
				// set again here, so a failed page can be requested again on the next scroll.
				if (scrollState == 0) {
					is_lock = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The last row is on screen when getLastVisiblePosition equals list.size() - 1;
				// with 20 rows that is position 19.
				if (view_list.getLastVisiblePosition() == (list.size() - 1) && is_lock) {
					is_lock = false;
					searchUserspage(txt_name);
				}
			}
		});
		view_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.intent_key_username), list
						.get(position).getFriend_Username());
				bundle.putString(getString(R.string.intent_key_nick), list
						.get(position).getFriend_Nick());
				bundle.putString(getString(R.string.intent_key_portrait), list
						.get(position).getFriend_Portrait());
				bundle.putString(getString(R.string.intent_key_signer), list
						.get(position).getFriend_sign());
				// Stranger is the default; the signed-in user's own name wins first, then a match
				// in list_name marks a friend.
				String type = MemberInfoBean.MEMBERTYPE_STRAIGER;
				if (MainApplication.userInfoBean.getUserName().equals(
						list.get(position).getFriend_Username())) {
					type = MemberInfoBean.MEMBERTYPE_MINE;
				} else if (list_name.contains(list.get(
						position).getFriend_Username())) {
					type = MemberInfoBean.MEMBERTYPE_FRIEND;
				}
				bundle.putString(getString(R.string.intent_key_member_type),
						type);
				IntentUtil.gotoActivity(AddFreindActivity.this,
						MemberInfoActivity.class, bundle);
			}
		});
	}
	/**
	 * Built on the main thread with the activity, so handleMessage runs there and may update views
	 * and list.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_SEARCH_USERS_RESPONSE:
				ResponseBean bean = (ResponseBean) msg.obj;
				searchUsersResponse(bean);
				break;
			case MainApplication.WHAT_GET_CONTANT_FINISH:
				// Closes the loading dialog opened by getContactname once list_name is filled.
				ProgressDialogUtil.dismissDialog();
				break;
			default:
				break;
			}
		};
	};
	private void getContactname() {
		ProgressDialogUtil.showDialog(this,
				getString(R.string.process_loading_wait));
		DataBaseOperQueue.addTask(new Runnable() {
			
			@Override
			public void run() {
				// The list is built on the queue's thread and then assigned to the field.
				list_name = new ArrayList<>();
				list_name.addAll(new DataBaseUtil().getContantNameList());
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_GET_CONTANT_FINISH);
			}
		});
	}	
	private void searchUsers(final String name) {
		// The first page is always requested as page 1 here, whatever the page field holds.
		ProgressDialogUtil.showDialog(this,
				this.getString(R.string.process_search_wait),
				new Cancel.RunnableTask() {
					@Override
					public void run() {
						super.run();
						UserBiz biz = new UserBiz();
						HandlerUtil.sendMessage(handler,
								WHAT_SEARCH_USERS_RESPONSE,
								biz.searchUsers(name, 1));
					}
				});
	}
	private void searchUserspage(final String name) {
		// Later pages run on a plain thread without a dialog; the value of page at that moment is
		// sent with the request.
		new Thread(new Runnable() {
			@Override
			public void run() {
				UserBiz biz = new UserBiz();
				HandlerUtil.sendMessage(handler,
						WHAT_SEARCH_USERS_RESPONSE,
						biz.searchUsers(name, page));
			}
		}).start();
	}
	private void searchUsersResponse(ResponseBean bean) {
		// page == 1 means the reply belongs to a search started by the button, whose dialog is
		// still open.
		if (page == 1) {
			ProgressDialogUtil.dismissDialog();
			if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(bean.getStatus())) {
				layout_contact.setVisibility(View.GONE);
				layout_public.setVisibility(View.GONE);
				layout_scan.setVisibility(View.GONE);
				view_list.setVisibility(View.VISIBLE);
				list.clear();
				list.addAll((ArrayList<NewFriendBean>) bean.getObject());
				adapter.notifyDataSetChanged();
				// The first page was 1, so the next scroll asks for page 2.
				page += 1;
			} else {
				// A failure leaves page at 1 and the option rows visible, so the same search can
				// be tried again.
				ToastUtil.showToast(this, bean.getInfo().toString());
			}
		} else {
			if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(bean.getStatus())) {
				list.addAll((ArrayList<NewFriendBean>) bean.getObject());
				adapter.notifyDataSetChanged();
				page += 1;
				// Paging stays blocked until the scroll state next becomes idle.
				is_lock = false;
			} else {
				// A failed later page leaves page unchanged, so the next request asks for the same
				// page again.
				ToastUtil.showToast(this, bean.getInfo().toString());
			}
		}
	}

}
