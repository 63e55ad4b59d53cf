/*
 * Searches for companies by keyword and lists them page by page in a pull-to-refresh list, so the
 * user can associate them. Each search runs on a worker thread and posts its rows to the shared
 * handler, which updates the list on the main thread. The same handler is given to the adapter and
 * also receives WHAT_ADD_FINISH messages, which remove an associated row. The fields page,
 * key_words, list and is_add are shared by the listeners, the worker thread and the handler. When
 * the screen closes, RESULT_OK is set only if at least one association succeeded.
 */
package com.taltalia.vehicle.used.activity;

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
import com.taltalia.model.RelateCompanyBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

/**
 * 这个页面是关联汽车服务商页面
 */
@SuppressLint("HandlerLeak")
public class AddRelateCompanyActivity extends Activity{
	
	private ListView mListView;
	private PullToRefreshListView mPullRefreshListView;
	
	/**结果数据*/
	private ArrayList<RelateCompanyBean> list;
	/**结果的适配器*/
	AddrelateCompanyAdapter adapter;
	
	private TitleView view_title;
	/**搜索的关键字*/
	private String key_words = "";
	private Button btn_search;
	private EditText edit_search;
	/**分页*/
	private int page;
	
	/**是否添加了已经注册的商家*/
	private boolean is_add = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addrelatecompany);
		init();
	}
	private void init(){
		// Paging starts at 1, and the handler treats a page-1 result as a new search that replaces
		// the list.
		page = 1;
		view_title = (TitleView)findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.add_relatecompany));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.view_companylist);
		mListView = mPullRefreshListView.getRefreshableView();
		edit_search= (EditText) findViewById(R.id.edit_search);
		btn_search = (Button)findViewById(R.id.btn_search);
		
		list = new ArrayList<RelateCompanyBean>();
		// The adapter holds this same list object, so changing list and then calling
		// notifyDataSetChanged refreshes the rows. It also gets the handler, which it can use to
		// post WHAT_ADD_FINISH back here.
		adapter = new AddrelateCompanyAdapter(this,list,handler);
		mListView.setAdapter(adapter);
		
		widgetLisener();
	}
	private void widgetLisener(){
		view_title.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The caller only sees RESULT_OK when an association succeeded during this visit.
				// Otherwise the result is left at its default.
				if(is_add){
					AddRelateCompanyActivity.this.setResult(Activity.RESULT_OK);
				}
				AddRelateCompanyActivity.this.finish();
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
			public void onClick(View arg0) {
				// A new search resets page to 1 so its result replaces the old rows. The progress
				// dialog shown here is dismissed in the handler's page-1 branch.
				key_words = edit_search.getText().toString().trim();
				page = 1;
				DialogUtil.showProgress(AddRelateCompanyActivity.this);
				searchCompany();
			}
		});
	}
	
	/**
	 * 异步加载结果回调
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message, including association results, ends any pull-refresh spinner still
			// showing.
			mPullRefreshListView.onRefreshComplete();
			switch (msg.what) {
			/**
			 * 发信关联结果回调
			 */
			case WHAT_ADD_FINISH:
				DialogUtil.dismissProgress();

				// The sender must put a Boolean in obj and the row index in arg1. For example,
				// arg1 = 2 with true removes the third row.
				boolean is_ok = (boolean) msg.obj;
				int index = msg.arg1;
				if (is_ok) {
					is_add = true;
					list.remove(index);
					adapter.notifyDataSetChanged();
					ToastUtil.showLongToast(AddRelateCompanyActivity.this, getString(R.string.relate_success));
				} else {
					ToastUtil.showLongToast(AddRelateCompanyActivity.this, getString(R.string.relate_fail));
				}
				break;
			
			/**
			 * 搜索完成回调
			 */
			case WHAT_GET_COMPANY_FINISH:
				ArrayList<RelateCompanyBean> list_data = (ArrayList<RelateCompanyBean>)msg.obj;
				// A page-1 result clears the old rows and closes the dialog. A later page is
				// appended below the rows already shown.
				if(page==1){
					DialogUtil.dismissProgress();
					list.clear();
				}
				// page moves on only when rows came back. An empty page leaves page as it was and
				// shows a no-result toast.
				if(list_data.size()>0){
					page++;
				}else{
					Toast.makeText(AddRelateCompanyActivity.this, "无结果显示！请您确认好要关联的商家名称。", Toast.LENGTH_SHORT).show();
				}
				list.addAll(list_data);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};
	/**
	 * 拉动监听
	 */
	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down restarts at page 1 with the current keyword, so the result replaces the
			// list.
			page = 1;
			searchCompany();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up asks for the next page, and the result is appended by the handler.
			page ++;
			searchCompany();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When an association was made, back sets RESULT_OK before finishing. super is still
		// called, so the key's default handling also runs.
		if(keyCode==KeyEvent.KEYCODE_BACK && is_add){
			AddRelateCompanyActivity.this.setResult(Activity.RESULT_OK);
			AddRelateCompanyActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 执行搜索关联商家
	 */
	private void searchCompany(){
		// The request runs off the main thread. It reads page and key_words when the thread runs,
		// not when the call was made, and hands its result to the handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpRequest util = new HttpRequest();
				ArrayList<RelateCompanyBean> list_data = util.getAffiliatedCompan(page,key_words);
				HandlerUtil.sendMessage(handler, WHAT_GET_COMPANY_FINISH, list_data);
			}
		}).start();
	}
	private static final int WHAT_GET_COMPANY_FINISH = 2; 
	
	/**
	 * This code is public, unlike the search code, so code outside this class, such as the
	 * adapter, can post it.
	 */
	public static final int WHAT_ADD_FINISH = 1;
}
