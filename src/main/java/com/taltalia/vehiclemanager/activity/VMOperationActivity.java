/*
 * Serves as the action menu for one vehicle archive, whose id comes in the "vmdetailid" extra.
 * Each onResume fetches the archive again; onSuccess stores it, and updateView derives flag from
 * the transfer status and shows the two badge counts that came in the intent. onClick routes each
 * row to its screen, passing the fetched archive and, for the record screens, flag as
 * "isTransfering". Edit, transfer and delete are refused with a toast while flag is false. Delete
 * goes through a confirm dialog and a request, and a reply with code 0 closes the activity.
 */
package com.taltalia.vehiclemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;

/**
 * 车辆操作-页面
 */
public class VMOperationActivity extends BaseActivity {

	/**
	 * Action ids that tell the two request replies apart in onSuccess.
	 */
	private static final int DELETE = 1001;
	private static final int REQUEST_DETAIL = 1002;
	private TitleView mLayout_title;
	private LinearLayout mLin_edit;// 编辑
	private LinearLayout mLin_clsy;// 审验记录
	private LinearLayout mLin_clbx;// 车辆保险
	private LinearLayout mLin_wxbyjl;// 维修保养记录
	private LinearLayout mLin_dazr;// 档案转让
	private LinearLayout mLin_asjpx;// 按时间排序
	private LinearLayout mLin_qtzc;// 其他支出
	private LinearLayout mLin_delet;// 删除档案
	private VehArchivesDto vehArchivesDto;
	private MsgDialog msgDialog;
	private String id;
	private TextView count,bxcount;// 待处理件数
	private TextView tv_status;
	/**
	 * Badge counts taken from intent extras. The casts to Long are unboxed into long, so both
	 * extras must be present or initView throws.
	 */
	private long certificateCount;
	private long insuranceCount;
	/**
	 * True until a fetched archive has transfer status 10. Nothing sets it back, so it stays false
	 * for the rest of this activity instance.
	 */
	private boolean flag = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vm_operation);
		initView();
		addLisener();
	}

	private void initView() {
		mLayout_title = (TitleView) findViewById(R.id.layout_title);
		mLayout_title.setTitle("操作");
		mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
		mLayout_title.setBack();
		mLin_clsy = (LinearLayout) findViewById(R.id.lin_clsy);
		mLin_clbx = (LinearLayout) findViewById(R.id.lin_clbx);
		mLin_wxbyjl = (LinearLayout) findViewById(R.id.lin_wxbyjl);
		mLin_dazr = (LinearLayout) findViewById(R.id.lin_dazr);
		mLin_asjpx = (LinearLayout) findViewById(R.id.lin_asjpx);
		mLin_qtzc = (LinearLayout) findViewById(R.id.lin_qtzc);
		mLin_edit = (LinearLayout) findViewById(R.id.lin_edit);
		mLin_delet = (LinearLayout) findViewById(R.id.lin_delet);
		count = (TextView) findViewById(R.id.tv_vehicle_price);
		bxcount= (TextView) findViewById(R.id.tv_bx_count);
		tv_status = (TextView) findViewById(R.id.tv_status);
		id = (String) getIntent().getSerializableExtra("vmdetailid");
		certificateCount = (Long) getIntent().getSerializableExtra(
				"certificateCount");
		insuranceCount = (Long) getIntent().getSerializableExtra(
				"insuranceCount");
	}

	private void requestDetail(String id) {
		addReqeust(VehiclepubMobileImp.FindVehicleDetail(REQUEST_DETAIL, id,
				this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Without an id no detail request is made, so vehArchivesDto stays null and the menu
		// actions pass null.
		if (id == null) {
			Toast.makeText(VMOperationActivity.this,
					R.string.code_parama_error, Toast.LENGTH_SHORT).show();
		} else {
			requestDetail(id);
		}
	}

	private void addLisener() {
		mLin_clsy.setOnClickListener(this);
		mLin_clbx.setOnClickListener(this);
		mLin_wxbyjl.setOnClickListener(this);
		mLin_dazr.setOnClickListener(this);
		mLin_asjpx.setOnClickListener(this);
		mLin_edit.setOnClickListener(this);
		mLin_qtzc.setOnClickListener(this);
		mLin_delet.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks that arrive before the detail reply pass a null vehArchivesDto to the target
		// screen; only the delete path checks for it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.lin_edit:// 编辑
			if (flag) {
				intent.putExtra("from", "edit");
				intent.putExtra("vehArchivesDto", vehArchivesDto);
				intent.setClass(VMOperationActivity.this, VMAddActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(VMOperationActivity.this, "此车辆转让中，不能编辑",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.lin_clsy:// 审验记录
			intent.setClass(VMOperationActivity.this, VMEaxmRecordActivity.class);
			intent.putExtra("isTransfering", flag);
			intent.putExtra("vehArchivesDto", vehArchivesDto);
			startActivity(intent);
			break;
		case R.id.lin_clbx:// 车辆保险
			intent.setClass(VMOperationActivity.this, VMInsuranceActivity.class);
			intent.putExtra("isTransfering", flag);
			intent.putExtra("vehArchivesDto", vehArchivesDto);
			startActivity(intent);
			break;
		case R.id.lin_wxbyjl:// 维修保养记录
			intent.setClass(VMOperationActivity.this, VMWxbyRecordActivity.class);
			intent.putExtra("isTransfering", flag);
			intent.putExtra("vehArchivesDto", vehArchivesDto);
			startActivity(intent);
			break;
		case R.id.lin_qtzc:// 其他支出
			intent.setClass(VMOperationActivity.this,
					VMOtherConsumeActivity.class);
			intent.putExtra("isTransfering", flag);
			intent.putExtra("vehArchivesDto", vehArchivesDto);
			startActivity(intent);
			break;
		case R.id.lin_dazr:// 档案转让
			if (flag) {
				intent.setClass(VMOperationActivity.this,
						VMTransferActivity.class);
				intent.putExtra("vehArchivesDto",vehArchivesDto);
				startActivity(intent);
			} else {
				Toast.makeText(VMOperationActivity.this, "此车辆转让中...",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.lin_asjpx:// 按时间排序
			intent.setClass(VMOperationActivity.this,
					VMOrderByTimeActivity.class);
			intent.putExtra("isTransfering", flag);
			intent.putExtra("vehArchivesDto", vehArchivesDto);
			startActivity(intent);
			break;
		case R.id.lin_delet:// 删除
			if (flag) {
				// The dialog's submit callback sends the delete request, and onSuccess handles the
				// reply under DELETE.
				msgDialog = new MsgDialog(VMOperationActivity.this, "删除确认",
						"您是否删除该车的档案信息？",
						new MsgDialog.SubmitListener() {
							@Override
							public void onClick() {
								// Guards against a click before the detail request has filled
								// vehArchivesDto.
								if (vehArchivesDto == null) {
									Toast.makeText(VMOperationActivity.this, "请求失败，请稍后重试",
											Toast.LENGTH_SHORT).show();
									return;
								}
								addReqeust(VehiclepubMobileImp.DeletFile(
										DELETE, vehArchivesDto.getId(),
										VMOperationActivity.this));
							}
						}, new MsgDialog.CanclListener() {
							@Override
							public void onClick() {
								msgDialog.dismiss();
							}
						});
				msgDialog.show();
			} else {
				Toast.makeText(VMOperationActivity.this, "此车辆转让中，不能删除",
						Toast.LENGTH_SHORT).show();
			}
			break;

		}

	}

	@Override
	public void onSuccess(int actionId, Object object) {
		switch (actionId) {
		case REQUEST_DETAIL:
			// Replaces the stored archive on every resume, so later clicks pass the latest fetched
			// data.
			VehArchivesDto resultVeharchices = (VehArchivesDto) object;
			vehArchivesDto = resultVeharchices;
			updateView();
			break;
		case DELETE:
			BaseResult resultdto = (BaseResult) object;
			if (resultdto != null) {
				// Code 0 means the archive was deleted and the activity finishes. A null result
				// shows no toast at all.
				if (resultdto.getCode() == 0) {
					Toast.makeText(VMOperationActivity.this, "删除成功",
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(VMOperationActivity.this, "删除失败",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;

		}
	}

	private void updateView() {
		// The null check comes first so the comparison with 10 never unboxes a null status.
		if (vehArchivesDto.getTransferStatus() != null
				&& vehArchivesDto.getTransferStatus() == 10) {
			tv_status.setText("转让中...");
			flag = false;
		}
		// The counts come from the intent, not from the fetched archive, so they stay the same on
		// each resume; zero or a negative count hides the badge.
		if (certificateCount > 0) {
			count.setVisibility(View.VISIBLE);
			count.setText(String.valueOf(certificateCount));
		} else {
			count.setVisibility(View.GONE);
		}
		if(insuranceCount > 0) {
			bxcount.setVisibility(View.VISIBLE);
			bxcount.setText(String.valueOf(insuranceCount));
		} else {
			bxcount.setVisibility(View.GONE);
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		// Only the no-connection and weak-network cases show a toast; other network errors pass
		// without any message.
		if (!NetworkUtils.isConnected(this)) {
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		} else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
			Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		// Any failure that carries a response object shows one generic message, whatever the
		// action id.
		Toast.makeText(this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
