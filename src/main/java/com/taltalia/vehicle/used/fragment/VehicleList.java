/*
 * Lists used vehicles page by page, 15 rows per request, with pull-down refresh and pull-up
 * paging. Every fetch goes through `getVehicleList`, which reads the shared state: vehicle type
 * (`cyc` personal, `syc` business), `page`, `sort` and `current_type`. Callers set `page` and
 * `LOADSTATE` before each call, and the response handler uses `LOADSTATE` to decide whether to
 * replace the list or append to it. The radio buttons choose the sort key and direction, and a
 * popup menu switches the vehicle type. Tapping a row opens a detail screen with that row's
 * fields.
 */
package com.taltalia.vehicle.used.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.VehiclepubCycListAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.activity.CarFilterActivity;
import com.taltalia.vehicle.used.activity.CarInformationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class VehicleList extends Fragment implements
		View.OnClickListener {
	private View view;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private ArrayList<HashMap<String, Object>> vehicleList;
	private VehiclepubCycListAdapter veiclepubcycadpter;
	private PopupWindow mFilterMenu;
	/**
	 * Static, so shared by every instance. It starts at 1, which equals `REFRESH`, so the first
	 * load from `init` clears the list and dismisses the progress dialog.
	 */
	private static int LOADSTATE = 1;
	// 控制行动标识
	private static final int REFRESH = 0x01;
	private static final int LOAD_MORE = 0x02;

	private TextView txt_filter;
	private RadioButton rbtn_carage;
	private RadioButton rbtn_price;
	private RadioButton rbtn_mile;
	private RadioButton rbtn_default;
	/**
	 * Sort key sent with each request: 0 default, 1 age, 2 mileage, 3 price, as set by the radio
	 * buttons.
	 */
	private int current_type;
	/**
	 * `asc`, `desc`, or empty for the default order.
	 */
	private String sort = "";
	private int page;
	private Button btn_title;
	/**
	 * Time in milliseconds of the last pull-down, used to skip repeats within two seconds.
	 */
	private long exitTime;
	private String vehicletype = "cyc";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating and running `init` only once keeps the loaded list and paging state when the
		// view is recreated.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_vehicle, container,
					false);
			init();
		}
		return view;	
	}

	void init() {
		page = 1;
		current_type = 0;
		txt_filter = (TextView) view.findViewById(R.id.txt_location);
		btn_title = (Button) view.findViewById(R.id.car_type_filter_button);
		txt_filter.setOnClickListener(this);
		btn_title.setOnClickListener(this);

		rbtn_carage = (RadioButton) view.findViewById(R.id.rbtn_age);
		rbtn_price = (RadioButton) view.findViewById(R.id.rbtn_price);
		rbtn_mile = (RadioButton) view.findViewById(R.id.rbtn_mile);
		rbtn_default = (RadioButton) view.findViewById(R.id.rbtn_default);
		rbtn_carage.setOnClickListener(this);
		rbtn_price.setOnClickListener(this);
		rbtn_mile.setOnClickListener(this);
		rbtn_default.setOnClickListener(this);

		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.xlistview);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(new MyRefreshListener());
		// 生成动态数组，加入数据
		vehicleList = new ArrayList<HashMap<String, Object>>();
		veiclepubcycadpter = new VehiclepubCycListAdapter(
				getActivity(), vehicleList);
		// 添加并且显示
		listView.setAdapter(veiclepubcycadpter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HashMap<String, Object> hashmap = (HashMap<String, Object>) parent
						.getItemAtPosition(position);
				if (hashmap != null) {
					Intent intent = new Intent(getActivity(),
							CarInformationActivity.class);

					intent.putExtra(getString(R.string.intent_key_id),
							hashmap.get("veIdString").toString());
					intent.putExtra("member_type", hashmap.get("mt")
							.toString());
					intent.putExtra("cxId", hashmap.get("cx").toString());
					intent.putExtra("vehicleTypeDetail", hashmap.get("vehicletype")
							.toString());
					// A missing share URL is passed as an empty string, so the detail screen
					// always gets the extra.
					if (hashmap.get("shareUrl") == null) {
						intent.putExtra("shareUrl", "");
					} else {
						intent.putExtra("shareUrl", hashmap.get("shareUrl")
								.toString());
					}
					startActivity(intent);
				}
			}
		});
		// The menu is built before the first fetch; `onClick` also builds it if it is still null.
		initMenu();
		DialogUtil.showProgress(getActivity());
		getVehicleList();
	}

	private void initMenu() {
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.car_type_poplist, null);
		ListView list = (ListView) v.findViewById(R.id.poplist);
		String[] items = getResources().getStringArray(R.array.car_filter01);
		List<Map<String, String>> values = new ArrayList<Map<String, String>>();
		for (int i = 0; i < items.length; i++) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("text", items[i]);
			values.add(item);
		}
		SimpleAdapter adp = new SimpleAdapter(getActivity(),
				values, R.layout.business_and_personal_poplist_item,
				new String[] { "text" }, new int[] { R.id.pop_list_item_textView1 });
		list.setAdapter(adp);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				Map<String, String> selectedItem = (Map<String, String>) adapter
						.getItemAtPosition(position);
				btn_title.setText(selectedItem.get("text"));
				// Changing type always restarts at page 1 in default order. Only positions 0 and 1
				// change the type and fetch; other positions update the button text and reset
				// paging only.
				page = 1;
				LOADSTATE = REFRESH;
				sort = "";
				switch (position) {
				case 0: // 个人车辆
					vehicletype = "cyc";
					DialogUtil.showProgress(getActivity());
					getVehicleList();
					break;
				case 1: // 商家车辆
					vehicletype = "syc";
					DialogUtil.showProgress(getActivity());
					getVehicleList();
				}
				
				if(mFilterMenu!=null && mFilterMenu.isShowing()){
					mFilterMenu.dismiss();
				}
			}
		});

		mFilterMenu = new PopupWindow(v, CYUtil.convertDIP2PX(150),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background drawable lets the focusable popup handle outside touches and close
		// on them.
		mFilterMenu.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mFilterMenu.setFocusable(true);
		mFilterMenu.setTouchable(true);  
        mFilterMenu.setOutsideTouchable(true);  
	}

	private void getVehicleList() {	
		CYHttpHelper httpHelper = new CYHttpHelper();
		// Each call requests one page of 15 rows for the current type, page, sort direction and
		// sort key.
		httpHelper.getVehicleList(getActivity(),vehicletype,page,15,sort,current_type,
				new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				String result = new String(data);
				ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
				CYHttpUtil httpUtil = new CYHttpUtil();
				// The pull indicator is stopped on every response, whichever action started it.
				refreshListView.onRefreshComplete();
				if (vehicletype.equals("cyc")) { // 个人车辆
					list = httpUtil.parseVehicleListForPersonal(result);
				} else if(vehicletype.equals("syc")){ // 商家车辆
					list = httpUtil.parseVehicleListForBusiness(result);
				}
				// A refresh replaces the list. A load-more that returns no rows steps `page` back:
				// for example, an empty page 4 leaves `page` at 3, so the next pull-up asks for
				// page 4 again.
				if (LOADSTATE == REFRESH) {
					DialogUtil.dismissProgress();
					vehicleList.clear();
				} else if (LOADSTATE == LOAD_MORE) {
					if (list.size() == 0) {
						page--;
					}
				}
				vehicleList.addAll(list);
				veiclepubcycadpter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				refreshListView.onRefreshComplete();
				DialogUtil.dismissProgress();
				// A failed load-more rolls `page` back so the same page is requested next time; a
				// failed refresh leaves the current rows in place.
				if (LOADSTATE == LOAD_MORE) {
					page--;
				}
			}
		});
	}

	// 页面点击事件
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_location:
			Intent intent = new Intent(getActivity()
					.getApplicationContext(), CarFilterActivity.class);
			// The filter screen receives 1 for personal and 2 for business vehicles.
			if(vehicletype.equals("cyc")){	// 个人车辆
				intent.putExtra("vehicle_type", 1);
			}else if(vehicletype.equals("syc")){	// 商家车辆
				intent.putExtra("vehicle_type", 2);
			}
			startActivity(intent);
			break;
		case R.id.rbtn_default:
			// Reloads only when another sort is active; tapping default again does nothing.
			if (current_type != 0) {
				current_type = 0;
				sort = "";
				page = 1;
				LOADSTATE = REFRESH;
				rbtn_carage.setText("车龄▼");
				rbtn_mile.setText("里程▼");
				rbtn_price.setText("价格▼");
				DialogUtil.showProgress(getActivity());
				getVehicleList();
			}
			break;
		case R.id.rbtn_age:
			// Tapping the active key flips its direction. Tapping a new key starts ascending and
			// resets the other arrows to ▼. For example, age tapped three times gives `asc`,
			// `desc`, `asc`.
			if (current_type == 1) {
				if (sort.equals("asc")) {
					sort = "desc";
					rbtn_carage.setText("车龄▼");
				} else {
					sort = "asc";
					rbtn_carage.setText("车龄▲");
				}
			} else {
				current_type = 1;
				sort = "asc";
				rbtn_carage.setText("车龄▲");
				rbtn_mile.setText("里程▼");
				rbtn_price.setText("价格▼");
			}
			page = 1;
			LOADSTATE = REFRESH;
			DialogUtil.showProgress(getActivity());
			getVehicleList();
			break;
		case R.id.rbtn_price:
			// Price uses key 3 with the same toggle rules as age.
			if (current_type == 3) {
				if (sort.equals("asc")) {
					sort = "desc";
					rbtn_price.setText("价格▼");
				} else {
					sort = "asc";
					rbtn_price.setText("价格▲");
				}
			} else {
				current_type = 3;
				sort = "asc";
				rbtn_price.setText("价格▲");
				rbtn_mile.setText("里程▼");
				rbtn_carage.setText("车龄▼");
			}
			page = 1;
			LOADSTATE = REFRESH;
			DialogUtil.showProgress(getActivity());
			getVehicleList();
			break;
		case R.id.rbtn_mile:
			// Mileage uses key 2 with the same toggle rules.
			if (current_type == 2) {
				if (sort.equals("asc")) {
					sort = "desc";
					rbtn_mile.setText("里程▼");
				} else {
					sort = "asc";
					rbtn_mile.setText("里程▲");
				}
			} else {
				current_type = 2;
				sort = "asc";
				rbtn_mile.setText("里程▲");
				rbtn_carage.setText("车龄▼");
				rbtn_price.setText("价格▼");
			}
			page = 1;
			LOADSTATE = REFRESH;
			DialogUtil.showProgress(getActivity());
			getVehicleList();
			break;
		case R.id.car_type_filter_button:
			// The popup toggles: a tap while it is showing closes it, otherwise it opens 73 dp
			// from the top of the window.
			if(mFilterMenu==null){
				initMenu();
			}
			if (mFilterMenu.isShowing()) {
				mFilterMenu.dismiss();
			} else {
				mFilterMenu.showAtLocation(btn_title, Gravity.TOP|Gravity.CENTER_HORIZONTAL , 0, CYUtil.convertDIP2PX(73));
			}
			break;
		}
	}

	class MyRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Paging is reset before the time check, so even a skipped pull-down leaves `page` at
			// 1.
			page = 1;
			LOADSTATE = REFRESH;
			// 两秒内重复下拉不再请求
			if (System.currentTimeMillis() - exitTime < 2000L) {
				// A pull within 2000 ms of the last one only stops the indicator, and the window
				// restarts from this pull.
				exitTime = System.currentTimeMillis();
				refreshListView.onRefreshComplete();
			} else {

				getVehicleList();
			}
			exitTime = System.currentTimeMillis();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Advances the page before the request; the response handler undoes the step if the
			// page is empty or the request fails.
			page = page + 1;
			LOADSTATE = LOAD_MORE;
			getVehicleList();
		}
	}
}
