/*
 * Shows one customer's details screen with a paged list of CustomerHfDto entries. getdata copies
 * the Customer and several strings from the launching Intent, and init uses them to set labels and
 * row visibility. init then starts worker-thread requests, and each result comes back to the
 * main-thread Handler under its own message code: customer details, the paged list, and, for a
 * failed customer of type XC_SYC, a CustomerFailInfo list. The shared field page drives the
 * paging: pulling down resets it to 1, pulling up increments it, and an empty page steps it back.
 * Tapping the remark plays an audio attachment through a MediaPlayer that onDestroy releases.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.taltalia.Adapter.CustomerReturnAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.Customer;
import com.taltalia.model.CustomerHfDto;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.registform.model.CustomerFailInfo;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.common.constants.Constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.Constants.VehicleType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *  @ClassName: CustomerInformationActivity.java
 *
 *  @Description: 客户详细信息
 */
@SuppressLint("HandlerLeak")
public class CustomerInformationActivity extends Activity implements View.OnClickListener{
	/**
	 * Customer passed as the "data" extra. init calls methods on it with no null check, so the
	 * extra must be present; its status, vehicle style, level and attachment list drive the
	 * layout.
	 */
	Customer mCustomer;
	/**
	 * Vehicle type code from the "type" extra. init compares it against VehicleType codes by
	 * calling equals on it, so it must be non-null.
	 */
	private String mType;
	/**
	 * Shown for buyers and hidden for sellers in init; setdata hides it again when the server's
	 * buy-car time is empty.
	 */
	private LinearLayout mDynamicLayout1;//动态排布LinearLayout布局
	private LinearLayout mDynamicLayout2;
    
	/**
	 * Holds at most one player; each tap on the remark releases the old one before creating a new
	 * one, and onDestroy releases the last.
	 */
	public MediaPlayer mediaPlayer;
	
    /**
     * The same instance is handed to the adapter, so the Handler's clear and addAll calls change
     * what the ListView shows once notifyDataSetChanged runs.
     */
    private ArrayList<CustomerHfDto> list;
    private ListView listView;
    private PullToRefreshScrollView scrollView;
    
    private Button btn_back, btn_add;
    
    private CustomerReturnAdapter adapter;
    
    /**
     * 1-based page number that getCustomerInformation sends with id; it is read on the worker
     * thread when the request runs.
     */
    private int page;
    
    private TextView txt_name, txt_phone,txt_buyCarTime,companyNameTxt,channelTxt,stateTxt,explainTxt,txt_time, txt_carname, txt_budget, txt_cartype, 
    			txt_car, txt_next_time, txt_customertype, txt_address, txt_remark, txt_budget_name, txt_gclxmc,gclxTxt;
    
   
    
    private LinearLayout reasonLayout;
    private LinearLayout layout_buy_car_time;
    
     /**
      * Customer key from the "id" extra, sent with every request and passed on to
      * CreateCustomerReturnActivity.
      */
     private String id;
     
    /**
     * These defaults are overwritten in getdata, and getStringExtra returns null for a missing
     * key. customer_type has equals called on it in init, so its extra must be present.
     */
    private String name = "", phone = "", budget = "", customer_type = "customer_buy";
	private LinearLayout layoutComeLevel;
	private TextView tvComeLevel;
    
	/**
	 * Status from the "zt" extra, -1 when absent; it is used only to decide whether the
	 * create-return button is shown.
	 */
	private int zt=-1;
  
    /**
     * Message codes for handler.what; each background request posts its result under one of these
     * three values.
     */
    private final int response_get_information = 1;
    private final int response_getHfInformation = 2;
    private final int findCustomerXcsycHfList = 3;
    private TextView explainNameTxt;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scancustomer);
        getdata();
        init();
    }

    /**
     * Request code for CreateCustomerReturnActivity; it shares the value 1 with
     * response_get_information, but one is a request code and the other a message code, so they
     * never meet.
     */
    private int request_add = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Once a return has been created, the list is reloaded from page 1; page 1 makes the
        // Handler clear the list first, so the new entry appears without duplicates.
        if (requestCode == request_add && resultCode == RESULT_OK) {
            page = 1;
            getCustomerInformation();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    
    /**
     * @Title: getdata 
     * @Description: 获取数据
     */
    private void getdata() {
   	  // getdata must run before init, because init reads mCustomer, mType, customer_type and zt.
   	  Intent intent = getIntent();
   	  mCustomer=(Customer) intent.getSerializableExtra("data");
      name = intent.getStringExtra("name");
      phone = intent.getStringExtra("phone");
      budget = intent.getStringExtra("budget");
      id = intent.getStringExtra("id");
      customer_type = intent.getStringExtra("customerType");
      mType = intent.getStringExtra("type");
      zt = intent.getIntExtra("zt", -1);
      

	}

    /**
     * 初始化
     * 
     */
    private void init() {
        // page is set before the first getCustomerInformation call at the end of init.
        page = 1;
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_customer_info);
        // BOTH enables pull-down and pull-up, which reach the two callbacks of Myrefresh.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new Myrefresh());
        listView = (ListView) findViewById(R.id.listview_return);
        listView.setOnItemClickListener(new ItemClickListener());
        list = new ArrayList<CustomerHfDto>();
        adapter = new CustomerReturnAdapter(this, list);
        listView.setAdapter(adapter);
        
        // Sizes the ListView for the still-empty adapter; it is resized each time a page arrives.
        setListViewHeightBasedOnChildren();
        
        btn_back = (Button) findViewById(R.id.title_bar_back_button1);
        btn_add = (Button) findViewById(R.id.title_bar_right_button1);
        
        // Picks the back button's label by vehicle type code; with no match, the layout's own text
        // stays.
        if (mType.equals(VehicleType.ESC.getCode())) {
			btn_back.setText("二手车客户登记表");
		}else if(mType.equals(VehicleType.XC_CYC.getCode())){
			btn_back.setText("新车乘用车客户登记表");
		}else if(mType.equals(VehicleType.XC_SYC.getCode())){
			btn_back.setText("新车商用车客户登记表");
		}
        else if(mType.equals(VehicleType.XC_DFSYC.getCode())){
			btn_back.setText("东风商用车客户登记表");
		}
        
        
        
        // The create-return button is made visible only when the status condition holds and the
        // login's member type is "member_person"; otherwise its visibility stays as the layout
        // sets it.
        if (((zt == KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey() || zt ==KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey() ||
        		KeyValueEnum.MEMBER_CUSTOMER_VICTORY_GJZ.getKey() == 20)) && 
        		CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
        	 btn_add.setVisibility(View.VISIBLE);
        	 btn_add.setText("创建回访");
        	 
		}
        
        // Both title buttons route to onClick, which tells them apart by view id.
        btn_back.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        mDynamicLayout1=(LinearLayout) findViewById(R.id.dynamic_layout1);
        
        if (mType.equals(VehicleType.ESC.getCode())) {
        	mDynamicLayout2=(LinearLayout) findViewById(R.id.dynamic_layout2);
		}
       
        // mDynamicLayout2 is only looked up for used cars
        if (customer_type.equals(Customer.CUSTOMER_TYPE_SELLER) && mDynamicLayout2 != null) {
			mDynamicLayout2.setVisibility(View.GONE);
		}
        gclxTxt = (TextView)findViewById(R.id.budget_gclx);
        txt_name = (TextView) findViewById(R.id.edit_name);
        txt_phone = (TextView) findViewById(R.id.edit_phone);
        txt_time = (TextView) findViewById(R.id.txt_time);
        txt_budget = (TextView) findViewById(R.id.edit_budget);
        txt_cartype = (TextView) findViewById(R.id.edit_cartype);
        txt_car = (TextView) findViewById(R.id.edit_car);
        txt_next_time = (TextView) findViewById(R.id.edit_return_time);
        txt_customertype = (TextView) findViewById(R.id.edit_customertype);
        txt_address = (TextView) findViewById(R.id.edit_address);
        txt_remark = (TextView) findViewById(R.id.edit_remark);
        txt_budget_name = (TextView) findViewById(R.id.budget_name);
        txt_carname = (TextView) findViewById(R.id.car_name);
        txt_gclxmc = (TextView) findViewById(R.id.edit_gclx);
        txt_buyCarTime = (TextView) findViewById(R.id.txt_buy_car_time);
        layout_buy_car_time = (LinearLayout)findViewById(R.id.layout_buy_car_time);
        companyNameTxt = (TextView) findViewById(R.id.edit_company_name);
        channelTxt = (TextView) findViewById(R.id.edit_channel);
        stateTxt = (TextView) findViewById(R.id.edit_state);
        explainTxt = (TextView) findViewById(R.id.edit_reason);
        explainNameTxt = (TextView) findViewById(R.id.text_reason);
        reasonLayout = (LinearLayout) findViewById(R.id.reason_layout);
        //客户级别
        layoutComeLevel = (LinearLayout) findViewById(R.id.layout_comeLevel);
        tvComeLevel = (TextView) findViewById(R.id.tvComeLevel);
        
        reasonLayout.setOnClickListener(this);
        //客户信息
        if (TextUtils.isEmpty(mCustomer.getCustomerLevel())) {
        	layoutComeLevel.setVisibility(View.GONE);
		}else{
			layoutComeLevel.setVisibility(View.VISIBLE);
			tvComeLevel.setText(mCustomer.getCustomerLevelmc());
		}
        txt_name.setText(name);
        txt_phone.setText(phone);
        stateTxt.setText(mCustomer.getZtmc());
        // The status decides the reason row. Failure and give-up show it. Give-up fills the text
        // here; failure text is filled by the block at the end of init or by the Handler.
        if (mCustomer.getZt() == KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey() 
        		||mCustomer.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey()) {
		}else if (mCustomer.getZt() == KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey()){
			reasonLayout.setVisibility(View.VISIBLE);
		}else if(mCustomer.getZt() == KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getKey()){
			reasonLayout.setVisibility(View.VISIBLE);
			explainTxt.setText(Html.fromHtml("<color=\"#88000000\">放弃原因:\t"+ mCustomer.getExplain() +  "</color>"));
			explainNameTxt.setText("放弃原因");
			
		}else if (mCustomer.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getKey()){
		}
        // The shared rows are relabeled by customer type. For "customer_sell", setdata later puts
        // the sale price in txt_budget and the evaluated price in txt_car.
        if (customer_type.equals("customer_buy")) {
        	txt_budget_name.setText("购车预算");
            txt_budget.setText(budget);
            mDynamicLayout1.setVisibility(View.VISIBLE);
            // getVehStyle must be non-null here and in setdata. A style matching neither code
            // leaves the layout's labels.
            if (mCustomer.getVehStyle().equals(VehicleType.VEHICLE_TYPE_CYC.getCode())) {
            	txt_carname.setText("车辆级别");
            }else if(mCustomer.getVehStyle().equals(VehicleType.VEHICLE_TYPE_SYC.getCode())){
            	txt_carname.setText("商用车品牌");
            	
            }
		}else if (customer_type.equals("customer_sell")) {
			txt_budget_name.setText("出售价格");
			txt_carname.setText("公司评估价");
			mDynamicLayout1.setVisibility(View.GONE);
			if (mCustomer.getVehStyle().equals(VehicleType.VEHICLE_TYPE_CYC.getCode())) {
            	gclxTxt.setText("车辆级别");
			}else if(mCustomer.getVehStyle().equals(VehicleType.VEHICLE_TYPE_SYC.getCode())){
            	gclxTxt.setText("商用车品牌");
            	
            }
		}
        // The details request and the first list request run at the same time, and their replies
        // can arrive in either order; each is handled under its own message code.
        getCustomerInfo();
        
        getCustomerInformation();
        
        // Failure text has three sources: XC_SYC fetches a list from the server; ESC builds text
        // from mCustomer, picking a format by whether getLoseSjgmlx is "0"; any other type gets a
        // two-line summary.
        if(mCustomer.getZt() == KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey()){
        	if(VehicleType.XC_SYC.getCode().equals(mCustomer.getVehType())){
        		findCustomerXcsycHfList();
        	}else if(VehicleType.ESC.getCode().equals(mCustomer.getVehType())) {
        		StringBuffer htmlStr = new StringBuffer();
        		if(mCustomer.getLoseSjgmlx().equals("0")) {
        			// Cutting at the last "T" keeps only the part of the status time before it. A
        			// value with no "T" gives lastIndexOf -1, and substring(0, -1) throws
        			// StringIndexOutOfBoundsException.
        			htmlStr.append("<color=\"#88000000\">战败时间:\t" + mCustomer.getZtsj().substring(0,
                            mCustomer.getZtsj().lastIndexOf("T")) + "</color> <br/>");
        			htmlStr.append("<color=\"#88000000\">实际购车级别:\t" + mCustomer.getLoseCljbmc() + "</color>  <br/>");
        			htmlStr.append("<color=\"#88000000\">战败原因:\t" + mCustomer.getReasonmc() + "</color>  <br/>");
        			htmlStr.append("<color=\"#88000000\">备        注:\t" + mCustomer.getExplain() + "</color>");
        		}else {
        			htmlStr.append("<color=\"#88000000\">战败时间:\t" + mCustomer.getZtsj().substring(0,
        					mCustomer.getZtsj().lastIndexOf("T")) + "</color>  <br/>");
        			htmlStr.append("<color=\"#88000000\">战败原因:\t" + mCustomer.getExplain() + "</color>");
        		}
        		explainTxt.setText(Html.fromHtml(htmlStr.toString()));
        	}else{
        		StringBuffer htmlStr = new StringBuffer();
        		htmlStr.append("<color=\"#88000000\">战败时间:\t" + mCustomer.getZtsj().substring(0,
                        mCustomer.getZtsj().lastIndexOf("T")) + "</color>  <br/>");
        		htmlStr.append("<color=\"#88000000\">战败原因:\t" + mCustomer.getExplain() + "</color>");
        		explainTxt.setText(Html.fromHtml(htmlStr.toString()));
        	}
        }
	}
    
    /**
     * @Title: getCustomerInfo 
     * @Description: 获取客户详情
     */
    private void getCustomerInfo() {
    	// Builds a worker thread that fetches the details by id and posts them under
    	// response_get_information; the Handler's case for that code calls
    	// DialogUtil.dismissProgress.
    	DialogUtil.showProgress(CustomerInformationActivity.this, new Thread(new Runnable() {	
			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, response_get_information,
						request.getInformation(id));
			}
		}));
    	
	}
    
    /**
     * @Title: findCustomerXcsycHfList 
     * @Description: 根据主键获取主题商用车战败信息
     */
    private void findCustomerXcsycHfList() {
    	// Same pattern as getCustomerInfo, but the result is posted under findCustomerXcsycHfList
    	// and rendered into explainTxt.
    	DialogUtil.showProgress(CustomerInformationActivity.this, new Thread(new Runnable() {	
			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, findCustomerXcsycHfList,
						request.findCustomerXcsycHfList(id));
			}
		}));
    	
	}

    /**
     * 获取客户的回访列表
     */
    private void getCustomerInformation() {
        // Runs without a progress dialog; the pull-to-refresh indicator is closed by the Handler
        // instead.
        new Thread(new Runnable(){
        	
			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, response_getHfInformation, 
					request.getCustomerHf(id, page));
			}
        }).start();
    }

    /**
     * @ClassName: ItemClickListener
     *
     * @Description: 条目点击事件
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long arg3) {
        }

    }
    
    /**
     * The Handler is created while the activity is built on the main thread, so handleMessage runs
     * there and may touch views posted from worker threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
            case response_get_information:
            	DialogUtil.dismissProgress();
            	Customer customer= (Customer) msg.obj;
            	// A details result with an empty id leaves the fields as init set them. msg.obj
            	// must be a non-null Customer.
            	if (!TextUtils.isEmpty(customer.getId())) {
            		setdata(customer);
				}
				break;
            case response_getHfInformation:
                // Ends the refresh animation for both pull directions, including the first load.
                scrollView.onRefreshComplete();
                ArrayList<CustomerHfDto> list_CustomerHf = (ArrayList<CustomerHfDto>) msg.obj;//类型强制转换
                // On page 1 the list is cleared, so a pull-down replaces the list. An empty page
                // undoes the increment: if page 3 returns nothing, page goes back to 2, so the
                // next pull-up asks for page 3 again.
                if(page == 1){
                    list.clear();
                }
                if(list_CustomerHf.size() == 0){
                    page --;
                }
                list.addAll(list_CustomerHf);
            
                adapter.setList(list);
                // The ListView sits inside a scroll view, so its height is set to fit every row
                // before the adapter is notified.
                setListViewHeightBasedOnChildren();
                adapter.notifyDataSetChanged();
                break;
            case findCustomerXcsycHfList:
            	List<CustomerFailInfo> data = (List<CustomerFailInfo>) msg.obj;
            	StringBuffer htmlStr = new StringBuffer();
            	// Each CustomerFailInfo adds a block of four lines and a blank line, with its time
            	// cut at the last "T" as above. An empty list sets explainTxt to empty text.
            	for(int i = 0;i<data.size();i++){
            		htmlStr.append("<color=\"#88000000\">品牌名称:\t" + data.get(i).getTreeName() + "</color>  <br/>");
            		htmlStr.append("<color=\"#88000000\">战败时间:\t" + data.get(i).getZtTime().substring(0,
                            data.get(i).getZtTime().lastIndexOf("T")) + "</color>  <br/>");
            		htmlStr.append("<color=\"#88000000\">战败原因:\t" + data.get(i).getReason() + "</color> <br/>");
            		htmlStr.append("<color=\"#88000000\">说明:\t" + data.get(i).getExplain() + "</color> <br/>");
            		htmlStr.append("<br/>");
            	}
            	explainTxt.setText(Html.fromHtml(htmlStr.toString()));
            	break;
            default:
                break;
            }
        };
    };
    
    /**
     * @Title: setdata 
     * @Description: 填充数据
     */
    private void setdata(Customer customer) {
    	// Fills the fields from the server's Customer, but the attachment check and the vehicle
    	// style come from mCustomer, the Intent's copy.
    	txt_address.setText(customer.getQyfullname() + customer.getAddress());
    	txt_budget.setText(customer.getGcysmc());
    	channelTxt.setText(customer.getLdqdmc());
    	txt_name.setText(name);
        txt_next_time.setText(customer.getXshfsj());
        txt_phone.setText(phone);
        // With a non-null attachment list, the remark gets a play prefix and becomes clickable.
        // onClick then reads element 0, so the list must be non-empty.
        if (mCustomer.getFj()!=null) {
        	txt_remark.setText("[点击播放]" + customer.getBz());
        	txt_remark.setOnClickListener(this);
		}else{
			txt_remark.setText(customer.getBz());
		}
        txt_time.setText(customer.getLfsj());
        txt_customertype.setText(customer.getLxmc());
        // An empty buy-car time hides the whole mDynamicLayout1 block, not only the time row.
        if (TextUtils.isEmpty(customer.getBuyCarTime())) {
        	mDynamicLayout1.setVisibility(View.GONE);
		}else{
			txt_buyCarTime.setText(customer.getBuyCarTime());
		}
        
        companyNameTxt.setText(customer.getCompanyName());
        
        // Buyers show the purchase-type name and either the passenger-car type and level or the
        // commercial model and brand. Sellers show sale and evaluated prices, with the level or
        // brand in txt_gclxmc.
        if (customer_type.equals("customer_buy")) {
			txt_gclxmc.setText(customer.getGclxmc());
			if (mCustomer.getVehStyle().equals(VehicleType.VEHICLE_TYPE_CYC.getCode())) {
				txt_cartype.setText(customer.getCllx());
	            txt_car.setText(customer.getCljbmc());
			}else if(mCustomer.getVehStyle().equals(VehicleType.VEHICLE_TYPE_SYC.getCode())){
				txt_cartype.setText(customer.getSycmbcxName());
	            txt_car.setText(customer.getSycpinpaiName());
			}
		}else if (customer_type.equals("customer_sell")) {
			if (mCustomer.getVehStyle().equals(VehicleType.VEHICLE_TYPE_CYC.getCode())) {
				txt_gclxmc.setText(customer.getCljbmc());
				txt_cartype.setText(customer.getCllx());
	            txt_budget.setText(customer.getCsjg());
	            txt_car.setText(customer.getPgjg());
			}else if(mCustomer.getVehStyle().equals(VehicleType.VEHICLE_TYPE_SYC.getCode())){
				txt_budget.setText(customer.getCsjg());
				txt_car.setText(customer.getPgjg());
				txt_cartype.setText(customer.getSycmbcxName());
	            txt_gclxmc.setText(customer.getSycpinpaiName());
			}
		}
    }

    /**
     * @Title: setListViewHeightBasedOnChildren 
     * @Description: 动态加载高度
     */
    private void setListViewHeightBasedOnChildren() {  
        
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {  
            
            return;  
        }  
  
        int totalHeight = 0;  
        
        int len = listAdapter.getCount();
        
        for (int i = 0; i < len; i++) {   
            
            // A null convertView makes the adapter build a fresh view for each item; measure(0, 0)
            // passes UNSPECIFIED specs, so each row reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);  
            
            listItem.measure(0, 0);   
            
            totalHeight += listItem.getMeasuredHeight();   
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        
        // Adds one divider between each pair of rows: three rows of 100 px with a 2 px divider
        // give 300 + 2 * 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
        
        listView.setLayoutParams(params);  
    }  

    /**
     * 监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id. The back button, the create-return button and the remark each
        // have a case; other ids fall to default, which does nothing.
        switch (v.getId()) {
            case R.id.title_bar_back_button1:
                finish();
                break;
            case R.id.title_bar_right_button1:
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                // Opens the create screen with request_add, so onActivityResult can reload the
                // list when it returns RESULT_OK.
                IntentUtil.gotoActivityForResult(CustomerInformationActivity.this, CreateCustomerReturnActivity.class, bundle, request_add);
                break;
            case R.id.edit_remark:
            	// Every tap releases the previous player and creates a new one. The
            	// file URL is FILEHTTPURL followed by the first attachment path.
            	if (mediaPlayer != null) {
            		mediaPlayer.release();
            	}
            	mediaPlayer = new MediaPlayer();
        		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        		mediaPlayer.reset();
        		try{
                    mediaPlayer.setDataSource(CYHttpConstant.FILEHTTPURL + mCustomer.getFj().get(0));
                    // prepareAsync() loads the source in the background, and playback starts
                    // once it is ready. Any failure is only logged, and nothing plays.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    mediaPlayer.prepareAsync();
                }catch(IllegalArgumentException e){
                    e.printStackTrace();
                }catch (SecurityException e){
                    e.printStackTrace();
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }catch (IOException e){
                    e.printStackTrace();
                }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player on destroy so it does not outlive the screen; the null check covers
        // screens where the remark was never tapped.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 下拉刷新上拉加载
     */
    private class Myrefresh implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Resetting page to 1 makes the Handler clear the list before adding the result.
            page = 1;
            getCustomerInformation();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Asks for the next page; if it comes back empty, the Handler decrements page back.
            page = page + 1;
            getCustomerInformation();
        }
    }

}
