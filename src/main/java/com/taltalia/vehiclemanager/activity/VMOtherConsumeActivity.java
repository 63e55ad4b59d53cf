/*
 * Shows one vehicle's other-expense records as a pull-to-refresh list, with a running total, and
 * opens the add or detail screen for them. initView reads the "isTransfering" flag first, because
 * initData passes it to the adapter; initData then fills the vehicle header from the
 * VehArchivesDto in the intent and binds the adapter to bxlist. onResume and a pull down request
 * page 1, and a pull up requests the next page. onSuccess clears or appends to bxlist, which the
 * adapter reads directly, and then recomputes the total.
 */
package com.taltalia.vehiclemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.IntentUtil;
import com.taltalia.common.util.NumberUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.vehiclemanager.modle.VMOtherConsumeResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehOtherExpensesDto;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 其他支出列表
 */
public class VMOtherConsumeActivity extends BaseActivity {
	private TitleView mLayout_title;
	/**
	 * Request id sent with each list request and matched again in onSuccess.
	 */
	private final int INSTULIST = 1001;
	private VehArchivesDto dto;
	private TextView mTv_ins_titlemoney;
	private PullToRefreshListView mLv_ins_clsyjl;
	private NetworkImageView mIv_ins_img;
	private TextView mTv_vins_cph;
	private TextView mTv_vins_name;
	private TextView mTv_vins_cx;
	private ImageView mTv_ins_stats;
	private TextView addTV;
	/**
	 * Page of the next or pending list request; when it is 1, onSuccess replaces the list instead
	 * of appending.
	 */
	int page = 1;
	/**
	 * The adapter holds this same list object, so onSuccess only changes it and then calls
	 * notifyDataSetChanged.
	 */
	private ArrayList<VehOtherExpensesDto> bxlist = new ArrayList<VehOtherExpensesDto>();
	private VMConsumeAdapter madapter;
	/**
	 * When true, the add button is shown and rows open the record in "detail" mode; otherwise rows
	 * open in "see" mode.
	 */
	private boolean nottransfering;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_consume);
		initView();
		initData();
		addLisener();
	}

	private void initView() {
		mLayout_title = (TitleView) findViewById(R.id.layout_title);
		mIv_ins_img = (NetworkImageView) findViewById(R.id.iv_ins_img);
		mTv_ins_stats = (ImageView) findViewById(R.id.tv_ins_stats);
		mTv_vins_name = (TextView) findViewById(R.id.tv_vins_name);
		mTv_vins_cph = (TextView) findViewById(R.id.tv_vins_cph);
		mTv_vins_cx = (TextView) findViewById(R.id.tv_vins_cx);
		mTv_ins_titlemoney = (TextView) findViewById(R.id.tv_ins_titlemoney);
		mLv_ins_clsyjl = (PullToRefreshListView) findViewById(R.id.lv_ins_clsyjl);

		mLayout_title.setTitle("其他支出记录");
		mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
		mLayout_title.setBack();
		// A missing extra defaults to true, so the add text appears unless the caller passes
		// false.
		nottransfering = getIntent().getBooleanExtra("isTransfering", true);
		if (nottransfering) {
			mLayout_title.setRightTxt("新增");
		}
		
		// The view is fetched even when no right text was set, and addLisener attaches its click
		// handler either way.
		addTV = mLayout_title.getRightTxt();
	}

	private void addLisener() {
		addTV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Only the vehicle id is passed and no "from" extra, so the add screen opens in
				// create mode.
				intent.putExtra("vehicleId", dto.getId());
				IntentUtil.gotoActivity(VMOtherConsumeActivity.this,
						VMOtherConsumeAddActivity.class, intent);
			}
		});
		mLv_ins_clsyjl
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Resetting to 1 makes onSuccess clear the old rows before it adds the
						// fresh first page.
						page = 1;
						addReqeust(VehiclepubMobileImp.VehicleOtherConsumeList(
								INSTULIST, dto.getId(),
								VMOtherConsumeActivity.this, page));
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pre-increment advances page before the request, so onSuccess sees a
						// value above 1 and appends.
						addReqeust(VehiclepubMobileImp.VehicleOtherConsumeList(
								INSTULIST, dto.getId(),
								VMOtherConsumeActivity.this, ++page));

					}
				});
	}

	private void initData() {
		// The intent must carry this extra, since the fields below are read from it without a null
		// check. A status of 0 selects one badge image, and any other value selects the other.
		dto = (VehArchivesDto) getIntent().getSerializableExtra(
				"vehArchivesDto");
		if (dto.getRzzt() == 0) {
			mTv_ins_stats.setImageResource(R.mipmap.img_vm_status_wrz);
		} else {
			mTv_ins_stats.setImageResource(R.mipmap.img_vm_status_yrz);
		}
		mIv_ins_img.setImageUrl(QqyUrlConstants.FILEHTTPURL
				+ dto.getMainPicture(), App.getImageLoader());
		// Only "VEHICLE-TYPE-CYC" shows clmc as the name; any other type uses the commercial
		// brand's tree name and the second model label.
		if(dto.getVehicletype().equals("VEHICLE-TYPE-CYC")){
			mTv_vins_name.setText(dto.getClmc());
		}else{
			mTv_vins_name.setText(dto.getCommercialBrand().getTreeName());
		}
		mTv_vins_cph.setText("车牌号：" + dto.getCphm());
		if(dto.getVehicletype().equals("VEHICLE-TYPE-CYC")){
			mTv_vins_cx.setText("车型：乘用车");
		}else{
			mTv_vins_cx.setText("车型：商用车");
		}

		madapter = new VMConsumeAdapter(VMOtherConsumeActivity.this, bxlist,
				dto.getId(), nottransfering);
		mLv_ins_clsyjl.setAdapter(madapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after onCreate and again when returning from the add or detail screen, so records
		// that were saved or deleted there show up.
		if (dto != null) {
			page = 1;
			addReqeust(VehiclepubMobileImp.VehicleOtherConsumeList(INSTULIST,
					dto.getId(), VMOtherConsumeActivity.this, page));
		}
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		// Stops the refresh spinner and detaches the empty-state view; only an empty first page
		// attaches it again.
		mLv_ins_clsyjl.onRefreshComplete();
		mLv_ins_clsyjl.removeView(noDataView);
		switch (actionId) {
		case INSTULIST:
			VMOtherConsumeResult result = (VMOtherConsumeResult) object;
			if (page == 1) {
				bxlist.clear();
				madapter.notifyDataSetChanged();
			}
			if (result != null) {
				ArrayList<VehOtherExpensesDto> templist = result.getResult();
				if (null != templist && templist.size() > 0) {
					bxlist.addAll(templist);

					// The total is summed over every loaded row, not just this page. For example,
					// page 1 with 100 and 50.5 shows 150.50, and a page 2 with 20 then shows
					// 170.50.
					Double totalMoney = 0.0;
					for (VehOtherExpensesDto insu : bxlist) {
						totalMoney += insu.getCommonInfo().getAmount();
					}
					mTv_ins_titlemoney.setVisibility(View.VISIBLE);
					DecimalFormat format = new DecimalFormat("0.00");
					String money =format.format(totalMoney);
					mTv_ins_titlemoney.setText("（总计金额" + money+ "元）");
					madapter.notifyDataSetChanged();
				} else {
					// An empty later page leaves the rows and the total as they are; only an empty
					// first page hides the total and shows the empty view.
					if (page == 1) {
						mTv_ins_titlemoney.setVisibility(View.GONE);
						mLv_ins_clsyjl.setEmptyView(noDataView);
						madapter.notifyDataSetChanged();
					}
				}
			}
			break;
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		// Failures only stop the refresh spinner, and rows that are already loaded stay on screen.
		mLv_ins_clsyjl.onRefreshComplete();
	}

	@Override
	public void onError(int actionId, Object object) {
		mLv_ins_clsyjl.onRefreshComplete();
	}

	/**
	 * Row adapter over the activity's bxlist; tapping a row opens that record on the add screen.
	 */
	public class VMConsumeAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<VehOtherExpensesDto> list;
		private LayoutInflater inflater;
		private String vehicleId;
		private boolean nottransfering;

		public VMConsumeAdapter(Context mcontext,
				ArrayList<VehOtherExpensesDto> list, String vehicleId,
				boolean nottransfering) {
			this.mContext = mcontext;
			this.inflater = LayoutInflater.from(mcontext);
			this.list = list;
			this.vehicleId = vehicleId;
			this.nottransfering = nottransfering;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// A new row view is inflated only when there is none to reuse; a recycled view gets
			// its holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.adapter_vm_wxby, null);
				holder.mTv_wxbysj = (TextView) convertView
						.findViewById(R.id.tv_wxbyrq);
				holder.mTv_wxbydd = (TextView) convertView
						.findViewById(R.id.tv_wxbydd);
				holder.mTv_je = (TextView) convertView.findViewById(R.id.tv_je);
				holder.mTv_lcs = (TextView) convertView
						.findViewById(R.id.tv_lcs);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.mTv_wxbysj.setText("支出日期:"+DateUtil.dataFormat(list.get(position).getExpenseDate(), "yyyy-MM-dd"));
			holder.mTv_wxbydd.setText("支出项目:"+list.get(position).getItem());
			holder.mTv_lcs.setText("里程数:"+list.get(position).getCommonInfo().getMileage()+"公里");
			// The amount is shown with two decimals, so 150.5 becomes "150.50".
			holder.mTv_je.setText("金额:"+ NumberUtil.formatNumber(list.get(position).getCommonInfo().getAmount().doubleValue(),"0.00")+"元");
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext, VMOtherConsumeAddActivity.class);
					// In "detail" mode the next screen may allow editing if the record permits it,
					// while "see" mode is always read-only.
					if (nottransfering) {
						intent.putExtra("from", "detail");
					} else {
						intent.putExtra("from", "see");
					}
					// The whole record is passed along, so the next screen fills its form from it
					// without a request.
					intent.putExtra("bxinfo", (Serializable) list.get(position));
					intent.putExtra("vehicleId", vehicleId);
					mContext.startActivity(intent);
				}
			});
			return convertView;
		}

		private class ViewHolder {
			private TextView mTv_wxbysj;
			private TextView mTv_wxbydd;
			private TextView mTv_je;
			private TextView mTv_lcs;
		}
	}
}
