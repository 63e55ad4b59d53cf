/*
 * Shows a customer registration record in a layout whose demand section lists vehicle type,
 * vehicle level, channel, budget, purchase type and remarks. The launching Intent supplies the
 * customer object and type code. After binding views, updateData fetches the customer again by id,
 * and the success callback overwrites customerDto and runs initData, which fills the screen and
 * installs the visit fragment. onClick routes play, dial and create-visit actions. A create-visit
 * result of OK starts a new fetch and passes RESULT_OK back to the caller.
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

public class CustomerDetailXCCYCActivity extends FragmentActivity implements View.OnClickListener{
	
	private TitleView titleView;
	private LinearLayout layoutPart1,layoutPart2,layoutPart3,layoutCreate,layoutCall;//详情模块
	private LinearLayout layoutVisit;//拜访模块，用fragment实现
	private TextView tvCustomerName,tvPhone,tvFristTime,tvVisitTime,tvVisitType,tvCreatePerson,tvFollowPerson,tvLevel,tvAddress;
	//客户需求模块
	private TextView tvVehcileType,tvVehcileLevel,tvChannel,tvBudget,tvRemarks,tvCarType;
	private ImageView ivPaly;
	private View line1,line2,line3;
	
	private CsutomerVisitFragment fragment;
	private CustomerDto customerDto;
	private String typeCode;
	
	/**
	 * Request code that lets onActivityResult recognise a return from the create-visit screen.
	 */
	private int REQUEST_CREATE_VISIT = 1001;
	
	//客户登记服务封装对象
	private CYHttpHelper httpHelper = new CYHttpHelper();
	//解析方法封装对象
	private CYHttpUtil parseHelper = new CYHttpUtil();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_detail_xccyc);
		typeCode = getIntent().getStringExtra("typeCode");
		// The Intent copy only supplies the id for the first fetch, and without this extra
		// updateData would throw on getId.
		customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
		
		// initData, called from the fetch callback, needs these view fields already set, so
		// binding comes first.
		bindViews();
		// The screen stays unfilled until the request succeeds.
		updateData();
	}
	/**
	 * 加载数据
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
		// Joins region name and street address without a separator and drops any null or empty
		// part; a null region with address "Y" shows "Y".
		String address = "";
		address += TextUtils.isEmpty(customerDto.getQyfullname())?"":customerDto.getQyfullname();
		address += TextUtils.isEmpty(customerDto.getAddress())?"":customerDto.getAddress();
		tvAddress.setText(address);
		
		//客户需求
		tvVehcileType.setText(customerDto.getClmc());
		tvVehcileLevel.setText(customerDto.getCljbmc());
		tvChannel.setText(customerDto.getLdqdmc());
		tvBudget.setText(customerDto.getGcysmc());
		// The purchase-type text view is bound from R.id.tvCarType in bindViews.
		tvCarType.setText(customerDto.getGclxmc());
		tvRemarks.setText(customerDto.getBz());
		
		//有附件时显示播放按钮
		if(customerDto.getFj()!=null&&customerDto.getFj().size()>0){
			ivPaly.setVisibility(View.VISIBLE);
		}else{
			ivPaly.setVisibility(View.GONE);
		}
		
		
		//个人会员且客户处于这几种状态时显示操作区
		if(CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")
				&& (customerDto.getZt()==Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey()
			    ||customerDto.getZt()==Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey()
			    ||customerDto.getZt()==Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY_GJZ.getKey())
				){
			layoutPart3.setVisibility(View.VISIBLE);
		}else{
			layoutPart3.setVisibility(View.GONE);
		}
		//拜访记录
		addVisitData();
	}	
	/**
	 * 初始化View
	 */
	private void bindViews(){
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
		tvVehcileType = (TextView) findViewById(R.id.tvVehcileType);
		// The view id here is tvVehicleLevel, spelled differently from the field name.
		tvVehcileLevel = (TextView) findViewById(R.id.tvVehicleLevel);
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
		//添加客户拜访记录的Fragment
		Bundle args = new Bundle();
		args.putSerializable("CustomerDto", customerDto);
		args.putString("typeCode", typeCode);
		fragment = CsutomerVisitFragment.newInstance(args);
		// commitAllowingStateLoss permits the swap even if the callback fires after state was
		// saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit,fragment).commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivPaly:
			// Playback is handled by the current visit fragment, which receives the button.
			fragment.paly(ivPaly);
			break;
		case R.id.layoutCall:
			//拨号
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerDto.getPhone()));
			// Opens the dialer prefilled with the fetched phone number in a new task.
			phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(phoneIntent);
			break;
		case R.id.layoutCreate:
			//跳转到新建拜访界面
			Intent intent = new Intent(this,CreateVisitActivity.class);
			intent.putExtra("CustomerDto", customerDto);
			intent.putExtra("typeCode", typeCode);
			startActivityForResult(intent, REQUEST_CREATE_VISIT);
			break;
		}
	}
	/**
	 * 刷新数据
	 */
	private void updateData(){
		DialogUtil.showProgress(this);
		// The id comes from the Intent copy on first load and from the last parsed copy after a
		// refresh.
		httpHelper.findCustomerById(customerDto.getId(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				DialogUtil.dismissProgress();
				// Decodes the response with the default charset; later dialing, create-visit and
				// fragment arguments all use the new object.
				customerDto = parseHelper.parseCustomerDto(new String(arg2));
				initData();
				
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				// A failed request only hides the progress dialog, leaving whatever is already
				// displayed.
				DialogUtil.dismissProgress();
			}
		});
	}
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK && requestCode == REQUEST_CREATE_VISIT){
			//新建拜访成功，刷新
			updateData();
			// Reports the change to whichever activity started this one.
			setResult(RESULT_OK);
		}
	}
}
