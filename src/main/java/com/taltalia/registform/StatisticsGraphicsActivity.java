/*
 * Shows a member's analysis charts in two grids, one for buy charts and one for sell charts.
 * initData copies the query parameters from the intent, and bindViews sets the grid listeners and
 * then sends a single request behind a progress dialog. onSuccess fills both lists and sets up
 * fresh adapters. It hides the sell section when there are no sell charts and shows a no-data text
 * when both lists are empty. Tapping a grid cell opens WebChartActivity with that chart's name and
 * url.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.adapter.StatisticsGraphicsAdapter;
import com.taltalia.registform.model.CustomerGraphicsResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerGraphicsDataDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析图页面
 */
public class StatisticsGraphicsActivity extends BaseActivity {
	private TitleView titleView;
	private NoScrollGridView gridviewBuy;//左侧
	private NoScrollGridView gridviewSell;//右下侧
	private LinearLayout layoutBuyTitle;
	private LinearLayout layoutSell;//右下侧
	private LinearLayout layotBuy;
	private TextView tvGroupTitle;//代理商方面
	
	private String factoryName;
	private String memberId;
	private String groupId;
	private String role;
	private String vehType;
	/**
	 * "statistics" selects the customer-analysis title; any other value, such as "fail", selects
	 * the defeated-customer title.
	 */
	private String graType;
	private String cycType;
	
	private List<CustomerGraphicsDataDto> dataBuy = new ArrayList<CustomerGraphicsDataDto>();
	private List<CustomerGraphicsDataDto> dataSell = new ArrayList<CustomerGraphicsDataDto>();
	private StatisticsGraphicsAdapter adapterBuy;
	private StatisticsGraphicsAdapter adapterSell;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_statistics_graphics);
		initData();
		bindViews();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void initData() {
		factoryName = getIntent().getStringExtra("factoryName");
		memberId = getIntent().getStringExtra("memberId");
		groupId = getIntent().getStringExtra("groupId");
		role = getIntent().getStringExtra("role");
		vehType = getIntent().getStringExtra("vehType");
		graType = getIntent().getStringExtra("graType");
		cycType = getIntent().getStringExtra("cycType");
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		// equals is called on graType itself, so a launch without a "graType" extra fails here.
		titleView.setTitle(factoryName+(graType.equals("statistics")?"客户信息分析":"战败客户统计分析"));
		titleView.setLeftBtnImg(R.mipmap.icon_back);
		titleView.setBack();
		
		layotBuy = (LinearLayout)findViewById(R.id.layotBuy);
		layoutBuyTitle = (LinearLayout)findViewById(R.id.layoutBuyTitle);
		gridviewBuy = (NoScrollGridView) findViewById(R.id.gridviewBuy);
		layoutSell = (LinearLayout)findViewById(R.id.layoutSell);
		tvGroupTitle = (TextView)findViewById(R.id.tvGroupTitle);
		gridviewSell = (NoScrollGridView)findViewById(R.id.gridviewSell);
		
		gridviewBuy.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The tapped position indexes dataBuy, which is the list the buy adapter was built
				// from.
				Intent intent = new Intent(StatisticsGraphicsActivity.this,WebChartActivity.class);
				intent.putExtra("name", dataBuy.get(position).getChatName());
				intent.putExtra("url", dataBuy.get(position).getChatUrl());
				StatisticsGraphicsActivity.this.startActivity(intent);
			}
		});
		
		gridviewSell.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(StatisticsGraphicsActivity.this,WebChartActivity.class);
				intent.putExtra("name", dataSell.get(position).getChatName());
				intent.putExtra("url", dataSell.get(position).getChatUrl());
				StatisticsGraphicsActivity.this.startActivity(intent);
			}
		});

		// The request is sent last, after both grids and their listeners are in place for the
		// response.
		reuqestData();
	}

	/**
	 * 请求数据分析图数据
	 **/
	private void reuqestData() {
		// Each of the three result callbacks closes this dialog.
		DialogUtil.showProgress(this);
		// Intent extras that were not supplied are passed as null; SaleManHomeActivity, for
		// example, sends no "cycType".
		addReqeust(CustomerImp.findCustomerGraphics(memberId, groupId, vehType, role, graType, cycType, 0, this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		DialogUtil.dismissProgress();
		CustomerGraphicsResult result = (CustomerGraphicsResult) object;
		// A response without a payload leaves all views as they are, apart from closing the
		// progress dialog.
		if (result.getResult()!=null) {
			if(result.getResult().getBuyGraphics()!=null){
				// Charts are appended; the lists start empty and only one request is sent per
				// screen, so nothing is duplicated.
				dataBuy.addAll(result.getResult().getBuyGraphics());
			}
			adapterBuy = new StatisticsGraphicsAdapter(this, dataBuy);
			gridviewBuy.setAdapter(adapterBuy);
			
			if (result.getResult().getSellGraphics()!=null && result.getResult().getSellGraphics().size()!=0) {
				// The buy title is shown only together with the sell section, so it labels the buy
				// grid only when both grids are visible.
				layoutBuyTitle.setVisibility(View.VISIBLE);
				layoutSell.setVisibility(View.VISIBLE);
				
				dataSell.addAll(result.getResult().getSellGraphics());
				adapterSell = new StatisticsGraphicsAdapter(this, dataSell);
				gridviewSell.setAdapter(adapterSell);
			}else{
				layoutBuyTitle.setVisibility(View.GONE);
				layoutSell.setVisibility(View.GONE);
			}
			
			// For example, zero buy charts and zero sell charts hide the chart container and show
			// the no-data text instead.
			if(dataBuy.size()==0&&dataSell.size()==0){
				layotBuy.setVisibility(View.GONE);
				findViewById(R.id.tvNoData).setVisibility(View.VISIBLE);
			}else{
				layotBuy.setVisibility(View.VISIBLE);
				findViewById(R.id.tvNoData).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		super.onErrorResponse(actionId, error);
		DialogUtil.dismissProgress();
	}

	@Override
	public void onError(int actionId, Object object) {
		super.onError(actionId, object);
		DialogUtil.dismissProgress();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
