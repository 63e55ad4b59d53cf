/*
 * Shows one customer's registration details and fills every field from a fresh server copy, not
 * from the object passed in the intent. onCreate reads typeCode and the customer from extras,
 * binds the views, then calls updateData. Its success callback replaces customerDto, and initData
 * fills the fields and rebuilds the visit fragment. Its text fields include a brand and a car
 * type. A RESULT_OK from CreateVisitActivity repeats the fetch and passes RESULT_OK back to this
 * screen's caller.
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

public class CustomerDetailXCSYCActivity extends FragmentActivity implements View.OnClickListener{
	private TitleView  titleView;
	
	private TextView tvCustomerName,tvPhone,tvFristTime,tvVisitTime,tvVisitType,tvCreatePerson,tvFollowPerson,tvLevel;
	private TextView tvAddress,tvTargetVehcileType,tvBrand,tvChannel,tvBudget,tvCarType,tvRemarks;
	private ImageView ivPaly;
	private View line1,line2,line3;
	private LinearLayout layoutPart1,layoutPart2,layoutPart3,layoutVisit,layoutCreate,layoutCall;
	private CsutomerVisitFragment fragment;
	/**
	 * Request code sent with CreateVisitActivity; it is the only code that onActivityResult acts
	 * on.
	 */
	private int REQUEST_CREATE_VISIT = 1001;
	/**
	 * Starts as the intent's copy, which supplies only the id for the first fetch, then is
	 * replaced by each successful fetch.
	 */
	private CustomerDto customerDto;
	private CYHttpHelper httpHelper = new CYHttpHelper();
	private CYHttpUtil parseHelper = new CYHttpUtil();
	/**
	 * Forwarded unchanged to the visit fragment and to CreateVisitActivity.
	 */
	private String typeCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_detail_xcsyc);
		this.typeCode = getIntent().getStringExtra("typeCode");
		this.customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
		// Views are bound before the fetch starts, because its success callback writes into them
		// at once.
		bindViews();
		updateData();
	}
	/**
	 * Called only after a successful fetch; until then the fields show whatever the layout
	 * defines.
	 */
	private void initData(){
		tvCustomerName.setText(customerDto.getCustomerName());
		tvPhone.setText(customerDto.getPhone());
		tvFristTime.setText(DateUtils.formatDate(customerDto.getLfsj()));
		tvVisitTime.setText(DateUtils.formatDate(customerDto.getXslfsj()));
		tvVisitType.setText(customerDto.getLxmc());
		tvCreatePerson.setText(customerDto.getYgbzm());
		tvFollowPerson.setText(customerDto.getNewYgbzm());
		tvLevel.setText(customerDto.getCustomerLevelmc());
		// Concatenates region name and address with no separator, skipping empty or null parts:
		// "X" plus a null address gives "X".
		String address = "";
		address += TextUtils.isEmpty(customerDto.getQyfullname())?"":customerDto.getQyfullname();
		address += TextUtils.isEmpty(customerDto.getAddress())?"":customerDto.getAddress();
		tvAddress.setText(address);
		tvTargetVehcileType.setText(customerDto.getSycmbcxName());
		tvBrand.setText(customerDto.getSycpinpaiName());
		tvChannel.setText(customerDto.getLdqdmc());
		tvBudget.setText(customerDto.getGcysmc());
		tvCarType.setText(customerDto.getGclxmc());
		tvRemarks.setText(customerDto.getBz());
		// The play control is visible only when the attachment list is non-null and has at least
		// one entry.
		if(customerDto.getFj()!=null&&customerDto.getFj().size()>0){
			ivPaly.setVisibility(View.VISIBLE);
		}else{
			ivPaly.setVisibility(View.GONE);
		}
		// Section three is shown only when the logged-in member type is "member_person" and the
		// status equals one of three enum keys; every other case hides it.
		if(CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")
				&&(customerDto.getZt()==Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey()||customerDto.getZt()==Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey()
				||customerDto.getZt()==Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY_GJZ.getKey())){
			layoutPart3.setVisibility(View.VISIBLE);
		}else{
			layoutPart3.setVisibility(View.GONE);
		}
		// Runs after every refresh so the fragment always receives the current customerDto.
		addVisitData();
	}
	private void bindViews(){
		titleView = (TitleView) this.findViewById(R.id.view_title);
		titleView.setTitle("客户登记表详情");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		layoutPart1 = (LinearLayout) findViewById(R.id.layoutPart1);
		tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
		tvPhone = (TextView) findViewById(R.id.tvPhone);
		tvFristTime = (TextView) findViewById(R.id.tvFristTime);
		tvVisitTime = (TextView) findViewById(R.id.tvVisitTime);
		tvVisitType = (TextView) findViewById(R.id.tvVisitType);
		tvCreatePerson = (TextView) findViewById(R.id.tvCreatePerson);
		tvFollowPerson = (TextView) findViewById(R.id.tvFollowPerson);
		tvLevel = (TextView) findViewById(R.id.tvLevel);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		line1 = findViewById(R.id.line1);
		layoutPart2 = (LinearLayout) findViewById(R.id.layoutPart2);
		tvTargetVehcileType = (TextView) findViewById(R.id.tvTargetVehcileType);
		tvBrand = (TextView) findViewById(R.id.tvBrand);
		tvChannel = (TextView) findViewById(R.id.tvChannel);
		tvBudget = (TextView) findViewById(R.id.tvBudget);
		tvCarType = (TextView) findViewById(R.id.tvCarType);
		tvRemarks = (TextView) findViewById(R.id.tvRemarks);
		layoutPart3 = (LinearLayout) findViewById(R.id.layoutPart3);
		line2 = findViewById(R.id.line2);
		layoutCreate = (LinearLayout) findViewById(R.id.layoutCreate);
		line3 = findViewById(R.id.line3);
		layoutCall = (LinearLayout) findViewById(R.id.layoutCall);
		layoutVisit = (LinearLayout) findViewById(R.id.layoutVisit);
		ivPaly = (ImageView) findViewById(R.id.ivPaly);
		layoutCreate.setOnClickListener(this);
		layoutCall.setOnClickListener(this);
		ivPaly.setOnClickListener(this);
	}
	private void addVisitData(){
		Bundle bundle = new Bundle();
		bundle.putSerializable("CustomerDto", customerDto);
		bundle.putString("typeCode", typeCode);
		fragment = CsutomerVisitFragment.newInstance(bundle);
		// Replaces any earlier fragment in layoutVisit with a new one. commitAllowingStateLoss
		// avoids failing when the network callback lands after the activity state is saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivPaly:
			// Delegates playback to the fragment most recently attached by addVisitData, handing
			// it the image view.
			fragment.paly(ivPaly);
			break;
		case R.id.layoutCreate:
			Intent intent = new Intent(CustomerDetailXCSYCActivity.this, CreateVisitActivity.class);
			intent.putExtra("CustomerDto", customerDto);
			intent.putExtra("typeCode", typeCode);
			startActivityForResult(intent,REQUEST_CREATE_VISIT);
			break;
		case R.id.layoutCall:
			// ACTION_DIAL opens the dialer with "tel:" plus the phone, for example "tel:123", and
			// leaves the call to the user.
			Intent intent1 = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+customerDto.getPhone()));
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent1);
			break;
		}
	}
	private void updateData(){
		DialogUtil.showProgress(CustomerDetailXCSYCActivity.this);
		// Looks up the customer by the current customerDto's id. The progress dialog is closed in
		// both callbacks.
		httpHelper.findCustomerById(customerDto.getId(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				DialogUtil.dismissProgress();
				customerDto = parseHelper.parseCustomerDto(new String(responseBody));
				initData();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				// A failed request only closes the dialog, so the previous customerDto and view
				// contents stay.
				DialogUtil.dismissProgress();
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the OK result and the matching request code are required; a cancelled
		// CreateVisitActivity changes nothing.
		if(resultCode==RESULT_OK&&requestCode==REQUEST_CREATE_VISIT){
			updateData();
			// Sets RESULT_OK so the caller learns a visit was created while this screen was open.
			setResult(RESULT_OK);
		}
	}
}
