/*
 * Shows one customer's registration details: the customer passed in the launching intent supplies
 * only the id, and the screen is filled from a fresh copy fetched from the server. onCreate binds
 * the views first and then calls updateData, whose success callback replaces customerDto and runs
 * initData. initData writes the fields, sets which controls are visible, and rebuilds the visit
 * fragment. A visit created in CreateVisitActivity triggers the same refetch and reports RESULT_OK
 * to this screen's caller.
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

public class CustomerDetailXCSCXDSYCActivity extends FragmentActivity implements View.OnClickListener{
	private TitleView  titleView;
	
	private TextView tvCustomerName,tvPhone,tvFristTime,tvVisitTime,tvVisitType,tvCreatePerson,tvFollowPerson,tvLevel;
	private TextView tvAddress,tvTargetType,tvChannel,tvBuyType,tvBudget,tvRemarks;
	private ImageView ivPaly;
	private View line1,line2,line3;
	private LinearLayout layoutPart1,layoutPart2,layoutPart3,layoutVisit,layoutCreate,layoutCall;
	private CsutomerVisitFragment fragment;
	/**
	 * Request code for CreateVisitActivity; onActivityResult refreshes only when the result
	 * carries this code.
	 */
	private int REQUEST_CREATE_VISIT = 1001;
	/**
	 * Holds the intent's copy until the first successful fetch replaces it with the server's
	 * version.
	 */
	private CustomerDto customerDto;
	private CYHttpHelper httpHelper = new CYHttpHelper();
	private CYHttpUtil parseHelper = new CYHttpUtil();
	/**
	 * Read from the intent and passed unchanged to the visit fragment and to CreateVisitActivity.
	 */
	private String typeCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_detail_xcscxdsyc);
		this.typeCode = getIntent().getStringExtra("typeCode");
		this.customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
		// Views must be bound before updateData, because its callback writes straight into them.
		bindViews();
		updateData();
	}
	/**
	 * Runs only from the fetch's success callback, so after a failed fetch the fields keep their
	 * layout defaults.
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
		// Region name and address are joined with no separator, and empty or null parts are
		// dropped: region "A" with a null address gives "A", and two empty parts give "".
		String address = "";
		address += TextUtils.isEmpty(customerDto.getQyfullname())?"":customerDto.getQyfullname();
		address += TextUtils.isEmpty(customerDto.getAddress())?"":customerDto.getAddress();
		tvAddress.setText(address);
		tvTargetType.setText(customerDto.getSycmbcxName());
		tvChannel.setText(customerDto.getLdqdmc());
		tvBuyType.setText(customerDto.getGclxmc());
		tvBudget.setText(customerDto.getGcysmc());
		tvRemarks.setText(customerDto.getBz());
		// The play control shows only when the attachment list exists and has at least one item.
		if(customerDto.getFj()!=null&&customerDto.getFj().size()>0){
			ivPaly.setVisibility(View.VISIBLE);
		}else{
			ivPaly.setVisibility(View.GONE);
		}
		// Section three shows only for a "member_person" login whose customer status equals one of
		// three enum keys; any other member type or status hides it.
		if(CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")
				&&(customerDto.getZt()==Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey()||customerDto.getZt()==Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey()
				||customerDto.getZt()==Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY_GJZ.getKey())){
			layoutPart3.setVisibility(View.VISIBLE);
		}else{
			layoutPart3.setVisibility(View.GONE);
		}
		// Called on every refresh, so the fragment is rebuilt with the newest customerDto.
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
		tvTargetType = (TextView) findViewById(R.id.tvTargetType);
		tvChannel = (TextView) findViewById(R.id.tvChannel);
		tvBuyType = (TextView) findViewById(R.id.tvBuyType);
		tvBudget = (TextView) findViewById(R.id.tvBudget);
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
		// Each call swaps a new fragment into layoutVisit and replaces the one before.
		// commitAllowingStateLoss lets the commit go through even when the async response arrives
		// after the state is saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivPaly:
			// Passes the image view to whichever fragment addVisitData created last.
			fragment.paly(ivPaly);
			break;
		case R.id.layoutCreate:
			Intent intent = new Intent(CustomerDetailXCSCXDSYCActivity.this, CreateVisitActivity.class);
			intent.putExtra("CustomerDto", customerDto);
			intent.putExtra("typeCode", typeCode);
			startActivityForResult(intent,REQUEST_CREATE_VISIT);
			break;
		case R.id.layoutCall:
			// ACTION_DIAL only opens the dialer with the number filled in, for example phone "123"
			// gives "tel:123"; it places no call.
			Intent intent1 = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+customerDto.getPhone()));
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent1);
			break;
		}
	}
	private void updateData(){
		DialogUtil.showProgress(CustomerDetailXCSCXDSYCActivity.this);
		// Fetches by the id of the current customerDto and shows a progress dialog until either
		// callback dismisses it.
		httpHelper.findCustomerById(customerDto.getId(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				DialogUtil.dismissProgress();
				customerDto = parseHelper.parseCustomerDto(new String(responseBody));
				initData();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				// On failure only the dialog is closed; customerDto and the views are left as they
				// were.
				DialogUtil.dismissProgress();
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other request codes and any cancelled result.
		if(resultCode==RESULT_OK&&requestCode==REQUEST_CREATE_VISIT){
			updateData();
			// Marks the result as OK so the caller knows a visit was added and can refresh its own
			// data.
			setResult(RESULT_OK);
		}
	}
}
