/*
 * Creates, edits, views or deletes a single other-expense record of a vehicle. initData picks the
 * mode from the intent: with no "from" extra it is an empty form with a submit bar, "see" gives a
 * read-only form, and any other value is edit mode, where the edit and delete bar appears only if
 * the record's canEdit is true. Both save paths go through submitInfo, which checks the input,
 * fills a DTO and sends it; delete sends the record id. A progress dialog is shown before each
 * request and dismissed on every result, and a result code of 0 closes the screen.
 */
package com.taltalia.vehiclemanager.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehExtraCommonInfoDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehOtherExpensesDto;

import java.util.Calendar;

/**
 * 添加、查看其他支出的界面
 */
public class VMOtherConsumeAddActivity extends BaseActivity {
	/**
	 * Action ids for the save and delete requests; onSuccess tells the two results apart by them.
	 */
	private static final int ADD_INSU_SUBMIT = 1002;
	private static final int DELETE_CONSUME_SUBMIT = 1003 ;
	
	private TitleView mLayout_title;
	private TextView mTv_time;
	private EditText mEt_zcxm;
	private EditText mEt_wxlcs;
	private EditText mEt_wxje;
	private EditText mEt_wxbz;
	private TextView mTv_wxedit;
	private TextView mTv_wxdelete;
	private LinearLayout mLin_wxsubmit;
	private LinearLayout mLin_insedit;
	private TextView mTv_titlexsz;
	/**
	 * An empty value means create mode, and it is compared with equals, so it must not be null.
	 */
	private String from = "";
	private VehOtherExpensesDto bxInfo;
	/**
	 * Id of the record being viewed, set only when the intent carries one; the delete request and
	 * the update use it.
	 */
	private String syRecordID;
	private TextView mtv_insbz;
	private ImageView ivBCSYNEXT;
	private int type;
	private String vehicleId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vm_consume_add);
		initView();
		addLisener();
		initData();
	}

	private void initView() {
		mLayout_title = (TitleView) findViewById(R.id.layout_title);
		mLayout_title = (TitleView) findViewById(R.id.layout_title);
		mTv_time = (TextView) findViewById(R.id.tv_time);
		mtv_insbz = (TextView) findViewById(R.id.tv_insbz);
		mEt_zcxm = (EditText) findViewById(R.id.et_zcxm);
		mEt_wxlcs = (EditText) findViewById(R.id.et_wxlcs);
		ivBCSYNEXT = (ImageView) findViewById(R.id.ivBCSYNEXT);
		mEt_wxje = (EditText) findViewById(R.id.et_wxje);
		ViewUtils.setPricePoint(mEt_wxje);
		mEt_wxbz = (EditText) findViewById(R.id.et_wxbz);
		mTv_wxedit = (TextView) findViewById(R.id.tv_wxedit);
		mTv_wxdelete = (TextView) findViewById(R.id.tv_wxdelete);
		mLin_insedit = (LinearLayout) findViewById(R.id.lin_insedit);
		mLin_wxsubmit = (LinearLayout) findViewById(R.id.lin_wxsubmit);
		mTv_titlexsz = (TextView) findViewById(R.id.tv_titlexsz);
		mLayout_title.setTitle("其他支出");
		mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
		mLayout_title.setBack();
	}

	/**
	 * Turns every input on or off together; when turning off, an empty remark also loses its hint
	 * so the field shows blank.
	 */
	private void setEnable(boolean enable) {
		mTv_time.setEnabled(enable);
		mEt_wxlcs.setEnabled(enable);
		mEt_wxje.setEnabled(enable);
		mEt_wxbz.setEnabled(enable);
		mEt_zcxm.setEnabled(enable);
		if (!enable && StringUtils.isEmpty(mEt_wxbz.getText().toString())) {
			mEt_wxbz.setHint("");
		}
	}

	/**
	 * Amount and mileage are shown with toString, so 150.5 appears as "150.5". The remark counter
	 * changes only when a remark exists.
	 */
	private void setData(VehOtherExpensesDto bxInfo) {
		mTv_time.setText(DateUtil.dataFormat(bxInfo.getExpenseDate(), "yyyy-MM-dd"));
		mEt_wxje.setText(bxInfo.getCommonInfo().getAmount().toString());
		mEt_wxlcs.setText(bxInfo.getCommonInfo().getMileage().toString());
		if (!StringUtils.isEmpty(bxInfo.getCommonInfo().getRemark())) {
			mEt_wxbz.setText(bxInfo.getCommonInfo().getRemark());
			mtv_insbz.setText("("+bxInfo.getCommonInfo().getRemark().length()+"/500)");
		}
		mEt_zcxm.setText(bxInfo.getItem());
	}

	private void addLisener() {
		// The activity itself handles these clicks, and onClick tells them apart by view id.
		mTv_time.setOnClickListener(this);
		mLin_wxsubmit.setOnClickListener(this);
		mTv_wxdelete.setOnClickListener(this);
		mTv_wxedit.setOnClickListener(this);
		mEt_wxbz.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String bzstr = mEt_wxbz.getText().toString();
				// Shows a live count such as "(12/500)". Going over 500 only shows a toast; the
				// text is not cut and saving is still allowed.
				mtv_insbz.setText("("+bzstr.length()+"/500)");
				if (bzstr.length()>500) {
					Toast.makeText(VMOtherConsumeAddActivity.this, "最多只能写入500字", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void initData() {
		vehicleId = getIntent().getStringExtra("vehicleId");
		if (getIntent().hasExtra("type")) {
			type = getIntent().getIntExtra("type", 0);

		}
		if (getIntent().hasExtra("from")) {
			from = getIntent().getStringExtra("from");
			// When "from" is present, "bxinfo" must be present too, because its id and fields are
			// read at once.
			bxInfo = (VehOtherExpensesDto) getIntent().getSerializableExtra(
					"bxinfo");
			syRecordID = bxInfo.getId();
			setData(bxInfo);
			if (from.equals("see")) {
				mLin_insedit.setVisibility(View.GONE);
				ivBCSYNEXT.setVisibility(View.GONE);
				mLin_wxsubmit.setVisibility(View.GONE);
				setEnable(false);
			} else {
				// In edit mode the submit bar is always hidden, so saving and deleting are only
				// possible through the edit and delete bar, and only when canEdit is true.
				if (bxInfo.getCommonInfo().getCanEdit()) {
					mLin_insedit.setVisibility(View.VISIBLE);
					ivBCSYNEXT.setVisibility(View.VISIBLE);
					mLin_wxsubmit.setVisibility(View.GONE);
				} else {
					mLin_insedit.setVisibility(View.GONE);
					ivBCSYNEXT.setVisibility(View.GONE);
					mLin_wxsubmit.setVisibility(View.GONE);
				}
				setEnable(bxInfo.getCommonInfo().getCanEdit());
			}
		} else {
			mLin_insedit.setVisibility(View.GONE);
			mLin_wxsubmit.setVisibility(View.VISIBLE);
			setEnable(true);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_time:

			showDateTimeDialog(VMOtherConsumeAddActivity.this, mTv_time,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// The chosen date keeps the current time of day, so today is not after
							// now and is accepted. A later day only shows a toast and leaves the
							// field unchanged.
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.YEAR, year);
							calendar.set(Calendar.MONTH, monthOfYear);
							calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							Calendar CalendarCurrent = Calendar.getInstance();
							CalendarCurrent.setTimeInMillis(System
									.currentTimeMillis());
							if (calendar.after(CalendarCurrent)) {
								Toast.makeText(VMOtherConsumeAddActivity.this, "支出日期不得大于今天", Toast.LENGTH_SHORT)
										.show();
							} else {
								mTv_time.setText(DateUtil.dataFormat(calendar
										.getTime(), "yyyy-MM-dd"));
							}

						}
					});
			break;
		case R.id.tv_wxedit:
			// The progress dialog is shown before submitInfo, which dismisses it itself if
			// validation fails.
			DialogUtil.showProgress(VMOtherConsumeAddActivity.this);
			submitInfo();
			break;
		case R.id.tv_wxdelete:
			DialogUtil.showProgress(VMOtherConsumeAddActivity.this);
			// Deletes by syRecordID; its button is inside the edit and delete bar, which is
			// visible only in edit mode.
			addReqeust(VehiclepubMobileImp.DeleteOtherConsume(DELETE_CONSUME_SUBMIT, syRecordID, 
					VMOtherConsumeAddActivity.this));
			break;
		case R.id.lin_wxsubmit:
			DialogUtil.showProgress(VMOtherConsumeAddActivity.this);
			submitInfo();
			break;
		default:
			break;
		}
	}

	private void submitInfo() {
		String startTime = mTv_time.getText().toString();// 支出日期
		String item = mEt_zcxm.getText().toString();// 支出项目

		String je = mEt_wxje.getText().toString();// 金额
		String lcs = mEt_wxlcs.getText().toString();// 里程数
		String bz = mEt_wxbz.getText().toString();// 备注
		// Date, amount and mileage are required, while the item and the remark may be empty.
		if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(je)||StringUtils.isEmpty(lcs)) {
			Toast.makeText(VMOtherConsumeAddActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT)
					.show();
			DialogUtil.dismissProgress();
		}else{
			Double money = Double.parseDouble(je);
			// The upper bound is 999999 inclusive; "999999" passes, but "999999.01" is rejected.
			if(money > 999999){
				DialogUtil.dismissProgress();
				Toast.makeText(VMOtherConsumeAddActivity.this, "金额必须是0到999999之间的数字", Toast.LENGTH_SHORT)
				.show();
			}else{
				VehOtherExpensesDto dto ;
				VehExtraCommonInfoDto infodto;
				// An existing record is changed in place, so any fields the form does not touch
				// keep their received values.
				if (bxInfo != null) {
					dto = bxInfo;
					infodto = bxInfo.getCommonInfo();
				} else {
					dto = new VehOtherExpensesDto();
					infodto = new VehExtraCommonInfoDto();
				}
				dto.setExpenseDate(DateUtil.getDateFromString(startTime, "yyyy-MM-dd"));
				dto.setItem(item);
				// Only edit mode writes the id back, so a new record is sent without one.
				if (from.equals("detail")) {
					dto.setId(syRecordID);
				}
				infodto.setAmount(Double.parseDouble(je));
				// Mileage is parsed with Integer.parseInt, so it must be whole-number text.
				infodto.setMileage(Integer.parseInt(lcs));
				infodto.setRemark(bz);
				// The vehicle reference is a new object with only the id and a status of 0 set,
				// rather than the vehicle's full archive.
				VehArchivesDto vad = new VehArchivesDto();
				vad.setRzzt(0);
				vad.setId(vehicleId);
				infodto.setVehArchives(vad);
				dto.setCommonInfo(infodto);
				addReqeust(VehiclepubMobileImp.SubmitOtherConsum(ADD_INSU_SUBMIT, dto, VMOtherConsumeAddActivity.this));
			}
		}
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		switch (actionId) {
		case ADD_INSU_SUBMIT:
			// A code of 0 closes the screen, and the list screen reloads in onResume. A null
			// result leaves the screen open with no message.
			DialogUtil.dismissProgress();
			BaseResult resultdto = (BaseResult) object;
			if (resultdto != null) {
				if (resultdto.getCode() == 0) {
					VMOtherConsumeAddActivity.this.finish();
				} else {
					Toast.makeText(VMOtherConsumeAddActivity.this, "提交失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case DELETE_CONSUME_SUBMIT:
			DialogUtil.dismissProgress();
			BaseResult resultdele = (BaseResult) object;
			if (resultdele != null) {
				if (resultdele.getCode() == 0) {
					VMOtherConsumeAddActivity.this.finish();
				} else {
					Toast.makeText(VMOtherConsumeAddActivity.this, "删除失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		// Transport failures show the shared network-error message, while error results from the
		// server show a toast.
		DialogUtil.dismissProgress();
		showNetworkError(VMOtherConsumeAddActivity.this);
	}

	@Override
	public void onError(int actionId, Object object) {
		DialogUtil.dismissProgress();
		Toast.makeText(VMOtherConsumeAddActivity.this, "请求失败，请稍后重试",
				Toast.LENGTH_SHORT).show();
	}


}
