/*
 * Lets the user pick search filters for used cars (type, brand, level, car age, mileage, price and
 * city), then shows the matching cars in one pull-to-refresh list. A single ListView is reused:
 * current_filter records which option list or result list it shows, and both the radio group and
 * the item-click handler branch on that value. Brand lists, level lists and search results are
 * fetched on background threads and delivered to the Handler, which swaps in the matching adapter
 * on the UI thread. The selected_* fields build up across clicks and are read when the search
 * runs.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.BrandAdapter;
import com.taltalia.Adapter.DataAdapter;
import com.taltalia.Adapter.FilterResultAdapter;
import com.taltalia.R;
import com.taltalia.biz.CarLevelBiz;
import com.taltalia.biz.CxFatherMethod;
import com.taltalia.fragment.Vehicle;
import com.taltalia.model.FilterselectBean;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.interf.OnTouchLetterIndex;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.LetterIndexView;
import com.taltalia.util.CYLog;
import com.taltalia.util.Sx_Response;
import com.taltalia.vehicle.used.activity.AreaSelectActivity;

import java.util.ArrayList;

public class CarFilterActivity1 extends Activity {
	/**
	 * Result page to request, 1-based. Pull-up adds one to it, and the Handler takes one back when
	 * a later page comes back empty.
	 */
	private int page = 1;
	private int car_type;
	private RadioGroup group_selectGroup;
	private ListView mListView;				//展示数据
	/**
	 * The string array that the DataAdapter currently shows. Item clicks for type, car age,
	 * mileage and price index into it, so it must be swapped together with the adapter.
	 */
	private String[] list;					//要展示的数据
	private BrandAdapter bAdapter;
	private DataAdapter adapter;
	private FilterResultAdapter rAdapter;
	private Button btn_reset,btn_enter;
	private TextView txt_selected_type,txt_selected_brand,txt_selected_level,
	txt_selected_carage,txt_selected_mileage,txt_selected_price;
	private Button btn_left,btn_right;
	private PullToRefreshListView mPullRefreshListView;
	private RadioButton rbtn_type,rbtn_brand,rbtn_level;

	private String selected_type,selected_brand,selected_level,selected_carage,
	selected_mileage,selected_price;						//为要返回给服务器的数据
	
	private String city;	//选择的地区
	
    /**
     * Message codes for the Handler. request_select_city below also equals 1, but it is an
     * activity request code, so the two never meet.
     */
    private final int request_levellist_response = 1;
    private final int request_brandlist_response = 2;
    private final int filtercar_response = 4;

	private ArrayList<ParId> list_brand,list_level;
	ArrayList<FilterselectBean> list_result;
	private LetterIndexView view_letter;
	/**
	 * 0 means search results are shown, 1 to 6 mean type, brand, level, car age, mileage and price
	 * options. It decides how item clicks and pull-up are handled.
	 */
	private int current_filter;
	private String business_id;
	
    private int request_select_city = 1;
    
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
        	switch (msg.what) {
			case filtercar_response:
				view_letter.setVisibility(View.GONE);
				ArrayList<FilterselectBean> results = (ArrayList<FilterselectBean>)msg.obj;
				// Page 1 replaces the old results and closes the search dialog. Later pages are
				// appended below the rows already shown.
				if(page==1){
					list_result.clear();
		            ProgressDialogUtil.dismissDialog();
					list_result.addAll(results);
		            mListView.setAdapter(rAdapter);
		            rAdapter.setList(list_result);
					if(results.size()==0){
						ToastUtil.showToast(CarFilterActivity1.this, 
								getString(R.string.no_car_tip));
					}
				}else if(page>1){
					mPullRefreshListView.onRefreshComplete();
					list_result.addAll(results);
					rAdapter.setList(list_result);
					if(results.size()==0){
						// Step back so the next pull-up asks for the same page again instead of
						// skipping past it.
						page = page - 1;
						ToastUtil.showToast(CarFilterActivity1.this, 
								"没有更多符合筛选条件的车辆");
					}
				}
				break;
			case request_levellist_response:
                ProgressDialogUtil.dismissDialog();
				list_level.clear();
                // Swaps the field to the newly fetched list, so later tab switches reuse it
                // without another request.
                list_level = (ArrayList<ParId>)msg.obj;
                mListView.setAdapter(bAdapter);
                bAdapter.setList(list_level,"1");
				break;
				
			case request_brandlist_response:
                ProgressDialogUtil.dismissDialog();
				list_brand.clear();
                list_brand = (ArrayList<ParId>)msg.obj;
                mListView.setAdapter(bAdapter);
                bAdapter.setList(list_brand,"0");
                // Only brands get the letter index. The level tab hides it.
                setLetterIndexView();
				break;

			default:
				break;
			}
        };
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carfilter1);
		getData();
		init();
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// 区域筛选所返回的结果
    	if(requestCode==request_select_city 
    			&& resultCode==RESULT_OK && data!=null){
    		city = data.getStringExtra("location");
    		// "0" stands for all cities. city is set to null so the search sends no area, and the
    		// button shows the all-cities label.
    		if(city.equals("0")){
    			btn_right.setText(getString(R.string.location_allCity));
    			city = null;
    		}else{
    			btn_right.setText(city);
    		}
    	}
    }
    

   
	
	//数据初始化
	private void getData()
	{
		Intent intent = getIntent();
		car_type = intent.getIntExtra("vehicle_type", 0);
		business_id = intent.getStringExtra("business_id");
	}
	
	
	//初始化组件
	private void init()
	{
		
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.view_list_filter);
        mPullRefreshListView.setMode(Mode.PULL_UP_TO_REFRESH);
        mListView = mPullRefreshListView.getRefreshableView();
        mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
		group_selectGroup = (RadioGroup)findViewById(R.id.group_radio);
		view_letter = (LetterIndexView)findViewById(R.id.view_LetterIndexView);
		
		rbtn_type = (RadioButton)findViewById(R.id.btn_type);
		rbtn_brand = (RadioButton)findViewById(R.id.btn_brand);
		rbtn_level = (RadioButton)findViewById(R.id.btn_level);
    	// Vehicle type 1 hides the type tab and fixes type to "0", then opens on the brand tab.
    	// Any other type starts with type "3" and hides the brand and level tabs.
    	if(car_type==1){
    		rbtn_type.setVisibility(View.GONE);
    		selected_type = "0";
    	}else{
    		selected_type = "3";	//默认选择
    		rbtn_brand.setVisibility(View.GONE);
    		rbtn_level.setVisibility(View.GONE);
    	}
		
		btn_reset = (Button)findViewById(R.id.btn_reset);
		btn_enter = (Button)findViewById(R.id.btn_enter);
		
		
		txt_selected_type = (TextView)findViewById(R.id.txt_selected_type);
		txt_selected_brand = (TextView)findViewById(R.id.txt_selected_brand);
		txt_selected_level = (TextView)findViewById(R.id.txt_selected_level);
		txt_selected_carage = (TextView)findViewById(R.id.txt_selected_carage);
		txt_selected_mileage = (TextView)findViewById(R.id.txt_selected_mileage);
		txt_selected_price = (TextView)findViewById(R.id.txt_selected_price);
		
		btn_left = (Button)findViewById(R.id.title_bar_back_button1);
		btn_right = (Button)findViewById(R.id.title_bar_right_button1);
		
		list = getResources().getStringArray(R.array.select_cartype);
		adapter = new DataAdapter(this, list);
		list_brand = new ArrayList<ParId>();
		list_level = new ArrayList<ParId>();
		bAdapter = new BrandAdapter(list_brand, this);
		
		// Brand mode starts with an empty adapter, then fetches brands. The Handler fills the list
		// when they arrive.
		if(car_type==1){
        	current_filter = 2;
    		mListView.setAdapter(bAdapter);
        	group_selectGroup.check(R.id.btn_brand);
     		getBrandList();
    	}
		else{
			current_filter = 1;
			mListView.setAdapter(adapter);
		}
		
		// Created after the option adapters, and only used once Enter sets current_filter to 0.
		list_result = new ArrayList<FilterselectBean>();
		rAdapter = new FilterResultAdapter(CarFilterActivity1.this,list_result);
		
		widgetLisener();
	}
   
	
	//监听事件
	private void widgetLisener()
	{
		
		group_selectGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                switch (arg1) {
	                case R.id.btn_type:
	                	// The guard skips reloading when this tab is already shown. The brand case
	                	// below has no guard and always redraws the list and the letter index.
	                	if(current_filter!=1){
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
			        	// An empty list means brands were never loaded, so they are fetched.
			        	// Otherwise the cached list is shown again.
			        	if(list_brand.size()==0){
			        		getBrandList();
			        	}else{
			        		mListView.setAdapter(bAdapter);
			        		bAdapter.setList(list_brand,"0");
			        		setLetterIndexView();
			        	}
		               break;
		            
					case R.id.btn_level:
						if(current_filter!=3){
							current_filter = 3;
							view_letter.setVisibility(View.GONE);
				        	if(list_level.size()==0){
				        		getLevelList();
				        	}else{
				        		mListView.setAdapter(bAdapter);
				        		bAdapter.setList(list_level,"1");
				        	}
						}
						break;
		               
					case R.id.btn_carage:
						if(current_filter!=4){
							current_filter = 4;
		                	view_letter.setVisibility(View.GONE);
		        			list = getResources().getStringArray(R.array.select_cartime);
		                	mListView.setAdapter(adapter);
		                	adapter.setList(list);
						}
						
			            break;
			               
					case R.id.btn_mileage:
						if(current_filter!=5){
							current_filter = 5;
		                	view_letter.setVisibility(View.GONE);
		        			list = getResources().getStringArray(R.array.select_mileage);
		                	mListView.setAdapter(adapter);
		                	adapter.setList(list);
						}
			            break;
			            
					case R.id.btn_price:
						if(current_filter!=6){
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
		
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The item at position 1 is treated as data element 0, so every lookup below uses
				// current rather than arg2.
				int current = arg2-1;
				CYLog.i("CarFilter","选择的是："+current);
		        switch (current_filter) {
					case 0:		//车源搜索结果
						// The size check ignores clicks outside the loaded results.
						if(list_result.size()>current){
                            Intent intent = new Intent(CarFilterActivity1.this,CarInformationActivity.class);
							intent.putExtra(getString(R.string.intent_key_id), list_result.get(current).getId());
							// Every result opens with the fixed vehicle kind Vehicle_2. The row's
							// child id and type go along with it.
							intent.putExtra("vehicleType", Vehicle.Vehicle_2);
						    intent.putExtra("cxId", list_result.get(current).getChildid());
						    intent.putExtra("vehicleTypeDetail", list_result.get(current).getType());
							startActivity(intent);
						}
						break;

					case 1:
						txt_selected_type.setVisibility(View.VISIBLE);
						txt_selected_type.setText(list[current]);
						// Option lists send a 1-based code. For example, tapping the third entry
						// gives arg2 3, current 2, and selected_type "3".
						selected_type = String.valueOf(current+1);
						break;

					case 2:
						txt_selected_brand.setVisibility(View.VISIBLE);
						// Brand and level send the item's own id instead of its position.
						selected_brand = list_brand.get(current).getIdString();
						txt_selected_brand.setText(list_brand.get(current).getName());
						break;

					case 3:
						txt_selected_level.setVisibility(View.VISIBLE);
						txt_selected_level.setText(list_level.get(current).getName());
						selected_level = list_level.get(current).getIdString();
						break;

					case 4:
						txt_selected_carage.setVisibility(View.VISIBLE);
						txt_selected_carage.setText(list[current]);
						selected_carage = String.valueOf(current+1);
						break;

					case 5:
						txt_selected_mileage.setVisibility(View.VISIBLE);
						txt_selected_mileage.setText(list[current]);
						selected_mileage = String.valueOf(current+1);
						break;
						
					case 6:
						txt_selected_price.setVisibility(View.VISIBLE);
						txt_selected_price.setText(list[current]);
						selected_price = String.valueOf(current+1);
						break;	
						
					default:
						break;
				}
			}
		});
		
		// One listener serves all six labels, and the view id tells it which filter to clear.
		TxtClick txtclick = new TxtClick();
		txt_selected_type.setOnClickListener(txtclick);
		txt_selected_brand.setOnClickListener(txtclick);
		txt_selected_level.setOnClickListener(txtclick);
		txt_selected_carage.setOnClickListener(txtclick);
		txt_selected_mileage.setOnClickListener(txtclick);
		txt_selected_price.setOnClickListener(txtclick);
		
		BtnClick btnclick = new BtnClick();
		btn_reset.setOnClickListener(btnclick);
		btn_enter.setOnClickListener(btnclick);
		
		btn_left.setText(getString(R.string.carfilter_title));
		btn_left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();				
			}
		});
		
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText(getString(R.string.location_allCity));
		btn_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent locationIntent = new Intent(CarFilterActivity1.this,AreaSelectActivity.class);
				// The chosen area comes back in onActivityResult under the "location" extra.
				startActivityForResult(locationIntent, request_select_city);
			}
		});
	}
	
	
	//选中的数据
	private class TxtClick implements OnClickListener{

		@Override
		public void onClick(View arg0) {
			// Tapping a shown label clears that filter to "" and hides it. A cleared type becomes
			// "" even in the mode where reset restores "0".
			switch (arg0.getId()) {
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
	
	
	//按筛选条件查询车源
	private void Filterselect()
	{

		// The blocking dialog appears only for a new search. Later pages rely on the
		// pull-to-refresh indicator, which the Handler closes.
		if(page==1){
			ProgressDialogUtil.showDialog(CarFilterActivity1.this, 
					getString(R.string.process_search_wait));
		}
        new Thread(new Runnable() {
 			@Override
			public void run() {
				// The worker reads the selected_* fields, page and city when it runs, not when the
				// button is pressed. Its results always return under filtercar_response.
				Sx_Response s_response = new Sx_Response();
		        ArrayList<FilterselectBean> results = s_response.Filterselect(
		        		selected_type, String.valueOf(page), selected_brand, 
		        		selected_carage, selected_mileage, selected_price, 
		        		selected_level, business_id,city);
		        
		        HandlerUtil.sendMessage(handler, filtercar_response, results);	
			}
        }).start();	
	}
	
	
    /**
     * Reset clears every filter and its label, except the fixed type of vehicle type 1. Enter runs
     * the search from page 1.
     */
    private class BtnClick implements OnClickListener{

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.btn_reset:
				selected_type = car_type==1 ? "0" : "";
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
				
			case R.id.btn_enter:
			    // Putting the list into result mode lets item clicks open car details and lets
			    // pull-up fetch more pages.
			    current_filter = 0;
			    page = 1;
			    Filterselect();
				break;
			default:
				break;
			}
		}
    	
    }
	
    
    
    class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    	
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down loads nothing and just ends the refresh animation.
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	        // More pages are loaded only while results are shown. In option lists a pull-up does
	        // nothing.
	        switch (current_filter) {
			case 0:
				page = page + 1;
				Filterselect();
				break;

			default:
				break;
			}
		}
    }
    
    
	public void setLetterIndexView() {
    	view_letter.setVisibility(View.VISIBLE);
    	// Each call gives the letter view a new touch listener.
    	view_letter.init(new OnTouchLetterIndex(){

			@Override
			public void touchFinish() {
				
			}

			@Override
			public void touchLetterWitch(String letter) {
				// map_IsHead maps a letter to the list position of its first brand. Letters with
				// no entry leave the list where it is.
				if(bAdapter.map_IsHead.containsKey(letter)){
					mListView.setSelection(bAdapter.map_IsHead.get(letter));
				}	
			}
    	});
    }
    
    //获取品牌列表的方法（线程）
    private void getBrandList()
    {
		// The fetch thread is handed to the dialog helper. Its result reaches the Handler as
		// request_brandlist_response, which closes the dialog.
		ProgressDialogUtil.showDialog(this, getString(R.string.process_loading_wait),new Thread(new Runnable() {
			@Override
			public void run() {
				
				CxFatherMethod cfMehod = new CxFatherMethod();
				HandlerUtil.sendMessage(handler, request_brandlist_response, cfMehod.getCxfather());
			}
			
	    }));
    }
    
    
    // 获取级别列表的方法（线程）
    private void getLevelList()
    {
    	// Same pattern as the brand fetch, but the result comes back as request_levellist_response
    	// and is shown without the letter index.
    	ProgressDialogUtil.showDialog(this, getString(R.string.process_loading_wait),new Thread(new Runnable() {
			@Override
			public void run() {
				
				CarLevelBiz levelBiz = new CarLevelBiz();
                HandlerUtil.sendMessage(handler, request_levellist_response, levelBiz.getLevelList());
			}
	    }));
    }
}
