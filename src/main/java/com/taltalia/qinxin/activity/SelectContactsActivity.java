/*
 * Lets the user pick contacts from the local database, either to start a new group or to invite
 * people into an existing temporary group. The intent's code extra sets the mode: "1" forwards the
 * chosen usernames to CreateGroupActivity and waits for its result, while "0" loads the group's
 * current member names and leaves those people out of the list. Contacts are read on the database
 * queue and handed to the main thread through the handler. Ticks live in the adapter's map_Check,
 * keyed by list position. Invitations go out as an in-package broadcast, and the receiver closes
 * the screen when the result broadcast arrives.
 */
package com.taltalia.qinxin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.adapter.SelectContactAdapter;
import com.taltalia.qinxin.bean.ContactBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.interf.OnTouchLetterIndex;
import com.taltalia.qinxin.util.Cancel;
import com.taltalia.qinxin.util.DataBaseOperQueue;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ServiceUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.LetterIndexView;
import com.taltalia.qinxin.view.TitleView;

import java.util.ArrayList;

/**
 * 选择联系人
 */
public class SelectContactsActivity extends BaseActivity {
    private TitleView view_Title;
    private LetterIndexView view_LetterIndex;
    private ListView view_ListView;
    private TextView txt_Letter;
    private Button btn_SelectAll;
    /**
     * Toggle state for the select-all button: false means the next press ticks every row, true
     * means it clears all ticks.
     */
    private boolean isSelectAll = false;
    private ArrayList<ContactBean> list_ContactBeans = null;
    private SelectContactAdapter adapter;
    private BroadcastReceiver receiver;
    /**
     * Mode code read from the launching intent; "1" means create a group, and any other value is
     * handled as an existing group for both the title and the filtering.
     */
    private String resource;
    /**
     * Request code for CreateGroupActivity, matched again in onActivityResult.
     */
    private int request_create_group=2;
    private String group_id;
    private String group_name;
    private String group_portrait;
    /**
     * Usernames already in the group, filled on the database queue in mode "0" and used to leave
     * those people out of the contact list.
     */
    private ArrayList<String> list_members;

    /**
     * Message 7 is posted by getContantListFromLocal with the contacts it read, so list_ContactBeans
     * is refilled and the UI updated on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MainApplication.WHAT_GET_CONTANT_FINISH:
                    //修改UI
                    ProgressDialogUtil.dismissDialog();
                    // The list object handed to the adapter in init is refilled in place rather
                    // than replaced, so the adapter keeps reading the same object. initHead is
                    // called on the new contents before the view is notified.
                    list_ContactBeans.clear();
                    list_ContactBeans.addAll((ArrayList<ContactBean>) msg.obj);
                    adapter.initHead();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        // getdata must run first: init reads resource and group_name for the title, and in mode
        // "0" getdata queues the member lookup ahead of the contact load queued in
        // getContantListFromLocal.
        getdata();
        init();
        getContantListFromLocal();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration at the end of registerEvent, so broadcasts that arrive after
        // the screen is gone are not delivered to it.
        this.unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When CreateGroupActivity reports success, this screen passes RESULT_OK on to its own
        // caller and closes, so both screens leave together; other results keep the user here.
        if (requestCode==request_create_group){
            if (resultCode==RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 初始化
     */
    private void init() {
        list_ContactBeans = new ArrayList<ContactBean>();
        view_Title = (TitleView) findViewById(R.id.view_title);
        // resource must be non-null here because equals is called on it.
        if (resource.equals("1")){//创建群组
            view_Title.setTitle(R.string.activity_create_group_title);
        }else {//临时群组
            view_Title.setTitle(group_name);
        }
        view_ListView = (ListView) findViewById(R.id.activity_contacts_listview);
        adapter = new SelectContactAdapter(this, list_ContactBeans, view_ListView);
        view_ListView.setAdapter(adapter);
        view_LetterIndex = (LetterIndexView) findViewById(R.id.view_LetterIndexView);
        btn_SelectAll = (Button) findViewById(R.id.btn_selectall);
        txt_Letter = (TextView) findViewById(R.id.activity_contacts_txt_letter);
        registerEvent();
    }

    private void registerEvent() {
        view_Title.setBack();
        view_Title.setRightTxt(getString(R.string.complete));
        view_Title.setRightTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks positions in list order and keeps the ticked ones, e.g. ticks at positions
                // 0 and 2 of three contacts give the usernames at those two positions, in that
                // order.
                ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < list_ContactBeans.size(); i++) {
                    if (adapter.map_Check.containsKey(i)) {
                        list.add(list_ContactBeans.get(i).getUsername());
                    }
                }
                if (list.size() == 0) {
                    ToastUtil.showToast(SelectContactsActivity.this, getString(R.string.activity_selectcontant_tip));
                } else {
                    if ("1".equals(resource)) {//创建群组
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList(getString(R.string.intent_key_listdata), list);
                        bundle.putString(getString(R.string.intent_key_code), resource);
                        IntentUtil.gotoActivityForResult(SelectContactsActivity.this, CreateGroupActivity.class, bundle,request_create_group);
                    }else {//邀请好友
                        // The dialog stays up until the receiver gets either the result broadcast
                        // or the disconnect broadcast.
                        ProgressDialogUtil.showDialog(SelectContactsActivity.this, getString(R.string.process_send_require_wait));
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra(getString(R.string.intent_key_listdata), list);
                        intent.putExtra(getString(R.string.intent_key_group_id), group_id);
                        LogUtil.out("群名称----------"+group_name);
                        intent.putExtra(getString(R.string.intent_key_group_name), group_name);
                        intent.putExtra(getString(R.string.intent_key_group_portrait), group_portrait);
                        intent.setAction("com.qinqinnet.qinxin.service.ChatService.invitefriend");
                        // setPackage limits delivery to receivers in this app.
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                    }
                }
            }
        });
        view_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles the tick for that position, storing the bean under its index, and
                // the title counter then shows how many rows are ticked.
                if (adapter.map_Check.containsKey(position)) {
                    adapter.map_Check.remove(position);
                } else {
                    adapter.map_Check.put(position, list_ContactBeans.get(position));
                }
                view_Title.setRightBtnCounts(adapter.map_Check.size());
                adapter.notifyDataSetChanged();
            }
        });
        btn_SelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectAll flips between all rows and none, so the counter shows either the full
                // list size or zero.
                selectAll();
                view_Title.setRightBtnCounts(adapter.map_Check.size());
            }
        });
        setLetterIndexView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.qinqinnet.qinxin.service.ChatService.sendaddmemberresult");
        filter.addAction("com.qinqinnet.qinxin.service.ChatService.disconnect");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Success: the dialog is closed, RESULT_OK goes back to the caller and the screen
                // finishes.
                if ("com.qinqinnet.qinxin.service.ChatService.sendaddmemberresult".equals(intent.getAction())) {//发送邀请成功
                    ProgressDialogUtil.dismissDialog();
                    ToastUtil.showToast(SelectContactsActivity.this, getString(R.string.send_invitation_success));
                    SelectContactsActivity.this.setResult(RESULT_OK);
                    finish();
                } else  if (intent.getAction().equals("com.qinqinnet.qinxin.service.ChatService.disconnect")){//服务端主动关闭链接
                    ProgressDialogUtil.dismissDialog();
                    ToastUtil.showToast(SelectContactsActivity.this, getString(R.string.exception_net_except));
                }
            }
        };
        ServiceUtil.registerOwnReceiver(this, receiver, filter);
    }

    /**
     * A-Z字母监听
     */
    public void setLetterIndexView() {
        view_LetterIndex.setVisibility(View.VISIBLE);
        view_LetterIndex.init(new OnTouchLetterIndex() {
            @Override
            public void touchLetterWitch(String letter) {
                txt_Letter.setVisibility(View.VISIBLE);
                txt_Letter.setText(letter);
                // map_IsHead maps a letter to a list position. A letter with no entry leaves the
                // scroll where it is, while the overlay still shows that letter.
                if (adapter.map_IsHead.containsKey(letter)) {
                    view_ListView.setSelection(adapter.map_IsHead.get(letter));
                }
            }
            @Override
            public void touchFinish() {
                txt_Letter.setVisibility(View.GONE);
            }
        });
    }

    //获取数据
    private void getdata() {
        Intent intent=getIntent();
        resource=intent.getStringExtra(getString(R.string.intent_key_code));
        LogUtil.out("resourse========"+resource);
        // Only mode "0" reads the group fields and queues the member lookup.
        if ("0".equals(resource)){//临时群组
            group_id=intent.getStringExtra(getString(R.string.intent_key_id));
            group_name=intent.getStringExtra(getString(R.string.intent_key_group_name));
            group_portrait=intent.getStringExtra(getString(R.string.intent_key_group_portrait));
            getGroupmember(group_id);
        }
    }

    private void getGroupmember(final String id) {
        DataBaseOperQueue.addTask(new Runnable() {
            @Override
            public void run() {
                // Runs on the database queue, not the main thread; the list is created inside this
                // task, so it stays null until the task has run.
                list_members = new ArrayList<String>();
                list_members.addAll(new DataBaseUtil().getGroupMemberName(id));
            }
        });
    }

    /***
     * 获取联系人列表
     */
    private void getContantListFromLocal() {
        ProgressDialogUtil.showDialog(SelectContactsActivity.this, getString(R.string.process_loading_wait));
        // Queued behind getGroupmember's task, so list_members is there when this runs.
        DataBaseOperQueue.addTask(new Cancel.RunnableTask() {
            @Override
            public void run() {
                super.run();
                ArrayList<ContactBean> contacts = new ArrayList<ContactBean>();
                // In mode "1" every local contact is offered. Otherwise a contact whose username
                // is already a member is dropped, e.g. members {a} and contacts a, b, c leave b
                // and c.
                ArrayList<ContactBean> list= new DataBaseUtil().getContantList();
                if ("1".equals(resource)){
                    contacts.addAll(list);
                }else {
                    for (int i=0;i<list.size();i++){
                        if (!list_members.contains(list.get(i).getUsername())){
                            contacts.add(list.get(i));
                        }
                    }
                }
                // The resulting list goes to the handler, which applies it on the main thread.
                HandlerUtil.sendMessage(handler, MainApplication.WHAT_GET_CONTANT_FINISH, contacts);
            }
        });
    }

    /**
     * 全选
     */
    private void selectAll() {
        if (isSelectAll == false) {
            // Keys every position by its index, the same keys the item clicks use.
            for (int i = 0; i < list_ContactBeans.size(); i++) {
                adapter.map_Check.put(i, list_ContactBeans.get(i));
            }
            isSelectAll = true;
        } else {
            adapter.map_Check.clear();
            isSelectAll = false;
        }
        // Rows redraw with the new tick state; the caller updates the counter afterwards.
        adapter.notifyDataSetChanged();
    }


}
