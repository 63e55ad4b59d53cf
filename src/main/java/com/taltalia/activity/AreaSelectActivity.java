/*
 * Shows a city list fetched from the server and returns the user's choice to the caller in the
 * "location" extra with RESULT_OK. The extra holds "0" for the nationwide option, the located
 * city, or a tapped city name. onCreate binds the views and a side bar that jumps the list to a
 * letter. It also starts network location and requests the area list. ResponseHandler parses the
 * reply into dataList and installs the adapter. onLocationChanged(AMapLocation) stores
 * currentCity, and onPause destroys the location proxy.
 */
package com.taltalia.activity;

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
import com.taltalia.model.City;
import com.taltalia.model.Province;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.util.CYLog;

import java.util.ArrayList;

import org.apache.http.Header;

public class AreaSelectActivity extends Activity implements View.OnClickListener, AMapLocationListener
{

	/**
	 * Key of the result extra read by the calling screen.
	 */
	public static final String LOCATION = "location";
	Context mContext;
	ListView mCityListView;
	CityDataAdapter mCityAdapter;

	/**
	 * Province entries parsed from the area-list response, which back mCityAdapter.
	 */
	ArrayList<Province> dataList;
	// 全国
	private TextView txt_all;
	// 当前定位
	private TextView txt_location;
	int mLastPosition = 0;
	private PinyinComparator pinyinComparator;
	private SideBar sideBar;
	private LocationManagerProxy mLocationManagerProxy;
	/**
	 * Null until a successful location fix, and taps on txt_location are ignored while it is
	 * empty.
	 */
	String currentCity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_select);
		mContext = this;

		Button backBtn = (Button) findViewById(R.id.title_bar_back_button100);
		backBtn.setText("选择城市");
		backBtn.setOnClickListener(this);
		mCityListView = (ListView) findViewById(R.id.area_listView2);
		mCityListView.setOnItemClickListener(new CityItemClickListener());
		txt_location = (TextView) findViewById(R.id.txt_location);
		txt_location.setOnClickListener(this);
		txt_all = (TextView) findViewById(R.id.txt_alllocation);
		txt_all.setOnClickListener(this);
		// 获取侧边栏的实例
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener()
		{
			@Override
			public void onTouchingLetterChanged(String str)
			{
				// 该字母首次出现的位置
				if (mCityAdapter != null)
				{
					// The adapter exists only after the list has loaded, hence the null check
					// above. A section position of -1 means no entry starts with that letter, so
					// the list is not moved.
					int position = mCityAdapter.getPositionForSection(str.charAt(0));
					if (position != -1)
					{
						mCityListView.setSelection(position);
					}
				}
			}
		});

		initLocation();
		getNetData();

	}

	private void initLocation()
	{
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		// GPS is turned off, and only the "lbs" network provider is used, with 15 as the
		// minimum-distance argument.
		mLocationManagerProxy.setGpsEnable(false);
		// 网络定位
		mLocationManagerProxy.requestLocationData("lbs", -1L, 15.0F, this);
	}

	private void getNetData()
	{
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.getAreaList(new ResponseHandler());
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_bar_back_button100:
			finish();
			break;
		case R.id.txt_alllocation:
			Intent rtIntent = new Intent();
			// "0" is returned for the nationwide (全国) choice instead of a city name.
			rtIntent.putExtra(LOCATION, "0");
			setResult(RESULT_OK, rtIntent);
			finish();
			break;
		case R.id.txt_location:
			// Does nothing until location has produced a city name.
			if (!TextUtils.isEmpty(currentCity))
			{
				Intent rtIntent2 = new Intent();
				rtIntent2.putExtra(LOCATION, currentCity);
				setResult(RESULT_OK, rtIntent2);
				finish();
			}
			break;
		default:
			break;
		}

	}

	class ResponseHandler extends AsyncHttpResponseHandler
	{

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e)
		{
			Toast.makeText(mContext, getResources().getString(R.string.exception_net_except), Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] response)
		{
			CYHttpUtil httpUtil = new CYHttpUtil();
			// The response bytes are decoded with the platform default charset before parsing.
			dataList = httpUtil.parseAreaList(new String(response));

			// The adapter is installed only for a non-empty list. Otherwise the list stays empty
			// and side-bar taps are ignored, because mCityAdapter stays null.
			if (dataList.size() != 0)
			{
				CYLog.i("Area", "城市列表：" + dataList.size());
				mCityAdapter = new CityDataAdapter(dataList);
				mCityListView.setAdapter(mCityAdapter);
			}

		}

	}

	class CityItemClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			City city = (City) parent.getItemAtPosition(position);
			// Only items with level code 0 are returned to the caller; tapping any other item does
			// nothing.
			if (city.getLevelCode() == 0)
			{
				Intent intent = new Intent();
				intent.putExtra(LOCATION, city.getName());
				setResult(RESULT_OK, intent);
				finish();

			}
		}
	}

	/**
	 * Android's Location callbacks are required by the listener interface but unused; only the
	 * AMapLocation overload acts.
	 */
	@Override
	public void onLocationChanged(Location location)
	{

	}

	@Override
	public void onProviderDisabled(String provider)
	{

	}

	@Override
	public void onProviderEnabled(String provider)
	{

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation)
	{
		// An error code of 0 marks a successful fix. Every "市" is removed from the city name, so
		// "北京市" becomes "北京".
		if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0)
		{
			// 定位成功回调信息，设置相关消息

			currentCity = amapLocation.getCity().replace("市", "");
			CYLog.i("Area", "当前城市：" + currentCity);
			txt_location.setText(currentCity);
		}

	}

	/**
	 * Destroys the proxy so location updates stop. Location is requested only in onCreate, so
	 * after a pause the screen gets no new fixes.
	 */
	private void stopLocation()
	{
		if (mLocationManagerProxy != null)
		{
			mLocationManagerProxy.destroy();
		}
	}

	@Override
	protected void onPause()
	{
		stopLocation();
		super.onPause();
	}
}
