/*
 * Walks the user through a two-step area pick and returns the chosen id plus a concatenated path.
 * The first step lists the cities of the province passed in as "id"/"name", and the second lists
 * the districts of the tapped city. Each step loads on a worker thread in getCityList, which posts
 * the list to handler under what 1 for cities or 2 for districts. The level field records which
 * list the single Area_Adapter is showing, and both the item listener and the back listener branch
 * on it. A city with no districts is returned straight away as the result.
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
import android.widget.ListView;

import com.taltalia.Adapter.Area_Adapter;
import com.taltalia.R;
import com.taltalia.model.City;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

/**
 * 选择城市
 *
 */
@SuppressLint("HandlerLeak")
public class SelectCityActivity extends Activity
{
	private TitleView view_title;// 标题
	private ListView listview;// ListView
	Area_Adapter adapter;// 适配器
	private ArrayList<City> list_city;// 城市列表
	private ArrayList<City> list_area;// 区域列表
	/**
	 * 0 while list_city is shown and 1 while list_area is shown; it becomes 1 only once a
	 * non-empty district list arrives.
	 */
	private int level;// 级别  0 是省市   1是去区县

	private String province_id;
	private String province_name;// 省 名字
	private String city_id;// id
	private String city_name;// 名字

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_select_car_area);
		init();// 初始化
		getCityList(province_id, 1);// 获取列表
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A RESULT_OK from a child started with request code 1 is passed straight back to this
		// activity's caller together with its data.
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			setResult(RESULT_OK, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void init()
	{
		level = 0;
		province_id = getIntent().getStringExtra("id");
		province_name = getIntent().getStringExtra("name");
		view_title = (TitleView) findViewById(R.id.view_title);
		listview = (ListView) findViewById(R.id.ssq_lv);
		
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		
		view_title.setLeftTxt(getString(R.string.province));
		list_city = new ArrayList<City>();
		list_area = new ArrayList<City>();
		adapter = new Area_Adapter(this, list_city);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3)
			{
				if (level == 0)
				{
					city_id = list_city.get(arg2).getId();
					city_name = list_city.get(arg2).getName();
					// Districts are requested by the tapped item's getParentId with what=2. The
					// level switches to 1 once the districts are shown.
					getCityList(list_city.get(arg2).getParentId(), 2);
				}else if(level == 1){
					Intent intent = new Intent();
					intent.putExtra(getString(R.string.intent_key_id), list_area.get(arg2).getId());
					// The path is plain concatenation with no separator; for example, province A,
					// city B and district C give "ABC".
					intent.putExtra(getString(R.string.intent_key_path), province_name + city_name + list_area.get(arg2).getName());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		view_title.setBack(new View.OnClickListener(){
			@Override
			public void onClick(View arg0)
			{
				if(level == 0){
					finish();
				}else if(level == 1){
					// Going back only swaps the adapter to the cached city list; no new request is
					// made.
					adapter.setList(list_city);
					level = 0;
				}
			}
		});
	}

	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			ArrayList<City> list_temp;
			switch (msg.what)
			{
				case 1:
					DialogUtil.dismissProgress();
					// msg.obj is whatever HttpRequest.getCityList returned, and both null and an
					// empty list are treated as a failure to load cities.
					list_temp = (ArrayList<City>) msg.obj;
					if (list_temp != null){
						if(list_temp.size() == 0){
							ToastUtil.showToast(SelectCityActivity.this, "城市列表获取失败，请重新获取");
						}else{
							// Cities are appended rather than replaced; onCreate issues the only
							// what=1 request, so this branch runs once.
							list_city.addAll(list_temp);
							adapter.notifyDataSetChanged();
						}
					}else{
						ToastUtil.showToast(SelectCityActivity.this, "城市列表获取失败，请重新获取");
					}
					break;
				case 2:
					DialogUtil.dismissProgress();
					list_temp = (ArrayList<City>) msg.obj;
					if (list_temp != null){
						if(list_temp.size() == 0){
							//没有区域时直接返回所选城市
							Intent intent = new Intent();
							intent.putExtra(getString(R.string.intent_key_id), city_id);
							intent.putExtra(getString(R.string.intent_key_path), province_name + city_name);
							setResult(RESULT_OK, intent);
							finish();
						}else{
							view_title.setLeftTxt(getString(R.string.city));
							list_area.clear();
							list_area.addAll(list_temp);
							// setList swaps the district list in, so list_city stays intact for
							// the back button.
							adapter.setList(list_area);
							level = 1;
						}
					}else{
						ToastUtil.showToast(SelectCityActivity.this, "区域列表获取失败，请重新获取");
					}
					break;
			}
		}
	};
	/**
	 * The request runs inside the Thread handed to DialogUtil.showProgress, off the main thread.
	 * The Handler was built with no Looper argument while the activity was being constructed, so
	 * handleMessage runs on the main thread and may touch the views.
	 */
	private void getCityList(final String id, final int what)
	{
		DialogUtil.showProgress(this, new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				HttpRequest httpRequest = new HttpRequest();
				HandlerUtil.sendMessage(handler, what, httpRequest.getCityList(id));
			}
		}));
	}

}
