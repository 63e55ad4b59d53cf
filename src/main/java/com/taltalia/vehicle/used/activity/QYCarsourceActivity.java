/*
 * Shows a pull-to-refresh list of vehicle listings filtered by the VehucleType intent extra, and
 * opens the detail page for a tapped listing. Both the first load and every pull-down call
 * findVehiclepubIndexByFilter, and tapping a row fetches that listing's full record with
 * getAllCarBean. One ResponseHandler class serves both requests, told apart by the request code
 * given to its constructor. The list response refills the data list in place and then tells the
 * adapter to redraw.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.VehicleQYListAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.AllCarBean;
import com.taltalia.util.DialogUtil;
import com.taltalia.common.widget.TitleView;
import com.umeng.socialize.utils.Log;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubIndexDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class QYCarsourceActivity extends Activity {
	private TitleView titleView;
	private PullToRefreshListView pullToRefreshListView;
	private ListView mListView;
	private VehicleQYListAdapter adapter; // 适配器

	/**
	 * Tag given to each request so ResponseHandler.onSuccess knows which branch to run.
	 */
	private final int REQUEST_CODE_QYCAR = 1002;
	private List<VehiclepubIndexDto> data = new ArrayList<VehiclepubIndexDto>();
	private CYHttpHelper httpHelper = new CYHttpHelper();// 网络请求
	private CYHttpUtil httpUtil = new CYHttpUtil();// 网络返回

	private final int REQUEST_CODE_VEHICLEINFO = 1004;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qygroup_list);
		titleView = (TitleView) findViewById(R.id.viewTitle);
		titleView.setTitle("亲友团车源");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);

		// 设置PullRefreshListView的刷新模式
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshListView.setOnRefreshListener(new MyRefreshListener());
		mListView = pullToRefreshListView.getRefreshableView();
		// Receives data itself; the success branch later clears and refills this same list rather
		// than replacing it.
		adapter = new VehicleQYListAdapter(data, getIntent().getIntExtra(
				"VehucleType", 0));
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position - 1 skips the header row the pull-to-refresh list puts above the data,
				// so the first listing maps to data index 0.
				httpHelper.getAllCarBean(QYCarsourceActivity.this, data.get(position - 1)
						.getVepubId(), new ResponseHandler(REQUEST_CODE_VEHICLEINFO));
			}
		});
		httpHelper.findVehiclepubIndexByFilter(QYCarsourceActivity.this,
				getIntent().getIntExtra("VehucleType", 0), new ResponseHandler(
						REQUEST_CODE_QYCAR));
	}

	// PullRefreshListView下拉刷新监听器,重新加载车源列表
	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {

			httpHelper.findVehiclepubIndexByFilter(QYCarsourceActivity.this,
					getIntent().getIntExtra("VehucleType", 0),
					new ResponseHandler(REQUEST_CODE_QYCAR));

		}

	}

	class ResponseHandler extends AsyncHttpResponseHandler {
		private int requestCode;

		public ResponseHandler(int requestCode) {
			this.requestCode = requestCode;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// Failure only logs and ends the refresh animation; the list keeps its previous rows.
			Log.d("", error.toString());
			pullToRefreshListView.onRefreshComplete();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			JSONObject json;
			switch (requestCode) {
			case REQUEST_CODE_QYCAR:// 亲友团车源
				pullToRefreshListView.onRefreshComplete();
				// The list is cleared before parsing, so a malformed response leaves it empty
				// rather than stale.
				data.clear();
				try {
					json = new JSONObject(new String(responseBody));
					data.addAll(httpUtil.getVehiclepubIndexDtoList(json));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
				break;
			case REQUEST_CODE_VEHICLEINFO:
				DialogUtil.dismissProgress();
				try {
					json = new JSONObject(new String(responseBody));
					// This local list shadows the data field; only its first element is used, and
					// an empty result opens nothing.
					ArrayList<AllCarBean> data = httpUtil.getCYCycListUtil(json);
					if (data.size() > 0) {
						AllCarBean vehicle = data.get(0);
						// The detail page receives the record's id, child id, vehicle type and
						// share URL as extras.
						Intent intent = new Intent(QYCarsourceActivity.this,
								CarInformationActivity.class);
						intent.putExtra(
								getString(R.string.intent_key_id),
								vehicle.getId());
						intent.putExtra("cxId",
								vehicle.getChildid());
						intent.putExtra("vehicleTypeDetail",
								vehicle.getVehicletype());
						intent.putExtra("shareUrl",
								vehicle.getShareUrl());
						startActivity(intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
}
