/*
 * Manages the staff list of a business member: it loads members fifteen per page into a
 * pull-to-refresh list, adds staff through AddStaffDialog, and can log the user in to leave the
 * flow. Every list request shares the page field. Pull-down resets it to 1, pull-up increments it,
 * a failed list request steps it back, and a completed add resets it so the list is rebuilt. A
 * local "com.refresh" broadcast reloads the current page, and a successful login broadcasts
 * "com.login.success" before closing. Server replies arrive in onSuccess, onError or
 * onErrorResponse and are routed by the action ids below.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.EncryptionUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.correlation.modle.AddStaff;
import com.taltalia.correlation.modle.CorrelationPersonResult;
import com.taltalia.user.adapter.RegisterStaffAdapter;
import com.taltalia.user.model.LoginResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;
import java.util.Date;

/**
 * 员工管理
 */
public class AddStaffActivity extends BaseActivity {

    private TitleView mTitleview;
    private PullToRefreshListView mLvPull;
    private RegisterStaffAdapter madapter;
    private LinearLayout mLinAddStaff;
    private LinearLayout linNoData;
    private TextView mTvToCenter;
    private String loginName = "";
    private String password = "";
    private String businessId;

    /**
     * Distinct action ids let the three callbacks tell add, list and login responses apart.
     */
    private final int REQUEST_CODE_ADD = 1001;
    private final int REQUEST_PERSON_LIST = 1002;
    private final int REQUEST_LOGIN = 1003;

    /**
     * One-based page of the last list request; the error handlers never lower it below 1.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter. Rows are cleared or appended in place and the adapter
     * is notified, so the list object itself must stay the same.
     */
    private ArrayList<PersonDto> data = new ArrayList<PersonDto>();
    private String businessMemberId;
    private AddStaffDialog dialog;
    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addstaff);
        initView();
        initData();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTitleview.setTitle("添加员工");
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setBack();
        mLvPull = (PullToRefreshListView) findViewById(R.id.lvPull);
        mLinAddStaff = (LinearLayout) findViewById(R.id.linAddStaff);
        linNoData = (LinearLayout) findViewById(R.id.linNoData);
        mTvToCenter = (TextView) findViewById(R.id.tvToCenter);
        lbm = LocalBroadcastManager.getInstance(this);
        // Any "com.refresh" broadcast re-requests whichever page is currently held in page, with
        // the same size and filter as the other list calls.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.refresh")) {
                    addReqeust(MemberMobileImp.findBusinessPersonByFilter(page, 15, businessMemberId, 1, REQUEST_PERSON_LIST, AddStaffActivity.this));
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.refresh");
        // Only the filter created inline on this line is registered, so the receiver hears
        // "com.refresh" alone.
        lbm.registerReceiver(receiver, new IntentFilter("com.refresh"));
    }

    private void initData() {
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        loginName = getIntent().getStringExtra("loginName");
        password = getIntent().getStringExtra("password");
        businessId = getIntent().getStringExtra("businessId");
        mLinAddStaff.setOnClickListener(this);
        mTvToCenter.setOnClickListener(this);
        // The adapter receives loginName and businessMemberId along with the shared data list.
        madapter = new RegisterStaffAdapter(this, data, loginName, businessMemberId);
        mLvPull.setAdapter(madapter);
        // BOTH enables pull-down for a fresh first page and pull-up for the next page.
        mLvPull.setMode(PullToRefreshBase.Mode.BOTH);
        mLvPull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                addReqeust(MemberMobileImp.findBusinessPersonByFilter(page, 15, businessMemberId, 1, REQUEST_PERSON_LIST, AddStaffActivity.this));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                addReqeust(MemberMobileImp.findBusinessPersonByFilter(page, 15, businessMemberId, 1, REQUEST_PERSON_LIST, AddStaffActivity.this));
            }
        });
        // The first load uses page 1, the field's initial value.
        addReqeust(MemberMobileImp.findBusinessPersonByFilter(page, 15, businessMemberId, 1, REQUEST_PERSON_LIST, AddStaffActivity.this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linAddStaff:
                dialog = new AddStaffDialog(AddStaffActivity.this, "添加员工", new AddStaffDialog.SubmitListener() {
                    @Override
                    public void onClick(String name, String tel) {
                        // Name and phone arrive trimmed from the dialog. An empty value only shows
                        // a toast and keeps the dialog open for correction.
                        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(tel)) {
                            Toast.makeText(AddStaffActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                        } else {
                            if (PatternUtil.isValidMobilePhone(tel)) {
                                DialogUtil.showProgress(AddStaffActivity.this);
                                AddStaff addStaff = new AddStaff();
                                addStaff.setBusinessMemberId(businessMemberId);
                                addStaff.setName(name);
                                addStaff.setPhoneNumber(tel);
                                // The hire date is always the current day, formatted as
                                // yyyy-MM-dd.
                                addStaff.setHireDate(DateUtil.dataFormat(new Date(), "yyyy-MM-dd"));
                                addReqeust(MemberMobileImp.savePersonByBusiness(REQUEST_CODE_ADD, addStaff, AddStaffActivity.this));
                                // The dialog closes as soon as the request is queued; the outcome
                                // is reported later by onSuccess or onError.
                                dialog.dismiss();
                            } else {
                                Toast.makeText(AddStaffActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new AddStaffDialog.CanclListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tvToCenter:
                // Unlike the company success screen, this always asks the server, without first
                // checking for a stored login.
                login();
                break;
            default:
                break;
        }
    }

    //登录
    private void login() {
        addReqeust(MemberMobileImp.findValidMember(loginName, REQUEST_LOGIN, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        if (actionId == REQUEST_CODE_ADD) {
            DialogUtil.dismissProgress();
            BaseResult result = (BaseResult) object;
            dialog.dismiss();
            //重新加载列表
            page = 1;
            // Setting page to 1 before the request makes onSuccess clear the old rows, so the new
            // staff member appears in a freshly built list.
            addReqeust(MemberMobileImp.findBusinessPersonByFilter(page, 15, businessMemberId, 1, REQUEST_PERSON_LIST, AddStaffActivity.this));
        } else if (actionId == REQUEST_PERSON_LIST) {
            mLvPull.onRefreshComplete();
            CorrelationPersonResult result = (CorrelationPersonResult) object;
            // Page 1 replaces the list; later pages append to it. For example, after pages 1 and 2
            // of 15 rows each, data holds 30 rows, and a pull-down then leaves only the new first
            // page.
            if (page == 1) {
                data.clear();
            }
            if (result.getResult() != null) {
                data.addAll(result.getResult());
            }
            // The empty view appears only when the first page is empty. An empty later page keeps
            // the list visible and leaves page unchanged.
            if (page == 1 && data.size() == 0) {
                linNoData.setVisibility(View.VISIBLE);
                mLvPull.setVisibility(View.GONE);
            } else {
                linNoData.setVisibility(View.GONE);
                mLvPull.setVisibility(View.VISIBLE);
            }
            madapter.notifyDataSetChanged();

        } else if (actionId == REQUEST_LOGIN) {
            LoginResult loginInfo = (LoginResult) object;
            if (loginInfo.getResult() != null) {
                // Here the password is trimmed before hashing, while the untrimmed value is what
                // gets cached.
                if (loginInfo.getResult().getPw().equals(EncryptionUtil.Md5(password.trim()))) {
                    ACache.get(this).put("login_info_v3", loginInfo.getResult());
                    ACache.get(this).put("login_name", loginInfo.getResult().getLoginName());
                    ACache.get(this).put("login_pwd", password);
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
                    lbm.sendBroadcast(new Intent("com.login.success"));
                    // The broadcast lets listening screens react to the login before this one
                    // closes.
                    finish();
                } else {
                    Toast.makeText(this, R.string.request_login_pwd_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        if (actionId == REQUEST_PERSON_LIST) {
            mLvPull.onRefreshComplete();
            // Undoes the increment of a failed pull-up so the next pull-up asks for the same page
            // again. For example, a failed request for page 3 sets page back to 2; page 1 is left
            // as is.
            if (page > 1) {
                page--;
            }
        }
        // Add failures only close the progress dialog and show a toast; the list is not reloaded.
        if (actionId == REQUEST_CODE_ADD) {
            DialogUtil.dismissProgress();
            Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        if (actionId == REQUEST_PERSON_LIST) {
            mLvPull.onRefreshComplete();
            if (page > 1) {
                page--;
            }
        }
        if (actionId == REQUEST_CODE_ADD) {
            // A server-side failure may carry a BaseResult whose message is shown; without one,
            // the generic request error is shown instead.
            BaseResult result = (BaseResult) object;
            if (result != null) {
                DialogUtil.dismissProgress();
                Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                DialogUtil.dismissProgress();
                Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the receiver registration in initView.
        lbm.unregisterReceiver(receiver);
    }
}
