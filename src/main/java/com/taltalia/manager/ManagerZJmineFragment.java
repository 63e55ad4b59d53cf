/*
 * Shows one member's sign-in locations for a chosen day as a list and as markers on two maps, a
 * small one and a full-size one, centred on the first entry. Three request ids route the server
 * replies through onSuccess: the day's location list, the reminder banner, and the server time
 * that a timer polls every 30 seconds for the clock text. The date dialog, onResume and
 * refreshData share selectedDay, where null means today. Reminders are requested only while today
 * is shown. The two map views need the fragment's resume, pause and destroy passed on to them.
 */
package com.taltalia.manager;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.manager.adapter.ZJinfolistAdapter;
import com.taltalia.manager.model.SignNoticeResult;
import com.taltalia.manager.model.ZJlistByDateResult;
import com.taltalia.manager.model.ZJteamRightsResult;
import com.zf.qqcy.dataService.oa.footprint.api.v1.dto.PunchRemindDto;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchLocationDto;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchPositionDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ManagerZJmineFragment extends BaseFragment {
    private ImageView mIvRL;
    private TextView mTvDate;
    private TextView mTvTime;
    private NoScrollListView mLvzj;
    private ZJinfolistAdapter madapter;
    private ArrayList<PunchLocationDto> mlist;
    private ImageView mivDelete;
    /**
     * Starts as "" and is replaced from the arguments in initData; every request passes it as the
     * member whose records are loaded.
     */
    private String businessmemberId ="";
    private ImageView mBtnSign;
    private TextureMapView mMapview;
    private TextureMapView mapview960;
    private TimerTask task;
    private Timer timer;
    private BaiduMap baidumap;
    private BaiduMap baidumap960;
    private TextView tvsignCount;
    private TextView tvSeePart;
    private TextView tvSeeAll;
    private TextView tvNodata;
    private DatePickerDialog dpa;
    private FrameLayout layall;
    private TextView relNotice;
    private RelativeLayout rellayNotice;
    private ScrollView svOther;
    /**
     * Epoch milliseconds as a decimal string, parsed with Long.parseLong wherever used; set from
     * the arguments, then replaced by each server-time reply.
     */
    private String ortime;
    /**
     * The "yyyy-MM-dd" day picked in the dialog; null stands for today in both refreshData and
     * onResume.
     */
    private String selectedDay;
    /**
     * The three ids must stay distinct, since onSuccess tells the replies apart only by them.
     */
    private final int REQUEST_SIGN_NOTICE = 1002;//消息
    private final int REQUEST_ZJ_LIST = 1003;//进出列表
    private final int REQUEST_RIGHTS = 1004;//服务器时间

    /**
     * Every call returns a new instance carrying its own businessmemberId and ortime.
     */
    public static ManagerZJmineFragment getInstance(String businessmemberId,String ortime) {
        ManagerZJmineFragment managerZJmineFragment = new ManagerZJmineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("businessmemberId",businessmemberId);
        bundle.putString("ortime",ortime);
        managerZJmineFragment.setArguments(bundle);
        return managerZJmineFragment;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters on the layout's root are not resolved
        // against a container.
        View rootview = inflater.inflate(R.layout.fragment_zj_mine, null);
        mMapview = (TextureMapView) rootview.findViewById(R.id.mapview180);
        mapview960 = (TextureMapView) rootview.findViewById(R.id.mapviewAll);
        rellayNotice = (RelativeLayout) rootview.findViewById(R.id.rellayNotice);
        mBtnSign = (ImageView) rootview.findViewById(R.id.btnSign);
        mivDelete = (ImageView) rootview.findViewById(R.id.ivDelete);
        mTvTime = (TextView) rootview.findViewById(R.id.tvTime);
        mTvDate = (TextView) rootview.findViewById(R.id.tvDate);
        tvsignCount = (TextView) rootview.findViewById(R.id.tvsignCount);
        tvSeePart = (TextView) rootview.findViewById(R.id.tvSeePart);
        tvSeeAll = (TextView) rootview.findViewById(R.id.tvSeeAll);
        tvNodata = (TextView) rootview.findViewById(R.id.tvNodata);
        mIvRL = (ImageView) rootview.findViewById(R.id.ivRL);
        mLvzj = (NoScrollListView) rootview.findViewById(R.id.lvzj);
        layall = (FrameLayout) rootview.findViewById(R.id.layall);
        relNotice = (TextView) rootview.findViewById(R.id.relNotice);
        svOther = (ScrollView) rootview.findViewById(R.id.svOther);

        // Both maps start as normal maps at zoom 14 with the zoom buttons hidden; setCenter later
        // keeps zoom 14 when it moves them.
        baidumap = mMapview.getMap();
        baidumap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        mMapview.showZoomControls(false);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        baidumap.setMapStatus(msu);

        baidumap960 = mapview960.getMap();
        baidumap960.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        mapview960.showZoomControls(false);
        MapStatusUpdate msu960 = MapStatusUpdateFactory.zoomTo(14.0f);
        baidumap960.setMapStatus(msu960);

        // The adapter holds this same list instance; onSuccess clears and refills it in place and
        // then notifies, so the field must not be reassigned.
        mlist = new ArrayList<PunchLocationDto>();
        madapter = new ZJinfolistAdapter(mlist, getActivity());
        mLvzj.setAdapter(madapter);

        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                refreshTime();
            }
        };

        // The first run fires at once, then every 30000 ms on the timer's own thread; each run
        // only sends the request, and the clock text changes when the REQUEST_RIGHTS reply
        // arrives.
        timer.schedule(task, 0, 1000 * 30);//每30秒刷新一次时间

        //日期选择器
        Calendar currentcalendar = Calendar.getInstance();
        // A picked day is stored, the reminder banner is hidden until a reminder request (sent
        // only for today) shows it again, and the list is reloaded for that day; picking two days
        // ago hides the sign button and sends only the list request.
        dpa = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {

                // Only year, month and day are set, so the hour and minute stay those of the
                // current moment, and the time text set below shows the current time.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DATE, dayOfMonth);
                //判断选择的时间是否是今天
                String time = DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd");
                selectedDay = time;
                if (time.equals(DateUtil.dataFormat(new Date(), "yyyy-MM-dd"))) {
                    mBtnSign.setVisibility(View.VISIBLE);//今天的话显示
                    addReqeust(ManagerImp.findMyRemindByDay(REQUEST_SIGN_NOTICE,businessmemberId, QqyConstantPool.getID(getActivity()), ManagerZJmineFragment.this));
                } else {
                    mBtnSign.setVisibility(View.GONE);///展示的为历史记录/过去的日期隐藏
                }
                //设置时、周、日
                mTvTime.setText(DateUtil.dataFormat(calendar.getTime(), "HH:mm"));
                // Calendar.DAY_OF_WEEK gives 1 for Sunday up to 7 for Saturday; that number is
                // passed as a string to DateUtil.transWeekToCn with the given prefix.
                mTvDate.setText(DateUtil.dataFormat(calendar.getTime(), "M月d日        ") + DateUtil.transWeekToCn(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)), "星期"));
                rellayNotice.setVisibility(View.GONE);//打卡提醒先隐藏
                //列表数据刷新
                addReqeust(ManagerImp.findPunchLocationListByDay(REQUEST_ZJ_LIST, businessmemberId,
                        QqyConstantPool.getID(getActivity()), time, ManagerZJmineFragment.this));
                dpa.dismiss();
            }
        }, currentcalendar.get(Calendar.YEAR), currentcalendar.get(Calendar.MONTH), currentcalendar.get(Calendar.DAY_OF_MONTH));
        // On API 22 the upper bound is one day after now via DateUtil.getDateAfter; on every other
        // level it is the current moment, so later days cannot be picked.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            dpa.getDatePicker().setMaxDate(DateUtil.getDateAfter(new Date(), 1).getTime());
        } else {
            dpa.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        // initData writes to the time and date views, so it must run after they are found; the
        // listeners are attached last.
        initData();
        addLisener();
        return rootview;
    }

    /**
     * Runs on the timer thread; the reply carries the server time used for the clock.
     */
    private void refreshTime() {
        addReqeust(ManagerImp.findPersonGroupRelated(REQUEST_RIGHTS,businessmemberId,QqyConstantPool.getID(getActivity()),this));
    }

    private void initData() {
        // Reset so a newly created view starts on today.
        selectedDay = null;
        businessmemberId = getArguments().getString("businessmemberId");//成员id
        ortime = getArguments().getString("ortime");
        // Without an ortime argument the time and date views keep their layout text; later
        // server-time replies update only the time, never the date line.
        if(ortime!=null) {
            mTvTime.setText(DateUtil.dataFormat(new Date(Long.parseLong(ortime)), "HH:mm"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(ortime));
            mTvDate.setText(DateUtil.dataFormat(new Date(Long.parseLong(ortime)), "M月d日        ") + DateUtil.transWeekToCn(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)), "星期"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each texture map view gets the fragment's lifecycle calls so its rendering follows the
        // fragment.
        mMapview.onResume();
        mapview960.onResume();
        // Every resume reloads the list for the day shown, and reminders only when that day is
        // today.
        refreshData();
        if (selectedDay == null || selectedDay.equals(DateUtil.dataFormat(new Date(), "yyyy-MM-dd"))) {
            addReqeust(ManagerImp.findMyRemindByDay(REQUEST_SIGN_NOTICE,businessmemberId, QqyConstantPool.getID(getActivity()), this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapview.onPause();
        mapview960.onPause();
    }

    /**
     * Uses selectedDay when set, otherwise today formatted at call time, so an unset selection
     * follows the date across midnight.
     */
    private void refreshData() {
        //进出界面进出列表刷新
        addReqeust(ManagerImp.findPunchLocationListByDay(REQUEST_ZJ_LIST,
                businessmemberId, QqyConstantPool.getID(getActivity()), selectedDay != null ? selectedDay : DateUtil.dataFormat(new Date(System.currentTimeMillis()), "yyyy-MM-dd"), this));
    }

    /**
     * All six clickable views route to onClick in this class, which dispatches by view id.
     */
    private void addLisener() {
        mBtnSign.setOnClickListener(this);
        relNotice.setOnClickListener(this);
        mIvRL.setOnClickListener(this);
        tvSeeAll.setOnClickListener(this);
        tvSeePart.setOnClickListener(this);
        mivDelete.setOnClickListener(this);
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId) {
            case REQUEST_SIGN_NOTICE://打卡提醒
                SignNoticeResult signReuslt = (SignNoticeResult) object;
                // A null result leaves the banner as it was; a null or empty data list hides it.
                if (signReuslt != null) {
                    ArrayList<PunchRemindDto> data = signReuslt.getData();
                    if (data != null && data.size() > 0) {
                        rellayNotice.setVisibility(View.VISIBLE);
                    } else {
                        rellayNotice.setVisibility(View.GONE);
                    }
                }
                break;
            case REQUEST_ZJ_LIST://进出列表
                 ZJlistByDateResult listResult = (ZJlistByDateResult) object;
                // The list is cleared before the checks, so a null or empty result leaves it empty
                // and falls into the no-data branch.
                mlist.clear();
                if (listResult != null && listResult.getResult() != null && listResult.getResult().size() > 0) {
                    mlist.addAll(listResult.getResult());
                    // Shows a plus sign and the entry count, e.g. "+3" for three sign-ins; blanked
                    // when the day has none.
                    tvsignCount.setText("+" + mlist.size());
                }
                // Both maps are cleared for every result, so a day with no sign-ins drops the
                // markers of the day shown before.
                baidumap.clear();
                baidumap960.clear();
                if (mlist.size() > 0) {
                    tvNodata.setVisibility(View.GONE);
                    // Each entry is marked on both maps; an entry without coordinates gets a toast
                    // instead of a marker from each of the two calls, so two toasts.
                    for (int i = 0; i < mlist.size(); i++) {
                        addMarkMap(mlist.get(i).getPunchPosition(),baidumap);
                        addMarkMap(mlist.get(i).getPunchPosition(),baidumap960);
                    }

                    // Only the first entry decides the centre; if it lacks coordinates neither map
                    // moves, even when later entries have them.
                    PunchPositionDto first = mlist.get(0).getPunchPosition();
                    //没有定位信息时不移动地图
                    if (first.getLatitude() != null && first.getLongitude() != null) {
                        setCenter(baidumap,first.getLatitude(),first.getLongitude());
                        setCenter(baidumap960,first.getLatitude(),first.getLongitude());
                    }
                } else {
                    tvNodata.setVisibility(View.VISIBLE);
                    tvsignCount.setText("");
                }
                madapter.notifyDataSetChanged();
                break;
            case REQUEST_RIGHTS://服务器时间
                // The server time replaces ortime and drives the clock, of which only hour and
                // minute are shown.
                ZJteamRightsResult result =  (ZJteamRightsResult)object;
                result.getResult();
                ortime = result.getResult().getServerTime();
                mTvTime.setText(DateUtil.dataFormat(new Date(Long.parseLong(ortime)), "HH:mm"));
                break;
        }
    }

    //打标记位置
    private void addMarkMap(PunchPositionDto ppd, BaiduMap baidumap) {


        // A marker needs both latitude and longitude to be non-null.
        if (ppd.getLatitude() != null && ppd.getLongitude() != null) {
            LatLng point = new LatLng(ppd.getLatitude(), ppd.getLongitude());

            BitmapDescriptor bdc = BitmapDescriptorFactory.fromResource(R.mipmap.img_zj_remark);

            OverlayOptions OO = new MarkerOptions().position(point).icon(bdc);
            baidumap.addOverlay(OO);

        } else {
            Toast.makeText(getActivity(), "暂时没有获取到定位信息", Toast.LENGTH_SHORT).show();
        }
    }
    //地图定位到Marker的位置
    private void setCenter(BaiduMap baidumap,double lat,double lon) {
        // Moves the map to the point at a fixed zoom of 14, replacing any zoom the user has set.
        LatLng cenpt = new LatLng(lat,lon);
        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(14)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        baidumap.setMapStatus(mMapStatusUpdate);
    }
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Any progress dialog is closed; a toast appears only when offline or on a weak network,
        // so other network failures show nothing.
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        // Server-reported failures of all three requests show the same toast.
        Toast.makeText(getActivity(), "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }



    @Override
    public void onClick(View v) {
        // The base class handles the click first; repeat taps that ViewUtils.isDoubleClick reports
        // are then dropped.
        super.onClick(v);
        if (ViewUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // The two view buttons swap between the scroll view with the small map and the frame
            // with the full map, keeping one visible at a time.
            case R.id.tvSeePart://局部地图
                svOther.setVisibility(View.VISIBLE);
                layall.setVisibility(View.GONE);
                break;
            case R.id.tvSeeAll://全部地图
                svOther.setVisibility(View.GONE);
                layall.setVisibility(View.VISIBLE);
                break;
            // The reminder link and the sign button open the same activity with the member id.
            case R.id.relNotice://打卡提醒
                Intent intentNotice = new Intent();
                intentNotice.setClass(getActivity(), ManagerZJSignActivity.class);
                intentNotice.putExtra("businessmemberId", businessmemberId);
                startActivity(intentNotice);
                break;
            case R.id.ivDelete://删除消息
                // Hiding is local; the next resume while today is shown requests reminders again
                // and can show the banner.
                rellayNotice.setVisibility(View.GONE);
                break;
            case R.id.btnSign://打卡
                Intent intent = new Intent();
                intent.setClass(getActivity(), ManagerZJSignActivity.class);
                intent.putExtra("businessmemberId", businessmemberId);
                startActivity(intent);
                break;
            case R.id.ivRL:
                dpa.show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops further server-time requests once the view is gone; the map
        // views are destroyed afterwards.
        timer.cancel();
        mMapview.onDestroy();
        mapview960.onDestroy();
    }
}
