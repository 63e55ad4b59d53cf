/*
 * Shows one vehicle archive passed in by intent and lets the user transfer it to a business or a
 * person found by a phone search. initView builds the views, the two result lists and their
 * adapters; initData fills the vehicle card and picks business as the default recipient type;
 * addLisener wires the search, paging, record and row-tap handlers. Every search and the submit go
 * through addReqeust with a request code, and onSuccess, onErrorResponse and onError route on that
 * code. Fields page, transferType and assignee are shared between the handlers and the callbacks.
 * A tapped row opens a confirm dialog whose submit listener sends the transfer.
 */
package com.taltalia.vehiclemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.model.LocalChooiseBean;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.widget.ChoiceDicLocalDialog;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.correlation.modle.PersonListResult;
import com.taltalia.vehiclemanager.adapter.VMFileTransferAdapter;
import com.taltalia.vehiclemanager.adapter.VMFileTransferBusinessAdapter;
import com.taltalia.vehiclemanager.modle.BusinessListResult;
import com.taltalia.vehiclemanager.modle.FileTransferId;
import com.taltalia.vehiclemanager.modle.FileTransferRequest;
import com.taltalia.vehiclemanager.modle.VMTransferDto;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆档案转让页面
 */
public class VMTransferActivity extends BaseActivity {
    private TitleView mLayout_title;

    private TextView rightText;
    private NetworkImageView mIv_ins_img;
    private ImageView mTv_ins_stats;
    private TextView mTv_vins_name, mTv_vins_cph, mTv_vins_cx, mTv_vins_price;
    private TextView mEt_jsrlx;
    private EditText mEt_tel;
    private LinearLayout mLin_search;
    private NoScrollListView mLv_search_result;
    private PullToRefreshScrollView pts_transfer;
    /**
     * Vehicle archive read from the "vehArchivesDto" intent extra; its id is sent in the transfer
     * request and it is passed on to the record screen.
     */
    private VehArchivesDto dto;
    /**
     * Backing list of the person adapter; it is cleared and appended in place so the adapter built
     * on it sees each change after notifyDataSetChanged.
     */
    private ArrayList<PersonDto> mquerylist;
    /**
     * Backing list of the business adapter, kept in place the same way as the person list.
     */
    private ArrayList<BusinessDto> mquerylistBusiness;
    private ChoiceDicLocalDialog localDialog;
    /**
     * Options for the recipient type dialog: code "0" is business and code "1" is person, matching
     * the values transferType is compared against.
     */
    private List<LocalChooiseBean> mList;
    private VMFileTransferAdapter madapter;
    private VMFileTransferBusinessAdapter madapterBusiness;
    private TextView tvCount;// 搜索结果的数量
    private MsgDialog msgDialog;
    private SubmitLisener submitlisener;
    private CancelLisener cancellisener;
    private VMTransferDto vmTransferDto;
    /**
     * These codes are passed to each request and come back as actionId, so onSuccess can tell a
     * person page, a business page and a submit apart.
     */
    private final int SEARCH_RESULT_PERSON = 1001;//查询个人请求码
    private final int SEARCH_RESULT_BUSINESS = 1003;//查询企业请求码
    private final int TRANSFER_RESULT = 1002;//提交转让请求码
    private LinearLayout linNodata, linSearchResult;

    private MemberDto currentMemberDto;// 当前登录的账号
    /**
     * Page sent with each search: search and pull-down reset it to 1, pull-up increments it, and
     * onSuccess clears the list only when it is 1 and appends otherwise.
     */
    private int page = 1;// 默认初始化为第一页
    /**
     * Member id of the tapped result row; read by SubmitLisener when the transfer is confirmed.
     */
    private String assignee = "";// 被转让的人id
    /**
     * initData sets it to "0"; afterwards it only changes to the code of the item the type dialog
     * returns. Any value other than "0" runs the person search.
     */
    private String transferType;// 接收人类型 0 ：企业 1：个人

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run first because initData writes into the views it finds, and addLisener
        // attaches handlers to them.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_transfer);
        initView();
        initData();
        addLisener();
    }


    // 初始化控件
    private void initView() {
        mLayout_title = (TitleView) findViewById(R.id.layout_title);
        mLayout_title.setTitle("档案转让");
        mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
        mLayout_title.setBack();
        mLayout_title.setRightTxt("记录");
        rightText = mLayout_title.getRightTxt();
        mIv_ins_img = (NetworkImageView) findViewById(R.id.iv_ins_img);
        pts_transfer = (PullToRefreshScrollView) findViewById(R.id.pts_transfer);
        mTv_ins_stats = (ImageView) findViewById(R.id.tv_ins_stats);
        mTv_vins_name = (TextView) findViewById(R.id.tv_vins_name);
        mTv_vins_cph = (TextView) findViewById(R.id.tv_vins_cph);
        mTv_vins_cx = (TextView) findViewById(R.id.tv_vins_cx);
        mTv_vins_price = (TextView) findViewById(R.id.tv_vins_price);
        tvCount = (TextView) findViewById(R.id.tvCount);
        mEt_jsrlx = (TextView) findViewById(R.id.et_jsrlx);
        mEt_tel = (EditText) findViewById(R.id.et_tel);
        mLin_search = (LinearLayout) findViewById(R.id.lin_search);
        linNodata = (LinearLayout) findViewById(R.id.linNodata);
        linSearchResult = (LinearLayout) findViewById(R.id.linSearchResult);
        mLv_search_result = (NoScrollListView) findViewById(R.id.lv_search_result);
        localDialog = new ChoiceDicLocalDialog(VMTransferActivity.this);
        mList = new ArrayList<LocalChooiseBean>();
        mList.add(new LocalChooiseBean("0", "企业"));
        mList.add(new LocalChooiseBean("1", "个人"));
        mquerylist = new ArrayList<PersonDto>();
        mquerylistBusiness = new ArrayList<BusinessDto>();
        submitlisener = new SubmitLisener();
        cancellisener = new CancelLisener();
        vmTransferDto = new VMTransferDto();
        madapter = new VMFileTransferAdapter(this, mquerylist);// 用于个人
        madapterBusiness = new VMFileTransferBusinessAdapter(this, mquerylistBusiness);// 用于企业
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        pts_transfer.setMode(PullToRefreshBase.Mode.BOTH);
    }

    // 添加控件监听事件
    private void addLisener() {
        mEt_jsrlx.setOnClickListener(this);
        mLin_search.setOnClickListener(this);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VMTransferActivity.this, VMTransferRecordActivity.class);
                // The record screen receives the same archive under the key "dto".
                intent.putExtra("dto", dto);
                startActivity(intent);
            }
        });
        pts_transfer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            // 刷新事件
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (transferType != null) {
                    String tel = mEt_tel.getText().toString();
                    if (transferType == null) {
                        Toast.makeText(VMTransferActivity.this, "类型不能为空", Toast.LENGTH_SHORT).show();
                        DialogUtil.dismissProgress();
                        pts_transfer.onRefreshComplete();
                    } else {
                        // Pull-down repeats the current search from the first page, so onSuccess
                        // replaces the list rather than appending to it.
                        page = 1;
                        // Each search is filtered by the logged-in member id loaded in initData.
                        String memberId = currentMemberDto.getId();
                        if (transferType.equals("0")) {
                            addReqeust(MemberMobileImp.findBusinessByFilterForVehicleTransfer(SEARCH_RESULT_BUSINESS, page, tel, memberId, VMTransferActivity.this));
                        } else
                            addReqeust(MemberMobileImp.findPersonByFilterForVehicleTransfer(SEARCH_RESULT_PERSON, page, tel, memberId, VMTransferActivity.this));
                    }
                } else {
                    Toast.makeText(VMTransferActivity.this, "请选择转让人类型", Toast.LENGTH_SHORT).show();
                    pts_transfer.onRefreshComplete();
                }
            }

            // 加载事件
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (transferType != null) {
                    String tel = mEt_tel.getText().toString();
                    if (transferType == null) {
                        Toast.makeText(VMTransferActivity.this, "类型不能为空", Toast.LENGTH_SHORT).show();
                        DialogUtil.dismissProgress();
                        pts_transfer.onRefreshComplete();
                    } else {
                        String memberId = currentMemberDto.getId();
                        if (transferType.equals("0")) {
                            // The page is incremented before the request is built, so the request
                            // asks for the next page and onSuccess sees page above 1 and appends;
                            // after a search, a pull-up asks for page 2.
                            addReqeust(MemberMobileImp.findBusinessByFilterForVehicleTransfer(SEARCH_RESULT_BUSINESS, ++page, tel, memberId, VMTransferActivity.this));
                        } else
                            addReqeust(MemberMobileImp.findPersonByFilterForVehicleTransfer(SEARCH_RESULT_PERSON, ++page, tel, memberId, VMTransferActivity.this));
                    }
                } else {
                    Toast.makeText(VMTransferActivity.this, "请选择转让人类型", Toast.LENGTH_SHORT).show();
                    pts_transfer.onRefreshComplete();
                }
            }
        });
        mLv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is looked up in the list whose adapter is currently shown.
                // The assignee is the member id of that row and is kept until another row is
                // tapped.
                if (parent.getAdapter() == madapterBusiness) {// 企业
                    assignee = mquerylistBusiness.get(position).getMember().getId();
                } else {// 个人
                    assignee = mquerylist.get(position).getMember().getId();
                }
                // Confirming runs SubmitLisener, which uses the assignee set just above;
                // cancelling runs CancelLisener, which closes this dialog.
                msgDialog = new MsgDialog(VMTransferActivity.this, "车辆转让", "您确定要将这辆车转让吗？", submitlisener, cancellisener);
                msgDialog.show();
            }
        });

    }

    // 初始化数据
    private void initData() {
        // Logged-in member cached under "login_info_v3"; its id is the memberId sent with every
        // search.
        currentMemberDto = (MemberDto) ACache.get(this).getAsObject("login_info_v3");
        dto = (VehArchivesDto) getIntent().getSerializableExtra("vehArchivesDto");
        // An rzzt of 0 picks one status image and any other value picks the other.
        if (dto.getRzzt() == 0)
            mTv_ins_stats.setImageResource(R.mipmap.img_vm_status_wrz);
        else
            mTv_ins_stats.setImageResource(R.mipmap.img_vm_status_yrz);
        // The image URL is the file server prefix joined with the archive's main picture path.
        mIv_ins_img.setImageUrl(QqyUrlConstants.FILEHTTPURL + dto.getMainPicture(), App.getImageLoader());
        // For "VEHICLE-TYPE-CYC" the title is the archive's clmc, otherwise the commercial brand's
        // tree name; the model line below uses the same test.
        if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC"))
            mTv_vins_name.setText(dto.getClmc());
        else
            mTv_vins_name.setText(dto.getCommercialBrand().getTreeName());
        mTv_vins_cph.setText("车牌号：" + dto.getCphm());
        if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC"))
            mTv_vins_cx.setText("车型：" + "乘用车");
        else
            mTv_vins_cx.setText("车型：" + "商用车");
        // Default recipient type is business, so a search works before the user opens the type
        // dialog.
        mEt_jsrlx.setText("企业");
        transferType = "0";
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_search:
                // The progress dialog is shown before the request and closed in onSuccess,
                // onErrorResponse or onError.
                DialogUtil.showProgress(this);
                String tel = mEt_tel.getText().toString();
                if (transferType == null) {
                    Toast.makeText(VMTransferActivity.this, "类型不能为空", Toast.LENGTH_SHORT).show();
                    DialogUtil.dismissProgress();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of the view that currently has
                    // focus.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new search starts at page 1 so the results replace the old list.
                    page = 1;
                    String memberId = currentMemberDto.getId();
                    if (transferType.equals("0")) {
                        addReqeust(MemberMobileImp.findBusinessByFilterForVehicleTransfer(SEARCH_RESULT_BUSINESS, page, tel, memberId, VMTransferActivity.this));
                    } else
                        addReqeust(MemberMobileImp.findPersonByFilterForVehicleTransfer(SEARCH_RESULT_PERSON, page, tel, memberId, VMTransferActivity.this));
                }
                break;
            case R.id.et_jsrlx:
                // The dialog opens with the current type name and code preselected.
                localDialog.show(QqyUrlConstants.DictionaryType.vmTransferP, true, mList, mEt_jsrlx.getText().toString(),
                        StringUtils.formatNull(transferType),
                        new ChoiceDicLocalDialog.OnCheckDicListener() {

                            @Override
                            public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                                // With nothing chosen, a toast is shown and the dialog stays open;
                                // it is dismissed only after a choice is stored.
                                if (dictionaryList.size() == 0) {
                                    ToastUtil.showToast(app, "请选择接收人类型");
                                } else {
                                    if (null != dictionaryList && dictionaryList.size() > 0) {
                                        // Only the first chosen item is used: its name is shown
                                        // and its code becomes transferType.
                                        mEt_jsrlx.setText(dictionaryList.get(0).getName());
                                        transferType = dictionaryList.get(0).getCode();
                                    }
                                    localDialog.dismiss();
                                }
                            }
                        });
                break;

            default:
                break;
        }

    }

    @Override
    public void onSuccess(int actionId, Object object) {
        // Called for every action so the pull indicator stops after both searches and the submit.
        pts_transfer.onRefreshComplete();
        switch (actionId) {
            case SEARCH_RESULT_PERSON:
                // Both searches share one list view, so the adapter is set on every result;
                // onItemClick compares against it to know which list a row came from.
                mLv_search_result.setAdapter(madapter);// 用于个人
                DialogUtil.dismissProgress();
                linSearchResult.setVisibility(View.VISIBLE);
                PersonListResult result = (PersonListResult) object;
                // On page 1 the old rows are dropped before the check for data, so an empty first
                // page also leaves the list empty.
                if (page == 1)
                    mquerylist.clear();// 不管有没数据，先清空 1 的所有数据
                if (result != null) {
                    ArrayList<PersonDto> mlist = result.getResult();
                    if (null != mlist && mlist.size() > 0) {
                        linNodata.setVisibility(View.GONE);
                        mLv_search_result.setVisibility(View.VISIBLE);
                        int position = -1;
                        // The loop keeps the last index whose member id equals the current user's
                        // id, and that one entry is then removed so the user cannot pick
                        // themselves.
                        for (int i = 0; i < mlist.size(); i++) {// 找出id
                            if (mlist.get(i).getMember().getId().equals(QqyConstantPool.getID(this))) {
                                position = i;
                            }
                        }
                        if (position >= 0) {// 找出位置然后移除list当中的这个对象
                            mlist.remove(position);
                            // The server count includes the removed self entry, so one is
                            // subtracted: a count of 5 with the user on this page shows 4.
                            tvCount.setText("" + (result.getCount() - 1));// 搜索结果减去一个自己
                        } else {
                            tvCount.setText("" + (result.getCount()));// 搜索结果
                        }
                        mquerylist.addAll(mlist);// 添加到 list当中之后在进行刷新操作
                        madapter.notifyDataSetChanged();
                    } else {// 没有数据时，只在第一页显示缺省
                        // An empty later page keeps the rows already loaded; only an empty first
                        // page shows the no-data view.
                        if (page == 1) {
                            mquerylist.clear();
                            linNodata.setVisibility(View.VISIBLE);// 显示缺省
                            mLv_search_result.setVisibility(View.GONE);// 隐藏listview
                        }
                        tvCount.setText("" + 0);// 搜索结果
                    }
                }
                break;
            case SEARCH_RESULT_BUSINESS:
                mLv_search_result.setAdapter(madapterBusiness);// 用于企业
                DialogUtil.dismissProgress();
                linSearchResult.setVisibility(View.VISIBLE);
                BusinessListResult resultbusiness = (BusinessListResult) object;
                if (page == 1)
                    mquerylistBusiness.clear();// 不管有没数据，先清空 1 的所有数据
                if (resultbusiness != null) {
                    ArrayList<BusinessDto> mlist = resultbusiness.getResult();
                    if (null != mlist && mlist.size() > 0) {
                        linNodata.setVisibility(View.GONE);
                        mLv_search_result.setVisibility(View.VISIBLE);
                        int position = -1;
                        for (int i = 0; i < mlist.size(); i++) {// 找出id
                            // Business rows are matched on the business's own id, not a member id,
                            // and the shown count below is not reduced when a row is removed.
                            if (mlist.get(i).getId().equals(QqyConstantPool.getID(this))) {
                                position = i;
                            }
                        }
                        if (position >= 0) {// 找出位置然后移除list当中的这个对象
                            mlist.remove(position);
                        }
                        mquerylistBusiness.addAll(mlist);// 添加到 list当中之后在进行刷新操作
                        madapterBusiness.notifyDataSetChanged();
                    } else {// 没有数据时，只在第一页显示缺省
                        if (page == 1) {
                            mquerylist.clear();
                            linNodata.setVisibility(View.VISIBLE);// 显示缺省
                            mLv_search_result.setVisibility(View.GONE);// 隐藏listview
                        }
                    }
                    // The count text is set from the server count whenever a business result
                    // arrives, with or without rows.
                    tvCount.setText("" + resultbusiness.getCount());// 搜索结果
                }
                break;
            case TRANSFER_RESULT:
                BaseResult resultdto = (BaseResult) object;
                if (resultdto != null) {
                    // Code 0 is success and closes the screen; any other code shows a failure
                    // toast and leaves the screen open. A null result does nothing.
                    if (resultdto.getCode() == 0) {
                        Toast.makeText(VMTransferActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();

                    } else {
                        Toast.makeText(VMTransferActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Network errors are handled like server errors: stop the pull indicator, show a retry
        // toast and close the progress dialog.
        pts_transfer.onRefreshComplete();
        Toast.makeText(VMTransferActivity.this, "请求失败，请重试", Toast.LENGTH_SHORT).show();
        DialogUtil.dismissProgress();
    }

    @Override
    public void onError(int actionId, Object object) {
        // Same handling as onErrorResponse, so a failed request of any type leaves the screen
        // usable.
        pts_transfer.onRefreshComplete();
        Toast.makeText(VMTransferActivity.this, "请求失败，请重试", Toast.LENGTH_SHORT).show();
        DialogUtil.dismissProgress();
    }


    // 转让提交相关接口
    public class SubmitLisener implements MsgDialog.SubmitListener {
        @Override
        public void onClick() {
            // The request holds three ids: assignee is the tapped row's member, assignor is the
            // current user's id from QqyConstantPool, and the archive is the vehicle shown on this
            // screen.
            FileTransferRequest request = new FileTransferRequest();
            request.setAssignee(new FileTransferId(assignee));
            request.setAssignor(new FileTransferId(QqyConstantPool.getID(VMTransferActivity.this)));
            request.setVehArchives(new FileTransferId(dto.getId()));
            // The result comes back to onSuccess under TRANSFER_RESULT.
            addReqeust(VehiclepubMobileImp.VmFileTransfer(TRANSFER_RESULT, request, VMTransferActivity.this));
        }
    }

    //取消对话框监听
    public class CancelLisener implements MsgDialog.CanclListener {
        @Override
        public void onClick() {
            // Closes the confirm dialog created by the last row tap; assignee keeps its value
            // until another row is tapped.
            msgDialog.dismiss();
        }
    }
}
