/*
 * Runs a form screen that collects a customer record, validates it and posts it as a CustomerDto
 * through CYHttpHelper.createCustomer. Each picker field loads its option list from the server on
 * first tap, caches it in one of the ArrayList fields, then calls itself again to show a
 * CheckDialogView. The chosen label goes into the TextView's text and the chosen id into its tag,
 * and getCustomerInfo later reads those tags. The record button toggles a MediaRecorder through
 * startRecorder and stopRecorder. A clean stop uploads the AMR file, keeping the returned id for
 * submission and the URL for playback in palyRecorder. onPause stops playback, and onDestroy
 * releases any recorder still running and the player.
 */
package com.taltalia.newregistform;

import android.app.Activity;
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
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.Customer;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.widget.CheckAreaDialogView;
import com.taltalia.widget.CheckDialogView;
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

/***
 * 创建小金杯商用车客户
 */
public class CreateCustomerXCXJBSYCActivity extends FragmentActivity implements View.OnClickListener {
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
	private TextView tvSeries;
	private TextView tvBudget;
	/**
	 * Its tag holds a Boolean that is true while recording; onClick, resetRecordButton and
	 * onDestroy all read or reset it, so it must stay in step with the recorder's real state.
	 */
	private TextView tvRecord;
	/**
	 * Play control for the uploaded recording; it is hidden when a new recording starts and shown
	 * again only after an upload returns both an id and a URL.
	 */
	private GifView ivPaly;
	private EditText edRemarks;
	private TextView tvSubmit;

	private Context context;
	// MediaRecorder类就是用来录制音频的，所有录制操作所需的方法都由它来提供。
	private MediaRecorder recorder;
	/**
	 * Replaced on each play tap after the old one is released; onPause resets it and onDestroy
	 * releases and nulls it, so it is null before the first play.
	 */
	public MediaPlayer mediaPlayer;
	/**
	 * Absolute path of the latest recording, set by startRecorder and read by uploadRecorder.
	 */
	private String fileName;
	/**
	 * Id the upload service returned for the latest recording; startRecorder clears it to empty,
	 * and getCustomerInfo attaches it only when it is non-empty.
	 */
	private String audioId;
	/**
	 * Path appended to CYHttpConstant.FILEHTTPURL to play the uploaded recording.
	 */
	private String audioUrl;
	/**
	 * Read from the launching intent; getCustomerInfo takes the business member id from it.
	 */
	private BusinessRights businessRights;

	/**
	 * Each option list here starts empty and is filled by its picker's first successful request; a
	 * list that is still empty makes the next tap fetch again.
	 */
	private ArrayList<ParId> dataVisitType = new ArrayList<ParId>();// 购车预算
	private ArrayList<ParId> dataDudget = new ArrayList<ParId>();// 来访渠道
	private ArrayList<ParId> dataCometype = new ArrayList<ParId>();// 来访类型
	private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();// 客户级别
	private ArrayList<VehicleSycTypeDto> dataSeries = new ArrayList<VehicleSycTypeDto>();// 车辆系列
	/**
	 * Names of the series chosen at the last confirm, passed back to the dialog as the preselected
	 * items and replaced on each confirm or clear.
	 */
	private ArrayList<String> checkedSeries = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_create_xc_xjbsyc);
		this.context = CreateCustomerXCXJBSYCActivity.this;
		// Views and listeners are bound before the intent extra is read; the business rights are
		// needed only at submit time.
		bindViews();
		initData();
	}

	/***
	 * 初始化数据
	 */
	private void initData() {
		// Cast from the serializable extra named businessRights; the object is used only when the
		// form is submitted.
		businessRights = (BusinessRights) getIntent().getSerializableExtra("businessRights");
	}

	/***
	 * 绑定控件
	 */
	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("创建小金杯商用车客户登记表");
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
		tvSeries = (TextView) findViewById(R.id.tvSeries);
		tvBudget = (TextView) findViewById(R.id.tvBudget);
		tvRecord = (TextView) findViewById(R.id.tvRecord);
		// Starts in the not-recording state; onClick parses this tag to decide whether a tap
		// starts or stops recording.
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
		tvSeries.setOnClickListener(this);
		tvBudget.setOnClickListener(this);
		tvRecord.setOnClickListener(this);
		ivPaly.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);

		edRemarks.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Climbs four parents up and asks that ancestor not to intercept this gesture, so
				// it does not take over drags inside the remarks box; returning false leaves the
				// EditText's own touch handling intact.
				v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Every picker, date field, record, play and submit control routes through here; the plain
		// text inputs are not registered.
		switch (v.getId()) {
		case R.id.tvVisitType:
			showVisitType();
			break;
		case R.id.tvVisitChannel:
			showVisitChannel();
			break;
		case R.id.tvCustomerAddress:
			showArea();
			break;
		case R.id.tvSeries:
			showSeries();
			break;
		case R.id.tvBudget:
			showBudget();
			break;
		case R.id.tvCustomerLevel:
			showComeLevel();
			break;
		case R.id.tvFirstTime:
			DialogUtil.showDateTimeDialog(context, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {
					// The dialog closes before validation, so an out-of-range pick means reopening
					// the dialog.
					DialogUtil.dismissCaldroidDialog();
					Date befDate = DateUtils.getDateBefore(new Date(), 3);
					Date currDate = new Date();
					// Accepts dates from getDateBefore(now, 3) up to the current instant, both
					// ends inclusive; for example, picking tomorrow fails the second comparison
					// and only toasts, leaving the old text.
					if (befDate.getTime() <= date.getTime() && date.getTime() <= currDate.getTime()) {
						tvFirstTime.setText(DateUtils.formatDate(date));
					} else {
						Toast.makeText(context, "请选择三天以内的日期", Toast.LENGTH_SHORT).show();
					}
				}
			});
			break;
		case R.id.tvNextTime:
			DialogUtil.showDateTimeDialog(context, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					Date currDate = new Date();
					// Any instant earlier than the current time is rejected; an accepted pick is
					// formatted the same way as the first-visit date, which checkValue relies on
					// when it compares the two strings.
					if (date.getTime() < currDate.getTime()) {
						Toast.makeText(context, "请选择今天以后的日期", Toast.LENGTH_SHORT).show();
					} else {
						tvNextTime.setText(DateUtils.formatDate(date));
					}
				}
			});
			break;
		case R.id.tvSubmit:
			submitCustomer();
			break;
		case R.id.ivPaly:
			palyRecorder((GifView) v);
			break;
		case R.id.tvRecord:
			// The tag holds a Boolean; toString then parseBoolean turns it into the current
			// recording state, where true means this tap stops.
			if (Boolean.parseBoolean(v.getTag().toString())) {
				tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
				tvRecord.setText("点击说话");
				tvRecord.setTextColor(Color.parseColor("#76A6E3"));
				v.setTag(false);
				// The button returns to idle before the recorder stops, so the UI is idle even
				// when stopping fails and nothing is uploaded.
				stopRecorder();

			} else {
				tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
				tvRecord.setText("点击停止");
				tvRecord.setTextColor(Color.parseColor("#FFFFFF"));
				v.setTag(true);
				// The tag is set to true before startRecorder runs; if starting fails,
				// resetRecordButton sets it back to false.
				startRecorder();
			}
			break;
		default:
			break;
		}

	}

	/***
	 * 提交客户登记表
	 */
	private void submitCustomer() {
		// Nothing is sent unless every required field passes; checkValue shows its own toast on
		// failure.
		if (checkValue()) {
			DialogUtil.showProgress(context);
			CustomerDto customer = getCustomerInfo();
			new CYHttpHelper().createCustomer(context, customer, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					// The body is parsed as text; a status of "0" marks success, and any other
					// status shows the server's info message while keeping the form open.
					ResponseBean responseBean = new CYHttpUtil().parseResponseBean(new String(arg2));
					if (responseBean.getStatus().equals("0")) {
						ToastUtil.showToast(context, "客户登记表创建成功！");
						// RESULT_OK tells the caller a record was created, and then the screen
						// closes.
						CreateCustomerXCXJBSYCActivity.this.setResult(Activity.RESULT_OK);
						CreateCustomerXCXJBSYCActivity.this.finish();
					} else {
						ToastUtil.showToast(context, responseBean.getInfo());
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					DialogUtil.dismissProgress();
					// A transport failure leaves the form filled in so the user can submit again.
					ToastUtil.showToast(context, "客户登记表创建失败！");
				}
			});
		}
	}

	/***
	 * 获取表单字段值
	 * 
	 * @return 客户信息
	 */
	private CustomerDto getCustomerInfo() {
		CustomerDto customer = new CustomerDto();
		// Vehicle style, vehicle type, data source and customer type are fixed for this screen;
		// only the fields below come from the form.
		customer.setVehStyle(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode());
		customer.setDatasource("android");
		customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
		customer.setVehType(Constants.VehicleType.XC_XJBSYC.getCode());

		MemberDto memberDto = new MemberDto();
		// The creator is the logged-in member, and only its id is sent.
		memberDto.setId(CYSharedUtil.getLoginIdInfo().getId());
		customer.setMember(memberDto);

		MemberDto businessDto = new MemberDto();
		businessDto.setId(businessRights.getBusinessMemberId());
		customer.setBusinessMember(businessDto);

		customer.setCustomerName(edCustomerName.getText().toString());
		customer.setPhone(edCustomerPhone.getText().toString());

		// Both dates are parsed back from the shown text, so they carry only the precision that
		// DateUtils.formatDate kept.
		customer.setLfsj(DateUtils.getDate(tvFirstTime.getText().toString()));
		customer.setXshfsj(DateUtils.getDate(tvNextTime.getText().toString()));

		// The level is sent as the id stored in the tag; checkValue has already required non-empty
		// level text, and the level picker sets text and tag together.
		customer.setCustomerLevel(tvCustomerLevel.getTag().toString());

		// Optional pickers are sent only when a tag exists; a cleared picker has tag "" and is
		// sent as an empty string, while a picker that was never used stays unset.
		if (tvVisitType.getTag() != null) {
			customer.setLx(tvVisitType.getTag().toString());
		}

		if (tvVisitChannel.getTag() != null) {
			customer.setLdqd(tvVisitChannel.getTag().toString());
		}

		if (tvCustomerAddress.getTag() != null) {
			// The area sends both the full display name and the region id.
			customer.setQyfullname(tvCustomerAddress.getText().toString());
			customer.setQy(tvCustomerAddress.getTag().toString());
		}
		customer.setAddress(edCustomerDetailAddress.getText().toString());

		if (tvSeries.getTag() != null) {
			// The series tag is the comma-joined id list built in showSeries.
			customer.setJbclxl(tvSeries.getTag().toString());
		}

		if (tvBudget.getTag() != null) {
			customer.setGcys(tvBudget.getTag().toString());
		}

		// At most one audio attachment is sent, as a one-element list holding the uploaded id.
		if (!TextUtils.isEmpty(audioId)) {
			List<String> fjList = new ArrayList<String>();
			fjList.add(audioId);
			customer.setFj(fjList);
		}
		customer.setBz(edRemarks.getText().toString());

		return customer;
	}

	/***
	 * 校验表单
	 * 
	 * @return 是否通过校验
	 */
	private boolean checkValue() {
		// Checks run in a fixed order and stop at the first failure, so each submit shows at most
		// one toast.
		boolean flag = false;
		String name = edCustomerName.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToast(context, "请输入来访客户姓名");
		} else if (!PatternUtil.isChineseChar(name)) {
			ToastUtil.showToast(context, "请输入来访客户的中文名");
		} else {
			String phone = edCustomerPhone.getText().toString().trim();
			// Only the length is checked: any 11 characters after trimming pass, with no check
			// that they are digits.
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
				flag = true;
			}
		}
		return flag;

	}

	/***
	 * 显示购车预算选择框
	 */
	private void showBudget() {
		// The budget options live in dataVisitType; the labels array keeps the list order, so a
		// chosen position indexes both.
		if (dataVisitType.size() > 0) {
			String[] arrayGcys = new String[dataVisitType.size()];
			for (int i = 0; i < dataVisitType.size(); i++) {
				arrayGcys[i] = dataVisitType.get(i).getName();
			}
			// The true argument makes a single-choice dialog, so only the int overload of
			// onClickRightBtn is used and the array overload does nothing.
			View dialogView = new CheckDialogView().getDialogView(context,
					"选择" + CustomerConstants.DLBM.XJB_GCYS.getName(), arrayGcys, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvBudget.setText(arrayGcys[postion]);
							tvBudget.setTag(dataVisitType.get(postion).getIdString());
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
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			// This request passes both the code and the level of the budget category; a non-empty
			// parsed list calls showBudget again, which then takes the dialog branch.
			new CYHttpHelper().getBaseCustomerInfo(CustomerConstants.DLBM.XJB_GCYS.getCode(),
					CustomerConstants.DLBM.XJB_GCYS.getLevel(), new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							DialogUtil.dismissProgress();
							dataVisitType.clear();
							dataVisitType.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (dataVisitType.size() > 0) {
								showBudget();
							} else {
								// An empty result leaves the cache empty, so the next tap repeats
								// the request.
								ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.XJB_GCYS.getName()
										+ "失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							ToastUtil
									.showToast(context, "获取" + CustomerConstants.DLBM.XJB_GCYS.getName() + "失败，请重新获取");
						}
					});
		}
	}

	/***
	 * 显示车辆系列选择框
	 */
	private void showSeries() {
		if (dataSeries.size() > 0) {
			// Series labels come from getTreeName; the same names fill checkedSeries so the dialog
			// can mark earlier choices.
			String[] mValue = new String[dataSeries.size()];
			for (int i = 0; i < dataSeries.size(); i++) {
				mValue[i] = dataSeries.get(i).getTreeName();
			}
			// The false argument gives a multi-choice dialog preselected by name from
			// checkedSeries; only the Integer[] overload is used.
			View dialogView = new CheckDialogView().getDialogView(context, "请选择车辆系列",
				mValue, checkedSeries.toArray(new String[checkedSeries.size()]), false,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
							DialogUtil.dissmissDialog();
							checkedSeries.clear();
							String jbclxl = "";
							// Walks every series in list order rather than the order of the chosen
							// positions, so the ids come out in list order.
							for (int i = 0; i < dataSeries.size(); i++) {
								if (isChecked(i, postions)) {
									checkedSeries.add(dataSeries.get(i).getTreeName());
									// A comma goes before every id except the first, because
									// checkedSeries holds exactly one name right after the first
									// match; choosing series with ids 5 and 9 gives "5,9".
									if (checkedSeries.size() != 1) {
										jbclxl += ",";
									}
									jbclxl += dataSeries.get(i).getId();
								}
							}
							// ArrayList.toString gives "[A, B]", and removing the brackets shows
							// "A, B" in the field.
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
			// Series are looked up under the fixed parent key "xiaojinbei"; a non-empty result
			// reopens the picker.
			new CYHttpHelper().findByParentBh("xiaojinbei", new AsyncHttpResponseHandler() {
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

	/***
	 * 显示地区选择框
	 */
	private void showArea() {
		// The area picker keeps no cached list here; CheckAreaDialogView supplies its own data and
		// hands back the chosen ParId together with the full region name.
		View dialogView = new CheckAreaDialogView().getDialogView(context,
				new CheckAreaDialogView.DialogListener() {
					@Override
					public void onClickRightBtn(ParId parId, String fullName) {
						DialogUtil.dissmissDialog();
						tvCustomerAddress.setText(fullName);
						// The text holds the full name for display and for getCustomerInfo, and
						// the tag holds the region id.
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

	/***
	 * 显示来访渠道选择项
	 */
	private void showVisitChannel() {
		// dataDudget holds the channel options; unlike the budget picker, this picker's request
		// passes only the category code and no level.
		if (dataDudget.size() > 0) {
			String[] arrayGcys = new String[dataDudget.size()];
			for (int i = 0; i < dataDudget.size(); i++) {
				arrayGcys[i] = dataDudget.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(context, "选择来店渠道", arrayGcys,
					true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvVisitChannel.setText(arrayGcys[postion]);
							tvVisitChannel.setTag(dataDudget.get(postion).getIdString());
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
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			new CYHttpHelper().getBaseCustomerInfo(CustomerConstants.DLBM.XJB_LDQD.getCode(),
					new AsyncHttpResponseHandler() {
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

	/***
	 * 显示来访类型选择项
	 */
	private void showVisitType() {
		if (dataCometype.size() > 0) {
			// Labels are kept in list order so that a position indexes both this array and
			// dataCometype.
			final String[] customerName = new String[dataCometype.size()];
			for (int i = 0; i < dataCometype.size(); i++) {
				customerName[i] = dataCometype.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(context,
					"请选择" + CustomerConstants.DLBM.XJB_LFLX.getName(), customerName, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvVisitType.setText(customerName[postion]);
							tvVisitType.setTag(dataCometype.get(postion).getIdString());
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
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			new CYHttpHelper().getBaseCustomerInfo(CustomerConstants.DLBM.XJB_LFLX.getCode(),
					CustomerConstants.DLBM.XJB_LFLX.getLevel(), new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
							DialogUtil.dismissProgress();
							dataCometype.clear();
							dataCometype.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (dataCometype.size() > 0) {
								showVisitType();
							} else {
								ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.XJB_LFLX.getName()
										+ "失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.XJB_LFLX.getName()
									+ "失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});

		}
	}

	/***
	 * 显示客户级别选择框
	 */
	private void showComeLevel() {
		if (dataComeLevel.size() > 0) {
			String[] mVehicleTypeValue = new String[dataComeLevel.size()];
			for (int i = 0; i < dataComeLevel.size(); i++) {
				// Each row shows the level name and its note separated by three tabs, but only the
				// name is written to the field after a choice.
				mVehicleTypeValue[i] = dataComeLevel.get(i).getName() + "\t\t\t" + dataComeLevel.get(i).getNote();
			}
			View dialogView = new CheckDialogView().getDialogView(context, "请选择客户级别",
					mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvCustomerLevel.setText(dataComeLevel.get(postion).getName());
							tvCustomerLevel.setTag(dataComeLevel.get(postion).getIdString());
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
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);
			new CYHttpHelper().getBaseCustomerInfo(CustomerConstants.DLBM.XJB_KHJB.getCode(),
					new AsyncHttpResponseHandler() {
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

	/**
	 * Linear scan of the chosen positions, unboxing each Integer for the comparison; an empty
	 * array gives false, and position 2 against {0, 2} returns true at the second element.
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

	/***
	 * 上传录音文件
	 */
	private void uploadRecorder() {
		// The progress dialog covers the form while the recording uploads, and both callbacks
		// dismiss it.
		DialogUtil.showProgress(this, "上传中...");
		new CYHttpHelper().uploadFile(fileName, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] data) {
				DialogUtil.dismissProgress();
				String result = new String(data);
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Expects a files array; with several entries, the last entry's id and url
					// win, and with none both keep the empty strings that startRecorder set.
					JSONArray jsonArray = jsonObject.getJSONArray("files");
					for (int i = 0; i < jsonArray.length(); i++) {
						audioId = jsonArray.getJSONObject(i).optString("id");
						audioUrl = jsonArray.getJSONObject(i).optString("url");
					}
					// Playback is offered only when both id and url arrived; the play icon is then
					// shown with its static image instead of the animation.
					if (TextUtils.isEmpty(audioId) || TextUtils.isEmpty(audioUrl)) {
						Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
					} else {
						ivPaly.setVisibility(View.VISIBLE);
						ivPaly.setMovie(null);
						ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
					}
				} catch (Exception e) {
					// JSON errors are printed and dropped, with no toast; the progress dialog was
					// already dismissed above.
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

	/****
	 * 停止录音
	 */
	private void stopRecorder() {
		try {
			// MediaRecorder.stop throws a RuntimeException when no valid audio was captured, as
			// after a very short tap; the recorder is then released and nothing is uploaded.
			recorder.stop();
		} catch (RuntimeException e) {
			e.printStackTrace();
			recorder.release();
			return;
		}
		recorder.release();
		// The upload runs only after a clean stop and release, so the file is complete when it is
		// sent.
		uploadRecorder();
	}

	/***
	 * 开始录音
	 */
	private void startRecorder() {
		// Clearing the previous upload first means a failed or abandoned new recording is never
		// submitted with an older attachment.
		audioId = "";
		audioUrl = "";
		ivPaly.setPaused(true);
		ivPaly.setVisibility(View.GONE);
		// Each recording gets a new timestamp-named .amr file at the root of external storage;
		// older files are not removed here.
		fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis()
				+ ".amr";
		// A new recorder is built each time, because stopRecorder, resetRecordButton and onDestroy
		// release the previous one.
		recorder = new MediaRecorder();
		// 设置录音来源为麦克风
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 保存音频为AMR格式
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		// 设置所录制的声音的编码格式
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(fileName);
		try {
			// prepare() must follow the source, format, encoder and output file settings, and
			// start() must follow prepare(). Failures are logged and the record button goes back
			// to idle.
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

	/***
	 * 录音启动失败时恢复按钮
	 */
	private void resetRecordButton() {
		// Called only from startRecorder's catch blocks, after onClick set the tag to true; it
		// mirrors the idle branch of onClick so the button and tag agree again.
		recorder.release();
		tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
		tvRecord.setText("点击说话");
		tvRecord.setTextColor(Color.parseColor("#76A6E3"));
		tvRecord.setTag(false);
		Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
	}

	/****
	 * 播放已上传的录音
	 * 
	 * @param playIcon
	 *            播放动画控件
	 */
	private void palyRecorder(final GifView playIcon) {

		// Swaps the static icon for the animated one during playback; onCompletion and stopPlay
		// swap it back.
		ivPaly.setBackgroundDrawable(null);
		ivPaly.setMovieResource(R.drawable.v94_icon_audio_paly_anim);
		playIcon.setPaused(false);

		// A new player is created on each tap. prepareAsync() runs on the uploaded file's URL and
		// start() is called once it is prepared.
		if (mediaPlayer != null) {
			// The previous player is released before a new one replaces the field, so only one
			// player is live at a time.
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.reset();

		try {
			// Plays from the server using the URL returned by the upload, not from the local file.
			mediaPlayer.setDataSource(CYHttpConstant.FILEHTTPURL + audioUrl);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.prepareAsync();
			// Completion restores the static paused icon; setting the listener after prepareAsync
			// still comes before any playback, because start waits for onPrepared.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					playIcon.setPaused(true);
					ivPaly.setMovie(null);
					ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
				}
			});
		} catch (IllegalArgumentException e) {
			// Any setup exception is printed, and playback does not start.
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
		// Leaving the screen stops any playback and restores the icon; recording is not stopped
		// here.
		stopPlay();
	}

	@Override
	protected void onDestroy() {
		// A true tag means a recording is still running; it is stopped and released without an
		// upload, and a stop failure is ignored because the activity is closing.
		if (Boolean.parseBoolean(tvRecord.getTag().toString())) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
		}
		if (mediaPlayer != null) {
			// The player is released and the field nulled, so a later play tap would build a fresh
			// one.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/****
	 * 停止播放
	 */
	private void stopPlay() {
		// Puts the icon back in its static paused state whether or not a player exists.
		ivPaly.setPaused(true);
		ivPaly.setMovie(null);
		ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
		// Resets any existing player, which also cancels a pending prepare, so pausing before any
		// playback is harmless.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
		}
	}

}
