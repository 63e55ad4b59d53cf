/*
 * Lets the user pick used-vehicle search criteria on tabs (type, brand, level, car age, mileage,
 * price) plus a city, then runs a paged search and shows the results in the same pull-to-refresh
 * list. current_filter decides which rows the shared ListView holds and how a tapped row is read,
 * with 0 meaning search results. Brand lists, level lists and search pages are fetched on worker
 * threads and handed back to the main-thread handler, keyed by message code. Each chosen value is
 * kept as a string, cleared by tapping its label or by reset, and all of them are sent to
 * Sx_Response().Filterselect when the user confirms; pulling up then asks for the next page.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.BrandAdapter;
import com.taltalia.Adapter.DataAdapter;
import com.taltalia.Adapter.FilterResultAdapter;
import com.taltalia.R;
import com.taltalia.model.FilterselectBean;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.interf.OnTouchLetterIndex;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.LetterIndexView;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.Sx_Response;
import com.taltalia.vehicle.used.biz.HttpRequest;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class CarFilterActivity extends Activity {
	
	private LetterIndexView view_letter;
	
	/**
	 * Each label shows one chosen criterion and is hidden again when that criterion is cleared.
	 */
	private TextView txt_selected_type,txt_selected_brand,txt_selected_level,
	                 txt_selected_carage,txt_selected_mileage,txt_selected_price;
	private PullToRefreshListView mPullRefreshListView;
	private RadioGroup group_selectGroup;
	private Button btn_reset,btn_enter,btn_left,btn_right;
	private RadioButton rbtn_type,rbtn_brand,rbtn_level;
	private BrandAdapter bAdapter;
	private FilterResultAdapter rAdapter;
	/**
	 * Null until first chosen and "" once cleared. Option-list picks store the 1-based row as
	 * text; brand and level store the ParId id string. A null city means all cities.
	 */
	private String selected_type,selected_brand,selected_level,selected_carage,selected_mileage,selected_price,city;
	private DataAdapter adapter;
	private String[] list;
	/**
	 * current_filter is 0 for results, 1 type, 2 brand, 3 level, 4 car age, 5 mileage and 6 price.
	 * request_select_city is the request code used for the city picker.
	 */
	private int current_filter,car_type,request_select_city = 1;	
	private ListView mListView;
	private ArrayList<ParId> list_brand,list_level;
	private String business_id;
	
	//消息类型：级别列表、品牌列表、筛选结果
	private final int 	request_levellist_response = 1,request_brandlist_response = 2,filtercar_response = 4;
	/**
	 * 1-based result page: set to 1 on confirm, raised on pull-up, and stepped back when a later
	 * page comes back empty.
	 */
	private int  page = 1;
	
	/**
	 * Holds every page loaded so far for the current search. rAdapter is built on this list.
	 */
	ArrayList<FilterselectBean> list_result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carfilter1);
		// getData must run first, because init reads car_type to decide which tabs to show.
		getData();
		init();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the city picker that carries data changes the city.
		if(requestCode == request_select_city && resultCode == Activity.RESULT_OK && data != null) {
			city = data.getStringExtra("location");
			// A returned "0" means all cities, so the label shows that text and city is nulled so
			// the search is not limited to one city.
			if(city.equals("0")) {
				btn_right.setText(getString(R.string.location_allCity));
				city = null;
			} else
				btn_right.setText(city);
		} 
	}
	
	private void getData() {
		Intent intent = getIntent();
		// Defaults to 0 when the extra is absent, so any value other than 1 gets the type-tab
		// layout.
		car_type = intent.getIntExtra("vehicle_type", 0);
		business_id = intent.getStringExtra("business_id");
	}
	
	private void init() {
		
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.view_list_filter);
		// Only pulling up is enabled; it is used to load the next results page.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		mListView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
		
		group_selectGroup = (RadioGroup) findViewById(R.id.group_radio);
		view_letter = (LetterIndexView) findViewById(R.id.view_LetterIndexView);
		
		rbtn_type = (RadioButton) findViewById(R.id.btn_type);
		rbtn_brand = (RadioButton) findViewById(R.id.btn_brand);
		rbtn_level = (RadioButton) findViewById(R.id.btn_level);
		// For car_type 1 the type tab is hidden and type is fixed to "0", and the brand tab with
		// its letter index is used. Otherwise type starts at "3" and the brand and level tabs are
		// hidden.
		if(car_type == 1){ 
			rbtn_type.setVisibility(View.GONE);
			selected_type = "0";
			setLetterIndexView();
		} else {
			selected_type = "3";
			rbtn_brand.setVisibility(View.GONE);
			rbtn_level.setVisibility(View.GONE);
		}

		
		btn_reset = (Button) findViewById(R.id.btn_reset);
		btn_enter = (Button) findViewById(R.id.btn_enter);
		txt_selected_type = (TextView) findViewById(R.id.txt_selected_type);
		txt_selected_brand = (TextView) findViewById(R.id.txt_selected_brand);
		txt_selected_level = (TextView) findViewById(R.id.txt_selected_level);
		txt_selected_carage = (TextView) findViewById(R.id.txt_selected_carage);
		txt_selected_mileage = (TextView) findViewById(R.id.txt_selected_mileage);
		txt_selected_price = (TextView) findViewById(R.id.txt_selected_price);
		btn_left = (Button) findViewById(R.id.title_bar_back_button1);
		btn_right = (Button) findViewById(R.id.title_bar_right_button1);
		
		
		list = getResources().getStringArray(R.array.select_cartype);
		adapter = new DataAdapter(this, list);
		
		list_brand = new ArrayList<ParId>();
		list_level = new ArrayList<ParId>();
		bAdapter = new BrandAdapter(list_brand, this);
		
		// The opening tab must match the layout above. The radio check is made before
		// widgetLisener attaches the change listener, so the brand fetch is started here directly.
		if(car_type == 1){
			current_filter = 2;
			mListView.setAdapter(bAdapter);
			group_selectGroup.check(R.id.btn_brand);
			getBrandList();
		} else {
			current_filter = 1;
			mListView.setAdapter(adapter);
		}
		
		list_result = new ArrayList<FilterselectBean>();
		rAdapter = new FilterResultAdapter(this,list_result);
		
		widgetLisener();
	}

	@SuppressWarnings("unchecked")
	private void widgetLisener() {
		group_selectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.btn_type:
					// Re-selecting the current tab does nothing. The brand case has no such check,
					// so it rebinds the list each time.
					if(current_filter != 1) {
						current_filter = 1;
						view_letter.setVisibility(View.GONE);
						list = getResources().getStringArray(R.array.select_cartype);
						mListView.setAdapter(adapter);
						adapter.setList(list);
					}
					break;
				case R.id.btn_brand:
					current_filter = 2;
					view_letter.setVisibility(View.VISIBLE);
					// Brands are requested only while the list is empty; an empty response leads
					// to another request on the next visit.
					if(list_brand.size() == 0)
						getBrandList();
					else {
						mListView.setAdapter(bAdapter);
						bAdapter.setList(list_brand,"0");
					}
					break;
				case R.id.btn_level:
					if(current_filter != 3) {
						current_filter = 3;
						view_letter.setVisibility(View.GONE);
						if(list_level.size() == 0)
							getLevelList();
						else {
							mListView.setAdapter(bAdapter);
							bAdapter.setList(list_level,"1");
						}
					}
					break;
				case R.id.btn_carage:
					if(current_filter != 4) {
						current_filter = 4;
						view_letter.setVisibility(View.GONE);
						list = getResources().getStringArray(R.array.select_cartime);
						mListView.setAdapter(adapter);
						adapter.setList(list);
					}
					break;
				case R.id.btn_mileage:
					if(current_filter != 5) {
						current_filter = 5;
						view_letter.setVisibility(View.GONE);
						list = getResources().getStringArray(R.array.select_mileage);
						mListView.setAdapter(adapter);
						adapter.setList(list);
					}
					break;
				case R.id.btn_price:
					if(current_filter != 6) {
						current_filter = 6;
						view_letter.setVisibility(View.GONE);
						list = getResources().getStringArray(R.array.select_price);
						mListView.setAdapter(adapter);
						adapter.setList(list);
					}
					break;
				default:
					break;
				}
			}
			
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The pull-to-refresh list puts its header row at position 0, so the data index is
				// one less than the position.
				int i = position - 1;
				switch (current_filter) {
				case 0://筛选结果
					// A tap only opens a vehicle when the index falls inside the loaded results.
					if(list_result.size() > i){
						Intent intent = new Intent(CarFilterActivity.this,CarInformationActivity.class);
						intent.putExtra(getString(R.string.intent_key_id), list_result.get(i).getId());
						intent.putExtra("shareUrl", list_result.get(i).getShareUrl());
						intent.putExtra("cxId", list_result.get(i).getChildid());
						intent.putExtra("vehicleTypeDetail", list_result.get(i).getType());
						startActivity(intent);
					}
					break;
				case 1://类型
					txt_selected_type.setVisibility(View.VISIBLE);
					txt_selected_type.setText(list[i]);
					// Option picks store their 1-based row: tapping position 3 gives i = 2 and
					// selected_type "3".
					selected_type = String.valueOf(i + 1);
					break;
				case 2://品牌
					txt_selected_brand.setVisibility(View.VISIBLE);
					// Brand and level store the item's id string, not its row.
					selected_brand = list_brand.get(i).getIdString();
					txt_selected_brand.setText(list_brand.get(i).getName());
					break;
				case 3://级别
					txt_selected_level.setVisibility(View.VISIBLE);
					txt_selected_level.setText(list_level.get(i).getName());
					selected_level = list_level.get(i).getIdString();
					break;
				case 4://车龄
					txt_selected_carage.setVisibility(View.VISIBLE);
					txt_selected_carage.setText(list[i]);
					selected_carage = String.valueOf(i + 1);
					break;
				case 5://里程
					txt_selected_mileage.setVisibility(View.VISIBLE);
					txt_selected_mileage.setText(list[i]);
					selected_mileage = String.valueOf(i + 1);
					break;
				case 6://价格
					txt_selected_price.setVisibility(View.VISIBLE);
					txt_selected_price.setText(list[i]);
					selected_price = String.valueOf(i + 1);
					break;
					
				}
				
			}
			
		});
		
		
		// One shared listener: tapping a shown label clears that criterion.
		TxtClick click = new TxtClick();
		txt_selected_type.setOnClickListener(click);
		txt_selected_brand.setOnClickListener(click);
		txt_selected_level.setOnClickListener(click);
		txt_selected_carage.setOnClickListener(click);
		txt_selected_mileage.setOnClickListener(click);
		txt_selected_price.setOnClickListener(click);
		
		BtnClick btnClick = new BtnClick();
		btn_reset.setOnClickListener(btnClick);
		btn_enter.setOnClickListener(btnClick);
		
		btn_left.setText(getString(R.string.carfilter_title));
		btn_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText(getString(R.string.location_allCity));
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent locationIntent = new Intent(CarFilterActivity.this,AreaSelectActivity.class);
				// The chosen city comes back through onActivityResult under this request code.
				startActivityForResult(locationIntent,request_select_city);
			}
		});
	}
	
	/**
	 * Runs one search page. The progress dialog is shown only for page 1; the request runs on a
	 * new thread and its list comes back to handler as filtercar_response.
	 */
	private void Filterselect() {
		if(page == 1)
			DialogUtil.showProgress(this);
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The worker reads the selection fields and page when it runs, so they hold the
				// values from confirm time or from the latest pull.
				ArrayList<FilterselectBean> list = new Sx_Response().Filterselect(selected_type,String.valueOf(page), 
									selected_brand, selected_carage, selected_mileage, selected_price, selected_level,
									business_id,city);
				HandlerUtil.sendMessage(handler, filtercar_response, list);
			}
		}).start();
	}
	
	/**
	 * Shows the letter index; touching a letter jumps to the row that bAdapter.map_IsHead records
	 * for it, and letters missing from the map are ignored.
	 */
	public void setLetterIndexView() {
		view_letter.setVisibility(View.VISIBLE);
		view_letter.init(new OnTouchLetterIndex() {

			@Override
			public void touchLetterWitch(String letter) {
				if (bAdapter.map_IsHead.containsKey(letter)) {
					mListView.setSelection(bAdapter.map_IsHead.get(letter));
				}
			}

			@Override
			public void touchFinish() {
			}
		});
	}

	/**
	 * Clears one criterion to "" and hides its label, keyed on the tapped view's id.
	 */
	private class TxtClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txt_selected_type:
				selected_type = "";
				txt_selected_type.setVisibility(View.GONE);
				break;
			case R.id.txt_selected_brand:
				selected_brand = "";
				txt_selected_brand.setVisibility(View.GONE);
				break;
			case R.id.txt_selected_carage:
				selected_carage = "";
				txt_selected_carage.setVisibility(View.GONE);
				break;
			case R.id.txt_selected_mileage:
				selected_mileage = "";
				txt_selected_mileage.setVisibility(View.GONE);
				break;
			case R.id.txt_selected_price:
				selected_price = "";
				txt_selected_price.setVisibility(View.GONE);
				break;
			case R.id.txt_selected_level:
				selected_level = "";
				txt_selected_level.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Handles the reset and confirm buttons.
	 */
	private class BtnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_reset://重置
				// The city choice is kept. The type is cleared too, but for car_type 1, whose type
				// tab is hidden, it goes back to the fixed "0".
				selected_type = car_type == 1 ? "0" : "";
				selected_brand = "";
				selected_level = "";
				selected_carage = "";
				selected_mileage = "";
				selected_price = "";
				txt_selected_type.setVisibility(View.GONE);
				txt_selected_brand.setVisibility(View.GONE);
				txt_selected_level.setVisibility(View.GONE);
				txt_selected_carage.setVisibility(View.GONE);
				txt_selected_mileage.setVisibility(View.GONE);
				txt_selected_price.setVisibility(View.GONE);
				break;
			case R.id.btn_enter://确定
				// Results mode is set before the response arrives, so row taps and pull-up already
				// treat the list as results.
				current_filter = 0;
				page = 1;
				Filterselect();
				break;

			default:
				break;
			}
		}

	}
	
	/**
	 * Receives the workers' results on the thread that built the activity, where the views can be
	 * changed.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case request_levellist_response:
				DialogUtil.dismissProgress();
				// The old list is emptied and the field then points to the response list, which
				// becomes the one bAdapter shows.
				list_level.clear();
				list_level = (ArrayList<ParId>) msg.obj;
				mListView.setAdapter(bAdapter);
				bAdapter.setList(list_level,"1");
				break;
			
			case request_brandlist_response:
				DialogUtil.dismissProgress();
				list_brand.clear();
				list_brand = (ArrayList<ParId>) msg.obj;
				mListView.setAdapter(bAdapter);
				bAdapter.setList(list_brand,"0");
				break;
			case filtercar_response:
				// Results hide the letter index, which only serves the brand list.
				view_letter.setVisibility(View.GONE);
				ArrayList<FilterselectBean> list = (ArrayList<FilterselectBean>) msg.obj;
				// Page 1 replaces the results and swaps in the result adapter. Later pages append;
				// an empty later page moves page back, so page 3 coming back empty leaves page at
				// 2 and the next pull asks for 3 again.
				if(page == 1){
					list_result.clear();
					DialogUtil.dismissProgress();
					list_result.addAll(list);
					mListView.setAdapter(rAdapter);
					rAdapter.setList(list_result);
					if(list.size() == 0)
						ToastUtil.showToast(CarFilterActivity.this, getString(R.string.no_car_tip));
				} else if(page > 1){
					mPullRefreshListView.onRefreshComplete();
					list_result.addAll(list);
					rAdapter.setList(list_result);
					if(list.size() == 0){
						page--;
						ToastUtil.showToast(CarFilterActivity.this, "没有更多符合筛选条件的车辆");
					}
				}
				break;
			default:
				break;
			}
		};
	};
	private void getBrandList() {
		// The brand fetch runs on the thread handed to DialogUtil.showProgress; its result reaches
		// handler as request_brandlist_response, where the progress display is dismissed.
		DialogUtil.showProgress(this, new Thread(new Runnable() {
			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, request_brandlist_response,
						request.getCxfather());
			}
		}));
		
	}
	private void getLevelList() {
		// Same pattern as getBrandList, but for the level list and request_levellist_response.
		DialogUtil.showProgress(this, new Thread(new Runnable() {
			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, request_levellist_response,
						request.getLevelList());
			}
		}));
		
	}
	/**
	 * Pull-down is never enabled by the mode set in init, and if called it only ends the refresh
	 * state.
	 */
	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pulling up loads more only while filter results are shown; on the option lists it
			// only clears the refresh state.
			if(current_filter == 0) {
				page++;
				Filterselect();
			} else {
				mPullRefreshListView.onRefreshComplete();
			}
		}
		
	}

}
