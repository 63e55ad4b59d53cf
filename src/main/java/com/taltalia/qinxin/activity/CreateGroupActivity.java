/*
 * Lets the user either create a new group or rename an existing one, depending on the intent's
 * code extra: "1" means create with a member id list passed in, and any other value means rename a
 * group whose id and current name are passed in. The button click starts the matching request on a
 * worker thread behind a progress dialog, and the worker posts the server's string reply to the
 * handler. On a reply of "1" the handler writes the change to the local database through
 * DataBaseOperQueue, sets RESULT_OK and finishes. Any other reply is shown in a failure toast.
 */
package com.taltalia.qinxin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taltalia.R;
import com.taltalia.qinxin.bean.GroupBean;
import com.taltalia.qinxin.biz.GroupBiz;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.PinyinUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;

import java.util.ArrayList;
import java.util.UUID;

public class CreateGroupActivity extends BaseActivity {
	/**
	 * Message what codes that tell the handler whether a reply belongs to a create or a rename
	 * request.
	 */
	private final int WHAT_CREATEGROUP_response = 1;
	private TitleView titleView;
	private EditText edit_GroupName;
	private Button btn_Create;
	private String resource;// 标识—1：新建群 其他：编辑群名
	private ArrayList<String> list_member;
	private String groupName;
	String group_id;// 群id编辑群名时必须的
	private final int WHAT_EDIT_response = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creategroup);
		// getdata must run before init, because init branches on resource and pre-fills the name
		// field from groupName.
		getdata();
		init();
	}

	private void init() {
		titleView = (TitleView) findViewById(R.id.view_title);
		edit_GroupName = (EditText) findViewById(R.id.activity_creategroup_edit_name);
		btn_Create = (Button) findViewById(R.id.activity_creategroup_btn_create);
		if ("1".equals(resource)) {
			titleView.setTitle(getString(R.string.activity_create_group_title));
			btn_Create.setText(getString(R.string.activity_creategroup_create));
		} else {
			titleView.setTitle(getString(R.string.activity_edit_groupname));
			btn_Create.setText(getString(R.string.complete));
			edit_GroupName.setText(groupName);
		}
		widghtLisener();
	}

	private void getdata() {
		Intent intent = getIntent();
		resource = intent.getStringExtra(getString(R.string.intent_key_code));
		if ("1".equals(resource)) {
			list_member = intent
					.getStringArrayListExtra(getString(R.string.intent_key_listdata));
			// Create mode dereferences the member list here and again in saveGroup; if the extra
			// is absent, getStringArrayListExtra returns null and this call throws.
			LogUtil.out("list========" + list_member.size());
		} else {
			group_id = intent.getStringExtra(getString(R.string.intent_key_group_id));
			groupName = intent
					.getStringExtra(getString(R.string.intent_key_group_name));
		}

	}

	private void widghtLisener() {
		titleView.setBack();
		btn_Create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("1".equals(resource)) {
					createGroup();
				} else {
					// The text is trimmed, so a name made only of spaces counts as empty and is
					// refused with a toast.
					groupName = edit_GroupName.getText().toString().trim();
					if (TextUtils.isEmpty(groupName)) {
						ToastUtil.showToast(CreateGroupActivity.this,
								getString(R.string.hint_please_input_groupname));
					} else {
						editGroupName();
					}
				}
			}
		});

	}

	private void editGroupName() {
		ProgressDialogUtil.showDialog(this,
				getString(R.string.process_send_require_wait), new Thread(
						new Runnable() {
							@Override
							public void run() {
								GroupBiz biz = new GroupBiz();
								// The worker reads the group_id and groupName fields; the handler
								// treats a reply of "1" as success.
								String response = biz.editGroupName(group_id, groupName);
								HandlerUtil.sendMessage(handler,
										WHAT_EDIT_response, response);
							}
						}));
	}

	private void createGroup() {
		ProgressDialogUtil.showDialog(this,
				getString(R.string.process_send_require_wait), new Thread(
						new Runnable() {
							@Override
							public void run() {
								groupName = edit_GroupName.getText().toString().trim();
								if (TextUtils.isEmpty(groupName)) {
									// Dialog.dismiss and ToastUtil both hand the work to the main thread.
									ProgressDialogUtil.dismissDialog();
									ToastUtil
											.showToast(
													CreateGroupActivity.this,
													getString(R.string.hint_please_input_groupname));
									return;
								}
								// 生成群id
								group_id = UUID.randomUUID().toString()
										.replace("-", "").toLowerCase();
								GroupBiz biz = new GroupBiz();
								String response = biz.createGroup(group_id, groupName,
										list_member);
								HandlerUtil.sendMessage(handler,
										WHAT_CREATEGROUP_response, response);
							}
						}));
	}

	/**
	 * 将新建的群保存到本地数据库
	 * 
	 * @param group_Id
	 */
	private void saveGroup(String group_Id) {
		final GroupBean groupBean = new GroupBean();
		// The member count is stored as text, for example a list of 3 ids gives "3".
		groupBean.setGroup_count(list_member.size() + "");
		groupBean.setGroup_name(groupName);
		// 群头像设置为空
		groupBean.setGroup_portrait("");
		groupBean.setGroup_id(group_id);
		groupBean.setIs_owner("1");
		groupBean.setPinyin(PinyinUtil.toHanyuPinyinString(groupName));
		char firstChar = groupBean.getPinyin().charAt(0);
		// Only an uppercase A–Z first letter is kept as the index character; a pinyin starting
		// with '3', for example, is grouped under '#'.
		if (firstChar < 'A' || firstChar > 'Z') {
			firstChar = '#';
		}
		groupBean.setHeadpinyin(PinyinUtil.toHanyuPinyinHeadString(groupName));
		groupBean.setHeadChar(firstChar + "");
		// The insert is handed to DataBaseOperQueue as a task rather than run here on the main
		// thread.
		DataBaseOperQueue.addTask(new Runnable() {
			@Override
			public void run() {
				DataBaseUtil db = new DataBaseUtil();
				db.insertGroup(groupBean);
			}
		});
	}

	/** 编辑群名请求返回 */
	private void editNameResponse(String requstResult) {
		ProgressDialogUtil.dismissDialog();
		// On "1" the local rename is queued and RESULT_OK lets the caller refresh; otherwise the
		// raw reply follows a colon in the toast.
		if ("1".equals(requstResult)) {
			// 更新群聊名称
			DataBaseOperQueue.addTask(new Runnable() {
				@Override
				public void run() {
					DataBaseUtil dbUtil = new DataBaseUtil();
					dbUtil.updateGroupName(group_id, groupName);
				}
			});
			setResult(RESULT_OK);
			finish();
		} else {
			ToastUtil.showToast(
					CreateGroupActivity.this,
					getString(R.string.activity_edit_group_fail) + ":"
							+ requstResult);
		}

	}

	/**
	 * Created as a field while the activity is constructed on the main thread, so handleMessage
	 * runs on the UI thread and may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CREATEGROUP_response:
				ProgressDialogUtil.dismissDialog();
				String returnCode = (String) msg.obj;
				if ("1".equals(returnCode)) {
					// 保存群列表的群
					saveGroup(group_id);
					ToastUtil.showToast(CreateGroupActivity.this,
							getString(R.string.activity_creatr_group_sucecess));
					CreateGroupActivity.this.setResult(RESULT_OK);
					finish();
				} else {
					ToastUtil.showToast(CreateGroupActivity.this, getString(R.string.activity_creategroup_fail)
							+ returnCode);
				}
				break;
			case WHAT_EDIT_response:
				editNameResponse((String) msg.obj);
				break;
			}
		}
	};

}
