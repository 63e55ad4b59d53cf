/*
 * Shows the members of one group, whose id, owner flag and owner user name come from the launching
 * Intent. Loading runs in two stages. A background task reads the members from the local database,
 * and the handler puts them in the list and calls getMemberFinish. That method asks the server
 * through GroupBiz, and getGroupMemberResponse then replaces the list and queues a database save.
 * When isOwner is "1", the title's right text switches into a manage mode where one member can be
 * picked and removed. A successful delete reloads from the database, which leads to another server
 * fetch. Every background result comes back through the handler on the UI thread.
 */
package com.taltalia.qinxin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.adapter.GroupMemberAdapter;
import com.taltalia.qinxin.bean.GroupMemberBean;
import com.taltalia.qinxin.bean.MemberInfoBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.GroupBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.interf.OnTouchLetterIndex;
import com.taltalia.qinxin.util.Cancel;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.LetterIndexView;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.qinxin.widget.CustomDialog;

import java.util.ArrayList;

/**
 *	查看群成员页面
 *
 */
public class GroupMemberActivity extends BaseActivity{

	private TitleView view_Title;
	private LetterIndexView view_LetterIndex;
	private TextView txt_Letter;
	private Button btn_remove;
	private ListView view_ListView;
	private GroupMemberAdapter adapter;
	private ArrayList<GroupMemberBean> list_GroupMember;
	
	/**
	 * Holds the member that getMemberFinish moved to the top of the list; it stays null unless
	 * that move happened.
	 */
	public GroupMemberBean bean;

	// 右侧布局
	private View view_manage;
	/**
	 * True in browse mode and false in manage mode; it decides what a row tap does and which way
	 * the right title text toggles.
	 */
	private boolean isShow;
	private String righttitile;
	// 判断是否删除
	private boolean isDelete = false;
	/**
	 * The key of the single entry in adapter.map_Check, which deletemembers uses to find the
	 * member to remove.
	 */
	private int current_position;

	private String group_id;
	private String group_name;
	/**
	 * "1" marks the current user as group owner; only then does the manage toggle appear and the
	 * user move to the top.
	 */
	private String isOwner;
	private String ower_name = "";
	
	/**
	 * Codes the handler switches on; the server member response uses the literal 11 in
	 * getGroupMember and handleMessage.
	 */
	private final int what_deleteMemberResponse = 3;
	private final int WHAT_GET_GROUP_MEMBER_FINISH = 14;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_groupmember);
		super.onCreate(savedInstanceState);
		isShow = true;
		// getData must run before init, because init reaches setRightButton, which calls
		// isOwner.equals and needs the Intent values already read.
		getData();
		init();
		getGroupMemberFromLocal();
	}

	private void init() {
		view_Title = (TitleView) findViewById(R.id.view_title);
		view_Title.setTitle(getString(R.string.activity_chatgroupinfo_member));
		// 右侧布局
		view_manage= findViewById(R.id.view_manage);
		view_ListView = (ListView) findViewById(R.id.activity_groupmember_listview);
		list_GroupMember = new ArrayList<GroupMemberBean>();
		adapter = new GroupMemberAdapter(this, list_GroupMember, view_ListView);
		view_ListView.setAdapter(adapter);
		
		btn_remove = (Button) findViewById(R.id.btn_remove);
		view_LetterIndex = (LetterIndexView) findViewById(R.id.view_LetterIndexView);
		txt_Letter = (TextView) findViewById(R.id.activity_groupmember_txt_letter);
		widgetListener();
	}

	private void getData() {
		Intent intent = getIntent();
		group_id = intent.getStringExtra(getString(R.string.intent_key_group_id));
		// 群聊名字
		group_name = intent.getStringExtra(getString(R.string.intent_key_group_name));
		// 判断是群主还是非群主标示
		isOwner = intent.getStringExtra(getString(R.string.intent_key_code));
		// 获取群主的用户名
		ower_name = intent.getStringExtra(getString(R.string.intent_key_username));
	}

	private void widgetListener() {
		view_Title.setLeftBtnImg(R.drawable.left_img);
		view_Title.setLeftTxt(getString(R.string.back));
		view_Title.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果删除了成员就传递一个标示过去
				if(isDelete){
					GroupMemberActivity.this.setResult(RESULT_OK);
					finish();
				}else{
					finish();					
				}
			}
		});
		// 点击自己进入user详情，管理模式下选择要删除的群成员
			view_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// In browse mode, a tap on the current user's own row opens MemberInfoActivity
					// with MEMBERTYPE_MINE; taps on other rows start nothing.
					if(isShow){
						Bundle bundle = new Bundle();
						bundle.putString(getString(R.string.intent_key_username), list_GroupMember.get(position).getUser_Name());
						String memberType = MemberInfoBean.MEMBERTYPE_UNKNOW;
						if(MainApplication.userInfoBean.getUserName().equals
								(list_GroupMember.get(position).getUser_Name())){
							memberType = MemberInfoBean.MEMBERTYPE_MINE;
							bundle.putString(getString(R.string.intent_key_member_type), memberType);
							IntentUtil.gotoActivity(GroupMemberActivity.this, MemberInfoActivity.class, bundle);	
						}
					}else{
						// In manage mode the current user cannot select their own row, so an owner
						// cannot remove themselves.
						if(MainApplication.userInfoBean.getUserName().equals
								(list_GroupMember.get(position).getUser_Name())){
							ToastUtil.showToast(GroupMemberActivity.this, getString(R.string.activity_delete_cannot));
						}else{
							// Selection holds at most one member. Tapping a selected row unselects
							// it; tapping another row clears the map first. For example, tapping
							// row 3 and then row 5 leaves only {5} with current_position 5.
							if (adapter.map_Check.containsKey(position)) {
								adapter.map_Check.remove(position);
							}else{
								if (adapter.map_Check.size()>0){
									adapter.map_Check.clear();
								}
								adapter.map_Check.put(position,list_GroupMember.get(position));
								current_position = position;
							}
							adapter.notifyDataSetChanged();					
						}
					}	
				}
			});
			
		btn_remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty selection only shows a prompt, so deletemembers never reads
				// map_Check.get(current_position) when nothing is picked.
				if(adapter.map_Check.size()>0){
					deletemembers();
				}else{
					ToastUtil.showToast(GroupMemberActivity.this,getString(R.string.activity_select_member));						
				}			
			}
		});
			
			
		setLetterIndexView();
		// 判断是否群主
		righttitile = getString(R.string.manage);
		setRightButton();
	}
	
	private void showDg(){
		CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle(getString(R.string.prompt));
		dialog.setMessage(getString(R.string.activity_delete_ensure));
		dialog.setEnterBtn(new CustomDialog.OnClickListener() {
			@Override
			public void onClick(CustomDialog dialog, int what, Object object) {
				dialog.dismiss();
				deletemembers();
			}
		});
		dialog.setButton2(getString(R.string.cancel), new CustomDialog.OnClickListener() {
			@Override
			public void onClick(CustomDialog dialog, int what, Object object) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void deletemembers() {
		ProgressDialogUtil.showDialog(this, getString(R.string.process_send_require_wait), new Thread(){
			@Override
			public void run() {
				GroupBiz biz = new GroupBiz();
				// The server call runs on the progress dialog's thread, and its String result goes
				// to the handler as what_deleteMemberResponse.
				HandlerUtil.sendMessage(handler, what_deleteMemberResponse, biz.delteMember(group_id,adapter.map_Check.get(current_position).getUser_Name()));
			}
		});
	}
	
	private void deletemembersResponse(String result){
		ProgressDialogUtil.dismissDialog();
		// "1" is the only result treated as success; any other value, including null, shows the
		// failure toast.
		if("1".equals(result)){
			isDelete = true;
			ToastUtil.showToast(this, getString(R.string.activity_delete_success));
			adapter.map_Check.clear();
			// After a successful delete the selection is cleared and the list is reloaded from the
			// database, which then fetches from the server again.
			getGroupMemberFromLocal();
		}else {
			ToastUtil.showToast(this, getString(R.string.activity_delete_fail));
		}
	}
	
	private void setRightButton() {
		// The manage toggle is only installed for owners; others see no right title text.
		if(isOwner.equals("1")){
			view_Title.setRightTxt(righttitile);
			view_Title.setRightTxtClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Entering manage mode shows the remove panel and relabels the text "cancel".
					// Leaving it hides the panel and also drops any selection, so nothing stays
					// picked for the next session.
					if(isShow){
						adapter.isShow = true;
						adapter.notifyDataSetChanged();
						view_manage.setVisibility(View.VISIBLE);
						isShow = false;
						righttitile = getString(R.string.cancel);
						view_Title.setRightTxt(righttitile);
					}else{
						adapter.isShow = false;
						adapter.notifyDataSetChanged();
						view_manage.setVisibility(View.INVISIBLE);
						isShow = true;
						righttitile = getString(R.string.manage);
						view_Title.setRightTxt(righttitile);
						adapter.map_Check.clear();
						current_position = 0;
					}
				}
			});
		}
	}
	
	private void getGroupMemberFromLocal() {
		// Reads members for group_id off the UI thread behind a loading dialog and posts a new
		// list under WHAT_GET_GROUP_MEMBER_FINISH.
		ProgressDialogUtil.showDialog(this, getString(R.string.process_loading_wait), new Cancel.RunnableTask(){
			@Override
			public void run() {
				super.run();
				ArrayList<GroupMemberBean> list = new ArrayList<GroupMemberBean>();
				DataBaseUtil dbutil = new DataBaseUtil();
				list.addAll(dbutil.getGroupMember(group_id));
				HandlerUtil.sendMessage(handler, WHAT_GET_GROUP_MEMBER_FINISH, list);
			}
		});
	}
	

	private void getGroupMember() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				GroupBiz biz = new GroupBiz();
				// Code 11 routes the ResponseBean to getGroupMemberResponse on the UI thread.
				HandlerUtil.sendMessage(handler, 11,biz.getGroupMember(group_id));
			}
		}).start();
		
	}


	@SuppressWarnings("unchecked")
	private void getGroupMemberResponse(ResponseBean resbean){
		// A failed status changes nothing on screen or in the database. On success with an empty
		// or null list, the current list is kept but still re-headed, redrawn and saved.
		if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(resbean.getStatus())){
			ArrayList<GroupMemberBean> list = (ArrayList<GroupMemberBean>) resbean.getObject();
			if (list != null && list.size() > 0){
				list_GroupMember.clear();
				list_GroupMember.addAll(list);
				setRightButton();
				// The first member the server returns is taken as owner: their name goes into
				// ower_name and their head label becomes the owner text.
				if (!TextUtils.isEmpty(list_GroupMember.get(0).getUser_Name())){
					ower_name = list_GroupMember.get(0).getUser_Name();
					list_GroupMember.get(0).setHeadPinyin(getString(R.string.activity_member_owner));
					LogUtil.out("member========" + list_GroupMember.get(0).toString());
				}
			}				
			// initHead runs before notifyDataSetChanged after each list change, here and in
			// getMemberFinish.
			adapter.initHead();
			adapter.notifyDataSetChanged();
			saveListData();
		}
	}
	private void saveListData(){
		// The save is queued on DataBaseOperQueue rather than run here, and it writes
		// list_GroupMember as that list stands when the task runs.
		DataBaseOperQueue.addTask(new Runnable() {
			@Override
			public void run() {
				DataBaseUtil dbutil = new DataBaseUtil();
				dbutil.insertGroupMemberList(list_GroupMember, group_id);
			}
		});
	}
	public void setLetterIndexView() {
		view_LetterIndex.setVisibility(View.VISIBLE);
		view_LetterIndex.init(new OnTouchLetterIndex() {
			@Override
			public void touchLetterWitch(String character) {
					txt_Letter.setVisibility(View.VISIBLE);
					txt_Letter.setText(character);
					// A letter with no entry in map_IsHead still shows in the overlay but leaves
					// the list where it is.
					if (adapter.map_IsHead.containsKey(character)) {
					view_ListView.setSelection(adapter.map_IsHead.get(character));
				}
			}

			@Override
			public void touchFinish() {
				txt_Letter.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * The handler is created with the activity, so it runs on the UI thread, and all background
	 * results pass through it before touching views or the list.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case what_deleteMemberResponse:
				deletemembersResponse((String)msg.obj);
				break;
			case 11:
				getGroupMemberResponse((ResponseBean) msg.obj);
				break;
			case WHAT_GET_GROUP_MEMBER_FINISH:
				list_GroupMember.clear();
				// The list is refilled in place rather than replaced, because the adapter was
				// built with this same list object in init.
				list_GroupMember.addAll((ArrayList<GroupMemberBean>) msg.obj);
				getMemberFinish();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	private void getMemberFinish(){
		// "1"为群主
		if(list_GroupMember.size() > 0){
			if(isOwner.equals("1")){
				// 将群主（当前用户）移动到第一位
				for(int i = 0;i < list_GroupMember.size();i++){
					if(MainApplication.userInfoBean.getUserName().equals(list_GroupMember.get(i).getUser_Name())){
						bean = new GroupMemberBean();
						bean = list_GroupMember.get(i);
						bean.setHeadPinyin(getString(R.string.activity_member_owner));
						list_GroupMember.remove(i);
						list_GroupMember.add(0, bean);
						break;
					}
				}						
			}
		}				
		adapter.initHead();
		adapter.notifyDataSetChanged();
		ProgressDialogUtil.dismissDialog();
		// The loading dialog is dismissed before the server refresh starts, so the local list is
		// usable while the network call runs.
		getGroupMember();
	}
	
		
}
