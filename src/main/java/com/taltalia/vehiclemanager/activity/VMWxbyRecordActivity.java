/*
 * Shows one vehicle archive's header, read from the intent extra "vehArchivesDto", above a paged
 * list of the vehicle's repair and maintenance records and their running total amount. The intent
 * flag "isTransfering" (default true) decides whether the title bar shows an add button, which
 * opens VMWxbyAddActivity with the vehicle id. The flag is also passed to the list adapter. Every
 * resume reloads page 1, pull-down repeats page 1 and pull-up asks for the next page. The shared
 * page field tells onSuccess whether to replace or append, and the error callbacks step it back
 * after a failed later page.
 */
package com.taltalia.vehiclemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.NumberUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.vehiclemanager.adapter.VMWXBXAdapter;
import com.taltalia.vehiclemanager.modle.VMWxjlListResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehMaintainDto;

import java.util.ArrayList;

public class VMWxbyRecordActivity extends BaseActivity {
	private TitleView mLayout_title;
	private NetworkImageView mIv_ins_img;
	private ImageView mTv_ins_stats;
	private TextView mTv_vins_name;
	private TextView mTv_vins_cph;
	private TextView mTv_vins_cx;
	private PullToRefreshListView mLv_ins_clsyjl;
	private VMWXBXAdapter madapter;
	private final int INSTULIST = 1001;
	private VehArchivesDto dto;
	int page = 1;
	private ArrayList<VehMaintainDto> bxlist = new ArrayList<VehMaintainDto>();
	private TextView addTV;
	/**
	 * True unless the caller passes false under isTransfering; when true, the title bar shows the
	 * add text.
	 */
	private boolean nottransfering;
	private TextView mTv_ins_titlemoney;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxby);
		initView();
		initData();
		addLisener();

	}

	/**
	 * 
	 * 功能描述：控件实例化
	 */
	private void initView() {
		mLayout_title = (TitleView) findViewById(R.id.layout_title);
		mIv_ins_img = (NetworkImageView) findViewById(R.id.iv_ins_img);
		mTv_ins_stats = (ImageView) findViewById(R.id.tv_ins_stats);
		mTv_vins_name = (TextView) findViewById(R.id.tv_vins_name);
		mTv_vins_cph = (TextView) findViewById(R.id.tv_vins_cph);
		mTv_vins_cx = (TextView) findViewById(R.id.tv_vins_cx);
		mTv_ins_titlemoney = (TextView) findViewById(R.id.tv_ins_titlemoney);

		mLv_ins_clsyjl = (PullToRefreshListView) findViewById(R.id.lv_ins_clsyjl);
		// BOTH enables both the pull-down and the pull-up gesture, which the two refresh callbacks
		// rely on.
		mLv_ins_clsyjl.setMode(PullToRefreshBase.Mode.BOTH);
		mLayout_title.setTitle("车辆维修保养记录");
		mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
		mLayout_title.setBack();

		nottransfering = getIntent().getBooleanExtra("isTransfering", true);
		if (nottransfering) {
			mLayout_title.setRightTxt("新增");
		}
		// The right text view is fetched even when no text was set, so addLisener can attach its
		// click handler in either case.
		addTV = mLayout_title.getRightTxt();

	}

	/**
	 * 
	 * 功能描述：添加监听
	 */
	private void addLisener() {
		addTV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(VMWxbyRecordActivity.this, VMWxbyAddActivity.class);
				// Only the archive id is passed to the add screen; onResume reloads page 1 on
				// return.
				intent.putExtra("vehicleId", dto.getId());

				startActivity(intent);
			}
		});

		mLv_ins_clsyjl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				addReqeust(VehiclepubMobileImp.VehicleWXBYRecordList(INSTULIST, dto.getId(), VMWxbyRecordActivity.this, page));

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				addReqeust(VehiclepubMobileImp.VehicleWXBYRecordList(INSTULIST, dto.getId(), VMWxbyRecordActivity.this, ++page));

			}
		});
	}

	/**
	 * 
	 * 功能描述：初始化数据
	 */
	private void initData() {
		dto = (VehArchivesDto) getIntent().getSerializableExtra("vehArchivesDto");
		// With no archive the header stays blank and no adapter is created, and onResume also
		// skips loading.
		if (dto != null) {
			// Here the badge is chosen by getRzzt: 0 shows not certified, and any other value
			// shows certified.
			if (dto.getRzzt() == 0) {//0未认证，1已认证
				mTv_ins_stats.setImageResource(R.mipmap.img_vm_status_wrz);
			} else {
				mTv_ins_stats.setImageResource(R.mipmap.img_vm_status_yrz);
			}
			mIv_ins_img.setImageUrl(QqyUrlConstants.FILEHTTPURL + dto.getMainPicture(), App.getImageLoader());
			if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC")) {// 乘用车
				mTv_vins_name.setText(dto.getClmc());
			} else {
				mTv_vins_name.setText(dto.getCommercialBrand().getTreeName());
			}
			mTv_vins_cph.setText("车牌号：" + dto.getCphm());
			if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC")) {// 乘用车
				mTv_vins_cx.setText("车型：乘用车");
			} else {
				mTv_vins_cx.setText("车型：商用车");
			}
			// The adapter shares bxlist and also receives the vehicle id and the add flag.
			madapter = new VMWXBXAdapter(this, bxlist, dto.getId(), nottransfering);
			mLv_ins_clsyjl.setAdapter(madapter);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (dto != null) {
			// bxlist is not cleared here; the page-1 reply clears it in onSuccess before adding.
			page = 1;
			addReqeust(VehiclepubMobileImp.VehicleWXBYRecordList(INSTULIST, dto.getId(), VMWxbyRecordActivity.this, page));

			madapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		mLv_ins_clsyjl.onRefreshComplete();
		mLv_ins_clsyjl.removeView(noDataView);
		if (actionId == INSTULIST) {
			VMWxjlListResult list = (VMWxjlListResult) object;
			if (list != null) {
				ArrayList<VehMaintainDto> templist = list.getResult();
				// A first-page reply replaces the list and later pages append. Clearing happens
				// only when the reply is non-null.
				if (page == 1) {
					bxlist.clear();
				}
				if (templist != null && templist.size() > 0) {

					bxlist.addAll(templist);
					// The total is recomputed over the whole accumulated list, not only the new
					// page. For example, amounts 120.5 and 80 on page 1 plus 50 on page 2 give
					// 250.50 after page 2.
					Double totalMoney = 0.0;
					for (VehMaintainDto insu : bxlist) {
						totalMoney += insu.getCommonInfo().getAmount();
					}
					mTv_ins_titlemoney.setVisibility(View.VISIBLE);
					mTv_ins_titlemoney.setText("（总计金额" + NumberUtil.formatNumber(totalMoney, "0.00") + "元）");
				} else if (page == 1) {
					mTv_ins_titlemoney.setVisibility(View.GONE);
					mLv_ins_clsyjl.setEmptyView(noDataView);
				}
			}
		}
		// Notified for every reply, including other action ids and null results.
		madapter.notifyDataSetChanged();

	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		// Failures stop the refresh indicator and step a failed later page back. The list is left
		// as it is.
		mLv_ins_clsyjl.onRefreshComplete();
		// Undoes the pull-up increment so the next pull-up asks for the same page again. For
		// example, a failed request for page 3 returns page to 2, and page 1 is never lowered.
		if (page > 1) {
			page--;
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		mLv_ins_clsyjl.onRefreshComplete();
		// Same step-back as in onErrorResponse.
		if (page > 1) {
			page--;
		}
	}
}
