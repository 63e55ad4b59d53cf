/*
 * Shows one department level of an address book and, when a "checkType" extra is given, lets the
 * user pick people from it. onCreate reads the department and selection context from the Intent,
 * draws a breadcrumb of parent departments, and requests the department's sub-departments and
 * members; onSuccess loads them into two lists. Opening a deeper or higher department starts a new
 * instance of this class and finishes the current one, so context travels in Intent extras and
 * static fields. Picks are kept as each person's isChoose flag (1 chosen, 2 not chosen, 0 locked),
 * shared through ContactDataUtil and the event bus. The confirm button saves picks to the server
 * or broadcasts them locally.
 */
package com.taltalia.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.flowlayout.FlowLayout;
import com.taltalia.contacts.adapter.SectionAdapter;
import com.taltalia.contacts.module.ContactEventResult;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.contacts.module.ContactSectionInfo;
import com.taltalia.contacts.module.ContactSectionResponse;
import com.taltalia.contacts.utils.ContactDataUtil;
import com.taltalia.user.model.AddMemberInfo;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.CarbonCopyDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.FlowStepDto;

import java.util.ArrayList;

/**
 * Extends ContactBaseActivity. The view clicks registered with setOnClickListener(this) arrive in
 * onClick, and the results of requests given this activity as listener arrive in onSuccess,
 * onErrorResponse and onError. addReqeust and the app field also come from the base class.
 */
public class CSectionNextActivity extends ContactBaseActivity {

    private TitleView mMtitleview;
    private LinearLayout mLinSearchshow;
    private NoScrollListView mNslSetion;
    private RelativeLayout mRelSetion;
    private CheckBox mRbChecked;
    /**
     * Breadcrumb slots. mTvContent1 to mTvContent14 show bmNames entries 0 to 13 in order, and
     * each carries its ContactSectionInfo as its tag. mTvContent15 is the fixed "按部门" entry, which
     * closes the screen when tapped.
     */
    private TextView mTvContent1;
    private TextView mTvContent2;
    private TextView mTvContent3;
    private TextView mTvContent4;
    private TextView mTvContent5;
    private TextView mTvContent6;
    private TextView mTvContent7;
    private TextView mTvContent8;
    private TextView mTvContent9;
    private TextView mTvContent10;
    private TextView mTvContent11;
    private TextView mTvContent12;
    private TextView mTvContent13;
    private TextView mTvContent14;
    private TextView mTvContent15;
    /**
     * The member list. Its visibility is driven by mRbChecked and by onSuccess, and its rows are
     * built by PersonAdapter.
     */
    private NoScrollListView mNclSection;
    private FlowLayout mlinBM;
    private LinearLayout linSectionInfo;
    private LinearLayout linSearchData;
    private TextView nodata;
    /**
     * Role of the selection, read from the "typleRole" extra. It is static, so all instances of
     * this screen share it, and each new instance overwrites it in initData. The values acted on
     * are "spr", "xjspr", "spcsr" and "normal". When it is null, onSuccess filters nothing,
     * refreshView does nothing, and the confirm button broadcasts the picks locally.
     */
    private static String type = "";
    /**
     * Selection mode, read from the "checkType" extra in initView, which runs before initData.
     * Empty or null means browse mode, where tapping a member opens details. "10001" means single
     * pick and "10002" means multiple pick. It is static like type. Callers that pass
     * "chooseedInfo" must also pass this extra, because initData then calls from.equals on it.
     */
    private static String from = "";
    /**
     * Group id that submitTeamMember saves to when the role is "normal". It is forwarded to the
     * search screen and to deeper levels.
     */
    private static String businessGDid = "";
    /**
     * Forwarded for the "spcsr" role, and stored as the audit flow id of every carbon-copy record
     * that submitCS sends.
     */
    private static String taskId = "";
    /**
     * Count from the "csrcount" extra. initData adds it to the number of people passed in
     * "chooseedInfo" when it writes the first "N人" label.
     */
    private int csrcount;
    /**
     * Breadcrumb path from the top department down to the current one. The entries above come from
     * the "bmNames" extra, and initBMname appends contactse as the last entry.
     */
    private ArrayList<ContactSectionInfo> bmNames = new ArrayList<ContactSectionInfo>();
    private String upname = null;
    /**
     * Tenant id sent with the address-book request, the carbon-copy records and the detail screen,
     * and passed on to every next screen.
     */
    private String tenantId = null;
    private String bmShow = "";
    /**
     * Action id for the department load. onSuccess switches on it, so a request sent with another
     * id is ignored there.
     */
    private final int REQUEST_CONTACT_BYSETION = 1001;//按部门查询
    private final int REQUEST_CONTACT_SEARCH = 1002;//根据关键字查询
    private PullToRefreshListView lvSearch;
    private LinearLayout mRelChoosePerson;
    /**
     * Picked-people label. It is static and reassigned by each initView, so it refers to the view
     * of the most recently created instance.
     */
    private static TextView mTvChooseName;
    private TextView mTvChooseEnsure;
    private TextView tvSearchNodata;
    /**
     * Members of the current department, after filtering. It backs PersonAdapter. Because it is
     * static, every instance's adapter reads this same list. initData clears it and onSuccess
     * refills it in place.
     */
    private static ArrayList<ContactPersonInfo> mpersonlist = new ArrayList<ContactPersonInfo>();
    private LinearLayout layCurrentData;
    /**
     * Sub-departments backing SectionAdapter. onSuccess clears and refills it only when the
     * response contains at least one sub-department.
     */
    private ArrayList<ContactSectionInfo> mSectionlist;
    private SectionAdapter mSectionadapter;
    private PersonAdapter mpersonAdapter;
    /**
     * Single-pick result for "10001". updateChooseView sets it to the last entry with isChoose 1,
     * and null means nobody is picked.
     */
    private static ContactPersonInfo choosePerson = null;
    private BroadcastReceiver receiver;
    /**
     * Value of the "processId" extra, 0 when absent. It is put into result broadcasts only when it
     * is nonzero.
     */
    private int processId;
    private LocalBroadcastManager lbm;
    /**
     * Department this screen shows. It must be present in the "sectionInfo" extra, because
     * initBMname and refreshData use it without a null check.
     */
    private ContactSectionInfo contactse;
    /**
     * At first this holds the "chooseedInfo" extra, used only for the starting label. Later each
     * row tap reuses it as a one-element list that carries the tapped person to the event bus.
     */
    private ArrayList<ContactPersonInfo> mChoosedPersonlist = new ArrayList<ContactPersonInfo>();
    /**
     * Multi-pick result for "10002", rebuilt by updateChooseView. It is static and sent as the
     * "info" payload of the multi-pick broadcast.
     */
    private static ArrayList<ContactPersonInfo> choosePersons = new ArrayList<ContactPersonInfo>();
    private ArrayList<FlowStepDto> flowStepDtos;

    /**
     * initView must run before initData. initData writes to views that initView binds, and it
     * reads from, which initView sets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csnext);
        initView();
        initData();
    }

    /**
     * Binds the views, sets the starting visibility, creates both adapters over lists that are
     * later changed in place, wires the listeners and registers the finish receiver.
     */
    private void initView() {
        mMtitleview = (TitleView) findViewById(R.id.mtitleview);
        mMtitleview.setLeftBtnImg(R.mipmap.icon_back);
        // The listener sits on the whole TitleView, so a tap anywhere on the title bar closes the
        // screen.
        mMtitleview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNslSetion = (NoScrollListView) findViewById(R.id.nslSetion);
        mRelSetion = (RelativeLayout) findViewById(R.id.relSetion);
        mRbChecked = (CheckBox) findViewById(R.id.rbChecked);
        mNclSection = (NoScrollListView) findViewById(R.id.nclSection);
        mlinBM = (FlowLayout) findViewById(R.id.linBM);
        linSectionInfo = (LinearLayout) findViewById(R.id.linSectionInfo);
        linSearchData = (LinearLayout) findViewById(R.id.linSearchData);
        nodata = (TextView) findViewById(R.id.tvNodata);
        lvSearch = (PullToRefreshListView) findViewById(R.id.lvSearch);
        mRelChoosePerson = (LinearLayout) findViewById(R.id.relChoosePerson);
        layCurrentData = (LinearLayout) findViewById(R.id.layCurrentData);
        mTvChooseName = (TextView) findViewById(R.id.tvChooseName);
        mTvChooseEnsure = (TextView) findViewById(R.id.tvChooseEnsure);
        tvSearchNodata = (TextView) findViewById(R.id.tvNodataSearch);
        mLinSearchshow = (LinearLayout) findViewById(R.id.linSearchshow);
        // setChecked(false) runs before addLisener attaches the change listener, so it does not
        // hide the member list. onSuccess decides that visibility.
        nodata.setVisibility(View.GONE);
        tvSearchNodata.setVisibility(View.GONE);
        mRelSetion.setVisibility(View.GONE);
        mLinSearchshow.setVisibility(View.VISIBLE);
        mRbChecked.setChecked(false);
        mTvContent1 = (TextView) findViewById(R.id.tvContent1);
        mTvContent2 = (TextView) findViewById(R.id.tvContent2);
        mTvContent3 = (TextView) findViewById(R.id.tvContent3);
        mTvContent4 = (TextView) findViewById(R.id.tvContent4);
        mTvContent5 = (TextView) findViewById(R.id.tvContent5);
        mTvContent6 = (TextView) findViewById(R.id.tvContent6);
        mTvContent7 = (TextView) findViewById(R.id.tvContent7);
        mTvContent8 = (TextView) findViewById(R.id.tvContent8);
        mTvContent9 = (TextView) findViewById(R.id.tvContent9);
        mTvContent10 = (TextView) findViewById(R.id.tvContent10);
        mTvContent11 = (TextView) findViewById(R.id.tvContent11);
        mTvContent12 = (TextView) findViewById(R.id.tvContent12);
        mTvContent13 = (TextView) findViewById(R.id.tvContent13);
        mTvContent14 = (TextView) findViewById(R.id.tvContent14);
        mTvContent15 = (TextView) findViewById(R.id.tvContent15);
        // from is read here rather than in initData because addLisener, called below, already
        // tests it to decide whether member taps open details.
        from = getIntent().getStringExtra("checkType");
        mSectionlist = new ArrayList<ContactSectionInfo>();
        // Each adapter keeps a reference to its list. onSuccess must therefore clear and addAll
        // rather than assign a new list, or notifyDataSetChanged would not show the new data.
        mSectionadapter = new SectionAdapter(this, mSectionlist);
        mNslSetion.setAdapter(mSectionadapter);
        mpersonAdapter = new PersonAdapter();
        mNclSection.setAdapter(mpersonAdapter);
        // Local broadcasts stay inside this app's process. The same manager is used to send
        // results and to listen for them.
        lbm = LocalBroadcastManager.getInstance(this);
        addLisener();
        // Closes the screen on any of the three actions. A confirmed pick or a finished member add
        // therefore ends this screen wherever it is sent from in the app. This includes broadcasts
        // sent by this same instance, whose handlers also call finish themselves.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.contacts.choosed.personinfo")
                        || intent.getAction().equals("com.contacts.choosed.personinfo.mulit")
                        || intent.getAction().equals("com.addmember.finish")
                        ) {
                    finish();
                }
            }
        };
        // The filter lists the same three actions that onReceive checks. An action added to one
        // list must be added to the other.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.contacts.choosed.personinfo");
        filter.addAction("com.addmember.finish");
        filter.addAction("com.contacts.choosed.personinfo.mulit");
        lbm.registerReceiver(receiver, filter);
    }

    /**
     * The broadcast manager keeps a strong reference to the receiver, and the receiver refers to
     * this activity. Unregistering here stops a destroyed screen from still reacting to selection
     * broadcasts.
     */
    @Override
    public void onDestroy() {
        if (lbm != null && receiver != null) {
            lbm.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Reads the remaining extras, sets the title and the picked-people bar, writes the first
     * label, builds the breadcrumb and starts the department load. For example, in "10002" mode
     * with 3 people in "chooseedInfo" and csrcount 2, the label reads "5人". With csrcount 0 it
     * reads "3人".
     */
    private void initData() {
        // The static list may still hold the members of an earlier instance. Clearing it keeps
        // them from showing until this department's response arrives.
        mpersonlist.clear();
        type = getIntent().getStringExtra("typleRole");
        contactse = (ContactSectionInfo) getIntent().getSerializableExtra("sectionInfo");
        tenantId = getIntent().getStringExtra("tenantId");
        businessGDid = getIntent().getStringExtra("businessGDid");
        taskId = getIntent().getStringExtra("taskId");
        mChoosedPersonlist = getIntent().getParcelableArrayListExtra("chooseedInfo");
        processId = getIntent().getIntExtra("processId", 0);
        csrcount = getIntent().getIntExtra("csrcount", 0);
        // Picker mode shows the bottom bar with the confirm button and uses the "选择人员" title.
        // Browse mode hides the bar and uses "通讯录".
        if (!StringUtils.isEmpty(from)) {
            mRelChoosePerson.setVisibility(View.VISIBLE);
            mMtitleview.setTitle("选择人员");
        } else {
            mRelChoosePerson.setVisibility(View.GONE);
            mMtitleview.setTitle("通讯录");
        }
        // In single-pick mode the label shows the first passed person's name. Otherwise it shows a
        // head count.
        if (mChoosedPersonlist != null && mChoosedPersonlist.size() > 0) {
            if (from.equals("10001")) {
                mTvChooseName.setText(mChoosedPersonlist.get(0).getName());
            } else {
                int count = mChoosedPersonlist.size();
                if (csrcount > 0) {
                    count = count + csrcount;
                    mTvChooseName.setText(count + "人");
                } else {
                    mTvChooseName.setText(count + "人");
                }
            }
        }
        // initBMname must run first, because it appends contactse to the path. Both calls
        // dereference contactse.
        initBMname();
        refreshData(contactse.getId());
    }

    /**
     * Queues the address-book request with action id 1001 for the given department id. Because
     * this activity is passed as listener, the reply is handled by onSuccess, onErrorResponse or
     * onError below.
     */
    private void refreshData(String constactId) {
        addReqeust(MemberMobileImp.findAddressBook(REQUEST_CONTACT_BYSETION, constactId, tenantId, this));
    }

    /**
     * onResume also runs right after onCreate, not only on return from another screen. Each time,
     * refreshView re-reads the picks held in ContactDataUtil.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * Picks kept in ContactDataUtil may have changed while another screen was in front. Every
     * member is reset to 2 and then takes the isChoose of the entry with the same id, if one
     * exists. For example, members a and b with stored data holding b at 1 end as a=2 and b=1. The
     * label is then rebuilt from ContactDataUtil's original data, but only when this page has
     * members.
     */
    private void refreshView() {
        if (type != null) {
            ArrayList<ContactPersonInfo> chooseDatas = ContactDataUtil.getInstance().returnChoosedData(this);
            if (chooseDatas != null) {
                for (int i = 0; i < mpersonlist.size(); i++) {
                    mpersonlist.get(i).setIsChoose(2);
                    for (int j = 0; j < chooseDatas.size(); j++) {
                        if (mpersonlist.get(i).getId().equals(chooseDatas.get(j).getId())) {
                            mpersonlist.get(i).setIsChoose(chooseDatas.get(j).getIsChoose());
                            break;
                        }
                    }
                }
            }
            mpersonAdapter.notifyDataSetChanged();
            // The label update runs only when mpersonlist has members and ContactDataUtil returns
            // non-null original data. Otherwise the label keeps its previous text.
            if (mpersonlist != null && mpersonlist.size() > 0) {
                ArrayList<ContactPersonInfo> originaldata = ContactDataUtil.getInstance().getOriginalData(this);
                if (originaldata != null) {
                    updateChooseView(originaldata, false);
                }
            }
        }
    }

    /**
     * Rebuilds choosePerson or choosePersons, and the label, from a full list of people. The two
     * branches differ in what they count. With isFromSearch true, only isChoose 1 counts, and the
     * label always shows "N人", even "0人". With false, every entry that is not 2 counts, so locked
     * entries (0) count too, and an empty result clears the label. For the "spcsr" role, the
     * "sprandsqrCount" extra is added: 2 picks plus a count of 3 gives "5人". This file calls it
     * only with false.
     */
    public void updateChooseView(ArrayList<ContactPersonInfo> mChoosedPersonlist, boolean isFromSearch) {
        if (isFromSearch) {
            // Single pick takes the last entry with isChoose 1. For a list [x(1), y(1)], y wins.
            // If no entry has 1, the label is cleared.
            if (from.equals("10001")) {
                choosePerson = null;
                for (int i = 0; i < mChoosedPersonlist.size(); i++) {
                    if (mChoosedPersonlist.get(i).getIsChoose() == 1) {
                        choosePerson = mChoosedPersonlist.get(i);
                    }
                }
                if (choosePerson != null) {
                    mTvChooseName.setText(choosePerson.getName());
                } else {
                    mTvChooseName.setText("");
                }
            } else if (from.equals("10002")) {
                // choosePersons is static and shared, so it is cleared before it is refilled.
                // Otherwise picks from an earlier call would stay in it.
                choosePersons.clear();
                for (int i = 0; i < mChoosedPersonlist.size(); i++) {
                    if (mChoosedPersonlist.get(i).getIsChoose() == 1) {
                        choosePersons.add(mChoosedPersonlist.get(i));
                    }
                }
                int count = 0;
                if (!StringUtils.isEmpty(type)) {
                    if (type.equals("spcsr")) {
                        count = getIntent().getIntExtra("sprandsqrCount", 0);
                    }
                }
                if (count > 0) {
                    int count1 = choosePersons.size() + count;
                    mTvChooseName.setText(count1 + "人");
                } else {
                    mTvChooseName.setText(choosePersons.size() + "人");
                }
            }
        } else {
            if (from.equals("10001")) {
                choosePerson = null;
                for (int i = 0; i < mChoosedPersonlist.size(); i++) {
                    if (mChoosedPersonlist.get(i).getIsChoose() == 1) {
                        choosePerson = mChoosedPersonlist.get(i);
                    }
                }
                if (choosePerson != null) {
                    mTvChooseName.setText(choosePerson.getName());
                } else {
                    mTvChooseName.setText("");
                }
            } else if (from.equals("10002")) {
                // This branch keeps every entry whose isChoose is not 2, so locked people (0) are
                // included as well as picked ones (1).
                choosePersons.clear();
                for (int i = 0; i < mChoosedPersonlist.size(); i++) {
                    if (mChoosedPersonlist.get(i).getIsChoose() != 2) {
                        choosePersons.add(mChoosedPersonlist.get(i));
                    }
                }
                if (choosePersons.size() == 0) {
                    mTvChooseName.setText("");
                } else {
                    int count = 0;
                    if (type != null) {
                        if (type.equals("spcsr")) {
                            count = getIntent().getIntExtra("sprandsqrCount", 0);
                        }
                    }
                    if (count > 0) {
                        int count1 = choosePersons.size() + count;
                        mTvChooseName.setText(count1 + "人");
                    } else {
                        mTvChooseName.setText(choosePersons.size() + "人");
                    }
                }
            }

        }

    }

    /**
     * Wires the breadcrumb slots, the header toggle, both lists, the search bar and the confirm
     * button. It must run after initView has bound these views, and the breadcrumb slots route to
     * this activity's onClick.
     */
    private void addLisener() {
        mTvContent1.setOnClickListener(this);
        mTvContent2.setOnClickListener(this);
        mTvContent3.setOnClickListener(this);
        mTvContent4.setOnClickListener(this);
        mTvContent5.setOnClickListener(this);
        mTvContent6.setOnClickListener(this);
        mTvContent7.setOnClickListener(this);
        mTvContent8.setOnClickListener(this);
        mTvContent9.setOnClickListener(this);
        mTvContent10.setOnClickListener(this);
        mTvContent11.setOnClickListener(this);
        mTvContent12.setOnClickListener(this);
        mTvContent13.setOnClickListener(this);
        mTvContent14.setOnClickListener(this);
        mTvContent15.setOnClickListener(this);
        mRelSetion.setOnClickListener(this);
        // The checkbox is the only place in this file that shows or hides the member list on user
        // action. The header row toggles it through onClick.
        mRbChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mNclSection.setVisibility(View.VISIBLE);
                } else {
                    mNclSection.setVisibility(View.GONE);

                }
            }
        });
        // Passes the whole current path, the current department included. The next instance
        // appends the tapped child, so its path becomes the current path plus that child.
        mNslSetion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoNextCSection(mSectionlist.get(position), bmNames);
            }
        });
        // 选择成员无点击详情
        if (StringUtils.isEmpty(from)) {
            // In browse mode a member tap opens ContactDetailActivity with the person's id, and
            // with tenantId sent under the "businessMemberId" key.
            mNclSection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("personId", mpersonlist.get(position).getId());
                    intent.putExtra("businessMemberId", tenantId);
                    intent.setClass(CSectionNextActivity.this, ContactDetailActivity.class);
                    startActivity(intent);
                }
            });
        }
        // Opens ContactSearchActivity with the same context this level received: tenant, role,
        // mode, and the role-specific exclusion lists or group data. It also passes the current
        // picks, so the search screen can show them.
        mLinSearchshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CSectionNextActivity.this, ContactSearchActivity.class);
                intent.putExtra("businessmemberId", tenantId);
                if (type != null) {
                    if (type.equals("spcsr")) {
                        intent.putExtra("taskId", taskId == null ? "" : taskId);
                        intent.putExtra("spcsrCheckedcount", getIntent().getStringExtra("sprandsqrCount"));
                        intent.putStringArrayListExtra("ycsPersons", getIntent().getStringArrayListExtra("ycsPersons"));
                        intent.putStringArrayListExtra("sprandsqr", getIntent().getStringArrayListExtra("sprandsqr"));
                    } else if (type.equals("xjspr")) {
                        intent.putStringArrayListExtra("sprandsqr", getIntent().getStringArrayListExtra("sprandsqr"));
                    }
                    if (type.equals("normal")) {
                        intent.putExtra("businessGDid", businessGDid);
                        intent.putExtra("checkedIds", getIntent().getSerializableExtra("checkedIds"));
                    }
                }
                intent.putExtra("checkType", from);
                intent.putExtra("typleRole", type);
                // The picks are attached only when there are some. The receiving screen then sees
                // no "chooseedInfo" extra at all, rather than an empty list.
                ArrayList<ContactPersonInfo> tempChoose = ContactDataUtil.getInstance().returnChoosedData(CSectionNextActivity.this);
                if (tempChoose != null && tempChoose.size() > 0) {
                    intent.putParcelableArrayListExtra("chooseedInfo", tempChoose);
                }
                startActivity(intent);
            }
        });
        // The role decides the outcome of confirm. "spcsr" saves carbon-copy recipients, and
        // "normal" adds team members on the server. Any other role, including null, sends the
        // picks back by local broadcast and closes the screen.
        mTvChooseEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != null && type.equals("spcsr")) {
                    submitCS();
                } else if (type != null && type.equals("normal")) {
                    submitTeamMember();
                } else {
                    Intent intent = new Intent();
                    // For single pick with nobody chosen, "info" is an empty string rather than a
                    // ContactPersonInfo. Receivers must handle both types.
                    if (from.equals("10001")) {
                        intent.setAction("com.contacts.choosed.personinfo");
                        if (choosePerson != null) {
                            intent.putExtra("info", choosePerson);
                            if (processId != 0) {
                                intent.putExtra("processId", processId);
                            }
                        } else {
                            intent.putExtra("info", "");
                            if (processId != 0) {
                                intent.putExtra("processId", processId);
                            }
                        }
                    } else if (from.equals("10002")) {
                        intent.setAction("com.contacts.choosed.personinfo.mulit");
                        intent.putParcelableArrayListExtra("info", choosePersons);
                        if (processId != 0) {
                            intent.putExtra("processId", processId);
                        }
                    }

                    // The action sent here is one this activity's own receiver listens for. The
                    // receiver and the following finish call both close the screen, and finish is
                    // harmless when repeated.
                    lbm.sendBroadcast(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Sends every stored pick with isChoose 1 as a new member of group businessGDid, each with
     * role "0", under action id 1. A progress dialog covers the request, and every path dismisses
     * it. When the reply has code 0, "com.addmember.finish" is broadcast so that screens listening
     * for it close, and this one finishes. A nonzero code leaves the screen open without a
     * message. When businessGDid is null, no request is sent.
     */
    private void submitTeamMember() {
        DialogUtil.showProgress(this);
        ArrayList<ContactPersonInfo> chooseDatas = ContactDataUtil.getInstance().returnChoosedData(this);
        ArrayList<AddMemberInfo> employee = new ArrayList<AddMemberInfo>();
        if (chooseDatas != null) {
            for (int j = 0; j < chooseDatas.size(); j++) {
                if (chooseDatas.get(j).getIsChoose() == 1) {
                    AddMemberInfo info = new AddMemberInfo();
                    info.setId(chooseDatas.get(j).getId());
                    info.setRole("0");
                    employee.add(info);
                }
            }
        }
        if (businessGDid != null) {
            addReqeust(MemberMobileImp.saveBusinessPersonGroup(1, businessGDid, employee, new ResponseLinstener() {
                @Override
                public void onSuccess(int actionId, Object object) {
                    DialogUtil.dismissProgress();
                    BaseResult result = (BaseResult) object;
                    if (result.getCode() == 0) {
                        Intent intent = new Intent();
                        intent.setAction("com.addmember.finish");
                        lbm.sendBroadcast(intent);
                        finish();
                    }
                }

                @Override
                public void onErrorResponse(int actionId, VolleyError error) {
                    DialogUtil.dismissProgress();
                    // Network errors produce a toast only for a weak or missing connection. On a
                    // good connection the failure shows nothing. Here the weak-network check comes
                    // first, unlike in the activity's own onErrorResponse.
                    if (NetworkUtils.isConnectedToWeakNetwork(CSectionNextActivity.this)) {
                        Toast.makeText(CSectionNextActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
                    } else if (!NetworkUtils.isConnected(CSectionNextActivity.this)) {
                        Toast.makeText(CSectionNextActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(int actionId, Object object) {
                    DialogUtil.dismissProgress();
                    if (NetworkUtils.isConnectedToWeakNetwork(CSectionNextActivity.this)) {
                        Toast.makeText(CSectionNextActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
                    } else if (!NetworkUtils.isConnected(CSectionNextActivity.this)) {
                        Toast.makeText(CSectionNextActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                }
            }));
        } else {
            DialogUtil.dismissProgress();
        }
    }

    /**
     * Sends one CarbonCopyDto per stored pick with isChoose 1. Each DTO carries taskId (or "" when
     * it is null), the person's name, memberId and the tenant. ContactDataUtil must return a
     * non-null list here, because size() is called on it directly. An empty list sends nothing and
     * shows nothing. Picks that hold no 1 show a toast and stop. No progress dialog is shown, and
     * request failures leave the screen as it is without a message.
     */
    private void submitCS() {
        ArrayList<CarbonCopyDto> taskinfo = new ArrayList<CarbonCopyDto>();
        ArrayList<ContactPersonInfo> originalData = ContactDataUtil.getInstance().returnChoosedData(this);
        if (originalData.size() > 0) {
            for (int i = 0; i < originalData.size(); i++) {
                if (originalData.get(i).getIsChoose() == 1) {
                    CarbonCopyDto dto = new CarbonCopyDto();
                    dto.setAuditFlowId(taskId == null ? "" : taskId);
                    dto.setRealName(originalData.get(i).getName());
                    dto.setMemberId(originalData.get(i).getMemberId());
                    dto.setTenantId(tenantId);
                    taskinfo.add(dto);
                }
            }
            if (taskinfo.size() == 0) {
                Toast.makeText(this, "请选择抄送人", Toast.LENGTH_SHORT).show();
                return;
            }
            // Action id 2 separates this request from the department load, although its result
            // goes to the inline listener rather than to the activity.
            addReqeust(ManagerImp.SaveCS(2, taskinfo, new ResponseLinstener() {
                @Override
                public void onSuccess(int actionId, Object object) {
                    BaseResult result = (BaseResult) object;
                    if (result != null && result.getCode() == 0) {
                        Toast.makeText(CSectionNextActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // After a successful save, the same result broadcast as a local pick is
                        // sent, chosen by mode. The payload is whatever updateChooseView last
                        // computed into choosePerson or choosePersons.
                        if (from.equals("10001")) {
                            intent.setAction("com.contacts.choosed.personinfo");
                            intent.putExtra("info", choosePerson);
                        } else if (from.equals("10002")) {
                            intent.setAction("com.contacts.choosed.personinfo.mulit");
                            intent.putParcelableArrayListExtra("info", choosePersons);
                        }
                        lbm.sendBroadcast(intent);
                        finish();
                    }
                }

                @Override
                public void onErrorResponse(int actionId, VolleyError error) {

                }

                @Override
                public void onError(int actionId, Object object) {

                }
            }));
        }
    }

    /**
     * Opens this same screen for the department info, with bmNames as the path above it, and
     * forwards the role, mode and role-specific extras. It then finishes the current screen, so
     * each navigation replaces the current level instead of stacking on it. Back or "按部门" from any
     * level therefore returns to whatever opened the first level.
     */
    private void gotoNextCSection(ContactSectionInfo info, ArrayList<ContactSectionInfo> bmNames) {
        Intent intent = new Intent();
        intent.putExtra("sectionInfo", info);
        intent.putExtra("tenantId", tenantId);
        intent.putExtra("typleRole", type);
        intent.putExtra("bmNames", bmNames);
        if (!StringUtils.isEmpty(from)) {
            intent.putExtra("checkType", from);
        }
        if (type != null) {
            if (type.equals("spcsr")) {
                // The count is forwarded as an int, and the next level reads it with getIntExtra
                // in updateChooseView and in its own calls to this method.
                intent.putExtra("sprandsqrCount", getIntent().getIntExtra("sprandsqrCount", 0));
                intent.putExtra("taskId", taskId);
                intent.putStringArrayListExtra("sprandsqr", getIntent().getStringArrayListExtra("sprandsqr"));
                intent.putStringArrayListExtra("ycsPersons", getIntent().getStringArrayListExtra("ycsPersons"));
            } else if (type.equals("xjspr")) {
                intent.putStringArrayListExtra("sprandsqr", getIntent().getStringArrayListExtra("sprandsqr"));
            } else if (type.equals("normal")) {
                intent.putExtra("businessGDid", businessGDid);
                intent.putExtra("checkedIds", getIntent().getSerializableExtra("checkedIds"));
            }
        }
        // The current picks travel as "chooseedInfo", so the next level's initData can show the
        // right label before its data loads.
        ArrayList<ContactPersonInfo> tempChoose = ContactDataUtil.getInstance().returnChoosedData(this);
        if (tempChoose != null && tempChoose.size() > 0) {
            intent.putParcelableArrayListExtra("chooseedInfo", tempChoose);
        }
        intent.setClass(this, CSectionNextActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Breadcrumb taps reopen the tapped department. The path above it comes from sublist, and the
     * new instance appends the tapped entry itself. For example, with the path [Root, Sales,
     * East], tapping Sales opens Sales with the path [Root]. The last crumb never reaches this
     * method, because initBMname runs after addLisener and its setClickable(false) stays in force.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // "按部门" closes this level. Because each level replaced the one before it, this returns
            // to the screen that opened the chain.
            case R.id.tvContent15:
                finish();
                break;
            case R.id.tvContent1:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent2:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent3:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent4:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent5:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent6:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent7:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent8:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent9:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent10:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent11:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent12:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent13:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            case R.id.tvContent14:
                gotoNextCSection((ContactSectionInfo) v.getTag(), sublist(((ContactSectionInfo) v.getTag()).getId()));
                break;
            // The header row flips the checkbox, and the checkbox listener then shows or hides the
            // member list.
            case R.id.relSetion:
                if (mRbChecked.isChecked()) {
                    mRbChecked.setChecked(false);
                } else {
                    mRbChecked.setChecked(true);
                }
                break;
        }
    }

    /**
     * Returns the path entries that come before the first entry with this id, which are the
     * ancestors of a breadcrumb entry. For [Root, Sales, East] with the id of East, it returns
     * [Root, Sales]. With the id of Root it returns an empty list. If the id is not in the path,
     * the whole path is returned. Every entry must have a non-null id, because equals is called on
     * it.
     */
    private ArrayList<ContactSectionInfo> sublist(String id) {
        ArrayList<ContactSectionInfo> temp = new ArrayList<ContactSectionInfo>();
        for (int i = 0; i < bmNames.size(); i++) {
            if (bmNames.get(i).getId().equals(id)) {
                break;
            } else {
                temp.add(bmNames.get(i));
            }
        }
        return temp;
    }

    /**
     * Rebuilds the path as the "bmNames" extra plus the current department, and fills one slot per
     * entry: index i goes to mTvContent(i+1). The last entry is drawn in black and made
     * non-clickable, since it is the current level. Earlier entries get a right arrow and stay
     * clickable. Entries past the fourteenth have no slot and are not shown.
     */
    private void initBMname() {
        bmNames.clear();
        //部门
        if (getIntent().hasExtra("bmNames")) {
            // The extra must hold an ArrayList of ContactSectionInfo. The unchecked cast would
            // fail only when an element is read.
            bmNames.addAll((ArrayList<ContactSectionInfo>) getIntent().getSerializableExtra("bmNames"));
        }
        mTvContent15.setText("按部门");
        mTvContent15.setVisibility(View.VISIBLE);
        bmNames.add(contactse);
        if (bmNames.size() > 0) {
            for (int i = 0; i < bmNames.size(); i++) {
                if (i == 0) {
                    mTvContent1.setTag(bmNames.get(i));
                    mTvContent1.setText(bmNames.get(i).getName());
                    mTvContent1.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 1) {
                        mTvContent1.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                        mTvContent1.setClickable(false);
                    } else {
                        mTvContent1.setClickable(true);
                        // setCompoundDrawables draws a drawable at its current bounds, so the
                        // bounds are set first. Without them the arrow would have zero size and
                        // not appear.
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent1.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 1) {
                    mTvContent2.setTag(bmNames.get(i));
                    mTvContent2.setText(bmNames.get(i).getName());
                    mTvContent2.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 2) {
                        mTvContent2.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                        mTvContent2.setClickable(false);
                    } else {
                        mTvContent2.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent2.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 2) {
                    mTvContent3.setTag(bmNames.get(i));
                    mTvContent3.setText(bmNames.get(i).getName());
                    mTvContent3.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 3) {
                        mTvContent3.setClickable(false);
                        mTvContent3.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                    } else {
                        mTvContent3.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent3.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 3) {
                    mTvContent4.setTag(bmNames.get(i));
                    mTvContent4.setText(bmNames.get(i).getName());
                    mTvContent4.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 4) {
                        mTvContent4.setClickable(false);
                        mTvContent4.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                    } else {
                        mTvContent4.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent4.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 4) {
                    mTvContent5.setTag(bmNames.get(i));
                    mTvContent5.setText(bmNames.get(i).getName());
                    mTvContent5.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 5) {
                        mTvContent5.setClickable(false);
                        mTvContent5.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                    } else {
                        mTvContent5.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent5.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 5) {
                    mTvContent6.setTag(bmNames.get(i));
                    mTvContent6.setText(bmNames.get(i).getName());
                    mTvContent6.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 6) {
                        mTvContent6.setClickable(false);
                        mTvContent6.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                    } else {
                        mTvContent6.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent6.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 6) {
                    mTvContent7.setTag(bmNames.get(i));
                    mTvContent7.setText(bmNames.get(i).getName());
                    mTvContent7.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 7) {
                        mTvContent7.setClickable(false);
                        mTvContent7.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                    } else {
                        mTvContent7.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent7.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 7) {
                    mTvContent8.setTag(bmNames.get(i));
                    mTvContent8.setText(bmNames.get(i).getName());
                    mTvContent8.setVisibility(View.VISIBLE);

                    if (bmNames.size() == 8) {
                        mTvContent8.setClickable(false);
                        mTvContent8.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                    } else {
                        mTvContent8.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent8.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 8) {
                    mTvContent9.setTag(bmNames.get(i));
                    mTvContent9.setText(bmNames.get(i).getName());
                    mTvContent9.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 9) {
                        mTvContent9.setClickable(false);
                        mTvContent9.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                    } else {
                        mTvContent9.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent9.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 9) {
                    mTvContent10.setTag(bmNames.get(i));
                    mTvContent10.setText(bmNames.get(i).getName());
                    mTvContent10.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 10) {
                        mTvContent10.setClickable(false);
                        mTvContent10.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                    } else {
                        mTvContent10.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent10.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 10) {
                    mTvContent11.setTag(bmNames.get(i));
                    mTvContent11.setText(bmNames.get(i).getName());
                    mTvContent11.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 11) {
                        mTvContent11.setClickable(false);
                        mTvContent11.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                    } else {
                        mTvContent11.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent11.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 11) {
                    mTvContent12.setTag(bmNames.get(i));
                    mTvContent12.setText(bmNames.get(i).getName());
                    mTvContent12.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 12) {
                        mTvContent12.setClickable(false);
                        mTvContent12.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                    } else {
                        mTvContent12.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent12.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 12) {
                    mTvContent13.setTag(bmNames.get(i));
                    mTvContent13.setText(bmNames.get(i).getName());
                    mTvContent13.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 13) {
                        mTvContent13.setClickable(false);
                        mTvContent13.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                    } else {
                        mTvContent13.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent13.setCompoundDrawables(null, null, drawable, null);
                    }
                } else if (i == 13) {
                    mTvContent14.setTag(bmNames.get(i));
                    mTvContent14.setText(bmNames.get(i).getName());
                    mTvContent14.setVisibility(View.VISIBLE);
                    if (bmNames.size() == 14) {
                        mTvContent14.setClickable(false);
                        mTvContent14.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                    } else {
                        mTvContent14.setClickable(true);
                        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_arrow_right);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTvContent14.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            }
        }
    }


    /**
     * Handles only the department load (1001). It shows the department area, and fills the
     * sub-department list and the member list from the response. It then syncs each member's
     * isChoose with the stored picks, filters or locks members by role, and shows the empty-state
     * label when both lists are empty or there is no response.
     */
    @Override
    public void onSuccess(int actionId, Object object) {
        DialogUtil.dismissProgress();
        switch (actionId) {
            case REQUEST_CONTACT_BYSETION:
                linSectionInfo.setVisibility(View.VISIBLE);
                linSearchData.setVisibility(View.GONE);
                ContactSectionResponse sectionResponse = (ContactSectionResponse) object;
                if (sectionResponse != null) {
                    // Each flag becomes true when its list is empty. The empty-state label is
                    // shown only when both are true.
                    boolean hasNosection = false;
                    boolean hasNoPerson = false;
                    ArrayList<ContactSectionInfo> sectionList = sectionResponse.getOrganizations();
                    if (sectionList != null && sectionList.size() > 0) {
                        mNslSetion.setVisibility(View.VISIBLE);
                        mSectionlist.clear();
                        mSectionlist.addAll(sectionList);
                        mSectionadapter.notifyDataSetChanged();
                    } else {
                        mNslSetion.setVisibility(View.GONE);
                        hasNosection = true;
                    }
                    ArrayList<ContactPersonInfo> businessList = sectionResponse.getPersons();
                    if (businessList != null && businessList.size() > 0) {
                        mNclSection.setVisibility(View.VISIBLE);
                        // Picks are synced before the role filters run. For "spcsr", the lock (0)
                        // on people who already receive a copy therefore wins over a stored pick.
                        ArrayList<ContactPersonInfo> chooseDatas = ContactDataUtil.getInstance().returnChoosedData(this);
                        if (chooseDatas != null) {
                            for (int i = 0; i < businessList.size(); i++) {
                                businessList.get(i).setIsChoose(2);
                                for (int j = 0; j < chooseDatas.size(); j++) {
                                    if (businessList.get(i).getId().equals(chooseDatas.get(j).getId())) {
                                        businessList.get(i).setIsChoose(chooseDatas.get(j).getIsChoose());
                                        break;
                                    }
                                }
                            }
                        }
                        if (type != null) {
                            // Removes only the first member whose memberId equals
                            // QqyConstantPool.getID. The break ends the loop right after the
                            // removal, so the index shift caused by remove never matters.
                            if (type.equals("spr")) {
                                //过滤 申请人
                                for (int i = 0; i < businessList.size(); i++) {
                                    if (businessList.get(i).getMemberId().equals(QqyConstantPool.getID(this))) {
                                        businessList.remove(i);
                                        break;
                                    }
                                }
                            } else if (type.equals("xjspr")) {
                                //过滤 申请人 和审批人
                                ArrayList<String> unableChecked = getIntent().getStringArrayListExtra("sprandsqr");
                                // Matches are gathered first and removed with removeAll
                                // afterwards. Removing inside the index loop would skip the
                                // element that slides into the freed slot.
                                ArrayList<ContactPersonInfo> removelist = new ArrayList<>();
                                if (unableChecked != null) {
                                    for (int i = 0; i < businessList.size(); i++) {
                                        for (int k = 0; k < unableChecked.size(); k++) {
                                            // A member is removed if its memberId appears anywhere
                                            // in "sprandsqr". One match is enough, so the inner
                                            // loop stops there.
                                            if (businessList.get(i).getMemberId().equals(unableChecked.get(k))) {
                                                removelist.add(businessList.get(i));
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (removelist.size() > 0) {
                                    businessList.removeAll(removelist);
                                }
                            } else if (type.equals("spcsr")) {
                                //审批时 获取抄送人，也要过滤申请人和审批人；
                                ArrayList<String> unableChecked = getIntent().getStringArrayListExtra("sprandsqr");
                                // Same exclusion as for "xjspr", with an added guard that skips
                                // members whose memberId is null.
                                ArrayList<ContactPersonInfo> removelist = new ArrayList<>();
                                if (unableChecked != null && removelist != null) {
                                    for (int i = 0; i < businessList.size(); i++) {
                                        for (int k = 0; k < unableChecked.size(); k++) {
                                            if (businessList.get(i).getMemberId() != null && businessList.get(i).getMemberId().equals(unableChecked.get(k))) {
                                                removelist.add(businessList.get(i));
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (removelist.size() > 0) {
                                    businessList.removeAll(removelist);
                                }
                                // 抄送过滤 已知抄送为不可点击状态；
                                ArrayList<String> unClickChecked = getIntent().getStringArrayListExtra("ycsPersons");
                                // People listed in "ycsPersons" stay in the list but get isChoose
                                // 0. PersonAdapter shows them with the unchecked icon and attaches
                                // no tap handler, so they cannot be picked.
                                if (unClickChecked != null && unClickChecked.size() > 0) {
                                    for (int i = 0; i < businessList.size(); i++) {
                                        for (int k = 0; k < unClickChecked.size(); k++) {
                                            if (businessList.get(i).getMemberId() != null && businessList.get(i).getMemberId().equals(unClickChecked.get(k))) {
                                                businessList.get(i).setIsChoose(0);
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else if (type.equals("normal")) {
                                // Drops members whose id equals the id of any PersonDto in
                                // "checkedIds". This compares getId, not getMemberId as the other
                                // roles do. With checkedIds [p1] and members [p1, p2], only p2
                                // remains.
                                ArrayList<ContactPersonInfo> deleteData = new ArrayList<ContactPersonInfo>();
                                ArrayList<PersonDto> checkedId = (ArrayList<PersonDto>) getIntent().getSerializableExtra("checkedIds");
                                if (checkedId != null) {
                                    for (int j = 0; j < checkedId.size(); j++) {
                                        for (int i = 0; i < businessList.size(); i++) {
                                            if (checkedId.get(j).getId().equals(businessList.get(i).getId())) {
                                                deleteData.add(businessList.get(i));
                                            }
                                        }
                                    }
                                }
                                if (deleteData.size() > 0) {
                                    businessList.removeAll(deleteData);
                                }
                            }
                        }

                        // The list is copied into the static list in place, so the adapter bound
                        // in initView sees the new rows. When filtering removed everyone, the list
                        // stays visible but empty, and the empty-state label counts this as no
                        // members.
                        mpersonlist.clear();
                        mpersonlist.addAll(businessList);
                        if (mpersonlist.size() == 0) {
                            hasNoPerson = true;
                        }
                        mpersonAdapter.notifyDataSetChanged();
                    } else {
                        mNclSection.setVisibility(View.GONE);
                        hasNoPerson = true;
                    }
                    if (hasNosection && hasNoPerson) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                    }
                } else {
                    // A null response shows the empty-state label without touching either list's
                    // contents.
                    nodata.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Transport errors produce a toast only when there is no connection or a weak one, checked in
     * that order. On a good connection the failure shows nothing.
     */
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the same generic retry toast for any action id routed to this activity, and dismisses
     * any progress dialog.
     */
    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        Toast.makeText(this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds member rows straight from the static mpersonlist, so a position is always an index
     * into that list. In picker mode the row shows a check icon and toggles isChoose on tap.
     */
    private class PersonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mpersonlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mpersonlist.get(position);
        }

        /**
         * The row position doubles as the item id. This is enough because ids are not used to keep
         * rows stable across changes.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the ViewHolder stored in the row's tag. The check icon is
         * shown only in picker mode: isChoose 1 shows the checked icon, 2 the open icon, and
         * anything else, such as a locked 0, the unchecked icon. A tap handler is attached only
         * when isChoose is not 0.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewholder = null;
            if (convertView == null) {
                viewholder = new ViewHolder();
                convertView = LayoutInflater.from(CSectionNextActivity.this).inflate(R.layout.adapter_contact_person, null);
                viewholder.mIvHead = (CircleImageView) convertView.findViewById(R.id.ivHead);
                viewholder.mTvName = (TextView) convertView.findViewById(R.id.tvName);
                viewholder.mTvTel = (TextView) convertView.findViewById(R.id.tvTel);
                viewholder.checkBox = (ImageView) convertView.findViewById(R.id.checkBox);
                viewholder.linitem = (LinearLayout) convertView.findViewById(R.id.linitem);
                convertView.setTag(viewholder);

            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            if (!StringUtils.isEmpty(from)) {
                viewholder.checkBox.setVisibility(View.VISIBLE);
                if (mpersonlist.get(position).getIsChoose() == 2) {
                    viewholder.checkBox.setImageResource(R.mipmap.img_check_o);
                } else if (mpersonlist.get(position).getIsChoose() == 1) {
                    viewholder.checkBox.setImageResource(R.mipmap.img_check_on);
                } else {
                    viewholder.checkBox.setImageResource(R.mipmap.img_check_off);
                }
                // The handler reads the row's position from this tag when it runs, so the tag must
                // be set before the handler is attached.
                viewholder.linitem.setTag(position);
                if (mpersonlist.get(position).getIsChoose() != 0) {
                    viewholder.linitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag();
                            // Single pick: tapping the picked person unpicks them (1 to 2).
                            // Tapping anyone else picks them and sets every other member on this
                            // page to 2. For example, with a=1 and b=2, tapping b gives a=2 and
                            // b=1.
                            if (from.equals("10001")) {
                                if (mpersonlist.get(position).getIsChoose() == 1) {
                                    mpersonlist.get(position).setIsChoose(2);
                                } else {
                                    mpersonlist.get(position).setIsChoose(1);
                                    for (int i = 0; i < mpersonlist.size(); i++) {
                                        if (i != position) {
                                            mpersonlist.get(i).setIsChoose(2);
                                        }
                                    }
                                }
                            } else if (from.equals("10002")) {
                                // Multiple pick flips between 1 and 2. A 0 is never changed here,
                                // because rows with 0 have no handler.
                                if (mpersonlist.get(position).getIsChoose() == 1) {
                                    mpersonlist.get(position).setIsChoose(2);
                                } else {
                                    if (mpersonlist.get(position).getIsChoose() == 2) {
                                        mpersonlist.get(position).setIsChoose(1);
                                    }
                                }
                            }
                            // The tapped person is posted to the event bus as a one-element list
                            // with EVENT_UPDATE_DATA. The label is then rebuilt from
                            // ContactDataUtil's original data.
                            if (mChoosedPersonlist == null) {
                                mChoosedPersonlist = new ArrayList<ContactPersonInfo>();
                            }
                            mChoosedPersonlist.clear();
                            mChoosedPersonlist.add(mpersonlist.get(position));
                            app.getEventBus().post(new ContactEventResult(ContactEventResult.EVENT_UPDATE_DATA, mChoosedPersonlist));
                            ArrayList<ContactPersonInfo> originaldata = ContactDataUtil.getInstance().getOriginalData(CSectionNextActivity.this);
                            if (originaldata != null) {
                                updateChooseView(originaldata, false);
                            }
                            // The whole list is redrawn because single pick can change rows other
                            // than the tapped one.
                            notifyDataSetChanged();
                        }
                    });
                }
            }

            // The avatar URL is FILEHTTPURL followed by the person's logo path. The default image
            // shows while it loads and again if loading fails.
            viewholder.mIvHead.setDefaultImageResId(R.mipmap.img_person_default3);
            viewholder.mIvHead.setErrorImageResId(R.mipmap.img_person_default3);
            viewholder.mIvHead.setImageUrl(QqyUrlConstants.FILEHTTPURL + mpersonlist.get(position).getLogo(), App.getImageLoader());
            viewholder.mTvName.setText(mpersonlist.get(position).getName());
            // The secondary line shows the person's login name.
            viewholder.mTvTel.setText(mpersonlist.get(position).getLoginName());
            return convertView;
        }

        /**
         * Caches one row's views so that getView does not look them up again when a row is
         * recycled.
         */
        private class ViewHolder {
            private CircleImageView mIvHead;
            private TextView mTvName;
            private TextView mTvTel;
            private ImageView checkBox;
            private LinearLayout linitem;
        }
    }

    public void onEvent(ArrayList<ContactPersonInfo> e) {

    }
}
