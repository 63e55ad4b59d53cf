/*
 * Shows the user's own vehicles in a pull-to-refresh list, filtered by vehicle type and by on-sale
 * or sold status. getCarList runs the HTTP request on a new thread and passes the resulting list
 * to handler. The handler runs on the main thread and merges the list into mList, the list the
 * adapter displays. The fields page, cartype, zt and id form the query. Pull-down, the filter
 * popup and an edit result each set page back to 1 so the handler replaces the list, while pull-up
 * increments page so the handler appends.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.My_vehicleinformationAdapter;
import com.taltalia.R;
import com.taltalia.model.MyVehicleInfoBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;

import java.util.ArrayList;

/**
 * @Description: TODO(我的车源)
 */

public class MyCarInformationActivity extends Activity {
	private PullToRefreshListView pullToRefreshListView;
	private ListView mycarListView;
	/**
	 * This is the same instance the adapter shows; the handler clears and fills it in place, then
	 * notifies the adapter.
	 */
	ArrayList<MyVehicleInfoBean> mList;
	My_vehicleinformationAdapter mAdapter;
	private String id;
	/**
	 * An empty string means no type filter; the popup sets it to one of two type keys.
	 */
	private String cartype = "";
	private int zt = 0;// 0 在卖车辆 1 已售车辆
	Button mFilterBtn;
	private PopupWindow mFilterMenu;
	private TextView txt_all, txt_cyc, txt_syc, txt_selled_cyc, txt_selled_syc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_my_vehicleinformation);
		init();
	}

	public void init() {
		page = 1;
		findViewById(R.id.publish_back_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		findViewById(R.id.publish_vehicle_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Returns result code 1001 to the caller before closing.
						setResult(1001);
						finish();
					}
				});
		mFilterBtn = (Button) findViewById(R.id.publish_car_type_filter_button);
		mFilterBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The popup is built on the first click only.
				if (mFilterMenu == null)
					initPop();
				if (mFilterMenu.isShowing()) {
					mFilterMenu.dismiss();
				} else {
					// The x offset centres the 100dp-wide popup under the button. For example, at
					// 2px per dp, 50dp is 100px; a 300px button gives 150 - 100 = 50, so the 200px
					// popup spans 50 to 250.
					mFilterMenu.showAsDropDown(mFilterBtn,
							mFilterBtn.getWidth() / 2 - CYUtil.convertDIP2PX(50), 0);
				}

			}
		});
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.my_car_listview);
		mycarListView = pullToRefreshListView.getRefreshableView();
		mycarListView.setItemsCanFocus(true);
		pullToRefreshListView.setOnRefreshListener(new MyRefresh());
		mList = new ArrayList<MyVehicleInfoBean>();
		// The handler is also given to the adapter, but handleMessage acts only on get_car_list.
		mAdapter = new My_vehicleinformationAdapter(this, mList, handler);
		mycarListView.setAdapter(mAdapter);
		// The login id is sent with each request; an empty string is used when none is stored.
		id = getSharedPreferences("myloginid", MODE_PRIVATE).getString("Id", "");
		// Progress is shown only here and on pull-down, but the handler dismisses it whenever a
		// page-1 result arrives.
		DialogUtil.showProgress(MyCarInformationActivity.this);
		getCarList();
	}

	/**
	 * The 1-based page of the request in flight. It is written on the main thread and read by the
	 * worker thread when the request is built.
	 */
	private int page;

	class MyRefresh implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			page = 1;
			DialogUtil.showProgress(MyCarInformationActivity.this);
			getCarList();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			page++;
			getCarList();
		}

	}

	private final int get_car_list = 1;

	private void getCarList() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The thread only fetches. Every list and view change happens in handler, which
				// receives msg.obj on the main thread.
				HandlerUtil.sendMessage(handler, get_car_list, new HttpRequest()
						.VehileInformation(cartype, page, id, zt));
			}
		}).start();
	}

	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case get_car_list:
				ArrayList<MyVehicleInfoBean> list = (ArrayList<MyVehicleInfoBean>) msg.obj;
				// Ends the pull animation for both directions before the result is merged.
				pullToRefreshListView.onRefreshComplete();
				if (page == 1) {
					DialogUtil.dismissProgress();
					mList.clear();
				} else {
					// An empty later page undoes the increment, so the next pull-up asks for the
					// same page again. For example, an empty result at page 3 sets page back to 2,
					// and the next pull-up requests 3 once more.
					if (list.size() == 0) {
						page--;
					}
				}
				mList.addAll(list);
				mAdapter.notifyDataSetChanged();
				break;
			}
		}

	};

	/**
	 * The request code on which onActivityResult reloads the list.
	 */
	public static int request_edit_car = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After an edit returns RESULT_OK, the list is fetched again with the current filter,
		// from page 1.
		if (requestCode == request_edit_car && resultCode == RESULT_OK) {
			page = 1;
			getCarList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initPop() {
		View view = LayoutInflater.from(this).inflate(R.layout.view_cartype_pop, null);
		mFilterMenu = new PopupWindow(view, CYUtil.convertDIP2PX(100),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		txt_all = (TextView) view.findViewById(R.id.txt_all_car);
		txt_cyc = (TextView) view.findViewById(R.id.txt_cyc);
		txt_syc = (TextView) view.findViewById(R.id.txt_syc);
		txt_selled_cyc = (TextView) view.findViewById(R.id.txt_selled_cyc);
		txt_selled_syc = (TextView) view.findViewById(R.id.txt_selled_syc);
		// An empty bitmap drawable still gives the popup a background, which PopupWindow needs on
		// older platform versions so that outside touches dismiss it.
		mFilterMenu.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mFilterMenu.setFocusable(true);
		mFilterMenu.setTouchable(true);
		mFilterMenu.setOutsideTouchable(true);
		TxtOnclick onclick = new TxtOnclick();
		txt_all.setOnClickListener(onclick);
		txt_cyc.setOnClickListener(onclick);
		txt_syc.setOnClickListener(onclick);
		txt_selled_cyc.setOnClickListener(onclick);
		txt_selled_syc.setOnClickListener(onclick);
	}

	private class TxtOnclick implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Each choice sets the button label, closes the popup, sets the type and status,
			// resets page to 1 and reloads. The two sold choices set zt to 1 and the rest set it
			// to 0.
			switch (view.getId()) {
			case R.id.txt_all_car:
				mFilterBtn.setText(R.string.car_type6);
				mFilterMenu.dismiss();
				cartype = "";
				page = 1;
				zt = 0;
				getCarList();
				break;
			case R.id.txt_cyc:
				mFilterBtn.setText(R.string.car_type1);
				mFilterMenu.dismiss();
				cartype = "chengyongche";
				page = 1;
				zt = 0;
				getCarList();
				break;
			case R.id.txt_syc:
				mFilterBtn.setText(R.string.car_type2);
				mFilterMenu.dismiss();
				cartype = "shangyongche";
				page = 1;
				zt = 0;
				getCarList();
				break;
			case R.id.txt_selled_cyc:
				mFilterBtn.setText(R.string.car_type4);
				mFilterMenu.dismiss();
				cartype = "chengyongche";
				page = 1;
				zt = 1;
				getCarList();
				break;
			case R.id.txt_selled_syc:
				mFilterBtn.setText(R.string.car_type5);
				mFilterMenu.dismiss();
				cartype = "shangyongche";
				page = 1;
				zt = 1;
				getCarList();
				break;
			}
		}

	}
}
