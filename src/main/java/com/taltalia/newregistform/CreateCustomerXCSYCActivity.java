/*
 * Screen that registers a new commercial-vehicle customer: it collects typed fields, lets the user
 * pick values from dialogs, can record and upload a voice note, and posts everything to the
 * server. Each picker writes the display text into a TextView and the server-side id into that
 * view's tag. getCustomerInfo later reads those tags back into a CustomerDto. Option lists load
 * lazily: the first tap fetches and caches a list, then the callback reopens the same picker. The
 * record button's tag holds the recording state as a Boolean, and a successful upload fills
 * audioId and audioUrl for submission and playback.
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
 * 新车商用车客户
 * 
 */
public class CreateCustomerXCSYCActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Set to the activity itself in onCreate, before any dialog, toast or network callback uses
	 * it.
	 */
	private Context context;
	private TitleView titleView;
	private TextView tvSubmit;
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
	/**
	 * Record toggle button; its tag is always a Boolean, seeded false in bindViews, and is read
	 * through toString and parseBoolean by onClick and onDestroy.
	 */
	private TextView tvRecord;
	/**
	 * Play button; hidden when a new recording starts and shown again only after an upload returns
	 * both an id and a url.
	 */
	private GifView ivPaly;
	private EditText edRemarks;
	/**
	 * Comes from the "businessRights" intent extra. It supplies the business member id for the
	 * submitted customer and for the brand lookup, and the business name for the empty-brand
	 * toast. None of these uses checks it for null.
	 */
	private BusinessRights businessRights;

	/**
	 * Filled by showBudget from the type code "vehicleGCYS" and shown in the budget picker; it
	 * stays empty until the first successful fetch, and an empty list is what triggers a fetch.
	 */
	private ArrayList<ParId> dataVisitType = new ArrayList<ParId>();// 购车预算数据
	/**
	 * Filled by showVisitChannel from the type code "businessLDQD" and shown in the store-channel
	 * picker.
	 */
	private ArrayList<ParId> dataDudget = new ArrayList<ParId>();// 来店渠道数据
	/**
	 * Filled by showVisitType from the KHLFLX dictionary path.
	 */
	private ArrayList<ParId> dataCometype = new ArrayList<ParId>();// 来访类型数据
	/**
	 * Filled by showComeLevel from the type code "baseKHJB"; each entry's name and note are both
	 * shown in the picker.
	 */
	private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();// 客户级别数据
	/**
	 * Holds only the top-level nodes of the target-vehicle tree built in showTargetType.
	 */
	private ArrayList<TreeNode> dataTargetType = new ArrayList<TreeNode>();// 目标车型数据
	/**
	 * Filled by showBuyType from the GCLX dictionary path.
	 */
	private ArrayList<ParId> dataBuyType = new ArrayList<ParId>();// 购车类型数据
	/**
	 * Brand list; each item's checked flag persists between openings of the multi-select brand
	 * dialog.
	 */
	private ArrayList<VehicleBrand> dataBrand = new ArrayList<VehicleBrand>();// 品牌集合

	/**
	 * A new instance is created for each recording and released by stopRecorder, recordFailed or
	 * onDestroy.
	 */
	private MediaRecorder recorder;
	/**
	 * Empty until an upload succeeds, and reset by startRecorder. When it is not empty it is sent
	 * as the only attachment.
	 */
	private String audioId;
	/**
	 * Relative path returned by the upload; playback appends it to CYHttpConstant.FILEHTTPURL.
	 */
	private String audioUrl;

	/**
	 * Only one player is kept; palyRecorder releases the previous one before creating another, and
	 * onDestroy releases the last.
	 */
	public MediaPlayer mediaPlayer;

	/**
	 * A new timestamped path is generated for each recording and handed to the upload.
	 */
	private String fileName;// 录音文件路径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_create_xc_syc);
		context = this;
		// bindViews must run before any click or onDestroy, because it seeds the record button's
		// tag with false and those paths parse that tag.
		bindViews();
		initData();
	}

	private void initData() {
		// No null check; if the caller omits the extra, businessRights stays null.
		businessRights = (BusinessRights) getIntent().getSerializableExtra(
				"businessRights");
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("创建新车商用车客户登记表");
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
		// Seed value for the recording-state tag so later parseBoolean calls never see a null tag.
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

		// Asks the fourth ancestor of the remarks box to stop intercepting touches, so the box can
		// scroll its own text. The depth of four follows the layout nesting, so changing that
		// hierarchy changes which view gets the request. Returning false leaves the EditText's own
		// touch handling intact.
		edRemarks.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//禁止scrollview滑动
				v.getParent().getParent().getParent().getParent()
						.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Routes each clickable view to its picker, date dialog, recorder toggle, playback or
		// submission.
		switch (v.getId()) {
		case R.id.tvVisitType:// 来访类型
			showVisitType();
			break;
		case R.id.tvSubmit:// 提交
			submitCustomer();
			break;
		case R.id.tvFirstTime:// 初次来访时间
			DialogUtil.showDateTimeDialog(context, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					// A picked date is accepted only if it lies between
					// DateUtils.getDateBefore(now, 3) and the current moment, inclusive at both
					// ends; otherwise the field keeps its old text and a toast asks for a date
					// within three days.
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
		case R.id.tvNextTime:// 下次回访时间
			DialogUtil.showDateTimeDialog(context, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					Date currDate = new Date();

					// Only dates strictly earlier than the current moment are rejected, so a value
					// equal to now is accepted.
					if (date.getTime() < currDate.getTime()) {
						Toast.makeText(context, "请选择今天以后的日期",
								Toast.LENGTH_SHORT).show();
					} else {
						tvNextTime.setText(DateUtils.formatDate(date));
					}
				}
			});

			break;
		case R.id.tvCustomerLevel:// 客户级别
			showComeLevel();
			break;

		case R.id.tvVisitChannel:// 来店渠道
			showVisitChannel();
			break;

		case R.id.tvCustomerAddress:// 所在地区
			showArea();
			break;

		case R.id.tvTargetType:// 目标车型
			showTargetType();
			break;
		case R.id.tvbuyType:// 购车类型
			showBuyType();
			break;
		case R.id.tvBudget:// 购车预算
			showBudget();
			break;
		case R.id.tvVehicleBrand:// 车辆品牌
			showSysBrand();
			break;
		case R.id.tvRecord:// 录音
			// The button's look and tag flip before the recorder starts or stops. If startRecorder
			// fails, recordFailed flips them back, so the tag keeps matching the real recorder
			// state.
			if (Boolean.parseBoolean(v.getTag().toString())) {// 录音中
				tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
				tvRecord.setText("点击说话");
				tvRecord.setTextColor(Color.parseColor("#76A6E3"));
				v.setTag(false);
				stopRecorder();
			} else {// 没有录音
				tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
				tvRecord.setText("点击停止");
				tvRecord.setTextColor(Color.parseColor("#FFFFFF"));
				v.setTag(true);
				startRecorder();
			}
			break;
		case R.id.ivPaly:// 录音播放

			palyRecorder((GifView) v);
			break;
		default:
			break;
		}
	}

	/**
	 * 提交客户登记表
	 */
	private void submitCustomer() {
		// Validation runs first, so an invalid form shows no progress dialog and sends no request.
		if (!checkValue()) {
			return;
		}
		DialogUtil.showProgress(context);
		// The DTO is built only after validation, so the level tag read inside it is known to be
		// set.
		CustomerDto customer = getCustomerInfo();

		new CYHttpHelper().createCustomer(context, customer,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						DialogUtil.dismissProgress();
						ResponseBean responseBean = new CYHttpUtil()
								.parseResponseBean(new String(arg2));
						// A status of "0" counts as success. The activity returns RESULT_OK to its
						// caller and closes; any other status shows the server's info text and
						// leaves the form open for correction.
						if (responseBean.getStatus().equals("0")) {
							ToastUtil.showToast(context, "客户登记表创建成功！");
							setResult(RESULT_OK);
							finish();
						} else {
							ToastUtil.showToast(context, responseBean.getInfo());
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						DialogUtil.dismissProgress();
						ToastUtil.showToast(context, "客户登记表创建失败！");
					}
				});
	}

	/**
	 * 获取客户登记表实体
	 */
	private CustomerDto getCustomerInfo() {

		CustomerDto customer = new CustomerDto();
		// Vehicle style, data source, customer type and vehicle type are fixed for this screen and
		// do not depend on user input.
		customer.setVehStyle(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode());
		customer.setDatasource("android");
		customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
		customer.setVehType(Constants.VehicleType.XC_SYC.getCode());
		// 当前登录用户
		MemberDto memberDto = new MemberDto();
		// The submitting member is the logged-in user, read from CYSharedUtil.
		memberDto.setId(CYSharedUtil.getLoginIdInfo().getId());
		customer.setMember(memberDto);

		// 业务员
		MemberDto businessDto = new MemberDto();
		// The business member comes from the intent extra read in initData.
		businessDto.setId(businessRights.getBusinessMemberId());
		customer.setBusinessMember(businessDto);

		customer.setCustomerName(edCustomerName.getText().toString());
		customer.setPhone(edCustomerPhone.getText().toString());
		// lfsj and xshfsj are parsed back from the displayed text with DateUtils.getDate, so that
		// method must accept the text DateUtils.formatDate wrote in the date dialogs.
		customer.setLfsj(DateUtils.getDate(tvFirstTime.getText().toString()));
		customer.setXshfsj(DateUtils.getDate(tvNextTime.getText().toString()));

		// No null check is needed here. checkValue rejects empty level text, the level text is
		// only ever set together with its tag, and clearing sets both to empty, which fails the
		// check.
		customer.setCustomerLevel(tvCustomerLevel.getTag().toString());
		// For optional pickers, a null tag means the user never picked a value, so the field is
		// left out. After a clear the tag is "", which passes this test and sends an empty string.
		if (tvVisitType.getTag() != null) {
			customer.setLx(tvVisitType.getTag().toString());
		}
		if (tvVisitChannel.getTag() != null) {
			customer.setLdqd(tvVisitChannel.getTag().toString());
		}
		// Region uses both halves of the picker result: qyfullname takes the visible full name and
		// qy takes the id stored in the tag.
		if (tvCustomerAddress.getTag() != null) {
			customer.setQyfullname(tvCustomerAddress.getText().toString());
			customer.setQy(tvCustomerAddress.getTag().toString());
		}
		customer.setAddress(edCustomerDetailAddress.getText().toString());

		// The brand tag is either a single id from the single-choice callback or comma-joined ids
		// from the multi-select callback, for example "12,15".
		if (tvVehicleBrand.getTag() != null) {
			customer.setSycpinpai(tvVehicleBrand.getTag().toString());// 车辆品牌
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

		// An attachment list is sent only when an upload has succeeded since the last recording
		// started.
		if (!TextUtils.isEmpty(audioId)) {// 录音
			List<String> fjList = new ArrayList<String>();
			fjList.add(audioId);
			customer.setFj(fjList);
		}

		customer.setBz(edRemarks.getText().toString());// 备注
		return customer;
	}

	/**
	 * 检查表单元素是否为空
	 */
	private boolean checkValue() {

		// The name is trimmed before checking, so input made only of spaces counts as empty.
		String name = edCustomerName.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToast(context, "请输入来访客户姓名");
			return false;
		}

		if (!PatternUtil.isChineseChar(name)) {
			ToastUtil.showToast(context, "请输入来访客户的中文名");
			return false;
		}

		String phone = edCustomerPhone.getText().toString().trim();
		// Only the length is checked: ten characters are rejected and any eleven characters pass,
		// digits or not.
		if (TextUtils.isEmpty(phone) || phone.length() != 11) {
			ToastUtil.showToast(context, "请输入正确的来访客户电话");
			return false;
		}

		if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
			ToastUtil.showToast(context, "请选择初次来访时间");
			return false;
		}

		if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
			ToastUtil.showToast(context, "请选择下次回访时间");
			return false;
		}

		// The two dates are compared as their displayed strings with String.compareTo. Equal text
		// is rejected here.
		if (tvFirstTime.getText().toString()
				.compareTo(tvNextTime.getText().toString()) == 0) {
			ToastUtil.showToast(context, "下次回访时间不能和初次来访时间相同");
			return false;
		}

		// Text where the first date sorts after the next date is rejected here, so the next-visit
		// text must sort strictly after the first-visit text. This matches time order only as far
		// as the text from DateUtils.formatDate sorts that way.
		if (tvFirstTime.getText().toString()
				.compareTo(tvNextTime.getText().toString()) > 0) {
			ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
			return false;
		}

		if (TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
			ToastUtil.showToast(context, "请选择客户级别");
			return false;
		}

		// Brand is the last required field; level and brand are the only picker values that are
		// mandatory.
		if (TextUtils.isEmpty(tvVehicleBrand.getText().toString())) {
			ToastUtil.showToast(context, "请选择车辆品牌");
			return false;
		}

		return true;
	}

	/**
	 * 选择预算
	 */
	private void showBudget() {
		// Cached branch: opens the picker at once. The else branch loads the list first.
		if (dataVisitType.size() > 0) {

			// The names array is parallel to the list, so a clicked position indexes both the
			// display text and the id.
			final String[] arrayGcys = new String[dataVisitType.size()];
			for (int i = 0; i < dataVisitType.size(); i++) {
				arrayGcys[i] = dataVisitType.get(i).getName();
			}

			CheckDialogView dialog = new CheckDialogView();
			View dialogView = dialog.getDialogView(context, "选择购车预算",
					arrayGcys, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							// The field shows the option name, and its tag keeps the option's id
							// string for submission.
							tvBudget.setText(arrayGcys[postion]);
							tvBudget.setTag(dataVisitType.get(postion)
									.getIdString());
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							// Clearing sets the tag to "" rather than null, so getCustomerInfo
							// then sends an empty budget.
							tvBudget.setText("");
							tvBudget.setTag("");
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}
					});

			DialogUtil.showDialog(context, dialogView);

		} else {
			// Fetch branch: shows progress, loads the options, then re-enters this method.
			DialogUtil.showProgress(this);
			String typeCode = "vehicleGCYS";

			new CYHttpHelper().getBaseCustomerInfo(typeCode,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							// The list is cleared before refilling so a repeated fetch cannot
							// duplicate entries.
							dataVisitType.clear();
							dataVisitType.addAll(new CYHttpUtil()
									.parseGcys(new String(arg2)));
							// The recursive call finds the list non-empty and opens the dialog. If
							// the server returns no options, the list stays empty, so the next tap
							// fetches again.
							if (dataVisitType.size() > 0) {
								showBudget();
							} else {
								ToastUtil.showToast(context, "获取购车预算失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(context, "获取购车预算失败，请重新获取");
						}
					});
		}
	}

	/**
	 * 选择 目标车型
	 */
	private void showTargetType() {

		// The target-vehicle picker works on a tree instead of a flat list, and its selection
		// callback supplies the chosen node and its full path name.
		if (dataTargetType.size() > 0) {
			CheckSycTypeDialogView dialog = new CheckSycTypeDialogView();
			View dialogView = dialog.getDialogView(context, dataTargetType,
					new CheckSycTypeDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(TreeNode treeNode,
								String fullName) {
							DialogUtil.dissmissDialog();
							tvTargetType.setText(fullName);
							// The visible text is the node's full name, while the tag stores the
							// node code that submission sends as sycmbcx.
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

			new CYHttpHelper().getVehicleTypeEnum(
					Constants.VehicleType.XC_SYC.getCode(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							ArrayList<VehicleType> list = new CYHttpUtil()
									.parseVehicleType(new String(arg2));
							if (list.size() > 0) {
								// A throwaway root collects the converted tree; only its children
								// are cached, so the root itself never appears as a choice.
								TreeNode root = new TreeNode();
								new CheckSycTypeDialogView()
										.vehicleTypeToTreeNode(list, root);
								dataTargetType.clear();
								dataTargetType.addAll(root.getChildren());
								showTargetType();
							} else {
								ToastUtil.showToast(context, "目标车型列表获取失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(context, "目标车型列表获取失败，请重新获取");
						}

					});
		}
	}

	/**
	 * 选择商用车品牌
	 */
	private void showSysBrand() {
		if (dataBrand.size() > 0) {
			// Display names, parallel to dataBrand by index.
			final String[] brandName = new String[dataBrand.size()];
			for (int i = 0; i < dataBrand.size(); i++) {
				brandName[i] = dataBrand.get(i).getTreeName();
			}

			// Names of brands already marked checked are passed to the dialog as its preselection,
			// so reopening it restores the previous multi-selection.
			List<String> checkedData = new ArrayList<String>();
			for (int i = 0; i < dataBrand.size(); i++) {
				if (dataBrand.get(i).isChecked()) {
					checkedData.add(dataBrand.get(i).getTreeName());
				}
			}

			String[] checkDataArr = checkedData
					.toArray(new String[checkedData.size()]);

			CheckDialogView dialog = new CheckDialogView();
			// Unlike the other pickers, this call also passes the preselected names, and its array
			// callback does real work for multi-selection.
			View dialogView = dialog.getDialogView(context, "请选择商用车品牌",
					brandName, checkDataArr, false, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							// The single-position callback sets one brand's name and id but leaves
							// every checked flag unchanged.
							tvVehicleBrand.setText(brandName[postion]);
							tvVehicleBrand.setTag(dataBrand.get(postion)
									.getId());

						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvVehicleBrand.setText("");
							tvVehicleBrand.setTag("");

							// Clearing also resets every checked flag, so the next opening starts
							// with nothing preselected.
							for (VehicleBrand item : dataBrand) {
								item.setChecked(false);
							}
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
							DialogUtil.dissmissDialog();
							StringBuffer txtBuffer = new StringBuffer();
							StringBuffer pinpaiBuffer = new StringBuffer();

							// Each brand's flag is rebuilt from the chosen positions. For brands
							// A, B, C and positions [0, 2], A and C become checked and B
							// unchecked.
							for (int i = 0; i < dataBrand.size(); i++) {
								boolean hasValue = false;
								for (int j = 0; j < postions.length; j++) {
									if (i == postions[j]) {
										hasValue = true;
									}
								}
								dataBrand.get(i).setChecked(hasValue);
							}

							for (VehicleBrand item : dataBrand) {
								if (item.isChecked()) {
									// Separators go before every entry except the first. In the A,
									// C example the text becomes "A,C" and the tag becomes the two
									// ids joined the same way.
									if (txtBuffer.length() > 0) {
										txtBuffer.append(",");
										pinpaiBuffer.append(",");
									}
									txtBuffer.append(item.getTreeName());
									pinpaiBuffer.append(item.getId());
								}
							}

							// If no position was chosen, every flag has already been cleared
							// above, but the field keeps its previous text and tag.
							if (!TextUtils.isEmpty(txtBuffer.toString())) {
								tvVehicleBrand.setText(txtBuffer.toString());
								tvVehicleBrand
										.setTag(pinpaiBuffer.toString());
							}
						}
					});
			DialogUtil.showDialog(context, dialogView);
		} else {
			DialogUtil.showProgress(this);

			// Brands are requested for the business member from the intent extra, with "0" as the
			// second argument.
			new CYHttpHelper().getVehicleBrand(
					businessRights.getBusinessMemberId(), "0",
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							dataBrand.clear();
							dataBrand.addAll(new CYHttpUtil()
									.parseVehicleBrand(new String(arg2)));
							if (dataBrand.size() > 0) {
								showSysBrand();
							} else {
								// An empty brand list gets a specific toast naming the business,
								// asking that its main commercial-vehicle brands be set first.
								ToastUtil.showToast(
										context,
										"请先设置"
												+ businessRights
														.getBusinessName()
												+ "新车商用车主营品牌");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(context, "获取商用车品牌列表失败，请重新获取");
						}
					});
		}
	}

	/**
	 * 选择购车类型
	 */
	private void showBuyType() {

		if (dataBuyType.size() > 0) {
			final String[] mVehicleTypeValue = new String[dataBuyType.size()];

			for (int i = 0; i < dataBuyType.size(); i++) {
				mVehicleTypeValue[i] = dataBuyType.get(i).getName();
			}
			CheckDialogView dialog = new CheckDialogView();
			View dialogView = dialog.getDialogView(context, "请选择购车类型",
					mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvbuyType.setText(mVehicleTypeValue[postion]);
							tvbuyType.setTag(dataBuyType.get(postion)
									.getIdString());
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvbuyType.setText("");
							tvbuyType.setTag("");
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}
					});

			DialogUtil.showDialog(context, dialogView);

		} else {
			DialogUtil.showProgress(this);
			// The buy types come from a dictionary path given by a code and a level from
			// CustomerConstants, not from a plain type code.
			String typeCode = CustomerConstants.DLBM.GCLX.getCode();
			int level = CustomerConstants.DLBM.GCLX.getLevel();

			new CYHttpHelper().findDictionaryByPathCode(typeCode, level,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							dataBuyType.clear();
							// The dictionary response is parsed with parseGcys, the same parser
							// used for the flat base-info lists.
							dataBuyType.addAll(new CYHttpUtil()
									.parseGcys(new String(arg2)));
							if (dataBuyType.size() > 0) {
								showBuyType();
							} else {
								ToastUtil.showToast(context, "获取购车类型失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(context, "获取购车类型失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	/**
	 * 选择来店渠道
	 */
	private void showVisitChannel() {

		// Same cached-or-fetch pattern as showBudget, applied to the store-channel list.
		if (dataDudget.size() > 0) {
			final String[] arrayGcys = new String[dataDudget.size()];
			for (int i = 0; i < dataDudget.size(); i++) {
				arrayGcys[i] = dataDudget.get(i).getName();
			}

			CheckDialogView dialog = new CheckDialogView();
			View dialogView = dialog.getDialogView(context, "选择来店渠道",
					arrayGcys, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvVisitChannel.setText(arrayGcys[postion]);
							tvVisitChannel.setTag(dataDudget.get(postion)
									.getIdString());
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvVisitChannel.setText("");
							tvVisitChannel.setTag("");
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});

			DialogUtil.showDialog(context, dialogView);

		} else {
			DialogUtil.showProgress(this);
			// Type code sent to getBaseCustomerInfo for the channel options.
			String typeCode = "businessLDQD";

			new CYHttpHelper().getBaseCustomerInfo(typeCode,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							dataDudget.clear();
							dataDudget.addAll(new CYHttpUtil()
									.parseGcys(new String(arg2)));
							if (dataDudget.size() > 0) {
								showVisitChannel();
							} else {
								ToastUtil.showToast(context, "获取来店渠道失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(context, "获取来店渠道失败，请重新获取");
						}
					});
		}
	}

	/**
	 * 选择客户级别
	 */
	private void showComeLevel() {
		if (dataComeLevel.size() > 0) {
			final String[] mVehicleTypeValue = new String[dataComeLevel.size()];

			for (int i = 0; i < dataComeLevel.size(); i++) {
				// Each dialog row joins the name and note with three tabs, for example name "A"
				// and note "x" give "A\t\t\tx"; the field itself later shows only the name.
				mVehicleTypeValue[i] = dataComeLevel.get(i).getName() + "\t\t\t"
						+ dataComeLevel.get(i).getNote();
			}
			CheckDialogView dialog = new CheckDialogView();
			View dialogView = dialog.getDialogView(context, "请选择客户级别",
					mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							// Only the name is written to the field, while the tag stores the id
							// string that getCustomerInfo sends as the level.
							tvCustomerLevel.setText(dataComeLevel.get(postion)
									.getName());
							tvCustomerLevel.setTag(dataComeLevel.get(postion)
									.getIdString());
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvCustomerLevel.setText("");
							tvCustomerLevel.setTag("");
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});

			DialogUtil.showDialog(context, dialogView);

		} else {
			DialogUtil.showProgress(this);
			// Type code sent to getBaseCustomerInfo for the level options.
			String typeCode = "baseKHJB";

			new CYHttpHelper().getBaseCustomerInfo(typeCode,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							dataComeLevel.clear();
							dataComeLevel.addAll(new CYHttpUtil()
									.parseGcys(new String(arg2)));
							if (dataComeLevel.size() > 0) {
								showComeLevel();
							} else {
								ToastUtil.showToast(context, "获取客户级别失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(context, "获取客户级别失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	/**
	 * 选择地区
	 */
	private void showArea() {
		// The area picker has no cache here; a new dialog is built each time, and its callback
		// gives the selected ParId and full name.
		CheckAreaDialogView dialog = new CheckAreaDialogView();
		View dialogView = dialog.getDialogView(context,
				new CheckAreaDialogView.DialogListener() {

					@Override
					public void onClickRightBtn(ParId parIds, String fullName) {
						DialogUtil.dissmissDialog();
						tvCustomerAddress.setText(fullName);
						// The tag keeps the area's id string, and getCustomerInfo sends it as qy.
						tvCustomerAddress.setTag(parIds.getIdString());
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

	/**
	 * 选择来访类型
	 */
	private void showVisitType() {
		// Same cached-or-fetch pattern, loading its options from the KHLFLX dictionary path.
		if (dataCometype.size() > 0) {
			final String[] customerName = new String[dataCometype.size()];
			for (int i = 0; i < dataCometype.size(); i++) {
				customerName[i] = dataCometype.get(i).getName();
			}

			CheckDialogView dialog = new CheckDialogView();
			View dialogView = dialog.getDialogView(context,
					"请选择" + CustomerConstants.DLBM.KHLFLX.getName(), customerName, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvVisitType.setText(customerName[postion]);
							tvVisitType.setTag(dataCometype.get(postion)
									.getIdString());

						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvVisitType.setText("");
							tvVisitType.setTag("");
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}
					});

			DialogUtil.showDialog(context, dialogView);

		} else {
			DialogUtil.showProgress(this);
			// The code and level come from the same KHLFLX constant as the title.
			String typeCode = CustomerConstants.DLBM.KHLFLX.getCode();
			int level = CustomerConstants.DLBM.KHLFLX.getLevel();
			new CYHttpHelper().findDictionaryByPathCode(typeCode, level,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							dataCometype.clear();
							dataCometype.addAll(new CYHttpUtil()
									.parseGcys(new String(arg2)));
							if (dataCometype.size() > 0) {
								showVisitType();
							} else {
								ToastUtil.showToast(context, "获取"
										+ CustomerConstants.DLBM.KHLFLX.getName()
										+ "失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(context, "获取"
									+ CustomerConstants.DLBM.KHLFLX.getName()
									+ "失败，请重新获取");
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

	/**
	 * 上传录音
	 * 
	 */
	private void uploadRecorder() {
		// Sends the file at fileName; the progress dialog stays up until the response or failure
		// callback runs.
		DialogUtil.showProgress(this, "上传中...");
		new CYHttpHelper().uploadFile(fileName,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						// The progress dialog is dismissed before parsing, so it closes even if
						// the JSON is malformed; parse errors are only printed and show no toast.
						DialogUtil.dismissProgress();
						String result = new String(arg2);

						try {
							JSONObject json = new JSONObject(result);
							JSONArray jsonArray = json.getJSONArray("files");
							// If the response lists several files, the loop keeps the id and url
							// of the last entry.
							for (int i = 0; i < jsonArray.length(); i++) {
								audioId = jsonArray.getJSONObject(i).optString(
										"id");
								audioUrl = jsonArray.getJSONObject(i)
										.optString("url");
							}

							// The play button appears only when both values are present; otherwise
							// the missing attachment is reported and audioId may stay empty.
							if (!TextUtils.isEmpty(audioId)
									&& !TextUtils.isEmpty(audioUrl)) {
								ivPaly.setVisibility(View.VISIBLE);
								ivPaly.setMovie(null);
								ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
							} else {
								Toast.makeText(context, "上传失败",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						DialogUtil.dismissProgress();
						Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	/**
	 * 停止录音
	 */
	private void stopRecorder() {
		// 停止录音
		try {
			// MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
			// example when stopped right after starting. The recorder is then released and no
			// upload happens, so audioId stays empty from startRecorder.
			recorder.stop();
		} catch (RuntimeException e) {
			e.printStackTrace();
			recorder.release();
			return;
		}
		// 释放资源
		recorder.release();

		// Upload happens only after a clean stop and release, when the file is complete.
		uploadRecorder();
	}

	private void startRecorder() {

		// Clears the previous attachment so a new recording replaces it. If the new one fails,
		// nothing is attached.
		audioId = "";
		audioUrl = "";
		// Pauses and hides the play button while recording, because the old audio is no longer the
		// attachment.
		ivPaly.setPaused(true);
		ivPaly.setVisibility(View.GONE);
		// Builds the output path from the external storage directory and the current time in
		// milliseconds, for example "<storage>/1700000000000.amr".
		fileName = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+ System.currentTimeMillis()
				+ ".amr";

		recorder = new MediaRecorder();
		// MediaRecorder requires this order: source, then output format, then encoder and output
		// file, then prepare and start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 录音来源是麦克风
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 录音的格式是AMR
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 编码方式
		recorder.setOutputFile(fileName);

		// A failure in prepare or start, whether an IOException or a RuntimeException, goes to
		// recordFailed, which releases the recorder and resets the button.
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

	/**
	 * Puts the button back into the same idle look as the stop branch in onClick, with the tag
	 * false, so the next tap tries a fresh recording.
	 */
	private void recordFailed() {
		recorder.release();
		tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
		tvRecord.setText("点击说话");
		tvRecord.setTextColor(Color.parseColor("#76A6E3"));
		tvRecord.setTag(false);
	}

	private void palyRecorder(final GifView playIcon) {

		// Replaces the static play icon with the animated one for the duration of playback.
		ivPaly.setBackgroundDrawable(null);
		ivPaly.setMovieResource(R.drawable.v94_icon_audio_paly_anim);

		playIcon.setPaused(false);

		// Releases any earlier player, so repeated taps never keep more than one alive.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.reset();

		try {
			// Streams the uploaded file from the file server URL joined with audioUrl, not from
			// the local recording.
			mediaPlayer.setDataSource(CYHttpConstant.FILEHTTPURL + audioUrl);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			// Preparation runs asynchronously, and playback starts in the onPrepared callback
			// above.
			mediaPlayer.prepareAsync();

			// When playback ends, the animation pauses and the static play icon comes back.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
	protected void onDestroy() {
		// A true tag means a recording is still running when the screen closes. stop is wrapped so
		// release still runs if stop throws.
		if (Boolean.parseBoolean(tvRecord.getTag().toString())) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
		}
		// Releases the player and clears the reference before the activity finishes.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
