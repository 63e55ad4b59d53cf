/*
 * Shows a check-in screen that submits the device's current location and an optional note to the
 * server, then clears a related reminder. The location listener fills ppd and enables the submit
 * button once usable coordinates arrive. A Timer asks the server every 30 seconds for data whose
 * server time is shown as the clock. onSuccess routes each reply by request id: a successful save
 * starts the reminder update, and a successful update closes the screen.
 */
package com.taltalia.manager;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.locationservice.LocationService;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.model.RightsInfoResult;
import com.taltalia.manager.model.ZJteamRightsResult;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchPositionDto;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ManagerZJSignActivity extends BaseActivity {

    private TitleView mTvTitle;
    private LocationService locationService;
    private TextView mTvTime;                   //时间
    private TextView mTvLoaction;               //地点
    private EditText mEtSignRemark;             //备注
    private TextView mTvContentCount;           //字数统计
    private TextView mTvFinishZJSign;           //完成代办事项
    /**
     * Shared between the location callback, which overwrites its fields on each fix, and the
     * submit click, which sends it as is.
     */
    private PunchPositionDto ppd;
    private Timer timer;
    private TimerTask task;
    /**
     * Request ids passed to ManagerImp; onSuccess switches on them to tell the three replies
     * apart.
     */
    private final int REQUEST_SAVE_SIGN = 1001;
    private final int REQUEST_SIGN_NOTICE_DISMISS = 1003;
    private final int REQUEST_RIGHTS = 1004;
    /**
     * Read once from the launching Intent and sent with the save, reminder and rights requests
     * alike.
     */
    private String businessmemberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_sign);
        initView();
        initdata();
        addLisener();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tvTitle);
        mTvTitle.setTitle("签到");
        mTvTitle.setLeftBtnImg(R.mipmap.icon_back);
        mTvTitle.setBack();
        mTvTime = findViewById(R.id.tvTime);
        mTvLoaction = findViewById(R.id.tvLoaction);
        mEtSignRemark = findViewById(R.id.etSignRemark);
        mTvContentCount = findViewById(R.id.tvContentCount);
        mTvFinishZJSign = findViewById(R.id.tvFinishZJSign);
        ppd = new PunchPositionDto();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                refreshTime();
            }
        };
        // The first run is immediate, then every 30000 ms on the Timer's own thread; onDestroy
        // cancels the Timer.
        timer.schedule(task, 0, 30 * 1000);
        // Stays disabled and grey until the location callback gets coordinates that pass its
        // validity check.
        mTvFinishZJSign.setEnabled(false);
        mTvFinishZJSign.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_grey_square_solid_shape));
    }

    private void initdata() {
        businessmemberId = getIntent().getStringExtra("businessmemberId");
    }

    private void addLisener() {
        mTvFinishZJSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a rapid second tap so one check-in is not sent twice.
                if (!ViewUtils.isDoubleClick()) {
                    DialogUtil.showProgress(ManagerZJSignActivity.this);
                    String note = mEtSignRemark.getText().toString().trim();
                    // String.valueOf of a double gives "4.9E-324" only for Double.MIN_VALUE, so a
                    // fix with either coordinate equal to that value is refused here as well as in
                    // the callback.
                    if (!String.valueOf(ppd.getLongitude()).equals("4.9E-324") && !String.valueOf(ppd.getLatitude()).equals("4.9E-324")) {
                        // The reply arrives in onSuccess under REQUEST_SAVE_SIGN, where the
                        // progress dialog opened above is dismissed.
                        addReqeust(ManagerImp.savePersonPunchFootPrintPosition(REQUEST_SAVE_SIGN, QqyConstantPool.getID(ManagerZJSignActivity.this), ppd, businessmemberId, note, ManagerZJSignActivity.this));
                    } else {
                        DialogUtil.dismissProgress();
                        Toast.makeText(ManagerZJSignActivity.this, "定位信息有误，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mEtSignRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length but never more than 500, e.g. 12 characters give
                // "12/500" and 620 characters give "500/500"; the text itself is not shortened
                // here.
                String content = mEtSignRemark.getText().toString();
                if (!StringUtils.isEmpty(content)) {
                    if (content.length() > 500) {
                        mTvContentCount.setText("500/500");
                    } else {
                        mTvContentCount.setText(content.length() + "/500");
                    }
                } else {
                    mTvContentCount.setText("0/500");
                }
            }
        });
    }

    private void refreshTime() {
        // Its reply is used only for the server time in the REQUEST_RIGHTS branch of onSuccess.
        addReqeust(ManagerImp.findPersonGroupRelated(REQUEST_RIGHTS, businessmemberId, QqyConstantPool.getID(this), this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        final String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
        };

        // Both callbacks are empty, so location tracking below starts whether or not the
        // permissions are granted.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, new PermissionsResultAction() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {
            }
        });
        // -----------location config ------------
        locationService = ((App) getApplication()).locationService;
        // 注册监听
        locationService.registerListener(mListener);
        // The option must be set before start() so the service runs with it.
        locationService.setLocationOption(locationService.getOption());
        locationService.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Pairs with the registration in onStart so the listener stops receiving fixes after the
        // activity is gone.
        locationService.unregisterListener(mListener);
        locationService.stop();
    }

    /**
     * 定位结果回调
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results and server errors are dropped; network and criteria errors only show a
            // toast and still fall through to copying the fields below.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(ManagerZJSignActivity.this, "请检查网络是否通畅", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(ManagerZJSignActivity.this, "请检查手机GPS是否打开或者手机是否处于飞行模式下", Toast.LENGTH_SHORT).show();
                }
                String cityName = location.getCity();
                // Once a fix carries a city name, updates stop, so later movement does not change
                // ppd unless onStart starts the service again.
                if (!StringUtils.isEmpty(cityName)) {
                    locationService.stop();
                }
                mTvLoaction.setText(location.getAddress().address);
                ppd.setLatitude(location.getLatitude());
                ppd.setLongitude(location.getLongitude());
                // The SDK gives speed and radius as float; they are boxed into Double for the DTO.
                ppd.setSpeed(new Double(location.getSpeed()));
                ppd.setAccuracy(new Double(location.getRadius()));
                ppd.setNetworkType(location.getNetworkLocationType());
                ppd.setPosition(location.getAddress().address);
                // 经纬度为 4.9E-324 时视为定位无效
                if (String.valueOf(ppd.getLongitude()).equals("4.9E-324") || String.valueOf(ppd.getLatitude()).equals("4.9E-324")) {
                    Toast.makeText(ManagerZJSignActivity.this, "定位信息有误，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    // A single valid fix is enough to enable submitting, and the button is not
                    // disabled again by a later invalid fix.
                    mTvFinishZJSign.setEnabled(true);
                    mTvFinishZJSign.setBackground(ContextCompat.getDrawable(ManagerZJSignActivity.this, R.drawable.bg_blue_square_shape));
                }
            }
        }
    };

    @Override
    public void onSuccess(int actionId, Object object) {
        // Submitting is a two-step chain: a save with code 0 triggers updateRemindStatus, and that
        // reply decides whether the screen closes.
        switch (actionId) {
            case REQUEST_SAVE_SIGN:
                DialogUtil.dismissProgress();
                BaseResult result = (BaseResult) object;
                // Any other code leaves the screen open with the dialog dismissed and no message.
                if (result.getCode() == 0) {
                    addReqeust(ManagerImp.updateRemindStatus(REQUEST_SIGN_NOTICE_DISMISS, businessmemberId, QqyConstantPool.getID(this), this));
                }
                break;
            case REQUEST_SIGN_NOTICE_DISMISS:
                BaseResult result1 = (BaseResult) object;
                // A null reply still closes the screen, while a non-null reply with a non-zero
                // code keeps it open silently.
                if(result1!=null){
                    if (result1.getCode() == 0) {
                        Toast.makeText(ManagerZJSignActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }else{
                    finish();
                }
                break;
            case REQUEST_RIGHTS:
                ZJteamRightsResult resultTime = (ZJteamRightsResult) object;
                RightsInfoResult info = resultTime.getResult();
                String ortime = info.getServerTime();
                // The server time string is parsed as epoch milliseconds and shown in 24-hour
                // form, e.g. "09:05".
                String time = DateUtil.dataFormat(new Date(Long.parseLong(ortime)), "HH:mm");
                mTvTime.setText(time + "        " + "足迹签到");
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // A toast is shown only when offline or on a weak network; other failures just close the
        // progress dialog.
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(int actionId, Object object) {
        // Used for every request id, so a failed time refresh also shows this message.
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
