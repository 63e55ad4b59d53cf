/*
 * Lists the member's own vehicles with pull-to-refresh paging and a vehicle-type filter. init
 * reads the member id from the "myloginid" preferences, shows a progress dialog and loads page 1.
 * getCarList calls MyCarinfo_respon.VehileInformation on a new thread with the current cartype,
 * page and id. The result goes to handler, which replaces the list for page 1 and appends for
 * later pages. page and cartype are read by the worker when it runs, so callers set them before
 * each getCarList.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.My_vehicleinformationAdapter;
import com.taltalia.R;
import com.taltalia.biz.MyCarinfo_respon;
import com.taltalia.fragment.IVIP;
import com.taltalia.fragment.ReleaseVehicleType;
import com.taltalia.model.My_vehicleinformationBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.CYUtil;

import java.util.ArrayList;

public class MyCarInformationActivity extends Activity {
	private TitleView titleView;
	private ListView mycarListView;
	private TextView txt_all, txt_syc, txt_cyc;
	
	/**
	 * listView 分页相关
	 */
	private int page;
	ArrayList<My_vehicleinformationBean> mList;
	My_vehicleinformationAdapter mAdapter;
	private String id;
	private final int get_car_list = 1;
	private ReleaseVehicleType mRelease0;
	private IVIP mIVIP;
	private PullToRefreshListView pullToRefreshListView;
	private PopupWindow mFilterMenu;
	private String cartype="";
	/**
	 * Request code checked in onActivityResult; a RESULT_OK reply under it reloads from page 1.
	 */
	public static int request_edit_car=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_my_vehicleinformation);
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==request_edit_car&&resultCode==RESULT_OK) {
			LogUtil.out("返回响应码！！！！！！！！！！！！！！");
			page=1;
			getCarList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case get_car_list:
				ArrayList<My_vehicleinformationBean> carList = (ArrayList<My_vehicleinformationBean>) msg.obj;
				// Called for every response so the pull indicator stops whether the list grew or
				// not.
				pullToRefreshListView.onRefreshComplete();
				// The progress dialog is only shown for page-1 loads (init and pull-down), so it
				// is dismissed only here.
				if (page==1) {
					ProgressDialogUtil.dismissDialog();
					//重置列表
					mList.clear();
				}else{
					// An empty later page rolls page back, e.g. page 3 empty → page 2, so the next
					// pull-up asks for page 3 again.
					if (carList.size()==0) {
						page--;
					}
				}
				mList.addAll(carList);
				//加载列表
				mAdapter.notifyDataSetChanged();
				break;
			}
		}
	};

	public void init() {
		page=1;
		mRelease0 = new ReleaseVehicleType();
		mIVIP = new IVIP();
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle(getString(R.string.all_car));
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setLeftTxt(getString(R.string.myvip_title));
		titleView.setBack();
		titleView.setRightTxt(getString(R.string.release_car));
		titleView.setRightTxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putBoolean(getString(R.string.intent_key_code), false);
				IntentUtil.gotoActivity(MyCarInformationActivity.this, Menu.class, bundle);
			}
		});
		titleView.titleClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is built lazily on the first title tap; later taps toggle it.
				if (mFilterMenu == null) {
					initPop();
				}
				if (mFilterMenu.isShowing()) {
					mFilterMenu.dismiss();
				} else {
					// Shifts the 100dp-wide popup left by 50dp from the title's midpoint to centre
					// it, e.g. a 720px title at density 2 gives 360 − 100 = 260px.
					mFilterMenu.showAsDropDown(titleView, titleView.getWidth() / 2 - CYUtil.convertDIP2PX(50), 0);
				}
		
			}
		});
		pullToRefreshListView = (PullToRefreshListView) this.findViewById(R.id.my_car_listview);
		mycarListView = pullToRefreshListView.getRefreshableView();
		mycarListView.setItemsCanFocus(true);
		//下拉刷新重写
		pullToRefreshListView.setOnRefreshListener(new MyRefresh());
		mList = new ArrayList<My_vehicleinformationBean>();
		mAdapter = new My_vehicleinformationAdapter(MyCarInformationActivity.this, mList, handler);
		mycarListView.setAdapter(mAdapter);
		SharedPreferences preferences = getSharedPreferences("myloginid", Context.MODE_PRIVATE);
		// Falls back to an empty id when none is stored.
		id = preferences.getString("Id", "");
		ProgressDialogUtil.showDialog(this, getString(R.string.process_get_message_wait));
		getCarList();
	}
	
	//获取车辆信息
	private void getCarList() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// VehileInformation runs off the main thread; HandlerUtil posts its list to
				// handler under get_car_list.
				HandlerUtil.sendMessage(handler, get_car_list, new MyCarinfo_respon().VehileInformation(cartype, page, id));
			}
		}).start();
	}
	
	//初始化分类
		private void initPop() {
			View mPopView = LayoutInflater.from(this).inflate(R.layout.view_cartype_pop, null);
			mFilterMenu = new PopupWindow(mPopView, CYUtil.convertDIP2PX(100), ViewGroup.LayoutParams.WRAP_CONTENT);
			txt_all = (TextView) mPopView.findViewById(R.id.txt_all_car);
			txt_cyc = (TextView) mPopView.findViewById(R.id.txt_cyc);
			txt_syc = (TextView) mPopView.findViewById(R.id.txt_syc);

			// A background drawable is set because PopupWindow needs one to be dismissed by
			// outside touches on older Android versions.
			mFilterMenu.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));

			mFilterMenu.setFocusable(true);
			mFilterMenu.setTouchable(true);
			mFilterMenu.setOutsideTouchable(true);

			TxtOnclick onclick = new TxtOnclick();
			txt_all.setOnClickListener(onclick);
			txt_cyc.setOnClickListener(onclick);
			txt_syc.setOnClickListener(onclick);

		}

		private class TxtOnclick implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				// Each option updates the title, closes the popup, sets cartype, resets to page 1
				// and reloads. An empty cartype means no type filter.
				switch (v.getId()) {
				case R.id.txt_all_car:
					titleView.setTitle("全部∨");
					mFilterMenu.dismiss();
					cartype="";
					page=1;
					getCarList();
					break;
				case R.id.txt_cyc:
					titleView.setTitle("乘用车∨");
					mFilterMenu.dismiss();
					cartype="chengyongche";
					page=1;
					getCarList();
					break;
				case R.id.txt_syc:
					titleView.setTitle("商用车∨");
					mFilterMenu.dismiss();
					cartype="shangyongche";
					page=1;
					getCarList();
					break;
				}
			}
		}
		
		class MyRefresh implements PullToRefreshBase.OnRefreshListener2<ListView>{

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				ProgressDialogUtil.showDialog(MyCarInformationActivity.this, getString(R.string.process_get_message_wait));
				getCarList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advanced before the request; handler rolls it back if the page comes back empty.
				page+=1;
				getCarList();
			}
			
		}
		
}
