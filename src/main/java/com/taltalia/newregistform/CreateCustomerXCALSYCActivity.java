/*
 * Collects a customer registration form for one commercial vehicle line and posts it to the server
 * as a CustomerDto. Most list pickers load their options from the server on first tap, cache them
 * in a list field, and then reopen themselves. A choice writes display text into a TextView and
 * the server id, or comma-joined ids, into that view's tag. getCustomerInfo reads those tags at
 * submit time, so the tags are the state shared between pickers and submission. A voice note is
 * recorded to an AMR file and uploaded, and the returned id is attached to the form; the returned
 * url drives playback.
 */
package com.taltalia.newregistform;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.TreeNode;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.Customer;
import com.taltalia.model.ParId;
import com.taltalia.model.VehicleType;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.widget.CheckAreaDialogView;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.widget.CheckSycTypeDialogView;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.TitleView;
import com.roomorama.caldroid.CaldroidListener;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.VehicleSycTypeDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so the single onClick switch routes every view registered in
 * bindViews to its picker, recorder or submit handler.
 */
public class CreateCustomerXCALSYCActivity extends FragmentActivity implements View.OnClickListener {

	// 标题栏
	private TitleView titleView;
	// 客人姓名
	private EditText edCustomerName;
	// 客人电话
	private EditText edCustomerPhone;
	// 来访时间
	private TextView tvFirstTime;
	// 下次回访
	private TextView tvNextTime;
	// 客户等级
	private TextView tvCustomerLevel;
	// 来访类型
	private TextView tvVisitType;
	// 来店渠道
	private TextView tvVisitChannel;
	// 客户地址
	private TextView tvCustomerAddress;
	// 详细地址
	private EditText edCustomerDetailAddress;
	// 目标车型
	private TextView tvTargetType;
	// 工程预算
	private TextView tvBudget;
	// 驾驶室形式
	private TextView tvCab;
	// 车辆轴距
	private TextView tvWheelbase;
	// 所属车辆系列
	private TextView tvSeries;
	// 驱动能源种类
	private TextView tvFuelType;

	// 录音按钮
	private TextView tvRecord;
	// 播放录音
	private GifView ivPaly;
	// 备注
	private EditText edRemarks;
	// 提交
	private TextView tvSubmit;

	
	// 工程预算数据源
	private ArrayList<ParId> dataVisitType = new ArrayList<ParId>();
	// 来店渠道数据源
	private ArrayList<ParId> dataDudget = new ArrayList<ParId>();
	// 来访类型数据源
	private ArrayList<ParId> dataCometype = new ArrayList<ParId>();
	// 客户级别数据源
	private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();
	// 车辆轴距源
	private ArrayList<ParId> dataWheelbase = new ArrayList<ParId>();
	/**
	 * Display names of the wheelbase options currently picked. They are passed back into the
	 * dialog as preselected entries the next time it opens, and are emptied on clear.
	 */
	private ArrayList<String> checkedWheelbase = new ArrayList<String>();
	// 车辆系列源
	private ArrayList<VehicleSycTypeDto> dataSeries = new ArrayList<VehicleSycTypeDto>();
	/**
	 * Display names of the series currently picked, kept for the same preselection as
	 * checkedWheelbase; the matching ids live only in tvSeries' tag.
	 */
	private ArrayList<String> checkedSeries = new ArrayList<String>();
	// 驱动能源种类源
	private ArrayList<ParId> dataFuelType = new ArrayList<ParId>();
	// 驾驶室形式源
	private ArrayList<ParId> dataCabForm = new ArrayList<ParId>();
	// 目标车型数据源
	private ArrayList<TreeNode> dataTargetType = new ArrayList<TreeNode>();

	/**
	 * Always this activity. The anonymous HTTP and dialog callbacks use it for toasts and dialogs.
	 */
	private Context context;
	/**
	 * Read from the intent in initData. getCustomerInfo takes the store member id from it, so
	 * submitting needs the extra to have been supplied.
	 */
	private BusinessRights businessRights;

	/**
	 * 录音
	 */
	private MediaRecorder recorder;
	/**
	 * Absolute path of the latest recording, set by startRecorder and read by uploadRecorder. Each
	 * recording gets a new millisecond-based name, so earlier files are not overwritten.
	 */
	private String fileName;
	/**
	 * Server id of the uploaded recording. startRecorder resets it to empty, and getCustomerInfo
	 * attaches it only when it is non-empty, so a new recording drops the old attachment until its
	 * upload succeeds.
	 */
	private String audioId;
	/**
	 * Server-relative path of the uploaded recording. palyRecorder appends it to
	 * CYHttpConstant.FILEHTTPURL to stream it.
	 */
	private String audioUrl;
	/**
	 * 播放声音
	 */
	public MediaPlayer mediaPlayer;

	/**
	 * The order matters here: the layout must be inflated before bindViews can find views, and
	 * businessRights must be loaded before any submit.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_create_xc_alsyc);
		context = this;
		bindViews();
		initData();
	}

	private void initData() {
		// If the extra is absent this stays null, and getCustomerInfo would then fail when it
		// reads the store member id.
		businessRights = (BusinessRights) getIntent().getSerializableExtra("businessRights");
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("创建奥铃商用车客户登记表");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		edCustomerName = (EditText) findViewById(R.id.edCustomerName);
		edCustomerPhone = (EditText) findViewById(R.id.edCustomerPhone);
		tvFirstTime = (TextView) findViewById(R.id.tvFirstTime);
		tvNextTime = (TextView) findViewById(R.id.tvNextTime);
		tvCustomerLevel = (TextView) findViewById(R.id.tvCustomerLevel);
		tvVisitType = (TextView) findViewById(R.id.tvVisitType);
		tvVisitChannel = (TextView) findViewById(R.id.tvVisitChannel);
		tvCustomerAddress = (TextView) findViewById(R.id.tvCustomerAddress);
		edCustomerDetailAddress = (EditText) findViewById(R.id.edCustomerDetailAddress);
		tvTargetType = (TextView) findViewById(R.id.tvTargetType);
		tvBudget = (TextView) findViewById(R.id.tvBudget);
		tvCab = (TextView) findViewById(R.id.tvCab);
		tvWheelbase = (TextView) findViewById(R.id.tvWheelbase);
		tvSeries = (TextView) findViewById(R.id.tvSeries);
		tvFuelType = (TextView) findViewById(R.id.tvFuelType);
		tvRecord = (TextView) findViewById(R.id.tvRecord);
		// The tag holds the recording state as a Boolean. onClick calls toString on it, so it must
		// be set before the first click; false means idle.
		tvRecord.setTag(false);
		ivPaly = (GifView) findViewById(R.id.ivPaly);
		edRemarks = (EditText) findViewById(R.id.edRemarks);
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);

		tvFirstTime.setOnClickListener(this);
		tvNextTime.setOnClickListener(this);
		tvCustomerLevel.setOnClickListener(this);
		tvVisitType.setOnClickListener(this);
		tvVisitChannel.setOnClickListener(this);
		tvCustomerAddress.setOnClickListener(this);
		tvTargetType.setOnClickListener(this);
		tvBudget.setOnClickListener(this);
		tvCab.setOnClickListener(this);
		tvWheelbase.setOnClickListener(this);
		tvSeries.setOnClickListener(this);
		tvFuelType.setOnClickListener(this);
		tvRecord.setOnClickListener(this);
		ivPaly.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);

		// Lets the multi-line remarks field scroll its own text instead of having an enclosing
		// scroll container steal the drag.
		edRemarks.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This targets the ancestor four levels up, so changing how the layout nests this
				// field changes which view receives the request.
				v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
				// Returning false leaves the event unconsumed, so the EditText still handles
				// focus, cursor and scrolling normally.
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvWheelbase:
			showWheelbase();
			break;
		case R.id.tvFuelType:
			showFuelType();
			break;
		case R.id.tvVisitType:
			showVisitType();
			break;
		case R.id.tvFirstTime:
			// 选择初次来访时间
			DialogUtil.showDateTimeDialog(context, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					// 只能选择3天以内的时间
					 Date befDate = DateUtils.getDateBefore(new Date(),3);
					 Date currDate =new Date();
					 if(befDate.getTime()<=date.getTime()&&date.getTime()<=currDate.getTime()){
						 tvFirstTime.setText(DateUtils.formatDate(date));
					 }else{
						 Toast.makeText(context, "请选择三天以内的日期", Toast.LENGTH_SHORT).show();
					 }
				}

			});
			break;
		case R.id.tvNextTime:
			// 选择下次回访时间
			DialogUtil.showDateTimeDialog(context, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					Date currDate =new Date();
					// Only a date strictly earlier than the current moment is rejected. The
					// comparison is to the millisecond, so the result depends on the time-of-day
					// part of the date the calendar delivers.
					if(date.getTime()<currDate.getTime()){
						Toast.makeText(context, "请选择今天以后的日期", Toast.LENGTH_SHORT).show();
					}else{
					tvNextTime.setText(DateUtils.formatDate(date));}
				}
			});
			break;
		case R.id.tvRecord:
			// A true tag means a recording is in progress, so this click stops and uploads it. A
			// false tag starts a new one. The button's look is switched before the recorder call
			// in both branches.
			if (Boolean.parseBoolean(v.getTag().toString())) {
				tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
				tvRecord.setText("点击说话");
				tvRecord.setTextColor(Color.parseColor("#76A6E3"));
				v.setTag(false);
				stopRecorder();
			} else {
				tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
				tvRecord.setText("点击停止");
				tvRecord.setTextColor(Color.parseColor("#FFFFFF"));
				v.setTag(true);
				// If start fails, startRecorder calls resetRecordButton, which sets the tag back
				// to false and restores the idle look.
				startRecorder();
			}
			break;
		case R.id.ivPaly:
			palyRecorder((GifView) v);
			break;
		case R.id.tvSubmit:
			submitCustomer();
			break;
		case R.id.tvCustomerLevel:
			showComeLevel();
			break;
		case R.id.tvVisitChannel:
			showVisitChannel();
			break;
		case R.id.tvCustomerAddress:
			showArea();
			break;
		case R.id.tvTargetType:
			showTargetType();
			break;
		case R.id.tvBudget:
			showBudget();
			break;
		case R.id.tvCab:
			showCab();
			break;
		case R.id.tvSeries:
			showSeries();
			break;
		default:
			break;
		}
	}

	private void submitCustomer() {
		// checkValue shows its own toast on the first failed rule, so nothing is sent and no
		// progress dialog appears when validation fails.
		if (checkValue()) {
			DialogUtil.showProgress(context);
			CustomerDto customer = getCustomerInfo();
			new CYHttpHelper().createCustomer(context, customer, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					ResponseBean responseBean = new CYHttpUtil().parseResponseBean(new String(arg2));
					// A status of "0" counts as success. Any other status keeps the form open and
					// shows the server's info text.
					if (responseBean.getStatus().equals("0")) {
						ToastUtil.showToast(context, "客户登记表创建成功！");
						// RESULT_OK tells the launching screen that a customer was created before
						// this activity closes.
						setResult(RESULT_OK);
						finish();
					} else {
						ToastUtil.showToast(context, responseBean.getInfo());
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					// The progress dialog is dismissed in both callbacks; otherwise a failed
					// request would leave it on screen.
					DialogUtil.dismissProgress();
					ToastUtil.showToast(context, "客户登记表创建失败！");
				}
			});
		}
	}

	private CustomerDto getCustomerInfo() {
		CustomerDto customer = new CustomerDto();
		// Vehicle style, data source, customer type and vehicle type are fixed for this form; only
		// the fields below come from user input.
		customer.setVehStyle(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode());
		customer.setDatasource("android");
		customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
		customer.setVehType(Constants.VehicleType.XC_ALSYC.getCode());
		// 所属员工
		MemberDto memberDto = new MemberDto();
		// The owning employee is the logged-in user taken from CYSharedUtil, and the store comes
		// from the businessRights intent extra.
		memberDto.setId(CYSharedUtil.getLoginIdInfo().getId());
		customer.setMember(memberDto);
		// 所属门店
		MemberDto businessDto = new MemberDto();
		businessDto.setId(businessRights.getBusinessMemberId());
		customer.setBusinessMember(businessDto);

		// 客户姓名
		customer.setCustomerName(edCustomerName.getText().toString());
		// 手机号码
		customer.setPhone(edCustomerPhone.getText().toString());
		// 首次来访时间
		customer.setLfsj(DateUtils.getDate(tvFirstTime.getText().toString()));
		// 下次回访时间
		customer.setXshfsj(DateUtils.getDate(tvNextTime.getText().toString()));
		// 客户等级
		customer.setCustomerLevel(tvCustomerLevel.getTag().toString());
		// 来访类型
		if (tvVisitType.getTag() != null) {
			// A null tag means the picker was never used, so the field stays unset. After a clear
			// the tag is "", so an empty string is sent instead.
			customer.setLx(tvVisitType.getTag().toString());
		}
		// 来店渠道
		if (tvVisitChannel.getTag() != null) {
			customer.setLdqd(tvVisitChannel.getTag().toString());
		}
		// 所在区域
		if (tvCustomerAddress.getTag() != null) {
			customer.setQyfullname(tvCustomerAddress.getText().toString());// 记录用户所选择的全地址
			customer.setQy(tvCustomerAddress.getTag().toString());// 只记录用户选择的是谁
		}
		// 详细地址
		customer.setAddress(edCustomerDetailAddress.getText().toString());
		// 目标车型
		if (tvTargetType.getTag() != null) {
			// For target type the tag holds the tree node's code, not an id, as set in
			// showTargetType.
			customer.setSycmbcx(tvTargetType.getTag().toString());
		}
		// 工程预算
		if (tvBudget.getTag() != null) {
			customer.setGcys(tvBudget.getTag().toString());
		}
		// 驾驶室形式
		if (tvCab.getTag() != null) {
			customer.setJbjssxs(tvCab.getTag().toString());
		}
		// 车辆轴距
		if (tvWheelbase.getTag() != null) {
			// Wheelbase and series tags hold comma-joined ids with no spaces, such as "3,7", built
			// in their multi-select callbacks.
			customer.setAlcpx(tvWheelbase.getTag().toString());
		}
		// 所属车辆系列
		if (tvSeries.getTag() != null) {
			customer.setJbclxl(tvSeries.getTag().toString());
		}
		// 驱动能源种类
		if (tvFuelType.getTag() != null) {
			customer.setJbryzl(tvFuelType.getTag().toString());
		}
		// 录音id
		if (!TextUtils.isEmpty(audioId)) {
			// The server expects a list of attachment ids; a single recording becomes a
			// one-element list.
			List<String> fjList = new ArrayList<String>();
			fjList.add(audioId);
			customer.setFj(fjList);
		}
		// 备注
		customer.setBz(edRemarks.getText().toString());

		return customer;
	}

	private boolean checkValue() {
		// The checks run in a fixed order and only the first failure is reported. The result turns
		// true only when every branch is passed.
		boolean result = false;
		String name = edCustomerName.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToast(context, "请输入来访客户姓名");
		} else if (!PatternUtil.isChineseChar(name)) {
			ToastUtil.showToast(context, "请输入来访客户的中文名");
		} else {
			String phone = edCustomerPhone.getText().toString().trim();
			// Only the length is checked: after trimming, the number must be exactly 11
			// characters.
			if (TextUtils.isEmpty(phone) || phone.length() != 11) {
				ToastUtil.showToast(context, "请输入正确的来访客户电话");
			} else if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
				ToastUtil.showToast(context, "请选择初次来访时间");
			} else if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
				ToastUtil.showToast(context, "请选择下次回访时间");
			} else if (tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) == 0) {
				ToastUtil.showToast(context, "下次回访时间不能和初次来访时间相同");
			} else if (tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) > 0) {
				ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
			} else if (TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
				ToastUtil.showToast(context, "请选择客户级别");
			} else {
				result = true;
			}
		}
		return result;
	}

	// 驱动能源种类
	private void showFuelType() {
		// An empty cache triggers a fetch. On success the method calls itself again, and the
		// second call takes this branch and shows the dialog.
		if (dataFuelType.size() > 0) {
			final String[] mValue = new String[dataFuelType.size()];
			for (int i = 0; i < dataFuelType.size(); i++) {
				mValue[i] = dataFuelType.get(i).getName();
			}
			// The boolean true selects single-choice mode, so only the int overload of
			// onClickRightBtn fires; the array overload is left empty.
			View dialogView = new CheckDialogView().getDialogView(context,
					"请选择" + CustomerConstants.DLBM.AL_RYZL.getName(), mValue, true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvFuelType.setText(mValue[postion]);
							// The tag takes the option's server id while the text shows its name;
							// both are indexed by the same position because mValue was built in
							// list order.
							tvFuelType.setTag(dataFuelType.get(postion).getIdString());
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvFuelType.setText("");
							tvFuelType.setTag("");
						}
					});
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			new CYHttpHelper().getBaseCustomerInfo(CustomerConstants.DLBM.AL_RYZL.getCode(),
					CustomerConstants.DLBM.AL_RYZL.getLevel(), new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							DialogUtil.dismissProgress();
							// The cache is cleared before refilling so a retry cannot append
							// duplicates. If parsing yields nothing, the cache stays empty and the
							// next tap fetches again.
							dataFuelType.clear();
							dataFuelType.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (dataFuelType.size() > 0) {
								showFuelType();
							} else {
								ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.AL_RYZL.getName() + "失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.AL_RYZL.getName() + "失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	// 所属车辆系列
	private void showSeries() {
		if (dataSeries.size() > 0) {
			final String[] mValue = new String[dataSeries.size()];
			for (int i = 0; i < dataSeries.size(); i++) {
				mValue[i] = dataSeries.get(i).getTreeName();
			}
			// false selects multi-choice mode. The previously chosen names are passed in so the
			// dialog can show them as already checked.
			View dialogView = new CheckDialogView().getDialogView(context, "请选择车辆系列", mValue,
					checkedSeries.toArray(new String[checkedSeries.size()]), false, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
							DialogUtil.dissmissDialog();
							checkedSeries.clear();
							String jbclxl = "";
							// Walks the data in list order rather than the order of the returned
							// positions, so the ids and names always follow the list order. For
							// example, with positions {2,0} over three entries, the first match
							// appends the id of entry 0 with no comma, because the size is 1. The
							// second match appends a comma and then the id of entry 2.
							for (int i = 0; i < dataSeries.size(); i++) {
								if (isChecked(i, postions)) {
									// 所属车辆系列名称
									checkedSeries.add(dataSeries.get(i).getTreeName());
									if (checkedSeries.size() != 1) {
										jbclxl += ",";
									}
									// 所属车辆系列id
									jbclxl += dataSeries.get(i).getId();
								}
							}
							// The list's toString gives "[A, C]", and stripping the brackets
							// leaves "A, C" for display.
							tvSeries.setText(checkedSeries.toString().replace("[", "").replace("]", ""));
							tvSeries.setTag(jbclxl);
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							checkedSeries.clear();
							tvSeries.setText("");
							tvSeries.setTag("");
						}
					});
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			// The series list is requested by a fixed parent key; the response is parsed into
			// VehicleSycTypeDto entries whose tree names are shown.
			new CYHttpHelper().findByParentBh("foton_ollin", new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataSeries.clear();
					dataSeries.addAll(new CYHttpUtil().parseVehicleSycTypeDto(new String(arg2)));
					if (dataSeries.size() > 0) {
						showSeries();
					} else {
						ToastUtil.showToast(context, "获取车辆系列失败，请重新获取");
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(context, "获取车辆系列失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}
	}

	// 车辆轴距
	private void showWheelbase() {
		if (dataWheelbase.size() > 0) {
			final String[] mValue = new String[dataWheelbase.size()];
			for (int i = 0; i < dataWheelbase.size(); i++) {
				mValue[i] = dataWheelbase.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(context,
					"请选择" + CustomerConstants.DLBM.AL_CPX.getName(), mValue,
					checkedWheelbase.toArray(new String[checkedWheelbase.size()]), false, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
							DialogUtil.dissmissDialog();
							checkedWheelbase.clear();
							String alcpx = "";
							// Builds the display names and the comma-joined ids exactly as
							// showSeries does, except that the ids come from getIdString.
							for (int i = 0; i < dataWheelbase.size(); i++) {
								if (isChecked(i, postions)) {
									checkedWheelbase.add(dataWheelbase.get(i).getName());
									if (checkedWheelbase.size() != 1) {
										alcpx += ",";
									}
									alcpx += dataWheelbase.get(i).getIdString();
								}
							}
							tvWheelbase.setText(checkedWheelbase.toString().replace("[", "").replace("]", ""));
							tvWheelbase.setTag(alcpx);
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							checkedWheelbase.clear();
							tvWheelbase.setText("");
							tvWheelbase.setTag("");
						}
					});
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			// Like most pickers here, the base-info request passes a category code plus a level
			// from the same CustomerConstants entry.
			new CYHttpHelper().getBaseCustomerInfo(CustomerConstants.DLBM.AL_CPX.getCode(),
					CustomerConstants.DLBM.AL_CPX.getLevel(), new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							DialogUtil.dismissProgress();
							dataWheelbase.clear();
							dataWheelbase.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (dataWheelbase.size() > 0) {
								showWheelbase();
							} else {
								ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.AL_CPX.getName() + "失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.AL_CPX.getName() + "失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	// 驾驶室形式
	private void showCab() {
		// A single-choice picker for cab form, following the same fetch-cache-reopen flow as
		// showFuelType.
		if (dataCabForm.size() > 0) {
			final String[] mValue = new String[dataCabForm.size()];
			for (int i = 0; i < dataCabForm.size(); i++) {
				mValue[i] = dataCabForm.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(context,
					"请选择" + CustomerConstants.DLBM.AL_JSSXS.getName(), mValue, true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvCab.setText(mValue[postion]);
							tvCab.setTag(dataCabForm.get(postion).getIdString());
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvCab.setText("");
							tvCab.setTag("");
						}
					});
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			new CYHttpHelper().getBaseCustomerInfo(CustomerConstants.DLBM.AL_JSSXS.getCode(),
					CustomerConstants.DLBM.AL_JSSXS.getLevel(), new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							DialogUtil.dismissProgress();
							dataCabForm.clear();
							dataCabForm.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (dataCabForm.size() > 0) {
								showCab();
							} else {
								ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.AL_JSSXS.getName() + "失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.AL_JSSXS.getName() + "失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	// 工程预算
	private void showBudget() {
		// dataVisitType is the cache for the budget options despite its name; tvBudget's tag
		// receives the chosen id.
		if (dataVisitType.size() > 0) {
			final String[] arrayGcys = new String[dataVisitType.size()];
			for (int i = 0; i < dataVisitType.size(); i++) {
				arrayGcys[i] = dataVisitType.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(context,
					"选择" + CustomerConstants.DLBM.AL_GCYS.getName(), arrayGcys, true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvBudget.setText(arrayGcys[postion]);
							tvBudget.setTag(dataVisitType.get(postion).getIdString());
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvBudget.setText("");
							tvBudget.setTag("");
						}
					});
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			new CYHttpHelper().getBaseCustomerInfo(CustomerConstants.DLBM.AL_GCYS.getCode(),
					CustomerConstants.DLBM.AL_GCYS.getLevel(), new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							DialogUtil.dismissProgress();
							dataVisitType.clear();
							dataVisitType.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (dataVisitType.size() > 0) {
								showBudget();
							} else {
								ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.AL_GCYS.getName() + "失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.AL_GCYS.getName() + "失败，请重新获取");
						}
					});
		}
	}

	// 目标车型
	private void showTargetType() {
		if (dataTargetType.size() > 0) {
			// Unlike the flat pickers, this dialog shows a tree. The callback returns the chosen
			// node plus a full path name for display.
			View dialogView = new CheckSycTypeDialogView().getDialogView(context, dataTargetType,
					new CheckSycTypeDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(TreeNode treeNode, String fullName) {
							DialogUtil.dissmissDialog();
							tvTargetType.setText(fullName);
							tvTargetType.setTag(treeNode.getCode());
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvTargetType.setText("");
							tvTargetType.setTag("");
						}
					});
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			new CYHttpHelper().getVehicleTypeEnum(Constants.VehicleType.XC_ALSYC.getCode(), new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] data) {
					DialogUtil.dismissProgress();
					ArrayList<VehicleType> list = new CYHttpUtil().parseVehicleType(new String(data));
					if (list.size() > 0) {
						// The flat vehicle-type list is turned into a tree under a throwaway root,
						// and only the root's children are cached, so the dialog starts at the top
						// level.
						TreeNode root = new TreeNode();
						new CheckSycTypeDialogView().vehicleTypeToTreeNode(list, root);
						dataTargetType.clear();
						dataTargetType.addAll(root.getChildren());
						showTargetType();
					} else {
						ToastUtil.showToast(context, "目标车型列表获取失败，请重新获取");
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] data, Throwable arg3) {
					DialogUtil.dismissProgress();
					ToastUtil.showToast(context, "目标车型列表获取失败，请重新获取");
				}
			});
		}
	}

	// 来店渠道
	private void showVisitChannel() {
		// dataDudget is the cache for the visit-channel options despite its name.
		if (dataDudget.size() > 0) {
			final String[] arrayGcys = new String[dataDudget.size()];
			for (int i = 0; i < dataDudget.size(); i++) {
				arrayGcys[i] = dataDudget.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(context, "选择来店渠道", arrayGcys, true,
					new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvVisitChannel.setText(arrayGcys[postion]);
							tvVisitChannel.setTag(dataDudget.get(postion).getIdString());
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvVisitChannel.setText("");
							tvVisitChannel.setTag("");
						}
					});
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			// This request uses the single-argument overload with only a category key, unlike the
			// code-plus-level calls used by the other pickers.
			new CYHttpHelper().getBaseCustomerInfo("businessLDQD", new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataDudget.clear();
					dataDudget.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
					if (dataDudget.size() > 0) {
						showVisitChannel();
					} else {
						ToastUtil.showToast(context, "获取来店渠道失败，请重新获取");
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					DialogUtil.dismissProgress();
					ToastUtil.showToast(context, "获取来店渠道失败，请重新获取");
				}
			});
		}
	}

	// 客户级别
	private void showComeLevel() {
		if (dataComeLevel.size() > 0) {
			String[] mVehicleTypeValue = new String[dataComeLevel.size()];
			for (int i = 0; i < dataComeLevel.size(); i++) {
				// Each option shows its name and note separated by tabs, but a pick puts only the
				// name into the field. This is why the listener reads from dataComeLevel instead
				// of this array.
				mVehicleTypeValue[i] = dataComeLevel.get(i).getName() + "\t\t\t" + dataComeLevel.get(i).getNote();
			}
			View dialogView = new CheckDialogView().getDialogView(context, "请选择客户级别", mVehicleTypeValue, true,
					new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvCustomerLevel.setText(dataComeLevel.get(postion).getName());
							tvCustomerLevel.setTag(dataComeLevel.get(postion).getIdString());
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvCustomerLevel.setText("");
							tvCustomerLevel.setTag("");
						}
					});
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			new CYHttpHelper().getBaseCustomerInfo("baseKHJB", new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataComeLevel.clear();
					dataComeLevel.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
					if (dataComeLevel.size() > 0) {
						showComeLevel();
					} else {
						ToastUtil.showToast(context, "获取客户级别失败，请重新获取");
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(context, "获取客户级别失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}
	}

	// 所在区域
	private void showArea() {
		// Nothing is cached here: the area dialog is built on every tap. The full path text goes
		// into the field and only the chosen node's id goes into the tag.
		View dialogView = new CheckAreaDialogView().getDialogView(context,
				new CheckAreaDialogView.DialogListener() {

					@Override
					public void onClickRightBtn(ParId parId, String fullName) {
						DialogUtil.dissmissDialog();
						tvCustomerAddress.setText(fullName);
						tvCustomerAddress.setTag(parId.getIdString());
					}

					@Override
					public void onClear() {
						DialogUtil.dissmissDialog();
						tvCustomerAddress.setText("");
						tvCustomerAddress.setTag("");
					}
				});
		DialogUtil.showDialog(context, dialogView);
	}

	// 来访类型
	private void showVisitType() {
		// dataCometype caches the visit-type options and follows the same single-choice
		// fetch-cache-reopen flow.
		if (dataCometype.size() > 0) {
			final String[] customerName = new String[dataCometype.size()];
			for (int i = 0; i < dataCometype.size(); i++) {
				customerName[i] = dataCometype.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(context,
					"请选择" + CustomerConstants.DLBM.AL_LFLX.getName(), customerName, true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvVisitType.setText(customerName[postion]);
							tvVisitType.setTag(dataCometype.get(postion).getIdString());
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvVisitType.setText("");
							tvVisitType.setTag("");
						}
					});
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			new CYHttpHelper().getBaseCustomerInfo(CustomerConstants.DLBM.AL_LFLX.getCode(),
					CustomerConstants.DLBM.AL_LFLX.getLevel(), new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							DialogUtil.dismissProgress();
							dataCometype.clear();
							dataCometype.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (dataCometype.size() > 0) {
								showVisitType();
							} else {
								ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.AL_LFLX.getName() + "失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.AL_LFLX.getName() + "失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	/**
	 * This is a linear search over the positions returned by the dialog. The comparison unboxes
	 * each Integer, so values are compared rather than object identity. An empty array yields
	 * false for every position.
	 */
	private boolean isChecked(int postion, Integer[] checkedPostion) {
		boolean ischecked = false;
		for (int i = 0; i < checkedPostion.length; i++) {
			if (postion == checkedPostion[i]) {
				ischecked = true;
				break;
			}
		}
		return ischecked;
	}

	private void uploadRecorder() {
		// The progress dialog stays up until one of the upload callbacks fires.
		DialogUtil.showProgress(this, "上传中...");
		new CYHttpHelper().uploadFile(fileName, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] data) {
				DialogUtil.dismissProgress();
				String result = new String(data);
				try {
					JSONObject json = new JSONObject(result);
					// The response is expected to contain a "files" array. When several entries
					// exist, the loop keeps overwriting, so the last entry's id and url win.
					JSONArray jsonArray = json.getJSONArray("files");
					for (int i = 0; i < jsonArray.length(); i++) {
						audioId = jsonArray.getJSONObject(i).optString("id");
						audioUrl = jsonArray.getJSONObject(i).optString("url");
					}

					// optString returns "" for a missing key, so a reply without both id and url
					// counts as a failed upload and the play icon stays hidden.
					if (TextUtils.isEmpty(audioId) || TextUtils.isEmpty(audioUrl)) {
						Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
					} else {
						// The play icon appears only after a successful upload, so playback always
						// uses a server url and never the local file.
						ivPaly.setVisibility(View.VISIBLE);
						ivPaly.setMovie(null);
						ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
					}
				} catch (Exception e) {
					// A malformed reply only prints the stack trace. The progress dialog was
					// already dismissed above, so the screen stays usable, but no message is
					// shown.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				DialogUtil.dismissProgress();
				Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void stopRecorder() {
		// MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
		// example after a very short tap. That case releases the recorder and returns without
		// uploading.
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
			return;
		}
		// The recorder is released and nulled before uploading, so onDestroy will not try to stop
		// it again.
		recorder.release();
		recorder = null;
		uploadRecorder();
	}

	/**
	 * Used when prepare or start fails: it frees the recorder and returns the button to its idle
	 * look and false tag, matching the stop branch in onClick.
	 */
	private void resetRecordButton() {
		recorder.release();
		recorder = null;
		tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
		tvRecord.setText("点击说话");
		tvRecord.setTextColor(Color.parseColor("#76A6E3"));
		tvRecord.setTag(false);
	}

	private void startRecorder() {
		// A new recording clears the previous upload's id and url and hides the play control, so
		// the form never submits or plays an older clip.
		audioId = "";
		audioUrl = "";
		ivPaly.setPaused(true);
		ivPaly.setVisibility(View.GONE);
		// The file goes to the root of external storage, named by the current milliseconds with an
		// .amr extension that matches the AMR_NB format set below.
		fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis()
				+ ".amr";
		recorder = new MediaRecorder();
		// MediaRecorder needs this order: source, then output format, then encoder, then output
		// file, before prepare and start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(fileName);
		try {
			recorder.prepare();
			recorder.start();
		} catch (RuntimeException e) {
			e.printStackTrace();
			resetRecordButton();
		} catch (IOException e) {
			e.printStackTrace();
			resetRecordButton();
		}
	}

	private void palyRecorder(final GifView playIcon) {
		// The static play image is swapped for the animated resource while the clip plays. The
		// completion listener swaps it back.
		ivPaly.setBackgroundDrawable(null);
		ivPaly.setMovieResource(R.drawable.v94_icon_audio_paly_anim);
		playIcon.setPaused(false);
		// Any earlier player is released before a new one is created, so repeated taps do not keep
		// several players alive.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.reset();// 重置为初始状态
		try {
			// Streams from the server by joining the base file URL and the uploaded url. Playback
			// starts only once asynchronous preparation finishes, in onPrepared.
			mediaPlayer.setDataSource(CYHttpConstant.FILEHTTPURL + audioUrl);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();// 播放
				}
			});
			mediaPlayer.prepareAsync();// 缓冲
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					playIcon.setPaused(true);
					ivPaly.setMovie(null);
					ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
				}
			});
		} catch (IllegalArgumentException e) {
			// Failures while setting up the source only print a trace. The icon keeps its animated
			// look in that case, because the completion listener never fires.
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops playback and resets the icon through stopPlay; the player
		// itself is released only in onDestroy.
		stopPlay();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If the screen is destroyed mid-recording, stop is attempted and its exception ignored.
		// The recorder is then always released, and no upload happens on this path.
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void stopPlay() {
		// The icon is reset to the static play image first, whatever the state of the player.
		ivPaly.setPaused(true);
		ivPaly.setMovie(null);
		ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		} else if (mediaPlayer != null) {
			// Cancels a pending prepareAsync, so the clip does not start after the screen left.
			mediaPlayer.reset();
		}
	}
}
