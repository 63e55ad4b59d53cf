/*
 * Shows one person's punch locations for a single day as markers on two Baidu maps, an inline map
 * inside a scroll view and an enlarged one, plus a list below them. The start day comes from the
 * "ortime" millisecond string in the intent and the person from a serialized PunchLocationDto.
 * initData sends the first request, and onSuccess refills the list, redraws both maps and
 * refreshes the adapter. Picking a date in the date dialog sends the same request again with the
 * stored tenant and person ids. tvSeeAll and tvSeePart swap between the scroll view and the
 * enlarged map frame, and lifecycle calls are passed on to both map views.
 */
package com.taltalia.manager;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.adapter.ZJinfolistAdapter;
import com.taltalia.manager.model.ZJlistByDateResult;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchLocationDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ManagerZJDetailActivity extends BaseActivity{
    private TitleView tvTitle;
    /**
     * Tags the day's location request so onSuccess can tell its response apart; the first load and
     * every date change use it.
     */
    private final int REQUEST_ZJ_LIST =1001;
    private FrameLayout mLayMap;
    private TextureMapView mMapview,mapview960;
    private BaiduMap baidumap,baidumap960;
    private TextView mTvSeeAll,tvNodata;
    private RelativeLayout mRelNotice;
    private LinearLayout mLinzj;
    private TextView mTvDate;
    private NoScrollListView mLvzj;
    private ZJinfolistAdapter madapter;
    /**
     * The adapter holds this same list instance, so onSuccess changes it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private ArrayList<PunchLocationDto> mlist;
    private DatePickerDialog dpa;
    /**
     * tenantId and businessPersonId are kept from the intent's DTO so the date picker can request
     * another day for the same person.
     */
    private String tenantId;
    private String ortime;
    private String businessPersonId;
    private TextView tvSeePart;
    private FrameLayout layall;
    private ScrollView slNormal;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes into mTvDate and tvTitle, and
        // the response fills mlist and madapter, which initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_detail);
        initView();
        initData();
        addLisener();
    }

    /**
     * Both views pass this activity as the listener, so their clicks reach the switch in onClick.
     */
    private void addLisener() {
        tvSeePart.setOnClickListener(this);
        mTvSeeAll.setOnClickListener(this);
    }

    private void initView() {
        tvTitle=(TitleView)findViewById(R.id.tvTitle);
        tvTitle.setBack();
        tvTitle.setLeftBtnImg(R.mipmap.icon_back);
        mLayMap=(FrameLayout)findViewById(R.id.layMap);
        mMapview=(TextureMapView)findViewById(R.id.mapview);//普通地图
        mapview960=(TextureMapView)findViewById(R.id.mapviewAll);//放大地图
        mTvSeeAll=(TextView)findViewById(R.id.tvSeeAll);//地图放大
        tvNodata=(TextView)findViewById(R.id.tvNodata);//无数据提示
        mRelNotice=(RelativeLayout)findViewById(R.id.relNotice);//轨迹list包含内容
        mLinzj=(LinearLayout)findViewById(R.id.linzj);//轨迹list包含内容
        mTvDate=(TextView)findViewById(R.id.tvDate);//日期
        mLvzj=(NoScrollListView)findViewById(R.id.lvzj);//轨迹listview
        tvSeePart=(TextView)findViewById(R.id.tvSeePart);//缩放之后的关闭控件
        layall=(FrameLayout)findViewById(R.id.layall);//百度地图放大
        slNormal=(ScrollView)findViewById(R.id.slNormal);//百度地图滚动视图
        // Both maps start in normal mode at zoom 14 with the zoom buttons hidden; updateView later
        // moves the camera to zoom 18 once points exist.
        baidumap=mMapview.getMap();
        baidumap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置普通地图模式
        mMapview.showZoomControls(false);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        baidumap.setMapStatus(msu);
        baidumap960=mapview960.getMap();
        baidumap960.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置普通地图模式
        mapview960.showZoomControls(false);
        MapStatusUpdate msu960 = MapStatusUpdateFactory.zoomTo(14.0f);
        baidumap960.setMapStatus(msu960);
        mlist=new ArrayList<>();
        madapter=new ZJinfolistAdapter(mlist,this);
        mLvzj.setAdapter(madapter);
    }

    /**
     * TextureMapView needs the host's onResume, onPause and onDestroy passed to it, for the inline
     * map and the enlarged one alike.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapview.onResume();
        mapview960.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapview.onPause();
        mapview960.onPause();
    }

    private void initData() {
        ortime=getIntent().getStringExtra("ortime");
        Calendar calendar = Calendar.getInstance();  //得到日历
        // ortime must be epoch milliseconds as a decimal string; a missing or non-numeric extra
        // makes Long.parseLong throw here.
        calendar.setTimeInMillis(Long.parseLong(ortime));
        // The header is month and day, a run of spaces, then the weekday from DAY_OF_WEEK (1 for
        // Sunday through 7 for Saturday), passed as a string.
        mTvDate.setText(DateUtil.dataFormat(new Date(Long.parseLong(ortime)),"M月d日        ")+
                DateUtil.transWeekToCn(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)),"星期"));
        PunchLocationDto pld=(PunchLocationDto)getIntent().getSerializableExtra("detailinfo");
        tvTitle.setTitle(pld.getPerson().getRealName()+"的足迹");
        tenantId=pld.getTenantId();
        businessPersonId= pld.getPerson().getId();
        // The first request uses the DTO's punch day, not ortime; ortime only sets the header
        // text.
        addReqeust(ManagerImp.findPunchLocationListByDay(REQUEST_ZJ_LIST, pld.getTenantId(),pld.getPerson().getId(),pld.getPuchDay(), this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch(actionId){
            case REQUEST_ZJ_LIST:
                ZJlistByDateResult listResult=(ZJlistByDateResult)object;
                // Clearing first means a null or empty response also removes the previous day's
                // entries and markers.
                mlist.clear();
                // A null wrapper, a null list and an empty list all show the no-data hint; only a
                // non-empty list hides it and fills mlist.
                if(listResult==null||listResult.getResult()==null){
                    tvNodata.setVisibility(View.VISIBLE);
                }else {
                    if (listResult.getResult().size() > 0) {
                        tvNodata.setVisibility(View.GONE);
                        mlist.addAll(listResult.getResult());
                    } else {
                        tvNodata.setVisibility(View.VISIBLE);
                    }
                }
                // Both maps are redrawn from the same list, so the hidden one is already up to
                // date when the view is swapped.
                updateView();
                updateView960();
                madapter.notifyDataSetChanged();
                break;
            default:
                break;

        }
    }

    /**
     * Removes all overlays, then adds one marker per entry in list order, all with the same icon.
     */
    private void updateView() {
        baidumap.clear();
        for(int i=0;i<mlist.size();i++){
            LatLng point = new LatLng(mlist.get(i).getPunchPosition().getLatitude(), mlist.get(i).getPunchPosition().getLongitude());
            //构建Marker图标
            BitmapDescriptor bdc = BitmapDescriptorFactory
                    .fromResource(R.mipmap.img_zj_remark);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions OO = new MarkerOptions().position(point)
                    .icon(bdc);
            //在地图上添加Marker，并显示
            baidumap.addOverlay(OO);
        }
        // Centres on the first entry at zoom 18; with an empty list the camera stays where it was,
        // showing no markers.
        if(mlist.size()>0){
            LatLng cenpt = new LatLng(mlist.get(0).getPunchPosition().getLatitude(), mlist.get(0).getPunchPosition().getLongitude());
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(cenpt)
                    .zoom(18)
                    .build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baidumap.setMapStatus(mMapStatusUpdate);
        }
    }
    /**
     * Same drawing as updateView, but for the enlarged map.
     */
    private void updateView960() {
        baidumap960.clear();
        for(int i=0;i<mlist.size();i++){
            LatLng point = new LatLng(mlist.get(i).getPunchPosition().getLatitude(), mlist.get(i).getPunchPosition().getLongitude());
            //构建Marker图标
            BitmapDescriptor bdc = BitmapDescriptorFactory
                    .fromResource(R.mipmap.img_zj_remark);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions OO = new MarkerOptions().position(point)
                    .icon(bdc);
            //在地图上添加Marker，并显示
            baidumap960.addOverlay(OO);
        }
        if(mlist.size()>0){
            LatLng cenpt = new LatLng(mlist.get(0).getPunchPosition().getLatitude(), mlist.get(0).getPunchPosition().getLongitude());
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(cenpt)
                    .zoom(18)
                    .build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baidumap960.setMapStatus(mMapStatusUpdate);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapview.onDestroy();
        mapview960.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tvDate://选择日期
                Calendar currentcalendar = Calendar.getInstance();
                dpa = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // getInstance keeps the current time of day, so today's date is not after
                        // now and is accepted, while any later day gets the toast.
                        Calendar calendar = Calendar.getInstance();

                        // 设置选中的 时间。
                        calendar.set(Calendar.YEAR, year);
                        // monthOfYear is zero-based, so picking the fifth of March gives 2 here
                        // and the header below adds 1 to show 3月5日.
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // 判断选中的时间是否在当前时间之后
                        if (calendar.getTime().after(new Date())) {
                            Toast.makeText(ManagerZJDetailActivity.this, "只能选择今天或者今天之前的日期", Toast.LENGTH_SHORT).show();
                        } else {
                            // The request takes the day as yyyy-MM-dd, unlike the first load,
                            // which passes the DTO's punch day.
                            String time=DateUtil.dataFormat(calendar.getTime(),"yyyy-MM-dd");
                            // Uses the int weekday variant, where initData passes the weekday as a
                            // string.
                            mTvDate.setText(monthOfYear + 1+"月"+dayOfMonth+"日        "+DateUtil.transNumberWeekToCn(calendar.get(Calendar.DAY_OF_WEEK),"星期"));

                            // Sent with the same request id, so onSuccess handles it exactly as it
                            // handles the first load.
                            addReqeust(ManagerImp.findPunchLocationListByDay(REQUEST_ZJ_LIST, tenantId, businessPersonId, time , ManagerZJDetailActivity.this));
                            dpa.dismiss();
                        }


                    }
                },currentcalendar.get(Calendar.YEAR),currentcalendar.get(Calendar.MONTH),currentcalendar.get(Calendar.DAY_OF_MONTH));
                // The dialog opens on today's date, not on the day currently shown.
                dpa.show();
                break;
            // Closes the enlarged map and shows the scroll view with the inline map and list
            // again.
            case R.id.tvSeePart:
                slNormal.setVisibility(View.VISIBLE);
                layall.setVisibility(View.GONE);
                break;
            // Hides the scroll view and shows the enlarged map frame.
            case R.id.tvSeeAll:
                slNormal.setVisibility(View.GONE);
                layall.setVisibility(View.VISIBLE);
                break;
        }
    }

}
