/*
 * Shows a paged list of staff members fetched through HttpRequest.getMmebers, using the "Id" and
 * "business_Id" extras and the logged-in member id. getMember runs the request on a new thread for
 * the current mPage and posts the result to handler under response_get_member. The pull-to-refresh
 * listener resets mPage to 1 on pull-down and increments it on pull-up. The handler replaces the
 * list on page 1 and appends on later pages. A RESULT_OK from a child started with request code 1
 * reloads the list from page 1.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.MemberSelectAdapter;
import com.taltalia.R;
import com.taltalia.model.AppraiseMemberBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;

import java.util.ArrayList;

/**
 * 选择员工
 *
 */
@SuppressLint("HandlerLeak")
public class SelectMemberActivity extends Activity
{
	private ListView mListView;
	// 下拉刷新
	private PullToRefreshListView mPullRefreshListView;
	private MemberSelectAdapter adapter;// 适配器
	private ArrayList<AppraiseMemberBean> list;// 员工列表
	private String id;
	private String business_Id;
	private String member_Id;//员工Id
	/**
	 * Page to request next. It is shared between the refresh listener, which changes it before a
	 * request, and the handler, which reads it when the result arrives.
	 */
	private int mPage = 1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_member);
		init();// 初始化控件
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// response_get_member also serves as the request code checked here, since both are 1.
		if(requestCode == response_get_member && resultCode == RESULT_OK)
		{
			mPage = 1;
			getMember();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void init()
	{
		Button backBtn = (Button)findViewById(R.id.title_bar_back_button100);
		backBtn.setText("选择员工");
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		business_Id = getIntent().getStringExtra("business_Id");
		id = getIntent().getStringExtra("Id");
		// The logged-in user's id is read from CYSharedUtil and sent as member_Id with each
		// request.
		member_Id = CYSharedUtil.getLoginIdInfo().getId();
		// 下拉刷新
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.member_jobing_listView);
		mListView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
		list = new ArrayList<AppraiseMemberBean>();
		adapter = new MemberSelectAdapter(this, list);
		mListView.setAdapter(adapter);
		getMember();
	}
	
	private void getMember(){
		new Thread(new Runnable() {
			@Override
			public void run()
			{
				HttpRequest  request = new HttpRequest();
				HandlerUtil.sendMessage(handler, response_get_member, request.getMmebers(id, business_Id, member_Id, mPage));
			}
		}).start();
	}
	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
	{
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
		{
			mPage = 1;
			getMember();
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
		{
			mPage++;
			getMember();
		}
	}
	/**
	 * As a final int with a constant initializer this is a compile-time constant, which lets it
	 * serve as a case label in the handler.
	 */
	private final int response_get_member  = 1;
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case response_get_member://员工列表
					ArrayList<AppraiseMemberBean> mList = (ArrayList<AppraiseMemberBean>) msg.obj;
					// The refresh indicator is stopped on every result, whichever page was
					// requested.
					mPullRefreshListView.onRefreshComplete();
					if (mPage == 1)
					{
						list.clear();
					} else
					{
						// An empty later page steps mPage back, so the next pull-up asks for the
						// same page again; for example, if page 3 comes back empty mPage drops to
						// 2, and the next pull-up requests 3 again.
						if (mList.size() == 0)
						{
							mPage--;
						}
					}
					// New rows go after the cleared list or after the existing rows, so earlier
					// pages stay on screen.
					list.addAll(mList);
					adapter.notifyDataSetChanged();
					break;
			}
		};
	};
}
