/*
 * Shows a paged, pull-to-refresh list of staff for the business id passed in the starting intent,
 * and opens a person's home page when a row is tapped. getNetData asks the server for one page and
 * sends the reply to ResponseHandler. The refresh listener and the handler share mPage and list.
 * Pulling down resets both to page 1 before fetching. Pulling up asks for the next page and
 * appends the result, and the handler moves mPage back when a request fails or returns nothing.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.StaffListAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.util.CYLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工列表
 */
public class StaffListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	Context mContext;
	ListView mListView;
	/**
	 * Filled from page 1 onward; when empty, the next response replaces it and creates a new
	 * adapter instead of appending.
	 */
	List<CYBusinessAndPerson> list = new ArrayList<CYBusinessAndPerson>();
	StaffListAdapter mAdapter;
	private PullToRefreshListView mPullRefreshListView;
	// 页数
	private int mPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_staff_list);
		mContext = this;
		Button backBtn = (Button) findViewById(R.id.title_bar_back_button100);
		backBtn.setText("员工列表");
		backBtn.setOnClickListener(this);

		// 添加刷新控件并得到ListView
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.staff_list_listView1);
		mListView = mPullRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		// 给刷新控件添加监听器
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());

		// 拿到数据
		getNetData(mPage);
	}

	// 请求网络
	private void getNetData(int page) {
		CYHttpHelper helper = new CYHttpHelper();
		CYLog.i("StaffListActivity", "businessId:"
				+ getIntent().getStringExtra("businessId"));
		// The business id is read from the intent on each call, so every page is fetched for the
		// same business.
		helper.findCompanyPerson(mContext,
				getIntent().getStringExtra("businessId"), page,
				new ResponseHandler());
	}

	@Override
	public void onClick(View view) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 前往个人主页
		CYBusinessAndPerson dto = (CYBusinessAndPerson) parent
				.getItemAtPosition(position);
		Intent intent = new Intent();
		// The name is taken from the tapped row's text view, while the id, phone number, member
		// number and share URL come from the row's member record.
		intent.putExtra("name",
				((TextView) view.findViewById(R.id.staff_textView1)).getText()
						.toString());
		intent.putExtra("id", dto.getPerson().getMember().getId());
		intent.putExtra("businessId", dto.getPerson().getMember()
				.getBusinessId());
		intent.putExtra("phoneNum", dto.getPerson().getMember().getSjhm());
		intent.putExtra("memberNo", dto.getPerson().getMember().getMemberNo());
		intent.putExtra("shareurl", dto.getPerson().getMember().getWapIndex());
		intent.setClass(mContext, HomePageForPersonalActivity.class);
		startActivity(intent);
	}

	// 刷新事件
	class MyRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Clearing the list here makes the handler take its first-load branch, so the
			// refreshed page replaces the old rows and gets a new adapter.
			mPage = 1;
			list.clear();
			getNetData(mPage);
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// 加载更多
			mPage++;
			// 拿到数据
			getNetData(mPage);
		}
	}

	/**
	 * 处理请求网络回调
	 */
	class ResponseHandler extends AsyncHttpResponseHandler {
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(mContext, "数据请求失败", Toast.LENGTH_SHORT).show();
			// Undoes the increment from a failed pull-up, so a retry asks for the same page: from
			// page 2, a pull-up sets 3, it fails, and mPage goes back to 2. Page 1 is never
			// lowered.
			if (mPage > 1) {
				mPage--;
			}
			// 关闭刷新
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			// 关闭刷新
			mPullRefreshListView.onRefreshComplete();

			CYHttpUtil util = new CYHttpUtil();
			String dataStr = new String(data);
			CYLog.i("StaffListActivity", "result:" + dataStr);
			try {
				JSONObject jo = new JSONObject(dataStr);
				// 如果没有数据就显示
				if (list.size() == 0) {
					// On a first load the list reference itself is replaced by the parsed result,
					// so the adapter is rebuilt to use the new list.
					list = util.findCompanyPersonUtil(jo);
					// 有数据就有适配器
					mAdapter = new StaffListAdapter(list);
					mListView.setAdapter(mAdapter);
				} else if (list.size() > 0) {
					// 如果已经有数据就追加到末尾
					List<CYBusinessAndPerson> temp = util
							.findCompanyPersonUtil(jo);
					if (temp.size() == 0) {
						Toast.makeText(mContext, "没有啦", Toast.LENGTH_SHORT)
								.show();
						// An empty later page means there is no more data: with mPage at 3 and
						// nothing returned, it goes back to 2 so the next pull-up asks for page 3
						// again.
						mPage--;
					} else {
						list.addAll(temp);
						// 刷新页面
						mAdapter.notifyChange(list);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
