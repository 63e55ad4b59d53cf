/*
 * Shows, for one chosen day, where team members signed in, with markers on two maps and a list
 * below them. For the current day it also lists team members who can be sent a sign-in reminder.
 * The getInstance arguments pick the mode: a leader gets the team view and its requests, and
 * anyone else gets a web page instead. Every ManagerImp request reports back to onSuccess, told
 * apart by request id. The sign-in result refills a list shared by its adapter and both maps; the
 * roster result is filtered by the passed member ids into a list shared with the inner adapter,
 * whose rows toggle the selection flag that sending reminders reads.
 */
package com.taltalia.manager;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.manager.adapter.ZJqdztAdapter;
import com.taltalia.manager.model.BusinessPersonChooseDto;
import com.taltalia.manager.model.CBRInfoResult;
import com.taltalia.manager.model.ZJQDDTresult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.oa.footprint.api.v1.dto.PunchRemindDto;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchLocationDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * This fragment is passed as the click listener and as the request callback, so onClick,
 * onSuccess, onErrorResponse and onError are all reached through those registrations.
 */
public class ManagerZJTeamFragment extends BaseFragment {

    private TextureMapView mMapview;
    private TextView mTvDate, tvSeePart, mTvCountWqd;
    private LinearLayout mLinQDDT, mLinWQD;
    private NoScrollListView mLvQDDT, mLvWQD;
    /**
     * Selected day as yyyy-MM-dd; this is the day string sent with every sign-in list request,
     * including the re-query from the tab click.
     */
    private String time;
    private BaiduMap baidumap;
    private DatePickerDialog dpa;
    /**
     * Selected day as a string of epoch milliseconds; in leader mode initData parses it with
     * Long.parseLong, so the argument must be numeric there, and onDateSet replaces it with the
     * picked day including the current time of day.
     */
    private String ortime;
    /**
     * Sign-ins of the selected day; the same list object backs qddt, feeds both maps and supplies
     * the entry handed to the detail screen, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<PunchLocationDto> mlist;
    private ZJqdztAdapter qddt;
    /**
     * This id and the two below route each response to its branch in onSuccess, so they must stay
     * distinct.
     */
    private final int REQUEST_ZJ_TEAM_LIST = 1001;
    private TextView mTvSigncount;
    private TextView tvLineDT, tvLineWQD;
    private TextView tvWqdName;
    private TextView tvqddtName;
    private TextView tvNodataQDDT;
    private TextView tvNodataWQD;
    private TextView tvSendTX;
    private LinearLayout layoutQDDT, layoutWQD;
    private WebView mweb;
    private String businessmemberId;

    private FrameLayout mrelTeam, layall;
    private TextureMapView mapview960;
    private BaiduMap baidumap960;

    private final int REQUEST_SCR = 1002;
    private final int REQUEST_QDTX = 1003;
    /**
     * Team members shown in the unsigned tab, each with a selection flag: 1 marks a member chosen
     * for a reminder and 2 an unchosen one, as the send filter and the row toggle use them.
     */
    private ArrayList<BusinessPersonChooseDto> mpersonlist;
    /**
     * Set true by showWQD and false by initData; only when it is true does a roster response
     * refresh the unsigned list adapter.
     */
    private boolean isFirst = false;
    /**
     * memberIds split on commas; it decides which roster people are kept and in what order.
     */
    private String[] memberIda;
    private String memberIds;
    private TextView mTvSeeAll;
    private boolean isLeader = false;

    /**
     * Every call returns a new instance carrying its own arguments, which initData reads.
     */
    public static ManagerZJTeamFragment getInstance(String businessMemberId, String ortime, String memberIds, boolean isLeader) {
        ManagerZJTeamFragment managerZJTeamFragment = new ManagerZJTeamFragment();

        Bundle bundle = new Bundle();
        bundle.putString("businessmemberId", businessMemberId);
        bundle.putString("ortime", ortime);
        bundle.putBoolean("isLeader", isLeader);
        bundle.putString("memberIds", memberIds);
        managerZJTeamFragment.setArguments(bundle);

        return managerZJTeamFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first, since initData and addLisener use the views it binds and the
        // adapters it creates.
        View rootView = inflater.inflate(R.layout.fragment_zj_team, null);
        initView(rootView);
        initData();
        addLisener();
        return rootView;
    }

    private void initView(View rootView) {
        mMapview = (TextureMapView) rootView.findViewById(R.id.mapview);
        mapview960 = (TextureMapView) rootView.findViewById(R.id.mapviewAll);
        mTvDate = (TextView) rootView.findViewById(R.id.tvDate);
        tvLineDT = (TextView) rootView.findViewById(R.id.tvLineDT);
        tvLineWQD = (TextView) rootView.findViewById(R.id.tvLineWQD);
        mLinQDDT = (LinearLayout) rootView.findViewById(R.id.linQDDT);
        mTvSigncount = (TextView) rootView.findViewById(R.id.tvSigncount);
        tvWqdName = (TextView) rootView.findViewById(R.id.tvWqdName);
        tvqddtName = (TextView) rootView.findViewById(R.id.tvqddtName);
        tvNodataQDDT = (TextView) rootView.findViewById(R.id.tvNodataQDDT);
        tvNodataWQD = (TextView) rootView.findViewById(R.id.tvNodataWQD);
        tvSendTX = (TextView) rootView.findViewById(R.id.tvSendTX);
        mLinWQD = (LinearLayout) rootView.findViewById(R.id.linWQD);
        mTvCountWqd = (TextView) rootView.findViewById(R.id.tvCountWqd);
        layoutQDDT = (LinearLayout) rootView.findViewById(R.id.layoutQDDT);
        layoutWQD = (LinearLayout) rootView.findViewById(R.id.layoutWQD);
        mLvQDDT = (NoScrollListView) rootView.findViewById(R.id.lvQDDT);

        mLvWQD = (NoScrollListView) rootView.findViewById(R.id.lvWQD);
        mrelTeam = (FrameLayout) rootView.findViewById(R.id.relTeam);
        mweb = (WebView) rootView.findViewById(R.id.mweb);
        layall = (FrameLayout) rootView.findViewById(R.id.layall);

        tvSeePart = (TextView) rootView.findViewById(R.id.tvSeePart);
        mTvSeeAll = (TextView) rootView.findViewById(R.id.tvSeeAll);

        // Both maps start as plain maps at zoom 14; updateView and updateView960 later recenter
        // them on the first sign-in.
        mMapview.showZoomControls(false);//隐藏地图上的放大缩小按钮
        baidumap = mMapview.getMap();
        baidumap.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 设置地图为普通地图
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14);
        baidumap.setMapStatus(msu);


        mapview960.showZoomControls(false);//隐藏地图上的放大缩小按钮
        baidumap960 = mapview960.getMap();
        baidumap960.setMapType(BaiduMap.MAP_TYPE_NORMAL);// 设置地图为普通地图
        MapStatusUpdate msu960 = MapStatusUpdateFactory.zoomTo(14);
        baidumap960.setMapStatus(msu960);


        // Defaults the query day to today; in leader mode initData replaces it with the day in
        // ortime.
        time = DateUtil.dataFormat(new Date(), "yyyy-MM-dd");
        mlist = new ArrayList<>();
        qddt = new ZJqdztAdapter(mlist, getActivity());
        mLvQDDT.setAdapter(qddt);
        mpersonlist = new ArrayList<>();
        wqdradapter = new ZJwqdrAdapter();
        mLvWQD.setAdapter(wqdradapter);


        // The picker opens on today's date, and its listener checks the pick before anything is
        // reloaded.
        Calendar currentcalendar = Calendar.getInstance();
        dpa = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int i, int j, int k) {
                // Calendar.getInstance keeps the current time of day, so picking today yields a
                // moment created before the new Date it is compared with, and the pick is
                // accepted; any later day is rejected with a toast.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, i);
                calendar.set(Calendar.MONTH, j);
                calendar.set(Calendar.DATE, k);
                if (calendar.getTime().after(new Date())) {
                    Toast.makeText(getActivity(), "只能选择今天或者今天之前的日期", Toast.LENGTH_SHORT).show();
                } else {
                    // ortime keeps the full millisecond value of the picked moment, while time
                    // keeps only its day for requests.
                    ortime = calendar.getTime().getTime() + "";
                    time = DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd");
                    // The unsigned tab is offered only when the picked day is today.
                    if (time.equals(DateUtil.dataFormat(new Date(), "yyyy-MM-dd"))) {
                        mLinWQD.setVisibility(View.VISIBLE);
                    } else {
                        mLinWQD.setVisibility(View.GONE);
                    }
                    String wee = DateUtil.transNumberWeekToCn(calendar.get(Calendar.DAY_OF_WEEK), "星期");
                    // MONTH is zero-based and j + 1 is added as a number before the string is
                    // joined: picking 5 March gives j = 2 and a header that starts with 3月5日.
                    mTvDate.setText(j + 1 + "月" + k + "日        " + wee);
                    // Reloads the signed tab for the new day, then closes the dialog.
                    showWDDT(time);
                    dpa.dismiss();
                }
            }
        }, currentcalendar.get(Calendar.YEAR), currentcalendar.get(Calendar.MONTH), currentcalendar.get(Calendar.DATE));

        DatePicker dpdp = dpa.getDatePicker();
        // The picker itself also blocks dates after now, on top of the check in onDateSet.
        dpdp.setMaxDate(System.currentTimeMillis());//最大日期为当前时间
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are forwarded to both map views so their rendering follows the
        // fragment.
        mMapview.onResume();
        mapview960.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapview.onPause();
        mapview960.onPause();
    }




    /**
     * Reads the getInstance arguments and picks the mode. In leader mode the header shows ortime
     * as month, day and weekday, that day's sign-ins are requested at once, and the roster is
     * requested behind a progress dialog; because isFirst is false, its response does not refresh
     * the unsigned list. Otherwise the team container is hidden and the web page is shown.
     */
    private void initData() {
        businessmemberId = getArguments().getString("businessmemberId");
        memberIds = getArguments().getString("memberIds");
        ortime = getArguments().getString("ortime");
        isLeader = getArguments().getBoolean("isLeader");

        if (isLeader) {
            mweb.setVisibility(View.GONE);
            mrelTeam.setVisibility(View.VISIBLE);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(ortime));

            mTvDate.setText(DateUtil.dataFormat(new Date(Long.parseLong(ortime)), "M月d日        ") + DateUtil.transWeekToCn(calendar.get(Calendar.DAY_OF_WEEK) + "", "星期"));
            // For example memberIds "a,b,c" gives three ids; a roster person whose id is not among
            // them is dropped in onSuccess.
            memberIda = memberIds.split(",");
            // This queries the day in ortime, the same day the header shows.
            time = DateUtil.dataFormat(new Date(Long.parseLong(ortime)), "yyyy-MM-dd");
            showWDDT(time);

            isFirst = false;
            DialogUtil.showProgress(getActivity());
            addReqeust(ManagerImp.getJBRList(1, 1000, businessmemberId,

                    REQUEST_SCR, this));

        } else {
            mweb.setVisibility(View.VISIBLE);
            mrelTeam.setVisibility(View.GONE);
            initWebView();
        }


    }


    /**
     * Loads the intro page without cache each time; wide viewport plus overview mode fits the page
     * to the view width, and pinch zoom works while the on-screen zoom buttons stay hidden.
     */
    private void initWebView() {
        // 显示网页
        mweb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mweb.getSettings().setJavaScriptEnabled(true);
        mweb.getSettings().setUseWideViewPort(true);
        mweb.getSettings().setLoadWithOverviewMode(true);
        mweb.getSettings().setSupportZoom(true);
        mweb.getSettings().setBuiltInZoomControls(true);
        mweb.getSettings().setDisplayZoomControls(false);
        // 获得页面焦点
        mweb.requestFocus();
        // 加载需要显示的网页
        mweb.loadUrl(QqyUrlConstants.HTTPURL + "qqcy-mobile/wechatManager/footprint/introduce?mobile=1");
    }

    /**
     * The tab, date, send and map-switch views all route to onClick in this fragment; a tap on a
     * list row opens the detail screen.
     */
    private void addLisener() {
        mLinQDDT.setOnClickListener(this);
        mLinWQD.setOnClickListener(this);

        mTvDate.setOnClickListener(this);
        tvSendTX.setOnClickListener(this);

        tvSeePart.setOnClickListener(this);
        mTvSeeAll.setOnClickListener(this);

        mLvQDDT.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ManagerZJDetailActivity.class);
                // Passes the tapped sign-in object itself plus ortime, the day that was last
                // picked or passed in.
                intent.putExtra("detailinfo", (Serializable) mlist.get(position));
                intent.putExtra("ortime", ortime);
                startActivity(intent);
            }
        });
    }

    /**
     * Handles every view registered in addLisener. The two see buttons swap which of mrelTeam and
     * layall is visible; both maps are redrawn on every sign-in result, so switching needs no new
     * request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDate:
                dpa.show();
                break;
            case R.id.tvSeePart:
                mrelTeam.setVisibility(View.VISIBLE);
                layall.setVisibility(View.GONE);
                break;

            case R.id.tvSeeAll:
                mrelTeam.setVisibility(View.GONE);
                layall.setVisibility(View.VISIBLE);
                break;


            // Tab clicks fetch from the server again each time instead of reusing the last result.
            case R.id.linQDDT:
                showWDDT(time);
                break;
            case R.id.linWQD:
                showWQD();
                break;
            case R.id.tvSendTX:
                // Collects members whose flag is 1; with none chosen, the progress dialog is
                // closed again and a toast asks for a choice.
                DialogUtil.showProgress(getActivity());
                ArrayList<BusinessPersonChooseDto> mTemplist = new ArrayList<>();
                if (mpersonlist.size() > 0) {
                    for (int i = 0; i < mpersonlist.size(); i++) {
                        if (mpersonlist.get(i).getFlag() == 1) {//1表示选中
                            mTemplist.add(mpersonlist.get(i));
                        }
                    }
                }

                if (mTemplist.size() > 0) {
                    ArrayList<PunchRemindDto> PunchRemindDtos = new ArrayList<>();
                    for (int j = 0; j < mTemplist.size(); j++) {
                        // One reminder per chosen member, each stamped with today and with the
                        // current user as the one reminding; for example, two chosen members give
                        // a list of two, sent in a single request.
                        PunchRemindDto pro = new PunchRemindDto();

                        pro.setTenantId(businessmemberId);
                        pro.setReminddate(new Date());
                        pro.setRemindday(DateUtil.dataFormat(new Date(), "yyyy-MM-dd"));
                        pro.setRemindmemberid(QqyConstantPool.getID(getActivity()));
                        pro.setPunchmemberid(mTemplist.get(j).getPersonDto().getMember().getId());
                        pro.setRemindstatus(0);
                        PunchRemindDtos.add(pro);
                    }

                    addReqeust(ManagerImp.savePunchRemind(REQUEST_QDTX, PunchRemindDtos, this));
                } else {
                    DialogUtil.dismissProgress();
                    Toast.makeText(getActivity(), "请选择提醒人", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Switches to the signed tab: highlights its count, name and underline in action_bg, greys the
     * other tab, shows the sign-in list and hides the send button. It then requests that day's
     * sign-ins, whose response arrives under REQUEST_ZJ_TEAM_LIST.
     */
    private void showWDDT(String time) {
        mTvSigncount.setTextColor(ContextCompat.getColor(getActivity(), R.color.action_bg));
        tvqddtName.setTextColor(ContextCompat.getColor(getActivity(), R.color.action_bg));
        tvLineDT.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.action_bg));
        mTvCountWqd.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_grey77));
        tvWqdName.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_grey77));
        tvLineWQD.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line_grey_e));

        layoutQDDT.setVisibility(View.VISIBLE);
        layoutWQD.setVisibility(View.GONE);
        mLvQDDT.setVisibility(View.VISIBLE);
        mLvWQD.setVisibility(View.GONE);
        tvSendTX.setVisibility(View.GONE);
        addReqeust(ManagerImp.findAllUserPunchLocationListByDay(REQUEST_ZJ_TEAM_LIST, businessmemberId, time, this));
    }

    /**
     * Mirror of showWDDT for the unsigned tab, which also shows the send button and sets isFirst
     * so the roster response it requests refreshes the list. No progress dialog is opened here,
     * although the response dismisses one.
     */
    private void showWQD() {
        mTvCountWqd.setTextColor(ContextCompat.getColor(getActivity(), R.color.action_bg));
        tvWqdName.setTextColor(ContextCompat.getColor(getActivity(), R.color.action_bg));
        tvLineWQD.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.action_bg));
        mTvSigncount.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_grey77));
        tvqddtName.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_grey77));
        tvLineDT.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.line_grey_e));

        layoutQDDT.setVisibility(View.GONE);
        layoutWQD.setVisibility(View.VISIBLE);
        mLvQDDT.setVisibility(View.GONE);
        mLvWQD.setVisibility(View.VISIBLE);
        tvSendTX.setVisibility(View.VISIBLE);
        isFirst = true;
        addReqeust(ManagerImp.getJBRList(1, 1000, businessmemberId,
                REQUEST_SCR, this));
    }


    @Override
    public void onSuccess(int actionId, Object object) {


        switch (actionId) {
            case REQUEST_ZJ_TEAM_LIST:

                // A null result or empty data leaves the list empty and the count at 0; for
                // example, three sign-ins set the count to 3, draw three markers and center both
                // maps on the first one.
                ZJQDDTresult zjdtresult = (ZJQDDTresult) object;

                mlist.clear();
                mTvSigncount.setText("0");
                // The maps are redrawn for every result, so a day with no sign-ins clears the
                // markers of the previous day on both maps.
                if (zjdtresult != null && zjdtresult.getData() != null && zjdtresult.getData().size() > 0) {
                    mlist.addAll(zjdtresult.getData());
                    mTvSigncount.setText(mlist.size() + "");
                }
                updateView();
                updateView960();
                qddt.notifyDataSetChanged();

                if (mlist.size() == 0) {
                    tvNodataQDDT.setVisibility(View.VISIBLE);
                } else {
                    tvNodataQDDT.setVisibility(View.GONE);
                }
                break;

            case REQUEST_SCR://所有人员列表
                DialogUtil.dismissProgress();
                CBRInfoResult cbrInfoResult = (CBRInfoResult) object;
                // Keeps the roster people whose member id appears in memberIda, walking memberIda
                // in the outer loop so the list follows its order; each entry starts unchosen with
                // flag 2, and the current user is removed afterwards. Example: ids a,b,c, roster
                // b,c,d and current user c give just b and a count of 1. If the result or its list
                // is null or empty, mpersonlist stays as it was.
                if (cbrInfoResult != null) {
                    ArrayList<PersonDto> datatemp = cbrInfoResult.getResult();//所有人员

                    if (datatemp != null && datatemp.size() > 0) {
                        mpersonlist.clear();

                        // A repeated id in memberIda adds the same person twice, since no step
                        // removes duplicates.
                        for (int i = 0; i < memberIda.length; i++) {
                            for (int j = 0; j < datatemp.size(); j++) {
                                if (memberIda[i].equals(datatemp.get(j).getMember().getId())) {
                                    BusinessPersonChooseDto bpcd = new BusinessPersonChooseDto();
                                    bpcd.setFlag(2);
                                    bpcd.setPersonDto(datatemp.get(j));
                                    mpersonlist.add(bpcd);
                                }
                            }
                        }
                        // Matches are collected first and removed afterwards, so the scan's index
                        // is not disturbed by removals.
                        ArrayList<BusinessPersonChooseDto> datatempremove = new ArrayList<>();
                        for (int k = 0; k < mpersonlist.size(); k++) {//自己
                            if (mpersonlist.get(k).getPersonDto().getMember().getId().equals(QqyConstantPool.getID(getActivity()))) {
                                datatempremove.add(mpersonlist.get(k));
                            }
                        }

                        if (datatempremove.size() > 0) {
                            mpersonlist.removeAll(datatempremove);//去除自己
                        }

                        mTvCountWqd.setText("" + mpersonlist.size());
                        if (isFirst) {
                            wqdradapter.notifyDataSetChanged();
                        }
                    }
                }
                // The empty label follows whatever the list now holds, including a list kept from
                // an earlier response.
                if (mpersonlist.size() == 0) {
                    tvNodataWQD.setVisibility(View.VISIBLE);
                } else {
                    tvNodataWQD.setVisibility(View.GONE);
                }
                break;

            case REQUEST_QDTX:
                DialogUtil.dismissProgress();
                BaseResult baseresult = (BaseResult) object;

                // Only code 0 counts as success; every member is then reset to unchosen, so a
                // resend needs a new choice. Any other code just closes the progress dialog with
                // no message.
                if (baseresult != null && baseresult.getCode() == 0) {
                    Toast.makeText(getActivity(), "提醒成功", Toast.LENGTH_SHORT).show();
                    for (int i = 0; i < mpersonlist.size(); i++) {
                        mpersonlist.get(i).setFlag(2);
                    }
                    wqdradapter.notifyDataSetChanged();
                }
                break;
        }


    }

    /**
     * Redraws the small map: clears all overlays, adds one marker per sign-in at its punch
     * position, then centers on the first sign-in at zoom 14. With no sign-ins, the map stays
     * cleared at its current view.
     */
    private void updateView() {
        baidumap.clear();

        for (int i = 0; i < mlist.size(); i++) {
            LatLng point = new LatLng(mlist.get(i).getPunchPosition().getLatitude(), mlist.get(i).getPunchPosition().getLongitude());
            BitmapDescriptor bdc = BitmapDescriptorFactory.fromResource(R.mipmap.img_zj_remark);
            OverlayOptions OO = new MarkerOptions().position(point).icon(bdc);
            baidumap.addOverlay(OO);
        }
        //如果没有数据，地图上不做任何变动
        if (mlist.size() > 0) {
            LatLng cenpt = new LatLng(mlist.get(0).getPunchPosition().getLatitude(), mlist.get(0).getPunchPosition().getLongitude());
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(cenpt)
                    .zoom(14)
                    .build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baidumap.setMapStatus(mMapStatusUpdate);
        }
    }


    /**
     * Draws the same markers as updateView on the other map but centers at zoom 18, a closer view.
     */
    private void updateView960() {
        baidumap960.clear();

        for (int i = 0; i < mlist.size(); i++) {
            LatLng point = new LatLng(mlist.get(i).getPunchPosition().getLatitude(), mlist.get(i).getPunchPosition().getLongitude());
            BitmapDescriptor bdc = BitmapDescriptorFactory.fromResource(R.mipmap.img_zj_remark);
            OverlayOptions OO = new MarkerOptions().position(point).icon(bdc);
            baidumap960.addOverlay(OO);
        }
        //如果没有数据，地图上不做任何变动
        if (mlist.size() > 0) {
            LatLng cenpt = new LatLng(mlist.get(0).getPunchPosition().getLatitude(), mlist.get(0).getPunchPosition().getLongitude());
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(cenpt)
                    .zoom(18)
                    .build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baidumap960.setMapStatus(mMapStatusUpdate);
        }
    }


    /**
     * Network failures close the progress dialog, then a toast reports either no connection or a
     * weak network; when neither check matches, no message is shown.
     */
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();

        if (!NetworkUtils.isConnected(getActivity())) {
            Toast.makeText(getActivity(),
                    "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，请稍后重试",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Server-reported errors for any request close the progress dialog and show one generic retry
     * toast.
     */
    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        Toast.makeText(getActivity(), "数据开小差了，请稍后重试",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The map views are destroyed together with the fragment view that holds them, matching their
     * creation in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapview.onDestroy();
        mapview960.onDestroy();
    }

    private ZJwqdrAdapter wqdradapter;

    /**
     * Rows over mpersonlist for the unsigned tab; each row shows the member's photo, name and
     * phone number, plus a check icon picked by the flag.
     */
    private class ZJwqdrAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mpersonlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mpersonlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, since the entries carry no id used here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through a ViewHolder kept in the view tag, so every bound field is
            // set again on each call.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.view_approve_csr, null);
                holder.mLinChoose = (RelativeLayout) convertView.findViewById(R.id.linChoose);
                holder.mIvLogo = (CircleImageView) convertView.findViewById(R.id.ivLogo);
                holder.mTvName = (TextView) convertView.findViewById(R.id.tvName);
                holder.mTvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
                holder.mIvCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 加载圆角图片
            holder.mIvLogo.setDefaultImageResId(R.mipmap.img_person_default3);
            holder.mIvLogo.setErrorImageResId(R.mipmap.img_person_default3);
            // The photo URL is FILEHTTPURL joined with the member's thumbnail path; the default
            // image shows while loading and on failure.
            holder.mIvLogo.setImageUrl(
                    (QqyUrlConstants.FILEHTTPURL + mpersonlist.get(position).getPersonDto().getMember().getLogoThumbnail()), App.getImageLoader());

            holder.mTvName.setText(mpersonlist.get(position).getPersonDto().getMember().getRealName());
            holder.mTvNumber.setText(mpersonlist.get(position).getPersonDto().getMember().getSjhm());

            if (mpersonlist.get(position).getFlag() == 2) {
                holder.mLinChoose.setClickable(true);
                holder.mLinChoose.setEnabled(true);
                holder.mIvCheck.setImageResource(R.mipmap.img_check_o);
            } else if (mpersonlist.get(position).getFlag() == 1) {
                holder.mLinChoose.setClickable(true);
                holder.mLinChoose.setEnabled(true);
                holder.mIvCheck.setImageResource(R.mipmap.img_check_on);
            }

            // The position goes into the tag and is read back on click, so a recycled row acts on
            // the entry it currently shows.
            holder.mLinChoose.setTag(position);
            holder.mLinChoose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = ((Integer) v.getTag());
                    // Toggles 2 to 1 and any other value to 2; notifyDataSetChanged then redraws
                    // the check icons.
                    if (mpersonlist.get(position).getFlag() == 2) {
                        mpersonlist.get(position).setFlag(1);
                    } else {
                        mpersonlist.get(position).setFlag(2);
                    }
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        private class ViewHolder {
            private ImageView mIvCheck;
            private CircleImageView mIvLogo;
            private TextView mTvName, mTvNumber;
            private RelativeLayout mLinChoose;
        }
    }
}
