/*
 * Shows one customer record and its follow-up visits, refreshing the record from the server each
 * time the screen opens. onCreate reads the CustomerDto and typeCode extras, binds the views, then
 * calls updateData. updateData fetches the record by id, replaces customerDto with the parsed
 * response, and calls initData to fill the labels and embed a CsutomerVisitFragment. The follow-up
 * panel is shown only for a member_person login whose customer is in one of three KeyValueEnum
 * states. A visit created in CreateVisitActivity that returns RESULT_OK triggers a new fetch, and
 * RESULT_OK is passed on to this screen's caller.
 */
package com.taltalia.newregistform;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.newregistform.fragment.CsutomerVisitFragment;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;

import org.apache.http.Header;

public class CustomerDetailUsedBuyActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Taken from the launching intent and only passed on, to the visit fragment and to
	 * CreateVisitActivity.
	 */
	private String typeCode;

	private TitleView titleView;
	private LinearLayout layoutPart1, layoutPart2, layoutPart3;
	private View line1, line2, line3;
	private TextView tvCustomerName, tvPhone, tvFristTime, tvVisitTime,
			tvVisitType, tvCreatePerson, tvFollowPerson, tvLevel, tvAddress,
			tvVehicleType, tvChannel, tvBudget, tvCarType, tvRemarks,
			tvVehicleLevel;
	private LinearLayout layoutCreate, layoutCall;
	private LinearLayout layoutVisit;

	private ImageView ivCustomerType;
	private ImageView ivPaly;
	
	
	private TextView tvVehicleLevelName;
	private TextView tvTargetVehcileType;

	/**
	 * Recreated on every initData pass, so after a refresh it refers to the fragment currently
	 * shown in layoutVisit.
	 */
	private CsutomerVisitFragment fragment;

	/**
	 * onActivityResult matches this code to recognise the result of the visit-creation screen.
	 */
	private int REQUEST_CREATE_VISIT = 1001;

	/**
	 * Starts as the intent's copy, of which updateData reads only the id. Each successful fetch
	 * replaces it with the server's version.
	 */
	private CustomerDto customerDto;

	private CYHttpHelper httpHelper = new CYHttpHelper();
	private CYHttpUtil parseHelper = new CYHttpUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_detail_used_buy);
		typeCode = getIntent().getStringExtra("typeCode");
		customerDto = (CustomerDto) getIntent().getSerializableExtra(
				"CustomerDto");
		bindViews();
		// The labels stay empty until this fetch returns, because initData is called only from its
		// success callback.
		updateData();
	}

	/**
	 * Must run after bindViews because it writes into the bound views. It can run again on each
	 * refresh, since every label is overwritten and the fragment is replaced.
	 */
	private void initData() {

		tvCustomerName.setText(customerDto.getCustomerName());
		if (customerDto.getCustomerType().equals("customer_buy")) {
			ivCustomerType.setImageResource(R.drawable.v94_icon_customer_buy);
		} else {
			ivCustomerType.setImageResource(R.drawable.v94_icon_customer_sell);
		}
		tvPhone.setText(customerDto.getPhone());
		tvFristTime.setText(DateUtils.formatDate(customerDto.getLfsj()));
		tvVisitTime.setText(DateUtils.formatDate(customerDto.getXslfsj()));
		tvVisitType.setText(customerDto.getLxmc());
		tvCreatePerson.setText(customerDto.getYgbzm());
		tvFollowPerson.setText(customerDto.getNewYgbzm());
		tvLevel.setText(customerDto.getCustomerLevelmc());
		// Joins the region name and the street address with no separator, skipping any part that
		// is null or empty. For example, "A" and "B" give "AB", and two empty parts give an empty
		// label.
		String address = "";
		if(TextUtils.isEmpty(customerDto.getQyfullname())==false){
			address+=customerDto.getQyfullname();
		}
		if(TextUtils.isEmpty(customerDto.getAddress())==false){
			address+=customerDto.getAddress();
		}
		tvAddress.setText(address);
		tvVehicleType.setText(customerDto.getVehStyleName());

		tvChannel.setText(customerDto.getLdqdmc());
		tvBudget.setText(customerDto.getGcysmc());
		tvCarType.setText(customerDto.getGclxmc());
		tvRemarks.setText(customerDto.getBz());
		// When vehStyle equals the VEHICLE_TYPE_CYC code, the level view shows cljbmc and the
		// target view shows clmc. Any other style reuses the same two views for the sycpinpai and
		// sycmbcx names and changes the caption text to match.
		if(customerDto.getVehStyle().equals(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode())){
			tvVehicleLevelName.setText("车辆级别：");
			tvVehicleLevel.setText(customerDto.getCljbmc());
			tvTargetVehcileType.setText(customerDto.getClmc());
		}else{
			tvVehicleLevelName.setText("商用车品牌：");
			tvVehicleLevel.setText(customerDto.getSycpinpaiName());
			tvTargetVehcileType.setText(customerDto.getSycmbcxName());
		}
		//判断是否有附件
		if(customerDto.getFj()!=null&&customerDto.getFj().size()>0){
			// The play icon appears only when fj holds at least one attachment.
			ivPaly.setVisibility(View.VISIBLE);
		}else{
			ivPaly.setVisibility(View.GONE);
		}
		//判断是否可以添加登记跟进
		if(CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")){
			// Only these three status keys allow adding a follow-up; every other status hides the
			// panel. Each comparison unboxes getZt.
			if(customerDto.getZt().intValue()==Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey()||customerDto.getZt().intValue()==Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey()
					||customerDto.getZt().intValue()==Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY_GJZ.getKey()){
				layoutPart3.setVisibility(View.VISIBLE);
			}else{
				layoutPart3.setVisibility(View.GONE);
			}
		}else{
			layoutPart3.setVisibility(View.GONE);
		}
		// Rebuilt after every fetch, so the fragment always receives the latest customerDto.
		addVisitData();
	}

	private void bindViews() {

		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("客户登记表详情");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();

		// 客户信息
		layoutPart1 = (LinearLayout) findViewById(R.id.layoutPart1);
		tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
		ivCustomerType = (ImageView) findViewById(R.id.ivCustomerType);
		tvPhone = (TextView) findViewById(R.id.tvPhone);
		tvFristTime = (TextView) findViewById(R.id.tvFristTime);
		tvVisitTime = (TextView) findViewById(R.id.tvVisitTime);
		tvVisitType = (TextView) findViewById(R.id.tvVisitType);
		tvCreatePerson = (TextView) findViewById(R.id.tvCreatePerson);
		tvFollowPerson = (TextView) findViewById(R.id.tvFollowPerson);
		tvLevel = (TextView) findViewById(R.id.tvLevel);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		line1 = findViewById(R.id.line1);
		// 车辆信息
		layoutPart2 = (LinearLayout) findViewById(R.id.layoutPart2);
		tvTargetVehcileType = (TextView) findViewById(R.id.tvTargetVehcileType);
		tvVehicleLevelName = (TextView) findViewById(R.id.tvVehicleLevelName);
		tvVehicleLevel = (TextView) findViewById(R.id.tvVehicleLevel);
		tvVehicleType = (TextView) findViewById(R.id.tvVehicleType);
		tvChannel = (TextView) findViewById(R.id.tvChannel);
		tvBudget = (TextView) findViewById(R.id.tvBudget);
		tvCarType = (TextView) findViewById(R.id.tvCarType);
		tvRemarks = (TextView) findViewById(R.id.tvRemarks);
		// 跟进添加
		layoutPart3 =  (LinearLayout) findViewById(R.id.layoutPart3);
		line2 = findViewById(R.id.line2);
		layoutCreate = (LinearLayout) findViewById(R.id.layoutCreate);
		line3 = findViewById(R.id.line3);
		layoutCall = (LinearLayout) findViewById(R.id.layoutCall);

		// 登记跟进信息
		layoutVisit = (LinearLayout) findViewById(R.id.layoutVisit);

		ivPaly = (ImageView) findViewById(R.id.ivPaly);

		// All three clickable views report to this activity's onClick.
		layoutCreate.setOnClickListener(this);
		layoutCall.setOnClickListener(this);
		ivPaly.setOnClickListener(this);
	}

	private void addVisitData() {

		Bundle args = new Bundle();
		args.putSerializable("CustomerDto", customerDto);
		args.putString("typeCode", typeCode);

		// replace removes any fragment left from an earlier refresh instead of stacking a second
		// one. commitAllowingStateLoss lets the commit succeed even if the network callback
		// arrives after the activity state has been saved.
		fragment = CsutomerVisitFragment.newInstance(args);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivPaly:
			// Hands playback to the fragment along with the icon. The icon becomes visible only in
			// initData, after the fragment has been created.
			fragment.paly(ivPaly);
			break;
		case R.id.layoutCreate: {
			Intent intent = new Intent(this, CreateVisitActivity.class);
			intent.putExtra("CustomerDto", customerDto);
			intent.putExtra("typeCode", typeCode);
			// Started for a result so that a newly created visit triggers a refresh in
			// onActivityResult.
			startActivityForResult(intent, REQUEST_CREATE_VISIT);
		}
			break;
		case R.id.layoutCall: {
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ customerDto.getPhone()));
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(mIntent);
		}
			break;

		default:
			break;
		}
	}

	private void updateData() {
		DialogUtil.showProgress(this);
		httpHelper.findCustomerById(customerDto.getId(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						DialogUtil.dismissProgress();
						// The parsed record replaces the current one, so later clicks, dialing and
						// refreshes use its id and phone.
						customerDto = parseHelper.parseCustomerDto(new String(
								responseBody));
						initData();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// On failure only the dialog closes. The labels keep the values from the
						// previous fetch, or stay empty on the first load.
						DialogUtil.dismissProgress();

					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CREATE_VISIT) {
				updateData();
				// Passes RESULT_OK on so the screen that opened this one learns that a visit was
				// added.
				setResult(RESULT_OK);
			}
		}
	}
}
