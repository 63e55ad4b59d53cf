/*
 * Lets the user build a customer search from several criteria and then shows the matching
 * customers in one pull-up list. The radio buttons switch that list between fixed or fetched
 * choice lists, and tapping a row stores a criterion and shows it in a label that can be tapped to
 * clear it. Enter runs the customer query on a worker thread, and the result returns through the
 * Handler, which swaps in the customer adapter. current_select_type decides what item clicks and
 * pull-up loads do. The staff, company and customer lists all page through the shared page field,
 * and the city picked in AreaSelectActivity is sent with the query.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.taltalia.Adapter.DataAdapter;
import com.taltalia.Adapter.MyCustomerAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.model.CompanyRegisterBean;
import com.taltalia.model.Customer;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYLog;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class CustomerFilterActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Button btn_back, btn_area, btn_enter, btn_reset;
	private TextView txt_selected_result, txt_selected_seller, txt_selected_company, txt_selected_type;
	private RadioGroup group_selectGroup;
	private RadioButton rbtn_seller, rbtn_company, rbtn_cartype, rbtn_result;
	/**
	 * Values used: 0 result categories, 1 staff, 2 companies, 3 customer results, 4 vehicle types;
	 * onItemClick and onPullUpToRefresh branch on it.
	 */
	private int current_select_type = 0;// 当前的查询类型
	/**
	 * 上拉加载的mListview
	 */
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * mListView
	 */
	private ListView mListView;
	/**
	 * Row labels of the choice list now on screen; onItemClick indexes it by the clicked position,
	 * so it must match the rows of the active DataAdapter.
	 */
	private String[] list;
	private ArrayList<CompanyRegisterBean> list_company;
	private ArrayList<Customer> list_customer;
	private ArrayList<CYBusinessAndPerson> list_seller;
	private DataAdapter adapter;
	private MyCustomerAdapter adapter_result;
	/** 车辆类型 */
	private String vehicleType;
	/** 搜索参数 */
	private String member_Id = "";
	/**
	 * init fills only one of member_Id and business_Id with the login's own id; the other is set
	 * by picking a staff member or company.
	 */
	private String business_Id = "";
	private String customer_type = "";
	/**
	 * Result codes picked under the result tab; null sends no result filter.
	 */
	private JSONArray array;
	/**
	 * Null sends no vehicle-type filter, as does a null city.
	 */
	private String selected_cartype;
	/**
	 * Current page shared by the staff, company and customer queries; a later page that comes back
	 * empty steps it back by one.
	 */
	private int page;
	/** Last page loaded for the cached staff and company lists. */
	private int page_seller = 1, page_company = 1;
	private final int response_getcustomer = 1, refresh_Stop = 2;
	private int request_select_city = 1;
	private String city;
	/**
	 * Built in a field initializer, so it is bound to the main thread, and getCustomer's worker
	 * thread hands its result to the UI through it.
	 */
	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case response_getcustomer:
				ArrayList<Customer> list_tempData = (ArrayList<Customer>) msg.obj;
				mPullRefreshListView.onRefreshComplete();
				// Example: page 3 returning no rows sets page back to 2, so the next pull-up asks
				// for page 3 again; page 1 always replaces the rows.
				if (page == 1) {
					list_customer.clear();
				} else {
					if (list_tempData.size() == 0) {
						page--;
					}
				}
				list_customer.addAll(list_tempData);
				// setAdapter rather than a change notice, because the list may still be showing a
				// DataAdapter.
				mListView.setAdapter(adapter_result);
				break;
			case refresh_Stop:
				mPullRefreshListView.onRefreshComplete();
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_filter);
		init();
	}

	private void init() {
		page = 1;
		customer_type = getIntent().getStringExtra("customer_type");
		vehicleType = getIntent().getStringExtra("type");
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.view_list_filter);
		// Only pull-up is enabled, which is why onPullDownToRefresh is empty.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		mPullRefreshListView.setOnRefreshListener(new MyRefresh());
		// 获取实际的listview控件
		mListView = mPullRefreshListView.getRefreshableView();
		// Opens on the result categories, matching current_select_type's starting value of 0.
		list = getResources().getStringArray(R.array.customer_result_name);
		adapter = new DataAdapter(this, list);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);

		group_selectGroup = (RadioGroup) findViewById(R.id.group_radio);
		rbtn_seller = (RadioButton) findViewById(R.id.btn_seller);
		rbtn_company = (RadioButton) findViewById(R.id.btn_company);
		rbtn_cartype = (RadioButton) findViewById(R.id.btn_cartype);
		rbtn_result = (RadioButton) findViewById(R.id.btn_result);
		// A person login fixes member_Id to itself and may pick a company; any other login fixes
		// business_Id to itself and may pick staff, so each query carries the login's id in one of
		// the two fields.
		if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
			rbtn_seller.setVisibility(View.GONE);
			rbtn_company.setVisibility(View.VISIBLE);
			member_Id = CYSharedUtil.getLoginIdInfo().getId();
		} else {
			rbtn_seller.setVisibility(View.VISIBLE);
			rbtn_company.setVisibility(View.GONE);
			business_Id = CYSharedUtil.getLoginIdInfo().getId();
		}
		rbtn_cartype.setOnClickListener(this);
		rbtn_seller.setOnClickListener(this);
		rbtn_company.setOnClickListener(this);
		rbtn_result.setOnClickListener(this);
		// The vehicle-type tab and the buy/sell title appear only for the ESC vehicle type.
		if (Constants.VehicleType.ESC.getCode().equals(vehicleType)) {
			rbtn_cartype.setVisibility(View.VISIBLE);
			TextView txt_title = (TextView) findViewById(R.id.modules_name_textView1);
			if (customer_type.equals(Customer.CUSTOMER_TYPE_BUY)) {
				txt_title.setText("买方客户");
			} else {
				txt_title.setText("卖方客户");
			}
		}
		btn_enter = (Button) findViewById(R.id.btn_enter);
		btn_reset = (Button) findViewById(R.id.btn_reset);
		btn_back = (Button) findViewById(R.id.title_bar_back_button1);
		btn_back.setText("客户登记表");
		btn_area = (Button) findViewById(R.id.title_bar_right_button1);
		btn_area.setText(getString(R.string.location_allCity));
		btn_area.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_enter.setOnClickListener(this);
		btn_reset.setOnClickListener(this);

		/** 查询出的结果 */
		txt_selected_result = (TextView) findViewById(R.id.txt_selected_result);
		txt_selected_company = (TextView) findViewById(R.id.txt_selected_company);
		txt_selected_seller = (TextView) findViewById(R.id.txt_selected_seller);
		txt_selected_type = (TextView) findViewById(R.id.txt_selected_type);

		txt_selected_company.setOnClickListener(this);
		txt_selected_result.setOnClickListener(this);
		txt_selected_seller.setOnClickListener(this);
		txt_selected_type.setOnClickListener(this);
		list_company = new ArrayList<CompanyRegisterBean>();
		list_customer = new ArrayList<Customer>();
		list_seller = new ArrayList<CYBusinessAndPerson>();
		// The adapter is given list_customer itself, so the Handler's clear and addAll on that
		// list are what it shows.
		adapter_result = new MyCustomerAdapter(this, list_customer, customer_type, vehicleType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == request_select_city && resultCode == Activity.RESULT_OK) {
			if (null != data) {
				city = data.getStringExtra("location");
				// The picker returns "0" for all cities, stored as null so no city filter is sent.
				if (city.equals("0")) {
					btn_area.setText(getString(R.string.location_allCity));
					city = null;
				} else {
					btn_area.setText(city);
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void getCompanyList() {
		CYHttpHelper httpHelper = new CYHttpHelper();
		// The call takes no page, so every reply holds the whole company list; ResponseHandler
		// receives it.
		httpHelper.getCustomerBusiness(vehicleType, new ResponseHandler());

	}

	private void getPerson() {
		CYHttpHelper helper = new CYHttpHelper();
		// Requests the current page of staff; MyResponseHandler merges it into list_seller.
		helper.CYPayRoll(this, page, new MyResponseHandler());
	}

	/**
	 * 将请求到的数据放入list（适配器）显示
	 * 
	 * @param type
	 */
	private void setListData(int type) {
		// Type 0 labels companies; any other value labels staff. Labels are built in list order so
		// a row index also indexes list_company or list_seller.
		if (type == 0) {
			list = new String[list_company.size()];
			for (int i = 0; i < list_company.size(); i++) {
				list[i] = list_company.get(i).getCompanyname();
			}
		} else {
			list = new String[list_seller.size()];
			for (int i = 0; i < list_seller.size(); i++) {
				// A staff row shows getYgbzm when it is non-empty, else the member's login name.
				if (TextUtils.isEmpty(list_seller.get(i).getYgbzm())) {
					list[i] = list_seller.get(i).getPerson().getMember().getLoginName();
				} else {
					list[i] = list_seller.get(i).getYgbzm();
				}
			}
		}
		mListView.setAdapter(adapter);
		adapter.setList(list);
	}

	/**
	 * 获取符合条件的数据
	 */
	private void getCustomer() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				// The network call runs off the main thread; its list is posted as
				// response_getcustomer, and the Handler merges it on the main thread.
				HandlerUtil.sendMessage(handler, response_getcustomer, request.getMyCustomers(vehicleType, business_Id,
						member_Id, page, array, customer_type, selected_cartype, city));
			}
		}).start();
	}

	/**
	 * 根据点击项设置列表内容
	 * 
	 * @param checkedId
	 */
	private void setChecked(int checkedId) {
		switch (checkedId) {
		case R.id.btn_result:// 结果类型选则
			current_select_type = 0;
			list = getResources().getStringArray(R.array.customer_result_name);
			adapter = new DataAdapter(CustomerFilterActivity.this, list);
			mListView.setAdapter(adapter);
			break;
		case R.id.btn_seller:
			current_select_type = 1;
			// Staff and companies are fetched once and then reused from memory. page is reset to 1
			// when a fresh fetch starts, and otherwise restored to the list's last loaded page.
			if (list_seller.size() > 0) {
				page = page_seller;
				setListData(1);
			} else {
				page = 1;
				getPerson();
			}
			break;
		case R.id.btn_company:
			current_select_type = 2;
			if (list_company.size() > 0) {
				page = page_company;
				setListData(0);
			} else {
				page = 1;
				getCompanyList();
			}
			break;
		case R.id.btn_cartype:
			current_select_type = 4;
			// The order here fixes the index mapping in onItemClick's vehicle-type branch.
			list = new String[2];
			list[0] = Constants.VehicleType.VEHICLE_TYPE_CYC.getName();
			list[1] = Constants.VehicleType.VEHICLE_TYPE_SYC.getName();
			adapter = new DataAdapter(CustomerFilterActivity.this, list);
			mListView.setAdapter(adapter);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping a shown criterion label clears that criterion and hides the label.
		case R.id.txt_selected_company:
			business_Id = "";
			txt_selected_company.setVisibility(View.GONE);
			break;
		case R.id.txt_selected_result:
			array = null;
			txt_selected_result.setVisibility(View.GONE);
			break;
		case R.id.txt_selected_seller:
			member_Id = "";
			txt_selected_seller.setVisibility(View.GONE);
			break;
		case R.id.txt_selected_type:
			selected_cartype = null;
			txt_selected_type.setVisibility(View.GONE);
			break;
		case R.id.btn_result:
		case R.id.btn_seller:
		case R.id.btn_company:
		case R.id.btn_cartype:
			setChecked(v.getId());
			break;
		case R.id.btn_reset:
			// 隐藏已选的搜索条件
			txt_selected_result.setVisibility(View.GONE);
			txt_selected_seller.setVisibility(View.GONE);
			txt_selected_company.setVisibility(View.GONE);
			txt_selected_type.setVisibility(View.GONE);
			array = null;
			selected_cartype = null;
			// Reset clears only the id picked from a list and keeps the login's own id set in
			// init.
			if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
				business_Id = "";
			} else {
				member_Id = "";
			}
			// Rebuilds the list of the tab still checked; if none is checked, the id is -1 and
			// nothing changes.
			setChecked(group_selectGroup.getCheckedRadioButtonId());
			break;
		case R.id.btn_enter:
			// Page 1 makes the reply replace any earlier customer rows.
			current_select_type = 3;
			page = 1;
			getCustomer();
			break;
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.title_bar_right_button1:// 选择城市
			Intent locationIntent = new Intent(this, AreaSelectActivity.class);
			this.startActivityForResult(locationIntent, request_select_city);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Example: the first data row arrives as position 1 and maps to index 0.
		arg2--;// 减去listview的header
		switch (current_select_type) {
		case 0:// 客户结果选择
			txt_selected_result.setVisibility(View.VISIBLE);
			txt_selected_result.setText(list[arg2]);
			// Row 0 sends two codes, 0 and 1; rows 1 to 5 send 5, 10, 15, 20 and 25. Any other row
			// leaves array as it was.
			switch (arg2) {
			case 0:
				array = new JSONArray();
				array.put(0);
				array.put(1);
				break;
			case 1:
				array = new JSONArray();
				array.put(5);
				break;
			case 2:
				array = new JSONArray();
				array.put(10);
				break;
			case 3:
				array = new JSONArray();
				array.put(15);
				break;
			case 4:
				array = new JSONArray();
				array.put(20);
				break;
			case 5:
				array = new JSONArray();
				array.put(25);
				break;
			}
			break;
		case 1:// 人员选择
			txt_selected_seller.setVisibility(View.VISIBLE);
			txt_selected_seller.setText(list[arg2]);
			// Index matches list_seller because setListData built the labels in the same order.
			member_Id = list_seller.get(arg2).getPerson().getMember().getId();
			break;
		case 2:// 公司选择
			txt_selected_company.setVisibility(View.VISIBLE);
			txt_selected_company.setText(list[arg2]);
			business_Id = list_company.get(arg2).getId();
			break;
		case 4:// 车辆类型选择
			txt_selected_type.setVisibility(View.VISIBLE);
			txt_selected_type.setText(list[arg2]);
			switch (arg2) {
			case 0:
				selected_cartype = Constants.VehicleType.VEHICLE_TYPE_CYC.getCode();
				break;
			case 1:
				selected_cartype = Constants.VehicleType.VEHICLE_TYPE_SYC.getCode();
				break;
			}
			// While customer results are shown (type 3), no branch runs, so clicks there change
			// nothing.
			break;
		}
	}

	/**
	 * Merges staff replies into list_seller and refreshes the staff choice list.
	 */
	class MyResponseHandler extends JsonHttpResponseHandler {

		@Override
		public void onFailure(int statusCode, Header[] headers,
				java.lang.Throwable throwable, JSONObject errorResponse) {
			mPullRefreshListView.onRefreshComplete();
			// A failed later page is rolled back so the next pull-up asks for the same page; page
			// 1 is never lowered.
			if (page > 1) {
				page--;
			}
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			mPullRefreshListView.onRefreshComplete();
			super.onSuccess(statusCode, headers, response);
			CYLog.i("QQCY", "在职人员response：" + response.toString());
			CYHttpUtil httpUtil = new CYHttpUtil();
			ArrayList<CYBusinessAndPerson> tempData = httpUtil
					.CYSeparatingEmployeeUtil(response);
			// 第一页时替换数据
			if (page == 1) {
				list_seller.clear();
				list_seller.addAll(tempData);
			} else {
				// 没有从服务器获取到更多的数据
				if (tempData.size() == 0) {
					page--;
				} else {
					list_seller.addAll(tempData);
				}
			}
			// Remembered so that returning to the staff tab restores this page without fetching
			// again.
			page_seller = page;
			setListData(1);
		}

	}

	/**
	 * Parses company replies into list_company and refreshes the company choice list.
	 */
	class ResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] data,
				Throwable throwable) {
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			mPullRefreshListView.onRefreshComplete();
			CYHttpUtil httpUtil = new CYHttpUtil();

			// The body bytes are turned into text with the platform default charset before
			// parsing.
			List<CompanyRegisterBean> temp = httpUtil.parseCompany(new String(
					data));
			if (page == 1) {
				list_company.clear();
				list_company.addAll(temp);
			} else {
				if (temp.size() == 0) {
					page--;
				} else {
					list_company.addAll(temp);
				}
			}
			// Remembered so that returning to the company tab restores this page without fetching
			// again.
			page_company = page;

			setListData(0);
		}

	}

	private class MyRefresh implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The fixed lists have nothing more to load, so those branches only stop the spinner
			// through the Handler.
			switch (current_select_type) {
			case 0:// 客户结果选择
				HandlerUtil.sendMessage(handler, refresh_Stop);
				break;
			case 1:// 人员选择
				page++;
				getPerson();
				break;
			case 2:// 公司选择
				// The company list takes no page and comes whole in each reply, so pull-up loads it
				// again as page 1, which replaces the rows.
				page = 1;
				getCompanyList();
				break;
			case 4:// 车辆类型选择
				HandlerUtil.sendMessage(handler, refresh_Stop);
				break;
			case 3:// 查询客户
				// Asks for the next page; the Handler steps page back if that page comes back
				// empty.
				page++;
				getCustomer();
				break;
			default:
				HandlerUtil.sendMessage(handler, refresh_Stop);
				break;
			}
		}
	}
}
