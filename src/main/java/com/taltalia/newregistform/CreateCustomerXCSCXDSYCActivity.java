/*
 * Collects a new commercial-vehicle customer registration and posts it to the server as a
 * CustomerDto. Each picker field loads its options from the server the first time it is tapped and
 * caches them in a list field. The chosen option's display text goes into the field's text and its
 * id into the field's view tag, and getCustomerInfo reads those tags back at submit time. A voice
 * note is recorded to a local AMR file and uploaded; the returned id is attached to the customer
 * and the returned url is used for playback. The recorder and player are released in onDestroy,
 * and playback is stopped in onPause.
 */
package com.taltalia.newregistform;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.TreeNode;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.Customer;
import com.taltalia.model.ParId;
import com.taltalia.model.VehicleType;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.widget.CheckAreaDialogView;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.widget.CheckSycTypeDialogView;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.TitleView;
import com.roomorama.caldroid.CaldroidListener;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>Description:四川现代客户登记表</p>
 */
public class CreateCustomerXCSCXDSYCActivity extends FragmentActivity implements View.OnClickListener {

    private Context context;
    private TitleView titleView;
    private EditText edCustomerName;
    private EditText edCustomerPhone;
    private TextView tvFirstTime;
    private TextView tvNextTime;
    private TextView tvCustomerLevel;
    private TextView tvVisitChannel;
    private TextView tvCustomerAddress;
    private EditText edCustomerDetailAddress;
    private TextView tvBudget;
    private TextView tvRecord;
    private GifView ivPaly;
    private EditText edRemarks;
    private TextView tvSubmit;
    /**
     * Read from the launching intent in initData; getCustomerInfo dereferences it for the business
     * member id, so the intent must carry the "businessRights" extra before submit is tapped.
     */
    private BusinessRights businessRights;
    /**
     * Non-null only between a successful startRecorder and the matching stopRecorder,
     * resetRecorderAfterFailure or onDestroy; every one of these releases it and nulls it, so a
     * non-null value means a recording may be running.
     */
    private MediaRecorder recorder;
    /**
     * Absolute path of the latest recording, rebuilt by startRecorder on each start and read by
     * uploadRecorder after the stop.
     */
    private String fileName;
    private TextView tvVisitType;
    private TextView tvTargetType;
    private TextView tvBuyType;

    /*预算、来店渠道、客户级别、基础数据*/
    private ArrayList<ParId> dataVisitType = new ArrayList<>();
    /**
     * These caches fill lazily from server responses: dataVisitType holds the budget options used
     * by showBudget, dataDudget the visit-channel options, dataCometype the visit types,
     * dataComeLevel the customer levels, dataTargetType the vehicle tree roots and dataBuyType the
     * buy types. A non-empty list skips the network on later taps.
     */
    private ArrayList<ParId> dataDudget = new ArrayList<>();
    private ArrayList<ParId> dataCometype = new ArrayList<>();
    private ArrayList<ParId> dataComeLevel = new ArrayList<>();
    private ArrayList<TreeNode> dataTargetType=new ArrayList<>();
    private ArrayList<ParId> dataBuyType = new ArrayList<>();
    /**
     * Set from the upload response and sent as the only attachment; startRecorder clears it to "",
     * so a new recording never keeps the previous upload's id.
     */
    private String audioId;
    /**
     * Relative path from the upload response; palyRecorder prefixes it with
     * CYHttpConstant.FILEHTTPURL to build the stream address.
     */
    private String audioUrl;

    /**
     * At most one player is kept; palyRecorder releases the old one before creating a new one, and
     * onDestroy releases the last one.
     */
    public MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindViews, because every findViewById there looks it up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_create_xc_scxdsyc);
        context = this;
        bindViews();
        initData();
    }

    private void initData() {
        //业务权限
        businessRights = (BusinessRights) getIntent().getSerializableExtra("businessRights");

    }

    private void bindViews() {

        //头部title初始化
        titleView = (TitleView) findViewById(R.id.view_title);
        // Sets the header title, its left arrow image and the back behaviour that closes the
        // screen.
        titleView.setTitle("创建四川现代商用车客户登记表");
        titleView.setLeftBtnImg(R.drawable.assessjiantou);
        titleView.setBack();

        edCustomerName = (EditText) findViewById(R.id.edCustomerName);
        edCustomerPhone = (EditText) findViewById(R.id.edCustomerPhone);
        tvFirstTime = (TextView) findViewById(R.id.tvFirstTime);
        tvNextTime = (TextView) findViewById(R.id.tvNextTime);
        tvCustomerLevel = (TextView) findViewById(R.id.tvCustomerLevel);
        tvVisitType = (TextView) findViewById(R.id.tvVisitType);
        tvVisitChannel = (TextView) findViewById(R.id.tvVisitChannel);
        tvCustomerAddress = (TextView) findViewById(R.id.tvCustomerAddress);
        edCustomerDetailAddress = (EditText) findViewById(R.id.edCustomerDetailAddress);
        tvTargetType = (TextView) findViewById(R.id.tvTargetType);
        tvBuyType = (TextView) findViewById(R.id.tvBuyType);
        tvBudget = (TextView) findViewById(R.id.tvBudget);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        // The record button keeps its state as a Boolean tag, with true meaning recording. Seeding
        // it with false lets onClick call getTag().toString() on the first tap without meeting a
        // null.
        tvRecord.setTag(false);
        ivPaly = (GifView) findViewById(R.id.ivPaly);
        edRemarks = (EditText) findViewById(R.id.edRemarks);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        tvFirstTime.setOnClickListener(this);
        tvNextTime.setOnClickListener(this);
        tvCustomerLevel.setOnClickListener(this);
        tvVisitType.setOnClickListener(this);
        tvVisitChannel.setOnClickListener(this);
        tvCustomerAddress.setOnClickListener(this);
        tvTargetType.setOnClickListener(this);
        tvBuyType.setOnClickListener(this);
        tvBudget.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        // A single listener serves every clickable view; onClick dispatches by view id.
        tvSubmit.setOnClickListener(this);

        //备注输入框与外层ScrollView的滑动冲突处理
        edRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Walking exactly four parents up depends on the layout's nesting around the
                // remarks field. Asking that ancestor not to intercept lets the remarks field
                // scroll its own text. Returning false still lets the EditText handle the touch
                // itself.
                v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each picker id routes to a show method that opens a dialog or first fetches its options;
        // the date, record, play and submit ids are handled inline or by dedicated methods.
        switch (v.getId()) {
            case R.id.tvVisitType:
                showVisitType();
                break;
            case R.id.tvFirstTime://选择初次来访时间
                DialogUtil.showDateTimeDialog(context, new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        // The calendar dialog is closed before validation, so a rejected date
                        // needs a new tap to pick again.
                        DialogUtil.dismissCaldroidDialog();

                        // The accepted window runs from the instant returned by
                        // DateUtils.getDateBefore(now, 3) to the current instant, both ends
                        // included. A chosen date later than now fails the second test and only
                        // shows the toast, leaving the field unchanged.
                        Date befDate = DateUtils.getDateBefore(new Date(), 3);
                        Date currDate = new Date();
                        //是否在范围内选择
                        if (befDate.getTime() <= date.getTime() && date.getTime() <= currDate.getTime()) {
                            String strDate = DateUtils.formatDate(date);
                            tvFirstTime.setText(strDate);
                        } else {
                            Toast.makeText(context, "请选择三天以内的日期", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.tvNextTime://选择下次回访时间
                DialogUtil.showDateTimeDialog(context, new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();

                        // Only dates strictly earlier than the current instant are rejected; one
                        // equal to now is accepted and formatted into the field.
                        Date currDate = new Date();
                        //是否在范围内选择
                        if (date.getTime() < currDate.getTime()) {
                            Toast.makeText(context, "请选择今天以后的日期", Toast.LENGTH_SHORT).show();
                        } else {
                            String strDate = DateUtils.formatDate(date);
                            tvNextTime.setText(strDate);
                        }
                    }
                });
                break;
            case R.id.tvRecord://点击说话
                // A true tag means recording is in progress, so this branch resets the button to
                // idle and then stops and uploads. The else branch switches the button to its
                // pressed look and starts a new recording.
                if (Boolean.parseBoolean(v.getTag().toString())) {
                    tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
                    tvRecord.setText("点击说话");
                    tvRecord.setTextColor(Color.parseColor("#76A6E3"));
                    // The tag is flipped before stopRecorder runs, so the button returns to idle
                    // even when the stop fails and no upload happens.
                    v.setTag(false);
                    //结束录音
                    stopRecorder();
                } else {
                    tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
                    tvRecord.setText("点击停止");
                    tvRecord.setTextColor(Color.parseColor("#FFFFFF"));
                    // The tag is set to true before startRecorder; on failure,
                    // resetRecorderAfterFailure sets it back to false.
                    v.setTag(true);

                    //开始录音
                    startRecorder();
                }
                break;
            case R.id.ivPaly://播放录音
                // The clicked view is the play icon itself, passed on so the completion listener
                // can pause that same animation.
                GifView playIcon = (GifView) v;
                palyRecorder(playIcon);
                break;
            case R.id.tvSubmit://创建四川现代客户登记表
                submitCustomer();
                break;
            case R.id.tvCustomerLevel:
                showComeLevel();
                break;
            case R.id.tvVisitChannel:
                showVisitChannel();
                break;
            case R.id.tvCustomerAddress:
                showArea();
                break;
            case R.id.tvTargetType:
                showTargetType();
                break;
            case R.id.tvBudget:
                showBudget();
                break;
            case R.id.tvBuyType:
                showBuyType();
                break;
        }
    }

    /**
     * 提交客户登记表
     */
    private void submitCustomer() {
        // Nothing is sent unless checkValue passes; it shows its own toast for the first failed
        // rule.
        if (checkValue()) {
            // The progress dialog stays up until one of the two callbacks dismisses it; both
            // dismiss it before any toast.
            DialogUtil.showProgress(context);
            CustomerDto customer = getCustomerInfo();
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.createCustomer(context, customer, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    // The response body is decoded with the platform default charset before it is
                    // parsed into status and info.
                    ResponseBean responseBean = httpUtil.parseResponseBean(new String(responseBody));
                    // Only status "0" counts as success: RESULT_OK is returned to the caller and
                    // the screen closes. Any other status leaves the form open and shows the
                    // server's info text.
                    if (responseBean.getStatus().equals("0")) {
                        ToastUtil.showToast(context, "客户登记表创建成功！");
                        CreateCustomerXCSCXDSYCActivity.this.setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToast(context, responseBean.getInfo());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    DialogUtil.dismissProgress();
                    // A transport or HTTP failure shows a fixed message; the server's info is not
                    // read on this path.
                    ToastUtil.showToast(context, "客户登记表创建失败！");
                }
            });
        }
    }

    /**
     * 获取填写的客户信息
     */
    private CustomerDto getCustomerInfo() {
        // Vehicle style, data source, customer type and vehicle type are fixed for this form; only
        // the fields below come from the user.
        CustomerDto customer = new CustomerDto();
        customer.setVehStyle(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode());
        customer.setDatasource("android");
        customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
        customer.setVehType(Constants.VehicleType.XC_SCXDSYC.getCode());

        //登录员工ID
        MemberDto memberDto = new MemberDto();
        // The logged-in member id comes from shared storage, and the business member id from the
        // intent's rights object.
        memberDto.setId(CYSharedUtil.getLoginIdInfo().getId());
        customer.setMember(memberDto);

        //店面员工ID
        MemberDto businessDto = new MemberDto();
        businessDto.setId(businessRights.getBusinessMemberId());
        customer.setBusinessMember(businessDto);

        customer.setCustomerName(edCustomerName.getText().toString());
        customer.setPhone(edCustomerPhone.getText().toString());

        //初次时间  下次回访时间
        customer.setLfsj(DateUtils.getDate(tvFirstTime.getText().toString()));
        customer.setXshfsj(DateUtils.getDate(tvNextTime.getText().toString()));

        //客户级别
        customer.setCustomerLevel(tvCustomerLevel.getTag().toString());

        // An untouched picker has a null tag and its DTO field is left unset. A picker cleared
        // through onClear has tag "", which is non-null, so an empty string is sent instead.
        if (tvVisitType.getTag() != null) {
            customer.setLx(tvVisitType.getTag().toString());//来访类型
        }
        if (tvVisitChannel.getTag() != null) {
            customer.setLdqd(tvVisitChannel.getTag().toString());//来店渠道
        }
        if (tvCustomerAddress.getTag() != null) {
            // The area is sent both as the displayed full name and as the tagged id.
            customer.setQyfullname(tvCustomerAddress.getText().toString());
            customer.setQy(tvCustomerAddress.getTag().toString());
        }
        customer.setAddress(edCustomerDetailAddress.getText().toString());
        if (tvTargetType.getTag() != null) {
            customer.setSycmbcx(tvTargetType.getTag().toString());//意向车型
        }
        if (tvBudget.getTag() != null) {
            customer.setGcys(tvBudget.getTag().toString());//工程预算
        }
        if (tvBuyType.getTag() != null) {
            customer.setGclx(tvBuyType.getTag().toString());//购车类型
        }
        //上传的声音文件
        if (!TextUtils.isEmpty(audioId)) {
            List<String> fjList = new ArrayList<>();
            fjList.add(audioId);
            customer.setFj(fjList);
        }
        customer.setBz(edRemarks.getText().toString());
        return customer;
    }

    /**
     * 检验数据的合法性
     */
    private boolean checkValue() {
        // The rules run in a fixed order and stop at the first failure, so the user sees one toast
        // per tap.
        boolean isValid = false;

        String name = edCustomerName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, "请输入来访客户姓名");
        } else if (!PatternUtil.isChineseChar(name)) {
            ToastUtil.showToast(context, "请输入来访客户的中文名");
        } else {
            String phone = edCustomerPhone.getText().toString().trim();
            // Only the length of the trimmed phone is checked: exactly 11 characters passes and 10
            // or 12 fails. Its characters are not checked.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.showToast(context, "请输入正确的来访客户电话");
            } else if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
                ToastUtil.showToast(context, "请选择初次来访时间");
            } else if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
                ToastUtil.showToast(context, "请选择下次回访时间");
            } else if (tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) == 0) {
                ToastUtil.showToast(context, "下次回访时间不能和初次来访时间相同");
            } else if (tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) > 0) {
                ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
            }else if (TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
                ToastUtil.showToast(context, "请选择客户级别");
            }else{
                isValid=true;
            }
        }
        return isValid;
    }

    /**
     * 工程预算基础数据
     */
    private void showBudget() {
        // dataVisitType is the cache for this budget picker. The names are copied into an array
        // whose indices match the list, so a tapped position maps straight back to the same
        // entry's id.
        if (dataVisitType.size() > 0) {
            final String[] arrayGcys = new String[dataVisitType.size()];
            for (int i = 0; i < dataVisitType.size(); i++) {
                arrayGcys[i] = dataVisitType.get(i).getName();
            }

            View dialogView = new CheckDialogView().getDialogView(context, "选择"+ CustomerConstants.DLBM.SCXD_GCYS.getName(), arrayGcys, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    tvBudget.setText(arrayGcys[postion]);
                    // The id, not the name, is kept in the tag, because getCustomerInfo sends the
                    // tag.
                    tvBudget.setTag(dataVisitType.get(postion).getIdString());
                }

                @Override
                public void onClickRightBtn(Integer[] postion) {

                }

                @Override
                public void onClear() {
                    // Clearing sets both text and tag to "". The tag is then non-null, so
                    // getCustomerInfo sends an empty budget id.
                    DialogUtil.dissmissDialog();
                    tvBudget.setText("");
                    tvBudget.setTag("");
                }
            });
            DialogUtil.showDialog(context, dialogView);
        } else {
            // The empty-cache path fetches from the server. On a non-empty result it calls
            // showBudget again, which now takes the dialog branch. An empty result ends with a
            // toast instead of another fetch, so the call cannot loop.
            DialogUtil.showProgress(this);

            String code = CustomerConstants.DLBM.SCXD_GCYS.getCode();
            int level = CustomerConstants.DLBM.SCXD_GCYS.getLevel();

            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo(code, level, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    // The list is cleared before the parsed items are added, so a repeated fetch
                    // cannot duplicate entries.
                    dataVisitType.clear();
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    dataVisitType.addAll(httpUtil.parseGcys(new String(responseBody)));
                    if (dataVisitType.size() > 0) {
                        showBudget();
                    } else {
                        ToastUtil.showToast(context, "获取"+ CustomerConstants.DLBM.SCXD_GCYS.getName()+"失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    DialogUtil.dismissProgress();
                    ToastUtil.showToast(context, "获取"+ CustomerConstants.DLBM.SCXD_GCYS.getName()+"失败，请重新获取");
                }
            });
        }
    }

    /**
     * 购车类型基础数据
     */
    private void showBuyType() {
        // Same cached-or-fetch flow as showBudget, but the options come from
        // findDictionaryByPathCode with the GCLX code and level.
        if (dataBuyType.size() > 0) {
            final String[] mVehicleTypeValue = new String[dataBuyType.size()];
            for (int i = 0; i < dataBuyType.size(); i++) {
                mVehicleTypeValue[i] = dataBuyType.get(i).getName();
            }

            View dialogView = new CheckDialogView().getDialogView(context, "请选择购车类型", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    tvBuyType.setText(mVehicleTypeValue[postion]);
                    tvBuyType.setTag(dataBuyType.get(postion).getIdString());
                }

                @Override
                public void onClickRightBtn(Integer[] postion) {

                }

                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    tvBuyType.setText("");
                    tvBuyType.setTag("");
                }
            });
            DialogUtil.showDialog(context, dialogView);
        } else {
            DialogUtil.showProgress(this);

            String code = CustomerConstants.DLBM.GCLX.getCode();
            int level = CustomerConstants.DLBM.GCLX.getLevel();

            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.findDictionaryByPathCode(code, level, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    dataBuyType.clear();
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    dataBuyType.addAll(httpUtil.parseGcys(new String(responseBody)));
                    if (dataBuyType.size() > 0) {
                        showBuyType();
                    } else {
                        ToastUtil.showToast(context, "获取购车类型失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Unlike the success path, the toast is shown before the progress dialog is
                    // dismissed.
                    ToastUtil.showToast(context, "获取购车类型失败，请重新获取");
                    DialogUtil.dismissProgress();
                }
            });
        }
    }

    /**
     * 目标车型
     */
    private void showTargetType() {
        // The tree roots are cached rather than flat ParId entries; CheckSycTypeDialogView returns
        // the picked node and a full name built for display.
        if(dataTargetType.size()>0){
            View dialogView = new CheckSycTypeDialogView().getDialogView(context, dataTargetType, new CheckSycTypeDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(TreeNode treeNode, String fullName) {
                    DialogUtil.dissmissDialog();
                    //设置意向车型
                    tvTargetType.setText(fullName);
                    // The node's code, not an id string, is what getCustomerInfo sends as the
                    // target vehicle.
                    tvTargetType.setTag(treeNode.getCode());
                }

                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    tvTargetType.setText("");
                    tvTargetType.setTag("");
                }
            });
            DialogUtil.showDialog(context, dialogView);
        }else {
            DialogUtil.showProgress(this);

            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getVehicleTypeEnum(Constants.VehicleType.XC_SCXDSYC.getCode(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    DialogUtil.dismissProgress();
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    // The flat vehicle-type list is converted into a tree under a throwaway root.
                    // Only the root's children are cached, so the dialog opens at the first real
                    // level.
                    ArrayList<VehicleType> list = httpUtil.parseVehicleType(new String(bytes));
                    if (list.size() > 0){
                        TreeNode root = new TreeNode();
                        new CheckSycTypeDialogView().vehicleTypeToTreeNode(list,root);
                        dataTargetType.clear();
                        dataTargetType.addAll(root.getChildren());
                        showTargetType();
                    }else{
                        ToastUtil.showToast(context, "目标车型列表获取失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    DialogUtil.dismissProgress();
                    ToastUtil.showToast(context, "目标车型列表获取失败，请重新获取");
                }
            });
        }
    }

    /**
     * 公共的选择地区方法
     */
    private void showArea() {
        // Area options are not cached here; CheckAreaDialogView supplies its own data each time it
        // is opened.
        View dialogView = new CheckAreaDialogView().getDialogView(context, new CheckAreaDialogView.DialogListener() {
            @Override
            public void onClickRightBtn(ParId parId, String fullName) {
                DialogUtil.dissmissDialog();
                tvCustomerAddress.setText(fullName);
                // The text keeps the full area name and the tag keeps the id; getCustomerInfo
                // sends both.
                tvCustomerAddress.setTag(parId.getIdString());
            }

            @Override
            public void onClear() {
                DialogUtil.dissmissDialog();
                tvCustomerAddress.setText("");
                tvCustomerAddress.setTag("");
            }
        });
        DialogUtil.showDialog(context, dialogView);
    }

    /**
     * 来店渠道基础数据 dataDudget
     */
    private void showVisitChannel() {
        // dataDudget is the cache for the visit-channel picker. This fetch uses the
        // getBaseCustomerInfo overload that takes only a code, without a level.
        if (dataDudget.size() > 0) {
            final String[] arrayGcys = new String[dataDudget.size()];
            for (int i = 0; i < dataDudget.size(); i++) {
                arrayGcys[i] = dataDudget.get(i).getName();
            }

            View dialogView = new CheckDialogView().getDialogView(context, "选择来店渠道", arrayGcys, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    tvVisitChannel.setText(arrayGcys[postion]);
                    tvVisitChannel.setTag(dataDudget.get(postion).getIdString());
                }

                @Override
                public void onClickRightBtn(Integer[] postion) {

                }

                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    tvVisitChannel.setText("");
                    tvVisitChannel.setTag("");
                }
            });
            DialogUtil.showDialog(context, dialogView);
        } else {
            DialogUtil.showProgress(this);

            String code = CustomerConstants.DLBM.SCXD_LDQD.getCode();

            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo(code, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    dataDudget.clear();
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    dataDudget.addAll(httpUtil.parseGcys(new String(responseBody)));
                    if (dataDudget.size() > 0) {
                        showVisitChannel();
                    } else {
                        ToastUtil.showToast(context, "获取来店渠道失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    DialogUtil.dismissProgress();
                    ToastUtil.showToast(context, "获取来店渠道失败，请重新获取");
                }
            });
        }
    }

    /**
     * 来访类型基础数据 dataCometype
     */
    private void showVisitType() {
        // Visit types are fetched with the SCXD_LFLX code and level. The dialog title uses that
        // constant's name, so title and error text follow the constant.
        if (dataCometype.size() > 0) {
            final String[] customerName = new String[dataCometype.size()];
            for (int i = 0; i < dataCometype.size(); i++) {
                customerName[i] = dataCometype.get(i).getName();
            }

            View dialogView = new CheckDialogView().getDialogView(context, "请选择"+ CustomerConstants.DLBM.SCXD_LFLX.getName(), customerName, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    tvVisitType.setText(customerName[postion]);
                    tvVisitType.setTag(dataCometype.get(postion).getIdString());
                }

                @Override
                public void onClickRightBtn(Integer[] postion) {

                }

                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    tvVisitType.setText("");
                    tvVisitType.setTag("");
                }
            });
            DialogUtil.showDialog(context, dialogView);
        } else {
            DialogUtil.showProgress(this);

            String code = CustomerConstants.DLBM.SCXD_LFLX.getCode();
            int level = CustomerConstants.DLBM.SCXD_LFLX.getLevel();

            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo(code, level, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    dataCometype.clear();
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    dataCometype.addAll(httpUtil.parseGcys(new String(responseBody)));
                    if (dataCometype.size() > 0) {
                        showVisitType();
                    } else {
                        ToastUtil.showToast(context, "获取"+CustomerConstants.DLBM.SCXD_LFLX.getName()+"失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    ToastUtil.showToast(context, "获取"+CustomerConstants.DLBM.SCXD_LFLX.getName()+"失败，请重新获取");
                    DialogUtil.dismissProgress();
                }
            });
        }
    }

    /**
     * 客户级别基础数据 dataComeLevel
     */
    private void showComeLevel() {
        // Each option line shows the name, three tabs and the note, but only the name goes into
        // the field. Submit therefore sees the same plain name that checkValue tests.
        if (dataComeLevel.size() > 0) {
            final String[] mVehicleTypeValue = new String[dataComeLevel.size()];
            for (int i = 0; i < dataComeLevel.size(); i++) {
                mVehicleTypeValue[i] = dataComeLevel.get(i).getName()+"\t\t\t"+ dataComeLevel.get(i).getNote();
            }

            View dialogView = new CheckDialogView().getDialogView(context, "请选择客户级别", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    tvCustomerLevel.setText(dataComeLevel.get(postion).getName());
                    tvCustomerLevel.setTag(dataComeLevel.get(postion).getIdString());
                }

                @Override
                public void onClickRightBtn(Integer[] postion) {

                }

                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    tvCustomerLevel.setText("");
                    tvCustomerLevel.setTag("");
                }
            });
            DialogUtil.showDialog(context, dialogView);
        } else {
            DialogUtil.showProgress(this);

            CYHttpHelper httpHelper = new CYHttpHelper();
            // The level list is fetched with the code-only overload, like the visit channel.
            httpHelper.getBaseCustomerInfo(CustomerConstants.DLBM.SCXD_KHJB.getCode(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    dataComeLevel.clear();
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    dataComeLevel.addAll(httpUtil.parseGcys(new String(responseBody)));
                    if (dataComeLevel.size() > 0) {
                        showComeLevel();
                    } else {
                        ToastUtil.showToast(context, "获取客户级别失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    ToastUtil.showToast(context, "获取客户级别失败，请重新获取");
                    DialogUtil.dismissProgress();
                }
            });
        }
    }

    /**
     * 上传录音文件到文件存储区
     */
    private void uploadRecorder() {
        // Uploads the file at fileName, which stopRecorder has just finished and released; the
        // progress dialog blocks the form while the upload runs.
        DialogUtil.showProgress(this, "上传中...");
        CYHttpHelper cyHttpHelper = new CYHttpHelper();
        cyHttpHelper.uploadFile(fileName, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                DialogUtil.dismissProgress();

                String result = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("files");
                    // Every entry in "files" overwrites the previous values, so with several
                    // entries the last one wins; with an empty array both keep the "" set by
                    // startRecorder.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        audioId = jsonArray.getJSONObject(i).optString("id");
                        audioUrl = jsonArray.getJSONObject(i).optString("url");
                    }
                    // The play icon appears only when both id and url are non-empty. Clearing the
                    // movie first makes it show the static play background rather than a leftover
                    // animation.
                    if (!TextUtils.isEmpty(audioId) && !TextUtils.isEmpty(audioUrl)) {
                        ivPaly.setVisibility(View.VISIBLE);
                        ivPaly.setMovie(null);
                        ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
                    } else {
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                DialogUtil.dismissProgress();
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 停止录音并且上传文件到服务器
     */
    private void stopRecorder() {
        // A null recorder means nothing was started, or a start already failed, so there is
        // nothing to stop or upload.
        if (recorder == null) {
            return;
        }
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example on a stop straight after start. That case releases the recorder and skips
            // the upload.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            return;
        }
        recorder.release();
        recorder = null;
        //上传服务器
        uploadRecorder();
    }

    /**
     * 开始录音
     */
    private void startRecorder() {
        // Clearing the previous upload first means a form submitted during or after a failed
        // recording carries no stale attachment.
        audioId = "";
        audioUrl = "";
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);

        // The name is the current time in milliseconds with an .amr suffix, written to the root of
        // external storage, so each recording gets a new file.
        fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".amr";
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder, then output
        // file, then prepare, then start. Calling them out of order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(fileName);
        try {
            recorder.prepare();
            recorder.start();
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Both failure kinds run the same reset, so the button never stays in its recording
            // look after a failed start.
            resetRecorderAfterFailure();
        } catch (IOException e) {
            e.printStackTrace();
            resetRecorderAfterFailure();
        }
    }

    /**
     * Puts the button back in the same idle state the stop branch of onClick sets, drops the
     * recorder and tells the user. It is only called right after a new recorder was created, so
     * recorder is non-null here.
     */
    private void resetRecorderAfterFailure() {
        recorder.release();
        recorder = null;
        tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
        tvRecord.setText("点击说话");
        tvRecord.setTextColor(Color.parseColor("#76A6E3"));
        tvRecord.setTag(false);
        Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 播放录音
     *
     * @param playIcon 正在播放的图标
     */
    private void palyRecorder(final GifView playIcon) {
        // The static background is removed and the animated resource set, so the icon animates
        // while the clip plays; the completion listener swaps it back.
        ivPaly.setBackgroundDrawable(null);
        ivPaly.setMovieResource(R.drawable.v94_icon_audio_paly_anim);
        playIcon.setPaused(false);

        // A new player is created on every tap, and the previous one is released.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The player was just created, so reset leaves it in the idle state that setDataSource
        // requires.
        mediaPlayer.reset();
        try {
            // The stream address is the server file prefix plus the uploaded url; the play icon is
            // only made visible after an upload returned a non-empty url.
            mediaPlayer.setDataSource(CYHttpConstant.FILEHTTPURL + audioUrl);
            // prepareAsync() returns at once; playback starts when the remote source is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
            // When playback ends, the animation is paused and the static play image restored,
            // matching what stopPlay does.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playIcon.setPaused(true);
                    ivPaly.setMovie(null);
                    ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
                }
            });

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops or cancels playback and resets the icon, but keeps the player
        // for the next tap.
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        // A recording still running at destroy is stopped and released without uploading. A stop
        // failure is ignored so that release still runs.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        // The player is released and nulled so that nothing holds the audio resources after the
        // activity is gone.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 停止播放录音
     */
    private void stopPlay() {
        // The icon is always reset first, even when no player exists yet or playback has already
        // finished.
        ivPaly.setPaused(true);
        ivPaly.setMovie(null);
        ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
        // isPlaying is true only once playback has started; a player still preparing falls through
        // to the reset branch.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if (mediaPlayer != null) {
            // Cancels a pending prepareAsync, so the clip does not start after the screen left.
            mediaPlayer.reset();
        }
    }
}
