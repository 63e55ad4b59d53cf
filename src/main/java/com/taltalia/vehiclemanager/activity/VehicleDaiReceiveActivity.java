/*
 * Shows one page of vehicle transfers waiting to be received, with pull gestures turned off.
 * onResume and refreshData each empty the list, redraw it, then request page 1 with
 * FindDaiReceivelist. onSuccess replaces the list with the returned rows, or sets a freshly
 * inflated no-data view when there are none. Each callback dismisses the progress dialog before
 * doing anything else.
 */
package com.taltalia.vehiclemanager.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.vehiclemanager.adapter.VehicleReceivelistAdapter;
import com.taltalia.vehiclemanager.modle.VMTransferListResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehTransferDto;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class VehicleDaiReceiveActivity extends BaseActivity {
	private TitleView mViewTitle;

	private PullToRefreshListView mLv_vm;
	private VehicleReceivelistAdapter mAdapter;
	private ArrayList<VehTransferDto> mList;
	private static final int REQUEST_LIST = 1001;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vm_list_receive);
		initView();
	}

	private void initView() {
		mViewTitle = (TitleView) findViewById(R.id.viewTitle);
		mLv_vm = (PullToRefreshListView) findViewById(R.id.lv_vm);
		mViewTitle.setTitle("待接收车辆");
		mViewTitle.setLeftBtnImg(R.mipmap.icon_back);
		mViewTitle.setBack();
		mList = new ArrayList<VehTransferDto>();
		// The adapter receives the list it draws, the tag "fromDai" and the title view.
		mAdapter = new VehicleReceivelistAdapter(this, mList, "fromDai",
				mViewTitle);
		mLv_vm.setAdapter(mAdapter);
		// DISABLED removes both pull gestures, so reloads come only from onResume or refreshData.
		mLv_vm.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Empties the list before requesting, so old rows are not shown while the reload is
		// pending.
		mList.clear();
		mAdapter.notifyDataSetChanged();
		addReqeust(VehiclepubMobileImp.FindDaiReceivelist(REQUEST_LIST,
				QqyConstantPool.getID(this), 1, this));
	}

	/**
	 * A public reload entry that works like onResume but reads the ID from the given context
	 * instead of this activity.
	 */
	public void refreshData(Context context) {
		mList.clear();
		mAdapter.notifyDataSetChanged();
		addReqeust(VehiclepubMobileImp.FindDaiReceivelist(REQUEST_LIST,
				QqyConstantPool.getID(context), 1, this));
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		DialogUtil.dismissProgress();
		if (actionId == REQUEST_LIST) {
			if (object != null) {
				VMTransferListResult achivesDto = (VMTransferListResult) object;
				// Clears again on success, so a reply replaces the list. Two overlapping reloads
				// therefore cannot stack their rows.
				mList.clear();
				if (achivesDto != null) {
					ArrayList<VehTransferDto> list = achivesDto.getResult();
					if (list != null && list.size() > 0) {
						mList.addAll(list);
					} else {
						// An empty result and a null result both inflate a new no-data layout and
						// set it as the empty view.
						mLv_vm.setEmptyView(LayoutInflater.from(this).inflate(
								R.layout.view_common_no_data, null));
					}
				} else {
					mLv_vm.setEmptyView(LayoutInflater.from(this).inflate(
							R.layout.view_common_no_data, null));
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		DialogUtil.dismissProgress();
		// A failure on a connected network that is not weak gives no toast, only the dismissed
		// dialog.
		if (!NetworkUtils.isConnected(this)) {
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		} else {
			if (NetworkUtils.isConnectedToWeakNetwork(this)) {
				Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		DialogUtil.dismissProgress();
		Toast.makeText(this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
