/*
 * Same paged, pull-to-refresh vehicle list as the passenger-car tab, but it keeps only rows whose
 * type is "VEHICLE-TYPE-SYC". onResume and pull-down request page 1, and the reply replaces the
 * list. Pull-up requests the next page, and the reply appends to it. All requests use REQUEST_LIST
 * and come back through onSuccess, onErrorResponse or onError, which stop the pull animation.
 */
package com.taltalia.vehiclemanager.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.vehiclemanager.adapter.VehicleMaglistAdapter;
import com.taltalia.vehiclemanager.modle.VMResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;

import java.util.ArrayList;

/**
 * 商用车车辆列表
 */

public class VMlistQYSFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2 {
	private PullToRefreshListView mLv_vm;
	private ArrayList<VehArchivesDto> mList;
	private VehicleMaglistAdapter mAdapter;
	private final int REQUEST_LIST = 1001;

	private TextView tvPopLocation;// 弹出窗口的位置

	/**
	 * Current page. When it is 1, onSuccess clears mList before filtering the new rows into it.
	 */
	private int page = 1;

	/**
	 * Set by pull-down and never cleared. Once set, an empty first page leaves the list without
	 * the no-data view.
	 */
	private boolean isRefresh = false;

	public VMlistQYSFragment() {
	}

	public static VMlistQYSFragment newInstance() {
		VMlistQYSFragment fragment = new VMlistQYSFragment();

		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.fragment_vm_list, null);
		mLv_vm = (PullToRefreshListView) rootview.findViewById(R.id.lv_vm);
		tvPopLocation = (TextView) rootview.findViewById(R.id.tvPopLocation);

		mList = new ArrayList<VehArchivesDto>();
		mAdapter = new VehicleMaglistAdapter(getActivity(), mList,
				"frommanage", tvPopLocation);
		mLv_vm.setAdapter(mAdapter);
		// Enables both gestures: pull-down calls onPullDownToRefresh and pull-up calls
		// onPullUpToRefresh.
		mLv_vm.setMode(PullToRefreshBase.Mode.BOTH);
		mLv_vm.setOnRefreshListener(this);

		return rootview;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads from the first page, discarding earlier pages once the reply
		// arrives.
		page = 1;
		addReqeust(VehiclepubMobileImp.FindVMlist(REQUEST_LIST,
				QqyConstantPool.getID(getActivity()), page, this));
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		mLv_vm.onRefreshComplete();
		mLv_vm.removeView(noDataView);

		if (actionId == REQUEST_LIST) {
			if (object != null) {
				// Only page 1 starts fresh. For example, after pages 1 and 2 have loaded, a
				// pull-up for page 3 adds to the rows already shown.
				if (page == 1) {
					mList.clear();
				}
				VMResult achivesDto = (VMResult) object;
				if (achivesDto != null) {
					ArrayList<VehArchivesDto> list = achivesDto.getResult();
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).getVehicletype()
									.equals("VEHICLE-TYPE-SYC")) {
								mList.add(list.get(i));
							}
						}
					} else {
						// The empty view appears only for an empty first page that was not loaded
						// by pull-down.
						if (page == 1 && !isRefresh) {
							mLv_vm.setEmptyView(noDataView);
						}
					}
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		mLv_vm.onRefreshComplete();

		// Shows a toast only when offline or on a weak network. Other network failures just end
		// the pull animation.
		if (!NetworkUtils.isConnected(getActivity())) {
			Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
		} else {
			if (NetworkUtils.isConnectedToWeakNetwork(getActivity())) {
				Toast.makeText(getActivity(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		mLv_vm.onRefreshComplete();

		Toast.makeText(getActivity(), "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase refreshView) {
		isRefresh = true;
		page = 1;
		addReqeust(VehiclepubMobileImp.FindVMlist(REQUEST_LIST,
				QqyConstantPool.getID(getActivity()), page, this));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Pre-increment: page 2 becomes 3 and is sent. The counter keeps the new value even if the
		// request fails.
		addReqeust(VehiclepubMobileImp.FindVMlist(REQUEST_LIST,
				QqyConstantPool.getID(getActivity()), ++page, this));
	}
}
