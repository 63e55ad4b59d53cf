/*
 * Shows a paged, sortable list of vehicle listings. The listings come from a remote service: a
 * JSON filter is posted through Volley, and a popup menu picks one of three modes (passenger cars,
 * commercial vehicles or auction listings). Sort-bar taps, menu picks and pull-to-refresh gestures
 * first set shared state (mPage, LOADSTATE, SORT_STATES, pxpd, params and the static httpUrl) and
 * then call getVehiclepubCycData. Its reply reaches successJosnObject, which replaces or extends
 * the static VehicleList and posts a message to MyHandler; the handler then builds a new adapter
 * or notifies the current one on the main thread. Many fields are public static, so the mode, the
 * current list and the last tapped listing's ids are shared by every instance and outlive it.
 */
package com.taltalia.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.VehiclepubCycListAdapter;
import com.taltalia.Adapter.VehiclepubJpListAdapter;
import com.taltalia.R;
import com.taltalia.activity.CarFilterActivity1;
import com.taltalia.activity.CarInformationActivity;
import com.taltalia.biz.JsonFilter;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.taltalia.util.HttpRequestResultListener;
import com.taltalia.util.Networks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Silences the lint warning raised because MyHandler is a non-static inner Handler that holds a
 * reference to this fragment.
 */
@SuppressLint("HandlerLeak")
public class Vehicle extends Fragment implements View.OnClickListener,
		HttpRequestResultListener {
	private static final String TAG = "Vehicle";
	
	/**
	 * Set to this fragment in init; the popup menu listener passes it as the callback for the
	 * requests it starts.
	 */
	private HttpRequestResultListener mhttpRequestResultListener;
	/**
	 * Created lazily by the first getVehiclepubCycData call, then stopped and cleared in
	 * onDestroy.
	 */
	private RequestQueue mRequestQueue;
	// 加载更多
	private static final int LOAD_MORE = 2;
	/**
	 * REFRESH means a reply replaces VehicleList and gets a new adapter; LOAD_MORE means it is
	 * appended and the existing adapter is notified.
	 */
	private static final int REFRESH = 1;
	// 加载状态
	private static int LOADSTATE = REFRESH;
	TextView mLocationBtn;

	public TextView mHomePageTitle;

	/**
	 * Set to the id of the last tapped listing by the item click listener.
	 */
	public static String cheid;
	/**
	 * Static, so it survives the fragment; init attaches it to a new list view before any data
	 * arrives, and MyHandler replaces it on each car-mode refresh.
	 */
	public static VehiclepubCycListAdapter veiclepubcycadpter;

	// 地区码
	private String mLocation;
	// 排序功能
	private Button mCarTypeFilterButton;
	private LinearLayout mLayout;
	private ListView listView;
	
	// 车辆是否在拍或正在拍
	public static int VehicleorBidding;
	/**
	 * The two values VehicleorBidding takes: car listings (1) or auction listings (2).
	 */
	public static int Vehicle_2 = 1;
	public static int Bidding = 2;

	/**
	 * Rows of the dialog list built in init.
	 */
	private static final String[] title = { "全部车辆", "乘用车", "商用车-牵引式", "商用车-整体式" };
	private FrameLayout mDefaultFilterBtn;
	private FrameLayout mCarAgeFilterBtn;
	private FrameLayout mPriceFilterBtn;
	private FrameLayout mDistanceFilterBtn;
	/**
	 * One-based page number. It is reset to 1 on every sort or menu choice and on pull-down,
	 * raised by 1 on pull-up, and lowered again when a load-more fails or, in car mode, returns a
	 * zero count.
	 */
	private int mPage = 1;
	// 发布车辆类型（乘用车、商用车）
	public static int ReleaseVehicleTypes = 1;
	// 用户姓名
	public static String cnameString;

	// 判断车龄价格点击的次数的boolean值
	public static boolean isClickCarAge;
	/**
	 * Both flags alternate the arrow icon shown on the age and price buttons; the run-distance
	 * button also flips isClickPrice.
	 */
	public static boolean isClickPrice;

	// 车辆类型，例如大客、轻卡、
	public static String dj;
	// 品牌，例如昌河
	public static String cx;
	// 品牌id
	public static String CxId;
	/**
	 * Set from the tapped row's "vehicletype" value and sent to the detail screen.
	 */
	public static String Cartype;
	public static String veIdString;

	/**
	 * Static endpoint used by the first load, the sort buttons and pull-down; menu choices replace
	 * it with the car or auction endpoint.
	 */
	static String httpUrl = "http://www.autotrade.example/qqcym/vehiclepubRest/findCycByFilter";
	/**
	 * The most recently built filter body; it is rebuilt before every request, so it always
	 * describes the latest page and sort.
	 */
	private JSONObject params;
	// 车辆列表数据
	public static ArrayList<HashMap<String, Object>> VehicleList;
	private Handler han;
	private TextView activity_second_hand_car_parameter_default_tv;
	private TextView activity_second_hand_car_parameter_car_age_tv;
	private TextView activity_second_hand_car_parameter_price_tv;
	private TextView activity_second_hand_car_parameter_run_distance_tv;
	
	private PullToRefreshListView pullListView;
	private ListView mListView;
	
	/**
	 * Time of the last pull-down that was not debounced, used for the two-second window in
	 * onPullDownToRefresh.
	 */
	private long exitTime;
	/**
	 * Sort direction flag that alternates between 1 and 2. In car mode the current value is sent
	 * and then flipped, so pull gestures flip it back to repeat the same direction. Example: after
	 * a reset pxpd is 2, an age tap sends 2 and sets pxpd to 1, and a later pull-up sends tempPxpd
	 * = 2 again.
	 */
	private int pxpd = 2;
	/**
	 * Which sort is active: 1 is set by the type button and menu choices, 2 by age, 3 by price and
	 * 4 by run distance; pull gestures rebuild the filter from it.
	 */
	private int SORT_STATES = 1;
	VehiclepubJpListAdapter vehiclepubJpListAdapter;
	private PopupWindow mFilterMenu;
	
	private ImageView activity_second_hand_car_parameter_car_age_iv;
	private ImageView activity_second_hand_car_parameter_price_iv;
	/**
	 * Positions of the popup menu rows, matched in MenuListListener.
	 */
	private final int CAR_PASSENGER = 0;
	private final int CAR_COMMERCIAL = 1;
	private final int CAR_BID = 2;

	private MenuListListener mMenuListener;
	
	/**
	 * Filled in init with the four sort-bar frames.
	 */
	private ArrayList<FrameLayout> frameLayout_al = null;
	/**
	 * The four sort-bar labels, which changeTextViewState turns black before highlighting the
	 * chosen one.
	 */
	private ArrayList<TextView> textView_al = null;
	
	/**
	 * Root view, kept across view recreations: only the first onCreateView inflates and starts a
	 * load, so coming back to the fragment shows the same view and data without a new request.
	 */
	private View view = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(view == null){
			view = inflater.inflate(R.layout.homepagef, container, false);
			init(view);
			// The progress dialog stays up until MyHandler or the request's error listener
			// dismisses it.
			ProgressDialogUtil.showDialog(getActivity(), getString(R.string.process_loading_wait));
			// Only warns with a toast when offline; the request below is sent either way, so the
			// offline cache path can still serve data.
			getListviewData(getActivity().getApplicationContext());
			// Uses the page-1 filter that init has just built.
			getVehiclepubCycData(getActivity().getApplicationContext(), this, httpUrl, params);
		}
		return view;
	}

	/**
	 * Finds the views, attaches the click and refresh listeners, sets car mode with both arrow
	 * flags true, and builds the first filter; it must run before the first request because that
	 * request reads params.
	 */
	@SuppressLint("NewApi")
	private void init(View view) {
		
		mhttpRequestResultListener = this;
		// LOADSTATE is static and may still hold LOAD_MORE from an earlier instance, so it is
		// reset to make the first reply replace the list.
		LOADSTATE = REFRESH;
		// Creates a new list for the static field, so replies handled by this instance fill a list
		// that no earlier adapter holds.
		VehicleList = new ArrayList<HashMap<String, Object>>();
		
		// 返回按钮
		ImageView backBtn = (ImageView) view.findViewById(R.id.back_btn);
		// 地区按钮
		mLocationBtn = (TextView) view.findViewById(R.id.location_btn);
		mLocationBtn.setOnClickListener(this);
		// 地区代码
		mLocation = mLocationBtn.getText().toString();
		backBtn.setOnClickListener(this);
		// 排序筛选按钮
		mCarTypeFilterButton = (Button) view
				.findViewById(R.id.car_type_filter_button);
		mCarTypeFilterButton.setOnClickListener(this);

		// 下拉框
		mLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog, null);
		new HInformationCarInfo();
		listView = (ListView) mLayout.findViewById(R.id.lv_dialog);
		listView.setAdapter(new ArrayAdapter<String>(getActivity(),
				R.layout.text, R.id.tv_text, title));// 建立listview适配器
		
		VehicleorBidding = Vehicle_2;
		// Starting true makes the first age or price tap show the down arrow.
		isClickCarAge = true;
		isClickPrice = true;
		
		// 主界面名称
		mHomePageTitle = (TextView) view
				.findViewById(R.id.homepagetitle);
		// 车辆类型
		mDefaultFilterBtn = (FrameLayout) view.findViewById(R.id.vehicle_type);
		// 车龄
		mCarAgeFilterBtn = (FrameLayout) view.findViewById(R.id.vehicle_age);
		// 价格
		mPriceFilterBtn = (FrameLayout) view.findViewById(R.id.vehicle_price);
		// 行驶里程
		mDistanceFilterBtn = (FrameLayout) view
				.findViewById(R.id.vehicle_run_distance);

		mDefaultFilterBtn.setOnClickListener(this);
		mCarAgeFilterBtn.setOnClickListener(this);
		mPriceFilterBtn.setOnClickListener(this);
		mDistanceFilterBtn.setOnClickListener(this);
		
		frameLayout_al = new ArrayList<FrameLayout>();
		frameLayout_al.add(mDefaultFilterBtn);
		frameLayout_al.add(mCarAgeFilterBtn);
		frameLayout_al.add(mPriceFilterBtn);
		frameLayout_al.add(mDistanceFilterBtn);

		
		activity_second_hand_car_parameter_default_tv = (TextView) view
				.findViewById(R.id.activity_second_hand_car_parameter_default_tv);
		activity_second_hand_car_parameter_car_age_tv = (TextView) view
				.findViewById(R.id.activity_second_hand_car_parameter_car_age_tv);
		activity_second_hand_car_parameter_price_tv = (TextView) view
				.findViewById(R.id.activity_second_hand_car_parameter_price_tv);
		activity_second_hand_car_parameter_run_distance_tv = (TextView) view
				.findViewById(R.id.activity_second_hand_car_parameter_run_distance_tv);

		textView_al = new ArrayList<TextView>();
		textView_al.add(activity_second_hand_car_parameter_default_tv);
		textView_al.add(activity_second_hand_car_parameter_car_age_tv);
		textView_al.add(activity_second_hand_car_parameter_price_tv);
		textView_al.add(activity_second_hand_car_parameter_run_distance_tv);
		
		activity_second_hand_car_parameter_car_age_iv = (ImageView) view
				.findViewById(R.id.activity_second_hand_car_parameter_car_age_iv);
		activity_second_hand_car_parameter_price_iv = (ImageView) view
				.findViewById(R.id.activity_second_hand_car_parameter_price_iv);
		
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.xlistview);
		// The inner ListView of the pull-to-refresh widget; adapters and item clicks go on it, not
		// on the wrapper.
		mListView = pullListView.getRefreshableView();
		
		mListView.setOnItemClickListener(new OnItemClickListenerImpl()); // 为listview设置监听
		pullListView.setOnRefreshListener(new MyRefreshListener());// 为PullToRefreshListview设置监听

		// 初始化Handler
		han = new MyHandler();
		// 初始化线程
		CYUtil.initThreadSetting();
		
		// Reuses the adapter left in the static field, which may be null on the first creation or
		// after auction mode has cleared it.
		mListView.setAdapter(veiclepubcycadpter);
		
		// VehicleorBidding was just set to car mode, so the first filter is the unsorted one for
		// the current ReleaseVehicleTypes.
		if (VehicleorBidding == Vehicle_2) {
			params = new JsonFilter().notSortFilter(mPage,
					ReleaseVehicleTypes);
		} else if (VehicleorBidding == Bidding) {
			params = new JsonFilter().notSortAllCarFilter(mPage);
		}
		
	}

	@Override
	public void onClick(View v) {

		Intent intent = null;
		// Each sort button resets mPage to 1 and LOADSTATE to REFRESH before building its filter,
		// so the reply replaces the list with a new first page.
		switch (v.getId()) {
		case R.id.activity_second_hand_car_homepage_title_honey_chat_ib:
			Toast.makeText(getActivity().getApplicationContext(), "亲信界面", Toast.LENGTH_SHORT)
					.show();
			break;
		// Maps ReleaseVehicleTypes 1 (passenger) to extra value 1 and 0 (commercial) to 2; in
		// auction mode the last car value is passed.
		case R.id.location_btn:
			intent = new Intent(getActivity().getApplicationContext(), CarFilterActivity1.class);
			
			if(ReleaseVehicleTypes == 1){
				//  乘用车
				intent.putExtra("vehicle_type", 1);
			}else if(ReleaseVehicleTypes == 0){
				// 商用车 
				intent.putExtra("vehicle_type", 2);
			}
			
			startActivity(intent);
			break;
		case R.id.car_type_filter_button:
			// The popup is built on first use only; later taps toggle between showing and
			// dismissing it.
			if (mFilterMenu == null) {
				initMenu();
			}
			if (mFilterMenu.isShowing()) {
				mFilterMenu.dismiss();
			} else {
				showFilterMenu();
			}
			break;

		// Returns to the unsorted order. pxpd is set back to 2, so the next sort tap starts again
		// from direction 2 in car mode, or from descending in auction mode.
		case R.id.vehicle_type:
			changeFrameLayoutState(R.id.vehicle_type);
			pxpd = 2;
			mPage = 1;
			SORT_STATES = 1;
			LOADSTATE = REFRESH;
			if (VehicleorBidding == Bidding) {
				params = new JsonFilter().notSortBidCarFilter(mPage);
			} else {
				params = new JsonFilter().notSortFilter(mPage, ReleaseVehicleTypes);
			}
			getVehiclepubCycData(getActivity().getApplicationContext(), this, httpUrl, params);
			break;
		// pxpd is shared by age, price and distance, so switching buttons continues the
		// alternation instead of restarting it. In auction mode pxpd 1 sends ascending and sets 2,
		// and pxpd 2 sends descending and sets 1.
		case R.id.vehicle_age:
			mPage = 1;
			LOADSTATE = REFRESH;
			SORT_STATES = 2;
			ProgressDialogUtil.showDialog(getActivity(), getString(R.string.process_loading_wait));
			changeFrameLayoutState(R.id.vehicle_age);
			if (VehicleorBidding == Vehicle_2) {
				params = new JsonFilter().carSortFilter(mPage,
						ReleaseVehicleTypes, SORT_STATES, pxpd);
				if (pxpd == 1) {
					pxpd = 2;
				} else if (pxpd == 2) {
					pxpd = 1;
				}
				getVehiclepubCycData(getActivity().getApplicationContext(), this, httpUrl, params);
			} else if (VehicleorBidding == Bidding) {
				if (pxpd == 1) {
					params = new JsonFilter().ascSortBidCarFilter(mPage,
							"vehiclepub.xcgcsj");
					pxpd = 2;
				} else if (pxpd == 2) {
					params = new JsonFilter().descSortBidCarFilter(mPage,
							"vehiclepub.xcgcsj");
					pxpd = 1;
				}
				getVehiclepubCycData(getActivity().getApplicationContext(), this, httpUrl, params);
			}
			break;
		// Same flow as the age button, with SORT_STATES 3 and the auction sort field
		// "vehiclepub.csje".
		case R.id.vehicle_price:
			LOADSTATE = REFRESH;
			mPage = 1;
			SORT_STATES = 3;
			ProgressDialogUtil.showDialog(getActivity(), getString(R.string.process_loading_wait));
			changeFrameLayoutState(R.id.vehicle_price);
			if (VehicleorBidding == Vehicle_2) {
				params = new JsonFilter().carSortFilter(mPage,
						ReleaseVehicleTypes, SORT_STATES, pxpd);
				if (pxpd == 1) {
					pxpd = 2;
				} else if (pxpd == 2) {
					pxpd = 1;
				}
				getVehiclepubCycData(getActivity().getApplicationContext(), this, httpUrl, params);
			} else if (VehicleorBidding == Bidding) {
				if (pxpd == 1) {
					params = new JsonFilter().ascSortBidCarFilter(mPage,
							"vehiclepub.csje");
					pxpd = 2;
				} else if (pxpd == 2) {
					params = new JsonFilter().descSortBidCarFilter(mPage,
							"vehiclepub.csje");
					pxpd = 1;
				}
				getVehiclepubCycData(getActivity().getApplicationContext(), this, httpUrl, params);
			}
			break;
			
		// In auction mode distance is always sorted ascending and pxpd is left unchanged; car mode
		// alternates the direction as age and price do.
		case R.id.vehicle_run_distance:
			LOADSTATE = REFRESH;
			mPage = 1;
			SORT_STATES = 4;
			ProgressDialogUtil.showDialog(getActivity(), getString(R.string.process_loading_wait));
			changeFrameLayoutState(R.id.vehicle_run_distance);
			if (VehicleorBidding == Vehicle_2) {
				params = new JsonFilter().carSortFilter(mPage,
						ReleaseVehicleTypes, SORT_STATES, pxpd);
				if (pxpd == 1) {
					pxpd = 2;
				} else if (pxpd == 2) {
					pxpd = 1;
				}
				getVehiclepubCycData(getActivity().getApplicationContext(), this, httpUrl, params);
			} else if (VehicleorBidding == Bidding) {
				params = new JsonFilter().ascSortBidCarFilter(mPage,
						"vehiclepub.xslc");
				getVehiclepubCycData(getActivity().getApplicationContext(), this, httpUrl, params);
			}
			break;
		}
	}

	/**
	 * 改变FrameLayout的背景图
	 * 
	 * @param frameLayoutId
	 */
	@SuppressLint("NewApi")
	private void changeFrameLayoutState(int frameLayoutId) {
		// Only the tapped frame's background is set to the pressed drawable, and label and arrow
		// styling is delegated to changeTextViewState with the same id.
		if (frameLayoutId == R.id.vehicle_type) {
			mDefaultFilterBtn
					.setBackgroundResource(R.drawable.activity_second_hand_car_homepage_car_parameter_pressed);
			changeTextViewState(R.id.vehicle_type);
		} else if (frameLayoutId == R.id.vehicle_age) {
			mCarAgeFilterBtn
					.setBackgroundResource(R.drawable.activity_second_hand_car_homepage_car_parameter_pressed);
			changeTextViewState(R.id.vehicle_age);
		} else if (frameLayoutId == R.id.vehicle_price) {
			mPriceFilterBtn
					.setBackgroundResource(R.drawable.activity_second_hand_car_homepage_car_parameter_pressed);
			changeTextViewState(R.id.vehicle_price);
		} else if (frameLayoutId == R.id.vehicle_run_distance) {
			mDistanceFilterBtn
					.setBackgroundResource(R.drawable.activity_second_hand_car_homepage_car_parameter_pressed);
			changeTextViewState(R.id.vehicle_run_distance);
		}
	}

	/**
	 * 改变筛选成功后的车辆参数文本颜色，由黑色变为蓝色
	 * 
	 * @param textViewId
	 */
	@SuppressLint("NewApi")
	private void changeTextViewState(int textViewId) {
		
		// Resets every label to black and both arrows to the default icon before the chosen one is
		// styled; the arrow reset does not depend on i, so repeating it has the same result.
		for(int i = 0; i < textView_al.size(); i++){
			textView_al.get(i).setTextColor(textView_al.get(i).getResources().getColor(R.color.black));
			// 车龄
			activity_second_hand_car_parameter_car_age_iv.setBackgroundResource(R.drawable.activity_second_hand_car_homepage_car_parameter_pull_down_press);
			// 价格
			activity_second_hand_car_parameter_price_iv.setBackgroundResource(R.drawable.activity_second_hand_car_homepage_car_parameter_pull_down_press);
		}
		
		// The sort-bar frame ids double as keys here, as passed in by changeFrameLayoutState.
		switch (textViewId) {
		case R.id.vehicle_type:
			activity_second_hand_car_parameter_default_tv.setTextColor(
					activity_second_hand_car_parameter_default_tv.getResources()
							.getColor(R.color.blue));
			
			break;
		case R.id.vehicle_age:
			if (textViewId == R.id.vehicle_age) {
				// 车龄
				activity_second_hand_car_parameter_car_age_tv
						.setTextColor(activity_second_hand_car_parameter_car_age_tv
								.getResources().getColor(R.color.blue));
				// 判断车龄是否被点击过
				if (isClickCarAge) {
					// isClickCarAge true shows the down arrow and clears the flag, and the next
					// tap shows the up arrow; this icon alternation is kept apart from pxpd, which
					// decides the direction actually sent.
					activity_second_hand_car_parameter_car_age_iv
							.setBackgroundResource(R.drawable.activity_second_hand_car_homepage_car_parameter_pull_down_pressed);
					isClickCarAge = false;
				} else {
					activity_second_hand_car_parameter_car_age_iv
							.setBackgroundResource(R.drawable.activity_second_hand_car_homepage_car_parameter_pull_up_pressed);
					isClickCarAge = true;
				}
			} else if (textViewId == R.id.vehicle_price) {
				// 价格
				activity_second_hand_car_parameter_price_tv
						.setTextColor(activity_second_hand_car_parameter_price_tv
								.getResources().getColor(R.color.blue));
				// 判断价格是否被点击过
				if (isClickPrice) {
					activity_second_hand_car_parameter_price_iv
							.setBackgroundResource(R.drawable.activity_second_hand_car_homepage_car_parameter_pull_down_pressed);
					isClickPrice = false;
				} else {
					activity_second_hand_car_parameter_price_iv
							.setBackgroundResource(R.drawable.activity_second_hand_car_homepage_car_parameter_pull_up_pressed);
					isClickPrice = true;
				}
			} else if (textViewId == R.id.vehicle_run_distance) {
				// 行驶里程
				activity_second_hand_car_parameter_run_distance_tv
						.setTextColor(activity_second_hand_car_parameter_run_distance_tv
								.getResources().getColor(R.color.blue));
				isClickPrice = false;
			}
			break;
		case R.id.vehicle_price:			
			// 价格
			activity_second_hand_car_parameter_price_tv
					.setTextColor(activity_second_hand_car_parameter_price_tv
							.getResources().getColor(R.color.blue));
			// 判断价格是否被点击过
			if (isClickPrice) {
				// Same alternation as the age arrow, driven by isClickPrice, which the
				// run-distance case also flips.
				activity_second_hand_car_parameter_price_iv
						.setBackgroundResource(R.drawable.activity_second_hand_car_homepage_car_parameter_pull_down_pressed);
				isClickPrice = false;
			} else {
				activity_second_hand_car_parameter_price_iv
						.setBackgroundResource(R.drawable.activity_second_hand_car_homepage_car_parameter_pull_up_pressed);
				isClickPrice = true;
			}
			break;
		case R.id.vehicle_run_distance:			
			// 行驶里程
			activity_second_hand_car_parameter_run_distance_tv
					.setTextColor(activity_second_hand_car_parameter_run_distance_tv
							.getResources().getColor(R.color.blue));
			//判断价格是否被点击过
			if (isClickPrice) {
				// The distance button has no arrow of its own, but flipping isClickPrice changes
				// which arrow the next price tap shows.
				isClickPrice = false;
			} else {
				isClickPrice = true;
			}
			break;
		}
	}

	/**
	 * 检测手机网络，如果手机没有连接上网络，弹出提示
	 */
	public void getListviewData(Context context) {
		// Checks connectivity for the toast only; nothing is loaded and the result is not
		// returned.
		Networks network = new Networks(context.getApplicationContext());
		// 判断网络连接状态
		Boolean bo = network.isConnectingToInternet();
		if (!bo) {
			Toast.makeText(context.getApplicationContext(),
					"未检测到网络，请打开网络连接！", Toast.LENGTH_LONG).show();
		} else {
			bo = true;

		}
	}

	public void getVehiclepubCycData(final Context context,
			final HttpRequestResultListener httpRequestResultListener,
			final String httpUrl, final JSONObject params) {
		// One RequestQueue is kept for the fragment and stopped in onDestroy.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		// Creating the queue lazily means every caller shares one queue, and a call after
		// onDestroy makes a new one.
		RequestQueue mQueue = mRequestQueue;

		CYLog.i(TAG, "httpurl:" + httpUrl + "params:" + params);

		// An empty URL or a null listener returns with no callback at all, so neither the listener
		// nor the refresh widget hears back.
		if (httpUrl == null || "".equals(httpUrl)
				|| httpRequestResultListener == null) {
			return;
		}
		// The queue's cache is looked up under the URL string, and the entry is used only when it
		// exists and the device is offline.
		Cache cache = mQueue.getCache();
		Cache.Entry entry = cache.get(httpUrl);
		Networks network = new Networks(context.getApplicationContext());
		Boolean bo = network.isConnectingToInternet();
		// 无网络时使用缓存数据
		if (entry != null && !bo) {
			try {
				String data = new String(entry.data, "UTF-8");
				JSONObject jsonObject = new JSONObject(data);
				// Delivered synchronously on the calling thread before returning, with the same
				// listener call a network reply would make.
				httpRequestResultListener.successJosnObject(jsonObject);
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Posts params as the JSON body; Volley calls the response and error listeners on the main
		// thread.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				httpUrl, params, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						httpRequestResultListener.successJosnObject(response);
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Stops the pull animation and the progress dialog first, because the
						// listener's failure callback on this fragment only logs.
						pullListView.onRefreshComplete();
						ProgressDialogUtil.dismissDialog();
						// A failed load-more steps back so the same page is asked for again.
						if (LOADSTATE == LOAD_MORE) {
							mPage = mPage - 1;
						}
						httpRequestResultListener.failure(error.getMessage());
					}

				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Both headers are sent with every request built here.
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Accept", "application/json");
				headers.put("Content-Type", "application/json; charset=UTF-8");
				return headers;
			}
		};
		// Queued asynchronously; the result comes back later through the listeners above.
		mQueue.add(request);
	}

	@Override
	public void success(String str) {
		Log.d(TAG, "success:" + str);

	}

	@Override
	public void failure(String str) {
		Log.d(TAG, "failure:" + str);

	}

	/**
	 * Takes a reply and applies it to VehicleList according to the mode, the car type and
	 * LOADSTATE; the handler is then told to redraw. The "count" field must be present, or the
	 * catch block below runs.
	 */
	@Override
	public void successJosnObject(JSONObject jsonObject) {
		CYLog.i(TAG, "JSON:" + jsonObject.toString());
		try {
			if (VehicleorBidding == Vehicle_2) {
				if (ReleaseVehicleTypes == 0) {
					// 判断返回结果是否为空
					if ("0".equals(new JSONObject(jsonObject.toString()).getString("count"))) {
						if (LOADSTATE == REFRESH) {
							VehicleList.clear();
						}
						Message mess = new Message();
						Bundle bundata = new Bundle();
						bundata.putSerializable("msgList", VehicleList);
						mess.setData(bundata);
						han.sendMessage(mess);
						if (LOADSTATE == LOAD_MORE) {
							mPage = mPage - 1;
						}
						pullListView.onRefreshComplete();
					} else if (LOADSTATE == REFRESH) {
						// 初始化json解析类
						CYHttpUtil httpUtil = new CYHttpUtil();
						// The commercial branch (ReleaseVehicleTypes 0) uses the business parser;
						// the passenger branch below uses the personal parser.
						ArrayList<HashMap<String, Object>> dataList = httpUtil
								.parseVehicleListForBusiness(jsonObject);
						VehicleList.clear();
						VehicleList.addAll(dataList);
					} else if (LOADSTATE == LOAD_MORE) {
						// 初始化json解析类
						CYHttpUtil httpUtil = new CYHttpUtil();
						ArrayList<HashMap<String, Object>> dataList = httpUtil
								.parseVehicleListForBusiness(jsonObject);
						// Load-more appends to the same list object the adapter already holds,
						// which MyHandler then notifies.
						VehicleList.addAll(dataList);
					}
				} else {
					JSONObject js = new JSONObject(jsonObject.toString());
					CYLog.i("QQCY","乘用车获取");
					if ("0".equals(js.getString("count"))) {
						if (LOADSTATE == REFRESH) {
							VehicleList.clear();
						}
						Message mess = new Message();
						Bundle bundata = new Bundle();
						bundata.putSerializable("msgList", VehicleList);
						mess.setData(bundata);
						han.sendMessage(mess);
						if (LOADSTATE == LOAD_MORE) {
							mPage = mPage - 1;
						}
						pullListView.onRefreshComplete();
					} else if (LOADSTATE == REFRESH) {
						// 初始化json解析类
						CYHttpUtil httpUtil = new CYHttpUtil();
						CYLog.i(TAG,"乘用车数据："+jsonObject.toString());
						ArrayList<HashMap<String, Object>> dataList = httpUtil
								.parseVehicleListForPersonal(jsonObject);
						VehicleList.clear();
						VehicleList.addAll(dataList);
					} else if (LOADSTATE == LOAD_MORE) {
						// 初始化json解析类
						CYHttpUtil httpUtil = new CYHttpUtil();
						// 解析josn数据
						ArrayList<HashMap<String, Object>> dataList = httpUtil
								.parseVehicleListForPersonal(jsonObject);
						VehicleList.addAll(dataList);
					}
				}

			} else if (VehicleorBidding == Bidding) {
				// In bid mode the list is cleared on a refresh only, and mPage is not stepped back
				// when the result is empty.
				if (LOADSTATE == REFRESH) {
					VehicleList.clear();
				}
				if ("0".equals(new JSONObject(jsonObject.toString()).getString("count"))) {
					Message mess = new Message();
					Bundle bundata = new Bundle();
					bundata.putSerializable("msgList", VehicleList);
					mess.setData(bundata);
					han.sendMessage(mess);
					pullListView.onRefreshComplete();
				} else {
					// 初始化json解析类
					CYHttpUtil httpUtil = new CYHttpUtil();

					// 解析josn数据
					ArrayList<HashMap<String, Object>> dataList = httpUtil
							.parseBidVehicleList(jsonObject);
					VehicleList.addAll(dataList);
				}

			}

			// Every successful path ends here. The handler reads the static VehicleList directly,
			// not the bundle, so the list must be fully updated before this message is sent.
			Message mess = new Message();
			Bundle bundata = new Bundle();
			bundata.putSerializable("msgList", VehicleList);
			mess.setData(bundata);
			han.sendMessage(mess);
			pullListView.onRefreshComplete();
		} catch (Exception e) {
			// Any failure here, such as a missing count, stops only the pull animation: no redraw
			// is posted and mPage is not stepped back, so a failed load-more leaves the page
			// raised.
			pullListView.onRefreshComplete();
			CYLog.i(TAG,"网络异常："+e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping and clearing the queue lets a later request build a new one instead of adding
		// to a stopped queue.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
			mRequestQueue = null;
		}
	}

	/**
	 * Returns the "cx" value of the last tapped row; it is null until a row has been tapped.
	 */
	public static String getcxId() {
		return CxId;
	}

	// 显示Item的事件
	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

		
		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Each row is one map produced by the reply parsers.
			HashMap<String, Object> hashmap = (HashMap<String, Object>) parent
					.getItemAtPosition(position);
			if (hashmap != null) {
				final Intent intent;

				// The "cx", "veIdString" and "vehicletype" keys must be present, since toString()
				// on a missing value throws; "shareUrl" is optional and is replaced by an empty
				// string.
				CxId = hashmap.get("cx").toString();

				String veId = hashmap.get("veIdString").toString();

				cheid = hashmap.get("veIdString").toString();

				Cartype = hashmap.get("vehicletype").toString();
				
				intent = new Intent(getActivity(), CarInformationActivity.class);
				intent.putExtra(getString(R.string.intent_key_id), veId);
				// Passes the current mode (1 for cars, 2 for auctions) so the detail screen knows
				// which kind of listing the id belongs to.
				intent.putExtra("vehicleType", VehicleorBidding);
				intent.putExtra("cxId", CxId);
				intent.putExtra("vehicleTypeDetail", Cartype);
				
				
				if(hashmap.get("shareUrl") == null) {
					intent.putExtra("shareUrl", "");
				}else {
					intent.putExtra("shareUrl", hashmap.get("shareUrl").toString());
				}
				startActivity(intent);

			}
		}
	}

	/**
	 * Runs on the thread that created it in init, so adapter changes happen there even when a
	 * reply was parsed elsewhere.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Car mode chooses between a new adapter and notifying the old one by LOADSTATE;
			// auction mode decides by whether mPage is 1.
			if (VehicleorBidding == Vehicle_2) {
				ArrayList<HashMap<String, Object>> msgList = VehicleList;
				if (msgList != null) {
					if (LOADSTATE == REFRESH) {
						// The list's own context: the reply may come after another tab has taken
						// this fragment from its activity (getActivity() is then null), and the
						// adapter, kept in the static field, is shown by the next car list.
						veiclepubcycadpter = new VehiclepubCycListAdapter(
								mListView.getContext(), msgList);
						mListView.setAdapter(veiclepubcycadpter);
					} else if (LOADSTATE == LOAD_MORE) {
						// Needs an adapter from an earlier car-mode refresh; load-more only
						// notifies it about the grown list.
						veiclepubcycadpter.notifyChange(msgList);
					}
					ProgressDialogUtil.dismissDialog();
				}
			} else if (VehicleorBidding == Bidding) {
				ArrayList<HashMap<String, Object>> msgList = VehicleList;
				if (msgList != null) {
					// A first page gets a new auction adapter; any later page only notifies the
					// current one that the shared list grew.
					if (mPage == 1) {
						vehiclepubJpListAdapter = new VehiclepubJpListAdapter(
								mListView.getContext().getApplicationContext(), msgList);
						mListView.setAdapter(vehiclepubJpListAdapter);
						// The shared list now holds auctions, which the car adapter left in the
						// static field cannot show.
						veiclepubcycadpter = null;
					} else {
						vehiclepubJpListAdapter.notifyDataSetChanged();
					}
					ProgressDialogUtil.dismissDialog();
				}
			}
		}
	};

	/**
	 * Pull-down reloads page 1 with the current sort and pull-up requests the next page. Both
	 * rebuild params from SORT_STATES and pxpd so the same order is kept.
	 */
	class MyRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			mPage = 1;
			LOADSTATE = REFRESH;
			// 两秒内重复下拉不再请求
			if ((System.currentTimeMillis() - exitTime) < 2000) {
				// A debounced pull restarts the two-second window and still leaves mPage at 1 and
				// LOADSTATE at REFRESH.
				exitTime = System.currentTimeMillis();
				pullListView.onRefreshComplete();
			} else {
				// Undoes the flip made after the last car-mode sort request, so the reload asks
				// for the same direction.
				int tempPxpd = (pxpd == 1) ? 2 : 1;

				if (VehicleorBidding == Vehicle_2) {
					if (SORT_STATES == 1) {
						params = new JsonFilter().notSortFilter(mPage,
								ReleaseVehicleTypes);
					} else {
						params = new JsonFilter().carSortFilter(mPage,
								ReleaseVehicleTypes, SORT_STATES, tempPxpd);
					}
					// Emptied before the request; the reply refills it and the handler builds a
					// new adapter on it.
					VehicleList.clear();
					getVehiclepubCycData(getActivity(), Vehicle.this, httpUrl, params);
				} else if (VehicleorBidding == Bidding) {
					// Auction sorts read pxpd directly. After an ascending request pxpd is 2,
					// which maps back to ascending, and after a descending request it is 1, which
					// maps to descending.
					switch (SORT_STATES) {
					case 1:
						params = new JsonFilter().notSortBidCarFilter(mPage);
						break;
					case 2:
						if (pxpd == 1) {
							params = new JsonFilter().descSortBidCarFilter(
									mPage, "vehiclepub.xcgcsj");
						} else {
							params = new JsonFilter().ascSortBidCarFilter(
									mPage, "vehiclepub.xcgcsj");
						}
						break;
					case 3:
						if (pxpd == 1) {
							params = new JsonFilter().descSortBidCarFilter(
									mPage, "vehiclepub.csje");
						} else {
							params = new JsonFilter().ascSortBidCarFilter(
									mPage, "vehiclepub.csje");
						}
						break;
					case 4:
						params = new JsonFilter().ascSortBidCarFilter(mPage,
								"vehiclepub.xslc");
						break;
					default:
						break;
					}
					VehicleList.clear();
					getVehiclepubCycData(getActivity().getApplicationContext(), Vehicle.this,
							httpUrl, params);
				}

				exitTime = System.currentTimeMillis();
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The page is raised before the filter is built; an empty car-mode reply or a failed
			// request lowers it again.
			mPage = mPage + 1;
			LOADSTATE = LOAD_MORE;
			int tempPxpd = (pxpd == 1) ? 2 : 1;
			if (VehicleorBidding == Vehicle_2) {
				if (SORT_STATES == 1) {
					params = new JsonFilter().notSortFilter(mPage,
							ReleaseVehicleTypes);
				} else {
					params = new JsonFilter().carSortFilter(mPage,
							ReleaseVehicleTypes, SORT_STATES, tempPxpd);
				}
				getVehiclepubCycData(getActivity().getApplicationContext(), Vehicle.this, httpUrl, params);
			} else if (VehicleorBidding == Bidding) {
				switch (SORT_STATES) {
				case 1:
					params = new JsonFilter().notSortBidCarFilter(mPage);
					break;
				case 2:
					if (pxpd == 1) {
						params = new JsonFilter().descSortBidCarFilter(mPage,
								"vehiclepub.xcgcsj");
					} else {
						params = new JsonFilter().ascSortBidCarFilter(mPage,
								"vehiclepub.xcgcsj");
					}
					break;
				case 3:
					if (pxpd == 1) {
						params = new JsonFilter().descSortBidCarFilter(mPage,
								"vehiclepub.csje");
					} else {
						params = new JsonFilter().ascSortBidCarFilter(mPage,
								"vehiclepub.csje");
					}
					break;
				case 4:
					params = new JsonFilter().ascSortBidCarFilter(mPage,
							"vehiclepub.xslc");
					break;
				default:
					break;
				}
				// Auction load-more always posts to the fixed auction endpoint instead of reading
				// httpUrl.
				getVehiclepubCycData(getActivity().getApplicationContext(), Vehicle.this,
						"http://www.autotrade.example/qqcym/bidRest/findBidVehicleApplyByFilter", params);
			}
		}
	}
	
	/**
	 * Builds the mode popup once from the car_filter01 string array. Its row positions must line
	 * up with CAR_PASSENGER, CAR_COMMERCIAL and CAR_BID, because MenuListListener switches on
	 * position.
	 */
	private void initMenu() {
		// menu布局
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.car_type_poplist, null);
		// 陆续将menu中的列表名称添加
		ListView listView = (ListView) view.findViewById(R.id.poplist);
		String[] items = getResources().getStringArray(R.array.car_filter01);
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (int i = 0; i < items.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("text", items[i]);
			data.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), data,
				R.layout.business_and_personal_poplist_item,
				new String[] { "text" },
				new int[] { R.id.pop_list_item_textView1 });
		listView.setAdapter(adapter);
		mMenuListener = new MenuListListener();

		listView.setOnItemClickListener(mMenuListener);
		listView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if (mFilterMenu != null && mFilterMenu.isShowing()) {

						mFilterMenu.dismiss();
					}
					break;

				default:
					break;
				}
				// Returns true for every key, so the list consumes all keys while it has focus;
				// only Back also dismisses the popup.
				return true;
			}
		});
		// 依照宽高设置menu
		mFilterMenu = new PopupWindow(view, CYUtil.convertDIP2PX(150),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable popup takes key events, which lets the Back handler above see them.
		mFilterMenu.setFocusable(true);
		// A touch on the popup's root that is not consumed by a list row dismisses the menu.
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (mFilterMenu != null && mFilterMenu.isShowing()) {
					mFilterMenu.dismiss();
				}
				return true;
			}
		});
	}
	
	/**
	 * Requires initMenu to have run first. The menu is anchored through the button's window and
	 * drawn 73 dp below the top, centred horizontally.
	 */
	private void showFilterMenu() {
		// 显示在屏幕顶部居中
		mFilterMenu.showAtLocation(mCarTypeFilterButton, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
				CYUtil.convertDIP2PX(73));
	}
	
	@Override
	public void successString(String mString) {
		
	}
	
	class MenuListListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long arg3) {
			@SuppressWarnings("unchecked")
			Map<String, String> map = (Map<String, String>) parent
					.getItemAtPosition(position);
			// Shows the chosen mode's label on the button.
			mCarTypeFilterButton.setText(map.get("text"));
			// Each menu choice starts again from an unsorted first page; pxpd is not reset, so the
			// next sort tap continues the alternation from its current value.
			mPage = 1;
			LOADSTATE = REFRESH;
			SORT_STATES = 1;
			
			// Each item starts a request: passenger cars, commercial vehicles or cars up for auction.
			switch (position) {
			// 乘用车
			case CAR_PASSENGER:
				// Highlights the type button and resets the other labels and arrows, matching the
				// unsorted request below.
				changeFrameLayoutState(R.id.vehicle_type);
				ReleaseVehicleTypes = 1;
				VehicleorBidding = Vehicle_2;
				// httpUrl is static, so later sort taps and pull-downs go to the endpoint picked
				// here.
				httpUrl = "http://www.autotrade.example/qqcym/vehiclepubRest/findCycByFilter";
				params = new JsonFilter().notSortFilter(mPage,
						ReleaseVehicleTypes);
				getVehiclepubCycData(getActivity(), mhttpRequestResultListener, httpUrl,
						params);
				break;
			// 商用车
			case CAR_COMMERCIAL:
				changeFrameLayoutState(R.id.vehicle_type);
				// ReleaseVehicleTypes 0 later selects the business parser in successJosnObject and
				// extra value 2 for the location screen.
				ReleaseVehicleTypes = 0;
				VehicleorBidding = Vehicle_2;
				httpUrl = "http://www.autotrade.example/qqcym/vehiclepubRest/findVehicleByFilter";
				params = new JsonFilter().notSortFilter(mPage,
						ReleaseVehicleTypes);
				getVehiclepubCycData(getActivity(), mhttpRequestResultListener, httpUrl,
						params);
				break;
			// 竞价车辆
			case CAR_BID:
				changeFrameLayoutState(R.id.vehicle_type);
				// ReleaseVehicleTypes keeps its last car value in auction mode.
				VehicleorBidding = Bidding;
				httpUrl = "http://www.autotrade.example/qqcym/bidRest/findBidVehicleApplyByFilter";
				params = new JsonFilter().notSortBidCarFilter(mPage);
				getVehiclepubCycData(getActivity(), mhttpRequestResultListener, httpUrl,
						params);
				break;
			}
			// Closed after the request is started; the reply arrives asynchronously.
			if (mFilterMenu != null && mFilterMenu.isShowing()) {
				mFilterMenu.dismiss();
			}
		}
	}
}
