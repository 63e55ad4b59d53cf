/*
 * Lists one vehicle's records of a kind chosen by the "action" extra (FACTUAL, SAFETY or SERVICE),
 * and lets the user page through them, open one or add one. initView fills the header from intent
 * extras and wires the pull-to-refresh list. onResume and pull-down reload page 1, pull-up
 * requests the next page, and each request goes through CYHttpHelper with a new ResponseHandler.
 * ResponseHandler parses the response by the same action, then appends to mListData or replaces
 * it, creating the adapter on the first successful load. mPage, isInit and mListData are shared
 * between the listeners and the handler.
 */
package com.taltalia.vehicle.used.vehiclemanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.Adapter.VehicleMaintainRecordAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.Factual;
import com.taltalia.model.MaintainEntity;
import com.taltalia.model.SafetyEntity;
import com.taltalia.model.VehArchivesDto;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class VehicleMaintainActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	public static final int FACTUAL = 1;
	public static final int SAFETY = 2;
	public static final int SERVICE = 3;
	public static final int JIAO_QIANG_XIAN = 4;
	public static final int SHANG_YE_XIAN = 5;

	
	/**
	 * Read once in initView and used by every branch below. A value other than 1, 2 or 3 leaves
	 * the title empty, sends no requests and makes both item clicks and the add button do nothing.
	 */
	public int ACTION_TYPE=0;
	Context mContext;
	/**
	 * Page number of the last request, starting at 1; it is reset to 1 on each resume and each
	 * pull-down.
	 */
	private int mPage=1;
    private ListView mListView;
	private PullToRefreshListView mPullRefreshListView;
	VehicleMaintainRecordAdapter mAdapter;
	/**
	 * Untyped list that holds Factual, SafetyEntity or MaintainEntity items depending on
	 * ACTION_TYPE; onItemClick casts each item to the matching type.
	 */
	List mListData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_maintain);
		initView();
	}
	/**
	 * Set only after the first successful load creates mAdapter. Until then, pull-up requests page
	 * 1 again instead of page 2, and the handler builds the adapter instead of notifying it.
	 */
	private boolean isInit=false;
	private void initView(){
		mContext=this;
		ImageView carImage=(ImageView) findViewById(R.id.add_vehicle_img);
		TextView mCarNameText=(TextView) findViewById(R.id.vehicle_maintain_carName_text);
		TextView mCarChePaiText=(TextView) findViewById(R.id.vehicle_maintain_chePai_text);
		TextView mCarDiPanText=(TextView) findViewById(R.id.vehicle_maintain_diPan_text);
		
		TextView actionSignText=(TextView)findViewById(R.id.action_sign_text);
		ACTION_TYPE=getIntent().getIntExtra("action", 0);
		if(ACTION_TYPE==FACTUAL){
			actionSignText.setText("审验记录");
		}else if(ACTION_TYPE==SAFETY){
			actionSignText.setText("保险记录");
		}else if(ACTION_TYPE==SERVICE){
			actionSignText.setText("维修记录");
		}
		mCarChePaiText.setText(CYUtil.formatString(R.string.chepai_number, getIntent().getStringExtra("chePai")));
		mCarDiPanText.setText(CYUtil.formatString(R.string.dipan_number, getIntent().getStringExtra("diPan")));
		mCarNameText.setText(getIntent().getStringExtra("carName"));
		VehArchivesDto vr=(VehArchivesDto)getIntent().getSerializableExtra("vehicleRecord");
		// Only the first photo from getClzpUrl is shown, turned into a full URL with FILEHTTPURL;
		// an empty list leaves the image unset.
		if(vr.getClzpUrl().size()>0){
			String url=CYHttpConstant.FILEHTTPURL+vr.getClzpUrl().get(0);
			ImageLoader.getInstance().displayImage(url,carImage);
		}
		Button backBtn=(Button)findViewById(R.id.title_bar_for_add_back_button1);
		backBtn.setOnClickListener(this);
		backBtn.setText(getIntent().getStringExtra("title"));
		findViewById(R.id.title_bar_for_add_right_button1).setOnClickListener(this);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.vehicle_maintain_listView);
		mListView=mPullRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resets to the first page on every return, including after an add screen finishes, so the
		// list is always reloaded from the start.
		mPage=1;
		if(ACTION_TYPE==FACTUAL){
			getFactualData(mPage);
		}else if(ACTION_TYPE==SAFETY){
			getSafetyData(mPage);
		}else if(ACTION_TYPE==SERVICE){
			getMaintainData(mPage);
		}
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.title_bar_for_add_back_button1:
			finish();
			break;
		case R.id.title_bar_for_add_right_button1:
			Intent intent=new Intent();
			// carId is forwarded so the add screen works on the same vehicle; safety records first
			// go through a choice dialog.
			intent.putExtra("carId", getIntent().getStringExtra("carId"));
			if(ACTION_TYPE==FACTUAL){
				intent.setClass(mContext, AddFactualActivity.class);
				startActivity(intent);
			}else if(ACTION_TYPE==SAFETY){
				addSafety();
			}else if(ACTION_TYPE==SERVICE){
				intent.setClass(mContext, AddMaintainActivity.class);
				startActivity(intent);
			}		
			break;
		default:
			break;
		}
	}
	
	/**选择添加交强险或商业险 
	 */
	private void addSafety(){
		String[] items={"交强险","商业险"};
		DialogUtil.showSingleSelectDg(this, "", items, new CustomDialog.OnClickListener() {		
			@Override
			public void onClick(CustomDialog dialog, int which, Object tag) {
				Intent intent=new Intent();
				intent.putExtra("carId", getIntent().getStringExtra("carId"));
				intent.setClass(mContext, AddSafetyActivity.class);
				// which is the index into items: 0 starts AddSafetyActivity with JIAO_QIANG_XIAN
				// and 1 with SHANG_YE_XIAN. The dialog is dismissed before the activity is
				// started.
				switch(which){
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
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			mPage=1;
			if(ACTION_TYPE==FACTUAL){
				getFactualData(mPage);
			}else if(ACTION_TYPE==SAFETY){
				getSafetyData(mPage);
			}else if(ACTION_TYPE==SERVICE){
				getMaintainData(mPage);
			}	
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The page is advanced before the request is sent, once a first page has loaded.
			// ResponseHandler undoes the step if the request fails or the page comes back empty.
			if(isInit){
				mPage++;
			}
			if(ACTION_TYPE==FACTUAL){
				getFactualData(mPage);
			}else if(ACTION_TYPE==SAFETY){
				getSafetyData(mPage);
			}else if(ACTION_TYPE==SERVICE){
				getMaintainData(mPage);
			}		
		}	
	}
	/**
	 * All three fetchers send the page number and the carId extra and differ only in the
	 * CYHttpHelper call. Each request gets its own ResponseHandler, which reads the shared mPage
	 * when the response arrives, not the page value that was sent.
	 */
	private void getFactualData(int page){
		new CYHttpHelper().getFactualRecord(mContext, page, getIntent().getStringExtra("carId"), new ResponseHandler());
	}
	private void getSafetyData(int page){
		new CYHttpHelper().getSafetyRecord(mContext, page, getIntent().getStringExtra("carId"), new ResponseHandler());
	}
	private void getMaintainData(int page){
		new CYHttpHelper().getSeviceRecord(mContext, page, getIntent().getStringExtra("carId"), new ResponseHandler());
	}
	
	class ResponseHandler extends AsyncHttpResponseHandler{
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			mPullRefreshListView.onRefreshComplete();
			// Undoes the step taken in onPullUpToRefresh. Page 1 is never decremented, so mPage
			// stays at 1 or above.
			if(mPage>1){
				mPage--;
			}
			Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			mPullRefreshListView.onRefreshComplete();
			List tempList=new ArrayList();        
			if(ACTION_TYPE==FACTUAL){
				tempList=new CYHttpUtil().parseFactualList(new String(responseBody));
			}else if(ACTION_TYPE==SAFETY){
				tempList=new CYHttpUtil().parseSafetyList(new String(responseBody));
			}else if(ACTION_TYPE==SERVICE){
				tempList=new CYHttpUtil().parseMaintainList(new String(responseBody));
			}
			// There are three cases. A later page that comes back empty steps mPage back: for
			// example, if page 3 is empty, mPage returns to 2 and the next pull-up asks for 3
			// again. A later page with items is appended. Page 1 replaces the whole list.
			if(mPage>1 && tempList.size()==0){
				mPage--;
				Toast.makeText(mContext, "没有啦！", Toast.LENGTH_SHORT).show();
			}else if(mPage>1 && tempList.size()>0){
				mListData.addAll(tempList);
				mAdapter.notifyChange(mListData);
			}else{			
				mListData =null;
				mListData =tempList;	
				// After the first load, the existing adapter receives the new list; only the first
				// load creates the adapter and sets isInit.
				if(isInit){
					mAdapter.notifyChange(mListData);
				}else{
					isInit=true;
					mAdapter=new VehicleMaintainRecordAdapter(ACTION_TYPE, mListData);
					mListView.setAdapter(mAdapter);
				}
			}
		}	
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked item is taken from the parent view and passed as a serializable extra under
		// a key per type; for example, SafetyDetailActivity reads it under "safety".
		if(ACTION_TYPE==FACTUAL){
			Factual factual=(Factual)parent.getItemAtPosition(position);
			Intent intent=new Intent(mContext,FactualDetailActivity.class);
			intent.putExtra("factual", factual);
			startActivity(intent);
		}else if(ACTION_TYPE==SAFETY){
			SafetyEntity satefy=(SafetyEntity)parent.getItemAtPosition(position);
			Intent intent=new Intent(mContext,SafetyDetailActivity.class);
			intent.putExtra("safety", satefy);
			startActivity(intent);
		}else if(ACTION_TYPE==SERVICE){
			MaintainEntity maintain=(MaintainEntity)parent.getItemAtPosition(position);
			Intent intent=new Intent(mContext,MaintainDetailActivity.class);
			intent.putExtra("maintain", maintain);
			startActivity(intent);
		}
	}
}
