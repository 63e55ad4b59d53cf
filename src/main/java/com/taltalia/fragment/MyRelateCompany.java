/*
 * Lists the companies related to the user in pages, with pull-down to reload from page 1 and
 * pull-up to fetch the next page. Each page is requested through CYHttpHelper.getCompanyByUser,
 * and the parsed reply is handled by ResponseHandler. Whether the list is empty decides if a reply
 * replaces the list and adapter or is appended to them. Adding a company in
 * AddRelateCompanyActivity and returning RESULT_OK requests page 1 again.
 */
package com.taltalia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.RelateCompanyAdapter;
import com.taltalia.R;
import com.taltalia.activity.AddRelateCompanyActivity;
import com.taltalia.model.RelateCompanyBean;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;

import java.util.ArrayList;

import org.apache.http.Header;

public class MyRelateCompany extends Activity implements View.OnClickListener {
	private PullToRefreshListView mPullRefreshListView;
	private RelateCompanyAdapter adapter;
	/**
	 * An empty list is the signal that the next reply is a first page.
	 */
	private ArrayList<RelateCompanyBean> list=new ArrayList<RelateCompanyBean>();
	/**
	 * Page numbers start at 1; pull-up raises this before the request and an empty reply lowers it
	 * back.
	 */
	private int mPage=1;
	ListView mListView ;
	private int REQUEST_ADD_COMPANY=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_myrelatecompany);
		init();
	}
	Context mContext;
	private void init() {
		mPage=1;
		mContext=this;
		Button leftTitleBtn = (Button) findViewById(R.id.title_bar_for_add_back_button1);
		// The back button shows the caller's "title" extra as its text.
		leftTitleBtn.setText(getIntent().getStringExtra("title"));
		leftTitleBtn.setOnClickListener(this);
		findViewById(R.id.title_bar_for_add_right_button1).setOnClickListener(this);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.relate_company_listView1);
		mListView = mPullRefreshListView.getRefreshableView();			
			
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
		// The blocking dialog is shown for the first load and after adding a company; pull
		// gestures rely on the list's own refresh indicator.
		ProgressDialogUtil.showDialog(mContext, getString(R.string.process_loading_wait));
		getCompanyList(mPage);
	}
	class MyRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			mPage = 1;
			// Clearing first makes the coming reply take the first-page branch, which rebuilds the
			// adapter.
			list.clear();
			getCompanyList(mPage);
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// For example, at page 2 a pull-up requests page 3; if that page is empty, mPage
			// returns to 2, so the next pull-up asks for page 3 again.
			mPage++;
			getCompanyList(mPage);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUEST_ADD_COMPANY&&Activity.RESULT_OK==resultCode){
			mPage=1;
			ProgressDialogUtil.showDialog(mContext, getString(R.string.process_loading_wait));
			getCompanyList(mPage);
		}
	}


	private void getCompanyList(int page) {
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.getCompanyByUser(mContext, page, new ResponseHandler());
	}
	
	class ResponseHandler extends AsyncHttpResponseHandler {
		
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			// On failure only the dialog and refresh indicator are stopped; the list is left as it
			// was.
			ProgressDialogUtil.dismissDialog();
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			
			ProgressDialogUtil.dismissDialog();
			mPullRefreshListView.onRefreshComplete();
			CYHttpUtil httpUtil = new CYHttpUtil();
			// Replaces the list object with the parsed reply and builds a new adapter around it,
			// since the old adapter holds the previous list.
			if (list.size() == 0) {
				list.clear();
				// new String(bytes) decodes the body with the platform default charset.
				list = httpUtil.parseCompanyList(new String(arg2));
				adapter = new RelateCompanyAdapter(mContext, list);
				mListView.setAdapter(adapter);
				
			} else if (list.size() > 0) {
				ArrayList<RelateCompanyBean> temp=httpUtil.parseCompanyList(new String(arg2));
				if(temp.size()==0){
					Toast.makeText(mContext, "没有啦", Toast.LENGTH_SHORT).show();
					mPage--;
					
				}else{
					list.addAll(temp);
					// The grown list is passed back so the adapter shows the appended rows.
					adapter.updateListView(list);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_for_add_back_button1:
			finish();
			break;
		case R.id.title_bar_for_add_right_button1:
			Intent intent = new Intent();
			intent.setClass(mContext, AddRelateCompanyActivity.class);
			startActivityForResult(intent, REQUEST_ADD_COMPANY);
			break;
		default:
			break;
		}
	}

}
