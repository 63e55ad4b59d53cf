/*
 * Shows a paged, pull-to-refresh list of the logged-in user's customers for the vehicle form type
 * passed in the "type" extra. Each load runs getCustomer on a worker thread, and the result comes
 * back through handler on the main thread, which either replaces the list (page 1) or appends to
 * it. The page, customer_type, member_Id and bussniss_id fields are shared state read by every
 * request, so callers set them before calling getCustomer. Adding a customer returns here through
 * onActivityResult, which reloads page one.
 */
package com.taltalia.registform.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.MyCustomerAdapter;
import com.taltalia.R;
import com.taltalia.model.CompanyRegisterBean;
import com.taltalia.model.Customer;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.activity.CreateCustomerActivity;
import com.taltalia.vehicle.used.activity.CustomerFilterActivity;
import com.taltalia.vehicle.used.activity.SelectMyBusinessActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class MyCustomerListActivity extends Activity implements View.OnClickListener{

	private Button btn_add;		// 新增按钮
	private TextView txt_buyer,txt_seller;
	/**
	 * Buyer or seller filter, sent with every request and to the adapter; only the popup shown for
	 * the ESC form type changes it.
	 */
	private String customer_type = Customer.CUSTOMER_TYPE_BUY;
	ImageView backBtn;		// 返回
	TextView rightBtn;		// 筛选
	
	private PullToRefreshListView pulllistView;
	private ListView listView;
	private MyCustomerAdapter adapter;
	private ArrayList<Customer> list;
	/**
	 * 1-based page for the next request; reset to 1 for a full reload and stepped back when a
	 * later page comes back empty.
	 */
	private int page;		// 第几页
	/**
	 * init fills only one of member_Id and bussniss_id, with the login id; the other stays empty,
	 * and both are sent with each request.
	 */
	private String member_Id = "";	// 成员id或者经纪人id
	private String bussniss_id = "";
	/**
	 * Message code that handler switches on for customer results.
	 */
	private final int response_getcustomer = 1;

	String formType;
	/**
	 * Request codes for the create-customer screens and for SelectMyBusinessActivity;
	 * onActivityResult matches on both.
	 */
	public static int request_add_customer=1;
    private int  request_select_business=2;
	/**
	 * Built lazily by initPop the first time the middle button is tapped.
	 */
	private PopupWindow mFilterMenu;	// 2手车筛选窗口View
	Button middleBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myclientlist);
		init();
		// The progress dialog is dismissed in handler when the first page arrives.
		DialogUtil.showProgress(this);
		getCustomer();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A successful add from any create screen reloads from page one so the new customer
		// appears.
		if (requestCode == request_add_customer && resultCode == Activity.RESULT_OK) {
			page = 1;
			getCustomer();
		}
        else if(requestCode==request_select_business&& resultCode ==RESULT_OK){
            CompanyRegisterBean comp=( CompanyRegisterBean) intent.getSerializableExtra("data");
            Bundle bundle = new Bundle();
            bundle.putString("Id", comp.getId());
            bundle.putString("businessId", comp.getBusiness_id());
            bundle.putString("type", formType);
            if(formType.equals(Constants.VehicleType.XC_JBSYC.getCode())){
                IntentUtil.gotoActivityForResult(this,CreateCustomerJBActivity.class, bundle, request_add_customer);
            }else if(formType.equals(Constants.VehicleType.XC_XJBSYC.getCode())){
                IntentUtil.gotoActivityForResult(this, CreateCustomerXJBActivity.class, bundle, request_add_customer);
            }else if(formType.equals(Constants.VehicleType.XC_ALSYC.getCode())){
                IntentUtil.gotoActivityForResult(this, CreateCustomerALActivity.class, bundle, request_add_customer);
            }else{
                IntentUtil.gotoActivityForResult(this, CreateCustomerActivity.class, bundle, request_add_customer);
            }
        }
		super.onActivityResult(requestCode, resultCode, intent);
	}



	@SuppressWarnings("unchecked")
	private void init(){

		// formType drives the title, the add flow and every request, so the caller must supply the
		// "type" extra.
		formType=getIntent().getStringExtra("type");
		page = 1;
		btn_add = (Button) findViewById(R.id.btn_add);
		middleBtn = (Button) findViewById(R.id.title_bar_filter_middle_button);

		backBtn = (ImageView) findViewById(R.id.title_bar_filter_back_btn);
		rightBtn = (TextView) findViewById(R.id.title_bar_filter_right_btn);
		backBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		// Person members query by member id and get the add button. Other
		// logins query by business id.
		if(CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")){
			member_Id=CYSharedUtil.getLoginIdInfo().getId();
			btn_add.setVisibility(View.VISIBLE);
		}else{
			bussniss_id=CYSharedUtil.getLoginIdInfo().getId();
		}
		// Only the ESC type gets a clickable title that opens the buyer/seller popup; the new-car
		// types get a fixed title.
		if(formType.equals(Constants.VehicleType.ESC.getCode())){
			middleBtn.setText(R.string.customer_buyer);
			middleBtn.setOnClickListener(this);
		}else if(formType.equals(Constants.VehicleType.XC_CYC.getCode())){
			middleBtn.setText("新车乘用车");
			// 设置左右drawable
			middleBtn.setCompoundDrawables(null, null, null, null);
		}else if(formType.equals(Constants.VehicleType.XC_SYC.getCode())){
			middleBtn.setText("新车商用车");
			// 设置左右drawable
			middleBtn.setCompoundDrawables(null, null, null, null);
		}else if(formType.equals(Constants.VehicleType.XC_DFSYC.getCode())){
			middleBtn.setText("东风商用车");
			// 设置左右drawable
			middleBtn.setCompoundDrawables(null, null, null, null);
		} else if (formType.equals(Constants.VehicleType.XC_JBSYC.getCode())) {
			middleBtn.setText(Constants.VehicleType.XC_JBSYC.getName());
			// 设置左右drawable
			middleBtn.setCompoundDrawables(null, null, null, null);
		} else if (formType.equals(Constants.VehicleType.XC_XJBSYC.getCode())) {
			middleBtn.setText(Constants.VehicleType.XC_XJBSYC.getName());
			// 设置左右drawable
			middleBtn.setCompoundDrawables(null, null, null, null);
		} else if (formType.equals(Constants.VehicleType.XC_ALSYC.getCode())) {
			middleBtn.setText(Constants.VehicleType.XC_ALSYC.getName());
			// 设置左右drawable
			middleBtn.setCompoundDrawables(null, null, null, null);
		}


		
		pulllistView = (PullToRefreshListView) findViewById(R.id.client_listView);
		pulllistView.setOnRefreshListener(new MyRefresh());
		listView = pulllistView.getRefreshableView();
		list = new ArrayList<Customer>();
		// The adapter is given the same list instance that handler later clears and refills.
		adapter = new MyCustomerAdapter(MyCustomerListActivity.this,list, customer_type, formType);
		listView.setAdapter(adapter);
		

		
		btn_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 // ESC opens its form directly. Every new-car type first goes to
				 // SelectMyBusinessActivity under the key "vehType", and the form is then opened
				 // from onActivityResult. Any other type does nothing on tap.
				 if(formType.equals(Constants.VehicleType.ESC.getCode())){
					Bundle bundle = new Bundle();
					bundle.putString("type", formType);
					IntentUtil.gotoActivityForResult(MyCustomerListActivity.this,CreateSecondFormActivity.class,bundle, request_add_customer);
				 }else if(formType.equals(Constants.VehicleType.XC_CYC.getCode())||formType.equals(Constants.VehicleType.XC_SYC.getCode())
						 ||formType.equals(Constants.VehicleType.XC_DFSYC.getCode())){
						  Bundle bundle = new Bundle();
						  bundle.putString("vehType", formType);
						  IntentUtil.gotoActivityForResult(MyCustomerListActivity.this,SelectMyBusinessActivity.class,bundle, request_select_business);
				}else if(formType.equals(Constants.VehicleType.XC_JBSYC.getCode())){
					Bundle bundle = new Bundle();
					bundle.putString("vehType", formType);
					IntentUtil.gotoActivityForResult(MyCustomerListActivity.this, SelectMyBusinessActivity.class, bundle,
							request_select_business);
				}else if(formType.equals(Constants.VehicleType.XC_XJBSYC.getCode())){
					Bundle bundle = new Bundle();
					bundle.putString("vehType", formType);
					IntentUtil.gotoActivityForResult(MyCustomerListActivity.this, SelectMyBusinessActivity.class, bundle,
							request_select_business);
				}else if(formType.equals(Constants.VehicleType.XC_ALSYC.getCode())){
					Bundle bundle = new Bundle();
					bundle.putString("vehType", formType);
					IntentUtil.gotoActivityForResult(MyCustomerListActivity.this, SelectMyBusinessActivity.class, bundle,
							request_select_business);
				}
			}
		});
	}	
	
	private void initPop(){
		View view = LayoutInflater.from(this).inflate(R.layout.view_customertype_pop, null);
		// The popup is 150dp wide, and its height fits its content.
		mFilterMenu = new PopupWindow(view, CYUtil.convertDIP2PX(150), LayoutParams.WRAP_CONTENT);
		
		txt_buyer = (TextView) view.findViewById(R.id.txt_buyer);
		txt_seller = (TextView) view.findViewById(R.id.txt_seller);
		txt_buyer.setOnClickListener(this);
		txt_seller.setOnClickListener(this);
		
		// An empty background drawable is set alongside setOutsideTouchable so that taps outside
		// can dismiss the popup.
		mFilterMenu.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mFilterMenu.setFocusable(true);  
		mFilterMenu.setTouchable(true);  
		mFilterMenu.setOutsideTouchable(true);
	}
	
	private void getCustomer(){
		// The HTTP call runs off the main thread, and its result is passed to handler under
		// response_getcustomer. The fields it sends are read when the thread runs, not when
		// getCustomer is called.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, response_getcustomer,request.getMyCustomers(formType, bussniss_id, member_Id, page, null, customer_type,null,null));
			}
		}).start();
	}
	
	/**
	 * The handler is created with the activity, so its messages are handled on the main thread,
	 * where the views and the list may be touched.
	 */
	private Handler handler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case response_getcustomer:
				DialogUtil.dismissProgress();
				ArrayList<Customer> customers = (ArrayList<Customer>) msg.obj;
				// Stops the pull spinner however the load was started.
				pulllistView.onRefreshComplete();
				// Page 1 replaces the list. For a later page, an empty result steps page back: a
				// pull-up from page 2 asks for 3, gets nothing and returns to 2, so the next
				// pull-up asks for 3 again.
				if(page == 1){
					list.clear();
				}else{
					if (customers.size() == 0) {
						page--;
					}
				}
				list.addAll(customers);
				adapter.setList(list,customer_type);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Pull down reloads from page one; pull up asks for the next page, which handler appends.
	 */
	private class MyRefresh implements PullToRefreshBase.OnRefreshListener2<ListView>{

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			page = 1;
			getCustomer();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			page += 1;
			getCustomer();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_filter_back_btn:
			finish();
			break;
		// The filter screen gets the current buyer/seller type and the form type. It is started
		// without a result, so nothing here reloads when it closes.
		case R.id.title_bar_filter_right_btn:
			// 跳转到筛选界面
			Bundle data = new Bundle();
			data.putString("customer_type", customer_type);
			data.putString("type", formType);
			IntentUtil.gotoActivity(this, CustomerFilterActivity.class, data);
			break;
		case R.id.title_bar_filter_middle_button:
			// The title opens the popup only for ESC, the only type given a click listener on it;
			// a second tap hides it.
			if(formType.equals(Constants.VehicleType.ESC.getCode())){
				//显示筛选
				if (mFilterMenu == null) {
					initPop();
				}
				if (mFilterMenu.isShowing()) {
					mFilterMenu.dismiss();
				} else {
					// The x offset is half the button width minus CYUtil.convertDIP2PX(50). If
					// that call returns 50 and the button is 300px wide, the popup starts 150 - 50
					// = 100px from the button's left edge.
					mFilterMenu.showAsDropDown(middleBtn, middleBtn.getWidth()/2-CYUtil.convertDIP2PX(50), 0);
				}
			}
			break;
		// mFilterMenu is non-null here because these two views exist only inside the popup built
		// by initPop. Switching the type restarts at page one, so handler clears the old type's
		// rows.
		case R.id.txt_buyer:
			customer_type = Customer.CUSTOMER_TYPE_BUY;
			middleBtn.setText(getString(R.string.customer_buyer));
			mFilterMenu.dismiss();
			page = 1;
			getCustomer();
			break;
		case R.id.txt_seller:
			customer_type = Customer.CUSTOMER_TYPE_SELLER;
			middleBtn.setText(getString(R.string.customer_seller));
			mFilterMenu.dismiss();
			page = 1;
			getCustomer();
			break;

		default:
			break;
		}
	}
	
}
