/*
 * Shows a paged list of one vehicle's inspection, insurance or repair records, picked by the int
 * "action" extra (FACTUAL, SAFETY or SERVICE), and lets the user open a screen to add one.
 * initView loads page 1 at once; pulling down reloads page 1 and pulling up asks for the next
 * page, each through the get*Data method that matches ACTION_TYPE. Every request ends in
 * ResponseHandler, which parses the body for the same ACTION_TYPE and then appends to, replaces or
 * first creates the list and adapter. mPage is shared by the refresh listener and the handler, and
 * is stepped back when a later page fails or comes back empty.
 */
package com.taltalia.my.vehicle.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.VehicleMaintainRecordAdapter;
import com.taltalia.R;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class VehicleMaintainActivity extends Activity implements View.OnClickListener{

	public int ACTION_TYPE = 0;// ==1： “ 车辆审验”， == 2： “保险记录”， == 3：“维保记录”
	public static final  int FACTUAL  =  1;
	public static final  int SAFETY  =  2;
	public static final  int SERVICE  =  3;
	public static final int JIAO_QIANG_XIAN = 4;
	public static final int SHANG_YE_XIAN = 5;
	/**
	 * Set in initView before any request starts, because the request methods and the handler's
	 * Toasts read it.
	 */
	Context mContext;
	VehicleMaintainRecordAdapter mAdapter;
	/**
	 * Raw list of parsed records; null until the first successful response, after which the
	 * handler either replaces it (page 1) or appends to it (later pages).
	 */
	List mListData;
	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	/**
	 * One-based page number of the last page requested; the refresh listener raises or resets it
	 * before a request, and the handler lowers it when that page yields nothing.
	 */
	private int mPage = 1;
	/**
	 * False until the first successful response has built mAdapter; the handler uses it to choose
	 * between creating the adapter and notifying it, and pull-up uses it to start from page 1
	 * instead.
	 */
	private boolean isInit=false;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_vehicle_maintain);
    	
    	initView();
    }
    
    
    private void initView(){
    	this.mContext = this;
    	ImageView iv=(ImageView) findViewById(R.id.add_vehicle_img);
    	
    	TextView carNameText = (TextView) findViewById(R.id.vehicle_maintain_carName_text);
    	TextView mCarChePaiText = (TextView) findViewById(R.id.vehicle_maintain_chePai_text); 
    	TextView mCarDiPanText = (TextView) findViewById(R.id.vehicle_maintain_diPan_text);
    	TextView actionSignText = (TextView) findViewById(R.id.action_sign_text);
    	
    	// With any value other than 1, 2 or 3, no request is sent here and the add button does
    	// nothing.
    	ACTION_TYPE = getIntent().getIntExtra("action", 0);
    	
    	
    	if(ACTION_TYPE == FACTUAL){// 车辆审验
    		actionSignText.setText("审验记录");
    		// The request starts before mPullRefreshListView and mListView are assigned further
    		// down; the response callbacks use both, so both must be set before any callback runs.
    		getFactualData(mPage);
    	}else if(ACTION_TYPE == SAFETY){// 保险记录
    		actionSignText.setText("保险记录");
    		getSafetyData(mPage);
    	}else if(ACTION_TYPE == SERVICE){// 维保记录
    		actionSignText.setText("维修记录");
    		getMaintainData(mPage);
    	}
    	mCarChePaiText.setText(CYUtil.formatString(R.string.chepai_number,getIntent().getStringExtra("chePai")));
    	mCarDiPanText.setText(CYUtil.formatString(R.string.dipan_number,getIntent().getStringExtra("diPan")));
    	
    	Button backBtn = (Button) findViewById(R.id.title_bar_for_add_back_button1);
    	backBtn.setOnClickListener(this);
    	// The back button shows the caller's "title" extra as its text.
    	backBtn.setText(getIntent().getStringExtra("title"));
    	findViewById(R.id.title_bar_for_add_right_button1).setOnClickListener(this);
    	
    	mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.vehicle_maintain_listView);
		mListView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
    	
    }
    

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_bar_for_add_back_button1:
			finish();
			break;
		case R.id.title_bar_for_add_right_button1:
			Intent intent1 = new Intent();
			// Every add screen receives the same "carId" extra that this screen used to load its
			// records.
			intent1.putExtra("carId", getIntent().getStringExtra("carId"));
			if(ACTION_TYPE ==FACTUAL){// “车辆审验”
				intent1.setClass(mContext, AddFactualActivity.class);
				this.startActivity(intent1);
			}else if(ACTION_TYPE == SAFETY){// “保险记录”
				addSafety();
			}else if(ACTION_TYPE == SERVICE){// “维修记录”
				intent1.setClass(mContext, AddMaintainActivity.class);
				this.startActivity(intent1);
			}
			break;
		}
	}
	
	
	private void addSafety() {
		String[] safetyType={"交强险","商业险"};
		// Index 0 of the dialog sends JIAO_QIANG_XIAN as "safetyType" and index 1 sends
		// SHANG_YE_XIAN; any other index leaves the dialog open and starts nothing.
		DialogUtil.showSingleSelectDg(this, "", safetyType, new CustomDialog.OnClickListener() {
			public void onClick(CustomDialog dialog, int which,  Object cobj) {
				Intent intent = new Intent();
				intent.putExtra("carId", getIntent().getStringExtra("carId"));
				intent.setClass(mContext, AddSafetyActivity.class);
				switch (which) {
				case 0:
					intent.putExtra("safetyType", JIAO_QIANG_XIAN);
					dialog.dismiss();
					startActivity(intent);
					break;
				case 1:
					intent.putExtra("safetyType", SHANG_YE_XIAN);
					dialog.dismiss();
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		});
	}
	
	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pulling down always restarts at page 1, so the handler's last branch replaces the
			// whole list.
			mPage = 1;
			if(ACTION_TYPE==FACTUAL){
				getFactualData(mPage);
			}else if(ACTION_TYPE == SAFETY){
				getSafetyData(mPage);
			}else if(ACTION_TYPE == SERVICE){
				getMaintainData(mPage);
			}
		}

		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Before the first load has succeeded there is nothing to extend, so pull-up asks for
			// page 1; after that it asks for one page past the last, e.g. 2 becomes 3.
			mPage = isInit ? mPage + 1 : 1;
			if(ACTION_TYPE==FACTUAL){
				getFactualData(mPage);
			}else if(ACTION_TYPE == SAFETY){
				getSafetyData(mPage);
			}else if(ACTION_TYPE == SERVICE){
				getMaintainData(mPage);
			}
		}
		
	}
	
	private void getFactualData(int page){
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.getFactualRecord(mContext, page, getIntent().getStringExtra("carId"), new ResponseHandler());
	}
	
	private void getSafetyData(int page){
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.getSafetyRecord(mContext, page, getIntent().getStringExtra("carId"), new ResponseHandler());
	}
	
	private void getMaintainData(int page){
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.getSeviceRecord(mContext, page, getIntent().getStringExtra("carId"), new ResponseHandler());
	}
	
	/**
	 * A new instance is created for each request, and every instance reads the shared ACTION_TYPE
	 * and mPage when its response arrives.
	 */
	class ResponseHandler extends AsyncHttpResponseHandler{
    	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    		// The pull-to-refresh spinner is stopped first, both on failure and on success, so it
    		// never stays open after a response.
    		mPullRefreshListView.onRefreshComplete();
    		// Only a later page is rolled back, so the next pull-up asks for the same page again;
    		// page 1 stays at 1.
    		if(mPage > 1){
    			mPage = mPage-1;
    		}
    		Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
    	}

    	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    		mPullRefreshListView.onRefreshComplete();
    		// An unknown ACTION_TYPE leaves this empty list, which falls through to the replace
    		// branch below.
    		List tempList = new ArrayList();
    		if(ACTION_TYPE == FACTUAL){
    			CYLog.i("vehicleMaintain", "审验响应："+new String(responseBody));
    			tempList = new CYHttpUtil().parseFactualList(new String(responseBody));
    			
			}else if(ACTION_TYPE == SAFETY){
				tempList = new CYHttpUtil().parseSafetyList(new String(responseBody));
			}else if(ACTION_TYPE == SERVICE){
				tempList = new CYHttpUtil().parseMaintainList(new String(responseBody));
			}
    		// Example: with page 2 shown, pull-up asks for page 3; an empty result sets mPage back
    		// to 2 and shows a toast, while three items are added to mListData and pushed to the
    		// adapter.
    		if(mPage > 1 && tempList.size()==0){
    			mPage = mPage-1;
    			Toast.makeText(mContext, "没有啦！", Toast.LENGTH_SHORT).show();
    		}else if(mPage > 1 && tempList.size()>0){
    			mListData.addAll(tempList);
    			mAdapter.notifyChange(mListData);
    		}else{
    			// Page 1, or an empty page 1, replaces the list outright; the adapter is created
    			// only once and is notified with the new list on later reloads.
    			mListData = null;
				mListData = tempList;
				if(isInit){
					mAdapter.notifyChange(mListData);
				}else{
					isInit = true;
					mAdapter = new VehicleMaintainRecordAdapter(ACTION_TYPE, mListData);
					mListView.setAdapter(mAdapter);
				}
    		}
    	}
		
	}

}
