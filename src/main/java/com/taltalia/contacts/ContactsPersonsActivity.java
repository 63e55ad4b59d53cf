/*
 * Shows a two-tab contacts browser (by department and by staff) and, when started with a
 * "checkType" extra, turns it into a person picker. onCreate reads views and intent extras, then
 * marks preselected and excluded members in the cached person list through ContactDataUtil. It
 * then builds the pager, whose fragments receive the same role-specific id lists. Selection
 * changes arrive in onEvent, which rewrites the cached list and refreshes the bottom summary. The
 * confirm button then either sends a role-specific server request or broadcasts the choice locally
 * and closes.
 */
package com.taltalia.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseResult;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.CustomViewPager;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip;
import com.taltalia.contacts.module.ContactEventResult;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.contacts.utils.ContactDataUtil;
import com.taltalia.user.model.AddMemberInfo;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.CarbonCopyDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.FlowStepDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录展示人员信息
 */
public class ContactsPersonsActivity extends ContactBaseActivity {

    private TitleView mMtitleView;
    private PagerSlidingTabStrip mPssTab;
    private CustomViewPager mPager;
    private LinearLayout linCurrent, mLinSearchshow, mRelChoosePerson;
    private TextView mTvyx, mTvChooseName, mTvChooseEnsure;
    private TextView tvNodata; //暂无数据
    private MyPagerAdapter pagerAdapter;
    public String businessmemberId = "";
    public String taskId = "";
    public String businessGDid = "";
    /**
     * Cache key whose entry is removed from ACache in onDestroy.
     */
    public String DATA_ORIGINAL = "originaldata";
    private String from = "";
    private String type = "";
    /**
     * Count of carbon-copy people already chosen, read from the "csrCount" extra; in "10002" mode
     * it is added to the new selections shown in the summary.
     */
    public int spcsrCheckedcount = 0; //以选择的审批抄送人
    private ContactDataUtil dataUtil;
    private String taskJbrcheckedId;
    private ArrayList<String> rwcsrPersonDto;
    private ArrayList<String> sprPersonDto;
    private ArrayList<String> nextsprPersonDto; //审批人PERSON
    public AuditFlowDto auditFlowDto;
    private ArrayList<FlowStepDto> flowStepDtos;
    public ArrayList<PersonDto> checkedIds;
    private int processId;
    private BroadcastReceiver receiver;
    private LocalBroadcastManager lbm;
    private ContactPersonInfo choosePerson = null;
    private ArrayList<ContactPersonInfo> choosePersons = new ArrayList<>();
    /**
     * Member ids from the audit flow's existing carbon-copy list, filled only for type "spcsr" and
     * handed to the search screen and fragments.
     */
    public ArrayList<String> ycsPersons = new ArrayList<>();
    /**
     * Member ids passed to dataFilter: the "uncheckablePerson" extra for "xjspr", or each flow
     * step's approver for "spcsr".
     */
    public ArrayList<String> sprandsqr = new ArrayList<>(); //审批伙同申请人

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_home);
        // initView must run first because it sets from, which updateChooseView inside initdata
        // reads; initdata must run before loadViewPage because the pager adapter builds fragments
        // from type and the id lists.
        initView();
        initdata();
        addLisener();
        loadViewPage();
    }

    private void initView() {

        mMtitleView = (TitleView) findViewById(R.id.mtitleView);
        mMtitleView.setBack();
        mMtitleView.setLeftBtnImg(R.mipmap.icon_back);
        mPssTab = (PagerSlidingTabStrip) findViewById(R.id.pssTab);
        mPager = (CustomViewPager) findViewById(R.id.pager);
        linCurrent = (LinearLayout) findViewById(R.id.linCurrent);
        mLinSearchshow = (LinearLayout) findViewById(R.id.linSearchshow);
        mRelChoosePerson = (LinearLayout) findViewById(R.id.relChoosePerson);
        mTvyx = (TextView) findViewById(R.id.tvyx);
        mTvChooseName = (TextView) findViewById(R.id.tvChooseName);
        mTvChooseEnsure = (TextView) findViewById(R.id.tvChooseEnsure);
        tvNodata = (TextView) findViewById(R.id.tvNodata);

        // 得到本地广播管理者
        lbm = LocalBroadcastManager.getInstance(this);

        // A null or empty checkType means plain browsing, so the bottom choose bar is hidden and
        // the title says contacts.
        from = getIntent().getStringExtra("checkType");

        if (!StringUtils.isEmpty(from)) {
            mRelChoosePerson.setVisibility(View.VISIBLE);
            mMtitleView.setTitle("选择人员");
        } else {
            mRelChoosePerson.setVisibility(View.GONE);
            mMtitleView.setTitle("通讯录");
        }
        linCurrent.setVisibility(View.VISIBLE);
        mLinSearchshow.setVisibility(View.VISIBLE);
        // Any component sending one of these three actions through the same LocalBroadcastManager
        // closes this screen, including the broadcasts this activity sends itself.
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.contacts.choosed.personinfo") || intent.getAction().equals("com.contacts.choosed.personinfo.mulit")
                        || intent.getAction().equals("com.addmember.finish")) {
                    finish();

                }
            }
        };
        //其中互动的activity动作action有规定
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.contacts.choosed.personinfo");
        filter.addAction("com.contacts.choosed.personinfo.mulit");
        filter.addAction("com.addmember.finish");
        //通过 lbm注册filter，才能接收到广播
        lbm.registerReceiver(receiver, filter);

    }

    private void addLisener() {
        // Confirm dispatch: "spcsr" saves carbon copies on the server, "normal" adds team members,
        // and every other type returns the selection by local broadcast.
        mTvChooseEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("spcsr".equals(type)) {
                    submitCS();
                } else if ("normal".equals(type)) {
                    submitTeamMember();
                } else {
                    Intent intent = new Intent();
                    // In single mode "10001" the extra "info" carries the chosen
                    // ContactPersonInfo, or an empty string when nothing is chosen; processId is
                    // attached only when it is nonzero.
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
                        // In multi mode "10002" the whole choosePersons list, as last rebuilt by
                        // updateChooseView, is sent as a parcelable list.
                        intent.setAction("com.contacts.choosed.personinfo.mulit");
                        intent.putParcelableArrayListExtra("info", choosePersons);
                        if (processId != 0) {
                            intent.putExtra("processId", processId);
                        }
                    }
                    lbm.sendBroadcast(intent);
                    finish();
                }
            }
        });
        mLinSearchshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets the same context as the fragments: the tenant id always,
                // the taskId, count and both id lists for "spcsr", only the filter list for
                // "xjspr", and the group id and checked persons for "normal".
                Intent intent = new Intent();
                intent.setClass(ContactsPersonsActivity.this, ContactSearchActivity.class);
                intent.putExtra("businessmemberId", businessmemberId);
                if (type != null) {
                    if (type.equals("spcsr")) {
                        intent.putExtra("taskId", taskId == null ? "" : taskId);
                        intent.putExtra("spcsrCheckedcount", spcsrCheckedcount);
                        intent.putStringArrayListExtra("ycsPersons", ycsPersons);
                        intent.putStringArrayListExtra("sprandsqr", sprandsqr);

                    } else if (type.equals("xjspr")) {
                        intent.putStringArrayListExtra("sprandsqr", sprandsqr);
                    }
                    if (type.equals("normal")) {
                        intent.putExtra("businessGDid", businessGDid);
                        intent.putExtra("checkedIds", checkedIds);
                    }
                }
                intent.putExtra("processId", processId);
                intent.putExtra("checkType", from);
                intent.putExtra("typleRole", type);
                //传递已选中数据
                ArrayList<ContactPersonInfo> tempChoose = ContactDataUtil.getInstance().returnChoosedData(ContactsPersonsActivity.this);
                // The current selection is attached only when it is non-empty, so an empty
                // selection sends no "chooseedInfo" extra.
                if (tempChoose != null && tempChoose.size() > 0) {
                    intent.putParcelableArrayListExtra("chooseedInfo", tempChoose);
                }
                startActivity(intent);

            }
        });
    }

    /**
     * 加载页面
     */
    private void loadViewPage() {
        // On the first call the pager has no children, so page stays 0 and nothing is removed.
        int page = 0;
        if (mPager.getChildCount() > 0) {
            page = mPager.getCurrentItem();
            // On a rebuild the visible page is remembered and every fragment is removed at once.
            // Without this, FragmentPagerAdapter would find the old fragments in the manager and
            // reuse them instead of calling getItem with the current state.
            mPager.removeAllViews();
            for (Fragment old : getSupportFragmentManager().getFragments())
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mPssTab.setViewPager(mPager);

        // 设置Indicator的宽
        int width = getWindowManager().getDefaultDisplay().getWidth() / 2;
        mPssTab.setViewWidth(width);
        pagerAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(page);
    }

    /**
     * Serves two pages, department (0) and staff (1), and chooses the fragment factory overload by
     * type so each role gets only the lists it uses.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"按部门", "按员工"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                if (type != null && type.equals("xjspr")) {
                    // "xjspr" and "spcsr" both pass the filter list and carbon-copy ids; "spcsr"
                    // also passes the count of already chosen carbon-copy people.
                    fragment = ContactSectionFragment.newInstance(businessmemberId, from, type, processId, sprandsqr, ycsPersons, taskId);
                } else if (type != null && type.equals("spcsr")) {
                    fragment = ContactSectionFragment.newInstance(businessmemberId, from, type, processId, sprandsqr, ycsPersons, taskId, spcsrCheckedcount);
                } else if (type != null && type.equals("normal")) {
                    fragment = ContactSectionFragment.newInstance(businessmemberId, from, type, processId, checkedIds, businessGDid);
                } else {
                    fragment = ContactSectionFragment.newInstance(businessmemberId, from, type, processId);
                }
            } else {
                // The staff page gets the same lists for "spcsr" and "xjspr", the checked persons
                // for "normal", and only the basic arguments otherwise.
                if (type != null && (type.equals("spcsr") || type.equals("xjspr"))) {
                    fragment = ContactStaffFragment.newInstance(businessmemberId, from, type, sprandsqr, ycsPersons);
                } else if (type != null && type.equals("normal")) {
                    fragment = ContactStaffFragment.newInstance(businessmemberId, from, type, checkedIds);
                } else {
                    fragment = ContactStaffFragment.newInstance(businessmemberId, from, type);
                }
            }
            return fragment;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered in initView is removed here, so it cannot outlive the activity.
        lbm.unregisterReceiver(receiver);
        sprandsqr.clear();
        ycsPersons.clear();
        businessmemberId = null;
        taskId = null;
        // Dropping this cached entry on destroy keeps this screen's selection marks out of the
        // next picker session that uses the same key.
        ACache.get(this).remove(DATA_ORIGINAL);
    }


    private void initdata() {
        businessGDid = getIntent().getStringExtra("businessGDid");
        processId = getIntent().getIntExtra("processId", 0);
        // The "tenantId" extra is stored as businessmemberId and later used as the tenant of
        // carbon-copy records.
        businessmemberId = getIntent().getStringExtra("tenantId");
        taskId = getIntent().getStringExtra("taskId");
        type = getIntent().getStringExtra("typleRole");
        dataUtil = ContactDataUtil.getInstance();
        filterData();
        ArrayList<ContactPersonInfo> infos = ContactDataUtil.getInstance().getOriginalData(this);
        if (infos != null) {
            updateChooseView(infos);
        }

    }

    /**
     * Gathers member ids per type. For "jbr", "rwcsr", "spr" and "xjspr" it calls markChoosedData
     * with flag 1, and for "spcsr" with flag 0; "xjspr", "spcsr" and "normal" also pass an id list
     * to dataFilter. Unknown or null types change nothing but still refresh the summary.
     */
    private void filterData() {
        ArrayList<String> choosedPersonsMemberIds = new ArrayList<>();
        if (type != null) {
            if (type.equals("jbr")) {
                taskJbrcheckedId = getIntent().getStringExtra("TaskJbrcheckedId");
                if (taskJbrcheckedId != null) {
                    choosedPersonsMemberIds.add(taskJbrcheckedId);
                    dataUtil.markChoosedData(choosedPersonsMemberIds, 1, this);
                }
            } else if (type.equals("rwcsr")) {
                rwcsrPersonDto = getIntent().getStringArrayListExtra("rwcsrPersonDto");
                if (rwcsrPersonDto != null) {
                    choosedPersonsMemberIds.addAll(rwcsrPersonDto);
                    dataUtil.markChoosedData(choosedPersonsMemberIds, 1, this);
                }
            } else if (type.equals("spr")) {
                sprPersonDto = getIntent().getStringArrayListExtra("sprPersonDto");
                if (sprPersonDto != null) {
                    choosedPersonsMemberIds.addAll(sprPersonDto);
                    dataUtil.markChoosedData(choosedPersonsMemberIds, 1, this);

                }
            } else if (type.equals("xjspr")) {
                // "xjspr" reads the same "sprPersonDto" extra as "spr".
                nextsprPersonDto = getIntent().getStringArrayListExtra("sprPersonDto");
                if (nextsprPersonDto != null) {
                    choosedPersonsMemberIds.addAll(nextsprPersonDto);
                    dataUtil.markChoosedData(choosedPersonsMemberIds, 1, this);
                }
                ArrayList<String> uncheckeablePerson = (ArrayList<String>) getIntent().getSerializableExtra("uncheckablePerson");
                sprandsqr.clear();
                if (uncheckeablePerson != null) {
                    for (int j = 0; j < uncheckeablePerson.size(); j++) {
                        sprandsqr.add(uncheckeablePerson.get(j));
                    }
                    dataUtil.dataFilter(sprandsqr, this);
                }
            } else if (type.equals("spcsr")) {
                // Example: an audit flow whose cc list holds members M1 and M2 fills ycsPersons
                // with [M1, M2], marks both with flag 0, and sends each flow step's approver to
                // dataFilter.
                spcsrCheckedcount = getIntent().getIntExtra("csrCount", 0);
                auditFlowDto = (AuditFlowDto) getIntent().getSerializableExtra("auditFlowDto");
                // Both lists are cleared before refilling, so values from an earlier call never
                // pile up.
                ycsPersons.clear();
                if (auditFlowDto != null) {
                    List<CarbonCopyDto> cclist = auditFlowDto.getCcList();
                    if (cclist != null) {
                        for (int j = 0; j < cclist.size(); j++) {
                            ycsPersons.add(cclist.get(j).getMemberId());
                        }
                    }
                }
                choosedPersonsMemberIds.addAll(ycsPersons);
                dataUtil.markChoosedData(choosedPersonsMemberIds, 0, this);
                flowStepDtos = (ArrayList<FlowStepDto>) getIntent().getSerializableExtra("FlowStepDtos");
                sprandsqr.clear();
                if (flowStepDtos != null) {
                    for (int j = 0; j < flowStepDtos.size(); j++) {
                        sprandsqr.add(flowStepDtos.get(j).getApprover());
                    }
                    dataUtil.dataFilter(sprandsqr, this);
                }
            } else if (type.equals("normal")) {
                // For "normal" the checked people are only filtered, not marked, using the id of
                // each person's member.
                checkedIds = (ArrayList<PersonDto>) getIntent().getSerializableExtra("checkedIds");
                if (checkedIds != null && checkedIds.size() > 0) {
                    for (int i = 0; i < checkedIds.size(); i++) {
                        choosedPersonsMemberIds.add(checkedIds.get(i).getMember().getId());
                    }
                    dataUtil.dataFilter(choosedPersonsMemberIds, this);
                }
            }

        }
        ArrayList<ContactPersonInfo> infos = ContactDataUtil.getInstance().getOriginalData(this);
        if (infos != null) {
            updateChooseView(infos);
        }
    }

    /**
     * 还原缓存数据
     */
    public void clearOriginDataStatus() {
        // Sets every cached person to state 2, saves the list back and refreshes the summary, so
        // the picker shows no selection. A missing cache does nothing.
        ArrayList<ContactPersonInfo> infos = ContactDataUtil.getInstance().getOriginalData(this);
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                //全部标记为未选中
                infos.get(i).setIsChoose(2);
            }
            ContactDataUtil.getInstance().SaveOriginalData(this, infos);
            updateChooseView(infos);
        }
    }

    /**
     * 以缓存数据为基准刷新最新数据
     *
     */
    private ArrayList<ContactPersonInfo> refreshOriginData(ArrayList<ContactPersonInfo> chooseData) {
        // Merges chooseData into the cached list, saves it and refreshes the summary, returning
        // the cached list or null when there is none.
        ArrayList<ContactPersonInfo> infos = ContactDataUtil.getInstance().getOriginalData(this);
        if (infos != null) {
            // Single mode keeps one selection: only chooseData's first entry is used. Example:
            // cached A=1, B=2, C=2 and chooseData [B with 1] gives A=2, B=1, C=2.
            if (from.equals("10001")) {
                if (chooseData != null && chooseData.size() > 0) {
                    for (int i = 0; i < infos.size(); i++) {
                        if (infos.get(i).getId().equals(chooseData.get(0).getId())) {
                            infos.get(i).setIsChoose(chooseData.get(0).getIsChoose());
                        } else {
                            infos.get(i).setIsChoose(2);
                        }
                    }
                }
            } else if (from.equals("10002")) {
                // Multi mode copies the state of each matching id and leaves unmatched cached
                // entries unchanged; the inner break stops at the first match.
                if (chooseData != null && chooseData.size() > 0) {
                    for (int i = 0; i < infos.size(); i++) {
                        for (int j = 0; j < chooseData.size(); j++) {
                            if (infos.get(i).getId().equals(chooseData.get(j).getId())) {
                                infos.get(i).setIsChoose(chooseData.get(j).getIsChoose());
                                break;
                            }
                        }
                    }
                }
            }
            // The list is saved even when chooseData is null or empty and nothing changed.
            ContactDataUtil.getInstance().SaveOriginalData(this, infos);
            updateChooseView(infos);

        }
        return infos;
    }

    /**
     * 更新选择的数据
     */
    private void updateChooseView(ArrayList<ContactPersonInfo> mChoosedlist) {
        // Rebuilds the summary text from the given list. With a null from nothing is shown and
        // choosePerson and choosePersons are left as they are.
        if (from != null) {
            if (from.equals("10001")) {
                choosePerson = null;
                for (int i = 0; i < mChoosedlist.size(); i++) {
                    // In single mode the first entry with state 1 wins and its name is shown.
                    if (mChoosedlist.get(i).getIsChoose() == 1) {
                        choosePerson = mChoosedlist.get(i);
                        break;
                    }
                }
                if (choosePerson != null) {
                    mTvChooseName.setText(choosePerson.getName());
                } else {
                    mTvChooseName.setText("");
                }
            } else if (from.equals("10002")) {
                choosePersons.clear();
                for (int j = 0; j < mChoosedlist.size(); j++) {
                    // In multi mode every state other than 2 and 3 counts as chosen. Example:
                    // states [1, 2, 0, 3] give two chosen entries, and with spcsrCheckedcount 3
                    // the text reads "5人".
                    if (mChoosedlist.get(j).getIsChoose() == 2 || mChoosedlist.get(j).getIsChoose() == 3) {
                    } else {
                        choosePersons.add(mChoosedlist.get(j));
                    }
                }
                int count = spcsrCheckedcount + choosePersons.size();
                if (count == 0) {
                    mTvChooseName.setText("");
                } else {
                    mTvChooseName.setText(count + "人");
                }
            }

        }

    }

    /**
     * 添加人员
     */
    private void submitTeamMember() {
        // The progress dialog is dismissed in each of the three callbacks.
        DialogUtil.showProgress(this);
        ArrayList<ContactPersonInfo> chooseDatas = ContactDataUtil.getInstance().returnChoosedData(this);
        ArrayList<AddMemberInfo> employee = new ArrayList<>();
        for (int j = 0; j < chooseDatas.size(); j++) {
            // Only entries with state 1 are sent, each with role "0"; entries in other states are
            // skipped.
            if (chooseDatas.get(j).getIsChoose() == 1) {
                AddMemberInfo info = new AddMemberInfo();
                info.setId(chooseDatas.get(j).getId());
                info.setRole("0");
                employee.add(info);
            }
        }

        // Action id 1. On a reply with code 0 the "com.addmember.finish" broadcast goes out before
        // this screen closes. A nonzero code only hides the progress dialog and leaves the screen
        // open with no message.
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
                // A toast appears only for a weak or missing connection; other failures only hide
                // the progress dialog.
                DialogUtil.dismissProgress();
                if (NetworkUtils.isConnectedToWeakNetwork(ContactsPersonsActivity.this)) {
                    Toast.makeText(ContactsPersonsActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    if (!NetworkUtils.isConnected(ContactsPersonsActivity.this)) {
                        Toast.makeText(ContactsPersonsActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(int actionId, Object object) {
                DialogUtil.dismissProgress();
                if (NetworkUtils.isConnectedToWeakNetwork(ContactsPersonsActivity.this)) {
                    Toast.makeText(ContactsPersonsActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    if (!NetworkUtils.isConnected(ContactsPersonsActivity.this)) {
                        Toast.makeText(ContactsPersonsActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }));
    }

    /**
     * 抄送提交
     */
    private void submitCS() {
        // Builds one carbon-copy record for each cached person in state 1, tied to taskId as the
        // audit flow and businessmemberId as the tenant. If the cache is null or empty the method
        // does nothing.
        ArrayList<CarbonCopyDto> taskinfo = new ArrayList<>();
        ArrayList<ContactPersonInfo> originalData = ContactDataUtil.getInstance().getOriginalData(this);
        if (originalData != null && originalData.size() > 0) {
            for (int i = 0; i < originalData.size(); i++) {
                if (originalData.get(i).getIsChoose() == 1) {
                    CarbonCopyDto dto = new CarbonCopyDto();
                    dto.setAuditFlowId(taskId);
                    dto.setRealName(originalData.get(i).getName());
                    dto.setMemberId(originalData.get(i).getMemberId());
                    dto.setTenantId(businessmemberId);
                    taskinfo.add(dto);
                }
            }
            // With nothing chosen it shows a toast and sends no request.
            if (taskinfo.size() == 0) {
                Toast.makeText(this, "请选择抄送人", Toast.LENGTH_SHORT).show();
                return;
            }
            // Action id 2, with no progress dialog. The screen closes only on a non-null reply
            // with code 0; both failure callbacks do nothing, so the user stays on the picker.
            addReqeust(ManagerImp.SaveCS(2, taskinfo, new ResponseLinstener() {
                @Override
                public void onSuccess(int actionId, Object object) {
                    BaseResult result = (BaseResult) object;
                    if (result != null && result.getCode() == 0) {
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
     * 根据事件类型刷新选择的数据
     */
    public void onEvent(ContactEventResult result) {

        // EVENT_UPDATE_DATA merges the event's list into the cache and EVENT_CLEAR resets every
        // mark; any other operation type is ignored, and refreshOriginData's return value is not
        // used.
        switch (result.getOperationType()) {
            case ContactEventResult.EVENT_UPDATE_DATA:
                refreshOriginData(result.getInfos());
                break;
            case ContactEventResult.EVENT_CLEAR:
                clearOriginDataStatus();
                break;
        }

    }

}
