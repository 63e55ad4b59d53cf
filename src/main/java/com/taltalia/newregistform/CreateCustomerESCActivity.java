/*
 * Collects a used-vehicle customer registration form on one screen and posts it to the server as a
 * CustomerDto. Each picker opens a dialog, puts the chosen label in its TextView text and the
 * chosen id in that view's tag, and getCustomerInfo later reads those tags, so the views
 * themselves hold the form state. Option lists are fetched on first tap and cached in the
 * ArrayList fields; once a fetch fills the cache, the show method calls itself again to open the
 * dialog. A voice note is recorded to a local file and uploaded when recording stops. The returned
 * id is attached on submit and the returned url drives playback. Submitting runs checkValue,
 * builds the DTO and closes the screen with RESULT_OK when the server answers with status "0".
 */
package com.taltalia.newregistform;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.TreeNode;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.ParId;
import com.taltalia.model.VehicleBrand;
import com.taltalia.model.VehicleType;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.activity.ReleaseDetailsCxListFirstFloor;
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
 * 创建二手车客户登记表
 */
public class CreateCustomerESCActivity extends FragmentActivity implements View.OnClickListener {
    private TitleView titleView;// 自定义标题
    /**
     * The tag holds "customer_buy" or "customer_sell", set in initData and showCustomerType;
     * getCustomerInfo compares against "customer_buy" to choose between buyer and seller fields.
     */
    private TextView tvCustomerType;// 客户类型
    private EditText edCustomerName; // 客户姓名
    private EditText edCustomerPhone;// 客户电话
    private TextView tvFirstTime; // 初次来店时间
    private TextView tvNextTime;// 下次回访时间
    private TextView tvCustomerLevel;// 客户级别
    /**
     * Its visibility decides the customer level: checkValue demands a level and getCustomerInfo
     * sends one only while this layout is visible, and showCustomerType shows it for buyers and
     * hides it for sellers.
     */
    private LinearLayout layoutCustomerLevel;// 客户级别布局
    private TextView tvVisitType; // 来访类型
    private LinearLayout layoutVisitChannel;//来店渠道布局
    private TextView tvVisitChannel; // 来店渠道
    private TextView tvCustomerAddress; // 联系地址
    private EditText edCustomerDetailAddress; // 详细地址
    /**
     * The tag holds a Constants.VehicleType code. The passenger-car code selects the
     * brand/series/model branch in getCustomerInfo, and any other code selects the
     * commercial-vehicle branch.
     */
    private TextView tvVehicleType; // 车辆类型
    private LinearLayout layoutCYC;// 乘用车
    private TextView tvVehicleModels;// 车型
    private TextView tvVehicleLevel; // 车辆级别
    private LinearLayout layoutSYC;// 商用车
    private EditText edVehicleBrand;// 品牌
    private TextView tvTargetType;// 目标车型
    private LinearLayout layoutBuy;// 客户为买家
    private TextView tvbuyType; // 购车类型
    private TextView tvBudget; // 购车预算
    private LinearLayout layoutSell;// 客户为卖家
    private EditText edSellPrice; // 出售价格
    private EditText edEstimate; // 评估价格
    /**
     * The tag is a Boolean recording flag. False means idle, so a tap starts recording; true means
     * recording, so a tap stops it. onDestroy reads it to decide whether the recorder still needs
     * stopping.
     */
    private TextView tvRecord; //语音备注
    private GifView ivPaly; // 播放录音
    /**
     * A new player is made for each playback, and palyRecorder releases the previous instance
     * first so only one player holds native resources.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Local path of the latest recording, written by startRecorder and read by uploadRecorder.
     */
    private String fileName;
    /**
     * Server id of the uploaded clip. It is reset to empty when a new recording starts and
     * attached to the customer only when non-empty.
     */
    private String audioId;
    /**
     * Path returned by the upload, appended to CYHttpConstant.FILEHTTPURL to stream the clip in
     * palyRecorder.
     */
    private String audioUrl;
    private EditText edRemarks; //备注
    private TextView tvSubmit; // 提交
    /**
     * Created anew by startRecorder and released by stopRecorder, onRecorderFailed or onDestroy.
     */
    private MediaRecorder recorder;

    private Context context;

    /**
     * This list caches the purchase-budget options that showBudget loads with "vehicleGCYS"; it is
     * not used for visit types.
     */
    private ArrayList<ParId> dataVisitType = new ArrayList<>(); // 购车预算
    /**
     * Caches the store-channel options that showVisitChannel loads with "businessLDQD".
     */
    private ArrayList<ParId> dataDudget = new ArrayList<>();// 来访渠道
    /**
     * Caches the visit-type dictionary entries loaded by showVisitType through the KHLFLX path
     * code.
     */
    private ArrayList<ParId> dataCometype = new ArrayList<>();// 来访类型
    private ArrayList<ParId> dataComeLevel = new ArrayList<>(); //客户级别
    /**
     * Holds the first level of the commercial-vehicle target-type tree; the throwaway root built
     * in showTargetType is not kept.
     */
    private ArrayList<TreeNode> dataTargetType = new ArrayList<>(); // 目标车型
    private ArrayList<ParId> dataBuyType = new ArrayList<>();// 购车类型
    private ArrayList<VehicleBrand> dataBrand = new ArrayList<>();// 品牌
    private ArrayList<ParId> dataVehicleLevel = new ArrayList<>();// 车辆级别

    /**
     * Read from the launching intent under "businessRights". getCustomerInfo takes the business
     * member id from it, so the intent must carry this extra before submit.
     */
    private BusinessRights businessRights;
    /**
     * Brand, series and model ids returned by the model picker in onActivityResult;
     * getCustomerInfo sends all three only when the model text is non-empty.
     */
    private String pinpai;
    private String chexi;
    private String chexing;
    /**
     * Request code linking the model-picker launch in onClick to the result handled in
     * onActivityResult.
     */
    private  int request_select_car = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_create_esc);
        context = this;
        // bindViews must run before initData, because initData writes into the views that
        // bindViews looks up.
        bindViews();
        initData();
    }

    /**
     * Sets the starting form to buyer plus passenger car, the same state that position 0 of
     * showCustomerType and showVehicleType produce, except that layoutCustomerLevel keeps the
     * visibility defined in the layout.
     */
    private void initData() {
        businessRights=(BusinessRights)getIntent().getSerializableExtra("businessRights");
        tvCustomerType.setText("买家");
        tvCustomerType.setTag("customer_buy");
        layoutVisitChannel.setVisibility(View.VISIBLE);
        layoutBuy.setVisibility(View.VISIBLE);
        layoutSell.setVisibility(View.GONE);
        tvVehicleType.setText("乘用车");
        tvVehicleType.setTag(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode());
        layoutCYC.setVisibility(View.VISIBLE);
        layoutSYC.setVisibility(View.GONE);



    }

    private void bindViews() {

        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("创建二手车客户登记表");
        titleView.setLeftBtnImg(R.drawable.assessjiantou);
        titleView.setBack();
        tvCustomerType = (TextView) findViewById(R.id.tvCustomerType);
        edCustomerName = (EditText) findViewById(R.id.edCustomerName);
        edCustomerPhone = (EditText) findViewById(R.id.edCustomerPhone);
        tvFirstTime = (TextView) findViewById(R.id.tvFirstTime);
        tvNextTime = (TextView) findViewById(R.id.tvNextTime);
        tvCustomerLevel = (TextView) findViewById(R.id.tvCustomerLevel);
        layoutCustomerLevel = (LinearLayout) findViewById(R.id.layoutCustomerLevel);
        tvVisitType = (TextView) findViewById(R.id.tvVisitType);
        layoutVisitChannel= (LinearLayout) findViewById(R.id.layoutVisitChannel);
        tvVisitChannel = (TextView) findViewById(R.id.tvVisitChannel);
        tvCustomerAddress = (TextView) findViewById(R.id.tvCustomerAddress);
        edCustomerDetailAddress = (EditText) findViewById(R.id.edCustomerDetailAddress);
        tvVehicleType = (TextView) findViewById(R.id.tvVehicleType);
        layoutCYC = (LinearLayout) findViewById(R.id.layoutCYC);
        tvVehicleModels = (TextView) findViewById(R.id.tvVehicleModels);
        tvVehicleLevel = (TextView) findViewById(R.id.tvVehicleLevel);
        layoutSYC = (LinearLayout) findViewById(R.id.layoutSYC);
        edVehicleBrand = (EditText) findViewById(R.id.edVehicleBrand);
        tvTargetType = (TextView) findViewById(R.id.tvTargetType);
        layoutBuy = (LinearLayout) findViewById(R.id.layoutBuy);
        tvbuyType = (TextView) findViewById(R.id.tvbuyType);
        tvBudget = (TextView) findViewById(R.id.tvBudget);
        layoutSell = (LinearLayout) findViewById(R.id.layoutSell);
        edSellPrice = (EditText) findViewById(R.id.edSellPrice);
        edEstimate = (EditText) findViewById(R.id.edEstimate);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        // Seeds the recording flag so the first tap parses "false" and starts recording; onClick
        // and onDestroy both call toString on this tag, so it must never be null.
        tvRecord.setTag(false);
        ivPaly = (GifView) findViewById(R.id.ivPaly);
        edRemarks = (EditText) findViewById(R.id.edRemarks);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        CYUtil.setPricePoint(edSellPrice);
        CYUtil.setPricePoint(edEstimate);

        tvCustomerType.setOnClickListener(this);
        tvFirstTime.setOnClickListener(this);
        tvNextTime.setOnClickListener(this);
        tvCustomerLevel.setOnClickListener(this);
        tvVisitType.setOnClickListener(this);
        tvVisitChannel.setOnClickListener(this);
        tvCustomerAddress.setOnClickListener(this);
        tvVehicleType.setOnClickListener(this);
        tvVehicleModels.setOnClickListener(this);
        tvVehicleLevel.setOnClickListener(this);
        tvTargetType.setOnClickListener(this);
        tvbuyType.setOnClickListener(this);
        tvBudget.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);


        // ScrollView 嵌套 EditText 解决
        edRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Walks four levels up to the scroll container and stops it from intercepting
                // touches, so a drag inside the remarks box scrolls the text instead of the page.
                // Returning false lets the EditText still handle the event. The chain depends on
                // the layout keeping this nesting depth.
                v.getParent().getParent().getParent().getParent()
                        .requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });


    }


    @Override
    public void onClick(View v) {
        // Every view registered in bindViews is routed here. tvVehicleModels opens a separate
        // activity; the other cases open dialogs or act at once.
        switch (v.getId()) {
            case R.id.tvCustomerType: // 客户类型 确定客户是买家还是卖家
                showCustomerType();
                break;
            case R.id.tvFirstTime: // 初次来访时间
                DialogUtil.showDateTimeDialog(context, new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        // A first-visit date is accepted only when it lies between
                        // DateUtils.getDateBefore(now, 3) and the current moment, both ends
                        // inclusive. A future date or one before that bound only shows a toast and
                        // leaves the field unchanged.
                        Date befDate=DateUtils.getDateBefore(new Date(),3);
                        Date currDate=new  Date();
                        if(befDate.getTime()<=date.getTime()&&date.getTime()<=currDate.getTime()) {
                            tvFirstTime.setText(DateUtils.formatDate(date));
                        }else{
                            Toast.makeText(context,"请选择三天以内的日期",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.tvNextTime: // 下次回访时间
                DialogUtil.showDateTimeDialog(context, new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        Date currDate=new  Date();
                        // Any date earlier than the current instant is rejected. An accepted date
                        // is shown formatted and later parsed back by getCustomerInfo.
                        if(date.getTime()<currDate.getTime()){
                            Toast.makeText(context,"请选择今天以后的日期",Toast.LENGTH_SHORT).show();
                        }else{
                            tvNextTime.setText(DateUtils.formatDate(date));
                        }
                    }
                });
                break;
            case R.id.tvRecord:// 语音备注
                // The tag is a Boolean, so its string form is "true" or "false". The button's look
                // flips before the recorder call, and startRecorder restores the idle look itself
                // through onRecorderFailed if recording cannot begin.
                boolean isRecord = Boolean.parseBoolean(v.getTag().toString());
                if (isRecord) {
                    tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
                    tvRecord.setText("点击说话");
                    tvRecord.setTextColor(Color.parseColor("#76A6E3"));
                    v.setTag(false);
                    stopRecorder();
                } else {
                    tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
                    tvRecord.setText("点击停止");
                    tvRecord.setTextColor(Color.parseColor("#FFFFFF"));
                    v.setTag(true);
                    startRecorder();
                }
                break;
            case R.id.ivPaly: // 播放录音
                palyRecorder((GifView) v);
                break;
            case R.id.tvSubmit: // 保存
               submitCustomer();
                break;
            case R.id.tvCustomerLevel: // 客户级别
                showComeLevel();
                break;
            case R.id.tvVisitChannel: // 来访渠道
                showVisitChannel();
                break;
            case R.id.tvCustomerAddress: // 选择客户地址
                showArea();
                break;
            case R.id.tvVisitType: // 来访类型
                showVisitType();
                break;
            case R.id.tvVehicleType: // 车辆类型
                showVehicleType();
                break;
            case R.id.tvVehicleModels: // 车型
                // The picked model comes back in onActivityResult under request_select_car.
                startActivityForResult(new Intent().setClass(context, ReleaseDetailsCxListFirstFloor.class), request_select_car);
                break;
            case R.id.tvVehicleLevel: // 车辆级别
                showVehicleLevel();
                break;
            case R.id.tvTargetType: // 目标车型
                showTargetType();
                break;
            case R.id.tvbuyType: // 购车类型
                showBuyType();
                break;
            case R.id.tvBudget: // 购车预算
                showBudget();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the model picker is handled. A cancel, or a result without
        // data, keeps the earlier model text and ids.
        if (requestCode == request_select_car && RESULT_OK == resultCode) {
            if (data != null) {
                // The name and the three ids are read from extras whose keys are string resources,
                // so these keys must match the ones the picker activity writes.
                String carname = data.getStringExtra(getString(R.string.intent_key_car_fullname));
                tvVehicleModels.setText(carname);

                pinpai = data.getStringExtra(getString(R.string.intent_key_car_type_id));
                chexi = data.getStringExtra(getString(R.string.intent_key_car_cx_id));
                chexing = data.getStringExtra(getString(R.string.intent_key_car_style_id));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提交客户信息
     */
    private void submitCustomer() {
        // checkValue stops at the first failing rule and has already shown its toast, so in that
        // case nothing is sent and no progress dialog appears.
        if (checkValue()) { // 有效性检查
            DialogUtil.showProgress(context); //显示加载对话框
            CustomerDto customer=getCustomerInfo();
            // 创建客户
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.createCustomer(context, customer, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    // The body is decoded with the platform default charset before parsing.
                    String json = new String(responseBody);
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    ResponseBean responseBean = httpUtil.parseResponseBean(json);
                    // Status "0" means success. setResult(RESULT_OK) tells the launching screen a
                    // customer was created before this one closes. Any other status keeps the form
                    // open and shows the server's info text.
                    if (responseBean.getStatus().equals("0")) {
                        ToastUtil.showToast(context, "客户登记表创建成功！");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToast(context, responseBean.getInfo());
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // The progress dialog is closed on both outcomes so the screen is not left
                    // blocked.
                    DialogUtil.dismissProgress();
                    ToastUtil.showToast(context, "客户登记表创建失败！");
                }
            });
        }
    }

    /**
     * Builds the request from the views' current state: fixed fields first, then optional ones
     * only where a tag or a visible section shows a value was chosen. For example, a seller with a
     * commercial vehicle gets csjg, pgjg, sycpinpai and, if a target type was picked, sycmbcx, but
     * no budget, channel or model ids.
     */
    private CustomerDto getCustomerInfo() {
        CustomerDto customer = new CustomerDto();

        String carStyle = tvVehicleType.getTag().toString();
        customer.setVehStyle(carStyle); // 车辆类型
        customer.setDatasource("android"); // 终端类型

        String customerType=tvCustomerType.getTag().toString();
        customer.setCustomerType(customerType); // 客户类型 buy 买家 sell 卖家


        // The record is filed under the ESC vehicle-type code, separately from the
        // passenger/commercial style set above.
        customer.setVehType(Constants.VehicleType.ESC.getCode());

        MemberDto memberDto = new MemberDto();
        // The creator is the logged-in member from CYSharedUtil. The business member comes from
        // the BusinessRights passed in the intent.
        memberDto.setId(CYSharedUtil.getLoginIdInfo().getId());
        customer.setMember(memberDto); // 创建人
        MemberDto businessDto = new MemberDto();
        businessDto.setId(businessRights.getBusinessMemberId());
        customer.setBusinessMember(businessDto); // 自主经营人
        customer.setCustomerName(edCustomerName.getText().toString()); // 客户名字
        customer.setPhone(edCustomerPhone.getText().toString()); // 手机
        // Both dates are parsed back from the text written by the date dialogs; checkValue has
        // already required both to be filled.
        customer.setLfsj(DateUtils.getDate(tvFirstTime.getText().toString()));// 初次来访时间
        customer.setXshfsj(DateUtils.getDate(tvNextTime.getText().toString()));// 下次回访时间


        // checkValue already required non-empty level text whenever this layout is visible, and
        // picking a level writes the tag together with the text.
        if(layoutCustomerLevel.getVisibility()==View.VISIBLE){
            customer.setCustomerLevel(tvCustomerLevel.getTag().toString()); // 客户级别
        }

        if(tvVisitType.getTag()!=null){
            customer.setLx(tvVisitType.getTag().toString()); // 来访类型
        }

        // Region id, full name and detailed address are sent together, and only once showArea has
        // written a tag.
        if(tvCustomerAddress.getTag()!=null){
            customer.setQyfullname(tvCustomerAddress.getText().toString());
            customer.setQy(tvCustomerAddress.getTag().toString()); // 地区
            customer.setAddress(edCustomerDetailAddress.getText().toString());
        }

        // Buyer and seller fields exclude each other. A buyer never sends prices and a seller
        // never sends channel, budget or purchase type, even if those views still hold values from
        // before the type was switched.
        if(tvCustomerType.getTag().toString().equals("customer_buy")){ // 客户为买家
            if(tvVisitChannel.getTag()!=null){
                customer.setLdqd(tvVisitChannel.getTag().toString());// 来店渠道
            }
            if(tvBudget.getTag()!=null){
                customer.setGcys(tvBudget.getTag().toString());// 购车预算
            }
            if(tvbuyType.getTag()!=null){
                customer.setGclx(tvbuyType.getTag().toString()); //购车类型
            }
        }else{  // 客户为卖家
            // Prices are sent as trimmed text, so an empty field goes out as an empty string.
            customer.setCsjg(edSellPrice.getText().toString().trim()); //出售价格
            customer.setPgjg(edEstimate.getText().toString().trim()); // 评估价格

        }



        if(tvVehicleType.getTag().toString().equals(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode())) {
            // The model ids are sent only when the model text is set; onActivityResult writes the
            // text and the ids together.
            if(!TextUtils.isEmpty(tvVehicleModels.getText().toString())){
                customer.setPinpai(pinpai); // 品牌
                customer.setChexi(chexi); // 车系
                customer.setCx(chexing); // 车型
            }
            if(tvVehicleLevel.getTag()!=null){
                customer.setCljb(tvVehicleLevel.getTag().toString()); // 车辆级别
            }

        }
        else{
            // Commercial vehicles send free-typed brand text instead of picker ids.
            customer.setSycpinpai(edVehicleBrand.getText().toString().trim());
            if (tvTargetType.getTag() != null) {
                customer.setSycmbcx(tvTargetType.getTag().toString());
            }
        }

        // This applies to both vehicle types whenever a target-type tag exists.
        if(tvTargetType.getTag()!=null){
            customer.setSycmbcx(tvTargetType.getTag().toString()); // 目标车型
        }

        // Attaches the voice note by id. An empty id sends no attachment list; this covers no
        // recording, a failed upload, and a new recording not yet uploaded.
        if(!TextUtils.isEmpty(audioId)){
            List<String> fjList=new ArrayList<>();
            fjList.add(audioId);
            customer.setFj(fjList); //附件
        }

        customer.setBz(edRemarks.getText().toString());
        return customer;
    }


    /**
     * 客户信息的有效性检查
     */
    private boolean checkValue() {
        // Checks run in a fixed order and only the first failure is reported: name present, name
        // in Chinese characters, 11-character phone, first date, next date, date order, level
        // (only while its layout is visible), then visit type. Returns true only when every check
        // passes.
        boolean isValid = false;
        String customerName = edCustomerName.getText().toString().trim();
        if (TextUtils.isEmpty(customerName)) {
            ToastUtil.showToast(context, "请输入来访客户姓名");
        } else if (!PatternUtil.isChineseChar(customerName)) {
            ToastUtil.showToast(context, "请输入来访客户的中文名");
        } else {
            String phone = edCustomerPhone.getText().toString().trim();
            // Only the length is checked here, so any 11-character entry passes this step.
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
                } else if (layoutCustomerLevel.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
                    ToastUtil.showToast(context, "请选择客户级别");
                } else if (tvVisitType.getTag() == null) {
                    ToastUtil.showToast(context, "请选择来访类型");
                } else {
                    isValid = true;
                }

            }
        }
        return isValid;
    }

    /**
     * 显示车辆级别
     */
    private void showVehicleLevel() {
        // Shared pattern of the list pickers. With a cached list, a label array is built in the
        // same order, so a chosen position indexes both the array and the list. With an empty
        // cache, the list is fetched, the cache refilled, and this method called again to show the
        // dialog. A fetch that yields nothing only shows a toast, so the next tap fetches again.
        if (dataVehicleLevel.size() > 0) {
            final String[] mVehicleLevelValue = new String[dataVehicleLevel.size()];
            for (int i = 0; i < dataVehicleLevel.size(); i++) {
                mVehicleLevelValue[i] = dataVehicleLevel.get(i).getName();
            }

            CheckDialogView checkDialog = new CheckDialogView();
            View view = checkDialog.getDialogView(context, "请选择车辆级别", mVehicleLevelValue, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    // The position indexes both the label array and the cached list because the
                    // array was built from that list in order.
                    tvVehicleLevel.setText(mVehicleLevelValue[postion]);
                    tvVehicleLevel.setTag(dataVehicleLevel.get(postion).getIdString());
                }

                @Override
                public void onClickRightBtn(Integer[] postions) {

                }

                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    tvVehicleLevel.setText("");
                    // Clearing writes an empty string rather than null into the tag.
                    tvVehicleLevel.setTag("");
                }
            });
            DialogUtil.showDialog(context, view);
        } else {
            // 下载车辆级别列表
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo("vehicleCLJB", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    String result = new String(responseBody);
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    dataVehicleLevel.clear();
                    // Vehicle levels go through parseGcys, the same parser used for the other
                    // ParId lists.
                    dataVehicleLevel.addAll(httpUtil.parseGcys(result));
                    if (dataVehicleLevel.size() > 0) {
                        // The cache is non-empty now, so this second call takes the dialog branch
                        // and does not fetch again.
                        showVehicleLevel();
                    } else {
                        ToastUtil.showToast(context, "获取车辆级别失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    ToastUtil.showToast(context, "获取车辆级别失败，请重新获取");
                    DialogUtil.dismissProgress();
                }

            });


        }
    }

    /**
     * 显示客户购车预算
     */
    private void showBudget() {
        // Budget options live in dataVisitType; the label array is built from that list so the
        // chosen position indexes both.
        if (dataVisitType.size() > 0) {
            final String[] arrayGcys = new String[dataVisitType.size()];
            for (int i = 0; i < dataVisitType.size(); i++) {
                arrayGcys[i] = dataVisitType.get(i).getName();
            }

            CheckDialogView checkDialog = new CheckDialogView();
            View view = checkDialog.getDialogView(context, "选择购车预算", arrayGcys, true, new CheckDialogView.DialogListener() {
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
            DialogUtil.showDialog(context, view);
        } else {
            // 下载购车预算列表
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo("vehicleGCYS", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    String result = new String(responseBody);
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    dataVisitType.clear();
                    dataVisitType.addAll(httpUtil.parseGcys(result));
                    if (dataVisitType.size() > 0) {
                        showBudget();
                    } else {
                        ToastUtil.showToast(context, "获取购车预算失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    DialogUtil.dismissProgress();
                    ToastUtil.showToast(context, "获取购车预算失败，请重新获取");
                }

            });


        }
    }

    /**
     * 显示目标车型
     */
    private void showTargetType() {
        // Unlike the flat pickers, this one shows a tree. The tag gets the chosen node's code, and
        // the text gets the full name the dialog builds for it.
        if (dataTargetType.size() > 0) {
            CheckSycTypeDialogView checkDialog = new CheckSycTypeDialogView();
            View view = checkDialog.getDialogView(context, dataTargetType, new CheckSycTypeDialogView.DialogListener() {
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
            DialogUtil.showDialog(context, view);
        } else {
            // 下载目标车型列表
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getVehicleTypeEnum(Constants.VehicleType.ESC_SYC.getCode(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    String result = new String(responseBody);
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    ArrayList<VehicleType> list = httpUtil.parseVehicleType(result);
                    if (list.size() > 0) {
                        // The fetched VehicleType list is turned into a tree under a throwaway
                        // root. Only the root's children are cached, so the dialog starts at the
                        // first real level.
                        TreeNode root = new TreeNode();
                        CheckSycTypeDialogView sycTypeDialogView = new CheckSycTypeDialogView();
                        sycTypeDialogView.vehicleTypeToTreeNode(list, root);
                        dataTargetType.clear();
                        dataTargetType.addAll(root.getChildren());
                        showTargetType();
                    } else {
                        ToastUtil.showToast(context, "目标车型列表获取失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    DialogUtil.dismissProgress();
                    ToastUtil.showToast(context, "目标车型列表获取失败，请重新获取");
                }
            });


        }
    }

    /**
     * 显示购车类型
     */
    private void showBuyType() {
        if (dataBuyType.size() > 0) {
            final String[] mVehicleTypeValue = new String[dataBuyType.size()];
            for (int i = 0; i < dataBuyType.size(); i++) {
                mVehicleTypeValue[i] = dataBuyType.get(i).getName();
            }

            CheckDialogView checkDialog = new CheckDialogView();
            View view = checkDialog.getDialogView(context, "请选择购车类型", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    tvbuyType.setText(mVehicleTypeValue[postion]);
                    tvbuyType.setTag(dataBuyType.get(postion).getIdString());
                }

                @Override
                public void onClickRightBtn(Integer[] postions) {

                }

                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    tvbuyType.setText("");
                    tvbuyType.setTag("");
                }
            });
            DialogUtil.showDialog(context, view);
        } else {
            // 下载购车类型
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            // Purchase types come from the dictionary service, addressed by the GCLX path code and
            // its level rather than by a base-info key.
            String code = CustomerConstants.DLBM.GCLX.getCode();
            int level = CustomerConstants.DLBM.GCLX.getLevel();
            httpHelper.findDictionaryByPathCode(code, level, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    String result = new String(responseBody);
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    dataBuyType.clear();
                    dataBuyType.addAll(httpUtil.parseGcys(result));

                    if (dataBuyType.size() > 0) {
                        showBuyType();
                    } else {
                        ToastUtil.showToast(context, "获取购车类型失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    ToastUtil.showToast(context, "获取购车类型失败，请重新获取");
                    DialogUtil.dismissProgress();
                }

            });
        }
    }

    /**
     * 显示来访渠道
     */
    private void showVisitChannel() {
        if (dataDudget.size() > 0) {
            final String[] arrayGcys = new String[dataDudget.size()];
            for (int i = 0; i < dataDudget.size(); i++) {
                arrayGcys[i] = dataDudget.get(i).getName();
            }

            CheckDialogView checkDialog = new CheckDialogView();
            View view = checkDialog.getDialogView(context, "选择来店渠道", arrayGcys, true, new CheckDialogView.DialogListener() {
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
            DialogUtil.showDialog(context, view);
        } else {
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo("businessLDQD",new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    String result = new String(responseBody);
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    dataDudget.clear();
                    dataDudget.addAll(httpUtil.parseGcys(result));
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
     * 显示客户级别
     */
    private void showComeLevel() {
        if (dataComeLevel.size() > 0) {
            final String[] mVehicleTypeValue = new String[dataComeLevel.size()];
            for (int i = 0; i < dataComeLevel.size(); i++) {
                // The dialog lists each level as its name, three tabs and its note, but only the
                // bare name goes into the text view.
                mVehicleTypeValue[i] =  dataComeLevel.get(i).getName()+"\t\t\t"+dataComeLevel.get(i).getNote() ;
            }

            CheckDialogView checkDialog = new CheckDialogView();
            View view = checkDialog.getDialogView(context, "请选择客户级别", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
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
            DialogUtil.showDialog(context, view);
        } else {
            // 下载 客户级别列表
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.getBaseCustomerInfo("baseKHJB",new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    String result = new String(responseBody);
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    dataComeLevel.clear();
                    dataComeLevel.addAll(httpUtil.parseGcys(result));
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
     * 显示联系地址
     */
    private void showArea() {
        // The area dialog gets no list from this class, so nothing is cached here. The tag
        // receives the region id and the text the full name.
        CheckAreaDialogView checkDialog = new CheckAreaDialogView();
        View view = checkDialog.getDialogView(context, new CheckAreaDialogView.DialogListener() {
            @Override
            public void onClickRightBtn(ParId parId, String fullName) {
                DialogUtil.dissmissDialog();
                tvCustomerAddress.setText(fullName);
                tvCustomerAddress.setTag(parId.getIdString());
            }

            @Override
            public void onClear() {
                DialogUtil.dissmissDialog();
                tvCustomerAddress.setText("");
                tvCustomerAddress.setTag("");
            }
        });
        DialogUtil.showDialog(context, view);
    }

    /**
     * 显示客户跟踪回访来访类型
     */
    private void showVisitType() {
        if (dataCometype.size() > 0) {
            final String[] customerName = new String[dataCometype.size()];
            for (int i = 0; i < dataCometype.size(); i++) {
                customerName[i] = dataCometype.get(i).getName();
            }

            CheckDialogView checkDialog = new CheckDialogView();
            // The title and both error toasts reuse the KHLFLX dictionary entry's name, so they
            // read the same as that entry.
            View view = checkDialog.getDialogView(context, "请选择" + CustomerConstants.DLBM.KHLFLX.getName(), customerName, true, new CheckDialogView.DialogListener() {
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
            DialogUtil.showDialog(context, view);
        } else {
            DialogUtil.showProgress(this);
            CYHttpHelper httpHelper = new CYHttpHelper();
            httpHelper.findDictionaryByPathCode(CustomerConstants.DLBM.KHLFLX.getCode(), CustomerConstants.DLBM.KHLFLX.getLevel(), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    DialogUtil.dismissProgress();
                    String result = new String(responseBody);
                    CYHttpUtil httpUtil = new CYHttpUtil();
                    dataCometype.clear();
                    dataCometype.addAll(httpUtil.parseGcys(result));
                    if (dataCometype.size() > 0) {
                        showVisitType();
                    } else {
                        ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.KHLFLX.getName() + "失败，请重新获取");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.KHLFLX.getName() + "失败，请重新获取");
                    DialogUtil.dismissProgress();
                }

            });
        }
    }


    /**
     * 此次是否被选中
     */
    private boolean isChecked(int postion, Integer[] checkedPostion) {
        // Linear scan returning true as soon as postion appears in checkedPostion; an empty array
        // gives false. The comparison unboxes each Integer, so a null element would throw a
        // NullPointerException.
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
     * 上传录音
     */
    private void uploadRecorder() {
        // Called only after a successful stopRecorder, so fileName points at a finished recording.
        DialogUtil.showProgress(this, "上传中...");
        CYHttpHelper httpHelper = new CYHttpHelper();
        httpHelper.uploadFile(fileName, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                DialogUtil.dismissProgress();
                String result = new String(responseBody);
                //  解析返回的数据
                try {
                    // The response must be a JSON object with a "files" array. Each element
                    // overwrites audioId and audioUrl, so with several entries the last one wins.
                    // With an empty array both keep the empty values set by startRecorder and the
                    // upload is reported as failed.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("files");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        audioId = jsonArray.getJSONObject(i).optString("id");
                        audioUrl = jsonArray.getJSONObject(i).optString("url");
                    }
                    if (TextUtils.isEmpty(audioId) || TextUtils.isEmpty(audioUrl)) {
                        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // 显示播放录音按钮
                        ivPaly.setVisibility(View.VISIBLE);
                        // The play button is shown as a static icon. Clearing the movie and
                        // setting the background replaces any animation left from an earlier
                        // playback.
                        ivPaly.setMovie(null);
                        ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
                    }
                } catch (Exception e) {
                    // A body that is not the expected JSON is only logged, so no toast appears and
                    // the play button stays hidden.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                DialogUtil.dismissProgress();
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 停止录音
     */
    private void stopRecorder() {
        // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such as
        // when stop follows start almost at once. In that case the recorder is released and
        // nothing is uploaded.
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            return;
        }
        // The recording is complete once stop returns, so the upload only begins after a
        // successful stop.
        recorder.release();
        // 上传录音文件
        uploadRecorder();
    }

    /**
     * 开始录音
     */
    private void startRecorder() {

        // Clearing the previous clip's id and url first means a submit during or after this new
        // recording will not attach the old clip.
        audioId="";
        audioUrl="";

        // Any playback animation is paused, and the play button stays hidden until the new clip
        // has been uploaded.
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);
        // 创建录音存储文件 ----start--
        this.fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".amr";
        // 创建录音存储文件 ----end--

        // **************************录音开始***********************
        recorder = new MediaRecorder();
        // The setter order follows MediaRecorder's state machine: source, then output format, then
        // encoder and output file, then prepare and start. Calling them out of order throws
        // IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置输出格式
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        // 设置声音编码格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // 设置录音输出文件
        recorder.setOutputFile(fileName);
        // A failed prepare or start releases the recorder and puts the button back to its idle
        // state, so the next tap starts a new recording.
        try {
            // 预期准备
            recorder.prepare();
            // 录制开始
            recorder.start();
        } catch (RuntimeException e) {
            e.printStackTrace();
            onRecorderFailed();
        } catch (IOException e) {
            e.printStackTrace();
            onRecorderFailed();
        }
        // **************************录音结束***********************
    }

    /**
     * Releases and nulls the recorder and restores tvRecord to the idle look and false flag that
     * onClick sets when recording stops. onDestroy then skips the recorder, and the next tap
     * starts a fresh recording.
     */
    private void onRecorderFailed() {
        recorder.release();
        recorder = null;
        tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
        tvRecord.setText("点击说话");
        tvRecord.setTextColor(Color.parseColor("#76A6E3"));
        tvRecord.setTag(false);
    }

    /**
     * 播放录音
     */
    private void palyRecorder(final GifView playIcon) {

        // 清除播放按钮背景
        ivPaly.setBackgroundDrawable(null);
        // 设置录音播放中动态图片
        ivPaly.setMovieResource(R.drawable.v94_icon_audio_paly_anim);
        // playIcon is the clicked view, which is the same widget as ivPaly.
        playIcon.setPaused(false);
        // Each tap starts a fresh player, and releasing the old one first stops any clip still
        // playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.reset();
        try {
            // The clip is streamed from the server, at FILEHTTPURL plus the uploaded path, rather
            // than read from the local file.
            mediaPlayer.setDataSource(CYHttpConstant.FILEHTTPURL + audioUrl);
            // prepareAsync() returns at once; playback starts when the remote stream is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
            // When playback ends, the animation is paused and the static play icon restored,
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
            // Setup errors from the data source or player state are only logged.
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    /**
     * 显示客户类型
     */
    private void showCustomerType() {
        // Position 0 is buyer and 1 is seller; the tag values written below are the ones
        // getCustomerInfo compares against.
        final String[] data = {"买家", "卖家"};
        CheckDialogView checkDialogView = new CheckDialogView();
        View dialogView = checkDialogView.getDialogView(this, "请选择客户类型", data, true, new CheckDialogView.DialogListener() {
            @Override
            public void onClickRightBtn(int postion) {
                DialogUtil.dissmissDialog();
                tvCustomerType.setText(data[postion]);
                if (postion == 0) {
                  // Switching shows only the matching sections. Hidden fields keep their values,
                  // but getCustomerInfo reads only the side that matches the tag.
                  layoutCustomerLevel.setVisibility(View.VISIBLE);
                    tvCustomerType.setTag("customer_buy");
                    layoutVisitChannel.setVisibility(View.VISIBLE);
                    layoutBuy.setVisibility(View.VISIBLE);
                    layoutSell.setVisibility(View.GONE);
                } else {
                  layoutCustomerLevel.setVisibility(View.GONE);
                    tvCustomerType.setTag("customer_sell");
                    layoutVisitChannel.setVisibility(View.GONE);
                    layoutBuy.setVisibility(View.GONE);
                    layoutSell.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onClear() {
                // Clearing only closes the dialog, so the customer type always keeps a value.
                DialogUtil.dissmissDialog();
            }

            @Override
            public void onClickRightBtn(Integer[] postions) {
            }


        });
        DialogUtil.showDialog(this, dialogView);
    }


    /**
     * 显示车辆类型
     */
    private void showVehicleType() {
        // Position 0 is passenger car and 1 is commercial vehicle. The tag gets the matching
        // Constants code that getCustomerInfo branches on.
        final String[] data = {"乘用车", "商用车"};
        CheckDialogView checkDialogView = new CheckDialogView();
        View dialogView = checkDialogView.getDialogView(this, "请选择车辆类型", data, true, new CheckDialogView.DialogListener() {
            @Override
            public void onClickRightBtn(int postion) {
                DialogUtil.dissmissDialog();
                tvVehicleType.setText(data[postion]);
                if (postion == 0) {
                    tvVehicleType.setTag(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode());
                    layoutCYC.setVisibility(View.VISIBLE);
                    layoutSYC.setVisibility(View.GONE);
                } else {
                    tvVehicleType.setTag(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode());
                    layoutCYC.setVisibility(View.GONE);
                    layoutSYC.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onClear() {
                // Clearing only closes the dialog, so the vehicle type always keeps a code.
                DialogUtil.dissmissDialog();
            }

            @Override
            public void onClickRightBtn(Integer[] postions) {
            }


        });
        DialogUtil.showDialog(this, dialogView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops or cancels playback, so audio does not continue in the
        // background.
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        // The recorder is stopped only while the flag shows a recording in progress. stop may
        // throw when too little was captured; that is caught so release still runs. Nothing is
        // uploaded on this path.
        if (recorder != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        if (mediaPlayer != null) {
            // Releasing here frees the player's native resources, whether it finished, was stopped
            // or was reset in onPause.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    private void stopPlay() {
        // Restores the static play icon first, then either stops a running clip or resets a player
        // that has not started yet.
        ivPaly.setPaused(true);
        ivPaly.setMovie(null);
        ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if (mediaPlayer != null) {
            // Cancels a pending prepareAsync, so the clip does not start after the screen left.
            mediaPlayer.reset();
        }
    }
}
