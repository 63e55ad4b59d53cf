/*
 * Shows a pull-to-refresh, paged list of dealer members, which are either businesses or persons as
 * chosen by the "DealerType" intent extra, and opens a detail screen for a tapped row. Every load
 * goes through getNetData, which sends the current page, the member type, FILTER and upOrDown to
 * CYHttpHelper. MyBusinessToPersonResponseHandler then replaces mMeList for page 1 or appends to
 * it for later pages. Pull-down, the sort buttons and the menu-list listener reset mPage to 1
 * before requesting, while pull-up advances it and a failed request steps it back. The adapter
 * reads mMeList directly and, for each row, starts extra requests that fill in the logo, level and
 * nickname when they answer.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYUtil;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;

public class DealerActivity extends Activity implements AdapterView.OnItemClickListener{

	private ImageView mBackButton;
	private Button mFilterButton;
	private Button mBusinessPersonal;
	private ListView mListView;
	private PullToRefreshListView mPullRefreshListView;
	private ButtonClickListener mListener;
	private PopupWindow mBPmenu;
	/**
	 * Created in onCreate but attached to mListView only on the first successful load, which
	 * isInit records.
	 */
	private ListAdapter mListAdapter;
	
	private RadioButton rbtn_publishtime ;//发车时间
	private RadioButton rbtn_registertime ;//注册时间
	private RadioButton rbtn_vehiclecount ;//发车数量
	
	/**
	 * Holds every loaded row; it stays null until the first successful response, and
	 * onPullUpToRefresh checks this so it does not advance past page 1 too early.
	 */
	private ArrayList<MemberDto> mMeList;
	private final String BUSINESS = "business";
	private final String PERSONAL = "personal";
	/**
	 * 1-based page number sent with the next list request.
	 */
	private int mPage = 1;
	private boolean isInit = false;
	/**
	 * Sent as the filter argument; null until a sort button or a menu item sets it, and both write
	 * this one field, so the last one pressed wins.
	 */
	private String FILTER = null;
	/**
	 * Selects the request type, the detail activity opened on tap and the per-row requests the
	 * adapter makes.
	 */
	private String BUSINESSORPERSONAL = BUSINESS;
	/**
	 * "asc" or "desc" once a sort button has been pressed, otherwise null.
	 */
	private String upOrDown = null;// 排序的升序降序字段
	
	//筛选字段
	private boolean is_click_username = false; // 发车时间的升序降序表示
	private boolean is_click_registertime = false; // 注册时间的升序降序表示
	private boolean is_click_pubVehicleCount = false; // 发车数量的升序降序表示
	/**
	 * Finds the views, wires the listeners and starts the first load; the adapter is not attached
	 * here, so the list stays empty until a response arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_business_personal);
		
		mBackButton = (ImageView)findViewById(R.id.back_btn);
		mBackButton.setVisibility(View.VISIBLE);
		mFilterButton = (Button)findViewById(R.id.filter_button3);
		mBusinessPersonal = (Button)findViewById(R.id.business_condition_button);
		mListener = new ButtonClickListener();
		mBackButton.setOnClickListener(mListener);
		mFilterButton.setOnClickListener(mListener);
		
		rbtn_publishtime = (RadioButton)findViewById(R.id.rbtn_publishtime);
		rbtn_registertime = (RadioButton)findViewById(R.id.rbtn_registertime);
		rbtn_vehiclecount = (RadioButton)findViewById(R.id.rbtn_vehivlecount);
		
		FilterClickLisener lisener = new FilterClickLisener();
		rbtn_publishtime.setOnClickListener(lisener);
		rbtn_registertime.setOnClickListener(lisener);
		rbtn_vehiclecount.setOnClickListener(lisener);
		
		
		mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.bap_pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
		mListView = mPullRefreshListView.getRefreshableView();
		mListAdapter = new ListAdapter();
		mListView.setOnItemClickListener(this);
		
		// Must run after mBusinessPersonal is found, because it writes and then reads that
		// button's tag.
		initDealerType();
	}
	
	/**
	 * Resets to page 1 and reads "DealerType": 0 or an absent extra picks business, any other
	 * value picks personal. The choice is stored both in BUSINESSORPERSONAL and as the tag of
	 * mBusinessPersonal, and the pull listeners read the tag. For example, DealerType 2 sets the
	 * tag to PERSONAL and requests page 1 of "member_person".
	 */
	private void initDealerType(){
		mPage = 1;
		if(getIntent().getIntExtra("DealerType", 0) == 0)
		{
			mBusinessPersonal.setText("经销商企业");
			BUSINESSORPERSONAL = BUSINESS;
			mBusinessPersonal.setTag(BUSINESS);
		}else 
		{
			mBusinessPersonal.setText("经销商个人");
			BUSINESSORPERSONAL = PERSONAL;
			mBusinessPersonal.setTag(PERSONAL);
		}
		if(mBusinessPersonal.getTag().equals(BUSINESS))
		{
			getNetData(mPage, "member_business");
		}else if(mBusinessPersonal.getTag().equals(PERSONAL)){
			getNetData(mPage, "member_person");
		}
	}
	/**
	 * FILTER and upOrDown are read at call time, so the current sort also applies to pull-up
	 * pages. Each call gets its own response handler, so overlapping requests each update mMeList
	 * when they finish.
	 */
	private void getNetData(int page ,String mt){
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.getCYBusinessToPerson(this,page,mt,null,null,FILTER,upOrDown,new MyBusinessToPersonResponseHandler());
	}
	
	/**
	 * The name comes from the row's text view rather than the DTO, so for persons it can be the
	 * nickname that NickResponseHandler filled in. The address joins qyfullname and xxdz and skips
	 * nulls, matching the list row. Business members open BusinessClassityUsedCarActivity and
	 * personal members open HomePageForPersonalActivity.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view , int position, long id) {
		MemberDto md = (MemberDto)parent.getItemAtPosition(position);
		TextView nv = (TextView)view.findViewById(R.id.textView1);
		Intent intent = new Intent();
		intent.putExtra("name", nv.getText().toString());
		intent.putExtra("id",md.getId());
		intent.putExtra("businessId", md.getBusinessId());
		intent.putExtra("phoneNum", md.getSjhm());
		intent.putExtra("memberNo", md.getMemberNo());
		intent.putExtra("shareurl", md.getWapIndex());
		intent.putExtra("MemberDto", md);
		StringBuffer addressBuffer = new StringBuffer();
		if(md.getQyfullname() != null)
		{
			addressBuffer.append(md.getQyfullname());
		}
		if(md.getXxdz() != null)
		{
			addressBuffer.append(md.getXxdz());
		}
		intent.putExtra("address", addressBuffer.toString());
		if(BUSINESSORPERSONAL.equals(BUSINESS))
		{
			intent.setClass(this, BusinessClassityUsedCarActivity.class);
		}else if(BUSINESSORPERSONAL.equals(PERSONAL))
		{
			intent.setClass(this, HomePageForPersonalActivity.class);
		}
		startActivity(intent);
	}

	/**
	 * Back closes the screen. Filter starts CompanyFilterActivity with no result callback and
	 * passes a "userType" that matches the current member kind.
	 */
	class ButtonClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.back_btn:
				DealerActivity.this.finish();
				break;
			case R.id.filter_button3:
				Intent intent = new Intent(DealerActivity.this,CompanyFilterActivity.class);
				if(BUSINESSORPERSONAL.equals(BUSINESS))
				{
					intent.putExtra("userType", "member_business");
				}else if(BUSINESSORPERSONAL.equals(PERSONAL))
				{
					intent.putExtra("userType", "member_person");
				}
				startActivity(intent); 
				break;
			}
		}
		
	}
	
	/**
	 * @ClassName: MyRefreshListener 
	 * @Description: pullToRefresh刷新相关监听
	 */
	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		/**
		 * Reloads page 1; the response handler then replaces the list instead of appending to it.
		 */
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			mPage = 1;
			String tag = mBusinessPersonal.getTag().toString();
			if(tag.equals(BUSINESS))
			{
				getNetData(mPage, "member_business");
			}else if(tag.equals(PERSONAL)){
				getNetData(mPage, "member_person");
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The page is advanced before the request, and onFailure undoes this if the request
			// fails. Until a first page has loaded, pull-up asks for page 1 again.
			if(mMeList != null){
				mPage++;
			}
			// Reads the member kind from the button tag that initDealerType set.
			String tag = mBusinessPersonal.getTag().toString();
			if(tag.equals(BUSINESS))
			{
				getNetData(mPage, "member_business");
			}else if(tag.equals(PERSONAL)){
				getNetData(mPage, "member_person");
			}
		}
	}
	
	/**
	 * Shared handler for all list requests; onRefreshComplete runs first on both paths, so the
	 * pull indicator stops whatever the outcome.
	 */
	class MyBusinessToPersonResponseHandler extends AsyncHttpResponseHandler{

		@Override
		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
			mPullRefreshListView.onRefreshComplete();
			// Undoes the increment from pull-up. Page 1 is never decremented, so a failed page-1
			// load leaves mPage at 1.
			if(mPage > 1){
				mPage--;
			}
			Toast.makeText(DealerActivity.this, 
					DealerActivity.this.getResources().getString(R.string.exception_net_except), 
					Toast.LENGTH_SHORT).show();
		}

		/**
		 * Chooses by page and result size. Page above 1 with no rows only shows a toast and leaves
		 * mPage as it is. Page above 1 with rows and an existing list appends, for example 20
		 * loaded rows plus 20 new ones gives 40. Anything else, including every page-1 response,
		 * replaces mMeList.
		 */
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			mPullRefreshListView.onRefreshComplete();
			CYHttpUtil httpUtil = new CYHttpUtil();
			ArrayList<MemberDto> tempData = httpUtil.getCYBusinessToPersonUtil(new String(data));
			if(mPage > 1 && tempData.size() == 0){
					Toast.makeText(DealerActivity.this, "没有啦！", Toast.LENGTH_SHORT).show();
			}else if(mPage > 1 && tempData.size() > 0 && mMeList != null){
				for(MemberDto md:tempData)
				{
					mMeList.add(md);
				}
				mListAdapter.notifyDataSetChanged();
			}else{
				mMeList = null;
				mMeList = tempData;
				// The adapter is attached only once mMeList exists, because getCount reads
				// mMeList.size() directly; later replacements only notify.
				if(isInit){
					mListAdapter.notifyDataSetChanged();
				}else{
					isInit = true;
					mListView.setAdapter(mListAdapter);
				}
			}
		}
		
	}
	
	/**
	 * Positions 0 to 3 each set a fixed FILTER code, and other positions keep the previous one.
	 * The list then reloads from page 1, using the item's "text" entry as the button label, so
	 * items are expected to be string maps with that key.
	 */
	class MenuListListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			mPage = 1;
			Map<String,String> map = (Map<String,String>)parent.getItemAtPosition(position);
			mFilterButton.setText(map.get("text"));
			switch(position)
			{
			case 0:
				FILTER = "ZYYW-ESC-XS";
				break;
			case 1:
				FILTER = "ZYYW-ESC-HS";
				break;
			case 2:
				FILTER = "ZYYW-ESC-JDPG-YES";
				break;
			case 3:
				FILTER = "ZYYW-ESC-FP";
				break;
			}
			if(BUSINESSORPERSONAL.equals(BUSINESS))
			{
				getNetData(mPage, "member_business");
			}else if(BUSINESSORPERSONAL.equals(PERSONAL))
			{
				getNetData(mPage, "member_person");
			}
		}
		
	}
	
	
	
	
	
	/**
	 * Adapter over mMeList that uses each row's position as its id.
	 */
	class ListAdapter extends BaseAdapter
	{
		private LayoutInflater flater = LayoutInflater.from(MainApplication.context);
		@Override
		public int getCount() {
			return mMeList.size();
		}

		@Override
		public Object getItem(int position) {
			return mMeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row and ignores convertView, so the ViewHolder only
			// groups the views handed to the response handlers and is never stored on the row.
			final MemberDto md = mMeList.get(position);
			ViewHolder holder = new ViewHolder();
			View view = flater.inflate(R.layout.business_and_personal_list_item, null);
			holder.logoImage = (ImageView)view.findViewById(R.id.imageView1);
			holder.nickText = (TextView)view.findViewById(R.id.textView1);
			holder.phoneNumText = (TextView)view.findViewById(R.id.business_and_personal_textView2);
			holder.levelText = (TextView)view.findViewById(R.id.business_and_personal_level);
			holder.addressText = (TextView)view.findViewById(R.id.business_and_personal_address);
			holder.nickText.setText(md.getLoginName());
			// Business rows hide the level and fetch only the logo, while personal rows fetch
			// level, logo and nickname. Each handler keeps its view and writes to it whenever its
			// reply arrives.
			CYHttpHelper httpHelper = new CYHttpHelper();
			if(BUSINESSORPERSONAL.equals(BUSINESS))
			{
				holder.levelText.setVisibility(View.GONE);
				httpHelper.getCYLogo("member_business",md.getId(),new PhotoResponseHandler(holder.logoImage));
			}else if(BUSINESSORPERSONAL.equals(PERSONAL))
			{
				httpHelper.getMemberSign(md.getId(),new LevelResponseHandler(holder.levelText));
				httpHelper.getCYLogo("member_person",md.getId(),new PhotoResponseHandler(holder.logoImage));
				httpHelper.getPerson(DealerActivity.this,md.getId(),new NickResponseHandler(holder.nickText));
			}
			holder.nickText.setTag(md.getLoginName());
			holder.phoneNumText.setText(CYUtil.formatString(R.string.phone_number, md.getSjhm()));
			// Same rule as onItemClick: qyfullname then xxdz with nulls skipped, so when both are
			// null the formatted address gets an empty string.
			StringBuffer strBuffer = new StringBuffer();
			if(md.getQyfullname() != null)
			{
				strBuffer.append(md.getQyfullname());
			}
			if(md.getXxdz() != null)
			{
				strBuffer.append(md.getXxdz());
			}
			holder.addressText.setText(CYUtil.formatString(R.string.user_address, strBuffer.toString()));
			return view;
		}

		
		class ViewHolder{
			public ImageView logoImage;
			public TextView nickText;
			public TextView phoneNumText;
			public TextView levelText;
			public TextView addressText;
		}
		
		/**
		 * Replaces the login name with the person's nc when the reply holds a non-empty one; on
		 * failure the login name stays.
		 */
		class NickResponseHandler extends AsyncHttpResponseHandler{

			TextView nick;
			
			public NickResponseHandler(TextView nickTextView){
				this.nick = nickTextView;
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
				
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				PersonDto person = httpUtil.parsePersonResponse(new String(data));
				if(!TextUtils.isEmpty(person.getNc())){
					nick.setText(person.getNc());
				}
			}
			
		}
		 
		class PhotoResponseHandler extends AsyncHttpResponseHandler{

			ImageView imgView;
			
			public PhotoResponseHandler(ImageView imageView){
				imgView = imageView;
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
				
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				String strdata = new String(data);
				// A reply of five characters or fewer is treated as having no logo, so the tag
				// becomes an empty string and no image loads. A longer reply is parsed to a path,
				// stored as the tag, prefixed with FILEHTTPURL and loaded by the shared
				// ImageLoader.
				if(strdata.length() > 5){
					String url = httpUtil.getCYLogoUtil(strdata);
					imgView.setTag(url);
					ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + url, imgView);
				}else{
					imgView.setTag("");
				}
			}
			
		}
		
		
		
		/**
		 * Shows the parsed member sign, or hides the level view when the sign is empty; on failure
		 * the view stays as inflated.
		 */
		class LevelResponseHandler extends AsyncHttpResponseHandler{

			TextView level;
			
			public LevelResponseHandler(TextView levelTextView){
				level = levelTextView;
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
				
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				String levelStr = httpUtil.getMemberSignUtil(new String(data));
				if(TextUtils.isEmpty(levelStr))
				{
					level.setVisibility(View.GONE);
				}else{
					level.setVisibility(View.VISIBLE);
					level.setText(levelStr);
				}
			}
			
		}
		
	}
	
	/**
	 * The three sort buttons share one direction cycle. A button's first press sorts descending,
	 * the next ascending, then descending again, and pressing a different button clears the other
	 * two flags so they restart at descending. For example, pressing publish time twice sends
	 * "desc" then "asc", and a following press on registration time sends "desc". The chosen
	 * column goes into FILTER.
	 */
	private class FilterClickLisener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rbtn_publishtime://发车时间
				mPage = 1;
                FILTER = "m.publishDate";
                is_click_registertime = false;
                is_click_pubVehicleCount = false;
                rbtn_registertime.setText("注册时间▼");
                rbtn_vehiclecount.setText("发车数量▼");
                // True means this button's last press sorted descending, so this press switches to
                // ascending.
                if (is_click_username) {
                    upOrDown = "asc";
                    is_click_username = false;
                    rbtn_publishtime.setText("发车时间▲");
                } else {
                    upOrDown = "desc";
                    is_click_username = true;
                    rbtn_publishtime.setText("发车时间▼");
                }
				break;
			case R.id.rbtn_registertime://注册时间
				mPage = 1;
                FILTER = "m.zcrq";
                is_click_username = false;
                is_click_pubVehicleCount = false;
                rbtn_publishtime.setText("发车时间▼");
                rbtn_vehiclecount.setText("发车数量▼");
                if (is_click_registertime) {
                    upOrDown = "asc";
                    is_click_registertime = false;
                    rbtn_registertime.setText("注册时间▲");
                } else {
                    upOrDown = "desc";
                    is_click_registertime = true;
                    rbtn_registertime.setText("注册时间▼");
                }
				break;
			case R.id.rbtn_vehivlecount://发车数量
				mPage = 1;
                FILTER = "m.publishSize";
                is_click_registertime = false;
                is_click_username = false;
                rbtn_publishtime.setText("发车时间▼");
                rbtn_registertime.setText("注册时间▼");
                if (is_click_pubVehicleCount) {
                    upOrDown = "asc";
                    is_click_pubVehicleCount = false;
                    rbtn_vehiclecount.setText("发车数量▲");
                } else {
                    upOrDown = "desc";
                    is_click_pubVehicleCount = true;
                    rbtn_vehiclecount.setText("发车数量▼");
                }
				break;
			default:
				break;
			}
			// Uses the field rather than the tag, which initDealerType keeps equal. Any other view
			// id still reloads with unchanged state.
			if (BUSINESSORPERSONAL.equals(BUSINESS)) {
				getNetData(mPage, "member_business");
			} else if (BUSINESSORPERSONAL.equals(PERSONAL)) {
				getNetData(mPage, "member_person");
			}
		}
	}
	
}
