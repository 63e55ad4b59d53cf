/*
 * Pages through the staff of the business given in the "businessId" intent extra, in a
 * pull-to-refresh list. onCreate requests page 1. Pulling down resets to page 1 and empties the
 * list, and pulling up requests the next page. ResponseHandler builds a fresh adapter when the
 * list is empty and otherwise appends the page to it. When a request fails or a later page is
 * empty, it steps mPage back, so the next pull asks for the same page number again.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.StaffListAdapter;
import com.taltalia.R;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.util.CYLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffListActivity extends Activity implements View.OnClickListener {

	Context mContext;
	/**
	 * Whether this list is empty is what tells onSuccess to treat a response as the first page.
	 */
	List<CYBusinessAndPerson> list = new ArrayList<CYBusinessAndPerson>();
	
	private PullToRefreshListView mPullRefreshListView;
	ListView mListView;
	StaffListAdapter mAdapter;
	/**
	 * Number of the last page requested, starting at 1.
	 */
	private int mPage = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_staff_list);
		mContext = this;
		
		Button backBtn= (Button)findViewById(R.id.title_bar_back_button100);
		backBtn.setText("员工列表");
		backBtn.setOnClickListener(this);
		
		mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.staff_list_listView1);
		mListView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
		getNetData(mPage);
		
	}

	private void getNetData(int page) {
		CYHttpHelper helper = new CYHttpHelper();
		CYLog.i("StaffListActivity", "businessId:" + getIntent().getStringExtra("businessId"));
		helper.findCompanyPerson(mContext, getIntent().getStringExtra("businessId"), page, new ResponseHandler());
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	
	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			mPage = 1;
			// Emptying the list here sends the coming response down the first-page branch, which
			// rebuilds the adapter.
			list.clear();
			getNetData(mPage);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			mPage ++ ;
			getNetData(mPage);
		}
	}
	
	class ResponseHandler extends AsyncHttpResponseHandler{
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(mContext, "数据请求失败", Toast.LENGTH_SHORT).show();
			// Undoes the page step of a failed pull-up but never goes below 1; a failure on page 3
			// leaves mPage at 2, so the next pull-up asks for 3 again.
			if(mPage > 1){
				mPage--;
			}
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// The refresh indicator is stopped before parsing, so it also stops when the body
			// turns out not to be JSON.
			mPullRefreshListView.onRefreshComplete();
			CYHttpUtil util = new CYHttpUtil();
			String result = new String(responseBody);
			CYLog.i("StaffListActivity", "result:" + result);
			try {
				JSONObject jo = new JSONObject(result);
				if(list.size() == 0){
					// The list is replaced by the parsed page and a new adapter is bound to it.
					list = util.findCompanyPersonUtil(jo);
					mAdapter = new StaffListAdapter(list);
					mListView.setAdapter(mAdapter);
				}else{
					if(list.size() > 0){
						List<CYBusinessAndPerson> temp = util.findCompanyPersonUtil(jo);
						// An empty later page shows "没有啦" and steps the page back; if page 4 comes
						// back empty, mPage returns to 3.
						if(temp.size() == 0){
							Toast.makeText(mContext, "没有啦", Toast.LENGTH_SHORT).show();
							mPage--;
						}else{
							list.addAll(temp);
							mAdapter.notifyChange(list);
						}
					}
				}
			} catch (JSONException e) {
				// Parse errors are only printed; the list and page number stay as they were.
				e.printStackTrace();
			}
		}
		
	}
	
}
