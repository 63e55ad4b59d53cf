/*
 * Searches companies by keyword page by page and lets the user link one from the list. Each search
 * runs FindAffiliatedCompany on a worker thread and hands its page of results to the handler. Link
 * outcomes arrive on the same handler as WHAT_ADD_FINISH messages; the adapter is given that
 * handler when it is built. The list backs the adapter, is_add records whether any link succeeded,
 * and page holds the page number used by the next fetch. Leaving after a successful link reports
 * RESULT_OK to the caller.
 */
package com.taltalia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.AddrelateCompanyAdapter;
import com.taltalia.R;
import com.taltalia.biz.FindAffiliatedCompany;
import com.taltalia.model.RelateCompanyBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class AddRelateCompanyActivity extends Activity {
	private ArrayList<RelateCompanyBean> list;
	private TitleView view_title;
	private int page;
	AddrelateCompanyAdapter adapter;
	private String key_words = "";
	private EditText edit_search;
	private Button btn_search;
	private android.widget.ListView mListView;
	private PullToRefreshListView mPullRefreshListView;
	private boolean is_add = false;
	public static final int WHAT_ADD_FINISH = 1; // 关联完成
	private static final int WHAT_GET_COMPANY_FINISH = 2; // 获取数据完成
	/**
	 * Built with the activity on the main thread, so its messages run on the UI thread and may
	 * touch the list and adapter. Every message first ends any pull-to-refresh animation.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			mPullRefreshListView.onRefreshComplete();
			switch (msg.what) {
			case WHAT_ADD_FINISH:
				ProgressDialogUtil.dismissDialog();
				// obj holds a Boolean success flag and arg1 the row position; on success that row
				// is removed from the list, so linking row 2 of 5 leaves 4 rows.
				if((Boolean) msg.obj){
					is_add = true;
					list.remove(msg.arg1);
					adapter.notifyDataSetChanged();
					ToastUtil.showLongToast(AddRelateCompanyActivity.this, getString(R.string.relate_success));
				}else{
					ToastUtil.showLongToast(AddRelateCompanyActivity.this, getString(R.string.relate_fail));
				}
				break;
			case WHAT_GET_COMPANY_FINISH:
				ArrayList<RelateCompanyBean> list_data = (ArrayList<RelateCompanyBean>) msg.obj;
				// Page 1 means a fresh search or a pull-down: its dialog is closed and old rows
				// are cleared before the new ones are added, while later pages append.
				if(page == 1){
					ProgressDialogUtil.dismissDialog();
					list.clear();
				}
				// A non-empty page adds 1 to page, so after page 1 returns rows the next fetch
				// asks for page 2. An empty page leaves page unchanged and shows the no-result
				// toast.
				if(list_data.size()>0){
					
					page++;
				}else{
					Toast.makeText(AddRelateCompanyActivity.this, "无结果显示！请您确认好要关联的商家名称。", Toast.LENGTH_SHORT).show();
				}
				list.addAll(list_data);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addrelatecompany);
		init();
	}
	private void init() {
		page = 1;
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.add_relatecompany));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.view_companylist);
		mListView = mPullRefreshListView.getRefreshableView();
		edit_search = (EditText) findViewById(R.id.edit_search);
		btn_search = (Button) findViewById(R.id.btn_search);
		list = new ArrayList<RelateCompanyBean>();
		adapter = new AddrelateCompanyAdapter(this, list, handler);
		mListView.setAdapter(adapter);
		widgetLisener();
	}
	private void widgetLisener() {
		view_title.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only after at least one successful link does the caller get RESULT_OK; otherwise
				// it sees the default cancelled result.
				if(is_add)
					setResult(RESULT_OK);
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
		btn_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The keyword is captured only here, so pull-to-refresh reuses the last searched
				// text; before any search it is the empty string.
				key_words = edit_search.getText().toString().trim();
				page = 1;
				ProgressDialogUtil.showDialog(AddRelateCompanyActivity.this, getString(R.string.process_send_require_wait));
				searchCompany();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports RESULT_OK only when is_add is set; either way the key is still passed on to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && is_add) {
			setResult(RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	private void searchCompany() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The request uses page, turned into a string, and key_words as they stand when
				// this thread runs.
				ArrayList<RelateCompanyBean> list_data = new FindAffiliatedCompany().getAffiliatedCompan(String.valueOf(page),
						key_words);
				HandlerUtil.sendMessage(handler, WHAT_GET_COMPANY_FINISH, list_data);
			}
		}).start();
	}
	/**
	 * Pull-down restarts at page 1, which makes the handler replace the list; pull-up adds 1 to
	 * page before fetching, so its rows are appended.
	 */
	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			page = 1;
			searchCompany();
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			page++;
			searchCompany();
		}
	}
}
