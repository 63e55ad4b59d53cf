/*
 * Shows one business member's used-car listings in a paged, pull-to-refresh grid, headed by the
 * member's name, address, logo and QR code. The member arrives as a serialized intent extra. Every
 * list request is built from the checked car-type and sort buttons plus the shared page counter.
 * The response handler clears the list on page 1 and advances the page after each accepted
 * success. A background thread fetches the business settings and hands them to the main-thread
 * handler, which decides whether the quick-recovery entry is shown, while onScroll moves the tab
 * bar between its in-page root and a floating container.
 */
package com.taltalia.vehicle.used.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.Adapter.VehicleGridAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.AllCarBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.util.ShareUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.widget.CircleImageView;
import com.taltalia.widget.HoveringScrollView;
import com.taltalia.widget.NoScrollGridView;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/*
 二手车源页面
 */

public class BusinessClassityUsedCarActivity extends FragmentActivity implements HoveringScrollView.OnScrollListener, View.OnClickListener {

    private PullToRefreshScrollView mScrollView;

    private RelativeLayout mLayouthead, mLayoutheadpart1, mLayoutTitle, mLayoutTopFloat;
    private LinearLayout mLayoutTab, mLayoutTabRoot;
    private TextView mTvName, mTvAdrr, mTvClassify, mTvFilter;
    private ImageView mBack_img, mIvShare, mIvQRcode;
    private View viewFloatTag;
    private NoScrollGridView mGridUsedCar;
    private RadioGroup mChecklayoutSort;

    private RelativeLayout layoutRecovery;//快速回收
    private MemberDto member;
    private CircleImageView mIvHead;
    /**
     * Bottom edge of viewFloatTag, captured in onWindowFocusChanged; it stays 0 until the window
     * first gains focus, so before then any scroll position of 0 or more floats the tab bar.
     */
    private int searchLayoutTop;

    private RadioGroup mLayoutUsedCarType;
    private RadioButton mBtnUsedCarType01;
    private RadioButton mBtnUsedCarType02;
    private RadioButton mBtnSort01;
    private RadioButton mBtnSort02;
    private RadioButton mBtnSort03;
    private RadioButton mBtnSort04;

    public static final int PERSON_CAR = 1;
    public static final int BUSINESS_CAR = 2;
    /**
     * Message code that getYwsetting posts under and the handler switches on; both sides must use
     * the same value.
     */
    private  final  int response_get_yw = 3;

    private VehicleGridAdapter usedCarAdapter;
    private List<AllCarBean> usedCarData = new ArrayList<AllCarBean>();
    private CYHttpHelper httpHelper = new CYHttpHelper();
    private CYHttpUtil httpUtil = new CYHttpUtil();
    private ShareUtil shareUtil = new ShareUtil();
    /**
     * Next page to request. Refreshes and selection changes reset it to 1, and each accepted
     * success increments it: the first load asks for page 1 and leaves 2, so the next pull-up asks
     * for 2 and leaves 3.
     */
    private int page = 1;
    /**
     * Count of list handlers created so far; each VehicleResponesHandler takes the next value as
     * its id and compares against this to tell whether it is still the newest.
     */
    private int latestVehicleRequest = 0;
    private static final String TAG = "BusinessClassityUsedCarActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_classify_usedcar);
        bindViews();
        init();
    }

    private void bindViews() {
        mLayoutTitle = ((RelativeLayout) findViewById(R.id.layoutTitle));
        mBack_img = (ImageView) findViewById(R.id.back_img);
        mTvClassify = ((TextView) findViewById(R.id.tvClassify));
        mScrollView = ((PullToRefreshScrollView) findViewById(R.id.scrollView));
        mLayouthead = ((RelativeLayout) findViewById(R.id.layouthead));
        mLayoutheadpart1 = ((RelativeLayout) findViewById(R.id.layoutheadpart1));
        viewFloatTag = findViewById(R.id.viewFloatTag);
        mTvName = ((TextView) findViewById(R.id.tvName));
        mIvShare = ((ImageView) findViewById(R.id.ivShare));
        mIvQRcode = ((ImageView) findViewById(R.id.ivQRcode));
        mTvAdrr = ((TextView) findViewById(R.id.tvAdrr));
        mIvHead = ((CircleImageView) findViewById(R.id.ivHead));
        mLayoutTab = ((LinearLayout) findViewById(R.id.layoutTab));
        mLayoutTabRoot = ((LinearLayout) findViewById(R.id.layoutTabRoot));

        mLayoutUsedCarType = (RadioGroup) findViewById(R.id.layoutUsedCarType);
        mBtnUsedCarType01 = (RadioButton) findViewById(R.id.btnUsedCarType01);
        mBtnUsedCarType02 = (RadioButton) findViewById(R.id.btnUsedCarType02);
        mChecklayoutSort = (RadioGroup) findViewById(R.id.checklayoutSort);
        mBtnSort01 = (RadioButton) findViewById(R.id.btnSort01);
        mBtnSort02 = (RadioButton) findViewById(R.id.btnSort02);
        mBtnSort03 = (RadioButton) findViewById(R.id.btnSort03);
        mBtnSort04 = (RadioButton) findViewById(R.id.btnSort04);
        mTvFilter = ((TextView) findViewById(R.id.tvFilter));
        mGridUsedCar = ((NoScrollGridView) findViewById(R.id.gridUsedCar));
        mLayoutTopFloat = ((RelativeLayout) findViewById(R.id.layoutTopFloat));
        layoutRecovery = (RelativeLayout) findViewById(R.id.layoutRecovery);//快速回收
        layoutRecovery.setOnClickListener(this);//快速回收
        layoutRecovery.setVisibility(View.GONE);
        mTvFilter.setOnClickListener(this);
    }

    private void init() {
        // The member must be passed under "MemberDto"; if it is absent this is null and the next
        // line throws.
        member = (MemberDto) getIntent().getSerializableExtra("MemberDto");
        mTvName.setText(member.getLoginName());
        // Each part is replaced by "" when empty or null, so a missing part never prints "null": a
        // full name "A" with no detail address gives "A".
        String address = (TextUtils.isEmpty(member.getQyfullname()) ? "" : member.getQyfullname()) + (TextUtils.isEmpty(member.getXxdz()) ? "" : member.getXxdz());
        mTvAdrr.setText(address);
        // The QR image URL is kept in the view's tag and read back by onClick when the QR icon is
        // tapped.
        mIvQRcode.setTag(CYHttpConstant.FILEHTTPURL + "qrcode/business/" + member.getMemberNo() + "/150_150.png");
        // On success the handler stores the logo path in mIvHead's tag, which the share action
        // reads.
        httpHelper.getCYLogo("member_business", member.getId(), new PhotoResponseHandler(mIvHead));
        // The adapter is built on usedCarData itself, so the response handler changes that list in
        // place and then calls notifyDataSetChanged.
        usedCarAdapter = new VehicleGridAdapter(this, usedCarData);
        mGridUsedCar.setAdapter(usedCarAdapter);
        mIvQRcode.setOnClickListener(this);
        mBack_img.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mLayouthead.setOnClickListener(this);
        mGridUsedCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes usedCarData directly because it is the adapter's backing
                // list.
                AllCarBean vehicle = usedCarData.get(position);
                Intent intent = new Intent(BusinessClassityUsedCarActivity.this, CarInformationActivity.class);
                intent.putExtra(getString(R.string.intent_key_id), vehicle.getId());
                intent.putExtra("cxId", vehicle.getChildid());
                intent.putExtra("vehicleTypeDetail", vehicle.getVehicletype());
                intent.putExtra("shareUrl", vehicle.getShareUrl());
                startActivity(intent);
            }
        });
        mChecklayoutSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A new sort starts over from page 1, which makes the response handler replace the
                // list instead of appending.
                page = 1;
                httpHelper.getSortCarListByMemberId(BusinessClassityUsedCarActivity.this, getCartype(), page
                        , getSort(), getFiltertype(), member.getId(), new VehicleResponesHandler());
            }
        });
        mLayoutUsedCarType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switches the adapter's display mode to match the chosen type before the reload
                // below.
                switch (checkedId) {
                    case R.id.btnUsedCarType01:
                        usedCarAdapter.updateVehiTypeToCYC();
                        break;
                    case R.id.btnUsedCarType02:
                        usedCarAdapter.updateVehiTypeToSYC();
                        break;
                }
                page = 1;
                httpHelper.getSortCarListByMemberId(BusinessClassityUsedCarActivity.this, getCartype(), page
                        , getSort(), getFiltertype(), member.getId(), new VehicleResponesHandler());
            }
        });
        // Pull-down reloads from page 1; pull-up fetches the next page and appends it.
        mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 1;
                httpHelper.getSortCarListByMemberId(BusinessClassityUsedCarActivity.this, getCartype(), page
                        , getSort(), getFiltertype(), member.getId(), new VehicleResponesHandler());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // No reset here: this uses the page already advanced by the last accepted success.
                httpHelper.getSortCarListByMemberId(BusinessClassityUsedCarActivity.this, getCartype(), page
                        , getSort(), getFiltertype(), member.getId(), new VehicleResponesHandler());
            }
        });
        shareUtil.initShare(this);
        // The first load uses page 1 from the field initializer.
        httpHelper.getSortCarListByMemberId(BusinessClassityUsedCarActivity.this, getCartype(), page
                , getSort(), getFiltertype(), member.getId(), new VehicleResponesHandler());
        getYwsetting();
    }

    /**
     * 获取我的业务设置
     */
    private void getYwsetting() {
        // The settings request runs off the main thread; its result reaches the UI only through
        // the handler below.
        Thread getSetting = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequest hr = new HttpRequest();
                HandlerUtil.sendMessage(handler, response_get_yw, hr.getMyKzyw());
            }
        });
        getSetting.start();
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case response_get_yw:
                    ArrayList<String> ywlist = (ArrayList<String>) msg.obj;
                    // The recovery entry is shown only when the settings contain at least one of
                    // the three recovery codes and the member's qytdj value is 1; in every other
                    // case it stays hidden, as bindViews already set it.
                    if ((ywlist.contains(Constants.VehicleType.ESC_ZYYW_HS.getCode()) || ywlist.contains(Constants.VehicleType.ESC_ZYYW_HS_CYC.getCode()) || ywlist.contains(Constants.VehicleType.ESC_ZYYW_HS_SYC.getCode())) && member.getQytdj() == 1) {
                        layoutRecovery.setVisibility(View.VISIBLE);
                    } else {
                        layoutRecovery.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Maps the checked sort button to 0–3 in button order; if no button is checked the result is
     * 0.
     */
    private int getFiltertype() {
        int filtertype = 0;
        switch (mChecklayoutSort.getCheckedRadioButtonId()) {
            case R.id.btnSort01:
                filtertype = 0;
                break;
            case R.id.btnSort02:
                filtertype = 1;
                break;
            case R.id.btnSort03:
                filtertype = 2;
                break;
            case R.id.btnSort04:
                filtertype = 3;
                break;
        }
        return filtertype;
    }

    private String getSort() {
        // Gives "" for the first sort button and "asc" for any other, including when nothing is
        // checked, because -1 never matches a view id.
        return mChecklayoutSort.getCheckedRadioButtonId() == mBtnSort01.getId() ? "" : "asc";
    }

    private String getCartype() {
        // Gives "cyc" for the first type button and "syc" otherwise, including when nothing is
        // checked; onClick uses the same split to pass 1 or 2 to the filter screen.
        return mLayoutUsedCarType.getCheckedRadioButtonId() == mBtnUsedCarType01.getId() ? "cyc" : "syc";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Read here because the view has been laid out by the time the window gains focus, so
            // getBottom returns a real position.
            searchLayoutTop = viewFloatTag.getBottom();
        }
    }

    @Override
    public void onScroll(int scrollY) {
        if (scrollY >= searchLayoutTop) {
            // Checking the parent first skips work on repeated scroll events. It also keeps
            // addView from being given a view that still has a parent, which Android rejects with
            // an exception.
            if (mLayoutTab.getParent() != mLayoutTopFloat) {
                mLayoutTabRoot.removeView(mLayoutTab);
                mLayoutTopFloat.addView(mLayoutTab);
            }
        } else {
            if (mLayoutTab.getParent() != mLayoutTabRoot) {
                mLayoutTopFloat.removeView(mLayoutTab);
                mLayoutTabRoot.addView(mLayoutTab);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.layouthead:
                Intent intent1 = new Intent(BusinessClassityUsedCarActivity.this, BusinessInfoActivity.class);
                intent1.putExtra("MemberDto", member);
                startActivity(intent1);
                break;
            case R.id.ivShare:
                // the logo tag is unset until the logo request has succeeded
                shareUtil.openShare(BusinessClassityUsedCarActivity.this, member.getWapIndex(), member.getLoginName(), mIvHead.getTag() == null ? "" : mIvHead.getTag().toString());
                break;

            case R.id.ivQRcode:
                Intent intent = new Intent(BusinessClassityUsedCarActivity.this, TwodimensionActivity.class);
                // The tag was set in init, so the QR screen receives the full image URL.
                intent.putExtra("url", v.getTag().toString());
                startActivity(intent);
                break;
            case R.id.tvFilter:
                Intent intent2 = new Intent(BusinessClassityUsedCarActivity.this, CarFilterActivity.class);
                intent2.putExtra("vehicle_type", mLayoutUsedCarType.getCheckedRadioButtonId() == R.id.btnUsedCarType01 ? 1 : 2);
                intent2.putExtra("business_id", member.getId());
                startActivity(intent2);
                break;
            //快速回收
            case R.id.layoutRecovery:
                Intent intent3 = new Intent(BusinessClassityUsedCarActivity.this, BusinessUsedCarRecoveryActivity.class);
                intent3.putExtra("MemberDto", member);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Only the handler of the most recent list request can change the list, so a late reply to a
     * superseded request is dropped.
     */
    class VehicleResponesHandler extends AsyncHttpResponseHandler {
        // Each handler is created for one list request; only the most recent one may change the list.
        private final int requestId = ++latestVehicleRequest;

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Any failure, even from a superseded request, ends the refresh animation; page is not
            // advanced, so the next pull-up asks for the same page again.
            mScrollView.onRefreshComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // If two tabs are tapped quickly, handlers 3 and 4 are created; when 3 replies after 4
            // exists it returns here without touching the list or the refresh state.
            if (requestId != latestVehicleRequest) {
                return;
            }
            mScrollView.onRefreshComplete();
            // Page 1 replaces the list; later pages append to it.
            if (page == 1) {
                usedCarData.clear();
            }
            JSONObject json;
            try {
                json = new JSONObject(new String(responseBody));
                // If parsing throws, nothing is added; for page 1 the list has already been
                // cleared, and page still advances below.
                usedCarData.addAll(httpUtil.getCYCycListUtil(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            usedCarAdapter.notifyDataSetChanged();
            page++;
        }

    }

    /**
     * Fetches the member logo and records its path in the image view's tag, which the share action
     * reads.
     */
    class PhotoResponseHandler extends AsyncHttpResponseHandler {

        ImageView imgView;

        public PhotoResponseHandler(ImageView imgView) {
            this.imgView = imgView;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String strdata = new String(responseBody);
            // Replies of five characters or fewer are treated as having no logo, and the tag is
            // set to "".
            if (strdata.length() > 5) {
                String photoUrl = httpUtil.getCYLogoUtil(strdata);
                imgView.setTag(photoUrl);
                // The tag keeps the path as returned, and the image is loaded from the file server
                // base URL plus that path.
                ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + photoUrl, imgView);
            } else {
                imgView.setTag("");
            }
        }
    }
}
