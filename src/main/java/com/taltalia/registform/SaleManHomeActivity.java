/*
 * Sales-representative home screen for one member. initData reads factoryName and memberId from
 * the intent and sends one request with action id 0. onSuccess stores the response in result and
 * fills data with business entries, which the list shows. Tapping a business opens
 * CustomerBusinessListActivity. Each of three text buttons opens an analysis screen built from
 * result's vehicle type, but only after a response with a payload has arrived.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.adapter.SaleManBusinessAdapter;
import com.taltalia.registform.model.CustomerSalesRepsResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaleManHomeActivity extends BaseActivity{
	private TitleView titleView;
	private TextView tvTitle;
	private TextView tvXXFX;
	private TextView tvFXT;
	private TextView tvZBFX;
	private NoScrollListView listView;
	/**
	 * Each map holds one business, read by its "businessName" and "businessMemberId" keys.
	 */
	private List<Map<String,String>> data = new ArrayList<Map<String,String>>();
	private SaleManBusinessAdapter adapter;
	private CustomerSalesRepsResult result;
	
	private String factoryName;
	private String memberId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_saleman);
		initData();
		bindViews();
	}
	
	private void initData() {
		factoryName = getIntent().getStringExtra("factoryName");
		memberId = getIntent().getStringExtra("memberId");
		// The adapter shares this list instance, so the clear and addAll calls in onSuccess
		// followed by notifyDataSetChanged update the rows.
		adapter = new SaleManBusinessAdapter(this,data);
		// The request is sent before bindViews runs; its response arrives asynchronously in
		// onSuccess, which relies on listView already being bound.
		addReqeust(CustomerImp.findCustomerSalesRepsByMemberId(memberId, 0, this));
	}

	private void bindViews() {
		titleView = (TitleView)findViewById(R.id.viewTitle);
		titleView.setTitle("销售代表");
		titleView.setLeftBtnImg(R.mipmap.icon_back);
		titleView.setBack();
		
		tvTitle = (TextView)findViewById(R.id.tvSaleManTitle);
		// Puts factoryName into the string resource as its format argument.
		tvTitle.setText(this.getResources().getString(R.string.customer_item_saleman_title,factoryName));
		tvXXFX = (TextView)findViewById(R.id.tvXIFX);
		tvFXT = (TextView)findViewById(R.id.tvFXT);
		tvZBFX = (TextView)findViewById(R.id.tvZBFX);
		listView = (NoScrollListView)findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(SaleManHomeActivity.this,CustomerBusinessListActivity.class);
				// The title is the business name followed by the vehicle type name. Rows exist
				// only after a response with a business list, so result is set by the time a row
				// can be tapped.
				intent.putExtra("titleName", data.get(position).get("businessName")+result.getResult().getVehTypeName());
				intent.putExtra("typeCode", result.getResult().getVehType());
				intent.putExtra("memberId", data.get(position).get("businessMemberId"));
				// The same business id is sent under both keys.
				intent.putExtra("businessMemberId", data.get(position).get("businessMemberId"));
				intent.putExtra("memberType", StringConstants.member_business.name());
				intent.putExtra("role", "salesReps");
				startActivity(intent);
			}
		});
		
		tvXXFX.setOnClickListener(this);
		tvFXT.setOnClickListener(this);
		tvZBFX.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The three buttons need the vehicle type from the response, so they do nothing but show a
		// toast until a response with a payload has arrived.
		if(result==null||result.getResult()==null){
			Toast.makeText(SaleManHomeActivity.this, "暂时没有经销商", Toast.LENGTH_SHORT).show();
			return;
		}
		
		switch (v.getId()) {
		case R.id.tvXIFX:
			//信息分析跳转
			Intent intent = new Intent(this, StatisticsXXFXActivity.class);
			intent.putExtra("factoryName", result.getResult().getVehTypeName());
			intent.putExtra("memberId", memberId);
			intent.putExtra("vehType", result.getResult().getVehType());
			// An empty groupId is passed through unchanged to the statistics request.
			intent.putExtra("groupId", "");
			intent.putExtra("type", "salesReps");
			startActivity(intent);
			
			break;
		case R.id.tvFXT:
			//分析图跳转
			Intent intentGraphics = new Intent(this, StatisticsGraphicsActivity.class);
			intentGraphics.putExtra("factoryName", result.getResult().getVehTypeName());
			intentGraphics.putExtra("memberId", memberId);
			intentGraphics.putExtra("vehType", result.getResult().getVehType());
			// "statistics" makes StatisticsGraphicsActivity use its customer-analysis title; the
			// defeated-customer button below sends "fail" instead.
			intentGraphics.putExtra("graType", "statistics");
			intentGraphics.putExtra("groupId", "");
			intentGraphics.putExtra("role", "salesReps");
			startActivity(intentGraphics);
			
			break;
		case R.id.tvZBFX:
			//战败客户分析图跳转
			Intent intentGraphicsFail = new Intent(this, StatisticsGraphicsActivity.class);
			intentGraphicsFail.putExtra("factoryName", result.getResult().getVehTypeName());
			intentGraphicsFail.putExtra("memberId", memberId);
			intentGraphicsFail.putExtra("vehType", result.getResult().getVehType());
			intentGraphicsFail.putExtra("graType", "fail");
			intentGraphicsFail.putExtra("groupId", "");
			intentGraphicsFail.putExtra("role", "salesReps");
			startActivity(intentGraphicsFail);
			
			break;
		}
	}
	
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		// Removes any previously shown empty view before deciding again from this response.
		if(listView.getEmptyView()!=null){
			listView.removeView(noDataView);
		}
		if(actionId==0){
			result = (CustomerSalesRepsResult) object;
			if(result==null||result.getResult()==null){
				// The empty view is set only when no rows are already shown, so an empty response
				// never hides earlier rows.
				if (data.size()==0) {
					listView.setEmptyView(noDataView);
				}
			}else{
				// The list is replaced only by a non-empty business list; otherwise the existing
				// rows stay.
				if(result.getResult().getBusinessList()!=null&&result.getResult().getBusinessList().size()>0){
					data.clear();
					data.addAll(result.getResult().getBusinessList());
				}else{
					if (data.size()==0) {
						listView.setEmptyView(noDataView);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
    }
	
	public void onError(int actionId, Object object) {
        super.onError(actionId, object);
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
