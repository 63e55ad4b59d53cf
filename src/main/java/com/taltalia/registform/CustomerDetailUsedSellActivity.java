/*
 * Shows the full record of one customer passed in as a CustomerDto extra and offers actions on it.
 * onCreate reads the extras, binds the views, then asks the server for the same customer by id.
 * Each successful reply replaces customerDto and refills every view through initData, which also
 * attaches a fresh visit-list fragment. Clicks can open a visit-creation screen, the phone dialer,
 * the fragment's playback or an information-market detail screen. When a visit is created, the
 * customer is reloaded and RESULT_OK is passed back to this screen's caller.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.infomarket.InfoMarketDetailActivity;
import com.taltalia.registform.fragment.CsutomerVisitFragment;
import com.taltalia.registform.model.CustomerDtoResult;
import com.taltalia.registform.utils.EditCustomerInfoHandler;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

public class CustomerDetailUsedSellActivity extends BaseActivity implements
		View.OnClickListener {

	private TitleView titleView;
	private LinearLayout layoutPart1;
	private TextView tvCustomerName;
	private TextView ivInfoMarketStamp;
	private ImageView ivCustomerType;
	private TextView tvPhone;
	private TextView tvFristTime;// 首次来访
	private TextView tvVisitTime;// 最新来访
	private TextView tvCheckDetail; // 查看信息部详情
	private TextView tvVisitType; // 客户来源
	private TextView tvCreatePerson; // 建单人员
	private TextView tvFollowPerson; // 跟进人员
	private TextView tvAddress;
	private View line1;
	private LinearLayout layoutPart2;
	private TextView tvSellVehcileType; // 意向车型
	private TextView tvVehicleLevelName; // 车辆级别或商用车品牌标题
	private TextView tvVehicleLevel; // 车型级别
	private TextView tvVehicleType; // 车辆类型
	private TextView tvSellPrice; // 意向价格
	private TextView tvEvaluation; // 评估
	private TextView tvRemarks; // 描述
	private LinearLayout layoutPart3;
	private View line2;
	private LinearLayout layoutCreate;
	private View line3;
	private LinearLayout layoutCall;
	private LinearLayout layoutVisit;
	private LinearLayout linInfomationTip;
	/**
	 * Not shown on screen; it is only forwarded to the visit fragment and to CreateVisitActivity.
	 */
	private String typeCode;
	/**
	 * Starts as the intent's copy and is replaced by the server's copy in onSuccess, so views
	 * always show the reloaded data.
	 */
	private CustomerDto customerDto;
	/**
	 * Stays null until the first successful load, because addVisitData runs only from initData.
	 */
	private CsutomerVisitFragment fragment;
	private ImageView ivPaly;
	/**
	 * Matched in onActivityResult to tell a finished visit creation apart from other results.
	 */
	private int REQUEST_CREATE_VISIT = 1001;
	private String memberType;
	/**
	 * Stays null when the extra is absent, so the equals checks against it fail and the edit
	 * button and bottom bar stay hidden.
	 */
	private String personType;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extras must be read before bindViews, which already uses memberType, personType and
		// customerDto's status to decide on the edit button.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_detail_used_sell);
		typeCode = getIntent().getStringExtra("typeCode");
		customerDto = (CustomerDto) getIntent().getSerializableExtra(
				"CustomerDto");
		memberType = getIntent().getStringExtra("memberType");
		if (getIntent().hasExtra("personType")) {
			personType = getIntent().getStringExtra("personType");
		}
		bindViews();
		updateData();
	}

	private void initData() {
		// 编辑客户信息
        TextView tcEdit = (TextView) titleView.findViewById(R.id.txt_right_text);
        // initData runs after every successful load, so this listener is set again each time; it
        // always reads the current customerDto, and empty name or phone become "".
        tcEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditCustomerInfoHandler().editCustomerInfo(CustomerDetailUsedSellActivity.this, customerDto.getId(),TextUtils.isEmpty(customerDto.getCustomerName()) ? "" :customerDto.getCustomerName(), TextUtils.isEmpty(customerDto.getPhone()) ? "" : customerDto.getPhone());
            }
        });
		// Records whose data source is the information market get both the stamp and the tip row;
		// any other source hides both.
		if (customerDto.getDatasource().equals("InformationMarket")) {// 信息部
			ivInfoMarketStamp.setVisibility(View.VISIBLE);
			linInfomationTip.setVisibility(View.VISIBLE);
		} else {
			ivInfoMarketStamp.setVisibility(View.GONE);
			linInfomationTip.setVisibility(View.GONE);
		}
		tvCustomerName.setText(customerDto.getCustomerName());
		// Any customer type other than this one gets the sell icon.
		if (customerDto.getCustomerType().equals("customer_buy")) {
			ivCustomerType.setImageResource(R.mipmap.v94_icon_customer_buy);
		} else {
			ivCustomerType.setImageResource(R.mipmap.v94_icon_customer_sell);
		}
		tvPhone.setText(customerDto.getPhone());
		tvFristTime
				.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
		tvVisitTime.setText(DateUtil.dataFormat(customerDto.getXslfsj(),"yyyy-MM-dd"));
		tvVisitType.setText(customerDto.getLxmc());
		tvCreatePerson.setText(customerDto.getYgbzm());
		tvFollowPerson.setText(customerDto.getNewYgbzm());
		// Region and street are joined with no separator, and a null or empty part adds nothing;
		// "CityA" with "Road 5" shows "CityARoad 5".
		String address = TextUtils.isEmpty(customerDto.getQyfullname()) ? ""
				: customerDto.getQyfullname();
		address += TextUtils.isEmpty(customerDto.getAddress()) ? ""
				: customerDto.getAddress();
		tvAddress.setText(address);

		tvSellVehcileType.setText(customerDto.getClmc());
		tvVehicleType.setText(customerDto.getVehStyleName());
		tvSellPrice.setText(customerDto.getCsjg());
		tvEvaluation.setText(customerDto.getPgjg());
		tvRemarks.setText(customerDto.getBz());
		// Both branches overwrite the intended-model text set a few lines above, choosing level
		// and model names for one vehicle style, or commercial brand and model names for any
		// other.
		if (customerDto.getVehStyle().equals(
				VehicleType.VEHICLE_TYPE_CYC.getCode())) {
			tvVehicleLevelName.setText("车辆级别：");
			tvVehicleLevel.setText(customerDto.getCljbmc());
			tvSellVehcileType.setText(customerDto.getClmc());
		} else {
			tvVehicleLevelName.setText("商用车品牌：");
			tvVehicleLevel.setText(customerDto.getSycpinpaiName());
			tvSellVehcileType.setText(customerDto.getSycmbcxName());
		}
		// The play icon appears only when the attachment list exists and has at least one entry.
		if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
			ivPaly.setVisibility(View.VISIBLE);
		} else {
			ivPaly.setVisibility(View.GONE);
		}

		// 底部布局
		if (memberType.equals(StringConstants.member_person.name())
				&& QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)
				&& (customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT
						.getIntKey()
						|| customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VISITED
								.getIntKey() || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_COMPLETE
						.getIntKey()|| customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VICTORY
						.getIntKey())) {
			layoutPart3.setVisibility(View.VISIBLE);
		} else {
			layoutPart3.setVisibility(View.GONE);
		}
		// Runs last, so the fragment is built from the customerDto that was just reloaded, and
		// each reload replaces the old fragment.
		addVisitData();

	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("客户登记表详情");
		titleView.setLeftBtnImg(R.mipmap.icon_back);
		titleView.setBack();
		// Decided once, from the intent's customerDto; a reload never adds or removes the edit
		// button.
		if (memberType.equals(StringConstants.member_person.name())
				&& QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)
				&& (customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT
						.getIntKey() || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VISITED
						.getIntKey())) {
			titleView.setRightTxt("编辑");
		}
		layoutPart1 = (LinearLayout) findViewById(R.id.layoutPart1);
		tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
		ivInfoMarketStamp = (TextView) findViewById(R.id.ivInfoMarketStamp);

		ivCustomerType = (ImageView) findViewById(R.id.ivCustomerType);
		tvPhone = (TextView) findViewById(R.id.tvPhone);
		tvFristTime = (TextView) findViewById(R.id.tvFristTime);
		tvVisitTime = (TextView) findViewById(R.id.tvVisitTime);
		tvCheckDetail = (TextView) findViewById(R.id.tvCheckDetail);
		tvVisitType = (TextView) findViewById(R.id.tvVisitType);
		tvCreatePerson = (TextView) findViewById(R.id.tvCreatePerson);
		tvFollowPerson = (TextView) findViewById(R.id.tvFollowPerson);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		line1 = findViewById(R.id.line1);
		layoutPart2 = (LinearLayout) findViewById(R.id.layoutPart2);
		tvSellVehcileType = (TextView) findViewById(R.id.tvSellVehcileType);
		tvVehicleLevelName = (TextView) findViewById(R.id.tvVehicleLevelName);
		tvVehicleLevel = (TextView) findViewById(R.id.tvVehicleLevel);
		tvVehicleType = (TextView) findViewById(R.id.tvVehicleType);
		tvSellPrice = (TextView) findViewById(R.id.tvSellPrice);
		tvEvaluation = (TextView) findViewById(R.id.tvEvaluation);
		tvRemarks = (TextView) findViewById(R.id.tvRemarks);
		layoutPart3 = (LinearLayout) findViewById(R.id.layoutPart3);
		line2 = findViewById(R.id.line2);
		layoutCreate = (LinearLayout) findViewById(R.id.layoutCreate);
		line3 = findViewById(R.id.line3);
		layoutCall = (LinearLayout) findViewById(R.id.layoutCall);
		layoutVisit = (LinearLayout) findViewById(R.id.layoutVisit);
		linInfomationTip = (LinearLayout) findViewById(R.id.linInfomationTip);
		ivPaly = (ImageView) findViewById(R.id.ivPaly);
		// layoutVisit gets no listener because it only hosts the visit fragment.
		layoutCreate.setOnClickListener(this);
		layoutCall.setOnClickListener(this);
		ivPaly.setOnClickListener(this);
		tvCheckDetail.setOnClickListener(this);
	}

	/**
	 * 传入数据
	 */
	private void addVisitData() {
		// The fragment receives the same customer and typeCode keys this activity reads from its
		// own intent.
		Bundle bundle = new Bundle();
		bundle.putSerializable("CustomerDto", customerDto);
		bundle.putString("typeCode", typeCode);
		fragment = CsutomerVisitFragment.newInstance(bundle);
		// Called from a network callback that can arrive after the activity's state is saved, when
		// a plain commit would throw IllegalStateException.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		// A click that follows the previous one too quickly is ignored, so a double tap cannot
		// start two screens.
		if (ViewUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.layoutCreate:
			Intent intent = new Intent(this, CreateVisitActivity.class);
			intent.putExtra("CustomerDto", customerDto);
			intent.putExtra("typeCode", typeCode);
			// The result comes back in onActivityResult under REQUEST_CREATE_VISIT.
			startActivityForResult(intent, REQUEST_CREATE_VISIT);
			break;
		case R.id.layoutCall:// 拨打电话
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + customerDto.getPhone()));
			phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(phoneIntent);
			break;
		case R.id.ivPaly:
			// Relies on fragment having been created by a successful load.
			fragment.paly(ivPaly);
			break;
		case R.id.tvCheckDetail:
			Intent checkDetailIntent = new Intent();
			checkDetailIntent.setClass(CustomerDetailUsedSellActivity.this,
					InfoMarketDetailActivity.class);
			checkDetailIntent.putExtra("id", customerDto.getId());
			// The flag is passed as the string "1", not as a boolean.
			checkDetailIntent.putExtra("showPhoneNumber", "1");
			checkDetailIntent.putExtra("marketType",
					customerDto.getMarketType());
			startActivity(checkDetailIntent);
			break;
		}

	}

	@Override
	public void updateData() {
		// The progress dialog opened here is closed in onSuccess, onErrorResponse and onError.
		DialogUtil.showProgress(this);
		// Action id 0 is passed with the request, and the reply comes back through this activity's
		// callbacks.
		addReqeust(CustomerImp.findCustomerById(customerDto.getId(), 0, this));
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		DialogUtil.dismissProgress();
		CustomerDtoResult result = (CustomerDtoResult) object;
		// The old customerDto is dropped; from here on every view and action uses the server's
		// copy.
		customerDto = result.getResult();
		initData();
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		super.onErrorResponse(actionId, error);
		DialogUtil.dismissProgress();
		// On failure the views keep whatever the last successful load filled in.
		Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(int actionId, Object object) {
		super.onError(actionId, object);
		DialogUtil.dismissProgress();
		Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads so the new visit shows up, and tells the caller the record has changed.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CREATE_VISIT) {
			updateData();
			setResult(RESULT_OK);
		}
	}
}
