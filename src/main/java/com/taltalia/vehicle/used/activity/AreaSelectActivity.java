/*
 * Lets the user pick a city and returns it to the caller under the LOCATION extra. The result is
 * either a tapped list entry's name, the city found by location, or "0" for the all-areas option.
 * On create it starts network-only AMap positioning and fetches the province and city list from
 * the server. When the list arrives it becomes the adapter, and the letter sidebar can then jump
 * through it. Positioning is stopped in onPause.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.CityDataAdapter;
import com.taltalia.Adapter.PinyinComparator;
import com.taltalia.Adapter.SideBar;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.City;
import com.taltalia.model.Province;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 选择区域
 */
public class AreaSelectActivity extends Activity implements View.OnClickListener,AMapLocationListener{
	/**
	 * This is the extra key for every result this screen sends back.
	 */
	public static final String LOCATION = "location";
	Context mContext;
	ArrayList<Province> dataList;//省份城市数据集合
	CityDataAdapter mCityAdapter;//省份城市数据适配器
	ListView mCityListView;
	/**
	 * This stays null until a location fix succeeds. Until then, tapping the location entry does
	 * nothing.
	 */
	String currentCity;//定位城市
	int mLastPosition = 0;
	//定位
	private LocationManagerProxy mLocationManagerProxy;
	private TextView txt_location;
	private TextView txt_all;
	
	/** 城市拼音排序 */
	private PinyinComparator pinyinComparator;
	/** 右侧字母导航 */
	private SideBar sideBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_select);
		mContext = this;
		Button backBtn = (Button)findViewById(R.id.title_bar_back_button100);
		backBtn.setText("选择城市");
		backBtn.setOnClickListener(this);
		mCityListView = (ListView)findViewById(R.id.area_listView2);
		//ItemClickListenner
		mCityListView.setOnItemClickListener(new CityItemClickListener());

		txt_location = (TextView)findViewById(R.id.txt_location);
		txt_location.setOnClickListener(this);
		
		txt_all = (TextView)findViewById(R.id.txt_alllocation);
		txt_all.setOnClickListener(this);
		
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// The adapter only exists after the area list has loaded, so sidebar touches
				// before that are ignored.
				if (mCityAdapter!=null) {
					int position = mCityAdapter.getPositionForSection(s.charAt(0));
					// -1 means no entry starts with the touched letter, and the list is then left
					// where it is.
					if (position != -1) {
						mCityListView.setSelection(position);
					}
				}
			}
		});
		initLocation();
		getNetData();
	}
	
	/**
	 * 异步回调，获取数据后刷新
	 */
	class ResponseHandler extends AsyncHttpResponseHandler{
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] data,
				Throwable error) {
			Toast.makeText(mContext, getResources().getString(R.string.exception_net_except), Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			CYHttpUtil httpUtil = new CYHttpUtil();
			// An empty parse leaves any existing adapter in place and does not build a new one.
			dataList = httpUtil.parseAreaList(new String(data));
			if(dataList.size()==0){
				return;
			}
			mCityAdapter = new CityDataAdapter(dataList);
			mCityListView.setAdapter(mCityAdapter);
		}
	}
	/**
	 * 初始化定位信息
	 */
	private void initLocation(){
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);  
        //不使用GPS定位
		mLocationManagerProxy.setGpsEnable(false);
		// Fixes arrive in onLocationChanged(AMapLocation), with this activity as the listener.
		mLocationManagerProxy.requestLocationData(  
                "lbs", -1, 15, this);  
	}
	/**
	 * 获取省份城市数据
	 */
	private void getNetData(){
		CYHttpHelper httpHelper = new CYHttpHelper(); 
		httpHelper.getAreaList(new ResponseHandler());
	}
	/**
	 * item监听类
	 */
	class CityItemClickListener implements AdapterView.OnItemClickListener {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// The adapter must return City objects, because the tapped item is cast to City.
			City city = (City) parent.getItemAtPosition(position);
			Intent data = new Intent();
			data.putExtra(LOCATION, city.getName());
			setResult(Activity.RESULT_OK, data);
			finish();
		}
		
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_alllocation:
			Intent data = new Intent();
			// The all-areas choice returns "0" instead of a city name.
			data.putExtra(LOCATION, "0");
			setResult(Activity.RESULT_OK, data);
			finish();
			break;
			
		case R.id.txt_location:
			// This does nothing until a location fix has filled currentCity.
			if(!TextUtils.isEmpty(currentCity)){
				Intent data2 = new Intent();
				data2.putExtra(LOCATION, currentCity);
				setResult(Activity.RESULT_OK, data2);
				finish();
			}
			break;
		case R.id.title_bar_back_button100:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onPause() {
		//停止定位
		stopLocation();
		super.onPause();
	}
	
	/**
	 * These are the plain Android location callbacks, and they are left empty. Only the AMap
	 * callback below is used.
	 */
	@Override
	public void onLocationChanged(Location arg0) {
	}
	@Override
	public void onProviderDisabled(String arg0) {
	}
	@Override
	public void onProviderEnabled(String arg0) {
	}
	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
	}
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// An error code of 0 is treated as a successful fix. Any other code keeps the previous
		// city.
		if (aLocation != null && aLocation.getAMapException().getErrorCode() == 0){
			currentCity = aLocation.getCity();
			// replace removes every "市" character, not just a trailing one. For example, a city
			// name made of two characters plus "市" is shown and returned as just the two
			// characters.
			currentCity = currentCity.replace("市", "");
			txt_location.setText(currentCity);
		}
	}
	private void stopLocation(){
		// The proxy is null only if initLocation has not run.
		if(mLocationManagerProxy != null){
			mLocationManagerProxy.destroy();
		}
	}
}
