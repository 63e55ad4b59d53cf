/*
 * Shows the insurance records of one vehicle archive received in the intent, with a header for the
 * vehicle and a total of the record amounts. onResume always reloads page 1, so the list refreshes
 * after returning from VMInsuAddActivity. Pull-down reloads page 1 and pull-up asks for the next
 * page. Responses arrive in onSuccess, which replaces the list on page 1 and appends on later
 * pages, while the error callbacks roll page back. The title's right text opens a full-screen
 * popup whose two choices start VMInsuAddActivity with type 0 or 1 and the vehicle id.
 */
package com.taltalia.vehiclemanager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NumberUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.vehiclemanager.adapter.VMInsuranceAdapter;
import com.taltalia.vehiclemanager.modle.VMBXListResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehInsuranceDto;

import java.util.ArrayList;

/**
 * 车辆档案-保险界面
 */
public class VMInsuranceActivity extends BaseActivity {
	/**
	 * Action id sent with each list request and matched in onSuccess.
	 */
	private final int INSTULIST = 1001;
	private TitleView mLayout_title;
	private NetworkImageView mIv_ins_img;// 车辆图片
	private ImageView mTv_ins_stats;// 状态
	private TextView mTv_vins_name;// 车辆名称
	private TextView mTv_vins_cph;// 车牌号
	private TextView mTv_vins_cx;// 车型
	private TextView mTv_vins_price;// 车辆价格
	private TextView mTv_ins_titlemoney;// 总计金额
	private PullToRefreshListView mLv_ins_clsyjl;// 记录列表
	private VehArchivesDto dto;
	/**
	 * Read from the "isTransfering" extra and true when that extra is absent. VMOperationActivity
	 * fills it with its flag, which is true unless the vehicle's transfer status is 10. When
	 * false, the "新增" text is not set, and the value also goes to the adapter.
	 */
	private boolean nottransfering;// 是否未处于转让中
	
	private View view;//提示pop布局
	//pop相关控件
	private PopupWindow pop;
	private RadioGroup rg_choose;
	private TextView jqx,syx;
	private TextView tv_cancel;
	private TextView addTV;//添加按钮
	
	/**
	 * Last value sent as the "type" extra to VMInsuAddActivity: 0 from jqx, 1 from syx.
	 */
	private int type;//0:交强险；1：商业险

	/**
	 * 1-based page of the last list request, shared by the refresh listeners, onResume and the
	 * result callbacks.
	 */
	int page = 1;
	private ArrayList<VehInsuranceDto> bxlist = new ArrayList<VehInsuranceDto>();
	private VMInsuranceAdapter madapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance);
		initView();
		initData();
		addLisener();
	}

	/* 初始化组件 */
	private void initView() {
		mLayout_title = (TitleView) findViewById(R.id.layout_title);
		mIv_ins_img = (NetworkImageView) findViewById(R.id.iv_ins_img);
		mTv_ins_stats = (ImageView) findViewById(R.id.tv_ins_stats);
		mTv_vins_name = (TextView) findViewById(R.id.tv_vins_name);
		mTv_vins_cph = (TextView) findViewById(R.id.tv_vins_cph);
		mTv_vins_cx = (TextView) findViewById(R.id.tv_vins_cx);
		mTv_vins_price = (TextView) findViewById(R.id.tv_vins_price);
		mTv_ins_titlemoney = (TextView) findViewById(R.id.tv_ins_titlemoney);
		mLv_ins_clsyjl = (PullToRefreshListView) findViewById(R.id.lv_ins_clsyjl);
		mLv_ins_clsyjl.setMode(Mode.BOTH);
		mLayout_title.setTitle("车辆保险记录");
		mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
		mLayout_title.setBack();
		nottransfering = getIntent().getBooleanExtra("isTransfering", true);
		if (nottransfering) {
			mLayout_title.setRightTxt("新增");
		}
		addTV=mLayout_title.getRightTxt();
		//弹出框布局
		view = LayoutInflater.from(this).inflate(R.layout.pop_choose_insu, null);
		// Focusable popup sized to fill the screen, so touches outside the choice controls land on
		// its root view, which addLisener handles.
		pop=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		rg_choose=(RadioGroup) view.findViewById(R.id.rg_choose);
		jqx=(TextView) view.findViewById(R.id.rb_jqx);
		syx=(TextView) view.findViewById(R.id.rb_syx);
		tv_cancel=(TextView) view.findViewById(R.id.tv_cancel);
	}

	private void addLisener() {
		// Touches that reach the popup's root view dismiss it; returning false leaves the event
		// unconsumed.
		view.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (pop != null && pop.isShowing()) {
					pop.dismiss();
				}
				return false;
			}
		});
		addTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.showAtLocation(mLayout_title, Gravity.CENTER, 0, 0);
			}
		});
		//交强险
		jqx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				type=0;
				Intent intent=new Intent();
				intent.setClass(VMInsuranceActivity.this, VMInsuAddActivity.class);
				intent.putExtra("type", type);
				// dto is set in initData, which onCreate runs before addLisener, so it is already
				// non-null when any listener fires.
				intent.putExtra("vehicleId", dto.getId());
				startActivity(intent);
				pop.dismiss();
			}
		});
		//商业险
		syx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				type=1;
				Intent intent=new Intent();
				intent.setClass(VMInsuranceActivity.this, VMInsuAddActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("vehicleId", dto.getId());
				startActivity(intent);
				pop.dismiss();
			}
		});
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		mLv_ins_clsyjl.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Reset before the request so that onSuccess treats the response as page 1 and
				// clears the old rows.
				page = 1;
				addReqeust(VehiclepubMobileImp.VehicleInsRecordList(
						INSTULIST, dto.getId(), VMInsuranceActivity.this,
						page));
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pre-increment sends the next page number; if this request fails, the error
				// callbacks decrement page back to the last loaded page.
				addReqeust(VehiclepubMobileImp.VehicleInsRecordList(
						INSTULIST, dto.getId(), VMInsuranceActivity.this,
						++page));
			}
		});
	}

	/* 初始化数据 */
	private void initData() {
		// Precondition: the caller must put a VehArchivesDto under "vehArchivesDto", because every
		// line below dereferences it.
		dto = (VehArchivesDto) getIntent().getSerializableExtra(
				"vehArchivesDto");
		/* 适配数据 */
		if (dto.getRzzt() == 0) {// 车辆认证状态 0 未认证 1 已认证
			mTv_ins_stats.setImageResource(R.mipmap.img_vm_status_wrz);
		} else {
			mTv_ins_stats.setImageResource(R.mipmap.img_vm_status_yrz);
		}
		mIv_ins_img.setImageUrl(
				QqyUrlConstants.FILEHTTPURL + dto.getMainPicture(),
				App.getImageLoader());
		// Any type other than "VEHICLE-TYPE-CYC" takes the name from the commercial brand tree.
		if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC")) {
			mTv_vins_name.setText(dto.getClmc());
		} else {
			mTv_vins_name.setText(dto.getCommercialBrand()
					.getTreeName());
		}
		mTv_vins_cph.setText("车牌号：" + dto.getCphm());
		if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC")) {
			mTv_vins_cx.setText("车型：" + "乘用车");
		} else {
			mTv_vins_cx.setText("车型：" + "商用车");
		}
		// onSuccess mutates bxlist in place and then calls notifyDataSetChanged, so this one list
		// instance is kept for the whole life of the activity.
		madapter = new VMInsuranceAdapter(this,bxlist,dto.getId(),nottransfering);
		mLv_ins_clsyjl.setAdapter(madapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing and notifying first keeps stale rows off screen while the fresh page-1 request
		// runs; this also runs on first start, right after onCreate.
		bxlist.clear();
		madapter.notifyDataSetChanged();
		page = 1;
		DialogUtil.showProgress(VMInsuranceActivity.this);
		addReqeust(VehiclepubMobileImp.VehicleInsRecordList(INSTULIST,
				dto.getId(), this, page));
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		// Stops the pull animation and the progress dialog whatever the action id.
		mLv_ins_clsyjl.onRefreshComplete();
		mLv_ins_clsyjl.removeView(noDataView);
		DialogUtil.dismissProgress();
		switch (actionId) {
		case INSTULIST:
			VMBXListResult result = (VMBXListResult) object;
			// Page 1 replaces the list; later pages append to it.
			if (page == 1) {
				bxlist.clear();
			}
			if (result != null) {
				ArrayList<VehInsuranceDto> templist = result
						.getResult();
				if (templist != null && templist.size() > 0) {
					bxlist.addAll(templist);
					// The total is summed over the whole accumulated list, not just this page. For
					// example, page 1 amounts of 100 and 50 plus a page 2 amount of 30 show
					// 180.00.
					Double totalMoney = 0d;
					for (VehInsuranceDto insu : bxlist) {
						totalMoney += insu.getCommonInfo().getAmount();
					}
					mTv_ins_titlemoney.setVisibility(View.VISIBLE);
					mTv_ins_titlemoney.setText("（总计金额"
							+ NumberUtil.formatNumber(totalMoney, "0.00")
							+ "元）");
				} else {
					// An empty later page leaves the rows and the total as they are; only an empty
					// page 1 hides the total and shows the no-data view.
					if (page == 1) {
						mTv_ins_titlemoney.setVisibility(View.GONE);
						mLv_ins_clsyjl.setEmptyView(noDataView);
					}
				}
			}
			madapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		// Failures end the pull animation and the progress dialog, and step a failed later page
		// back. The list stays as it was.
		mLv_ins_clsyjl.onRefreshComplete();
		DialogUtil.dismissProgress();
		if (page > 1) {
			page--;
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		// Same recovery as onErrorResponse, for failures that carry a response object.
		mLv_ins_clsyjl.onRefreshComplete();
		DialogUtil.dismissProgress();
		if (page > 1) {
			page--;
		}
	}
}
