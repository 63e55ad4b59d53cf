/*
 * Shows one vehicle's record list with a running total amount. Pages are requested with
 * VehiclepubMobileImp.VehicleExamRecordList through addReqeust, and replies arrive in onSuccess,
 * onErrorResponse or onError. The vehicle dto and the isTransfering flag come from the launching
 * Intent in initData, which also fills the header views, so initView must run first to find those
 * views. The shared page counter is reset to 1 by onResume and pull-down, raised by pull-up, and
 * stepped back when a later page fails. onSuccess reads it to decide whether to clear mlist, the
 * list object the adapter displays.
 */
package com.taltalia.vehiclemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NumberUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.vehiclemanager.adapter.VMEaxmRecordAdapter;
import com.taltalia.vehiclemanager.modle.VMShListResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehCertificateDto;

import java.util.ArrayList;

public class VMEaxmRecordActivity extends BaseActivity {
	private TitleView mLayout_title;
	private NetworkImageView mIv_mg_img;
	private ImageView mTv_stats;
	private TextView mTv_vehicle_name, mTv_vehicle_cph, mTv_vehicle_cx,
			mTv_titlemoney;
	private PullToRefreshListView mLv_clsyjl;
	private VMEaxmRecordAdapter madapter;
	/**
	 * Action id sent with each list request and matched in the callbacks to recognise list
	 * replies.
	 */
	private static final int LIST_RECORD = 1001;
	/**
	 * 1-based number of the latest requested page; callbacks read this field, not the reply, to
	 * know which page arrived.
	 */
	private int page = 1;
	private ArrayList<VehCertificateDto> mlist = new ArrayList<VehCertificateDto>();
	private VehArchivesDto dto;
	/**
	 * 是否不在过户中
	 */
	private boolean nottransfering;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eaxmrecord);
		initView();
		initData();
		addLisener();
	}

	private void initView() {
		mLayout_title = (TitleView) findViewById(R.id.layout_title);
		mLayout_title.setTitle("车辆审验记录");
		mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
		mLayout_title.setBack();
		mIv_mg_img = (NetworkImageView) findViewById(R.id.iv_mg_img);
		mTv_stats = (ImageView) findViewById(R.id.tv_stats);
		mTv_vehicle_name = (TextView) findViewById(R.id.tv_vehicle_name);
		mTv_vehicle_cph = (TextView) findViewById(R.id.tv_vehicle_cph);
		mTv_vehicle_cx = (TextView) findViewById(R.id.tv_vehicle_cx);
		mTv_titlemoney = (TextView) findViewById(R.id.tv_titlemoney);
		mLv_clsyjl = (PullToRefreshListView) findViewById(R.id.lv_clsyjl);
		// BOTH enables pull-down refresh and pull-up load-more, both handled in addLisener.
		mLv_clsyjl.setMode(PullToRefreshBase.Mode.BOTH);
	}

	private void addLisener() {
		mLv_clsyjl
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Requests are skipped when no vehicle was passed, since the dto id keys
						// the request.
						if (dto != null) {
						page = 1;
						addReqeust(VehiclepubMobileImp.VehicleExamRecordList(LIST_RECORD, page, dto
								.getId(),VMEaxmRecordActivity.this));
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (dto != null) {
						// Page is raised before sending; the error callbacks lower it again so the
						// next pull-up asks for the same page.
						page = page + 1;
						addReqeust(VehiclepubMobileImp.VehicleExamRecordList(LIST_RECORD, page, dto
								.getId(),VMEaxmRecordActivity.this));
						}
					}

				});
	}

	private void initData() {
		// The extra is read under the key isTransfering and defaults to true when absent. True
		// adds the add button, and the value is also handed to the adapter.
		nottransfering=getIntent().getBooleanExtra("isTransfering", true);
		dto = (VehArchivesDto) getIntent().getSerializableExtra("vehArchivesDto");
		if(nottransfering){
			//只有不是过户中的情况下才有新增功能
			mLayout_title.setRightTxt("新增");
			mLayout_title.setRightTxtClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(VMEaxmRecordActivity.this,
							VMEaxmAddActivity.class);
					// The add screen receives the vehicle id and from=new; onResume reloads page 1
					// when this screen comes back to the front.
					intent.putExtra("vehicleId", dto.getId());
					intent.putExtra("from", "new");
					startActivity(intent);
				}
			});			
		}

		madapter = new VMEaxmRecordAdapter(VMEaxmRecordActivity.this, mlist,
				dto.getId(),nottransfering);
		mLv_clsyjl.setAdapter(madapter);
		// Only an rzzt of 0 selects the first status image; any other value gets the second.
		if (dto.getRzzt() == 0) {
			mTv_stats.setImageResource(R.mipmap.img_vm_status_wrz);
		} else {
			mTv_stats.setImageResource(R.mipmap.img_vm_status_yrz);
		}
		mIv_mg_img.setImageUrl(QqyUrlConstants.FILEHTTPURL
				+ dto.getMainPicture(), App.getImageLoader());
		// Vehicles typed VEHICLE-TYPE-CYC show clmc, while all others use the commercial brand's
		// tree name; the same check picks the model text below.
		if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC")) {
			mTv_vehicle_name.setText(dto.getClmc());
		} else {
			mTv_vehicle_name.setText(dto.getCommercialBrand().getTreeName());
		}
		mTv_vehicle_cph.setText("车牌号：" + dto.getCphm());
		if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC")) {
			mTv_vehicle_cx.setText("车型：" + "乘用车");
		} else {
			mTv_vehicle_cx.setText("车型：" + "商用车");
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		if(dto!=null){
			// Clearing and notifying first empties the screen, so old rows don't linger while page
			// 1 reloads after returning from another screen.
			mlist.clear();
			madapter.notifyDataSetChanged();
			page = 1;
			DialogUtil.showProgress(VMEaxmRecordActivity.this);
			addReqeust(VehiclepubMobileImp.VehicleExamRecordList(LIST_RECORD, page, dto
					.getId(),VMEaxmRecordActivity.this));			
		}
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		// The refresh indicator and progress dialog close for every action id before the switch.
		mLv_clsyjl.onRefreshComplete();
		mLv_clsyjl.removeView(noDataView);
		DialogUtil.dismissProgress();
		switch (actionId) {
		
		case LIST_RECORD://审验记录
			VMShListResult result=(VMShListResult)object;
			// Page 1 replaces the list, covering both pull-down and onResume; later pages append.
			if(page==1){
				mlist.clear();
			}
			if(result!=null){
				if(result.getResult()!=null&&result.getResult().size()>0){
					mlist.addAll(result.getResult());
					// The total sums amounts over all loaded rows, not just the new page: page 1
					// with 100 and 50.5 then page 2 with 20 shows （总计金额170.50元）.
					Double zongMoney=0.00;
					for(int i=0;i<mlist.size();i++){
						zongMoney+=mlist.get(i).getCommonInfo().getAmount();
					}
					mTv_titlemoney.setVisibility(View.VISIBLE);
				    mTv_titlemoney.setText("（总计金额"+NumberUtil.formatNumber(zongMoney, "0.00")+"元）");		
				}else{
					// An empty later page leaves rows and total as they are; only an empty first
					// page shows noDataView and hides the total.
					if (page == 1) {
						mLv_clsyjl.setEmptyView(noDataView);
						mTv_titlemoney.setVisibility(View.GONE);
					}					
				}
			}
			madapter.notifyDataSetChanged();	
			break;
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		// Both failure paths stop the refresh indicator, step a failed later page back, close the
		// progress dialog and show the same retry message. The list keeps its current rows.
		mLv_clsyjl.onRefreshComplete();
		if (actionId == LIST_RECORD && page > 1) {
			page = page - 1;
		}
		DialogUtil.dismissProgress();
		Toast.makeText(this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(int actionId, Object object) {
		mLv_clsyjl.onRefreshComplete();
		// The page > 1 check keeps page at 1 or above; a failed page 3 drops it to 2, so the next
		// pull-up requests page 3 again.
		if (actionId == LIST_RECORD && page > 1) {
			page = page - 1;
		}
		DialogUtil.dismissProgress();
		Toast.makeText(this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}

}
