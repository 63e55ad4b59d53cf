/*
 * A Fragment that shows one vehicle listing: a photo pager, key facts, a spec panel for one of
 * three vehicle kinds, the publisher's contact card and QR code, appraisal reports and a sales
 * staff list. On view creation it loads the photo URLs and builds the pager. It then requests the
 * listing JSON for the kind in CarInformationActivity.vehicleTypeDetail ("cyc", "zts" or "qys"),
 * using the shared Volley queue, or its cache when offline. The reply comes back through
 * successJosnObject, which fills the matching panel and the common fields. For a business
 * publisher it also starts the staff lookup, and Res fills the staff list from that. The radio
 * group switches between the detail, appraisal and staff panels, and the appraisal tab fetches its
 * reports when it is checked.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.Adapter.Assess_Query_Adapter;
import com.taltalia.Adapter.SalesPersonnel;
import com.taltalia.R;
import com.taltalia.activity.CarInformationActivity;
import com.taltalia.activity.HomePageForBusinessActivity;
import com.taltalia.vehicle.used.activity.HomePageForPersonalActivity;
import com.taltalia.vehicle.used.activity.TwodimensionActivity;
import com.taltalia.biz.FindCx;
import com.taltalia.interf.CarInfomationMember;
import com.taltalia.model.AssessQueryLv;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.model.PicBean;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.activity.ImageBrowseActivity;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.FormatTool;
import com.taltalia.util.HttpRequestResultListener;
import com.taltalia.util.Networks;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements HttpRequestResultListener so it can pass itself to getVehiclepubCycData as the reply
 * target, and implements both click and radio-group listeners for its own views.
 */
public class HInformationCarInfo extends Fragment implements HttpRequestResultListener, View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	protected static final String TAG = "HInformationCarInfo";
	/**
	 * The static value views are shared by every instance: each run of init rebinds them to the
	 * newest inflated layout, and successJosnObject writes into whatever they point to at that
	 * moment.
	 */
	public static TextView Xq_fullName;// 全称

	public static TextView car_infomation_key_info_release_time_content_tv;// 发布时间

	public static TextView car_infomation_key_info_vin_content_tv;// vin

	public static TextView car_information_key_info_price_content_tv;// 卖出价格

	public static TextView car_infomation_key_info_price_origine_content_tv,
			car_introduce_content_tv;
	public static TextView kanchedidian;// 看车地点
	/**
	 * Page indicator dots, one per pager page and indexed like pageViews, so onPageSelected can
	 * highlight a dot by page position.
	 */
	private ImageView[] imageViews;
	private ImageView imageView;
	/**
	 * Prebuilt pager pages, one LinearLayout per entry of list_Images, created once in
	 * SetViewPageImage and handed out by GuidePageAdapter.
	 */
	private ArrayList<View> pageViews;
	private ViewPager viewPager;
	private ViewGroup group;
	private ArrayList<AssessQueryLv> AssessList;
	private AssessQueryLv assess_query_listview_Bean;
	private GridView mGridView;// gridview布局
	private RadioGroup detail_info_select_rg;
	Context mContext;
	private RadioButton cl_xq_xx, cl_pg_bg, Salesstafflist;
	private ImageButton imgbtn_Qinxin, imgbtn_phone;
	private TextView not_pg;
	private RelativeLayout InformationCarInfo_Pg, InformationCarInfo_xq,
			Salesstafflist_Pg;
	private LinearLayout xq_Zts, xq_Qys;
	private SalesPersonnel adapter;
	private ListView Salesstafflistview;
	private TextView mDetailsNametv, mDetailsPhonetv;

	private ImageView mQrImage;
	String qrUrl;

	private CarInfomationMember mCarInfomationMember;
	private CarInformationActivity mCarInformationActivity;

	/**
	 * Listing id taken from the last reply; static, so it is shared across instances.
	 */
	public static String pg_cx_idString;
	private ListView mListView;
	private View view;
	/**
	 * Config names of the last "cyc" reply, rebuilt on each such reply before the grid adapter is
	 * made from it.
	 */
	private static List<String> pzList;
	// 新车
	private static TextView ride_buy_car_time_content_tv;// 新车购买时间
	private TextView mCarAge;
	private static TextView ride_license_address_content_tv;// 车牌牌照地
	private static TextView ride_power_resource_content_tv;// 动力来源
	private static TextView ride_run_distance_content_tv;// 行驶里程
	private static TextView ride_gearbox_content_tv;// 变速箱
	private static TextView ride_displacement_content_tv;// 排量
	private static TextView ride_traffic_insurance_content_tv;// 交强险到期日期
	private static TextView ride_people_number_content_tv;// 乘载人数
	private static TextView r_car_annual_check_content_tv;// 车辆年检日期
	private static TextView ride_business_insurance_content_tv;// 商业险到期日期
	private static TextView ride_see_car_place_content_tv;// 看车地点
	private static TextView ride_identify_code_content_tv;// 识别代码

	/**
	 * Raw text of the member array from the last reply, parsed by getCYFilesURLUtil.
	 */
	static String smember;
	private static TextView Zts_newCarTime;// 新车上牌时间
	private TextView mZTSAge;
	private static TextView Zts_LC;// 车辆里程
	private static TextView Zts_DLLY;// 动力来源
	private static TextView Zts_FDJPP;// 发动机品牌
	private static TextView Zts_BSX;// 变速器
	private static TextView Zts_ML;// 马力
	private static TextView Zts_QD;// 驱动
	private static TextView Zts_LTGG;// 轮胎规格
	private static TextView Zts_JXQTime;// 交强险到期日
	private static TextView Zts_CZRS;// 乘载人数
	private static TextView Zts_CLNJTime;// 车辆年检日期
	private static TextView Zts_SYXTime;// 商业险到期日
	private static TextView Zts_CPSZD;// 车牌所在地
	private static TextView Zts_CLGB;// 车辆国别
	private static TextView Zts_ZCCKG;// 整车长款高
	private static TextView Zts_HXCKG;// 货箱长款高
	private static TextView Zts_KCDD;// 看车地点
	private static TextView Zts_DPSB;// 底盘识别
	private static TextView qys_newCarTime;// 新车上牌时间
	private TextView mQYSAge;
	private static TextView qys_CarLc;// 车辆里程
	private static TextView qys_carDlly;// 动力来源
	private static TextView qys_carFdjpp;// 发动机品牌
	private static TextView qys_carBsx;// 变速器
	private static TextView qys_carMl;// 马力
	private static TextView qys_carQdfs;// 驱动
	private static TextView qys_carLtgg;// 轮胎规格
	private static TextView qys_carJqxrq;// 交强险到期日
	private static TextView qys_carCzrs;// 乘载人数
	private static TextView qys_carClnjrq;// 车辆年检日期
	private static TextView qys_carSyxrq;// 商业险到期日
	private static TextView qys_carCpszd;// 车牌所在地
	private static TextView qys_carClgb;// 车辆国别
	private static TextView qys_carKcqy, qys_carDpsb;// 看车地点
	// 货箱

	private static TextView qys_tcarYt;// 用途
	private static TextView qys_tcarTgcx;// 厢型
	private static TextView qys_tcarJqxrq;// 交强险到期日
	private static TextView qys_tcarSyxrq;// 商业险到期日
	private static TextView qys_tcarClnjrq;// 车辆年检日期
	private static TextView qys_tcarTgwckg;// 外长款高
	private static TextView qys_tcarTgnckg;// 内长款高
	private static TextView qys_tcarTgcp;// 车牌
	private static TextView qys_tcarDph;// 底盘号

	/**
	 * Full URL of the listing's main picture, built in successJosnObject and opened by the image1
	 * click.
	 */
	static String mainpic;
	private RelativeLayout xq_Cyc;
	/**
	 * Photo URLs appended by getPicList during init; SetViewPageImage reads this list right
	 * afterwards, so only URLs loaded by then get pages.
	 */
	ArrayList<String> list_Images = new ArrayList<String>();
	public int Tpd = 1;
	public NetworkImageView image1, image2;
	public NetworkImageView image3, image4;
	public NetworkImageView image5, image6;

	/**
	 * Shared parser for PicBean and MemberDto elements; the pattern applies to any Date fields
	 * those types hold.
	 */
	Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
			.create();

	/**
	 * Inflates and binds the layout only on the first call and reuses the cached view after that,
	 * but the connectivity toast and the listing request run on every call.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (view == null) {
			view = inflater.inflate(R.layout.cardetailsf, null);
			init(view);
		}
		getListviewData(getActivity().getApplicationContext());

		// Picks the endpoint and the visible spec panel from the vehicle type, with
		// CarInformationActivity.cxId as the Id parameter; a type other than the three sends no
		// request and leaves the panels as laid out.
		try {
			if (CarInformationActivity.vehicleTypeDetail.equals("cyc")) {
				getVehiclepubCycData(
						getActivity().getApplicationContext(), this,
						"http://www.carsite.example/qqcym/vehiclepubRest/getCyc?Id="
								+ CarInformationActivity.cxId);
				xq_Cyc.setVisibility(View.VISIBLE);
				xq_Qys.setVisibility(View.GONE);
				xq_Zts.setVisibility(View.GONE);
			} else if (CarInformationActivity.vehicleTypeDetail.equals("zts")) {

				getVehiclepubCycData(
						getActivity().getApplicationContext(), this,
						"http://www.carsite.example/qqcym/vehiclepubRest/getZts?Id="
								+ CarInformationActivity.cxId);
				xq_Cyc.setVisibility(View.GONE);
				xq_Qys.setVisibility(View.GONE);
				xq_Zts.setVisibility(View.VISIBLE);

			} else if (CarInformationActivity.vehicleTypeDetail.equals("qys")) {
				getVehiclepubCycData(
						getActivity().getApplicationContext(), this,
						"http://www.carsite.example/qqcym/vehiclepubRest/getQys?Id="
								+ CarInformationActivity.cxId);
				xq_Cyc.setVisibility(View.GONE);
				xq_Qys.setVisibility(View.VISIBLE);
				xq_Zts.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * Needs the fragment attached to a CarInformationActivity, which also serves as the
	 * CarInfomationMember. Order matters here: getPicList returns its result directly, so
	 * list_Images is full before SetViewPageImage builds pages from it.
	 */
	private void init(View view) {
		mContext = this.getActivity();
		mCarInformationActivity = (CarInformationActivity) getActivity();
		mCarInfomationMember = mCarInformationActivity;
		getPicList();
		mListView = (ListView) view.findViewById(R.id.Assess_listView);
		detail_info_select_rg = (RadioGroup) view
				.findViewById(R.id.detail_info_select_rg);
		detail_info_select_rg.setOnCheckedChangeListener(this);

		cl_xq_xx = (RadioButton) view.findViewById(R.id.cl_xq_xx);
		cl_pg_bg = (RadioButton) view.findViewById(R.id.cl_pg_bg);
		Salesstafflist = (RadioButton) view.findViewById(R.id.Salesstafflist);

		// The contact widgets belong to the hosting activity's layout, not this fragment's, so
		// they are found through getActivity().
		imgbtn_Qinxin = (ImageButton) getActivity().findViewById(
				R.id.calltofriend);
		imgbtn_phone = (ImageButton) getActivity().findViewById(
				R.id.detail_info_merchant_phone_ib);
		mDetailsNametv = (TextView) getActivity().findViewById(
				R.id.detail_info_merchant_name_tv);
		mDetailsPhonetv = (TextView) getActivity().findViewById(
				R.id.detail_info_merchant_phone_tv);

		// Only the QR image registers this fragment as click listener here, which routes its taps
		// to the twodimension case of onClick.
		mQrImage = (ImageView) view.findViewById(R.id.twodimension);
		mQrImage.setOnClickListener(this);

		CYUtil.initThreadSetting();

		// 全称
		Xq_fullName = (TextView) view.findViewById(R.id.Xq_fullName);
		car_infomation_key_info_release_time_content_tv = (TextView) view
				.findViewById(R.id.car_infomation_key_info_release_time_content_tv);
		car_infomation_key_info_vin_content_tv = (TextView) view
				.findViewById(R.id.car_infomation_key_info_vin_content_tv);
		car_information_key_info_price_content_tv = (TextView) view
				.findViewById(R.id.car_information_key_info_price_content_tv);
		car_infomation_key_info_price_origine_content_tv = (TextView) view
				.findViewById(R.id.car_infomation_key_info_price_origine_content_tv);

		car_introduce_content_tv = (TextView) view
				.findViewById(R.id.car_introduce_content_tv);
		viewPager = (ViewPager) view.findViewById(R.id.guidePages);
		group = (ViewGroup) view.findViewById(R.id.viewGroups);
		mGridView = (GridView) view.findViewById(R.id.MycardetailsGridView);
		kanchedidian = (TextView) view.findViewById(R.id.kanchedidian);
		Salesstafflistview = (ListView) view
				.findViewById(R.id.Salesstafflistview);
		ride_buy_car_time_content_tv = (TextView) view
				.findViewById(R.id.ride_buy_car_time_content_tv);// 新车购买时间
		mCarAge = (TextView) view.findViewById(R.id.car_age_text);
		ride_license_address_content_tv = (TextView) view
				.findViewById(R.id.ride_license_address_content_tv);// 车牌牌照地
		ride_power_resource_content_tv = (TextView) view
				.findViewById(R.id.ride_power_resource_content_tv);// 动力来源
		ride_run_distance_content_tv = (TextView) view
				.findViewById(R.id.ride_run_distance_content_tv);// 行驶里程
		ride_gearbox_content_tv = (TextView) view
				.findViewById(R.id.ride_gearbox_content_tv);// 变速箱
		ride_displacement_content_tv = (TextView) view
				.findViewById(R.id.ride_displacement_content_tv);// 排量
		ride_traffic_insurance_content_tv = (TextView) view
				.findViewById(R.id.ride_traffic_insurance_content_tv);// 交强险到期日
		ride_people_number_content_tv = (TextView) view
				.findViewById(R.id.ride_people_number_content_tv);// 乘载人数
		r_car_annual_check_content_tv = (TextView) view
				.findViewById(R.id.r_car_annual_check_content_tv);// 车辆年检日期
		ride_business_insurance_content_tv = (TextView) view
				.findViewById(R.id.ride_business_insurance_content_tv);// 商业险到期日
		ride_see_car_place_content_tv = (TextView) view
				.findViewById(R.id.pull_see_car_place_content_tv);// 看车地点
		ride_identify_code_content_tv = (TextView) view
				.findViewById(R.id.pull_head_identify_code_content_tv);// 车架号

		Zts_newCarTime = (TextView) view.findViewById(R.id.xq_Zts_newCarTime);// 新车上牌时间
		mZTSAge = (TextView) view.findViewById(R.id.zts_car_age_text);
		Zts_LC = (TextView) view.findViewById(R.id.xq_Zts_Lc);// 车辆里程
		Zts_DLLY = (TextView) view.findViewById(R.id.xq_Zts_DLLY);
		Zts_FDJPP = (TextView) view.findViewById(R.id.xq_Zts_FDJPP);
		Zts_BSX = (TextView) view.findViewById(R.id.xq_Zts_BSX);
		Zts_ML = (TextView) view.findViewById(R.id.xq_Zts_ML);
		Zts_QD = (TextView) view.findViewById(R.id.xq_Zts_QD);
		Zts_LTGG = (TextView) view.findViewById(R.id.xq_Zts_LTGG);
		Zts_JXQTime = (TextView) view.findViewById(R.id.xq_Zts_JQXTime);
		Zts_CZRS = (TextView) view.findViewById(R.id.xq_Zts_CZRS);
		Zts_CLNJTime = (TextView) view.findViewById(R.id.xq_Zts_CLNJTmie);
		Zts_SYXTime = (TextView) view.findViewById(R.id.xq_Zts_SYXTime);
		Zts_CPSZD = (TextView) view.findViewById(R.id.xq_Zts_CPSZD);
		Zts_CLGB = (TextView) view.findViewById(R.id.xq_Zts_CLGB);
		Zts_ZCCKG = (TextView) view.findViewById(R.id.xq_Zts_ZCCKG);
		Zts_HXCKG = (TextView) view.findViewById(R.id.xq_Zts_HXCKG);
		Zts_KCDD = (TextView) view.findViewById(R.id.xq_Zts_KCDD);
		Zts_DPSB = (TextView) view.findViewById(R.id.xq_Zts_DPSB);
		qys_newCarTime = (TextView) view.findViewById(R.id.qys_newCarTime);// 新车上牌时间
		mQYSAge = (TextView) view.findViewById(R.id.qys_car_age_text);
		qys_CarLc = (TextView) view.findViewById(R.id.qys_CarLc);// 车辆里程
		qys_carDlly = (TextView) view.findViewById(R.id.qys_carDlly);
		qys_carFdjpp = (TextView) view.findViewById(R.id.qys_carFdjpp);
		qys_carBsx = (TextView) view.findViewById(R.id.qys_carBsx);
		qys_carMl = (TextView) view.findViewById(R.id.qys_carMl);
		qys_carQdfs = (TextView) view.findViewById(R.id.qys_carQdfs);
		qys_carLtgg = (TextView) view.findViewById(R.id.qys_carLtgg);
		qys_carJqxrq = (TextView) view.findViewById(R.id.qys_carJqxrq);
		qys_carCzrs = (TextView) view.findViewById(R.id.qys_carCzrs);
		qys_carClnjrq = (TextView) view.findViewById(R.id.qys_carClnjrq);
		qys_carSyxrq = (TextView) view.findViewById(R.id.qys_carSyxrq);
		qys_carCpszd = (TextView) view.findViewById(R.id.qys_carCpszd);
		qys_carClgb = (TextView) view.findViewById(R.id.qys_carClgb);
		qys_carKcqy = (TextView) view.findViewById(R.id.qys_carKcqy);
		qys_carDpsb = (TextView) view.findViewById(R.id.qys_carDpsb);
		qys_tcarYt = (TextView) view.findViewById(R.id.qys_tcarYt);
		qys_tcarTgcx = (TextView) view.findViewById(R.id.qys_tcarTgcx);
		qys_tcarJqxrq = (TextView) view.findViewById(R.id.qys_tcarJqxrq);
		qys_tcarSyxrq = (TextView) view.findViewById(R.id.qys_tcarSyxrq);
		qys_tcarClnjrq = (TextView) view.findViewById(R.id.qys_tcarClnjrq);
		qys_tcarTgwckg = (TextView) view.findViewById(R.id.qys_tcarTgwckg);
		qys_tcarTgnckg = (TextView) view.findViewById(R.id.qys_tcarTgnckg);
		qys_tcarTgcp = (TextView) view.findViewById(R.id.qys_tcarTgcp);
		qys_tcarDph = (TextView) view.findViewById(R.id.qys_tcarDph);
		xq_Cyc = (RelativeLayout) view.findViewById(R.id.Xq_Cyc);
		xq_Zts = (LinearLayout) view.findViewById(R.id.Xq_Zts);
		xq_Qys = (LinearLayout) view.findViewById(R.id.Xq_Qys);
		InformationCarInfo_Pg = (RelativeLayout) view
				.findViewById(R.id.InformationCarInfo_Pg);
		InformationCarInfo_xq = (RelativeLayout) view
				.findViewById(R.id.InformationCarInfo_xq);
		Salesstafflist_Pg = (RelativeLayout) view
				.findViewById(R.id.Salesstafflist_Pg);
		not_pg = (TextView) view.findViewById(R.id.not_pg);
		SetViewPageImage();
	}

	/**
	 * One Volley queue for all instances, made lazily from the application context on the first
	 * request.
	 */
	static RequestQueue queue;

	/**
	 * Only checks connectivity and shows a toast when offline; it neither loads nor returns data.
	 */
	public void getListviewData(Context context) {

		Networks network = new Networks(context.getApplicationContext());
		Boolean bo = network.isConnectingToInternet();
		if (!bo) {
			Toast.makeText(context.getApplicationContext(), "未检测到网络，请打开网络连接！",
					Toast.LENGTH_SHORT).show();

		} else {
			bo = true;
		}
	}

	/**
	 * Fetches a JSON object from httpUrl and passes it to the listener's successJosnObject, or
	 * passes the error message to failure. When offline with a cached reply for the same URL, it
	 * parses those bytes and delivers them at once on the calling thread, and queues no request.
	 * If that parse fails, it falls through to a normal request. A null or empty URL, or a null
	 * listener, only logs.
	 */
	public void getVehiclepubCycData(Context context,
			final HttpRequestResultListener httpRequestResultListener, String httpUrl)
			throws Exception {

		CYLog.i(TAG, "httpUrl:" + httpUrl);
		if (queue == null) {
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		RequestQueue mQueue1 = queue;
		if (httpUrl != null && !"".equals(httpUrl)
				&& httpRequestResultListener != null) {

			Cache cache = mQueue1.getCache();
			// Volley keys cached GET replies by URL, so this finds the last stored reply for this
			// exact address.
			Cache.Entry entry = cache.get(httpUrl);
			String data = null;

			Networks network = new Networks(context.getApplicationContext());
			Boolean bo = network.isConnectingToInternet();
			// 网络不可链接时使用缓存
			if (entry != null && !bo) {
				try {
					// Cached bytes are decoded as UTF-8; a parse error is printed and control
					// continues to the live request below.
					data = new String(entry.data, "UTF-8");
					JSONObject jsonObject = new JSONObject(data);
					httpRequestResultListener.successJosnObject(jsonObject);
					return;
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
			// A null body makes this a GET; Volley delivers the reply or the error on the main
			// thread, so the listener may touch views.
			JsonObjectRequest objRequest = new JsonObjectRequest(httpUrl, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							httpRequestResultListener.successJosnObject(response);
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							httpRequestResultListener.failure(error.getMessage());
						}
					}) {
				// Every request sends JSON Accept and Content-Type headers, the latter with UTF-8
				// charset.
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("Accept", "application/json");
					headers.put("Content-Type",
							"application/json; charset=UTF-8");
					return headers;
				}
			};

			mQueue1.add(objRequest);

		} else {
			Log.d(TAG,
					"requestHttp httpUrl is null or httpRequestResultListener is null");
		}
	}

	@Override
	public void success(String message) {
		Log.d(TAG, "success:" + message);
	}

	@Override
	public void failure(String message) {
		Log.d(TAG, "failure:" + message);
	}

	@Override
	public void successJosnObject(JSONObject jsonObject) {
		try {
			JSONObject item = new JSONObject(jsonObject.toString());
			String result = item.optString("result");

			JSONObject resultitem = new JSONObject(result);
			String vehiclepub = resultitem.optString("vehiclepub");
			JSONObject vehic = new JSONObject(vehiclepub);

			String cxfullnameString;
			// Falls back to cxsg when cxfullname is missing or empty, since optString gives "" for
			// an absent key.
			if (!vehic.optString("cxfullname").equals("")) {
				cxfullnameString = vehic.optString("cxfullname");
			} else {
				cxfullnameString = vehic.optString("cxsg");
			}

			String pbrq = FormatTool.getTimeFormats(vehic.optString("pbrq"));

			String vin = FormatTool.getVin(vehic.optString("vin"));

			String csje = FormatTool.formatprice(vehic.optString("csje"));

			String fpyjg = FormatTool.formatprice(vehic.optString("fpyjg"));

			String ckms = FormatTool.getCkms(vehic.optString("ckms"));

			String mpic = vehic.optString("mainpic");
			// The main picture URL joins the configured host (system property taltalia.fixed.ip,
			// with a default), port 8899 and the relative path from the reply.
			mainpic = "http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/" + mpic;

			pg_cx_idString = vehic.optString("id");

			smember = vehic.optString("member");
			// Hands the display name to the host activity through the CarInfomationMember
			// interface.
			mCarInfomationMember.setMemberData(cxfullnameString);

			// Here pl is read from resultitem rather than vehiclepub. The shown purchase time uses
			// deleteDateD, while the age is counted from the same field cut by cutTimeString.
			if (CarInformationActivity.vehicleTypeDetail.equals("cyc")) {
				String xcgcsj = DateUtils
						.deleteDateD(vehic.optString("xcgcsj"));

				String cphnfullname = FormatTool.getCphnfullname(vehic
						.optString("cphnfullname"));
				Log.i("", "cphnfullname = " + cphnfullname);
				String dllyname = FormatTool.getDllyname(vehic
						.optString("dllyname"));
				String xslc = FormatTool.formatmileage(vehic.optString("xslc"));
				String bsxname = FormatTool.getBsxname(vehic
						.optString("bsxname"));
				String pl = FormatTool.getPl(resultitem.optString("pl"));

				String jqxrq = DateUtils.cutTimeString(vehic
						.optString("jqxrqe"));

				String czrs = FormatTool.getCzrs(vehic.optString("czrs"));

				String clnjrq = DateUtils.cutTimeString(vehic
						.optString("clnjrqe"));

				String syxrq = DateUtils.cutTimeString(vehic
						.optString("syxrqe"));

				String qyfullname = FormatTool.getKcdd(vehic
						.optString("qyfullname"));
				String kcdd = vehic.optString("kcdd");
				// dz carries the combined place to kanchedidian after the branches; if none of
				// them runs, it keeps its earlier value.
				dz = qyfullname + kcdd;

				String dph = FormatTool.getDph(vehic.optString("dph"));

				String clpzString = resultitem.optString("vehiclepz");

				pzList = new ArrayList<String>();
				// A length above 2 skips both an empty string and the bare array text "[]" (length
				// 2). Otherwise the config ids are resolved to names by a call whose reply is
				// returned directly.
				if (clpzString.length() > 2) {
					String pzString = Responsesss
							.SaveC("http://www.carsite.example/utility/baseInfoRest/findDictionaryByIds",
									clpzString);
					JSONArray jsonArray = new JSONArray(pzString);

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject items = jsonArray.getJSONObject(i);
						String pzname = items.optString("name");
						pzList.add(pzname);
					}
				}

				ride_buy_car_time_content_tv.setText(xcgcsj);
				String chelingDate = DateUtils.cutTimeString(vehic
						.optString("xcgcsj"));
				mCarAge.setText(DateUtils.countCarY(chelingDate));
				ride_license_address_content_tv.setText(cphnfullname);
				ride_power_resource_content_tv.setText(dllyname);
				ride_run_distance_content_tv.setText(xslc);
				ride_gearbox_content_tv.setText(bsxname);
				ride_displacement_content_tv.setText(pl);
				ride_traffic_insurance_content_tv.setText(jqxrq);
				ride_people_number_content_tv.setText(czrs);
				r_car_annual_check_content_tv.setText(clnjrq);
				ride_business_insurance_content_tv.setText(syxrq);
				ride_see_car_place_content_tv
						.setText(FormatTool.getKcdd(qyfullname + kcdd));
				ride_identify_code_content_tv.setText(dph);

				// Each config name becomes one grid cell with the same icon. ColorDrawable(0) is
				// fully transparent, so the press selector shows nothing.
				List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
				int length = pzList.size();
				for (int i = 0; i < length; i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("ItemImageView", R.drawable.cardetailsitemimage);
					map.put("ItemTextView", pzList.get(i));

					data.add(map);
				}

				SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(),
						data, R.layout.cardetails_gridview_item, new String[] {
								"ItemImageView", "ItemTextView" },
						new int[] { R.id.ItemImageView, R.id.ItemTextView });
				mGridView.setAdapter(simpleAdapter);
				mGridView.setSelector(new ColorDrawable(0));

			} else if (CarInformationActivity.vehicleTypeDetail.equals("zts")) {
				String xcgcsj = FormatTool.getTimeFormats(vehic
						.optString("xcgcsj"));
				String xslc = FormatTool.formatmileage(vehic.optString("xslc"));
				String dllyname = FormatTool.getDllyname(vehic
						.optString("dllyname"));
				String fdjpp = FormatTool
						.getFormat(resultitem.optString("fdjpp"));
				String bsxname = FormatTool.getBsxname(vehic
						.optString("bsxname"));
				String ml = FormatTool.getFormat(resultitem.optString("ml"));
				String qdfsname = FormatTool.getFormat(vehic
						.optString("qdfsname"));
				String ltgg = FormatTool.getFormat(resultitem.optString("ltgg"));
				String jqxrq = DateUtils.cutTimeString(vehic
						.optString("jqxrqe"));
				String czrs = FormatTool.getFormat(vehic.optString("czrs"));
				String clnjrq = DateUtils.cutTimeString(vehic
						.optString("clnjrqe"));
				String syxrq = DateUtils.cutTimeString(vehic
						.optString("syxrqe"));
				String cphnfullname = FormatTool.getFormat(vehic
						.optString("cphnfullname"));
				String clgbname = FormatTool.getFormat(vehic
						.optString("clgbname"));
				String zcc = FormatTool.getFormat(resultitem.optString("zcc"));
				String zck = FormatTool.getFormat(resultitem.optString("zck"));
				String zcg = FormatTool.getFormat(resultitem.optString("zcg"));

				String hxc = FormatTool.getFormat(resultitem.optString("hxc"));
				String hxk = FormatTool.getFormat(resultitem.optString("hxk"));
				String hxg = FormatTool.getFormat(resultitem.optString("hxg"));

				String qyfullname = FormatTool.getKcdd(vehic
						.optString("qyfullname"));
				String kcdd = FormatTool.getFormat(vehic.optString("kcdd"));
				dz = qyfullname + kcdd;
				String dph = FormatTool.getFormat(vehic.optString("dph"));

				Zts_newCarTime.setText(xcgcsj);

				// Age here is counted from the getTimeFormats text, unlike the "cyc" branch, which
				// counts from cutTimeString output.
				mZTSAge.setText(DateUtils.countCarY(xcgcsj));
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
				// Each size shows as its three formatted parts joined by ×, for example 4, 2 and 3
				// become 4×2×3.
				Zts_ZCCKG.setText(zcc + "×" + zck + "×" + zcg);
				Zts_HXCKG.setText(hxc + "×" + hxk + "×" + hxg);
				Zts_KCDD.setText(qyfullname + kcdd);
				Zts_DPSB.setText(dph);

			} else if (CarInformationActivity.vehicleTypeDetail.equals("qys")) {
				String xcgcsj = FormatTool.getTimeFormats(vehic
						.optString("xcgcsj"));
				String xslc = FormatTool.getFormat(vehic.optString("xslc"));
				String dllyname = FormatTool.getFormat(vehic
						.optString("dllyname"));
				String fdjpp = FormatTool
						.getFormat(resultitem.optString("fdjpp"));
				String bsxname = FormatTool.getFormat(vehic
						.optString("bsxname"));
				String ml = FormatTool.getFormat(resultitem.optString("ml"));
				String qdfsname = FormatTool.getFormat(vehic
						.optString("qdfsname"));
				String ltgg = FormatTool.getFormat(resultitem.optString("ltgg"));
				String jqxrq = DateUtils.cutTimeString(vehic
						.optString("jqxrqe"));
				String czrs = FormatTool.getFormat(vehic.optString("czrs"));
				String clnjrq = DateUtils.cutTimeString(vehic
						.optString("clnjrqe"));
				String syxrq = DateUtils.cutTimeString(vehic
						.optString("syxrqe"));
				String cphnfullname = FormatTool.getFormat(vehic
						.optString("cphnfullname"));
				String clgbname = FormatTool.getFormat(vehic
						.optString("clgbname"));
				String qyfullname = FormatTool.getFormat(vehic
						.optString("qyfullname"));
				String kcdd = FormatTool.getFormat(vehic.optString("kcdd"));
				dz = qyfullname + kcdd;
				String dph = FormatTool.getFormat(vehic.optString("dph"));
				qys_newCarTime.setText(xcgcsj);
				mQYSAge.setText(DateUtils.countCarY(xcgcsj));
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

				String tgyt = FormatTool
						.getFormat(resultitem.optString("tgyt"));
				String tgcx = FormatTool
						.getFormat(resultitem.optString("tgcx"));
				// The tg dates are formatted with getTimeFormats, while the dates above go through
				// DateUtils.cutTimeString.
				String tgjqxrq = FormatTool.getTimeFormats(resultitem
						.optString("tgjqxrq"));
				String tgsyxrq = FormatTool.getTimeFormats(resultitem
						.optString("tgsyxrq"));
				String tgclnjrq = FormatTool.getTimeFormats(resultitem
						.optString("tgclnjrq"));
				String tgwc = FormatTool.getFormat(resultitem.optString("tgwc"));
				String tgwk = FormatTool.getFormat(resultitem.optString("tgwk"));
				String tgwg = FormatTool.getFormat(resultitem.optString("tgwg"));
				String tgnc = FormatTool.getFormat(resultitem.optString("tgnc"));
				String tgnk = FormatTool.getFormat(resultitem.optString("tgnk"));
				String tgng = FormatTool.getFormat(resultitem.optString("tgng"));
				String tgcphnfullname = FormatTool.getFormat(resultitem
						.optString("tgcphnfullname"));
				String tgdph = FormatTool.getFormat(resultitem
						.optString("tgdph"));
				qys_tcarYt.setText(tgyt);
				qys_tcarTgcx.setText(tgcx);
				qys_tcarJqxrq.setText(tgjqxrq);
				qys_tcarSyxrq.setText(tgsyxrq);
				qys_tcarClnjrq.setText(tgclnjrq);
				qys_tcarTgwckg.setText(tgwc + "×" + tgwk + "×" + tgwg);
				qys_tcarTgnckg.setText(tgnc + "×" + tgnk + "×" + tgng);
				qys_tcarTgcp.setText(tgcphnfullname);
				qys_tcarDph.setText(tgdph);

			}

			// 看车地点
			kanchedidian.setText(dz);
			// 全称
			Xq_fullName.setText(cxfullnameString);

			// 发布时间
			car_infomation_key_info_release_time_content_tv.setText(pbrq);

			// vin号
			car_infomation_key_info_vin_content_tv.setText(vin);
			// 价格
			car_information_key_info_price_content_tv.setText(csje);
			// 原价格

			if (!fpyjg.equals("万")) {
				// Reached for any formatted original price other than the bare unit 万; that bare
				// unit is shown as -- in the else branch instead.
				car_infomation_key_info_price_origine_content_tv.setText(fpyjg);
			} else {
				car_infomation_key_info_price_origine_content_tv.setText("--");
			}
			// 车辆描述
			car_introduce_content_tv.setText(Html.fromHtml(ckms));

			// member data
			ArrayList<MemberDto> mpicbeanlist = getCYFilesURLUtil(smember);
			// With one member, that member is used; with several, the first whose mt is
			// member_business is used. If several exist and none match, memberDto stays null, the
			// next call throws, and the outer catch ends the method with the contact card unset.
			if (mpicbeanlist.size() > 0) {
				MemberDto memberDto = null;
				if (mpicbeanlist.size() == 1) {
					memberDto = mpicbeanlist.get(0);
				} else if (mpicbeanlist.size() > 1) {
					// 如果有多个对象，则直接查询业务员 "member_business"
					for (int i = 0; i < mpicbeanlist.size(); i++) {
						if ("member_business".equals(mpicbeanlist.get(i)
								.getMt())) {
							memberDto = mpicbeanlist.get(i);
							break;
						}
					}
				}
				LogUtil.out("发布者名称---------" + memberDto.getHymc());
				final String memberNo = memberDto.getMemberNo();
				// A QR image URL is built from the member number and loaded into mQrImage; qrUrl
				// stays null when the number is empty, and that null is passed on by the QR click.
				if (!TextUtils.isEmpty(memberNo)) {
					qrUrl = "http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/qrcode/" + memberNo
							+ "/150_150.png";
					ImageLoader.getInstance().displayImage(qrUrl, mQrImage);
				}
				mDetailsNametv.setText(memberDto.getHymc());
				mDetailsPhonetv.setText(memberDto.getSjhm());

				// A business publisher triggers the sales staff lookup, handled by Res;
				// member_person takes no extra step here.
				if (memberDto.getMt().equals("member_business")) {
					// 查询企业的销售人员
					CYHttpHelper helper = new CYHttpHelper();
					helper.findCompanyPerson(getActivity(),
							memberDto.getBusinessId(), 1, new Res());
				} else if (memberDto.getMt().equals("member_person")) {

				}

				final String loginanme = memberDto.getLoginName();
				final String id = memberDto.getId();
				final String businessid = memberDto.getBusinessId();
				final String phonenum = memberDto.getSjhm();
				final String mt = memberDto.getMt();
				final String url = memberDto.getShareMemberIndex();

				// Opens the publisher's home page with the member's details as extras, choosing
				// the business or personal activity by mt, which the final locals capture.
				mDetailsNametv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("name", loginanme);
						intent.putExtra("id", id);
						intent.putExtra("businessId", businessid);
						intent.putExtra("phoneNum", phonenum);
						intent.putExtra("memberNo", memberNo);
						intent.putExtra("shareurl", url);
						if (mt.equals("member_business")) {
							intent.setClass(mContext,
									HomePageForBusinessActivity.class);
						} else if (mt.equals("member_person")) {
							intent.setClass(mContext,
									HomePageForPersonalActivity.class);
						}
						startActivity(intent);

					}
				});

			} else {
				// With no parsed members, both the name and phone fields show fbrdh.
				mDetailsNametv.setText(vehic.optString("fbrdh"));
				mDetailsPhonetv.setText(vehic.optString("fbrdh"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Viewing place built in the type branch of successJosnObject.
	 */
	String dz;

	/**
	 * Handles the staff lookup started in successJosnObject: on success it puts a new
	 * SalesPersonnel adapter on the staff list and resizes the list to fit all rows; on failure it
	 * shows a network error toast.
	 */
	class Res extends JsonHttpResponseHandler {
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			Toast.makeText(getActivity(), getResources().getString(R.string.exception_net_except), Toast.LENGTH_SHORT)
			.show();
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {

			CYHttpUtil util = new CYHttpUtil();
			ArrayList<CYBusinessAndPerson> list = util
					.findCompanyPersonUtil(response);

			adapter = new SalesPersonnel(getActivity(), list);
			Salesstafflistview.setAdapter(adapter);
			setListViewHeightBasedOnChildren(Salesstafflistview);
			super.onSuccess(statusCode, headers, response);
		}
	}

	/**
	 * Makes a ListView tall enough for all its rows. Each row is built with getView and measured
	 * with spec 0 (UNSPECIFIED), then the divider height is added. Does nothing when the list or
	 * its adapter is null.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		if (listView != null) {
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter != null) {
				int totalHeight = 0;
				for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目

					View listItem = listAdapter.getView(i, null, listView);
					listItem.measure(0, 0); // 计算子项View 的宽高

					totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

				}

				ViewGroup.LayoutParams params = listView.getLayoutParams();
				// Dividers sit only between rows, hence count − 1. For example, three rows of 100
				// px with a 2 px divider give 300 + 2 × 2 = 304 px.
				params.height = totalHeight
						+ (listView.getDividerHeight() * (listAdapter
								.getCount() - 1));
				// listView.getDividerHeight()获取子项间分隔符占用的高度
				// params.height最后得到整个ListView完整显示需要的高度

				listView.setLayoutParams(params);
			}
		}
	}

	/**
	 * On ACTION_DOWN it opens ImageBrowseActivity with all photos at the last index. Returning
	 * false lets the touch go on to the view's normal handling.
	 */
	protected class ViewPageOnTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			final int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				for (int i = 0; i < list_Images.size(); i++) {
					System.out.println("图片地址" + list_Images.get(i));
				}
				// The index is always the last one, so with 4 photos the browser opens at 3,
				// whichever photo was touched.
				int imgpositon = list_Images.size() - 1;
				// 跳转到图片浏览
				Bundle bundle = new Bundle();
				bundle.putInt("position", imgpositon);
				bundle.putStringArrayList("list_data", list_Images);
				IntentUtil.gotoActivity(getActivity(), ImageBrowseActivity.class, bundle);
				break;
			}
			return false;
		}
	}

	/**
	 * Builds one full-size page per photo URL and one indicator dot per page inside group, then
	 * attaches the adapter and the page listener. Called once from init, so photos added to
	 * list_Images later get no page.
	 */
	private void SetViewPageImage() {
		pageViews = new ArrayList<View>();
		for (int i = 0; i < list_Images.size(); i++) {
			System.out.println("list_Images" + list_Images.get(i));
			LinearLayout layout = new LinearLayout(getActivity());
			ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(list_Images.get(i),
					imageView);
			layout.addView(imageView, ltp);
			pageViews.add(layout);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Every photo tap opens the browser at the last index (3 of 4 photos, for
					// example), not at the tapped page.
					int imgpositon = list_Images.size() - 1;
					Bundle bundle = new Bundle();
					bundle.putInt("position", imgpositon);
					bundle.putStringArrayList("list_data", list_Images);
					IntentUtil.gotoActivity(getActivity(),
							ImageBrowseActivity.class, bundle);
				}
			});

		}
		imageViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each dot gets a 10 px left gap, and only dot 0 starts focused, which matches the
			// pager's first page.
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

	/**
	 * Serves the prebuilt pageViews. instantiateItem adds the stored page and returns the page
	 * itself as its key, which isViewFromObject checks by identity, and destroyItem removes it
	 * again. saveState returns null, so no pager state is kept.
	 */
	class GuidePageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));

			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Marks the selected dot focused and every other dot unfocused. Setting the focused dot
		 * inside the loop repeats on each pass with the same result.
		 */
		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position]
						.setBackgroundResource(R.drawable.page_indicator_focused);

				if (position != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
			}
		}
	}

	/**
	 * String replies are not used by this fragment.
	 */
	@Override
	public void successString(String message) {

	}

	/**
	 * image1 opens the browser with only mainpic at index 0. twodimension opens
	 * TwodimensionActivity with qrUrl, which is null if the member had no number.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image1: {
			// This local list shadows the field list_Images, so the field's photo list is left
			// untouched.
			ArrayList<String> list_Images = new ArrayList<String>();
			list_Images.add(mainpic);
			int imgpositon = list_Images.size() - 1;
			// 跳转到图片浏览
			Bundle bundle = new Bundle();
			// The bundle keys come from string resources here, while the pager paths use the
			// literal keys "position" and "list_data".
			bundle.putInt(getString(R.string.intent_key_position), imgpositon);
			bundle.putStringArrayList(getString(R.string.intent_key_listdata),
					list_Images);
			IntentUtil.gotoActivity(getActivity(), ImageBrowseActivity.class,
					bundle);
			break;
		}
		case R.id.twodimension: {
			Intent intent = new Intent(getActivity(), TwodimensionActivity.class);
			intent.putExtra("url", qrUrl);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Switches the three panels and the tab colours. A new fragment instance and a transaction are
	 * created on every call, but only the detail tab uses them.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		HInformationCarInfo fragmentOfSecondHandCarHomePageActivityDefaultInfo = new HInformationCarInfo();
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		switch (group.getId()) {
		case R.id.detail_info_select_rg:
			switch (checkedId) {
			case R.id.cl_xq_xx:
				cl_xq_xx.setTextColor(cl_xq_xx.getResources().getColor(
						R.color.blue));
				cl_pg_bg.setTextColor(cl_xq_xx.getResources().getColor(
						R.color.black));
				InformationCarInfo_xq.setVisibility(View.VISIBLE);
				InformationCarInfo_Pg.setVisibility(View.GONE);
				Salesstafflist_Pg.setVisibility(View.GONE);

				// On the detail tab, detail_info_inflater_fl is replaced with a fresh
				// HInformationCarInfo when Vehicle.VehicleorBidding is 1, or with
				// HBiddingCardetails when it is 2; any other value commits nothing.
				if (Vehicle.VehicleorBidding == 1) {
					fragmentTransaction.replace(
							R.id.detail_info_inflater_fl,
							fragmentOfSecondHandCarHomePageActivityDefaultInfo);
					fragmentTransaction.commit();

				} else if (Vehicle.VehicleorBidding == 2) {
					HBiddingCardetails bidding_Cardetails = new HBiddingCardetails();
					fragmentTransaction.replace(R.id.detail_info_inflater_fl,
							bidding_Cardetails);
					fragmentTransaction.commit();
				}
				break;
			case R.id.cl_pg_bg:
				cl_xq_xx.setTextColor(cl_xq_xx.getResources().getColor(
						R.color.black));
				cl_pg_bg.setTextColor(cl_xq_xx.getResources().getColor(
						R.color.blue));
				InformationCarInfo_xq.setVisibility(View.GONE);
				InformationCarInfo_Pg.setVisibility(View.VISIBLE);
				Salesstafflist_Pg.setVisibility(View.GONE);
				// Reports are fetched again each time this tab is checked.
				getClpg_bg();
				break;
			// Only reveals the staff panel; its rows come from the Res handler started after the
			// listing reply.
			case R.id.Salesstafflist:
				cl_pg_bg.setTextColor(cl_xq_xx.getResources().getColor(
						R.color.black));
				cl_xq_xx.setTextColor(cl_xq_xx.getResources().getColor(
						R.color.black));
				Salesstafflist.setTextColor(cl_xq_xx.getResources().getColor(
						R.color.blue));

				InformationCarInfo_xq.setVisibility(View.GONE);
				InformationCarInfo_Pg.setVisibility(View.GONE);
				Salesstafflist_Pg.setVisibility(View.VISIBLE);

				break;
			}
		}
	}

	/**
	 * Loads appraisals for CarInformationActivity.carid with calls that return directly: one for
	 * the list, then one per appraisal for its files, so n appraisals take n + 1 calls on this
	 * thread. On any exception, AssessList stays partly built and the list view is left as it was.
	 */
	public void getClpg_bg() {

		try{

			AssessList = new ArrayList<AssessQueryLv>();
			String findPG = ResponseGet
					.loginOfGet(
							"http://www.carsite.example/qqcym/appraiseRest/findAppraiseByVehicleId?vehicleId="
									+ CarInformationActivity.carid, "");

			// Only the exact reply text [] counts as having no reports and shows not_pg.
			if (!findPG.equals("[]")) {
				not_pg.setVisibility(View.GONE);
			} else {
				not_pg.setVisibility(View.VISIBLE);
			}

			JSONArray jsonArray = new JSONArray(findPG);
			CYLog.i(TAG, "评估报告count：" + jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				assess_query_listview_Bean = new AssessQueryLv();
				JSONObject itemJson = jsonArray.getJSONObject(i);
				String vehiclepub = itemJson.optString("vehiclepub");
				JSONObject vehiJson = new JSONObject(vehiclepub);
				// 车架号
				String vin = vehiJson.optString("vin");
				// 获取车系id
				String cxid = vehiJson.optString("cx");
				String pinpai = vehiJson.optString("pinpai");
				String chexi = vehiJson.optString("chexi");

				// Model name comes from FindCx when pinpai is non-empty, otherwise from cxsg; the
				// cxname field keeps the last one set.
				if (!vehiJson.optString("pinpai").equals("")) {
					// 调用接口得到车系名称

					cxname = new FindCx().findCycCx(pinpai, chexi, cxid);
					assess_query_listview_Bean.setCxName(cxname);
				} else {
					cxname = vehiJson.optString("cxsg");
					assess_query_listview_Bean.setCxName(cxname);
				}
				// pgsj is a nested object whose hymc fills the appraising party field.
				String pgsj = itemJson.optString("pgsj");
				JSONObject pgsjJson = new JSONObject(pgsj);
				String hymc = pgsjJson.optString("hymc");
				// 联系人
				String lxr = itemJson.optString("lxr");
				// 联系电话
				String lxdh = itemJson.optString("lxdh");
				// 评估状态名称
				String pgztmc = itemJson.optString("pgzt");
				String id = itemJson.optString("id");
				// 将数据传递至列表中
				assess_query_listview_Bean.setLxr(lxr);
				assess_query_listview_Bean.setLxrPhone(lxdh);
				assess_query_listview_Bean.setPgqy(hymc);
				assess_query_listview_Bean.setPgzt(pgztmc);
				assess_query_listview_Bean.setVin(vin);
				assess_query_listview_Bean.setContent(itemJson
						.optString("report"));
				/** 评估报告url */
				assess_query_listview_Bean.setReportUrl("http://www.carsite.example/"
						+ itemJson.optString("reportDetailUrl"));
				// url地址获取评估报告
				String UploadFiles = ResponseGet
						.loginOfGet(
								"http://www.carsite.example/qqcym/fileRest/findUploadFiles?businessId="
										+ id, "");
				JSONArray jsonArr = new JSONArray(UploadFiles);
				for (int j = 0; j < jsonArr.length(); j++) {
					JSONObject item = jsonArr.getJSONObject(j);
					// If several files carry field appraise_pgbg, the url of the last one is kept.
					if (item.optString("field").equals("appraise_pgbg")) {
						String uploadfileURL = item.optString("url");
						assess_query_listview_Bean.setUrlString(uploadfileURL);

					}
				}
				AssessList.add(assess_query_listview_Bean);
			}
			Assess_Query_Adapter assess_Query_Adapter = new Assess_Query_Adapter(
					getActivity(), AssessList);
			mListView.setAdapter(assess_Query_Adapter);
			// The list is resized so all report rows show at full height.
			setListViewHeightBasedOnChildren(mListView);
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches the listing's uploaded files for carid, returned directly, and appends each showUrl
	 * with the configured host and port as prefix. Any failure is swallowed, which keeps the URLs
	 * appended before it. The list is never cleared, so a second call would add duplicates.
	 */
	public void getPicList() {

		try {

			String findPic = ResponseGet
					.loginOfGet(
							"http://www.carsite.example/qqcym/fileRest/findUploadFiles?businessId="
									+ CarInformationActivity.carid, "");

			LogUtil.out("pic----------" + findPic);

			JsonParser parser = new JsonParser();
			JsonArray Jarray = parser.parse(findPic).getAsJsonArray();

			for (JsonElement obj : Jarray) {

				PicBean pic = gson.fromJson(obj, PicBean.class);

				list_Images.add("http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/" + pic.getShowUrl());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Model name of the last appraisal handled in getClpg_bg.
	 */
	String cxname;

	/**
	 * Parses a JSON array of members into MemberDto objects with gson. On any failure, such as
	 * text that is not an array or a bad element, it returns the members parsed so far, possibly
	 * none, which successJosnObject treats as having no member.
	 */
	public ArrayList<MemberDto> getCYFilesURLUtil(String json) {

		ArrayList<MemberDto> list = new ArrayList<MemberDto>();

		try {

			JsonParser parser = new JsonParser();
			JsonArray Jarray = parser.parse(json).getAsJsonArray();

			for (JsonElement obj : Jarray) {

				MemberDto member = gson.fromJson(obj, MemberDto.class);

				list.add(member);
			}
		} catch (Exception e) {
		}
		return list;
	}
}
