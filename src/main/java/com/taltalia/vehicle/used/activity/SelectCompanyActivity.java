/*
 * Lists companies of the type given by the intent_key_code extra and returns the tapped one's
 * business id as the intent_key_id extra. init resets page to 1 and calls getCompanyList. Its
 * worker thread requests that page through HttpRequest.findReleaseB and posts the result to
 * handler under what 1, where the result is merged into the list shared with the adapter.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taltalia.Adapter.SelectCompanyAdapter;
import com.taltalia.R;
import com.taltalia.model.ReleaseBusinessBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

/**
 * 选择企业
 *
 */
public class SelectCompanyActivity extends Activity
{
	private TitleView view_title;// 标题
	private int page;// 页
	private ListView listView;//企业列表
	private ArrayList<ReleaseBusinessBean> list;
	private SelectCompanyAdapter adapter;// 适配器

	private String type;//企业类型

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_select_car_area);
		
		// getData must run before init, because init starts the request that reads type.
		getData();// 获取数据
		init();// 初始化
	}

	private void getData()
	{
		type = getIntent().getStringExtra(getString(R.string.intent_key_code));
	}

	private void init()
	{
		page = 1;
		view_title = (TitleView) findViewById(R.id.view_title);
		listView = (ListView) findViewById(R.id.ssq_lv);
		view_title.setTitle(getString(R.string.select_tocompany));
		list = new ArrayList<ReleaseBusinessBean>();
		adapter = new SelectCompanyAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3)
			{
				Intent intent = new Intent();
				intent.putExtra(getString(R.string.intent_key_id), list.get(arg2).getBusinessId());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		getCompanyList();
	}

	@SuppressWarnings("unchecked")
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				ArrayList<ReleaseBusinessBean> list_data = (ArrayList<ReleaseBusinessBean>) msg.obj;
				
					// Page 1 replaces the list contents and closes the progress dialog opened by
					// getCompanyList; later pages only append.
					if (page == 1){
						DialogUtil.dismissProgress();
						list.clear();
						list.addAll(list_data);
					}else{
						list.addAll(list_data);
					}
					// page advances only after a non-empty result; for example, a first load of 10
					// items moves it to 2, while an empty load leaves it at 1.
					if(list_data.size() > 0) page++;
					adapter.notifyDataSetChanged();
				break;
			default:

				break;
			}
		};
	};

	private void getCompanyList()
	{
		DialogUtil.showProgress(this, new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				HttpRequest httpRequest = new HttpRequest();
				// page is read on the worker thread when the request is built and is sent as a
				// string.
				HandlerUtil.sendMessage(handler, 1, httpRequest.findReleaseB(SelectCompanyActivity.this, String.valueOf(page), type));
			}
		}));
	}

}
