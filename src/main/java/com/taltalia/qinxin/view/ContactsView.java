/*
 * Shows contacts in a ListView with four fixed entries on top, a text filter, and a letter index
 * that jumps to section heads. Only the Context-only constructor loads data. It reads contacts
 * from the local database behind a progress dialog, and when the handler gets GET_CONTANTS_FINISH
 * it fills the lists and starts a server fetch on a new thread. That reply arrives as
 * WHAT_GETCONTANT_RESPONSE, replaces the lists on success, and is written back to the database.
 * list_SearchBeans is the list given to the adapter; each change refills it in place and then
 * calls initHead and notifyDataSetChanged.
 */
package com.taltalia.qinxin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.activity.GroupListActivity;
import com.taltalia.qinxin.activity.MemberInfoActivity;
import com.taltalia.qinxin.activity.NewFriendActivity;
import com.taltalia.qinxin.adapter.ContactListAdapter;
import com.taltalia.qinxin.bean.ContactBean;
import com.taltalia.qinxin.bean.MemberInfoBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.UserBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.interf.OnTouchLetterIndex;
import com.taltalia.qinxin.util.Cancel;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class ContactsView extends RelativeLayout{
	public static final int ADD_NEW_FRIEND = 0X002; // 添加新朋友

	private View view_Parent;
	private TitleView view_Title;
	private ListView view_ListView;
	private LetterIndexView view_LetterIndex;
	private EditText edit_Search;
	private TextView txt_Letter;

	private Context context;
	private int position;

	/**
	 * Filled only from a successful server reply, and this is the list that gets saved to the
	 * database.
	 */
	private ArrayList<ContactBean> list_AllBeans = null; // 所有的联系人，不含固定入口


	/**
	 * This is the source list for filtering. newFriendBean, groupBean, publicBean and companyBean
	 * sit at indexes 0 to 3, followed by the contacts.
	 */
	private ArrayList<ContactBean> list_ContactBeans = null;// 联系人集合，前四项为固定入口
	private ArrayList<ContactBean> list_SearchBeans = null;// 搜索过滤后的列表

	private ContactListAdapter adapter;

	/**
	 * Message codes that handler switches on; they must stay distinct.
	 */
	private final int WHAT_GETCONTANT_RESPONSE = 0x01;
	// 本地联系人加载完成
	private final int GET_CONTANTS_FINISH = 7;

	private ContactBean newFriendBean, groupBean, publicBean, companyBean;
	public ContactsView(Context context) {
		super(context);
		init(context);
		getContantListFromLocal();
	}

	public ContactsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ContactsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		view_Parent = LayoutInflater.from(context).inflate(R.layout.view_contacts, null);
		addView(view_Parent);
		
		list_AllBeans = new ArrayList<ContactBean>();
		list_ContactBeans = new ArrayList<ContactBean>();
		list_SearchBeans = new ArrayList<ContactBean>();

		
		view_Title = (TitleView)view_Parent.findViewById(R.id.view_title);
		view_Title.setTitle(R.string.contacts_title);
		// Looked up on this layout, which finds it inside view_Parent now that the parent has been
		// added.
		edit_Search = (EditText) findViewById(R.id.edit_search);
		view_ListView = (ListView)view_Parent.findViewById(R.id.activity_contacts_listview);
		// This list object is handed to the adapter here. The code always clears and refills it
		// rather than assigning a new list.
		adapter = new ContactListAdapter(context, list_SearchBeans, view_ListView);
		view_ListView.setAdapter(adapter);
		view_LetterIndex = (LetterIndexView)view_Parent.findViewById(R.id.view_LetterIndexView);
		txt_Letter = (TextView)view_Parent.findViewById(R.id.activity_contacts_txt_letter);

		// The fixed beans are created here, before any load can insert them into the lists.
		initData();
		widgetListener();
	}

	/**
	 * The portrait strings "new", "group", "public" and "company" are markers that the item click
	 * handler checks. The pinyin fields let the search filter find these entries.
	 */
	private void initData() {
		newFriendBean = new ContactBean();
		newFriendBean.setUsername("newfriend");
		newFriendBean.setNickName(context.getString(R.string.contacts_newfriend));
		newFriendBean.setPortrait("new");
		newFriendBean.setPinyin("XINPENGYOU");
		newFriendBean.setHeadPinyin("XPY");
		newFriendBean.setHeadChar("");
		newFriendBean.setCount(0);

		groupBean = new ContactBean();
		groupBean.setUsername("groupfriend");
		groupBean.setNickName(context.getString(R.string.contacts_groupfriend));
		groupBean.setPortrait("group");
		groupBean.setPinyin("QUNZU");
		groupBean.setHeadPinyin("QZ");
		groupBean.setHeadChar("");

		publicBean = new ContactBean();
		publicBean.setUsername("publicfriend");
		publicBean.setNickName(context.getString(R.string.contacts_publicfriend));
		publicBean.setPortrait("public");
		publicBean.setPinyin("GONGZHONGHAO");
		publicBean.setHeadPinyin("GZH");
		publicBean.setHeadChar("");
		
		companyBean = new ContactBean();
		companyBean.setUsername("companyfriend");
		companyBean.setNickName(context.getString(R.string.contacts_companyfriend));
		companyBean.setPortrait("company");
		companyBean.setPinyin("guanlianqiyehao");
		companyBean.setHeadPinyin("glqy");
		companyBean.setHeadChar("");
	}

	private void widgetListener() {
		view_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes list_SearchBeans, the filtered list on screen, so it points at
				// the tapped entry even while a search is active.
				if("group".equals(list_SearchBeans.get(position).getPortrait())){
					IntentUtil.gotoActivity(context, GroupListActivity.class);
				}else if("new".equals(list_SearchBeans.get(position).getPortrait())){
					IntentUtil.gotoActivity(context, NewFriendActivity.class);
				}else if("public".equals(list_SearchBeans.get(position).getPortrait())||
						"company".equals(list_SearchBeans.get(position).getPortrait())){
				}else{
					// Any other entry is a real contact. Its username, nickname, portrait and
					// signature, plus the friend member type, are passed to MemberInfoActivity;
					// public and company entries do nothing on click.
					Bundle bundle = new Bundle();
					bundle.putString(context.getString(R.string.intent_key_username), list_SearchBeans.get(position).getUsername());
					bundle.putString(context.getString(R.string.intent_key_nick), list_SearchBeans.get(position).getNickName());
					bundle.putString(context.getString(R.string.intent_key_portrait), list_SearchBeans.get(position).getPortrait());
					bundle.putString(context.getString(R.string.intent_key_signer), list_SearchBeans.get(position).getSignature());
					bundle.putString(context.getString(R.string.intent_key_member_type), MemberInfoBean.MEMBERTYPE_FRIEND);
					IntentUtil.gotoActivity(context, MemberInfoActivity.class, bundle);
				}
			}
		});
		view_ListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Returning false marks the long press as not consumed.
				return false;
			}
		});

		edit_Search.addTextChangedListener(new TextWatcher() {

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
				// The query is trimmed and upper-cased, then matched as a case-sensitive substring
				// of the nickname, pinyin or head pinyin. For example, typing " qz" gives "QZ",
				// which matches groupBean's head pinyin "QZ". An empty query restores the full
				// list, fixed entries included.
				list_SearchBeans.clear();
				String search = ContactsView.this.edit_Search.getText().toString()
						.trim().toUpperCase();
				if (TextUtils.isEmpty(search)) {
					list_SearchBeans.addAll(list_ContactBeans);
				} else {
					for (int i = 0; i < list_ContactBeans.size(); i++) {
						ContactBean bean = list_ContactBeans.get(i);
						if (bean.getNickName().indexOf(search) != -1
								|| bean.getPinyin().indexOf(search) != -1
								|| bean.getHeadPinyin().indexOf(search) != -1) {
							list_SearchBeans.add(bean);
						}
					}
				}
				// Both load paths also run initHead before notifyDataSetChanged after each refill
				// of list_SearchBeans.
				adapter.initHead();
				adapter.notifyDataSetChanged();
			}
		});
		
		setLetterIndexView();
	}

	private void getContantListFromLocal() {
		ProgressDialogUtil.showDialog(context,
				context.getString(R.string.process_loading_wait), new Cancel.RunnableTask() {

					@Override
					public void run() {
						super.run();
						DataBaseUtil db = new DataBaseUtil();
						ArrayList<ContactBean> contacts = new ArrayList<ContactBean>(db.getContantList());
						// The lists are filled and the adapter notified once the handler gets
						// this message.
						HandlerUtil.sendMessage(handler,GET_CONTANTS_FINISH, contacts);
					}

				});

	}

	private void getContactList() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				UserBiz biz = new UserBiz();
				HandlerUtil.sendMessage(handler, WHAT_GETCONTANT_RESPONSE, biz.getContant());
			}
		}).start();
	}

	@SuppressWarnings("unchecked")
	private void getContantListResponse(ResponseBean response) {
		// Any other status leaves the lists as they were loaded from the database.
		if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(response.getStatus())) {
			list_AllBeans.clear();
			list_ContactBeans.clear();
			list_SearchBeans.clear();
			// A reply with 10 contacts gives 10 in list_AllBeans, 14 in list_ContactBeans with the
			// fixed entries at 0 to 3, and 14 in list_SearchBeans. Any filter typed before the
			// reply is replaced by the unfiltered list.
			list_AllBeans.addAll((ArrayList<ContactBean>) response.getObject());
			list_ContactBeans.addAll(list_AllBeans);
			list_ContactBeans.add(0, newFriendBean);
			list_ContactBeans.add(1, groupBean);
			list_ContactBeans.add(2, publicBean);
			list_ContactBeans.add(3, companyBean);
			list_SearchBeans.addAll(list_ContactBeans);
			adapter.initHead();
			adapter.notifyDataSetChanged();
			saveListData();
		}
	}

	/**
	 * Queued on DataBaseOperQueue. The task writes a copy of list_AllBeans taken when it is queued.
	 */
	private void saveListData() {
		// Because the write runs later, a newer reply that clears and refills list_AllBeans does
		// not change what this queued write stores.
		final ArrayList<ContactBean> contacts = new ArrayList<ContactBean>(list_AllBeans);
		DataBaseOperQueue.addTask(new Runnable() {
			@Override
			public void run() {
				DataBaseUtil db = new DataBaseUtil();
				db.insterContactList(contacts);
			}
		});
	}

	/**
	 * Created during field initialization, before the constructor body calls
	 * getContantListFromLocal. It is bound to the looper of the thread that builds the view, so
	 * handleMessage runs there and can touch the lists and the adapter.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case WHAT_GETCONTANT_RESPONSE:
				getContantListResponse((ResponseBean) msg.obj);
				break;
			case GET_CONTANTS_FINISH:
				ProgressDialogUtil.dismissDialog();
				// The local load replaces the lists but leaves list_AllBeans empty; only the
				// server reply fills it.
				list_ContactBeans.clear();
				list_SearchBeans.clear();
				list_ContactBeans.addAll((ArrayList<ContactBean>) msg.obj);
				list_ContactBeans.add(0, newFriendBean);
				list_ContactBeans.add(1, groupBean);
				list_ContactBeans.add(2, publicBean);
				list_ContactBeans.add(3, companyBean);
				list_SearchBeans.addAll(list_ContactBeans);
				adapter.initHead();
				adapter.notifyDataSetChanged();
				// The server fetch starts only after the local data is shown, so its reply is
				// handled after this refill.
				getContactList();
				break;
			}
		}

	};

	public void setLetterIndexView() {
		view_LetterIndex.setVisibility(View.VISIBLE);
		view_LetterIndex.init(new OnTouchLetterIndex() {
			
			@Override
			public void touchLetterWitch(String letter) {
				txt_Letter.setVisibility(View.VISIBLE);
				txt_Letter.setText(letter);
				// The list jumps only when the adapter has a head for that letter; otherwise the
				// letter is just shown.
				if (adapter.map_IsHead.containsKey(letter))
					view_ListView.setSelection(adapter.map_IsHead.get(letter));
			}
			
			@Override
			public void touchFinish() {
				// Hides the overlay letter when the touch on the index ends.
				txt_Letter.setVisibility(View.GONE);
			}
		});
	}

}
