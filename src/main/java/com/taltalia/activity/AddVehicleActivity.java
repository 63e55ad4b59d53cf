/*
 * Shows a paged list of vehicles with pull-down refresh and pull-up loading of more pages, plus a
 * button that opens the add-vehicle screen. mPage is shared between the refresh listener, which
 * sets it before each request, and the response handler, which reads it when the reply arrives.
 * Page 1 replaces the list and later pages append to it. The adapter is created on the first
 * successful load and only notified after that.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.AddVehicleAdapter;
import com.taltalia.R;
import com.taltalia.model.VehArchivesDto;
import com.taltalia.vehicle.used.vehiclemanage.AddVehicleForCarActivity;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;

import java.util.List;

import org.apache.http.Header;

public class AddVehicleActivity extends Activity implements View.OnClickListener {

	Context mContext;
	private PullToRefreshListView mPullRefreshListView;
	List<VehArchivesDto> mListData;
	AddVehicleAdapter mAdapter;
	private ListView mListView;
	/**
	 * Current 1-based page. Pull-up raises it before the request, and the handler lowers it again
	 * on failure or an empty result.
	 */
	private int mPage = 1;
	/**
	 * Set once the adapter exists; it decides between creating the adapter and notifying it, and
	 * whether pull-up advances the page.
	 */
	private boolean isInit = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_vehicle);
		initView();
		getData(mPage);
	}

	private void initView() {
		isInit = false;
		mContext = this;
		mPage = 1;

		Button mBack = (Button) findViewById(R.id.title_bar_for_add_back_button1);
		mBack.setOnClickListener(this);
		// The caller supplies the title through the "title" extra.
		mBack.setText(getIntent().getStringExtra("title"));
		findViewById(R.id.title_bar_for_add_right_button1).setOnClickListener(this);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.add_vehicle_listView);
		mListView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
	}

	private void getData(int page) {
		CYHttpHelper httpHelper = new CYHttpHelper();
		// The reply is handled by DataResponseHandler, which uses mPage as it stands when the
		// reply arrives, not this argument.
		httpHelper.getVehicleList(mContext, page, new DataResponseHandler());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_bar_for_add_back_button1:
			finish();
			break;
		case R.id.title_bar_for_add_right_button1:
			Intent intent = new Intent(mContext, AddVehicleForCarActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	class DataResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			mPullRefreshListView.onRefreshComplete();
			// Rolling back means the next pull-up asks for the same page again; for example, a
			// failure on page 3 leaves mPage at 2, so the next pull-up requests 3.
			if (mPage > 1) {
				mPage--;
			}
			Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			mPullRefreshListView.onRefreshComplete();
			CYHttpUtil httpUtil = new CYHttpUtil();
			List<VehArchivesDto> tempList = httpUtil.parseVehicleForManage(new String(responseBody));
			// An empty later page means the end of the list: the page count is undone and the user
			// is told there is no more.
			if (mPage > 1 && tempList.size() == 0) {
				mPage--;
				Toast.makeText(mContext, "没有啦！", Toast.LENGTH_SHORT).show();
			} else if (mPage > 1 && tempList.size() > 0) {
				mListData.addAll(tempList);
				mAdapter.notifyChange(mListData);
			} else {
				// Page 1, from the first load or a pull-down, replaces any previous list.
				mListData = null;
				mListData = tempList;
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

	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Resetting to 1 makes the handler replace the list rather than append to it.
			mPage = 1;
			getData(mPage);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The page is increased before the request, once a first page has loaded. The handlers
			// decrease it again on failure or on an empty result.
			if (isInit) {
				mPage++;
			}
			// Until a first page has loaded, mPage is still 1, so pull-up just retries the first
			// page.
			getData(mPage);
		}

	}

}
