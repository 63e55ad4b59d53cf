/*
 * Shows today's attendance punch state for one tenant and lets the user punch in or upload a
 * location, using device fixes from the Baidu location SDK. A refresh request fills a PuchResult,
 * whose result drives updateView and supplies the punch ranges and punch id that the click
 * handlers use later. The location listener keeps the latest usable fix in locationInfo, which the
 * click handlers read to build PunchMobileLocationDto requests, and a successful save triggers
 * another refresh. Data is refreshed on resume and then every 30 seconds by a Timer, which
 * onDestroy cancels along with the location service.
 */
package com.taltalia.manager;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.locationservice.LocationService;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.QYNetWorkUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.adapter.SignInfoAdapter;
import com.taltalia.manager.adapter.SignLactionAdapter;
import com.taltalia.manager.model.PuchResult;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchMobileDataDto;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchMobileDto;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchMobileLocationDto;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchMobilePositionDto;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchRangeDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ManagerSignActivity extends BaseActivity {
    private TitleView titleView;
    private TextView tvTime, tvDate, tvReceive, tvSignTime, tvNoSign, tvRemark;
    private LinearLayout layoutNoSign, linSign, linCurrentPosition;
    private NoScrollListView listView, listViewLcation;
    private SignInfoAdapter signInfoAdapter;
    private SignLactionAdapter signLactionAdapter;
    private ImageView ivSign;
    /**
     * Action ids sent with each request and switched on in onSuccess, onErrorResponse and onError
     * to tell the calls apart: 1001 loads punch info, 1002 is the position upload from tvReceive
     * and 1003 is the punch from ivSign.
     */
    private final int REQUEST_SIGN_INFO = 1001;
    private final int REQUEST_SIGN_SAVE_LOCATION_roal = 1002;
    private final int REQUEST_SIGN_SAVE_LOCATION = 1003;
    private Timer timer;
    private TimerTask task;
    /**
     * Tenant id from the launching intent's extra; it is sent with every request and passed on to
     * the remark screen.
     */
    private String businessmemberId = "";
    /**
     * Backing lists owned by the two adapters; they are cleared and refilled in place so the
     * adapters see new rows after notifyDataSetChanged.
     */
    private List<PunchMobilePositionDto> signLactionData = new ArrayList<>();
    private List<PunchMobileDataDto> signData = new ArrayList<>();
    /**
     * Last punch-info response; it is null until the first refresh succeeds, and the click
     * handlers refuse to act while it or its result is null.
     */
    private PuchResult puchMobile;
    /**
     * Most recent usable fix stored by mlisener; it is null until one arrives.
     */
    private BDLocation locationInfo;
    private LocationService locationService;
    /**
     * Allowed punch areas from the last response that carried any; a later empty or null list
     * leaves the old ones in place.
     */
    private List<PunchRangeDto> ranges;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_sign);
        // Permission request goes out before the views are bound; its results come back through
        // onRequestPermissionsResult.
        requestPermission();
        bindViews();
        initData();
        addLisener();
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.viewTitle);
        titleView.setTitle("考勤打卡");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        ivSign = (ImageView) findViewById(R.id.ivSign);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvReceive = (TextView) findViewById(R.id.tvReceive);
        tvSignTime = (TextView) findViewById(R.id.tvSignTime);
        tvNoSign = (TextView) findViewById(R.id.tvNoSign);
        layoutNoSign = (LinearLayout) findViewById(R.id.layoutNoSign);
        linSign = (LinearLayout) findViewById(R.id.linSign);
        linCurrentPosition = (LinearLayout) findViewById(R.id.linCurrentPosition);
        listView = (NoScrollListView) findViewById(R.id.listView);
        tvRemark = (TextView) findViewById(R.id.tvRemark);
        listViewLcation = (NoScrollListView) findViewById(R.id.listViewLcation);
        signInfoAdapter = new SignInfoAdapter(ManagerSignActivity.this, signData);
        listView.setAdapter(signInfoAdapter);
        signLactionAdapter = new SignLactionAdapter(ManagerSignActivity.this, signLactionData);
        listViewLcation.setAdapter(signLactionAdapter);
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                refreshData();
            }
        };
        // The Timer's own thread calls refreshData, first 30 s after creation and then every 30 s;
        // onResume covers the immediate load.
        timer.schedule(task, 30 * 1000, 30 * 1000);//延时30s后执行，30s执行一次
        businessmemberId = getIntent().getStringExtra("businessmemberId");
    }

    private void requestPermission() {
        // Both callbacks are empty, so the screen carries on whether or not permissions are
        // granted; without location permission no fix may arrive and the punch path shows its
        // relocate toast.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(String permission) {
                    }
                });
    }

    private void initData() {
        businessmemberId = getIntent().getStringExtra("businessmemberId");
    }

    private void addLisener() {
        ivSign.setOnClickListener(this);
        tvReceive.setOnClickListener(this);
        tvRemark.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeat taps are dropped before any request is built.
        if (ViewUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvRemark:
                if (puchMobile != null && puchMobile.getResult() != null) {
                    Intent intent = new Intent(ManagerSignActivity.this, ManagerSignRemarkActivity.class);
                    intent.putExtra("businessmemberId", businessmemberId);
                    intent.putExtra("id", puchMobile.getResult().getPersonPunchId());
                    intent.putExtra("remark", tvRemark.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(ManagerSignActivity.this, "此账号数据有误，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivSign:
                // The range check runs before the data checks; with no ranges or no fix yet,
                // isInRange returns true, so the missing-fix toast below handles that case.
                if (!isInRange()) {
                    Toast.makeText(ManagerSignActivity.this, "不在打卡范围内", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (puchMobile == null || puchMobile.getResult() == null) {
                    Toast.makeText(ManagerSignActivity.this, "此账号数据有误，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    //判断是否签到
                    if (puchMobile.getResult().isHasPunch()) {
                        // When hasPunch is set, the request carries the punch id from the last
                        // refresh plus every field of the current fix.
                        PunchMobileLocationDto pmdsign = new PunchMobileLocationDto();
                        pmdsign.setTenantId(businessmemberId);
                        pmdsign.setPersonPunchId(puchMobile.getResult().getPersonPunchId());
                        pmdsign.setPunchFrom("android");
                        if (locationInfo != null) {
                            pmdsign.setLongitude(locationInfo.getLongitude());
                            pmdsign.setLatitude(locationInfo.getLatitude());
                            pmdsign.setSpeed(Double.valueOf(locationInfo.getSpeed()));
                            pmdsign.setAccuracy(Double.valueOf(locationInfo.getRadius()));
                            // Maps the SDK's network location code: "cl" becomes the current
                            // mobile network type from QYNetWorkUtil, "wf" becomes wifi, and "ll",
                            // any other code or null stays gps.
                            String type = "gps";
                            if (locationInfo.getNetworkLocationType() != null) {
                                switch (locationInfo.getNetworkLocationType()) {
                                    case "cl":
                                        type = QYNetWorkUtil.getCurrentNetworkType(this);
                                        break;
                                    case "wf":
                                        type = "wifi";
                                        break;
                                    case "ll":
                                        type = "gps";
                                        break;
                                }
                            }
                            pmdsign.setNetworkType(type);
                            // Position text is the street address followed by the SDK's semantic
                            // tag.
                            pmdsign.setPosition(locationInfo.getAddress().address + locationInfo.getSemaAptag());
                            DialogUtil.showProgress(ManagerSignActivity.this);
                            addReqeust(ManagerImp.LocationSign(REQUEST_SIGN_SAVE_LOCATION, pmdsign, ManagerSignActivity.this));
                            // The button stays disabled until an error callback re-enables it, or
                            // until a refresh whose result has punching open and shift strings
                            // makes it clickable again in updateView.
                            ivSign.setClickable(false);

                        } else {
                            Toast.makeText(ManagerSignActivity.this, "请打开GPS或网络重新定位签到", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // With punching closed, a non-empty punch list means the user already
                        // punched today; otherwise the message is that the account may not punch.
                        if (puchMobile.getResult().getPunchDataList() != null && ((puchMobile.getResult().getPunchDataList()).size())>0) {
                            Toast.makeText(ManagerSignActivity.this, "您今天已经签过到了", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(ManagerSignActivity.this, "没有权限，暂时不能签到", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                break;
            case R.id.tvReceive:
                // Uploads the current position without the range check. Unlike the punch path, it
                // requires a fix up front, sends the SDK's network code unmapped and shows no
                // progress dialog.
                if (puchMobile != null && puchMobile.getResult() != null && locationInfo != null) {
                    PunchMobileLocationDto pmd = new PunchMobileLocationDto();
                    pmd.setTenantId(businessmemberId);
                    pmd.setPersonPunchId(puchMobile.getResult().getPersonPunchId());
                    pmd.setPunchFrom("android");
                    pmd.setLongitude(locationInfo.getLongitude());
                    pmd.setLatitude(locationInfo.getLatitude());
                    pmd.setSpeed(Double.valueOf(locationInfo.getSpeed()));
                    pmd.setAccuracy(Double.valueOf(locationInfo.getRadius()));
                    pmd.setNetworkType(locationInfo.getNetworkLocationType());
                    pmd.setPosition(locationInfo.getAddress().address + locationInfo.getSemaAptag());
                    addReqeust(ManagerImp.SaveLocationSign(REQUEST_SIGN_SAVE_LOCATION_roal, pmd, ManagerSignActivity.this));
                } else {
                    Toast.makeText(ManagerSignActivity.this, "此账号数据有误，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Returns true as soon as the fix lies within any range, with a distance equal to the radius
     * counting as inside, and returns false only after the last range fails. With no ranges or no
     * fix it returns true. Example: for ranges of 200 m and 500 m at distances of 300 m and 400 m,
     * the first fails but is not last, and the second gives 400 ≤ 500, so the result is true.
     */
    private boolean isInRange() {
        // 尚未定位时交由后续的定位检查提示
        if (ranges != null && ranges.size() > 0 && locationInfo != null) {
            for (int i = 0; i < ranges.size(); i++) {
                LatLng l1 = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
                LatLng l2 = new LatLng(ranges.get(i).getLatitude(), ranges.get(i).getLongitude());
                double distance = DistanceUtil.getDistance(l1, l2);
                if (!(distance>ranges.get(i).getRange())){
                    return true;
                }else {
                    if (i+1==ranges.size()){
                        return false;
                    }
                }
            }
        } else {
            return true;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers on the shared application location service every time the activity starts;
        // onDestroy unregisters the listener.
        locationService = ((App) getApplication()).locationService;
        locationService.registerListener(mlisener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    private void refreshData() {
        // Loads punch info for the logged-in id and the tenant; the response arrives in onSuccess
        // under REQUEST_SIGN_INFO.
        addReqeust(ManagerImp.getSignInfo(REQUEST_SIGN_INFO, QqyConstantPool.getID(ManagerSignActivity.this), businessmemberId, ManagerSignActivity.this));
    }


    /**
     * Renders one response: clock and date, whether the punch button is enabled, shift times,
     * punch list, positions and remark. With punching open and shift strings present, the button
     * is enabled. With no shift strings, the sign and position blocks are hidden and the no-shift
     * notice is shown.
     */
    private void updateView(PunchMobileDto puchMobile) {
        String time = puchMobile.getTime();
        tvTime.setText(time);
        tvDate.setText(puchMobile.getDate() + "   " + puchMobile.getWeek());
        if (puchMobile.isHasPunch()) {
            String[] pcsd = puchMobile.getPunchStrings();
            String pcsdStr = "";
            if (pcsd != null && pcsd.length > 0) {
                tvNoSign.setVisibility(View.GONE);
                linSign.setVisibility(View.VISIBLE);
                // Each time gets six leading spaces, so ["09:00", "18:00"] becomes "      09:00
                // 18:00".
                for (String pcsdstr : pcsd) {
                    pcsdStr = pcsdStr + "      " + pcsdstr;
                }
                tvSignTime.setText(pcsdStr);
                ivSign.setImageResource(R.mipmap.icon_manager_signon);
                ivSign.setClickable(true);
            } else {
                tvNoSign.setText("该公司未设置班次，暂时不可以签到！");
                tvNoSign.setVisibility(View.VISIBLE);
                linSign.setVisibility(View.GONE);
                linCurrentPosition.setVisibility(View.GONE);
                ivSign.setImageResource(R.mipmap.icon_manager_signoff);
                ivSign.setClickable(false);
            }
        } else {
            ivSign.setImageResource(R.mipmap.icon_manager_signoff);
            ivSign.setClickable(false);
            String[] pcsd = puchMobile.getPunchStrings();
            if (pcsd == null || pcsd.length == 0) {
                tvNoSign.setText("该公司未设置班次，暂时不可以签到！");
                tvNoSign.setVisibility(View.VISIBLE);
                linSign.setVisibility(View.GONE);
                linCurrentPosition.setVisibility(View.GONE);
            }
        }
        // A non-empty punch list makes linSign visible again even when the shift branch above hid
        // it.
        if (puchMobile.getPunchDataList() != null && puchMobile.getPunchDataList().size() > 0) {
            linSign.setVisibility(View.VISIBLE);
            layoutNoSign.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            signData.clear();
            signData.addAll(puchMobile.getPunchDataList());
            signInfoAdapter.notifyDataSetChanged();
        } else {
            layoutNoSign.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // A null or empty position list leaves the previous rows on screen.
        if (puchMobile.getPunchPositionList() != null) {
            if (puchMobile.getPunchPositionList().size() > 0) {
                signLactionData.clear();
                signLactionData.addAll(puchMobile.getPunchPositionList());
                signLactionAdapter.notifyDataSetChanged();
            }
        }
        if (!StringUtils.isEmpty(puchMobile.getRemark())) {
            tvRemark.setText(puchMobile.getRemark());
        } else {
            tvRemark.setText("");
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        DialogUtil.dismissProgress();
        switch (actionId) {
            case REQUEST_SIGN_INFO:
                puchMobile = (PuchResult) object;
                if (puchMobile != null) {
                    if (puchMobile.getResult() != null) {
                        // Ranges are replaced only by a non-empty list, so isInRange keeps using
                        // the last known areas.
                        if (puchMobile.getResult().getRanges() != null && puchMobile.getResult().getRanges().size() > 0) {
                            ranges = puchMobile.getResult().getRanges();
                        }
                        updateView(puchMobile.getResult());
                    }
                }
                break;
            case REQUEST_SIGN_SAVE_LOCATION_roal:
                BaseResult result = (BaseResult) object;
                if (result != null && result.getCode() == 0) {
                    // Both save paths reload punch info so the new punch or position shows up on
                    // screen.
                    refreshData();

                }
                break;
            case REQUEST_SIGN_SAVE_LOCATION:
                BaseResult resultSign = (BaseResult) object;
                if (resultSign != null && resultSign.getCode() == 0) {
                    refreshData();
                }

                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Either save id re-enables the punch button here, although only the punch path disables
        // it beforehand.
        if (actionId == REQUEST_SIGN_SAVE_LOCATION_roal || actionId == REQUEST_SIGN_SAVE_LOCATION) {
            ivSign.setClickable(true);
        }
        DialogUtil.dismissProgress();
        // A toast appears only when the device is offline or on a weak network; other failures
        // pass without a message.
        if (!NetworkUtils.isConnected(ManagerSignActivity.this)) {
            Toast.makeText(ManagerSignActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(ManagerSignActivity.this)) {
            Toast.makeText(ManagerSignActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        // Only the position upload re-enables the button here; both branches show the same toast.
        if (actionId == REQUEST_SIGN_SAVE_LOCATION_roal) {
            ivSign.setClickable(true);
            Toast.makeText(ManagerSignActivity.this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ManagerSignActivity.this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 定位SDK监听函数
     */
    private BDLocationListener mlisener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // A server-error fix is ignored without a message, and the previous locationInfo
                // is kept.
                if (bdLocation.getLocType() == BDLocation.TypeServerError) {

                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(ManagerSignActivity.this, "请检查网络是否通畅", Toast.LENGTH_SHORT).show();
                } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(ManagerSignActivity.this, "请检查手机GPS是否打开或者手机是否处于飞行模式下", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other location type becomes the current fix. The service stops once a
                    // fix carries a non-empty street address, so no further fixes arrive until
                    // onStart starts it again.
                    locationInfo = bdLocation;
                    if (!StringUtils.isEmpty(locationInfo.getAddress().address)) {
                        locationService.stop();
                    }

                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer ends the 30 s refreshes; the listener is removed before the shared
        // service is stopped.
        timer.cancel();
        locationService.unregisterListener(mlisener);
        locationService.stop();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards results to the grant library so the callbacks given in requestPermission are
        // delivered.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
