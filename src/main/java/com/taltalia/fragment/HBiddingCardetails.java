/*
 * Shows one auctioned vehicle and lets a logged-in member bid on it. Setup runs once per inflated
 * view: `init` loads the photo list, then the auction record, then the deposit status, and builds
 * the photo pager. Every server call is a blocking HTTP request whose JSON reply is parsed on the
 * spot. The reply fills the type-specific detail panel (`cyc`, `zts` or `qys`), the price fields
 * and the countdown. Much of this state lives in static fields, so it is shared by every instance
 * and survives the fragment. `idString`, `dqjg` and `priceforadd` must be loaded before any bid
 * can be placed.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.Adapter.Assess_Query_Adapter;
import com.taltalia.Adapter.BidInformationAdapter;
import com.taltalia.Adapter.BiddingCardetailsxiaoshourenyuanlv;
import com.taltalia.Adapter.Biddingrecordlist;
import com.taltalia.Adapter.MyGridView;
import com.taltalia.R;
import com.taltalia.activity.BiddingPaymentCash;
import com.taltalia.activity.Menu;
import com.taltalia.biz.FindCx;
import com.taltalia.model.AssessQueryLv;
import com.taltalia.model.BidInformation;
import com.taltalia.model.PicBean;
import com.taltalia.model.SalesmanBean;
import com.taltalia.qinxin.activity.ImageBrowseActivity;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.UserInfoUtil;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.util.FormatTool;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;
import com.taltalia.util.Tool;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessPersonDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 竞拍 车型信息详情界面页面 */
public class HBiddingCardetails extends Fragment implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Cached root view: `onCreateView` inflates and runs `init` only while this is null, so a
	 * fragment whose view is kept is not re-initialised.
	 */
	private View view;
	private Button mBtnbuyforthisprice, mBtnAdd, mBtnminus;
	private TextView mTvlookforbiddingrule, mTvbuyforthisprice;
	private EditText mEtprice;
	/**
	 * Static flag other screens can read: `init` sets it to 1, and tapping the bid button while
	 * logged out sets it to 2 before opening the login menu.
	 */
	public static int JJ_pd_loginOrPaymentCash;
	/**
	 * `price` is the amount shown in the entry box, in yuan; `priceforadd` is the step taken from
	 * the server's `jjfd` field. Both are static, so a second instance overwrites the first's
	 * values.
	 */
	private static double price, priceforadd;
	/**
	 * Current price in yuan, which is the highest bid, or the starting price when there are no
	 * bids. It stays null until `getBidVehicleApply` reaches its price step, which is why the
	 * minus button checks for null.
	 */
	public static Double dqjg;
	private TextView JJ_Xq_Jg, JJ_Xq_cjcs, JJ_Xq_DJS, JJ_Xq_Dj;
	private TextView JJ_Xq_fullname, JJ_Xq_Vin, JJ_xq_jjfd, JJ_Xq_fbsj;
	private ListView bidding_pgbg;
	/**
	 * Body of the bid being confirmed. `Auction_Bid` builds it, and the dialog callback reads it
	 * later when the user confirms.
	 */
	public static JSONObject Cjjson = null;
	/**
	 * Both are filled by `getBidVehicleApply`; `pbrq` is the publish date after
	 * `FormatTool.getTimeFormats`.
	 */
	public static String jjbzj , pbrq;
	/**
	 * Id of the auction application from `findBidVehicleApplyById`. `Auction_Bid` queries the max
	 * record with it, so a bid before that request succeeds queries with null.
	 */
	public static String idString;
	private RadioGroup bidding_RadioGroup;
	private RadioButton bidding_jjxx, bidding_xq, bidding_pg;
	private LinearLayout bidding_jjx_btn, bidding_pgbg_btn, bidding_xx_btn;
	// 车辆图片地址
	ArrayList<String> list_Images = new ArrayList<String>();
	// 图片指示器
	private ViewPager viewPager;
	private ViewGroup group;
	private ImageView imageView;
	/**
	 * One indicator dot per photo page, indexed in the same order as `pageViews`.
	 */
	private ImageView[] imageViews;

	private RelativeLayout xq_Cyc;
	private LinearLayout xq_Zts, xq_Qys;
	/**
	 * One page per entry of `list_Images`, built in `SetViewPageImage` and served by
	 * `GuidePageAdapter` by position.
	 */
	private ArrayList<View> pageViews;

	public static String vin, cxfullnameString;
	/**
	 * Deposit status from `isMargin`. It is only written when the member record exists, so
	 * otherwise it keeps its previous value. Callers read it only after `isMargin` returned true.
	 */
	static String zt;
	public static String recordCount;
	/**
	 * Volley queue shared by all instances. It is created once from the application context in
	 * `getBidVehicleApply`.
	 */
	static RequestQueue queue;
	private ArrayList <AssessQueryLv> AssessList;
	private AssessQueryLv assess_query_listview_Bean;
	private BidInformation bidInformationBean;
	public BidInformationAdapter bidInformationAdapter;
	private ArrayList<BidInformation> bidInformationList;
	String cxname;
	
	/**
	 * Equipment names for passenger cars. The list is rebuilt only on the `cyc` path and feeds the
	 * `mGridView` items.
	 */
	private static List<String> pzList;
	/**
	 * These detail views are static, so each newly inflated instance replaces the references held
	 * by earlier ones.
	 */
	private static TextView car_introduce_content_tv, ride_buy_car_time_content_tv,
			ride_license_address_content_tv, ride_power_resource_content_tv,
			ride_run_distance_content_tv, ride_gearbox_content_tv,
			ride_displacement_content_tv, ride_traffic_insurance_content_tv,
			ride_people_number_content_tv, r_car_annual_check_content_tv,
			ride_business_insurance_content_tv, ride_see_car_place_content_tv,
			ride_identify_code_content_tv;
	private static TextView Zts_newCarTime, Zts_LC, Zts_DLLY, Zts_FDJPP, Zts_BSX,
			Zts_ML, Zts_QD, Zts_LTGG, Zts_JXQTime, Zts_CZRS, Zts_CLNJTime,
			Zts_SYXTime, Zts_CPSZD, Zts_CLGB, Zts_ZCCKG, Zts_HXCKG, Zts_KCDD,
			Zts_DPSB;
	private static TextView qys_newCarTime, qys_CarLc, qys_carDlly, qys_carFdjpp,
			qys_carBsx, qys_carMl, qys_carQdfs, qys_carLtgg, qys_carJqxrq,
			qys_carCzrs, qys_carClnjrq, qys_carSyxrq, qys_carCpszd,
			qys_carClgb, qys_carKcqy, qys_carDpsb, qys_tcarYt, qys_tcarTgcx,
			qys_tcarJqxrq, qys_tcarSyxrq, qys_tcarClnjrq, qys_tcarTgwckg,
			qys_tcarTgnckg, qys_tcarTgcp, qys_tcarDph;

	ArrayList<SalesmanBean> list;
	private GridView mGridView;

	
	BiddingCardetailsxiaoshourenyuanlv biddingCardetailsxiaoshourenyuanlv;
	/**
	 * Bid history list. `getBidInformation` gives it a fresh `BidInformationAdapter` on every
	 * call.
	 */
	private Biddingrecordlist biddingRecord; // 出价详情 自定义的出价记录列表
	
	/**
	 * Inflates with a null parent, so layout params from the container are not applied. Setup runs
	 * only on first creation. Afterwards the same view is returned as is.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.bidding_cardetails, null);
			init(view);

			// Shows exactly one of the three detail panels, chosen by `Vehicle.Cartype`. Any other
			// value leaves all three as the layout declares them.
			if (Vehicle.Cartype
					.equals("cyc")) {

				xq_Cyc.setVisibility(View.VISIBLE);
				xq_Qys.setVisibility(View.GONE);
				xq_Zts.setVisibility(View.GONE);

			} else if (Vehicle.Cartype
					.equals("zts")) {

				xq_Cyc.setVisibility(View.GONE);
				xq_Qys.setVisibility(View.GONE);
				xq_Zts.setVisibility(View.VISIBLE);

			} else if (Vehicle.Cartype
					.equals("qys")) {

				xq_Cyc.setVisibility(View.GONE);
				xq_Qys.setVisibility(View.VISIBLE);
				xq_Zts.setVisibility(View.GONE);

			}
		}
		return view;
	}

	@Override
	public void onResume() {
		// Re-reads the deposit status on every resume, so the button label reflects a deposit paid
		// on the payment screen.
		super.onResume();

		// Each `isMargin` call makes its own request and may update `zt`; the label below follows
		// the second call's result.
		isMargin();
		if (isMargin()) {
			// Status "0" shows the review label and "10" shows the bid label. Any other status
			// leaves the button text unchanged.
			if (zt.equals("0")) {
				mTvbuyforthisprice.setText("保证金审核");
			} else if (zt.equals("10")) {
				mTvbuyforthisprice.setText("出价");
			}

		} else {
			mTvbuyforthisprice.setText("交纳保证金");
		}
	}

	/**
	 * Order matters. The photo URLs are fetched first because `SetViewPageImage` at the end builds
	 * pages from them. `getBidVehicleApply` fills `idString` and the price state before the
	 * deposit check sets the button label.
	 */
	private void init(View view) {

		// Resets the shared flag to its default each time a view is set up.
		JJ_pd_loginOrPaymentCash = 1;

		getPicList();

		viewPager = (ViewPager)view. findViewById(R.id.guidePages);
		group = (ViewGroup) view. findViewById(R.id.viewGroups);

		xq_Cyc = (RelativeLayout) view. findViewById(R.id.JJ_Xq_Cyc);
		xq_Zts = (LinearLayout) view. findViewById(R.id.JJ_Xq_Zts);
		xq_Qys = (LinearLayout) view. findViewById(R.id.JJ_Xq_Qys);

		// 竞拍车型信息 三个 RadioButton 按钮
		bidding_RadioGroup = (RadioGroup) view. findViewById(R.id.bidding_RadioGroup);
		// This fragment handles tab switches in `onCheckedChanged`.
		bidding_RadioGroup.setOnCheckedChangeListener(this);
		bidding_jjxx = (RadioButton) view. findViewById(R.id.bidding_jjxx);
		bidding_xq = (RadioButton) view. findViewById(R.id.bidding_xq);
		bidding_pg = (RadioButton) view. findViewById(R.id.bidding_pg);

		// 竞拍价格信息中 竞拍信息Layout、汽车详情Layout、评估报告Layout 三个 LinearLayout
		bidding_jjx_btn = (LinearLayout) view. findViewById(R.id.bidding_jjx_btn);
		bidding_pgbg_btn = (LinearLayout) view. findViewById(R.id.bidding_pgbg_btn);
		bidding_xx_btn = (LinearLayout) view. findViewById(R.id.bidding_xx_btn);

		// 竞拍信息 默认第一个显示
		bidding_jjx_btn.setVisibility(View.VISIBLE);
		bidding_pgbg_btn.setVisibility(View.GONE);
		bidding_xx_btn.setVisibility(View.GONE);

		// 评估报告
		bidding_pgbg = (ListView) view. findViewById(R.id.bidding_pgbg);

		// 销售人员
		bidding_xiaosourenyuan_listview = (MyGridView) view. findViewById(R.id.bidding_xiaosourenyuan_listview);

		car_introduce_content_tv = (TextView) view. findViewById(R.id.car_introduce_content_tv);
		ride_buy_car_time_content_tv = (TextView) view. findViewById(R.id.ride_buy_car_time_content_tv);
		ride_license_address_content_tv = (TextView) view. findViewById(R.id.ride_license_address_content_tv);
		ride_power_resource_content_tv = (TextView) view. findViewById(R.id.ride_power_resource_content_tv);
		ride_run_distance_content_tv = (TextView) view. findViewById(R.id.ride_run_distance_content_tv);
		ride_gearbox_content_tv = (TextView) view. findViewById(R.id.ride_gearbox_content_tv);
		ride_displacement_content_tv = (TextView) view. findViewById(R.id.ride_displacement_content_tv);
		ride_traffic_insurance_content_tv = (TextView) view. findViewById(R.id.ride_traffic_insurance_content_tv);
		ride_people_number_content_tv = (TextView) view. findViewById(R.id.ride_people_number_content_tv);
		r_car_annual_check_content_tv = (TextView) view. findViewById(R.id.r_car_annual_check_content_tv);
		ride_business_insurance_content_tv = (TextView) view. findViewById(R.id.ride_business_insurance_content_tv);
		ride_see_car_place_content_tv = (TextView) view. findViewById(R.id.pull_see_car_place_content_tv);
		ride_identify_code_content_tv = (TextView) view. findViewById(R.id.pull_head_identify_code_content_tv);

		Zts_newCarTime = (TextView) view. findViewById(R.id.xq_Zts_newCarTime);
		Zts_LC = (TextView) view. findViewById(R.id.xq_Zts_Lc);
		Zts_DLLY = (TextView) view. findViewById(R.id.xq_Zts_DLLY);
		Zts_FDJPP = (TextView) view. findViewById(R.id.xq_Zts_FDJPP);
		Zts_BSX = (TextView) view. findViewById(R.id.xq_Zts_BSX);
		Zts_ML = (TextView) view. findViewById(R.id.xq_Zts_ML);
		Zts_QD = (TextView) view. findViewById(R.id.xq_Zts_QD);
		Zts_LTGG = (TextView) view. findViewById(R.id.xq_Zts_LTGG);
		Zts_JXQTime = (TextView) view. findViewById(R.id.xq_Zts_JQXTime);
		Zts_CZRS = (TextView) view. findViewById(R.id.xq_Zts_CZRS);
		Zts_CLNJTime = (TextView) view. findViewById(R.id.xq_Zts_CLNJTmie);
		Zts_SYXTime = (TextView) view. findViewById(R.id.xq_Zts_SYXTime);
		Zts_CPSZD = (TextView) view. findViewById(R.id.xq_Zts_CPSZD);
		Zts_CLGB = (TextView) view. findViewById(R.id.xq_Zts_CLGB);
		Zts_ZCCKG = (TextView) view. findViewById(R.id.xq_Zts_ZCCKG);
		Zts_HXCKG = (TextView) view. findViewById(R.id.xq_Zts_HXCKG);
		Zts_KCDD = (TextView) view. findViewById(R.id.xq_Zts_KCDD);
		Zts_DPSB = (TextView) view. findViewById(R.id.xq_Zts_DPSB);

		qys_newCarTime = (TextView) view. findViewById(R.id.qys_newCarTime);
		qys_CarLc = (TextView) view. findViewById(R.id.qys_CarLc);
		qys_carDlly = (TextView) view. findViewById(R.id.qys_carDlly);
		qys_carFdjpp = (TextView) view. findViewById(R.id.qys_carFdjpp);
		qys_carBsx = (TextView) view. findViewById(R.id.qys_carBsx);
		qys_carMl = (TextView) view. findViewById(R.id.qys_carMl);
		qys_carQdfs = (TextView) view. findViewById(R.id.qys_carQdfs);
		qys_carLtgg = (TextView) view. findViewById(R.id.qys_carLtgg);
		qys_carJqxrq = (TextView) view. findViewById(R.id.qys_carJqxrq);
		qys_carCzrs = (TextView) view. findViewById(R.id.qys_carCzrs);
		qys_carClnjrq = (TextView) view. findViewById(R.id.qys_carClnjrq);
		qys_carSyxrq = (TextView) view. findViewById(R.id.qys_carSyxrq);
		qys_carCpszd = (TextView) view. findViewById(R.id.qys_carCpszd);
		qys_carClgb = (TextView) view. findViewById(R.id.qys_carClgb);
		qys_carKcqy = (TextView) view. findViewById(R.id.qys_carKcqy);
		qys_carDpsb = (TextView) view. findViewById(R.id.qys_carDpsb);

		// 挂车
		qys_tcarYt = (TextView) view. findViewById(R.id.qys_tcarYt);
		qys_tcarTgcx = (TextView) view. findViewById(R.id.qys_tcarTgcx);
		qys_tcarJqxrq = (TextView) view. findViewById(R.id.qys_tcarJqxrq);
		qys_tcarSyxrq = (TextView) view. findViewById(R.id.qys_tcarSyxrq);
		qys_tcarClnjrq = (TextView) view. findViewById(R.id.qys_tcarClnjrq);
		qys_tcarTgwckg = (TextView) view. findViewById(R.id.qys_tcarTgwckg);
		qys_tcarTgnckg = (TextView) view. findViewById(R.id.qys_tcarTgnckg);
		qys_tcarTgcp = (TextView) view. findViewById(R.id.qys_tcarTgcp);
		qys_tcarDph = (TextView) view. findViewById(R.id.qys_tcarDph);

		// 竞价部分 按钮。文字内容
		mBtnAdd = (Button) view. findViewById(R.id.btnadd);
		mBtnminus = (Button) view. findViewById(R.id.btnminus);
		mTvlookforbiddingrule = (TextView) view. findViewById(R.id.lookforbiddingrule);
		mTvbuyforthisprice = (TextView) view. findViewById(R.id.buyforthisprice);
		mEtprice = (EditText) view. findViewById(R.id.price);
		JJ_Xq_fullname = (TextView) view. findViewById(R.id.JJ_Xq_fullname);
		JJ_Xq_Vin = (TextView) view. findViewById(R.id.JJ_Xq_Vin);
		JJ_Xq_fbsj = (TextView) view. findViewById(R.id.JJ_Xq_fbsj);
		JJ_Xq_Jg = (TextView) view. findViewById(R.id.JJ_Xq_Jg);
		JJ_Xq_cjcs = (TextView) view. findViewById(R.id.JJ_Xq_cjcs);
		JJ_Xq_DJS = (TextView) view. findViewById(R.id.JJ_Xq_DJS);
		JJ_Xq_Dj = (TextView) view. findViewById(R.id.JJ_Xq_Dj);
		JJ_xq_jjfd = (TextView) view. findViewById(R.id.JJ_xq_jjfd);
		// 竞拍信息记录列表
		biddingRecord = (Biddingrecordlist) view. findViewById(R.id.biddingRecord);
			
		mGridView = (GridView) view. findViewById(R.id.JJ_MycardetailsGridView);
		biddingCardetailsxiaoshourenyuanlv = new BiddingCardetailsxiaoshourenyuanlv(
				getActivity(), list);

		// 设置 竞价增加减少加价幅度和出价点击事件。
		mBtnAdd.setOnClickListener(this);
		mBtnminus.setOnClickListener(this);
		mTvlookforbiddingrule.setOnClickListener(this);
		mTvbuyforthisprice.setOnClickListener(this);

		// Installs a StrictMode policy that detects disk and network access and leaked SQLite or
		// closable objects, and only logs what it finds. The requests in this class run
		// synchronously on the calling thread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
					.penaltyLog().build());
		}

		// 调用接口 获取车型信息。
		getBidVehicleApply();
		isMargin();
		if (isMargin()) {
			if (zt.equals("0")) {
				mTvbuyforthisprice.setText("保证金审核");
			} else if (zt.equals("10")) {
				mTvbuyforthisprice.setText("出价");
			}

		} else {
			mTvbuyforthisprice.setText("交纳保证金");
		}
		// Builds the photo pager from `list_Images`; with no URLs it produces no pages and no
		// dots.
		SetViewPageImage();
	}
	
	MyGridView bidding_xiaosourenyuan_listview;
	ArrayList<BusinessPersonDto > personList ; 
	/**
	 * Date pattern matching the server's timestamps, the same one `getBidVehicleApply` uses to
	 * parse the auction start and end.
	 */
	Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
	
	/**
	 * Fetches the upload list for `Vehicle.cheid` and appends one full image URL per element to
	 * `list_Images`. Any failure is swallowed, so the list keeps whatever was added before the
	 * error, possibly nothing. Calling it again appends duplicates.
	 */
	public void getPicList(){
		try {
			String findPic = ResponseGet.loginOfGet("http://www.auction-portal.example/qqcym/fileRest/findUploadFiles?businessId="+Vehicle.cheid,"");
			System.out.println("11122222222=" + findPic);
			JsonParser parser = new JsonParser();
			// The reply must be a top-level JSON array; an object or empty reply throws here and
			// ends the method.
			JsonArray Jarray = parser.parse(findPic).getAsJsonArray();
			PicBean picbean;
			for (JsonElement obj : Jarray) {
				 picbean = gson.fromJson( obj , PicBean.class);
				 System.out.println("11122222222=" + picbean.getShowUrl());   
				 // The host comes from the `taltalia.fixed.ip` system property, falling back to
				 // the default shown. Port 8899 and the element's `showUrl` path are then
				 // appended.
				 list_Images.add("http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/"+gson.fromJson( obj , PicBean.class).getShowUrl());   
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * 设置ViewPage 图片及指示器
	 */
	private void SetViewPageImage() {

		// Creates one full-size `ImageView` page per URL, plus one indicator dot per page in
		// `group`.
		pageViews = new ArrayList<View>();

		for (int i = 0; i < list_Images.size(); i++) {

			System.out.println("list_Images" + list_Images.get(i));

			LinearLayout layout = new LinearLayout(getActivity());
			ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// `ImageLoader` loads the image itself. The page exists immediately, and the picture
			// appears once loaded.
			ImageLoader.getInstance().displayImage(list_Images.get(i),
					imageView);
			layout.addView(imageView, ltp);

			pageViews.add(layout);

			// Captures the loop index in a final local so each click listener opens the browser at
			// its own photo.
			final int imgIndex = i;
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					int imgpositon = imgIndex;

					Bundle bundle = new Bundle();
					bundle.putInt("position", imgpositon);
					// Passes the whole URL list plus the tapped index, so the browser can page
					// through every photo starting at that one.
					bundle.putStringArrayList("list_data", list_Images);

					IntentUtil.gotoActivity(getActivity(),
							ImageBrowseActivity.class, bundle);
				}
			});
		}

		// Dots are sized 15×15 pixels with a 10-pixel left margin. The first starts focused
		// because the pager opens on page 0.
		imageViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {

			LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			margin.setMargins(10, 0, 0, 0);

			imageView = new ImageView(getActivity());

			imageView.setLayoutParams(new ViewGroup.LayoutParams(15, 15));

			imageViews[i] = imageView;

			if (i == 0) {
				imageViews[i]
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}

			group.addView(imageViews[i], margin);
		}

		viewPager.setAdapter(new GuidePageAdapter());
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());

	}

	private CountDownTimer timer;
	long firstMinusSecond;// 计时时间

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnminus:
			// Lowers the entry by one step only while the entry is above the current price. For
			// example, with `dqjg` 100000 and step 500, an entry of 101000 goes to 100500 and then
			// 100000, after which presses do nothing.
			if (dqjg != null && price > dqjg) {
				price -= priceforadd;
				mEtprice.setText(price + "");
			}
			break;
		case R.id.btnadd:
			// Raising has no upper limit; each press adds one step to the static `price` and
			// rewrites the entry.
			price += priceforadd;
			mEtprice.setText(price + "");
			break;
		case R.id.buyforthisprice:
			// A logged-in member with a deposit record bids. A logged-out user is sent to the menu
			// with flag 2. A logged-in member without a deposit record goes to the deposit payment
			// screen. Each `isMargin()` call here is another network request.
			if (UserInfoUtil.isLogin()==true && isMargin() == true) {
				Auction_Bid();
			} else if (UserInfoUtil.isLogin()==false) {
				JJ_pd_loginOrPaymentCash = 2;
				Intent intent = new Intent(getActivity().getApplicationContext(),
						Menu.class);
				startActivity(intent);
			} else if (isMargin() == false) {
				Intent intent = new Intent(getActivity().getApplicationContext(),
						BiddingPaymentCash.class);
				startActivity(intent);
			}

			break;

		case R.id.lookforbiddingrule:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// Opens a fixed web page in the device browser through `ACTION_VIEW`.
			Uri content_url = Uri.parse("http://www.baidu.com");
			intent.setData(content_url);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Reads the auction application, then the type-specific vehicle record, then the highest-bid
	 * record. The results fill the detail panel, name, VIN, publish date, price fields and
	 * countdown, and set the shared fields `idString`, `vin`, `cxfullnameString`, `pbrq`, `jjbzj`,
	 * `priceforadd`, `dqjg` and `price`.
	 */
	public void getBidVehicleApply() {
		try {

			String BidVehicleApply = ResponseGet.loginOfGet(
					"http://www.auction-portal.example/qqcym/bidRest/findBidVehicleApplyById?id=" + Vehicle.getcxId(), "");
			Log.i("", "BidVehicleApply = "+ BidVehicleApply);
			// The server nests JSON as strings. `result` is read with `optString` and parsed
			// again, and so is `vehiclepub`. A missing key yields an empty string, which fails to
			// parse and aborts the method.
			JSONObject jsonObject = new JSONObject(BidVehicleApply);
			String result = jsonObject.optString("result");
			JSONObject item = new JSONObject(result);
			String id = item.optString("id");
			idString = id;
			String vehiclepub = item.optString("vehiclepub");
			Log.i("", "111111111111result=" + vehiclepub);
			JSONObject vehicJson = new JSONObject(vehiclepub);
			vin = vehicJson.optString("vin");
			String childid = vehicJson.optString("childid");
			String vehicletype = vehicJson.optString("vehicletype");
			String member = vehicJson.optString("member");
			System.out.println("dengjiString=" + member);
			Log.i("", "BidVehicleApply=" + vehicletype);
			// The vehicle type picks the endpoint and the panel filled. Any other type skips the
			// detail fields, but the name, prices and countdown below are still set.
			if (vehicletype.equals("cyc")) {

				String getCycString = ResponseGet.loginOfGet(
						"http://www.auction-portal.example/qqcym/vehiclepubRest/getCyc?Id="
								+ childid, "");
				Log.i("", "getCycString = " + getCycString);
				JSONObject item1 = new JSONObject(getCycString);
				String result1 = item1.optString("result");
				JSONObject resultitem = new JSONObject(result1);
				String vehiclepub1 = resultitem.optString("vehiclepub");
				JSONObject vehic = new JSONObject(vehiclepub1);
				String ckms = vehic.optString("ckms");
				ckms = FormatTool.getCkms(ckms);
				String xcgcsj = vehic.optString("xcgcsj");
				xcgcsj = FormatTool.getTimeFormats(xcgcsj);
				String cphnfullname = vehic.optString("cphnfullname");// 车牌所在地
				cphnfullname = FormatTool.getCphnfullname(cphnfullname);
				Log.i("", "cphnfullname = " + cphnfullname);
				String dllyname = vehic.optString("dllyname");
				dllyname = FormatTool.getDllyname(dllyname);
				String xslc = vehic.optString("xslc");
				xslc = FormatTool.formatmileage(xslc);
				String bsxname = vehic.optString("bsxname");
				bsxname = FormatTool.getBsxname(bsxname);
				// Displacement and the equipment id list are read from the outer result object,
				// not from the nested `vehiclepub`.
				String pl = resultitem.optString("pl");
				pl = FormatTool.getPl(pl);
				String jqxrq = vehic.optString("jqxrq");
				jqxrq = FormatTool.getTimeFormats(jqxrq);
				String czrs = vehic.optString("czrs");
				czrs = FormatTool.getCzrs(czrs);
				String clnjrq = vehic.optString("clnjrq");
				clnjrq = FormatTool.getTimeFormats(clnjrq);
				String syxrq = vehic.optString("syxrq");
				syxrq = FormatTool.getTimeFormats(syxrq);
				String qyfullname = vehic.optString("qyfullname");
				qyfullname = FormatTool.getKcdd(qyfullname);
				String kcdd = vehic.optString("kcdd");
				String dph = vehic.optString("dph");
				dph = FormatTool.getDph(dph);

				String clpzString = resultitem.optString("vehiclepz");

				pzList = new ArrayList<String>();
				// The dictionary lookup runs only when the id list is longer than two characters.
				// An empty value, or a two-character one such as an empty array, leaves `pzList`
				// empty.
				if (clpzString.length() > 2) {

					// POSTs the id list and expects a JSON array of objects; each object's `name`
					// becomes one grid item.
					String pzString = Responsesss
							.SaveC("http://www.auction-portal.example/utility/baseInfoRest/findDictionaryByIds",
									clpzString);
					Log.i("", "`````````````" + pzString);
					JSONArray jsonArrays = new JSONArray(pzString);

					for (int index = 0; index < jsonArrays.length(); index++) {
						JSONObject items = jsonArrays.getJSONObject(index);
						String pzname = items.optString("name");
						pzList.add(pzname);
					}

				}

				ride_buy_car_time_content_tv.setText(xcgcsj);
				ride_license_address_content_tv.setText(cphnfullname);// 车牌所在地
				ride_power_resource_content_tv.setText(dllyname);
				ride_run_distance_content_tv.setText(xslc);
				ride_gearbox_content_tv.setText(bsxname);
				ride_displacement_content_tv.setText(pl);
				ride_traffic_insurance_content_tv.setText(jqxrq);
				ride_people_number_content_tv.setText(czrs);
				r_car_annual_check_content_tv.setText(clnjrq);
				ride_business_insurance_content_tv.setText(syxrq);
				ride_see_car_place_content_tv.setText(FormatTool
						.getKcdd(qyfullname + kcdd));
				ride_identify_code_content_tv.setText(dph);

				// Each grid cell gets the same icon plus one equipment name; `SimpleAdapter` binds
				// the two keys to the item layout's two views in order.
				List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();

				for (int i = 0, length = pzList.size(); i < length; i++) {

					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("ItemImageView", R.drawable.cardetailsitemimage);
					map.put("ItemTextView", pzList.get(i));
					data.add(map);

				}

				SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity()
						.getApplicationContext(), data,
						R.layout.cardetails_gridview_item, new String[] {
								"ItemImageView", "ItemTextView" }, new int[] {
								R.id.ItemImageView, R.id.ItemTextView });
				mGridView.setAdapter(simpleAdapter);
				// A zero colour is fully transparent, so tapping a grid cell shows no highlight.
				mGridView.setSelector(new ColorDrawable(0));

				// The description is rendered as HTML, so markup in `ckms` becomes styled text.
				car_introduce_content_tv.setText(Html.fromHtml(ckms));

			} else if (vehicletype.equals("zts")) {

				String getZtsString = ResponseGet.loginOfGet(
						"http://www.auction-portal.example/qqcym/vehiclepubRest/getZts?Id="
								+ childid, "");
				JSONObject item1 = new JSONObject(getZtsString);
				String result1 = item1.optString("result");
				JSONObject resultitem = new JSONObject(result1);
				String vehiclepub1 = resultitem.optString("vehiclepub");
				JSONObject vehic = new JSONObject(vehiclepub1);
				String ckms = vehic.optString("ckms");
				ckms = FormatTool.getCkms(ckms);
				String xcgcsj = vehic.optString("xcgcsj");
				xcgcsj = FormatTool.getTimeFormats(xcgcsj);
				String xslc = vehic.optString("xslc");
				xslc = FormatTool.formatmileage(xslc);
				String dllyname = vehic.optString("dllyname");
				dllyname = FormatTool.getDllyname(dllyname);
				String fdjpp = resultitem.optString("fdjpp");
				fdjpp = FormatTool.getFormat(fdjpp);
				String bsxname = vehic.optString("bsxname");
				bsxname = FormatTool.getBsxname(bsxname);
				String ml = resultitem.optString("ml");
				ml = FormatTool.getFormat(ml);
				String qdfsname = vehic.optString("qdfsname");
				qdfsname = FormatTool.getFormat(qdfsname);
				String ltgg = resultitem.optString("ltgg");
				ltgg = FormatTool.getFormat(ltgg);
				String jqxrq = vehic.optString("jqxrq");
				jqxrq = FormatTool.getTimeFormats(jqxrq);
				String czrs = vehic.optString("czrs");
				czrs = FormatTool.getFormat(czrs);
				String clnjrq = vehic.optString("clnjrq");
				clnjrq = FormatTool.getTimeFormats(clnjrq);
				String syxrq = vehic.optString("syxrq");
				syxrq = FormatTool.getTimeFormats(syxrq);
				String cphnfullname = vehic.optString("cphnfullname");
				cphnfullname = FormatTool.getFormat(cphnfullname);
				String clgbname = vehic.optString("clgbname");
				clgbname = FormatTool.getFormat(clgbname);
				String zcc = resultitem.optString("zcc");
				zcc = FormatTool.getFormat(zcc);
				String zck = resultitem.optString("zck");
				zck = FormatTool.getFormat(zck);
				String zcg = resultitem.optString("zcg");
				zcg = FormatTool.getFormat(zcg);
				String hxc = resultitem.optString("hxc");
				hxc = FormatTool.getFormat(hxc);
				String hxk = resultitem.optString("hxk");
				hxk = FormatTool.getFormat(hxk);
				String hxg = resultitem.optString("hxg");
				hxg = FormatTool.getFormat(hxg);
				String qyfullname = vehic.optString("qyfullname");
				qyfullname = FormatTool.getKcdd(qyfullname);
				String kcdd = vehic.optString("kcdd");
				kcdd = FormatTool.getFormat(kcdd);
				String dph = vehic.optString("dph");
				dph = FormatTool.getFormat(dph);

				Zts_newCarTime.setText(xcgcsj);
				Zts_LC.setText(xslc);
				Zts_DLLY.setText(dllyname);
				Zts_FDJPP.setText(fdjpp);
				Zts_BSX.setText(bsxname);
				Zts_ML.setText(ml);
				Zts_QD.setText(qdfsname);
				Zts_LTGG.setText(ltgg);
				Zts_JXQTime.setText(jqxrq);
				Zts_CZRS.setText(czrs);
				Zts_CLNJTime.setText(clnjrq);
				Zts_SYXTime.setText(syxrq);
				Zts_CPSZD.setText(cphnfullname);
				Zts_CLGB.setText(clgbname);
				// Box dimensions are joined as length×width×height, so a missing part still leaves
				// its separators in place.
				Zts_ZCCKG.setText(zcc + "×" + zck + "×" + zcg);
				Zts_HXCKG.setText(hxc + "×" + hxk + "×" + hxg);
				Zts_KCDD.setText(qyfullname + kcdd);
				Zts_DPSB.setText(dph);

				car_introduce_content_tv.setText(Html.fromHtml(ckms));

			} else if (vehicletype.equals("qys")) {

				String getQysString = ResponseGet.loginOfGet(
						"http://www.auction-portal.example/qqcym/vehiclepubRest/getQys?Id="
								+ childid, "");
				JSONObject item1 = new JSONObject(getQysString);
				String result1 = item1.optString("result");
				JSONObject resultitem = new JSONObject(result1);
				String vehiclepub1 = resultitem.optString("vehiclepub");
				JSONObject vehic = new JSONObject(vehiclepub1);
				String ckms = vehic.optString("ckms");
				ckms = FormatTool.getCkms(ckms);
				String xcgcsj = vehic.optString("xcgcsj");
				xcgcsj = FormatTool.getTimeFormats(xcgcsj);
				String xslc = vehic.optString("xslc");
				xslc = FormatTool.getFormat(xslc);
				String dllyname = vehic.optString("dllyname");
				dllyname = FormatTool.getFormat(dllyname);
				String fdjpp = resultitem.optString("fdjpp");
				fdjpp = FormatTool.getFormat(fdjpp);
				String bsxname = vehic.optString("bsxname");
				bsxname = FormatTool.getFormat(bsxname);
				String ml = resultitem.optString("ml");
				ml = FormatTool.getFormat(ml);
				String qdfsname = vehic.optString("qdfsname");
				qdfsname = FormatTool.getFormat(qdfsname);
				String ltgg = resultitem.optString("ltgg");
				ltgg = FormatTool.getFormat(ltgg);
				String jqxrq = vehic.optString("jqxrq");
				jqxrq = FormatTool.getTimeFormats(jqxrq);
				String czrs = vehic.optString("czrs");
				czrs = FormatTool.getFormat(czrs);
				String clnjrq = vehic.optString("clnjrq");
				clnjrq = FormatTool.getTimeFormats(clnjrq);
				String syxrq = vehic.optString("syxrq");
				syxrq = FormatTool.getTimeFormats(syxrq);
				String cphnfullname = vehic.optString("cphnfullname");
				cphnfullname = FormatTool.getFormat(cphnfullname);
				String clgbname = vehic.optString("clgbname");
				clgbname = FormatTool.getFormat(clgbname);
				String qyfullname = vehic.optString("qyfullname");
				qyfullname = FormatTool.getFormat(qyfullname);
				String kcdd = vehic.optString("kcdd");
				kcdd = FormatTool.getFormat(kcdd);
				String dph = vehic.optString("dph");
				dph = FormatTool.getFormat(dph);

				qys_newCarTime.setText(xcgcsj);
				qys_CarLc.setText(xslc);
				qys_carDlly.setText(dllyname);
				qys_carFdjpp.setText(fdjpp);
				qys_carBsx.setText(bsxname);
				qys_carMl.setText(ml);
				qys_carQdfs.setText(qdfsname);
				qys_carLtgg.setText(ltgg);
				qys_carJqxrq.setText(jqxrq);
				qys_carCzrs.setText(czrs);
				qys_carClnjrq.setText(clnjrq);
				qys_carSyxrq.setText(syxrq);
				qys_carCpszd.setText(cphnfullname);
				qys_carClgb.setText(clgbname);
				qys_carKcqy.setText(qyfullname + kcdd);
				qys_carDpsb.setText(dph);

				// Trailer fields are read from the outer result object, not from the nested
				// vehicle record.
				String tgyt = resultitem.optString("tgyt");
				tgyt = FormatTool.getFormat(tgyt);
				String tgcx = resultitem.optString("tgcx");
				tgcx = FormatTool.getFormat(tgcx);
				String tgjqxrq = resultitem.optString("tgjqxrq");
				tgjqxrq = FormatTool.getTimeFormats(tgjqxrq);
				String tgsyxrq = resultitem.optString("tgsyxrq");
				tgsyxrq = FormatTool.getTimeFormats(tgsyxrq);
				String tgclnjrq = resultitem.optString("tgclnjrq");
				tgclnjrq = FormatTool.getTimeFormats(tgclnjrq);
				String tgwc = resultitem.optString("tgwc");
				tgwc = FormatTool.getFormat(tgwc);
				String tgwk = resultitem.optString("tgwk");
				tgwk = FormatTool.getFormat(tgwk);
				String tgwg = resultitem.optString("tgwg");
				tgwg = FormatTool.getFormat(tgwg);
				String tgnc = resultitem.optString("tgnc");
				tgnc = FormatTool.getFormat(tgnc);
				String tgnk = resultitem.optString("tgnk");
				tgnk = FormatTool.getFormat(tgnk);
				String tgng = resultitem.optString("tgng");
				tgng = FormatTool.getFormat(tgng);
				String tgcphnfullname = resultitem.optString("tgcphnfullname");
				tgcphnfullname = FormatTool.getFormat(tgcphnfullname);
				String tgdph = resultitem.optString("tgdph");
				tgdph = FormatTool.getFormat(tgdph);

				qys_tcarYt.setText(tgyt);
				qys_tcarTgcx.setText(tgcx);
				qys_tcarJqxrq.setText(tgjqxrq);
				qys_tcarSyxrq.setText(tgsyxrq);
				qys_tcarClnjrq.setText(tgclnjrq);
				qys_tcarTgwckg.setText(tgwc + "×" + tgwk + "×" + tgwg);
				qys_tcarTgnckg.setText(tgnc + "×" + tgnk + "×" + tgng);
				qys_tcarTgcp.setText(tgcphnfullname);
				qys_tcarDph.setText(tgdph);

				car_introduce_content_tv.setText(Html.fromHtml(ckms));

			}

			String cxid = vehicJson.optString("cx");
			String pinpai = vehicJson.optString("pinpai");
			String chexi = vehicJson.optString("chexi");
			// With a brand id, the model name is resolved through `FindCx` from brand, series and
			// model ids; otherwise the free-text `cxsg` field is shown.
			if (!(vehicJson.optString("pinpai").equals(""))) {
				FindCx findCx = new FindCx();
				cxfullnameString = findCx.findCycCx(pinpai, chexi, cxid);
			} else {
				cxfullnameString = vehicJson.optString("cxsg");
			}
			
			
			pbrq = vehicJson.optString("pbrq");	// 车辆的发布时间
			pbrq =  FormatTool.getTimeFormats(pbrq);
			
			
			String mainpic = vehicJson.optString("mainpic");
			String mainPicUrl = "http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/" + mainpic;

			// The request queue is built only on first use and then shared by every instance.
			if (queue == null) {
				queue = Volley.newRequestQueue(getActivity()
						.getApplicationContext());
			}

			if (mainPicUrl != null && !mainPicUrl.equals("")) {

			}

			// Starting price in units of ten thousand yuan, shown later with the 万元 suffix.
			String dj = item.optString("dj");
			String ApplyMaxRecord = ResponseGet
					.loginOfGet(
							"http://www.auction-portal.example/qqcym/bidRest/findBidVehicleApplyMaxRecord?vehicleApplyId="
									+ idString, "");
			JSONObject jsonJJ = new JSONObject(ApplyMaxRecord);
			String resultJJ = jsonJJ.optString("result");

			JSONObject jsonJJ_value = new JSONObject(resultJJ);
			recordCount = jsonJJ_value.optString("recordCount");
			Log.i("", "recordCount = " + recordCount);
			// Bid history is loaded only when the count is positive. An empty or non-numeric count
			// throws here and skips everything below, including the prices and countdown.
			if (Integer.parseInt(recordCount) > 0) {
				getBidInformation();
			}
			String nowPrice = jsonJJ_value.optString("nowPrice");
			String begindate = item.optString("begindate");
			String enddate = item.optString("enddate");
			jjbzj = item.optString("jjbzj");
			// The step must be a whole number; a decimal such as "0.5" throws and skips the rest
			// of the setup.
			priceforadd = Integer.parseInt(item.optString("jjfd"));
			JJ_xq_jjfd.setText(item.optString("jjfd"));
			JJ_Xq_fullname.setText(cxfullnameString);
			JJ_Xq_Vin.setText(vin);
			JJ_Xq_fbsj.setText(pbrq);
			Log.i("", "nowPrice=" + nowPrice);

			// Without bids the starting price is used, otherwise the highest bid. Both are in
			// ten-thousands, so "12.5" becomes 125000.0 yuan. The value fills the price label and
			// entry box and becomes `price`, so adjustments start from it.
			if (nowPrice.equals("")) {
				dqjg = (Double) ((Double.parseDouble(dj)) * 10000);
				JJ_Xq_Jg.setText(dqjg + "元");
				mEtprice.setText(dqjg + "");
				price = dqjg;
			} else {
				dqjg = (Double) (Double.parseDouble(nowPrice) * 10000);
				JJ_Xq_Jg.setText(dqjg + "元");
				mEtprice.setText(dqjg + "");
				price = dqjg;
			}
			JJ_Xq_cjcs.setText("(出价次数" + recordCount + ")");
			JJ_Xq_Dj.setText(dj + "万元");

			// The current time is formatted and re-parsed with the same pattern so it compares on
			// the same basis as the start and end times.
			SimpleDateFormat timeformat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			Date firstDate = timeformat.parse(begindate);
			Date secondDate = timeformat.parse(enddate);
			Date xTtimeDate = timeformat
					.parse(timeformat.format(new Date()));
			long firstDateMilliSeconds = firstDate.getTime();
			long secondDateMilliSeconds = secondDate.getTime();
			long Xtime = xTtimeDate.getTime();
			// Before the start the label reads "preparing" whatever the end time. Between start
			// and end a countdown length is computed. After the end the label reads "ended". A
			// time exactly equal to the start matches no branch.
			if (Xtime < firstDateMilliSeconds) {
				if (firstDateMilliSeconds < secondDateMilliSeconds) {
					JJ_Xq_DJS.setText("竞拍准备中");
				} else {
					JJ_Xq_DJS.setText("竞拍准备中");
				}
			} else if (Xtime > firstDateMilliSeconds) {
				if (Xtime < secondDateMilliSeconds) {
					// Remaining time plus one day (86400000 ms). For example, 3600000 ms left
					// gives a countdown of 90000000 ms.
					firstMinusSecond = secondDateMilliSeconds - Xtime
							+ 86400000;
				} else {
					JJ_Xq_DJS.setText("竞拍以结束");
				}

			}

			// Ticks every second, writing the remaining time through `FormatTool.formatDjs`, and
			// shows "preparing" when it reaches zero.
			timer = new CountDownTimer(firstMinusSecond, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					JJ_Xq_DJS.setText(FormatTool
							.formatDjs(millisUntilFinished));
				}

				@Override
				public void onFinish() {
					JJ_Xq_DJS.setText("准备中···");
				}
			};
			// The timer starts only when a countdown length was set. On the first load outside the
			// bidding window the field is still 0, so nothing runs.
			if (firstMinusSecond > 0) {
				timer.start();
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Asks the server whether the logged-in member, found by the `BusinessId` preference, has
	 * joined this auction. A non-empty `result` counts as true and stores its `zt`. An empty
	 * result or any exception gives false, so the returned `Boolean` is never null.
	 */
	public Boolean isMargin() {
		Boolean marginPaid = null;
		try {
			

			SharedPreferences sharedloginidSharedPreferences = getActivity()
					.getSharedPreferences("myloginid", Context.MODE_PRIVATE);
			String memberIdString = sharedloginidSharedPreferences.getString(
					"BusinessId", "");
			String BidVehicleApplyMember = ResponseGet
					.loginOfGet(
							"http://www.auction-portal.example/qqcym/bidRest/findBidVehicleApplyMember?vehicleApplyId="
									+ Vehicle.getcxId() + "&memberId="
									+ memberIdString, "");
			
			JSONObject BidVehicleApplyMember_result = new JSONObject(BidVehicleApplyMember);
			String result = BidVehicleApplyMember_result.optString("result");
			if (result.equals("")) {
				marginPaid = false;
			} else {
				JSONObject resultJson = new JSONObject(result);
				zt = resultJson.optString("zt");
				marginPaid = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			marginPaid = false;
		}
		return marginPaid;
	}

	/**
	 * Re-reads the highest bid before placing a bid, so the check uses fresh data rather than the
	 * value loaded at setup. It then builds the bid body and asks for confirmation before posting.
	 */
	public void Auction_Bid() {
		try {
			String ApplyMaxRecord = ResponseGet
					.loginOfGet(
							"http://www.auction-portal.example/qqcym/bidRest/findBidVehicleApplyMaxRecord?vehicleApplyId="
									+ idString, "");
			Double nowPrice;
			String resultJJ = new JSONObject(ApplyMaxRecord).optString("result");
			JSONObject jsonJJ_value = new JSONObject(resultJJ);
			// A count of "0" falls back to the cached `dqjg`. Otherwise the server's price in
			// ten-thousands is converted to yuan.
			if (jsonJJ_value.optString("recordCount").equals("0")) {
				nowPrice = dqjg;
			} else {
				nowPrice = (Double.parseDouble(jsonJJ_value
						.optString("nowPrice"))) * 10000;
			}

			Cjjson = new JSONObject();
			JSONObject bidVehicleApply = new JSONObject();
			JSONObject jjr = new JSONObject();

			bidVehicleApply.put("id", Vehicle.getcxId());
			SharedPreferences sharedloginidSharedPreferences = getActivity()
					.getSharedPreferences("myloginid", Context.MODE_PRIVATE);
			String memberIdString = sharedloginidSharedPreferences.getString(
					"BusinessId", "");
			jjr.put("id", memberIdString);
			Cjjson.put("bidVehicleApply", bidVehicleApply);
			Cjjson.put("jjr", jjr);
			// The entry holds yuan and the server expects ten-thousands, so 130000 is sent as
			// 13.0. A non-numeric entry throws and is only logged.
			Double jgf = Double.parseDouble(mEtprice.getText().toString());
			Double jnje = (Double) (jgf / 10000);
			Cjjson.put("jnje", jnje);
			// The entry must be strictly above the current price. Equal or lower amounts show the
			// failure toast without any request.
			if (nowPrice < jgf) {
				Tool.showMessageDg(getActivity(), null, "是否确认出价" + jnje + "万元",
						new CustomDialog.OnClickListener() {

							@Override
							public void onClick(CustomDialog dialog, int id,
									Object object) {
								dialog.dismiss();
								// Posts whatever `Cjjson` holds when the dialog is confirmed,
								// which is the body built just before the dialog opened.
								String saveChuJiaString = Responsesss.SaveC(
										"http://www.auction-portal.example/qqcym/bidRest/saveBidVehicleApplyRecord",
										Cjjson.toString());
								Log.i("", saveChuJiaString);

								try {
									JSONObject saveChuJiaJsonObject = new JSONObject(
											saveChuJiaString);
									String saveChuJiaCode = saveChuJiaJsonObject
											.optString("code");
									// Response code "0" means the bid was saved. Any other code
									// shows the failure toast, and an unparseable reply is only
									// logged.
									if (saveChuJiaCode.equals("0")) {

										Toast.makeText(
												getActivity()
														.getApplicationContext(),
												"出价成功", Toast.LENGTH_SHORT).show();
										getBidInformation();
										// `getBidInformation` has already attached a new adapter
										// by this point, so this notifies that new adapter.
										bidInformationAdapter.notifyDataSetChanged();
									} else {
										Toast.makeText(
												getActivity()
														.getApplicationContext(),
												"出价失败，请查询后再次出价", Toast.LENGTH_SHORT).show();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});

			} else {
				Toast.makeText(getActivity().getApplicationContext(),
						"出价失败，请查询后最新底价后再次出价", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	
	/**
	 * POSTs a filter on the auction id and rebuilds the bid history from the reply. Each record's
	 * bidder login name, amount and raw `optime` string become one row. A new list and adapter
	 * replace the old ones each time.
	 */
	public void getBidInformation() {
		try {
			bidInformationList = new ArrayList<BidInformation>();
			JSONObject params = new JSONObject();
			JSONObject idJson = new JSONObject();
			Log.i("", "HomePage.getcxId() = " + Vehicle.getcxId());
			 // The filter key uses the server's `EQ_` prefix on the `bidVehicleApply.id` path.
			 idJson.put("EQ_bidVehicleApply.id", Vehicle.getcxId());
			
			 
			params.put("params", idJson);
			String BidInformation = Responsesss.SaveC(
					"http://www.auction-portal.example/qqcym/bidRest/findBidVehicleApplyRecorByFilter", params.toString());
			Log.i("", "bidInformation = " + BidInformation);
			JSONObject jsonBidInformation = new JSONObject(BidInformation);
			String result = jsonBidInformation.optString("result");
			JSONArray jsonArray = new JSONArray(result);

			for (int i = 0; i < jsonArray.length(); i++) {
				bidInformationBean = new BidInformation();
				JSONObject item = jsonArray.getJSONObject(i);
				String timeString = item.optString("optime");

				String jnje = item.optString("jnje");
				String jjr = item.optString("jjr");
				JSONObject value = new JSONObject(jjr);
				String name = value.optString("loginName");
				bidInformationBean.setName(name);
				bidInformationBean.setPrice(jnje);
				bidInformationBean.setTime(timeString);
				bidInformationList.add(bidInformationBean);
			}

			bidInformationAdapter = new BidInformationAdapter(getActivity()
					.getApplicationContext() , bidInformationList);
			biddingRecord.setAdapter(bidInformationAdapter);
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the auction radio group is handled. Each tab colours its own label blue and the
		// other two black, and shows only its panel.
		switch (group.getId()) {
		case R.id.bidding_RadioGroup:
			switch (checkedId) {
			case R.id.bidding_jjxx:
				bidding_jjxx.setTextColor(getActivity().getResources().getColor(
						R.color.blue));
				bidding_xq.setTextColor(getActivity().getResources().getColor(
						R.color.black));
				bidding_pg.setTextColor(getActivity().getResources().getColor(
						R.color.black));

				bidding_jjx_btn.setVisibility(View.VISIBLE);
				bidding_pgbg_btn.setVisibility(View.GONE);
				bidding_xx_btn.setVisibility(View.GONE);

				break;
			case R.id.bidding_xq:
				bidding_jjxx.setTextColor(getActivity().getResources().getColor(
						R.color.black));
				bidding_xq.setTextColor(getActivity().getResources().getColor(
						R.color.blue));
				bidding_pg.setTextColor(getActivity().getResources().getColor(
						R.color.black));

				bidding_jjx_btn.setVisibility(View.GONE);
				bidding_pgbg_btn.setVisibility(View.GONE);
				bidding_xx_btn.setVisibility(View.VISIBLE);

				break;
			case R.id.bidding_pg:
				bidding_jjxx.setTextColor(getActivity().getResources().getColor(
						R.color.black));
				bidding_xq.setTextColor(getActivity().getResources().getColor(
						R.color.black));
				bidding_pg.setTextColor(getActivity().getResources().getColor(
						R.color.blue));

				bidding_jjx_btn.setVisibility(View.GONE);
				bidding_pgbg_btn.setVisibility(View.VISIBLE);
				bidding_xx_btn.setVisibility(View.GONE);
				
				// The evaluation reports are fetched again on every switch to this tab.
				getClpg_bg();

				break;

			default:
				break;
			}

			break;

		default:
			break;
		}
	}
	
	/**
	 * Lists the evaluations of `Vehicle.cheid`. For each one it reads the model name, VIN,
	 * evaluating organisation, contact, phone and status. A second request per evaluation fetches
	 * its uploads to find the report file URL. On error the list adapter is not replaced.
	 */
	public void getClpg_bg(){
		
		// 我的评估，评估详情的返回数据
		try {
			AssessList = new ArrayList <AssessQueryLv>();
			String findPG = ResponseGet
					.loginOfGet(
							"http://www.auction-portal.example/qqcym/appraiseRest/findAppraiseByVehicleId?vehicleId="+Vehicle.cheid, "");
			JSONArray jsonArray = new JSONArray(findPG);
			for (int i = 0; i < jsonArray.length(); i++) {
				assess_query_listview_Bean = new AssessQueryLv();
				JSONObject itemJson = jsonArray.getJSONObject(i);
				String vehiclepub = itemJson.optString("vehiclepub");
				JSONObject vehiJson = new JSONObject(vehiclepub);
				String vin = vehiJson.optString("vin");
				String cxid = vehiJson.optString("cx");
				String pinpai = vehiJson.optString("pinpai");
				String chexi = vehiJson.optString("chexi");
				// Model name resolution matches `getBidVehicleApply`: `FindCx` when a brand id is
				// present, otherwise the free-text name.
				if (!(vehiJson.optString("pinpai").equals("")))
				{
					FindCx findCx = new FindCx();
					cxname = findCx.findCycCx(pinpai, chexi,cxid);
					assess_query_listview_Bean.setCxName(cxname);
				}
				else
				{
					cxname = vehiJson.optString("cxsg");
					assess_query_listview_Bean.setCxName(cxname);
				}
				String pgsj = itemJson.optString("pgsj");
				JSONObject pgsjJson = new JSONObject(pgsj);
				String hymc = pgsjJson.optString("hymc");
				String lxr = itemJson.optString("lxr");
				String lxdh = itemJson.optString("lxdh");
				String pgztmc = itemJson.optString("pgzt");
				String id = itemJson.optString("id");
				assess_query_listview_Bean.setLxr(lxr);
				assess_query_listview_Bean.setLxrPhone(lxdh);
				assess_query_listview_Bean.setPgqy(hymc);
				assess_query_listview_Bean.setPgzt(pgztmc);
				assess_query_listview_Bean.setVin(vin);
				
				// One extra request per evaluation, keyed by that evaluation's id.
				String UploadFiles = ResponseGet.loginOfGet("http://www.auction-portal.example/qqcym/fileRest/findUploadFiles?businessId="+id,"");
				JSONArray jsonArr = new JSONArray(UploadFiles);
				for (int j = 0; j < jsonArr.length(); j++) {
						JSONObject item = jsonArr.getJSONObject(j);
						// Only uploads whose field is `appraise_pgbg` count. If several match, the
						// last one's URL is kept.
						if (item.optString("field").equals("appraise_pgbg")) {
							String uploadfileURL = item.optString("url");
							Log.i("", "111111222223333=" + uploadfileURL);
							assess_query_listview_Bean.setUrlString(uploadfileURL);
					}
				}

				AssessList.add(assess_query_listview_Bean);
			}
			Assess_Query_Adapter assess_Query_Adapter = new Assess_Query_Adapter(getActivity(), AssessList);
			bidding_pgbg.setAdapter(assess_Query_Adapter);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		

		
	}

	/**
	 * Serves the prebuilt `pageViews` by position; the same view object is the page key.
	 */
	class GuidePageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// A page matches its key only when they are the same object, which holds because
			// `instantiateItem` returns the page view itself.
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Removes the view stored at that position, the same one `instantiateItem` added for it.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pageViews.get(arg1));
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(pageViews.get(arg1));
			return pageViews.get(arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so a restored pager does not keep its position.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

		@Override
		public void finishUpdate(View arg0) {

		}

	}

	/**
	 * Keeps the indicator dots in step with the visible photo page.
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {

			// After the loop the selected dot shows the focused image and every other dot the
			// unfocused one.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0]
						.setBackgroundResource(R.drawable.page_indicator_focused);
				if (arg0 != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
			}

		}
	}

}
