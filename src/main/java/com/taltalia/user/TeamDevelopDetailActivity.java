/*
 * Shows one team's name, member count and leader, lists its members, and lets the user add members
 * through the contacts picker or delete the team once it has no members. The team arrives as a
 * serialized extra, is drawn at once, and is then replaced by a fresh copy from the server.
 * onRrfreshData sends the member-list and detail requests together, and onSuccess dispatches their
 * results by action id. Local broadcasts trigger the same reload, so the receiver registered in
 * initData must be unregistered in onDestroy.
 */
package com.taltalia.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.widget.ChoiceStaffDialog;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.contacts.ContactsPersonsActivity;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.contacts.utils.ContactDataUtil;
import com.taltalia.manager.model.CBRInfoResult;
import com.taltalia.user.adapter.TeamGroupMemberAdapter;
import com.taltalia.user.model.TeamMemberDetail;
import com.taltalia.user.model.TeamMemberResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.member.api.v1.dto.group.BusinessGroupDto;
import com.zf.qqcy.dataService.member.api.v1.dto.group.BusinessPersonGroupDto;

import java.util.ArrayList;

/**
 *
 * 类描述：团队建设详情
 */
public class TeamDevelopDetailActivity extends BaseActivity {
    private TitleView mMtitleView;
    private TextView mTvName;
    private TextView mTvCount;
    private TextView mTvLeaderName;
    private LinearLayout mLinAddMember;
    private NoScrollListView mNslStaff;
    /**
     * Backing list of the member adapter, which was given this same instance; it is cleared and
     * refilled in place so the adapter sees each reload.
     */
    private ArrayList<BusinessPersonGroupDto> mlist = new ArrayList<BusinessPersonGroupDto>();
    private TeamGroupMemberAdapter madapter;
    /**
     * Persons of the current members, rebuilt after every member-list reload and handed to the
     * contacts picker as its checkedIds extra.
     */
    private ArrayList<PersonDto> checkedIds = new ArrayList<>();
    private TextView mTvDeleteTeam;
    /**
     * Starts as the intent's "teaminfo" extra and is overwritten by each team-detail response; its
     * id keys every request this screen sends.
     */
    private BusinessGroupDto businessGD;
    private String businessId;
    private LocalBroadcastManager lbm;
    private ChoiceStaffDialog choiceEmployeDialog;

    /**
     * Action ids passed with each request so that onSuccess, onError and onErrorResponse can tell
     * responses apart; they only need to be distinct within this activity.
     */
    private final int REQUEST_ADD_TEAM_MEMBER = 1001;
    private final int REQUEST_TEAM_MEMBER_LIST = 1002;
    private final int REQUEST_DELETE_TEAM = 1003;
    private final int REQUEST_TEAM_DETAIL = 1004;

    private BroadcastReceiver receiver; // 定义要调用的广播
    private int page = 1;
    private LinearLayout lvMember;
    private String businessMemberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        // initView must run first because initData calls updateView, which writes to the text
        // views found there.
        initView();
        initData();
        addLisener();
    }

    /**
     *
     * 方法描述：初始化控件
     */
    private void initView() {
        mMtitleView=(TitleView) findViewById(R.id.mtitleView);

        mMtitleView.setTitle("团队建设");
        mMtitleView.setBack();
        mMtitleView.setLeftBtnImg(R.mipmap.icon_back);
        mTvName=(TextView) findViewById(R.id.tvName);
        mTvCount=(TextView) findViewById(R.id.tvCount);
        mTvLeaderName=(TextView) findViewById(R.id.tvLeaderName);
        mLinAddMember=(LinearLayout) findViewById(R.id.linAddMember);
        lvMember=(LinearLayout) findViewById(R.id.lvMember);
        mNslStaff=(NoScrollListView) findViewById(R.id.nslStaff);
        mTvDeleteTeam=(TextView) findViewById(R.id.tvDeleteTeam);
        choiceEmployeDialog = new ChoiceStaffDialog(this);
        madapter = new TeamGroupMemberAdapter(this, mlist);
        mNslStaff.setAdapter(madapter);
    }

    /**
     *
     * 方法描述：初始化显示数据
     */
    private void initData() {
        businessGD=(BusinessGroupDto) getIntent().getSerializableExtra("teaminfo");
        businessId=getIntent().getStringExtra("businessId");
        businessMemberId=getIntent().getStringExtra("businessMemberId");
        // Draws the team from the extra right away, so the header is filled before the detail
        // request returns.
        updateView();

        // Both actions lead to the same full reload of members and team details.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.addmember.finish")) {
                    onRrfreshData();
                }else if(intent.getAction().equals("com.refresh.data")){
                    onRrfreshData();
                }

            }
        };
        lbm = LocalBroadcastManager.getInstance(this);
        IntentFilter filer = new IntentFilter();
        filer.addAction("com.addmember.finish");
        filer.addAction("com.refresh.data");
        lbm.registerReceiver(receiver, filer);
        // businessGD must already hold the extra here, since onRrfreshData reads its id.
        onRrfreshData();
    }

    /**
     *
     * 方法描述：监听点击事件
     */
    private void addLisener() {
        mLinAddMember.setOnClickListener(this);
        mTvDeleteTeam.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linAddMember:
                //请求数据 获取原始列表
                initOriginDate(businessMemberId);
                break;
            case R.id.tvDeleteTeam:
                // The delete button is visible only while the member list is empty, so this path
                // is reached only for a team with no members.
                addReqeust(MemberMobileImp.deleteBusinessGroupById(REQUEST_DELETE_TEAM, businessGD.getId(), this));
            default:
                break;
        }
    }

    public void onRrfreshData() {
        // Both requests are queued together and may complete in either order; each handler touches
        // only its own views.
        addReqeust(MemberMobileImp.findBusinessPersonGroupByFilter(REQUEST_TEAM_MEMBER_LIST, businessGD.getId(), businessMemberId, this));
        addReqeust(MemberMobileImp.findBusinessGroupById(businessGD.getId(), REQUEST_TEAM_DETAIL, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId) {
            case REQUEST_TEAM_MEMBER_LIST:
                TeamMemberResult resultMember = (TeamMemberResult) object;
                if (resultMember != null) {
                    ArrayList<BusinessPersonGroupDto> data = resultMember.getResult();
                    mlist.clear();
                    if (data != null && data.size() > 0) {
                        mlist.addAll(data);
                    }

                    // Rebuilt from scratch so removed members do not stay marked; for example,
                    // three members give three entries even if the previous load had five.
                    checkedIds.clear();
                    for (int i = 0; i < mlist.size(); i++) {
                        checkedIds.add(mlist.get(i).getPerson());
                    }
                    // An empty team hides the member section and offers deletion instead; any
                    // member swaps the two back.
                    if (mlist.size() == 0) {
                        mTvDeleteTeam.setVisibility(View.VISIBLE);
                        lvMember.setVisibility(View.GONE);
                    } else {
                        mTvDeleteTeam.setVisibility(View.GONE);
                        lvMember.setVisibility(View.VISIBLE);
                    }

                    madapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_DELETE_TEAM:
                BaseResult resultd = (BaseResult) object;
                // Only code 0 closes the screen; any other code leaves it open without a message.
                if (resultd.getCode() == 0) {
                    finish();
                }
                break;
            case REQUEST_TEAM_DETAIL:
                TeamMemberDetail detail = (TeamMemberDetail) object;
                if (detail != null && detail.getResult() != null) {
                    businessGD = detail.getResult();
                    updateView();
                }
            default:
                break;
        }
    }

    private void updateView() {
        mTvName.setText(businessGD.getGroupName());
        // Concatenating with an empty string turns the count into text, because an int passed to
        // setText would be taken as a string resource id.
        mTvCount.setText(businessGD.getMemberCount() + "");
        mTvLeaderName.setText(businessGD.getLeaderName());
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        if (REQUEST_ADD_TEAM_MEMBER == actionId) {
            DialogUtil.dismissProgress();
        }
        // A weak connection is checked before a missing one; when the network looks normal the
        // error passes without a toast.
        if (NetworkUtils.isConnectedToWeakNetwork(this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        if (REQUEST_ADD_TEAM_MEMBER == actionId) {
            DialogUtil.dismissProgress();
        }
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initData; without it the broadcast manager would keep
        // delivering to a destroyed activity.
        lbm.unregisterReceiver(receiver);

    }


    /**
     *
     * 方法描述：获取原始人员数据 跳转到通讯录
     */
    public void initOriginDate(String businessMemberId) {
        DialogUtil.showProgress(this);
        // Declared final so the anonymous callback can fill it; a new list is made on each tap, so
        // repeated taps do not pile up entries.
        final ArrayList<ContactPersonInfo> mlistorigin = new ArrayList<ContactPersonInfo>();
        addReqeust(ManagerImp.getJBRList(1, 500, businessMemberId, 1, new ResponseLinstener() {

            @Override
            public void onSuccess(int actionId, Object object) {
                // The progress dialog shown at the start of this method is closed in every
                // callback, success or failure.
                DialogUtil.dismissProgress();
                CBRInfoResult cbrInfoResult = (CBRInfoResult) object;
                // Each returned PersonDto is mapped to a ContactPersonInfo, with the name, member
                // id and logo taken from its member object.
                if (cbrInfoResult != null && cbrInfoResult.getResult() != null && cbrInfoResult.getResult().size() > 0) {
                    ArrayList<PersonDto> tempPersons = cbrInfoResult.getResult();
                    for (int i = 0; i < tempPersons.size(); i++) {
                        ContactPersonInfo personInfo = new ContactPersonInfo();
                        personInfo.setId(tempPersons.get(i).getId());
                        personInfo.setName(tempPersons.get(i).getMember().getRealName());
                        personInfo.setMemberId(tempPersons.get(i).getMember().getId());
                        personInfo.setIsChoose(2);
                        personInfo.setLogo(tempPersons.get(i).getMember().getLogo());
                        mlistorigin.add(personInfo);
                    }
                }
                // With no candidates nothing opens and no message is shown; otherwise the list is
                // saved through ContactDataUtil before the picker starts.
                if (mlistorigin.size() > 0) {
                    ContactDataUtil.getInstance().SaveOriginalData(TeamDevelopDetailActivity.this, mlistorigin);
                    Intent intent = new Intent();
                    intent.setClass(TeamDevelopDetailActivity.this, ContactsPersonsActivity.class);
                    intent.putExtra("checkType", "10002");
                    intent.putExtra("tenantId", businessMemberId);
                    // Passes the current members and the team id to the picker; since
                    // startActivity is used rather than a result request, this screen reloads
                    // through the broadcasts its receiver listens for.
                    intent.putExtra("checkedIds", checkedIds);
                    intent.putExtra("businessGDid", businessGD.getId());
                    intent.putExtra("typleRole", "normal");
                    startActivity(intent);

                }
            }

            @Override
            public void onErrorResponse(int actionId, VolleyError error) {
                DialogUtil.dismissProgress();
            }

            @Override
            public void onError(int actionId, Object object) {
                DialogUtil.dismissProgress();
                if (!NetworkUtils.isConnected(TeamDevelopDetailActivity.this)) {
                    Toast.makeText(TeamDevelopDetailActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TeamDevelopDetailActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }));
    }

}
