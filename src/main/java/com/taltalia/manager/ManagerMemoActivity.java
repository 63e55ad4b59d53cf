/*
 * Shows a paged, searchable list of memos for the member id passed in the launching intent, loaded
 * through ManagerImp.getMemoList. Pulling down, searching, cancelling a search and returning from
 * the add or detail screens all reload page 1 with the current keyword. Pulling up requests the
 * next page. The fields page and notecurrent carry the paging and keyword state between these
 * requests. onSuccess clears or appends to mlist, which the adapter shares, and then refreshes the
 * list.
 */
package com.taltalia.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.common.widget.SearchView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.model.MemoResult;
import com.zf.qqcy.dataService.oa.memo.api.v1.dto.MemoDto;

import java.util.ArrayList;

/**
 * 功能描述:备忘录列表
 */
public class ManagerMemoActivity extends BaseActivity{

	private TitleView mLayout_title;// 标题栏
	private PullToRefreshListView mLvMemo;
	private SearchView searchView;
	/**
	 * One-based index of the page last requested. It is reset to 1 for fresh loads, incremented on
	 * pull-up and set to 0 after a failure.
	 */
	private int page;
	private ArrayList<MemoDto> mlist;
	private final int REQUEST_MEMO_LIST = 1001;
	/**
	 * Filled from the intent extra in initView. It is null if the launching intent lacks that
	 * extra.
	 */
	private String  businessmemberId = "";
	/**
	 * Keyword of the active search, or empty when none applies. Every reload passes it, so paging
	 * stays within the search.
	 */
	private String notecurrent ="";
	private MemoAdapter madapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_memo);
		initView();
		initData();
		addLisener();
	}

	private void initView() {
		mLayout_title = (TitleView) findViewById(R.id.layout_title);
		mLayout_title.setTitle("备忘录");
		mLayout_title.setBack();
		mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
		businessmemberId = getIntent().getStringExtra("businessmemberId");
		mLayout_title.setRightBtn(R.mipmap.manager_task_add, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ManagerMemoActivity.this, ManagerMemoAddActivity.class);
				intent.putExtra("businessmemberId", businessmemberId);
				startActivityForResult(intent, 0);
			}
		});
		mLvMemo = (PullToRefreshListView) findViewById(R.id.lv_release);
		mLvMemo.setMode(PullToRefreshBase.Mode.BOTH);
		mlist = new ArrayList<>();
		// The adapter holds this same list instance, so changes to mlist only need
		// notifyDataSetChanged to show.
		madapter = new MemoAdapter(this, mlist);
		mLvMemo.setAdapter(madapter);
		searchView = (SearchView) findViewById(R.id.searchView);
	}

	private void initData() {
		page = 1;
		// The first load uses an empty keyword because no search has been entered yet.
		refreshData(page, "");
	}

	private void refreshData(int page, String note) {
		addReqeust(ManagerImp.getMemoList(REQUEST_MEMO_LIST, note, page, QqyConstantPool.getID(this), businessmemberId, this));
	}

	private void addLisener() {
		mLvMemo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
				page = 1;
				refreshData(page, notecurrent);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
				// Pre-increment means the request already asks for the new page number. For
				// example, page 2 becomes 3, and onSuccess then appends rather than clears.
				refreshData(++page, notecurrent);
			}
		});
		mLvMemo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
				Intent intent = new Intent(ManagerMemoActivity.this, ManagerMemoDetailActivity.class);
				intent.putExtra("businessmemberId", businessmemberId);
				// The click position is one higher than the memo's index in mlist, so one is
				// subtracted to pick the tapped memo.
				intent.putExtra("info", mlist.get(index - 1));
				intent.putExtra("type", "edit");
				startActivityForResult(intent, 0);
			}
		});

		searchView.setOnsearchLisener(new SearchView.OnSearchClickLisener() {
			@Override
			public void onSearchClick(String keyCurrent) {
				notecurrent = keyCurrent;
				page = 1;
				refreshData(page, notecurrent);
			}
		});
		searchView.setOnSearchCancelLisener(new SearchView.OnSearchCancelLisener() {
			@Override
			public void onSearchCancel() {
				page = 1;
				notecurrent ="";
				refreshData(page, notecurrent);
			}
		});
	}

	@Override
	public void onSuccess(int requestCode, Object object) {
		super.onSuccess(requestCode, object);
		// Status views are detached and the refresh indicator is stopped on every success, before
		// the request code is checked.
		mLvMemo.removeView(noSearchDataView);
		mLvMemo.removeView(netWorkErrorView);
		mLvMemo.onRefreshComplete();
		switch(requestCode){
			case REQUEST_MEMO_LIST:
				MemoResult result = (MemoResult) object;
				if(result!=null){
					// Only a first-page response replaces the list; later pages are added after
					// the existing rows.
					if(page ==1){
						mlist.clear();
					}
					ArrayList<MemoDto> mlisttemp = result.getResult();
					if(mlisttemp!=null && mlisttemp.size() >0){
						searchView.setVisibility(View.VISIBLE);
						mlist.addAll(mlisttemp);
					}else{
						// An empty later page leaves the list unchanged. An empty first page shows
						// the no-data view, and it hides the search bar only when no keyword is
						// set, so an active search can still be cancelled.
						if(page ==1){
							mLvMemo.setEmptyView(noSearchDataView);
							if(StringUtils.isEmpty(notecurrent)){
								searchView.setVisibility(View.GONE);
							}
						}
					}
				}
				madapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onErrorResponse(int requestCode, VolleyError error) {
		DialogUtil.dismissProgress();
		mLvMemo.onRefreshComplete();
		mlist.clear();
		// With page at 0, a following pull-up computes ++page as 1, so loading restarts from the
		// first page and the list is rebuilt.
		page = 0;
		madapter.notifyDataSetChanged();
		if (!NetworkUtils.isConnected(this)) {//检查网络连接
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
			// The network-error view is only used when there is no connection. A weak connection
			// just shows a toast.
			mLvMemo.setEmptyView(netWorkErrorView);
		} else if (NetworkUtils.isConnectedToWeakNetwork(this)) {//检查网络连接-不给力
			Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int requestCode, Object errorObj) {
		DialogUtil.dismissProgress();
		mLvMemo.onRefreshComplete();
		mlist.clear();
		page = 0;
		madapter.notifyDataSetChanged();
		DialogUtil.dismissProgress();
		Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every return from the add or detail screen reloads the first page with the current
		// keyword, whatever the request or result code.
		page = 1;
		refreshData(page, notecurrent);
	}

	private class MemoAdapter extends BaseAdapter{
		private Context mcontext;
		private ArrayList<MemoDto> mlist;
		private MsgDialog msgDialog;
		/**
		 * Stores a reference to the caller's list rather than a copy, so rows always reflect the
		 * activity's mlist.
		 */
		public MemoAdapter(Context context, ArrayList<MemoDto> list){
			this.mcontext = context;
			this.mlist = list;
		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int index) {
			return mlist.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(final int index, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder=null;
			// New rows are inflated and tagged with a holder. Recycled rows reuse that holder to
			// avoid repeated findViewById calls.
			if(view == null){
				viewHolder = new ViewHolder();
				view = LayoutInflater.from(mcontext).inflate(R.layout.item_manager_memo, null);
				viewHolder.mTvMemoTitle = (TextView) view.findViewById(R.id.tvMemoTitle);
				viewHolder.mTvDate = (TextView) view.findViewById(R.id.tvDate);
				view.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder) view.getTag();
			}
			// mTvMemoTitle shows the memo's getFbrq value formatted as date and minutes, and
			// mTvDate shows the memo note.
			viewHolder.mTvMemoTitle.setText(DateUtil.dataFormat(mlist.get(index).getFbrq(), "yyyy-MM-dd HH:mm"));
			viewHolder.mTvDate.setText(mlist.get(index).getNote());
			return view;
		}

		private class ViewHolder{
			//发布日期
			private TextView mTvMemoTitle;
			//内容
			private TextView mTvDate;

		}
	}
}
