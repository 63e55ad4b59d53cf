/*
 * An activity that lists the companies related to the logged-in user, with pull-down refresh and
 * pull-up paging. init hides the add image for personal members, wires the title buttons, and
 * loads page 1 behind a progress dialog. Every load goes through getCompanyList into
 * ResponseHandler. When `list` is empty, ResponseHandler builds a fresh adapter; otherwise it
 * appends the new page. A RESULT_OK return from AddRelateCompanyActivity requests page 1 again.
 */
package com.taltalia.vehicle.used.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.RelateCompanyAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.RelateCompanyBean;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.activity.AddRelateCompanyActivity;
import com.taltalia.vehicle.used.activity.BusinessClassityUsedCarActivity;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;

import java.util.ArrayList;

import org.apache.http.Header;

/*
 * 我的关联公司列表
 */
public class MyRelateCompany extends Activity implements View.OnClickListener {

	Context mContext;
	ListView mListView;
	private PullToRefreshListView mPullRefreshListView;
	private RelateCompanyAdapter adapter;
	private ArrayList<RelateCompanyBean> list = new ArrayList<RelateCompanyBean>();
	/**
	 * 1-based page number: pull-down resets it to 1 and pull-up adds one. ResponseHandler
	 * subtracts one again when a page comes back empty, so the next pull-up asks for the same
	 * page.
	 */
	private int mPage = 1;
	/**
	 * Request code for AddRelateCompanyActivity, matched in onActivityResult.
	 */
	private int REQUEST_ADD_COMPANY = 1;
	private CYHttpHelper httpHelper = new CYHttpHelper();
	private CYHttpUtil httpUtil = new CYHttpUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_myrelatecompany);
		init();
	}

	private void init() {
		mPage = 1;
		mContext = this;
		// 若当前用登录为个人时则无法添加关联公司
		if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
			findViewById(R.id.add_img).setVisibility(View.GONE);
		}
		Button leftTitleBtn = (Button) this
				.findViewById(R.id.title_bar_for_add_back_button1);
		leftTitleBtn.setText(getIntent().getStringExtra("title"));
		leftTitleBtn.setOnClickListener(this);
		findViewById(R.id.title_bar_for_add_right_button1).setOnClickListener(this);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.relate_company_listView1);
		mListView = mPullRefreshListView.getRefreshableView();
		// 加入监听
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
			}

		});
		// 获取关联公司列表
		DialogUtil.showProgress(this);
		// The page number is passed as an argument; inside getCompanyList the parameter shadows
		// the field.
		getCompanyList(mPage);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ADD_COMPANY && Activity.RESULT_OK == resultCode) {
			// Only a RESULT_OK return for the add-company request triggers the reload of page 1.
			mPage = 1;
			DialogUtil.showProgress(this);
			getCompanyList(mPage);
		}
	}

	/**
	 * 获取关联公司列表
	 */
	private void getCompanyList(int mPage) {
		httpHelper.getCompanyByUser(mContext, mPage, new ResponseHandler());
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_bar_for_add_back_button1:
			finish();
			break;
		case R.id.title_bar_for_add_right_button1:
			intent = new Intent();
			intent.setClass(mContext, AddRelateCompanyActivity.class);
			startActivityForResult(intent, REQUEST_ADD_COMPANY);
			break;

		default:
			break;
		}
	}

	class ResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			DialogUtil.dismissProgress();
			// The refresh indicator is stopped on both failure and success; a failure leaves
			// `list` unchanged.
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] data) {
			DialogUtil.dismissProgress();
			mPullRefreshListView.onRefreshComplete();
			// An empty `list` (first load, or after a pull-down cleared it) is replaced by the
			// parsed page and gets a new adapter. Otherwise the page is appended. For example, if
			// page 2 parses to zero items, a toast shows and mPage goes from 2 back to 1.
			if (list.size() == 0) {
				list.clear();
				list = httpUtil.parseCompanyList(new String(data));
				adapter = new RelateCompanyAdapter(mContext, list);
				mListView.setAdapter(adapter);
			} else if (list.size() > 0) {
				ArrayList<RelateCompanyBean> temp = httpUtil
						.parseCompanyList(new String(data));
				if (temp.size() == 0) {
					Toast.makeText(mContext, "没有啦", Toast.LENGTH_SHORT).show();
					mPage--;
					return;
				}
				list.addAll(temp);
				// The adapter receives the same list object, now holding the appended items.
				adapter.updateListView(list);
			}
		}
	}

	@SuppressWarnings("deprecation")
	class GetBuisInfoHandler extends AsyncHttpResponseHandler {

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			DialogUtil.dismissProgress();
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] data) {
			DialogUtil.dismissProgress();
			// The body is parsed into a BusinessDto, and its member is passed to the business page
			// under the "MemberDto" extra.
			BusinessDto dto = httpUtil.parseBusinessResponse(new String(data));
			Intent intent = new Intent();
			intent.putExtra("MemberDto", dto.getMember());
			intent.setClass(MyRelateCompany.this,
					BusinessClassityUsedCarActivity.class);
			startActivity(intent);
		}
	}

	class MyRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// 下拉刷新
			mPage = 1;
			// Clearing `list` before the request makes ResponseHandler take its fresh-adapter
			// branch.
			list.clear();
			getCompanyList(mPage);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 上拉加载更多
			mPage++;
			getCompanyList(mPage);
		}

	}

}
