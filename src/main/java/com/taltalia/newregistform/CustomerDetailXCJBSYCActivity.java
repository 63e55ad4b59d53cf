/*
 * Shows the detail page of a customer registration record, with contact fields, vehicle fields
 * such as series, engine, wheelbase, fuel and cab, and a visit list. onCreate takes a CustomerDto
 * and a type code from the Intent, binds the views and fetches the current record by id. The
 * success callback swaps in the parsed DTO, then fills the views, decides whether the play icon
 * and the action section show, and embeds a new visit fragment. Returning OK from
 * CreateVisitActivity triggers another fetch and sets this activity's result to OK.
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

public class CustomerDetailXCJBSYCActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * 标题
	 */
	private TitleView titleView;
	/**
	 * 第一部分
	 */
	private LinearLayout layoutPart1;
	private TextView tvCustomerName, tvPhone, tvFristTime, tvVisitTime,
			tvVisitType, tvCreatePerson, tvFollowPerson, tvLevel, tvAddress;
	private View line1;
	/**
	 * 第二部分
	 */
	private LinearLayout layoutPart2;
	private TextView tvSeries, tvEngine, tvWheelbase, tvTargetModel,
			tvFuelType, tvCabType, tvChannel, tvBudget, tvRemarks;
	private ImageView ivPaly;
	/**
	 * 第三部分
	 */
	private LinearLayout layoutPart3;
	private View line2;
	private LinearLayout layoutCreate;
	private View line3;
	private LinearLayout layoutCall;
	private LinearLayout layoutVisit;
	/**
	 * 传入数据
	 */
	private CustomerDto customerDto;
	private String typeCode;
	/**
	 * Matched in onActivityResult to tell a return from CreateVisitActivity apart from other
	 * results.
	 */
	private int REQUEST_CREATE_VISIT = 1001;
	/**
	 * One object issues the HTTP fetch and the other parses its body into a CustomerDto.
	 */
	private CYHttpHelper httpHelper = new CYHttpHelper();
	private CYHttpUtil parseHelper = new CYHttpUtil();
	/**
	 * Set only in addVisitData, which runs after each successful fetch.
	 */
	private CsutomerVisitFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_detail_xcjbsyc);
		typeCode = getIntent().getStringExtra("typeCode");
		// This extra must be present, since updateData uses its id immediately.
		customerDto = (CustomerDto) getIntent().getSerializableExtra(
				"CustomerDto");

		// bindViews has to come first because the fetch callback fills the bound views.
		bindViews();
		updateData();
	}

	/**
	 * Invoked from each successful fetch. It overwrites every field view from customerDto and ends
	 * by re-embedding the visit fragment.
	 */
	private void initData() {
		tvCustomerName.setText(customerDto.getCustomerName());
		tvPhone.setText(customerDto.getPhone());
		tvFristTime.setText(DateUtils.formatDate(customerDto.getLfsj()));
		tvVisitTime.setText(DateUtils.formatDate(customerDto.getXslfsj()));
		tvVisitType.setText(customerDto.getLxmc());
		tvCreatePerson.setText(customerDto.getYgbzm());
		tvFollowPerson.setText(customerDto.getNewYgbzm());
		tvLevel.setText(customerDto.getCustomerLevelmc());
		// Null or empty region and address parts count as "", so region "R" with a null address
		// shows "R", and "R" plus "S" shows "RS" with no separator.
		String address = TextUtils.isEmpty(customerDto.getQyfullname()) ? ""
				: customerDto.getQyfullname();
		address = address
				+ (TextUtils.isEmpty(customerDto.getAddress()) ? "" : customerDto
						.getAddress());
		tvAddress.setText(address);
		tvSeries.setText(customerDto.getJbclxlmc());
		tvEngine.setText(customerDto.getJbfdjmc());
		tvWheelbase.setText(customerDto.getJbzjmc());
		tvTargetModel.setText(customerDto.getSycmbcxName());
		tvFuelType.setText(customerDto.getJbryzlmc());
		tvCabType.setText(customerDto.getJbjssxsmc());
		tvChannel.setText(customerDto.getLdqdmc());
		tvBudget.setText(customerDto.getGcysmc());
		tvRemarks.setText(customerDto.getBz());
		// A null or empty fj list hides the play icon, and one or more entries show it.
		if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
			ivPaly.setVisibility(View.VISIBLE);
		} else {
			ivPaly.setVisibility(View.GONE);
		}
		// 只有个人有认领权限，且客户处于 “待跟进、已跟进、跟进中” 的状态时
		if (CYSharedUtil.getLoginIdInfo().getMemberType()
				.equals("member_person")
				&& (customerDto.getZt().intValue() == Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT
						.getKey()
						|| customerDto.getZt().intValue() == Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED
								.getKey() || customerDto.getZt().intValue() == Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY_GJZ
						.getKey())) {
			layoutPart3.setVisibility(View.VISIBLE);
		} else {
			layoutPart3.setVisibility(View.GONE);
		}
		// Runs after the fields are set so the fragment receives the latest DTO.
		addVisitData();
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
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
		tvSeries = (TextView) findViewById(R.id.tvSeries);
		tvEngine = (TextView) findViewById(R.id.tvEngine);
		tvWheelbase = (TextView) findViewById(R.id.tvWheelbase);
		tvTargetModel = (TextView) findViewById(R.id.tvTargetModel);
		tvFuelType = (TextView) findViewById(R.id.tvFuelType);
		tvCabType = (TextView) findViewById(R.id.tvCabType);
		tvChannel = (TextView) findViewById(R.id.tvChannel);
		tvBudget = (TextView) findViewById(R.id.tvBudget);
		tvRemarks = (TextView) findViewById(R.id.tvRemarks);

		layoutPart3 = (LinearLayout) findViewById(R.id.layoutPart3);
		line2 = findViewById(R.id.line2);
		layoutCreate = (LinearLayout) findViewById(R.id.layoutCreate);
		line3 = findViewById(R.id.line3);
		layoutCall = (LinearLayout) findViewById(R.id.layoutCall);

		layoutVisit = (LinearLayout) findViewById(R.id.layoutVisit);
		ivPaly = (ImageView) findViewById(R.id.ivPaly);

		// These three registrations are the only click sources that onClick dispatches on.
		layoutCreate.setOnClickListener(this);
		layoutCall.setOnClickListener(this);
		ivPaly.setOnClickListener(this);
	}

	/**
	 * The fragment gets the DTO and type code under the keys used by the Intent. replace drops the
	 * previous fragment in layoutVisit, so refreshes do not add duplicates.
	 * commitAllowingStateLoss keeps a commit that arrives after the state is saved from throwing.
	 */
	private void addVisitData() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("CustomerDto", customerDto);
		bundle.putString("typeCode", typeCode);
		fragment = CsutomerVisitFragment.newInstance(bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivPaly:
			// Delegates playback to the embedded fragment, passing the icon it may update.
			fragment.paly(ivPaly);
			break;
		case R.id.layoutCreate:
			Intent intent = new Intent(this, CreateVisitActivity.class);
			intent.putExtra("CustomerDto", customerDto);
			intent.putExtra("typeCode", typeCode);
			// Uses the request code so that a successful visit creation refreshes this screen.
			startActivityForResult(intent, REQUEST_CREATE_VISIT);
			break;
		case R.id.layoutCall:
			// The dialer opens pre-filled, for example "tel:" plus "123" becomes "tel:123". The
			// user still has to start the call.
			Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ customerDto.getPhone()));
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent2);
			break;

		default:
			break;
		}
	}

	/**
	 * Shows progress and loads the record by id asynchronously. Success dismisses the dialog,
	 * replaces customerDto with the parsed body (decoded with the default charset) and reruns
	 * initData. Failure only dismisses the dialog, leaving the old data on screen.
	 */
	private void updateData() {
		DialogUtil.showProgress(CustomerDetailXCJBSYCActivity.this);
		httpHelper.findCustomerById(customerDto.getId(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(final int statusCode, Header[] headers, final byte[] responseBody) {
						DialogUtil.dismissProgress();
						customerDto = parseHelper.parseCustomerDto(new String(responseBody));
						initData();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						DialogUtil.dismissProgress();
					}
				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the result code and the request code must match before the screen refreshes.
		// RESULT_OK is then passed on so the caller knows the record changed.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CREATE_VISIT) {
				updateData();
				setResult(RESULT_OK);
			}
		}
	}

}
