/*
 * Lists the user's vehicle records page by page in a pull-to-refresh list, with an add button and
 * a detail screen for each record. All loads go through getData, and DataResponseHandler uses
 * mPage to decide whether a response replaces the list (page 1) or is appended (later pages). The
 * list reloads from page 1 on every onResume, so it refreshes whenever the screen comes back into
 * view, for example after returning from the add screen. The adapter is created on the first
 * successful page-1 load, which isInit records.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.AddVehicleAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.VehArchivesDto;
import com.taltalia.vehicle.used.vehiclemanage.AddVehicleForCarActivity;
import com.taltalia.vehicle.used.vehiclemanage.VehicleDetailActivity;

import java.util.List;

import org.apache.http.Header;

public class VehicleManageActivity extends Activity implements View.OnClickListener,
				AdapterView.OnItemClickListener {
	/**
	 * Page currently shown or being requested, starting at 1.
	 */
	private int mPage = 1;
	/**
	 * False until the first successful page-1 response has created and attached the adapter.
	 */
	private boolean isInit = false;
	Context mContext;
	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	/**
	 * Null until the first successful response.
	 */
	List<VehArchivesDto> mListData;
	AddVehicleAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_vehicle);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPage = 1;
		getData(mPage);
	}

	private void initView() {
		isInit = false;
		mContext = this;
		mPage = 1;

		Button back_button = (Button) findViewById(R.id.title_bar_for_add_back_button1);
		back_button.setOnClickListener(this);
		// The back button shows the caller's "title" extra as its text.
		back_button.setText(getIntent().getStringExtra("title"));
		View add_button = findViewById(R.id.title_bar_for_add_right_button1);
		add_button.setOnClickListener(this);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.add_vehicle_listView);
		mListView = mPullRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
	}

	private void getData(int page) {
		new CYHttpHelper().getVehicleList(mContext, page, new DataResponseHandler());
	}

	class DataResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			mPullRefreshListView.onRefreshComplete();
			if (mPage > 1) {
				mPage--;
			}
			Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			mPullRefreshListView.onRefreshComplete();
			List<VehArchivesDto> tempList = new CYHttpUtil().parseVehicleForManage(new String(data));

			// An empty later page steps mPage back, say from 3 to 2, so the next pull-up asks for
			// page 3 again, and shows a "no more" toast. A non-empty later page is appended. Page
			// 1 always replaces the list, even when the page is empty.
			if (mPage > 1 && tempList.size() == 0) {
				mPage--;
				Toast.makeText(mContext, "没有啦！", Toast.LENGTH_SHORT).show();

			} else if (mPage > 1 && tempList.size() > 0) {
				mListData.addAll(tempList);
				mAdapter.notifyChange(mListData);
			} else {
				mListData = null;
				mListData = tempList;
				// The first response creates and attaches the adapter, and later responses hand
				// the new list to it.
				if (isInit) {
					mAdapter.notifyChange(mListData);
				} else {
					isInit = true;
					mAdapter = new AddVehicleAdapter(mListData);
					mListView.setAdapter(mAdapter);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_for_add_back_button1:
			finish();
			break;
		case R.id.title_bar_for_add_right_button1:
			Intent intent = new Intent(mContext, AddVehicleForCarActivity.class);
			intent.putExtra("action", 100);// 添加的一个标志
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is a VehArchivesDto from the adapter, passed whole as the "vehicleRecord"
		// extra.
		VehArchivesDto vehicle = (VehArchivesDto) parent.getItemAtPosition(position);

		Intent intent = new Intent(mContext, VehicleDetailActivity.class);
		intent.putExtra("vehicleRecord", vehicle);
		startActivity(intent);
	}

	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down always restarts from page 1, so its response replaces the list.
			mPage = 1;
			getData(mPage);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Because mPage is then above 1, onSuccess appends this page instead of replacing the
			// list. Until a first page has loaded, page 1 is asked for again.
			if (isInit) {
				mPage++;
			}
			getData(mPage);
		}
	}

}
