/*
 * Collects one new customer registration on a single screen and submits it to the server as a
 * CustomerDto. Tapping a field opens a picker. Most option lists are fetched the first time
 * through CYHttpHelper, cached in the list fields, and shown by the method calling itself again.
 * Each picker writes the display text into its view and the server id into the view's tag, and
 * getCustomerInfo later reads these tags back. A voice note can be recorded to an AMR file,
 * uploaded, and played back from the server, and its returned id is attached to the submission.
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
import com.taltalia.model.VehicleBrand;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:东风商用车客户登记表创建
 * <p/>
 */
public class CreateCustomerXCDFSYCActivity extends FragmentActivity implements View.OnClickListener {

	private Context context;
	private TitleView titleView;

	private EditText edCustomerName;
	private EditText edCustomerPhone;

	private TextView tvFirstTime;
	private TextView tvNextTime;
	private TextView tvCustomerLevel;
	private TextView tvVisitType;
	private TextView tvVisitChannel;
	private TextView tvCustomerAddress;
	private EditText edCustomerDetailAddress;
	private TextView tvVehicleBrand;
	private TextView tvTargetType;
	private TextView tvbuyType;
	private TextView tvBudget;
	private TextView tvRecord;
	/**
	 * Player for the uploaded voice note. It is created anew for each playback, reset by stopPlay
	 * when the screen pauses, and released in onDestroy.
	 */
	public MediaPlayer mediaPlayer;
	/**
	 * Recorder for the voice note. startRecorder creates it, and stopRecorder, recordFailed or
	 * onDestroy release it. While the tvRecord tag reads true, it has been started.
	 */
	private MediaRecorder recorder;
	/**
	 * Path of the most recent recording on external storage, which uploadRecorder sends.
	 */
	private String fileName;
	private GifView ivPaly;
	private EditText edRemarks;
	private TextView tvSubmit;

	/**
	 * Holds the purchase budget options (dictionary "vehicleGCYS") used by showBudget. It is empty
	 * until the first successful fetch.
	 */
	private ArrayList<ParId> dataVisitType = new ArrayList<ParId>();
	/**
	 * Holds the visit channel options (dictionary "businessLDQD") used by showVisitChannel.
	 */
	private ArrayList<ParId> dataDudget = new ArrayList<ParId>();
	/**
	 * Holds the visit type options used by showVisitType, fetched by the KHLFLX path code.
	 */
	private ArrayList<ParId> dataCometype = new ArrayList<ParId>();
	private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();// 客户级别
	private ArrayList<TreeNode> dataTargetType = new ArrayList<TreeNode>();// 目标车型
	private ArrayList<ParId> dataBuyType = new ArrayList<ParId>();// 购车类型
	private ArrayList<VehicleBrand> dataBrand = new ArrayList<VehicleBrand>();// 品牌选择

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_create_xc_dfsyc);
		context = this;

		// Views must be bound before anything reads them. bindViews also sets the tvRecord tag to
		// false, which onClick and onDestroy parse.
		bindViews();
		initData();
	}

	/**
	 * Sales-rights object passed in through the intent. Its business member id is used both as the
	 * brand lookup key and as the submission's business member, so the intent must carry it.
	 */
	private BusinessRights businessRights;

	private void initData() {

		businessRights = (BusinessRights) getIntent().getSerializableExtra(
				"businessRights");

	}

	private void bindViews() {

		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("创建东风商用车客户登记表");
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
		tvVehicleBrand = (TextView) findViewById(R.id.tvVehicleBrand);
		tvTargetType = (TextView) findViewById(R.id.tvTargetType);
		tvbuyType = (TextView) findViewById(R.id.tvbuyType);
		tvBudget = (TextView) findViewById(R.id.tvBudget);
		tvRecord = (TextView) findViewById(R.id.tvRecord);
		// The tag works as the recording flag: true means a recording is running. It must start
		// non-null, because onClick and onDestroy call getTag().toString() on it.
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
		tvVehicleBrand.setOnClickListener(this);
		tvTargetType.setOnClickListener(this);
		tvbuyType.setOnClickListener(this);
		tvBudget.setOnClickListener(this);
		tvRecord.setOnClickListener(this);
		ivPaly.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		// Returns false so the EditText still handles the touch itself. Before that, it asks its
		// fourth ancestor not to intercept the gesture, and Android passes this request on to the
		// ancestors above it, so drags stay with the remarks field. This depends on the layout
		// nesting: each getParent() step must exist.
		edRemarks.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().getParent().getParent().getParent()
						.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvVisitType: // 来访客户类型

			showVisitType();

			break;

		// The chosen first-visit date is accepted only if it lies, inclusive at both ends, between
		// the instant getDateBefore returns for 3 and the current instant. Anything outside that
		// range leaves the field unchanged and shows a toast.
		case R.id.tvFirstTime: // 初次来访时间
			DialogUtil.showDateTimeDialog(context, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {

					DialogUtil.dismissCaldroidDialog();
					Date befDate = DateUtils.getDateBefore(new Date(), 3);
					Date currDate = new Date();
					if (befDate.getTime() <= date.getTime()
							&& date.getTime() <= currDate.getTime()) {
						tvFirstTime.setText(DateUtils.formatDate(date));
					} else {
						Toast.makeText(context, "请选择三天以内的日期",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			break;
		case R.id.tvNextTime: // 下次回访时间

			// A next-visit date is rejected only when it is strictly earlier than the current
			// instant. The accepted date is formatted with the same DateUtils.formatDate as the
			// first-visit field, and checkValue compares the two texts.
			DialogUtil.showDateTimeDialog(context, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {

					DialogUtil.dismissCaldroidDialog();
					Date currDate = new Date();
					if (date.getTime() < currDate.getTime()) {
						Toast.makeText(context, "请选择今天以后的日期",
								Toast.LENGTH_SHORT).show();
					} else {
						tvNextTime.setText(DateUtils.formatDate(date));
					}
				}
			});
			break;

		// Toggles on the tag. If it is true, the button UI is reset and stopRecorder runs, which
		// uploads when the stop succeeds. If it is false, the tag is set to true before
		// startRecorder, and recordFailed sets it back to false if the recorder cannot start.
		case R.id.tvRecord: // 录音开始/停止
			if (Boolean.parseBoolean(v.getTag().toString())) {
				tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
				tvRecord.setText("点击说话");
				tvRecord.setTextColor(Color.parseColor("#76A6E3"));
				v.setTag(false);// 停止录音
				stopRecorder();// 停止录音，上传
			} else {
				tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
				tvRecord.setText("点击停止");
				tvRecord.setTextColor(Color.parseColor("#FFFFFF"));
				v.setTag(true);// 开始录音
				startRecorder();// 开始录音
			}
			break;

		case R.id.ivPaly: // 播放录音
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
		case R.id.tvbuyType:
			showBuyType();
			break;
		case R.id.tvBudget:
			showBudget();
			break;
		case R.id.tvVehicleBrand: // 东风
			showSysBrand();
			break;
		}
	}

	/**
	 * 
	 * @Description:上传客户登记表
	 * @return: void
	 */
	private void submitCustomer() {
		// Nothing is sent unless validation passes, and the failed rule has already shown its own
		// toast.
		if (checkValue()) {
			DialogUtil.showProgress(context);
			CustomerDto customer = getCustomerInfo();

			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			cyHttpHelper.createCustomer(context, customer,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							CYHttpUtil cyHttpUtil = new CYHttpUtil();
							ResponseBean responseBean = cyHttpUtil
									.parseResponseBean(new String(responseBody));
							// The server reports success with status "0". Only then does the
							// screen return RESULT_OK to its caller and close. Any other status
							// shows the server's info text and keeps the form open for another
							// try.
							if (responseBean.getStatus().equals("0")) {
								ToastUtil.showToast(context, "客户登记表创建成功！");
								setResult(RESULT_OK);
								CreateCustomerXCDFSYCActivity.this.finish();
							} else {
								ToastUtil.showToast(context,
										responseBean.getInfo());
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// The progress dialog is dismissed on both outcomes, so the form stays
							// usable after a network error.
							DialogUtil.dismissProgress();
							ToastUtil.showToast(context, "客户登记表创建失败！");
						}
					});
		}

	}

	private String audioId;
	private String audioUrl;

	/**
	 * 
	 * @Description:封装客户登记表
	 * @return
	 * @return: CustomerDto
	 */
	private CustomerDto getCustomerInfo() {

		// Vehicle style, vehicle type, data source and customer type are fixed for this form.
		// Everything else comes from the views.
		CustomerDto customer = new CustomerDto();
		customer.setVehStyle(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode());
		customer.setDatasource("android");
		customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);// 意向客户
		customer.setVehType(Constants.VehicleType.XC_DFSYC.getCode());
		MemberDto memberDto = new MemberDto();
		// The creating sales member is the logged-in user, read from CYSharedUtil at submit time.
		memberDto.setId(CYSharedUtil.getLoginIdInfo().getId());
		customer.setMember(memberDto);// 创建销售
		MemberDto businessDto = new MemberDto();
		businessDto.setId(businessRights.getBusinessMemberId());
		customer.setBusinessMember(businessDto);// 驻店销售顾问id
		customer.setCustomerName(edCustomerName.getText().toString());
		customer.setPhone(edCustomerPhone.getText().toString());
		customer.setLfsj(DateUtils.getDate(tvFirstTime.getText().toString()));
		customer.setXshfsj(DateUtils.getDate(tvNextTime.getText().toString()));
		// No null check is needed here. checkValue rejects an empty level text, and the level
		// picker always sets the text and the tag together.
		customer.setCustomerLevel(tvCustomerLevel.getTag().toString());
		// A tag is null only when its picker was never used. A cleared picker sets the tag to "",
		// so that field is still sent, as an empty string.
		if (tvVisitType.getTag() != null) {
			customer.setLx(tvVisitType.getTag().toString());
		}

		if (tvVisitChannel.getTag() != null) {
			customer.setLdqd(tvVisitChannel.getTag().toString());// 来店渠道
		}

		if (tvCustomerAddress.getTag() != null) {

			// The area sends both the readable full name from the text and the id string from the
			// tag.
			customer.setQyfullname(tvCustomerAddress.getText().toString());// 所在区域
			customer.setQy(tvCustomerAddress.getTag().toString());// 所在区域
		}
		customer.setAddress(edCustomerDetailAddress.getText().toString());// 具体区域
		if (tvVehicleBrand.getTag() != null) {
			// With multi-select, this tag holds comma-joined ids with a trailing comma, for
			// example "idA,idC,".
			customer.setSycpinpai(tvVehicleBrand.getTag().toString());// 意向品牌
		}
		if (tvTargetType.getTag() != null) {
			customer.setSycmbcx(tvTargetType.getTag().toString());// 目标车型
		}
		if (tvBudget.getTag() != null) {
			customer.setGcys(tvBudget.getTag().toString());// 购车预算
		}
		if (tvbuyType.getTag() != null) {
			customer.setGclx(tvbuyType.getTag().toString());// 购车类型
		}

		// audioId is non-empty only after a successful upload, and startRecorder clears it. So
		// only the latest uploaded note is attached, as the single element of the list.
		if (!TextUtils.isEmpty(audioId)) {

			List<String> fjList = new ArrayList<String>();
			fjList.add(audioId);
			customer.setFj(fjList);
		}

		customer.setBz(edRemarks.getText().toString());// 备注
		return customer;
	}

	private boolean checkValue() {

		// Rules are checked in order and only the first failure is reported. Name and phone are
		// trimmed for checking, but getCustomerInfo sends the untrimmed text.
		String customerName = edCustomerName.getText().toString().trim();
		if (TextUtils.isEmpty(customerName)) {
			ToastUtil.showToast(context, "请输入来访客户姓名");
		} else if (!PatternUtil.isChineseChar(customerName)) {
			ToastUtil.showToast(context, "请输入来访客户的中文名");
		} else {
			String customerPhone = edCustomerPhone.getText().toString().trim();
			// The trimmed phone must be exactly 11 characters. For example, a 10-character entry
			// fails, and a 12-character entry fails too. The content of the characters is not
			// checked here.
			if (TextUtils.isEmpty(customerPhone) || customerPhone.length() != 11) {
				ToastUtil.showToast(context, "请输入正确的来访客户电话");
			} else if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
				ToastUtil.showToast(context, "请选择初次来访时间");
			} else if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
				ToastUtil.showToast(context, "请选择下次回访时间");
			} else if (tvFirstTime.getText().toString()
					.compareTo(tvNextTime.getText().toString()) == 0) {
				ToastUtil.showToast(context, "下次回访时间不能和初次来访时间相同");
			} else if (tvFirstTime.getText().toString()
					.compareTo(tvNextTime.getText().toString()) > 0) {
				ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
				// 下次回访日期不能比初次来访日期早
			}

			else if (TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
				ToastUtil.showToast(context, "请选择客户级别");
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * @Description:东风品牌
	 * @return: void
	 */
	private void showSysBrand() {

		// Brands support multi-select. The dialog receives every brand name plus the names whose
		// checked flag is set, so earlier choices show as pre-checked.
		if (dataBrand.size() > 0) {
			final String[] brandName = new String[dataBrand.size()];
			for (int i = 0; i < dataBrand.size(); i++) {
				brandName[i] = dataBrand.get(i).getTreeName();
			}
			List<String> checkedData = new ArrayList<String>();
			for (int i = 0; i < dataBrand.size(); i++) {
				if (dataBrand.get(i).isChecked()) {
					checkedData.add(dataBrand.get(i).getTreeName());
				}
			}
			String[] checkDataArr = checkedData.toArray(new String[checkedData
					.size()]);
			View dialogBrand = new CheckDialogView().getDialogView(context,
					"请选择商用车品牌", brandName, checkDataArr, true,
					new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvVehicleBrand.setText(brandName[postion]);
							tvVehicleBrand.setTag(dataBrand.get(postion)
									.getId());

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
							DialogUtil.dissmissDialog();
							StringBuffer txtBuffer = new StringBuffer();
							StringBuffer pinpaiBuffer = new StringBuffer();
							for (int i = 0; i < dataBrand.size(); i++) {
								boolean isChecked = false;
								for (int j = 0; j < postions.length; j++) {
									if (i == postions[j]) {
										isChecked = true;
									}
								}
								dataBrand.get(i).setChecked(isChecked);
							}
							for (VehicleBrand brand : dataBrand) {
								if (brand.isChecked()) {
									txtBuffer
											.append(brand.getTreeName() + ",");
									pinpaiBuffer.append(brand.getId() + ",");
								}
							}
							if (!TextUtils.isEmpty(txtBuffer.toString())) {

								tvVehicleBrand.setText(txtBuffer.toString());
								tvVehicleBrand.setTag(pinpaiBuffer.toString());
							}
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvVehicleBrand.setText("");
							tvVehicleBrand.setTag("");
						}
					});
			DialogUtil.showDialog(context, dialogBrand);
		} else {

			// 品牌从网上获得
			DialogUtil.showProgress(this);
			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			cyHttpHelper.getVehicleBrand(
					businessRights.getBusinessMemberId(),
					"028f8ebd02bb425d96d6bd1287ae9a37",//东风品牌 代码
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							CYHttpUtil cyHttpUtil = new CYHttpUtil();
							// Clearing before addAll makes the cache hold only this response, so a
							// repeated fetch cannot produce duplicates.
							dataBrand.clear();
							dataBrand.addAll(cyHttpUtil
									.parseVehicleBrand(new String(responseBody)));
							if (dataBrand.size() > 0) {
								showSysBrand();
							} else {
								ToastUtil.showToast(context, "获取商用车品牌列表失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(context, "获取商用车品牌列表失败，请重新获取");
						}
					});
		}
	}

	/**
	 * @Description:购车预算
	 * @return: void
	 */
	private void showBudget() {

		// Budget options are cached in dataVisitType. The selected position's getIdString()
		// becomes the tag that getCustomerInfo sends as gcys.
		if (dataVisitType.size() > 0) {

			final String[] arrayGcys = new String[dataVisitType.size()];

			for (int i = 0; i < dataVisitType.size(); i++) {
				arrayGcys[i] = dataVisitType.get(i).getName();

			}

			View dialogGcys = new CheckDialogView().getDialogView(context,
					"选择购车预算", arrayGcys, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postions) {
							DialogUtil.dissmissDialog();
							tvBudget.setText(arrayGcys[postions]);
							tvBudget.setTag(dataVisitType.get(postions)
									.getIdString());

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvBudget.setText("");
							tvBudget.setTag("");
						}
					});

			DialogUtil.showDialog(context, dialogGcys);
		} else {

			DialogUtil.showProgress(CreateCustomerXCDFSYCActivity.this);
			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			// The budget options are loaded from the "vehicleGCYS" base dictionary and parsed with
			// parseGcys, the same parser the other dictionary lists use.
			cyHttpHelper.getBaseCustomerInfo("vehicleGCYS",
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							CYHttpUtil cyHttpUtil = new CYHttpUtil();

							dataVisitType.clear();
							dataVisitType.addAll(cyHttpUtil
									.parseGcys(new String(responseBody)));
							if (dataVisitType.size() > 0) {

								showBudget();
							} else {
								ToastUtil.showToast(context, "获取购车预算失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(context, "获取购车预算失败，请重新获取");
						}
					});
		}
	}

	/**
	 * 
	 * @Description:购车类型
	 * @return: void
	 */
	private void showBuyType() {

		if (dataBuyType.size() > 0) {
			final String[] mVehicleTypeValue = new String[dataBuyType.size()];

			for (int i = 0; i < dataBuyType.size(); i++) {
				mVehicleTypeValue[i] = dataBuyType.get(i).getName();

			}

			View dialogBuyType = new CheckDialogView().getDialogView(context,
					"请选择购车类型", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postions) {
							DialogUtil.dissmissDialog();
							tvbuyType.setText(mVehicleTypeValue[postions]);
							tvbuyType.setTag(dataBuyType.get(postions)
									.getIdString());

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvbuyType.setText("");
							tvbuyType.setTag("");
						}
					});

			DialogUtil.showDialog(context, dialogBuyType);
		} else {

			DialogUtil.showProgress(CreateCustomerXCDFSYCActivity.this);
			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			// Purchase types come from the dictionary path lookup, using the code and level of
			// CustomerConstants.DLBM.GCLX.
			cyHttpHelper.findDictionaryByPathCode(CustomerConstants.DLBM.GCLX.getCode(),
					CustomerConstants.DLBM.GCLX.getLevel(), new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							CYHttpUtil cyHttpUtil = new CYHttpUtil();

							dataBuyType.clear();
							dataBuyType.addAll(cyHttpUtil.parseGcys(new String(
									responseBody)));
							if (dataBuyType.size() > 0) {
								showBuyType();
							} else {
								ToastUtil.showToast(context, "获取购车类型失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(context, "获取购车类型失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	/**
	 * @Description:目标车型
	 * @return: void
	 */
	private void showTargetType() {

		// dataTargetType holds the top-level tree nodes. The dialog returns the chosen node
		// together with a full display name, and only the node's code is stored as the tag.
		if (dataTargetType.size() > 0) {

			View dialogTargetType = new CheckSycTypeDialogView()
					.getDialogView(context, dataTargetType,

					new CheckSycTypeDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(TreeNode treeNode,
								String fullName) {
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

			DialogUtil.showDialog(context, dialogTargetType);
		} else {

			DialogUtil.showProgress(CreateCustomerXCDFSYCActivity.this);
			// 目标车型从网上获得

			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			cyHttpHelper.getVehicleTypeEnum(
					Constants.VehicleType.XC_DFSYC.getCode(),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							CYHttpUtil cyHttpUtil = new CYHttpUtil();
							ArrayList<VehicleType> data = cyHttpUtil
									.parseVehicleType(new String(responseBody));

							if (data.size() > 0) {
								// The flat list of vehicle types is turned into a tree under a
								// temporary root. Only the root's children are cached, so the
								// dialog starts at the first real level.
								TreeNode root = new TreeNode();

								CheckSycTypeDialogView dialogView = new CheckSycTypeDialogView();
								dialogView.vehicleTypeToTreeNode(data, root);
								dataTargetType.clear();
								dataTargetType.addAll(root.getChildren());
								showTargetType();
							} else {
								ToastUtil.showToast(context, "目标车型列表获取失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(context, "目标车型列表获取失败，请重新获取");
						}
					});

		}
	}

	/**
	 * 
	 * @Description:来店渠道
	 * @return: void
	 */
	private void showVisitChannel() {
		// Visit channel options are cached in dataDudget and loaded from the "businessLDQD"
		// dictionary.
		if (dataDudget.size() > 0) {
			final String[] arrayGcys = new String[dataDudget.size()];
			for (int i = 0; i < dataDudget.size(); i++) {
				arrayGcys[i] = dataDudget.get(i).getName();

			}
			View dialog = new CheckDialogView().getDialogView(context,
					"选择来店渠道", arrayGcys, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postions) {
							DialogUtil.dissmissDialog();
							tvVisitChannel.setText(arrayGcys[postions]);
							tvVisitChannel.setTag(dataDudget.get(postions)
									.getIdString());

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvVisitChannel.setText("");
							tvVisitChannel.setTag("");
						}
					});
			DialogUtil.showDialog(context, dialog);
		} else {

			DialogUtil.showProgress(CreateCustomerXCDFSYCActivity.this);
			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			cyHttpHelper.getBaseCustomerInfo("businessLDQD",
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							CYHttpUtil cyHttpUtil = new CYHttpUtil();

							dataDudget.clear();
							dataDudget.addAll(cyHttpUtil.parseGcys(new String(
									responseBody)));
							if (dataDudget.size() > 0) {

								showVisitChannel();
							} else {
								ToastUtil.showToast(context, "获取来店渠道失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(context, "获取来店渠道失败，请重新获取");
						}
					});
		}

	}

	/**
	 * 
	 * @Description:客户级别
	 * @return: void
	 */
	private void showComeLevel() {
		if (dataComeLevel.size() > 0) {
			final String[] mVehicleTypeValue = new String[dataComeLevel.size()];

			for (int i = 0; i < dataComeLevel.size(); i++) {
				// Each row shows the level name and its note, separated by three tabs. Only the
				// plain name is written back into the view.
				mVehicleTypeValue[i] = dataComeLevel.get(i).getName()
						+ "\t\t\t" + dataComeLevel.get(i).getNote();

			}

			View dialog = new CheckDialogView().getDialogView(context,
					"请选择客户级别", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postions) {
							DialogUtil.dissmissDialog();
							tvCustomerLevel.setText(dataComeLevel
									.get(postions).getName());
							tvCustomerLevel.setTag(dataComeLevel
									.get(postions).getIdString());

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvCustomerLevel.setText("");
							tvCustomerLevel.setTag("");
						}
					});
			DialogUtil.showDialog(context, dialog);
		} else {

			DialogUtil.showProgress(CreateCustomerXCDFSYCActivity.this);
			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			cyHttpHelper.getBaseCustomerInfo("baseKHJB",
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							CYHttpUtil cyHttpUtil = new CYHttpUtil();

							dataComeLevel.clear();
							dataComeLevel.addAll(cyHttpUtil.parseGcys(new String(
									responseBody)));
							if (dataComeLevel.size() > 0) {

								showComeLevel();
							} else {
								ToastUtil.showToast(context, "获取客户级别失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(context, "获取客户级别失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}

	}

	// 所在区域 先选择省份，再选择城市，再选择区县
	private void showArea() {

		// The area list is not cached here. The dialog is built anew on every tap and returns the
		// combined ParId and full name of the final choice.
		View areaDialog = new CheckAreaDialogView().getDialogView(context,
				new com.taltalia.widget.CheckAreaDialogView.DialogListener() {

					@Override
					public void onClickRightBtn(ParId parIdAll, String fullName) {
						DialogUtil.dissmissDialog();
						tvCustomerAddress.setText(fullName);
						tvCustomerAddress.setTag(parIdAll.getIdString());
					}

					@Override
					public void onClear() {
						DialogUtil.dissmissDialog();
						tvCustomerAddress.setText("");
						tvCustomerAddress.setTag("");
					}
				});
		DialogUtil.showDialog(context, areaDialog);
	}

	/**
	 * 
	 * @Description:来访客户类型
	 * @return: void
	 */
	private void showVisitType() {

		if (dataCometype.size() > 0) {
			final String[] customerName = new String[dataCometype.size()];

			for (int i = 0; i < dataCometype.size(); i++) {
				customerName[i] = dataCometype.get(i).getName();

			}
			// The title and the error toasts both use the display name of the KHLFLX dictionary,
			// so the wording follows that constant.
			View dialog = new CheckDialogView().getDialogView(context, "请选择"
					+ CustomerConstants.DLBM.KHLFLX.getName(), customerName, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postions) {
							DialogUtil.dissmissDialog();
							tvVisitType.setText(customerName[postions]);
							tvVisitType.setTag(dataCometype.get(postions)
									.getIdString());

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvVisitType.setText("");
							tvVisitType.setTag("");
						}
					});

			DialogUtil.showDialog(context, dialog);
		} else {

			DialogUtil.showProgress(CreateCustomerXCDFSYCActivity.this);
			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			cyHttpHelper.findDictionaryByPathCode(CustomerConstants.DLBM.KHLFLX.getCode(),
					CustomerConstants.DLBM.KHLFLX.getLevel(), new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							CYHttpUtil cyHttpUtil = new CYHttpUtil();

							dataCometype.clear();
							dataCometype.addAll(cyHttpUtil.parseGcys(new String(
									responseBody)));
							if (dataCometype.size() > 0) {

								showVisitType();
							} else {
								ToastUtil.showToast(context, "获取"
										+ CustomerConstants.DLBM.KHLFLX.getName() + "失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(context, "获取"
									+ CustomerConstants.DLBM.KHLFLX.getName() + "失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}

	}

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

		// The file at fileName is sent, and the response is expected to be a JSON object with a
		// "files" array.
		DialogUtil.showProgress(this, "上传中...");

		CYHttpHelper cyHttpHelper = new CYHttpHelper();
		cyHttpHelper.uploadFile(fileName, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {

				DialogUtil.dismissProgress();
				String res = new String(responseBody);
				try {
					JSONObject jsonObject = new JSONObject(res);
					JSONArray jsonArray = jsonObject.getJSONArray("files");

					// If the array holds several entries, each iteration overwrites the pair, so
					// the last entry wins. optString returns "" for a missing key, which leads to
					// the failure toast below.
					for (int i = 0; i < jsonArray.length(); i++) {
						audioId = jsonArray.getJSONObject(i).optString("id");
						audioUrl = jsonArray.getJSONObject(i).optString("url");
					}

					if (!TextUtils.isEmpty(audioId)
							&& !TextUtils.isEmpty(audioUrl)) {
						// The play icon appears only when both the id and the URL arrived.
						// setMovie(null) shows the static play background instead of the
						// animation.
						ivPaly.setVisibility(View.VISIBLE);
						ivPaly.setMovie(null);
						ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
					} else {
						Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (Exception e) {
					// A malformed body, such as one without "files", ends up here. Only the stack
					// trace is printed, and the progress dialog is already gone.
					e.printStackTrace();

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				DialogUtil.dismissProgress();
				Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * 
	 * @Description:结束录音
	 * @return: void
	 */
	private void stopRecorder() {

		try {
			// MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
			// example when stop is tapped right after start. In that case the recorder is released
			// and nothing is uploaded.
			recorder.stop();
		} catch (RuntimeException e) {
			e.printStackTrace();
			recorder.release();
			return;
		}
		recorder.release();
		uploadRecorder();

	}

	/**
	 * 
	 * @Description:开始录音
	 * @return: void
	 */
	private void startRecorder() {

		// The previous note is dropped before recording begins, so a failed upload cannot leave
		// the earlier id attached to the submission.
		audioId = "";
		audioUrl = "";
		ivPaly.setPaused(true);
		ivPaly.setVisibility(View.GONE);

		// The file name comes from the current time in milliseconds, for example ".../12345.amr",
		// so each recording gets its own file.
		fileName = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + System.currentTimeMillis() + ".amr";
		recorder = new MediaRecorder();
		// Android requires this setup order: audio source, output format, encoder, output file,
		// then prepare and start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(fileName);
		try {
			recorder.prepare();
			recorder.start();
		} catch (RuntimeException e) {
			e.printStackTrace();
			recordFailed();
		} catch (IOException e) {
			e.printStackTrace();
			recordFailed();
		}

	}

	private void recordFailed() {
		// Releases the half-set-up recorder and restores the idle button look and a false tag. A
		// later tap then starts a fresh recording instead of trying to stop this one.
		recorder.release();
		recorder = null;
		tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
		tvRecord.setText("点击说话");
		tvRecord.setTextColor(Color.parseColor("#76A6E3"));
		tvRecord.setTag(false);
	}

	/**
	 * 
	 * @Description:播放录音
	 * @return: void
	 */
	private void palyRecorder(final GifView playIcon) {

		// Replaces the static icon with the animated one until completion, or until stopPlay
		// restores it.
		ivPaly.setBackgroundDrawable(null);
		ivPaly.setMovieResource(R.drawable.v94_icon_audio_paly_anim);
		playIcon.setPaused(false);
		// Only one player is kept at a time. An earlier one is released before a new one is made.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.reset();
		try {
			// Playback streams the uploaded copy, built from the file base URL plus the URL
			// returned by the upload, not the local file.
			mediaPlayer.setDataSource(CYHttpConstant.FILEHTTPURL + audioUrl);
			// prepareAsync() returns at once; playback starts when the remote source is ready.
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.prepareAsync();
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							playIcon.setPaused(true);
							ivPaly.setMovie(null);
							ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
						}
					});

		} catch (IllegalArgumentException e) {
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
		// Pausing stops or cancels playback and restores the icon. The player itself is released
		// only in onDestroy.
		stopPlay();

	}

	@Override
	protected void onDestroy() {
		// A recording still running when the screen is destroyed is stopped, and a stop failure is
		// ignored. The recorder is then released without being uploaded.
		if (Boolean.parseBoolean(tvRecord.getTag().toString()) && recorder != null) {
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
		super.onDestroy();
	}

	private void stopPlay() {

		// The icon is restored before the player is handled, so it resets even when no player
		// exists yet.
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
