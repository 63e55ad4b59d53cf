/*
 * Shows one chat group's details and lets the user rename it, open its member list, invite
 * contacts, clear its chat history, or dissolve or leave the group. onCreate reads the group id
 * from the launching intent, binds the views and starts a load chain: a local database lookup
 * under a progress dialog, then a server fetch, each feeding refreshView. Background work never
 * touches views; it posts a message code to the activity's Handler, which applies the result on
 * the main thread. groupInfo is the state shared by the loaders, the click handlers and the back
 * handling. Changes reach the caller as result codes: RESULT_OK after clearing history,
 * REQUEST_UPDATE_GROUP carrying the group name after a rename or invite, and 32 after a successful
 * dissolve or leave.
 */
package com.taltalia.qinxin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.bean.GroupBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.GroupBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.Cancel;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.qinxin.widget.CustomDialog;

public class ChatGroupInfoActivity extends BaseActivity {
    /**
     * Registered in widgetListener and unregistered in onDestroy, so those two calls stay paired
     * over the activity's life.
     */
    private BroadcastReceiver receiver;
    private TitleView view_title;
    private TextView txt_name, txt_members;
    private View view_invite, view_members, view_deleteChat;
    /**
     * Key for every database and server call on this screen, read once from the intent in getData.
     */
    private String group_id;
    /**
     * Message codes the background tasks post to handler; each value picks one branch in
     * handleMessage.
     */
    private final int what_getGroupInfo = 1, what_getNetGroupInfo = 2, what_leaveGroupResponse = 3, what_deleteChatList = 4, what_deleteGroup = 5;
    /**
     * Sent to the member list as its code extra; it keeps the last non-empty is_owner seen, so it
     * stays "0" until a loaded group supplies one.
     */
    private String isOwner = "0";
    /**
     * Serves both as the request code for the rename and invite screens and as the result code
     * this screen returns when the group name may have changed.
     */
    public final static int REQUEST_UPDATE_GROUP = 21;
    /**
     * Set only by a successful rename or invite result; while true, both back paths return the
     * current group name to the caller.
     */
    private boolean isChange = false;//标记是否需要传递数据（群名称改变）
    private GroupBean groupInfo;
    private Button btn_destroyGroup;
    /**
     * Request code for the member list screen, chosen apart from REQUEST_UPDATE_GROUP so a member
     * change reloads data without setting isChange.
     */
    private final int toGroupMember = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_info);
        // group_id must be read before getGroupData, which looks the group up by it.
        getData();
        // Views are bound before the load starts, because the handler's reply calls refreshView,
        // which writes to txt_name, txt_members and btn_destroyGroup.
        init();
        getGroupData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The invite screen is also started with REQUEST_UPDATE_GROUP,
        // so a successful invite also reloads the group and sets isChange.
        if (REQUEST_UPDATE_GROUP == requestCode && RESULT_OK == resultCode) {//来自修改群名称
            getGroupData();
            isChange = true;
        } else if (toGroupMember == requestCode && -1 == resultCode) {//群员列表change
            getGroupData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    //init-------------------------------------------------------------------------------------------------------------init
    private void init() {
        view_title = (TitleView) findViewById(R.id.view_title);
        view_title.setTitle(R.string.activity_group_info_title);
        // An empty bean stands in until a load completes, so the click handlers can read its
        // getters before any data arrives.
        groupInfo = new GroupBean();
        btn_destroyGroup = (Button) findViewById(R.id.btn_destroygroup);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_members = (TextView) findViewById(R.id.activity_chatgroupinfo_txt_members);
        view_invite = findViewById(R.id.activity_chatgroupinfo_view_invite);
        view_members = findViewById(R.id.activity_chatgroupinfo_view_members);
        view_deleteChat = findViewById(R.id.activity_chatgroupinfo_view_deletechat);

        widgetListener();
    }

    //init-----------------------------------------------------------------------------------------------------------------init

    //getData--------------------------------------------------------------------------------------------------getData
    private void getData() {
        Intent intent = getIntent();
        group_id = intent.getStringExtra(getString(R.string.intent_key_id));
    }

    //getData------------------------------------------------------------------------------------------------getData

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with a pending change returns REQUEST_UPDATE_GROUP (21) rather than RESULT_OK, with
        // the current name as an extra; the caller must check for 21 to pick up the new name.
        if (keyCode == KeyEvent.KEYCODE_BACK && isChange) {//返回键传值
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.intent_key_group_name), groupInfo.getGroup_name());
            setResult(REQUEST_UPDATE_GROUP, intent);
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // The event is still passed to the base class after finish has been called.
        return super.onKeyDown(keyCode, event);
    }

    //widgetListener-------------------------------------------------------------------------------------widgetListener
    private void widgetListener() {
        //标题返回键点击事件
        view_title.setLeftBtnImg(R.drawable.left_img);
        // The title's left button repeats the back-key logic, so either path returns the same
        // result.
        view_title.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChange) {
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.intent_key_group_name), groupInfo.getGroup_name());
                    setResult(REQUEST_UPDATE_GROUP, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle;
                switch (v.getId()) {
                    case R.id.btn_destroygroup://群主解散群组，非群主离开群组
                        // Until a loaded group supplies is_owner, taps on this button are ignored,
                        // because the dialog text depends on ownership.
                        if (!TextUtils.isEmpty(groupInfo.getIs_owner())) {
                            showGroupDg();
                        }
                        break;
                    case R.id.txt_name://群名称
                        bundle = new Bundle();
                        bundle.putString(getString(R.string.intent_key_group_id), group_id);
                        bundle.putString(getString(R.string.intent_key_group_name), groupInfo.getGroup_name());
                        bundle.putString(getString(R.string.intent_key_code), "0");//0：编辑群名称，1：创建新群组
                        IntentUtil.gotoActivityForResult(ChatGroupInfoActivity.this, CreateGroupActivity.class, bundle, REQUEST_UPDATE_GROUP);
                        break;

                    case R.id.activity_chatgroupinfo_view_members://group_user_list
                        bundle = new Bundle();
                        bundle.putString(getString(R.string.intent_key_group_id), group_id);
                        bundle.putString(getString(R.string.intent_key_group_name), groupInfo.getGroup_name());
                        //群主名称
                        if (!TextUtils.isEmpty(groupInfo.getOwner_name())) bundle.putString(getString(R.string.intent_key_username), groupInfo.getOwner_name());
                        // Only a non-empty is_owner overwrites isOwner, so a later group without
                        // the field keeps the earlier value.
                        if (!TextUtils.isEmpty(groupInfo.getIs_owner())) {//是否是群主，1：是 0：否
                            isOwner = groupInfo.getIs_owner();
                        }
                        bundle.putString(getString(R.string.intent_key_code), isOwner);
                        IntentUtil.gotoActivityForResult(ChatGroupInfoActivity.this, GroupMemberActivity.class, bundle, toGroupMember);
                        break;
                    case R.id.activity_chatgroupinfo_view_invite://invite to group
                        bundle = new Bundle();
                        bundle.putString(getString(R.string.intent_key_id), group_id);
                        bundle.putString(getString(R.string.intent_key_group_name), groupInfo.getGroup_name());
                        bundle.putString(getString(R.string.intent_key_group_portrait), groupInfo.getGroup_portrait());
                        bundle.putString(getString(R.string.intent_key_code), "0");//0: 添加一个或多个好友至机群 1： 创建新机群
                        IntentUtil.gotoActivityForResult(ChatGroupInfoActivity.this, SelectContactsActivity.class, bundle, REQUEST_UPDATE_GROUP);
                        break;
                    case R.id.activity_chatgroupinfo_view_deletechat:
                        showDeleteDg();
                        break;
                }
            }
        };
        txt_name.setOnClickListener(listener);
        view_invite.setOnClickListener(listener);
        view_members.setOnClickListener(listener);
        view_deleteChat.setOnClickListener(listener);
        btn_destroyGroup.setOnClickListener(listener);

        //广播接收信息

        IntentFilter filter = new IntentFilter();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        registerReceiver(receiver, filter);
    }

    //widgetListener------------------------------------------------------------------------------------widgetListener

    //updateGroup--------------------------------------------------------------------------------updateGroup
    private void updateGroup() {
        // Queued on DataBaseOperQueue rather than run here, because it is called just before
        // finish; the task only needs group_id. It removes the group row, its chat list entry,
        // members, messages and new-friend rows keyed by that id.
        DataBaseOperQueue.addTask(new Runnable() {
            @Override
            public void run() {
                DataBaseUtil baseUtil = new DataBaseUtil();
                baseUtil.deleteGroup(group_id);
                baseUtil.deleteGroupChatlist(group_id);
                baseUtil.deleteGroupMembers(group_id);
                baseUtil.deleteMessage(group_id);
                baseUtil.deleteNewFriend(group_id);
            }
        });
    }

    //updateGroup-----------------------------------------------------------------------------------updateGroup

    //showDeleteDg-------------------------------------------------------------------------showDeleteDg
    private void showDeleteDg() {
        // Confirmation only: the enter button dismisses the dialog and starts deleteChatList, and
        // cancel just dismisses it.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.prompt));
        dialog.setMessage(getString(R.string.acticity_chatgroupinfo_deletesure));// 确认删除聊天记录？
        dialog.setEnterBtn(new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int id, Object object) {
                dialog.dismiss();
                deleteChatList();
            }
        });
        dialog.setButton2(getString(R.string.cancel), new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int id, Object object) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //showDeleteDg-------------------------------------------------------------------------showDeleteDg

    //deleteChatList--------------------------------------------------------------------deleteChatList
    private void deleteChatList() {
        // The task deletes the chat list entry and the messages, then posts what_deleteChatList so
        // the handler can close the progress dialog on the main thread.
        ProgressDialogUtil.showDialog(this, getString(R.string.process_handle_wait),
                new Cancel.RunnableTask() {
                    @Override
                    public void run() {
                        super.run();
                        DataBaseUtil baseUtil = new DataBaseUtil();
                        baseUtil.deleteGroupChatlist(group_id);
                        baseUtil.deleteMessage(group_id);
                        HandlerUtil.sendMessage(handler, what_deleteChatList);
                    }
                });
    }

    //deleteChatList----------------------------------------------------------------------deleteChatList

    //showGroupDg------------------------------------------------------------------------showGroupDg
    private void showGroupDg() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.prompt));
        // Only the exact string "1" counts as owner; any other non-empty value, such as "0", gets
        // the leave dialog.
        if ("1".equals(groupInfo.getIs_owner())) {//是群主,确认解散群？
            dialog.setMessage(getString(R.string.activity_chatgroupinfo_ensuredestroy));
            dialog.setEnterBtn(new CustomDialog.OnClickListener() {
                @Override
                public void onClick(CustomDialog dialog, int id, Object object) {
                    dialog.dismiss();
                    destroyGroup();
                }
            });
            dialog.setButton2(getString(R.string.cancel), new CustomDialog.OnClickListener() {
                @Override
                public void onClick(CustomDialog dialog, int id, Object object) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {//非群主，离开群组？
            dialog.setMessage(getString(R.string.activity_chatgroupinfo_ensureleave));
            // The leave dialog sets its confirm button through setButton1 with the enter label,
            // while the owner branch uses setEnterBtn.
            dialog.setButton1(getString(R.string.enter), new CustomDialog.OnClickListener() {
                @Override
                public void onClick(CustomDialog dialog, int id, Object object) {
                    dialog.dismiss();
                    leaveGroup();
                }
            });
            dialog.setButton2(getString(R.string.cancel), new CustomDialog.OnClickListener() {
                @Override
                public void onClick(CustomDialog dialog, int id, Object object) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    //showGroupDg-------------------------------------------------------------------showGroupDg

    //destroyGroup-------------------------------------------------------------------destroyGroup
    private void destroyGroup() {
        // The Thread handed to the progress dialog makes the server call and posts the raw reply
        // string back as what_deleteGroup; no parsing is done off the main thread.
        ProgressDialogUtil.showDialog(this, getString(R.string.process_send_require_wait), new Thread(new Runnable() {
            @Override
            public void run() {
                GroupBiz biz = new GroupBiz();
                String response = biz.destroyGroup(group_id);
                HandlerUtil.sendMessage(handler, what_deleteGroup, response);
            }
        }));
    }

    //destroyGroup-----------------------------------------------------------------destroyGroup

    //destroyGroupResponse--------------------------------------------------------destroyGroupResponse
    private void destroyGroupResponse(String response) {
        // A reply of exactly "1" is success: local rows for the group are queued for deletion,
        // result 32 is returned and the screen closes. Any other reply, including null, shows a
        // fixed failure message.
        ProgressDialogUtil.dismissDialog();
        if ("1".equals(response)) {
            updateGroup();
            ToastUtil.showToast(this, getString(R.string.activity_chatgroupinfo_destroysuccess));
            setResult(32);
            finish();
        } else {
            ToastUtil.showToast(this, getString(R.string.activity_chatgroupinfo_destroyfail));
        }
    }

    //destroyGroupResponse------------------------------------------------------destroyGroupResponse

    //leaveGroup-------------------------------------------------------------leaveGroup
    private void leaveGroup() {
        // Same pattern as destroyGroup, but the reply is posted as what_leaveGroupResponse and
        // handled by leaveGroupResponse.
        ProgressDialogUtil.showDialog(this, getString(R.string.process_send_require_wait), new Thread() {
            @Override
            public void run() {
                GroupBiz biz = new GroupBiz();
                String response = biz.leaveGroup(group_id);
                HandlerUtil.sendMessage(handler, what_leaveGroupResponse, response);
            }
        });
    }

    //leaveGroup--------------------------------------------------------------leaveGroup

    //getGroupData-------------------------------------------------------------getGroupData
    private void getGroupData() {
        // First step of the load chain: the local row is looked up under a progress dialog, and
        // the handler then shows it and always continues with getNetGroupData.
        ProgressDialogUtil.showDialog(ChatGroupInfoActivity.this, getString(R.string.process_loading_wait),
                new Cancel.RunnableTask() {
                    @Override
                    public void run() {
                        super.run();
                        DataBaseUtil baseUtil = new DataBaseUtil();
                        GroupBean bean = baseUtil.findGroup(group_id);
                        HandlerUtil.sendMessage(handler, what_getGroupInfo, bean);
                    }
                });
    }
    //getGroupData-------------------------------------------------------------getGroupData

    //getNetGroupData----------------------------------------------------------getNetGroupData
    private void getNetGroupData() {
        // The server refresh runs without a progress dialog, so the local data stays on screen
        // while the request is pending.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                GroupBiz biz = new GroupBiz();
                ResponseBean bean = biz.getGroupInfo(group_id);
                HandlerUtil.sendMessage(handler, what_getNetGroupInfo, bean);
            }
        });
        // The thread is started here directly, unlike the tasks passed to ProgressDialogUtil.
        thread.start();
    }

    //getNetGroupData-------------------------------------------------------------getNetGroupData

    //getGroupDataResponse--------------------------------------------------getGroupDataResponse
    private void getGroupDataResponse(ResponseBean bean) {
        // Only a success status replaces groupInfo; on any other status the locally loaded data
        // stays as it is.
        if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(bean.getStatus())) {
            groupInfo = (GroupBean) bean.getObject();
            refreshView(groupInfo);
        }
    }


//getGroupDataResponse------------------------------------------------getGroupDataResponse

    //refreshView-----------------------------------------------------------------------refreshView
    private void refreshView(GroupBean bean) {
        // The shared chatObjectInfoBean is updated only when both it and the bean exist, so any
        // screen reading it gets the latest name and portrait.
        if (null!=bean && null!=MainApplication.chatObjectInfoBean) {
            MainApplication.chatObjectInfoBean.setChat_Object_Nick(bean.getGroup_name());
            MainApplication.chatObjectInfoBean.setPortrait(bean.getGroup_portrait());
        }

        txt_name.setText(bean.getGroup_name());
        txt_members.setText(bean.getGroup_count());
        // A null is_owner leaves the button text as it was, for example the text from the layout.
        if (null != bean.getIs_owner()) {
            if ("1".equals(bean.getIs_owner())) {//是群主
                btn_destroyGroup.setText(getString(R.string.activity_chatgroupinfo_destroygroup));//解散群组
            } else {
                btn_destroyGroup.setText(getString(R.string.activity_chatgroupinfo_leavegroup));//离开群组
            }
        }
    }

    //refreshView----------------------------------------------------------------------refreshView

    //handler----------------------------------------------------------------------------------------------handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created when the activity is constructed on the main thread, so these
            // branches can safely touch views and dialogs.
            switch (msg.what) {
                case what_getGroupInfo:
                    ProgressDialogUtil.dismissDialog();
                    GroupBean groupBean = (GroupBean) msg.obj;
                    // An empty group_id means the local database had no usable row; the display is
                    // then left unchanged, but the server fetch below still runs.
                    if (!TextUtils.isEmpty(groupBean.getGroup_id())) {
                        groupInfo = groupBean;
                        refreshView(groupInfo);
                    }
                    // The network refresh follows every local load, so each reload, including
                    // those from onActivityResult, makes one server call.
                    getNetGroupData();
                    break;
                case what_getNetGroupInfo:
                    getGroupDataResponse((ResponseBean) msg.obj);
                    break;
                case what_leaveGroupResponse://离开群组
                    leaveGroupResponse((String) msg.obj);
                    break;
                case what_deleteChatList://删除聊天记录
                    ProgressDialogUtil.dismissDialog();
                    ToastUtil.showToast(ChatGroupInfoActivity.this, getString(R.string.activity_chat_clear_finish));
                    // The result is set without finishing, so the user stays on the screen. A
                    // later back press with isChange true replaces it with REQUEST_UPDATE_GROUP.
                    setResult(RESULT_OK);
                    break;
                case what_deleteGroup:
                    destroyGroupResponse((String) msg.obj);
                    break;
            }
            // The base Handler method is still called after each case, including message codes
            // with no case here.
            super.handleMessage(msg);
        }
    };

    //handler---------------------------------------------------------------------------------------------handler

    //leaveGroupResponse--------------------------------------------------leaveGroupResponse
    private void leaveGroupResponse(String response) {
        // Success is again exactly "1" and is handled like a dissolve. On failure, the server's
        // reply text itself is shown as the message, not a fixed string.
        ProgressDialogUtil.dismissDialog();
        if ("1".equals(response)) {
            updateGroup();
            ToastUtil.showToast(this, getString(R.string.activity_chatgroupinfo_leavesuccess));
            setResult(32);
            finish();
        } else {
            ToastUtil.showToast(this, response);
        }
    }
//leaveGroupResponse----------------------------------------------------leaveGroupResponse
}
