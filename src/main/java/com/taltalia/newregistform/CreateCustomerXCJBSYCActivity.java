/*
 * Runs a form for registering a customer. The user types into text fields, picks values from
 * dialogs, can record a voice note, and then submits everything as a CustomerDto over HTTP. Each
 * picker follows the same path: onClick routes to a show method, which on first use fetches
 * options from the server into a list field and then calls itself again to open a CheckDialogView
 * (or a tree or area dialog). The chosen label goes into the TextView's text and the server id
 * into its tag, and getCustomerInfo later reads those tags back, so view tags are the state shared
 * between the pickers and submission. Recording runs startRecorder and then stopRecorder, which
 * uploads the file and keeps the returned id and url for submission and playback; submitCustomer
 * sends only after checkValue passes and finishes with RESULT_OK when the server reports status
 * "0".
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
import com.zf.qqcy.dataService.common.constants.CustomerConstants.DLBM;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.VehicleSycTypeDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for every picker, the record button, the play icon and the submit
 * button, so all taps arrive in onClick and are told apart by view id.
 */
public class CreateCustomerXCJBSYCActivity extends FragmentActivity implements View.OnClickListener {
    //控件
    private Context context;
    private TitleView titleView;
    private EditText edCustomerName;//客户姓名
    private EditText edCustomerPhone;//客户电话
    private TextView tvFirstTime;//初次来访时间
    private TextView tvNextTime;//下次回访时间
    private TextView tvCustomerLevel;//客户级别
    private TextView tvVisitType;//来访类型
    private TextView tvVisitChannel;//来店渠道
    private TextView tvCustomerAddress;//客户地址
    private EditText edCustomerDetailAddress;//客户详细地址
    private TextView tvTargetType;//商用车目标车型
    private TextView tvBudget;//工程预算
    private TextView tvCab;//驾驶室形式
    private TextView tvWheelbase;//底盘轴距
    private TextView tvEngine;//发动机
    private TextView tvSeries;//车辆系列
    private TextView tvFuelType;//燃油种类
    /**
     * Its tag holds the recording state as a Boolean: true while the microphone is capturing,
     * false otherwise; onClick and onDestroy read it back with Boolean.parseBoolean.
     */
    private TextView tvRecord;//录音
    /**
     * Play button that doubles as an animated GIF icon; it stays hidden until an upload returns
     * both an id and a url.
     */
    private GifView ivPaly;//播放
    private EditText edRemarks;//备注
    private TextView tvSubmit;//提报贴
    //其他
    private BusinessRights businessRights;
    /**
     * Cached project-budget options, filled by showBudget on its first use and reused on later
     * taps.
     */
    private ArrayList<ParId> dataVisitType = new ArrayList<ParId>();//工程预算
    /**
     * Cached visit-channel options, filled by showVisitChannel.
     */
    private ArrayList<ParId> dataDudget = new ArrayList<ParId>();//来店渠道
    /**
     * Cached visit-type options, filled by showVisitType.
     */
    private ArrayList<ParId> dataCometype = new ArrayList<ParId>();//来访类型
    /**
     * Cached customer-level options, filled by showComeLevel; each entry's note is shown next to
     * its name in the dialog.
     */
    private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();//客户级别
    /**
     * Cached wheelbase options; checkedWheelbase holds the names of the current selections so the
     * dialog can reopen with them pre-checked.
     */
    private ArrayList<ParId> dataWheelbase = new ArrayList<ParId>();
    private ArrayList<String> checkedWheelbase = new ArrayList<String>();
    /**
     * Cached vehicle-series options; checkedSeries holds the selected tree names passed back to
     * the dialog as pre-checked items.
     */
    private ArrayList<VehicleSycTypeDto> dataSeries = new ArrayList<VehicleSycTypeDto>();
    private ArrayList<String> checkedSeries = new ArrayList<String>();
    /**
     * Cached fuel-type options for the single-choice dialog in showFuelType.
     */
    private ArrayList<ParId> dataFuelType = new ArrayList<ParId>();
    /**
     * Cached cab-form options for the single-choice dialog in showCab.
     */
    private ArrayList<ParId> dataCabForm = new ArrayList<ParId>();//驾驶室形式
    /**
     * Top-level nodes of the target-type tree, which is built from the server's vehicle type list
     * in showTargetType.
     */
    private ArrayList<TreeNode> dataTargetType = new ArrayList<TreeNode>();
    /**
     * Cached engine options; checkedEngine mirrors the selected names for pre-checking.
     */
    private ArrayList<ParId> dataEngine = new ArrayList<ParId>();
    private ArrayList<String> checkedEngine = new ArrayList<String>();
    //录音功能
    private MediaRecorder recorder;
    /**
     * At most one player is kept: palyRecorder releases any previous player before it creates a
     * new one.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Absolute path of the latest recording; uploadRecorder sends this file.
     */
    private String fileName;
    /**
     * Server id of the uploaded recording. It is sent as the only attachment, and startRecorder
     * resets it to "" so audio from an earlier recording is not attached to a new one.
     */
    private String audioId;
    /**
     * Server path of the uploaded recording; playback appends it to CYHttpConstant.FILEHTTPURL.
     */
    private String audioUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindViews, because every findViewById there would
        // otherwise return null.
        setContentView(R.layout.v94_activity_customer_create_xc_jbsyc);
        context = CreateCustomerXCJBSYCActivity.this;
        bindViews();
        initData();
    }

    private void initData() {
        // The extra must be a BusinessRights instance, or this cast throws; if the extra is
        // missing the field stays null.
        businessRights = (BusinessRights) getIntent().getSerializableExtra("businessRights");
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        // Sets the title text, the back-arrow image and the back behaviour of the shared
        // TitleView.
        titleView.setTitle("创建金杯商用车客户登记表");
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
        tvBudget = (TextView) findViewById(R.id.tvBudget);
        tvCab = (TextView) findViewById(R.id.tvCab);
        tvWheelbase = (TextView) findViewById(R.id.tvWheelbase);
        tvEngine = (TextView) findViewById(R.id.tvEngine);
        tvSeries = (TextView) findViewById(R.id.tvSeries);
        tvFuelType = (TextView) findViewById(R.id.tvFuelType);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        // Seeding the tag with false matters: onClick and onDestroy call getTag().toString(),
        // which would throw on the null tag a view starts with.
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
        tvBudget.setOnClickListener(this);
        tvCab.setOnClickListener(this);
        tvWheelbase.setOnClickListener(this);
        tvEngine.setOnClickListener(this);
        tvSeries.setOnClickListener(this);
        tvFuelType.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Touches on the remarks box ask the view four parents up not to intercept the gesture, so
        // a drag scrolls the text field instead of its scrolling container.
        edRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This depends on the exact nesting depth in the layout; if that layout gains or
                // loses a level, the request reaches a different view, or getParent() returns null
                // before the fourth level.
                v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the EditText still handles
                // focus, the cursor and scrolling as usual.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWheelbase:
                showWheelbase();
                break;
            case R.id.tvFuelType:
                showFuelType();
                break;
            case R.id.tvEngine:
                showEngine();
                break;
            case R.id.tvVisitType:
                showVisitType();
                break;
            case R.id.tvFirstTime:
                // Opens a date picker for the first-visit date; the picked date is accepted only
                // inside a recent window.
                DialogUtil.showDateTimeDialog(context, new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        // The window runs from DateUtils.getDateBefore(now, 3) up to the current
                        // instant, inclusive at both ends. A date after the current moment, such
                        // as tomorrow, fails the second comparison and shows the toast instead.
                        Date befDate = DateUtils.getDateBefore(new Date(), 3);
                        Date currDate = new Date();
                        if (befDate.getTime() <= date.getTime() && date.getTime() <= currDate.getTime()) {
                            tvFirstTime.setText(DateUtils.formatDate(date));
                        } else {
                            Toast.makeText(context, "请选择三天以内的日期", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.tvNextTime:
                // Opens a date picker for the next follow-up date, which must not be earlier than
                // the current instant.
                DialogUtil.showDateTimeDialog(context, new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        Date currDate = new Date();
                        // The comparison uses full millisecond timestamps, so only dates strictly
                        // before now are rejected; a date equal to now is accepted.
                        if (date.getTime() < currDate.getTime()) {
                            Toast.makeText(context, "请选择今天以后的日期", Toast.LENGTH_SHORT).show();
                        } else {
                            tvNextTime.setText(DateUtils.formatDate(date));
                        }
                    }
                });
                break;
            case R.id.tvRecord:
                // The tag says whether a recording is running. True means this tap stops it and
                // restores the idle look; false means this tap starts a new recording and shows
                // the pressed look.
                if (Boolean.parseBoolean(v.getTag().toString())) {//录音中
                    tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
                    tvRecord.setText("点击说话");
                    tvRecord.setTextColor(Color.parseColor("#76A6E3"));
                    // The tag is flipped before stopRecorder runs, so the button is already idle
                    // even if stopping fails and the upload is skipped.
                    v.setTag(false);
                    stopRecorder();
                } else {
                    tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
                    tvRecord.setText("点击停止");
                    tvRecord.setTextColor(Color.parseColor("#FFFFFF"));
                    // The tag is set to true before startRecorder; if prepare or start fails,
                    // releaseFailedRecorder puts it back to false.
                    v.setTag(true);
                    startRecorder();
                }
                break;
            case R.id.ivPaly:
                // The clicked view is ivPaly itself, passed in so the completion callback can
                // pause the same icon.
                palyRecorder((GifView) v);
                break;
            case R.id.tvSubmit:
                submitCustomer();
                break;
            case R.id.tvCustomerLevel:
                //客户级别
                showComeLevel();
                break;
            case R.id.tvVisitChannel:
                //来店渠道
                showVisitChannel();
                break;
            case R.id.tvCustomerAddress:
                //客户地址
                showArea();
                break;
            case R.id.tvTargetType:
                //商用车目标车型
                showTargetType();
                break;
            case R.id.tvBudget:
                //工程预算
                showBudget();
                break;
            case R.id.tvCab:
                //驾驶室形式
                showCab();
                break;
            case R.id.tvSeries:
                //车辆系列
                showSeries();
                break;
        }
    }

    private void submitCustomer() {
        // Nothing is sent unless checkValue passes; checkValue has already shown a toast for the
        // first failing rule.
        if (checkValue()) {
            // The progress dialog is dismissed in both the success and the failure callback, so
            // one of them must always run.
            DialogUtil.showProgress(context);
            CustomerDto customer = getCustomerInfo();
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.createCustomer(context, customer, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    DialogUtil.dismissProgress();
                    // The response body is decoded as a String and parsed into a ResponseBean; a
                    // status of "0" is taken as success, and any other status shows the server's
                    // info text.
                    ResponseBean responseBean = new CYHttpUtil().parseResponseBean(new String(arg2));
                    if (responseBean.getStatus().equals("0")) {
                        ToastUtil.showToast(context, "客户登记表创建成功！");
                        // The result is set before finish so the calling activity receives
                        // RESULT_OK and can refresh.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToast(context, responseBean.getInfo());
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    DialogUtil.dismissProgress();
                    // A transport-level failure gets a fixed toast; the form stays open with its
                    // values intact so the user can retry.
                    ToastUtil.showToast(context, "客户登记表创建失败！");
                }
            });
        }
    }

    /**
     * 获取客户信息
     */
    private CustomerDto getCustomerInfo() {
        CustomerDto customer = new CustomerDto();
        // Vehicle style, data source, customer type and vehicle type are fixed for this form and
        // do not depend on user input.
        customer.setVehStyle(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode());
        customer.setDatasource("android");
        customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
        customer.setVehType(Constants.VehicleType.XC_JBSYC.getCode());
        MemberDto memberDto = new MemberDto();
        // The submitting member is the logged-in user, taken from CYSharedUtil; the business
        // member comes from the businessRights Intent extra.
        memberDto.setId(CYSharedUtil.getLoginIdInfo().getId());
        customer.setMember(memberDto);
        MemberDto businessDto = new MemberDto();
        businessDto.setId(businessRights.getBusinessMemberId());
        customer.setBusinessMember(businessDto);
        // Name and phone are sent as they appear in the EditTexts, while checkValue validated
        // trimmed copies of them.
        customer.setCustomerName(edCustomerName.getText().toString());
        customer.setPhone(edCustomerPhone.getText().toString());
        //初次来访时间
        customer.setLfsj(DateUtils.getDate(tvFirstTime.getText().toString()));
        //回访时间
        customer.setXshfsj(DateUtils.getDate(tvNextTime.getText().toString()));
        // No null check is needed here: checkValue requires non-empty level text, and
        // showComeLevel sets the text and the tag together, while onClear sets both to "".
        customer.setCustomerLevel(tvCustomerLevel.getTag().toString());
        // A null tag means the picker was never used, and the field is left unset. A cleared
        // picker has the tag "", so an empty string is sent for it; this pattern repeats for each
        // optional picker below.
        if (tvVisitType.getTag() != null) {
            customer.setLx(tvVisitType.getTag().toString());
        }
        if (tvVisitChannel.getTag() != null) {
            customer.setLdqd(tvVisitChannel.getTag().toString());
        }
        if (tvCustomerAddress.getTag() != null) {
            // The address sends both the full display name from the text and the area id from the
            // tag.
            customer.setQyfullname(tvCustomerAddress.getText().toString());
            customer.setQy(tvCustomerAddress.getTag().toString());
        }
        customer.setAddress(edCustomerDetailAddress.getText().toString());
        if (tvTargetType.getTag() != null) {
            customer.setSycmbcx(tvTargetType.getTag().toString());
        }
        if (tvBudget.getTag() != null) {
            customer.setGcys(tvBudget.getTag().toString());
        }
        if (tvCab.getTag() != null) {
            customer.setJbjssxs(tvCab.getTag().toString());
        }
        if (tvWheelbase.getTag() != null) {
            // Multi-select pickers store comma-joined ids in their tag, such as "5,9", so the
            // server receives the whole list in one string.
            customer.setJbzj(tvWheelbase.getTag().toString());
        }
        if (tvEngine.getTag() != null) {
            customer.setJbfdj(tvEngine.getTag().toString());
        }
        if (tvSeries.getTag() != null) {
            customer.setJbclxl(tvSeries.getTag().toString());
        }
        if (tvFuelType.getTag() != null) {
            customer.setJbryzl(tvFuelType.getTag().toString());
        }
        // Audio is attached only after an upload returned an id; the list always holds exactly
        // that single id.
        if (!TextUtils.isEmpty(audioId)) {
            List<String> fjList = new ArrayList<String>();
            fjList.add(audioId);
            customer.setFj(fjList);
        }
        customer.setBz(edRemarks.getText().toString());
        return customer;
    }

    /**
     * 检查录入信息的正确性
     */
    private boolean checkValue() {
        // Rules run in a fixed order (name, phone, both dates, date order, level), and only the
        // first failure is shown.
        boolean success = false;
        String customerName = edCustomerName.getText().toString().trim();
        if (TextUtils.isEmpty(customerName)) {
            ToastUtil.showToast(context, "请输入来访客户姓名");
        } else if (!PatternUtil.isChineseChar(customerName)) {
            ToastUtil.showToast(context, "请输入来访客户的中文名");
        } else {
            String phone = edCustomerPhone.getText().toString().trim();
            // Only emptiness and length are checked: the trimmed phone must be exactly 11
            // characters. For example, "1380013800" has 10 characters and fails.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.showToast(context, "请输入正确的来访客户电话");
            } else {
                if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
                    ToastUtil.showToast(context, "请选择初次来访时间");
                } else if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
                    ToastUtil.showToast(context, "请选择下次回访时间");
                } else if (tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) == 0) {
                    ToastUtil.showToast(context, "下次回访时间不能和初次来访时间相同");
                } else if (tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) > 0) {
                    ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
                } else if (TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
                    ToastUtil.showToast(context, "请选择客户级别");
                } else {
                    success = true;
                }
            }
        }
        return success;
    }

    /**
     * 燃油种类
     */
    private void showFuelType() {
        // With options cached, the dialog opens at once; otherwise the else branch fetches them
        // and calls this method again.
        if (dataFuelType.size() > 0) {
            // The labels array runs parallel to dataFuelType, so a dialog position indexes both
            // the label and the id.
            final String[] mValue = new String[dataFuelType.size()];
            for (int i = 0; i < dataFuelType.size(); i++) {
                mValue[i] = dataFuelType.get(i).getName();
            }
            CheckDialogView checkDialogView = new CheckDialogView();
            // Dialogs opened with true implement the single-position callback, and those opened
            // with false use the Integer[] one; the unused overload is left empty.
            View dialogView = checkDialogView.getDialogView(context, "请选择" + CustomerConstants.DLBM.JB_RYZL.getName(), mValue, true,
                    new CheckDialogView.DialogListener() {
                        @Override
                        public void onClickRightBtn(int postion) {
                            DialogUtil.dissmissDialog();
                            tvFuelType.setText(mValue[postion]);
                            // The tag keeps the option's id string, which getCustomerInfo sends as
                            // the fuel type.
                            tvFuelType.setTag(dataFuelType.get(postion).getIdString());
                        }

                        @Override
                        public void onClickRightBtn(Integer[] postions) {
                        }

                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();
                            tvFuelType.setText("");
                            // Clearing sets the tag to "" rather than null, so the field is then
                            // sent as an empty value.
                            tvFuelType.setTag("");
                        }
                    });
            DialogUtil.showDialog(context, dialogView);
        } else {
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            // Fetches the options for this picker's DLBM code and level.
            httpHelper.getBaseCustomerInfo(DLBM.JB_RYZL.getCode(), DLBM.JB_RYZL.getLevel(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    DialogUtil.dismissProgress();
                    // The list is cleared before adding so that a repeated load cannot duplicate
                    // entries.
                    dataFuelType.clear();
                    dataFuelType.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
                    // The recursive call is safe because it happens only when the list is
                    // non-empty, which sends the second call down the dialog branch.
                    if (dataFuelType.size() > 0) {
                        showFuelType();
                    } else {
                        // On an empty reply the cache stays empty, so the next tap fetches again.
                        ToastUtil.showToast(context, "获取" + DLBM.JB_RYZL.getName() + "失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    ToastUtil.showToast(context, "获取" + DLBM.JB_RYZL.getName() + "失败，请重新获取");
                    DialogUtil.dismissProgress();
                }
            });
        }
    }

    /**
     * 选择车辆系列
     */
    private void showSeries() {
        // Series entries are VehicleSycTypeDto objects: labels come from getTreeName and ids from
        // getId rather than getIdString.
        if (dataSeries.size() > 0) {
            final String[] mValue = new String[dataSeries.size()];
            for (int i = 0; i < dataSeries.size(); i++) {
                mValue[i] = dataSeries.get(i).getTreeName();
            }
            CheckDialogView checkDialogView = new CheckDialogView();
            // The previously checked names are passed in so the dialog reopens with them ticked.
            View dialogView = checkDialogView.getDialogView(context, "请选择车辆系列", mValue, checkedSeries.toArray(new String[checkedSeries.size()]), false,
                    new CheckDialogView.DialogListener() {
                        @Override
                        public void onClickRightBtn(int postion) {

                        }

                        @Override
                        public void onClickRightBtn(Integer[] postions) {
                            DialogUtil.dissmissDialog();
                            // Selections are rebuilt from scratch in list order, whatever order
                            // the positions arrive in.
                            checkedSeries.clear();
                            String checkId = "";
                            for (int i = 0; i < dataSeries.size(); i++) {
                                if (isChecked(i, postions)) {
                                    checkedSeries.add(dataSeries.get(i).getTreeName());
                                    // A comma goes before every id except the first. Example: ids
                                    // 5, 7 and 9 with positions {2, 0} give checkId "5,9".
                                    if (checkedSeries.size() != 1) {
                                        checkId += ",";
                                    }
                                    checkId += dataSeries.get(i).getId();
                                }
                            }
                            // ArrayList.toString gives "[A, B]"; removing the brackets leaves "A,
                            // B" as the label. Any brackets inside a name are removed too.
                            tvSeries.setText(checkedSeries.toString().replace("[", "").replace("]", ""));
                            tvSeries.setTag(checkId);
                        }

                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();
                            checkedSeries.clear();
                            tvSeries.setText("");
                            tvSeries.setTag("");
                        }
                    });
            DialogUtil.showDialog(context, dialogView);
        } else {
            DialogUtil.showProgress(this);
            // Series are loaded by a fixed parent key through findByParentBh instead of
            // getBaseCustomerInfo.
            new CYHttpHelper().findByParentBh("shenyang_jinbei", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    DialogUtil.dismissProgress();
                    dataSeries.clear();
                    dataSeries.addAll(new CYHttpUtil().parseVehicleSycTypeDto(new String(arg2)));
                    if (dataSeries.size() > 0) {
                        showSeries();
                    } else {
                        ToastUtil.showToast(context, "获取车辆系列失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    ToastUtil.showToast(context, "获取车辆系列失败，请重新获取");
                    DialogUtil.dismissProgress();
                }
            });
        }
    }

    /**
     * 发动机
     */
    private void showEngine() {
        // Engine picker: multi-choice, with the same load-then-show flow as the other pickers.
        if (dataEngine.size() > 0) {
            final String[] mValue = new String[dataEngine.size()];
            for (int i = 0; i < dataEngine.size(); i++) {
                mValue[i] = dataEngine.get(i).getName();
            }
            CheckDialogView checkDialogView = new CheckDialogView();
            View dialogView = checkDialogView.getDialogView(context, "请选择发动机", mValue, checkedEngine.toArray(new String[checkedEngine.size()]), false,
                    new CheckDialogView.DialogListener() {
                        @Override
                        public void onClickRightBtn(int postion) {

                        }

                        @Override
                        public void onClickRightBtn(Integer[] postions) {
                            DialogUtil.dissmissDialog();
                            checkedEngine.clear();
                            String checkId = "";
                            // Example: names "X", "Y", "Z" with positions {1} give the label "Y"
                            // and the tag holding Y's id string alone.
                            for (int i = 0; i < dataEngine.size(); i++) {
                                if (isChecked(i, postions)) {
                                    checkedEngine.add(dataEngine.get(i).getName());
                                    if (checkedEngine.size() != 1) {
                                        checkId += ",";
                                    }
                                    checkId += dataEngine.get(i).getIdString();
                                }
                            }
                            tvEngine.setText(checkedEngine.toString().replace("[", "").replace("]", ""));
                            tvEngine.setTag(checkId);
                        }

                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();
                            checkedEngine.clear();
                            tvEngine.setText("");
                            tvEngine.setTag("");
                        }
                    });
            DialogUtil.showDialog(context, dialogView);
        } else {
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo(DLBM.JB_FDJ.getCode(), DLBM.JB_FDJ.getLevel(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    DialogUtil.dismissProgress();
                    dataEngine.clear();
                    dataEngine.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
                    if (dataEngine.size() > 0) {
                        showEngine();
                    } else {
                        ToastUtil.showToast(context, "获取发动机失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    ToastUtil.showToast(context, "获取发动机失败，请重新获取");
                    DialogUtil.dismissProgress();
                }
            });
        }
    }

    /**
     * 底盘轴距
     */
    private void showWheelbase() {
        // Wheelbase picker: multi-choice, with ids joined by commas into the tag.
        if (dataWheelbase.size() > 0) {
            final String[] mValue = new String[dataWheelbase.size()];
            for (int i = 0; i < dataWheelbase.size(); i++) {
                mValue[i] = dataWheelbase.get(i).getName();
            }
            CheckDialogView checkDialogView = new CheckDialogView();
            View dialogView = checkDialogView.getDialogView(context, "请选择" + DLBM.JB_ZJ.getName(), mValue, checkedWheelbase.toArray(new String[checkedWheelbase.size()]), false,
                    new CheckDialogView.DialogListener() {
                        @Override
                        public void onClickRightBtn(int postion) {

                        }

                        @Override
                        public void onClickRightBtn(Integer[] postions) {
                            DialogUtil.dissmissDialog();
                            checkedWheelbase.clear();
                            String checkId = "";
                            for (int i = 0; i < dataWheelbase.size(); i++) {
                                if (isChecked(i, postions)) {
                                    checkedWheelbase.add(dataWheelbase.get(i).getName());
                                    if (checkedWheelbase.size() != 1) {
                                        checkId += ",";
                                    }
                                    checkId += dataWheelbase.get(i).getIdString();
                                }
                            }
                            tvWheelbase.setText(checkedWheelbase.toString().replace("[", "").replace("]", ""));
                            tvWheelbase.setTag(checkId);
                        }

                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();
                            checkedWheelbase.clear();
                            tvWheelbase.setText("");
                            tvWheelbase.setTag("");
                        }
                    });
            DialogUtil.showDialog(context, dialogView);
        } else {
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo(DLBM.JB_ZJ.getCode(), DLBM.JB_ZJ.getLevel(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    DialogUtil.dismissProgress();
                    dataWheelbase.clear();
                    dataWheelbase.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
                    if (dataWheelbase.size() > 0) {
                        showWheelbase();
                    } else {
                        ToastUtil.showToast(context, "获取" + DLBM.JB_ZJ.getName() + "失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    ToastUtil.showToast(context, "获取" + DLBM.JB_ZJ.getName() + "失败，请重新获取");
                    DialogUtil.dismissProgress();
                }
            });
        }
    }

    /**
     * 驾驶室形式
     */
    private void showCab() {
        // Cab-form picker: single choice, storing one id string in the tag.
        if (dataCabForm.size() > 0) {
            final String[] mValue = new String[dataCabForm.size()];
            for (int i = 0; i < dataCabForm.size(); i++) {
                mValue[i] = dataCabForm.get(i).getName();
            }
            CheckDialogView checkDialogView = new CheckDialogView();
            View dialogView = checkDialogView.getDialogView(context, "请选择" + DLBM.JB_JSSXS.getName(), mValue, true,
                    new CheckDialogView.DialogListener() {
                        @Override
                        public void onClickRightBtn(int postion) {
                            DialogUtil.dissmissDialog();
                            tvCab.setText(mValue[postion]);
                            tvCab.setTag(dataCabForm.get(postion).getIdString());
                        }

                        @Override
                        public void onClickRightBtn(Integer[] postions) {
                        }

                        @Override
                        public void onClear() {
                            DialogUtil.dissmissDialog();
                            tvCab.setText("");
                            tvCab.setTag("");
                        }
                    });
            DialogUtil.showDialog(context, dialogView);
        } else {
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo(DLBM.JB_JSSXS.getCode(), DLBM.JB_JSSXS.getLevel(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    DialogUtil.dismissProgress();
                    dataCabForm.clear();
                    dataCabForm.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
                    if (dataCabForm.size() > 0) {
                        showCab();
                    } else {
                        ToastUtil.showToast(context, "获取" + DLBM.JB_JSSXS.getName() + "失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    ToastUtil.showToast(context, "获取" + DLBM.JB_JSSXS.getName() + "失败，请重新获取");
                    DialogUtil.dismissProgress();
                }
            });
        }
    }

    /**
     * 工程预算
     */
    private void showBudget() {
        // Budget picker: its options are cached in dataVisitType.
        if (dataVisitType.size() > 0) {
            final String[] arrayGcys = new String[dataVisitType.size()];
            for (int i = 0; i < dataVisitType.size(); i++) {
                arrayGcys[i] = dataVisitType.get(i).getName();
            }
            CheckDialogView checkDialogView = new CheckDialogView();
            // The title is built from the DLBM name for this option group.
            View dialogView = checkDialogView.getDialogView(context, "选择" + DLBM.JB_GCYS.getName(), arrayGcys, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    tvBudget.setText(arrayGcys[postion]);
                    tvBudget.setTag(dataVisitType.get(postion).getIdString());
                }

                @Override
                public void onClickRightBtn(Integer[] postions) {

                }

                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    tvBudget.setText("");
                    tvBudget.setTag("");
                }
            });
            DialogUtil.showDialog(context, dialogView);
        } else {
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo(DLBM.JB_GCYS.getCode(), DLBM.JB_GCYS.getLevel(), new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    DialogUtil.dismissProgress();
                    dataVisitType.clear();
                    dataVisitType.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
                    if (dataVisitType.size() > 0) {
                        showBudget();
                    } else {
                        ToastUtil.showToast(context, "获取" + DLBM.JB_GCYS.getName() + "失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    DialogUtil.dismissProgress();
                    ToastUtil.showToast(context, "获取" + DLBM.JB_GCYS.getName() + "失败，请重新获取");
                }
            });
        }
    }

    /**
     * 选择商用车目标车型
     */
    private void showTargetType() {
        // Target type is chosen from a tree built by CheckSycTypeDialogView; the tag keeps the
        // chosen node's code and the text its full path name.
        if (dataTargetType.size() > 0) {
            CheckSycTypeDialogView sycTypeDialogView = new CheckSycTypeDialogView();
            View dialogView = sycTypeDialogView.getDialogView(context, dataTargetType, new CheckSycTypeDialogView.DialogListener() {

                @Override
                public void onClickRightBtn(TreeNode treeNode, String fullName) {
                    DialogUtil.dissmissDialog();
                    tvTargetType.setText(fullName);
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
        } else {
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getVehicleTypeEnum(Constants.VehicleType.XC_JBSYC.getCode(), new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] data) {
                    DialogUtil.dismissProgress();
                    ArrayList<VehicleType> list = new CYHttpUtil().parseVehicleType(new String(data));
                    // The server's flat VehicleType list is turned into a tree under a temporary
                    // root, and only the root's children are cached, so the dialog starts at the
                    // first real level.
                    if (list.size() > 0) {
                        TreeNode root = new TreeNode();
                        CheckSycTypeDialogView sycTypeDialogView = new CheckSycTypeDialogView();
                        sycTypeDialogView.vehicleTypeToTreeNode(list, root);
                        dataTargetType.clear();
                        dataTargetType.addAll(root.getChildren());
                        // The call is recursive as in the other pickers; dataTargetType is
                        // non-empty whenever the root gained children.
                        showTargetType();
                    } else {
                        ToastUtil.showToast(context, "目标车型列表获取失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] data, Throwable arg3) {
                    DialogUtil.dismissProgress();
                    ToastUtil.showToast(context, "目标车型列表获取失败，请重新获取");
                }
            });
        }
    }

    /**
     * 选择来店渠道
     */
    private void showVisitChannel() {
        // Visit-channel picker: its options are cached in dataDudget and loaded by the
        // single-argument getBaseCustomerInfo overload.
        if (dataDudget.size() > 0) {
            final String[] arrayGcys = new String[dataDudget.size()];
            for (int i = 0; i < dataDudget.size(); i++) {
                arrayGcys[i] = dataDudget.get(i).getName();
            }
            CheckDialogView checkDialogView = new CheckDialogView();
            View dialogView = checkDialogView.getDialogView(context, "选择来店渠道", arrayGcys, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    tvVisitChannel.setText(arrayGcys[postion]);
                    tvVisitChannel.setTag(dataDudget.get(postion).getIdString());
                }

                @Override
                public void onClickRightBtn(Integer[] postions) {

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
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo("businessLDQD", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    DialogUtil.dismissProgress();
                    dataDudget.clear();
                    dataDudget.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
                    if (dataDudget.size() > 0) {
                        showVisitChannel();
                    } else {
                        ToastUtil.showToast(context, "获取来店渠道失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    DialogUtil.dismissProgress();
                    ToastUtil.showToast(context, "获取来店渠道失败，请重新获取");
                }
            });
        }
    }

    /**
     * 选择客户级别
     */
    private void showComeLevel() {
        // Customer-level picker: this is the value checkValue requires.
        if (dataComeLevel.size() > 0) {
            final String[] mVehicleTypeValue = new String[dataComeLevel.size()];
            for (int i = 0; i < dataComeLevel.size(); i++) {
                // Each dialog row shows the level's name and note separated by three tabs, while
                // the TextView later shows only the name.
                mVehicleTypeValue[i] = dataComeLevel.get(i).getName() + "\t\t\t" + dataComeLevel.get(i).getNote();
            }
            CheckDialogView checkDialogView = new CheckDialogView();
            View dialogView = checkDialogView.getDialogView(context, "请选择客户级别", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    tvCustomerLevel.setText(dataComeLevel.get(postion).getName());
                    tvCustomerLevel.setTag(dataComeLevel.get(postion).getIdString());
                }

                @Override
                public void onClickRightBtn(Integer[] postions) {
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
            httpHelper.getBaseCustomerInfo("baseKHJB", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    DialogUtil.dismissProgress();
                    dataComeLevel.clear();
                    dataComeLevel.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
                    if (dataComeLevel.size() > 0) {
                        showComeLevel();
                    } else {
                        ToastUtil.showToast(context, "获取客户级别失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    ToastUtil.showToast(context, "获取客户级别失败，请重新获取");
                    DialogUtil.dismissProgress();
                }
            });
        }
    }

    /**
     * 选择地区
     */
    private void showArea() {
        // The area dialog is built afresh on every tap: no area options are cached here.
        CheckAreaDialogView areaDialogView = new CheckAreaDialogView();
        View dialogView = areaDialogView.getDialogView(context, new CheckAreaDialogView.DialogListener() {
            @Override
            public void onClickRightBtn(ParId parId, String fullName) {
                DialogUtil.dissmissDialog();
                tvCustomerAddress.setText(fullName);
                // The text keeps the full area name and the tag keeps the area id string; both are
                // sent on submit.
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
     * 【来访类型】选择框
     */
    private void showVisitType() {
        // Visit-type picker: single choice, with options cached in dataCometype.
        if (dataCometype.size() > 0) {
            final String[] customerName = new String[dataCometype.size()];
            for (int i = 0; i < dataCometype.size(); i++) {
                customerName[i] = dataCometype.get(i).getName();
            }
            CheckDialogView checkDialogView = new CheckDialogView();
            View dialogView = checkDialogView.getDialogView(context, "请选择" + DLBM.JB_LFLX.getName(), customerName, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    tvVisitType.setText(customerName[postion]);
                    tvVisitType.setTag(dataCometype.get(postion).getIdString());
                }

                @Override
                public void onClickRightBtn(Integer[] postions) {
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
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo(DLBM.JB_LFLX.getCode(), DLBM.JB_LFLX.getLevel(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    DialogUtil.dismissProgress();
                    dataCometype.clear();
                    dataCometype.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
                    if (dataCometype.size() > 0) {
                        showVisitType();
                    } else {
                        ToastUtil.showToast(context, "获取" + DLBM.JB_LFLX.getName() + "失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    ToastUtil.showToast(context, "获取" + DLBM.JB_LFLX.getName() + "失败，请重新获取");
                    DialogUtil.dismissProgress();
                }
            });
        }
    }

    /**
     * 判断当前项是否选中
     */
    private boolean isChecked(int postion, Integer[] checkedPostion) {
        boolean ischecked = false;
        for (int i = 0; i < checkedPostion.length; i++) {
            if (postion == checkedPostion[i]) {
                ischecked = true;
                break;
            }
        }
        return ischecked;
    }

    /**
     * 上传音频
     */
    private void uploadRecorder() {
        // Uploads the file at fileName; the response decides whether playback becomes available.
        DialogUtil.showProgress(this, "上传中...");
        new CYHttpHelper().uploadFile(fileName, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] data) {
                DialogUtil.dismissProgress();
                String result = new String(data);
                try {
                    // The reply is expected to be {"files":[{"id":...,"url":...}]}. When there are
                    // several entries, the last one's values win.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("files");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        audioId = jsonArray.getJSONObject(i).optString("id");
                        audioUrl = jsonArray.getJSONObject(i).optString("url");
                    }

                    // The play icon is shown only when both values are non-empty; optString yields
                    // "" for missing keys, so a partial entry leads to the failure toast.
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
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                DialogUtil.dismissProgress();
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 停止录音
     */
    private void stopRecorder() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example after a very short tap. The recorder is then released and the upload
            // skipped.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            return;
        }
        recorder.release();
        // The upload runs only after stop has finalised the file.
        uploadRecorder();
    }

    /**
     * 开始录音
     */
    private void startRecorder() {
        // Resetting the id and url means that if this recording's upload fails, no earlier audio
        // is submitted or played.
        audioId = "";
        audioUrl = "";
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);
        // Each recording gets a new file in external storage named by the current millisecond
        // time, so earlier files are not overwritten.
        fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".amr";
        recorder = new MediaRecorder();
        // Source, output format, encoder and output file are set in this order, as MediaRecorder
        // requires before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(fileName);
        try {
            // Failures here are logged, and the recorder and the button are reset.
            recorder.prepare();
            recorder.start();
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseFailedRecorder();
        } catch (IOException e) {
            e.printStackTrace();
            releaseFailedRecorder();
        }
    }

    /**
     * Frees the recorder and returns the record button to its idle look and false tag, matching
     * what onClick does when stopping.
     */
    private void releaseFailedRecorder() {
        recorder.release();
        tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
        tvRecord.setText("点击说话");
        tvRecord.setTextColor(Color.parseColor("#76A6E3"));
        tvRecord.setTag(false);
    }

    /**
     * 播放录音
     */
    private void palyRecorder(final GifView playIcon) {
        // The static play background is swapped for the animated GIF while audio plays.
        ivPaly.setBackgroundDrawable(null);
        ivPaly.setMovieResource(R.drawable.v94_icon_audio_paly_anim);
        playIcon.setPaused(false);
        // Releasing any previous player ensures only one stream is active, so repeated taps
        // restart playback.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.reset();
        try {
            // audioUrl is a path appended to CYHttpConstant.FILEHTTPURL. prepareAsync() readies
            // the stream without blocking, and start() runs once it is ready.
            mediaPlayer.setDataSource(CYHttpConstant.FILEHTTPURL + audioUrl);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
            // When playback ends, the animation is paused and the static play icon returns.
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
        // Playback stops when the activity leaves the foreground.
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the activity is destroyed while still recording, the recorder is stopped and always
        // released; a failed stop is only logged.
        if (Boolean.parseBoolean(tvRecord.getTag().toString())) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
        }
        // The player is released and nulled so no MediaPlayer outlives the activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Always resets the icon. A playing player is only stopped and kept, to be freed later by
     * palyRecorder or onDestroy; an idle player is released and nulled.
     */
    private void stopPlay() {
        ivPaly.setPaused(true);
        ivPaly.setMovie(null);
        ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
